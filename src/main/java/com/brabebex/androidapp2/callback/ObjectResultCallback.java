/*
 * Success gives an Object; failure gives only the ServiceException, with no response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface ObjectResultCallback {
    void onSuccess(Object value);
    void onError(ServiceException exception);
}
