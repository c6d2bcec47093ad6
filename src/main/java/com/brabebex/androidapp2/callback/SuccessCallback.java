/*
 * Success yields an Object value; errors yield a ServiceException and the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface SuccessCallback {
    void onSuccess(Object value);
    void onError(ServiceException exception, Object response);
}
