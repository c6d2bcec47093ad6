package com.cyvavia.service.cms;

import android.net.Uri;
import android.text.TextUtils;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;

import com.cyvavia.bean.location.StoreLocatorModel;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * GET of the stores of a state and/or near a zip code, optionally from a position (latitude,
 * longitude). The reply, a JSON array of stores, is handed on as an ArrayList of
 * StoreLocatorModel; a reply that is not such an array is reported as a failure.
 */
public class StoreLocatorService extends AbsService {

    private String mState;
    private String mZipCode;
    private String mLatitude;
    private String mLongitude;

    public StoreLocatorService(String state, String zipCode, String latitude, String longitude,
                               ServiceCallback mServiceCallback) {
        this.mServiceCallback = mServiceCallback;
        this.mState = state;
        this.mZipCode = zipCode;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    @Override
    public String getActionName() {
        StringBuilder action = new StringBuilder("storelocator/stores?state=")
                .append(Uri.encode(mState == null ? "" : mState.trim()))
                .append("&location=")
                .append(Uri.encode(mZipCode == null ? "" : mZipCode.trim()));
        // The position is sent only when both coordinates are known.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
            action.append("&lat=").append(Uri.encode(mLatitude))
                    .append("&lng=").append(Uri.encode(mLongitude));
        }
        return action.toString();
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String response) {
        AppLog.logInfo("============ StoreLocator response : " + response);
        try {
            StoreLocatorModel[] stores = JsonParser.fromJson(response, StoreLocatorModel[].class);
            isValidResponse = stores != null;
            serviceResponse = stores == null ? null : new ArrayList<StoreLocatorModel>(Arrays.asList(stores));
        } catch (Exception e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getHost() {
        return ApiConfig.Environment.baseHost;
    }
}
