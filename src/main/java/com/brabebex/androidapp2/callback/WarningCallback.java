/*
 * Three outcomes: a success message, a warning message, or a ServiceException with the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface WarningCallback {
    void onSuccess(String message);
    void onWarning(String message);
    void onError(ServiceException exception, Object response);
}
