// Stand-in for com.apptimize.SendParams of the Apptimize SDK (not served here): who and what records
// are sent for (user, environment, client, timeout, settings, client configuration, sequence).
package com.apptimize;

import org.json.JSONObject;

public class SendParams {
    final String userId;
    final String environment;
    final String clientName;
    final long timeout;
    final JSONObject settings;
    final ClientConfig config;
    final int sequence;

    public SendParams(String userId, String environment, String clientName, long timeout, JSONObject settings,
                      ClientConfig config, int sequence) {
        this.userId = userId;
        this.environment = environment;
        this.clientName = clientName;
        this.timeout = timeout;
        this.settings = settings;
        this.config = config;
        this.sequence = sequence;
    }
}
