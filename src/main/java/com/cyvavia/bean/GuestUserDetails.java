/*
 * Builds a UserDetails whose guest profile is already filled in when it is created. The
 * constructor sets the inherited fields in three groups. The address fields and most
 * contact-method fields start null. The name, identification, person and audit fields get fixed
 * literals. The identification number comes from CheckoutState.generateIdentificationNumber().
 * Every getter and setter overrides its parent version and reads or writes the matching field
 * directly. getAddressMainCountryCode is the one getter with logic: it reports "US" whenever its
 * field is null. Setters may run in any order after construction and replace the starting values
 * outright.
 */
package com.cyvavia.bean;

import app.core.checkout.CheckoutState;

/**
 * Only the starting values and the country-code read differ from a plain field accessor. Every
 * other override is a direct read or write, so an instance can be passed wherever a UserDetails is
 * accepted.
 */
public class GuestUserDetails extends UserDetails
{
	/**
	 * Each new instance receives the same literal IDs, names and timestamps. Only
	 * identificationNumber comes from a method call, so it is the one value here that can differ
	 * between instances.
	 */
	public GuestUserDetails()
	{

		// The address block starts null, so the address getters return null until a setter runs.
		// The country code is the exception, because its getter substitutes a default on read.
		addressAddressLastUpdateDate = null;
		addressAddressLastUpdateTextID = null;
		addressAddressLastUpdateUser = null;
		addressIDPK  =null;
		addressLastUpdateDate  = null;
		addressLastUpdateTextID = null;
		addressLastUpdateUser  = null;
		addressMainCity  = null;
		addressMainCountry  = null;
		addressMainCountryCode = null;
		addressMainIDPK = null;
		addressMainLastUpdateDate = null;
		addressMainLastUpdateTextID = null;
		addressMainLastUpdateUser = null;
		addressMainLineOne = null;
		addressMainLinetwo = null;
		addressMainState = null;
		addressMainZipCode = null;
		addressStartDate = null;
		addresspartyID = null;
		// A fixed birth date is stored as plain text, so getBirthDate is non-null unless
		// setBirthDate(null) is called later. No parsing or range check happens here.
		birthDate = "1900-01-01";
		contactMethodContactMethodLastUpdateDate = null;
		contactMethodContactMethodLastUpdateTextID = null;
		contactMethodContactMethodLastUpdateUser = null;
		// Contact-method IDs, type and audit fields start null. Of this group only the reference
		// number below gets a value.
		contactMethodIDPK = null;
		contactMethodLastUpdateDate = null;
		contactMethodLastUpdateTextID = null;
		contactMethodLastUpdateUser = null;
		contactMethodMainContactType = null;
		contactMethodMainIDPK = null;
		contactMethodMainLastUpdateDate = null;
		contactMethodMainLastUpdateTextID = null;
		contactMethodMainLastUpdateUser = null;
		// A fixed ten-digit string, and the only non-null contact-method field after construction.
		contactMethodMainReferenceNumber = "0123456789";
		contactMethodPartyID = null;
		contactMethodStartDate = null;
		// This and the later timestamps are kept as ISO-8601 UTC text, not date objects. Nothing
		// checks that they parse or that an update date falls after its start date.
		createdDate = "2015-08-26T07:58:38.695Z";
		displayName = "Mobile Apps";
		gender = null;
		// The same party ID literal is repeated in identificationPartyID. The constructor does not
		// derive one from the other, so if one literal is changed, change the other in step.
		idPK ="695144057591869682";
		identificationIDPK ="305144057591902094";
		identificationLastUpdateDate = "2015-08-26T07:58:39.020Z";
		// TextID fields are set to an empty string rather than null, so these getters return "".
		// The address and contact audit getters return null instead.
		identificationLastUpdateTextID = "";
		identificationLastUpdateUser = "GFGB";
		// This is called once per construction and the result is stored, so later
		// getIdentificationNumber calls return this same value rather than a new one. Anything the
		// call throws escapes the constructor, and no instance is created.
		identificationNumber = CheckoutState.generateIdentificationNumber();
		identificationPartyID = "695144057591869682";
		identificationStartDate= "2015-08-26T07:58:39.020Z";
		lastUpdateDate = "2015-08-26T07:58:38.696Z";
		lastUpdateTextID = "";
		lastUpdateUser = "GFGB";
		// The display name, given name and last name are separate literals with no link between
		// them. The upper-case standardised copies further down are literals too, not computed
		// from these.
		nameGivenNameOne ="Mobile";
		nameIDPK ="932144057591881636";
		nameLastName = "Apps";
		nameLastUpdateDate = "2015-08-26T07:58:38.816Z";
		nameLastUpdateTextID = "";
		nameLastUpdateUser = "GFGB";
		// Unlike idPK and identificationPartyID, the person party ID in the name block is empty.
		namePersonPartyID = "";
		nameStartDate = "2015-08-26T07:58:38.583Z";
		nameStdGivenNameOne = "MOBILE";
		nameStdLastName = "APPS";
		personLastUpdateDate = "2015-08-26T07:58:38.723Z";
		personLastUpdateTextID = "";
		personLastUpdateUser = "GFGB";
		// Of the x-prefixed fields, the contact-method ones start null. The person ones get an
		// audit user, an empty text ID and a timestamp.
		xContactMethodLastUpdateUser = null;
		xContactMethodMainLastUpdateDate = null;
		xContactMethodMainLastUpdateTextID = null;
		xPersonLastUpdateDate = "2015-08-26T07:58:39.002Z";
		xPersonLastUpdateTextID = "";
		xPersonLastUpdateUser = "GFGB";
	}

	/**
	 * From here on each getter returns its field as stored, with no default, except the
	 * country-code getter.
	 */
	@Override
	public String getAddressAddressLastUpdateDate() {
		return addressAddressLastUpdateDate;
	}

	@Override
	public String getAddressAddressLastUpdateTextID() {
		return addressAddressLastUpdateTextID;
	}

	@Override
	public String getAddressAddressLastUpdateUser() {
		return addressAddressLastUpdateUser;
	}

	@Override
	public String getAddressIDPK() {
		return addressIDPK;
	}

	@Override
	public String getAddressLastUpdateDate() {
		return addressLastUpdateDate;
	}

	@Override
	public String getAddressLastUpdateTextID() {
		return addressLastUpdateTextID;
	}

	@Override
	public String getAddressLastUpdateUser() {
		return addressLastUpdateUser;
	}

	@Override
	public String getAddressMainCity() {
		return addressMainCity;
	}

	@Override
	public String getAddressMainCountry() {
		return addressMainCountry;
	}

	/**
	 * Only null triggers the fallback. A stored null returns "US", a stored "CA" returns "CA", and
	 * an empty string is returned as "". The field itself stays null, so code that reads it
	 * directly sees null.
	 */
	@Override
	public String getAddressMainCountryCode() {
		return addressMainCountryCode == null?"US":addressMainCountryCode;
	}

	@Override
	public String getAddressMainIDPK() {
		return addressMainIDPK;
	}

	@Override
	public String getAddressMainLastUpdateDate() {
		return addressMainLastUpdateDate;
	}

	@Override
	public String getAddressMainLastUpdateTextID() {
		return addressMainLastUpdateTextID;
	}

	@Override
	public String getAddressMainLastUpdateUser() {
		return addressMainLastUpdateUser;
	}

	@Override
	public String getAddressMainLineOne() {
		return addressMainLineOne;
	}

	@Override
	public String getAddressMainLinetwo() {
		return addressMainLinetwo;
	}

	@Override
	public String getAddressMainState() {
		return addressMainState;
	}

	@Override
	public String getAddressMainZipCode() {
		return addressMainZipCode;
	}

	@Override
	public String getAddressStartDate() {
		return addressStartDate;
	}

	@Override
	public String getAddresspartyID() {
		return addresspartyID;
	}

	/**
	 * Non-null on a fresh instance because the constructor sets a literal, unlike most address and
	 * contact getters.
	 */
	@Override
	public String getBirthDate() {
		return birthDate;
	}

	@Override
	public String getContactMethodContactMethodLastUpdateDate() {
		return contactMethodContactMethodLastUpdateDate;
	}

	@Override
	public String getContactMethodContactMethodLastUpdateTextID() {
		return contactMethodContactMethodLastUpdateTextID;
	}

	@Override
	public String getContactMethodContactMethodLastUpdateUser() {
		return contactMethodContactMethodLastUpdateUser;
	}

	@Override
	public String getContactMethodIDPK() {
		return contactMethodIDPK;
	}

	@Override
	public String getContactMethodLastUpdateDate() {
		return contactMethodLastUpdateDate;
	}

	@Override
	public String getContactMethodLastUpdateTextID() {
		return contactMethodLastUpdateTextID;
	}

	@Override
	public String getContactMethodLastUpdateUser() {
		return contactMethodLastUpdateUser;
	}

	@Override
	public String getContactMethodMainContactType() {
		return contactMethodMainContactType;
	}

	@Override
	public String getContactMethodMainIDPK() {
		return contactMethodMainIDPK;
	}

	@Override
	public String getContactMethodMainLastUpdateDate() {
		return contactMethodMainLastUpdateDate;
	}

	@Override
	public String getContactMethodMainLastUpdateTextID() {
		return contactMethodMainLastUpdateTextID;
	}

	@Override
	public String getContactMethodMainLastUpdateUser() {
		return contactMethodMainLastUpdateUser;
	}

	/**
	 * Returns the fixed reference digits unless they have been replaced. It is the only
	 * contact-method getter that is non-null on a fresh instance.
	 */
	@Override
	public String getContactMethodMainReferenceNumber() {
		return contactMethodMainReferenceNumber;
	}

	@Override
	public String getContactMethodPartyID() {
		return contactMethodPartyID;
	}

	@Override
	public String getContactMethodStartDate() {
		return contactMethodStartDate;
	}

	@Override
	public String getCreatedDate() {
		return createdDate;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getGender() {
		return gender;
	}

	/**
	 * Returns the party ID literal set by the constructor. getIdentificationPartyID returns the
	 * same text until either field is set.
	 */
	@Override
	public String getIdPK() {
		return idPK;
	}

	@Override
	public String getIdentificationIDPK() {
		return identificationIDPK;
	}

	@Override
	public String getIdentificationLastUpdateDate() {
		return identificationLastUpdateDate;
	}

	@Override
	public String getIdentificationLastUpdateTextID() {
		return identificationLastUpdateTextID;
	}

	@Override
	public String getIdentificationLastUpdateUser() {
		return identificationLastUpdateUser;
	}

	/**
	 * Returns the number generated in the constructor, or the last value passed to
	 * setIdentificationNumber. It never calls the generator itself.
	 */
	@Override
	public String getIdentificationNumber() {
		return identificationNumber;
	}

	@Override
	public String getIdentificationPartyID() {
		return identificationPartyID;
	}

	@Override
	public String getIdentificationStartDate() {
		return identificationStartDate;
	}

	@Override
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	@Override
	public String getLastUpdateTextID() {
		return lastUpdateTextID;
	}

	@Override
	public String getLastUpdateUser() {
		return lastUpdateUser;
	}

	@Override
	public String getNameGivenNameOne() {
		return nameGivenNameOne;
	}

	@Override
	public String getNameIDPK() {
		return nameIDPK;
	}

	@Override
	public String getNameLastName() {
		return nameLastName;
	}

	@Override
	public String getNameLastUpdateDate() {
		return nameLastUpdateDate;
	}

	@Override
	public String getNameLastUpdateTextID() {
		return nameLastUpdateTextID;
	}

	@Override
	public String getNameLastUpdateUser() {
		return nameLastUpdateUser;
	}

	@Override
	public String getNamePersonPartyID() {
		return namePersonPartyID;
	}

	@Override
	public String getNameStartDate() {
		return nameStartDate;
	}

	/**
	 * Returns the stored upper-case copy. No setter in this class refreshes it when the plain
	 * given name changes.
	 */
	@Override
	public String getNameStdGivenNameOne() {
		return nameStdGivenNameOne;
	}

	@Override
	public String getNameStdLastName() {
		return nameStdLastName;
	}

	@Override
	public String getPersonLastUpdateDate() {
		return personLastUpdateDate;
	}

	@Override
	public String getPersonLastUpdateTextID() {
		return personLastUpdateTextID;
	}

	@Override
	public String getPersonLastUpdateUser() {
		return personLastUpdateUser;
	}

	@Override
	public String getxContactMethodLastUpdateUser() {
		return xContactMethodLastUpdateUser;
	}

	@Override
	public String getxContactMethodMainLastUpdateDate() {
		return xContactMethodMainLastUpdateDate;
	}

	@Override
	public String getxContactMethodMainLastUpdateTextID() {
		return xContactMethodMainLastUpdateTextID;
	}

	@Override
	public String getxPersonLastUpdateDate() {
		return xPersonLastUpdateDate;
	}

	@Override
	public String getxPersonLastUpdateTextID() {
		return xPersonLastUpdateTextID;
	}

	@Override
	public String getxPersonLastUpdateUser() {
		return xPersonLastUpdateUser;
	}

	/**
	 * From here on each setter stores its argument as given, accepting null and empty strings
	 * without checks, and touches no other field.
	 */
	@Override
	public void setAddressAddressLastUpdateDate(String addressAddressLastUpdateDate) {
		this.addressAddressLastUpdateDate = addressAddressLastUpdateDate;
	}

	@Override
	public void setAddressAddressLastUpdateTextID(String addressAddressLastUpdateTextID) {
		this.addressAddressLastUpdateTextID = addressAddressLastUpdateTextID;
	}

	@Override
	public void setAddressAddressLastUpdateUser(String addressAddressLastUpdateUser) {
		this.addressAddressLastUpdateUser = addressAddressLastUpdateUser;
	}

	@Override
	public void setAddressIDPK(String addressIDPK) {
		this.addressIDPK = addressIDPK;
	}

	@Override
	public void setAddressLastUpdateDate(String addressLastUpdateDate) {
		this.addressLastUpdateDate = addressLastUpdateDate;
	}

	@Override
	public void setAddressLastUpdateTextID(String addressLastUpdateTextID) {
		this.addressLastUpdateTextID = addressLastUpdateTextID;
	}

	@Override
	public void setAddressLastUpdateUser(String addressLastUpdateUser) {
		this.addressLastUpdateUser = addressLastUpdateUser;
	}

	@Override
	public void setAddressMainCity(String addressMainCity) {
		this.addressMainCity = addressMainCity;
	}

	@Override
	public void setAddressMainCountry(String addressMainCountry) {
		this.addressMainCountry = addressMainCountry;
	}

	/**
	 * Storing null here does not make callers see null. getAddressMainCountryCode will report "US"
	 * again.
	 */
	@Override
	public void setAddressMainCountryCode(String addressMainCountryCode) {
		this.addressMainCountryCode = addressMainCountryCode;
	}

	@Override
	public void setAddressMainIDPK(String addressMainIDPK) {
		this.addressMainIDPK = addressMainIDPK;
	}

	@Override
	public void setAddressMainLastUpdateDate(String addressMainLastUpdateDate) {
		this.addressMainLastUpdateDate = addressMainLastUpdateDate;
	}

	@Override
	public void setAddressMainLastUpdateTextID(String addressMainLastUpdateTextID) {
		this.addressMainLastUpdateTextID = addressMainLastUpdateTextID;
	}

	@Override
	public void setAddressMainLastUpdateUser(String addressMainLastUpdateUser) {
		this.addressMainLastUpdateUser = addressMainLastUpdateUser;
	}

	@Override
	public void setAddressMainLineOne(String addressMainLineOne) {
		this.addressMainLineOne = addressMainLineOne;
	}

	@Override
	public void setAddressMainLinetwo(String addressMainLinetwo) {
		this.addressMainLinetwo = addressMainLinetwo;
	}

	@Override
	public void setAddressMainState(String addressMainState) {
		this.addressMainState = addressMainState;
	}

	@Override
	public void setAddressMainZipCode(String addressMainZipCode) {
		this.addressMainZipCode = addressMainZipCode;
	}

	@Override
	public void setAddressStartDate(String addressStartDate) {
		this.addressStartDate = addressStartDate;
	}

	@Override
	public void setAddresspartyID(String addresspartyID) {
		this.addresspartyID = addresspartyID;
	}

	/**
	 * Replacing the birth date with null makes getBirthDate return null, since that getter has no
	 * fallback.
	 */
	@Override
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	@Override
	public void setContactMethodContactMethodLastUpdateDate(
			String contactMethodContactMethodLastUpdateDate) {
		this.contactMethodContactMethodLastUpdateDate = contactMethodContactMethodLastUpdateDate;
	}

	@Override
	public void setContactMethodContactMethodLastUpdateTextID(
			String contactMethodContactMethodLastUpdateTextID) {
		this.contactMethodContactMethodLastUpdateTextID = contactMethodContactMethodLastUpdateTextID;
	}

	@Override
	public void setContactMethodContactMethodLastUpdateUser(
			String contactMethodContactMethodLastUpdateUser) {
		this.contactMethodContactMethodLastUpdateUser = contactMethodContactMethodLastUpdateUser;
	}

	@Override
	public void setContactMethodIDPK(String contactMethodIDPK) {
		this.contactMethodIDPK = contactMethodIDPK;
	}

	@Override
	public void setContactMethodLastUpdateDate(String contactMethodLastUpdateDate) {
		this.contactMethodLastUpdateDate = contactMethodLastUpdateDate;
	}

	@Override
	public void setContactMethodLastUpdateTextID(String contactMethodLastUpdateTextID) {
		this.contactMethodLastUpdateTextID = contactMethodLastUpdateTextID;
	}

	@Override
	public void setContactMethodLastUpdateUser(String contactMethodLastUpdateUser) {
		this.contactMethodLastUpdateUser = contactMethodLastUpdateUser;
	}

	@Override
	public void setContactMethodMainContactType(String contactMethodMainContactType) {
		this.contactMethodMainContactType = contactMethodMainContactType;
	}

	@Override
	public void setContactMethodMainIDPK(String contactMethodMainIDPK) {
		this.contactMethodMainIDPK = contactMethodMainIDPK;
	}

	@Override
	public void setContactMethodMainLastUpdateDate(
			String contactMethodMainLastUpdateDate) {
		this.contactMethodMainLastUpdateDate = contactMethodMainLastUpdateDate;
	}

	@Override
	public void setContactMethodMainLastUpdateTextID(
			String contactMethodMainLastUpdateTextID) {
		this.contactMethodMainLastUpdateTextID = contactMethodMainLastUpdateTextID;
	}

	@Override
	public void setContactMethodMainLastUpdateUser(
			String contactMethodMainLastUpdateUser) {
		this.contactMethodMainLastUpdateUser = contactMethodMainLastUpdateUser;
	}

	@Override
	public void setContactMethodMainReferenceNumber(
			String contactMethodMainReferenceNumber) {
		this.contactMethodMainReferenceNumber = contactMethodMainReferenceNumber;
	}

	@Override
	public void setContactMethodPartyID(String contactMethodPartyID) {
		this.contactMethodPartyID = contactMethodPartyID;
	}

	@Override
	public void setContactMethodStartDate(String contactMethodStartDate) {
		this.contactMethodStartDate = contactMethodStartDate;
	}

	/**
	 * Takes any text with no format check, so a caller may store a value that does not match the
	 * ISO-8601 form the constructor uses.
	 */
	@Override
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Does not update identificationPartyID, which the constructor set to the same literal, so the
	 * two can drift apart after this call.
	 */
	@Override
	public void setIdPK(String idPK) {
		this.idPK = idPK;
	}

	@Override
	public void setIdentificationIDPK(String identificationIDPK) {
		this.identificationIDPK = identificationIDPK;
	}

	@Override
	public void setIdentificationLastUpdateDate(String identificationLastUpdateDate) {
		this.identificationLastUpdateDate = identificationLastUpdateDate;
	}

	@Override
	public void setIdentificationLastUpdateTextID(
			String identificationLastUpdateTextID) {
		this.identificationLastUpdateTextID = identificationLastUpdateTextID;
	}

	@Override
	public void setIdentificationLastUpdateUser(String identificationLastUpdateUser) {
		this.identificationLastUpdateUser = identificationLastUpdateUser;
	}

	/**
	 * Overwrites the generated number, and the generator is not called again for this instance.
	 */
	@Override
	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	@Override
	public void setIdentificationPartyID(String identificationPartyID) {
		this.identificationPartyID = identificationPartyID;
	}

	@Override
	public void setIdentificationStartDate(String identificationStartDate) {
		this.identificationStartDate = identificationStartDate;
	}

	@Override
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	@Override
	public void setLastUpdateTextID(String lastUpdateTextID) {
		this.lastUpdateTextID = lastUpdateTextID;
	}

	@Override
	public void setLastUpdateUser(String lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	/**
	 * Changes only the plain given name. nameStdGivenNameOne keeps its earlier value unless
	 * setNameStdGivenNameOne is also called.
	 */
	@Override
	public void setNameGivenNameOne(String nameGivenNameOne) {
		this.nameGivenNameOne = nameGivenNameOne;
	}

	@Override
	public void setNameIDPK(String nameIDPK) {
		this.nameIDPK = nameIDPK;
	}

	/**
	 * Changes only the plain last name. nameStdLastName still holds the constructor's upper-case
	 * literal until its own setter runs.
	 */
	@Override
	public void setNameLastName(String nameLastName) {
		this.nameLastName = nameLastName;
	}

	@Override
	public void setNameLastUpdateDate(String nameLastUpdateDate) {
		this.nameLastUpdateDate = nameLastUpdateDate;
	}

	@Override
	public void setNameLastUpdateTextID(String nameLastUpdateTextID) {
		this.nameLastUpdateTextID = nameLastUpdateTextID;
	}

	@Override
	public void setNameLastUpdateUser(String nameLastUpdateUser) {
		this.nameLastUpdateUser = nameLastUpdateUser;
	}

	@Override
	public void setNamePersonPartyID(String namePersonPartyID) {
		this.namePersonPartyID = namePersonPartyID;
	}

	@Override
	public void setNameStartDate(String nameStartDate) {
		this.nameStartDate = nameStartDate;
	}

	@Override
	public void setNameStdGivenNameOne(String nameStdGivenNameOne) {
		this.nameStdGivenNameOne = nameStdGivenNameOne;
	}

	@Override
	public void setNameStdLastName(String nameStdLastName) {
		this.nameStdLastName = nameStdLastName;
	}

	@Override
	public void setPersonLastUpdateDate(String personLastUpdateDate) {
		this.personLastUpdateDate = personLastUpdateDate;
	}

	@Override
	public void setPersonLastUpdateTextID(String personLastUpdateTextID) {
		this.personLastUpdateTextID = personLastUpdateTextID;
	}

	@Override
	public void setPersonLastUpdateUser(String personLastUpdateUser) {
		this.personLastUpdateUser = personLastUpdateUser;
	}

	/**
	 * The x-prefixed setters work like the rest. Their names keep the lower-case x right after
	 * set, matching the getters.
	 */
	@Override
	public void setxContactMethodLastUpdateUser(String xContactMethodLastUpdateUser) {
		this.xContactMethodLastUpdateUser = xContactMethodLastUpdateUser;
	}

	@Override
	public void setxContactMethodMainLastUpdateDate(
			String xContactMethodMainLastUpdateDate) {
		this.xContactMethodMainLastUpdateDate = xContactMethodMainLastUpdateDate;
	}

	@Override
	public void setxContactMethodMainLastUpdateTextID(
			String xContactMethodMainLastUpdateTextID) {
		this.xContactMethodMainLastUpdateTextID = xContactMethodMainLastUpdateTextID;
	}

	@Override
	public void setxPersonLastUpdateDate(String xPersonLastUpdateDate) {
		this.xPersonLastUpdateDate = xPersonLastUpdateDate;
	}

	@Override
	public void setxPersonLastUpdateTextID(String xPersonLastUpdateTextID) {
		this.xPersonLastUpdateTextID = xPersonLastUpdateTextID;
	}

	/**
	 * Like every setter above, it replaces the field, and the matching getter then returns this
	 * exact value.
	 */
	@Override
	public void setxPersonLastUpdateUser(String xPersonLastUpdateUser) {
		this.xPersonLastUpdateUser = xPersonLastUpdateUser;
	}
}
