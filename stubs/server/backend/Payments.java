/*
 * Answers payment-processor, Braintree, PayPal, MasterPass and Visa Checkout calls from static
 * in-memory maps in this process. Unlike the real services, it contacts no outside network, and
 * every balance, token, session and authorisation is lost when the process ends.
 */
package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * Payment processors of the stand-in: gift-card balance and authorisation (balances from
 * data/giftcards.json, debited in memory), card tokenisation (protect token), credit-card
 * authorisation that declines bad numbers (Luhn), expired cards and mismatched card types, PayPal
 * client token/authorisation and express-checkout sessions with their approval and payment pages,
 * the wallet checkouts (MasterPass checkout, Visa Checkout payload, their order confirmations) and
 * the merchant order report.
 */
final class Payments {

    /** Protect token to the card number it stands for. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Long> GIFT_BALANCES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> PAYPAL_SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Object> AUTHORIZATIONS = new ConcurrentHashMap<>();
    private static final Map<String, Object> MERCHANT_ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong SEQUENCE = new AtomicLong(880001);

    private Payments() {
    }

    static void register() {
        BackendServer.route("POST", "payment/processor/json", Payments::processor);
        BackendServer.route("POST", "Payment/jsonservices/process", Payments::processor);
        BackendServer.route("POST", "payment/app/androidpay", Payments::processor);
        BackendServer.route("POST", "Token/jsonServices/process", Payments::protectToken);
        BackendServer.route("POST", "braintree/rp/paypal/clienttoken", Payments::payPalClientToken);
        BackendServer.route("POST", "braintree/rp/paypal/authorize", Payments::payPalAuthorize);
        BackendServer.route("GET", "braintree/client_api/v1/configuration", Payments::braintreeConfiguration);
        BackendServer.route("POST", "braintree/client_api/v1/paypal_hermes/create_payment_resource", Payments::payPalPaymentResource);
        BackendServer.route("GET", "braintree/paypal/approve", Payments::payPalOneTimeApprovalPage);
        BackendServer.route("POST", "braintree/client_api/v1/payment_methods/paypal_accounts", Payments::payPalAccountNonce);
        BackendServer.route("POST", "payment/app/setExpressCheckoutIPG", Payments::setExpressCheckout);
        BackendServer.route("POST", "payment/app/getExpressCheckoutIPG", Payments::getExpressCheckout);
        BackendServer.route("POST", "payment/app/updatePaypalIPG", Payments::updatePayPal);
        BackendServer.route("POST", "payment/app/voidPaypalAuth", Payments::voidPayPal);
        BackendServer.route("GET", "paypal/checkout", Payments::payPalApprovalPage);
        BackendServer.route("GET", "paypal/process", Payments::payPalPaymentPage);
        BackendServer.route("POST", "payment/app/checkoutMP", Payments::masterPassCheckout);
        BackendServer.route("POST", "payment/app/shoppingCartMP", Payments::masterPassShoppingCart);
        BackendServer.route("POST", "payment/app/decryptVCPayLoad", Payments::decryptVisaPayload);
        BackendServer.route("GET", "", Payments::walletConfirmation);
        BackendServer.route("POST", "button/v1/order", Payments::merchantOrder);
    }

    // ---------------------------------------------------------------------------------------
    // Cards

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Card brand code from the number: VI, MC, AX, DS or "". */
    static String brandOf(String number) {
        if (number.startsWith("4")) {
            return "VI";
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "MC";
        }
        if (number.matches("^3[47].*")) {
            return "AX";
        }
        if (number.matches("^(6011|65|64[4-9]).*")) {
            return "DS";
        }
        return "";
    }

    private static String brandCode(String cardType) {
        String t = cardType.toUpperCase(Locale.ROOT);
        if (t.startsWith("VI")) {
            return "VI";
        }
        if (t.startsWith("MC") || t.startsWith("MA")) {
            return "MC";
        }
        if (t.startsWith("AX") || t.startsWith("AM")) {
            return "AX";
        }
        if (t.startsWith("DS") || t.startsWith("DI")) {
            return "DS";
        }
        return "";
    }

    /** Card number behind a protect token, or the value itself. */
    static String cardNumber(String tokenOrNumber) {
        String v = tokenOrNumber.replaceAll("[\\s-]", "");
        return TOKENS.getOrDefault(v, v);
    }

    /** Issues a protect token for a card number: same length and last four, not a valid card number. */
    static String tokenise(String number) {
        for (Map.Entry<String, String> e : TOKENS.entrySet()) {
            if (e.getValue().equals(number)) {
                return e.getKey();
            }
        }
        String token;
        do {
            StringBuilder sb = new StringBuilder("9");
            String random = Long.toString(Math.abs(new java.security.SecureRandom().nextLong())) + "000000000000000000";
            sb.append(random, 0, number.length() - 5);
            sb.append(number.substring(number.length() - 4));
            token = sb.toString();
        } while (TOKENS.containsKey(token) || luhn(token));
        TOKENS.put(token, number);
        return token;
    }

    /** Last day of the card's expiry month, from MM/yy, MMyy, MM/yyyy, yyyy-MM(-dd); null if unreadable. */
    static LocalDate expiry(String text) {
        String t = text.trim();
        try {
            java.util.regex.Matcher m;
            if ((m = java.util.regex.Pattern.compile("^(\\d{4})-(\\d{1,2})(-\\d{1,2})?$").matcher(t)).matches()) {
                return YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))).atEndOfMonth();
            }
            if ((m = java.util.regex.Pattern.compile("^(\\d{1,2})\\s*/?\\s*(\\d{2}|\\d{4})$").matcher(t)).matches()) {
                int year = Integer.parseInt(m.group(2));
                return YearMonth.of(year < 100 ? 2000 + year : year, Integer.parseInt(m.group(1))).atEndOfMonth();
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static Object protectToken(BackendServer.Request r) {
        Object req = Json.at(r.json(), "protectTokenRequest");
        String number = cardNumber(str(req, "tokenDetail.token"));
        String error = "";
        if (str(req, "authorizationData.userName").isEmpty() || str(req, "tokenDetail.sourceid").isEmpty()) {
            error = "Authorization data and source id are required.";
        } else if (!luhn(number)) {
            error = "The card number is not valid.";
        }
        if (!error.isEmpty()) {
            return obj("protectTokenResponse", obj("tokenDetails", obj("responseCode", 1, "token", null, "timing", 0),
                    "error", obj("errorCode", 1001, "errorDetails", error)));
        }
        return obj("protectTokenResponse", obj("tokenDetails", obj("responseCode", 0, "token", tokenise(number), "timing", 12), "error", null));
    }

    private static Object processor(BackendServer.Request r) {
        Object req = Json.at(r.json(), "paymentRequest");
        if (Json.at(req, "balanceInquiry") != null) {
            return giftCardBalance(Json.at(req, "balanceInquiry"));
        }
        Object auth = Json.at(req, "authorization");
        if (auth != null && Json.at(auth, "creditCards") != null) {
            return creditCardAuthorization(auth);
        }
        if (auth != null && Json.at(auth, "giftCards") != null) {
            return giftCardAuthorization(auth);
        }
        throw BackendServer.fail(400, "paymentRequest needs balanceInquiry or authorization");
    }

    private static Map<String, Object> giftCard(String number) {
        for (Object card : Data.array("giftcards.json")) {
            if (number.equals(str(card, "cardNumber"))) {
                GIFT_BALANCES.putIfAbsent(number, (long) Catalog.number(get(card, "balanceCents")));
                return Json.asMap(card);
            }
        }
        return null;
    }

    /** The problem with a gift card number and PIN, or "". */
    private static String giftCardProblem(Map<String, Object> card, String securityCode) {
        if (card == null || !str(card, "securityCode").equals(securityCode.trim())) {
            return "The gift card number or PIN is not valid.";
        }
        if (Pricing.today().isAfter(LocalDate.parse(str(card, "expires")))) {
            return "This gift card has expired.";
        }
        return "";
    }

    private static Object giftCardBalance(Object inquiry) {
        if (str(inquiry, "security.username").isEmpty()) {
            return giftInquiry(obj("errors", obj("error", obj("errorCode", "GC00", "errorMessage", "Security credentials are required."))));
        }
        Object card = Json.at(inquiry, "giftCards.giftCard");
        String number = str(card, "cardNumber").replace(" ", "");
        Map<String, Object> data = giftCard(number);
        String problem = giftCardProblem(data, str(card, "securityCode"));
        if (!problem.isEmpty()) {
            return giftInquiry(obj("errors", obj("error", obj("errorCode", "GC01", "errorMessage", problem))));
        }
        long balance = GIFT_BALANCES.get(number);
        return giftInquiry(obj("giftCard", obj("cardNumber", number, "currentBalance", String.valueOf(balance)),
                "currentBalance", String.valueOf(balance), "currencyCode", "840"));
    }

    private static Object giftInquiry(Map<String, Object> inquiry) {
        return obj("paymentResponse", obj("balanceInquiries", obj("giftCardBalanceInquiries", obj("giftCardBalanceInquiry", inquiry))));
    }

    private static Object giftCardAuthorization(Object auth) {
        Object card = Json.at(auth, "giftCards.giftCard");
        String number = str(card, "cardNumber").replace(" ", "");
        long amount = (long) Catalog.number(str(card, "transactionAmount").replace(".", ""));
        Map<String, Object> data = giftCard(number);
        String problem = giftCardProblem(data, str(card, "securityCode"));
        if (problem.isEmpty() && amount <= 0) {
            problem = "The amount must be more than zero.";
        }
        if (problem.isEmpty()) {
            synchronized (GIFT_BALANCES) {
                long balance = GIFT_BALANCES.get(number);
                if (balance < amount) {
                    problem = "The gift card balance is not enough for this amount.";
                } else {
                    GIFT_BALANCES.put(number, balance - amount);
                }
            }
        }
        Map<String, Object> result;
        if (!problem.isEmpty()) {
            result = obj("errors", obj("error", obj("errorCode", "GC02", "errorMessage", problem)));
        } else {
            String ref = "GT" + SEQUENCE.incrementAndGet();
            // The request is in cents; the amount taken is answered in dollars, as the app reads it.
            result = obj("giftCard", obj("cardNumber", number, "transactionAmount", Pricing.money(amount / 100.0)),
                    "txRefNum", ref, "authCode", ref.substring(ref.length() - 6), "orderId", str(auth, "orderId"),
                    "remainingBalance", String.valueOf(GIFT_BALANCES.get(number)));
            AUTHORIZATIONS.put(ref, result);
        }
        return obj("paymentResponse", obj("authorizations", obj("giftCardAuthorizations", obj("giftCardAuthorization", result))));
    }

    private static Object creditCardAuthorization(Object auth) {
        Object info = Json.at(auth, "creditCards.creditCard.creditCardPaymentInfo");
        String number = cardNumber(str(info, "cardNumber"));
        String type = brandCode(str(info, "cardType"));
        String cvv = str(info, "securityCode");
        LocalDate expires = expiry(str(info, "cardExpDate"));
        double amount = Catalog.number(str(info, "transactionAmount"));
        String problem = "";
        if (str(auth, "security.username").isEmpty()) {
            problem = "Security credentials are required.";
        } else if (!luhn(number)) {
            problem = "The card number is not valid.";
        } else if (expires == null || expires.isBefore(Pricing.today())) {
            problem = "The card has expired.";
        } else if (!type.isEmpty() && !type.equals(brandOf(number))) {
            problem = "The card number does not match the card type.";
        } else if (cvv.matches("\\d+") && cvv.length() != ("AX".equals(brandOf(number)) ? 4 : 3)) {
            problem = "The security code is not valid.";
        } else if (amount <= 0) {
            problem = "The amount must be more than zero.";
        }
        Map<String, Object> result;
        if (!problem.isEmpty()) {
            result = obj("errors", obj("error", obj("errorCode", "CC01", "errorMessage", problem)));
        } else {
            String ref = String.valueOf(SEQUENCE.incrementAndGet());
            String masked = number.substring(number.length() - 4);
            // The security code result: M (matched) for a code of the card's length, S (should be
            // on the card) when none was sent.
            String cvvResult = cvv.matches("\\d+") ? "M" : "S";
            result = obj("authCode", "A" + ref.substring(ref.length() - 5), "authVerificationCode", cvvResult, "avsResponseCode", "Y",
                    "methodOfPayment", brandOf(number), "orderId", str(auth, "orderId"), "responseDate", Pricing.today().toString(),
                    "responseReasonCode", "100", "sourceId", str(auth, "sourceId"),
                    "creditCard", obj("creditCardPaymentInfo", obj("cardExpDate", str(info, "cardExpDate"), "cardNumber", TOKENS.containsKey(str(info, "cardNumber")) ? str(info, "cardNumber") : tokenise(number),
                            "cardType", brandOf(number), "divisionNumber", str(info, "divisionNumber"), "nameOnCard", str(info, "nameOnCard"),
                            "securityCode", cvvResult, "transactionAmount", str(info, "transactionAmount"), "lastFourDigits", masked)));
            AUTHORIZATIONS.put(str(auth, "orderId") + "/" + ref, result);
        }
        return obj("paymentResponse", obj("authorizations", obj("creditCardAuthorizations", obj("creditCardAuthorization", result))));
    }

    // ---------------------------------------------------------------------------------------
    // PayPal and merchant reports

    /**
     * A Braintree client token: base64 JSON naming the configuration address of this stand-in and
     * the authorisation fingerprint the Braintree client sends with each of its calls.
     */
    private static Object payPalClientToken(BackendServer.Request r) {
        Object body = r.json();
        if (str(body, "sourceId").isEmpty() || str(body, "brandCode").isEmpty()) {
            return obj("StatusCode", "400", "ErrorObject", obj("ErrorMessage", "sourceId and brandCode are required"));
        }
        String fingerprint = Cms.randomHex(16);
        PAYPAL_SESSIONS.put(fingerprint, obj("kind", "clientToken"));
        String token = Json.write(obj("configUrl", baseUrl() + "braintree/client_api/v1/configuration", "authorizationFingerprint", fingerprint));
        return obj("StatusCode", "200", "clinetToken", java.util.Base64.getEncoder().encodeToString(token.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static String baseUrl() {
        return System.getProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1:8080/");
    }

    /** The fingerprint's client-token session, or a 401. */
    private static void clientToken(String fingerprint) {
        Map<String, Object> session = PAYPAL_SESSIONS.get(fingerprint);
        if (session == null || !"clientToken".equals(session.get("kind"))) {
            throw BackendServer.fail(401, "Unknown authorization fingerprint");
        }
    }

    /** The Braintree client's configuration: PayPal on, its client calls served here. */
    private static Object braintreeConfiguration(BackendServer.Request r) {
        clientToken(r.q("authorizationFingerprint"));
        return obj("clientApiUrl", baseUrl() + "braintree/client_api", "environment", "development", "merchantId", "shop",
                "paypalEnabled", true, "paypal", obj("displayName", "Shop", "environment", "offline", "currencyIsoCode", "USD",
                        "privacyUrl", baseUrl() + "privacy", "userAgreementUrl", baseUrl() + "terms"));
    }

    /** A one-time PayPal payment of the amount: the buyer approves it on this stand-in's page. */
    private static Object payPalPaymentResource(BackendServer.Request r) {
        Object body = r.json();
        clientToken(str(body, "authorization_fingerprint"));
        if (Catalog.number(str(body, "amount")) <= 0 || str(body, "return_url").isEmpty()) {
            throw BackendServer.fail(422, "An amount above zero and a return URL are required");
        }
        String token = "EC-" + Cms.randomHex(8).toUpperCase(Locale.ROOT);
        PAYPAL_SESSIONS.put(token, obj("kind", "oneTime", "amount", str(body, "amount"), "returnUrl", str(body, "return_url")));
        return obj("paymentResource", obj("redirectUrl", baseUrl() + "braintree/paypal/approve?token=" + token));
    }

    private static Map<String, Object> oneTimePayment(String token) {
        Map<String, Object> session = PAYPAL_SESSIONS.get(token);
        if (session == null || !"oneTime".equals(session.get("kind"))) {
            throw BackendServer.fail(404, "No PayPal payment " + token);
        }
        return session;
    }

    /**
     * The buyer's approval of a one-time payment, as the PayPal buyer of data/wallets.json: back
     * to the app's return address with the payment's token and the payer.
     */
    private static Object payPalOneTimeApprovalPage(BackendServer.Request r) {
        Map<String, Object> session = oneTimePayment(r.q("token"));
        // Approval happens at once, as the first PayPal payer listed in wallets.json, and the
        // browser is sent straight back. On PayPal the buyer must first sign in and confirm before
        // being returned to the app.
        String payer = Json.asMap(Json.at(Data.json("wallets.json"), "paypal")).keySet().iterator().next();
        session.put("payer", payer);
        String back = str(session, "returnUrl");
        return continuePage(back + (back.contains("?") ? "&" : "?") + "token=" + r.q("token") + "&PayerID=" + payer);
    }

    /** The PayPal account nonce of an approved one-time payment, with its buyer's details. */
    private static Object payPalAccountNonce(BackendServer.Request r) {
        Object body = r.json();
        clientToken(str(body, "authorizationFingerprint"));
        String webUrl = str(body, "paypalAccount.response.webURL");
        java.util.regex.Matcher token = java.util.regex.Pattern.compile("[?&]token=([^&]+)").matcher(webUrl);
        Map<String, Object> session = oneTimePayment(token.find() ? token.group(1) : "");
        if (!session.containsKey("payer")) {
            throw BackendServer.fail(422, "The buyer has not approved this payment");
        }
        Object buyer = Json.at(Data.json("wallets.json"), "paypal." + session.get("payer"));
        String nonce = java.util.UUID.randomUUID().toString();
        PAYPAL_SESSIONS.put(nonce, obj("kind", "nonce", "payment", token.group(1)));
        return obj("paypalAccounts", Json.list(obj("type", "PayPalAccount", "nonce", nonce, "description", "PayPal",
                "details", obj("email", str(buyer, "email"), "payerInfo", buyer))));
    }

    private static Object payPalAuthorize(BackendServer.Request r) {
        Object body = r.json();
        double amount = Catalog.number(str(body, "amount"));
        // Any non-empty nonce is accepted here: it is not looked up in PAYPAL_SESSIONS and it can
        // be used more than once. Braintree rejects a nonce it did not issue, or one that was
        // already consumed.
        if (str(body, "paymentMethodNonce").isEmpty() || amount <= 0) {
            return obj("target", obj("status", "PROCESSOR_DECLINED", "id", "", "processorResponseText",
                    amount <= 0 ? "Amount must be more than zero" : "Payment method nonce is required"));
        }
        String id = "pp" + SEQUENCE.incrementAndGet();
        Map<String, Object> target = obj("id", id, "status", "AUTHORIZED", "amount", Pricing.money(amount), "currencyIsoCode", "USD",
                "orderId", str(body, "orderId"), "merchantAccountId", str(body, "merchantAccId"), "paymentInstrumentType", "paypal_account",
                "processorResponseCode", "1000", "processorResponseText", "Approved");
        AUTHORIZATIONS.put(id, target);
        return obj("target", target);
    }

    private static Object setExpressCheckout(BackendServer.Request r) {
        Object req = Json.at(r.json(), "setExpressCheckoutRequest");
        Object detail = Json.at(req, "paypalRequestDetail");
        double gross = Catalog.number(str(detail, "grossAmount"));
        Map<String, Object> error = obj();
        Map<String, Object> session = obj();
        if (str(detail, "merchantOrderNumber").isEmpty() || gross <= 0) {
            error = obj("errorCode", "PP01", "errorDescription", "An order number and an amount above zero are required.");
        } else {
            String sessionId = "EC-" + Cms.randomHex(8).toUpperCase(Locale.ROOT);
            String base = baseUrl();
            session = obj("sessionID", sessionId, "sessionStatus", "CREATED",
                    "sessionURL", base + "paypal/checkout?token=" + sessionId,
                    "processPaymentURL", base + "paypal/process?token=" + sessionId);
            PAYPAL_SESSIONS.put(sessionId, obj("kind", "express", "orderNumber", str(detail, "merchantOrderNumber"), "gross", gross,
                    "payer", "PAYER" + SEQUENCE.incrementAndGet(), "sessionStatus", "CREATED", "shipTo", Json.at(req, "paypalShipToAddress"),
                    "returnTo", Json.at(req, "paypalSessionDetail")));
        }
        return obj("setExpressCheckoutResponse", obj("paypalResponseDetail", obj("merchantOrderNumber", str(detail, "merchantOrderNumber")),
                "paypalSessionDetailResponse", session, "paypalResponseMessage", obj(), "paypalError", error));
    }

    /** The express session of a page's token, or a 404. */
    private static Map<String, Object> expressSession(String token) {
        Map<String, Object> session = PAYPAL_SESSIONS.get(token);
        if (session == null || !"express".equals(session.get("kind"))) {
            throw BackendServer.fail(404, "No PayPal session " + token);
        }
        return session;
    }

    /** A page that sends the browser on to the given address. */
    private static BackendServer.Response continuePage(String url) {
        return BackendServer.text(200, "text/html; charset=utf-8", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + url
                + "\"></head><body><a href=\"" + url + "\">Continue</a></body></html>");
    }

    /** The buyer's approval page: approves the session and returns to the shop's review address. */
    private static Object payPalApprovalPage(BackendServer.Request r) {
        Map<String, Object> session = expressSession(r.q("token"));
        // This stub marks the express session approved on the first visit, with no sign-in or
        // confirmation step. PayPal waits for the buyer to log in and accept before returning to
        // the review address.
        session.put("sessionStatus", "APPROVED");
        String review = str(session.get("returnTo"), "reviewURl");
        return continuePage(review + (review.contains("?") ? "&" : "?") + "paymentStatus=review&token=" + r.q("token"));
    }

    /** The payment page: completes an approved session and goes to the success address, else to the failure one. */
    private static Object payPalPaymentPage(BackendServer.Request r) {
        Map<String, Object> session = expressSession(r.q("token"));
        if (!"APPROVED".equals(session.get("sessionStatus"))) {
            return continuePage(str(session.get("returnTo"), "failiureNotificationURL"));
        }
        session.put("sessionStatus", "Completed");
        return continuePage(str(session.get("returnTo"), "successNotificationURL"));
    }

    private static Object getExpressCheckout(BackendServer.Request r) {
        Object detail = Json.at(r.json(), "getExpressCheckoutRequest.paypalRequestDetail");
        Map<String, Object> session = PAYPAL_SESSIONS.get(str(detail, "tokenID"));
        if (session == null || !"express".equals(session.get("kind"))) {
            return obj("getExpressCheckoutResponse", obj("paypalResponseDetail", obj(), "paypalBillToAddressResponse", obj(),
                    "paypalSessionDetailResponse", obj(), "paypalShipToAddressResponse", obj(), "payPalSelectedPayementResponse", obj(),
                    "paypalResponseMessage", obj(), "paypalError", obj("errorCode", "PP02", "errorDescription", "The PayPal session was not found.")));
        }
        if ("CREATED".equals(session.get("sessionStatus"))) {
            return obj("getExpressCheckoutResponse", obj("paypalResponseDetail", obj(), "paypalBillToAddressResponse", obj(),
                    "paypalSessionDetailResponse", obj(), "paypalShipToAddressResponse", obj(), "payPalSelectedPayementResponse", obj(),
                    "paypalResponseMessage", obj(), "paypalError", obj("errorCode", "PP03", "errorDescription", "The buyer has not approved this payment.")));
        }
        String ref = session.containsKey("texRefNumber") ? (String) session.get("texRefNumber") : "TX" + SEQUENCE.incrementAndGet();
        session.put("texRefNumber", ref);
        Object shipTo = session.get("shipTo");
        return obj("getExpressCheckoutResponse", obj("paypalResponseDetail", obj("texRefNumber", ref, "merchantOrderNumber", session.get("orderNumber")),
                "paypalBillToAddressResponse", obj("firstName", str(shipTo, "firstName"), "lastName", str(shipTo, "lastName"),
                        "addressLine1", str(shipTo, "addressLine1"), "city", str(shipTo, "city"), "state", str(shipTo, "state"),
                        "zipCode", str(shipTo, "zipCode"), "countryCode", "US", "email", "buyer@example.com", "payerId", session.get("payer")),
                "paypalSessionDetailResponse", obj("sessionID", str(detail, "tokenID"), "sessionStatus", session.get("sessionStatus")),
                "paypalShipToAddressResponse", shipTo == null ? obj() : shipTo,
                "payPalSelectedPayementResponse", obj("paymentMethodID", "PAYPAL-" + session.get("payer")),
                "paypalResponseMessage", obj(), "paypalError", obj()));
    }

    private static Object updatePayPal(BackendServer.Request r) {
        Object req = Json.at(r.json(), "updatePayPalSessionRequest");
        String ref = str(req, "paypalRequestDetail.texRefNumber");
        for (Map<String, Object> session : PAYPAL_SESSIONS.values()) {
            if (ref.equals(session.get("texRefNumber"))) {
                session.put("payment", Json.at(req, "payPalSelectedPayement"));
                return obj("updatePayPalSessionResponse", obj("paypalResponseDetail", obj("texRefNumber", ref, "status", "UPDATED")));
            }
        }
        throw BackendServer.fail(404, "No PayPal transaction " + ref);
    }

    private static Object voidPayPal(BackendServer.Request r) {
        String ref = str(r.json(), "voidPaymentRequest.paypalRequestDetail.texRefNumber");
        for (Map<String, Object> session : PAYPAL_SESSIONS.values()) {
            if (ref.equals(session.get("texRefNumber"))) {
                session.put("sessionStatus", "VOIDED");
                return obj("voidPaymentResponse", obj("texRefNumber", ref, "status", "VOIDED"));
            }
        }
        throw BackendServer.fail(404, "No PayPal transaction " + ref);
    }

    // ---------------------------------------------------------------------------------------
    // Wallet checkouts (MasterPass, Visa Checkout)

    private static final Map<String, Object> WALLET_CONFIRMATIONS = new ConcurrentHashMap<>();

    /** A MasterPass request token for the cart sent under the checkout's token. */
    private static Object masterPassShoppingCart(BackendServer.Request r) {
        Object req = Json.at(r.json(), "ShoppingCartRequest");
        if (str(req, "OAuthToken").isEmpty() || items(req, "ShoppingCart.ShoppingCartItem").isEmpty()) {
            throw BackendServer.fail(400, "OAuthToken and ShoppingCart items are required");
        }
        String token = "mpreq_" + Cms.randomHex(10);
        PAYPAL_SESSIONS.put(token, obj("kind", "masterpass", "cart", Json.at(req, "ShoppingCart")));
        return obj("ShoppingCartResponse", obj("OAuthToken", token));
    }

    /** The card and contact of the wallet the buyer signed in to, for a request token of this stand-in. */
    @SuppressWarnings("unchecked")
    private static Object masterPassCheckout(BackendServer.Request r) {
        Object req = Json.at(r.json(), "CheckoutRequest");
        if (str(req, "OAuthRequestToken").isEmpty() || str(req, "OAuthVerifier").isEmpty()
                || str(req, "CheckoutResourceURL").isEmpty() || str(req, "SourceID").isEmpty()) {
            throw BackendServer.fail(400, "OAuthRequestToken, OAuthVerifier, CheckoutResourceURL and SourceID are required");
        }
        Map<String, Object> session = PAYPAL_SESSIONS.get(str(req, "OAuthRequestToken"));
        if (session == null || !"masterpass".equals(session.get("kind"))) {
            throw BackendServer.fail(401, "Unknown MasterPass request token");
        }
        // The wallet the buyer signed in to is the last segment of the checkout resource URL.
        String resource = str(req, "CheckoutResourceURL");
        String walletId = resource.substring(resource.lastIndexOf('/') + 1);
        Object wallet = Json.at(Data.json("wallets.json"), "masterpass." + walletId);
        if (wallet == null) {
            throw BackendServer.fail(404, "No MasterPass wallet " + walletId);
        }
        Map<String, Object> card = new java.util.LinkedHashMap<>((Map<String, Object>) get(wallet, "Card"));
        // This stub ignores whatever expiry the wallet's card holds in wallets.json and answers
        // with the month three years after today. MasterPass returns the expiry stored with the
        // buyer's card.
        YearMonth expires = YearMonth.from(Pricing.today()).plusYears(3);
        card.put("ExpiryMonth", String.format(Locale.ROOT, "%02d", expires.getMonthValue()));
        card.put("ExpiryYear", String.valueOf(expires.getYear()));
        return obj("CheckoutResponse", obj("SouceID", str(req, "SourceID"), "Checkout", obj(
                "Contact", get(wallet, "Contact"), "Card", card,
                "TransactionId", "MP" + SEQUENCE.incrementAndGet(), "WalletID", walletId)));
    }

    /**
     * The payment instrument a Visa Checkout payload carries. The stand-in's wallet sends it as
     * Base64 of the instrument's JSON, so decrypting is decoding that.
     */
    private static Object decryptVisaPayload(BackendServer.Request r) {
        Object body = r.json();
        if (str(body, "Payload").isEmpty() || str(body, "encryptKey").isEmpty() || str(body, "Sourceid").isEmpty()) {
            throw BackendServer.fail(400, "Payload, encryptKey and Sourceid are required");
        }
        try {
            String instrument = new String(java.util.Base64.getDecoder().decode(str(body, "Payload")), java.nio.charset.StandardCharsets.UTF_8);
            return obj("paymentInstrument", Json.parse(instrument));
        } catch (RuntimeException e) {
            throw BackendServer.fail(400, "Payload cannot be decrypted");
        }
    }

    /** The wallet's order confirmation (Visa Checkout callId, MasterPass payTransId). */
    private static Object walletConfirmation(BackendServer.Request r) {
        String call = r.q("callId").isEmpty() ? r.q("payTransId") : r.q("callId");
        if (r.q("apikey").isEmpty() || r.q("orderId").isEmpty() || call.isEmpty()) {
            throw BackendServer.fail(400, "apikey, orderId and callId or payTransId are required");
        }
        WALLET_CONFIRMATIONS.put(r.q("orderId"), r.query);
        return obj("status", "confirmed", "orderId", r.q("orderId"));
    }

    /** Keeps a merchant (referral) order report; the line items must add up. */
    private static Object merchantOrder(BackendServer.Request r) {
        if (r.q("client_id").isEmpty()) {
            throw BackendServer.fail(401, "client_id is required");
        }
        Object body = r.json();
        if (str(body, "orderId").isEmpty() || items(body, "lineItems").isEmpty()) {
            throw BackendServer.fail(400, "orderId and lineItems are required");
        }
        MERCHANT_ORDERS.put(str(body, "orderId"), body);
        long total = 0;
        for (Object item : items(body, "lineItems")) {
            total += (long) Catalog.number(get(item, "amount"));
        }
        return obj("meta", obj("status", "ok"), "object", obj("order_id", str(body, "orderId"), "total", total, "currency", str(body, "currency")));
    }
}
