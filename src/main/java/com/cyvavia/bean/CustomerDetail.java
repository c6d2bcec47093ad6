/*
 * Holds one customer record as nineteen String properties, each with a plain getter and setter
 * that store and return the value unchanged, null included. Extending AbsBindObject makes it
 * Serializable and gives it a toString that lists these fields with their values.
 */
package com.cyvavia.bean;

/**
 * Bean Object for the Customer Details Entity
 */

public class CustomerDetail extends AbsBindObject {

	/**
	 * Every field is text, including ones holding dates, counts or flags; no format is checked, so
	 * callers must parse values such as balance or created_at themselves.
	 */
	private String sub_channel;
	private String last_reward_date;
	private String status;
	private String email;
	private String subscription_type;
	private String created_at;
	private String image_url;
	private String enrolled_at;
	/**
	 * external_customer_id is a String here but an int in Data, so leading zeros or non-digit ids
	 * survive only in this class.
	 */
	private String external_customer_id;
	private String top_tier_expiration_date;
	private String top_tier_name;
	/**
	 * unsubscribed is a String here, while Data keeps the same-named value as a boolean; moving it
	 * between the two classes needs an explicit parse.
	 */
	private String unsubscribed;
	/**
	 * balance and lifetime_balance are Strings here but ints in Data, so copying one across needs
	 * a parse, for example Integer.parseInt("120") giving 120.
	 */
	private String balance;
	private String name;
	private String sub_channel_detail;
	private String updated_at;
	private String last_reward_event_id;
	private String last_activity;
	private String lifetime_balance;

	/**
	 * Getters return null for any property never set.
	 */
	public String getBalance() {
		return balance;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getEmail() {
		return email;
	}

	public String getEnrolled_at() {
		return enrolled_at;
	}

	public String getExternal_customer_id() {
		return external_customer_id;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getLast_activity() {
		return last_activity;
	}

	public String getLast_reward_date() {
		return last_reward_date;
	}

	public String getLast_reward_event_id() {
		return last_reward_event_id;
	}

	public String getLifetime_balance() {
		return lifetime_balance;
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

	public String getUnsubscribed() {
		return unsubscribed;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	/**
	 * Setters do no validation or trimming; the last call wins.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnrolled_at(String enrolled_at) {
		this.enrolled_at = enrolled_at;
	}

	public void setExternal_customer_id(String external_customer_id) {
		this.external_customer_id = external_customer_id;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setLast_activity(String last_activity) {
		this.last_activity = last_activity;
	}

	public void setLast_reward_date(String last_reward_date) {
		this.last_reward_date = last_reward_date;
	}

	public void setLast_reward_event_id(String last_reward_event_id) {
		this.last_reward_event_id = last_reward_event_id;
	}

	public void setLifetime_balance(String lifetime_balance) {
		this.lifetime_balance = lifetime_balance;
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

	public void setUnsubscribed(String unsubscribed) {
		this.unsubscribed = unsubscribed;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

}
