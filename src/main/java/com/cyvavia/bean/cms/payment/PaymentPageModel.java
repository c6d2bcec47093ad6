/*
 * Holds per-platform payment method settings. For android_masterpass, android_pay, android_paypal
 * and android_visa_checkout it keeps a status, a discount status, a message and a promo code, with
 * a lone status for android_google_wallet, and four iphone_ status fields. All are strings stored
 * and returned as set, with no defaults, so each stays null until assigned. The class adds only
 * fields and accessors to AbsBindObject. Several accessor names differ from the fields they read,
 * so trace a value by its field name.
 */
package com.cyvavia.bean.cms.payment;

import com.cyvavia.bean.AbsBindObject;

public class PaymentPageModel extends AbsBindObject {
    /**
     * Declared explicitly so that serialized settings stay readable after fields are added or
     * removed, as long as this value is kept.
     */
    private static final long serialVersionUID = -6778227964488717872L;
    /**
     * The google_wallet entry has only a status; each of the other Android groups also has a
     * discount status, a message and a promo code.
     */
    private String android_google_wallet_status;
    /**
     * The masterpass fields are reached through master_pass accessors, which split the word that
     * the field names keep joined.
     */
    private String android_masterpass_discount_status;
    /**
     * Read and written through the accessors named discount message, not message.
     */
    private String android_masterpass_message;
    private String android_masterpass_promo_code;
    private String android_masterpass_status;
    /**
     * The pay and paypal accessors match their field names one to one.
     */
    private String android_pay_discount_status;
    private String android_pay_message;
    private String android_pay_promo_code;
    private String android_pay_status;
    private String android_paypal_discount_status;
    private String android_paypal_message;
    private String android_paypal_promo_code;
    private String android_paypal_status;
    private String android_visa_checkout_discount_status;
    private String android_visa_checkout_message;
    /**
     * Reached through the promocode accessors, written as one word, unlike the promo_code field.
     */
    private String android_visa_checkout_promo_code;
    private String android_visa_checkout_status;
    /**
     * The iphone_ fields hold status only, with no discount, message or promo code fields
     * alongside them.
     */
    private String iphone_apple_pay_status;
    private String iphone_google_wallet_status;
    private String iphone_paypal_status;
    private String iphone_visa_checkout_status;

    public String getAndroid_google_wallet_status() {
        return this.android_google_wallet_status;
    }

    /**
     * Returns android_masterpass_message; the word discount in the name does not point to a
     * separate field.
     */
    public String getAndroid_master_pass_discount_message() {
        return this.android_masterpass_message;
    }

    public String getAndroid_master_pass_discount_status() {
        return this.android_masterpass_discount_status;
    }

    public String getAndroid_master_pass_promocode() {
        return this.android_masterpass_promo_code;
    }

    public String getAndroid_master_pass_status() {
        return this.android_masterpass_status;
    }

    public String getAndroid_pay_discount_status() {
        return this.android_pay_discount_status;
    }

    public String getAndroid_pay_message() {
        return this.android_pay_message;
    }

    public String getAndroid_pay_promo_code() {
        return this.android_pay_promo_code;
    }

    public String getAndroid_pay_status() {
        return this.android_pay_status;
    }

    public String getAndroid_paypal_discount_status() {
        return this.android_paypal_discount_status;
    }

    public String getAndroid_paypal_message() {
        return this.android_paypal_message;
    }

    public String getAndroid_paypal_promo_code() {
        return this.android_paypal_promo_code;
    }

    public String getAndroid_paypal_status() {
        return this.android_paypal_status;
    }

    /**
     * Returns android_visa_checkout_message, the same mapping as the masterpass discount message
     * accessor.
     */
    public String getAndroid_visa_checkout_discount_message() {
        return this.android_visa_checkout_message;
    }

    public String getAndroid_visa_checkout_discount_status() {
        return this.android_visa_checkout_discount_status;
    }

    /**
     * Reads android_visa_checkout_promo_code under the one-word promocode name.
     */
    public String getAndroid_visa_checkout_promocode() {
        return this.android_visa_checkout_promo_code;
    }

    public String getAndroid_visa_checkout_status() {
        return this.android_visa_checkout_status;
    }

    public String getIphone_apple_pay_status() {
        return this.iphone_apple_pay_status;
    }

    public String getIphone_google_wallet_status() {
        return this.iphone_google_wallet_status;
    }

    public String getIphone_paypal_status() {
        return this.iphone_paypal_status;
    }

    public String getIphone_visa_checkout_status() {
        return this.iphone_visa_checkout_status;
    }

    public void setAndroid_google_wallet_status(String android_google_wallet_status) {
        this.android_google_wallet_status = android_google_wallet_status;
    }

    /**
     * Stores into android_masterpass_message; only the parameter carries the field's own name.
     */
    public void setAndroid_master_pass_discount_message(String android_masterpass_message) {
        this.android_masterpass_message = android_masterpass_message;
    }

    public void setAndroid_master_pass_discount_status(String android_masterpass_discount_status) {
        this.android_masterpass_discount_status = android_masterpass_discount_status;
    }

    public void setAndroid_master_pass_promocode(String android_masterpass_promo_code) {
        this.android_masterpass_promo_code = android_masterpass_promo_code;
    }

    public void setAndroid_master_pass_status(String android_masterpass_status) {
        this.android_masterpass_status = android_masterpass_status;
    }

    public void setAndroid_pay_discount_status(String android_pay_discount_status) {
        this.android_pay_discount_status = android_pay_discount_status;
    }

    public void setAndroid_pay_message(String android_pay_message) {
        this.android_pay_message = android_pay_message;
    }

    public void setAndroid_pay_promo_code(String android_pay_promo_code) {
        this.android_pay_promo_code = android_pay_promo_code;
    }

    public void setAndroid_pay_status(String android_pay_status) {
        this.android_pay_status = android_pay_status;
    }

    public void setAndroid_paypal_discount_status(String android_paypal_discount_status) {
        this.android_paypal_discount_status = android_paypal_discount_status;
    }

    public void setAndroid_paypal_message(String android_paypal_message) {
        this.android_paypal_message = android_paypal_message;
    }

    public void setAndroid_paypal_promo_code(String android_paypal_promo_code) {
        this.android_paypal_promo_code = android_paypal_promo_code;
    }

    public void setAndroid_paypal_status(String android_paypal_status) {
        this.android_paypal_status = android_paypal_status;
    }

    /**
     * Stores into android_visa_checkout_message, matching the getter of the same name.
     */
    public void setAndroid_visa_checkout_discount_message(String android_visa_checkout_message) {
        this.android_visa_checkout_message = android_visa_checkout_message;
    }

    public void setAndroid_visa_checkout_discount_status(String android_visa_checkout_discount_status) {
        this.android_visa_checkout_discount_status = android_visa_checkout_discount_status;
    }

    public void setAndroid_visa_checkout_promocode(String android_visa_checkout_promo_code) {
        this.android_visa_checkout_promo_code = android_visa_checkout_promo_code;
    }

    public void setAndroid_visa_checkout_status(String android_visa_checkout_status) {
        this.android_visa_checkout_status = android_visa_checkout_status;
    }

    /**
     * The iPhone setters store values as given; nothing checks that a status is one of a known set
     * of words.
     */
    public void setIphone_apple_pay_status(String iphone_apple_pay_status) {
        this.iphone_apple_pay_status = iphone_apple_pay_status;
    }

    public void setIphone_google_wallet_status(String iphone_google_wallet_status) {
        this.iphone_google_wallet_status = iphone_google_wallet_status;
    }

    public void setIphone_paypal_status(String iphone_paypal_status) {
        this.iphone_paypal_status = iphone_paypal_status;
    }

    /**
     * Like every setter here, it overwrites the previous value without notifying anything or
     * checking the input.
     */
    public void setIphone_visa_checkout_status(String iphone_visa_checkout_status) {
        this.iphone_visa_checkout_status = iphone_visa_checkout_status;
    }
}
