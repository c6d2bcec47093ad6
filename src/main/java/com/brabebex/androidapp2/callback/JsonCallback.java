/*
 * Passes a JSONObject response alongside a separate JSONArray of options, or a ServiceException
 * with the response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.service.ServiceException;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonCallback {
    void onJsonLoaded(JSONObject response, JSONArray options);
    void onError(ServiceException exception, Object response);
}
