/*
 * Success delivers a message string; errors deliver a ServiceException with the raw response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface SuccessMessageCallback {
    void onSuccessMessage(String message);
    void onSuccessMessageError(ServiceException exception, Object response);
}
