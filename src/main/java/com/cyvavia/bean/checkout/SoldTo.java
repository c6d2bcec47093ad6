/*
 * Describes the purchasing customer and serializes that data to XML with getXML, nesting Address
 * and Phones output when those beans are set. Unlike Recipient, the string fields start null
 * except houseAccountNumber. Missing nested beans are left out of the output rather than replaced
 * with empty ones, so serializing does not modify the object.
 */
package com.cyvavia.bean.checkout;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class SoldTo {
    private Address address;
    private Phones phones;
    private String cifId;
    /**
     * The only field with a non-empty default; getXML writes this value in houseAccountNumber
     * unless a caller replaces it through the setter.
     */
    private String houseAccountNumber = "194000062";
    private String title;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String optInFlag;
    private String middleName;
    private String suffix;
    /**
     * The field name is capitalized, so the setter assigns it without this, because the parameter
     * name differs only in case. getXML writes it under the element name CustomerSuffix with the
     * same capital.
     */
    private String CustomerSuffix;
    private String businessName;
    private String gender;
    private String specialFlag;

    public Address getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCifId() {
        return cifId;
    }

    public String getCustomerSuffix() {
        return CustomerSuffix;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getHouseAccountNumber() {
        return houseAccountNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getOptInFlag() {
        return optInFlag;
    }

    public Phones getPhones() {
        return phones;
    }

    public String getSpecialFlag() {
        return specialFlag;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCifId(String cifId) {
        this.cifId = cifId;
    }

    public void setCustomerSuffix(String customerSuffix) {
        CustomerSuffix = customerSuffix;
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

    public void setHouseAccountNumber(String houseAccountNumber) {
        this.houseAccountNumber = houseAccountNumber;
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

    /**
     * Builds an element named after the runtime class, SoldTo for this class, in a fixed order:
     * identifiers and name first, then the nested address and phones, then email, opt-in, gender,
     * flag, business and the remaining name parts. The order of the appends is the order in the
     * output.
     */
    public String getXML() {
        String XML = "";
        XML = XML + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        XML = XML + XmlHelper.getElement("cifId", getCifId());
        XML = XML + XmlHelper.getElement("houseAccountNumber", getHouseAccountNumber());
        XML = XML + XmlHelper.getElement("title", getTitle());
        XML = XML + XmlHelper.getElement("firstName", getFirstName());
        XML = XML + XmlHelper.getElement("lastName", getLastName());
        // Address and Phones are optional: a null bean produces no element at all instead of an
        // empty one, and the check avoids a NullPointerException from calling getXML on null.
        if (getAddress() != null) {
            XML = XML + getAddress().getXML();
        }

        if (getPhones() != null) {
            XML = XML + getPhones().getXML();
        }
        XML = XML + XmlHelper.getElement("emailAddress", getEmailAddress());
        XML = XML + XmlHelper.getElement("optInFlag", getOptInFlag());
        XML = XML + XmlHelper.getElement("gender", getGender());
        XML = XML + XmlHelper.getElement("specialFlag", getSpecialFlag());
        XML = XML + XmlHelper.getElement("businessName", getBusinessName());
        // middleName is written near the end, after businessName, not next to firstName and
        // lastName.
        XML = XML + XmlHelper.getElement("middleName", getMiddleName());
        XML = XML + XmlHelper.getElement("suffix", getSuffix());
        XML = XML + XmlHelper.getElement("CustomerSuffix", getCustomerSuffix());
        XML = XML + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return XML;

    }
}
