/*
 * Removes one address from an address-book entry of the contact stored under key_contact_id in
 * preferences. The entry id and address id from the constructor form the DELETE path, the request
 * body is empty, and processResponse keeps the reply as a raw string.
 */
package com.cyvavia.service.shippingaddress;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;

public class DeleteShippingAddressService extends AbsService {

    private String midPK, addressId, mlastUpdate, mendDate;

    public DeleteShippingAddressService(String apiCodeKey, String siteID, String Id, String AddressId, String mlastUpdate, String mendDate, ServiceCallback serviceCallback) {
        this.midPK = Id;
        this.addressId = AddressId;
        this.mlastUpdate = mlastUpdate;
        this.mendDate = mendDate;
        mServiceCallback = serviceCallback;
    }

    @Override
    public String getActionName() {
        // Both ids are concatenated as given, so a null id appears as the text "null" in the path.
        return "addressbook/contacts/" + AppPreference.getInstance().getStringPref("key_contact_id") + "/entries/" + midPK + "/addresses/" + addressId;
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.addressBookHost;
    }

    @Override
    protected void processResponse(String output) {
        serviceResponse = output;
        try {
            AppLog.logMessage("============ DeleteShippingAddressService response : " + output);
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getJsonRequestForAuth0() {
        // The request carries no body; the ids in the path alone name the address to delete.
        return "";
    }


    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
