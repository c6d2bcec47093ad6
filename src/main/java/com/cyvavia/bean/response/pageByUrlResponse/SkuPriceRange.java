/*
 * Groups the price range of a SKU into separate sale and retail lists. Gson builds each element as
 * a Sale or Retail object from the matching JSON array.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SkuPriceRange implements Serializable {

    /**
     * Either list may be null when its key is absent from the response.
     */
    @SerializedName("sale")
    @Expose
    private List<Sale> sale = null;
    @SerializedName("retail")
    @Expose
    private List<Retail> retail = null;

    public List<Retail> getRetail() {
        return retail;
    }

    public List<Sale> getSale() {
        return sale;
    }

    public void setRetail(List<Retail> retail) {
        this.retail = retail;
    }

    public void setSale(List<Sale> sale) {
        this.sale = sale;
    }
}
