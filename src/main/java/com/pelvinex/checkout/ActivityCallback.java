package com.pelvinex.checkout;

/**
 * Listener kept in the {@link CallbackRegistry} under a session key; the registry hands it the
 * value dispatched for that key (the checkout activity).
 */
interface ActivityCallback<T> {
    void onActivity(T param);
}
