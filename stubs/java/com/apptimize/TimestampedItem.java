// Stand-in for com.apptimize.TimestampedItem of the Apptimize SDK (not served here): one item of a
// command, with the time it was made ("timestamp", null when the item has none).
package com.apptimize;

import org.json.JSONObject;

public class TimestampedItem {
    private final JSONObject json;

    public TimestampedItem(JSONObject json) {
        this.json = json;
    }

    public Long getTimestamp() {
        return json.has("timestamp") ? json.optLong("timestamp") : null;
    }

    public JSONObject toJson() {
        return json;
    }
}
