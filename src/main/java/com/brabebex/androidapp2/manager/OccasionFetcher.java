package com.brabebex.androidapp2.manager;

import app.account.OccasionService;

import com.brabebex.androidapp2.callback.SuccessCallback;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;

/**
 * Loads the occasions with their suggested gift messages (OccasionService) for a screen that
 * listens with a SuccessCallback.
 */
public class OccasionFetcher {

    public void fetchOccasions(final SuccessCallback callback) {
        OccasionService.companion.fetchOccasions(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                callback.onSuccess(response);
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object errorObj) {
                callback.onError(exception, errorObj);
            }
        });
    }
}
