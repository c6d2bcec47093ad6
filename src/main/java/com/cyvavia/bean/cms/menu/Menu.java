/*
 * Plain serializable holder for one menu entry: its title and url, the title and url of its parent
 * entry, and a collection uid, each reached through a matching getter and setter with no checks,
 * so any field is null until set.
 */
package com.cyvavia.bean.cms.menu;

import java.io.Serializable;

public class Menu implements Serializable {

	private String collectionUid;
	private String parentTitle;
	private String parentUrl;
	private String title;
	private String url;

	public String getCollectionUid() {
		return this.collectionUid;
	}

	public String getParentTitle() {
		return this.parentTitle;
	}

	public String getParentUrl() {
		return this.parentUrl;
	}

	public String getTitle() {
		return this.title;
	}

	public String getUrl() {
		return this.url;
	}

	public void setCollectionUid(String collectionUid) {
		this.collectionUid = collectionUid;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public void setParentUrl(String parentUrl) {
		this.parentUrl = parentUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
