/*
 * Holds app-wide shared values in static fields: Intent and bundle keys, JSON field names, labels,
 * font asset paths, request codes, mode numbers, and a few mutable slots and flags such as
 * settings, isFlagSet and lastLatitude. The only logic is two initializers that read ApiConfig
 * when the class is first loaded. Most fields are public and non-final, so any class can reassign
 * them and every later reader sees the new value. Many names hold the same string or number, and
 * such names address the same Intent extra or match the same request code.
 */
package com.brabebex.androidapp2.utils;

import app.core2.ApiConfig;

public class AppConstants {

    /**
     * Appends the path directly onto ApiConfig.baseUrl with no separator added, so the URL is well
     * formed only when baseUrl ends in a slash; it is built once, when the class loads.
     */
    public final static String faqPageUrl = ApiConfig.baseUrl + "api/get/faqPage?device=android";

    /**
     * A single static CartItem slot shared across the app; it starts null and holds whatever was
     * last assigned.
     */
    public static CartItem settings;

    /**
     * Read once at class load: 1 when ApiConfig.debugMode is true, otherwise 3, which match
     * modeFirst and modeThird below.
     */
    public static final int displayMode = ApiConfig.debugMode ? 1 : 3;

    /**
     * A value put under one of these keys must be read back with the same string; because the
     * fields are not final, reassigning one changes the key for every later put and get.
     */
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

    public static String lastLatitude = "";

    public static String emptyText2 = "";

    public static String countryFlagKey = "country_flag";

    /**
     * Starts false and keeps the last value written for as long as the process lives, since it is
     * a plain static field.
     */
    public static boolean isFlagSet = false;

    /**
     * Display labels; recentlyViewedKey and the FEED_ keys further down hold these exact strings.
     */
    public static String recentlyViewedLabel = "Recently Viewed";

    public static String featureTypeLabel = "Feature Type";

    public static String occasionTypeLabel = "Occasion Type";

    public static String flowerTypeLabel = "Flower Type";

    public static String typeKey = "type";

    /**
     * Mode numbers 1 to 3; modeDefault equals modeSecond, and displayMode resolves to either
     * modeFirst or modeThird.
     */
    public static int modeFirst = 1;

    public static int modeSecond = 2;

    public static int modeThird = 3;

    /**
     * These flags are strings, so a check must use equals; the string "1" and the int 1 are
     * different values.
     */
    public static String enabledFlag = "1";

    public static String disabledFlag = "0";

    public static int modeDefault = 2;

    /**
     * fontAssetPath near the end holds the same path as the medium font.
     */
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
     * permissionRequestCodeB and PERMISSION_REQUEST_CODE_B both hold 1011, so a result callback
     * cannot tell those two apart by code.
     */
    public static int permissionRequestCodeA = 1001;

    public static String giftMessageKey = "giftMessage";

    public static int permissionRequestCodeB = 1011;

    public static String positionJsonKey = "position";

    public static String modifyDateKey = "modifyDate";

    public static String termsOfUseTitle = "Terms of Use";

    public static String termsOfUseTitle2 = "Terms of Use";

    /**
     * sessionRequestCode, SESSION_REQUEST_CODE and loginRequestCode all hold 10116, so a result
     * sent for one matches a check written against any of them.
     */
    public static int sessionRequestCode = 10116;

    public static boolean isLoggedOutFlag = false;

    public static String successValue = "success";

    public static String falseValue = "false";

    public static String zeroValue = "0";

    /**
     * Date format pattern for the full weekday name, e.g. Monday in an English locale.
     */
    public static String dayOfWeekPattern = "EEEE";

    /**
     * Intent keys under the names some screens use. Each equals the key its receiver reads, named
     * in the comment.
     */
    // EventListActivity: idKey, nameKey, brandCode; positionKey.
    public static String EXTRA_COLLECTION_ID = "key_id";

    public static String EXTRA_COLLECTION_TITLE = "key_name";

    public static String EXTRA_BRAND_ID = "brandCode";

    public static String EXTRA_POSITION = "key_position";

    /**
     * extraHref, extraTitle and extraBrandCode repeat key_id, key_name and brandCode, so putting
     * an href and a collection id into one Intent leaves only the value put last.
     */
    public static String extraHref = "key_id";

    public static String extraTitle = "key_name";

    public static String extraBrandCode = "brandCode";

    public static String brandCodeKey = "brandCode";

    // WheelPickerActivity's result: birthdayKey (shown date), dateKey (delivery date).
    public static String EXTRA_DISPLAY_DATE = "key_birthday";

    public static String EXTRA_DELIVERY_DATE = "key_date";

    // Filter result: zipCodeKey, sortByKey, locationKey.
    public static String EXTRA_ZIP_CODE = "key_zipcode";

    public static String EXTRA_SORT_BY = "key_sortby";

    public static String EXTRA_LOCATION_ID = "key_location";

    // AddPromoCodeActivity: dataKey (cart in, code out), birthdayKey, promoDescKey, memberNumberKey.
    public static String EXTRA_CHECKOUT_DATA = "key_data";

    /**
     * Shares key_birthday with birthdayKey and EXTRA_DISPLAY_DATE; a discount and a display date
     * put into the same Intent occupy one entry.
     */
    public static String EXTRA_DISCOUNT = "key_birthday";

    public static String EXTRA_PROMO_MESSAGE = "key_promodesc";

    public static String EXTRA_PROMO_EXTRA = "key_member_number";

    /**
     * No other name in this class holds this string, and the same goes for EXTRA_ORDER_TOTAL,
     * EXTRA_IS_FROM_CART, EXTRA_COLLECTION_COLOR and KEY_EMAIL_RESTORED.
     */
    public static String EXTRA_PAYMENT_DISCOUNT = "key_payment_discount";

    // AddGiftCardActivity: cardKey.
    public static String EXTRA_GIFT_CARD = "key_card";

    public static String EXTRA_ORDER_TOTAL = "key_order_total";

    // LoginRegisterActivity: showGuestOptionFromCheckoutKey, showGuestOptionKey.
    public static String EXTRA_FROM_CHECKOUT = "key_show_guest_option_from_checkout";

    public static String EXTRA_SKIP_GUEST = "key_show_guest_option";

    public static String EXTRA_IS_FROM_CART = "key_is_from_cart";

    // AddOnsNewActivity: collectionIdKey; DeliveryCalendarNewActivity's result: addonsKey;
    // MyCartActivity: dataKey.
    public static String EXTRA_SCHEDULED_COLLECTION_ID = "collection_id";

    public static String EXTRA_COLLECTION_COLOR = "collection_color";

    public static String EXTRA_ADD_ONS_LIST = "key_addons";

    public static String EXTRA_PRODUCT_CHECKOUT_MODEL = "key_data";

    // BirthdayActivity: dataKey, titleKey.
    public static String DATA_KEY = "key_data";

    public static String TITLE_KEY = "key_title";

    // GiftMessageOcassionActivity's result: giftMessageKey.
    public static String KEY_GIFT_MESSAGE = "giftMessage";

    /**
     * giftMessageRequestCode and REQUEST_GIFT_MESSAGE are both 12121, so either name works as the
     * request code and in the result check.
     */
    public static int giftMessageRequestCode = 12121;

    public static int REQUEST_GIFT_MESSAGE = 12121;

    public static int PERMISSION_REQUEST_CODE_B = 1011;

    public static int SESSION_REQUEST_CODE = 10116;

    public static int loginRequestCode = 10116;

    public static String KEY_EMAIL_RESTORED = "key_email_restored";

    // Push and news-feed card keys, as AppboyBroadcastReceiver lists them.
    public static String recentlyViewedKey = "Recently Viewed";

    public static String FEED_HOME_KEY = "Feature Type";

    public static String FEED_TYPE7_KEY = "Occasion Type";

    public static String FEED_TYPE7_ALT_KEY = "Flower Type";

    /**
     * A stored token time of "0" reads as no token.
     */
    public static String defaultTimeStamp = "0";

    /**
     * Longitude for the store locator's directions; lastLatitude holds the latitude.
     */
    public static String lastLongitude = "";

    public static String fontAssetPath = "fonts/robotomedium.ttf";

    /**
     * A final copy of displayMode: 1 when ApiConfig.debugMode is true, otherwise 3.
     */
    public static final int WALLET_ENVIRONMENT = displayMode;
}
