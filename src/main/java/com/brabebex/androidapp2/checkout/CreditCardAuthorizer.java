/*
 * Builds and sends a credit-card authorization request for two checkout screens. Both methods show
 * a cancelable loading dialog and read the selected card and the user details from AppPreference.
 * The billing address comes from the wallet billing address when wallet checkout is active, and
 * from the user's main address otherwise. Everything is passed to AuthorizeCCService with an
 * anonymous callback. Only an AuthCC response reaches the caller's AuthCallback; any other success
 * response shows a toast. authorizeNewCheckout takes card type, expiry and name from its
 * parameters, while authorize reads them from the stored card and saves that card back with a
 * reformatted expiry.
 */
package com.brabebex.androidapp2.checkout;

import app.core.AppContext;
import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.SecureCheckOutActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.AuthCC;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.AuthorizeCCService;
import com.sharisberries.androidapp2.R;

public class CreditCardAuthorizer {


    /**
     * Receives the service response, which the callers invoke only after checking that it is an
     * AuthCC instance.
     */
    public interface AuthCallback {

        void onAuthorized(Object response);
    }

    /**
     * Keeps at most the first two characters, so "USA" becomes "US". Null, or a value of two
     * characters or fewer, is returned unchanged.
     */
    private String shortCountryCode(String countryCode) {

        if (countryCode != null && countryCode.length() > 2) {

            countryCode = countryCode.substring(0, 2);
        }

        return countryCode;
    }

    /**
     * Card type, expiry month and year, and name on card come from the arguments; the stored
     * selected card supplies only the card number. cardTypeCode must be non-null because its
     * length is read.
     */
    public void authorizeNewCheckout(final NewSecureCheckoutActivity activity, final AuthCallback callback, String validateSessionNumber, final String checkoutNumber,
                                     final String appName, String cardTypeCode, String cardExpiryMonth, String cardExpiryYear, String nameOnCard) {

        final LoadingDialog loadingDialog = new LoadingDialog(activity);

        // The dialog can be cancelled, but no cancel listener is attached, so cancelling only
        // hides it and the request and its callbacks still run.
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        CreditCard craditCard = AppPreference.getInstance().getSelectedCard();

        final UserDetails userDetails = AppPreference.getInstance().getUserDetails();

        // Defaults for the address fields. The wallet branch never sets address2, so it stays
        // empty there.
        String cardHolderName = "", street = "", address2 = "", city = "", state = "", country = "", zipCode = "", phonenumber = "";

        if (AppServices.getInstance(activity).getPaymentFlowHelper().isWalletCheckout()) {

            FullWalletBean visaAddress = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();

            // The wallet address keeps first and last name separately, so they are joined with one
            // space.
            cardHolderName = visaAddress.getName() + " " + visaAddress.getLname();
            street = visaAddress.getAddress1();
            city = visaAddress.getLocality();
            state = visaAddress.getAdmin_area();
            country = shortCountryCode(visaAddress.getCountry_name());
            zipCode = visaAddress.getZipCode();
            phonenumber = visaAddress.getPhoneNo();
        } else {

            cardHolderName = userDetails.getDisplayName();
            street = userDetails.getAddressMainLineOne();
            address2 = userDetails.getAddressMainLinetwo();
            city = userDetails.getAddressMainCity();
            state = userDetails.getAddressMainState();
            country = shortCountryCode(userDetails.getAddressMainCountryCode());
            zipCode = userDetails.getAddressMainZipCode();
            phonenumber = userDetails.getContactMethodMainReferenceNumber();

        }

        // This flow reads the payment email key, while authorize reads the user email key.
        String userEmail = AppPreference.getInstance().getStringPref("key_payment_email");

        // Codes of two characters or fewer are sent as they are; only longer ones are shortened
        // through StringUtils2.
        if (cardTypeCode.length() > 2) {
            cardTypeCode = StringUtils2.shortCardTypeCode(cardTypeCode);
        }

        // Month and year are joined with a slash, so month M and year Y become "M/Y" before
        // DateUtils formats the expiry.
        String cardExpiry = DateUtils.formatExpiry(cardExpiryMonth + "/" + cardExpiryYear);

        // The service takes these values by position, so the argument order must match its
        // constructor exactly.
        AuthorizeCCService service = new AuthorizeCCService(validateSessionNumber, craditCard.getCardNumber(), cardTypeCode,
                appName, nameOnCard, cardExpiry, checkoutNumber, cardHolderName, street, address2,
                city, state, country, zipCode, phonenumber, userEmail, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                // Dismissed before the response is checked, so the dialog closes on both the valid
                // and the invalid paths.
                loadingDialog.dismiss();

                boolean isProcessed = false;

                // A null response fails this check, so it ends in the toast below, the same as a
                // response of any other type.
                if (response != null) {

                    if (response instanceof AuthCC) {
                        isProcessed = true;
                    }
                }

                if (isProcessed) {

                    callback.onAuthorized(response);
                } else {

                    // The caller's callback is not invoked here, so the checkout does not move on.
                    ToastUtils.showToast(activity, "Invalid response from auth cc");
                }
            }

            @Override
            public void handleOnFailure(ServiceException aserviceException, Object data) {

                loadingDialog.dismiss();
                // When the failure data has text, it is shown in a dialog titled "Error" and the
                // activity's exception handling is skipped.
                if (data != null && data.toString().length() > 0) {
                    activity.showTitledDialog(data.toString(), "Error");
                } else {
                    try {

                        // The exception's own message is kept unless the failure data has text.
                        if (data != null && data.toString().length() > 0) {
                            aserviceException.setErrorMessage(data + "");
                        }
                    } catch (Exception e) {
                        AppLog.logException(e);

                    }
                    // handleException runs first, then showCheckoutError shows the error with the
                    // app name as title.
                    activity.handleException(aserviceException, activity);
                    activity.showCheckoutError(aserviceException, activity.getResources().getString(R.string.app_name));
                }
            }
        });

        // Starts the request; the callbacks above run only when it completes.
        service.execute();
    }
    /**
     * Unlike authorizeNewCheckout, every card field comes from the stored selected card, and the
     * app name comes from AppContext.
     */
    public void authorize(final SecureCheckOutActivity activity, final AuthCallback callback, String validateSessionNumber, final String checkoutNumber) {

        final LoadingDialog loadingDialog = new LoadingDialog(activity);

        loadingDialog.setCancelable(true);
        loadingDialog.show();
        CreditCard craditCard = AppPreference.getInstance().getSelectedCard();

        final UserDetails userDetails = AppPreference.getInstance().getUserDetails();

        String cardHolderName = "", street = "", address2 = "", city = "", state = "", country = "", zipCode = "", phonenumber = "";

        if (AppServices.getInstance(activity).getPaymentFlowHelper().isWalletCheckout()) {

            FullWalletBean visaAddress = AppPreference.getInstance().getVisaCheckoutDetails().getUserBillingAddress();

            cardHolderName = visaAddress.getName() + " " + visaAddress.getLname();
            street = visaAddress.getAddress1();
            city = visaAddress.getLocality();
            state = visaAddress.getAdmin_area();
            country = shortCountryCode(visaAddress.getCountry_name());
            zipCode = visaAddress.getZipCode();
            phonenumber = visaAddress.getPhoneNo();
        } else {

            cardHolderName = userDetails.getDisplayName();
            street = userDetails.getAddressMainLineOne();
            address2 = userDetails.getAddressMainLinetwo();
            city = userDetails.getAddressMainCity();
            state = userDetails.getAddressMainState();
            country = shortCountryCode(userDetails.getAddressMainCountryCode());
            zipCode = userDetails.getAddressMainZipCode();
            phonenumber = userDetails.getContactMethodMainReferenceNumber();

        }

        // The user email key, which differs from the payment email key used in
        // authorizeNewCheckout.
        String userEmail = AppPreference.getInstance().getStringPref("key_user_email");

        // The stored card's expiry date is rewritten in place through DateUtils.reformatDate.
        craditCard.setCardExpiryDate(DateUtils.reformatDate(craditCard.getCardExpiryDate()));

        // Saves the card with its rewritten expiry so that later reads of the selected card see
        // the new format.
        AppPreference.getInstance().setSelectedCard(craditCard);


        // The formatted expiry sent to the service is derived from the reformatted date, not the
        // original.
        String cardExpiry = DateUtils.formatExpiry(craditCard.getCardExpiryDate());

        AppLog.logMessage("after " + craditCard.getCardExpiryDate());

        AuthorizeCCService service = new AuthorizeCCService(validateSessionNumber, craditCard.getCardNumber(), craditCard.getCardTypeCode(),
                AppContext.getInstance().getAppName(), craditCard.getNameOnCard(), cardExpiry, checkoutNumber, cardHolderName, street, address2,
                city, state, country, zipCode, phonenumber, userEmail, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                loadingDialog.dismiss();

                boolean isProcessed = false;

                if (response != null) {

                    if (response instanceof AuthCC) {
                        isProcessed = true;
                    }
                }

                if (isProcessed) {

                    callback.onAuthorized(response);
                } else {

                    ToastUtils.showToast(activity, "Invalid response from auth cc");
                }
            }

            @Override
            public void handleOnFailure(ServiceException aserviceException, Object data) {

                loadingDialog.dismiss();
                // In this flow, failure text is shown as a toast rather than a titled dialog, and
                // exception handling is skipped.
                if (data != null && data.toString().length() > 0) {
                    ToastUtils.showToast(activity, data.toString());
                } else {
                    try {

                        if (data != null && data.toString().length() > 0) {
                            aserviceException.setErrorMessage(data + "");
                        }
                    } catch (Exception e) {
                        AppLog.logException(e);

                    }
                    // Runs when the failure data is null or empty, and passes the exception with
                    // its own message.
                    activity.handleException(aserviceException, activity);
                    activity.showCheckoutError(aserviceException, activity.getResources().getString(R.string.app_name));
                }
            }
        });

        service.execute();
    }
}
