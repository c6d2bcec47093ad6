/*
 * Contract a request object fulfils so the communicator can build a call and return its outcome.
 * It supplies host plus action name for the URL and an HTTP method name. It also offers several
 * optional body forms (JSON, XML, name/value pairs, multipart) and a header token. handleResponse
 * and handleException receive the result.
 */
package com.cyvavia.service;

import okhttp3.MultipartBody;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;

public interface IService {
    String getHost();

    /**
     * Declared to throw, so implementations may encode their path, as the GraphQL service does
     * with its query.
     */
    String getActionName() throws UnsupportedEncodingException;

    List<NameValuePair> getNameValueRequestForOAuth();

    String getJsonRequestForOAuth();

    String getJsonRequestForSignup();

    String getJsonRequestForOAuthPayment();

    String getJsonRequestForAuth0();

    String getXmlRequestForOAuth();

    MultipartBody getMultipartRequest();

    String getHeaderToken();

    void handleResponse(String response);

    void handleException(ServiceException exception);

    String getJsonRequest();

    /**
     * Type:
     * GET, POST, PUT, DELETE, PATCH
     */
    String getMethod();

    /**
     * Request parameters as name/value pairs.
     */
    List<NameValuePair> getNameValueRequest();
}
