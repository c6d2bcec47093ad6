/*
 * A one-shot service for the contact form: the constructor keeps eleven form values and the
 * callback, and ServiceCommunicator later asks it for host, action, method and body.
 * getJsonRequest returns a string, so ServiceCommunicator sends it as an application/json body,
 * and the name/value list is never used. processResponse stores the reply without parsing it, so
 * the caller has to read the status itself.
 */
package com.cyvavia.service.customer;

import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST of the customer-service ("e-mail us") form to the Salta customer-service form service,
 * as a putCustomerServiceFormRequest for the given store. The reply is handed on as raw text; the
 * caller reads its esbSaltaServiceResponse.putCustomerServiceFormResponse status.
 */
public class EmailUsService extends AbsService {

    private String mEmail;
    private String mOrderNumber;
    private String mOrderDate;
    private String mFirstName;
    private String mLastName;
    private String mPhone;
    private String mRecipientFirstName;
    private String mRecipientLastName;
    private String mSubject;
    private String mComments;
    private String mStoreId;

    /**
     * Arguments are kept as given, nulls included; they become empty strings only when the body is
     * built.
     */
    public EmailUsService(String email, String orderNumber, String orderDate, String firstName,
                          String lastName, String phone, String recipientFirstName,
                          String recipientLastName, String subject, String comments,
                          String storeId, ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mEmail = email;
        this.mOrderNumber = orderNumber;
        this.mOrderDate = orderDate;
        this.mFirstName = firstName;
        this.mLastName = lastName;
        this.mPhone = phone;
        this.mRecipientFirstName = recipientFirstName;
        this.mRecipientLastName = recipientLastName;
        this.mSubject = subject;
        this.mComments = comments;
        this.mStoreId = storeId;
    }

    @Override
    public String getActionName() {
        return "SaltaService/process/CustomerServiceFormService/json";
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    public String getJsonRequest() {
        try {
            JSONObject form = new JSONObject();
            // value() turns each null field into "", so every key appears in the form;
            // JSONObject.put with a null value would remove the key instead.
            form.put("storeId", value(mStoreId));
            form.put("email", value(mEmail));
            form.put("phone", value(mPhone));
            form.put("orderNumber", value(mOrderNumber));
            form.put("orderDate", value(mOrderDate));
            form.put("firstName", value(mFirstName));
            form.put("lastName", value(mLastName));
            form.put("recipientFirstName", value(mRecipientFirstName));
            form.put("recipientLastName", value(mRecipientLastName));
            form.put("subject", value(mSubject));
            form.put("comments", value(mComments));
            // The form sits one level down, e.g.
            // {"putCustomerServiceFormRequest":{"storeId":"12","email":"",...}}.
            return new JSONObject().put("putCustomerServiceFormRequest", form).toString();
        } catch (JSONException e) {
            // Returning null means ServiceCommunicator does not send this JSON and moves on to its
            // later body sources.
            AppLog.logException(e);
            return null;
        }
    }

    /**
     * Null maps to "", and any other text is returned as is, with no trimming.
     */
    private static String value(String text) {
        return text == null ? "" : text;
    }

    @Override
    protected void processResponse(String response) {
        // The reply is stored verbatim; nothing here parses it or sets isValidResponse.
        serviceResponse = response;
        AppLog.logInfo("============ CustomerServiceForm response : " + response);
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
