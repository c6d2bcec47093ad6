/*
 * Requests the Android menu list from the CMS host with a GET, a fixed brand query value and the
 * token from the inherited token field. processResponse expects a JSON array and clears the stored
 * menus through MenuDao when the array is non-empty. It then reports success to the callback
 * itself, passing the token. On an error, the raw string stays in serviceResponse and
 * isValidResponse is cleared.
 */
package com.cyvavia.service.cms;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.MenuDao;
import app.core2.ApiConfig;
import app.core2.AppLog;

import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.cms.MenuResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuSettingsService extends AbsService {

    public MenuSettingsService(String token, ServiceCallback callback) {

        mServiceCallback = callback;
        this.token = token;
    }

    @Override
    public String getActionName() {
        // The brand value is part of the literal path, which is also stored in the inherited
        // METHOD_NAME field.
        METHOD_NAME = "api/get/android/menus?brand=948850";
        return "api/get/android/menus?brand=948850";
    }

    @Override
    public String getHeaderToken() {
        return token;
    }

    @Override
    public String getHost() {
        return ApiConfig.Settings.hostCms;
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String serviceResponse) {

        this.serviceResponse = serviceResponse;

        try {
            MenuResponse response = new MenuResponse();
            ArrayList<Menu> mMenuList = new ArrayList<>();
            try {
                MenuDao menuDao = new MenuDao(BerriesDatabaseHelper.getDatabase());
                JSONArray rootArray = new JSONArray(serviceResponse);
                // An empty array, [], deletes nothing, while any non-empty array deletes every
                // stored row before the loop reads the elements.
                if (rootArray.length() > 0)
                    menuDao.deleteAll();
                for (int i = 0; i < rootArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, and the
                    // inner catch handles it.
                    JSONObject menuObject = rootArray.getJSONObject(i);
                    Menu menu = new Menu();

                }
            } catch (JSONException e) {
                // A JSON error is logged and the response is marked invalid. No success is
                // reported.
                AppLog.logException(e);
                isValidResponse = false;
                return;
            }
            // The list set here is the one built above. Success is reported only when parsing
            // completed.
            response.setMenulist(mMenuList);
            this.serviceResponse = response;
            mServiceCallback.handleOnSuccess(token);
        } catch (JsonParseException e) {
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
