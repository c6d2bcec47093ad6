package backend;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.list;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * Order side of the stand-in: next order number (a counter), the SOAP order file (checked and
 * kept), order lookup by e-mail and number (wismo), order modification (MMO token, recipient
 * detail, delivery dates, submit) and the carrier's tracking page of a shipment. Order status
 * follows the delivery date: processing, shipped the day before, delivered from the date on; an
 * order can be changed until two days before.
 */
final class Orders {

    private static final Map<String, Map<String, Object>> ORDERS = new LinkedHashMap<>();
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();
    private static final Map<String, Object> INVOICES = new ConcurrentHashMap<>();
    private static AtomicLong next;

    private Orders() {
    }

    static void register() {
        BackendServer.route("GET", "SaltaService/process/GetNextOrderNumber/json", Orders::nextOrderNumber);
        BackendServer.route("POST", "BTOPOrderFileService", Orders::orderFile);
        BackendServer.route("POST", "wismo/Service", Orders::wismo);
        BackendServer.route("POST", "bluemix/tokens", Orders::mmoToken);
        BackendServer.route("GET", "bluemix/MMO/orders/{order}/brandOrders/{brandOrder}/brands/{brand}/recipient/{recipient}/itemLine/{line}", Orders::mmoRecipient);
        BackendServer.route("POST", "bluemix/MMO/deliveryDates/{order}/brandOrders/{brandOrder}/brands/{brand}", Orders::mmoDeliveryDates);
        BackendServer.route("PUT", "bluemix/MMO/orders/{order}/brandOrders/{brandOrder}/brands/{brand}", Orders::mmoSubmit);
        BackendServer.route("GET", "apps/fedextrack", Orders::trackingPage);
    }

    @SuppressWarnings("unchecked")
    private static synchronized void load() {
        if (next != null) {
            return;
        }
        next = new AtomicLong((long) Catalog.number(get(Pricing.rates(), "orderNumberStart")));
        for (Object o : items(Data.object("accounts.json"), "orders")) {
            Map<String, Object> order = Json.copy((Map<String, Object>) o);
            // Dates written "+N" are N days from today, so a seeded order can still be changed.
            relativeDate(order, "orderDate");
            for (Object r : items(order, "recipients")) {
                relativeDate(Json.asMap(r), "deliveryDate");
            }
            numberRecipients(order);
            ORDERS.put(str(order, "orderNumber"), order);
        }
    }

    private static void relativeDate(Map<String, Object> holder, String key) {
        String value = str(holder, key);
        if (value.matches("\\+\\d+")) {
            LocalDate date = Pricing.today().plusDays(Long.parseLong(value.substring(1)));
            // A seeded delivery moves on to a day that every delivery type serves, so it stays
            // deliverable whatever weekday the run falls on.
            while (key.equals("deliveryDate") && closedForAnyType(date)) {
                date = date.plusDays(1);
            }
            holder.put(key, date.toString());
        }
    }

    private static boolean closedForAnyType(LocalDate date) {
        for (String type : Json.map(Pricing.rates(), "charges").keySet()) {
            if (Pricing.closed(type, date)) {
                return true;
            }
        }
        return false;
    }

    private static void numberRecipients(Map<String, Object> order) {
        int i = 0;
        for (Object r : items(order, "recipients")) {
            i++;
            Json.asMap(r).put("brandOrderNum", str(order, "orderNumber") + String.format("%02d", i));
        }
    }

    /** An order by number; separators and a letter prefix are ignored. */
    static synchronized Map<String, Object> find(String orderNumber) {
        load();
        String n = orderNumber == null ? "" : orderNumber.replaceAll("[^0-9]", "");
        return n.isEmpty() ? null : ORDERS.get(n);
    }

    static void keepInvoice(String cartId, Object invoice) {
        INVOICES.put(cartId, invoice);
    }

    private static Object nextOrderNumber(BackendServer.Request r) {
        for (String param : new String[]{"siteId", "storeId", "brandCode", "sourceSystem"}) {
            if (r.q(param).isEmpty()) {
                throw BackendServer.fail(400, param + " is required");
            }
        }
        load();
        String number = String.valueOf(next.getAndIncrement());
        ISSUED.add(number);
        return obj("esbSaltaServiceResponse", obj("getNextOrderNumberResponse", obj("getNextOrderNumberResult",
                obj("orderNumber", number, "siteId", r.q("siteId"), "storeId", r.q("storeId")))));
    }

    // ---------------------------------------------------------------------------------------
    // Order file

    /** The element tree as maps: local names, repeated children as lists, leaves as text. */
    private static Object tree(Element element) {
        Map<String, Object> map = new LinkedHashMap<>();
        boolean hasChildren = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            hasChildren = true;
            String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst("^.*:", "");
            Object value = tree((Element) n);
            Object existing = map.get(name);
            if (existing == null) {
                map.put(name, value);
            } else if (existing instanceof List) {
                Json.items(existing, "").add(value);
            } else {
                map.put(name, list(existing, value));
            }
        }
        return hasChildren ? map : element.getTextContent().trim();
    }

    private static BackendServer.Response soap(String resultInner) {
        return BackendServer.text(200, "text/xml; charset=utf-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><orderFileResponse>"
                        + "<orderFileResponseResult>" + resultInner + "</orderFileResponseResult></orderFileResponse></soapenv:Body></soapenv:Envelope>");
    }

    private static BackendServer.Response soapError(String message) {
        return soap("<flwsErrors><flwsError><errorCode>OF01</errorCode><errorMessage>" + escape(message) + "</errorMessage></flwsError></flwsErrors>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Checks an order file against the catalogue and the issued numbers, and keeps the order. */
    private static Object orderFile(BackendServer.Request r) {
        Object orders;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(r.raw)).getDocumentElement();
            Object envelope = tree(root);
            orders = Json.at(envelope, "Body.orderFile.orders");
        } catch (Exception e) {
            return soapError("The order file is not well-formed XML: " + e.getMessage());
        }
        if (orders == null) {
            return soapError("The order file has no orders element.");
        }
        Object header = get(orders, "orderHeader");
        Object details = get(orders, "orderDetails");
        String number = str(header, "orderNumber").replaceAll("[^0-9]", "");
        synchronized (Orders.class) {
            load();
            if (number.isEmpty() || !ISSUED.contains(number)) {
                return soapError("Order number " + str(header, "orderNumber") + " was not issued by this service.");
            }
            if (ORDERS.containsKey(number)) {
                return soapError("Order " + number + " was already submitted.");
            }
        }
        List<Object> recipients = new ArrayList<>();
        for (Object rec : items(details, "recipient")) {
            Object address = get(rec, "address");
            String country = str(address, "countryCode");
            String zip = str(address, "zipCode");
            List<Object> products = new ArrayList<>();
            for (Object p : items(rec, "products")) {
                String code = Catalog.normaliseCode(str(p, "productCode"));
                if (code.isEmpty()) {
                    continue;
                }
                Map<String, Object> product = Catalog.product(code);
                if (product == null && Catalog.addon(code) == null && !code.equalsIgnoreCase(Cms.passportSku())) {
                    return soapError("Product " + code + " is not in the catalogue.");
                }
                if (product != null) {
                    String problem = Pricing.deliveryProblem(product, zip, country, "", new String[]{""});
                    if (!problem.isEmpty()) {
                        return soapError(problem);
                    }
                }
                products.add(obj("productSku", code, "productName", str(p, "productName"), "quantity", str(p, "quantity").isEmpty() ? "1" : str(p, "quantity"),
                        "price", str(p, "productPrice"), "productType", product == null ? "GPT" : Catalog.deliveryType(product),
                        "brandCode", str(p, "brandCode").isEmpty() ? Catalog.brandId() : str(p, "brandCode"),
                        "cardMessage", str(p, "cardMessage"), "shippingMethod", str(p, "shippingMethod"),
                        "personalization", str(p, "personalizationInformation"), "itemTaxAmount", str(p, "itemTaxAmount"),
                        "itemServiceChargeAmount", str(p, "itemServiceChargeAmount"), "itemShippingChargeAmount", str(p, "itemShippingChargeAmount"),
                        "itemDiscountAmount", str(p, "itemDiscountAmount"), "shipDate", ""));
            }
            if (products.isEmpty()) {
                continue;
            }
            LocalDate date = Pricing.parseDate(str(rec, "deliveryDate"));
            recipients.add(obj("firstName", str(rec, "firstName"), "lastName", str(rec, "lastName"),
                    "addressLine1", str(address, "streetAddress1"), "addressLine2", str(address, "streetAddress2"), "addressLine3", str(address, "streetAddress3"),
                    "cityName", str(address, "cityName"), "state", str(address, "state"), "zipCode", zip, "country", country,
                    "phone", str(rec, "phones.telephoneNumber"), "locationType", str(address, "addressType").isEmpty() ? "1" : str(address, "addressType"),
                    "deliveryDate", date == null ? str(rec, "deliveryDate") : date.toString(),
                    "cardMessage", str(items(products, "").get(0), "cardMessage"), "email", str(rec, "emailAddress"), "products", products));
        }
        if (recipients.isEmpty()) {
            return soapError("The order has no products.");
        }
        Object payment = get(details, "paymentDetails");
        Object card = get(payment, "creditCardPayment");
        boolean paid = !str(card, "creditCardNumber").isEmpty() || !str(payment, "payPalPayment.paypalAccountNumber").isEmpty()
                || !str(payment, "payPalPayment.transactionId").isEmpty() || Json.at(payment, "giftCardPayments") instanceof Map
                || !str(payment, "vme").isEmpty();
        if (!paid) {
            return soapError("The order has no payment.");
        }
        Object billTo = get(card, "billToInfo");
        Object soldTo = get(header, "soldTo");
        Object billing = billTo instanceof Map ? billTo : soldTo;
        String email = str(soldTo, "emailAddress");
        if (email.isEmpty()) {
            email = str(billTo, "emailAddress");
        }
        if (email.isEmpty()) {
            email = str(recipients.get(0), "email");
        }
        String cardNumber = str(card, "creditCardNumber");
        Map<String, Object> order = obj("orderNumber", number, "email", email, "orderDate", Pricing.today().toString(),
                "billing", obj("firstName", str(billing, "firstName"), "lastName", str(billing, "lastName"),
                        "addressLine1", str(billing, "address.streetAddress1"), "addressLine2", str(billing, "address.streetAddress2"),
                        "addressLine3", str(billing, "address.streetAddress3"), "cityName", str(billing, "address.cityName"),
                        "state", str(billing, "address.state"), "zipCode", str(billing, "address.zipCode"), "country", str(billing, "address.countryCode"),
                        "phone", str(billing, "phones.telephoneNumber"), "cardType", str(card, "cardType"),
                        "cardNumber", cardNumber.length() > 4 ? "************" + cardNumber.substring(cardNumber.length() - 4) : cardNumber,
                        "thirdPartyType", str(card, "thirdPartyPaymentType").isEmpty() ? (cardNumber.isEmpty() ? "GIFTCARD" : "CC") : str(card, "thirdPartyPaymentType")),
                "totals", obj("totalAmount", str(details, "brandTotalAmount.totalAmount"), "tax", str(details, "brandTotalAmount.taxAmount"),
                        "discount", str(details, "brandTotalAmount.discountAmount"), "serviceCharge", str(details, "brandTotalAmount.serviceCharge"),
                        "shippingCharge", str(details, "brandTotalAmount.shippingChargeAmount")),
                "recipients", recipients);
        numberRecipients(order);
        synchronized (Orders.class) {
            ORDERS.put(number, order);
        }
        return soap("<message>Your order has been placed. Order number: " + number + "</message><orderNumber>" + number + "</orderNumber>");
    }

    // ---------------------------------------------------------------------------------------
    // Status

    /** The status code the order services send: P processing, S shipped, D delivered. */
    static String status(Object recipient) {
        LocalDate date = Pricing.parseDate(str(recipient, "deliveryDate"));
        LocalDate today = Pricing.today();
        if (date == null || today.isBefore(date.minusDays(1))) {
            return "P";
        }
        return today.isBefore(date) ? "S" : "D";
    }

    static boolean modifiable(Map<String, Object> order) {
        for (Object r : items(order, "recipients")) {
            LocalDate date = Pricing.parseDate(str(r, "deliveryDate"));
            if (date == null || !Pricing.today().isBefore(date.minusDays(1))) {
                return false;
            }
        }
        return true;
    }

    private static String tracking(Object recipient) {
        return "P".equals(status(recipient)) ? "" : "1Z" + str(recipient, "brandOrderNum");
    }

    private static String shipDate(Object recipient) {
        LocalDate date = Pricing.parseDate(str(recipient, "deliveryDate"));
        return date == null || "P".equals(status(recipient)) ? "" : date.minusDays(1).toString();
    }

    private static Object wismo(BackendServer.Request r) {
        Object body = r.json();
        if (get(body, "orderDetailByEmailIdRequest") != null) {
            String email = str(body, "orderDetailByEmailIdRequest.orderDetailRequest.emailId");
            if (email.isEmpty()) {
                throw BackendServer.fail(400, "emailId is required");
            }
            List<Object> found = new ArrayList<>();
            synchronized (Orders.class) {
                load();
                for (Map<String, Object> order : ORDERS.values()) {
                    if (email.equalsIgnoreCase(str(order, "email"))) {
                        found.add(summary(order));
                    }
                }
            }
            return obj("orderDetailByEmailIdResponse", obj("brandId", "ATLAS", "emailId", email,
                    "orderDetailsResponse", obj("orderDetail", found)));
        }
        boolean detailed = get(body, "detailedOrderStatusRequest") != null;
        Object request = detailed ? get(body, "detailedOrderStatusRequest") : get(body, "orderStatusRequest");
        if (request == null) {
            throw BackendServer.fail(400, "Unknown wismo request");
        }
        String number = str(request, "orderDetailRequest.orderNumber");
        Map<String, Object> order = find(number);
        if (order == null) {
            throw BackendServer.fail(404, "Order " + number + " was not found.");
        }
        synchronized (Orders.class) {
            return detailed ? detailedStatus(order) : orderStatus(order);
        }
    }

    private static Map<String, Object> summary(Map<String, Object> order) {
        List<Object> itemDetails = new ArrayList<>();
        for (Object rec : items(order, "recipients")) {
            LocalDate date = Pricing.parseDate(str(rec, "deliveryDate"));
            for (Object p : items(rec, "products")) {
                itemDetails.add(obj("brandId", str(p, "brandCode"), "productSku", str(p, "productSku"), "productName", str(p, "productName"),
                        "recpFirstName", str(rec, "firstName"), "recpLastName", str(rec, "lastName"),
                        "estimatedDeliveryDate", date == null ? str(rec, "deliveryDate") : date.toString(),
                        "shipDate", shipDate(rec), "trackingNumber", tracking(rec), "paymentStatus", status(rec), "status", status(rec)));
            }
        }
        return obj("orderNumber", str(order, "orderNumber"), "intOrderNumber", str(order, "orderNumber"),
                "customerFirstName", str(order, "billing.firstName"), "orderDate", str(order, "orderDate"),
                "orderItemDetail", obj("itemDetail", itemDetails));
    }

    private static Object orderStatus(Map<String, Object> order) {
        List<Object> lines = new ArrayList<>();
        for (Object rec : items(order, "recipients")) {
            lines.add(obj("brandOrderNum", str(rec, "brandOrderNum"), "status", status(rec), "recipientFirstName", str(rec, "firstName"),
                    "recipientLastName", str(rec, "lastName"), "deliveryDate", str(rec, "deliveryDate"), "shipDate", shipDate(rec),
                    "trackingNumber", tracking(rec)));
        }
        return obj("orderStatusResponse", obj("orderID", str(order, "orderNumber"), "orderDate", str(order, "orderDate"), "orderDetailResponse", lines));
    }

    private static Object detailedStatus(Map<String, Object> order) {
        Map<String, Object> billing = Json.map(order, "billing");
        List<Object> details = new ArrayList<>();
        for (Object rec : items(order, "recipients")) {
            List<Object> lineItems = new ArrayList<>();
            double shipping = 0;
            double service = 0;
            double tax = 0;
            double discount = 0;
            for (Object p : items(rec, "products")) {
                LocalDate date = Pricing.parseDate(str(rec, "deliveryDate"));
                lineItems.add(obj("productSku", str(p, "productSku"), "productBrand", str(p, "brandCode"), "productName", str(p, "productName"),
                        "quantity", str(p, "quantity"), "price", str(p, "price").isEmpty() ? "0.00" : str(p, "price"),
                        "prdImgCtg", str(p, "productSku").replaceAll("[A-Za-z]+$", ""), "shippingMethod", str(p, "productType").equals("FPT") ? "Florist" : "Ground",
                        "personalization", str(p, "personalization"), "itemDiscountAmount", str(p, "itemDiscountAmount"),
                        "itemTaxAmount", str(p, "itemTaxAmount"), "itemServiceChargeAmount", str(p, "itemServiceChargeAmount"),
                        "itemShippingChargeAmount", str(p, "itemShippingChargeAmount"), "shippingTax", "0.00", "shipDate", shipDate(rec),
                        "cardMessage", str(rec, "cardMessage"), "deliveryDate", date == null ? str(rec, "deliveryDate") : date.toString(),
                        "status", status(rec), "trackingNumber", tracking(rec)));
                shipping += Catalog.number(str(p, "itemShippingChargeAmount"));
                service += Catalog.number(str(p, "itemServiceChargeAmount"));
                tax += Catalog.number(str(p, "itemTaxAmount"));
                discount += Catalog.number(str(p, "itemDiscountAmount"));
            }
            Map<String, Object> recipientProfile = obj("firstName", str(rec, "firstName"), "lastName", str(rec, "lastName"),
                    "addressDetail", list(obj("addressLine1", str(rec, "addressLine1"), "addressLine2", str(rec, "addressLine2"),
                            "addressLine3", str(rec, "addressLine3"), "cityName", str(rec, "cityName"), "state", str(rec, "state"),
                            "zipCode", str(rec, "zipCode"), "country", str(rec, "country"), "locationType", str(rec, "locationType"))),
                    "phones", list(obj("phone", list(obj("type", "HOME", "number", str(rec, "phone"))))));
            Map<String, Object> billingProfile = obj("firstName", str(billing, "firstName"), "lastName", str(billing, "lastName"),
                    "addressDetail", obj("addressLine1", str(billing, "addressLine1"), "addressLine2", str(billing, "addressLine2"),
                            "addressLine3", str(billing, "addressLine3"), "cityName", str(billing, "cityName"), "state", str(billing, "state"),
                            "zipCode", str(billing, "zipCode")),
                    "phones", obj("phone", obj("type", "HOME", "number", str(billing, "phone"))),
                    "thirdPartyType", str(billing, "thirdPartyType"),
                    "promotionDiscountAmount", Pricing.money(discount), "shippingCharge", Pricing.money(shipping),
                    "serviceCharge", Pricing.money(service), "tax", Pricing.money(tax));
            if (!str(billing, "cardNumber").isEmpty()) {
                billingProfile.put("cardType", str(billing, "cardType"));
                billingProfile.put("cardNumber", str(billing, "cardNumber"));
            }
            details.add(obj("intOrderNumber", str(order, "orderNumber"), "brandOrderNum", str(rec, "brandOrderNum"), "status", status(rec),
                    "recipientDetail", obj("customerProfile", list(recipientProfile), "lineItemDetails", list(obj("lineItemDetail", lineItems))),
                    "billingDetail", obj("customerProfile", billingProfile)));
        }
        return obj("detailedOrderStatusResponse", obj("orderID", str(order, "orderNumber"), "orderDate", str(order, "orderDate"),
                "modifyOrder", modifiable(order), "additionalOrderDetailResponse", details));
    }

    /** The carrier's page of a tracking number: the status of the shipment that carries it. */
    private static Object trackingPage(BackendServer.Request r) {
        String number = r.q("tracknumbers");
        synchronized (Orders.class) {
            load();
            for (Map<String, Object> order : ORDERS.values()) {
                for (Object rec : items(order, "recipients")) {
                    if (!number.isEmpty() && number.equalsIgnoreCase(tracking(rec))) {
                        String status = "D".equals(status(rec)) ? "Delivered" : "In transit";
                        return BackendServer.text(200, "text/html; charset=utf-8", "<html><head><title>Track " + escape(number)
                                + "</title></head><body><h1>" + escape(number) + "</h1><p>" + status + "</p><p>Shipped " + shipDate(rec)
                                + "</p><p>Delivery " + str(rec, "deliveryDate") + ", " + escape(str(rec, "cityName")) + ", " + str(rec, "state")
                                + "</p></body></html>");
                    }
                }
            }
        }
        throw BackendServer.fail(404, "No shipment has the tracking number " + number + ".");
    }

    // ---------------------------------------------------------------------------------------
    // Order modification

    private static Object mmoToken(BackendServer.Request r) {
        Object body = r.json();
        Map<String, Object> order = find(str(body, "orderNumber"));
        if (str(body, "brandId").isEmpty() || order == null) {
            throw new BackendServer.HttpError(404, obj("message", "Order " + str(body, "orderNumber") + " was not found."));
        }
        synchronized (Orders.class) {
            if (!modifiable(order)) {
                throw new BackendServer.HttpError(409, obj("message", "Order " + str(order, "orderNumber") + " can no longer be changed."));
            }
            String token = "mmo_" + Cms.randomHex(16);
            order.put("mmoToken", token);
            return obj("token", token, "orderNumber", str(order, "orderNumber"), "expiresIn", 1800);
        }
    }

    private static Map<String, Object> mmoRecipientOf(BackendServer.Request r) {
        Map<String, Object> order = find(r.var("order"));
        if (order == null) {
            throw new BackendServer.HttpError(404, obj("message", "Order " + r.var("order") + " was not found."));
        }
        String token = r.header("x-token");
        if (!token.isEmpty() && !token.equals(str(order, "mmoToken"))) {
            throw new BackendServer.HttpError(401, obj("message", "The modification token is not valid for this order."));
        }
        for (Object rec : items(order, "recipients")) {
            if (r.var("brandOrder").equals(str(rec, "brandOrderNum"))) {
                return Json.asMap(rec);
            }
        }
        throw new BackendServer.HttpError(404, obj("message", "Brand order " + r.var("brandOrder") + " was not found."));
    }

    private static Object mmoRecipient(BackendServer.Request r) {
        synchronized (Orders.class) {
            Map<String, Object> rec = mmoRecipientOf(r);
            int line = (int) Math.max(1, Catalog.number(r.var("line")));
            List<Object> products = items(rec, "products");
            if (line > products.size()) {
                throw new BackendServer.HttpError(404, obj("message", "Item line " + line + " was not found."));
            }
            Object product = products.get(line - 1);
            LocalDate date = Pricing.parseDate(str(rec, "deliveryDate"));
            return obj("message", str(rec, "cardMessage"), "deliveryDate", date == null ? str(rec, "deliveryDate") : date.toString(),
                    "productSku", str(product, "productSku"), "productType", str(product, "productType"),
                    "address", obj("addressLine1", str(rec, "addressLine1"), "addressLine2", str(rec, "addressLine2"), "cityName", str(rec, "cityName"),
                            "state", str(rec, "state"), "zipCode", str(rec, "zipCode"), "firstName", str(rec, "firstName"),
                            "lastName", str(rec, "lastName"), "locationType", str(rec, "locationType"), "phoneNumber", str(rec, "phone")));
        }
    }

    private static Object mmoDeliveryDates(BackendServer.Request r) {
        Object body = r.json();
        Map<String, Object> rec;
        synchronized (Orders.class) {
            rec = mmoRecipientOf(r);
        }
        String sku = str(body, "productSku").isEmpty() ? str(items(rec, "products").get(0), "productSku") : str(body, "productSku");
        Map<String, Object> product = Catalog.product(sku);
        if (product == null) {
            throw new BackendServer.HttpError(404, obj("message", "Product " + sku + " was not found."));
        }
        String zip = str(body, "zipCode").isEmpty() ? str(rec, "zipCode") : str(body, "zipCode");
        String[] type = {""};
        String problem = Pricing.deliveryProblem(product, zip, str(rec, "country"), str(body, "locationType"), type);
        if (!problem.isEmpty()) {
            throw new BackendServer.HttpError(400, obj("message", problem));
        }
        List<Object> dates = new ArrayList<>();
        for (LocalDate d : Pricing.calendarDates(type[0], Pricing.parseDate(str(body, "startDate")))) {
            dates.add(obj("date", Pricing.format(d), "deliverySLA", str(Pricing.charges(type[0]), "sla")));
        }
        return obj("deliveryDates", dates);
    }

    /** Applies a modification sent with the order's x-token: message, delivery date and address. */
    private static Object mmoSubmit(BackendServer.Request r) {
        Object body = r.json();
        synchronized (Orders.class) {
            Map<String, Object> order = find(r.var("order"));
            if (order != null && (r.header("x-token").isEmpty() || !r.header("x-token").equals(str(order, "mmoToken")))) {
                throw new BackendServer.HttpError(401, obj("message", "A valid modification token is required."));
            }
            Map<String, Object> rec = mmoRecipientOf(r);
            if (!modifiable(order)) {
                throw new BackendServer.HttpError(409, obj("message", "Order " + str(order, "orderNumber") + " can no longer be changed."));
            }
            Object address = get(body, "address");
            Map<String, Object> product = Catalog.product(str(items(rec, "products").get(0), "productSku"));
            String zip = str(address, "zipCode").isEmpty() ? str(rec, "zipCode") : str(address, "zipCode");
            String location = str(address, "locationType");
            if (product != null) {
                String[] type = {""};
                String problem = Pricing.deliveryProblem(product, zip, str(rec, "country"), location, type);
                LocalDate date = Pricing.parseDate(str(body, "deliveryDate"));
                if (problem.isEmpty() && date != null && !Pricing.deliverableOn(type[0], date, Pricing.today())) {
                    problem = "The gift cannot be delivered on " + Pricing.display(date) + ".";
                }
                if (!problem.isEmpty()) {
                    throw new BackendServer.HttpError(400, obj("message", problem));
                }
            }
            LocalDate date = Pricing.parseDate(str(body, "deliveryDate"));
            if (date != null) {
                rec.put("deliveryDate", date.toString());
            }
            if (get(body, "message") != null) {
                rec.put("cardMessage", str(body, "message"));
            }
            if (address instanceof Map) {
                String[][] fields = {{"addressLine1", "addressLine1"}, {"addressLine2", "addressLine2"}, {"cityName", "cityName"}, {"state", "state"},
                        {"zipCode", "zipCode"}, {"firstName", "firstName"}, {"lastName", "lastName"}, {"phoneNumber", "phone"}, {"locationType", "locationType"}};
                for (String[] f : fields) {
                    if (!str(address, f[0]).isEmpty()) {
                        rec.put(f[1], str(address, f[0]));
                    }
                }
            }
            order.remove("mmoToken");
            return obj("status", "SUCCESS", "orderNumber", str(order, "orderNumber"), "brandOrderNum", str(rec, "brandOrderNum"),
                    "deliveryDate", str(rec, "deliveryDate"), "message", str(rec, "cardMessage"), "updatedAt", java.time.Instant.now().toString());
        }
    }
}
