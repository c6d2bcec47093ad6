// Stand-in for com.apptimize.VariableRecord of the Apptimize SDK (not served here): the JSON record of
// one dynamic variable as the realtime client sends it.
package com.apptimize;

import org.json.JSONException;
import org.json.JSONObject;

public class VariableRecord extends JSONObject {

    public VariableRecord(Object client, ApptimizeVar variable, String description, Object value) throws JSONException {
        put("name", variable.getName());
        put("description", description);
        put("value", value == null ? JSONObject.NULL : JSONObject.wrap(value));
    }
}
