/*
 * Holds a flat set of home-page content strings, grouped only by field name into a banner, three
 * collection slots, two featured collections of six image, link and text slots with a title each,
 * a global message bar, a four-slot grid and a product block. Each of the 79 fields is a String
 * with one plain getter and one plain setter. These neither validate, trim nor convert, so status
 * values, links and ids stay raw text and every field is null until set. No field depends on
 * another, so the setters may run in any order and the getters hand back what was stored.
 */
package com.cyvavia.bean.cms.newHomePageData;

import java.io.Serializable;

/**
 * Java serialization writes all 79 String fields, since none is transient, and the only static
 * member is serialVersionUID. Accessor names keep the underscores of the fields, so JavaBeans
 * introspection reports properties such as banner_image and featured_collection_1_link_3 that
 * match the field names, apart from the one collection image url pair.
 */
public class NewHomePageDataModel implements Serializable {

	/**
	 * Fixed serialization id, so recompiling the class does not by itself stop earlier streams
	 * from loading. A field added later comes back null from a stream written without it, while
	 * changing a field's type from String makes older streams fail to load.
	 */
	private static final long serialVersionUID = 7383958223761910978L;
	/**
	 * Banner group: an image, a status string for the block, a link, a separate image url and a
	 * title. The status is stored beside the others and is not derived from them, so setting an
	 * image leaves it unchanged.
	 */
	private String banner_image;
	private String banner_image_block_status;
	private String banner_image_link;
	private String banner_image_url;
	private String banner_title;
	/**
	 * Collection slots 1 to 3, each an image, link and text triple. Slot numbers live only in the
	 * names, with no array or index, so adding a fourth slot means three new fields and six new
	 * accessors.
	 */
	private String collection_1_image;
	private String collection_1_link;
	private String collection_1_text;
	private String collection_2_image;
	private String collection_2_link;
	private String collection_2_text;
	private String collection_3_image;
	private String collection_3_link;
	private String collection_3_text;
	/**
	 * Block status kept as text, as is every status in this class, so callers compare strings and
	 * two values differing only in case or spacing are distinct here.
	 */
	private String collection_block_status;
	/**
	 * Image url field for the collection group. Its accessors are getCollectionImageUrl and
	 * setCollectionImageUrl, so introspection names this property collectionImageUrl while every
	 * other property keeps its underscored field name; a binder that matches keys to property
	 * names needs collectionImageUrl for this one.
	 */
	private String collection_image_url;
	/**
	 * Featured collection 1: six slots numbered 1 to 6 plus one title. Slot k is split across
	 * image_k, link_k and text_k, so slot 3, for example, is the values of
	 * getFeatured_collection_1_image_3, getFeatured_collection_1_link_3 and
	 * getFeatured_collection_1_text_3; fields are declared by kind, not by slot.
	 */
	private String featured_collection_1_image_1;
	private String featured_collection_1_image_2;
	private String featured_collection_1_image_3;
	private String featured_collection_1_image_4;
	private String featured_collection_1_image_5;
	private String featured_collection_1_image_6;
	private String featured_collection_1_link_1;
	private String featured_collection_1_link_2;
	private String featured_collection_1_link_3;
	private String featured_collection_1_link_4;
	private String featured_collection_1_link_5;
	private String featured_collection_1_link_6;
	private String featured_collection_1_text_1;
	private String featured_collection_1_text_2;
	private String featured_collection_1_text_3;
	private String featured_collection_1_text_4;
	private String featured_collection_1_text_5;
	private String featured_collection_1_text_6;
	private String featured_collection_1_title;
	/**
	 * Featured collection 2 repeats the 19-field layout of collection 1 with its own storage, so
	 * writing a slot of one never alters the matching slot of the other.
	 */
	private String featured_collection_2_image_1;
	private String featured_collection_2_image_2;
	private String featured_collection_2_image_3;
	private String featured_collection_2_image_4;
	private String featured_collection_2_image_5;
	private String featured_collection_2_image_6;
	private String featured_collection_2_link_1;
	private String featured_collection_2_link_2;
	private String featured_collection_2_link_3;
	private String featured_collection_2_link_4;
	private String featured_collection_2_link_5;
	private String featured_collection_2_link_6;
	private String featured_collection_2_text_1;
	private String featured_collection_2_text_2;
	private String featured_collection_2_text_3;
	private String featured_collection_2_text_4;
	private String featured_collection_2_text_5;
	private String featured_collection_2_text_6;
	private String featured_collection_2_title;
	/**
	 * One block status per featured collection. These two end in a bare digit, status1 and
	 * status2, with no underscore before it, and their accessor names follow that spelling
	 * exactly.
	 */
	private String featured_collection_block_status1;
	private String featured_collection_block_status2;
	/**
	 * Global message group: bar, link, link status, text and a nav title. The link status is its
	 * own string and is not computed from whether the link is set.
	 */
	private String global_message_bar;
	private String global_message_link;
	private String global_message_link_status;
	private String global_message_text;
	private String global_nav_title;
	/**
	 * Grid slots 1 to 4, laid out like the collection slots as image, link and text triples, one
	 * slot longer than the collection group.
	 */
	private String grid_collection_1_image;
	private String grid_collection_1_link;
	private String grid_collection_1_text;
	private String grid_collection_2_image;
	private String grid_collection_2_link;
	private String grid_collection_2_text;
	private String grid_collection_3_image;
	private String grid_collection_3_link;
	private String grid_collection_3_text;
	private String grid_collection_4_image;
	private String grid_collection_4_link;
	private String grid_collection_4_text;
	/**
	 * Grid block status, title and image url; the grid has a title field where the plain
	 * collection group has none, and an image url field like it.
	 */
	private String grid_collection_block_status;
	private String grid_collection_title;
	private String grid_image_url;
	/**
	 * Product block: a collection id held as a String, so no numeric parse or range check happens
	 * here, plus a status and a text.
	 */
	private String product_block_collection_id;
	private String product_block_status;
	private String product_block_text;

	/**
	 * Every getter returns the stored reference unchanged with no fallback, so a field never set
	 * reads back as null and an empty string set earlier reads back empty; callers handle both.
	 */
	public String getBanner_image() {
		return this.banner_image;
	}

	public String getBanner_image_block_status() {
		return this.banner_image_block_status;
	}

	public String getBanner_image_link() {
		return this.banner_image_link;
	}

	public String getBanner_image_url() {
		return this.banner_image_url;
	}

	public String getBanner_title() {
		return this.banner_title;
	}

	/**
	 * Reads collection_image_url under a camel-case name, the one getter here whose name does not
	 * mirror its field.
	 */
	public String getCollectionImageUrl() {
		return this.collection_image_url;
	}

	/**
	 * Collection slot getters, three per slot in image, link, text order, covering slots 1 to 3.
	 */
	public String getCollection_1_image() {
		return this.collection_1_image;
	}

	public String getCollection_1_link() {
		return this.collection_1_link;
	}

	public String getCollection_1_text() {
		return this.collection_1_text;
	}

	public String getCollection_2_image() {
		return this.collection_2_image;
	}

	public String getCollection_2_link() {
		return this.collection_2_link;
	}

	public String getCollection_2_text() {
		return this.collection_2_text;
	}

	public String getCollection_3_image() {
		return this.collection_3_image;
	}

	public String getCollection_3_link() {
		return this.collection_3_link;
	}

	public String getCollection_3_text() {
		return this.collection_3_text;
	}

	public String getCollection_block_status() {
		return this.collection_block_status;
	}

	/**
	 * Featured collection 1 getters, ordered as images 1-6, links 1-6, texts 1-6, then the title,
	 * so one slot's three parts sit apart in this listing.
	 */
	public String getFeatured_collection_1_image_1() {
		return this.featured_collection_1_image_1;
	}

	public String getFeatured_collection_1_image_2() {
		return this.featured_collection_1_image_2;
	}

	public String getFeatured_collection_1_image_3() {
		return this.featured_collection_1_image_3;
	}

	public String getFeatured_collection_1_image_4() {
		return this.featured_collection_1_image_4;
	}

	public String getFeatured_collection_1_image_5() {
		return this.featured_collection_1_image_5;
	}

	public String getFeatured_collection_1_image_6() {
		return this.featured_collection_1_image_6;
	}

	public String getFeatured_collection_1_link_1() {
		return this.featured_collection_1_link_1;
	}

	public String getFeatured_collection_1_link_2() {
		return this.featured_collection_1_link_2;
	}

	public String getFeatured_collection_1_link_3() {
		return this.featured_collection_1_link_3;
	}

	public String getFeatured_collection_1_link_4() {
		return this.featured_collection_1_link_4;
	}

	public String getFeatured_collection_1_link_5() {
		return this.featured_collection_1_link_5;
	}

	public String getFeatured_collection_1_link_6() {
		return this.featured_collection_1_link_6;
	}

	public String getFeatured_collection_1_text_1() {
		return this.featured_collection_1_text_1;
	}

	public String getFeatured_collection_1_text_2() {
		return this.featured_collection_1_text_2;
	}

	public String getFeatured_collection_1_text_3() {
		return this.featured_collection_1_text_3;
	}

	public String getFeatured_collection_1_text_4() {
		return this.featured_collection_1_text_4;
	}

	public String getFeatured_collection_1_text_5() {
		return this.featured_collection_1_text_5;
	}

	public String getFeatured_collection_1_text_6() {
		return this.featured_collection_1_text_6;
	}

	public String getFeatured_collection_1_title() {
		return this.featured_collection_1_title;
	}

	/**
	 * Featured collection 2 getters in the same images, links, texts, title order as collection 1.
	 */
	public String getFeatured_collection_2_image_1() {
		return this.featured_collection_2_image_1;
	}

	public String getFeatured_collection_2_image_2() {
		return this.featured_collection_2_image_2;
	}

	public String getFeatured_collection_2_image_3() {
		return this.featured_collection_2_image_3;
	}

	public String getFeatured_collection_2_image_4() {
		return this.featured_collection_2_image_4;
	}

	public String getFeatured_collection_2_image_5() {
		return this.featured_collection_2_image_5;
	}

	public String getFeatured_collection_2_image_6() {
		return this.featured_collection_2_image_6;
	}

	public String getFeatured_collection_2_link_1() {
		return this.featured_collection_2_link_1;
	}

	public String getFeatured_collection_2_link_2() {
		return this.featured_collection_2_link_2;
	}

	public String getFeatured_collection_2_link_3() {
		return this.featured_collection_2_link_3;
	}

	public String getFeatured_collection_2_link_4() {
		return this.featured_collection_2_link_4;
	}

	public String getFeatured_collection_2_link_5() {
		return this.featured_collection_2_link_5;
	}

	public String getFeatured_collection_2_link_6() {
		return this.featured_collection_2_link_6;
	}

	public String getFeatured_collection_2_text_1() {
		return this.featured_collection_2_text_1;
	}

	public String getFeatured_collection_2_text_2() {
		return this.featured_collection_2_text_2;
	}

	public String getFeatured_collection_2_text_3() {
		return this.featured_collection_2_text_3;
	}

	public String getFeatured_collection_2_text_4() {
		return this.featured_collection_2_text_4;
	}

	public String getFeatured_collection_2_text_5() {
		return this.featured_collection_2_text_5;
	}

	public String getFeatured_collection_2_text_6() {
		return this.featured_collection_2_text_6;
	}

	public String getFeatured_collection_2_title() {
		return this.featured_collection_2_title;
	}

	/**
	 * Block status getters, status1 for featured collection 1 and status2 for featured collection
	 * 2.
	 */
	public String getFeatured_collection_block_status1() {
		return this.featured_collection_block_status1;
	}

	public String getFeatured_collection_block_status2() {
		return this.featured_collection_block_status2;
	}

	/**
	 * Global message getters; each returns its own field with no check against the others.
	 */
	public String getGlobal_message_bar() {
		return this.global_message_bar;
	}

	public String getGlobal_message_link() {
		return this.global_message_link;
	}

	public String getGlobal_message_link_status() {
		return this.global_message_link_status;
	}

	public String getGlobal_message_text() {
		return this.global_message_text;
	}

	public String getGlobal_nav_title() {
		return this.global_nav_title;
	}

	/**
	 * Grid slot getters, image, link and text for each of slots 1 to 4.
	 */
	public String getGrid_collection_1_image() {
		return this.grid_collection_1_image;
	}

	public String getGrid_collection_1_link() {
		return this.grid_collection_1_link;
	}

	public String getGrid_collection_1_text() {
		return this.grid_collection_1_text;
	}

	public String getGrid_collection_2_image() {
		return this.grid_collection_2_image;
	}

	public String getGrid_collection_2_link() {
		return this.grid_collection_2_link;
	}

	public String getGrid_collection_2_text() {
		return this.grid_collection_2_text;
	}

	public String getGrid_collection_3_image() {
		return this.grid_collection_3_image;
	}

	public String getGrid_collection_3_link() {
		return this.grid_collection_3_link;
	}

	public String getGrid_collection_3_text() {
		return this.grid_collection_3_text;
	}

	public String getGrid_collection_4_image() {
		return this.grid_collection_4_image;
	}

	public String getGrid_collection_4_link() {
		return this.grid_collection_4_link;
	}

	public String getGrid_collection_4_text() {
		return this.grid_collection_4_text;
	}

	/**
	 * Grid block status, title and image url getters.
	 */
	public String getGrid_collection_block_status() {
		return this.grid_collection_block_status;
	}

	public String getGrid_collection_title() {
		return this.grid_collection_title;
	}

	public String getGrid_image_url() {
		return this.grid_image_url;
	}

	/**
	 * Returns the collection id exactly as set; as a String it compares by text, so "07" and "7"
	 * count as different ids.
	 */
	public String getProduct_block_collection_id() {
		return this.product_block_collection_id;
	}

	public String getProduct_block_status() {
		return this.product_block_status;
	}

	public String getProduct_block_text() {
		return this.product_block_text;
	}

	/**
	 * Every setter assigns its argument directly, accepting null or empty strings, and returns
	 * void, so calls cannot be chained. Calling one twice keeps only the later value, and no
	 * setter validates its input.
	 */
	public void setBanner_image(String banner_image) {
		this.banner_image = banner_image;
	}

	public void setBanner_image_block_status(String banner_image_block_status) {
		this.banner_image_block_status = banner_image_block_status;
	}

	public void setBanner_image_link(String banner_image_link) {
		this.banner_image_link = banner_image_link;
	}

	public void setBanner_image_url(String banner_image_url) {
		this.banner_image_url = banner_image_url;
	}

	public void setBanner_title(String banner_title) {
		this.banner_title = banner_title;
	}

	/**
	 * Writes collection_image_url under the camel-case setter name that pairs with
	 * getCollectionImageUrl; the parameter keeps the underscored field name, but property-based
	 * binding reaches it only as collectionImageUrl.
	 */
	public void setCollectionImageUrl(String collection_image_url) {
		this.collection_image_url = collection_image_url;
	}

	/**
	 * Collection slot setters for slots 1 to 3; each slot's image, link and text are set
	 * independently, so a slot can be partly filled.
	 */
	public void setCollection_1_image(String collection_1_image) {
		this.collection_1_image = collection_1_image;
	}

	public void setCollection_1_link(String collection_1_link) {
		this.collection_1_link = collection_1_link;
	}

	public void setCollection_1_text(String collection_1_text) {
		this.collection_1_text = collection_1_text;
	}

	public void setCollection_2_image(String collection_2_image) {
		this.collection_2_image = collection_2_image;
	}

	public void setCollection_2_link(String collection_2_link) {
		this.collection_2_link = collection_2_link;
	}

	public void setCollection_2_text(String collection_2_text) {
		this.collection_2_text = collection_2_text;
	}

	public void setCollection_3_image(String collection_3_image) {
		this.collection_3_image = collection_3_image;
	}

	public void setCollection_3_link(String collection_3_link) {
		this.collection_3_link = collection_3_link;
	}

	public void setCollection_3_text(String collection_3_text) {
		this.collection_3_text = collection_3_text;
	}

	public void setCollection_block_status(String collection_block_status) {
		this.collection_block_status = collection_block_status;
	}

	/**
	 * Featured collection 1 setters; setting image_k without link_k or text_k leaves those slot
	 * parts as they were, null if never set.
	 */
	public void setFeatured_collection_1_image_1(String featured_collection_1_image_1) {
		this.featured_collection_1_image_1 = featured_collection_1_image_1;
	}

	public void setFeatured_collection_1_image_2(String featured_collection_1_image_2) {
		this.featured_collection_1_image_2 = featured_collection_1_image_2;
	}

	public void setFeatured_collection_1_image_3(String featured_collection_1_image_3) {
		this.featured_collection_1_image_3 = featured_collection_1_image_3;
	}

	public void setFeatured_collection_1_image_4(String featured_collection_1_image_4) {
		this.featured_collection_1_image_4 = featured_collection_1_image_4;
	}

	public void setFeatured_collection_1_image_5(String featured_collection_1_image_5) {
		this.featured_collection_1_image_5 = featured_collection_1_image_5;
	}

	public void setFeatured_collection_1_image_6(String featured_collection_1_image_6) {
		this.featured_collection_1_image_6 = featured_collection_1_image_6;
	}

	public void setFeatured_collection_1_link_1(String featured_collection_1_link_1) {
		this.featured_collection_1_link_1 = featured_collection_1_link_1;
	}

	public void setFeatured_collection_1_link_2(String featured_collection_1_link_2) {
		this.featured_collection_1_link_2 = featured_collection_1_link_2;
	}

	public void setFeatured_collection_1_link_3(String featured_collection_1_link_3) {
		this.featured_collection_1_link_3 = featured_collection_1_link_3;
	}

	public void setFeatured_collection_1_link_4(String featured_collection_1_link_4) {
		this.featured_collection_1_link_4 = featured_collection_1_link_4;
	}

	public void setFeatured_collection_1_link_5(String featured_collection_1_link_5) {
		this.featured_collection_1_link_5 = featured_collection_1_link_5;
	}

	public void setFeatured_collection_1_link_6(String featured_collection_1_link_6) {
		this.featured_collection_1_link_6 = featured_collection_1_link_6;
	}

	public void setFeatured_collection_1_text_1(String featured_collection_1_text_1) {
		this.featured_collection_1_text_1 = featured_collection_1_text_1;
	}

	public void setFeatured_collection_1_text_2(String featured_collection_1_text_2) {
		this.featured_collection_1_text_2 = featured_collection_1_text_2;
	}

	public void setFeatured_collection_1_text_3(String featured_collection_1_text_3) {
		this.featured_collection_1_text_3 = featured_collection_1_text_3;
	}

	public void setFeatured_collection_1_text_4(String featured_collection_1_text_4) {
		this.featured_collection_1_text_4 = featured_collection_1_text_4;
	}

	public void setFeatured_collection_1_text_5(String featured_collection_1_text_5) {
		this.featured_collection_1_text_5 = featured_collection_1_text_5;
	}

	public void setFeatured_collection_1_text_6(String featured_collection_1_text_6) {
		this.featured_collection_1_text_6 = featured_collection_1_text_6;
	}

	public void setFeatured_collection_1_title(String featured_collection_1_title) {
		this.featured_collection_1_title = featured_collection_1_title;
	}

	/**
	 * Featured collection 2 setters, each writing only its own collection 2 field.
	 */
	public void setFeatured_collection_2_image_1(String featured_collection_2_image_1) {
		this.featured_collection_2_image_1 = featured_collection_2_image_1;
	}

	public void setFeatured_collection_2_image_2(String featured_collection_2_image_2) {
		this.featured_collection_2_image_2 = featured_collection_2_image_2;
	}

	public void setFeatured_collection_2_image_3(String featured_collection_2_image_3) {
		this.featured_collection_2_image_3 = featured_collection_2_image_3;
	}

	public void setFeatured_collection_2_image_4(String featured_collection_2_image_4) {
		this.featured_collection_2_image_4 = featured_collection_2_image_4;
	}

	public void setFeatured_collection_2_image_5(String featured_collection_2_image_5) {
		this.featured_collection_2_image_5 = featured_collection_2_image_5;
	}

	public void setFeatured_collection_2_image_6(String featured_collection_2_image_6) {
		this.featured_collection_2_image_6 = featured_collection_2_image_6;
	}

	public void setFeatured_collection_2_link_1(String featured_collection_2_link_1) {
		this.featured_collection_2_link_1 = featured_collection_2_link_1;
	}

	public void setFeatured_collection_2_link_2(String featured_collection_2_link_2) {
		this.featured_collection_2_link_2 = featured_collection_2_link_2;
	}

	public void setFeatured_collection_2_link_3(String featured_collection_2_link_3) {
		this.featured_collection_2_link_3 = featured_collection_2_link_3;
	}

	public void setFeatured_collection_2_link_4(String featured_collection_2_link_4) {
		this.featured_collection_2_link_4 = featured_collection_2_link_4;
	}

	public void setFeatured_collection_2_link_5(String featured_collection_2_link_5) {
		this.featured_collection_2_link_5 = featured_collection_2_link_5;
	}

	public void setFeatured_collection_2_link_6(String featured_collection_2_link_6) {
		this.featured_collection_2_link_6 = featured_collection_2_link_6;
	}

	public void setFeatured_collection_2_text_1(String featured_collection_2_text_1) {
		this.featured_collection_2_text_1 = featured_collection_2_text_1;
	}

	public void setFeatured_collection_2_text_2(String featured_collection_2_text_2) {
		this.featured_collection_2_text_2 = featured_collection_2_text_2;
	}

	public void setFeatured_collection_2_text_3(String featured_collection_2_text_3) {
		this.featured_collection_2_text_3 = featured_collection_2_text_3;
	}

	public void setFeatured_collection_2_text_4(String featured_collection_2_text_4) {
		this.featured_collection_2_text_4 = featured_collection_2_text_4;
	}

	public void setFeatured_collection_2_text_5(String featured_collection_2_text_5) {
		this.featured_collection_2_text_5 = featured_collection_2_text_5;
	}

	public void setFeatured_collection_2_text_6(String featured_collection_2_text_6) {
		this.featured_collection_2_text_6 = featured_collection_2_text_6;
	}

	public void setFeatured_collection_2_title(String featured_collection_2_title) {
		this.featured_collection_2_title = featured_collection_2_title;
	}

	/**
	 * Status setters for the two featured collections, matched to them by the trailing digit.
	 */
	public void setFeatured_collection_block_status1(String featured_collection_block_status1) {
		this.featured_collection_block_status1 = featured_collection_block_status1;
	}

	public void setFeatured_collection_block_status2(String featured_collection_block_status2) {
		this.featured_collection_block_status2 = featured_collection_block_status2;
	}

	/**
	 * Global message setters, each touching only its own field.
	 */
	public void setGlobal_message_bar(String global_message_bar) {
		this.global_message_bar = global_message_bar;
	}

	public void setGlobal_message_link(String global_message_link) {
		this.global_message_link = global_message_link;
	}

	public void setGlobal_message_link_status(String global_message_link_status) {
		this.global_message_link_status = global_message_link_status;
	}

	public void setGlobal_message_text(String global_message_text) {
		this.global_message_text = global_message_text;
	}

	public void setGlobal_nav_title(String global_nav_title) {
		this.global_nav_title = global_nav_title;
	}

	/**
	 * Grid slot setters for slots 1 to 4, image, link and text each set on its own.
	 */
	public void setGrid_collection_1_image(String grid_collection_1_image) {
		this.grid_collection_1_image = grid_collection_1_image;
	}

	public void setGrid_collection_1_link(String grid_collection_1_link) {
		this.grid_collection_1_link = grid_collection_1_link;
	}

	public void setGrid_collection_1_text(String grid_collection_1_text) {
		this.grid_collection_1_text = grid_collection_1_text;
	}

	public void setGrid_collection_2_image(String grid_collection_2_image) {
		this.grid_collection_2_image = grid_collection_2_image;
	}

	public void setGrid_collection_2_link(String grid_collection_2_link) {
		this.grid_collection_2_link = grid_collection_2_link;
	}

	public void setGrid_collection_2_text(String grid_collection_2_text) {
		this.grid_collection_2_text = grid_collection_2_text;
	}

	public void setGrid_collection_3_image(String grid_collection_3_image) {
		this.grid_collection_3_image = grid_collection_3_image;
	}

	public void setGrid_collection_3_link(String grid_collection_3_link) {
		this.grid_collection_3_link = grid_collection_3_link;
	}

	public void setGrid_collection_3_text(String grid_collection_3_text) {
		this.grid_collection_3_text = grid_collection_3_text;
	}

	public void setGrid_collection_4_image(String grid_collection_4_image) {
		this.grid_collection_4_image = grid_collection_4_image;
	}

	public void setGrid_collection_4_link(String grid_collection_4_link) {
		this.grid_collection_4_link = grid_collection_4_link;
	}

	public void setGrid_collection_4_text(String grid_collection_4_text) {
		this.grid_collection_4_text = grid_collection_4_text;
	}

	/**
	 * Grid block status, title and image url setters.
	 */
	public void setGrid_collection_block_status(String grid_collection_block_status) {
		this.grid_collection_block_status = grid_collection_block_status;
	}

	public void setGrid_collection_title(String grid_collection_title) {
		this.grid_collection_title = grid_collection_title;
	}

	public void setGrid_image_url(String grid_image_url) {
		this.grid_image_url = grid_image_url;
	}

	/**
	 * Stores the product block collection id as given; leading zeros and spaces survive, so "007"
	 * and "7" are kept as different values and any conversion to a number is left to the caller.
	 */
	public void setProduct_block_collection_id(String product_block_collection_id) {
		this.product_block_collection_id = product_block_collection_id;
	}

	/**
	 * Product block status and text setters, stored as raw strings like every status here.
	 */
	public void setProduct_block_status(String product_block_status) {
		this.product_block_status = product_block_status;
	}

	public void setProduct_block_text(String product_block_text) {
		this.product_block_text = product_block_text;
	}

}
