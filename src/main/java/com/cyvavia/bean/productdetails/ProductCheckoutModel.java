/*
 * Holds one product line for checkout as plain fields with getters and setters: product and SKU
 * identifiers, charges, recipient name and address, delivery and flex options, messages and
 * add-ons. It implements Parcelable so an instance can be passed between Android components.
 * writeToParcel writes a fixed subset of the fields in a set order, and the Parcel constructor
 * reads them back in that same order. The add-on list travels as one JSON string through the
 * private AddOn wrapper. Any field outside that subset comes back at its declared default after a
 * round trip.
 */
package com.cyvavia.bean.productdetails;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.JsonParser;

import com.cyvavia.bean.product.AddOnsModel;

import java.util.ArrayList;

public class ProductCheckoutModel implements Parcelable {

    private String catentryId;
    private String partNumber;
    private String productBase;
    private String productSKU;
    /**
     * Starts as "-1" rather than null, so an instance never given a value returns "-1". The field
     * is not written by writeToParcel, so a copy rebuilt from a Parcel also shows "-1" whatever
     * was set before.
     */
    private String uniqueId = "-1";
    /**
     * Has the same "-1" start as uniqueId and is likewise left out of the parcel, so a value from
     * setSkuCode does not survive parcelling.
     */
    private String skuCode = "-1";
    /**
     * Parcelled in its own slot, but the long constructor fills it from the productSKU argument
     * rather than from a separate parameter.
     */
    private String refProductSKU;
    private String backupSku;
    private String skuCatentryId;
    private String logicalOrder;
    /**
     * Capitalised field name; it is written and read in the parcel right after logicalOrder, but
     * the long constructor leaves it null.
     */
    private String ShippingLogicalOrder;
    /**
     * The charge fields are floats and are parcelled with writeFloat/readFloat, unlike taxAmount,
     * discountAmount and serviceCharge, which are strings.
     */
    private float shipppingCharge;
    private float totSurcharge;
    private String productName;
    private String description;
    private String longDescription;
    private String productImagePath;
    private String title;
    private String prodType;
    private String zipCode;
    private String firstName;
    private String lastName;
    private String addressOne;
    private String addressTwo;
    private String city;
    private String state;
    /**
     * This int flag is not in the parcel or the long constructor, so only setIsBillingAddress
     * moves it off 0; a parcelled copy always reads 0.
     */
    private int isBillingAddress;
    private int isCityNotShown;
    private String deliverZipCode;
    private String countryCode;
    private String deliveryDate;
    /**
     * outsideDate, forcedDelDate, the four flex fields, storeId and skuListPrice, together with
     * skuCatentryId above, are held only in memory: writeToParcel writes none of them, so they are
     * null in a rebuilt copy.
     */
    private String outsideDate;
    private String forcedDelDate;
    private String flexDate;
    private String flexOptionCode;
    private String flexGuarantedFlag;
    private String storeId;
    private String skuListPrice;
    private long timeStamp;
    private int views;
    private int quantity;
    private float price;
    /**
     * Starts as an empty list, so a fresh instance returns an empty list rather than null. The
     * setter, the long constructor and the Parcel constructor each replace it with whatever they
     * are given or parse.
     */
    private ArrayList<AddOnsModel> addOnsModels = new ArrayList<>();

    /**
     * Not parcelled, so the card message is lost when an instance is rebuilt from a Parcel.
     */
    private String cardMessage;
    private String shipAlone;
    private String shipNow;
    private String ocassionCode;
    private String taxAmount;
    private String discountAmount;
    private String messageName;
    private String serviceCharge;
    private String demoGraphicsID;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean ignoreCardMessage;
    private String phoneNumber;
    private String brandCode;
    private String countryName;
    /**
     * The getter is isInternational() and the setter setIsInternational; in the parcel it is one
     * byte, like ignoreCardMessage.
     */
    private boolean isInternational;
    private String countryCode3;
    private String locationId;
    private String catagoryName;
    private String catagoryId;
    private String fleximsg;
    private String flexSpecialInstruction;
    /**
     * customerDOB through personalizedDetails are written and read in the parcel. The long
     * constructor sets only customerDOB, so the other four stay null unless their setters are
     * called.
     */
    private String customerDOB;
    private String deceasedName;
    private String serviceTime;
    private String businessName;
    private String personalizedDetails;
    private String giftMessage;
    /**
     * Not parcelled, so a rebuilt copy has null here.
     */
    private String personalizationInformation;

    /**
     * Wraps the list in an AddOn so JsonParser.toJson receives a single object, then returns the
     * string form of its result. writeToParcel uses this so the whole add-on list fits into one
     * writeString slot.
     */
    private String getAddOnStrin(ArrayList<AddOnsModel> addOnsModelArrayList) {
        AddOn addOn = new AddOn();
        addOn.setAddOnsModels(addOnsModelArrayList);
        return JsonParser.toJson(addOn).toString();
    }

    /**
     * Reverses getAddOnStrin: it parses the string into an AddOn and returns that wrapper's list.
     * The Parcel constructor passes in the string read at the add-on slot, so that slot must hold
     * exactly what getAddOnStrin wrote.
     */
    private ArrayList<AddOnsModel> getAddonList(String string) {
        AddOn addOn = JsonParser.fromJson(string, AddOn.class);
        return addOn.getAddOnsModels();
    }

    /**
     * Holder with a single field, the add-on list, giving the JSON a wrapping object. It is
     * private and used only by the two helpers above.
     */
    private class AddOn {
        ArrayList<AddOnsModel> addOnsModels;

        public ArrayList<AddOnsModel> getAddOnsModels() {
            return addOnsModels;
        }

        public void setAddOnsModels(ArrayList<AddOnsModel> addOnsModels) {
            this.addOnsModels = addOnsModels;
        }
    }

    public ArrayList<AddOnsModel> getAddOnsModels() {
        return addOnsModels;
    }

    public String getAddressOne() {
        return addressOne;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public String getBackupSku() {
        return backupSku;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCardMessage() {
        return cardMessage;
    }

    public String getCatagoryId() {
        return catagoryId;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public String getCatentryId() {
        return catentryId;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryCode3() {
        return countryCode3;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCustomerDOB() {
        return customerDOB;
    }

    public String getDeceasedName() {
        return deceasedName;
    }

    public String getDeliverZipCode() {
        return deliverZipCode;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDemoGraphicsID() {
        return demoGraphicsID;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Substitutes "0.00" for null, so callers always get a string: null gives "0.00", and "2.50"
     * gives "2.50". An empty string is returned unchanged.
     */
    public String getDiscountAmount() {
        return discountAmount == null ? "0.00" : discountAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFlexDate() {
        return flexDate;
    }

    public String getFlexGuarantedFlag() {
        return flexGuarantedFlag;
    }

    public String getFlexOptionCode() {
        return flexOptionCode;
    }

    public String getFlexSpecialInstruction() {
        return flexSpecialInstruction;
    }

    public String getFleximsg() {
        return fleximsg;
    }

    public String getForcedDelDate() {
        return forcedDelDate;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public int getIsBillingAddress() {
        return isBillingAddress;
    }

    public int getIsCityNotShown() {
        return isCityNotShown;
    }

    public boolean isInternational() {
        return isInternational;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLogicalOrder() {
        return logicalOrder;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getOcassionCode() {
        return ocassionCode;
    }

    public String getOutsideDate() {
        return outsideDate;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPersonalizationInformation() {
        return personalizationInformation;
    }

    public String getPersonalizedDetails() {
        return personalizedDetails;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public float getPrice() {
        return price;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProductBase() {
        return productBase;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRefProductSKU() {
        return refProductSKU;
    }

    /**
     * Has the same null-to-"0.00" fallback as getDiscountAmount. The stored field stays null, so
     * the parcel still carries null.
     */
    public String getServiceCharge() {
        return serviceCharge == null ? "0.00" : serviceCharge;
    }

    public String getServiceTime() {
        return serviceTime;
    }


    public String getShipAlone() {
        return shipAlone;
    }

    public String getShipNow() {
        return shipNow;
    }

    public String getShippingLogicalOrder() {
        return ShippingLogicalOrder;
    }

    public float getShipppingCharge() {
        return shipppingCharge;
    }

    public String getSkuCatentryId() {
        return skuCatentryId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuListPrice() {
        return skuListPrice;
    }

    public String getState() {
        return state;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * There is no fallback here: unlike the discount and service charge getters, an unset tax
     * amount comes back as null.
     */
    public String getTaxAmount() {
        return taxAmount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public float getTotSurcharge() {
        return totSurcharge;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getViews() {
        return views;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isIgnoreCardMessage() {
        return ignoreCardMessage;
    }

    public void setAddOnsModels(ArrayList<AddOnsModel> addOnsModels) {
        this.addOnsModels = addOnsModels;
    }

    public void setAddressOne(String addressOne) {
        this.addressOne = addressOne;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public void setBackupSku(String backupSku) {
        this.backupSku = backupSku;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCardMessage(String cardMessage) {
        this.cardMessage = cardMessage;
    }

    public void setCatagoryId(String catagoryId) {
        this.catagoryId = catagoryId;
    }

    public void setCatagoryName(String catagoryName) {
        this.catagoryName = catagoryName;
    }

    public void setCatentryId(String catentryId) {
        this.catentryId = catentryId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryCode3(String countryCode3) {
        this.countryCode3 = countryCode3;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCustomerDOB(String customerDOB) {
        this.customerDOB = customerDOB;
    }

    public void setDeceasedName(String deceasedName) {
        this.deceasedName = deceasedName;
    }

    public void setDeliverZipCode(String deliverZipCode) {
        this.deliverZipCode = deliverZipCode;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDemoGraphicsID(String demoGraphicsID) {
        this.demoGraphicsID = demoGraphicsID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFlexDate(String flexDate) {
        this.flexDate = flexDate;
    }

    public void setFlexGuarantedFlag(String flexGuarantedFlag) {
        this.flexGuarantedFlag = flexGuarantedFlag;
    }

    public void setFlexOptionCode(String flexOptionCode) {
        this.flexOptionCode = flexOptionCode;
    }

    public void setFlexSpecialInstruction(String flexSpecialInstruction) {
        this.flexSpecialInstruction = flexSpecialInstruction;
    }

    public void setFleximsg(String fleximsg) {
        this.fleximsg = fleximsg;
    }

    public void setForcedDelDate(String forcedDelDate) {
        this.forcedDelDate = forcedDelDate;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public void setIgnoreCardMessage(boolean ignoreCardMessage) {
        this.ignoreCardMessage = ignoreCardMessage;
    }

    public void setIsBillingAddress(int isBillingAddress) {
        this.isBillingAddress = isBillingAddress;
    }

    public void setIsCityNotShown(int isCityNotShown) {
        this.isCityNotShown = isCityNotShown;
    }

    public void setIsInternational(boolean isInternational) {
        this.isInternational = isInternational;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLogicalOrder(String logicalOrder) {
        this.logicalOrder = logicalOrder;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setOcassionCode(String ocassionCode) {
        this.ocassionCode = ocassionCode;
    }

    public void setOutsideDate(String outsideDate) {
        this.outsideDate = outsideDate;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setPersonalizationInformation(String personalizationInformation) {
        this.personalizationInformation = personalizationInformation;
    }

    public void setPersonalizedDetails(String personalizedDetails) {
        this.personalizedDetails = personalizedDetails;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProductBase(String productBase) {
        this.productBase = productBase;
    }

    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRefProductSKU(String refProductSKU) {
        this.refProductSKU = refProductSKU;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setShipAlone(String shipAlone) {
        this.shipAlone = shipAlone;
    }

    public void setShipNow(String shipNow) {
        this.shipNow = shipNow;
    }

    /**
     * The parameter differs from the field only in its first letter's case, which is why the
     * assignment needs no this. prefix.
     */
    public void setShippingLogicalOrder(String shippingLogicalOrder) {
        ShippingLogicalOrder = shippingLogicalOrder;
    }

    public void setShipppingCharge(float shipppingCharge) {
        this.shipppingCharge = shipppingCharge;
    }

    public void setSkuCatentryId(String skuCatentryId) {
        this.skuCatentryId = skuCatentryId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuListPrice(String skuListPrice) {
        this.skuListPrice = skuListPrice;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotSurcharge(float totSurcharge) {
        this.totSurcharge = totSurcharge;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


    /**
     * Android rebuilds a Parcelable through this public static CREATOR. createFromParcel delegates
     * to the Parcel constructor, which holds all the field-order logic.
     */
    public static final Creator<ProductCheckoutModel> CREATOR = new Creator<ProductCheckoutModel>() {
        @Override
        public ProductCheckoutModel createFromParcel(Parcel in) {
            return new ProductCheckoutModel(in);
        }

        @Override
        public ProductCheckoutModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ProductCheckoutModel[size];
        }
    };

    /**
     * Leaves every field at its declaration default: "-1" for uniqueId and skuCode, an empty
     * add-on list, and null, 0 or false elsewhere. Callers fill it through the setters.
     */
    public ProductCheckoutModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcelled data holds only strings and primitives, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(catentryId);
        dest.writeString(partNumber);
        dest.writeString(productBase);
        dest.writeString(productSKU);
        dest.writeString(refProductSKU);
        dest.writeString(backupSku);
        dest.writeString(logicalOrder);
        dest.writeString(ShippingLogicalOrder);
        dest.writeFloat(shipppingCharge);
        dest.writeFloat(totSurcharge);
        dest.writeString(productName);
        dest.writeString(description);
        dest.writeString(longDescription);
        dest.writeString(productImagePath);
        dest.writeString(title);
        dest.writeString(prodType);
        dest.writeString(zipCode);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(addressOne);
        dest.writeString(addressTwo);
        dest.writeString(city);
        dest.writeString(state);
        // Only isCityNotShown is written among the int address flags; isBillingAddress is skipped.
        dest.writeInt(isCityNotShown);
        dest.writeString(deliverZipCode);
        dest.writeString(countryCode);
        dest.writeString(deliveryDate);
        // timeStamp uses writeLong, and the reader must use readLong at this position, or the
        // following int reads misalign.
        dest.writeLong(timeStamp);
        dest.writeInt(views);
        dest.writeInt(quantity);
        dest.writeFloat(price);
        // The add-on list is flattened to one JSON string, so the reader needs only a single
        // readString before handing the text to getAddonList.
        dest.writeString(getAddOnStrin(addOnsModels));
        dest.writeString(shipAlone);
        dest.writeString(shipNow);
        dest.writeString(ocassionCode);
        dest.writeString(taxAmount);
        dest.writeString(discountAmount);
        dest.writeString(messageName);
        dest.writeString(serviceCharge);
        dest.writeString(demoGraphicsID);
        // The boolean is stored as a byte because the reader turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (ignoreCardMessage ? 1 : 0));
        dest.writeString(phoneNumber);
        dest.writeString(brandCode);
        dest.writeString(countryName);
        dest.writeByte((byte) (isInternational ? 1 : 0));
        dest.writeString(countryCode3);
        dest.writeString(locationId);
        dest.writeString(catagoryName);
        dest.writeString(catagoryId);
        dest.writeString(fleximsg);
        dest.writeString(flexSpecialInstruction);
        dest.writeString(customerDOB);
        dest.writeString(deceasedName);
        // deceasedName, serviceTime, businessName and personalizedDetails are carried here even
        // though the long constructor never sets them, so values from their setters do survive
        // parcelling.
        dest.writeString(serviceTime);
        dest.writeString(businessName);
        dest.writeString(personalizedDetails);
        // This is the last write. A new parcelled field goes after it, with the matching read
        // added after giftMessage at the end of the Parcel constructor.
        dest.writeString(giftMessage);
    }

    /**
     * Sets every field it takes, with arguments matched by position only. Many neighbours share
     * the String type, so a swapped pair still compiles. There are no parameters for uniqueId,
     * skuCode, isBillingAddress, ShippingLogicalOrder, cardMessage, the flex date and option
     * fields, storeId, deceasedName, serviceTime, businessName, personalizedDetails or
     * personalizationInformation, so those keep their declaration defaults.
     */
    public ProductCheckoutModel(String catentryId, String partNumber, String productBase, String productSKU, String backupSku,
                                String logicalOrder, float shipppingCharge, float totSurcharge,
                                String productName, String description, String longDescription, String productImagePath, String title,
                                String prodType, String zipCode, String firstName, String lastName, String addressOne, String addressTwo,
                                String city, String state, int isCityNotShown, String deliverZipCode, String countryCode, String deliveryDate,
                                long timeStamp, int views, int quantity, float price,
                                ArrayList<AddOnsModel> addOnsModels, String shipAlone, String shipNow, String ocassionCode, String taxAmount,
                                String discountAmount, String messageName, String serviceCharge, String demoGraphicsID,
                                boolean ignoreCardMessage, String phoneNumber, String brandCode, String countryName,
                                boolean isInternational, String countryCode3, String locationId, String catagoryName, String catagoryId,
                                String fleximsg, String flexSpecialInstruction, String customerDOB, String giftMessage
    ) {
        this.catentryId = catentryId;
        this.partNumber = partNumber;
        this.productBase = productBase;
        this.productSKU = productSKU;
        // refProductSKU is copied from productSKU, so both start equal; setRefProductSKU can
        // change it later.
        this.refProductSKU = productSKU;
        this.backupSku = backupSku;
        this.logicalOrder = logicalOrder;
        this.shipppingCharge = shipppingCharge;
        this.totSurcharge = totSurcharge;
        this.productName = productName;
        this.description = description;
        this.longDescription = longDescription;
        this.productImagePath = productImagePath;
        this.title = title;
        this.prodType = prodType;
        this.zipCode = zipCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.addressOne = addressOne;
        this.addressTwo = addressTwo;
        this.city = city;
        this.state = state;
        this.isCityNotShown = isCityNotShown;
        this.deliverZipCode = deliverZipCode;
        this.countryCode = countryCode;
        this.deliveryDate = deliveryDate;
        this.timeStamp = timeStamp;
        this.views = views;
        this.quantity = quantity;
        this.price = price;
        // Stores the caller's list object itself, so later changes to that list show here. A null
        // argument replaces the empty default with null.
        this.addOnsModels = addOnsModels;
        this.shipAlone = shipAlone;
        this.shipNow = shipNow;
        this.ocassionCode = ocassionCode;
        this.taxAmount = taxAmount;
        this.discountAmount = discountAmount;
        this.messageName = messageName;
        this.serviceCharge = serviceCharge;
        this.demoGraphicsID = demoGraphicsID;
        this.ignoreCardMessage = ignoreCardMessage;
        this.phoneNumber = phoneNumber;
        this.brandCode = brandCode;
        this.countryName = countryName;
        this.isInternational = isInternational;
        this.countryCode3 = countryCode3;
        this.locationId = locationId;
        this.catagoryName = catagoryName;
        this.catagoryId = catagoryId;
        this.fleximsg = fleximsg;
        this.flexSpecialInstruction = flexSpecialInstruction;
        this.customerDOB = customerDOB;
        this.giftMessage = giftMessage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with the same types. Fields
     * that writeToParcel skips are not read, so they keep their declaration defaults, such as "-1"
     * for uniqueId and skuCode.
     */
    public ProductCheckoutModel(Parcel in) {
        catentryId = in.readString();
        partNumber = in.readString();
        productBase = in.readString();
        productSKU = in.readString();
        refProductSKU = in.readString();
        backupSku = in.readString();
        logicalOrder = in.readString();
        ShippingLogicalOrder = in.readString();
        shipppingCharge = in.readFloat();
        totSurcharge = in.readFloat();
        productName = in.readString();
        description = in.readString();
        longDescription = in.readString();
        productImagePath = in.readString();
        title = in.readString();
        prodType = in.readString();
        zipCode = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        addressOne = in.readString();
        addressTwo = in.readString();
        city = in.readString();
        state = in.readString();
        isCityNotShown = in.readInt();
        deliverZipCode = in.readString();
        countryCode = in.readString();
        deliveryDate = in.readString();
        timeStamp = in.readLong();
        views = in.readInt();
        quantity = in.readInt();
        price = in.readFloat();
        // The JSON string written by getAddOnStrin is parsed back into a list here, replacing the
        // empty default.
        addOnsModels = getAddonList(in.readString());
        shipAlone = in.readString();
        shipNow = in.readString();
        ocassionCode = in.readString();
        taxAmount = in.readString();
        discountAmount = in.readString();
        messageName = in.readString();
        serviceCharge = in.readString();
        demoGraphicsID = in.readString();
        // Any nonzero byte becomes true, which matches the 1/0 written for this flag; the same
        // rule applies to isInternational below.
        ignoreCardMessage = in.readByte() != 0;
        phoneNumber = in.readString();
        brandCode = in.readString();
        countryName = in.readString();
        isInternational = in.readByte() != 0;
        countryCode3 = in.readString();
        locationId = in.readString();
        catagoryName = in.readString();
        catagoryId = in.readString();
        fleximsg = in.readString();
        flexSpecialInstruction = in.readString();
        customerDOB = in.readString();
        deceasedName = in.readString();
        serviceTime = in.readString();
        businessName = in.readString();
        personalizedDetails = in.readString();
        // Last read, paired with the final writeString(giftMessage); any bytes after it are left
        // unread.
        giftMessage = in.readString();
    }

}
