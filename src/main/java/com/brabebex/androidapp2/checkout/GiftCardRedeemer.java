package com.brabebex.androidapp2.checkout;

import android.text.TextUtils;

import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcAuthService;
import com.sharisberries.androidapp2.R;

/**
 * Pays an order with a gift card: the card's redeemed amount is authorized against the order
 * number just fetched (AddGiftCardEgcAuthService). When the amount due is more than the card
 * redeems, the rest is paid by card.
 */
public class GiftCardRedeemer {

    /**
     * Told how a redemption ended.
     */
    public interface GiftCardListener {
        /** The card covers the order. */
        void onGiftCardApplied(GiftCard giftCard);

        /** The card leaves an amount for the card payment. */
        void onBalanceCovered();

        void onGiftCardError(ServiceException exception, Object response);
    }

    private final OrderNumberFetcher orderNumberFetcher;

    public GiftCardRedeemer(OrderNumberFetcher orderNumberFetcher) {
        this.orderNumberFetcher = orderNumberFetcher;
    }

    /**
     * True when the amount due is more than the card redeems (25.00 redeemed of 40.00 due).
     */
    public boolean isPartialRedemption(GiftCard giftCard, String amountDue) {
        return StringUtils2.parseDouble(amountDue) > StringUtils2.parseDouble(giftCard.getRedemBalance());
    }

    public boolean exceedsRedeemBalance(GiftCard giftCard, String amountDue) {
        return isPartialRedemption(giftCard, amountDue);
    }

    /**
     * A user without a main address gets the recipient address of the cart as billing address, so
     * the order has one when the gift card alone pays.
     */
    public void resetBillingAddress() {
        AppPreference preference = AppPreference.getInstance();
        UserDetails details = preference.getUserDetails();
        if (!TextUtils.isEmpty(details.getAddressMainLineOne())) {
            return;
        }
        ProductCheckoutModel address = preference.getCheckoutBillingAddressModel();
        if (address == null) {
            address = preference.getSelectedProduct();
        }
        details.setAddressMainLineOne(address.getAddressOne());
        details.setAddressMainLinetwo(address.getAddressTwo());
        details.setAddressMainCity(address.getCity());
        details.setAddressMainState(address.getState());
        details.setAddressMainZipCode(address.getDeliverZipCode());
        details.setAddressMainCountryCode(address.getCountryCode());
        preference.setUserDetails(details);
    }

    public void useDefaultAddress() {
        resetBillingAddress();
    }

    /**
     * Authorizes the card's redeemed amount. On success the authorized card (with the redeemed and
     * current balances of the card given) goes to onGiftCardApplied, or, when it does not cover
     * amountDue, the card given takes the authorization (code, amount, reference) and the listener
     * is told to continue with the card payment.
     */
    public void redeem(final GiftCard giftCard, final RootBaseActivity activity, final String amountDue, final GiftCardListener listener) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
        String orderNumber = orderNumberFetcher.getOrderNumber();
        String amount = StringUtils2.formatAmount(giftCard.getRedemBalance());
        new AddGiftCardEgcAuthService(orderNumber, "", giftCard.getCardNumber(), giftCard.getSecurityCode(), orderNumber,
                orderNumber, amount, CheckoutConstant.divisionNumber, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                dialog.dismiss();
                GiftCard redeemed = (GiftCard) response;
                redeemed.setRedemBalance(giftCard.getRedemBalance());
                redeemed.setCurrentBalance(giftCard.getCurrentBalance());
                if (isPartialRedemption(redeemed, amountDue)) {
                    giftCard.setAuthCode(redeemed.getAuthCode());
                    giftCard.setTransactionAmount(redeemed.getTransactionAmount());
                    giftCard.setTxRefNum(redeemed.getTxRefNum());
                    listener.onBalanceCovered();
                } else {
                    listener.onGiftCardApplied(redeemed);
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object errorObj) {
                dialog.dismiss();
                if (exception == null) {
                    exception = new ServiceException(200L, "Invalid response from server. Please try again later.");
                }
                if (errorObj != null && errorObj.toString().length() > 0) {
                    exception.setErrorMessage(errorObj.toString());
                }
                activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));
                listener.onGiftCardError(exception, errorObj);
            }
        }).execute();
    }
}
