package app.core2;

/**
 * Where the app's services are and how it identifies itself to them.
 *
 * There is one backend setting: the base URL, read once from the Java system property
 * "app.backend.url" (default "http://127.0.0.1:8080/", always ending in "/"). Every host below is
 * that base URL, so each service path sits right under it.
 *
 * Ids, secrets, user names and passwords here are PLACEHOLDERS: the real values belong to the
 * service accounts and are not part of this source.
 */
public class ApiConfig {

    public static final String baseUrl = readBaseUrl();

    private static String readBaseUrl() {
        String url = System.getProperty("app.backend.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** The source id the app's requests and order numbers carry (as CheckoutConstant.sourceId). */
    static final String SOURCE_ID = "W0093";

    /** Order numbers are shown and sent as the source id followed by the number. */
    static final String ORDER_PREFIX = SOURCE_ID;

    /** Set once at start; AppConstants reads it. */
    public static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    // Names of the GraphQL requests; GraphQLRequest picks the response type by them.
    public static final String PAGE_BY_URL_ONE = "pageByUrl1";
    public static final String PAGE_BY_URL_TWO = "pageByUrl2";
    public static final String PAGE_BY_URL_THREE = "pageByUrl3";
    public static final String PAGE_BY_URL_FOUR = "pageByUrl4";
    public static final String PAGE_BY_URL_FIVE = "pageByUrl5";
    public static final String PAGE_BY_URL_SIX = "pageByUrl6";
    public static final String PAGE_BY_URL_SEVEN = "pageByUrl7";
    public static final String PAGE_BY_URL_EIGHT = "pageByUrl8";
    public static final String RADIO_OFFER = "radioOffer";
    public static final String FIND_HOME_PAGE = "findHomePage";
    public static final String PRODUCT_CATEGORY = "productCategory";
    public static final String PRODUCT_CATEGORY_NEW = "productCategoryNew";
    public static final String PRODUCT_CATEGORY_NEW_ALT = "productCategoryNewAlt";
    public static final String PRODUCT_CATEGORY_NEW_ALT2 = "productCategoryNewAlt2";
    public static final String PRODUCT = "product";
    public static final String PRODUCT_DETAIL = "productDetail";
    public static final String PRODUCT_SEARCH = "productSearch";
    public static final String FIND_URL = "findUrl";
    /** The search-redirect lookup is the findURL request. */
    public static final String graphQlEndpoint = FIND_URL;

    /** The CMS identifier of the home page's trending-products block. */
    public static final String trendingIdentifier = "trending";

    public static final String genericErrorMessage = "Something went wrong. Please try again later.";

    // Payment authorization account (Google Pay requests). PLACEHOLDERS.
    public static final String sourceId = SOURCE_ID;
    public static final String username = "PLACEHOLDER_PAYMENT_USERNAME";
    public static final String password = "PLACEHOLDER_PAYMENT_PASSWORD";

    /** The same holder as ApiConfig.Hosts, under the instance name some services use. */
    public static final Hosts hosts = new Hosts();

    public static String getClientId() {
        return "PLACEHOLDER_CLIENT_ID";
    }

    public static String getClientSecret() {
        return "PLACEHOLDER_CLIENT_SECRET";
    }

    public static String getCLIENT_ID() {
        return getClientId();
    }

    public static String getCLIENT_SECRET() {
        return getClientSecret();
    }

    public static String getPrimaryKey() {
        return "PLACEHOLDER_PRIMARY_KEY";
    }

    public static String getSecondaryKey() {
        return "PLACEHOLDER_SECONDARY_KEY";
    }

    /**
     * Query-string suffixes of the product, MMO and payment paths. The local backend serves the
     * plain paths, so none is added.
     */
    public static String getUrlSuffix(boolean mmo) {
        return "";
    }

    public static String getActionSuffix(boolean passport) {
        return "";
    }

    public static String getApiVersion(boolean versioned) {
        return "";
    }

    public static class Auth {
        /** Body value of the guest-token request. PLACEHOLDER. */
        public static final String tokenRequestValue = "PLACEHOLDER_GUEST_TOKEN_REQUEST";
    }

    public static class BuildConfig {
        public static final String host = baseUrl;
        public static final String productHost = baseUrl;
        public static final String graphQlHost = baseUrl;
        public static final String deliveryCalendarHost = baseUrl;
        public static final String sourceId = SOURCE_ID;
    }

    public static class Companion {
        public static final String orderPrefix = ORDER_PREFIX;
    }

    public static class Config {
        /** Removed from order numbers before they go into MMO paths and bodies. */
        public static final String orderNoSeparator = "-";
        /** Guid of the guest account. PLACEHOLDER. */
        public static final String guestGuid = "PLACEHOLDER_GUEST_GUID";
        public static final String oauthHost = baseUrl;
        public static final String baseHost = baseUrl;
    }

    public static class Constants {
        public static final String sourceId = SOURCE_ID;
    }

    public static class Defaults {
        public static final String orderPrefix = ORDER_PREFIX;
    }

    public static class Endpoints {
        public static final String apiHost = baseUrl;
        public static final String orderNumberPrefix = ORDER_PREFIX;
    }

    public static class Environment {
        public static final String baseHost = baseUrl;
        public static final String esbHost = baseUrl;
        public static final String paypalHost = baseUrl;
        public static final String paypalSourceId = SOURCE_ID;
        /** PayPal returns to these pages; the web view watches for them. */
        public static final String successUrl = baseUrl + "paypal/success";
        public static final String failureUrl = baseUrl + "paypal/failure";
        public static final String cancelUrl = baseUrl + "paypal/cancel";
        public static final String reviewUrl = baseUrl + "paypal/review";
        public static final String PAYPAL_SUCCESS_URL = successUrl;
        public static final String PAYPAL_FAILURE_URL = failureUrl;
        public static final String PAYPAL_CANCEL_URL = cancelUrl;
        /** The services are called (not simulated locally). */
        public static final boolean SERVICES_ENABLED = true;
        public static final boolean useOAuthTokenUrl = true;
        public static final boolean isProduction = false;
    }

    public static class Flags {
        public static final boolean debug = false;
        public static final boolean isLive = true;
        public static final boolean trackingDisabled = false;
        public static final boolean giftCardRedemption = true;
    }

    public static class Hosts {
        public static final String productHost = baseUrl;
        public static final String paymentHost = baseUrl;
        public static final String saltaHost = baseUrl;
        public static final String graphQlHost = baseUrl;
        public static final String graphqlHost = baseUrl;
        public static final String userUpdateHost = baseUrl;
        public static final String shippingChargeHost = baseUrl;
        public static final String passwordUpdateHost = baseUrl;
        public static final String checkoutHost = baseUrl;
        public static final String addressBookHost = baseUrl;
        public static final String serviceHost = baseUrl;
    }

    public static class Keys {
        public static final String prefix = ORDER_PREFIX;
    }

    public static class Payment {
        public static final String PROD_SOURCE_ID = SOURCE_ID;
        /** Card tokenization account. PLACEHOLDERS. */
        public static final String userName = "PLACEHOLDER_TOKEN_USERNAME";
        public static final String password = "PLACEHOLDER_TOKEN_PASSWORD";
    }

    public static class Settings {
        public static final String hostCms = baseUrl;
        public static final String hostMain = baseUrl;
        public static final String hostSecondary = baseUrl;
        public static final String hostGraphQl = baseUrl;
        public static final String sourceId = SOURCE_ID;
        /** CMS path of the gift-message occasions. */
        public static final String occasionPath = "api/get/giftMessageOccasions";
    }

    public static class Urls {
        public static final String cmsBaseUrl = baseUrl;
        public static final String successUrl = Environment.successUrl;
        public static final String failUrl = Environment.failureUrl;
        public static final String cancelUrl = Environment.cancelUrl;
    }
}
