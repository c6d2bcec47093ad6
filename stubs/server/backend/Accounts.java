/*
 * Answers the account routes it registers with BackendServer.route, keeping users, address books,
 * wallets, refresh tokens and reminders in static maps, most of them read and changed under the
 * Accounts.class lock. The seeded users, addresses and cards come from load on first use, and one
 * counter, IDS, numbers new contacts, address entries, addresses, cards, guest subjects and
 * reminders alike.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.list;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * Account side of the stand-in: sign-in and guest tokens (JWTs signed here; a token from elsewhere
 * must still be a well-formed, unexpired JWT), users from data/accounts.json with password change,
 * passport flag and metadata updates, the address book and wallet per contact, loyalty details,
 * rewards and offers per e-mail, and gift reminders. All changes live in memory for the run.
 */
final class Accounts {

    private static final String ISSUER = "backend-stand-in";
    private static final byte[] SECRET = Cms.randomHex(32).getBytes(StandardCharsets.US_ASCII);
    private static final AtomicLong IDS = new AtomicLong(910000);

    private static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    /** Contact id to its address-book entries (each with an "Addresses" list). */
    private static final Map<String, List<Map<String, Object>>> ADDRESS_BOOK = new LinkedHashMap<>();
    /** Party (contact) id to its wallet cards. */
    private static final Map<String, List<Map<String, Object>>> WALLETS = new LinkedHashMap<>();
    /** Refresh token to user id, for the refresh grant. */
    private static final Map<String, String> REFRESH_TOKENS = new java.util.concurrent.ConcurrentHashMap<>();
    /** Refresh token to the claims namespace asked for at sign-in, so refreshed id tokens keep it. */
    private static final Map<String, String> REFRESH_NAMESPACES = new java.util.concurrent.ConcurrentHashMap<>();
    /** E-mail (lower case) to its reminders. */
    private static final Map<String, List<Map<String, Object>>> REMINDERS = new LinkedHashMap<>();

    private Accounts() {
    }

    static void register() {
        BackendServer.route("POST", "oauth/token", Accounts::signIn);
        BackendServer.route("POST", "dbconnections/signup", Accounts::signUp);
        BackendServer.route("GET", "userinfo", r -> {
            Map<String, Object> claims = requireBearer(r);
            Map<String, Object> u = user(str(claims, "sub"));
            if (u == null) {
                throw BackendServer.fail(404, "No user behind this token.");
            }
            return obj("sub", str(u, "user_id"), "email", str(u, "email"), "given_name", str(u, "given_name"),
                    "family_name", str(u, "family_name"), "name", str(u, "given_name") + " " + str(u, "family_name"));
        });
        BackendServer.route("POST", "session/guesttoken", Accounts::guestToken);
        BackendServer.route("POST", "api/session/guesttoken", Accounts::guestToken);
        BackendServer.route("GET", "addressbook/contacts/{contact}/entries", Accounts::listAddresses);
        BackendServer.route("POST", "addressbook/contacts/{contact}/entryandaddress", Accounts::addAddress);
        BackendServer.route("PUT", "addressbook/contacts/{contact}/entries/{entry}/address", Accounts::updateAddress);
        BackendServer.route("DELETE", "addressbook/contacts/{contact}/entries/{entry}/addresses/{address}", Accounts::deleteAddress);
        BackendServer.route("GET", "addressbook/composite/billingwallet/{party}", Accounts::billingWallet);
        BackendServer.route("GET", "wallets/{party}/cards/sourceID/{source}", Accounts::listCards);
        BackendServer.route("POST", "wallets/{party}/cards", Accounts::addCard);
        BackendServer.route("PUT", "wallets/{party}/cards/{wallet}", Accounts::updateCard);
        BackendServer.route("DELETE", "wallets/{party}/cards/{wallet}", Accounts::deleteCard);
        BackendServer.route("PATCH", "profile/auth0/{user}", Accounts::changePassword);
        BackendServer.route("POST", "account/app/updatePassword", Accounts::changePassword);
        BackendServer.route("PATCH", "auth0passportupdateservice/updateAuth0/{user}", Accounts::updatePassport);
        BackendServer.route("PATCH", "api/v2/users/{user}", Accounts::updateUserMetadata);
        BackendServer.route("GET", "customer/details", r -> customerDetails(customerByEmail(r.q("email"))));
        BackendServer.route("GET", "loyalty/points", r -> customerDetails(customerById(r.q("customerId"))));
        BackendServer.route("GET", "loyalty/rewards", r -> obj("success", true, "data", Json.copy(items(customerByEmail(r.q("email")), "rewards"))));
        BackendServer.route("GET", "loyalty/offers", r -> obj("success", true, "data", Json.copy(items(customerByEmail(r.q("email")), "offers"))));
        BackendServer.route("GET", "getReminders", Accounts::listReminders);
        BackendServer.route("POST", "reminderCreate", Accounts::createReminders);
        BackendServer.route("GET", "reminderDelete", Accounts::deleteReminder);
    }

    // ---------------------------------------------------------------------------------------
    // Users and tokens

    /** Loads the users and their seeded addresses and cards once per run. */
    @SuppressWarnings("unchecked")
    private static synchronized void load() {
        if (!USERS.isEmpty()) {
            return;
        }
        for (Object o : items(Data.object("accounts.json"), "users")) {
            Map<String, Object> user = Json.copy((Map<String, Object>) o);
            USERS.put(str(user, "user_id"), user);
            String contact = str(user, "contact_id");
            for (Object a : items(user, "addresses")) {
                Map<String, Object> address = Json.map(a, "address");
                storeEntry(contact, (Map<String, Object>) a, address, null);
            }
            for (Object c : items(user, "cards")) {
                String number = str(c, "cardNumber");
                Map<String, Object> card = newCard(str(c, "cardHolderName"), Payments.tokenise(number), number.substring(number.length() - 4),
                        str(c, "cardType"), str(c, "expiryDate"));
                card.put("subsIndicator", Boolean.TRUE.equals(get(c, "default")) ? "1" : "0");
                WALLETS.computeIfAbsent(contact, k -> new ArrayList<>()).add(card);
            }
        }
    }

    /** Ids arrive URL-encoded once or twice ("auth0%257C..."); compare them decoded. */
    static String decodeId(String id) {
        String current = id;
        for (int i = 0; i < 3; i++) {
            String next = BackendServer.decode(current.replace("+", "%2B"));
            if (next.equals(current)) {
                break;
            }
            current = next;
        }
        return current;
    }

    static Map<String, Object> user(String userId) {
        load();
        synchronized (Accounts.class) {
            return USERS.get(decodeId(userId));
        }
    }

    static Map<String, Object> customerByEmail(String email) {
        load();
        synchronized (Accounts.class) {
            for (Map<String, Object> u : USERS.values()) {
                if (!email.isEmpty() && email.equalsIgnoreCase(str(u, "email"))) {
                    return u;
                }
            }
        }
        throw BackendServer.fail(404, "No customer with e-mail " + email);
    }

    private static Map<String, Object> customerById(String id) {
        load();
        synchronized (Accounts.class) {
            for (Map<String, Object> u : USERS.values()) {
                if (!id.isEmpty() && (id.equalsIgnoreCase(str(u, "customer_id")) || id.equalsIgnoreCase(str(u, "contact_id"))
                        || id.equalsIgnoreCase(str(u, "email")))) {
                    return u;
                }
            }
        }
        throw BackendServer.fail(404, "No customer " + id);
    }

    private static Object customerDetails(Map<String, Object> u) {
        Map<String, Object> detail = Json.copy(Json.map(u, "loyalty"));
        detail.put("email", str(u, "email"));
        detail.put("external_customer_id", str(u, "customer_id"));
        detail.put("updated_at", str(detail, "last_activity"));
        detail.put("subscription_type", "email");
        detail.put("unsubscribed", "false");
        detail.put("sub_channel", "app");
        detail.put("sub_channel_detail", "android");
        detail.put("last_reward_event_id", items(u, "rewards").isEmpty() ? "" : str(items(u, "rewards").get(0), "event_id"));
        return obj("success", true, "data", detail);
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return base64Url(mac.doFinal(data.getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An HS256 JWT signed by this server. */
    static String issueJwt(Map<String, Object> claims) {
        String head = base64Url(Json.write(obj("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
        String body = base64Url(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + sign(head + "." + body);
    }

    /**
     * The claims of the request's bearer token. Missing, malformed or expired tokens are a 401, as
     * is a token claiming this server as issuer with a wrong signature.
     */
    static Map<String, Object> requireBearer(BackendServer.Request r) {
        String header = r.header("Authorization");
        if (!header.toLowerCase(Locale.ROOT).startsWith("bearer ") || header.substring(7).trim().isEmpty()
                || header.substring(7).trim().equals("null")) {
            throw BackendServer.fail(401, "Authorization bearer token is missing.");
        }
        String token = header.substring(7).trim();
        String[] parts = token.split("\\.");
        Map<String, Object> claims;
        try {
            if (parts.length != 3) {
                throw new IllegalArgumentException("not a JWT");
            }
            claims = Json.parseObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw BackendServer.fail(401, "Authorization token is malformed.");
        }
        if (ISSUER.equals(str(claims, "iss")) && !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            throw BackendServer.fail(401, "Authorization token signature is invalid.");
        }
        if (get(claims, "exp") != null && Catalog.number(get(claims, "exp")) < System.currentTimeMillis() / 1000.0) {
            throw BackendServer.fail(401, "Authorization token has expired.");
        }
        return claims;
    }

    /**
     * Guest tokens reach no registered user's contact (only the guest party the app checks out
     * under); a token whose claims name a contact reaches only that contact.
     */
    private static void requireContact(Map<String, Object> claims, String contact) {
        if (ISSUER.equals(str(claims, "iss")) && "guest".equals(str(claims, "scope"))) {
            load();
            synchronized (Accounts.class) {
                for (Map<String, Object> u : USERS.values()) {
                    if (contact.equals(str(u, "contact_id"))) {
                        throw BackendServer.fail(403, "A guest token cannot reach account data; please sign in.");
                    }
                }
            }
            return;
        }
        for (Map.Entry<String, Object> claim : claims.entrySet()) {
            if (claim.getKey().toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "").endsWith("contactid") && !String.valueOf(claim.getValue()).isEmpty()
                    && !String.valueOf(claim.getValue()).equals(contact)) {
                throw BackendServer.fail(403, "This token may not reach contact " + contact + ".");
            }
        }
    }

    /** Sign-in service token endpoint: password grant (e-mail and password) and refresh grant. */
    private static Object signIn(BackendServer.Request r) {
        Map<String, String> form = r.header("Content-Type").contains("json") ? new LinkedHashMap<>() : r.form();
        if (form.isEmpty() && Json.asMap(r.json()) != null) {
            for (Map.Entry<String, Object> e : Json.asMap(r.json()).entrySet()) {
                form.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // Neither client_id nor, for the password-realm grant, realm is read here; the Auth0 token
        // endpoint requires a client_id on each request and a realm for that grant.
        String grant = form.getOrDefault("grant_type", "");
        Map<String, Object> u;
        if (grant.equals("refresh_token")) {
            String userId = REFRESH_TOKENS.get(form.getOrDefault("refresh_token", ""));
            u = userId == null ? null : user(userId);
            if (u == null) {
                throw new BackendServer.HttpError(403, obj("error", "invalid_grant", "error_description", "Unknown or revoked refresh token."));
            }
        } else if (grant.equals("password") || grant.endsWith("password-realm")) {
            u = null;
            try {
                u = customerByEmail(form.getOrDefault("username", ""));
            } catch (BackendServer.HttpError e) {
                // reported below like a wrong password
            }
            synchronized (Accounts.class) {
                if (u == null || !str(u, "password").equals(form.getOrDefault("password", ""))) {
                    throw new BackendServer.HttpError(403, obj("error", "invalid_grant", "error_description", "Wrong email or password."));
                }
            }
        } else {
            throw new BackendServer.HttpError(400, obj("error", "unsupported_grant_type", "error_description", "Unsupported grant type " + grant));
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = obj("iss", ISSUER, "sub", str(u, "user_id"), "aud", "shop-api", "iat", now, "exp", now + 3600,
                "email", str(u, "email"), "given_name", str(u, "given_name"), "family_name", str(u, "family_name"),
                "contact_id", str(u, "contact_id"), "system_id", str(u, "system_id"), "scope", "openid profile email offline_access");
        // A password grant always gets a refresh token here, where Auth0 issues one only when
        // offline_access is asked for; a refresh grant gets back the same token it sent, where
        // Auth0 returns none unless rotation is on, and then a new one.
        String refresh = grant.equals("refresh_token") ? form.get("refresh_token") : "rt_" + Cms.randomHex(24);
        REFRESH_TOKENS.put(refresh, str(u, "user_id"));
        // The tenant's custom id-token claims, under the namespace the client asks for (kept for refreshes).
        String namespace = grant.equals("refresh_token") ? REFRESH_NAMESPACES.getOrDefault(refresh, "")
                : form.getOrDefault("claims_namespace", "");
        if (namespace.equals("null")) {
            namespace = "";
        }
        REFRESH_NAMESPACES.put(refresh, namespace);
        Map<String, Object> idClaims = new LinkedHashMap<>(claims);
        if (!namespace.isEmpty()) {
            synchronized (Accounts.class) {
                idClaims.put(namespace + "firstName", str(u, "given_name"));
                idClaims.put(namespace + "lastName", str(u, "family_name"));
                idClaims.put(namespace + "contactId", str(u, "contact_id"));
                idClaims.put(namespace + "systemID", str(u, "system_id"));
                for (String key : new String[]{"XAtt3", "XAtt4", "XAtt5"}) {
                    idClaims.put(namespace + key, str(u, "app_metadata." + key));
                }
            }
        }
        return obj("access_token", issueJwt(claims), "id_token", issueJwt(idClaims), "refresh_token", refresh,
                "token_type", "Bearer", "expires_in", 3600, "scope", str(claims, "scope"));
    }

    /** Sign-in service sign-up: a new user with e-mail, password (8+ characters, a letter and a digit) and names. */
    private static Object signUp(BackendServer.Request r) {
        Object body = r.json();
        String email = str(body, "email").trim().toLowerCase(Locale.ROOT);
        String password = str(body, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendServer.HttpError(400, obj("code", "invalid_signup", "description", "The e-mail is not valid."));
        }
        if (password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw new BackendServer.HttpError(400, obj("code", "invalid_password",
                    "description", "The password needs at least 8 characters with letters and digits."));
        }
        Map<String, Object> meta = Json.map(body, "user_metadata");
        load();
        synchronized (Accounts.class) {
            for (Map<String, Object> u : USERS.values()) {
                if (email.equalsIgnoreCase(str(u, "email"))) {
                    throw new BackendServer.HttpError(400, obj("code", "user_exists", "description", "The user already exists."));
                }
            }
            long id = IDS.incrementAndGet();
            Map<String, Object> u = obj("user_id", "auth0|" + Cms.randomHex(12), "email", email, "password", password,
                    "given_name", str(meta, "given_name"), "family_name", str(meta, "family_name"),
                    "contact_id", String.valueOf(id), "system_id", "SYS" + id, "customer_id", "CUST" + id,
                    "app_metadata", obj("passportFlag", "N"),
                    "user_metadata", obj("firstName", str(meta, "given_name"), "lastName", str(meta, "family_name")),
                    "loyalty", obj("name", (str(meta, "given_name") + " " + str(meta, "family_name")).trim(), "status", "active",
                            "balance", "0", "lifetime_balance", "0", "top_tier_name", "Member", "top_tier_expiration_date", "",
                            "created_at", java.time.Instant.now().toString(), "enrolled_at", java.time.Instant.now().toString(),
                            "last_activity", java.time.Instant.now().toString(), "last_reward_date", "", "image_url", ""),
                    "rewards", list(), "offers", list());
            USERS.put(str(u, "user_id"), u);
            return obj("_id", str(u, "user_id"), "email", email, "email_verified", false);
        }
    }

    private static Object guestToken(BackendServer.Request r) {
        Object body = r.raw.length == 0 ? null : r.json();
        if (!(body instanceof Map) || ((Map<?, ?>) body).isEmpty()) {
            throw BackendServer.fail(400, "A guest token request body is required.");
        }
        long now = System.currentTimeMillis() / 1000;
        String token = issueJwt(obj("iss", ISSUER, "sub", "guest|" + IDS.incrementAndGet(), "aud", "shop-api", "iat", now,
                "exp", now + 3600, "scope", "guest", "gty", "client-credentials"));
        return obj("accessToken", token, "access_token", token, "expiresIn", 3600, "expires_in", 3600, "tokenType", "Bearer", "token_type", "Bearer");
    }

    /** The user profile as the sign-in service returns it. */
    private static Map<String, Object> profile(Map<String, Object> u) {
        return obj("user_id", str(u, "user_id"), "email", str(u, "email"), "email_verified", true,
                "given_name", str(u, "given_name"), "family_name", str(u, "family_name"),
                "name", str(u, "given_name") + " " + str(u, "family_name"),
                "app_metadata", get(u, "app_metadata"), "user_metadata", get(u, "user_metadata"));
    }

    /** The user named in the path, reachable only with a signed-in token for that user (or one without a user id). */
    private static Map<String, Object> requireUser(BackendServer.Request r) {
        Map<String, Object> claims = requireBearer(r);
        if (ISSUER.equals(str(claims, "iss")) && "guest".equals(str(claims, "scope"))) {
            throw BackendServer.fail(403, "A guest token cannot reach account data; please sign in.");
        }
        String sub = str(claims, "sub");
        if (sub.contains("|") && !sub.equals(decodeId(r.var("user")))) {
            throw BackendServer.fail(403, "This token may not change user " + decodeId(r.var("user")) + ".");
        }
        Map<String, Object> u = user(r.var("user"));
        if (u == null) {
            throw BackendServer.fail(404, "No user " + decodeId(r.var("user")));
        }
        return u;
    }

    /** Checks the old password, then sets the new one (8+ characters with a letter and a digit). */
    private static Object changePassword(BackendServer.Request r) {
        Object body = r.json();
        String email = str(body, "email").isEmpty() ? str(body, "logonId") : str(body, "email");
        Map<String, Object> u;
        if (r.var("user").isEmpty()) {
            requireBearer(r);
            u = customerByEmail(email);
        } else {
            u = requireUser(r);
        }
        synchronized (Accounts.class) {
            if (!email.isEmpty() && !email.equalsIgnoreCase(str(u, "email"))) {
                throw BackendServer.fail(403, "The e-mail does not belong to this account.");
            }
            if (!str(u, "password").equals(str(body, "oldPassword"))) {
                throw new BackendServer.HttpError(403, obj("status", "failure", "success", false,
                        "data", obj("code", "403", "message", "The current password is incorrect.")));
            }
            String password = str(body, "password");
            if (password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
                throw BackendServer.fail(400, "The new password needs at least 8 characters with letters and digits.");
            }
            if (password.equals(str(body, "oldPassword"))) {
                throw BackendServer.fail(400, "The new password must differ from the current one.");
            }
            u.put("password", password);
        }
        return obj("status", "success", "message", "Password updated");
    }

    /** Reads the membership update even though the app writes some keys malformed ("XAtt4: : "). */
    @SuppressWarnings("unchecked")
    private static Object updatePassport(BackendServer.Request r) {
        Map<String, Object> u = requireUser(r);
        Map<String, Object> update = new LinkedHashMap<>();
        try {
            Object meta = Json.at(Json.parse(r.body()), "app_metadata");
            if (meta instanceof Map) {
                update.putAll((Map<String, Object>) meta);
            }
        } catch (IllegalArgumentException e) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("\"(XAtt\\d+|sourceId|passportFlag)\"?\\s*:\\s*(?::\\s*)?\"([^\"]*)\"").matcher(r.body());
            while (m.find()) {
                update.put(m.group(1), m.group(2));
            }
        }
        if (update.isEmpty()) {
            throw BackendServer.fail(400, "app_metadata is required");
        }
        String flag = str(update, "passportFlag");
        if (!flag.isEmpty() && !flag.matches("[NRY]")) {
            throw BackendServer.fail(400, "passportFlag must be N, R or Y");
        }
        synchronized (Accounts.class) {
            ((Map<String, Object>) u.get("app_metadata")).putAll(update);
            return profile(u);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object updateUserMetadata(BackendServer.Request r) {
        Map<String, Object> u = requireUser(r);
        Map<String, Object> meta = Json.map(r.json(), "user_metadata");
        if (meta == null) {
            throw BackendServer.fail(400, "user_metadata is required");
        }
        synchronized (Accounts.class) {
            ((Map<String, Object>) u.get("user_metadata")).putAll(meta);
            // The names arrive as firstName/lastName or as the standard given_name/family_name.
            String first = str(meta, "given_name").isEmpty() ? str(meta, "firstName") : str(meta, "given_name");
            String last = str(meta, "family_name").isEmpty() ? str(meta, "lastName") : str(meta, "family_name");
            // Copying the names into the root given_name and family_name happens only in this
            // stub; Auth0 leaves those attributes as they were when a PATCH changes only
            // user_metadata.
            if (!first.isEmpty()) {
                u.put("given_name", first);
            }
            if (!last.isEmpty()) {
                u.put("family_name", last);
            }
            return profile(u);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Address book

    private static Map<String, Object> addressError(int status, String message) {
        return obj("StatusCode", status, "ServiceTime", "1", "ErrorObject", obj("ErrorMessage", message), "Result", null);
    }

    /** Entry and address from a request, whatever the capitalisation of the keys. */
    private static List<Map<String, Object>> entryAndAddress(BackendServer.Request r) {
        Object body = r.json();
        Map<String, Object> entry = Json.map(body, "addressEntry");
        Map<String, Object> address = Json.map(body, "address");
        String missing = "";
        for (String key : new String[]{"FirstName", "LastName"}) {
            if (str(entry, key).isEmpty()) {
                missing = key;
            }
        }
        for (String key : new String[]{"AddressLineOne", "City", "StateProvince", "PostalCode", "Country"}) {
            if (str(address, key).isEmpty()) {
                missing = key;
            }
        }
        if (!missing.isEmpty()) {
            throw new BackendServer.HttpError(400, addressError(400, missing + " is required."));
        }
        String country = str(address, "Country");
        if (Pricing.domestic(country) && Catalog.zip(str(address, "PostalCode")) == null
                && !str(address, "PostalCode").matches("\\d{5}(-\\d{4})?|[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d")) {
            throw new BackendServer.HttpError(400, addressError(400, "PostalCode " + str(address, "PostalCode") + " is not valid."));
        }
        List<Map<String, Object>> pair = new ArrayList<>();
        pair.add(entry);
        pair.add(address);
        return pair;
    }

    private static Map<String, Object> storeEntry(String contact, Map<String, Object> entryIn, Map<String, Object> addressIn, Map<String, Object> existing) {
        String now = java.time.Instant.now().toString();
        Map<String, Object> entry = existing != null ? existing : obj("AddressBookEntryId", IDS.incrementAndGet(), "ContactId", Long.parseLong(contact));
        entry.put("FirstName", str(entryIn, "FirstName"));
        entry.put("LastName", str(entryIn, "LastName"));
        entry.put("PhoneNumber", str(entryIn, "PhoneNumber"));
        entry.put("EmployerName", str(entryIn, "EmployerName"));
        entry.put("NickName", str(entryIn, "Nickname").isEmpty() ? str(entryIn, "NickName") : str(entryIn, "Nickname"));
        entry.put("Relationship", str(entryIn, "Relationship"));
        entry.put("LastUpdateDate", now);
        @SuppressWarnings("unchecked")
        List<Object> addresses = (List<Object>) entry.computeIfAbsent("Addresses", k -> new ArrayList<>());
        Map<String, Object> address = addresses.isEmpty() ? obj("AddressId", IDS.incrementAndGet()) : Json.asMap(addresses.get(0));
        address.put("AddressBookEntryId", entry.get("AddressBookEntryId"));
        address.put("ContactId", entry.get("ContactId"));
        for (String key : new String[]{"AddressLineOne", "AddressLineTwo", "AddressType", "City", "StateProvince", "PostalCode", "Country"}) {
            address.put(key, str(addressIn, key));
        }
        address.put("IsBillingAddress", Boolean.TRUE.equals(get(addressIn, "IsBillingAddress")) || "true".equalsIgnoreCase(str(addressIn, "IsBillingAddress")));
        address.put("IsPartialMatch", false);
        address.put("IsUnknownAddress", Catalog.zip(str(addressIn, "PostalCode")) == null);
        address.put("LatitudeDegrees", 0);
        address.put("LongitudeDegrees", 0);
        if (addresses.isEmpty()) {
            addresses.add(address);
        }
        entry.put("NumberOfAddresses", addresses.size());
        if (existing == null) {
            List<Map<String, Object>> book = ADDRESS_BOOK.computeIfAbsent(contact, k -> new ArrayList<>());
            if (Boolean.TRUE.equals(address.get("IsBillingAddress"))) {
                book.removeIf(Accounts::isBilling);
            }
            book.add(entry);
        }
        return entry;
    }

    static boolean isBilling(Map<String, Object> entry) {
        for (Object a : items(entry, "Addresses")) {
            if (Boolean.TRUE.equals(get(a, "IsBillingAddress"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> book(String contact) {
        load();
        return ADDRESS_BOOK.computeIfAbsent(contact, k -> new ArrayList<>());
    }

    private static Map<String, Object> entryResult(int status, Map<String, Object> entry) {
        Map<String, Object> summary = Json.copy(entry);
        Object address = items(summary, "Addresses").isEmpty() ? null : items(summary, "Addresses").get(0);
        summary.remove("Addresses");
        summary.put("Nickname", summary.get("NickName"));
        return obj("StatusCode", status, "ServiceTime", "3", "ErrorObject", null, "Result", obj("addressEntry", summary, "address", address));
    }

    private static String contactOf(BackendServer.Request r, String var) {
        Map<String, Object> claims = requireBearer(r);
        String contact = decodeId(r.var(var));
        if (!contact.matches("\\d+")) {
            load();
            synchronized (Accounts.class) {
                for (Map<String, Object> u : USERS.values()) {
                    if (contact.equalsIgnoreCase(str(u, "system_id")) || contact.equalsIgnoreCase(str(u, "customer_id"))) {
                        contact = str(u, "contact_id");
                    }
                }
            }
        }
        if (!contact.matches("\\d+")) {
            throw new BackendServer.HttpError(400, addressError(400, "Contact id " + contact + " is not valid."));
        }
        requireContact(claims, contact);
        return contact;
    }

    private static Object listAddresses(BackendServer.Request r) {
        String contact = contactOf(r, "contact");
        List<Object> entries = new ArrayList<>();
        synchronized (Accounts.class) {
            for (Map<String, Object> e : book(contact)) {
                if (!isBilling(e)) {
                    entries.add(Json.copy(e));
                }
            }
        }
        return obj("StatusCode", 200, "ServiceTime", "2", "ErrorObject", null, "Result", obj("AddressBookEntries", entries));
    }

    private static Object addAddress(BackendServer.Request r) {
        String contact = contactOf(r, "contact");
        List<Map<String, Object>> pair = entryAndAddress(r);
        synchronized (Accounts.class) {
            book(contact);
            return BackendServer.json(201, entryResult(201, storeEntry(contact, pair.get(0), pair.get(1), null)));
        }
    }

    private static Map<String, Object> findEntry(String contact, String entryId) {
        for (Map<String, Object> e : book(contact)) {
            if (str(e, "AddressBookEntryId").equals(entryId)) {
                return e;
            }
        }
        throw new BackendServer.HttpError(404, addressError(404, "Address book entry " + entryId + " was not found."));
    }

    private static Object updateAddress(BackendServer.Request r) {
        String contact = contactOf(r, "contact");
        List<Map<String, Object>> pair = entryAndAddress(r);
        synchronized (Accounts.class) {
            Map<String, Object> entry = findEntry(contact, r.var("entry"));
            return entryResult(200, storeEntry(contact, pair.get(0), pair.get(1), entry));
        }
    }

    private static Object deleteAddress(BackendServer.Request r) {
        String contact = contactOf(r, "contact");
        synchronized (Accounts.class) {
            Map<String, Object> entry = findEntry(contact, r.var("entry"));
            List<Object> addresses = items(entry, "Addresses");
            boolean removed = addresses.removeIf(a -> str(a, "AddressId").equals(r.var("address")));
            if (!removed) {
                throw new BackendServer.HttpError(404, addressError(404, "Address " + r.var("address") + " was not found."));
            }
            entry.put("NumberOfAddresses", addresses.size());
            if (addresses.isEmpty()) {
                book(contact).remove(entry);
            }
        }
        // 200 with a body: the app's delete call expects one (an empty 204 has none to read).
        return obj("StatusCode", 200, "ServiceTime", "1", "ErrorObject", null, "Result", null);
    }

    private static Object billingWallet(BackendServer.Request r) {
        String contact = contactOf(r, "party");
        List<Object> billing = new ArrayList<>();
        synchronized (Accounts.class) {
            for (Map<String, Object> e : book(contact)) {
                if (isBilling(e)) {
                    billing.add(Json.copy(e));
                }
            }
            return obj("StatusCode", 200, "ServiceTime", 4, "Version", "1.0", "user_agent", ISSUER, "ErrorObject", null,
                    "Result", obj("billingAddress", obj("billingAddresses", billing), "walletResponse", obj("wallet", Json.copy(cards(contact)))));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Wallet

    private static List<Map<String, Object>> cards(String party) {
        load();
        return WALLETS.computeIfAbsent(party, k -> new ArrayList<>());
    }

    private static Map<String, Object> newCard(String holder, String token, String lastFour, String type, String expiry) {
        return obj("walletId", String.valueOf(IDS.incrementAndGet()), "cardNumber", token, "cardHolderName", holder,
                "cardType", type, "cardTypeCode", type, "payType", "CC", "lastFourDigits", lastFour, "expiryDate", expiry,
                "status", "A", "subsIndicator", "0", "cvv", "", "cryptogram", "");
    }

    private static Map<String, Object> walletView(Map<String, Object> card) {
        return obj("walletId", card.get("walletId"), "cardType", card.get("cardType"), "payType", card.get("payType"),
                "cardHolderName", card.get("cardHolderName"), "cardNumber", card.get("cardNumber"),
                "lastFourDigits", Long.parseLong(str(card, "lastFourDigits")), "expiryDate", card.get("expiryDate"), "status", card.get("status"),
                "subsIndicator", Integer.parseInt(str(card, "subsIndicator")), "tokenFlag", 1, "identifier", card.get("walletId"),
                "transactionId", "", "hideFlag", 0);
    }

    private static Object listCards(BackendServer.Request r) {
        String party = contactOf(r, "party");
        if (r.var("source").isEmpty()) {
            throw BackendServer.fail(400, "sourceID is required");
        }
        synchronized (Accounts.class) {
            return obj("user_agent", ISSUER, "version", "1.0", "statusCode", 200, "serviceTime", 3,
                    "result", obj("wallet", Json.copy(cards(party))));
        }
    }

    /** Saves a card: the number (or its protect token) must be valid and unexpired, and new to the wallet. */
    private static Object addCard(BackendServer.Request r) {
        String party = contactOf(r, "party");
        Object wallet = Json.at(r.json(), "wallet");
        String number = Payments.cardNumber(str(wallet, "cardNumber"));
        java.time.LocalDate expiry = Payments.expiry(str(wallet, "expiryDate"));
        if (!Payments.luhn(number)) {
            throw BackendServer.fail(400, "The card number is not valid.");
        }
        if (expiry == null || expiry.isBefore(Pricing.today())) {
            throw BackendServer.fail(400, "The card has expired.");
        }
        if (str(wallet, "cardHolderName").isEmpty()) {
            throw BackendServer.fail(400, "cardHolderName is required.");
        }
        String token = Payments.tokenise(number);
        synchronized (Accounts.class) {
            List<Map<String, Object>> cards = cards(party);
            for (Map<String, Object> c : cards) {
                if (token.equals(c.get("cardNumber"))) {
                    throw BackendServer.fail(409, "This card is already in the wallet.");
                }
            }
            String type = str(wallet, "cardType").isEmpty() ? Payments.brandOf(number) : str(wallet, "cardType");
            Map<String, Object> card = newCard(str(wallet, "cardHolderName"), token, number.substring(number.length() - 4), type, str(wallet, "expiryDate"));
            card.put("subsIndicator", cards.isEmpty() || "1".equals(str(wallet, "subsIndicator")) ? "1" : "0");
            if ("1".equals(card.get("subsIndicator"))) {
                cards.forEach(c -> c.put("subsIndicator", "0"));
            }
            cards.add(card);
            return BackendServer.json(201, obj("user_agent", ISSUER, "version", "1.0", "statusCode", 201, "serviceTime", 5,
                    "result", obj("wallet", walletView(card))));
        }
    }

    private static Map<String, Object> findCard(String party, String walletId) {
        for (Map<String, Object> c : cards(party)) {
            if (walletId.equals(c.get("walletId"))) {
                return c;
            }
        }
        throw BackendServer.fail(404, "Card " + walletId + " was not found.");
    }

    /** Sets (subsIndicator 1) or clears (0) the default card; one default at most. */
    private static Object updateCard(BackendServer.Request r) {
        String party = contactOf(r, "party");
        Object wallet = Json.at(r.json(), "wallet");
        String flag = str(wallet, "subsIndicator");
        if (!flag.equals("0") && !flag.equals("1")) {
            throw BackendServer.fail(400, "subsIndicator must be 0 or 1");
        }
        synchronized (Accounts.class) {
            Map<String, Object> card = findCard(party, r.var("wallet"));
            if (flag.equals("1")) {
                cards(party).forEach(c -> c.put("subsIndicator", "0"));
            }
            card.put("subsIndicator", flag);
            if (!str(wallet, "cardHolderName").isEmpty()) {
                card.put("cardHolderName", str(wallet, "cardHolderName"));
            }
            return obj("statusCode", 200, "result", obj("wallet", walletView(card)));
        }
    }

    private static Object deleteCard(BackendServer.Request r) {
        String party = contactOf(r, "party");
        synchronized (Accounts.class) {
            Map<String, Object> card = findCard(party, r.var("wallet"));
            List<Map<String, Object>> cards = cards(party);
            cards.remove(card);
            if ("1".equals(card.get("subsIndicator")) && !cards.isEmpty()) {
                cards.get(0).put("subsIndicator", "1");
            }
            return obj("statusCode", 200, "message", "Card " + card.get("walletId") + " deleted", "remaining", cards.size());
        }
    }

    // ---------------------------------------------------------------------------------------
    // Reminders

    private static void requireApp(BackendServer.Request r) {
        if (r.q("appName").isEmpty() || r.q("appSecret").isEmpty()) {
            throw BackendServer.fail(401, "appName and appSecret are required.");
        }
    }

    private static String occasionName(String code) {
        for (Object item : items(Catalog.data(), "genericLists.OCCASION")) {
            if (code.equalsIgnoreCase(str(item, "code"))) {
                return str(item, "name");
            }
        }
        return "";
    }

    private static Object listReminders(BackendServer.Request r) {
        requireApp(r);
        String email = r.q("email").toLowerCase(Locale.ROOT);
        synchronized (Accounts.class) {
            List<Map<String, Object>> reminders = REMINDERS.getOrDefault(email, new ArrayList<>());
            return list(obj("user", obj("emailAddress", email), "reminders", Json.copy(reminders)));
        }
    }

    /** Creates the posted reminders after checking the date and the occasion code. */
    @SuppressWarnings("unchecked")
    private static Object createReminders(BackendServer.Request r) {
        requireApp(r);
        Object body = r.json();
        List<Object> created = new ArrayList<>();
        Map<String, List<Object>> byEmail = new LinkedHashMap<>();
        for (Object group : items(body, "")) {
            String email = str(group, "user.emailAddress").toLowerCase(Locale.ROOT);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw BackendServer.fail(400, "user.emailAddress is not valid.");
            }
            List<Object> made = new ArrayList<>();
            for (Object o : items(group, "reminders")) {
                Map<String, Object> in = (Map<String, Object>) o;
                String code = str(in, "customerOccasionCode");
                String name = occasionName(code);
                if (name.isEmpty()) {
                    throw BackendServer.fail(400, "Occasion " + code + " is not known.");
                }
                try {
                    java.time.LocalDate.of(Integer.parseInt(str(in, "year").isEmpty() ? "2000" : str(in, "year")),
                            Integer.parseInt(str(in, "month")), Integer.parseInt(str(in, "day")));
                } catch (RuntimeException e) {
                    throw BackendServer.fail(400, "The reminder date is not valid.");
                }
                Map<String, Object> reminder = Json.copy(in);
                reminder.put("customerOccasionName", name);
                reminder.putIfAbsent("shortDescription", "");
                reminder.putIfAbsent("contacts", list());
                made.add(reminder);
            }
            byEmail.computeIfAbsent(email, k -> new ArrayList<>()).addAll(made);
            created.add(obj("user", get(group, "user"), "reminders", made));
        }
        synchronized (Accounts.class) {
            for (Map.Entry<String, List<Object>> e : byEmail.entrySet()) {
                for (Object reminder : e.getValue()) {
                    Json.asMap(reminder).put("reminderId", String.valueOf(IDS.incrementAndGet()));
                    REMINDERS.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(Json.asMap(reminder));
                }
            }
        }
        if (created.isEmpty()) {
            throw BackendServer.fail(400, "No reminders in the request.");
        }
        return created;
    }

    private static Object deleteReminder(BackendServer.Request r) {
        requireApp(r);
        String id = r.q("reminder");
        synchronized (Accounts.class) {
            for (List<Map<String, Object>> reminders : REMINDERS.values()) {
                Iterator<Map<String, Object>> it = reminders.iterator();
                while (it.hasNext()) {
                    if (str(it.next(), "reminderId").equals(id)) {
                        it.remove();
                        return obj("status", "success", "reminderId", id);
                    }
                }
            }
        }
        throw BackendServer.fail(404, "Reminder " + id + " was not found.");
    }
}
