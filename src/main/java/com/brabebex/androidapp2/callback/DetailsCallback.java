package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

/**
 * The PayPal express-checkout details arrive as strings; both paths pass back the caller's int
 * request code.
 */
public interface DetailsCallback {
    void onSuccessDetails(int requestCode, String paymentMethodId, String sessionId, String sessionStatus, String transactionId);
    void onErrorWithCode(ServiceException exception, Object response, int requestCode);
}
