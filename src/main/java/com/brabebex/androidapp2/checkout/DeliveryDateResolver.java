/*
 * Chooses delivery-date strings and a flag from a product's forced, scheduled and flex dates,
 * comparing them ignoring case.
 */
package com.brabebex.androidapp2.checkout;

import com.cyvavia.bean.productdetails.ProductCheckoutModel;

public class DeliveryDateResolver {
    /**
     * Returns deliveryDate in every path. The second check is reached only when forcedDelDate
     * already equals deliveryDate ignoring case, so at most the letter case of the result can
     * differ.
     */
    public String getEffectiveDeliveryDate(ProductCheckoutModel product) {
        String forcedDelDate = product.getForcedDelDate();
        String deliveryDate = product.getDeliveryDate();
        String flexDate = product.getFlexDate();
        if (forcedDelDate != null && !forcedDelDate.equalsIgnoreCase(deliveryDate)) {
            return deliveryDate;
        }
        if (forcedDelDate != null && forcedDelDate.equalsIgnoreCase(flexDate)) {
            return forcedDelDate;
        }
        return deliveryDate;
    }

    /**
     * Gives "Y" only when a forced date exists and equals the flex date ignoring case. For
     * example, forced "A" with flex "a" gives "Y", and a null forced date gives "N".
     */
    public String getForcedFlexFlag(ProductCheckoutModel product) {
        String forcedDelDate = product.getForcedDelDate();
        String flexDate = product.getFlexDate();
        return (forcedDelDate != null && forcedDelDate.equalsIgnoreCase(flexDate)) ? "Y" : "N";
    }

    /**
     * Unlike getEffectiveDeliveryDate, this falls back to "" rather than to the delivery date.
     * Example: forced "A", delivery "A" and flex "B" pass both checks and return "". A null forced
     * date also returns "".
     */
    public String getDeliveryDateOrEmpty(ProductCheckoutModel product) {
        String forcedDelDate = product.getForcedDelDate();
        String deliveryDate = product.getDeliveryDate();
        String flexDate = product.getFlexDate();
        if (forcedDelDate != null && !forcedDelDate.equalsIgnoreCase(deliveryDate)) {
            return deliveryDate;
        }
        if (forcedDelDate != null && forcedDelDate.equalsIgnoreCase(flexDate)) {
            return forcedDelDate;
        }

        return "";
    }
}
