package com.pelvinex.checkout;

import org.json.JSONObject;

/**
 * Result of a checkout as reported by the checkout page: its status name (e.g. payment.success,
 * payment.cancel, payment.error, payment.failure), the call id and the encrypted payment data
 * with its key.
 */
public final class VisaPaymentSummary {

    private final JSONObject json;

    VisaPaymentSummary(JSONObject json) {
        this.json = json;
    }

    public String getStatusName() {
        return this.json.optString("statusName");
    }

    public String getCallId() {
        return this.json.optString("callId");
    }

    public String getEncKey() {
        return this.json.optString("encKey");
    }

    public String getEncPaymentData() {
        return this.json.optString("encPaymentData");
    }
}
