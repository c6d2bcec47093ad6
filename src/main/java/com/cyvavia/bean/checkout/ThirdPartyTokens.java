/*
 * Wraps a list of ThirdPartyToken beans and serializes them as one element that contains each
 * token's XML in list order.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

import java.util.List;

public class ThirdPartyTokens {

    List<ThirdPartyToken> thirdPartyToken;

    public List<ThirdPartyToken> getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setThirdPartyToken(List<ThirdPartyToken> thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public String getXML() {
        String xml = "";
        xml = xml + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        // A null list yields only the open and close tags; a null entry inside the list would
        // throw NullPointerException at its getXML call.
        if (thirdPartyToken != null) {
            for (int i = 0; i < thirdPartyToken.size(); i++) {
                xml = xml + thirdPartyToken.get(i).getXML();
            }
        }
        xml = xml + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return xml;
    }

}
