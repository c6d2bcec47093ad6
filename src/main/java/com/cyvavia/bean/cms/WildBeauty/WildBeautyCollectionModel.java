package com.cyvavia.bean.cms.WildBeauty;

import java.io.Serializable;

/**
 * Product entry of a collection. Every field is a String, including price, height and width, so
 * any arithmetic or sizing needs the caller to parse them and cope with null or non-numeric text.
 * No serialVersionUID is declared, so any field change alters the derived one and breaks reading
 * older serialized copies.
 */
public class WildBeautyCollectionModel implements Serializable {

    /**
     * brandCode and brand_code are independent fields; setting one never updates the other, so a
     * reader must check the one its source actually fills.
     */
    private String brandCode;
    private String brand_code;
    private String catentryId;
    /**
     * Field name kept as spelled; renaming it changes the serialized form.
     */
    private String discription;
    private String height;
    private String id;
    /**
     * image, image_url and productImagePath are three separate values; none is derived from
     * another.
     */
    private String image;
    private String image_url;
    private String price;
    private String productBase;
    private String productImagePath;
    private String product_code;
    private String productname;
    private String status;
    /**
     * storeId and store_id are separate in the same way as the two brand code fields; code that
     * needs a store must know which one was filled.
     */
    private String storeId;
    private String store_id;
    private String title;
    private String width;

    /**
     * @return The brandCode
     */
    public String getBrandCode() {
        return brandCode;
    }

    /**
     * @param brandCode The brandCode
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     *
     * @return Brand Code
     */
    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    /**
     * @return The catentryId
     */
    public String getCatentryId() {
        return catentryId;
    }

    /**
     * @param catentryId The catentryId
     */
    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    /**
     * @return The discription
     */
    public String getDiscription() {
        return discription;
    }

    /**
     * @param discription The discription
     */
    public void setDiscription(String discription) {
        this.discription = discription;
    }

    /**
     * @return The height
     */
    public String getHeight() {
        return height;
    }

    /**
     * @param height The height
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The image_url
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * @param image_url The image_url
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The productBase
     */
    public String getProductBase() {
        return productBase;
    }

    /**
     * @param productBase The productBase
     */
    public void setProductBase(String productBase) {
        this.productBase = productBase;
    }

    /**
     * @return The productImagePath
     */
    public String getProductImagePath() {
        return productImagePath;
    }

    /**
     * @param productImagePath The productImagePath
     */
    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    /**
     * @return The product_code
     */
    public String getProduct_code() {
        return product_code;
    }

    /**
     * @param product_code The product_code
     */
    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    /**
     * @return The productname
     */
    public String getProductname() {
        return productname;
    }

    /**
     * @param productname The productname
     */
    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId The storeId
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return The store_id
     */
    public String getStore_id() {
        return store_id;
    }

    /**
     * @param store_id The store_id
     */
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The width
     */
    public String getWidth() {
        return width;
    }

    /**
     * @param width The width
     */
    public void setWidth(String width) {
        this.width = width;
    }

}
