/*
 * Collects one purchase through PurchaseInfoBuilder and serialises it with toJSON for the checkout
 * page. The total and currency are fixed in the builder's constructor. Every other value is
 * optional and stays null until its setter runs, or false for the shipping-address flag. build
 * copies the builder's values into an immutable PurchaseInfo, and toJSON passes each BigDecimal
 * through amount, which writes it without an exponent. Apart from the JSON values, the object
 * carries its own config request map, which starts out empty.
 */
package com.pelvinex.checkout;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * What is being paid for: the total and its currency plus the breakdown and texts sent to the
 * checkout page. Amounts go out as plain decimal strings.
 */
public final class PurchaseInfo {

    /**
     * Neither the total nor any other amount is checked or rounded here, so whatever scale the
     * caller's BigDecimal has is what the page receives.
     */
    private final BigDecimal total;
    private final String currency;
    private final BigDecimal shippingHandling;
    /**
     * This is a primitive, so unlike the amounts it is always sent, as false when
     * setShippingAddressRequired is never called.
     */
    private final boolean shippingAddressRequired;
    private final BigDecimal tax;
    private final BigDecimal discount;
    private final BigDecimal misc;
    private final String referenceCallId;
    private final BigDecimal giftWrap;
    private final String description;
    private final String reviewMessage;
    private final BigDecimal subTotal;
    private final String userReviewAction;
    /**
     * A new empty map is made for each purchase; getConfigRequestMap returns this same instance,
     * so callers add and read entries in place.
     */
    private final Map<String, VisaConfigRequest> configRequests = new HashMap<>();

    private PurchaseInfo(PurchaseInfoBuilder builder) {
        this.total = builder.total;
        this.currency = builder.currency;
        this.shippingHandling = builder.shippingHandling;
        this.shippingAddressRequired = builder.shippingAddressRequired;
        this.tax = builder.tax;
        this.discount = builder.discount;
        this.misc = builder.misc;
        this.referenceCallId = builder.referenceCallId;
        this.giftWrap = builder.giftWrap;
        this.description = builder.description;
        this.reviewMessage = builder.reviewMessage;
        this.subTotal = builder.subTotal;
        this.userReviewAction = builder.userReviewAction;
    }

    Map<String, VisaConfigRequest> getConfigRequestMap() {
        return this.configRequests;
    }

    /**
     * Unset amounts and texts are null here, and JSONObject.put drops a key whose value is null,
     * so the page sees only keys with non-null values plus the shipping flag, which is always
     * present.
     */
    JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // The total is sent as a string, not a number, so its trailing zeros survive: a total of
        // 19.90 goes out as "19.90".
        json.put("total", amount(this.total));
        json.put("currency", this.currency);
        json.put("shippingHandling", amount(this.shippingHandling));
        json.put("shippingAddressRequired", this.shippingAddressRequired);
        json.put("tax", amount(this.tax));
        json.put("discount", amount(this.discount));
        json.put("misc", amount(this.misc));
        json.put("referenceCallId", this.referenceCallId);
        json.put("giftWrap", amount(this.giftWrap));
        json.put("description", this.description);
        json.put("reviewMessage", this.reviewMessage);
        json.put("subTotal", amount(this.subTotal));
        json.put("userReviewAction", this.userReviewAction);
        return json;
    }

    /**
     * toPlainString never uses exponent notation: new BigDecimal("1E+3") gives "1000" where
     * toString would give "1E+3". A null amount stays null, so its key is dropped.
     */
    private static String amount(BigDecimal value) {
        return value != null ? value.toPlainString() : null;
    }

    public static final class PurchaseInfoBuilder {
        private final BigDecimal total;
        private final String currency;
        private BigDecimal shippingHandling;
        private boolean shippingAddressRequired;
        private BigDecimal tax;
        private BigDecimal discount;
        private BigDecimal misc;
        private String referenceCallId;
        private BigDecimal giftWrap;
        private String description;
        private String reviewMessage;
        private BigDecimal subTotal;
        private String userReviewAction;

        /**
         * Total and currency are not checked for null or range here; both are taken as given.
         */
        public PurchaseInfoBuilder(BigDecimal total, String currency) {
            this.total = total;
            this.currency = currency;
        }

        /**
         * Setters return this so calls chain. A later call to the same setter replaces the earlier
         * value, and passing null clears it.
         */
        public PurchaseInfoBuilder setShippingHandling(BigDecimal shippingHandling) {
            this.shippingHandling = shippingHandling;
            return this;
        }

        public PurchaseInfoBuilder setShippingAddressRequired(boolean shippingAddressRequired) {
            this.shippingAddressRequired = shippingAddressRequired;
            return this;
        }

        public PurchaseInfoBuilder setTax(BigDecimal tax) {
            this.tax = tax;
            return this;
        }

        public PurchaseInfoBuilder setDiscount(BigDecimal discount) {
            this.discount = discount;
            return this;
        }

        public PurchaseInfoBuilder setMisc(BigDecimal misc) {
            this.misc = misc;
            return this;
        }

        public PurchaseInfoBuilder setReferenceCallId(String referenceCallId) {
            this.referenceCallId = referenceCallId;
            return this;
        }

        public PurchaseInfoBuilder setGiftWrap(BigDecimal giftWrap) {
            this.giftWrap = giftWrap;
            return this;
        }

        public PurchaseInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public PurchaseInfoBuilder setReviewMessage(String reviewMessage) {
            this.reviewMessage = reviewMessage;
            return this;
        }

        public PurchaseInfoBuilder setSubTotal(BigDecimal subTotal) {
            this.subTotal = subTotal;
            return this;
        }

        public PurchaseInfoBuilder setUserReviewAction(String userReviewAction) {
            this.userReviewAction = userReviewAction;
            return this;
        }

        /**
         * Each call makes a new PurchaseInfo from the builder's values at that time, so later
         * setter calls do not reach purchases already built.
         */
        public PurchaseInfo build() {
            return new PurchaseInfo(this);
        }
    }
}
