/*
 * Mutable holder pairing a product SKU string with an address detail string. Both are
 * package-visible fields, null until set, and are read and written through plain accessors.
 */
package com.cyvavia.bean;

public class ImportAddressFromContactModel {
    String mProductSku;

    String mAddressDetail;

    public String getmAddressDetail() {
        return mAddressDetail;
    }

    public String getmProductSku() {
        return mProductSku;
    }

    public void setmAddressDetail(String mAddressDetail) {
        this.mAddressDetail = mAddressDetail;
    }

    public void setmProductSku(String mProductSku) {
        this.mProductSku = mProductSku;
    }
}
