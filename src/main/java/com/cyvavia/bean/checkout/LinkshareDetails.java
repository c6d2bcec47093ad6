/*
 * Holds three string values and writes them through XmlHelper inside an element named after the
 * runtime class. OrderHeader embeds this fragment and creates an empty instance when none was set.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class LinkshareDetails {

    private String linkshareId;
    private String orderCompleteTime;
    private String orderStartTime;

    public String getLinkshareId() {
        return linkshareId;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    /**
     * Writes linkshareId, then orderStartTime, then orderCompleteTime. No value is checked or
     * formatted, so an empty instance passes three nulls to XmlHelper.getElement inside the
     * wrapper tags.
     */
    public String getXML() {
        String xml = "";
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("linkshareId", getLinkshareId());
        xml += XmlHelper.getElement("orderStartTime", getOrderStartTime());
        xml += XmlHelper.getElement("orderCompleteTime", getOrderCompleteTime());
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
    }

    public void setLinkshareId(String linkshareId) {
        this.linkshareId = linkshareId;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }
}
