/*
 * Loads the header menu through a GraphQL GET on the GraphQL host and flattens the nested menu
 * groups into Menu rows. It replaces the stored menus through MenuDao and reports success to the
 * callback. The whole query, with brand and environment from AppConfig, is URL-encoded and used as
 * the action name. After processResponse, serviceResponse holds a MenuResponse on success, an
 * empty ArrayList after an exception, or the raw string when no entries came back.
 */
package com.cyvavia.service.cms;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.MenuDao;
import app.core2.ApiConfig;
import app.core2.AppConfig;
import app.core2.AppLog;

import com.cyvavia.bean.cms.menu.Menu;
import com.cyvavia.bean.response.cms.MenuResponse;
import com.cyvavia.service.AbsService;
import com.cyvavia.service.ServiceCallback;

import okhttp3.MultipartBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MenuSettingsServiceGraphQL extends AbsService {

    private String token;

    public MenuSettingsServiceGraphQL(ServiceCallback callback) {

        mServiceCallback = callback;
    }

    @Override
    public String getActionName() throws UnsupportedEncodingException {
        // The brand and environment are inserted between quotes as they are. The query asks
        // findHeader for its content field for the apps viewport and Normal layout.
        String searchQuery = "{ findHeader(brand: \"" + AppConfig.storeName + "\", environment: \"" + AppConfig.environment + "\", viewport: \"apps\", layout: \"Normal\") {\n" +
                "    content\n" +
                "  }\n}";

        // UTF-8 URL encoding turns spaces into '+' and quotes, braces and newlines into percent
        // escapes, so the query can travel in the URL.
        return URLEncoder.encode(searchQuery, "UTF-8");
    }

    @Override
    public String getHost() {
        return ApiConfig.Settings.hostGraphQl;
    }

    @Override
    public String getJsonRequest() {
        return "";
    }

    @Override
    public List<NameValuePair> getNameValueRequest() {
        return null;
    }

    @Override
    protected void processResponse(String serviceResponse) {

        this.serviceResponse = serviceResponse;
        // Stored menus are replaced only after the whole body has parsed. If it fails to parse,
        // the old rows are kept.
        MenuDao menuDao = new MenuDao(BerriesDatabaseHelper.getDatabase());

        MenuResponse menuResponse = new MenuResponse();
        List<Menu> mMenuList = new ArrayList<Menu>();
        try {
            AppLog.logInfo("============ MenuSettings response : " + serviceResponse);

            // The reply must contain data.findHeader.content.entries, and a missing level throws
            // and lands in the catch below.
            JSONArray headerBlocksArray = new JSONObject(serviceResponse).getJSONObject("data").getJSONObject("findHeader").getJSONObject("content").getJSONArray("entries");

            if (headerBlocksArray != null && headerBlocksArray.length() > 0) {
                JSONArray headerArray = headerBlocksArray.getJSONObject(0).getJSONArray("header_blocks");

                JSONObject menuObject = new JSONObject();
                // Only the first header block that has a menu key is used. If none has one,
                // menuObject stays empty and the menu_ref lookup below throws.
                for (int i = 0; i < headerArray.length(); i++) {
                    if (headerArray.getJSONObject(i).has("menu"))  {
                        menuObject = headerArray.getJSONObject(i).getJSONObject("menu");
                        break;
                    }
                }

                // Only the first menu_ref element is read, and its uid becomes the collection uid
                // of every row.
                JSONObject collectionObj = menuObject.getJSONArray("menu_ref").getJSONObject(0);
                JSONArray menuBolcksArray = collectionObj.getJSONArray("menu_blocks");

                for (int i = 0; i < menuBolcksArray.length(); i++) {

                    JSONObject parentGroupObj = menuBolcksArray.getJSONObject(i).getJSONObject("menu_groups");
                    JSONArray subMenuArray = parentGroupObj.getJSONArray("menu_item");

                    // Each menu_item becomes one row carrying its group's title and main link. For
                    // example, two blocks with 3 and 1 items give 4 rows, and the first 3 share
                    // one parent title.
                    for (int j = 0; j < subMenuArray.length(); j++) {

                        JSONObject linkObject = subMenuArray.getJSONObject(j).getJSONObject("link");
                        Menu menu = new Menu();
                        menu.setCollectionUid(collectionObj.getString("uid"));
                        menu.setParentTitle(parentGroupObj.getString("title"));
                        menu.setParentUrl(parentGroupObj.getJSONObject("main_link").getString("href"));
                        menu.setTitle(linkObject.getString("title"));
                        menu.setUrl(linkObject.getString("href"));
                        mMenuList.add(menu);
                    }
                }

                menuDao.deleteAll();
                for (Menu menu : mMenuList) {
                    menuDao.save(menu);
                }
                menuResponse.setMenulist(mMenuList);
                this.serviceResponse = menuResponse;
                mServiceCallback.handleOnSuccess(token);

            } else {
                // An empty entries array marks the call invalid, leaves the stored menus untouched
                // and does not call the callback.
                this.isValidResponse = false;
            }

        } catch (Exception e) {
            this.serviceResponse = new ArrayList<>();
            AppLog.logException(e);
            isValidResponse = false;
        }
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public MultipartBody getMultipartRequest() {
        return null;
    }
}
