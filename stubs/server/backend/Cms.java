package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * CMS / app-config side of the stand-in: server time, device access tokens (issued here and
 * checked on the CMS calls), page settings, FAQ page, deep-link redirects, order XML upload,
 * generic lists, store locator and the contact form.
 */
final class Cms {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static final long CLOCK_SKEW_S = 10 * 60;
    /** Device access token to its expiry time. */
    private static final Map<String, Long> DEVICE_TOKENS = new ConcurrentHashMap<>();
    /** Times handed out by api/utctimestamp, which devices then put in their device_token. */
    private static final Map<Long, Long> SERVED_TIMES = new ConcurrentHashMap<>();
    private static final List<Object> ORDER_XML_UPLOADS = new CopyOnWriteArrayList<>();
    private static final List<Object> CONTACT_FORMS = new CopyOnWriteArrayList<>();

    private Cms() {
    }

    static void register() {
        BackendServer.route("GET", "api/utctimestamp", r -> {
            long now = System.currentTimeMillis() / 1000;
            SERVED_TIMES.put(now, now);
            return obj("status", "true", "timestamp", String.valueOf(now));
        });
        BackendServer.route("POST", "api/generate_token", Cms::generateToken);
        BackendServer.route("GET", "api/get/android/pagesettings", Cms::pageSettings);
        BackendServer.route("GET", "api/get/faqPage", r -> BackendServer.text(200, "text/html; charset=utf-8", Data.text("faq.html")));
        BackendServer.route("POST", "api/get/checkredirect", Cms::checkRedirect);
        BackendServer.route("POST", "api/get/emailXML", Cms::emailXml);
        BackendServer.route("GET", "SaltaService/process/GenericListService/json", Cms::genericList);
        BackendServer.route("GET", "storelocator/stores", Cms::stores);
        BackendServer.route("POST", "storelocator/stores", Cms::stores);
        BackendServer.route("POST", "SaltaService/process/CustomerServiceFormService/json", Cms::contactForm);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * Issues a device access token for a device_token "<6 chars>-<device>-<unix seconds>-<4 chars>"
     * whose time was served by api/utctimestamp or is within ten minutes of the server's; an
     * encrypted (opaque) value of 16 or more characters is taken as is.
     */
    private static Object generateToken(BackendServer.Request r) {
        String deviceToken = r.form().getOrDefault("device_token", "").trim();
        if (deviceToken.isEmpty()) {
            throw new BackendServer.HttpError(400, obj("status", "false", "message", "device_token is required"));
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\w{6}-.+-(\\d{1,12})-\\w{4}$").matcher(deviceToken);
        if (m.matches()) {
            long ts = Long.parseLong(m.group(1));
            if (!SERVED_TIMES.containsKey(ts) && Math.abs(System.currentTimeMillis() / 1000 - ts) > CLOCK_SKEW_S) {
                throw new BackendServer.HttpError(401, obj("status", "false", "message", "device_token timestamp is out of range"));
            }
        } else if (deviceToken.length() < 16) {
            throw new BackendServer.HttpError(400, obj("status", "false", "message", "device_token is malformed"));
        }
        String token = "dvc_" + randomHex(20);
        DEVICE_TOKENS.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        return obj("status", "true", "access_token", token, "expires_in", TOKEN_LIFETIME_MS / 1000);
    }

    /** Refuses a CMS call without a live device token (header accessToken, token or Authorization). */
    static void requireDeviceToken(BackendServer.Request r) {
        String token = r.header("accessToken");
        if (token.isEmpty()) {
            token = r.header("token");
        }
        if (token.isEmpty()) {
            token = r.header("Authorization").replaceFirst("(?i)^bearer\\s+", "");
        }
        if (token.isEmpty()) {
            throw BackendServer.fail(401, "Access token is missing.");
        }
        Long expiry = DEVICE_TOKENS.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw BackendServer.fail(401, "Access token is invalid or has expired.");
        }
    }

    private static Object pageSettings(BackendServer.Request r) {
        requireDeviceToken(r);
        if (r.q("brand").isEmpty()) {
            throw BackendServer.fail(400, "brand is required");
        }
        return Json.copy(Data.object("pagesettings.json"));
    }

    /** SKU of the passport membership product from the page settings. */
    static String passportSku() {
        List<Object> products = items(Data.object("pagesettings.json"), "passport.android");
        return products.isEmpty() ? "" : str(products.get(0), "product_sku");
    }

    private static Object checkRedirect(BackendServer.Request r) {
        requireDeviceToken(r);
        String url = str(r.json(), "url");
        if (url.isEmpty()) {
            throw BackendServer.fail(400, "url is required");
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*)").matcher(url);
        String origin = m.find() ? m.group(1) : "";
        return obj("status", "true", "data", origin + Catalog.resolveRedirect(url));
    }

    /** Keeps an uploaded order XML after checking it is well-formed. */
    private static Object emailXml(BackendServer.Request r) {
        requireDeviceToken(r);
        Map<String, String> parts = r.multipart();
        String xml = parts.getOrDefault("file", "");
        String status = parts.getOrDefault("xmlStatus", "");
        if (xml.trim().isEmpty()) {
            throw BackendServer.fail(400, "file is required");
        }
        try {
            javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw BackendServer.fail(400, "file is not well-formed XML: " + e.getMessage());
        }
        ORDER_XML_UPLOADS.add(obj("xmlStatus", status, "file", xml, "received", System.currentTimeMillis()));
        return obj("status", "true", "message", "Order XML received (" + status + ")", "count", ORDER_XML_UPLOADS.size());
    }

    private static Object genericList(BackendServer.Request r) {
        String key = r.q("key").toUpperCase(Locale.ROOT);
        List<Object> list = items(Catalog.data(), "genericLists." + key);
        Map<String, Object> result = list.isEmpty() || r.q("brandCode").isEmpty()
                ? obj("flwsErrors", obj("flwsError", obj("errorCode", "GL01", "errorMessage", "No list " + key + " for brand " + r.q("brandCode"))))
                : obj("list", obj("item", list));
        return obj("esbSaltaServiceResponse", obj("getGenericListResponse", obj("getGenericListResult", result)));
    }

    /** Stores by state (code or name), city and/or zip ("location"); a zip also lists the other stores of its state. */
    @SuppressWarnings("unchecked")
    private static Object stores(BackendServer.Request r) {
        Object body = r.raw.length > 0 ? r.json() : null;
        String state = r.q("state").isEmpty() ? str(body, "state") : r.q("state");
        String city = r.q("city").isEmpty() ? str(body, "city") : r.q("city");
        String location = r.q("location").isEmpty() ? str(body, "location") : r.q("location");
        if (location.isEmpty()) {
            location = r.q("zipCode").isEmpty() ? str(body, "zipCode") : r.q("zipCode");
        }
        if (state.isEmpty() && city.isEmpty() && location.isEmpty()) {
            throw BackendServer.fail(400, "A state, city or zip code is required.");
        }
        state = stateCode(state);
        Map<String, Object> zip = location.isEmpty() ? null : Catalog.zip(location);
        String zipState = zip == null ? "" : str(zip, "state");
        List<Object> out = new ArrayList<>();
        for (Object o : Data.array("stores.json")) {
            Map<String, Object> s = (Map<String, Object>) o;
            boolean match = (state.isEmpty() || state.equalsIgnoreCase(str(s, "state")))
                    && (city.isEmpty() || city.equalsIgnoreCase(str(s, "city")))
                    && (location.isEmpty() || location.equalsIgnoreCase(str(s, "zipcode")) || zipState.equalsIgnoreCase(str(s, "state"))
                        || location.equalsIgnoreCase(str(s, "city")));
            if (match) {
                Map<String, Object> store = Json.copy(s);
                store.put("miles", location.equalsIgnoreCase(str(s, "zipcode")) ? "0.0" : "");
                if (location.equalsIgnoreCase(str(s, "zipcode"))) {
                    out.add(0, store);
                } else {
                    out.add(store);
                }
            }
        }
        return out;
    }

    /** The code of a state or province given by its name (as the app's states tables show it), else the text itself. */
    private static String stateCode(String state) {
        for (String table : new String[]{"states", "canada_states"}) {
            for (Object o : items(Data.object("pagesettings.json"), table)) {
                if (state.equalsIgnoreCase(str(o, "state_name"))) {
                    return str(o, "state_code");
                }
            }
        }
        return state;
    }

    private static Object contactForm(BackendServer.Request r) {
        Object form = get(r.json(), "putCustomerServiceFormRequest");
        if (form == null) {
            form = r.json();
        }
        String email = str(form, "email");
        if (email.isEmpty()) {
            email = str(form, "emailAddress");
        }
        String comments = str(form, "comments");
        String orderNumber = str(form, "orderNumber");
        String error = "";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error = "Please enter a valid e-mail address.";
        } else if (comments.isEmpty()) {
            error = "Please tell us how we can help.";
        } else if (!orderNumber.isEmpty() && Orders.find(orderNumber) == null) {
            error = "Order " + orderNumber + " was not found.";
        }
        if (!error.isEmpty()) {
            return obj("esbSaltaServiceResponse", obj("putCustomerServiceFormResponse", obj("responseStatus", "400",
                    "putCustomerServiceFormResult", obj("flwsErrors", obj("flwsError", obj("errorCode", "CS01", "errorMessage", error))))));
        }
        String ticket = "CS" + (100000 + CONTACT_FORMS.size() + 1);
        CONTACT_FORMS.add(obj("ticket", ticket, "form", form));
        return obj("esbSaltaServiceResponse", obj("putCustomerServiceFormResponse", obj("responseStatus", "200",
                "putCustomerServiceFormResult", obj("ticketNumber", ticket))));
    }
}
