/*
 * Holds one set of product-page settings as plain strings, with a getter and setter per field and
 * no logic between them. Every value stays a String, including ones whose names suggest counts,
 * ranges or on/off states, so any parsing, defaulting or checking happens in the code that reads
 * them. Getter and setter names copy the snake_case field names, so tools that derive properties
 * by JavaBeans rules see names such as global_message_bar_status. Renaming a field without its
 * accessors, or the reverse, breaks that mapping.
 */
package com.cyvavia.bean.cms.product;

import java.io.Serializable;

public class ProductPageModel implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * of this class fail to deserialize.
	 */
	private static final long	serialVersionUID						= -6508215791329427526L;
	private String				exclusion_product_for_gloabl_message_bar;
	/**
	 * Stored as a String rather than an int, so an empty or non-numeric value passes through
	 * unchanged and only fails when a caller converts it.
	 */
	private String				featured_collection_number_of_product_shown;
	private String				featured_collection_tab_status;
	/**
	 * Like the other status fields, any string is accepted; callers, not this class, decide which
	 * values count as enabled.
	 */
	private String				global_message_bar_status;
	private String				global_message_text;
	/**
	 * Kept as text, like increment_on_page_refresh_min. Nothing here checks that either value
	 * parses as a number or that min is not above max, so a reader must itself handle "abc", or
	 * min 10 with max 5.
	 */
	private String				increment_on_page_refresh_max;
	private String				increment_on_page_refresh_min;
	private String				product_image_scroll;
	private String				product_image_scroll_status;
	private String				select_creative;
	private String				smile_guarantee_status;
	private String				yellow_people_bought_banner;

	public String getExclusion_product_for_gloabl_message_bar() {
		return this.exclusion_product_for_gloabl_message_bar;
	}

	public String getFeatured_collection_number_of_product_shown() {
		return this.featured_collection_number_of_product_shown;
	}

	public String getFeatured_collection_tab_status() {
		return this.featured_collection_tab_status;
	}

	public String getGlobal_message_bar_status() {
		return this.global_message_bar_status;
	}

	public String getGlobal_message_text() {
		return this.global_message_text;
	}

	public String getIncrement_on_page_refresh_max() {
		return this.increment_on_page_refresh_max;
	}

	public String getIncrement_on_page_refresh_min() {
		return this.increment_on_page_refresh_min;
	}

	public String getProduct_image_scroll() {
		return this.product_image_scroll;
	}

	public String getProduct_image_scroll_status() {
		return this.product_image_scroll_status;
	}

	public String getSelect_creative() {
		return this.select_creative;
	}

	public String getSmile_guarantee_status() {
		return this.smile_guarantee_status;
	}

	public String getYellow_people_bought_banner() {
		return this.yellow_people_bought_banner;
	}

	public void setExclusion_product_for_gloabl_message_bar(String exclusion_product_for_gloabl_message_bar) {
		this.exclusion_product_for_gloabl_message_bar = exclusion_product_for_gloabl_message_bar;
	}

	public void setFeatured_collection_number_of_product_shown(String featured_collection_number_of_product_shown) {
		this.featured_collection_number_of_product_shown = featured_collection_number_of_product_shown;
	}

	public void setFeatured_collection_tab_status(String featured_collection_tab_status) {
		this.featured_collection_tab_status = featured_collection_tab_status;
	}

	public void setGlobal_message_bar_status(String global_message_bar_status) {
		this.global_message_bar_status = global_message_bar_status;
	}

	public void setGlobal_message_text(String global_message_text) {
		this.global_message_text = global_message_text;
	}

	public void setIncrement_on_page_refresh_max(String increment_on_page_refresh_max) {
		this.increment_on_page_refresh_max = increment_on_page_refresh_max;
	}

	public void setIncrement_on_page_refresh_min(String increment_on_page_refresh_min) {
		this.increment_on_page_refresh_min = increment_on_page_refresh_min;
	}

	public void setProduct_image_scroll(String product_image_scroll) {
		this.product_image_scroll = product_image_scroll;
	}

	public void setProduct_image_scroll_status(String product_image_scroll_status) {
		this.product_image_scroll_status = product_image_scroll_status;
	}

	public void setSelect_creative(String select_creative) {
		this.select_creative = select_creative;
	}

	public void setSmile_guarantee_status(String smile_guarantee_status) {
		this.smile_guarantee_status = smile_guarantee_status;
	}

	public void setYellow_people_bought_banner(String yellow_people_bought_banner) {
		this.yellow_people_bought_banner = yellow_people_bought_banner;
	}

}
