/*
 * Describes one delivery country: its codes, flag, name, display order, and the list of
 * CollectionModel entries offered there. The collection list can also be read and written as a
 * JSON string. Those accessors wrap the list in the private Collection class and pass the wrapper
 * through JsonParser, so the setter expects the same wrapper shape that the getter writes.
 */
package com.cyvavia.bean.location;

import app.core2.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;

public class InternationalDeliveryModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String				country_code_2;
	private String				country_code_3;
	private String				delivery_country_flag;
	private String				delivery_country_name;
	private ArrayList<CollectionModel> collections;
	private int order;
	
	public ArrayList<CollectionModel> getCollections() {
		return this.collections;
	}
	/**
	 * Builds a fresh wrapper on each call and never stores it, so it adds nothing to this object's
	 * Java serialization state.
	 */
	public String getCollectionsString() {
		Collection c = new Collection();
		c.setCollections(collections);
		return JsonParser.toJson(c);
	}
	public String getCountry_code_2() {
		return this.country_code_2;
	}
	public String getCountry_code_3() {
		return this.country_code_3;
	}
	public String getDelivery_country_flag() {
		return this.delivery_country_flag;
	}
	public String getDelivery_country_name() {
		return this.delivery_country_name;
	}
	
	public int getOrder() {
		return this.order;
	}
	public void setCollections(ArrayList<CollectionModel> collections) {
		this.collections = collections;
	}
	/**
	 * Replaces the whole list with the parsed one rather than merging, so any earlier entries are
	 * dropped.
	 */
	public void setCollectionsString(String collectionsString) {
		Collection c = JsonParser.fromJson(collectionsString, Collection.class);
		this.collections = c.getCollections();
	}
	
	public void setCountry_code_2(String country_code_2){
		this.country_code_2 = country_code_2;
	}
	
	public void setCountry_code_3(String country_code_3) {
		this.country_code_3 = country_code_3;
	}
	public void setDelivery_country_flag(String delivery_country_flag) {
		this.delivery_country_flag = delivery_country_flag;
	}
	public void setDelivery_country_name(String delivery_country_name) {
		this.delivery_country_name = delivery_country_name;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	private class Collection{
		public ArrayList<CollectionModel> getCollections() {
			return collections;
		}
		public void setCollections(ArrayList<CollectionModel> collections) {
			this.collections = collections;
		}
		/**
		 * Inside the wrapper this field shadows the outer collections, so the wrapper's accessors
		 * read and write only their own reference.
		 */
		ArrayList<CollectionModel> collections;
	}
	
}
