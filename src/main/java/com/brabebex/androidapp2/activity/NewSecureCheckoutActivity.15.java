package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.StringUtils2;

import butterknife.BindView;
import butterknife.OnClick;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.checkout.CreditCardAuthorizer;
import com.brabebex.androidapp2.checkout.CheckoutSubmitter;
import com.brabebex.androidapp2.checkout.ShippingChargeLoader;
import com.brabebex.androidapp2.checkout.OrderNumberFetcher;
import com.brabebex.androidapp2.checkout.GiftCardRedeemer;
import com.brabebex.androidapp2.checkout.PromoCodeHandler;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.dialog.ChargeInfoDialog;
import com.brabebex.androidapp2.dialog.PrivacyPolicyDialog;
import com.brabebex.androidapp2.dialog.TermsAndPrivacyDialog;
import com.brabebex.androidapp2.dialog.TermsOfUseDialog;
import com.brabebex.androidapp2.utils.AlertDialogHelper;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ViewHeightAnimator;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.google.android.gms.common.api.g;
import com.sharisberries.androidapp2.R;
import com.pelvinex.checkout.ManualCheckoutSession;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.ToastUtils;
import app.core2.KeyboardUtils;
import app.core2.AppLog;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the checkout screen. It implements the callback interfaces of the gift card, promo,
 * shipping charge, order number, card authorization and submit helpers, so their results arrive
 * here.
 */
public class NewSecureCheckoutActivity extends BaseActivity implements
        GiftCardCallback,
        g.c_2,
        GiftCardRedeemer.GiftCardListener,
        CheckoutSubmitter.CheckoutCallback,
        ShippingChargeLoader.CheckoutCallback,
        CreditCardAuthorizer.AuthCallback,
        OrderNumberFetcher.OrderNumberListener,
        TripleStringCallback, DetailsCallback,
        MessageCallback,
        StringMessageCallback,
        RetryCallback,
        ManualCheckoutSession,
        ListsCallback,
        PromoCodeHandler.PromoCallback,
        SuccessMessageCallback,
        com.braintreepayments.api.n.l,
        com.braintreepayments.api.n.c_2 {

    // ── Models & Data ─────────────────────────────────────────────────────
    private ArrayList<CountryModel> countryModels;
    ArrayList<ProductCheckoutModel> cartProducts;


    // ── Gift Card State ───────────────────────────────────────────────────
    private String giftMessage;

    /**
     * This starts false, meaning the section is collapsed, and is flipped on each header click.
     */
    private boolean giftVoucherExpanded;

    // ── Promo State ───────────────────────────────────────────────────────
    String cachedPromoCode2;


    // ── Visa Checkout ─────────────────────────────────────────────────────
    private boolean visaCheckoutExpanded; // false = collapsed

    // ── Custom Tabs ───────────────────────────────────────────────────────
    private CustomTabsIntent customTabsIntent;
    private final int maxItems;

    // ── Shipping ──────────────────────────────────────────────────────────
    private final int initialPage;
    public boolean billingSameAsShipping;
    private String city;
    private ArrayList<String> locationLabels;

    // ── Credit Card ───────────────────────────────────────────────────────
    private ArrayList<String> creditCards;

    private String firstName, cartTotalText;
    private String checkoutSessionId;
    private String cardNumberDigits;
    private String cardCvv;
    private String storedText;
    private String pendingText;

    // ── Services ──────────────────────────────────────────────────────────
    AppServices dataManager;
    private AppContext appSettings;

    // ── ButterKnife Bound Views ───────────────────────────────────────────
    @BindView
    EditText mAddGiftMsgEdtMessage;
    @BindView
    TextView mAddGiftMsg_txtMessageAll;
    @BindView
    EditText mAddPaymentCardNumber;
    @BindView
    EditText mAddBillingAddress_edtEmail;
    @BindView
    ImageView mIvInfo;
    @BindView
    LinearLayout mLinearBillingLayout;
    /**
     * This is read and flipped only by the promo header click, as that section's expanded state.
     */
    private boolean billingFlagPending;
    @BindView
    RelativeLayout mGiftcardApplied;
    @BindView
    RelativeLayout mPromocodeApplied;
    @BindView
    EditText mCvvText;
    @BindView
    CheckBox mCbUseThisGiftMessage;
    @BindView
    CheckBox mCbUseAsBillingAddress;
    @BindView
    CustomeSpinner mCustomeSpinnerAddress, mCustomeSpinnerLocation, mBillingProductdetailSpinnerlocationType;
    @BindView
    CustomeSpinner mSpinnerPaymentCardYear;
    @BindView
    CustomeSpinner mSpinnerPaymentCardMonth;
    @BindView
    CustomeSpinner mBillingAddressSpinnerCountry;
    @BindView
    TextView mPromocodeHeader;
    @BindView
    LinearLayout mLinearPromocodeLayout;
    @BindView
    RadioGroup mRadioGroupVisa;
    @BindView
    LinearLayout mLinPaymentAddCard;
    @BindView
    RadioButton mRadioCreditDebitCard;
    @BindView
    TextView mSecureCheckOutTextOrderTotalPrice;
    @BindView
    TextView mGiftVoucherHeader;
    @BindView
    TextView mTextVisaCheckout;
    @BindView
    TextView mTxtGiftCardNoError;
    @BindView
    RelativeLayout mRlFreeShiping;
    @BindView
    EditText mEditPromoCodeNo,
            mEditPromoCodePin;
    @BindView
    TextView mTxtPromoCodeNoError,
            mTxtPromoCodePinError;
    @BindView
    ImageView mResetCardNo;
    @BindView
    LinearLayout mLinearGiftVoucherLayout;
    @BindView
    EditText mEditGiftCardCode,
            mEditGiftCardPin;

    private String[] cachedPromoCode;

    private String discountAmount2;

    /**
     * Index of the product currently being edited (shipping / billing address).
     */
    int selectedProductIndex;

    // ── UI Text Views ─────────────────────────────────────────────────────
    private TextView titleView, actionTextView;
    /**
     * This collects the hint texts of card fields that failed validation.
     */
    private List<String> cardErrorFields;


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addShipping_SpinnerTextAddress:
                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                // While the label list is empty, a please-wait toast is shown instead of opening
                // an empty spinner.
                if (this.locationLabels.size() > 0) {
                    this.mCustomeSpinnerAddress.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.cb_use_as_billing_address:
                // This runs before either branch, so other products' flags are cleared even when
                // the box is being unchecked.
                this.clearOtherBillingFlags(this.selectedProductIndex);
                if (this.mCbUseAsBillingAddress.isChecked()) {
                    // The selected cart product itself is stored as the billing address model.
                    // Unchecking stores null instead.
                    AppPreference.getInstance()
                            .setCheckoutBillingAddressModel(this.cartProducts.get(this.selectedProductIndex));
                } else {
                    AppPreference.getInstance().setCheckoutBillingAddressModel(null);
                }
                break;

            case R.id.reset_giftcard:
                String giftCardMsg = getResources().getString(R.string.remove_giftcard);
                AlertDialogHelper.createConfirmDialog(this, getResources().getString(R.string.alert), giftCardMsg, new MyCartActivity.ConfirmAction() {
                    @Override
                    public void onConfirm() {
                        try {
                            removeGiftCard();
                            findViewById(R.id.layout_billing_payment_info).setVisibility(View.VISIBLE);
                            // The billing layout is hidden when the stored payment type equals the
                            // payment helper's type name, ignoring case.
                            if (AppPreference.getInstance().getPaymentType()
                                    .equalsIgnoreCase(dataManager.paymentHelper().getPaymentTypeName())) {
                                mLinearBillingLayout.setVisibility(View.GONE);
                            } else {
                                mLinearBillingLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            AppLog.logException(e);
                        }
                    }
                }).show();
                break;


            case R.id.privacy_policy:
                new PrivacyPolicyDialog(activity).show();
                break;

            case R.id.cb_use_this_gift_message:
                // Checking the box with an empty message is undone. The error is then shown on the
                // message field.
                if (this.mCbUseThisGiftMessage.isChecked() && this.mAddGiftMsgEdtMessage.getText().length() == 0) {
                    this.mCbUseThisGiftMessage.setChecked(false);
                    this.mAddGiftMsgEdtMessage.requestFocus();
                    this.mAddGiftMsgEdtMessage.setError(
                            this.getResources().getString(R.string.alert_gift_message)
                    );
                } else if (this.mCbUseThisGiftMessage.isChecked()) {
                    // The message applies to all products. It is stored, and the text moves into
                    // the read-only label while the editor is hidden.
                    AppPreference.getInstance()
                            .setCheckoutGiftMessageForAll(this.mAddGiftMsgEdtMessage.getText().toString());
                    this.mAddGiftMsg_txtMessageAll.setText(this.mAddGiftMsgEdtMessage.getText());
                    this.mAddGiftMsg_txtMessageAll.setVisibility(View.VISIBLE);
                    this.mAddGiftMsgEdtMessage.setVisibility(View.GONE);
                    this.applyCardMessage();
                } else {
                    AppPreference.getInstance().setCheckoutGiftMessageForAll("");
                    // The label text is copied back into the editor before the label is cleared.
                    // Clearing first would lose the message.
                    this.mAddGiftMsgEdtMessage.setText(this.mAddGiftMsg_txtMessageAll.getText());
                    this.mAddGiftMsg_txtMessageAll.setVisibility(View.GONE);
                    this.mAddGiftMsgEdtMessage.setVisibility(View.VISIBLE);
                    this.mAddGiftMsg_txtMessageAll.setText("");
                    this.applyCardMessage();
                }
                break;

            case R.id.tab_shipping:
                showStep(0);
                break;


            case R.id.gift_voucher_header:
                // The header shows '+' when collapsed and '-' when expanded. The flag is flipped
                // after the branch.
                if (giftVoucherExpanded) {
                    mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '+'));
                    mLinearGiftVoucherLayout.setVisibility(View.GONE);
                    mGiftcardApplied.setVisibility(View.GONE);
                } else {

                    mGiftVoucherHeader.setText(getString(R.string.gift_card_saving_pass_voucher_heading, '-'));
                    mLinearGiftVoucherLayout.setVisibility(View.VISIBLE);
                    // A stored gift card shows the applied row in place of the entry form.
                    if (AppPreference.getInstance().getCheckoutGiftCard() != null) {
                        mLinearGiftVoucherLayout.setVisibility(View.GONE);
                        mGiftcardApplied.setVisibility(View.VISIBLE);
                    } else {
                        mLinearGiftVoucherLayout.setVisibility(View.VISIBLE);
                        mGiftcardApplied.setVisibility(View.GONE);
                    }
                }
                giftVoucherExpanded = !giftVoucherExpanded;
                break;
            case R.id.text_giftcard_apply:
                // The network check runs first and && short-circuits. While offline,
                // validateGiftCard is never reached, so no field errors appear.
                if (isNetworkConnected() && validateGiftCard()) {
                    // The balance check only starts once the session callback begins. The code and
                    // PIN are read and trimmed at that moment, not at click time.
                    checkSession(true, "payment", new BeginCallback() {
                        @Override
                        public void onBegin() {
                            checkGiftCardBalance(mEditGiftCardCode.getText().toString().trim(),
                                    mEditGiftCardPin.getText().toString().trim());
                        }

                        @Override
                        public void onException(Exception ex) {
                            CallbackErrors.reportError(this, ex);
                        }
                    });
                }
                break;


            case R.id.text_promocode_apply:
                // Here the order is reversed compared with the gift card apply. Promo fields are
                // validated, and their errors shown, even when offline.
                if (validatePromoCode() && isNetworkConnected()) {
                    startExpressPayment(
                            String.valueOf(mEditPromoCodeNo.getText()),
                            String.valueOf(mEditPromoCodePin.getText())
                    );

                    // Previous promo errors are cleared only after the request has been started.
                    mTxtPromoCodeNoError.setVisibility(View.GONE);
                    mTxtPromoCodePinError.setVisibility(View.GONE);
                    mEditPromoCodeNo.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_grey));
                    mEditPromoCodePin.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_bottom_grey));
                }
                break;

            case R.id.promocode_header:
                // billingFlagPending works as the expanded flag for the promo section. When it is
                // true, this click collapses the section. The flag is flipped after the branch.
                if (billingFlagPending) {

                    mPromocodeHeader.setText(getString(R.string.have_promo_code, "+"));

                    // A non-blank cachedPromoCode2 means a promo is applied. In that case the
                    // applied row is toggled instead of the entry form.
                    if (cachedPromoCode2.trim().length() > 0) {
                        mPromocodeApplied.setVisibility(View.GONE);
                    } else {
                        mLinearPromocodeLayout.setVisibility(View.GONE);
                    }

                } else {
                    mPromocodeHeader.setText(getString(R.string.have_promo_code, "-"));

                    if (cachedPromoCode2.trim().length() > 0) {
                        mPromocodeApplied.setVisibility(View.VISIBLE);
                    } else {
                        mLinearPromocodeLayout.setVisibility(View.VISIBLE);
                        mEditPromoCodeNo.requestFocus();
                    }
                }
                billingFlagPending = !billingFlagPending;
                break;

            case R.id.reset_cardno:
                // This clears the number, restores the hint, hides the reset icon, and opens the
                // keyboard for re-entry.
                mAddPaymentCardNumber.setText("");
                mAddPaymentCardNumber.requestFocus();
                mAddPaymentCardNumber.setHint(R.string.card_no);
                mResetCardNo.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(activity);
                break;


            case R.id.suggestion_text:
                Intent intent = new Intent(this, GiftMessageOcassionActivity.class);
                startActivityForResult(intent, AppConstants.giftMessageRequestCode);
                break;

            case R.id.secureCheckOutButtonSubmitOrder:
                // The step is saved only when the whole checkout form passes validation.
                if (validateCheckoutForm()) {
                    saveCheckoutStep();
                }
                break;

            case R.id.txt_change_address:
            case R.id.shipping_manage_address:
                Intent intent1 = new Intent(this.activity, ShippingAddressActvity.class);
                intent1.putExtra(AppConstants.fromImportKey, "checkout");
                intent1.putExtra(ShippingAddressActvity.POSITION_KEY, "" + this.selectedProductIndex);
                intent1.putExtra(
                        ShippingAddressActvity.PRODUCT_SKU_KEY,
                        "" + this.cartProducts.get(this.selectedProductIndex).getProductSKU()
                );
                intent1.putExtra(
                        ShippingAddressActvity.CATENTARY_ID_KEY,
                        "" + this.cartProducts.get(this.selectedProductIndex).getCatentryId()
                );
                intent1.putExtra(
                        ShippingAddressActvity.PRODUCT_MODEL_KEY,
                        this.cartProducts.get(this.selectedProductIndex)
                );
                // The result for this screen comes back with request code 10113. The position is
                // sent as a string.
                this.startActivityForResult(intent1, 10113);
                break;

            case R.id.ivInfo:
                // The current visibility of the panel decides the direction, not a stored flag.
                // The content description is updated so accessibility text matches the icon.
                if (mRlFreeShiping.getVisibility() == View.VISIBLE) {
                    mIvInfo.setContentDescription(getString(R.string.content_description_more_info));
                    mIvInfo.setImageResource(R.drawable.open_pass_pdp);
                    ViewHeightAnimator.collapse(mRlFreeShiping, true);
                } else {
                    mIvInfo.setContentDescription(getString(R.string.content_description_close));
                    mIvInfo.setImageResource(R.drawable.close_pass_pdp);
                    ViewHeightAnimator.expand(mRlFreeShiping, true);
                }
                break;

            case R.id.edit_card_month:
                mSpinnerPaymentCardMonth.performClick();
                break;

            case R.id.edit_card_year:
                mSpinnerPaymentCardYear.performClick();
                break;
            case R.id.productdetail_location:

                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                if (this.locationLabels.size() > 0) {
                    this.mCustomeSpinnerLocation.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;
            case R.id.billing_productdetail_location:

                setLocationListVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity);
                if (this.locationLabels.size() > 0) {
                    this.mBillingProductdetailSpinnerlocationType.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.shpping_continue:
                submitCheckout();
                break;

            case R.id.submitPayPalLayout:
                String amountStr = mSecureCheckOutTextOrderTotalPrice.getText().toString().replace("$", "");
                // This is the free-order path. The payment section must be hidden and the total
                // must parse to zero, e.g. "$0.00" becomes "0.00" and then 0.0. In that case the
                // payment type is cleared and the step is saved without any payment call.
                if ((findViewById(R.id.layout_billing_payment_info).getVisibility() == View.GONE) && (Double.parseDouble(amountStr) == 0.0)) {
                    if (validateCheckoutForm()) {
                        AppPreference.getInstance().setPaymentType("");
                        saveCheckoutStep();
                    }

                } else if (!mSecureCheckOutTextOrderTotalPrice.getText().toString().equals("$0.00")) {
                    validatePaymentAndSubmit();
                } else {
                    showAlert(getResources().getString(R.string.alert_paypal_message));

                }
                break;

            case R.id.serviceChagreInfo:
                // The dialog closes on an outside touch. Checkout step 2 is recorded right after
                // it is shown.
                Dialog serviceDialog = new ChargeInfoDialog(activity, "S");
                serviceDialog.setCanceledOnTouchOutside(true);
                serviceDialog.show();
                handleCheckoutStep(2);
                break;

            case R.id.shippingChagreInfo:
                Dialog shippingDialog = new ChargeInfoDialog(activity, "SH");
                shippingDialog.setCanceledOnTouchOutside(true);
                shippingDialog.show();
                handleCheckoutStep(3);
                break;

            case R.id.textViewTermConditionsId:
                new TermsAndPrivacyDialog(this, "Terms and Conditions").show();
                break;
            case R.id.text_visa_checkout:
                // This is the same '+'/'-' toggle as the other section headers, here showing or
                // hiding the Visa radio group.
                if (visaCheckoutExpanded) {
                    mTextVisaCheckout.setText(getString(R.string.visa_checkout, "+"));
                    mRadioGroupVisa.setVisibility(View.GONE);
                } else {
                    mTextVisaCheckout.setText(getString(R.string.visa_checkout, "-"));
                    mRadioGroupVisa.setVisibility(View.VISIBLE);
                }
                visaCheckoutExpanded = !visaCheckoutExpanded;
                break;
            case R.id.addBillingAddress_TxtCountry:
                // This is the same empty-list guard as the location spinners, applied to the
                // country list.
                if (this.countryModels.size() > 0) {
                    this.mBillingAddressSpinnerCountry.performClick();
                } else {
                    ToastUtils.showText(
                            this.activity,
                            this.getResources().getString(R.string.alert_please_wait)
                    );
                }
                break;

            case R.id.terms_of_use:
                new TermsOfUseDialog(activity, AppConstants.termsOfUseTitle).show();
                break;

            case R.id.passport_cross:
                AppPreference.getInstance().setIaPassportInCart(false);
                // Dropping the passport clears the cart flag, resets the passport helper, and then
                // clears the payment session.
                dataManager.passportHelper().reset();
                clearPaymentSession();
                break;
        }
    }


    protected void addNonMembershipItems() {
        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getWritableDatabase());
        for (int i = 0, n = cartProducts.size(); i < n; ++i) {
            // Products whose type is "MEM", in any case, are skipped. Every other product is saved
            // through the DAO.
            if (!cartProducts.get(i).getProdType().equalsIgnoreCase("MEM")) {
                dao.save(cartProducts.get(i));
            }
        }
    }



    public void submitCreditCardPayment() {
        if (mRadioCreditDebitCard.isChecked()) {
            if (validatePaymentFields()) {
                submitPayment();
            }
        }
    }

    @Override
    public void onFailure(Object response) {
        loadingDialog.dismiss();
        // In live mode a failed lookup shows the invalid gift card toast, reveals the error text,
        // and turns the code field's underline red.
        if (ApiConfig.Flags.isLive) {
            ToastUtils.showText(activity, getResources().getString(R.string.toast_gift_card_invalid));
            mTxtGiftCardNoError.setVisibility(View.VISIBLE);
            mEditGiftCardCode.setBackground(activity.getResources().getDrawable(R.drawable.bg_white_bottom_red));
        } else {
            GiftCard model1 = new GiftCard();
            model1.setCardNumber("1111111111111111111");
            model1.setSecurityCode("1111");
            model1.setCurrentBalance("100.0");
            applyGiftCard(model1);
        }
    }

    public void onCardNumberEntered(String enteredCardNumber) {
        // The dialog is dismissed before validation. onLoadData runs whether or not the card was
        // accepted.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        validateCardAndProceed(enteredCardNumber);
        onLoadData();
    }


    @Override
    protected void initSignInLink() {
        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login with both guest-option flags set. The result comes back
                // with request code 10116.
                if (AppPreference.getInstance().isGuestUser()) {
                    Intent intent = new Intent(
                            NewSecureCheckoutActivity.this.activity,
                            LoginRegisterActivity.class
                    );
                    intent.putExtra(AppConstants.showGuestOptionKey, true);
                    intent.putExtra(AppConstants.showGuestOptionFromCheckoutKey, true);
                    startActivityForResult(intent, 10116);
                } else {
                    onSignedInActionClicked();
                }
            }
        });
    }


    protected void validateCardAndProceed(String enteredCardNumber) {
        // The check is on the cardNumberDigits field, not on the entered number. Empty or
        // "invalid" (any case) leads to the unsupported-card toast.
        if (!this.cardNumberDigits.isEmpty() && !this.cardNumberDigits.equalsIgnoreCase("invalid")) {
            CreditCard model = new CreditCard();
            model.setCardNumber(enteredCardNumber);
            this.saveCardDetails(model, enteredCardNumber);
        } else {
            ToastUtils.showResource(activity, R.string.alert_cardtype_not_supported);
        }
    }


    @Override
    public void onOrderNumberReceived(String orderNumber) {
        // The order number is kept as the session id and as the deep link before the gift card is
        // processed.
        checkoutSessionId = orderNumber;
        ((BerriesApp) getApplication()).setDeepLink(orderNumber);
        processGiftCard();
    }

    /**
     * The field's hint text is what gets added, so the error list names fields by their hints.
     */
    public void addRequiredHint(EditText reqValidator) {
        cardErrorFields.add(reqValidator.getHint().toString());
    }

    public void showRetryToast() {
        Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
    }

    /**
     * This appends to the same list as addRequiredHint, in the same way.
     */
    public void addErrorHint(EditText reqValidator) {
        cardErrorFields.add(reqValidator.getHint().toString());
    }


    public void validatePaymentAndSubmit() {
        savePaymentEmail(mAddBillingAddress_edtEmail.getText().toString());
        if (mRadioCreditDebitCard.isChecked()) {
            // When the add-card form is visible, the new-card path runs without the CVV check. The
            // CVV is checked only for an already saved card.
            if (mLinPaymentAddCard.getVisibility() == View.VISIBLE) {
                dataManager.paymentHelper().onCreditCardPayment();
            } else {
                cardCvv = mCvvText.getText().toString();
                // A CVV needs at least 3 characters. For example, "12" gets the invalid-CVV error
                // and "" gets the enter-CVV error. A failed check only sets the field error; the
                // steps below still run.
                if (StringUtils2.isNullOrEmpty(cardCvv) || (cardCvv.length() <= 2)) {
                    mCvvText.requestFocus();
                    if (cardCvv.length() > 0) {
                        mCvvText.setError(getResources().getString(R.string.invalid_cvv));
                    } else {
                        mCvvText.setError(getResources().getString(R.string.enter_cvv));
                    }
                } else {
                    dataManager.paymentHelper().onCreditCardPayment();
                }
            }
        } else {
            dataManager.paymentHelper().onOtherPayment();
        }
        handleCheckoutStep(6);
        // While the shipping charge is still undetermined, an alert is shown and the default card
        // is selected. Payment setup does not start. Otherwise setup starts only when online.
        if (this.isShippingChargeTbd()) {
            this.showAlert(this.getResources().getString(R.string.alert_valid_address));
            this.selectDefaultCard();
        } else if (this.isNetworkConnected()) {
            this.startPaymentSetup();
        }
    }

    @Override
    public void onTaxLoaded(Object response) {
        try {
            // The response must be a String. Any other type throws, is caught and logged, and the
            // totals stay unchanged.
            discountAmount2 = (String) response;
            // Tax is updated before totals, and both are updated before the items are saved and
            // availability requests are built.
            updateTaxPrice(false);
            updateTotals(true);
            addNonMembershipItems();
            buildAvailabilityRequests();
        } catch (Exception e) {
            AppLog.logException(e);
        }

    }


}
