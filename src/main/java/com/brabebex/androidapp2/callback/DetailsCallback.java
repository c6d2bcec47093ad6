package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

/**
 * Price, mrp and discount arrive as strings; the error path adds an int status code.
 */
public interface DetailsCallback {
    void onSuccessDetails(int quantity, String name, String price, String mrp, String discount);
    void onErrorWithCode(ServiceException exception, Object response, int statusCode);
}
