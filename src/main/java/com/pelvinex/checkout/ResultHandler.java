package com.pelvinex.checkout;

/**
 * Told when the checkout page reports that its result is ready.
 */
interface ResultHandler {
    void onResult();
}
