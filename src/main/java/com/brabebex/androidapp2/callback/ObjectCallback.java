/*
 * Success gives one Object; failure gives a ServiceException and the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface ObjectCallback {
    void onSuccess(Object object);
    void onError(ServiceException exception, Object response);
}
