/*
 * Holds one payment card's details as strings, plus edit and selected flags, and lets Android pass
 * it between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same nine string fields in the same order, because a Parcel is read back sequentially. CREATOR
 * is how the framework reaches that constructor.
 */
package com.cyvavia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean Object for the Credit Card Details Entity
 */

public class CreditCard implements Parcelable {
	private String cardNumber;
	private String expiryDate;
	private String cardHolderName;
	private String cardType;
	private String cvv;
	private String lastFourDigits;
	private String payType;
	private String walletId;
	private String cardTypeCode;
	private String cryptogram;
	private String subsIndicator;
	/**
	 * isEdit and isSelected are not parceled, so an instance rebuilt through CREATOR has both
	 * false; payType, cryptogram and status come back null.
	 */
	private boolean isEdit;
	private boolean isSelected;
	@SuppressWarnings("unused")
	private String status;

	public CreditCard() {
	}

	/**
	 * Accessor names differ from the fields: getCardExpiryDate reads expiryDate, getLastFour reads
	 * lastFourDigits and getNameOnCard reads cardHolderName.
	 */
	public String getCardExpiryDate() {
		return expiryDate;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardTypeCode() {
		return cardTypeCode;
	}

	public String getCryptogram() {
		return cryptogram;
	}

	public String getCvv() {
		return cvv;
	}

	public String getLastFour() {
		return lastFourDigits;
	}

	public String getNameOnCard() {
		return cardHolderName;
	}

	public String getSubsIndicator() {
		return subsIndicator;
	}

	public String getWalletId() {
		return walletId;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCardExpiryDate(String cardExpiryDate) {
		this.expiryDate = cardExpiryDate;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardTypeCode(String cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}

	public void setCryptogram(String cryptogram) {
		this.cryptogram = cryptogram;
	}

	public void setCvv(String cvv) {
		// A null cvv throws NullPointerException here, because equalsIgnoreCase is called on the
		// argument itself.
		if (cvv.equalsIgnoreCase("")) {
			this.cvv = "";
		} else {
			this.cvv = cvv;
		}
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void setLastFour(String lastFour) {
		this.lastFourDigits = lastFour;
	}

	public void setNameOnCard(String nameOnCard) {
		this.cardHolderName = nameOnCard;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSubsIndicator(String subsIndicator) {
		this.subsIndicator = subsIndicator;

	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is cardNumber, expiryDate, cardHolderName, cardType, cardTypeCode, cvv,
		// lastFourDigits, walletId, subsIndicator; reordering here without the same change in the
		// Parcel constructor would shift every value into the wrong field.
		dest.writeString(cardNumber);
		dest.writeString(expiryDate);
		dest.writeString(cardHolderName);
		dest.writeString(cardType);
		dest.writeString(cardTypeCode);
		dest.writeString(cvv);
		dest.writeString(lastFourDigits);
		dest.writeString(walletId);
		dest.writeString(subsIndicator);
	}

	public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
		@Override
		public CreditCard createFromParcel(Parcel in) {
			return new CreditCard(in);
		}

		@Override
		public CreditCard[] newArray(int size) {
			// Returns an array of nulls for the framework to fill.
			return new CreditCard[size];
		}
	};

	public CreditCard(String walletId, String cardToken, String panToken,
			String cardNum, String expiryDate,
			String cardHolderName, String payment_provider, String securityCdode,
			String encryptedSecurityCodeLength, String cardTypeName,
			String cardTypeCode2, String cardStatus, String visaCardCheckoutInd,
			String curcyCode, String holderName, String expirationDate,
			String billingAddId, String cvv, String lastFourDigits) {
		// Keeps only cardNum, expiryDate, cardHolderName, cardTypeName, cardTypeCode2, cvv,
		// lastFourDigits and walletId; subsIndicator, cryptogram, payType and both flags stay at
		// their defaults.
		this.cardNumber = cardNum;
		this.expiryDate = expiryDate;
		this.cardHolderName = cardHolderName;
		this.cardType = cardTypeName;
		this.cardTypeCode = cardTypeCode2;
		this.cvv = cvv;
		this.lastFourDigits = lastFourDigits;
		this.walletId = walletId;
	}

	public CreditCard(Parcel in) {
		// Reads in exactly the order writeToParcel writes; readString returns null where null was
		// written.
		cardNumber = in.readString();
		expiryDate = in.readString();
		cardHolderName = in.readString();
		cardType = in.readString();
		cardTypeCode = in.readString();
		cvv = in.readString();
		lastFourDigits = in.readString();
		walletId = in.readString();
		subsIndicator = in.readString();
	}
}
