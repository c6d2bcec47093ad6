/*
 * Models one product from the page-by-URL response, filled by Gson from the keys in
 * @SerializedName: identity, brand, descriptions, availability, SEO, image, SKUs, prices and
 * reviews. Beyond plain accessors it computes a few values. The two description getters turn null
 * into an empty string and store it. The price helpers scan either the retail and sale lists of
 * skuPriceRange or the flat prices list for the lowest value and format it. Three extra fields
 * carry no Gson annotations.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class Product implements Serializable {

    @SerializedName("availability")
    @Expose
    private Availability availability;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    /**
     * Boxed Boolean, so unlike the primitive flags below it can be null when the key is missing.
     */
    @SerializedName("displayDeliveryCalendar")
    @Expose
    private Boolean displayDeliveryCalendar;
    @SerializedName("legacyId")
    @Expose
    private String legacyId;
    @SerializedName("seo")
    @Expose
    private Seo seo;
    @SerializedName("productType")
    @Expose
    private String productType;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("upsells")
    @Expose
    private List<Object> upsells = null;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    /**
     * Primitive flags such as this one and isPassportEligible read false when the key is absent.
     */
    @SerializedName("isPersonalizable")
    @Expose
    private boolean isPersonalizable;
    /**
     * Holds the retail and sale lists that the min-price helpers scan; while it is null those
     * helpers throw NullPointerException.
     */
    @SerializedName("skuPriceRange")
    @Expose
    private SkuPriceRange skuPriceRange;
    @SerializedName("image")
    @Expose
    private Image image;
    @SerializedName("productSkus")
    @Expose
    private List<ProductSku> productSkus = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addonGroups")
    @Expose
    private List<Object> addonGroups = null;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("isPassportEligible")
    @Expose
    private boolean isPassportEligible;
    @SerializedName("baseCode")
    @Expose
    private String baseCode;
    /**
     * Flat price list scanned by getMinimumRetailerPrice, separate from the retail and sale lists
     * inside skuPriceRange.
     */
    @SerializedName("prices")
    @Expose
    private List<Price> prices = null;
    @SerializedName("productContents")
    @Expose
    private Object productContents;
    @SerializedName("reviews")
    @Expose
    private Reviews reviews;
    @SerializedName("sympathyValue")
    @Expose
    private Object sympathyValue;
    @SerializedName("name")
    @Expose
    private String name;

    private String legacyIdIn;
    private String countryCode;
    private String iszipcode;

    public List<Object> getAddonGroups() {
        return addonGroups;
    }

    public Availability getAvailability() {
        return availability;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Boolean getDisplayDeliveryCalendar() {
        return displayDeliveryCalendar;
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getLegacyIdIn() {
        return legacyIdIn;
    }

    /**
     * Replaces a null description with the empty string and stores it in the field, so later calls
     * see empty text rather than null.
     */
    public String getLongDescription() {
        if (longDescription != null) {
            return longDescription;
        } else {
            longDescription = "";
            return longDescription;
        }
    }

    /**
     * Scans every retail entry of skuPriceRange and keeps the smallest value. Because the scan
     * starts from Double.MAX_VALUE, an empty list returns Double.MAX_VALUE. The getter chain is
     * evaluated again on each comparison.
     */
    public double getMinRetailerPrice() {
        double minPrice = Double.MAX_VALUE;
        for (int i = 0; i < getSkuPriceRange().getRetail().size(); i++) {
            if (minPrice > getSkuPriceRange().getRetail().get(i).getValue()) {
                minPrice = getSkuPriceRange().getRetail().get(i).getValue();
            }
        }
        return minPrice;
    }

    /**
     * Formats the minimum with at most two fraction digits and no trailing zeros: 24.5 stays 24.5,
     * 20.0 becomes 20, and 19.999 rounds to 20.
     */
    public String getMinRetailerPriceString() {
        return new DecimalFormat("#.##").format(getMinRetailerPrice());
    }

    /**
     * Runs the same scan as getMinRetailerPrice over the sale list of skuPriceRange, with the same
     * Double.MAX_VALUE result when that list is empty.
     */
    public double getMinSalePrice() {
        double minPrice = Double.MAX_VALUE;
        for (int i = 0; i < getSkuPriceRange().getSale().size(); i++) {
            if (minPrice > getSkuPriceRange().getSale().get(i).getValue()) {
                minPrice = getSkuPriceRange().getSale().get(i).getValue();
            }
        }
        return minPrice;
    }

    /**
     * Uses the same #.## pattern, so a sale minimum of 15.0 prints as 15.
     */
    public String getMinSalePriceString() {
        return new DecimalFormat("#.##").format(getMinSalePrice());
    }

    /**
     * Finds the lowest value in the flat prices list rather than in skuPriceRange; prices must be
     * non-null.
     */
    public String getMinimumRetailerPrice() {

        double minPrice = Double.MAX_VALUE;

        for (int i = 0; i < prices.size(); i++) {
            if (minPrice > prices.get(i).getValue()) {
                minPrice = prices.get(i).getValue();
            }
        }
        // Plain string concatenation of a double, so 19.99 gives $19.99 but 20 gives $20.0, with
        // no rounding to two places. An empty list gives $ followed by the text of
        // Double.MAX_VALUE.
        return "$" + minPrice;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public Object getProductContents() {
        return productContents;
    }

    public List<ProductSku> getProductSkus() {
        return productSkus;
    }

    public String getProductType() {
        return productType;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public Seo getSeo() {
        return seo;
    }

    /**
     * Applies the same null-to-empty handling as getLongDescription and also writes the result
     * back to the field.
     */
    public String getShortDescription() {
        if (shortDescription != null) {
            return shortDescription;
        } else {
            shortDescription = "";
            return shortDescription;
        }
    }

    public SkuPriceRange getSkuPriceRange() {
        return skuPriceRange;
    }

    public Object getSympathyValue() {
        return sympathyValue;
    }

    public List<Object> getUpsells() {
        return upsells;
    }

    public boolean isIsPassportEligible() {
        return isPassportEligible;
    }

    public boolean isIsPersonalizable() {
        return isPersonalizable;
    }

    /**
     * Returns the unannotated iszipcode field; unlike the other accessors, the name has no get or
     * is prefix.
     */
    public String iszipcode() {
        return iszipcode;
    }

    public void setAddonGroups(List<Object> addonGroups) {
        this.addonGroups = addonGroups;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayDeliveryCalendar(Boolean displayDeliveryCalendar) {
        this.displayDeliveryCalendar = displayDeliveryCalendar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setIsPassportEligible(boolean passportEligible) {
        isPassportEligible = passportEligible;
    }

    public void setIsPersonalizable(boolean personalizable) {
        isPersonalizable = personalizable;
    }

    public void setIszipcode(String iszipcode) {
        this.iszipcode = iszipcode;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public void setLegacyIdIn(String legacyIdIn) {
        this.legacyIdIn = legacyIdIn;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    public void setProductContents(Object productContents) {
        this.productContents = productContents;
    }

    public void setProductSkus(List<ProductSku> productSkus) {
        this.productSkus = productSkus;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReviews(Reviews reviews) {
        this.reviews = reviews;
    }

    public void setSeo(Seo seo) {
        this.seo = seo;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSkuPriceRange(SkuPriceRange skuPriceRange) {
        this.skuPriceRange = skuPriceRange;
    }

    public void setSympathyValue(Object sympathyValue) {
        this.sympathyValue = sympathyValue;
    }

    public void setUpsells(List<Object> upsells) {
        this.upsells = upsells;
    }
}
