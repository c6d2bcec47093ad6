package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.list;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * Delivery and money side of the stand-in: delivery calendar, ship-now date, availability per
 * SKU/zip/date, shipping and service charges, tax and promotion codes, all computed from the
 * request and the rules in data/rates.json and data/promos.json. "Today" is the shop's local date;
 * the system property backend.clock (ISO date-time) fixes it for repeatable runs.
 */
final class Pricing {

    private static final DateTimeFormatter CAL = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yy").toFormatter(Locale.US);
    private static final String[] INPUT_FORMATS = {"yyyy-MM-dd", "dd-MMM-yy", "d-MMM-yy", "dd-MMM-yyyy", "MM/dd/yyyy",
            "M/d/yyyy", "MM/dd/yy", "MM-dd-yyyy", "yyyyMMdd", "EEE MMM dd yyyy", "dd-MM-yy"};

    private Pricing() {
    }

    static void register() {
        BackendServer.route("POST", "rest/GetDeliveryCalendar", Pricing::deliveryCalendar);
        BackendServer.route("POST", "QA1/rest/GetShipNowDate", Pricing::shipNowDate);
        BackendServer.route("POST", "rest/GetProductListAvailability", Pricing::availability);
        BackendServer.route("POST", "rest/GetLogicalOrderAndShippingCharge", Pricing::shippingCharge);
        BackendServer.route("POST", "product/v1/getLogicalOrderShippingCharge", Pricing::shippingCharge);
        BackendServer.route("POST", "vertex/calculateTax", r -> tax(r, false));
        BackendServer.route("POST", "vertex/processInvoice", r -> tax(r, true));
        BackendServer.route("POST", "SaltaService/process/PromotionService/json", Pricing::promotion);
    }

    // ---------------------------------------------------------------------------------------
    // Dates

    static Map<String, Object> rates() {
        return Data.object("rates.json");
    }

    static LocalDateTime now() {
        String clock = System.getProperty("backend.clock");
        if (clock != null && !clock.isEmpty()) {
            return clock.length() == 10 ? LocalDate.parse(clock).atTime(9, 0) : LocalDateTime.parse(clock);
        }
        return LocalDateTime.now(ZoneId.of(str(rates(), "timeZone")));
    }

    static LocalDate today() {
        return now().toLocalDate();
    }

    static int calendarMonths() {
        return (int) Catalog.number(get(rates(), "calendarMonths"));
    }

    /** Calendar date as the delivery services write it: "15-JAN-25". */
    static String format(LocalDate date) {
        return date.format(CAL).toUpperCase(Locale.US);
    }

    static String display(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US));
    }

    /** Reads the date forms the app sends; null when empty or unreadable. */
    static LocalDate parseDate(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.length() > 10 && (t.charAt(10) == 'T' || t.charAt(10) == ' ') && t.charAt(4) == '-') {
            t = t.substring(0, 10);
        } else if (t.contains(" ") && !t.matches("[A-Za-z]{3} .*")) {
            t = t.substring(0, t.indexOf(' '));
        }
        for (String pattern : INPUT_FORMATS) {
            try {
                return LocalDate.parse(t, new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(pattern).toFormatter(Locale.US));
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return null;
    }

    static double round(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static Map<String, Object> charges(String type) {
        Map<String, Object> c = Json.map(rates(), "charges." + type);
        return c != null ? c : Json.map(rates(), "charges.GPT");
    }

    static boolean closed(String type, LocalDate date) {
        for (Object day : items(charges(type), "closedWeekdays")) {
            if (date.getDayOfWeek() == DayOfWeek.valueOf(String.valueOf(day))) {
                return true;
            }
        }
        return false;
    }

    /** First date a gift of this delivery type can arrive when ordered now. */
    static LocalDate earliestDate(String type, LocalDate today, String unused) {
        Map<String, Object> c = charges(type);
        int lead = (int) Catalog.number(get(c, "leadDays"));
        LocalDateTime now = now();
        if (now.toLocalDate().equals(today) && now.getHour() >= (int) Catalog.number(get(c, "cutoffHour"))) {
            lead++;
        }
        LocalDate date = today.plusDays(lead);
        while (closed(type, date)) {
            date = date.plusDays(1);
        }
        return date;
    }

    /** True when a gift of this type can arrive on date (not before the earliest date, not on a closed day, within the horizon). */
    static boolean deliverableOn(String type, LocalDate date, LocalDate today) {
        return !date.isBefore(earliestDate(type, today, null)) && !closed(type, date)
                && !date.isAfter(today.plusMonths(calendarMonths() + 4));
    }

    /** Seasonal products are listed only between their display month-days. */
    static boolean onDisplay(Map<String, Object> product, LocalDate date) {
        String start = str(product, "displayStartDate");
        String end = str(product, "displayEndDate");
        if (start.isEmpty() || end.isEmpty()) {
            return true;
        }
        String md = String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        return md.compareTo(start) >= 0 && md.compareTo(end) <= 0;
    }

    static List<Map<String, Object>> surcharges(LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        String md = String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        for (Object rule : items(rates(), "surcharges")) {
            if (str(rule, "weekday").equalsIgnoreCase(date.getDayOfWeek().name()) || md.equals(str(rule, "monthDay"))) {
                out.add(obj("description", str(rule, "description"), "amount", Catalog.number(get(rule, "amount"))));
            }
        }
        return out;
    }

    static double upCharge(LocalDate date) {
        long ahead = ChronoUnit.DAYS.between(today(), date);
        for (Object rule : items(rates(), "upCharges")) {
            if (Catalog.number(get(rule, "daysAhead")) == ahead) {
                return Catalog.number(get(rule, "amount"));
            }
        }
        return 0;
    }

    /** The countries.json row for a 2- or 3-letter code or a name; an empty country means the US. */
    static Map<String, Object> country(String country) {
        String c = country == null || country.trim().isEmpty() ? "US" : country.trim();
        if (c.equalsIgnoreCase("United States of America")) {
            c = "US";
        }
        for (Object row : Data.array("countries.json")) {
            if (c.equalsIgnoreCase(str(row, "code2")) || c.equalsIgnoreCase(str(row, "code3")) || c.equalsIgnoreCase(str(row, "name"))) {
                return Json.asMap(row);
            }
        }
        return null;
    }

    static boolean domestic(String country) {
        return "domestic".equals(str(country(country), "delivery"));
    }

    static boolean passportCustomer(String customerType, String type) {
        if (!"P".equalsIgnoreCase(customerType)) {
            return false;
        }
        for (Object t : items(rates(), "passportTypes")) {
            if (type.equals(String.valueOf(t))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Why a product cannot go to this zip/country/location ("" when it can). The charge type to use
     * is written into typeOut[0].
     */
    static String deliveryProblem(Map<String, Object> product, String zipCode, String country, String locationType, String[] typeOut) {
        String type = Catalog.deliveryType(product);
        if (country(country) == null) {
            return "We do not deliver to " + country + ".";
        }
        if (!domestic(country)) {
            if (!"FPT".equals(type)) {
                return str(product, "name") + " cannot be delivered outside the US and Canada.";
            }
            typeOut[0] = "INTL";
            return "";
        }
        typeOut[0] = type;
        Map<String, Object> zip = Catalog.zip(zipCode);
        if (zip == null) {
            return "Zip code " + zipCode + " is not valid.";
        }
        if (!Boolean.TRUE.equals(get(zip, "deliverable"))) {
            return "We do not deliver to zip code " + zipCode + ".";
        }
        if (Catalog.knownLocation(locationType) && !Catalog.locationCodes(product, null).contains(locationType)) {
            return str(product, "name") + " cannot be delivered to a " + Catalog.locationName(locationType) + ".";
        }
        return "";
    }

    private static Map<String, Object> flwsErrors(String code, String message) {
        return obj("flwsError", obj("errorCode", code, "errorMessage", message));
    }

    // ---------------------------------------------------------------------------------------
    // Delivery calendar, ship-now date, availability

    private static Object deliveryCalendar(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getDlvrCalRequest");
        Map<String, Object> product = Catalog.product(str(req, "productSku"));
        String[] type = {""};
        String problem = product == null ? "Product " + str(req, "productSku") + " is not available."
                : deliveryProblem(product, str(req, "zipCode"), str(req, "country"), str(req, "locationType"), type);
        if (!problem.isEmpty()) {
            return obj("getDlvrCalResponse", obj("responseStatus", "FAILURE", "getDlvrCalResult", obj("flwsErrors", flwsErrors("DC01", problem))));
        }
        List<LocalDate> calendar = calendarDates(type[0], parseDate(str(req, "startDate")));
        boolean passport = passportCustomer(str(req, "customerType"), Catalog.deliveryType(product));
        double base = Catalog.number(get(charges(type[0]), "base"));
        Map<String, Object> flex = Json.map(rates(), "flex." + type[0]);
        List<Object> dates = new ArrayList<>();
        for (LocalDate d : calendar) {
            double sur = 0;
            List<Object> surcharges = new ArrayList<>();
            for (Map<String, Object> s : surcharges(d)) {
                sur += Catalog.number(s.get("amount"));
                surcharges.add(obj("surcharge", obj("description", s.get("description"), "amount", money(Catalog.number(s.get("amount"))))));
            }
            double up = upCharge(d);
            List<Object> options = new ArrayList<>();
            if (flex != null) {
                LocalDate flexDate = d.plusDays((long) Catalog.number(get(flex, "days")));
                while (closed(type[0], flexDate)) {
                    flexDate = flexDate.plusDays(1);
                }
                double amount = Catalog.number(get(flex, "amount"));
                String header = "Flexible delivery for " + display(d);
                options.add(obj("optionCode", "STD", "forcedDelDate", format(d), "flexDate", format(d), "flexAmount", "0.00", "defaultOption", "Y",
                        "flexMsg", flexMessages("Arrives on " + display(d), "Your gift arrives on " + display(d) + ".", display(d), "$0.00",
                                "Deliver on " + display(d), "Delivered on the date you chose.", header)));
                options.add(obj("optionCode", str(flex, "optionCode"), "forcedDelDate", "", "flexDate", format(flexDate),
                        "flexAmount", money(amount), "defaultOption", "N",
                        "flexMsg", flexMessages(str(flex, "message"), "Your gift arrives by " + display(flexDate) + ".",
                                display(d) + " - " + display(flexDate), (amount < 0 ? "-$" : "$") + money(Math.abs(amount)),
                                "Flexible delivery: deliver from " + display(d) + " to " + display(flexDate),
                                "Delivered on one of the days shown.", header)));
            }
            dates.add(obj("deliveryDate", format(d), "deliverySLA", str(charges(type[0]), "sla"), "productSku", str(req, "productSku"),
                    "baseCharge", money(passport ? 0 : base), "upCharge", money(up), "totSurcharge", money(sur),
                    "strikeBaseCharge", passport ? money(base) : "", "strikeUpCharge", "", "strikeSurcharge", "",
                    "surcharges", surcharges, "flexDetails", obj("option", options)));
        }
        return obj("getDlvrCalResponse", obj("responseStatus", "SUCCESS",
                "getDlvrCalResult", obj("dlvrCalDeliveryDates", obj("dlvrCalDeliveryDate", dates))));
    }

    /**
     * The messages of one flexible-delivery option, at the positions the app reads them: 0 the
     * option's label, 1 the text shown when it is the only option, 2 the delivery day(s), 3 the
     * price difference, 4 the special instruction sent with the order, 5 a note, 6 the header.
     */
    private static List<Object> flexMessages(String label, String body, String days, String price, String instruction, String note, String header) {
        String[] texts = {label, body, days, price, instruction, note, header};
        String[] types = {"OPTION", "BODY", "DATE", "PRICE", "INSTRUCTION", "NOTE", "HEADER"};
        List<Object> messages = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            messages.add(obj("msgText", texts[i], "msgType", types[i]));
        }
        return messages;
    }

    /**
     * Open delivery dates of a charge type: from the earliest date to the end of the following
     * month, or, for a requested start date, through the end of that month.
     */
    static List<LocalDate> calendarDates(String type, LocalDate start) {
        LocalDate from = earliestDate(type, today(), null);
        LocalDate to;
        if (start != null) {
            if (start.isAfter(from)) {
                from = start;
            }
            to = start.withDayOfMonth(start.lengthOfMonth());
        } else {
            LocalDate last = from.plusMonths(calendarMonths() - 1);
            to = last.withDayOfMonth(last.lengthOfMonth());
        }
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (!closed(type, d)) {
                dates.add(d);
            }
        }
        return dates;
    }

    private static Object shipNowDate(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getShipNowDateRequest");
        List<Object> results = new ArrayList<>();
        for (Object item : items(req, "items.item")) {
            Map<String, Object> product = Catalog.product(str(item, "productSku"));
            String[] type = {""};
            String problem = product == null ? "Product " + str(item, "productSku") + " is not available."
                    : deliveryProblem(product, str(item, "zipCode"), str(item, "country"), str(item, "locationType"), type);
            Map<String, Object> rule = Json.map(rates(), "shipNow." + type[0]);
            if (problem.isEmpty() && rule == null) {
                problem = str(product, "name") + " is delivered by a local florist and cannot be shipped now.";
            }
            if (!problem.isEmpty()) {
                results.add(obj("productSku", str(item, "productSku"), "errorCode", "SN01", "errorDescription", problem));
                continue;
            }
            LocalDate date = today().plusDays((long) Catalog.number(get(rule, "leadDays")));
            while (closed(type[0], date)) {
                date = date.plusDays(1);
            }
            results.add(obj("productSku", str(item, "productSku"), "shipNowDate", format(date),
                    "baseCharge", money(Catalog.number(get(rule, "baseCharge"))), "errorCode", "", "errorDescription", ""));
        }
        if (results.isEmpty()) {
            throw BackendServer.fail(400, "No items in the request");
        }
        return obj("getShipNowDateResponse", obj("getShipNowDateResponseResult", obj("shipNowItemsResult",
                obj("shipNowItemResult", results.size() == 1 ? results.get(0) : results))));
    }

    private static Object availability(BackendServer.Request r) {
        Object req = Json.at(r.json(), "productListAvailabilityByZipCodeAndDeliveryDateRequest");
        List<Object> products = items(req, "productItems.productItem");
        if (products.isEmpty()) {
            return obj("productListAvailabilityByZipCodeAndDeliveryDateResponse", obj("responseStatus", "FAILURE",
                    "productListAvailabilityByZipCodeAndDeliveryDateResult", obj("flwsErrors", flwsErrors("AV01", "No products to check."))));
        }
        List<Object> results = new ArrayList<>();
        for (Object item : products) {
            String sku = str(item, "productSku");
            Map<String, Object> product = Catalog.product(sku);
            String reason = "";
            if (product == null) {
                if (Catalog.addon(sku) == null && !sku.equalsIgnoreCase(Cms.passportSku())) {
                    reason = "Sku not available";
                }
            } else {
                String[] type = {""};
                reason = deliveryProblem(product, str(item, "zipCode"), str(item, "country"), str(item, "locationType"), type);
                LocalDate date = parseDate(str(item, "deliveryDate"));
                if (reason.isEmpty() && date != null && !deliverableOn(type[0], date, today())) {
                    reason = str(product, "name") + " cannot be delivered on " + display(date) + ".";
                }
            }
            results.add(obj("productId", str(item, "productId"), "productSku", sku, "productAvailable", String.valueOf(reason.isEmpty()),
                    "reason", reason));
        }
        return obj("productListAvailabilityByZipCodeAndDeliveryDateResponse", obj("responseStatus", "SUCCESS",
                "productListAvailabilityByZipCodeAndDeliveryDateResult", obj("productItemsResult", obj("productItemResult", results))));
    }

    // ---------------------------------------------------------------------------------------
    // Shipping charge, tax, promotion

    /**
     * One charge per logical order: main lines going to the same address on the same date with the
     * same delivery type share it; add-on lines ride with their parent line at no charge.
     */
    private static Object shippingCharge(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getLogicalOrderAndShippingChargeRequest");
        List<Object> lines = items(req, "orderLines.orderLine");
        if (lines.isEmpty()) {
            return shippingError("No order lines.");
        }
        String customerType = str(req, "customerType");
        Map<String, Object[]> groups = new LinkedHashMap<>();
        Map<String, Object[]> byLine = new LinkedHashMap<>();
        List<Object> results = new ArrayList<>();
        for (Object line : lines) {
            String lineNumber = str(line, "lineNumber");
            String parent = str(line, "parentLine");
            String sku = str(line, "productSku");
            boolean addonLine = !parent.isEmpty() && !parent.equals(lineNumber) && byLine.containsKey(parent);
            if (addonLine) {
                Object[] p = byLine.get(parent);
                results.add(chargeLine(lineNumber, (String) p[0], (String) p[1], sku, 0, 0, 0, 0));
                continue;
            }
            Map<String, Object> product = Catalog.product(sku);
            if (product == null) {
                if ("MEM".equalsIgnoreCase(str(line, "prodType")) || sku.equalsIgnoreCase(Cms.passportSku())) {
                    byLine.put(lineNumber, new Object[]{"GPT", String.valueOf(groups.size())});
                    results.add(chargeLine(lineNumber, "GPT", String.valueOf(groups.size()), sku, 0, 0, 0, 0));
                    groups.put("MEM" + lineNumber, new Object[]{"GPT", String.valueOf(groups.size())});
                    continue;
                }
                return shippingError("Product " + sku + " is not available.");
            }
            String[] type = {""};
            String problem = deliveryProblem(product, str(line, "postalCode"), str(line, "country"), "", type);
            LocalDate date = parseDate(str(line, "deliveryDate"));
            if (problem.isEmpty() && date != null && !deliverableOn(type[0], date, today())) {
                problem = str(product, "name") + " cannot be delivered on " + display(date) + ".";
            }
            if (!problem.isEmpty()) {
                return shippingError(problem);
            }
            String reportedType = "INTL".equals(type[0]) ? "FPT" : type[0];
            String key = (str(line, "addr1") + "|" + str(line, "postalCode") + "|" + str(line, "deliveryDate") + "|" + type[0]).toUpperCase(Locale.ROOT);
            Object[] group = groups.get(key);
            if (group != null) {
                byLine.put(lineNumber, group);
                results.add(chargeLine(lineNumber, reportedType, (String) group[1], sku, 0, 0, 0, 0));
                continue;
            }
            group = new Object[]{reportedType, String.valueOf(groups.size())};
            groups.put(key, group);
            byLine.put(lineNumber, group);
            double base = Catalog.number(get(charges(type[0]), "base"));
            double up = date == null ? 0 : upCharge(date);
            double sur = 0;
            if (date != null) {
                for (Map<String, Object> s : surcharges(date)) {
                    sur += Catalog.number(s.get("amount"));
                }
            }
            boolean passport = passportCustomer(customerType, Catalog.deliveryType(product)) && Boolean.TRUE.equals(get(product, "isPassportEligible"));
            results.add(chargeLine(lineNumber, reportedType, (String) group[1], sku, passport ? 0 : base, up, sur, passport ? base : 0));
        }
        return obj("getLogicalOrderAndShippingChargeResponse", obj("responseStatus", "SUCCESS",
                "orderItemsGroupingResult", obj("orderLinesResult", obj("orderLineResult", results))));
    }

    private static Map<String, Object> chargeLine(String lineNumber, String type, String logicalOrder, String sku,
                                                  double base, double up, double sur, double strikeBase) {
        return obj("lineNumber", lineNumber, "logicalOrder", logicalOrder, "productSku", sku, "prodType", type,
                "baseCharge", money(base), "upCharge", money(up), "totSurcharge", money(sur),
                "strikeBaseCharge", strikeBase > 0 ? money(strikeBase) : "", "strikeUpCharge", "", "strikeSurcharge", "");
    }

    private static Object shippingError(String message) {
        return obj("getLogicalOrderAndShippingChargeResponse", obj("responseStatus", "FAILURE",
                "orderItemsGroupingResult", obj("flwsErrors", flwsErrors("SC01", message))));
    }

    /** Vertex-style tax per line from the state's rate; shipping is taxed where the data says so. */
    private static Object tax(BackendServer.Request r, boolean invoice) {
        Object body = r.json();
        List<Object> lines = items(body, "lineItems");
        if (lines.isEmpty()) {
            throw BackendServer.fail(400, "lineItems is required");
        }
        List<Object> out = new ArrayList<>();
        double total = 0;
        for (Object line : lines) {
            String state = str(line, "mainDivision").toUpperCase(Locale.ROOT);
            String country = str(line, "country");
            double rate = 0;
            if (country.isEmpty() || domestic(country)) {
                rate = Catalog.number(get(Json.map(rates(), "taxRates"), state));
            }
            boolean taxShipping = items(rates(), "taxShipping").contains(state);
            double extended = Catalog.number(get(line, "extendedPrice"));
            double shipping = Catalog.number(get(line, "shipingAmount"));
            double merchandiseTax = round(extended * rate);
            double shippingTax = taxShipping ? round(shipping * rate) : 0;
            total += merchandiseTax + shippingTax;
            out.add(obj("cartItemId", get(line, "cartItemId"), "brandId", str(line, "brandId"), "sku", str(line, "sku"),
                    "quantity", get(line, "quantity"), "extendedPrice", extended, "shipingAmount", shipping,
                    "merchandiseTax", merchandiseTax, "shippingTax", shippingTax, "totalTax", round(merchandiseTax + shippingTax)));
        }
        Map<String, Object> answer = obj("cartId", str(body, "cartId"), "documentDate", str(body, "documentDate"),
                "totalTax", round(total), "lineItems", out);
        if (invoice) {
            Orders.keepInvoice(str(body, "cartId"), answer);
        }
        return answer;
    }

    /**
     * Applies a promotion code from data/promos.json to the posted lines: percent or amount off
     * items, or the shipping charge waived. Unknown or expired codes give flwsErrors; lines that do
     * not qualify carry errorCode/errorDescription.
     */
    private static Object promotion(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getRecipientPromotionRequest");
        String code = str(req, "promotionCode").toUpperCase(Locale.ROOT);
        Map<String, Object> rule = null;
        for (Object p : Data.array("promos.json")) {
            if (code.equalsIgnoreCase(str(p, "code"))) {
                rule = Json.copy(Json.asMap(p));
            }
        }
        if (code.isEmpty() || rule == null) {
            return promoError("PRM01", "Promo code " + code + " is not valid.");
        }
        LocalDate today = today();
        if (today.isBefore(LocalDate.parse(str(rule, "validFrom"))) || today.isAfter(LocalDate.parse(str(rule, "validTo")))) {
            return promoError("PRM02", "Promo code " + code + " has expired.");
        }
        List<Object> paymentTypes = items(rule, "paymentTypes");
        if (!paymentTypes.isEmpty() && !paymentTypes.contains(str(req, "paymentType"))) {
            return promoError("PRM03", "Promo code " + code + " cannot be used with this payment method.");
        }
        List<Object> recipients = items(req, "recipients.recipient");
        double subtotal = 0;
        for (Object line : recipients) {
            subtotal += Catalog.number(get(line, "itemPrice")) * Math.max(1, Catalog.number(get(line, "qty")));
        }
        double min = Catalog.number(get(rule, "minSubtotal"));
        String type = str(rule, "type");
        double value = Catalog.number(get(rule, "value"));
        List<Object> results = new ArrayList<>();
        double totalDiscount = 0;
        double amountLeft = value;
        for (Object line : recipients) {
            double price = Catalog.number(get(line, "itemPrice")) * Math.max(1, Catalog.number(get(line, "qty")));
            double shipping = Catalog.number(get(line, "shippingCharge"));
            String error = "";
            String description = "";
            double discount = 0;
            if (subtotal < min) {
                error = "PRM04";
                description = "Promo code " + code + " needs a merchandise total of $" + money(min) + " or more.";
            } else if (items(rule, "excludedSkus").contains(str(line, "productSku"))) {
                error = "PRM05";
                description = "This item is excluded from promo code " + code + ".";
            } else if ("percent".equals(type)) {
                discount = round(price * value / 100.0);
            } else if ("amount".equals(type)) {
                discount = round(Math.min(price, amountLeft));
                amountLeft -= discount;
            } else if ("shipping".equals(type)) {
                discount = shipping;
                shipping = 0;
            }
            totalDiscount += discount;
            results.add(obj("lineNumber", str(line, "lineNumber"), "logicalOrder", str(line, "logicalOrder"), "productSku", str(line, "productSku"),
                    "itemDiscount", money("shipping".equals(type) ? 0 : discount), "shippingCharge", money(shipping),
                    "errorCode", error, "errorDescription", description));
        }
        return obj("getRecipientPromotionResponse", obj("getRecipientPromotionResult", obj("promotionCode", code,
                "promotionDescription", str(rule, "description"), "totalDiscount", money(totalDiscount),
                "recipientsResult", obj("recipientResult", results))));
    }

    private static Object promoError(String code, String message) {
        return obj("getRecipientPromotionResponse", obj("getRecipientPromotionResult", obj("flwsErrors", flwsErrors(code, message))));
    }
}
