/*
 * Holds a flat set of home-page settings as plain String properties, with one getter and one
 * setter for every instance field and no other logic. An instance starts from the implicit
 * no-argument constructor with every field null. It is filled field by field through the setters
 * in any order and read back through the getters, and nothing checks that related fields are set
 * together. Counts, statuses, versions and switches are all kept as text, so any parsing or
 * validation is left to the code that reads them. The class implements Serializable with a fixed
 * serialVersionUID, so instances can pass through standard Java serialization.
 */
package com.cyvavia.bean.cms.home;

import java.io.Serializable;

/**
 * No equals, hashCode or toString is declared, so Object's identity-based versions apply: two
 * instances holding exactly the same strings still compare unequal and hash differently.
 */
public class HomePageModel implements Serializable {
	/**
	 * The fixed serialVersionUID keeps the class descriptor stable across edits to the field list.
	 * Under standard Java serialization, a field added later reads back as null from an older
	 * stream and a removed field is skipped. Changing this number makes older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1595064668853057143L;
	/**
	 * Every instance field is a String that stays null until its setter runs, and no code in this
	 * class depends on the order in which the fields are declared.
	 */
	private String phone_sync_button;
	private String phone_anniversary_button;
	private String phone_birthday_button;
	private String global_message_bar;
	private String global_message_link;
	/**
	 * The link status is text like every other field, so a caller testing it must compare strings,
	 * and it gets null if the status was never set.
	 */
	private String global_message_link_status;
	private String global_message_text;
	/**
	 * The first banner's link and file carry no number while the later ones append 2 or 3. By
	 * name, hero_banner_link sits beside hero_banner_file, link2 beside file2 and link3 beside
	 * file3. Their store and brand id fields are declared in the block further down.
	 */
	private String hero_banner_link;
	private String hero_banner_link2;
	private String hero_banner_link3;
	private String hero_banner_file2;
	private String hero_banner_file3;
	private String hero_banner_file;

	/**
	 * This status uses the singular tile_ prefix while the rest of row 1 uses tiles_, so a search
	 * on one prefix misses the other; tile_row_2_status follows the same pattern.
	 */
	private String tile_row_1_status;

	/**
	 * Each featured collection slot from 1 to 4 is spread over seven fields: id,
	 * number_of_products, status, title, image, and the id's store_id and brand_id. For slot 2
	 * these are featured_collection_id_2, featured_collection_2_number_of_products,
	 * featured_collection_status_2, featured_collection_title_2, featured_collection_2_image,
	 * featured_collection_id_2_store_id and featured_collection_id_2_brand_id. The slot number
	 * sits at a different point in each name.
	 */
	private String featured_collection_id_1;
	private String featured_collection_id_2;
	private String featured_collection_id_3;
	private String featured_collection_id_4;
	/**
	 * The product counts are Strings, not ints, so no range check or parsing happens here. A
	 * reader converting one with Integer.parseInt must handle null and non-numeric text itself.
	 */
	private String featured_collection_1_number_of_products;
	private String featured_collection_2_number_of_products;
	private String featured_collection_3_number_of_products;
	private String featured_collection_4_number_of_products;
	private String featured_collection_status_1;
	private String featured_collection_status_2;
	private String featured_collection_status_3;
	private String featured_collection_status_4;
	private String featured_collection_title_1;
	private String featured_collection_title_2;
	private String featured_collection_title_3;
	private String featured_collection_title_4;
	/**
	 * hero_banner is declared apart from the numbered hero_banner_file and hero_banner_link
	 * fields, and no code here ties its value to theirs.
	 */
	private String hero_banner;

	/**
	 * The best seller entry is a single status and id pair with no _store_id or _brand_id
	 * companion, unlike the featured and tile collection ids.
	 */
	private String best_seller_collection_status;
	private String best_seller_collection_id;

	/**
	 * Each tile row holds two tiles, each made of a background image and a collection id, plus one
	 * text for the row. The number after image_ or id_ picks the tile within the row, while row_1
	 * or row_2 picks the row.
	 */
	private String tiles_row_1_background_image_1;
	private String tiles_row_1_collection_id_1;
	private String tiles_row_1_background_image_2;
	private String tiles_row_1_collection_id_2;
	private String tiles_row_1_text;
	private String tile_row_2_status;
	private String tiles_row_2_background_image_1;
	private String tiles_row_2_collection_id_1;
	private String tiles_row_2_background_image_2;
	private String tiles_row_2_collection_id_2;
	private String tiles_row_2_text;

	/**
	 * These store and brand id fields are named by appending _store_id or _brand_id to a base
	 * field name. For example, tiles_row_2_collection_id_1 gets
	 * tiles_row_2_collection_id_1_store_id and tiles_row_2_collection_id_1_brand_id, declared in
	 * the block below.
	 */
	private String global_message_link_store_id;
	private String global_message_link_brand_id;
	private String hero_banner_link_store_id;
	private String hero_banner_link_brand_id;
	private String hero_banner_link2_brand_id;
	private String hero_banner_link2_store_id;
	private String hero_banner_link3_store_id;
	private String hero_banner_link3_brand_id;
	private String hero_banner_link4_brand_id;
	private String hero_banner_link4_store_id;
	private String hero_banner_link5_brand_id;
	private String hero_banner_link5_store_id;
	private String featured_collection_id_1_store_id;
	private String featured_collection_id_1_brand_id;
	private String featured_collection_id_2_store_id;
	private String featured_collection_id_2_brand_id;
	private String featured_collection_id_3_store_id;
	private String featured_collection_id_3_brand_id;
	private String featured_collection_id_4_store_id;
	private String featured_collection_id_4_brand_id;
	private String tiles_row_1_collection_id_1_store_id;
	private String tiles_row_1_collection_id_1_brand_id;
	private String tiles_row_1_collection_id_2_brand_id;
	private String tiles_row_1_collection_id_2_store_id;
	private String tiles_row_2_collection_id_1_store_id;
	private String tiles_row_2_collection_id_1_brand_id;
	private String tiles_row_2_collection_id_2_store_id;
	private String tiles_row_2_collection_id_2_brand_id;
	/**
	 * The android_ values, versions and switches included, are plain strings, so comparing
	 * versions or reading a switch as on or off is up to the caller. A plain string comparison
	 * orders "10" before "9", because '1' sorts before '9'.
	 */
	private String android_version;
	private String android_custom_msg;
	private String android_version_upto;
	private String android_kill_switch;
	private String android_kill_version_upto_switch;
	/**
	 * The image fields are declared last but complete the four featured collection slots described
	 * above, one image per slot.
	 */
	private String featured_collection_1_image;
	private String featured_collection_2_image;
	private String featured_collection_3_image;
	private String featured_collection_4_image;

	/**
	 * Getters, and later setters, appear sorted by name in character order rather than in field
	 * order. Because '_' sorts after digits, getHero_banner_link_brand_id comes after
	 * getHero_banner_link5_store_id, so find an accessor by name rather than by position.
	 */
	public String getAndroid_custom_msg() {
		return android_custom_msg;
	}

	public String getAndroid_kill_switch() {
		return android_kill_switch;
	}

	public String getAndroid_kill_version_upto_switch() {
		return android_kill_version_upto_switch;
	}

	/**
	 * JavaBeans introspection names a property by dropping get and lower-casing the first letter,
	 * so getAndroid_version yields android_version, matching the field. Renaming an accessor
	 * renames the property that any bean-based mapper sees.
	 */
	public String getAndroid_version() {
		return android_version;
	}

	public String getAndroid_version_upto() {
		return android_version_upto;
	}

	public String getBest_seller_collection_id() {
		return best_seller_collection_id;
	}

	public String getBest_seller_collection_status() {
		return best_seller_collection_status;
	}

	public String getFeatured_collection_1_image() {
		return featured_collection_1_image;
	}

	/**
	 * Returns the stored text unchanged: a count such as "12" is still a String here, and null
	 * means the setter was never called or was passed null.
	 */
	public String getFeatured_collection_1_number_of_products() {
		return featured_collection_1_number_of_products;
	}

	public String getFeatured_collection_2_image() {
		return featured_collection_2_image;
	}

	public String getFeatured_collection_2_number_of_products() {
		return featured_collection_2_number_of_products;
	}

	public String getFeatured_collection_3_image() {
		return featured_collection_3_image;
	}

	public String getFeatured_collection_3_number_of_products() {
		return featured_collection_3_number_of_products;
	}

	public String getFeatured_collection_4_image() {
		return featured_collection_4_image;
	}

	public String getFeatured_collection_4_number_of_products() {
		return featured_collection_4_number_of_products;
	}

	/**
	 * Returns only the base collection id of slot 1. Its store and brand companions come from
	 * separate getters, so reading a complete reference takes three calls.
	 */
	public String getFeatured_collection_id_1() {
		return featured_collection_id_1;
	}

	public String getFeatured_collection_id_1_brand_id() {
		return featured_collection_id_1_brand_id;
	}

	public String getFeatured_collection_id_1_store_id() {
		return featured_collection_id_1_store_id;
	}

	public String getFeatured_collection_id_2() {
		return featured_collection_id_2;
	}

	public String getFeatured_collection_id_2_brand_id() {
		return featured_collection_id_2_brand_id;
	}

	public String getFeatured_collection_id_2_store_id() {
		return featured_collection_id_2_store_id;
	}

	public String getFeatured_collection_id_3() {
		return featured_collection_id_3;
	}

	public String getFeatured_collection_id_3_brand_id() {
		return featured_collection_id_3_brand_id;
	}

	public String getFeatured_collection_id_3_store_id() {
		return featured_collection_id_3_store_id;
	}

	public String getFeatured_collection_id_4() {
		return featured_collection_id_4;
	}

	public String getFeatured_collection_id_4_brand_id() {
		return featured_collection_id_4_brand_id;
	}

	public String getFeatured_collection_id_4_store_id() {
		return featured_collection_id_4_store_id;
	}

	public String getFeatured_collection_status_1() {
		return featured_collection_status_1;
	}

	public String getFeatured_collection_status_2() {
		return featured_collection_status_2;
	}

	public String getFeatured_collection_status_3() {
		return featured_collection_status_3;
	}

	public String getFeatured_collection_status_4() {
		return featured_collection_status_4;
	}

	public String getFeatured_collection_title_1() {
		return featured_collection_title_1;
	}

	public String getFeatured_collection_title_2() {
		return featured_collection_title_2;
	}

	public String getFeatured_collection_title_3() {
		return featured_collection_title_3;
	}

	public String getFeatured_collection_title_4() {
		return featured_collection_title_4;
	}

	/**
	 * Getters hand back the stored reference itself. Since String is immutable, a caller cannot
	 * alter the value held here through the returned object.
	 */
	public String getGlobal_message_bar() {
		return global_message_bar;
	}

	public String getGlobal_message_link() {
		return global_message_link;
	}

	public String getGlobal_message_link_brand_id() {
		return global_message_link_brand_id;
	}

	public String getGlobal_message_link_status() {
		return global_message_link_status;
	}

	public String getGlobal_message_link_store_id() {
		return global_message_link_store_id;
	}

	public String getGlobal_message_text() {
		return global_message_text;
	}

	public String getHero_banner() {
		return hero_banner;
	}

	public String getHero_banner_file() {
		return hero_banner_file;
	}

	public String getHero_banner_file2() {
		return hero_banner_file2;
	}

	public String getHero_banner_file3() {
		return hero_banner_file3;
	}

	public String getHero_banner_link() {
		return hero_banner_link;
	}

	public String getHero_banner_link2() {
		return hero_banner_link2;
	}

	/**
	 * The later banner links put the number before the suffix, as in hero_banner_link2_brand_id,
	 * while the first banner's companion has no number: getHero_banner_link_brand_id.
	 */
	public String getHero_banner_link2_brand_id() {
		return hero_banner_link2_brand_id;
	}

	public String getHero_banner_link2_store_id() {
		return hero_banner_link2_store_id;
	}

	public String getHero_banner_link3() {
		return hero_banner_link3;
	}

	public String getHero_banner_link3_brand_id() {
		return hero_banner_link3_brand_id;
	}

	public String getHero_banner_link3_store_id() {
		return hero_banner_link3_store_id;
	}

	public String getHero_banner_link4_brand_id() {
		return hero_banner_link4_brand_id;
	}

	public String getHero_banner_link4_store_id() {
		return hero_banner_link4_store_id;
	}

	public String getHero_banner_link5_brand_id() {
		return hero_banner_link5_brand_id;
	}

	public String getHero_banner_link5_store_id() {
		return hero_banner_link5_store_id;
	}

	public String getHero_banner_link_brand_id() {
		return hero_banner_link_brand_id;
	}

	public String getHero_banner_link_store_id() {
		return hero_banner_link_store_id;
	}

	public String getPhone_anniversary_button() {
		return phone_anniversary_button;
	}

	public String getPhone_birthday_button() {
		return phone_birthday_button;
	}

	public String getPhone_sync_button() {
		return phone_sync_button;
	}

	/**
	 * The getter follows the singular field name, so row 1's status is read with
	 * getTile_row_1_status, not getTiles_row_1_status.
	 */
	public String getTile_row_1_status() {
		return tile_row_1_status;
	}

	public String getTile_row_2_status() {
		return tile_row_2_status;
	}

	public String getTiles_row_1_background_image_1() {
		return tiles_row_1_background_image_1;
	}

	public String getTiles_row_1_background_image_2() {
		return tiles_row_1_background_image_2;
	}

	public String getTiles_row_1_collection_id_1() {
		return tiles_row_1_collection_id_1;
	}

	public String getTiles_row_1_collection_id_1_brand_id() {
		return tiles_row_1_collection_id_1_brand_id;
	}

	public String getTiles_row_1_collection_id_1_store_id() {
		return tiles_row_1_collection_id_1_store_id;
	}

	public String getTiles_row_1_collection_id_2() {
		return tiles_row_1_collection_id_2;
	}

	public String getTiles_row_1_collection_id_2_brand_id() {
		return tiles_row_1_collection_id_2_brand_id;
	}

	public String getTiles_row_1_collection_id_2_store_id() {
		return tiles_row_1_collection_id_2_store_id;
	}

	public String getTiles_row_1_text() {
		return tiles_row_1_text;
	}

	public String getTiles_row_2_background_image_1() {
		return tiles_row_2_background_image_1;
	}

	public String getTiles_row_2_background_image_2() {
		return tiles_row_2_background_image_2;
	}

	public String getTiles_row_2_collection_id_1() {
		return tiles_row_2_collection_id_1;
	}

	public String getTiles_row_2_collection_id_1_brand_id() {
		return tiles_row_2_collection_id_1_brand_id;
	}

	public String getTiles_row_2_collection_id_1_store_id() {
		return tiles_row_2_collection_id_1_store_id;
	}

	public String getTiles_row_2_collection_id_2() {
		return tiles_row_2_collection_id_2;
	}

	public String getTiles_row_2_collection_id_2_brand_id() {
		return tiles_row_2_collection_id_2_brand_id;
	}

	public String getTiles_row_2_collection_id_2_store_id() {
		return tiles_row_2_collection_id_2_store_id;
	}

	public String getTiles_row_2_text() {
		return tiles_row_2_text;
	}

	/**
	 * Setters assign the argument exactly as given, with no null check, trimming or validation.
	 * Passing null clears a value, and a later call simply overwrites an earlier one.
	 */
	public void setAndroid_custom_msg(String android_custom_msg) {
		this.android_custom_msg = android_custom_msg;
	}

	public void setAndroid_kill_switch(String android_kill_switch) {
		this.android_kill_switch = android_kill_switch;
	}

	public void setAndroid_kill_version_upto_switch(
			String android_kill_version_upto_switch) {
		this.android_kill_version_upto_switch = android_kill_version_upto_switch;
	}

	public void setAndroid_version(String android_version) {
		this.android_version = android_version;
	}

	public void setAndroid_version_upto(String android_version_upto) {
		this.android_version_upto = android_version_upto;
	}

	public void setBest_seller_collection_id(String best_seller_collection_id) {
		this.best_seller_collection_id = best_seller_collection_id;
	}

	public void setBest_seller_collection_status(
			String best_seller_collection_status) {
		this.best_seller_collection_status = best_seller_collection_status;
	}

	public void setFeatured_collection_1_image(
			String featured_collection_1_image) {
		this.featured_collection_1_image = featured_collection_1_image;
	}

	/**
	 * Any text is accepted, including an empty string or a non-number such as "abc". Nothing
	 * converts it, so a bad count only surfaces when some reader tries to parse it.
	 */
	public void setFeatured_collection_1_number_of_products(
			String featured_collection_1_number_of_products) {
		this.featured_collection_1_number_of_products = featured_collection_1_number_of_products;
	}

	public void setFeatured_collection_2_image(
			String featured_collection_2_image) {
		this.featured_collection_2_image = featured_collection_2_image;
	}

	public void setFeatured_collection_2_number_of_products(
			String featured_collection_2_number_of_products) {
		this.featured_collection_2_number_of_products = featured_collection_2_number_of_products;
	}

	public void setFeatured_collection_3_image(
			String featured_collection_3_image) {
		this.featured_collection_3_image = featured_collection_3_image;
	}

	public void setFeatured_collection_3_number_of_products(
			String featured_collection_3_number_of_products) {
		this.featured_collection_3_number_of_products = featured_collection_3_number_of_products;
	}

	public void setFeatured_collection_4_image(
			String featured_collection_4_image) {
		this.featured_collection_4_image = featured_collection_4_image;
	}

	public void setFeatured_collection_4_number_of_products(
			String featured_collection_4_number_of_products) {
		this.featured_collection_4_number_of_products = featured_collection_4_number_of_products;
	}

	/**
	 * Setting the base id leaves the slot's _store_id and _brand_id fields as they were, so
	 * switching a slot to another collection takes three setter calls if all three values change.
	 */
	public void setFeatured_collection_id_1(String featured_collection_id_1) {
		this.featured_collection_id_1 = featured_collection_id_1;
	}

	public void setFeatured_collection_id_1_brand_id(
			String featured_collection_id_1_brand_id) {
		this.featured_collection_id_1_brand_id = featured_collection_id_1_brand_id;
	}

	public void setFeatured_collection_id_1_store_id(
			String featured_collection_id_1_store_id) {
		this.featured_collection_id_1_store_id = featured_collection_id_1_store_id;
	}

	public void setFeatured_collection_id_2(String featured_collection_id_2) {
		this.featured_collection_id_2 = featured_collection_id_2;
	}

	public void setFeatured_collection_id_2_brand_id(
			String featured_collection_id_2_brand_id) {
		this.featured_collection_id_2_brand_id = featured_collection_id_2_brand_id;
	}

	public void setFeatured_collection_id_2_store_id(
			String featured_collection_id_2_store_id) {
		this.featured_collection_id_2_store_id = featured_collection_id_2_store_id;
	}

	public void setFeatured_collection_id_3(String featured_collection_id_3) {
		this.featured_collection_id_3 = featured_collection_id_3;
	}

	public void setFeatured_collection_id_3_brand_id(
			String featured_collection_id_3_brand_id) {
		this.featured_collection_id_3_brand_id = featured_collection_id_3_brand_id;
	}

	public void setFeatured_collection_id_3_store_id(
			String featured_collection_id_3_store_id) {
		this.featured_collection_id_3_store_id = featured_collection_id_3_store_id;
	}

	public void setFeatured_collection_id_4(String featured_collection_id_4) {
		this.featured_collection_id_4 = featured_collection_id_4;
	}

	public void setFeatured_collection_id_4_brand_id(
			String featured_collection_id_4_brand_id) {
		this.featured_collection_id_4_brand_id = featured_collection_id_4_brand_id;
	}

	public void setFeatured_collection_id_4_store_id(
			String featured_collection_id_4_store_id) {
		this.featured_collection_id_4_store_id = featured_collection_id_4_store_id;
	}

	public void setFeatured_collection_status_1(
			String featured_collection_status_1) {
		this.featured_collection_status_1 = featured_collection_status_1;
	}

	public void setFeatured_collection_status_2(
			String featured_collection_status_2) {
		this.featured_collection_status_2 = featured_collection_status_2;
	}

	public void setFeatured_collection_status_3(
			String featured_collection_status_3) {
		this.featured_collection_status_3 = featured_collection_status_3;
	}

	public void setFeatured_collection_status_4(
			String featured_collection_status_4) {
		this.featured_collection_status_4 = featured_collection_status_4;
	}

	public void setFeatured_collection_title_1(
			String featured_collection_title_1) {
		this.featured_collection_title_1 = featured_collection_title_1;
	}

	public void setFeatured_collection_title_2(
			String featured_collection_title_2) {
		this.featured_collection_title_2 = featured_collection_title_2;
	}

	public void setFeatured_collection_title_3(
			String featured_collection_title_3) {
		this.featured_collection_title_3 = featured_collection_title_3;
	}

	public void setFeatured_collection_title_4(
			String featured_collection_title_4) {
		this.featured_collection_title_4 = featured_collection_title_4;
	}

	public void setGlobal_message_bar(String global_message_bar) {
		this.global_message_bar = global_message_bar;
	}

	public void setGlobal_message_link(String global_message_link) {
		this.global_message_link = global_message_link;
	}

	public void setGlobal_message_link_brand_id(
			String global_message_link_brand_id) {
		this.global_message_link_brand_id = global_message_link_brand_id;
	}

	/**
	 * The status is stored on its own, with no check against global_message_link, so a status can
	 * be set while the link stays null, or the reverse.
	 */
	public void setGlobal_message_link_status(String global_message_link_status) {
		this.global_message_link_status = global_message_link_status;
	}

	public void setGlobal_message_link_store_id(String global_message_link_store_id) {
		this.global_message_link_store_id = global_message_link_store_id;
	}

	public void setGlobal_message_text(String global_message_text) {
		this.global_message_text = global_message_text;
	}

	public void setHero_banner(String hero_banner) {
		this.hero_banner = hero_banner;
	}

	public void setHero_banner_file(String hero_banner_file) {
		this.hero_banner_file = hero_banner_file;
	}

	public void setHero_banner_file2(String hero_banner_file2) {
		this.hero_banner_file2 = hero_banner_file2;
	}

	public void setHero_banner_file3(String hero_banner_file3) {
		this.hero_banner_file3 = hero_banner_file3;
	}

	public void setHero_banner_link(String hero_banner_link) {
		this.hero_banner_link = hero_banner_link;
	}

	public void setHero_banner_link2(String hero_banner_link2) {
		this.hero_banner_link2 = hero_banner_link2;
	}

	/**
	 * Like every setter here, this one touches only its own field; the matching hero_banner_link2
	 * value and hero_banner_file2 are not cleared or changed.
	 */
	public void setHero_banner_link2_brand_id(String hero_banner_link2_brand_id) {
		this.hero_banner_link2_brand_id = hero_banner_link2_brand_id;
	}

	public void setHero_banner_link2_store_id(String hero_banner_link2_store_id) {
		this.hero_banner_link2_store_id = hero_banner_link2_store_id;
	}

	public void setHero_banner_link3(String hero_banner_link3) {
		this.hero_banner_link3 = hero_banner_link3;
	}

	public void setHero_banner_link3_brand_id(String hero_banner_link3_brand_id) {
		this.hero_banner_link3_brand_id = hero_banner_link3_brand_id;
	}

	public void setHero_banner_link3_store_id(String hero_banner_link3_store_id) {
		this.hero_banner_link3_store_id = hero_banner_link3_store_id;
	}

	public void setHero_banner_link4_brand_id(String hero_banner_link4_brand_id) {
		this.hero_banner_link4_brand_id = hero_banner_link4_brand_id;
	}

	public void setHero_banner_link4_store_id(String hero_banner_link4_store_id) {
		this.hero_banner_link4_store_id = hero_banner_link4_store_id;
	}

	public void setHero_banner_link5_brand_id(String hero_banner_link5_brand_id) {
		this.hero_banner_link5_brand_id = hero_banner_link5_brand_id;
	}

	public void setHero_banner_link5_store_id(String hero_banner_link5_store_id) {
		this.hero_banner_link5_store_id = hero_banner_link5_store_id;
	}

	public void setHero_banner_link_brand_id(String hero_banner_link_brand_id) {
		this.hero_banner_link_brand_id = hero_banner_link_brand_id;
	}

	public void setHero_banner_link_store_id(String hero_banner_link_store_id) {
		this.hero_banner_link_store_id = hero_banner_link_store_id;
	}

	public void setPhone_anniversary_button(String phone_anniversary_button) {
		this.phone_anniversary_button = phone_anniversary_button;
	}

	public void setPhone_birthday_button(String phone_birthday_button) {
		this.phone_birthday_button = phone_birthday_button;
	}

	public void setPhone_sync_button(String phone_sync_button) {
		this.phone_sync_button = phone_sync_button;
	}

	/**
	 * Updates the singular-named tile_row_1_status field, while setTiles_row_1_text and the other
	 * row 1 setters use the tiles_ prefix.
	 */
	public void setTile_row_1_status(String tile_row_1_status) {
		this.tile_row_1_status = tile_row_1_status;
	}

	public void setTile_row_2_status(String tile_row_2_status) {
		this.tile_row_2_status = tile_row_2_status;
	}

	public void setTiles_row_1_background_image_1(
			String tiles_row_1_background_image_1) {
		this.tiles_row_1_background_image_1 = tiles_row_1_background_image_1;
	}

	public void setTiles_row_1_background_image_2(
			String tiles_row_1_background_image_2) {
		this.tiles_row_1_background_image_2 = tiles_row_1_background_image_2;
	}

	public void setTiles_row_1_collection_id_1(
			String tiles_row_1_collection_id_1) {
		this.tiles_row_1_collection_id_1 = tiles_row_1_collection_id_1;
	}

	public void setTiles_row_1_collection_id_1_brand_id(
			String tiles_row_1_collection_id_1_brand_id) {
		this.tiles_row_1_collection_id_1_brand_id = tiles_row_1_collection_id_1_brand_id;
	}

	public void setTiles_row_1_collection_id_1_store_id(
			String tiles_row_1_collection_id_1_store_id) {
		this.tiles_row_1_collection_id_1_store_id = tiles_row_1_collection_id_1_store_id;
	}

	public void setTiles_row_1_collection_id_2(
			String tiles_row_1_collection_id_2) {
		this.tiles_row_1_collection_id_2 = tiles_row_1_collection_id_2;
	}

	public void setTiles_row_1_collection_id_2_brand_id(
			String tiles_row_1_collection_id_2_brand_id) {
		this.tiles_row_1_collection_id_2_brand_id = tiles_row_1_collection_id_2_brand_id;
	}

	public void setTiles_row_1_collection_id_2_store_id(
			String tiles_row_1_collection_id_2_store_id) {
		this.tiles_row_1_collection_id_2_store_id = tiles_row_1_collection_id_2_store_id;
	}

	public void setTiles_row_1_text(String tiles_row_1_text) {
		this.tiles_row_1_text = tiles_row_1_text;
	}

	public void setTiles_row_2_background_image_1(
			String tiles_row_2_background_image_1) {
		this.tiles_row_2_background_image_1 = tiles_row_2_background_image_1;
	}

	public void setTiles_row_2_background_image_2(
			String tiles_row_2_background_image_2) {
		this.tiles_row_2_background_image_2 = tiles_row_2_background_image_2;
	}

	public void setTiles_row_2_collection_id_1(
			String tiles_row_2_collection_id_1) {
		this.tiles_row_2_collection_id_1 = tiles_row_2_collection_id_1;
	}

	public void setTiles_row_2_collection_id_1_brand_id(
			String tiles_row_2_collection_id_1_brand_id) {
		this.tiles_row_2_collection_id_1_brand_id = tiles_row_2_collection_id_1_brand_id;
	}

	public void setTiles_row_2_collection_id_1_store_id(
			String tiles_row_2_collection_id_1_store_id) {
		this.tiles_row_2_collection_id_1_store_id = tiles_row_2_collection_id_1_store_id;
	}

	public void setTiles_row_2_collection_id_2(
			String tiles_row_2_collection_id_2) {
		this.tiles_row_2_collection_id_2 = tiles_row_2_collection_id_2;
	}

	public void setTiles_row_2_collection_id_2_brand_id(
			String tiles_row_2_collection_id_2_brand_id) {
		this.tiles_row_2_collection_id_2_brand_id = tiles_row_2_collection_id_2_brand_id;
	}

	public void setTiles_row_2_collection_id_2_store_id(
			String tiles_row_2_collection_id_2_store_id) {
		this.tiles_row_2_collection_id_2_store_id = tiles_row_2_collection_id_2_store_id;
	}

	/**
	 * The last setter in name order updates only tiles_row_2_text. Building a full row 2 also
	 * takes the image and collection id setters for both of its tiles, plus setTile_row_2_status.
	 */
	public void setTiles_row_2_text(String tiles_row_2_text) {
		this.tiles_row_2_text = tiles_row_2_text;
	}

}
