/*
 * A no-argument onRetry, or onRetryError with a ServiceException and the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface RetryCallback {
    void onRetry();
    void onRetryError(ServiceException exception, Object response);
}
