/*
 * Converts address-book responses into checkout address models. One fetched address becomes either
 * a ShippingAddressModel or a UserDetails, and a full address-book listing becomes a flat list of
 * non-billing ShippingAddressModels. The object holds no state, and its calls are independent of
 * each other. The only outside input is the contact id that toUserDetails reads from
 * AppPreference.
 */
package com.brabebex.androidapp2.checkout

import app.addressbook.model.ShippingAddressResponse
import app.addressbook.model.GetAllShippingAddressResponse
import app.preferences.AppPreference
import com.cyvavia.bean.UserDetails
import com.cyvavia.bean.response.ShippingAddressModel

object ShippingAddressMapper {

    // Helper function to map data to ShippingAddressModel
    fun toShippingAddressModel(
        shippingAddressResponse: ShippingAddressResponse,
        companyName: String?
    ): ShippingAddressModel {
        val result = shippingAddressResponse.result
        // addressType is force-unwrapped, so a null type throws here before any model is built;
        // the match is exact and case-sensitive, so "funeral home" is not treated as a funeral
        // home.
        val isFuneralHome = result.address.addressType!!.contentEquals("Funeral Home")
        // Arguments are positional: the empty string in the fourteenth slot is where
        // toShippingAddressList passes the entry's Relationship, so a single mapped address
        // carries no relationship but does keep serviceTime.
        return ShippingAddressModel(
            result.address.addressId,
            result.address.addressBookEntryId,
            result.addressEntry.firstName,
            result.addressEntry.lastName,
            result.address.addressType,
            result.addressEntry.nickname ?: "",
            result.address.addressLineOne,
            result.address.addressLineTwo,
            result.address.city,
            result.address.stateProvince,
            result.address.postalCode,
            result.address.country,
            result.addressEntry.lastUpdateDate,
            "",
            result.addressEntry.phoneNumber,
            result.addressEntry.employerName,
            // the company name is only kept for funeral home addresses
            if (isFuneralHome && companyName != null) companyName else "",
            shippingAddressResponse.serviceTime
        )
    }

    fun toUserDetails(shippingAddressResponse: ShippingAddressResponse): UserDetails {
        val result = shippingAddressResponse.result
        return UserDetails().apply {
            // The names are joined with two spaces, so "Ann" and "Lee" give "Ann  Lee".
            displayName = result.addressEntry.firstName + "  " + result.addressEntry.lastName
            nameGivenNameOne = result.addressEntry.firstName
            nameLastName = result.addressEntry.lastName
            contactMethodMainReferenceNumber = result.addressEntry.phoneNumber
            addressMainLineOne = result.address.addressLineOne
            addressMainLinetwo = result.address.addressLineTwo
            addressMainCity = result.address.city
            addressMainState = result.address.stateProvince
            addressMainZipCode = result.address.postalCode
            addressMainCountryCode = result.address.country
            AddressId = result.address.addressId
            AddressBookEntryId = result.address.addressBookEntryId
            // idPK comes from the stored "key_contact_id" preference rather than the response, so
            // it reflects whichever contact is saved on the device at call time.
            idPK = AppPreference.getInstance().getStringPref("key_contact_id")
        }
    }

    /**
     * Each non-billing address yields one model that copies its parent entry's name, nickname,
     * relationship, phone and employer. For example, an entry with two shipping addresses and one
     * billing address adds two items, ordered by entry and then by address.
     */
    fun toShippingAddressList(getAllShippingAddressResponse: GetAllShippingAddressResponse): List<ShippingAddressModel> {
        val list = ArrayList<ShippingAddressModel>()
        getAllShippingAddressResponse.Result.AddressBookEntries.forEach { entry ->
            entry.Addresses.forEach { addresses ->
                if (!addresses.isBillingAddress) {
                    // Company name and service time are always empty here, unlike in
                    // toShippingAddressModel.
                    list.add(
                        ShippingAddressModel(
                            addresses.addressId,
                            addresses.addressBookEntryId,
                            entry.FirstName,
                            entry.LastName,
                            addresses.addressType,
                            entry.NickName ?: "",
                            addresses.addressLineOne,
                            addresses.addressLineTwo,
                            addresses.city,
                            addresses.stateProvince,
                            addresses.postalCode,
                            addresses.country,
                            entry.LastUpdateDate,
                            entry.Relationship ?: "",
                            entry.PhoneNumber,
                            entry.EmployerName,
                            "",
                            ""
                        )
                    )
                }
            }
        }
        // The list is empty when there are no entries or every address is a billing address.
        return list
    }


}
