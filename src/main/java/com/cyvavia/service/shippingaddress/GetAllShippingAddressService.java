/*
 * Fetches every address-book entry, with its addresses, for the contact stored under
 * key_contact_id, and turns the non-billing ones into ShippingAddressModel objects. getActionName
 * builds a GET path with IncludeAddresses=true. processResponse checks the status, reads each
 * entry's first address, and stores the resulting list in serviceResponse. A parse failure
 * anywhere discards the whole list and leaves an empty one, with isValidResponse false.
 */
package com.cyvavia.service.shippingaddress;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllShippingAddressService extends AbsService {

    public GetAllShippingAddressService(ServiceCallback serviceCallback) {
        this.mServiceCallback = serviceCallback;
    }

    @Override
    public String getJsonRequestForAuth0() {
        return "";
    }

    @Override
    public String getActionName() {
        // The full path, query string included, is also kept in the inherited METHOD_NAME field.
        METHOD_NAME = "addressbook/contacts/" + AppPreference.getInstance().getStringPref("key_contact_id") + "/entries?IncludeAddresses=true";
        return METHOD_NAME;
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.addressBookHost;
    }

    @Override
    protected void processResponse(String resultStr) {

        // serviceResponse is not assigned before parsing, so when the status check below fails it
        // keeps whatever value it already held, and isValidResponse is not changed.
        AppLog.logInfo("Shipping Address Response : " + resultStr);
        try {
            JSONObject jobject = new JSONObject(resultStr);
            String statusCode = jobject.optString("StatusCode");

            // optString converts the value to text, so both a numeric 200 and the string "200"
            // match; any ErrorObject key rejects the reply even when the status is 200.
            if (statusCode.equalsIgnoreCase("200") && !jobject.has("ErrorObject")) {

                JSONObject jObjResult = jobject.getJSONObject("Result");
                JSONArray jsonArrayUserAddress = jObjResult.getJSONArray("AddressBookEntries");
                ArrayList<ShippingAddressModel> addressModelArrayList = new ArrayList<ShippingAddressModel>();
                for (int i = 0; i < jsonArrayUserAddress.length(); i++) {
                    // Only the first address of each entry is examined. If an entry's Addresses
                    // array is missing, optJSONArray returns null and the call throws; if the
                    // array is empty, getJSONObject(0) throws. Either way, one bad entry sends the
                    // whole reply to the catch.
                    boolean isBillingAddress = jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optBoolean("IsBillingAddress");
                    // Entries whose first address is flagged as billing are skipped; for example,
                    // three entries with the second one flagged yield a list of two. optBoolean
                    // gives false for a missing flag, so such entries are kept.
                    if (!isBillingAddress) {
                        // Address fields come from the first address object, while the names,
                        // nickname, last update date, relationship, phone and employer come from
                        // the entry itself.
                        ShippingAddressModel mModel = new ShippingAddressModel(jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("AddressId"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("AddressBookEntryId"),
                                jsonArrayUserAddress.getJSONObject(i).optString("FirstName"),
                                jsonArrayUserAddress.getJSONObject(i).optString("LastName"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("AddressType"), jsonArrayUserAddress.getJSONObject(i).optString("NickName"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("AddressLineOne"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("AddressLineTwo"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("City"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("StateProvince"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("PostalCode"),
                                jsonArrayUserAddress.getJSONObject(i).optJSONArray("Addresses").getJSONObject(0).optString("Country"),
                                jsonArrayUserAddress.getJSONObject(i).optString("LastUpdateDate"), jsonArrayUserAddress.getJSONObject(i).optString("Relationship"),
                                jsonArrayUserAddress.getJSONObject(i).optString("PhoneNumber"),
                                jsonArrayUserAddress.getJSONObject(i).optString("EmployerName"), "", "");
                        addressModelArrayList.add(mModel);
                    }
                }
                // The list may be empty when every entry is a billing address or none exist; it
                // still counts as a result.
                serviceResponse = addressModelArrayList;
            }
        } catch (Exception ex) {

            // Replaces any partly built list with an empty one, so callers never see a partial
            // result after a failure.
            serviceResponse = new ArrayList<>();
            AppLog.logException(ex);
            isValidResponse = false;
        }

    }


    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
