/*
 * No-argument onStart, or onError carrying only a ServiceException.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface StartCallback {
    void onStart();
    void onError(ServiceException exception);
}
