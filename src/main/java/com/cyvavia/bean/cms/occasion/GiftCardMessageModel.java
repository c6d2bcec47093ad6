/*
 * Holds one gift card message with the id of the occasion it belongs to and its created and
 * updated timestamps, all kept as raw values without parsing or checks. Each getter returns
 * exactly what its setter last stored.
 */
package com.cyvavia.bean.cms.occasion;

import java.io.Serializable;

public class GiftCardMessageModel implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
     * fields breaks reading copies serialized before the change.
     */
    String created_at;
    String gift_card_message_occasion_id;
    /**
     * Typed as Object, so any value can be stored, but serializing the model fails if that value
     * is not itself serializable.
     */
    Object id;
    String message;
    Object show_on_android;
    String updated_at;

    public String getCreated_at() {
        return this.created_at;
    }

    public String getGift_card_message_occasion_id() {
        return this.gift_card_message_occasion_id;
    }

    public Object getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public Object getShow_on_android() {
        return this.show_on_android;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGift_card_message_occasion_id(String gift_card_message_occasion_id) {
        this.gift_card_message_occasion_id = gift_card_message_occasion_id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShow_on_android(Object show_on_android) {
        this.show_on_android = show_on_android;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
