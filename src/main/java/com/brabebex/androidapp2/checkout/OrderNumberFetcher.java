package com.brabebex.androidapp2.checkout;

import app.core2.AppLog;

import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.order.GetOrderNumber;

import org.json.JSONObject;

/**
 * Fetches the next order number before a checkout is paid and reports it through
 * OrderNumberListener.
 */
public class OrderNumberFetcher {

    public interface OrderNumberListener {

        void onOrderNumberReceived(String orderNumber);

        void onOrderNumberFailed(ServiceException exception, Object response);
    }

    private String orderNumber = "";

    /**
     * The order number last fetched (empty before the first), which the gift card redemption
     * authorizes against.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * The reply is the raw JSON of GetNextOrderNumber; its orderNumber under
     * esbSaltaServiceResponse.getNextOrderNumberResponse.getNextOrderNumberResult is passed on. A
     * reply without one fails like a service error.
     */
    public void fetchOrderNumber(final RootBaseActivity activity, final OrderNumberListener listener) {

        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        dialog.show();

        new GetOrderNumber(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                dialog.dismiss();
                String number = "";
                try {
                    number = new JSONObject(String.valueOf(response)).getJSONObject("esbSaltaServiceResponse")
                            .getJSONObject("getNextOrderNumberResponse").getJSONObject("getNextOrderNumberResult")
                            .optString("orderNumber");
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                if (number.isEmpty()) {
                    handleOnFailure(new ServiceException(200L, "Invalid response from server. Please try again later."), response);
                } else {
                    orderNumber = number;
                    listener.onOrderNumberReceived(number);
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object response) {

                dialog.dismiss();
                if (exception == null) {
                    exception = new ServiceException(200L, "Invalid response from server. Please try again later.");
                }
                activity.handleException(exception, activity);
                listener.onOrderNumberFailed(exception, response);
            }
        }).execute();
    }
}
