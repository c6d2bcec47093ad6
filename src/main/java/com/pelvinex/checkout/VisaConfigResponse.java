package com.pelvinex.checkout;

/**
 * Carries the answer of a {@link VisaConfigRequest} back to the checkout page.
 */
interface VisaConfigResponse {
    void sendResponse(Object response);
}
