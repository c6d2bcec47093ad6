package com.brabebex.androidapp2.utils;

import app.core2.ApiConfig;

/**
 * Shared keys, labels and codes. Most fields are public static but not final, so any class can
 * reassign them and readers see the current value. Only faqPageUrl and displayMode are fixed once
 * the class loads.
 */
public class AppConstants {

    /**
     * Built once when the class initialises. baseUrl must end with "/" for the path to join
     * correctly.
     */
    public final static String faqPageUrl = ApiConfig.baseUrl + "api/get/faqPage?device=android";

    /**
     * Null until some other code assigns it.
     */
    public static SettingsStore settings;

    /**
     * 1 when ApiConfig.debugMode is set, otherwise 3. These are the same values as modeFirst and
     * modeThird.
     */
    public static final int displayMode = ApiConfig.debugMode ? 1 : 3;

    public static String productKey = "key_product";

    public static String nameKey = "key_name";

    public static String idKey = "key_id";

    public static String partNumberKey = "key_part_number";

    public static String countryCodeKey = "countryCode";

    public static String countryNameKey = "countryName";

    public static String catNameKey = "CatName";

    public static String categoryIdKey = "key_category_id";

    public static String dateKey = "key_date";

    public static String birthdayKey = "key_birthday";

    public static String promoDescKey = "key_promodesc";

    public static String titleKey = "key_title";

    public static String anniversaryKey = "key_anniversary";

    public static String dataKey = "key_data";

    public static String addonsKey = "key_addons";

    public static String flexiDateKey = "flexi_date";

    public static String passportKey = "key_passport";

    public static String zipCodeKey = "key_zipcode";

    public static String positionKey = "key_position";

    public static String isSyncKey = "key_is_sync";

    public static String fromKey = "key_from";

    public static String fromImportKey = "key_from_import";

    public static String collectionIdKey = "collection_id";

    public static String collectionNameKey = "collection_name";

    public static String oauthAccessTokenKey = "key_oauth_access_token";

    public static String locationKey = "key_location";

    public static String sortByKey = "key_sortby";

    public static String memberNumberKey = "key_member_number";

    public static String priceKey = "key_price";

    public static String cardKey = "key_card";

    public static String productBaseKey = "key_product_base";

    public static String showGuestOptionKey = "key_show_guest_option";

    public static String showGuestOptionFromCheckoutKey = "key_show_guest_option_from_checkout";

    public static String fromActivityKey = "key_from_activity";

    public static String brandCode = "brandCode";

    public static String international = "international";

    public static String emptyText = "";

    public static String emptyText2 = "";

    public static String countryFlagKey = "country_flag";

    /**
     * Shared mutable flag. It is false again on every process start, because static fields are
     * reset.
     */
    public static boolean isFlagSet = false;

    public static String recentlyViewedLabel = "Recently Viewed";

    public static String featureTypeLabel = "Feature Type";

    public static String occasionTypeLabel = "Occasion Type";

    public static String flowerTypeLabel = "Flower Type";

    public static String typeKey = "type";

    public static int modeFirst = 1;

    public static int modeSecond = 2;

    public static int modeThird = 3;

    /**
     * These flags are strings, so compare them with equals, not ==.
     */
    public static String enabledFlag = "1";

    public static String disabledFlag = "0";

    /**
     * Same value as modeSecond.
     */
    public static int modeDefault = 2;

    public static String robotoMediumFontPath = "fonts/robotomedium.ttf";

    public static String robotoRegularFontPath = "fonts/robotoregular.ttf";

    public static String tbdLabel = "TBD";

    public static String fptCode = "FPT";

    public static String gptCode = "GPT";

    public static String productPicKey = "product_pic";

    public static String variantKey = "variant";

    public static String idJsonKey = "id";

    public static String nameJsonKey = "name";

    public static String priceJsonKey = "price";

    public static String quantityJsonKey = "quantity";

    public static String tmtCode = "TMT";

    public static String localFloristDeliveryLabel = "Local Florist Delivery";

    public static String giftBoxDeliveryLabel = "Gift Box Delivery";

    public static String sameDayLocalFloristDeliveryLabel = "Same-Day Local Florist Delivery";

    public static String shippedInGiftBoxLabel = "Shipped in a Gift Box";

    public static String trackOrderPermission = "track_order";

    public static String readContactsPermission = "read_contacts";

    public static String cameraPermission = "camera";

    public static String accessCoarseLocationPermission = "access_coarse_location";

    public static String writeDataPermission = "write_data";

    /**
     * Request codes stay under 65536, because FragmentActivity accepts only codes that fit in the
     * lower 16 bits. This also holds for permissionRequestCodeB and sessionRequestCode.
     */
    public static int permissionRequestCodeA = 1001;

    public static String giftMessageKey = "giftMessage";

    public static int permissionRequestCodeB = 1011;

    public static String positionJsonKey = "position";

    public static String modifyDateKey = "modifyDate";

    public static String termsOfUseTitle = "Terms of Use";

    public static String termsOfUseTitle2 = "Terms of Use";

    public static int sessionRequestCode = 10116;

    public static boolean isLoggedOutFlag = false;

    public static String successValue = "success";

    public static String falseValue = "false";

    public static String zeroValue = "0";

    /**
     * SimpleDateFormat pattern for the full day name, for example "Monday" in an English locale.
     */
    public static String dayOfWeekPattern = "EEEE";
}
