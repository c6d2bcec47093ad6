/*
 * Success delivers three strings in one call; failure gives a ServiceException and the response
 * object.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface TripleStringCallback {
    void onSuccess(String value1, String value2, String value3);
    void onFailure(ServiceException exception,Object response);
}
