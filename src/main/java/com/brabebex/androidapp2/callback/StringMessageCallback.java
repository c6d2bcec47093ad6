/*
 * A message string through onMessage; failures through onMessageFailure with a ServiceException
 * and the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

public interface StringMessageCallback {
    void onMessage(String message);
    void onMessageFailure(ServiceException exception, Object response);
}
