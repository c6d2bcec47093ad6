/*
 * Builds SOAP order-file XML as plain strings: an envelope opening with the ord namespace,
 * ord-prefixed open and close tags, escaped value elements, and the matching envelope close;
 * callers concatenate pieces between getStartTag and getendTag.
 */
package com.cyvavia.service.oauth.securecheckout;

import app.core2.StringUtils2;

public class XmlHelper {
    static String defaultValue = "";
    public XmlHelper() {
    }

    public void createRequest() {

    }

    /**
     * Tag name passes through formatTagName; the "Same" variants use the name as given.
     */
    public static String getOpenTag(String variableName) {
        return "<ord:"+ StringUtils2.formatTagName(variableName)+">";
    }

    public static String getOpenTagSame(String variableName) {
        return "<ord:"+variableName+">";
    }


    public static String getCloseTag(String variableName) {
        return "</ord:"+ StringUtils2.formatTagName(variableName) + ">";
    }

    public static String getCloseTagSame(String variableName) {
        return "</ord:"+variableName+ ">";
    }

    /**
     * A null value is replaced by defaultValue before escaping; the tag name itself is neither
     * formatted nor escaped.
     */
    public static String getElement(String nodeName, String nodeValue) {
        return "<ord:"+nodeName+">"+ StringUtils2.escapeValue(nodeValue == null ? defaultValue : nodeValue)
                +"</ord:"+nodeName+">";
    }

    /**
     * Leaves the orders element open; getendTag closes it, then orderFile, body and envelope.
     */
    public static String getStartTag() {
        return "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
                +"xmlns:ord='http://shop.example/BTOP/OrderFile'>"
                +"<soapenv:Header/><soapenv:Body><ord:orderFile >"
                +"<ord:orders>";
    }

    public static String getendTag() {

        return "</ord:orders></ord:orderFile></soapenv:Body></soapenv:Envelope>";
    }
}
