/*
 * Carries one trending entry as a serializable bean: a keyword, a collection id, start and end
 * dates held as raw strings, and an int order.
 */
package com.cyvavia.bean.cms.trending;

import java.io.Serializable;

public class TrendingModel implements Serializable {
	private static final long	serialVersionUID	= -4393008816323593891L;
	private String				collection_id;
	/**
	 * Dates are neither parsed nor compared, so an end date before the start date is stored as
	 * given.
	 */
	private String				endDate;
	private String				keyword;
	/**
	 * Primitive, so an order that was never set reads as 0 rather than null.
	 */
	private int					order;
	private String				startDate;

	public String getCollection_id() {
		return this.collection_id;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public int getOrder() {
		return this.order;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setCollection_id(String collection_id) {
		this.collection_id = collection_id;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
