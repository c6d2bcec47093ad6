/*
 * Receives a service call's outcome: the parsed or raw response on success, or an exception plus
 * an error object on failure.
 */
package com.cyvavia.service;

public interface ServiceCallback {
    public void handleOnSuccess(Object response);

    public void handleOnFailure(ServiceException exception, Object errorObj);
}
