/*
 * Gathers the header data of a checkout order and writes it to XML together with five nested
 * beans: third-party token, sold-to, order totals, Linkshare details and agent info. The header
 * data covers order identifiers, times, source and merchant codes, client details and tracking
 * values. The constructor seeds several fields from CheckoutConstant and AppSettings, and any
 * field can later be replaced through its setter. getXML creates an empty nested bean for each one
 * that is null and keeps it in its field. It then appends scalar elements and nested fragments in
 * a fixed order inside a tag named after the runtime class.
 */
package com.cyvavia.bean.checkout;

import android.content.Context;

import app.core.config.AppSettings;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class OrderHeader {
    /**
     * Each field holds the string exactly as given. No setter validates or trims its input, and
     * getXML passes every value to XmlHelper unchanged.
     */
    private String ANI;
    private String DNIS;
    private String IPAddress;
    private String ReleaseDescription;
    private AgentInfo agentInfo;
    private String agentId;
    private String bannerCode;
    private String caller;
    private String channelId;
    private String checkoutBrand;
    private String cmTrackInfo1;
    private String cmTrackInfo2;
    private String companyCode;
    private Context context;
    private String customerInterface;
    private String endTime;
    private String externalOrderNumber;
    private String externalTransId;
    private String finderNumber;
    private String findersFileNumber;
    private String giftListUsed;
    private String landingUrl;
    private String machineId;
    private String merchantId;
    private String orderCaptureClientId;
    private String orderDate;
    private String orderNotes;
    private String orderNumber;
    /**
     * The five object-typed fields (agentInfo, orderTotalAmount, thirdPartyToken, soldTo,
     * linkshareDetails) can be null until getXML runs. getXML replaces each null with a new empty
     * bean.
     */
    private OrderTotalAmount orderTotalAmount;
    private String passportStatus;
    private String passportUsed;
    private String partnerId;
    private String primaryBrand;
    private String promoStatus;
    private String refererUrl;
    private String referralCode;
    private String serverId;
    private String shopperSatus;
    private String signedApp;
    private String sourceCode;
    private String sourceId;
    private String sourceTypeCode;
    private String startTime;
    private ThirdPartyToken thirdPartyToken;
    private String transactionReleaseCode;
    private String userAgent;
    private SoldTo soldTo;
    private LinkshareDetails linkshareDetails;

    /**
     * Seeds eight fields when the object is built. Each value is read once here, so later changes
     * to CheckoutConstant or AppSettings do not reach an existing header. Setters can still
     * override any of these values before getXML.
     */
    public OrderHeader() {
        primaryBrand = CheckoutConstant.primaryBrand;
        // The order date is whatever CheckoutConstant.getOrderDate returns when the header is
        // built, not at serialization time. setOrderDate is the only way to replace it afterwards.
        orderDate = CheckoutConstant.getOrderDate();
        // sourceId comes from AppSettings.Values.PARTNER_ID, while partnerId below comes from
        // CheckoutConstant.partnerId. They are read from different places, and each is written as
        // its own element.
        sourceId = AppSettings.Values.PARTNER_ID;
        sourceCode = CheckoutConstant.sourceCode;
        companyCode = CheckoutConstant.companyCode;
        merchantId = CheckoutConstant.merchantId;
        partnerId = CheckoutConstant.partnerId;
        // shopperSatus is also fixed at construction by CheckoutConstant.getShopperStatus. Its XML
        // element uses the same spelling as the field.
        shopperSatus = CheckoutConstant.getShopperStatus();
    }

    public String getANI() {
        return ANI;
    }

    public String getAgentId() {
        return agentId;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public String getBannerCode() {
        return bannerCode;
    }

    public String getCaller() {
        return caller;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCheckoutBrand() {
        return checkoutBrand;
    }

    public String getCmTrackInfo1() {
        return cmTrackInfo1;
    }

    public String getCmTrackInfo2() {
        return cmTrackInfo2;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCustomerInterface() {
        return customerInterface;
    }

    public String getDNIS() {
        return DNIS;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExternalOrderNumber() {
        return externalOrderNumber;
    }

    public String getExternalTransId() {
        return externalTransId;
    }

    public String getFinderNumber() {
        return finderNumber;
    }

    public String getFindersFileNumber() {
        return findersFileNumber;
    }

    public String getGiftListUsed() {
        return giftListUsed;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public LinkshareDetails getLinkshareDetails() {
        return linkshareDetails;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderCaptureClientId() {
        return orderCaptureClientId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderTotalAmount getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPassportStatus() {
        return passportStatus;
    }

    public String getPassportUsed() {
        return passportUsed;
    }

    public String getPrimaryBrand() {
        return primaryBrand;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public String getRefererUrl() {
        return refererUrl;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReleaseDescription() {
        return ReleaseDescription;
    }

    public String getServerId() {
        return serverId;
    }

    public String getShopperSatus() {
        return shopperSatus;
    }

    public String getSignedApp() {
        return signedApp;
    }

    public SoldTo getSoldTo() {
        return soldTo;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceTypeCode() {
        return sourceTypeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public ThirdPartyToken getThirdPartyToken() {
        return thirdPartyToken;
    }

    public String getTransactionReleaseCode() {
        return transactionReleaseCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * This method changes the object. Missing nested beans are created and kept, so after one call
     * those getters stop returning null and later calls reuse the same instances. Element order
     * follows the appends below, not the field declarations. The nested fragments sit between
     * groups of scalar elements.
     */
    public String getXML() {
        // The defaults are filled in before any output. Without them, the unguarded getXML calls
        // on soldTo, orderTotalAmount, linkshareDetails and agentInfo further down would throw
        // NullPointerException.
        if (getThirdPartyToken() == null)
            thirdPartyToken = new ThirdPartyToken();
        if (getSoldTo() == null)
            soldTo = new SoldTo();
        if (getOrderTotalAmount() == null)
            orderTotalAmount = new OrderTotalAmount();
        if (getLinkshareDetails() == null)
            linkshareDetails = new LinkshareDetails();
        if (getAgentInfo() == null)
            agentInfo = new AgentInfo();
        String xml = "";
        // The wrapper tag is the runtime class's getSimpleName, so a subclass would write its XML
        // under its own name.
        xml += XmlHelper.getOpenTag(getClass().getSimpleName());
        xml += XmlHelper.getElement("primaryBrand", getPrimaryBrand());
        xml += XmlHelper.getElement("orderNumber", getOrderNumber());
        xml += XmlHelper.getElement("externalOrderNumber", getExternalOrderNumber());
        xml += XmlHelper.getElement("externalTransId", getExternalTransId());
        xml += XmlHelper.getElement("machineId", getMachineId());
        xml += XmlHelper.getElement("orderDate", getOrderDate());
        if (getThirdPartyToken() != null) {
            xml += getThirdPartyToken().getXML();
        }
        // The sold-to and order-total fragments sit between the identifying elements and the
        // source and merchant codes. An empty default OrderTotalAmount still adds its wrapper and
        // six getElement calls with null values.
        xml += getSoldTo().getXML();
        xml += getOrderTotalAmount().getXML();
        // serverId has no constructor default and is written only as set. The following sourceId,
        // sourceCode, companyCode, merchantId and partnerId carry the constructor seeds unless a
        // setter replaced them.
        xml += XmlHelper.getElement("serverId", getServerId());
        xml += XmlHelper.getElement("sourceId", getSourceId());
        xml += XmlHelper.getElement("sourceCode", getSourceCode());
        xml += XmlHelper.getElement("sourceTypeCode", getSourceTypeCode());
        xml += XmlHelper.getElement("companyCode", getCompanyCode());
        xml += XmlHelper.getElement("merchantId", getMerchantId());
        xml += XmlHelper.getElement("partnerId", getPartnerId());
        // A default LinkshareDetails still adds its wrapper and three elements built from nulls.
        // The block is therefore present even when no Linkshare data was set.
        xml += getLinkshareDetails().getXML();
        xml += getAgentInfo().getXML();
        // Only scalar elements follow from here. Any field with no constructor seed and no setter
        // call reaches XmlHelper as null.
        xml += XmlHelper.getElement("transactionReleaseCode", getTransactionReleaseCode());
        xml += XmlHelper.getElement("findersFileNumber", getFindersFileNumber());
        xml += XmlHelper.getElement("DNIS", getDNIS());
        xml += XmlHelper.getElement("caller", getCaller());
        xml += XmlHelper.getElement("ANI", getANI());
        xml += XmlHelper.getElement("IPAddress", getIPAddress());
        xml += XmlHelper.getElement("ReleaseDescription", getReleaseDescription());
        xml += XmlHelper.getElement("channelId", getChannelId());
        xml += XmlHelper.getElement("orderNotes", getOrderNotes());
        xml += XmlHelper.getElement("orderCaptureClientId", getOrderCaptureClientId());
        xml += XmlHelper.getElement("bannerCode", getBannerCode());
        xml += XmlHelper.getElement("referralCode", getReferralCode());
        xml += XmlHelper.getElement("cmTrackInfo1", getCmTrackInfo1());
        xml += XmlHelper.getElement("cmTrackInfo2", getCmTrackInfo2());
        xml += XmlHelper.getElement("agentId", getAgentId());
        xml += XmlHelper.getElement("startTime", getStartTime());
        xml += XmlHelper.getElement("endTime", getEndTime());
        xml += XmlHelper.getElement("finderNumber", getFinderNumber());
        xml += XmlHelper.getElement("customerInterface", getCustomerInterface());
        xml += XmlHelper.getElement("refererUrl", getRefererUrl());
        xml += XmlHelper.getElement("landingUrl", getLandingUrl());
        xml += XmlHelper.getElement("userAgent", getUserAgent());
        // The element name keeps the field's spelling, shopperSatus. Renaming it would change the
        // XML this method produces.
        xml += XmlHelper.getElement("shopperSatus", getShopperSatus());
        xml += XmlHelper.getElement("passportUsed", getPassportUsed());
        xml += XmlHelper.getElement("passportStatus", getPassportStatus());
        xml += XmlHelper.getElement("signedApp", getSignedApp());
        xml += XmlHelper.getElement("giftListUsed", getGiftListUsed());
        xml += XmlHelper.getElement("promoStatus", getPromoStatus());
        // checkoutBrand is the last child before the closing tag. It is a separate value from
        // primaryBrand, which is written first and seeded by the constructor.
        xml += XmlHelper.getElement("checkoutBrand", getCheckoutBrand());
        xml += XmlHelper.getCloseTag(getClass().getSimpleName());
        return xml;
    }

    public void setANI(String ANI) {
        this.ANI = ANI;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Setters store the reference as given. Passing null to a nested-bean setter means the next
     * getXML call replaces it with an empty instance.
     */
    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCheckoutBrand(String checkoutBrand) {
        this.checkoutBrand = checkoutBrand;
    }

    public void setCmTrackInfo1(String cmTrackInfo1) {
        this.cmTrackInfo1 = cmTrackInfo1;
    }

    public void setCmTrackInfo2(String cmTrackInfo2) {
        this.cmTrackInfo2 = cmTrackInfo2;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCustomerInterface(String customerInterface) {
        this.customerInterface = customerInterface;
    }

    public void setDNIS(String DNIS) {
        this.DNIS = DNIS;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExternalOrderNumber(String externalOrderNumber) {
        this.externalOrderNumber = externalOrderNumber;
    }

    public void setExternalTransId(String externalTransId) {
        this.externalTransId = externalTransId;
    }

    public void setFinderNumber(String finderNumber) {
        this.finderNumber = finderNumber;
    }

    public void setFindersFileNumber(String findersFileNumber) {
        this.findersFileNumber = findersFileNumber;
    }

    public void setGiftListUsed(String giftListUsed) {
        this.giftListUsed = giftListUsed;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setLinkshareDetails(LinkshareDetails linkshareDetails) {
        this.linkshareDetails = linkshareDetails;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderCaptureClientId(String orderCaptureClientId) {
        this.orderCaptureClientId = orderCaptureClientId;
    }

    /**
     * Replaces the date captured by the constructor.
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderTotalAmount(OrderTotalAmount orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPassportStatus(String passportStatus) {
        this.passportStatus = passportStatus;
    }

    public void setPassportUsed(String passportUsed) {
        this.passportUsed = passportUsed;
    }

    public void setPrimaryBrand(String primaryBrand) {
        this.primaryBrand = primaryBrand;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    public void setRefererUrl(String refererUrl) {
        this.refererUrl = refererUrl;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * Assigns the capitalized ReleaseDescription field. The parameter name differs only in case,
     * so no this. qualifier is needed to reach the field.
     */
    public void setReleaseDescription(String releaseDescription) {
        ReleaseDescription = releaseDescription;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setShopperSatus(String shopperSatus) {
        this.shopperSatus = shopperSatus;
    }

    public void setSignedApp(String signedApp) {
        this.signedApp = signedApp;
    }

    public void setSoldTo(SoldTo soldTo) {
        this.soldTo = soldTo;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceTypeCode(String sourceTypeCode) {
        this.sourceTypeCode = sourceTypeCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setThirdPartyToken(ThirdPartyToken thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public void setTransactionReleaseCode(String transactionReleaseCode) {
        this.transactionReleaseCode = transactionReleaseCode;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
