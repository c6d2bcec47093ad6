/*
 * Binds a JSON document whose single root key "target" holds a transaction record into plain Java
 * objects using Gson. fromJSON is the only logic: it hands a JSON string and a class to a fresh
 * Gson instance, which fills fields by reflection using each @SerializedName key. The non-static
 * inner classes mirror the nested JSON objects: card, customer, subscription, disbursement, status
 * history and four date-time records that share one shape. Callers then read values through the
 * getters. Keys missing from the JSON leave reference fields null and primitive fields at 0 or
 * false, so a reader must null-check each level before descending, for example target, then
 * creditCard, then last4.
 */
package com.cyvavia.bean.paypal;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the binding. A new instance has a null target until setTarget is called or Gson fills it
 * from the "target" key. Gson ignores any other top-level keys in the JSON.
 */
public class PaypalAuthorizationResponse{

   	@SerializedName("target")
	@Expose
   	private Target target;

	/**
	 * Parses jsonString into a new instance of getResponseClass and returns it typed as Object, so
	 * the caller must cast, e.g. (PaypalAuthorizationResponse) r.fromJSON(json,
	 * PaypalAuthorizationResponse.class). It reads no field of this object, so any instance can
	 * serve as the receiver, and the result is a separate object. Gson returns null for a null
	 * string. It throws JsonSyntaxException for malformed JSON or for a value that cannot fit its
	 * field type.
	 */
	public Object fromJSON(String jsonString, Class getResponseClass) {
		// A new Gson with default settings is built on every call. No custom type adapters, field
		// naming policy or @Expose filtering apply, and unknown keys are skipped rather than
		// rejected.
		Gson gson = new Gson();
		// Because the Class parameter is raw, nothing checks the result type here. Passing one
		// class and casting to another fails only at the caller's cast, with ClassCastException.
		return gson.fromJson(jsonString, getResponseClass);
	}
	
	/**
	 * Returns null when the JSON had no "target" key or its value was null.
	 */
	public Target getTarget() {
		return target;
	}

	public void setTarget(Target target) {
		this.target = target;
	}


	/**
	 * Holds the transaction record found under "target". As a non-static inner class, code that
	 * builds one directly needs an enclosing instance, as in outer.new Target(). The codes and
	 * texts in it are kept exactly as received, with no validation or enum mapping.
	 */
	public class Target {
	   	@SerializedName("addOns")
		@Expose
	   	private List<Object> addOns;
	   	@SerializedName("authorizationAdjustments")
		@Expose
	   	private List<Object> authorizationAdjustments;
	   	@SerializedName("authorizationExpiresAt")
		@Expose
	   	private AuthorizationExpiresAt authorizationExpiresAt;
	   	@SerializedName("avsPostalCodeResponseCode")
		@Expose
	   	private String avsPostalCodeResponseCode;
	   	@SerializedName("avsStreetAddressResponseCode")
		@Expose
	   	private String avsStreetAddressResponseCode;
	   	@SerializedName("billingAddress")
		@Expose
	   	private BillingAddress billingAddress;
	   	@SerializedName("createdAt")
		@Expose
	   	private CreatedAt createdAt;
	   	@SerializedName("creditCard")
		@Expose
	   	private CreditCard creditCard;
	   	@SerializedName("currencyIsoCode")
		@Expose
	   	private String currencyIsoCode;
	   	@SerializedName("customFields")
		@Expose
	   	private CustomFields_ customFields;
	   	@SerializedName("customer")
		@Expose
	   	private Customer customer;
	   	@SerializedName("cvvResponseCode")
		@Expose
	   	private String cvvResponseCode;
	   	@SerializedName("descriptor")
		@Expose
	   	private Descriptor descriptor;
	   	@SerializedName("disbursementDetails")
		@Expose
	   	private DisbursementDetails disbursementDetails;
	   	@SerializedName("discounts")
		@Expose
	   	private List<Object> discounts;
	   	@SerializedName("disputes")
		@Expose
	   	private List<Object> disputes;
	   	@SerializedName("id")
		@Expose
	   	private String id;
	   	@SerializedName("merchantAccountId")
		@Expose
	   	private String merchantAccountId;
	   	@SerializedName("networkTransactionId")
		@Expose
	   	private String networkTransactionId;
	   	@SerializedName("partialSettlementTransactionIds")
		@Expose
	   	private List<Object> partialSettlementTransactionIds;
	   	@SerializedName("paymentInstrumentType")
		@Expose
	   	private String paymentInstrumentType;
	   	@SerializedName("processorAuthorizationCode")
		@Expose
	   	private String processorAuthorizationCode;
	   	@SerializedName("processorResponseCode")
		@Expose
	   	private String processorResponseCode;
	   	@SerializedName("processorResponseText")
		@Expose
	   	private String processorResponseText;
	   	@SerializedName("processorResponseType")
		@Expose
	   	private String processorResponseType;
	   	@SerializedName("processorSettlementResponseCode")
		@Expose
	   	private String processorSettlementResponseCode;
	   	@SerializedName("processorSettlementResponseText")
		@Expose
	   	private String processorSettlementResponseText;
	   	@SerializedName("recurring")
		@Expose
	   	private boolean recurring;
	   	@SerializedName("refundIds")
		@Expose
	   	private List<Object> refundIds;
	   	@SerializedName("shippingAddress")
		@Expose
	   	private ShippingAddress shippingAddress;
	   	@SerializedName("status")
		@Expose
	   	private String status;
	   	@SerializedName("statusHistory")
		@Expose
	   	private List<StatusHistory> statusHistory;
	   	@SerializedName("subscription")
		@Expose
	   	private Subscription subscription;
	   	@SerializedName("subscriptionDetails")
		@Expose
	   	private SubscriptionDetails subscriptionDetails;
	   	@SerializedName("taxExempt")
		@Expose
	   	private boolean taxExempt;
	   	@SerializedName("type")
		@Expose
	   	private String type;
	   	@SerializedName("updatedAt")
		@Expose
	   	private UpdatedAt updatedAt;
		/**
		 * Getters return the stored references directly, so changes made to a returned list alter
		 * this object's list. A list is null, not empty, when its key was missing.
		 */
		public List<Object> getAddOns() {
			return addOns;
		}
		public List<Object> getAuthorizationAdjustments() {
			return authorizationAdjustments;
		}
		public AuthorizationExpiresAt getAuthorizationExpiresAt() {
			return authorizationExpiresAt;
		}
		public String getAvsPostalCodeResponseCode() {
			return avsPostalCodeResponseCode;
		}
		public String getAvsStreetAddressResponseCode() {
			return avsStreetAddressResponseCode;
		}
		public BillingAddress getBillingAddress() {
			return billingAddress;
		}
		public CreatedAt getCreatedAt() {
			return createdAt;
		}
		public CreditCard getCreditCard() {
			return creditCard;
		}
		public String getCurrencyIsoCode() {
			return currencyIsoCode;
		}
		public CustomFields_ getCustomFields() {
			return customFields;
		}
		public Customer getCustomer() {
			return customer;
		}
		public String getCvvResponseCode() {
			return cvvResponseCode;
		}
		public Descriptor getDescriptor() {
			return descriptor;
		}
		public DisbursementDetails getDisbursementDetails() {
			return disbursementDetails;
		}
		public List<Object> getDiscounts() {
			return discounts;
		}
		public List<Object> getDisputes() {
			return disputes;
		}
		public String getId() {
			return id;
		}
		public String getMerchantAccountId() {
			return merchantAccountId;
		}
		public String getNetworkTransactionId() {
			return networkTransactionId;
		}
		public List<Object> getPartialSettlementTransactionIds() {
			return partialSettlementTransactionIds;
		}
		public String getPaymentInstrumentType() {
			return paymentInstrumentType;
		}
		public String getProcessorAuthorizationCode() {
			return processorAuthorizationCode;
		}
		public String getProcessorResponseCode() {
			return processorResponseCode;
		}
		public String getProcessorResponseText() {
			return processorResponseText;
		}
		public String getProcessorResponseType() {
			return processorResponseType;
		}
		public String getProcessorSettlementResponseCode() {
			return processorSettlementResponseCode;
		}
		public String getProcessorSettlementResponseText() {
			return processorSettlementResponseText;
		}
		public List<Object> getRefundIds() {
			return refundIds;
		}
		public ShippingAddress getShippingAddress() {
			return shippingAddress;
		}
		public String getStatus() {
			return status;
		}
		public List<StatusHistory> getStatusHistory() {
			return statusHistory;
		}
		public Subscription getSubscription() {
			return subscription;
		}
		public SubscriptionDetails getSubscriptionDetails() {
			return subscriptionDetails;
		}
		public String getType() {
			return type;
		}
		public UpdatedAt getUpdatedAt() {
			return updatedAt;
		}
		/**
		 * Boolean getters use the is prefix. Gson binds fields, not accessors, so renaming a
		 * getter never changes which JSON key is read.
		 */
		public boolean isRecurring() {
			return recurring;
		}
		public boolean isTaxExempt() {
			return taxExempt;
		}
		/**
		 * Setters store the given reference as is, without copying or checks, so null is accepted
		 * and the caller keeps sharing any list it passed in.
		 */
		public void setAddOns(List<Object> addOns) {
			this.addOns = addOns;
		}
		public void setAuthorizationAdjustments(List<Object> authorizationAdjustments) {
			this.authorizationAdjustments = authorizationAdjustments;
		}
		public void setAuthorizationExpiresAt(AuthorizationExpiresAt authorizationExpiresAt) {
			this.authorizationExpiresAt = authorizationExpiresAt;
		}
		public void setAvsPostalCodeResponseCode(String avsPostalCodeResponseCode) {
			this.avsPostalCodeResponseCode = avsPostalCodeResponseCode;
		}
		public void setAvsStreetAddressResponseCode(String avsStreetAddressResponseCode) {
			this.avsStreetAddressResponseCode = avsStreetAddressResponseCode;
		}
		public void setBillingAddress(BillingAddress billingAddress) {
			this.billingAddress = billingAddress;
		}
		public void setCreatedAt(CreatedAt createdAt) {
			this.createdAt = createdAt;
		}
		public void setCreditCard(CreditCard creditCard) {
			this.creditCard = creditCard;
		}
		public void setCurrencyIsoCode(String currencyIsoCode) {
			this.currencyIsoCode = currencyIsoCode;
		}
		public void setCustomFields(CustomFields_ customFields) {
			this.customFields = customFields;
		}
		public void setCustomer(Customer customer) {
			this.customer = customer;
		}
		public void setCvvResponseCode(String cvvResponseCode) {
			this.cvvResponseCode = cvvResponseCode;
		}
		public void setDescriptor(Descriptor descriptor) {
			this.descriptor = descriptor;
		}
		public void setDisbursementDetails(DisbursementDetails disbursementDetails) {
			this.disbursementDetails = disbursementDetails;
		}
		public void setDiscounts(List<Object> discounts) {
			this.discounts = discounts;
		}
		public void setDisputes(List<Object> disputes) {
			this.disputes = disputes;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setMerchantAccountId(String merchantAccountId) {
			this.merchantAccountId = merchantAccountId;
		}
		public void setNetworkTransactionId(String networkTransactionId) {
			this.networkTransactionId = networkTransactionId;
		}
		public void setPartialSettlementTransactionIds(List<Object> partialSettlementTransactionIds) {
			this.partialSettlementTransactionIds = partialSettlementTransactionIds;
		}
		public void setPaymentInstrumentType(String paymentInstrumentType) {
			this.paymentInstrumentType = paymentInstrumentType;
		}
		public void setProcessorAuthorizationCode(String processorAuthorizationCode) {
			this.processorAuthorizationCode = processorAuthorizationCode;
		}
		public void setProcessorResponseCode(String processorResponseCode) {
			this.processorResponseCode = processorResponseCode;
		}
		public void setProcessorResponseText(String processorResponseText) {
			this.processorResponseText = processorResponseText;
		}
		public void setProcessorResponseType(String processorResponseType) {
			this.processorResponseType = processorResponseType;
		}
		public void setProcessorSettlementResponseCode(String processorSettlementResponseCode) {
			this.processorSettlementResponseCode = processorSettlementResponseCode;
		}
		public void setProcessorSettlementResponseText(String processorSettlementResponseText) {
			this.processorSettlementResponseText = processorSettlementResponseText;
		}
		public void setRecurring(boolean recurring) {
			this.recurring = recurring;
		}
		public void setRefundIds(List<Object> refundIds) {
			this.refundIds = refundIds;
		}
		public void setShippingAddress(ShippingAddress shippingAddress) {
			this.shippingAddress = shippingAddress;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setStatusHistory(List<StatusHistory> statusHistory) {
			this.statusHistory = statusHistory;
		}
		public void setSubscription(Subscription subscription) {
			this.subscription = subscription;
		}
		public void setSubscriptionDetails(SubscriptionDetails subscriptionDetails) {
			this.subscriptionDetails = subscriptionDetails;
		}
		public void setTaxExempt(boolean taxExempt) {
			this.taxExempt = taxExempt;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setUpdatedAt(UpdatedAt updatedAt) {
			this.updatedAt = updatedAt;
		}
	   	
	}
	/**
	 * Six int parts copied as received, with no range check and no conversion to a date type. A
	 * missing part reads 0, so an object carrying only "month" leaves the other five at 0. A
	 * fractional number such as 12.5, or one beyond int range, makes Gson throw
	 * JsonSyntaxException. Timestamp, CreatedAt and AuthorizationExpiresAt have the same shape but
	 * are distinct types, so a value of one cannot be assigned to a field of another.
	 */
	public class UpdatedAt {
	 
	   	@SerializedName("dayOfMonth")
		@Expose
	   	private int dayOfMonth;
	 
	   	@SerializedName("hourOfDay")
		@Expose
	   	private int hourOfDay;
	 
	   	@SerializedName("minute")
		@Expose
	   	private int minute;
	 
	   	@SerializedName("month")
		@Expose
	   	private int month;
	 
	   	@SerializedName("second")
		@Expose
	   	private int second;
	 
	   	@SerializedName("year")
		@Expose
	   	private int year;
	 
		public int getDayOfMonth() {
			return dayOfMonth;
		}
	 
		public int getHourOfDay() {
			return hourOfDay;
		}
	 
		public int getMinute() {
			return minute;
		}
	 
		public int getMonth() {
			return month;
		}
	 
		public int getSecond() {
			return second;
		}
	 
		public int getYear() {
			return year;
		}
	 
		public void setDayOfMonth(int dayOfMonth) {
			this.dayOfMonth = dayOfMonth;
		}
	 
		public void setHourOfDay(int hourOfDay) {
			this.hourOfDay = hourOfDay;
		}
	 
		public void setMinute(int minute) {
			this.minute = minute;
		}
	 
		public void setMonth(int month) {
			this.month = month;
		}
	 
		public void setSecond(int second) {
			this.second = second;
		}
	 
		public void setYear(int year) {
			this.year = year;
		}
	 
		
	}
	/**
	 * Declares no fields. Gson consumes whatever object appears under this key and discards its
	 * contents, so the only information kept is whether the value was a non-null object.
	 */
	public class SubscriptionDetails {
	   	 
	 
	}
	/**
	 * Four raw lists, filled by the Object rule noted on Target.addOns, plus two flags that
	 * default to false when absent.
	 */
	public class Subscription {
	 
	   	@SerializedName("addOns")
		@Expose
	   	private List<Object> addOns;
	 
	   	@SerializedName("discounts")
		@Expose
	   	private List<Object> discounts;
	 
	   	@SerializedName("hasTrialPeriod")
		@Expose
	   	private boolean hasTrialPeriod;
	 
	   	@SerializedName("neverExpires")
		@Expose
	   	private boolean neverExpires;
	 
	   	@SerializedName("statusHistory")
		@Expose
	   	private List<Object> statusHistory;
	 
	   	@SerializedName("transactions")
		@Expose
	   	private List<Object> transactions;
	 
		public List<Object> getAddOns() {
			return addOns;
		}
	 
		public List<Object> getDiscounts() {
			return discounts;
		}
	 
		public boolean isHasTrialPeriod() {
			return hasTrialPeriod;
		}
	 
		public boolean isNeverExpires() {
			return neverExpires;
		}
	 
		public List<Object> getStatusHistory() {
			return statusHistory;
		}
	 
		public List<Object> getTransactions() {
			return transactions;
		}
	 
		public void setAddOns(List<Object> addOns) {
			this.addOns = addOns;
		}
	 
		public void setDiscounts(List<Object> discounts) {
			this.discounts = discounts;
		}
	 
		public void setHasTrialPeriod(boolean hasTrialPeriod) {
			this.hasTrialPeriod = hasTrialPeriod;
		}
	 
		public void setNeverExpires(boolean neverExpires) {
			this.neverExpires = neverExpires;
		}
	 
		public void setStatusHistory(List<Object> statusHistory) {
			this.statusHistory = statusHistory;
		}
	 
		public void setTransactions(List<Object> transactions) {
			this.transactions = transactions;
		}
	}
	/**
	 * Empty like SubscriptionDetails: any address keys in the JSON are dropped and only non-null
	 * presence is kept.
	 */
	public class ShippingAddress {
	   	 
	   
	}
	/**
	 * One entry of Target.statusHistory. The three strings are kept as text, and timestamp is null
	 * when the entry has no "timestamp" object.
	 */
	public class StatusHistory {
	 
	   	@SerializedName("source")
		@Expose
	   	private String source;
	   	@SerializedName("status")
		@Expose
	   	private String status;
	   	@SerializedName("timestamp")
		@Expose
	   	private Timestamp timestamp;
	   	@SerializedName("user")
		@Expose
	   	private String user;
		public String getSource() {
			return source;
		}
		public String getStatus() {
			return status;
		}
		public Timestamp getTimestamp() {
			return timestamp;
		}
		public String getUser() {
			return user;
		}
		public void setSource(String source) {
			this.source = source;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setTimestamp(Timestamp timestamp) {
			this.timestamp = timestamp;
		}
		public void setUser(String user) {
			this.user = user;
		}
	}
	/**
	 * Same six-int shape and rules as UpdatedAt, used only by StatusHistory entries.
	 */
	public class Timestamp {
		 
	   	@SerializedName("dayOfMonth")
		@Expose
	   	private int dayOfMonth;
	   	@SerializedName("hourOfDay")
		@Expose
	   	private int hourOfDay;
	   	@SerializedName("minute")
		@Expose
	   	private int minute;
	   	@SerializedName("month")
		@Expose
	   	private int month;
	   	@SerializedName("second")
		@Expose
	   	private int second;
	   	@SerializedName("year")
		@Expose
	   	private int year;
		public int getDayOfMonth() {
			return dayOfMonth;
		}
		public int getHourOfDay() {
			return hourOfDay;
		}
		public int getMinute() {
			return minute;
		}
		public int getMonth() {
			return month;
		}
		public int getSecond() {
			return second;
		}
		public int getYear() {
			return year;
		}
		public void setDayOfMonth(int dayOfMonth) {
			this.dayOfMonth = dayOfMonth;
		}
		public void setHourOfDay(int hourOfDay) {
			this.hourOfDay = hourOfDay;
		}
		public void setMinute(int minute) {
			this.minute = minute;
		}
		public void setMonth(int month) {
			this.month = month;
		}
		public void setSecond(int second) {
			this.second = second;
		}
		public void setYear(int year) {
			this.year = year;
		}
	}
	/**
	 * Declares no fields, so a non-null Descriptor only signals that the JSON carried an object
	 * under "descriptor".
	 */
	public class Descriptor {
	 
	}
	/**
	 * Two primitive flags that default to false. If the whole "disbursementDetails" object is
	 * missing, Target.getDisbursementDetails() returns null and calling isSuccess on it throws
	 * NullPointerException.
	 */
	public class DisbursementDetails {
	   	@SerializedName("fundsHeld")
		@Expose
	   	private boolean fundsHeld;
	   	@SerializedName("success")
		@Expose
	   	private boolean success;
		public boolean isFundsHeld() {
			return fundsHeld;
		}
		public boolean isSuccess() {
			return success;
		}
		public void setFundsHeld(boolean fundsHeld) {
			this.fundsHeld = fundsHeld;
		}
		public void setSuccess(boolean success) {
			this.success = success;
		}
	}
	/**
	 * Empty type used by Target.customFields. All keys are dropped on parse.
	 */
	public class CustomFields_ {
	}
	/**
	 * Empty type used by Customer.customFields, distinct from CustomFields_ though both keep
	 * nothing.
	 */
	public class CustomFields {
	 
	}
	/**
	 * Twelve raw List<Object> fields and one empty CustomFields. Every list element becomes Maps,
	 * Strings, Doubles or Booleans under Gson's Object rule, so callers must cast and walk the
	 * maps themselves to read stored details.
	 */
	public class Customer {
	   	 
	   	@SerializedName("addresses")
		@Expose
	   	private List<Object> addresses;
	   	@SerializedName("amexExpressCheckoutCards")
		@Expose
	   	private List<Object> amexExpressCheckoutCards;
	   	@SerializedName("androidPayCards")
		@Expose
	   	private List<Object> androidPayCards;
	   	@SerializedName("applePayCards")
		@Expose
	   	private List<Object> applePayCards;
	   	@SerializedName("coinbaseAccounts")
		@Expose
	   	private List<Object> coinbaseAccounts;
	   	@SerializedName("creditCards")
		@Expose
	   	private List<Object> creditCards;
	   	@SerializedName("customFields")
		@Expose
	   	private CustomFields customFields;
	   	@SerializedName("masterpassCards")
		@Expose
	   	private List<Object> masterpassCards;
	   	@SerializedName("paypalAccounts")
		@Expose
	   	private List<Object> paypalAccounts;
	   	@SerializedName("samsungPayCards")
		@Expose
	   	private List<Object> samsungPayCards;
	   	@SerializedName("usBankAccounts")
		@Expose
	   	private List<Object> usBankAccounts;
	   	@SerializedName("venmoAccounts")
		@Expose
	   	private List<Object> venmoAccounts;
	   	@SerializedName("visaCheckoutCards")
		@Expose
	   	private List<Object> visaCheckoutCards;
		public List<Object> getAddresses() {
			return addresses;
		}
		public List<Object> getAmexExpressCheckoutCards() {
			return amexExpressCheckoutCards;
		}
		public List<Object> getAndroidPayCards() {
			return androidPayCards;
		}
		public List<Object> getApplePayCards() {
			return applePayCards;
		}
		public List<Object> getCoinbaseAccounts() {
			return coinbaseAccounts;
		}
		public List<Object> getCreditCards() {
			return creditCards;
		}
		public CustomFields getCustomFields() {
			return customFields;
		}
		public List<Object> getMasterpassCards() {
			return masterpassCards;
		}
		public List<Object> getPaypalAccounts() {
			return paypalAccounts;
		}
		public List<Object> getSamsungPayCards() {
			return samsungPayCards;
		}
		public List<Object> getUsBankAccounts() {
			return usBankAccounts;
		}
		public List<Object> getVenmoAccounts() {
			return venmoAccounts;
		}
		public List<Object> getVisaCheckoutCards() {
			return visaCheckoutCards;
		}
		public void setAddresses(List<Object> addresses) {
			this.addresses = addresses;
		}
		public void setAmexExpressCheckoutCards(List<Object> amexExpressCheckoutCards) {
			this.amexExpressCheckoutCards = amexExpressCheckoutCards;
		}
		public void setAndroidPayCards(List<Object> androidPayCards) {
			this.androidPayCards = androidPayCards;
		}
		public void setApplePayCards(List<Object> applePayCards) {
			this.applePayCards = applePayCards;
		}
		public void setCoinbaseAccounts(List<Object> coinbaseAccounts) {
			this.coinbaseAccounts = coinbaseAccounts;
		}
		public void setCreditCards(List<Object> creditCards) {
			this.creditCards = creditCards;
		}
		public void setCustomFields(CustomFields customFields) {
			this.customFields = customFields;
		}
		public void setMasterpassCards(List<Object> masterpassCards) {
			this.masterpassCards = masterpassCards;
		}
		public void setPaypalAccounts(List<Object> paypalAccounts) {
			this.paypalAccounts = paypalAccounts;
		}
		public void setSamsungPayCards(List<Object> samsungPayCards) {
			this.samsungPayCards = samsungPayCards;
		}
		public void setUsBankAccounts(List<Object> usBankAccounts) {
			this.usBankAccounts = usBankAccounts;
		}
		public void setVenmoAccounts(List<Object> venmoAccounts) {
			this.venmoAccounts = venmoAccounts;
		}
		public void setVisaCheckoutCards(List<Object> visaCheckoutCards) {
			this.visaCheckoutCards = visaCheckoutCards;
		}
	}
	
	/**
	 * Most card attributes are Strings here, including ones that read like yes or no flags such as
	 * debit and prepaid. Whatever text the JSON carries is stored, and a JSON boolean becomes
	 * "true" or "false". Only isDefault, isExpired and isVenmoSdk are real booleans, and they
	 * default to false when absent.
	 */
	public class CreditCard {
	 
	   	@SerializedName("bin")
		@Expose
	   	private String bin;
	   	@SerializedName("cardType")
		@Expose
	   	private String cardType;
	   	@SerializedName("commercial")
		@Expose
	   	private String commercial;
	   	@SerializedName("countryOfIssuance")
		@Expose
	   	private String countryOfIssuance;
	   	@SerializedName("customerLocation")
		@Expose
	   	private String customerLocation;
	   	@SerializedName("debit")
		@Expose
	   	private String debit;
	   	@SerializedName("durbinRegulated")
		@Expose
	   	private String durbinRegulated;
	   	@SerializedName("expirationMonth")
		@Expose
	   	private String expirationMonth;
	   	@SerializedName("expirationYear")
		@Expose
	   	private String expirationYear;
	   	@SerializedName("healthcare")
		@Expose
	   	private String healthcare;
	   	@SerializedName("imageUrl")
		@Expose
	   	private String imageUrl;
	   	@SerializedName("isDefault")
		@Expose
	   	private boolean isDefault;
	   	@SerializedName("isExpired")
		@Expose
	   	private boolean isExpired;
	   	@SerializedName("isVenmoSdk")
		@Expose
	   	private boolean isVenmoSdk;
	   	@SerializedName("issuingBank")
		@Expose
	   	private String issuingBank;
	   	@SerializedName("last4")
		@Expose
	   	private String last4;
	   	@SerializedName("payroll")
		@Expose
	   	private String payroll;
	   	@SerializedName("prepaid")
		@Expose
	   	private String prepaid;
	   	@SerializedName("productId")
		@Expose
	   	private String productId;
	   	@SerializedName("subscriptions")
		@Expose
	   	private List<Object> subscriptions;
		public String getBin() {
			return bin;
		}
		public String getCardType() {
			return cardType;
		}
		public String getCommercial() {
			return commercial;
		}
		public String getCountryOfIssuance() {
			return countryOfIssuance;
		}
		public String getCustomerLocation() {
			return customerLocation;
		}
		public String getDebit() {
			return debit;
		}
		public String getDurbinRegulated() {
			return durbinRegulated;
		}
		public String getExpirationMonth() {
			return expirationMonth;
		}
		public String getExpirationYear() {
			return expirationYear;
		}
		public String getHealthcare() {
			return healthcare;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public String getIssuingBank() {
			return issuingBank;
		}
		public String getLast4() {
			return last4;
		}
		public String getPayroll() {
			return payroll;
		}
		public String getPrepaid() {
			return prepaid;
		}
		public String getProductId() {
			return productId;
		}
		public List<Object> getSubscriptions() {
			return subscriptions;
		}
		/**
		 * Getter names take is plus the capitalised field name, hence isIsDefault. Gson still
		 * reads the key "isDefault".
		 */
		public boolean isIsDefault() {
			return isDefault;
		}
		public boolean isIsExpired() {
			return isExpired;
		}
		public boolean isIsVenmoSdk() {
			return isVenmoSdk;
		}
		public void setBin(String bin) {
			this.bin = bin;
		}
		public void setCardType(String cardType) {
			this.cardType = cardType;
		}
		public void setCommercial(String commercial) {
			this.commercial = commercial;
		}
		public void setCountryOfIssuance(String countryOfIssuance) {
			this.countryOfIssuance = countryOfIssuance;
		}
		public void setCustomerLocation(String customerLocation) {
			this.customerLocation = customerLocation;
		}
		public void setDebit(String debit) {
			this.debit = debit;
		}
		public void setDurbinRegulated(String durbinRegulated) {
			this.durbinRegulated = durbinRegulated;
		}
		public void setExpirationMonth(String expirationMonth) {
			this.expirationMonth = expirationMonth;
		}
		public void setExpirationYear(String expirationYear) {
			this.expirationYear = expirationYear;
		}
		public void setHealthcare(String healthcare) {
			this.healthcare = healthcare;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public void setIsDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}
		public void setIsExpired(boolean isExpired) {
			this.isExpired = isExpired;
		}
		public void setIsVenmoSdk(boolean isVenmoSdk) {
			this.isVenmoSdk = isVenmoSdk;
		}
		public void setIssuingBank(String issuingBank) {
			this.issuingBank = issuingBank;
		}
		public void setLast4(String last4) {
			this.last4 = last4;
		}
		public void setPayroll(String payroll) {
			this.payroll = payroll;
		}
		public void setPrepaid(String prepaid) {
			this.prepaid = prepaid;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public void setSubscriptions(List<Object> subscriptions) {
			this.subscriptions = subscriptions;
		}
	   	
	}
	/**
	 * Same six-int shape and rules as UpdatedAt, used only by Target.createdAt.
	 */
	public class CreatedAt {
	   	@SerializedName("dayOfMonth")
		@Expose
	   	private int dayOfMonth;
	   	@SerializedName("hourOfDay")
		@Expose
	   	private int hourOfDay;
	   	@SerializedName("minute")
		@Expose
	   	private int minute;
	   	@SerializedName("month")
		@Expose
	   	private int month;
	   	@SerializedName("second")
		@Expose
	   	private int second;
	   	@SerializedName("year")
		@Expose
	   	private int year;
		public int getDayOfMonth() {
			return dayOfMonth;
		}
		public int getHourOfDay() {
			return hourOfDay;
		}
		public int getMinute() {
			return minute;
		}
		public int getMonth() {
			return month;
		}
		public int getSecond() {
			return second;
		}
		public int getYear() {
			return year;
		}
		public void setDayOfMonth(int dayOfMonth) {
			this.dayOfMonth = dayOfMonth;
		}
		public void setHourOfDay(int hourOfDay) {
			this.hourOfDay = hourOfDay;
		}
		public void setMinute(int minute) {
			this.minute = minute;
		}
		public void setMonth(int month) {
			this.month = month;
		}
		public void setSecond(int second) {
			this.second = second;
		}
		public void setYear(int year) {
			this.year = year;
		}
	}
	/**
	 * Holds only postalCode. Every other key in the billing address object is dropped on parse,
	 * and the String type preserves leading zeros, so "01234" stays "01234".
	 */
	public class BillingAddress {
		@SerializedName("postalCode")
		@Expose
	   	private String postalCode;

		public String getPostalCode() {
			return postalCode;
		}

		public void setPostalCode(String postalCode) {
			this.postalCode = postalCode;
		}
	 
	}
	/**
	 * Same six-int shape and rules as UpdatedAt, used only by Target.authorizationExpiresAt. With
	 * no checks, values such as month 13 or minute 75 are stored unchanged.
	 */
	public class AuthorizationExpiresAt {
	 
	   	@SerializedName("dayOfMonth")
		@Expose
	   	private int dayOfMonth;
	 
	   	@SerializedName("hourOfDay")
		@Expose
	   	private int hourOfDay;
	 
	   	@SerializedName("minute")
		@Expose
	   	private int minute;
	 
	   	@SerializedName("month")
		@Expose
	   	private int month;
	 
	   	@SerializedName("second")
		@Expose
	   	private int second;
	 
	   	@SerializedName("year")
		@Expose
	   	private int year;
	 
		public int getDayOfMonth() {
			return dayOfMonth;
		}
	 
		public int getHourOfDay() {
			return hourOfDay;
		}
	 
		public int getMinute() {
			return minute;
		}
	 
		public int getMonth() {
			return month;
		}
	 
		public int getSecond() {
			return second;
		}
	 
		public int getYear() {
			return year;
		}
	 
		public void setDayOfMonth(int dayOfMonth) {
			this.dayOfMonth = dayOfMonth;
		}
	 
		public void setHourOfDay(int hourOfDay) {
			this.hourOfDay = hourOfDay;
		}
	 
		public void setMinute(int minute) {
			this.minute = minute;
		}
	 
		public void setMonth(int month) {
			this.month = month;
		}
	 
		public void setSecond(int second) {
			this.second = second;
		}
	 
		public void setYear(int year) {
			this.year = year;
		}
	 
		
	}
}
