// Stand-in for com.apptimize.ItemRecord of the Apptimize SDK (not served here): the JSON record of
// one timestamped item as the realtime client sends it.
package com.apptimize;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRecord extends JSONObject {

    public ItemRecord(Object client, Long timestamp, TimestampedItem item, SendParams params) throws JSONException {
        put("timestamp", timestamp);
        put("item", item.toJson());
        put("userId", params.userId);
        put("environment", params.environment);
        put("clientName", params.clientName);
    }
}
