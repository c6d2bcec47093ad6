/*
 * Holds one order recipient's name, contact, delivery and funeral details plus nested Address,
 * Phones, Products and RecipientTotalAmount beans, and serializes them into one XML fragment with
 * getXML. Callers fill it through the setters and then call getXML, which concatenates elements
 * built by XmlHelper and hands each nested bean to its own getXML. Special instructions are not
 * written as stored: getFuneralDataforXML merges them with the deceased name, the business name
 * and the personalized text into a single element.
 */
package com.cyvavia.bean.checkout;

import app.preferences.AppPreference;

import com.cyvavia.service.oauth.securecheckout.XmlHelper;

public class Recipient {

    /**
     * Nested beans start null; getXML fills each one in with an empty instance the first time it
     * runs.
     */
    private Address address;
    private Phones phones;
    private Products products;
    private RecipientTotalAmount recipientTotalAmount;
    /**
     * String fields start as empty strings rather than null, so a recipient filled through only
     * some setters still reaches getXML with non-null text in the rest, unless a setter is passed
     * null.
     */
    private String recipientNumber = "";
    private String title = "";
    private String firstName = "";
    private String lastName = "";
    private String emailAddress = "";
    /**
     * Defaults to the shared CheckoutConstant value, and is the only string field here that does
     * not start empty.
     */
    private String addressVerify = CheckoutConstant.addressVerify;
    private String recordTypeIndicator = "";
    private String addressTypeIndicator = "";
    private String dpvConfirmIndicator = "";
    private String deliveryDate = "";
    private String specialInstructions = "";
    private String gender = "";
    private String fssId = "";
    private String businessName = "";
    private String businessExtension = "";
    private String suffix = "";
    private String recipientSuffix = "";
    private String personalizedInstructions = "";
    private String deceasedName = "";
    private String funeralHomeServiceTime = "";

    /**
     * Builds the specialInstructions text by appending, in order, the stored instructions and a
     * pipe, a funeral home label with the business name, a deceased name label, and the
     * personalized instructions. Each part is skipped when its field is null or empty, so
     * all-empty input returns an empty string. Example: instructions "Ring bell", business "X",
     * deceased "Y" and personalized "Z" give "Ring bell| Funeral Home Name:X,  Deceased Name:Y,
     * Z". There are two spaces after the first comma because each label starts with one.
     */
    private String getFuneralDataforXML() {
        String specialInst = "";
        if ((getSpecialInstructions() != null) && !getSpecialInstructions().isEmpty()) {
            specialInst = getSpecialInstructions() + "|";
        }
        // The business name goes in as a funeral home name only when a deceased name is present;
        // otherwise it appears only in its own businessName element.
        if ((getDeceasedName() != null) && !getDeceasedName().isEmpty()) {
            if ((getBusinessName() != null) && !getBusinessName().isEmpty()) {
                specialInst = specialInst + " Funeral Home Name:" + getBusinessName() + ", ";
            }
        }
        if ((getDeceasedName() != null) && !getDeceasedName().isEmpty()) {
            specialInst = specialInst + " Deceased Name:" + getDeceasedName() + ", ";
        }
        if ((getPersonalizedInstructions() != null) && !getPersonalizedInstructions().isEmpty()) {
            specialInst = specialInst + getPersonalizedInstructions();
        }
        return specialInst;
    }


    public Address getAddress() {
        return address;
    }

    public String getAddressTypeIndicator() {
        return addressTypeIndicator;
    }

    public String getAddressVerify() {
        return addressVerify;
    }

    public String getBusinessExtension() {
        return businessExtension;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDeceasedName() {
        return deceasedName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDpvConfirmIndicator() {
        return dpvConfirmIndicator;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFssId() {
        return fssId;
    }

    public String getFuneralHomeServiceTime() {
        return funeralHomeServiceTime;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonalizedInstructions() {
        return personalizedInstructions;
    }

    public Phones getPhones() {
        return phones;
    }

    public Products getProducts() {
        return products;
    }

    public String getRecipientNumber() {
        return recipientNumber;
    }

    public String getRecipientSuffix() {
        return recipientSuffix;
    }

    public RecipientTotalAmount getRecipientTotalAmount() {
        return recipientTotalAmount;
    }

    public String getRecordTypeIndicator() {
        return recordTypeIndicator;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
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

    public void setAddressTypeIndicator(String addressTypeIndicator) {
        this.addressTypeIndicator = addressTypeIndicator;
    }

    public void setAddressVerify(String addressVerify) {
        this.addressVerify = addressVerify;
    }

    public void setBusinessExtension(String businessExtension) {
        this.businessExtension = businessExtension;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDeceasedName(String deceasedName) {
        this.deceasedName = deceasedName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDpvConfirmIndicator(String dpvConfirmIndicator) {
        this.dpvConfirmIndicator = dpvConfirmIndicator;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFssId(String fssId) {
        this.fssId = fssId;
    }

    public void setFuneralHomeServiceTime(String funeralHomeServiceTime) {
        this.funeralHomeServiceTime = funeralHomeServiceTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonalizedInstructions(String personalizedInstructions) {
        this.personalizedInstructions = personalizedInstructions;
    }

    public void setPhones(Phones phones) {
        this.phones = phones;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public void setRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
    }

    public void setRecipientSuffix(String recipientSuffix) {
        this.recipientSuffix = recipientSuffix;
    }

    public void setRecipientTotalAmount(RecipientTotalAmount recipientTotalAmount) {
        this.recipientTotalAmount = recipientTotalAmount;
    }

    public void setRecordTypeIndicator(String recordTypeIndicator) {
        this.recordTypeIndicator = recordTypeIndicator;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the recipient element as the open tag, the scalar fields, the nested beans at fixed
     * positions, and the close tag. The order of the appends is the element order in the output,
     * so moving a line reorders the XML.
     */
    public String getXML() {
        // Missing nested beans are replaced with new empty ones that stay in the fields, so this
        // call changes the object: afterward getAddress, getPhones, getProducts and
        // getRecipientTotalAmount return those instances instead of null. Without this step the
        // delegated getXML calls below would throw NullPointerException.
        if (address == null) {
            address = new Address();
        }
        if (phones == null) {
            phones = new Phones();


        }
        if (products == null) {
            products = new Products();
        }
        if (recipientTotalAmount == null) {
            recipientTotalAmount = new RecipientTotalAmount();
        }

        String XML = "";
        // The tag name comes from the runtime class, so an instance of a subclass would be wrapped
        // in the subclass's simple name instead of Recipient.
        XML = XML + XmlHelper.getOpenTag(this.getClass().getSimpleName());
        XML = XML + XmlHelper.getElement("recipientNumber", getRecipientNumber());
        XML = XML + XmlHelper.getElement("title", getTitle());
        XML = XML + XmlHelper.getElement("firstName", getFirstName());
        XML = XML + XmlHelper.getElement("lastName", getLastName());
        // The email is taken from the stored payment email, not from this recipient
        XML = XML + XmlHelper.getElement("emailAddress",AppPreference.getInstance().getStringPref("key_payment_email"));
        XML = XML + getAddress().getXML();
        XML = XML + XmlHelper.getElement("addressVerify", getAddressVerify());
        XML = XML + XmlHelper.getElement("recordTypeIndicator", getRecordTypeIndicator());
        XML = XML + XmlHelper.getElement("addressTypeIndicator", getAddressTypeIndicator());
        XML = XML + XmlHelper.getElement("dpvConfirmIndicator", getDpvConfirmIndicator());
        XML = XML + XmlHelper.getElement("deliveryDate", getDeliveryDate());
        XML = XML + getPhones().getXML();
        // Emits the merged text, not the raw specialInstructions field; the deceased name and
        // personalized instructions reach the output only through this element.
        XML = XML + XmlHelper.getElement("specialInstructions", getFuneralDataforXML());
        XML = XML + getProducts().getXML();
        XML = XML + getRecipientTotalAmount().getXML();
        XML = XML + XmlHelper.getElement("gender", getGender());
        XML = XML + XmlHelper.getElement("fssId", getFssId());
        // The business name is written here even when it was also folded into specialInstructions
        // as the funeral home name.
        XML = XML + XmlHelper.getElement("businessName", getBusinessName());
        XML = XML + XmlHelper.getElement("businessExtension", getBusinessExtension());
        XML = XML + XmlHelper.getElement("suffix", getSuffix());
        XML = XML + XmlHelper.getElement("recipientSuffix", getRecipientSuffix());
        XML = XML + XmlHelper.getCloseTag(this.getClass().getSimpleName());
        return XML;
    }

}
