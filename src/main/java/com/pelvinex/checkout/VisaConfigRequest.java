package com.pelvinex.checkout;

/**
 * A request of the checkout page that the merchant answers (registered per name in the profile's
 * or the purchase info's config request map).
 */
interface VisaConfigRequest {
    void handleConfigRequest(Object payload, VisaConfigResponse response);
}
