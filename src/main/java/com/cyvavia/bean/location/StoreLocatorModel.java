/*
 * Holds one store listing as strings: identity and image details, a street address, coordinates, a
 * set of paired short-named fields, extra hours, a description, a permalink, an image and a
 * distance. The only constructor takes all 32 values in field order, and any setter can later
 * replace a value. No value is parsed, trimmed or checked.
 */
package com.cyvavia.bean.location;

import java.io.Serializable;

public class StoreLocatorModel implements Serializable {
	private static final long	serialVersionUID	= -6342522926742784394L;
	/**
	 * Like every other field, id is a String, so sorting or comparing stores by id compares text:
	 * "10" sorts before "9".
	 */
	private String				id;
	private String				store;
	private String				storeImage;
	private String				storeImageType;
	private String				storeImageSize;
	private String				street1;
	private String				street2;
	private String				city;
	private String				state;
	/**
	 * Kept as a string, so leading zeros such as those in 01234 survive, which an int would drop.
	 */
	private String				zipcode;
	private String				phone;
	/**
	 * Coordinates are text, so callers must parse them before any distance arithmetic; a blank or
	 * malformed value is stored unchanged.
	 */
	private String				lat;
	private String				lng;
	/**
	 * These fourteen fields form seven pairs ending in s and e, and each field is set and read on
	 * its own with no check between the two halves of a pair.
	 */
	private String				mons;
	private String				mone;
	private String				tues;
	private String				tuee;
	private String				weds;
	private String				wede;
	private String				thus;
	private String				thue;
	private String				fris;
	private String				frie;
	private String				sats;
	private String				sate;
	private String				suns;
	private String				sune;
	/**
	 * Free text stored beside the paired fields and never merged with them.
	 */
	private String				extrahours;
	private String				about;
	private String				permalink;
	private String				image;
	/**
	 * Stored as supplied at construction. Nothing here computes it from lat and lng, so it keeps
	 * the caller's value even after setLat or setLng change the coordinates.
	 */
	private String				miles;

	/**
	 * Every argument is a String and each is assigned by position, so two swapped arguments still
	 * compile and silently fill the wrong fields. With no no-arg constructor, code cannot create
	 * an empty instance. Java deserialization still works because the first non-serializable
	 * superclass, Object, has one.
	 */
	public StoreLocatorModel(String id, String store, String storeImage, String storeImageType, String storeImageSize, String street1, String street2,
			String city, String state, String zipcode, String phone, String lat, String lng, String mons, String mone,
			String tues, String tuee, String weds, String wede, String thus, String thue,
			String fris, String frie, String sats, String sate, String suns, String sune, String extrahours,
			String about, String permalink, String image, String miles) {
		super();
		// The assignments mirror the field declarations one for one. Adding a field means adding a
		// parameter here at the matching position; otherwise the new field stays null on every
		// instance.
		this.id = id;
		this.store = store;
		this.storeImage = storeImage;
		this.storeImageType = storeImageType;
		this.storeImageSize = storeImageSize;
		this.street1 = street1;
		this.street2 = street2;
		this.city = city;
		this.state = state;
		this.zipcode = zipcode;
		this.phone = phone;
		this.lat = lat;
		this.lng = lng;
		this.mons = mons;
		this.mone = mone;
		this.tues = tues;
		this.tuee = tuee;
		this.weds = weds;
		this.wede = wede;
		this.thus = thus;
		this.thue = thue;
		this.fris = fris;
		this.frie = frie;
		this.sats = sats;
		this.sate = sate;
		this.suns = suns;
		this.sune = sune;
		this.extrahours = extrahours;
		this.about = about;
		this.permalink = permalink;
		this.image = image;
		this.miles = miles;
	}

	public String getAbout() {
		return this.about;
	}

	public String getCity() {
		return this.city;
	}

	public String getExtrahours() {
		return this.extrahours;
	}

	public String getFrie() {
		return this.frie;
	}

	public String getFris() {
		return this.fris;
	}

	public String getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

	public String getLat() {
		return this.lat;
	}

	public String getLng() {
		return this.lng;
	}

	public String getMiles() {
		return this.miles;
	}

	public String getMone() {
		return this.mone;
	}

	public String getMons() {
		return this.mons;
	}

	public String getPermalink() {
		return this.permalink;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getSate() {
		return this.sate;
	}

	public String getSats() {
		return this.sats;
	}

	public String getState() {
		return this.state;
	}

	public String getStore() {
		return this.store;
	}

	public String getStoreImage() {
		return this.storeImage;
	}

	public String getStoreImageSize() {
		return this.storeImageSize;
	}

	public String getStoreImageType() {
		return this.storeImageType;
	}

	public String getStreet1() {
		return this.street1;
	}

	public String getStreet2() {
		return this.street2;
	}

	public String getSune() {
		return this.sune;
	}

	public String getSuns() {
		return this.suns;
	}

	public String getThue() {
		return this.thue;
	}

	public String getThus() {
		return this.thus;
	}

	public String getTuee() {
		return this.tuee;
	}

	public String getTues() {
		return this.tues;
	}

	public String getWede() {
		return this.wede;
	}

	public String getWeds() {
		return this.weds;
	}

	public String getZipcode() {
		return this.zipcode;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setExtrahours(String extrahours) {
		this.extrahours = extrahours;
	}

	public void setFrie(String frie) {
		this.frie = frie;
	}

	public void setFris(String fris) {
		this.fris = fris;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public void setMone(String mone) {
		this.mone = mone;
	}

	public void setMons(String mons) {
		this.mons = mons;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSate(String sate) {
		this.sate = sate;
	}

	public void setSats(String sats) {
		this.sats = sats;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	public void setStoreImageSize(String storeImageSize) {
		this.storeImageSize = storeImageSize;
	}

	public void setStoreImageType(String storeImageType) {
		this.storeImageType = storeImageType;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public void setSune(String sune) {
		this.sune = sune;
	}

	public void setSuns(String suns) {
		this.suns = suns;
	}

	public void setThue(String thue) {
		this.thue = thue;
	}

	public void setThus(String thus) {
		this.thus = thus;
	}

	public void setTuee(String tuee) {
		this.tuee = tuee;
	}

	public void setTues(String tues) {
		this.tues = tues;
	}

	public void setWede(String wede) {
		this.wede = wede;
	}

	public void setWeds(String weds) {
		this.weds = weds;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

}
