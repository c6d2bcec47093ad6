/*
 * Lists the payment cards a caller can pick from and offers alternative checkout buttons,
 * reporting the choice back through activity results. refreshPaymentMethods checks the session for
 * a logged-in user and shows only the stored card for a guest. refreshPaymentList fetches the
 * wallet for key_contact_id from WalletService and rebinds PaymentMethodsAdapter. The FROM or
 * fromKey extra becomes sourceActivity; a non-empty value hides the extra payment options.
 * initData uses views found in setupContentView, so that must run first. New cards come back
 * through request code 1008.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.WalletService;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.adapter.PaymentMethodsAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CardType;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/**
 * List of payment methods. Allows users to manage payment methods and choose one that will be used
 * for an order being processed.
 */
public class PaymentMethodsListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static so another screen can set it; onResume reloads once when it is true and the device is
	 * online.
	 */
	public static boolean refreshOnResume = false;
	/**
	 * Backing list for the adapter; it is replaced rather than edited when data arrives, so
	 * bindAdapter must run after each replacement.
	 */
	private ArrayList<CreditCard> cards = new ArrayList<CreditCard>();
	private ListView methodsList;
	private RelativeLayout backButtonLayout;
	private TextView subtitleText, titleText, secondarySubtitleText;
	private RelativeLayout addCardLayout, anotherPayLayout;
	private AppServices appServices;
	private PaymentMethodsAdapter paymentAdapter;
	private Button retryButton;
	private ImageView androidPayButton;
	/**
	 * Empty when opened without FROM or fromKey. A non-empty value hides the extra payment options
	 * and changes how a card result is handled in onActivityResult.
	 */
	public String sourceActivity;
	private RelativeLayout visaCheckoutLayout, masterpassLayout, payPalLayout;
	private ImageView visaCheckoutButton, masterpassButton, payPalButton;
	private LinearLayout paymentLayout;
	/**
	 * Restored in onCreate and saved in onSaveInstanceState; no other shown code reads it.
	 */
	private boolean promoClicked = false;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appServices = AppServices.getInstance(this);
		if (savedInstanceState != null) {
			promoClicked = savedInstanceState.getBoolean("KEY_PROMO_CLICKED");
		}
		// fromKey takes precedence over FROM; the empty default keeps the length checks below from
		// seeing null.
		if (getIntent().hasExtra(AppConstants.fromKey)) {
			sourceActivity = getIntent().getStringExtra(AppConstants.fromKey);
		} else if (getIntent().hasExtra("FROM")) {
			sourceActivity = getIntent().getStringExtra("FROM");
		} else {
			sourceActivity = "";
		}
		setContentView(R.layout.activity_payment_method_listing);

		if (sourceActivity.length() > 0) {
			findViewById(R.id.anotherPayRL1).setVisibility(View.GONE);
			findViewById(R.id.addCardView1).setVisibility(View.GONE);
			findViewById(R.id.addCardView2).setVisibility(View.GONE);
		}
		logCrashMessage("enter cc screen");
		lockDrawer();
	}

	private void reloadContactPayments() {
		final String contactId = AppPreference.getInstance().getStringPref(
				"key_contact_id");
		fetchPaymentMethods(contactId, true);
	}

	private void finishWithResult(final Intent data) {
		setResult(RESULT_OK, data);
		finish();
	}

	private void fetchPaymentMethods(final String contactId, final boolean reloadPaymentMethodBool) {
		// When false, the error state and spinner are left as they are, though either callback
		// still hides the spinner.
		if (reloadPaymentMethodBool) {
			hideErrorState();
			showProgressBar();
		}
		WalletService.service.fetchWallet(contactId,new ServiceCallback() {

					@Override
					public void handleOnSuccess(final Object data) {
						hideProgressBar();
						// clear empties the list the current adapter still holds before cards
						// points at the returned list; the cast assumes the service delivers an
						// ArrayList of CreditCard.
						cards.clear();
						cards = (ArrayList<CreditCard>) data;
						removePaypalCards();
						bindAdapter();
					}

					@Override
					public void handleOnFailure(final ServiceException e, final Object data) {
						hideProgressBar();
						// The wallet-not-found message gets its own toast on top of the generic
						// handling in handleException.
						if(e.getErrorMessage().equalsIgnoreCase("Wallet does not found"))
						ToastUtils.showToast(PaymentMethodsListActivity.this,"Wallet does not found");
						handleException(e, PaymentMethodsListActivity.this);
					}
				});
	}

	private void hideOptionalPayments() {
		findViewById(R.id.anotherPayRL1).setVisibility(View.GONE);
		findViewById(R.id.addCardView1).setVisibility(View.GONE);
		findViewById(R.id.addCardView2).setVisibility(View.GONE);
	}

	private void reloadPaymentMethods() {
		reloadContactPayments();
	}


	private void loadGuestCard() {
		// The stored card is shown only when it has a number, the session is not a guest session
		// and no Visa Checkout billing address line is saved. Otherwise the list is emptied and
		// the add-card row shown.
		final CreditCard selectedCard = AppPreference.getInstance().getSelectedCard();

		if (!TextUtils.isEmpty(selectedCard.getCardNumber()) && !appServices.getSessionManager().isGuest() && 
				(AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress() == null ||  StringUtils2.isEmpty(AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress().getAddress1())) ) {
			cards = new ArrayList<CreditCard>();
			cards.add(selectedCard);
			bindAdapter();
			addCardLayout.setVisibility(View.GONE);
			addCardLayout.setVisibility(View.GONE);
		} else {
			addCardLayout.setVisibility(View.VISIBLE);
			cards = new ArrayList<CreditCard>();
			bindAdapter();
		}
		hideErrorState();
	}
	private void removePaypalCards(){
		// Applies only when opened from NewSecureCheckoutActivity. The loop stops at the first
		// card whose type code matches PayPal, so one card is removed per call, and removal waits
		// until after the loop so the list is not changed while iterating.
		CreditCard paypalcards = null;
		if(sourceActivity.equalsIgnoreCase("NewSecureCheckoutActivity")){
		for (CreditCard card: cards) {
			if(card.getCardType().equalsIgnoreCase(CardType.PAYPAL_TYPE.getCode())){
				paypalcards = card;
				break;
			}
		}
		if(paypalcards != null){
			cards.remove(paypalcards);
		}
		}
	}


	private void setAddCardDescription() {
		// Screen readers hear the add-card row as one phrase joined by the comma string and
		// announced with the Button role.
		addCardLayout.setContentDescription(getString(R.string.add_new_credit_debit_card)
				+ getString(R.string.symbol_comma) + getString(R.string.visa_master_amex));
		com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(addCardLayout, "Button");
	}

	public void refreshPaymentMethods() {
		// Logged-in users ("1" in key_is_login) go through checkSession with
		// PaymentMethodsListListener and guests get loadGuestCard; anyone else sees no change.
		if (AppPreference.getInstance().getStringPref("key_is_login")
				.equalsIgnoreCase("1")) {
			checkSession(true, "account", new PaymentMethodsListListener(this));
		} else if (AppPreference.getInstance().isGuestUser()) {
			loadGuestCard();
		}
	}

	public void reloadAndNotify() {
		refreshPaymentMethods();
		// Notifies whichever adapter is current at call time; the refresh may replace it later in
		// bindAdapter.
		paymentAdapter.notifyDataSetChanged();
	}

	protected void bindAdapter() {
		// A new adapter is built each time because cards is reassigned rather than edited.
		paymentAdapter = new PaymentMethodsAdapter(activity, cards, this, sourceActivity);
		methodsList.setAdapter(paymentAdapter);
	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();

		methodsList = (ListView) findViewById(R.id.payment_listMethods);

		retryButton = (Button) findViewById(R.id.retryButton);
		backButtonLayout = getBackLayout();
		titleText = getRightLeftText();
		subtitleText = getRightMiddleText();
		secondarySubtitleText = getRightMostText();
		setBackArrowIcon(getResources().getDrawable(R.drawable.back_arrow));
		titleText.setVisibility(View.GONE);
		subtitleText.setVisibility(View.GONE);
		setRightmostBackground(getResources().getDrawable(R.drawable.button_red));
		addCardLayout = (RelativeLayout) findViewById(R.id.payment_relativeAddCard);
		// An adapter over the still-empty list is set so the ListView has one before any data
		// arrives.
		paymentAdapter = new PaymentMethodsAdapter(activity, cards, this, sourceActivity);
		androidPayButton = (ImageView) findViewById(R.id.androidPayIV);
		anotherPayLayout = (RelativeLayout) findViewById(R.id.anotherPayRL);
		visaCheckoutLayout = (RelativeLayout) findViewById(R.id.visacheckout);
		visaCheckoutButton = (ImageView) findViewById(R.id.visaCheckoutButton);
		masterpassLayout = (RelativeLayout) findViewById(R.id.masterpassCheckout);
		masterpassButton = (ImageView) findViewById(R.id.masterpassButton);
		payPalLayout = (RelativeLayout) findViewById(R.id.payPalCheckout);
		payPalButton = (ImageView) findViewById(R.id.payPalButton);
		methodsList.setAdapter(paymentAdapter);
		secondarySubtitleText.setVisibility(View.GONE);
		paymentLayout = (LinearLayout) findViewById(R.id.payment_layout);
		// The row of other payment types needs the app's sent flag and no source. When that row is
		// hidden and a passport plan is pending, the extra payment views are hidden as well.
		if (((BerriesApp) getApplication()).isSentFlag() && sourceActivity.length() == 0) {
			anotherPayLayout.setVisibility(View.VISIBLE);
		} else {
			anotherPayLayout.setVisibility(View.GONE);
			if (appServices.getLoginFlowHelper()
					.hasPendingPassportPlan()) {
				hideOptionalPayments();
			}
		}


		// Visa Checkout, Masterpass and PayPal each need their own setting, no source activity and
		// no pending passport plan.
		if (appServices.getPaymentSettings()
				.isVisaCheckoutEnabled() && sourceActivity.length() == 0 && !appServices.getLoginFlowHelper().hasPendingPassportPlan()) {
			final Drawable mDrawable = getResources().getDrawable(R.drawable.visacheckout_image);
			visaCheckoutButton.setImageDrawable(mDrawable);
			visaCheckoutLayout.setVisibility(View.VISIBLE);
		} else {
			visaCheckoutLayout.setVisibility(View.GONE);
		}
		if (appServices.getPaymentSettings()
				.isMasterPassEnabled() && sourceActivity.length() == 0 && !appServices.getLoginFlowHelper().hasPendingPassportPlan()) {
			masterpassLayout.setVisibility(View.VISIBLE);
		} else {
			masterpassLayout.setVisibility(View.GONE);
		}
		
		if (AppPreference.getInstance().getPaypalStatus().equalsIgnoreCase("1") && sourceActivity.length() == 0 && !appServices.getLoginFlowHelper().hasPendingPassportPlan()) {
			payPalLayout.setVisibility(View.VISIBLE);
		} else {
			payPalLayout.setVisibility(View.GONE);
		}

		androidPayButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		// Opened with FROM, the screen acts as a saved-card picker, so the payment options block
		// is hidden and the title changes.
		if (getIntent().hasExtra("FROM")) {
			paymentLayout.setVisibility(View.GONE);
			setTitleText(getResources().getString(R.string.saved_credit_card));
		} else {
			paymentLayout.setVisibility(View.VISIBLE);
			setTitleText(getResources().getString(R.string.payment));
		}
	}

	// method for checking the result of adding a new payment method
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// 1008 is the request code onClick uses for AddPaymentMethodActivity. Without a source, a
		// non-empty load_payment_list reloads the list and any other success passes the new card's
		// data straight back to this screen's caller. With a source, success always reloads.
		if (requestCode == 1008) {
			if (resultCode == RESULT_OK) {
				if (sourceActivity.length() == 0) {
					if (data.getStringExtra("load_payment_list") != null
							&& data.getStringExtra("load_payment_list").length() > 0) {
						reloadAndNotify();
					} else {
						AppLog.logMessage("12345678 add payment >> "
								+ data.getStringExtra("key_card_demo_no"));
						finishWithResult(data);
					}
				} else {
					reloadAndNotify();
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(final View v) {
		// Each alternative button finishes with its own result code (111111, 10018, 10019, 10020)
		// for the caller to tell apart; back finishes without setting a result here.
		if (addCardLayout == v) {
			final Intent addPayment = new Intent(activity, AddPaymentMethodActivity.class);
			if (getIntent().hasExtra("FROM")) {
				addPayment.putExtra("FROM", "NewSecureCheckoutActivity");
			}
			startActivityForResult(addPayment, 1008);
		} else if (androidPayButton == v) {
			setResult(111111);
			finish();
		} else if (retryButton == v) {
			// Retry reloads only when ensureOnline passes.
			if (ensureOnline()) {
				refreshPaymentMethods();
			}
		} else if (backButtonLayout == v) {
			finish();
		} else if (visaCheckoutButton == v) {
			setResult(10018);
			finish();
		}
		else if (masterpassButton == v) {
			setResult(10019);
			finish();
		}
		else if (payPalButton == v) {
			setResult(10020);
			finish();
		}
	}

	@Override
	protected void bindViews() {
		backButtonLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		hideSearchIcon();
		addCardLayout.setOnClickListener(this);
		visaCheckoutButton.setOnClickListener(this);
		if (ensureOnline()) {
			refreshPaymentMethods();
		} else {
			showErrorState();
		}
		setupRefreshNavigation();
		masterpassButton.setOnClickListener(this);
		payPalButton.setOnClickListener(this);
		setAddCardDescription();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void setupListeners() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared only when a reload actually starts, so an offline resume keeps it
		// pending for the next one.
		if (refreshOnResume) {
			if (ensureOnline()) {
				refreshOnResume = false;
				refreshPaymentMethods();
			}
		}

	}

	/**
	 * Public entry that refetches the wallet for the stored contact, clearing the error state and
	 * showing the spinner first.
	 */
	public void refreshPaymentList() {
		reloadPaymentMethods();
	}

	@Override
	public void onSaveInstanceState(final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("KEY_PROMO_CLICKED", promoClicked);
	}

	@Override
	public void onStart() {
		super.onStart();
		}

	@Override
	public void onStop() {
		super.onStop();

	}

}
