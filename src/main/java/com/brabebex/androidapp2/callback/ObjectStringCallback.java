/*
 * Success pairs an Object with a string; failure gives only a ServiceException.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface ObjectStringCallback {
    void onSuccess(Object object, String strValue);
    void onFailure(ServiceException exception);
}
