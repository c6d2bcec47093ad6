/*
 * Serializable holder for a collection's id and name, plus the brand and store ids it belongs to;
 * InternationalDeliveryModel keeps lists of these.
 */
package com.cyvavia.bean.location;

import java.io.Serializable;

public class CollectionModel implements Serializable {
	/**
	 * Same value as in CountryModel and StoreLocatorModel. The id is checked per class, so the
	 * match has no effect across them.
	 */
	private static final long	serialVersionUID	= -6342522926742784394L;
	private String				brand_id;
	private String				store_id;
	private String				collection_id;
	private String				collection_name;
	
	
	
	public CollectionModel() {
		super();
	}


	public String getBrand_id() {
		return this.brand_id;
	}

	public String getCollection_id() {
		return this.collection_id;
	}

	public String getCollection_name() {
		return this.collection_name;
	}

	public String getStore_id() {
		return this.store_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setCollection_id(String collection_id) {
		this.collection_id = collection_id;
	}

	public void setCollection_name(String collection_name) {
		this.collection_name = collection_name;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	/**
	 * Sets only the id and name; brand_id and store_id stay null until their setters run.
	 */
	public CollectionModel(String collection_id, String collection_name) {
		super();
		this.collection_id = collection_id;
		this.collection_name = collection_name;
	}
}
