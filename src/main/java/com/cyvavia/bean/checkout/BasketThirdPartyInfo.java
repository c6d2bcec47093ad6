/*
 * Holds the name, club id and member id of a third party linked to a basket, and writes them as an
 * XML fragment through XmlHelper. The fragment is wrapped in tags named after the runtime class.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class BasketThirdPartyInfo {
	
	
	/**
	 * The snake_case names are used as they stand in the fields, the accessors and the element
	 * name literals in getXML. Renaming a field would not change its XML tag.
	 */
	private String third_party_clubId;
	private String third_party_memberId;
	private String third_party_name;
	
	
	public String getThird_party_clubId() {
		return third_party_clubId;
	}
	public String getThird_party_memberId() {
		return third_party_memberId;
	}
	public String getThird_party_name() {
		return third_party_name;
	}
	
	

	/**
	 * The elements come out in the order name, club id, member id, which differs from the order
	 * the fields are declared in.
	 */
	public String getXML() {

		final StringBuilder result = new StringBuilder();
		result.append(XmlHelper.getOpenTag(this.getClass().getSimpleName()));
		result.append(XmlHelper.getElement("third_party_name", this.getThird_party_name()));
		result.append(XmlHelper.getElement("third_party_clubId", this.getThird_party_clubId()));
		result.append(XmlHelper.getElement("third_party_memberId", this.getThird_party_memberId()));
		
		result.append(XmlHelper.getCloseTag(this.getClass().getSimpleName()));
		return result.toString();
		
	}
	public void setThird_party_clubId(String third_party_clubId) {
		this.third_party_clubId = third_party_clubId;
	}
	public void setThird_party_memberId(String third_party_memberId) {
		this.third_party_memberId = third_party_memberId;
	}
	public void setThird_party_name(String third_party_name) {
		this.third_party_name = third_party_name;
	}
	
	
}
