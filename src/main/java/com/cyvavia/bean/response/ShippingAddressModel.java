/*
 * Carries one shipping address as strings plus an edit flag, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step: both
 * handle the same eighteen strings in the same order, and CREATOR calls that constructor when the
 * framework rebuilds an object. The full constructor fills those same eighteen fields, while
 * isEdit and LocationId are set by neither constructor and are not written to the parcel.
 */
package com.cyvavia.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingAddressModel implements Parcelable{
    /**
     * Field names are used as they stand; getAddressId reads addres_id and getAddressEntryId reads
     * addressEntry_id.
     */
    String addres_id, addressEntry_id, FirstName, LastName, AddressType, NickName, LineOne, LineTwo, City, StateProvince, PostalCode, CountryCode, LastUpdateDate ,Relationship, PhoneNumber, BusinessName,LocationId;

    public String getAddressEntryId() {
        return addressEntry_id;
    }
    public String getAddressId() {
        return addres_id;
    }
    public String getAddressType() {
        return AddressType;
    }
    public String getBusinessName() {
        return BusinessName;
    }
    public String getCity() {
        return City;
    }
    public String getCountryCode() {
        return CountryCode;
    }
    public String getDeceasedName() {
        return deceasedName;
    }
    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }
    public String getLastUpdateDate() {
        return LastUpdateDate;
    }
    public String getLineOne() {
        return LineOne;
    }
    public String getLineTwo() {
        return LineTwo;
    }
    public String getLocationId() {
        return LocationId;
    }
    public String getNickName() {
        return NickName;
    }
    public String getPhoneNumber() {
        return PhoneNumber;
    }
    public String getPostalCode() {
        return PostalCode;
    }
    public String getRelationship() {
        return Relationship;
    }
    public String getServiceTime() {
        return serviceTime;
    }
    public String getStateProvince() {
        return StateProvince;
    }
    /**
     * isEdit is not parceled, so an object rebuilt through CREATOR reports false here.
     */
    public boolean isEdit() {
        return isEdit;
    }
    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }
    public void setDeceasedName(String deceasedName) {
        this.deceasedName = deceasedName;
    }
    /**
     * Writes addressEntry_id, the field getAddressEntryId returns; no other setter assigns it.
     */
    public void setDemoGraphicsID(String addressEntry_id) {
        this.addressEntry_id = addressEntry_id;
    }
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    String deceasedName, serviceTime;
    boolean isEdit;

    public void setLocationId(String locationId) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the parcel layout: the Parcel constructor reads strings back by
        // position, so adding, removing or reordering a write without the matching read shifts
        // every later field into the wrong slot.
        parcel.writeString(addres_id);
        parcel.writeString(addressEntry_id);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeString(AddressType);
        parcel.writeString(NickName);
        parcel.writeString(LineOne);
        parcel.writeString(LineTwo);
        parcel.writeString(City);
        parcel.writeString(StateProvince);
        parcel.writeString(PostalCode);
        parcel.writeString(CountryCode);
        parcel.writeString(LastUpdateDate);
        parcel.writeString(Relationship);
        parcel.writeString(PhoneNumber);
        parcel.writeString(BusinessName);
        parcel.writeString(deceasedName);
        parcel.writeString(serviceTime);


    }

    /**
     * Android looks up this static CREATOR field to unparcel the class; newArray supplies typed
     * arrays when a Parcel holds arrays of this type.
     */
    public static final Creator<ShippingAddressModel> CREATOR = new Creator<ShippingAddressModel>() {
        public ShippingAddressModel createFromParcel(Parcel in) {
            return new ShippingAddressModel(in);
        }

        public ShippingAddressModel[] newArray(int size) {
            return new ShippingAddressModel[size];
        }
    };

    /**
     * Reads the eighteen strings in exactly the order writeToParcel wrote them; a null written for
     * a field comes back as null.
     */
    public ShippingAddressModel(Parcel in) {

        addres_id = in.readString();
        addressEntry_id = in.readString();
        FirstName = in.readString();
        LastName = in.readString();
        AddressType = in.readString();
        NickName = in.readString();
        LineOne = in.readString();
        LineTwo = in.readString();
        City = in.readString();
        StateProvince = in.readString();
        PostalCode = in.readString();
        CountryCode = in.readString();
        LastUpdateDate = in.readString();
        Relationship = in.readString();
        PhoneNumber = in.readString();
        BusinessName = in.readString();
        deceasedName = in.readString();
        serviceTime = in.readString();

    }

    /**
     * Arguments follow the same order as the parcel layout, so a round trip through a Parcel gives
     * back every value passed here.
     */
    public ShippingAddressModel(String addres_id, String addressEntry_id, String firstName, String lastName, String addressType, String nickName, String lineOne, String lineTwo, String city, String stateProvince, String postalCode, String countryCode, String lastUpdateDate, String relationship, String phoneNumber, String businessName, String deceasedName, String serviceTime) {
        this.addres_id = addres_id;
        this.addressEntry_id = addressEntry_id;
        FirstName = firstName;
        LastName = lastName;
        AddressType = addressType;
        NickName = nickName;
        LineOne = lineOne;
        LineTwo = lineTwo;
        City = city;
        StateProvince = stateProvince;
        PostalCode = postalCode;
        CountryCode = countryCode;
        LastUpdateDate = lastUpdateDate;
        Relationship = relationship;
        PhoneNumber = phoneNumber;
        BusinessName = businessName;
        this.deceasedName = deceasedName;
        this.serviceTime = serviceTime;
    }

    /**
     * Leaves every string null and isEdit false; only a few fields can be filled afterwards
     * through setters.
     */
    public ShippingAddressModel() {
    }

    /**
     * Returns 0 because the parceled contents are only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
