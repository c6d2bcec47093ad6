/*
 * Holds one third-party token as an id, a type and two detail strings, and renders it through
 * getXML; ThirdPartyTokens calls that method once for each list entry.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class ThirdPartyToken {

    /**
     * Fields are package-private, so other classes in this package can read or assign them
     * directly without the setters.
     */
    String tokenId;
    /**
     * tokenType defaults to the shared CheckoutConstant value, so it has a value even when only
     * the id and details are set; the other three fields start null.
     */
    String tokenType = CheckoutConstant.tokenType;
    String tokenDetails1;
    String tokenDetails2;

    public String getTokenDetails1() {
        return tokenDetails1;
    }

    public String getTokenDetails2() {
        return tokenDetails2;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenDetails1(String tokenDetails1) {
        this.tokenDetails1 = tokenDetails1;
    }

    public void setTokenDetails2(String tokenDetails2) {
        this.tokenDetails2 = tokenDetails2;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getXML() {
        String xml = "";
        xml = xml + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        xml = xml + XmlHelper.getElement("tokenId", getTokenId());
        xml = xml + XmlHelper.getElement("tokenType", getTokenType());
        xml = xml + XmlHelper.getElement("tokenDetails1", getTokenDetails1());
        xml = xml + XmlHelper.getElement("tokenDetails2", getTokenDetails2());
        xml = xml + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return xml;
    }

}
