/*
 * Carries collection-page display settings as one serializable bean: exclusion values for the
 * global message bar and for imoc, several status values, the message bar text, products-per-line
 * counts for landscape and portrait, a show-more-in-stock setting, and six values describing a
 * trending collection. Every value, numeric ones included, is held as a String, and its getter and
 * setter pass it through unchanged. Any parsing, defaulting or validation therefore belongs to the
 * caller.
 */
package com.cyvavia.bean.cms.collection;

import java.io.Serializable;

public class CollectionPageModel implements Serializable {


    /**
     * Java serialization compares this number when reading, so streams written earlier still load
     * after compatible field additions; changing it makes every previously serialized instance
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID =3068943753251253915L;


    /**
     * The getter and setter repeat this field's spelling exactly, so a rename has to change the
     * field, both accessors and every caller together.
     */
    private String  exclusion_collection_for_gloabl_message_bar;
    private String  exclusion_collection_for_imoc;
    /**
     * Status values are plain text rather than booleans; whatever string is supplied is stored and
     * returned as is, null included.
     */
    private String  global_message_bar_status;
    private String  global_message_bar_text;
    private String  imoc_collection_status;
    private String  imoc_global_status;
    private String  location_type_status;
    /**
     * Both per-line counts are Strings, so a caller that needs a number must parse them, and null
     * or non-numeric text is not rejected here.
     */
    private String  products_per_line_landscape;
    private String  products_per_line_portrait;
    private String  show_more_in_stock_button;
    /**
     * The trending collection is spread over six separate fields, from here to
     * trending_collection_title; nothing ties them together, so setting one does not check or
     * update the others.
     */
    private String  trending_collection_id;
    private String  trending_collection_id_brand_id;
    private String  trending_collection_id_store_id;
    /**
     * A product count kept as text; for example "8" must be converted with Integer.parseInt before
     * it can be used as a limit.
     */
    private String  trending_collection_number_of_products;
    private String  trending_collection_status;
    private String  trending_collection_title;

    public String getExclusion_collection_for_gloabl_message_bar() {
        return exclusion_collection_for_gloabl_message_bar;
    }

    public void setExclusion_collection_for_gloabl_message_bar(String exclusion_collection_for_gloabl_message_bar) {
        this.exclusion_collection_for_gloabl_message_bar = exclusion_collection_for_gloabl_message_bar;
    }

    public String getExclusion_collection_for_imoc() {
        return exclusion_collection_for_imoc;
    }

    public void setExclusion_collection_for_imoc(String exclusion_collection_for_imoc) {
        this.exclusion_collection_for_imoc = exclusion_collection_for_imoc;
    }

    public String getGlobal_message_bar_status() {
        return global_message_bar_status;
    }

    public void setGlobal_message_bar_status(String global_message_bar_status) {
        this.global_message_bar_status = global_message_bar_status;
    }

    public String getGlobal_message_bar_text() {
        return global_message_bar_text;
    }

    public void setGlobal_message_bar_text(String global_message_bar_text) {
        this.global_message_bar_text = global_message_bar_text;
    }

    public String getImoc_collection_status() {
        return imoc_collection_status;
    }

    public void setImoc_collection_status(String imoc_collection_status) {
        this.imoc_collection_status = imoc_collection_status;
    }

    public String getImoc_global_status() {
        return imoc_global_status;
    }

    public void setImoc_global_status(String imoc_global_status) {
        this.imoc_global_status = imoc_global_status;
    }

    public String getLocation_type_status() {
        return location_type_status;
    }

    public void setLocation_type_status(String location_type_status) {
        this.location_type_status = location_type_status;
    }

    public String getProducts_per_line_landscape() {
        return products_per_line_landscape;
    }

    public void setProducts_per_line_landscape(String products_per_line_landscape) {
        this.products_per_line_landscape = products_per_line_landscape;
    }

    public String getProducts_per_line_portrait() {
        return products_per_line_portrait;
    }

    public void setProducts_per_line_portrait(String products_per_line_portrait) {
        this.products_per_line_portrait = products_per_line_portrait;
    }

    public String getShow_more_in_stock_button() {
        return show_more_in_stock_button;
    }

    public void setShow_more_in_stock_button(String show_more_in_stock_button) {
        this.show_more_in_stock_button = show_more_in_stock_button;
    }

    public String getTrending_collection_id() {
        return trending_collection_id;
    }

    public void setTrending_collection_id(String trending_collection_id) {
        this.trending_collection_id = trending_collection_id;
    }

    public String getTrending_collection_id_brand_id() {
        return trending_collection_id_brand_id;
    }

    public void setTrending_collection_id_brand_id(String trending_collection_id_brand_id) {
        this.trending_collection_id_brand_id = trending_collection_id_brand_id;
    }

    public String getTrending_collection_id_store_id() {
        return trending_collection_id_store_id;
    }

    public void setTrending_collection_id_store_id(String trending_collection_id_store_id) {
        this.trending_collection_id_store_id = trending_collection_id_store_id;
    }

    public String getTrending_collection_number_of_products() {
        return trending_collection_number_of_products;
    }

    public void setTrending_collection_number_of_products(String trending_collection_number_of_products) {
        this.trending_collection_number_of_products = trending_collection_number_of_products;
    }

    public String getTrending_collection_status() {
        return trending_collection_status;
    }

    public void setTrending_collection_status(String trending_collection_status) {
        this.trending_collection_status = trending_collection_status;
    }

    public String getTrending_collection_title() {
        return trending_collection_title;
    }

    public void setTrending_collection_title(String trending_collection_title) {
        this.trending_collection_title = trending_collection_title;
    }
}
