/*
 * Untyped outcome hook: an Object on success, or a ServiceException with the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface GenericCallback {
    void onSuccess(Object response);
    void onError(ServiceException exception, Object response);
}
