/*
 * Carries one SKU object from a Gson-parsed response, binding each camelCase JSON key to a field.
 * The structured parts use the nested Availability, Image, Personalization and Price types. It has
 * no logic of its own, and callers read the values through the getters. No field is primitive, so
 * each one stays null when its key is absent.
 */
package com.cyvavia.bean.response.pageByUrlResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSku {

    /**
     * This is kept as text, not a boolean, so callers must compare the string values themselves.
     */
    @SerializedName("ageVerifyFlag")
    @Expose
    private String ageVerifyFlag;
    @SerializedName("availability")
    @Expose
    private Availability availability;
    @SerializedName("backupSku")
    @Expose
    private String backupSku;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has, such as a map for an
     * object, a list for an array or a Double for a number.
     */
    @SerializedName("cyo")
    @Expose
    private Object cyo;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private Image image;
    /**
     * A Boolean wrapper allows three states: true, false, or null when the key is missing.
     */
    @SerializedName("isInternational")
    @Expose
    private Boolean isInternational;
    @SerializedName("legacyId")
    @Expose
    private String legacyId;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    /**
     * This is stored as a string, so any age comparison needs it parsed to a number first.
     */
    @SerializedName("minAge")
    @Expose
    private String minAge;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("personalization")
    @Expose
    private Personalization personalization;
    /**
     * This is null rather than an empty list when the response has no prices key.
     */
    @SerializedName("prices")
    @Expose
    private List<Price> prices = null;

    public String getAgeVerifyFlag() {
        return ageVerifyFlag;
    }

    public Availability getAvailability() {
        return availability;
    }

    public String getBackupSku() {
        return backupSku;
    }

    public Object getCyo() {
        return cyo;
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Returns the same field as getIsInternational; both getter names read one value, and the two
     * setters further down both write it.
     */
    public Boolean getInternational() {
        return isInternational;
    }

    public Boolean getIsInternational() {
        return isInternational;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public Personalization getPersonalization() {
        return personalization;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setAgeVerifyFlag(String ageVerifyFlag) {
        this.ageVerifyFlag = ageVerifyFlag;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public void setCyo(Object cyo) {
        this.cyo = cyo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setInternational(Boolean international) {
        isInternational = international;
    }

    public void setIsInternational(Boolean isInternational) {
        this.isInternational = isInternational;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPersonalization(Personalization personalization) {
        this.personalization = personalization;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }
}
