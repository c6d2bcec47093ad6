package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.NumberUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import butterknife.BindView;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.CheckoutListener;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.ServiceCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.callback.WarningCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.PaypalService;
import com.brabebex.androidapp2.viewholder.CheckoutCartProductHolder;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.checkout.PromotionData;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.service.ServiceException;
import com.google.android.gms.common.api.g;
import com.google.android.gms.wallet.MaskedWallet;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import java.util.ArrayList;

public class NewSecureCheckoutActivity extends BaseActivity implements
		CheckoutListener, g.c_2, CheckoutSubmitter.CheckoutCallback, PromoCodeHandler.PromoCallback,
		ShippingChargeLoader.ChargeCallback, GiftCardRedeemer.RedeemCallback, CreditCardAuthorizer.AuthCallback,
		DetailsCallback, ListsCallback, TripleStringCallback, RetryCallback, WarningCallback,
		ManualCheckoutSession, MessageCallback, OrderNumberFetcher.OrderNumberListener, SuccessMessageCallback,
		com.braintreepayments.api.n.l, com.braintreepayments.api.n.c_2 {
	/**
	 * Request codes must stay distinct so onActivityResult can tell the results apart.
	 */
	private static final int CVV_WALLET = 10113;
	private static final int LOGIN_REQUEST_FROM_ACCOUNT = 10116;

	private static final int SAVE_CARD_WALLET = 10112;

	ArrayList<ProductCheckoutModel> productList;
	private BindingAdapter<ProductCheckoutModel, CheckoutCartProductHolder> cartAdapter;
	@BindView(R.id.layout_shipping_address)
	LinearLayout mLayoutAddressFrom;
	@BindView(R.id.layout_selected_address)
	LinearLayout mLayoutSelectedAddress;
	@BindView(R.id.shipping_manage_address)
	TextView mShippingManageAddress;

	@BindView(R.id.cb_passport_membership)
	CheckBox mCbPassportMembership;
	@BindView(R.id.cvvText)
	EditText mCvvText;
	@BindView(R.id.addBillingAddress_edtEmail)
	EditText mAddBillingAddress_edtEmail;

	@BindView(R.id.addGiftMsg_edtMessage)
	EditText mAddGiftMsgEdtMessage;

	@BindView(R.id.addGiftMsg_txtMessageAll)
	TextView mAddGiftMsg_txtMessageAll;

	@BindView(R.id.recycler_product)
	RecyclerView mRecyclerProduct;
	@BindView(R.id.row_res_promo_code_number)
	EditText mEditPromoCodePin;
	ArrayList<String> removedCatentryIds;

	@BindView(R.id.rb_select_paypal)
	RadioButton mRadioPaypal;
	@BindView(R.id.tabPaymentSelector)
	View mTabPaymentSelector;
	@BindView(R.id.progress_bar)
	ProgressBar mProgressBar;

	@BindView(R.id.inVivibleWebView)
	WebView mInvivibleWebView;
	AppServices presenter;

	private String deliveryZipCode;
	private String orderNumber;
	private String cardHolderName;
	private String cardExpiryMonth;
	private String cardExpiryYear;
	private String cardCvv;
	private String cardLastFour;
	private String customerEmail;
	private String cartTotalText;
	private String promoDescription;
	String cachedPromoCode;
	private String taxAmount;
	private String lastServiceCharge;
	private boolean isCheckoutEnabled;
	private String billingEmail;
	private String discountAmount2;
	private String checkoutReference;
	private String giftCardCode;

	private ArrayList<CreditCard> creditCards;
	private String cardType;

	private AuthCC authCC;
	private GiftCard giftCard;

	private String billingZipCity;
	private AppContext paymentClient;
	private g googleApiClient;
	private Intent intent;
	private ProductCheckoutModel checkoutProduct;

	private com.google.android.gms.wallet.fragment.a_2 walletFragment;

	private CustomTabsServiceConnection customTabsConnection;

	private int cardSelectionState;
	private boolean isAddressSaved;
	private int addressTarget;
	private boolean billingFlagPending;
	private int addressRequestCode;
	private final int maxItems;
	private ArrayList<String> locationLabels;
	private ArrayList<String> cityList;


	/**
	 * Non-wallet payments need a selected card (cardSelectionState above zero) and a CVV of three
	 * or more characters. A shorter or empty CVV takes no action. Wallet payments match the stored
	 * payment type, ignoring case, against the Visa Checkout, Masterpass and PayPal types in turn.
	 * Any other type takes no action.
	 */
	protected void proceedToPayment() {
		if (presenter.getPaymentConfig().isWalletPayment() == false) {
			if (cardSelectionState > 0) {
				// A card payment needs a CVV of at least three characters
				if (!TextUtils.isEmpty(cardCvv) && cardCvv.length() >= 3) {

					checkSession(true, "payment", new BeginCallback() {
						@Override
						public void onBegin() {
							submitPayment();
						}

						@Override
						public void onException(Exception e) {
							CallbackErrors.reportError(this, e);
						}
					});


				}
			} else {
				// With no card selected, checkoutReference is shown as a message instead of
				// paying.
				showMessageDialog(checkoutReference);
			}
		} else {
			if (presenter.getPaymentConfig().getVisaCheckoutType().equalsIgnoreCase(
					AppPreference.getInstance().getPaymentType())) {

				checkSession(true, "payment", new BeginCallback() {
					@Override
					public void onBegin() {
						submitPayment();
					}

					@Override
					public void onException(Exception e) {
						CallbackErrors.reportError(this, e);
					}
				});

			} else if (presenter.getPaymentConfig().getMasterpassType().equalsIgnoreCase(
					AppPreference.getInstance().getPaymentType())) {

				checkSession(true, "payment", new BeginCallback() {
					@Override
					public void onBegin() {
						submitPayment();
					}

					@Override
					public void onException(Exception e) {
						CallbackErrors.reportError(this, e);
					}
				});
			} else if (AppPreference.getInstance().getPaymentType()
					.equalsIgnoreCase(presenter.getPaymentConfig().getPaypalType())) {

				// PayPal continues directly, without the session check the other wallets use.
				continuePayment();

			}
		}
	}

	/**
	 * The payment email comes from PayPal's bill-to address when PayPal is checked and the gift
	 * balance is not enough. It comes from the typed email when the gift balance is enough.
	 * Otherwise no email is saved here.
	 */
	public void placeOrder() {
		Boolean isPaypalchecked = mRadioPaypal.isChecked();
		if (isPaypalchecked && !hasEnoughGiftBalance()) {
			savePaymentEmail(AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress().getEmail());

		} else {
			if (hasEnoughGiftBalance()) {
				savePaymentEmail(mAddBillingAddress_edtEmail.getText().toString());
			}
		}

		CreditCard creditCard = new CreditCard();
		// The card type code is taken from billingZipCity as it stands.
		creditCard.setCardTypeCode(billingZipCity);
		creditCard.setCardNumber(AppPreference.getInstance().getSelectedCard().getCardNumber());
		creditCard.setNameOnCard(cardHolderName);
		// Month and year are joined with a slash: "07" and "26" give "07/26".
		creditCard.setCardExpiryDate(cardExpiryMonth + "/" + cardExpiryYear);

		// Argument order must match submitCheckout's parameter list. Several neighbouring
		// arguments are Strings, so a swap would still compile.
		presenter.getCheckoutService().submitCheckout(this,this, productList, taxAmount, cardType, cachedPromoCode, cartTotalText,giftCard, discountAmount2, deliveryZipCode, lastServiceCharge, authCC,AppPreference.getInstance().getStringPref("key_payment_email"),presenter.getPaymentConfig().getPaymentEmail(),cardLastFour,  giftCardCode,isAddressSaved,creditCard);
	}

	/**
	 * Only PayPal nonces are handled here; any other nonce type is ignored. The loading dialog
	 * cannot be closed by touching outside it.
	 */
	@Override
	public void j(PaymentMethodNonce paymentMethodNonce) {
		String nonce = paymentMethodNonce.c();
		if (paymentMethodNonce instanceof PayPalAccountNonce) {
			PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(false);
			isCheckoutEnabled = true;
			if (isNetworkAvailable()) {
				resetPendingState();
				String orderTotal = getOrderTotalText();
				new PaypalService().submitNonce(this, orderTotal, nonce, cardType, new ServiceCallback() {
					@Override
					public void onError(ServiceException e, Object result) {
						// The error is shown only while the dialog is still showing. A dialog that
						// is already dismissed suppresses it.
						Dialog dialog = NewSecureCheckoutActivity.this.progressDialog;
						if (dialog != null && dialog.isShowing()) {
							NewSecureCheckoutActivity.this.progressDialog.dismiss();
							RootBaseActivity activity = NewSecureCheckoutActivity.this;
							activity.showServiceError(e, activity);
						}
					}

					@Override
					public void onSuccess(String token) {
						// A null token takes no action.
						if (token != null) {
							NewSecureCheckoutActivity.this.applyPaypalNonce(payPalAccountNonce);
							Dialog dialog = NewSecureCheckoutActivity.this.progressDialog;
							if (dialog != null && dialog.isShowing()) {
								NewSecureCheckoutActivity.this.progressDialog.dismiss();
							}
							// The token is stored on the payment config before the session check,
							// so it is already set when placeOrder runs.
							NewSecureCheckoutActivity.this.presenter.getPaymentConfig().setPaymentToken(token);
							NewSecureCheckoutActivity.this.checkSession(true, "submitOrder", new BeginCallback() {
								@Override
								public void onBegin() {
									NewSecureCheckoutActivity.this.placeOrder();
								}

								@Override
								public void onException(Exception e) {
									CallbackErrors.reportError(this, e);
								}
							});
						}
					}

					@Override
					public void onMessage(String message) {
						ToastUtils.show(NewSecureCheckoutActivity.this, message);
					}
				});
			}
		}
	}

	/**
	 * Branches are tested in order, so if addressRequestCode ever equals CVV_WALLET, the first
	 * branch wins. The 10017 and 10020 branches run whatever the result code is. The others need
	 * RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && requestCode == CVV_WALLET) {

			mLayoutAddressFrom.setVisibility(View.GONE);
			mLayoutSelectedAddress.setVisibility(View.VISIBLE);
			mShippingManageAddress.setVisibility(View.GONE);

			applyShippingAddress(data);

		} else if ((resultCode == RESULT_OK) && (requestCode == addressRequestCode)) {
			mLayoutAddressFrom.setVisibility(View.VISIBLE);
			mLayoutSelectedAddress.setVisibility(View.GONE);

			proceedToNextProduct();

		} else if (requestCode == 10017) {
			if (this.walletFragment != null) {
				this.walletFragment.n(false);
			}
			cardType = ((BerriesApp) getApplication()).getDeepLink();
			parseAuthorization(data.getStringExtra("android3dcrypto"));
			checkSession(true, "submitOrder", new BeginCallback() {
				@Override
				public void onBegin() {
				}

				@Override
				public void onException(Exception e) {
					CallbackErrors.reportError(this, e);
				}
			});

		} else if(requestCode == 10020){
			if(data != null){
				// Acts only when the result carries a position extra.
				if(!StringUtils2.isNullOrEmpty(data.getStringExtra(ShippingAddressActvity.POSITION_KEY))){
					ProductCheckoutModel productCheckoutModel = AppPreference.getInstance().getSelectedProduct();
					productCheckoutModel.setDeliveryDate(data.getStringExtra("deliveryDate"));
					saveCheckoutProduct(productCheckoutModel);
					continueCheckoutFlow();

					// The updated product is taken off the removed list so it is no longer treated
					// as removed. remove drops only the first matching entry.
					if(removedCatentryIds.contains(productCheckoutModel.getCatentryId())){
						removedCatentryIds.remove(productCheckoutModel.getCatentryId());
					}

					LoadingDialog searchProgressDialog = new LoadingDialog(activity);
					ArrayList<ProductAvailabilityModel>  productAvailabilityModels = new ArrayList<>();
					productAvailabilityModels.add(new ProductAvailabilityModel(productCheckoutModel.getCatentryId(), productCheckoutModel.getProductSKU(),
							productCheckoutModel.getZipCode(), productCheckoutModel.getLocationId(), productCheckoutModel.getDeliveryDate(),productCheckoutModel.getCountryCode(),productCheckoutModel.getBrandCode()));

					// Availability is re-checked for this one product with its new delivery date.
					checkProductAvailability(productAvailabilityModels,searchProgressDialog,true);

				}
			}

		} else if (resultCode == RESULT_OK
				&& requestCode == SAVE_CARD_WALLET) {
			mCvvText.setText("");
			showSavedCard(data);
		} else if ((resultCode == RESULT_OK)
				&& (requestCode == AppConstants.REQUEST_GIFT_MESSAGE)) {
			if (data != null) {
				String giftMsg = data
						.getStringExtra(AppConstants.KEY_GIFT_MESSAGE);
				mAddGiftMsgEdtMessage.setText(giftMsg);
				mAddGiftMsg_txtMessageAll.setText(giftMsg);
				mAddGiftMsgEdtMessage.setError(null);
			}

		} else if (resultCode == RESULT_OK && requestCode == LOGIN_REQUEST_FROM_ACCOUNT) {

			updateBillingCheckboxVisibility();

			// Contact, passport products, billing address and cart are refreshed only when
			// addressTarget is 1.
			if(addressTarget == 1 ){
				refreshAccountContact();
				loadPassportProducts();
				prefillBillingAddress();
				recalculateCart();
			}

		}
	}



	@Override
	public void onPromoSuccess(Object result, boolean isSuccess) {
		// Fields change only when the result is PromotionData. Otherwise the earlier values are
		// written back to preferences unchanged.
		if (isSuccess) {
			if (result != null && result instanceof PromotionData) {
				PromotionData promotionData = (PromotionData) result;
				cartTotalText = promotionData.getTotalDiscount();
				promoDescription = promotionData.getPromotionDescription();
				cachedPromoCode = promotionData.getPromotionCode();
			}
			trackEvent("promocode_apply");
			trackEventProperty("promocode_apply", "Yes");
			logBreadcrumb("Promocode applied");
			onPromoApplied();
			AppPreference.getInstance().setCheckoutDiscount(cartTotalText);
			AppPreference.getInstance().setCheckoutPromotionCode(cachedPromoCode);
			AppPreference.getInstance().setCheckoutPromoCode(mEditPromoCodePin.getText().toString().trim());
			AppPreference.getInstance().setCheckoutPromoDescription(promoDescription);
			addNonMembershipItems();
			handleCheckoutStep(4);
			// The message depends on the parsed total discount. Above zero means applied. Zero
			// with a non-empty description shows that description. Anything else reports an
			// invalid code.
			if (NumberUtils.parseDouble(cartTotalText) > 0.0) {
				ToastUtils.show(activity, getResources().getString(R.string.alert_promocode_applied));
				// The "TMT" brand also re-applies gift and credit balances, passing false.
				if (AppPreference.getInstance().getBrandCode().equalsIgnoreCase("TMT")) {
					applyGiftAndCreditBalances(false);
				}
				continueCheckoutFlow();
				selectDefaultCard();
			} else if (NumberUtils.parseDouble(cartTotalText) == 0.0 && !promoDescription.equals("")) {
				ToastUtils.show(activity, promoDescription);
			} else {
				ToastUtils.show(activity, getResources().getString(R.string.alert_promocode_invalid));
			}
		} else {
			ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getWritableDatabase());
			// On failure, every item except membership ("MEM") items is saved back to the checkout
			// table.
			for (ProductCheckoutModel productCheckoutModel : productList) {
				if (!productCheckoutModel.getProdType().equals("MEM")) {
					dao.save(productCheckoutModel);
				}
			}
		}
		// Discounts are recalculated whether or not the promo succeeded.
		recalculateDiscounts();
	}


	@Override
	public void onLoadComplete(String orderNumber) {
		mProgressBar.setVisibility(View.GONE);
		this.orderNumber = orderNumber;
		initBraintree(orderNumber);
	}

	/**
	 * New cities go to the front with no duplicates. The "city not shown" entry is appended only
	 * once, so it stays last. For example, adding "A" then "B" to an empty list gives ["B", "A",
	 * city_not_shown].
	 */
	public void addCity(String city){
		if(cityList.size() == 0){
			cityList.add(0,city);
		}else{
			if(!cityList.contains(city)){
				cityList.add(0,city);
			}
		}
		if(!cityList.contains(getString(R.string.city_not_shown))){
			cityList.add(getString(R.string.city_not_shown));
		}
	}

	/**
	 * Builds the membership line item, marked with product type "MEM", and appends it to the cart.
	 * Shipping, service charge and tax are zero, and quantity is one.
	 */
	public void addMembershipProduct(){
		ProductCheckoutModel productCheckoutModel = new ProductCheckoutModel();
		String firstName = "";
		String lastName = "";

		String state = "";
		String countryCode = "";
		String address1 = "";
		String address2 = "";
		String city = "";
		UserDetails userDetails = AppPreference.getInstance().getUserDetails();



		//-- Set Default Values
		String zipCode = "94123";
		countryCode = "USA";
		address1 = "100 Sample";
		address2 = "Example Avenue";
		state = "NY";
		city = "Sampleton";

		FullWalletBean fullWalletBean = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();
		PaypalBillToAddressResponse paypalBillToAddressResponse = AppPreference.getInstance().getVisaCheckoutDetails().getPaypalBillToAddress();

		if( userDetails!=null && userDetails.getDisplayName()!=null){
			try {
				// Splitting on one space keeps the first two words only. For example, "Ann Lee
				// Smith" gives first name "Ann" and last name "Lee". Both names are cut to 14
				// characters.
				String[] names = userDetails.getDisplayName().split(" ");
				firstName = StringUtils2.truncate(names[0], 14);
				if( names.length > 1){
					lastName = names[1];
				}
				lastName = StringUtils2.truncate(lastName,  14);
			}catch (Exception ex){
				AppLog.logException(ex);
			}
		}else if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
			  firstName = AppPreference.getInstance().getStringPref("key_user_first_name");
			  lastName = AppPreference.getInstance().getStringPref("key_user_last_name");
		}

		// The address source is the first match in this order: full wallet with a zip code, then a
		// masked wallet when the payment type is the Android Pay type, then PayPal bill-to with a
		// zip code, then the user's main address with a zip code. If none match, the defaults
		// above stay.
		if(presenter.getPaymentConfig().hasFullWallet() && fullWalletBean != null && !StringUtils2.isNullOrEmpty(fullWalletBean.getZipCode())){
			zipCode = fullWalletBean.getZipCode();
			countryCode = fullWalletBean.getCountry_name();
			address1 = fullWalletBean.getAddress1();
			address2 = fullWalletBean.getAddress2();
			state = fullWalletBean.getAdmin_area();
			city = fullWalletBean.getLocality();
			firstName = fullWalletBean.getName();
			firstName = StringUtils2.truncate(firstName, 14);
			lastName = fullWalletBean.getLname();
			lastName = StringUtils2.truncate(lastName,  14);

		}else{
			// When the payment type matches here, PayPal and the user address are not tried, even
			// if no masked wallet is attached. The defaults then remain.
			if (presenter.getPaymentConfig().getAndroidPayType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())) {
				MaskedWallet maskedWallet = (MaskedWallet) intent.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				if(maskedWallet!=null){
					zipCode = maskedWallet.l().y();
					countryCode = maskedWallet.l().u();
					address1 = maskedWallet.l().l();
					address2 = maskedWallet.l().m();
					state = maskedWallet.l().s();
					city = maskedWallet.l().v();

					try {
						// Only the first two space-separated words are used. A single word leaves
						// the last name as "Pay User".
						String[] names = maskedWallet.l().w().split(" ");
						firstName = StringUtils2.truncate(names[0], 14);
						lastName = "Pay User";
						if( names.length > 1){
							lastName = names[1];
						}
						lastName = StringUtils2.truncate(lastName, 14);
					}catch (Exception e){
						AppLog.logException(e);
					}
				}

			} else if (presenter.getPaymentConfig().getPaypalType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType())
					&& paypalBillToAddressResponse != null && !StringUtils2.isNullOrEmpty(paypalBillToAddressResponse.getZipCode())) {
				zipCode = paypalBillToAddressResponse.getZipCode();
				countryCode = paypalBillToAddressResponse.getCountryCode();
				address1 = paypalBillToAddressResponse.getAddressLine1();
				address2 = paypalBillToAddressResponse.getAddressLine2();
				state = paypalBillToAddressResponse.getState();
				city = paypalBillToAddressResponse.getCity();
				firstName = paypalBillToAddressResponse.getFirstName();
				firstName = StringUtils2.truncate(firstName, 14);
				lastName = paypalBillToAddressResponse.getLastName();
				lastName = StringUtils2.truncate(lastName, 14);
			} else if( userDetails!=null && !StringUtils2.isNullOrEmpty(userDetails.getAddressMainZipCode())){
				zipCode = userDetails.getAddressMainZipCode();
				// The default country is replaced only by a non-empty stored country code.
				if(!StringUtils2.isNullOrEmpty(userDetails.getAddressMainCountryCode())){
					countryCode = userDetails.getAddressMainCountryCode();
				}
				address1 =userDetails.getAddressMainLineOne();
				address2 = userDetails.getAddressMainLinetwo();
				state = userDetails.getAddressMainState();
				city = userDetails.getAddressMainCity();
			}
		}

		productCheckoutModel.setProductSKU(AppPreference.getInstance().getPassportProductSku());
		productCheckoutModel.setProductName(AppPreference.getInstance().getPassportProductName());
		productCheckoutModel.setPrice(AppPreference.getInstance().getPassportProductPrice());
		productCheckoutModel.setDeliveryDate(getDeliveryDate2());
		productCheckoutModel.setShipppingCharge(0.0f);
		productCheckoutModel.setQuantity(1);
		productCheckoutModel.setServiceCharge("0.00");
		productCheckoutModel.setTaxAmount("0.00");
		productCheckoutModel.setLogicalOrder("");
		productCheckoutModel.setIgnoreCardMessage(true);
		productCheckoutModel.setCardMessage("");
		productCheckoutModel.setProdType("MEM");
		productCheckoutModel.setProductBase("");
		productCheckoutModel.setBrandCode(CheckoutConstant.primaryBrand);
		productCheckoutModel.setAddressOne(address1);
		productCheckoutModel.setAddressTwo(address2);
		productCheckoutModel.setAddOnsModels(new ArrayList<>());

		productCheckoutModel.setPartNumber("");
		productCheckoutModel.setCity(city);
		productCheckoutModel.setZipCode(zipCode);
		productCheckoutModel.setDeliverZipCode(zipCode);
		productCheckoutModel.setLocationId("1");
		productCheckoutModel.setBusinessName("");
		productCheckoutModel.setCatentryId("");
		productCheckoutModel.setCountryCode(countryCode);
		productCheckoutModel.setCountryCode3("");
		productCheckoutModel.setOcassionCode("");
		productCheckoutModel.setDemoGraphicsID("");
		productCheckoutModel.setFirstName(firstName);
		productCheckoutModel.setLastName(lastName);
		productCheckoutModel.setDescription("");


		productCheckoutModel.setTitle("");
		productCheckoutModel.setTimeStamp(0);
		productCheckoutModel.setDiscountAmount("0.00");
		productCheckoutModel.setViews(0);

		productCheckoutModel.setState(state);
		productCheckoutModel.setShipNow("");
		productCheckoutModel.setShipAlone("");
		productCheckoutModel.setProductImagePath("");

		productCheckoutModel.setIsInternational(false);

		productList.add(productCheckoutModel);
		cartAdapter.notifyDataSetChanged();
	}

	public void refreshAfterLogin() {
		AppPreference.getInstance().setMembershipAdded(true);
		refreshAccountContact();
		prefillBillingAddress();
		addMembershipToCart();
		updatePassportSection();
		recalculateCart();
		updateLoginButton();
	}

	@Override
	public void onOAuthToken(String token) {
		// One of two base URLs is chosen by the environment flag. The token is appended as is,
		// followed by fixed store and catalog parameters.
		openUrlInBrowser(getString(ApiConfig.Environment.useOAuthTokenUrl ? R.string.o_auth_token_url
				: R.string.akmai_o_auth_url) + token + "&langId=-1&storeId="
				+ CheckoutConstant.primaryStoreId + "&catalogId=13302");
	}

	public void resetMembershipOption() {
		clearPaymentSession();
		mCbPassportMembership.setChecked(false);
		mRadioPaypal.setVisibility(View.VISIBLE);
	}


	/**
	 * Back goes to product selection instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		handleProductSelection();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secure_checkout_new);
		paymentClient = AppContext.getInstance();
		ActivityRegistry.getInstance().register(this);
		logBreadcrumb("enter recipient address screen");
		presenter = AppServices.getInstance(this);
		AppPreference.getInstance().setRefreshScreen(false);
		// Per-session flags are cleared so a new checkout starts without a pending refresh, a gift
		// message reload or an order-placed mark.
		AddGiftMessageActivity.reloadOnResume = false;
		((BerriesApp) getApplication()).setOrderPlaced(false);
		handleCheckoutStep(0);
		com.facebook.i.y(this);
		setupCustomTabs();
		mRecyclerProduct.setAdapter(cartAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WebView webView = this.mInvivibleWebView;
		if (webView != null) {
			webView.destroy();
		}
		// The connection is nulled after unbinding, so it is never unbound twice.
		CustomTabsServiceConnection connection = customTabsConnection;
		if (connection != null) {
			unbindService(connection);
			customTabsConnection = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// Only paymentStatus is used. The other parameters are read and discarded. An intent
			// without data throws inside the try, and the exception is only printed.
			String paymentStatus = intent.getData().getQueryParameter("paymentStatus");
			intent.getData().getQueryParameter("oauth_token");
			intent.getData().getQueryParameter("oauth_verifier");
			intent.getData().getQueryParameter("checkoutId");
			intent.getData().getQueryParameter("checkout_resource_url");
			intent.getData().getQueryParameter("mpstatus");
			if (paymentStatus != null) {
				isCheckoutEnabled = true;
				handlePaymentResult(paymentStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With membership checked, a logged-in user gets the membership refresh and a guest gets
		// the membership option reset. The remaining steps are skipped.
		if(mCbPassportMembership.isChecked()){
			if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
				AppPreference.getInstance().setGuestUser(false);
				refreshAfterLogin();
			}else{
				resetMembershipOption();
			}
		}else{

			AddGiftMessageActivity.reloadOnResume = false;
			if(!isCheckoutEnabled){
				isCheckoutEnabled = true;
			}
			//-- Check Guest User Or LOGIN
			if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")){
				AppPreference.getInstance().setGuestUser(true);
			}

			if(!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && !AppPreference.getInstance().isGuestUser()){
				clearCheckoutCache();
				finish();
			}

			// The refresh flag is consumed once, then cleared before refreshing.
			if (AppPreference.getInstance().isRefreshScreen()) {
				AppPreference.getInstance().setRefreshScreen(false);
				refreshPaymentState();
			}

			// A visible payment selector means payment and checkout state are reset on every
			// resume.
			if(mTabPaymentSelector.getVisibility() == View.VISIBLE ){
				resetPaymentMethod();
				resetCheckoutState();
			}

			updateLoginButton();
			updateManageAddressVisibility();
		}

	}

	@Override
	public void onStop() {
		super.onStop();

		googleApiClient.f();
	}

}
