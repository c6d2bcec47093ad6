/*
 * Collects a gift card number and PIN, runs a payment session check, submits them for a balance
 * check, and returns a card to the calling activity as its result. Guests see a single manual
 * form. Signed-in users instead see a rewards list whose footer holds a second copy of the form,
 * and the rewards are loaded into that list when online. Both number fields regroup themselves
 * with spaces while typing. Both forms share validation and submission, with the guest flag or the
 * clicked button choosing which pair of fields is read. Service callbacks dismiss the shared
 * progress dialog and then either show an inline error or finish with the card.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.MyRewardsAdapter2;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.MyRewardsCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.MyRewards;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for both save buttons and the back area, and as the callback target for
 * the gift card service and the rewards loader.
 */
public class AddGiftCardActivity extends BaseActivity implements View.OnClickListener, GiftCardCallback, MyRewardsCallback {
	
	/**
	 * Header views taken from the base layout; all but the title text are hidden in
	 * setupContentView.
	 */
	TextView titleView, subtitleView, headerView, messageView, emptyView;
	Button saveButton;
	private RelativeLayout backLayout;
	private EditText cardNumberEdit, pinEdit;
	private TextView cardNumberError;
    /**
     * Backing list shared with rewardsAdapter; onRewardsLoaded appends to it in place so the
     * adapter sees the change.
     */
    private List<MyRewards> rewards = new ArrayList<>();
    private MyRewardsAdapter2 rewardsAdapter;
    /**
     * Footer form fields are set only for signed-in users and stay null for guests, so code
     * reading them must first check the guest flag, as validateInput and onFailure do.
     */
    private EditText footerCardNumberEdit, footerPinEdit;
    private Button footerSaveButton;
    private TextView footerCardNumberError, footerHeading;
    private RelativeLayout orLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this precedes super.onCreate
		// and setContentView; the transparent background lets the layout define its own look.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_gift_card);
	}

	@Override
	protected void initData() {
		// Uses views found in setupContentView, so that must have run before this or these calls
		// fail on null.
		saveButton.setOnClickListener(this);

		if (getIntent().hasExtra(AppConstants.cardKey)) {
            GiftCard card = (GiftCard) getIntent().getSerializableExtra(AppConstants.cardKey);
            if (card != null) {
                String cardNumber = card.getCardNumber();
                // Prefill only formats a spaceless number of 19 or more characters, e.g.
                // 1234567890123456789 becomes 123456 789012 3456789; shorter or already spaced
                // numbers leave the field empty while the PIN is still filled.
                if (cardNumber.length() >= 19 && !cardNumber.contains(" ")) {
                    cardNumber = cardNumber.substring(0, 6) + " " + cardNumber.substring(6, 12) + " " + cardNumber.substring(12, cardNumber.length());
                    cardNumberEdit.setText(cardNumber);
                }
                pinEdit.setText(card.getSecurityCode());
            }
        }

		cardNumberEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
				formatCardNumber(cardNumberEdit, input);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field removes the red error state set by onFailure and restores the
				// green underline.
				if (cardNumberEdit.getText().length() == 0) {
					if (cardNumberError.getVisibility() == View.VISIBLE) {
						cardNumberError.setVisibility(View.GONE);
						cardNumberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_green));
					}
				}
			}
		});
	}

	@Override
	protected void bindViews() {

		// The back area closes the activity without setting a result.
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void setupListeners() {

	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		setupRefreshNavigation();

		titleView = getBackTextView();
		backLayout = getBackLayout();
		subtitleView = getTitleView();
		headerView = getRightLeftText();
		messageView = getRightMiddleText();
		emptyView = getRightMostText();

		cardNumberEdit = (EditText) findViewById(R.id.AddGiftCard_edtGiftCardNo);
		pinEdit = (EditText) findViewById(R.id.AddGiftCard_edtPin);
		cardNumberError = (TextView) findViewById(R.id.AddGiftCard_txtGiftCardNoError);
		saveButton = (Button) findViewById(R.id.AddGiftCard_btnSave);

        LinearLayout manualRL = (LinearLayout) findViewById(R.id.manualGiftUi);
        LinearLayout freshRL = (LinearLayout) findViewById(R.id.giftView);

		setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
		setTitleText(getResources().getString(R.string.add_gift_card_voucher));
		headerView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the error line's space reserved, so the form does not
		// shift when onFailure shows it.
		cardNumberError.setVisibility(View.INVISIBLE);

		lockDrawer();
        // Signed-in users get the rewards list with the form as its footer; guests get only the
        // manual form.
        if (!AppPreference.getInstance().isGuestUser()) {
            LayoutInflater inflater =  (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View footerView =  inflater.inflate(R.layout.giftcard_footer, null);

            ListView cartListView = (ListView) findViewById(R.id.shippingAddress_listAddress);

            footerCardNumberEdit = (EditText) footerView.findViewById(R.id.AddGiftCard_edtGiftCardNoFooter);
            footerPinEdit = (EditText) footerView.findViewById(R.id.AddGiftCard_edtPinFooter);
            footerCardNumberError = (TextView) footerView.findViewById(R.id.AddGiftCard_txtGiftCardNoErrorFooter);
            footerSaveButton = (Button) footerView.findViewById(R.id.AddGiftCard_btnSaveFooter);
            orLayout = (RelativeLayout) footerView.findViewById(R.id.orRL);
            footerHeading = (TextView) footerView.findViewById(R.id.footerHeading);

            rewardsAdapter = new MyRewardsAdapter2(this, rewards);

            footerCardNumberError.setVisibility(View.INVISIBLE);
            cartListView.setAdapter(rewardsAdapter);
            cartListView.addFooterView(footerView);

            footerSaveButton.setOnClickListener(this);
            // Same prefill rule as initData, applied to the footer copy of the form.
            if (getIntent().hasExtra(AppConstants.cardKey)) {
                GiftCard card = (GiftCard) getIntent().getSerializableExtra(AppConstants.cardKey);
                if (card != null) {
                    String cardNumber = card.getCardNumber();
                    if (cardNumber.length() >= 19 && !cardNumber.contains(" ")) {
                        cardNumber = cardNumber.substring(0, 6) + " " + cardNumber.substring(6, 12) + " " + cardNumber.substring(12, cardNumber.length());
                        footerCardNumberEdit.setText(cardNumber);
                    }
                    footerPinEdit.setText(card.getSecurityCode());
                }
            }
            footerCardNumberEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String input = s.toString();
                    formatCardNumber(footerCardNumberEdit, input);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (footerCardNumberEdit.getText().length() == 0) {
                        if (footerCardNumberError.getVisibility() == View.VISIBLE) {
                            footerCardNumberError.setVisibility(View.GONE);
                            footerCardNumberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_green));
                        }
                    }
                }
            });

            try {
                // Offline, no rewards are requested and the separator between rewards and the form
                // is hidden; an exception here is only logged, so the form still appears.
                if (ensureOnline()) {
                    loadRewards();
                } else {
                    orLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
            manualRL.setVisibility(View.GONE);
            freshRL.setVisibility(View.VISIBLE);
        } else {
            manualRL.setVisibility(View.VISIBLE);
            freshRL.setVisibility(View.GONE);
        }
	}

	@Override
	public void onClick(View v) {
		// Each save button reads its own pair of fields in onBegin, while validateInput picks
		// fields by the guest flag; these agree because only one form is shown per user type.
		if (v == saveButton) {
			if (validateInput()) {
                if (ensureOnline()) {
                    // check session for payment
                    checkSession(true, "payment", new BeginCallback() {

                        @Override
                        public void onException(Exception e) {
                            // A failed session check is reported through the shared error helper
                            // and nothing is submitted.
                            CallbackErrors
                                    .reportError(this, e);
                        }

                        @Override
                        public void onBegin() {
                            String cardNumber = String.valueOf(cardNumberEdit.getText());
                            String pin = String.valueOf(pinEdit.getText());
                            submitGiftCard(cardNumber, pin);
                        }
                    });
                }
			}
		} else if (v == backLayout)
			finish();
        else if (v == footerSaveButton) {
            if (validateInput()) {
                if (ensureOnline()) {
                    // check session for payment
                    checkSession(true, "payment", new BeginCallback() {

                        @Override
                        public void onException(Exception e) {
                            CallbackErrors
                                    .reportError(this, e);
                        }

                        @Override
                        public void onBegin() {
                            String cardNumber = String.valueOf(footerCardNumberEdit.getText());
                            String pin = String.valueOf(footerPinEdit.getText());
                            submitGiftCard(cardNumber, pin);
                        }
                    });
                }
            }
        }
	}

	/**
	 * Checks the number first and then the PIN, focusing and flagging only the first empty field;
	 * it returns true only when both are non-empty, with no check on length or content.
	 */
	private boolean validateInput() {
        boolean flag;
        if (AppPreference.getInstance().isGuestUser()) {
            String cardNumber = String.valueOf(cardNumberEdit.getText());
            String pin = String.valueOf(pinEdit.getText());

            if (StringUtils2.isEmpty(cardNumber)) {
                cardNumberEdit.requestFocus();
                cardNumberEdit.setError(getResources().getString(R.string.alert_enter_gift_card_no));
                flag = false;
            } else if (StringUtils2.isEmpty(pin)) {
                pinEdit.requestFocus();
                pinEdit.setError(getResources().getString(R.string.alert_enter_pin));
                flag = false;
            } else {
                flag = true;
            }
        } else {
            String cardNumber = String.valueOf(footerCardNumberEdit.getText());
            String pin = String.valueOf(footerPinEdit.getText());

            if (StringUtils2.isEmpty(cardNumber)) {
                footerCardNumberEdit.requestFocus();
                footerCardNumberEdit.setError(getResources().getString(R.string.alert_enter_gift_card_no));
                flag = false;
            } else if (StringUtils2.isEmpty(pin)) {
                footerPinEdit.requestFocus();
                footerPinEdit.setError(getResources().getString(R.string.alert_enter_pin));
                flag = false;
            } else {
                flag = true;
            }
        }

		return flag;
	}

	private void submitGiftCard(String cardNumber, String pin) {
        // Created here and dismissed by each service callback, so those callbacks rely on this
        // having run first.
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.setCancelable(false);
        searchProgressDialog.show();
        // Spaces added by formatCardNumber are stripped before sending, e.g. 123456 789012 3456789
        // goes out as 1234567890123456789.
        final AddGiftCardEgcBalanceService service = new ServiceActions().addGiftCardBalance(cardNumber.replaceAll("\\s+", ""), pin, activity, this);
        // With setCancelable(false) the back key does not cancel the dialog; if it is cancelled
        // another way, the pending request is cancelled too.
        searchProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                service.cancel();
            }
        });
	}

	@Override
	public void onGiftCardApplied(GiftCard giftCard) {
		// Only dismisses the dialog; the activity stays open.
		searchProgressDialog.dismiss();
	}

	@Override
	public void onGiftCardRemoved(GiftCard giftCard) {
		searchProgressDialog.dismiss();
		// This callback passes the returned card back to the caller and finishes.
		returnCard(giftCard);
	}

	@Override
	public void onFailure(Object result) {
		searchProgressDialog.dismiss();
        // Normally shows a toast and marks whichever number field is on screen in red until it is
        // cleared; with the debug flag set, a fixed sample card is returned as the result instead.
        if (!ApiConfig.Flags.debug) {
            ToastUtils.showToast(activity, getResources().getString(R.string.toast_gift_card_invalid));
            boolean guest = AppPreference.getInstance().isGuestUser();
            TextView errorView = guest ? cardNumberError : footerCardNumberError;
            EditText numberEdit = guest ? cardNumberEdit : footerCardNumberEdit;
            errorView.setVisibility(View.VISIBLE);
            numberEdit.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_red));
        } else {
            GiftCard card = new GiftCard();
            card.setCardNumber("1111111111111111111");
            card.setSecurityCode("1111");
            card.setCurrentBalance("100.0");
            returnCard(card);
        }
	}

	@Override
	public void onBalance(Object balance) {
		// Balance results are not shown; the dialog closes and the form remains.
		searchProgressDialog.dismiss();
	}

	/**
	 * The caller receives RESULT_OK with the card under cardKey, the same key used to prefill the
	 * form.
	 */
	private void returnCard(GiftCard card) {
		Intent intent = new Intent();
		intent.putExtra(AppConstants.cardKey, card);
		setResult(RESULT_OK, intent);
		finish();
	}

    private void loadRewards() {
        // This activity serves as both the context and the callback, so results arrive in
        // onRewardsLoaded or onError.
        AppServices.getInstance(this).getRewardsService().loadRewards(this, this);
    }

    // Groups the card number as "XXXXXX XXXXXX XXX..." while the user types.
    private void formatCardNumber(EditText editText, String input) {
        // Runs from onTextChanged, and its setText calls fire that listener again; the re-entered
        // call sees a length of 8 or 15, or a long number that already has spaces, and matches no
        // branch, so it does not loop.
        if (input.length() > 6) {
            String initialValue;
            String lastChar;
            // Typing the seventh character, e.g. 1234567, inserts a space before it to give 123456
            // 7; if that character is already a space, nothing changes.
            if (input.length() == 7) {
                lastChar = String.valueOf(editText.getText().toString().charAt(6));
                if (input.length() == 7 && !lastChar.equals(" ")) {
                    initialValue = editText.getText().toString().substring(0, 6);
                    AppLog.logDebug("initialValue == " + initialValue);
                    editText.setText(initialValue + " " + lastChar);
                }
            } else if (input.length() == 14) {
                lastChar = String.valueOf(editText.getText().toString().charAt(13));
                if (input.length() == 14 && !lastChar.equals(" ")) {
                    initialValue = editText.getText().toString().substring(0, 13);
                    AppLog.logDebug("initialValue == " + initialValue);
                    editText.setText(initialValue + " " + lastChar);
                }
            } else if (input.length() >= 19) {
                if (!input.contains(" ")) {
                    String cardNumber = input.substring(0, 6) + " " + input.substring(6, 12) + " " + input.substring(12, input.length());
                    editText.setText(cardNumber);
                }
            }
            // Moves the cursor to the end after every change, since setText would otherwise reset
            // it.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onRewardsLoaded(List<MyRewards> rewards, boolean isNew) {
        // Appends rather than replaces, so repeated loads add to the list.
        this.rewards.addAll(rewards);
        rewardsAdapter.notifyDataSetChanged();
        // When isNew is set, the separator is hidden and the heading switches to the new-rewards
        // text.
        if (isNew) {
            orLayout.setVisibility(View.GONE);
            footerHeading.setText(R.string.gift_card_voucher_fresh_rewards_new_text);
        }
    }

    @Override
    public void onError(ServiceException error, Object requestTag) {
        // A rewards error leaves the list empty and shows the same layout as the isNew case.
        orLayout.setVisibility(View.GONE);
        footerHeading.setText(R.string.gift_card_voucher_fresh_rewards_new_text);
    }
}
