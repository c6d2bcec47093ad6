// Stand-in for com.apptimize.CommandParser of the Apptimize SDK (not served here): reads a command's
// body: its settings ("settings", an object) and its items ("items", objects); a body of another
// shape is a Fault.
package com.apptimize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommandParser {
    private final JSONObject settings;
    private final List<TimestampedItem> items;

    private CommandParser(JSONObject settings, List<TimestampedItem> items) {
        this.settings = settings;
        this.items = items;
    }

    public static CommandParser parse(JSONObject body, AppContext context) throws Fault {
        try {
            JSONObject settings = body.has("settings") ? body.getJSONObject("settings") : new JSONObject();
            List<TimestampedItem> items = new ArrayList<>();
            JSONArray array = body.optJSONArray("items");
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    items.add(new TimestampedItem(array.getJSONObject(index)));
                }
            }
            return new CommandParser(settings, items);
        } catch (JSONException e) {
            throw new Fault(body.toString(), e);
        }
    }

    public JSONObject getSettings() {
        return settings;
    }

    public List<TimestampedItem> getItems() {
        return items;
    }
}
