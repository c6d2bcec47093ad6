/*
 * Holds one add-on line of a checkout order as plain text fields and turns it into an XML
 * fragment. Callers fill the object through the setters, and getXML later reads every value back
 * through the getters. getXML wraps one child element per field in an open and close tag named
 * after the runtime class, all built by XmlHelper. Nothing is converted or checked on the way. A
 * number, date or flag comes out exactly as the text that was stored, so the caller decides what
 * each value looks like. The object is a plain mutable holder with no locking, and each getXML
 * call shows the values set at that moment.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class AddOnProduct {
	
	/**
	 * Every field is a String, even amounts, quantity, dates and flags. None has a default, so an
	 * unset field reads as null. No setter parses, trims or checks its value, so any text a caller
	 * stores is what getXML later writes.
	 */
	private String addonType;
	private String brandCode;
		private String cardMessage;
		private String continuityIndicator;
		private String crossBrandOrderInfo;
		private String customerDOB;
	private String deliveryDate;
		private String externalItemId;
		private String externalOrderLineId;
		private String flexGuaranteedFlag;
			private String fsiFlag;
		private String holidayCode;
		/**
		 * The discount amount and the discount percent are stored side by side and nothing links
		 * them. Setting one neither clears nor recomputes the other, and getXML writes both just
		 * as they stand.
		 */
		private String itemDiscountAmount;
			private String itemDiscountAmountPercent;
	private String itemServiceChargeAmount;
			private String itemShippingChargeAmount;
			private String itemTaxAmount;
	/**
	 * lineNumber and parentLineNumber are free text. Nothing here checks that a parent line number
	 * points to an existing line or differs from this line's own number.
	 */
	private String lineNumber;
			private String methodDescription;
	private String monogramFlag;
	private String monogramId;
	private String monogramText;
	private String monogramType;
	/**
	 * The tag written for this field is the literal "ocassionCode" in getXML, not the field's
	 * name. Renaming the field leaves the XML tag unchanged, while editing that literal changes
	 * what any reader of the XML must expect.
	 */
	private String ocassionCode;
	private String outsideDate;
	private String parentLineNumber;
			private String personalizationInformation;
			private String price;
	private String primeShippingApplied;
			private String productCode;
			private String productInstructions;
	private String productName;
	private String productType;
	private String quantity;
	private String secondChoiceProductCode;
	private String sendAMessagePin;
	private String shipAlone;
	private String shipNow;
	private String shippingMethod;
	private String tryMe;
	private String type;
	private String vaseId;
	
		
	/**
	 * Each getter returns the stored reference unchanged, or null if its setter was never called.
	 * getXML reads values through these getters rather than the fields, so a subclass that
	 * overrides a getter also changes the XML.
	 */
	public String getAddonType() {
		return addonType;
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
	public String getLineNumber() {
		return lineNumber;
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
	public String getParentLineNumber() {
		return parentLineNumber;
	}
	public String getPersonalizationInformation() {
		return personalizationInformation;
	}
	public String getPrice() {
		return price;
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
	public String getProductType() {
		return productType;
	}
	
	public String getQuantity() {
		return quantity;
	}
	public String getSecondChoiceProductCode() {
		return secondChoiceProductCode;
	}
	public String getSendAMessagePin() {
		return sendAMessagePin;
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
	public String getTryMe() {
		return tryMe;
	}
	public String getType() {
		return type;
	}
	public String getVaseId() {
		return vaseId;
	}
	
	
	
	/**
	 * Builds the XML as a fresh string on each call, with no caching. For a plain AddOnProduct the
	 * wrapper tag name is "AddOnProduct", because it comes from getClass().getSimpleName(). A
	 * subclass instance would therefore be wrapped in the subclass's own name, and renaming this
	 * class renames the wrapper tag.
	 */
	public String getXML() {

		final StringBuilder result = new StringBuilder();
		result.append(XmlHelper.getOpenTag(this.getClass().getSimpleName()));
		// The output order is fixed by this sequence of appends, not by the order the fields are
		// declared in. For example, addonType is declared first but written last, and
		// externalOrderLineId is written first. Each field of the class is appended exactly once
		// in this method, so a new field needs its own line here or it will be missing from the
		// XML.
		result.append(XmlHelper.getElement("externalOrderLineId", this.getExternalOrderLineId()));
		result.append(XmlHelper.getElement("externalItemId", this.getExternalItemId()));
		result.append(XmlHelper.getElement("shipAlone", this.getShipAlone()));
		
		result.append(XmlHelper.getElement("lineNumber", this.getLineNumber()));
		result.append(XmlHelper.getElement("parentLineNumber", this.getParentLineNumber()));
		
		// Flags such as fsiFlag, tryMe, shipAlone and shipNow are written as whatever text was
		// set. No true/false form is enforced, so the caller decides their spelling.
		result.append(XmlHelper.getElement("fsiFlag", this.getFsiFlag()));
		
		result.append(XmlHelper.getElement("tryMe", this.getTryMe()));
		
		result.append(XmlHelper.getElement("type", this.getType()));
		
		result.append(XmlHelper.getElement("productCode", this.getProductCode()));
		result.append(XmlHelper.getElement("quantity", this.getQuantity()));
		result.append(XmlHelper.getElement("vaseId", this.getVaseId()));
		
		result.append(XmlHelper.getElement("productName", this.getProductName()));
		result.append(XmlHelper.getElement("productType", this.getProductType()));
		result.append(XmlHelper.getElement("brandCode", this.getBrandCode()));
		result.append(XmlHelper.getElement("productInstructions", this.getProductInstructions()));
		
		// price is appended as the stored text, without any number formatting or currency
		// handling. A value set as "12.5" is written as "12.5", not as "12.50".
		result.append(XmlHelper.getElement("price", this.getPrice()));
		
		result.append(XmlHelper.getElement("sendAMessagePin", this.getSendAMessagePin()));
		
		
		result.append(XmlHelper.getElement("secondChoiceProductCode", this.getSecondChoiceProductCode()));
		
		result.append(XmlHelper.getElement("monogramFlag", this.getMonogramFlag()));
		result.append(XmlHelper.getElement("monogramId", this.getMonogramId()));
		result.append(XmlHelper.getElement("monogramType", this.getMonogramType()));
		result.append(XmlHelper.getElement("monogramText", this.getMonogramText()));
		
		result.append(XmlHelper.getElement("continuityIndicator", this.getContinuityIndicator()));
		result.append(XmlHelper.getElement("crossBrandOrderInfo", this.getCrossBrandOrderInfo()));
		result.append(XmlHelper.getElement("personalizationInformation", this.getPersonalizationInformation()));
		result.append(XmlHelper.getElement("shippingMethod", this.getShippingMethod()));
		result.append(XmlHelper.getElement("cardMessage", this.getCardMessage()));
		result.append(XmlHelper.getElement("ocassionCode", this.getOcassionCode()));
		result.append(XmlHelper.getElement("holidayCode", this.getHolidayCode()));
		
		
		// The charge, discount and tax amounts are passed through as text. Nothing here adds them
		// up or checks them against price and quantity.
		result.append(XmlHelper.getElement("itemDiscountAmount", this.getItemDiscountAmount()));
		result.append(XmlHelper.getElement("itemDiscountAmountPercent", this.getItemDiscountAmountPercent()));
		result.append(XmlHelper.getElement("itemTaxAmount", this.getItemTaxAmount()));
		result.append(XmlHelper.getElement("itemServiceChargeAmount", this.getItemServiceChargeAmount()));
		result.append(XmlHelper.getElement("itemShippingChargeAmount", this.getItemShippingChargeAmount()));
		result.append(XmlHelper.getElement("methodDescription", this.getMethodDescription()));
		result.append(XmlHelper.getElement("deliveryDate", this.getDeliveryDate()));
		result.append(XmlHelper.getElement("outsideDate", this.getOutsideDate()));
		result.append(XmlHelper.getElement("flexGuaranteedFlag", this.getFlexGuaranteedFlag()));
		result.append(XmlHelper.getElement("customerDOB", this.getCustomerDOB()));
		result.append(XmlHelper.getElement("shipNow", this.getShipNow()));
		result.append(XmlHelper.getElement("primeShippingApplied", this.getPrimeShippingApplied()));
		result.append(XmlHelper.getElement("addonType", this.getAddonType()));
		
		// The close tag uses the same getSimpleName value as the open tag, so the two always match
		// for any subclass too.
		result.append(XmlHelper.getCloseTag(this.getClass().getSimpleName()));
		return result.toString();
		
	}
	/**
	 * Each setter stores its argument as given and does no null check. Calling a setter twice
	 * keeps only the last value, and storing null makes the matching getter return null.
	 */
	public void setAddonType(String addonType) {
		this.addonType = addonType;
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
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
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
	public void setPrice(String price) {
		this.price = price;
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
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSecondChoiceProductCode(String secondChoiceProductCode) {
		this.secondChoiceProductCode = secondChoiceProductCode;
	}
	public void setSendAMessagePin(String sendAMessagePin) {
		this.sendAMessagePin = sendAMessagePin;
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
	public void setTryMe(String tryMe) {
		this.tryMe = tryMe;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVaseId(String vaseId) {
		this.vaseId = vaseId;
	}
	
	
}
