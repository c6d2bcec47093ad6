/*
 * Holds nineteen package-private fields: a result code and message plus customer record values,
 * each with plain accessors. Unlike CustomerDetail, the counts and the id are ints and
 * unsubscribed is a boolean, and it carries channel instead of email and the reward fields. It
 * inherits Serializable and the reflective toString from AbsBindObject, which prints these fields'
 * values.
 */
package com.cyvavia.bean;

/**
 * Bean Object for the Data class
 */
public class Data extends AbsBindObject {

    /**
     * Fields are package-private, so other classes in com.cyvavia.bean can read and set them
     * without the accessors. When never set, the int fields default to 0 and unsubscribed to
     * false, so an absent value cannot be told from a real zero or false.
     */
    int code;
    /**
     * message pairs with code; nothing here ties the two together or checks either.
     */
    String message;
    boolean unsubscribed;
    /**
     * As an int, external_customer_id holds at most 2147483647; a longer numeric id cannot be
     * stored, and an id with leading zeros loses them.
     */
    int external_customer_id;
    /**
     * Date-like fields such as created_at are kept as unparsed text.
     */
    String created_at;
    String subscription_type;
    String status;
    String channel;
    String top_tier_name;
    String top_tier_expiration_date;
    String updated_at;
    String last_activity;
    /**
     * lifetime_balance and balance are independent ints; no setter keeps one at or above the
     * other.
     */
    int lifetime_balance;
    int balance;
    String enrolled_at;
    String sub_channel;
    String sub_channel_detail;
    String name;
    String image_url;

    public int getBalance() {
        return balance;
    }

    public String getChannel() {
        return channel;
    }

    public int getCode() {
        return code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnrolled_at() {
        return enrolled_at;
    }

    public int getExternal_customer_id() {
        return external_customer_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLast_activity() {
        return last_activity;
    }

    public int getLifetime_balance() {
        return lifetime_balance;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSub_channel() {
        return sub_channel;
    }

    public String getSub_channel_detail() {
        return sub_channel_detail;
    }

    public String getSubscription_type() {
        return subscription_type;
    }

    public String getTop_tier_expiration_date() {
        return top_tier_expiration_date;
    }

    public String getTop_tier_name() {
        return top_tier_name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * isUnsubscribed follows the JavaBeans boolean getter naming, so the property reads as
     * unsubscribed.
     */
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * The int setters take any value, including negatives, with no range check.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * setCode stores the raw number; nothing here maps codes to meanings or to message.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnrolled_at(String enrolled_at) {
        this.enrolled_at = enrolled_at;
    }

    public void setExternal_customer_id(int external_customer_id) {
        this.external_customer_id = external_customer_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLast_activity(String last_activity) {
        this.last_activity = last_activity;
    }

    public void setLifetime_balance(int lifetime_balance) {
        this.lifetime_balance = lifetime_balance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSub_channel(String sub_channel) {
        this.sub_channel = sub_channel;
    }

    public void setSub_channel_detail(String sub_channel_detail) {
        this.sub_channel_detail = sub_channel_detail;
    }

    public void setSubscription_type(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    public void setTop_tier_expiration_date(String top_tier_expiration_date) {
        this.top_tier_expiration_date = top_tier_expiration_date;
    }

    public void setTop_tier_name(String top_tier_name) {
        this.top_tier_name = top_tier_name;
    }

    /**
     * setUnsubscribed(false) leaves the same state as never calling it.
     */
    public void setUnsubscribed(boolean unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    /**
     * Like every String setter here, it stores null or empty text as given.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
