/*
 * One String value on success, or a ServiceException plus the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface StringCallback {
    void onString(String value);
    void onError(ServiceException exception, Object response);
}
