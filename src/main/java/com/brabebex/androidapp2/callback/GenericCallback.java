package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

/**
 * The result arrives as an untyped Object; errors add the exception.
 */
public interface GenericCallback {
    void onResult(Object response);
    void onResultError(ServiceException exception, Object response);
}
