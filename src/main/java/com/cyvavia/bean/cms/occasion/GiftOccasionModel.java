/*
 * Describes one gift occasion: its title, last date, timestamps and the card messages offered for
 * it, stored as given. The message list is shared by reference with callers and stays null until a
 * setter supplies one.
 */
package com.cyvavia.bean.cms.occasion;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftOccasionModel implements Serializable {
    String created_at;
    /**
     * Each element is serializable too, so an occasion and its messages serialize together as one
     * object graph.
     */
    ArrayList<GiftCardMessageModel> gift_card_messages;
    Object id;
    /**
     * Kept as text; nothing here parses it or compares it as a date.
     */
    String last_date;
    /**
     * Object like id, so serialization succeeds only if the stored value is serializable.
     */
    Object show_on_android;
    String title;
    String updated_at;

    public String getCreated_at() {
        return this.created_at;
    }

    public ArrayList<GiftCardMessageModel> getGift_card_messages() {
        return this.gift_card_messages;
    }

    public Object getId() {
        return this.id;
    }

    public String getLast_date() {
        return this.last_date;
    }

    public Object getShow_on_android() {
        return this.show_on_android;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGift_card_messages(ArrayList<GiftCardMessageModel> gift_card_messages) {
        this.gift_card_messages = gift_card_messages;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public void setShow_on_android(Object show_on_android) {
        this.show_on_android = show_on_android;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
