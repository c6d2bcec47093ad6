/*
 * Holds one person record as a flat set of string values, grouped by field-name prefix into
 * record-level, contact-method, name, person, address and identification parts. Each value is a
 * public String field that can be read or written directly, and most also have a getter/setter
 * pair over the same storage, so a write through either path is seen by the other. Only two
 * getters do more than return their field: getGender returns a constant, and
 * getAddressMainCountryCode substitutes a value for null. There is no validation and no required
 * call order; a fresh instance holds "" in the fields that have initializers and null everywhere
 * else.
 */
package com.cyvavia.bean;

/**
 * Declares no constructor, so instances come from the implicit no-argument constructor and start
 * with the field defaults declared here and at the end of the class.
 */
public class UserDetails extends AbsBindObject {
    /**
     * Starts as "" rather than null, so getLastUpdateDate on an untouched instance returns "" and
     * string calls on it do not throw until something assigns null.
     */
    public String lastUpdateDate="";

    /**
     * These record-level values have no initializer, so each reads as null until set, unlike
     * lastUpdateDate above.
     */
    public String idPK;
    public String lastUpdateUser;
    public String lastUpdateTextID;
    public String createdDate;
    public String XAtt9;
    /**
     * In the contact-method group only the fields with an initializer start as "": the ID, party
     * ID and the last-update dates. The user, text ID, start date, contact type and reference
     * number beside them start as null, so a caller testing whether the group is filled must check
     * for both "" and null.
     */
    public String contactMethodIDPK="";
    public String contactMethodPartyID="";
    public String contactMethodLastUpdateDate="";
    public String contactMethodLastUpdateUser;
    public String contactMethodLastUpdateTextID;
    public String contactMethodContactMethodLastUpdateDate="";
    public String contactMethodContactMethodLastUpdateUser;
    public String contactMethodContactMethodLastUpdateTextID;
    public String contactMethodStartDate;
    public String contactMethodMainIDPK="";
    public String contactMethodMainContactType;
    public String contactMethodMainReferenceNumber;
    public String contactMethodMainLastUpdateDate="";
    public String contactMethodMainLastUpdateUser;
    public String contactMethodMainLastUpdateTextID;
    public String xContactMethodMainLastUpdateDate="";
    public String xContactMethodLastUpdateUser;
    public String xContactMethodMainLastUpdateTextID;

    /**
     * No name-part field has an initializer, so every name getter returns null until its setter
     * runs or the field is assigned directly.
     */
    public String namePersonPartyID;
    public String nameStartDate;
    public String nameIDPK;
    public String nameLastName;
    public String nameStdLastName;
    public String nameGivenNameOne;
    public String nameStdGivenNameOne;
    public String nameLastUpdateDate;
    public String nameLastUpdateUser;
    public String nameLastUpdateTextID;

    /**
     * The person and x-person values likewise start as null.
     */
    public String personLastUpdateDate;
    public String personLastUpdateTextID;
    public String personLastUpdateUser;
    public String xPersonLastUpdateDate;
    public String xPersonLastUpdateTextID;
    public String xPersonLastUpdateUser;
    /**
     * AddressId and AddressBookEntryId begin with a capital letter; their setters rely on that
     * difference from the lower-case parameter names.
     */
    public String AddressId;

    public String displayName;
    public String birthDate;
    public String AddressBookEntryId;
    /**
     * Written by setGender and by direct assignment, but not read by getGender, so only direct
     * access to this public field returns the stored value.
     */
    public String gender;


    /**
     * Returns "N" on every call, whatever gender holds; for example, after setGender("F") this
     * still returns "N" while the field gender holds "F".
     */
    public String getGender(){
        return "N";
    }
    /**
     * The address and identification getters read fields declared at the end of the class; Java
     * resolves field names across the whole class body, so that placement does not affect them.
     */
    public String getAddressAddressLastUpdateDate() {
        return addressAddressLastUpdateDate;
    }

    public String getAddressAddressLastUpdateTextID() {
        return addressAddressLastUpdateTextID;
    }

    public String getAddressAddressLastUpdateUser() {
        return addressAddressLastUpdateUser;
    }

    public String getAddressBookEntryId() {
        return AddressBookEntryId;
    }

    public String getAddressIDPK() {
        return addressIDPK;
    }

    public String getAddressId() {
        return AddressId;
    }

    public String getAddressLastUpdateDate() {
        return addressLastUpdateDate;
    }

    public String getAddressLastUpdateTextID() {
        return addressLastUpdateTextID;
    }

    public String getAddressLastUpdateUser() {
        return addressLastUpdateUser;
    }

    public String getAddressMainCity() {
        return addressMainCity;
    }

    /**
     * Has no fallback, unlike the country-code getter below, so it can return null while
     * getAddressMainCountryCode reports "US".
     */
    public String getAddressMainCountry() {
        return addressMainCountry;
    }

    /**
     * Substitutes "US" only when the field is null, as on a fresh instance or after
     * setAddressMainCountryCode(null). An empty string is not null and comes back as "", and any
     * other value such as "CA" is returned unchanged.
     */
    public String getAddressMainCountryCode() {
        if(addressMainCountryCode==null)
            return "US";
        return addressMainCountryCode;
    }

    public String getAddressMainIDPK() {
        return addressMainIDPK;
    }

    public String getAddressMainLastUpdateDate() {
        return addressMainLastUpdateDate;
    }

    public String getAddressMainLastUpdateTextID() {
        return addressMainLastUpdateTextID;
    }

    public String getAddressMainLastUpdateUser() {
        return addressMainLastUpdateUser;
    }

    public String getAddressMainLineOne() {
        return addressMainLineOne;
    }

    public String getAddressMainLinetwo() {
        return addressMainLinetwo;
    }

    public String getAddressMainState() {
        return addressMainState;
    }

    public String getAddressMainZipCode() {
        return addressMainZipCode;
    }

    public String getAddressStartDate() {
        return addressStartDate;
    }

    public String getAddresspartyID() {
        return addresspartyID;
    }

    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Returns "" on a fresh instance because the field has an initializer; the TextID and User
     * getters that follow return null instead.
     */
    public String getContactMethodContactMethodLastUpdateDate() {
        return contactMethodContactMethodLastUpdateDate;
    }

    public String getContactMethodContactMethodLastUpdateTextID() {
        return contactMethodContactMethodLastUpdateTextID;
    }

    public String getContactMethodContactMethodLastUpdateUser() {
        return contactMethodContactMethodLastUpdateUser;
    }

    public String getContactMethodIDPK() {
        return contactMethodIDPK;
    }

    /**
     * Also "" on a fresh instance, from its initializer.
     */
    public String getContactMethodLastUpdateDate() {
        return contactMethodLastUpdateDate;
    }

    public String getContactMethodLastUpdateTextID() {
        return contactMethodLastUpdateTextID;
    }

    public String getContactMethodLastUpdateUser() {
        return contactMethodLastUpdateUser;
    }

    public String getContactMethodMainContactType() {
        return contactMethodMainContactType;
    }

    /**
     * Also starts as "", while the contact type and reference number next to it start as null.
     */
    public String getContactMethodMainIDPK() {
        return contactMethodMainIDPK;
    }

    public String getContactMethodMainLastUpdateDate() {
        return contactMethodMainLastUpdateDate;
    }

    public String getContactMethodMainLastUpdateTextID() {
        return contactMethodMainLastUpdateTextID;
    }

    public String getContactMethodMainLastUpdateUser() {
        return contactMethodMainLastUpdateUser;
    }

    public String getContactMethodMainReferenceNumber() {
        return contactMethodMainReferenceNumber;
    }

    public String getContactMethodPartyID() {
        return contactMethodPartyID;
    }

    public String getContactMethodStartDate() {
        return contactMethodStartDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdPK() {
        return idPK;
    }

    public String getIdentificationIDPK() {
        return identificationIDPK;
    }

    public String getIdentificationLastUpdateDate() {
        return identificationLastUpdateDate;
    }

    public String getIdentificationLastUpdateTextID() {
        return identificationLastUpdateTextID;
    }

    public String getIdentificationLastUpdateUser() {
        return identificationLastUpdateUser;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getIdentificationPartyID() {
        return identificationPartyID;
    }

    public String getIdentificationStartDate() {
        return identificationStartDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLastUpdateTextID() {
        return lastUpdateTextID;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public String getNameGivenNameOne() {
        return nameGivenNameOne;
    }

    public String getNameIDPK() {
        return nameIDPK;
    }

    public String getNameLastName() {
        return nameLastName;
    }

    public String getNameLastUpdateDate() {
        return nameLastUpdateDate;
    }

    public String getNameLastUpdateTextID() {
        return nameLastUpdateTextID;
    }

    public String getNameLastUpdateUser() {
        return nameLastUpdateUser;
    }

    public String getNamePersonPartyID() {
        return namePersonPartyID;
    }

    public String getNameStartDate() {
        return nameStartDate;
    }

    public String getNameStdGivenNameOne() {
        return nameStdGivenNameOne;
    }

    public String getNameStdLastName() {
        return nameStdLastName;
    }

    public String getPersonLastUpdateDate() {
        return personLastUpdateDate;
    }

    public String getPersonLastUpdateTextID() {
        return personLastUpdateTextID;
    }

    public String getPersonLastUpdateUser() {
        return personLastUpdateUser;
    }

    public String getXAtt9() {
        return XAtt9;
    }

    /**
     * Of the three x-prefixed contact-method values, only xContactMethodMainLastUpdateDate starts
     * as ""; the user and text ID start as null.
     */
    public String getxContactMethodLastUpdateUser() {
        return xContactMethodLastUpdateUser;
    }

    public String getxContactMethodMainLastUpdateDate() {
        return xContactMethodMainLastUpdateDate;
    }

    public String getxContactMethodMainLastUpdateTextID() {
        return xContactMethodMainLastUpdateTextID;
    }

    public String getxPersonLastUpdateDate() {
        return xPersonLastUpdateDate;
    }

    public String getxPersonLastUpdateTextID() {
        return xPersonLastUpdateTextID;
    }

    public String getxPersonLastUpdateUser() {
        return xPersonLastUpdateUser;
    }

    /**
     * Each setter stores its argument as given, with no trimming, validation or null check.
     * Passing null to a field that started as "" makes its getter return null from then on.
     */
    public void setAddressAddressLastUpdateDate(String addressAddressLastUpdateDate) {
        this.addressAddressLastUpdateDate = addressAddressLastUpdateDate;
    }

    public void setAddressAddressLastUpdateTextID(String addressAddressLastUpdateTextID) {
        this.addressAddressLastUpdateTextID = addressAddressLastUpdateTextID;
    }

    public void setAddressAddressLastUpdateUser(String addressAddressLastUpdateUser) {
        this.addressAddressLastUpdateUser = addressAddressLastUpdateUser;
    }

    /**
     * Assigns without this. because the parameter addressBookEntryId differs in case from the
     * field AddressBookEntryId and does not shadow it.
     */
    public void setAddressBookEntryId(String addressBookEntryId) {
        AddressBookEntryId = addressBookEntryId;
    }

    public void setAddressIDPK(String addressIDPK) {
        this.addressIDPK = addressIDPK;
    }

    /**
     * Works the same way: addressId does not shadow the field AddressId.
     */
    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public void setAddressLastUpdateDate(String addressLastUpdateDate) {
        this.addressLastUpdateDate = addressLastUpdateDate;
    }

    public void setAddressLastUpdateTextID(String addressLastUpdateTextID) {
        this.addressLastUpdateTextID = addressLastUpdateTextID;
    }

    public void setAddressLastUpdateUser(String addressLastUpdateUser) {
        this.addressLastUpdateUser = addressLastUpdateUser;
    }

    public void setAddressMainCity(String addressMainCity) {
        this.addressMainCity = addressMainCity;
    }

    public void setAddressMainCountry(String addressMainCountry) {
        this.addressMainCountry = addressMainCountry;
    }

    /**
     * A null stored here is reported as "US" by getAddressMainCountryCode, so clearing the code is
     * not visible through that getter, only through the public field.
     */
    public void setAddressMainCountryCode(String addressMainCountryCode) {
        this.addressMainCountryCode = addressMainCountryCode;
    }

    public void setAddressMainIDPK(String addressMainIDPK) {
        this.addressMainIDPK = addressMainIDPK;
    }

    public void setAddressMainLastUpdateDate(String addressMainLastUpdateDate) {
        this.addressMainLastUpdateDate = addressMainLastUpdateDate;
    }

    public void setAddressMainLastUpdateTextID(String addressMainLastUpdateTextID) {
        this.addressMainLastUpdateTextID = addressMainLastUpdateTextID;
    }

    public void setAddressMainLastUpdateUser(String addressMainLastUpdateUser) {
        this.addressMainLastUpdateUser = addressMainLastUpdateUser;
    }

    public void setAddressMainLineOne(String addressMainLineOne) {
        this.addressMainLineOne = addressMainLineOne;
    }

    public void setAddressMainLinetwo(String addressMainLinetwo) {
        this.addressMainLinetwo = addressMainLinetwo;
    }

    public void setAddressMainState(String addressMainState) {
        this.addressMainState = addressMainState;
    }

    public void setAddressMainZipCode(String addressMainZipCode) {
        this.addressMainZipCode = addressMainZipCode;
    }

    public void setAddressStartDate(String addressStartDate) {
        this.addressStartDate = addressStartDate;
    }

    public void setAddresspartyID(String addresspartyID) {
        this.addresspartyID = addresspartyID;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setContactMethodContactMethodLastUpdateDate(String contactMethodContactMethodLastUpdateDate) {
        this.contactMethodContactMethodLastUpdateDate = contactMethodContactMethodLastUpdateDate;
    }

    public void setContactMethodContactMethodLastUpdateTextID(String contactMethodContactMethodLastUpdateTextID) {
        this.contactMethodContactMethodLastUpdateTextID = contactMethodContactMethodLastUpdateTextID;
    }

    public void setContactMethodContactMethodLastUpdateUser(String contactMethodContactMethodLastUpdateUser) {
        this.contactMethodContactMethodLastUpdateUser = contactMethodContactMethodLastUpdateUser;
    }

    public void setContactMethodIDPK(String contactMethodIDPK) {
        this.contactMethodIDPK = contactMethodIDPK;
    }

    public void setContactMethodLastUpdateDate(String contactMethodLastUpdateDate) {
        this.contactMethodLastUpdateDate = contactMethodLastUpdateDate;
    }

    public void setContactMethodLastUpdateTextID(String contactMethodLastUpdateTextID) {
        this.contactMethodLastUpdateTextID = contactMethodLastUpdateTextID;
    }

    public void setContactMethodLastUpdateUser(String contactMethodLastUpdateUser) {
        this.contactMethodLastUpdateUser = contactMethodLastUpdateUser;
    }

    public void setContactMethodMainContactType(String contactMethodMainContactType) {
        this.contactMethodMainContactType = contactMethodMainContactType;
    }

    public void setContactMethodMainIDPK(String contactMethodMainIDPK) {
        this.contactMethodMainIDPK = contactMethodMainIDPK;
    }

    public void setContactMethodMainLastUpdateDate(String contactMethodMainLastUpdateDate) {
        this.contactMethodMainLastUpdateDate = contactMethodMainLastUpdateDate;
    }

    public void setContactMethodMainLastUpdateTextID(String contactMethodMainLastUpdateTextID) {
        this.contactMethodMainLastUpdateTextID = contactMethodMainLastUpdateTextID;
    }

    public void setContactMethodMainLastUpdateUser(String contactMethodMainLastUpdateUser) {
        this.contactMethodMainLastUpdateUser = contactMethodMainLastUpdateUser;
    }

    public void setContactMethodMainReferenceNumber(String contactMethodMainReferenceNumber) {
        this.contactMethodMainReferenceNumber = contactMethodMainReferenceNumber;
    }

    public void setContactMethodPartyID(String contactMethodPartyID) {
        this.contactMethodPartyID = contactMethodPartyID;
    }

    public void setContactMethodStartDate(String contactMethodStartDate) {
        this.contactMethodStartDate = contactMethodStartDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Stores into the public gender field, which getGender does not consult.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdPK(String idPK) {
        this.idPK = idPK;
    }

    public void setIdentificationIDPK(String identificationIDPK) {
        this.identificationIDPK = identificationIDPK;
    }

    public void setIdentificationLastUpdateDate(String identificationLastUpdateDate) {
        this.identificationLastUpdateDate = identificationLastUpdateDate;
    }

    public void setIdentificationLastUpdateTextID(String identificationLastUpdateTextID) {
        this.identificationLastUpdateTextID = identificationLastUpdateTextID;
    }

    public void setIdentificationLastUpdateUser(String identificationLastUpdateUser) {
        this.identificationLastUpdateUser = identificationLastUpdateUser;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setIdentificationPartyID(String identificationPartyID) {
        this.identificationPartyID = identificationPartyID;
    }

    public void setIdentificationStartDate(String identificationStartDate) {
        this.identificationStartDate = identificationStartDate;
    }

    /**
     * Passing null here replaces the "" default, so getLastUpdateDate then returns null.
     */
    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateTextID(String lastUpdateTextID) {
        this.lastUpdateTextID = lastUpdateTextID;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public void setNameGivenNameOne(String nameGivenNameOne) {
        this.nameGivenNameOne = nameGivenNameOne;
    }

    public void setNameIDPK(String nameIDPK) {
        this.nameIDPK = nameIDPK;
    }

    public void setNameLastName(String nameLastName) {
        this.nameLastName = nameLastName;
    }

    public void setNameLastUpdateDate(String nameLastUpdateDate) {
        this.nameLastUpdateDate = nameLastUpdateDate;
    }

    public void setNameLastUpdateTextID(String nameLastUpdateTextID) {
        this.nameLastUpdateTextID = nameLastUpdateTextID;
    }

    public void setNameLastUpdateUser(String nameLastUpdateUser) {
        this.nameLastUpdateUser = nameLastUpdateUser;
    }

    public void setNamePersonPartyID(String namePersonPartyID) {
        this.namePersonPartyID = namePersonPartyID;
    }

    public void setNameStartDate(String nameStartDate) {
        this.nameStartDate = nameStartDate;
    }

    public void setNameStdGivenNameOne(String nameStdGivenNameOne) {
        this.nameStdGivenNameOne = nameStdGivenNameOne;
    }

    public void setNameStdLastName(String nameStdLastName) {
        this.nameStdLastName = nameStdLastName;
    }

    public void setPersonLastUpdateDate(String personLastUpdateDate) {
        this.personLastUpdateDate = personLastUpdateDate;
    }

    public void setPersonLastUpdateTextID(String personLastUpdateTextID) {
        this.personLastUpdateTextID = personLastUpdateTextID;
    }

    public void setPersonLastUpdateUser(String personLastUpdateUser) {
        this.personLastUpdateUser = personLastUpdateUser;
    }

    /**
     * The parameter has the same name as the field XAtt9 and shadows it, so this. is needed for
     * the value to reach the field.
     */
    public void setXAtt9(String XAtt9) {
        this.XAtt9 = XAtt9;
    }

    public void setxContactMethodLastUpdateUser(String xContactMethodLastUpdateUser) {
        this.xContactMethodLastUpdateUser = xContactMethodLastUpdateUser;
    }

    public void setxContactMethodMainLastUpdateDate(String xContactMethodMainLastUpdateDate) {
        this.xContactMethodMainLastUpdateDate = xContactMethodMainLastUpdateDate;
    }

    public void setxContactMethodMainLastUpdateTextID(String xContactMethodMainLastUpdateTextID) {
        this.xContactMethodMainLastUpdateTextID = xContactMethodMainLastUpdateTextID;
    }

    public void setxPersonLastUpdateDate(String xPersonLastUpdateDate) {
        this.xPersonLastUpdateDate = xPersonLastUpdateDate;
    }

    public void setxPersonLastUpdateTextID(String xPersonLastUpdateTextID) {
        this.xPersonLastUpdateTextID = xPersonLastUpdateTextID;
    }

    public void setxPersonLastUpdateUser(String xPersonLastUpdateUser) {
        this.xPersonLastUpdateUser = xPersonLastUpdateUser;
    }

    /**
     * Address values are declared after the methods that use them. None has an initializer, so
     * apart from the country-code fallback their getters return null until set.
     */
    public String addressAddressLastUpdateDate;
    public String addressAddressLastUpdateTextID;
    public String addressAddressLastUpdateUser;
    public String addressIDPK;
    public String addressLastUpdateDate;
    public String addressLastUpdateUser;
    public String addressLastUpdateTextID;
    public String addressMainCity;
    public String addressMainCountry;
    public String addressMainCountryCode;
    public String addressMainIDPK;
    public String addressMainLastUpdateDate;
    public String addressMainLastUpdateUser;
    public String addressMainLastUpdateTextID;
    public String addressMainLineOne;
    public String addressMainLinetwo;
    public String addressMainState;
    public String addressMainZipCode;
    public String addressStartDate;
    public String addresspartyID;
    /**
     * Identification values start as null and are reached only through their own getters and
     * setters or by direct field access; nothing in this class ties them to the name or address
     * parts.
     */
    public String identificationIDPK;
    public String identificationLastUpdateDate;
    public String identificationLastUpdateUser;
    public String identificationLastUpdateTextID;
    public String identificationNumber;
    public String identificationPartyID;
    public String identificationStartDate;

}
