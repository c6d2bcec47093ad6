/*
 * Runs a saved-address update for AddShippingAddressActivity once checkSession calls onBegin. The
 * constructor takes a snapshot of the form values. onBegin shows a loading dialog through the
 * activity's searchProgressDialog field, sends the values with the entry id of
 * activity.existingAddress and hands the answer to EditAddressCallback.
 */
package com.brabebex.androidapp2.activity;

import app.account.AddressRepository;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.widget.LoadingDialog;

class EditAddressAction implements BeginCallback {

    final AddShippingAddressActivity activity;
    final String firstName;
    final String lastName;
    final String address1;
    final String address2;
    final String city;
    final String state;
    final String zipCode;
    final String country;
    final String phone;
    final String businessName;
    /**
     * locationType holds the location name. deceasedName and extra (the last-update value) are not
     * sent in the update; EditAddressCallback uses them for the local cart rows.
     */
    final String locationType;
    final String deceasedName;
    final String extra;

    EditAddressAction(AddShippingAddressActivity activity, String firstName, String lastName, String address1,
            String address2, String city, String state, String zipCode, String country, String phone,
            String businessName, String locationType, String deceasedName, String extra) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.phone = phone;
        this.businessName = businessName;
        this.locationType = locationType;
        this.deceasedName = deceasedName;
        this.extra = extra;
    }

    @Override
    public void onBegin() {
        activity.searchProgressDialog = new LoadingDialog(activity.activity);
        activity.searchProgressDialog.show();
        AddressRepository.companion.updateAddress(firstName, lastName,
                address1, address2, city, state, zipCode, country,
                activity.existingAddress.getAddressEntryId(),
                phone, businessName, locationType,
                new EditAddressCallback(this));
    }

    /**
     * Errors raised before the request starts go to CallbackErrors together with this action.
     */
    @Override
    public void onException(Exception ex) {
        CallbackErrors.reportError(this, ex);
    }
}
