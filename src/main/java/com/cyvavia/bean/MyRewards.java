package com.cyvavia.bean;

/**
 * One loyalty reward event: its id, when it was created and the detail text that carries the
 * reward gift card, its PIN and expiry date.
 */
public class MyRewards {
    String event_id;
    String created_at;
    String detail;

    public String getEvent_id() {
        return event_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetail() {
        return detail;
    }
}
