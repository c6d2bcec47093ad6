/*
 * Carries the payment steps of checkout and of the saved-card list. The chosen payment type is a
 * two-letter code kept in AppPreference: the use methods set it and the is checks read it, and
 * wallet details, the selected card and the default card numbers are stored there as well. Most
 * requests create and show a LoadingDialog held in the shared progressDialog field, dismiss it in
 * both callbacks and cancel the call when the dialog is cancelled. Card deletion needs
 * confirmDeleteCard first, because it stores the screen and the callback that later steps read.
 * PayPal session values stay on the instance between calls.
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;

import app.account.AccountService;
import app.account.WalletService;
import app.addressbook.model.ShippingAddressResponse;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;
import retrofit2.Call;

import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.PaymentMethodsListActivity;
import com.brabebex.androidapp2.activity.SecureCheckOutActivity;
import com.brabebex.androidapp2.callback.DetailsCallback;
import com.brabebex.androidapp2.callback.MessageCallback;
import com.brabebex.androidapp2.callback.RetryCallback;
import com.brabebex.androidapp2.callback.StringMessageCallback;
import com.brabebex.androidapp2.callback.TripleStringCallback;
import com.brabebex.androidapp2.callback.TwoStringCallback;
import com.brabebex.androidapp2.utils.CardType;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.paypal.GetExpressCheckoutResponse;
import com.cyvavia.bean.paypal.PaypalBillToAddressResponse;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.masterpass.UpdateShoppingCartMP;
import com.cyvavia.service.paypal.GetExpressCheckoutService;
import com.cyvavia.service.paypal.SetExpressCheckoutService;
import com.cyvavia.service.paypal.UpdatePayPalService;
import com.cyvavia.service.paypal.VoidPayPalService;
import com.sharisberries.androidapp2.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps state across calls: the screen and callback for a deletion, the card used
 * after a billing update, the PayPal session values, and one progressDialog that each
 * dialog-showing request replaces with its own.
 */
public class PaymentFlowHelper
{

    /**
     * Set only by the two updateBillingAddressWithZip methods before their request, so that
     * saveBillingAddress can pass this card's number to handleCardToken once the update succeeds.
     */
    private CreditCard selectedCard;
    /**
     * Set only by confirmDeleteCard; deleteCard and finishWithoutCard read it, so
     * confirmDeleteCard must run before either of them.
     */
    private PaymentMethodsListActivity activity;
    /**
     * Each request that shows a dialog replaces this field, and that request's callbacks dismiss
     * the dialog through it. addCard creates one only when none exists, and addPaymentCard
     * dismisses it without creating one, so a dialog must already exist before addPaymentCard
     * runs.
     */
    protected LoadingDialog progressDialog;
    /**
     * PayPal session values: written by the setters and by their PayPal-named aliases further
     * down, and blanked by clearVisaCheckoutAddress and by resetPaypalFlow.
     */
    private String sessionId, sessionStatus, paymentMethodId, transactionId;
    /**
     * Set by confirmDeleteCard. deleteCard reports success through onSecondValue with the
     * card-deleted text, and a rejected request through onFirstValue with the general error text.
     */
    private TwoStringCallback callback;

    /**
     * Leaves the card list with no card: the stored selected card is cleared, and the screen
     * finishes with RESULT_OK and empty card extras, so the caller still receives a result even
     * though nothing was chosen. DeleteCardAuthCallback calls this for a guest user.
     */
    final void finishWithoutCard()
    {
         AppPreference.getInstance().setSelectedCard(null);

         Intent intent = new Intent();
         // Both extras are empty strings rather than absent, so the caller reads "" for both keys.
         intent.putExtra("key_card_no", "");
         intent.putExtra("key_card_demo_no", "");
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
    }

    /**
     * Runs from DeleteCardAction.onBegin, which the session check triggers. The wallet entry is
     * deleted by its wallet id, not by its card number; the card number is only used afterwards to
     * clear a matching default card.
     */
    final void deleteCard(final CreditCard card)
    {

            progressDialog = new LoadingDialog(activity);
            progressDialog.show();
            final Call cancelable = WalletService.INSTANCE.deleteCard(card.getWalletId(), new ServiceCallback()
            {


                @Override
                public void handleOnSuccess(Object responseData)
                {


                    try
                    {

                        // The body is parsed from its text form. Only statusCode "200" (case
                        // ignored) with no "error" key counts as deleted. A body with statusCode
                        // "200" that also carries "error", one with statusCode "500", or one with
                        // no statusCode at all (optString gives "") all go to the error branch.
                        JSONObject jsonObject = new JSONObject(responseData.toString());
                        String statusCode = jsonObject.optString("statusCode");
                        if (statusCode.equalsIgnoreCase("200") && !jsonObject.has("error"))
                        {
                            progressDialog.dismiss();
                            // Runs before the callback, so the stored default card no longer names
                            // the deleted card when the list screen reacts.
                            clearDefaultCardIfMatches(card.getCardNumber());
                            callback.onSecondValue(activity.getResources().getString(com.sharisberries.androidapp2.R.string.alert_card_deleted));
                        }
                        else
                        {
                            progressDialog.dismiss();

                            // A rejected request only reports the error text; the default card
                            // preferences stay as they were.
                            callback.onFirstValue(activity.getResources().getString(com.sharisberries.androidapp2.R.string.alert_error));
                        }

                    }
                    catch (Exception e)
                    {
                        AppLog.logException(e);
                    }
                }

                @Override
                public void handleOnFailure(ServiceException exception, Object errorResponse)
                {

                    progressDialog.dismiss();

                    // When the server sent an error body, its text becomes the exception's message
                    // before it is shown. If setting it fails, the original message is kept.
                    if (errorResponse != null)
                    {
                        try
                        {
                            exception.setErrorMessage(String.valueOf(errorResponse));

                        }
                        catch (Exception e)
                        {
                        }
                    }

                    activity.handleException(exception, activity);
                    activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
                }
            });
            // The dialog was already shown before the request started; cancelling it cancels the
            // request through the returned call.
            progressDialog.setOnCancelListener(dialog -> cancelable.cancel());


    }


    /**
     * Entry point of deletion: it stores the screen and the result callback that later steps read,
     * then shows a confirm dialog. When the user confirms, the dialog's DeleteCardAuthCallback
     * either runs the delete or, for a guest, calls finishWithoutCard.
     */
    public void confirmDeleteCard(PaymentMethodsListActivity activity, final CreditCard card, TwoStringCallback callback)
    {
        this.activity = activity;
        this.callback  = callback;
        activity.createConfirmDialog(activity, activity.getResources().getString(com.sharisberries.androidapp2.R.string.delete_card), activity.getResources().getString(com.sharisberries.androidapp2.R.string.sign_out_msg),
                new DeleteCardAuthCallback(this, activity, card)).show();
    }

    /**
     * Prepares the dialog that addPaymentCard dismisses later; a dialog left by an earlier request
     * is reused instead of replaced.
     */
    public void addCard(AddPaymentMethodActivity activity, String cardNumber, String cardHolderName, String cardType,
                        String year, String month, String cvv, String zipCode)
    {
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(activity);
        }

        String systemId = AppPreference.getInstance().getStringPref("key_system_id");
        addCardWithUserDetails(activity, systemId, cardNumber, cardHolderName, cardType, year, month, cvv, zipCode);
    }


    private void addCardWithUserDetails(AddPaymentMethodActivity activity, String systemId, String cardNumber, String cardHolderName, String cardType,
                                        String year, String month, String cvv, String zipCode)
    {

        // The stored user details supply the id (getIdPK) under which addPaymentCard files the
        // card.
        UserDetails userDetails = AppPreference.getInstance().getUserDetails();
        addPaymentCard(activity, cardHolderName, cardType, cardNumber, year, month, userDetails, cvv, zipCode);
    }


    /**
     * Switches to card payment: wallet details are reset when a stored billing address has a first
     * line, but the false argument keeps the selected card; then "CD" is stored.
     */
    public void useCreditDebit()
    {
        resetCheckoutDetails(false);
        AppPreference.getInstance().setPaymentType(getCreditDebitType());
    }

    /**
     * Used when a non-card method is chosen: wallet details, and with them the selected card, are
     * reset, and both default card preferences are then blanked.
     */
    private void clearDefaultCard()
    {
        resetCheckoutDetails(true);
        AppPreference preference = AppPreference.getInstance();
        // These preferences are blanked even when resetCheckoutDetails skipped its reset.
        preference.saveString("key_default_card_no", "");
        preference.saveString("key_default_card_display_no", "");
    }

    /**
     * Stores the wallet details and makes the card inside them the selected card.
     */
    public void applyVisaCheckout(VisaCheckoutDetails visaDetails)
    {
        AppPreference.getInstance().setVisaCheckoutDetails(visaDetails);
        AppPreference.getInstance().setSelectedCard(visaDetails.getCreditCard());
    }

    /**
     * Performs the same two stores as applyVisaCheckout.
     */
    public void restoreVisaCheckout(VisaCheckoutDetails visaDetails)
    {
        AppPreference.getInstance().setVisaCheckoutDetails(visaDetails);
        AppPreference.getInstance().setSelectedCard(visaDetails.getCreditCard());
    }

    /**
     * As with the other non-card choices, the default card is cleared before "AP" is stored.
     */
    public void useApplePay()
    {
        clearDefaultCard();
        AppPreference.getInstance().setPaymentType(getApplePayType());
    }

    public void useVisaCheckout()
    {
        clearDefaultCard();
        AppPreference.getInstance().setPaymentType(getVisaCheckoutType());
    }

    /**
     * Acts only while "PP" is the stored payment type: the stored details get an empty PayPal
     * bill-to address and the four session fields become empty strings. checkoutId is left as it
     * is, whereas resetPaypalFlow clears it too.
     */
    public void clearVisaCheckoutAddress()
    {
        if (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getPayPalType()))
        {
            VisaCheckoutDetails currentValue = AppPreference.getInstance().getVisaCheckoutDetails();
            // The rest of the stored wallet details is kept; only the bill-to address becomes
            // empty.
            currentValue.setPaypalBillToAddress(new PaypalBillToAddressResponse());
            AppPreference.getInstance().setVisaCheckoutDetails(currentValue);

            setPaymentMethodId("");
            setSessionId("");
            setSessionStatus("");
            setTransactionId("");
        }
    }

    /**
     * Resets the stored wallet checkout details and, if asked, the selected card.
     */
    public void resetCheckoutDetails(boolean clearCard)
    {
        // If the user has not set any value need not reset the data.
        VisaCheckoutDetails visaCheckoutDetails = AppPreference.getInstance().getVisaCheckoutDetails();
        // The reset needs stored details whose billing address has a non-empty first line. With no
        // stored details, or with a blank first line, nothing changes even when clearCard is true,
        // so the selected card also stays.
        if (visaCheckoutDetails != null && visaCheckoutDetails.getUserBillingAddress() != null && !StringUtils2.isEmpty(visaCheckoutDetails.getUserBillingAddress().getAddress1()))
        {
            AppPreference.getInstance().setVisaCheckoutDetails(new VisaCheckoutDetails());
            if (clearCard)
            {
                AppPreference.getInstance().setSelectedCard(null);
            }
        }
    }


    /**
     * The comparison is exact and case-sensitive against the stored default number. On a match the
     * refresh flag is set and both the default number and its display preference are blanked; any
     * other number leaves them untouched.
     */
    protected void clearDefaultCardIfMatches(String cardNumber)
    {
        AppPreference preference = AppPreference.getInstance();
        if (preference.getStringPref("key_default_card_no").equals(cardNumber))
        {
            preference.setRefreshScreen(true);
            preference.saveString("key_default_card_no", "");
            preference.saveString("key_default_card_display_no", "");
        }
    }

    /**
     * Only local storage changes here: the fields are written into the stored user details and
     * saved, with no network call. The screen then returns to the payment list when
     * shouldLoadPayments is false. Otherwise, if AddPaymentMethodActivity.isRefreshNeeded is set,
     * the card token of the selectedCard parameter (not the field) is handled; if not, the payment
     * methods are reloaded.
     */
    public void updateBillingAddress(AddPaymentMethodActivity activity, String fname, String lname, String company,
    								 String line1, String line2, String city, String state, String zip, String phone,
    								 String country, boolean shouldLoadPayments, CreditCard selectedCard)
    {
        UserDetails details = AppPreference.getInstance().getUserDetails();
        details.setDisplayName(company);
        details.setNameGivenNameOne(fname);
        details.setNameLastName(lname);
        details.setAddressMainLineOne(line1);
        details.setAddressMainLinetwo(line2);
        details.setAddressMainCity(city);
        details.setAddressMainState(state);
        details.setAddressMainZipCode(zip);
        details.setContactMethodMainReferenceNumber(phone);
        details.setAddressMainCountryCode(country);

        AppPreference.getInstance().setUserDetails(details);

        if (!shouldLoadPayments)
        {
            activity.returnToPaymentList();
        }
        else
        {
            // isRefreshNeeded is a static flag on AddPaymentMethodActivity, so every instance of
            // that screen shares its value.
            if (AddPaymentMethodActivity.isRefreshNeeded)
            {
                activity.handleCardToken(selectedCard.getCardNumber());
            }
            else
            {
                activity.loadPaymentMethods();
            }
        }
    }

    /**
     * Unlike the non-secure version, this always goes on with the checkout's payment once the
     * address is stored; shouldLoadPayments and selectedCard are not read.
     */
    public void updateBillingAddressSecure(NewSecureCheckoutActivity activity, String fname, String lname, String company,
                                           String line1, String line2, String city, String state, String zip, String phone,
                                           String country, boolean shouldLoadPayments, CreditCard selectedCard)
    {
        UserDetails details = AppPreference.getInstance().getUserDetails();
        details.setDisplayName(company);
        details.setNameGivenNameOne(fname);
        details.setNameLastName(lname);
        details.setAddressMainLineOne(line1);
        details.setAddressMainLinetwo(line2);
        details.setAddressMainCity(city);
        details.setAddressMainState(state);
        details.setAddressMainZipCode(zip);
        details.setContactMethodMainReferenceNumber(phone);
        details.setAddressMainCountryCode(country);

        AppPreference.getInstance().setUserDetails(details);
        activity.validatePaymentAndSubmit();
    }

    public void usePayPal()
    {
        clearDefaultCard();
        AppPreference.getInstance().setPaymentType(getPayPalType());
    }

    public void useMasterPass()
    {
        clearDefaultCard();
        AppPreference.getInstance().setPaymentType(getMasterPassType());
    }

    /**
     * Counts "VC" and "MP" only; PayPal and "AP" are not wallet checkouts here. The constant is
     * the receiver, so a null stored type gives false.
     */
    public boolean isWalletCheckout()
    {
        return (getVisaCheckoutType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType()) || getMasterPassType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType()));
    }

    /**
     * Same null handling as isWalletCheckout, for "MP" alone.
     */
    public boolean isMasterPassCheckout()
    {
        return (getMasterPassType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType()));
    }


    /**
     * Zip and state are cleared before anything is shown. The given text replaces the exception's
     * message; if setting or showing it throws, the same text appears as a toast instead.
     */
    private void showAddPaymentError(ServiceException exception, AddPaymentMethodActivity activity, String errorMessage)
    {
        activity.clearZipAndState();
        try
        {
            exception.setErrorMessage(errorMessage);
            // handleException runs before showCheckoutError, and both see the replaced message.
            activity.handleException(exception, activity);
            activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
        }
        catch (Exception e)
        {
            ToastUtils.showToast(activity, errorMessage);
        }
    }

    /**
     * Same as showAddPaymentError but for the secure checkout: the payment fields are cleared, and
     * resetBillingState runs on both the normal path and the toast path.
     */
    private void showSecureCheckoutError(ServiceException exception, NewSecureCheckoutActivity activity, String errorMessage)
    {
        activity.clearPaymentFields();
        try
        {
            exception.setErrorMessage(errorMessage);
            activity.handleException(exception, activity);
            activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
            activity.resetBillingState();
        }
        catch (Exception e)
        {
            ToastUtils.showToast(activity, errorMessage);
            activity.resetBillingState();
        }
    }

    /**
     * Shared success step of the card-screen address requests. countryCode overrides whatever
     * country the mapped details carry before they are stored. shouldLoadPayments true (the add
     * path) also updates the profile. shouldLoadCards chooses between returning to the list and
     * loading, and the token branch reads the selectedCard field, which only the
     * updateBillingAddressWithZip methods set.
     */
    private void saveBillingAddress(UserDetails billingDetails, String countryCode, AddPaymentMethodActivity activity,
            boolean shouldLoadPayments, boolean shouldLoadCards)
    {

        billingDetails.setAddressMainCountryCode(countryCode);
        AppPreference.getInstance().setUserDetails(billingDetails);

        AppLog.logMessage(billingDetails.getAddressMainState());

        if (shouldLoadPayments)
        {
            activity.updateAppboyProfile(billingDetails);
        }

        if (!shouldLoadCards)
        {
            activity.returnToPaymentList();
        }
        else
        {
            if (AddPaymentMethodActivity.isRefreshNeeded)
            {
                activity.handleCardToken(selectedCard.getCardNumber());
            }
            else
            {
                activity.loadPaymentMethods();
            }
        }
    }

    /**
     * shouldLoadCards is not read here; this always goes on with the checkout's payment.
     */
    private void saveBillingAddressSecure(UserDetails billingDetails, String countryCode, NewSecureCheckoutActivity activity,
            boolean shouldLoadPayments, boolean shouldLoadCards)
    {

        // The caller's country replaces the mapped one before storing, as in saveBillingAddress.
        billingDetails.setAddressMainCountryCode(countryCode);
        AppPreference.getInstance().setUserDetails(billingDetails);

        AppLog.logMessage(billingDetails.getAddressMainState());

        if (shouldLoadPayments)
        {
            activity.updateAppboyProfile(billingDetails);
        }

        activity.validatePaymentAndSubmit();
    }

    /**
     * Creates an address-book entry from the name, company, address lines, city, state, country
     * and zip. On success the mapped entry becomes the stored user details through
     * saveBillingAddress.
     */
    public void addBillingAddress(AddPaymentMethodActivity activity, UserDetails userDetails, String fname, String lname,
            String company, String line1, String line2, String city, String state, String country, String zip, String phone, String title, String dob, boolean shouldLoadCards)
    {

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        final Call cancelable = AccountService.INSTANCE
                .addABEntry(fname, lname, company, line1, line2, city, state, country, zip, new ServiceCallback()
                {
                    @Override
                    public void handleOnFailure(ServiceException exception, Object errorResponse)
                    {

                        progressDialog.dismiss();

                        // A fixed add-failed text is shown rather than the server's message, and
                        // the zip and state fields are cleared.
                        showAddPaymentError(exception, activity, activity.getResources()
                                .getString(com.sharisberries.androidapp2.R.string.add_billing_address_failed));
                    }

                    @Override
                    public void handleOnSuccess(Object responseData)
                    {
                        progressDialog.dismiss();

                        // A null response only dismisses the dialog; nothing is stored and the
                        // screen stays where it is.
                        if (responseData != null)
                        {
                            ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) responseData;
                            UserDetails billingDetails = ShippingAddressMapper.INSTANCE.toUserDetails(addressBookEntryResponse);

                            // true marks the add path, so the profile is updated too.
                            saveBillingAddress(billingDetails, country, activity, true, shouldLoadCards);
                        }
                    }
                });
        // Cancelling the dialog cancels the address-book request; this dialog stays cancellable,
        // unlike the dialogs of the PayPal requests.
        progressDialog.setOnCancelListener(dialog -> cancelable.cancel());
    }

    /**
     * Same request as addBillingAddress; failures use the secure error path, and success ends in
     * validatePaymentAndSubmit.
     */
    public void addBillingAddressSecure(NewSecureCheckoutActivity activity, UserDetails userDetails, String fname, String lname,
                                        String company, String line1, String line2, String city, String state, String country, String zip, String phone, String title,
                                        String dob, boolean shouldLoadCards)
    {

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        final Call cancelable = AccountService.INSTANCE
                .addABEntry(fname, lname, company, line1, line2, city, state, country, zip, new ServiceCallback()
                {
                    @Override
                    public void handleOnFailure(ServiceException exception, Object errorResponse)
                    {

                        progressDialog.dismiss();

                        showSecureCheckoutError(exception, activity, activity.getResources()
                                .getString(com.sharisberries.androidapp2.R.string.add_billing_address_failed));
                    }

                    @Override
                    public void handleOnSuccess(Object responseData)
                    {
                        progressDialog.dismiss();

                        if (responseData != null)
                        {
                            ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) responseData;
                            UserDetails billingDetails = ShippingAddressMapper.INSTANCE.toUserDetails(addressBookEntryResponse);

                            saveBillingAddressSecure(billingDetails, country, activity, true, shouldLoadCards);
                        }
                    }
                });
        progressDialog.setOnCancelListener(dialog -> cancelable.cancel());
    }

    /**
     * Returns a one-element filter array that caps input length: 4 for "amex" or "AX" in any case,
     * 3 for anything else. For example, "Amex" gives 4 and "visa" gives 3. A null type throws
     * NullPointerException.
     */
    public InputFilter[] getCardLengthFilter(String visaType)
    {
        int filterMaxLength = 3;
        if (visaType.equalsIgnoreCase("amex") || visaType.equalsIgnoreCase("AX"))
        {
            filterMaxLength = 4;
        }
        return new InputFilter[]{new InputFilter.LengthFilter(filterMaxLength)};
    }

    /**
     * Each brand is matched against two CardType codes, case ignored, in the order visa, amex,
     * mastercard, discover, and then the single PayPal code. An unmatched type returns 0, which is
     * never a valid Android resource id, so callers must check for it before use.
     */
    public int getCardIconResource(String cardType)
    {

        if (cardType.equalsIgnoreCase(CardType.VISA.getCode()) || cardType.equalsIgnoreCase(CardType.VISA_CARD_TYPE.getCode()))
        {
            return com.sharisberries.androidapp2.R.drawable.icons_apple_pay_visa;
        }
        else if (cardType.equalsIgnoreCase(CardType.AMEX.getCode()) || cardType.equalsIgnoreCase(CardType.AMEX_CARD_TYPE.getCode()))
        {
            return com.sharisberries.androidapp2.R.drawable.icon_amex_half_padding;
        }
        else if (cardType.equalsIgnoreCase(CardType.MASTER_CARD.getCode()) || cardType.equalsIgnoreCase(CardType.MASTERCARD_TYPE.getCode()))
        {
            return com.sharisberries.androidapp2.R.drawable.icon_mastercard_half_padding;
        }
        else if (cardType.equalsIgnoreCase(CardType.DISCOVER.getCode()) || cardType.equalsIgnoreCase(CardType.DISCOVER_CARD_TYPE.getCode()))
        {
            return com.sharisberries.androidapp2.R.drawable.ic_dis;
        }
        else if (cardType.equalsIgnoreCase(CardType.PAYPAL_TYPE.getCode()))
        {
            return com.sharisberries.androidapp2.R.drawable.payment_paypal;
        }
        return 0;
    }

    /**
     * Plain accessors for the session fields; the PayPal-named methods near the end read and write
     * the same fields.
     */
    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getSessionStatus()
    {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus)
    {
        this.sessionStatus = sessionStatus;
    }

    public String getPaymentMethodId()
    {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId)
    {
        this.paymentMethodId = paymentMethodId;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    /**
     * Updates the address-book entry named by userDetails.getAddressBookEntryId() with the given
     * address. selectedCard is saved to the field first, because the success path reaches
     * saveBillingAddress, whose refresh branch reads the field.
     */
    public void updateBillingAddressWithZip(AddPaymentMethodActivity activity, UserDetails userDetails, String fname, String lname,
            String company, String line1, String line2, String city, String state, String country, String zip, String phone, String title, String dob, String suffix,
            boolean isCartDependent, boolean shouldLoadCards, boolean shouldLoadPayments, CreditCard selectedCard)
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        this.selectedCard = selectedCard;
        final Call cancelable = AccountService.INSTANCE
                .updateABEntry(fname, lname, company, line1, line2, city, state, country, userDetails.getAddressBookEntryId(), zip, new ServiceCallback()
                {
                    @Override
                    public void handleOnFailure(ServiceException exception, Object errorResponse)
                    {
                        progressDialog.dismiss();

                        // A failure body whose trimmed text equals "Invalid Zipcode" in any case,
                        // for example " invalid zipcode ", shows only the zip toast and clears no
                        // fields. Any other failure, including a null body, goes through
                        // showAddPaymentError.
                        if (errorResponse != null && errorResponse.toString().trim().equalsIgnoreCase("Invalid Zipcode"))
                        {
                            ToastUtils.showToast(activity, activity.getResources().getString(com.sharisberries.androidapp2.R.string.alert_enter_valid_zipcode));
                        }
                        else
                        {
                            showAddPaymentError(exception, activity,
                                    activity.getResources().getString(com.sharisberries.androidapp2.R.string.update_billing_address_failed));
                        }
                    }

                    @Override
                    public void handleOnSuccess(Object responseData)
                    {
                        progressDialog.dismiss();

                        // The response is expected to be a ShippingAddressResponse; the mapper
                        // turns it into the user details that saveBillingAddress stores.
                        ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) responseData;
                        UserDetails billingDetails = ShippingAddressMapper.INSTANCE.toUserDetails(addressBookEntryResponse);

                        // false marks the update path, so the profile is not updated.
                        saveBillingAddress(billingDetails, country, activity, false, shouldLoadCards);

                    }
                });
        progressDialog.setOnCancelListener(dialog -> cancelable.cancel());
    }

    /**
     * Same as updateBillingAddressWithZip, but errors clear the payment fields and success always
     * goes on with the checkout's payment.
     */
    public void updateBillingAddressWithZipSecure(NewSecureCheckoutActivity activity, UserDetails userDetails, String fname,
                                                  String lname, String company, String line1, String line2, String city, String state, String country, String zip, String phone, String title, String dob, String suffix,
                                                  boolean isCartDependent, boolean shouldLoadCards, boolean shouldLoadPayments, CreditCard selectedCard)
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        this.selectedCard = selectedCard;
        final Call cancelable = AccountService.INSTANCE
                .updateABEntry(fname, lname, company, line1, line2, city, state, country, userDetails.getAddressBookEntryId(), zip, new ServiceCallback()
                {
                    @Override
                    public void handleOnFailure(ServiceException exception, Object errorResponse)
                    {
                        progressDialog.dismiss();

                        // Same zip special case as the non-secure version; other failures clear
                        // the payment fields through showSecureCheckoutError.
                        if (errorResponse != null && errorResponse.toString().trim().equalsIgnoreCase("Invalid Zipcode"))
                        {
                            ToastUtils.showToast(activity, activity.getResources().getString(com.sharisberries.androidapp2.R.string.alert_enter_valid_zipcode));
                        }
                        else
                        {
                            showSecureCheckoutError(exception, activity,
                                    activity.getResources().getString(com.sharisberries.androidapp2.R.string.update_billing_address_failed));
                        }
                    }

                    @Override
                    public void handleOnSuccess(Object responseData)
                    {
                        progressDialog.dismiss();

                        // A null response only closes the dialog.
                        if (responseData != null)
                        {
                            ShippingAddressResponse addressBookEntryResponse = (ShippingAddressResponse) responseData;
                            UserDetails billingDetails = ShippingAddressMapper.INSTANCE.toUserDetails(addressBookEntryResponse);

                            saveBillingAddressSecure(billingDetails, country, activity, false, shouldLoadCards);
                        }

                    }
                });
        progressDialog.setOnCancelListener(dialog -> cancelable.cancel());
    }

    /**
     * Adds the card to the wallet under the stored user's id. The dialog dismissed here is neither
     * created nor shown by this method, so addCard or an earlier request must have set
     * progressDialog.
     */
    public void addPaymentCard(AddPaymentMethodActivity activity, String cardName, String cardType,
                               String cardNumber, String year, String month, UserDetails userDetails, String cvv, String zipCode)
    {

        // The expiry is month + "/" + the year from its third character on: month "05" with year
        // "2027" gives "05/27". A year shorter than two characters makes substring throw before
        // any request is sent.
        final Call cancelable = WalletService.INSTANCE
                .addCard(cardName, cardType, cardNumber, month + "/" + year.substring(2, year.length()), userDetails.getIdPK(), "", zipCode, cvv, new ServiceCallback()
                {
                    @Override
                    public void handleOnSuccess(Object responseData)
                    {

                        progressDialog.dismiss();

                        CreditCard creditCard = (CreditCard) responseData;

                        // The server's card type moves to cardTypeCode and the caller's cardType
                        // takes its place, so the card keeps both forms.
                        creditCard.setCardTypeCode(creditCard.getCardType());

                        creditCard.setCardType(cardType);

                        // The full entered number is passed alongside the stored card.
                        activity.finishWithCard(creditCard, cardNumber);
                    }

                    @Override
                    public void handleOnFailure(ServiceException exception, Object errorResponse)
                    {

                        progressDialog.dismiss();
                        try
                        {
                            // Any non-null error body is shown as the duplicate-wallet message,
                            // whatever it contains; with no body, the exception's own message is
                            // shown. handleException runs afterwards in both cases, even if
                            // showing the error failed.
                            if (errorResponse != null)
                            {
                                exception.setErrorMessage("Wallet cannot have duplicates");
                                activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
                            }
                            else
                            {
                                activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
                            }
                        }
                        catch (Exception e)
                        {
                            AppLog.logException(e);
                        }

                        activity.handleException(exception, activity);
                    }
                });
        progressDialog.setOnCancelListener(dialog -> cancelable.cancel());
    }

    /**
     * The two-letter payment type codes that the use methods store and the is checks compare, case
     * ignored.
     */
    public String getApplePayType()
    {
        return "AP";
    }

    public String getCreditDebitType()
    {
        return "CD";
    }

    public String getMasterPassType()
    {
        return "MP";
    }

    public String getPayPalType()
    {
        return "PP";
    }

    public String getVisaCheckoutType()
    {
        return "VC";
    }

    /**
     * True for "AP" or "PP". The stored type is the receiver here, so it must not be null.
     */
    public boolean isApplePayOrPayPal()
    {

        return (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getApplePayType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getPayPalType()));
    }

    /**
     * True for any of the four non-card codes; "CD" and any other value give false.
     */
    public boolean isNonCardCheckout()
    {

        return (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getApplePayType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getPayPalType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getVisaCheckoutType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getMasterPassType()));
    }

    /**
     * Tests the same four codes as isNonCardCheckout in another order, so the two always agree.
     */
    public boolean isNonCardCheckoutAny()
    {

        return (AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getApplePayType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getVisaCheckoutType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getMasterPassType()) ||
                AppPreference.getInstance().getPaymentType().equalsIgnoreCase(getPayPalType()));
    }

    /**
     * Fetches the PayPal express checkout details for the new secure checkout screen, using the
     * token, code and order number.
     */
    public void startPayPalCheckout(NewSecureCheckoutActivity activity, String payPalToken, String payPalCode,
                                    String orderNumber, DetailsCallback callback, int requestCode)
    {

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();

        // Set after show(); back presses and outside touches cannot cancel the dialog, so the
        // cancel listener runs only if code cancels it.
        progressDialog.setCancelable(false);

        final GetExpressCheckoutService getExpressCheckoutService = new GetExpressCheckoutService(payPalToken, payPalCode, orderNumber, new ServiceCallback()
        {

            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
                progressDialog.dismiss();

                // The callback gets the raw error body together with requestCode, so the caller
                // can tell which request failed.
                callback.onErrorWithCode(exception, errorResponse, requestCode);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();

                GetExpressCheckoutResponse response = (GetExpressCheckoutResponse) responseData;

                // A new details object holding only the PayPal bill-to address replaces the stored
                // wallet details, dropping any earlier ones.
                VisaCheckoutDetails currentValue = new VisaCheckoutDetails();
                currentValue.setPaypalBillToAddress(response.getPaypalBillToAddress());
                AppPreference.getInstance().setVisaCheckoutDetails(currentValue);

                // The session values go to the callback with requestCode; this helper's own
                // session fields are not written here.
                callback.onSuccessDetails(requestCode, response.getPaymentMethodID(), response.getSessionID(),
                        response.getSessionStatus(), response.getTransactionID());
            }
        });

        getExpressCheckoutService.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {

                getExpressCheckoutService.cancel();
            }
        });

    }

    /**
     * Same steps as startPayPalCheckout, for the SecureCheckOutActivity screen.
     */
    public void startPayPalCheckoutSecure(SecureCheckOutActivity activity, String payPalToken, String payPalCode,
                                          String orderNumber, DetailsCallback callback, int requestCode)
    {

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();

        progressDialog.setCancelable(false);

        final GetExpressCheckoutService getExpressCheckoutService = new GetExpressCheckoutService(payPalToken, payPalCode, orderNumber, new ServiceCallback()
        {

            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
                progressDialog.dismiss();

                callback.onErrorWithCode(exception, errorResponse, requestCode);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();

                GetExpressCheckoutResponse response = (GetExpressCheckoutResponse) responseData;

                VisaCheckoutDetails currentValue = new VisaCheckoutDetails();
                currentValue.setPaypalBillToAddress(response.getPaypalBillToAddress());
                AppPreference.getInstance().setVisaCheckoutDetails(currentValue);

                callback.onSuccessDetails(requestCode, response.getPaymentMethodID(), response.getSessionID(),
                        response.getSessionStatus(), response.getTransactionID());
            }
        });

        getExpressCheckoutService.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {

                getExpressCheckoutService.cancel();
            }
        });

    }

    /**
     * With a null activity nothing happens and the callback is never called. Otherwise a
     * non-cancellable dialog covers the request that opens an express checkout session for the
     * given totals and cart token.
     */
    public void startExpressCheckout(final SecureCheckOutActivity activity, final String currencySymbol, final String shippingTotal, final String orderTotal, String compCode, final String shoppingCartToken, final TripleStringCallback callback)
    {
        if (activity != null)
        {
            progressDialog = new LoadingDialog(activity);
            progressDialog.show();

            progressDialog.setCancelable(false);

            final SetExpressCheckoutService expressCheckoutService = new SetExpressCheckoutService(currencySymbol, shippingTotal, orderTotal, compCode, shoppingCartToken, new ServiceCallback()
            {

                @Override
                public void handleOnFailure(ServiceException exception, Object errorResponse)
                {
                    progressDialog.dismiss();
                    callback.onFailure(exception, errorResponse);
                }

                @Override
                public void handleOnSuccess(Object responseData)
                {
                    progressDialog.dismiss();
                    JSONObject responseObject;
                    try
                    {
                        // The success body must be a String holding JSON with sessionID,
                        // sessionURL and processPaymentURL. If parsing fails or a key is missing,
                        // the JSONException is only printed, and the callback gets neither success
                        // nor failure.
                        responseObject = new JSONObject((String) responseData);
                        String sessionId = responseObject.getString("sessionID");
                        String sessionUrl = responseObject.getString("sessionURL");
                        String processUrl = responseObject.getString("processPaymentURL");
                        callback.onSuccess(sessionId, sessionUrl, processUrl);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            expressCheckoutService.execute();

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    expressCheckoutService.cancel();

                }
            });
        }

    }


    /**
     * Sends the cart to UpdateShoppingCartMP under orderToken; the callback receives the
     * OAuthToken inside the response's ShoppingCartResponse object. If that object or the token is
     * missing, the exception is only printed and no callback runs.
     */
    public void updateShoppingCart(final SecureCheckOutActivity activity, final String orderToken, final HashMap<Integer, ProductCheckoutModel> hashMap, final MessageCallback callback)
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        // As in the PayPal requests, the user cannot dismiss this dialog, so it stays up until a
        // callback closes it.
        progressDialog.setCancelable(false);
        final UpdateShoppingCartMP updateShoppingCart = new UpdateShoppingCartMP(orderToken, hashMap, new ServiceCallback()
        {
            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
                progressDialog.dismiss();
                callback.onMessageError(exception, errorResponse);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();
                JSONObject responseObject;
                try
                {
                    responseObject = new JSONObject(responseData.toString());
                    JSONObject shoppingCartObject = responseObject.getJSONObject("ShoppingCartResponse");
                    String oAuthToken = shoppingCartObject.getString("OAuthToken");
                    callback.onMessageReceived(oAuthToken);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        });
        updateShoppingCart.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                updateShoppingCart.cancel();

            }
        });
    }

    /**
     * Passes the session values on to UpdatePayPalService. The success body, cast to String, goes
     * to onMessage, and failures go to onMessageFailure.
     */
    public void updatePayPal(final SecureCheckOutActivity activity, String sessionId, String transactionId,
                             String paymentMethodId, String paypalEmail, String sessionStatus, String shippingId, String billingId, final StringMessageCallback callback)
    {

        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setCancelable(false);
        final UpdatePayPalService updatePaypal = new UpdatePayPalService(sessionId, transactionId, paymentMethodId, paypalEmail, sessionStatus, shippingId, billingId, new ServiceCallback()
        {
            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
               progressDialog.dismiss();
                callback.onMessageFailure(exception, errorResponse);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();
                callback.onMessage((String) responseData);
            }
        });

        updatePaypal.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                updatePaypal.cancel();

            }
        });
    }

    /**
     * Voids the PayPal transaction for the given country. After the dialog closes, success calls
     * onRetry with no data and failure calls onRetryError.
     */
    public void voidPayPal(final NewSecureCheckoutActivity activity, String transactionId, String countryCode, final RetryCallback callback)
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setCancelable(false);
        final VoidPayPalService voidPaypal = new VoidPayPalService(transactionId, countryCode, new ServiceCallback()
        {
            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
                progressDialog.dismiss();
                callback.onRetryError(exception, errorResponse);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();
                callback.onRetry();
            }
        });

        voidPaypal.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                voidPaypal.cancel();

            }
        });
    }

    /**
     * Same as voidPayPal, for the SecureCheckOutActivity screen.
     */
    public void voidPayPalSecure(final SecureCheckOutActivity activity, String transactionId, String countryCode, final RetryCallback callback)
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        progressDialog.setCancelable(false);
        final VoidPayPalService voidPaypal = new VoidPayPalService(transactionId, countryCode, new ServiceCallback()
        {
            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse)
            {
              progressDialog.dismiss();
                callback.onRetryError(exception, errorResponse);
            }

            @Override
            public void handleOnSuccess(Object responseData)
            {
                progressDialog.dismiss();
                callback.onRetry();
            }
        });

        voidPaypal.execute();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                voidPaypal.cancel();

            }
        });
    }

    // The members below serve the checkout screens through AppServices (getPaymentFlow,
    // getPaymentManager). The PayPal express session keeps its token in sessionId, the payer id in
    // paymentMethodId and the PayPal transaction id in transactionId; checkoutId holds the payment
    // page the session returned.
    private String checkoutId;

    /**
     * These getters only rename the codes above: getAndroidPayType gives "AP", getVisaType gives
     * "VC", getCreditCardType gives "CD", and getPaypalType, getWalletPaymentType and
     * getPaypalPaymentType all give "PP".
     */
    public String getPaypalType()
    {
        return getPayPalType();
    }

    public String getAndroidPayType()
    {
        return getApplePayType();
    }

    public String getVisaType()
    {
        return getVisaCheckoutType();
    }

    public String getCreditCardType()
    {
        return getCreditDebitType();
    }

    public String getWalletPaymentType()
    {
        return getPayPalType();
    }

    public String getPaypalPaymentType()
    {
        return getPayPalType();
    }

    /**
     * The payment type of a Google Pay wallet in the secure checkout.
     */
    public String getPaymentMethod()
    {
        return PaymentSettings.GOOGLE_PAY;
    }

    /**
     * The payment type of an order paid by gift card alone.
     */
    public String getGiftCardType()
    {
        return "GC";
    }

    /**
     * True when a method other than a card pays (Android Pay, PayPal, Visa Checkout, MasterPass).
     */
    public boolean hasAlternatePayment()
    {
        return isNonCardCheckout();
    }

    /**
     * True when PayPal pays, which still collects what a gift card leaves open.
     */
    public boolean requiresExpressPayment()
    {
        // Compares "PP" with the stored type, with the constant as receiver, so a null type gives
        // false.
        return getPayPalType().equalsIgnoreCase(AppPreference.getInstance().getPaymentType());
    }

    /**
     * True when a payment type is already stored for the checkout.
     */
    public boolean isPaymentPreselected()
    {
        return !StringUtils2.isEmpty(AppPreference.getInstance().getPaymentType());
    }

    /**
     * Payment-method discounts and stored promo codes are re-sent from the session for a signed-in
     * user ("key_is_login" is "1").
     */
    public boolean isPaymentDiscountEnabled()
    {
        // Only the value "1" counts; the constant is the receiver, so a null preference gives
        // false.
        return "1".equalsIgnoreCase(AppPreference.getInstance().getStringPref("key_is_login"));
    }

    /**
     * A signed-in user's stored wallet billing address is the first source of the billing zip.
     */
    public boolean hasWalletBillingAddress()
    {
        // Same test as isPaymentDiscountEnabled.
        return "1".equalsIgnoreCase(AppPreference.getInstance().getStringPref("key_is_login"));
    }

    /**
     * Clears an express or wallet payment type: the card pays (the card type is stored).
     */
    public void clearPaymentType()
    {
        // Unlike useCreditDebit, this does not reset wallet details; only the type changes to
        // "CD".
        AppPreference.getInstance().setPaymentType(getCreditDebitType());
    }

    /**
     * The select methods delegate to the use methods, so the same resets apply: selectPaypal, for
     * example, blanks the default card preferences before storing "PP".
     */
    public void selectCreditCard()
    {
        useCreditDebit();
    }

    public void selectPaypal()
    {
        usePayPal();
    }

    public void selectVisa()
    {
        useVisaCheckout();
    }

    public void selectMasterPass()
    {
        useMasterPass();
    }

    /**
     * setCheckoutToken and setPaymentReference both write sessionId, so the later call wins.
     * getPaypalToken, getMerchantId and getPaymentToken all read it back, turning null into "".
     */
    public void setCheckoutToken(String token)
    {
        setSessionId(token);
    }

    public void setPaymentReference(String token)
    {
        setSessionId(token);
    }

    public String getPaypalToken()
    {
        return sessionId == null ? "" : sessionId;
    }

    public String getMerchantId()
    {
        return getPaypalToken();
    }

    public String getPaymentToken()
    {
        return getPaypalToken();
    }

    /**
     * setPaymentDetails is another name for this setter; both feed getPaypalRedirectUrl and
     * getPaymentUrl.
     */
    public void setCheckoutId(String checkoutId)
    {
        this.checkoutId = checkoutId;
    }

    public void setPaymentDetails(String checkoutId)
    {
        setCheckoutId(checkoutId);
    }

    /**
     * The payment page of the current session, as the session request returned it; empty when
     * none.
     */
    public String getPaypalRedirectUrl()
    {
        return checkoutId == null ? "" : checkoutId;
    }

    public String getPaymentUrl()
    {
        return getPaypalRedirectUrl();
    }

    /**
     * Shares paymentMethodId with setPaymentMethodId, so either call overwrites the other;
     * getPaypalPayerId returns "" for null.
     */
    public void setPaypalVerifier(String payerId)
    {
        setPaymentMethodId(payerId);
    }

    public String getPaypalPayerId()
    {
        return paymentMethodId == null ? "" : paymentMethodId;
    }

    /**
     * Same field as setTransactionId; getPaypalTransactionId returns "" for null.
     */
    public void setPaypalTransactionId(String transactionId)
    {
        setTransactionId(transactionId);
    }

    public String getPaypalTransactionId()
    {
        return transactionId == null ? "" : transactionId;
    }

    /**
     * Forgets the PayPal session so that a later order cannot reuse it.
     */
    public void resetPaypalFlow()
    {
        // The fields become empty strings rather than null, and the getters above return "" either
        // way. Unlike clearVisaCheckoutAddress, this also clears checkoutId and leaves the stored
        // wallet details alone.
        setSessionId("");
        setSessionStatus("");
        setPaymentMethodId("");
        setTransactionId("");
        checkoutId = "";
    }

    public void resetPaymentState()
    {
        resetPaypalFlow();
    }

    /**
     * The remaining methods are other names for the requests above. Those taking a
     * SecureCheckOutActivity reach startExpressCheckout, startPayPalCheckoutSecure,
     * updateShoppingCart, updatePayPal and voidPayPalSecure. startPayment and voidPayment take a
     * NewSecureCheckoutActivity and reach startPayPalCheckout and voidPayPal.
     */
    public void setPaypalExpressCheckout(SecureCheckOutActivity activity, String currencySymbol, String shippingTotal, String orderTotal,
                                         String compCode, String shoppingCartToken, TripleStringCallback callback)
    {
        startExpressCheckout(activity, currencySymbol, shippingTotal, orderTotal, compCode, shoppingCartToken, callback);
    }

    public void getPaypalExpressDetails(SecureCheckOutActivity activity, String payPalToken, String payPalCode,
                                        String orderNumber, DetailsCallback callback, int requestCode)
    {
        startPayPalCheckoutSecure(activity, payPalToken, payPalCode, orderNumber, callback, requestCode);
    }

    public void startPayment(NewSecureCheckoutActivity activity, String payPalToken, String payPalCode,
                             String orderNumber, DetailsCallback callback, int requestCode)
    {
        startPayPalCheckout(activity, payPalToken, payPalCode, orderNumber, callback, requestCode);
    }

    public void requestMasterPassCheckout(SecureCheckOutActivity activity, String orderToken,
                                          HashMap<Integer, ProductCheckoutModel> hashMap, MessageCallback callback)
    {
        updateShoppingCart(activity, orderToken, hashMap, callback);
    }

    public void doPaypalExpressPayment(SecureCheckOutActivity activity, String sessionId, String transactionId, String paymentMethodId,
                                       String paypalEmail, String sessionStatus, String shippingId, String billingId, StringMessageCallback callback)
    {
        updatePayPal(activity, sessionId, transactionId, paymentMethodId, paypalEmail, sessionStatus, shippingId, billingId, callback);
    }

    public void cancelPaypalOrder(SecureCheckOutActivity activity, String transactionId, String countryCode, RetryCallback callback)
    {
        voidPayPalSecure(activity, transactionId, countryCode, callback);
    }

    public void voidPayment(NewSecureCheckoutActivity activity, String transactionId, String countryCode, RetryCallback callback)
    {
        voidPayPal(activity, transactionId, countryCode, callback);
    }
}
