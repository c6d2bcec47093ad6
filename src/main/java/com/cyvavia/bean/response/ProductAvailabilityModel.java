package com.cyvavia.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel data is written and read by position only. The seven strings must keep the same order in
 * writeToParcel and in the Parcel constructor, or every later field is read into the wrong slot.
 */
public class ProductAvailabilityModel implements Parcelable {
	String productId	 ,productSku,zipCode,locationType,deliveryDate,country,brandCode;

	/**
	 * @return the brandCode
	 */
	public String getBrandCode() {
		return brandCode;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return the deliveryDate
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @return the locationType
	 */
	public String getLocationType() {
		return locationType;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @return the productSku
	 */
	public String getProductSku() {
		return productSku;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @param brandCode the brandCode to set
	 */
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	/**
	 * @param country the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @param locationType the locationType to set
	 */
	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @param productSku the productSku to set
	 */
	public void setProductSku(String productSku) {
		this.productSku = productSku;
	}

	/**
	 * @param zipCode the zipCode to set
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Stores all seven strings as given, with no null or format checks.
	 */
	public ProductAvailabilityModel(String productId, String productSku, String zipCode, String locationType, String deliveryDate, String country, String brandCode) {
		super();
		this.productId = productId;
		this.productSku = productSku;
		this.zipCode = zipCode;
		this.locationType = locationType;
		this.deliveryDate = deliveryDate;
		this.country = country;
		this.brandCode = brandCode;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is productId, productSku, zipCode, locationType, deliveryDate, country,
		// brandCode. A new field must go in at the same position here and in the Parcel
		// constructor.
		dest.writeString(productId);
		dest.writeString(productSku);
		dest.writeString(zipCode);
		dest.writeString(locationType);
		dest.writeString(deliveryDate);
		dest.writeString(country);
		dest.writeString(brandCode);



	}

	public static final Parcelable.Creator<ProductAvailabilityModel> CREATOR = new Parcelable.Creator<ProductAvailabilityModel>() {
		public ProductAvailabilityModel createFromParcel(Parcel in) {
			return new ProductAvailabilityModel(in);
		}

		public ProductAvailabilityModel[] newArray(int size) {
			return new ProductAvailabilityModel[size];
		}
	};
	/**
	 * Reads back in exactly the order written. Null strings written with writeString come back as
	 * null.
	 */
	public ProductAvailabilityModel(Parcel in){

		productId	=	in.readString();
		productSku	=	in.readString();
		zipCode		=	in.readString();
		locationType	=	in.readString();
		deliveryDate	=	in.readString();
		country      = in.readString();
		brandCode    = in.readString();


	}

	@Override
	public int describeContents() {
		// Returns 0 because the contents hold no file descriptors.
		return 0;
	}


}
