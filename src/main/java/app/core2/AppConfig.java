package app.core2;

/**
 * How the app names itself to its services. Ids, secrets and keys are PLACEHOLDERS: the real
 * values belong to the service accounts and are not part of this source.
 */
public class AppConfig {

    /** Brand and environment named in the GraphQL queries. */
    public static final String storeName = "berries";
    public static final String environment = "development";

    /** Client id and secret headers of the Salta/ESB services. */
    public static final String NEW_ID = "PLACEHOLDER_CLIENT_ID";
    public static final String NEW_SECRET = "PLACEHOLDER_CLIENT_SECRET";

    /** Client id and secret of the order lookups. */
    public static final String partnerId = "PLACEHOLDER_PARTNER_ID";
    public static final String partnerSecret = "PLACEHOLDER_PARTNER_SECRET";

    /** Client id and secret of the order-modification services. */
    public static final String appId = "PLACEHOLDER_MMO_CLIENT_ID";
    public static final String serviceToken = "PLACEHOLDER_MMO_CLIENT_SECRET";

    /** Places autocomplete key. */
    public static final String googleApiKey = "PLACEHOLDER_GOOGLE_API_KEY";
}
