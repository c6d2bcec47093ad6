/*
 * Creates a new address-book entry, with its address, for the contact whose id is stored under
 * key_contact_id in app preferences. The constructor stores the name, phone, employer and address
 * fields and passes both address lines through StringUtils2.sanitize. getJsonRequestForAuth0
 * splices the escaped values into a POST body made of an addressEntry object and an address
 * object. processResponse only keeps and logs the reply, so interpreting it is left to whoever
 * reads serviceResponse.
 */
package com.cyvavia.service.shippingaddress;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.StringUtils2;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AddShippingAddressService extends AbsService {


    private String mFirstName, mLastName, mAddressLine1, mAddressLine2, mCity,
            mStateCode, mZipCode, mCountryCode, mPhoneNo,locationType,mpartyId,mEdtFuneral_st;

    /**
     * The argument order differs from EditShippingAddressService: here the phone number comes
     * before the employer and location type, so the two call sites must not be copied blindly.
     */
    public AddShippingAddressService(String FirstName, String LastName, String mAddLine1, String mAddLine2, String City, String State,
                                     String ZipCode, String countryCode, String PhoneNo,String mEdtFuneral_st,String locationType, String mRelationshipCode, String mpartyId, ServiceCallback serviceCallback) {

        this.mFirstName = FirstName;
        this.mLastName = LastName;
        mAddressLine1 = StringUtils2.sanitize(mAddLine1);
        mAddressLine2 = StringUtils2.sanitize(mAddLine2);
        mCity = City;
        this.mStateCode = State;
        this.mZipCode = ZipCode;
        this.mCountryCode = countryCode;
        this.mPhoneNo = PhoneNo;
        this.mEdtFuneral_st = mEdtFuneral_st;
        this.locationType = locationType;
        this.mpartyId = mpartyId;
        mServiceCallback = serviceCallback;
    }

    /**
     * Strips the quotes that JSONObject.quote adds, keeping only the escaped content, so names or
     * address lines containing quotes or backslashes fit between the literal quotes of the body.
     */
    private static String escape(String value) {
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String getActionName() {
        // The contact id is read from preferences each time the path is built, so it must be saved
        // there before the request runs; it is not a constructor argument.
        return "addressbook/contacts/" + AppPreference.getInstance().getStringPref("key_contact_id") + "/entryandaddress";
    }

    @Override
    public String getHost() {
        return ApiConfig.hosts.addressBookHost;
    }

    @Override
    public String getJsonRequestForAuth0() {
        // mEdtFuneral_st is sent as EmployerName and locationType as AddressType; the billing flag
        // is a fixed string literal, not taken from any field.
        String jsonString = "{\n" +
                "  \"addressEntry\": {\n" +
                " \"FirstName\": \"" + escape(mFirstName) + "\",\n" +
                "    \"LastName\": \"" + escape(mLastName) + "\",\n" +
                "    \"PhoneNumber\": \"" + escape(mPhoneNo) + "\",\n" +
                "    \"EmployerName\": \"" + escape(mEdtFuneral_st) + "\"" +
                "  },\n" +
                "  \"address\": {\n" +
                "    \"AddressType\": \"" + escape(locationType) + "\",\n" +
                "    \"IsBillingAddress\": \" false \",\n" +
                "    \"AddressLineOne\": \"" + escape(mAddressLine1) + "\",\n" +
                "    \"AddressLineTwo\": \"" + escape(mAddressLine2) + "\",\n" +
                "    \"City\": \"" + escape(mCity) + "\",\n" +
                "    \"StateProvince\": \"" + escape(mStateCode) + "\",\n" +
                "    \"PostalCode\": \"" + escape(mZipCode) + "\",\n" +
                "    \"Country\": \"" + escape(mCountryCode) + "\"" +
                "  }\n" +
                "}";
        AppLog.logMessage("========= json string Get18FCustomerByAdminSysKey : " + jsonString);
        return jsonString;
    }

    @Override
    protected void processResponse(String resultStr) {
        // The reply is stored unparsed, and isValidResponse is never set on the normal path.
        serviceResponse = resultStr;

        try {
            AppLog.logMessage("============ AddShippingAddressService response : " + resultStr);

        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }

    }

    @Override
    public String getMethod() {
        return "POST";
    }


    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }
}
