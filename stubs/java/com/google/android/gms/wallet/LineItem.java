// Stand-in for com.google.android.gms.wallet.LineItem of Google Play services' wallet API (Google
// Pay; not served here): one line of a cart. Members keep the obfuscated names the app calls.
package com.google.android.gms.wallet;

public final class LineItem {

    private String currencyCode;
    private String description;
    private String unitPrice;
    private String totalPrice;
    private String quantity;
    private int role;

    private LineItem() {
    }

    /** newBuilder. */
    public static Builder p() {
        return new Builder();
    }

    /** getTotalPrice. */
    public String m() {
        return totalPrice;
    }

    /** getUnitPrice. */
    public String o() {
        return unitPrice;
    }

    /** getQuantity (null when not set). */
    public String l() {
        return quantity;
    }

    public static final class Builder {
        private final LineItem item = new LineItem();

        /** setCurrencyCode. */
        public Builder b(String currencyCode) {
            item.currencyCode = currencyCode;
            return this;
        }

        /** setDescription. */
        public Builder c(String description) {
            item.description = description;
            return this;
        }

        /** setUnitPrice. */
        public Builder f(String unitPrice) {
            item.unitPrice = unitPrice;
            return this;
        }

        /** setTotalPrice. */
        public Builder e(String totalPrice) {
            item.totalPrice = totalPrice;
            return this;
        }

        /** setRole: 0 regular, 1 tax, 2 shipping. */
        public Builder d(int role) {
            item.role = role;
            return this;
        }

        /** build. */
        public LineItem a() {
            return item;
        }
    }
}
