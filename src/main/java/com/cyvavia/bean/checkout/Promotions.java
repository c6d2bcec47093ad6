/*
 * Wraps a list of Promotion items in one XML element named after the class, appending each item's
 * XML in list order. A null or empty list yields only the open and close tags.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

import java.util.List;

public class Promotions {
	private List<Promotion> promotion;
	
	public List<Promotion> getPromotion() {
		return promotion;
	}
	
	public String getXML()
	{
		String xml = "";
		xml += XmlHelper.getOpenTag(getClass().getSimpleName());
		if(promotion != null)
		{
			for(int i = 0; i < promotion.size(); i++)
			{
				xml += promotion.get(i).getXML();
			}
		}
		xml += XmlHelper.getCloseTag(getClass().getSimpleName());
		return xml;
	}
	
	public void setPromotion(List<Promotion> promotion) {
		this.promotion = promotion;
	}

}
