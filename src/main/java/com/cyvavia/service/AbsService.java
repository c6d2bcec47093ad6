/*
 * Base class for HTTP service calls. A subclass supplies host, action path, method and body
 * through the IService hooks, and execute hands this object to a ServiceCommunicator that
 * connects. The reply comes back through handleResponse, which runs the subclass's processResponse
 * and then calls the ServiceCallback with success or failure according to isValidResponse.
 * Defaults send POST, return null for every optional body and leave processResponse empty, so a
 * subclass that overrides none of these passes the raw string on as success. mServiceCallback must
 * be set before execute, because the failure paths call it directly.
 */
package com.cyvavia.service;

import android.content.Context;
import android.text.TextUtils;

import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.response.ErrorResponse;

import okhttp3.MultipartBody;

import java.util.List;

import org.apache.http.NameValuePair;

public abstract class AbsService implements IService {
    protected Context context;
    protected String token;
    protected String METHOD_NAME = "";
    /**
     * Value passed to the callback; subclasses may replace the raw string with a parsed object, or
     * with null, inside processResponse.
     */
    protected Object serviceResponse = null;
    protected ServiceException serviceException = null;
    protected ServiceCallback mServiceCallback;

    private ServiceCommunicator mComms = null;
    /**
     * Starts true, and subclasses set it false in processResponse to send handleResponse down the
     * failure branch; nothing here resets it, so a reused instance keeps a false value.
     */
    protected boolean isValidResponse = true;

    /**
     * Does nothing until execute has created the communicator.
     */
    public void cancel() {
        if (mComms != null) {
            mComms.disconnect();
        }
    }

    public void execute() {
        try {
            mComms = new ServiceCommunicator(this);
            mComms.connect();
        } catch (ServiceException e) {
            mServiceCallback.handleOnFailure(e, null);
        } catch (Exception e) {
            // Any exception other than ServiceException is reported as the offline message with
            // code 10000.
            mServiceCallback.handleOnFailure(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."), null);
        }
    }

    @Override
    public String getHost() {
        // Appends "api" with no separator, so the configured base URL must already end with a
        // slash for the path to be well formed.
        return app.core2.ApiConfig.baseUrl + "api";
    }

    @Override
    public List<NameValuePair> getNameValueRequestForOAuth() {
        return null;
    }

    @Override
    public String getJsonRequestForOAuth() {
        return null;
    }


    @Override
    public String getJsonRequestForSignup() {
        return null;
    }

    @Override
    public String getJsonRequestForOAuthPayment() {
        return null;
    }

    @Override
    public String getJsonRequestForAuth0() {
        return null;
    }

    @Override
    public String getXmlRequestForOAuth() {
        return null;
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }

    @Override
    public String getHeaderToken() {
        return null;
    }

    @Override
    public void handleResponse(String response) {
        // Stored before processResponse runs, so a subclass that leaves serviceResponse alone
        // hands the raw string to the callback.
        this.serviceResponse = response;

        AppLog.logInfoWithTag("httpResponse", response);
        processResponse(response);
        if (isValidResponse) {
            mServiceCallback.handleOnSuccess(serviceResponse);
        } else {

            // Fall back to the server's error payload when no specific exception was set
            if (serviceException == null) {

                try {
                    ErrorResponse errorResponse = JsonParser.fromJson(response, ErrorResponse.class);
                    // The server code is parsed as a long; a missing data object, a non-numeric
                    // code or an unparsable body all land in the catch and become code 10001.
                    serviceException = new ServiceException(Long.parseLong(errorResponse.getData().getCode()), errorResponse.getData().getMessage());
                } catch (Exception e) {
                    serviceException = new ServiceException(10001L, "Invalid response from server. Please try again later.");
                }
            }

            // errorObj is whatever processResponse left in serviceResponse: the raw string by
            // default, or null if the subclass cleared it.
            mServiceCallback.handleOnFailure(serviceException, serviceResponse);
        }
    }

    @Override
    public String getJsonRequest() {
        return null;
    }

    @Override
    public void handleException(ServiceException exception) {
        // When the exception carries a non-empty message, that message becomes errorObj; otherwise
        // a generic text is used, and a null exception is still passed through to the callback.
        if (exception != null && !TextUtils.isEmpty(exception.getErrorMessage())) {
            mServiceCallback.handleOnFailure(exception, exception.getErrorMessage());
        } else {
            mServiceCallback.handleOnFailure(exception, "Invalid response from server. Please try again later.");
        }
    }

    /**
     * Hook run before the success-or-failure decision, where subclasses parse the body, set
     * serviceResponse and clear isValidResponse for a bad payload.
     */
    protected void processResponse(String response) {

    }

    /**
     * Type:
     * GET, POST, PUT, DELETE, PATCH
     */
    @Override
    public String getMethod() {
        return "POST";
    }
}
