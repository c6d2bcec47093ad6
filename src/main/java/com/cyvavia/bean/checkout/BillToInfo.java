/*
 * Holds a billing customer's identity, contact details, address and phones, and turns them into
 * one XML element named after the class, with the nested address and phone blocks placed between
 * the name fields and the contact fields. Values go in through the setters, and getXML reads every
 * field back through its getter, so changing a getter also changes the output. Calling getXML
 * fills a missing address or phones with an empty instance and keeps it on this object, so
 * serializing changes the object.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class BillToInfo {

    /**
     * Capitalized unlike the other fields; getXML writes it under the element name CustomerSuffix,
     * which is given there as a literal.
     */
    private String CustomerSuffix;
    private String cifId;
    private String businessName;
    private String emailAddress;
    private String firstName;
    private String gender;
    private String lastName;
    private String middleName;
    private String optInFlag;
    private com.cyvavia.bean.checkout.Address address;
    private com.cyvavia.bean.checkout.Phones phones;
    private String specialFlag;
    private String suffix;
    private String title;

    public com.cyvavia.bean.checkout.Address getAddress() {
        return this.address;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getCifId() {
        return this.cifId;
    }

    public String getCustomerSuffix() {
        return this.CustomerSuffix;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGender() {
        return this.gender;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public String getOptInFlag() {
        return this.optInFlag;
    }

    public Phones getPhones() {
        return this.phones;
    }

    public String getSpecialFlag() {
        return this.specialFlag;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Builds the XML by string concatenation in a fixed order: cifId, title, firstName, lastName,
     * address block, phones block, then the contact and flag fields, and CustomerSuffix last. The
     * root tag comes from getClass().getSimpleName(), so renaming or subclassing this class
     * changes the tag that is written.
     */
    public String getXML() {
        String strBillInfoXML = "";
        // A null address is replaced by a new empty Address and stored in the field, so the
        // address block is always written and later getAddress calls return that instance instead
        // of null.
        if (this.address == null) {
            this.address = new com.cyvavia.bean.checkout.Address();
        }

        // Same as for the address: a null phones field is replaced and kept, so a phones block is
        // always written.
        if (this.phones == null) {
            this.phones = new Phones();
        }

        strBillInfoXML = strBillInfoXML + XmlHelper.getOpenTag(getClass().getSimpleName());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("cifId", getCifId());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("title", getTitle());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("firstName", getFirstName());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("lastName", getLastName());
        if (this.address != null) {
            // The nested address XML goes right after lastName and before the phones block.
            strBillInfoXML = strBillInfoXML + getAddress().getXML();
        }
        if (this.phones != null) {
            strBillInfoXML = strBillInfoXML + getPhones().getXML();
        }
        // The remaining fields follow as flat elements; their order here, not their declaration
        // order, decides the output.
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("emailAddress", getEmailAddress());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("optInFlag", getOptInFlag());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("gender", getGender());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("specialFlag", getSpecialFlag());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("businessName", getBusinessName());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("middleName", getMiddleName());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("suffix", getSuffix());
        strBillInfoXML = strBillInfoXML + XmlHelper.getElement("CustomerSuffix", getCustomerSuffix());
        strBillInfoXML = strBillInfoXML + XmlHelper.getCloseTag(getClass().getSimpleName());
        return strBillInfoXML;
    }

    public void setAddress(com.cyvavia.bean.checkout.Address address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCifId(String cifId) {
        this.cifId = cifId;
    }

    public void setCustomerSuffix(String customerSuffix) {
        this.CustomerSuffix = customerSuffix;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setOptInFlag(String optInFlag) {
        this.optInFlag = optInFlag;
    }

    public void setPhones(Phones phones) {
        this.phones = phones;
    }

    public void setSpecialFlag(String specialFlag) {
        this.specialFlag = specialFlag;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
