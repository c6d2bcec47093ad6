/*
 * Models one order line item and serializes it into an XML fragment wrapped in a tag named after
 * the class. Nearly all values are plain strings passed straight to XmlHelper, so amounts, dates
 * and flags go out exactly as set, with no parsing or formatting here. Three fields start from
 * CheckoutConstant defaults. getXML lazily creates a ThirdPartyTokens object and nests each add-on
 * product's own XML inside this item's element.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

import java.util.List;

public class Products {
	/**
	 * Add-on items for this line. It may be null, in which case getXML writes none of them. Each
	 * element is dereferenced during serialization, so entries must be non-null.
	 */
	private List<AddOnProduct> addOnProduct;
	private String brandCode;
	private String cardMessage;
	private String continuityIndicator;
	private String crossBrandOrderInfo;
	private String customerDOB;
	/**
	 * deliveryDate and outsideDate are held as strings, and their format is whatever the caller
	 * supplies, since nothing here parses them.
	 */
	private String deliveryDate;
	private String externalItemId;
	private String externalOrderLineId;
	private String flexGuaranteedFlag;
	private String fsiFlag;
	private String holidayCode;
	/**
	 * itemDiscountAmount and itemDiscountAmountPercent are separate strings and both are written.
	 * Nothing here derives one from the other.
	 */
	private String itemDiscountAmount;
	private String itemDiscountAmountPercent;
	private String itemServiceChargeAmount;
	private String itemShippingChargeAmount;
	private String itemTaxAmount;
	private String lineItemType;
	private String lineNumber;
	private String logicalOrder;
	private String methodDescription;
	private String monogramFlag;
	private String monogramId;
	private String monogramText;
	private String monogramType;
	private String ocassionCode;
	private String outsideDate;
	private String parentLineNumber;
	private String personalizationInformation;
	private String primeShippingApplied;
	private String productCode;
	private String productInstructions;
	private String productName;
	/**
	 * productPrice is text written after productInstructions. It is not combined with quantity or
	 * the item-level amounts in this class.
	 */
	private String productPrice;
	private String productType;
	/**
	 * Defaults to CheckoutConstant.quantity instead of null, so a line item serialized without
	 * setQuantity still carries that value. Passing null to setQuantity discards the default.
	 */
	private String quantity = CheckoutConstant.quantity;
	private String secondChoiceProductCode;
	private String shipAlone;
	private String shipNow;
	private String shippingMethod;
	/**
	 * Defaults to CheckoutConstant.primaryBrand, unlike brandCode, which starts null. The two are
	 * written as separate elements.
	 */
	private String soldOnBrandCode = CheckoutConstant.primaryBrand;
	/**
	 * Created on demand in getXML if still null, so after one serialization getThirdPartyTokens no
	 * longer returns null.
	 */
	private ThirdPartyTokens thirdPartyTokens;
	/**
	 * Defaults to CheckoutConstant.tryMe and is written right after fsiFlag.
	 */
	private String tryMe = CheckoutConstant.tryMe;
	private String vaseId;
	
	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in the next
	 * getXML output.
	 */
	public List<AddOnProduct> getAddOnProduct() {
		return addOnProduct;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public String getCardMessage() {
		return cardMessage;
	}
	public String getContinuityIndicator() {
		return continuityIndicator;
	}
	public String getCrossBrandOrderInfo() {
		return crossBrandOrderInfo;
	}
	public String getCustomerDOB() {
		return customerDOB;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public String getExternalItemId() {
		return externalItemId;
	}
	public String getExternalOrderLineId() {
		return externalOrderLineId;
	}
	public String getFlexGuaranteedFlag() {
		return flexGuaranteedFlag;
	}
	public String getFsiFlag() {
		return fsiFlag;
	}
	public String getHolidayCode() {
		return holidayCode;
	}
	public String getItemDiscountAmount() {
		return itemDiscountAmount;
	}
	public String getItemDiscountAmountPercent() {
		return itemDiscountAmountPercent;
	}
	public String getItemServiceChargeAmount() {
		return itemServiceChargeAmount;
	}
	public String getItemShippingChargeAmount() {
		return itemShippingChargeAmount;
	}
	public String getItemTaxAmount() {
		return itemTaxAmount;
	}
	public String getLineItemType() {
		return lineItemType;
	}
	public String getLineNumber() {
		// Like the other numeric-looking fields, lineNumber is a String. Nothing here checks that
		// it or parentLineNumber holds a number.
		return lineNumber;
	}
	public String getLogicalOrder() {
		return logicalOrder;
	}
	public String getMethodDescription() {
		return methodDescription;
	}
	public String getMonogramFlag() {
		return monogramFlag;
	}
	public String getMonogramId() {
		return monogramId;
	}
	public String getMonogramText() {
		return monogramText;
	}
	public String getMonogramType() {
		return monogramType;
	}
	public String getOcassionCode() {
		return ocassionCode;
	}
	public String getOutsideDate() {
		return outsideDate;
	}
	/**
	 * Written right after lineNumber. This class does not check that it matches any other item's
	 * lineNumber.
	 */
	public String getParentLineNumber() {
		return parentLineNumber;
	}
	public String getPersonalizationInformation() {
		return personalizationInformation;
	}
	public String getPrimeShippingApplied() {
		return primeShippingApplied;
	}
	public String getProductCode() {
		return productCode;
	}
	public String getProductInstructions() {
		return productInstructions;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductPrice() {
		return productPrice;
	}
	public String getProductType() {
		return productType;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getSecondChoiceProductCode() {
		return secondChoiceProductCode;
	}
	public String getShipAlone() {
		return shipAlone;
	}
	public String getShipNow() {
		return shipNow;
	}
	public String getShippingMethod() {
		return shippingMethod;
	}
	public String getSoldOnBrandCode() {
		return soldOnBrandCode;
	}
	/**
	 * May return null before getXML runs and a non-null default after it, because getXML fills the
	 * field.
	 */
	public ThirdPartyTokens getThirdPartyTokens() {
		return thirdPartyTokens;
	}
	public String getTryMe() {
		return tryMe;
	}
	public String getVaseId() {
		return vaseId;
	}
	
	/**
	 * Builds this item's element in a fixed order that differs from the field order. Identifiers
	 * and product details come first, then add-ons, monogram and personalization, then charges and
	 * dates, then tokens, with lineItemType and logicalOrder last. Moving these lines changes
	 * where the elements appear in the XML.
	 */
	public String getXML()
	{
		// Uses the getter for the check but assigns the field, so the default object persists in
		// this instance and is returned by later getThirdPartyTokens calls.
		if(getThirdPartyTokens() == null)
			thirdPartyTokens = new ThirdPartyTokens();
		
		String xml = "";
		xml += XmlHelper.getOpenTag(getClass().getSimpleName());
		xml += XmlHelper.getElement("externalOrderLineId", getExternalOrderLineId());
		xml += XmlHelper.getElement("externalItemId", getExternalItemId());
		xml += XmlHelper.getElement("shipAlone", getShipAlone());
		xml += XmlHelper.getElement("lineNumber", getLineNumber());
		xml += XmlHelper.getElement("parentLineNumber", getParentLineNumber());
		xml += XmlHelper.getElement("fsiFlag", getFsiFlag());
		xml += XmlHelper.getElement("tryMe", getTryMe());
		xml += XmlHelper.getElement("productCode", getProductCode());
		xml += XmlHelper.getElement("quantity", getQuantity());
		xml += XmlHelper.getElement("vaseId", getVaseId());
		xml += XmlHelper.getElement("productName", getProductName());
		xml += XmlHelper.getElement("productType", getProductType());
		xml += XmlHelper.getElement("brandCode", getBrandCode());
		xml += XmlHelper.getElement("soldOnBrandCode", getSoldOnBrandCode());
		xml += XmlHelper.getElement("productInstructions", getProductInstructions());
		xml += XmlHelper.getElement("productPrice", getProductPrice());
		// A null list is skipped entirely, and an empty list enters the loop zero times, so both
		// produce no add-on output.
		if(getAddOnProduct() != null)
		{
			// Each add-on's XML is inserted in list order, directly inside this item's element
			// between productPrice and secondChoiceProductCode, with no extra wrapper added here.
			// For a list of two add-ons, two fragments appear back to back.
			for(int i = 0; i < getAddOnProduct().size(); i++)
			{
				xml += getAddOnProduct().get(i).getXML();
			}
		}
		xml += XmlHelper.getElement("secondChoiceProductCode",getSecondChoiceProductCode());
		xml += XmlHelper.getElement("monogramFlag", getMonogramFlag());
		xml += XmlHelper.getElement("monogramId", getMonogramId());
		xml += XmlHelper.getElement("monogramType", getMonogramType());
		xml += XmlHelper.getElement("monogramText", getMonogramText());
		xml += XmlHelper.getElement("continuityIndicator", getContinuityIndicator());
		xml += XmlHelper.getElement("crossBrandOrderInfo", getCrossBrandOrderInfo());
		xml += XmlHelper.getElement("personalizationInformation", getPersonalizationInformation());
		xml += XmlHelper.getElement("shippingMethod", getShippingMethod());
		xml += XmlHelper.getElement("cardMessage", getCardMessage());
		// The element name is this literal, spelled as the field is; renaming the field alone
		// would not change it.
		xml += XmlHelper.getElement("ocassionCode", getOcassionCode());
		xml += XmlHelper.getElement("holidayCode", getHolidayCode());
		// The amount, percent, tax and charge values are written as given. No rounding or total is
		// computed from them in this class.
		xml += XmlHelper.getElement("itemDiscountAmount", getItemDiscountAmount());
		xml += XmlHelper.getElement("itemDiscountAmountPercent", getItemDiscountAmountPercent());
		xml += XmlHelper.getElement("itemTaxAmount", getItemTaxAmount());
		xml += XmlHelper.getElement("itemServiceChargeAmount", getItemServiceChargeAmount());
		xml += XmlHelper.getElement("itemShippingChargeAmount", getItemShippingChargeAmount());
		xml += XmlHelper.getElement("methodDescription", getMethodDescription());
		xml += XmlHelper.getElement("deliveryDate", getDeliveryDate());
		xml += XmlHelper.getElement("outsideDate", getOutsideDate());
		xml += XmlHelper.getElement("flexGuaranteedFlag", getFlexGuaranteedFlag());
		xml += XmlHelper.getElement("customerDOB", getCustomerDOB());
		xml += XmlHelper.getElement("shipNow", getShipNow());
		xml += XmlHelper.getElement("primeShippingApplied", getPrimeShippingApplied());
		// Relies on the default created at the start of the method, so it gets a ThirdPartyTokens
		// instance even when none was set. Its XML sits between primeShippingApplied and
		// lineItemType.
		xml += getThirdPartyTokens().getXML();
		xml += XmlHelper.getElement("lineItemType", getLineItemType());
		xml += XmlHelper.getElement("logicalOrder", getLogicalOrder());
		xml += XmlHelper.getCloseTag(getClass().getSimpleName());
		return xml;
	}
	
	/**
	 * Stores the caller's list reference, so later additions to that list are included when getXML
	 * runs.
	 */
	public void setAddOnProduct(List<AddOnProduct> addOnProduct) {
		this.addOnProduct = addOnProduct;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public void setCardMessage(String cardMessage) {
		this.cardMessage = cardMessage;
	}
	public void setContinuityIndicator(String continuityIndicator) {
		this.continuityIndicator = continuityIndicator;
	}
	public void setCrossBrandOrderInfo(String crossBrandOrderInfo) {
		this.crossBrandOrderInfo = crossBrandOrderInfo;
	}
	public void setCustomerDOB(String customerDOB) {
		this.customerDOB = customerDOB;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public void setExternalItemId(String externalItemId) {
		this.externalItemId = externalItemId;
	}
	public void setExternalOrderLineId(String externalOrderLineId) {
		this.externalOrderLineId = externalOrderLineId;
	}
	public void setFlexGuaranteedFlag(String flexGuaranteedFlag) {
		this.flexGuaranteedFlag = flexGuaranteedFlag;
	}
	public void setFsiFlag(String fsiFlag) {
		this.fsiFlag = fsiFlag;
	}
	public void setHolidayCode(String holidayCode) {
		this.holidayCode = holidayCode;
	}
	public void setItemDiscountAmount(String itemDiscountAmount) {
		this.itemDiscountAmount = itemDiscountAmount;
	}
	public void setItemDiscountAmountPercent(String itemDiscountAmountPercent) {
		this.itemDiscountAmountPercent = itemDiscountAmountPercent;
	}
	public void setItemServiceChargeAmount(String itemServiceChargeAmount) {
		this.itemServiceChargeAmount = itemServiceChargeAmount;
	}
	public void setItemShippingChargeAmount(String itemShippingChargeAmount) {
		this.itemShippingChargeAmount = itemShippingChargeAmount;
	}
	public void setItemTaxAmount(String itemTaxAmount) {
		this.itemTaxAmount = itemTaxAmount;
	}
	public void setLineItemType(String lineItemType) {
		this.lineItemType = lineItemType;
	}
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}
	public void setLogicalOrder(String logicalOrder) {
		this.logicalOrder = logicalOrder;
	}
	public void setMethodDescription(String methodDescription) {
		this.methodDescription = methodDescription;
	}
	public void setMonogramFlag(String monogramFlag) {
		this.monogramFlag = monogramFlag;
	}
	public void setMonogramId(String monogramId) {
		this.monogramId = monogramId;
	}
	public void setMonogramText(String monogramText) {
		this.monogramText = monogramText;
	}
	public void setMonogramType(String monogramType) {
		this.monogramType = monogramType;
	}
	public void setOcassionCode(String ocassionCode) {
		this.ocassionCode = ocassionCode;
	}
	public void setOutsideDate(String outsideDate) {
		this.outsideDate = outsideDate;
	}
	public void setParentLineNumber(String parentLineNumber) {
		this.parentLineNumber = parentLineNumber;
	}
	public void setPersonalizationInformation(String personalizationInformation) {
		this.personalizationInformation = personalizationInformation;
	}
	public void setPrimeShippingApplied(String primeShippingApplied) {
		this.primeShippingApplied = primeShippingApplied;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public void setProductInstructions(String productInstructions) {
		this.productInstructions = productInstructions;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	/**
	 * Setting null here discards the CheckoutConstant.quantity default, and nothing restores it.
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSecondChoiceProductCode(String secondChoiceProductCode) {
		this.secondChoiceProductCode = secondChoiceProductCode;
	}
	public void setShipAlone(String shipAlone) {
		this.shipAlone = shipAlone;
	}
	public void setShipNow(String shipNow) {
		this.shipNow = shipNow;
	}
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
	/**
	 * Replaces the primaryBrand default; brandCode is set independently.
	 */
	public void setSoldOnBrandCode(String soldOnBrandCode) {
		this.soldOnBrandCode = soldOnBrandCode;
	}
	/**
	 * Passing null is allowed; getXML will then replace it with a new empty ThirdPartyTokens.
	 */
	public void setThirdPartyTokens(ThirdPartyTokens thirdPartyTokens) {
		this.thirdPartyTokens = thirdPartyTokens;
	}
	/**
	 * Replaces the CheckoutConstant.tryMe default.
	 */
	public void setTryMe(String tryMe) {
		this.tryMe = tryMe;
	}
	public void setVaseId(String vaseId) {
		this.vaseId = vaseId;
	}
}
