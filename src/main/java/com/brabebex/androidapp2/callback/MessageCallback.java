/*
 * Returns a single message string, or a ServiceException with the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface MessageCallback {
    void onMessageReceived(String message);
    void onMessageError(ServiceException exception, Object response);
}
