// Stand-in for com.apptimize.MessageHandler of the Apptimize SDK (not served here): receives the
// realtime (preview) server's experiment commands, each as the command's JSON.
package com.apptimize;

import org.json.JSONObject;

public interface MessageHandler {
    void refresh();

    void select(JSONObject command);

    void update(JSONObject command);

    void remove(JSONObject command);

    void clear(JSONObject command);

    void replace(JSONObject command);

    void apply(JSONObject command);
}
