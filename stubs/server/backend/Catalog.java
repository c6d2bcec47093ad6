/*
 * Catalogue requests are answered from catalog.json, zips.json, stores.json and accounts.json,
 * through REST routes that register() adds to BackendServer's route table and through the GraphQL
 * field names that resolve() switches on. Product, SKU, add-on and category lookups scan the data
 * lists in order and return the first match on any of several codes. Category listings and search
 * results drop products that are off display or not deliverable for the given zip, date or
 * location type, then sort and page what is left before graphProduct builds each product object.
 * The class keeps no state of its own and reads the data through data() at each use.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Json.get;
import static backend.Json.items;
import static backend.Json.list;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * Catalogue side of the stand-in: categories, products, SKUs, add-ons, occasions and radio offers
 * from data/catalog.json, answered through the GraphQL queries and the legacy product REST calls,
 * plus zip check, location types, address verification and suggestions, and deep-link resolution.
 */
final class Catalog {

    private Catalog() {
    }

    static void register() {
        BackendServer.route("GET", "SaltaService/process/checkZipService/json", r -> checkZip(r.q("zipCode")));
        BackendServer.route("GET", "SaltaService/process/LocationTypesByProductService/json",
                r -> locationTypes(r.q("productSku"), r.q("prodType")));
        BackendServer.route("POST", "QAS/jsonServices/process", Catalog::verifyAddress);
        BackendServer.route("GET", "maps/api/place/autocomplete/json", r -> placePredictions(r.q("input"), r.q("components")));
        BackendServer.route("POST", "product/v1/getDeepLink", Catalog::deepLink);
        BackendServer.route("POST", "product/v1/getProductDetail", Catalog::productDetail);
        BackendServer.route("POST", "product/v1/getProductsByCategory", Catalog::productsByCategory);
        BackendServer.Handler graphQl = r -> {
            String query = GraphQl.queryOf(r);
            if (query == null) {
                throw new BackendServer.HttpError(400, Json.obj("errors", list(obj("message", "Missing query")), "data", null));
            }
            return GraphQl.execute(query);
        };
        BackendServer.route("GET", "aggregator/graphql", graphQl);
        BackendServer.route("POST", "aggregator/graphql", graphQl);
    }

    // ---------------------------------------------------------------------------------------
    // Data access

    static Map<String, Object> data() {
        return Data.object("catalog.json");
    }

    static String brandId() {
        return str(data(), "brandId");
    }

    static List<Object> categories() {
        return items(data(), "categories");
    }

    static List<Object> products() {
        return items(data(), "products");
    }

    /** The product behind a product part number, base code, SKU code/part number, id or legacy id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> product(String code) {
        String c = normaliseCode(code);
        if (c.isEmpty()) {
            return null;
        }
        for (Object o : products()) {
            Map<String, Object> p = (Map<String, Object>) o;
            if (c.equalsIgnoreCase(str(p, "partNumber")) || c.equalsIgnoreCase(str(p, "baseCode"))
                    || c.equalsIgnoreCase(str(p, "id")) || c.equalsIgnoreCase(str(p, "legacyId"))) {
                return p;
            }
            for (Object s : items(p, "skus")) {
                if (c.equalsIgnoreCase(str(s, "code")) || c.equalsIgnoreCase(skuPartNumber((Map<String, Object>) s))) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The SKU behind a SKU code or SKU part number; a product code gives its first SKU. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sku(String code) {
        String c = normaliseCode(code);
        Map<String, Object> p = product(c);
        if (p == null) {
            return null;
        }
        for (Object s : items(p, "skus")) {
            if (c.equalsIgnoreCase(str(s, "code")) || c.equalsIgnoreCase(skuPartNumber((Map<String, Object>) s))) {
                return (Map<String, Object>) s;
            }
        }
        return (Map<String, Object>) items(p, "skus").get(0);
    }

    /** An add-on (by code, part number or id) with its group name under "group". */
    @SuppressWarnings("unchecked")
    static Map<String, Object> addon(String code) {
        String c = normaliseCode(code);
        for (Object g : items(data(), "addonGroups")) {
            for (Object a : items(g, "addons")) {
                if (c.equalsIgnoreCase(str(a, "partNumber")) || c.equalsIgnoreCase(str(a, "legacyId")) || c.equalsIgnoreCase(str(a, "id"))) {
                    return (Map<String, Object>) a;
                }
            }
        }
        return null;
    }

    /** Trims and drops a leading brand code given as "1001-20001S" or "1001_20001S". */
    static String normaliseCode(String code) {
        String c = code == null ? "" : code.trim();
        if (c.matches("\\d{4}[_]\\w+")) {
            c = c.substring(5);
        }
        return c;
    }

    static String skuPartNumber(Map<String, Object> sku) {
        return brandId() + "-I-" + str(sku, "code");
    }

    static String deliveryType(Map<String, Object> product) {
        return str(product, "type").isEmpty() ? "GPT" : str(product, "type");
    }

    static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value).replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double minPrice(Map<String, Object> product, String kind) {
        double min = Double.MAX_VALUE;
        for (Object s : items(product, "skus")) {
            min = Math.min(min, number(get(s, kind)));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static double maxPrice(Map<String, Object> product, String kind) {
        double max = 0;
        for (Object s : items(product, "skus")) {
            max = Math.max(max, number(get(s, kind)));
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> category(String key) {
        String k = key == null ? "" : key.trim();
        String path = k.startsWith("/") ? k : "/" + k;
        for (Object o : categories()) {
            Map<String, Object> c = (Map<String, Object>) o;
            if (k.equalsIgnoreCase(str(c, "id")) || k.equalsIgnoreCase(str(c, "legacyId")) || k.equalsIgnoreCase(str(c, "identifier"))
                    || path.equalsIgnoreCase(str(c, "url"))) {
                return c;
            }
        }
        return null;
    }

    /** Location type codes a product can be delivered to. */
    static List<Object> locationCodes(Map<String, Object> product, String prodType) {
        if (product != null && get(product, "locationTypes") != null) {
            return items(product, "locationTypes");
        }
        String type = product != null ? deliveryType(product) : ("FPT".equalsIgnoreCase(prodType) ? "FPT" : "GPT");
        return items(data(), "defaultLocationTypes." + type);
    }

    /** True for a location type code the shop knows ("1" residence, "4" funeral home, ...). */
    static boolean knownLocation(String code) {
        return !locationName(code).isEmpty();
    }

    static String locationName(String code) {
        for (Object l : items(data(), "locationTypes")) {
            if (code.equals(str(l, "locationType"))) {
                return str(l, "locationName");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------
    // GraphQL objects

    static Map<String, Object> image(String name) {
        return obj("name", name, "path", str(data(), "imagePath"), "url", "https://" + str(data(), "imagePath") + name + "x.jpg",
                "altText", name, "additionalImages", list(), "snipe", "", "snipeImagePath", "",
                "snipeCategoryStartDate", null, "snipeCategoryEndDate", null, "snipeCategoryImage", null,
                "snipeProductStartDate", null, "snipeProductEndDate", null);
    }

    private static Map<String, Object> price(String type, double value) {
        return obj("currency", "USD", "type", type, "value", Pricing.round(value));
    }

    static Map<String, Object> availability(Map<String, Object> product) {
        String type = deliveryType(product);
        LocalDate earliest = Pricing.earliestDate(type, Pricing.today(), null);
        return obj("perishable", "Y", "earliestShipDate", Pricing.format(earliest), "latestShipDate", Pricing.format(earliest.plusMonths(Pricing.calendarMonths())),
                "displayStartDate", str(product, "displayStartDate"), "displayEndDate", str(product, "displayEndDate"),
                "availabilityIndicator", "Y", "productDeliveryType", type, "deliveryDateType", "CALENDAR",
                "shipAlone", "N", "deliveryMessage", "Get it as soon as " + Pricing.display(earliest),
                "shipNow", "GPT".equals(type) ? "Y" : "N", "taxCode", "F" + type, "taxIndicator", true,
                "defaultDeliveryMethod", "FPT".equals(type) ? "FLORIST" : "GROUND");
    }

    /** The full GraphQL product object; the query's selection picks from it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> graphProduct(Map<String, Object> p) {
        String base = str(p, "baseCode");
        Map<String, Object> availability = availability(p);
        List<Object> skus = new ArrayList<>();
        List<Object> skuPrices = new ArrayList<>();
        List<Object> contents = new ArrayList<>();
        int i = 0;
        for (Object o : items(p, "skus")) {
            Map<String, Object> s = (Map<String, Object>) o;
            i++;
            skus.add(obj("id", str(p, "id") + "-" + i, "name", str(s, "name"), "partNumber", skuPartNumber(s),
                    "backupSku", str(p, "backupSku"), "baseCode", base, "isInternational", "FPT".equals(deliveryType(p)),
                    "legacyId", str(s, "code"), "longDescription", str(p, "longDescription"),
                    "personalization", get(p, "personalization"), "image", image(base), "availability", availability,
                    "ageVerifyFlag", "N", "minAge", "", "prices", list(price("list", number(get(s, "list"))), price("sale", number(get(s, "sale")))),
                    "cyo", null));
            skuPrices.add(obj("partNumber", skuPartNumber(s), "list", Pricing.round(number(get(s, "list"))), "sale", Pricing.round(number(get(s, "sale")))));
            contents.add(str(s, "name"));
        }
        List<Object> groups = new ArrayList<>();
        for (Object g : addonGroupsOf(p)) {
            List<Object> names = new ArrayList<>();
            for (Object a : items(g, "addons")) {
                names.add(obj("name", str(a, "name")));
            }
            groups.add(obj("name", str(g, "name"), "maxAllowedAddons", get(g, "maxAllowedAddons"), "addons", names));
        }
        List<Object> upsells = new ArrayList<>();
        for (Object u : items(p, "upsells")) {
            Map<String, Object> up = product(String.valueOf(u));
            if (up != null) {
                upsells.add(obj("id", str(up, "id"), "name", str(up, "name"), "image", image(str(up, "baseCode")),
                        "prices", list(price("list", minPrice(up, "list")), price("sale", minPrice(up, "sale")))));
            }
        }
        String keywords = String.join(", ", items(p, "keywords").stream().map(String::valueOf).toArray(String[]::new));
        return obj("id", str(p, "id"), "legacyId", str(p, "legacyId"), "partNumber", str(p, "partNumber"), "baseCode", base,
                "name", str(p, "name"), "brand", str(data(), "brand"), "brandId", brandId(), "productType", "REGULAR",
                "isPassportEligible", Boolean.TRUE.equals(get(p, "isPassportEligible")),
                "isPersonalizable", Boolean.TRUE.equals(get(p, "isPersonalizable")), "displayDeliveryCalendar", true,
                "shortDescription", str(p, "shortDescription"), "longDescription", str(p, "longDescription"),
                "sympathyValue", Boolean.TRUE.equals(get(p, "sympathy")) ? "Y" : "N",
                "reviews", obj("total_reviews", get(p, "reviews")),
                "seo", obj("url", str(p, "seoUrl"), "canonicalUrl", str(p, "seoUrl"), "page_title", str(p, "name"),
                        "keywords", keywords, "meta_description", str(p, "shortDescription"), "seo_searchable", true, "breadcrumb", list()),
                "image", image(base), "availability", availability,
                "skuPriceRange", obj("sale", list(price("sale", minPrice(p, "sale")), price("sale", maxPrice(p, "sale"))),
                        "retail", list(price("list", minPrice(p, "list")), price("list", maxPrice(p, "list")))),
                "prices", list(price("list", minPrice(p, "list")), price("sale", minPrice(p, "sale"))),
                "skuPrices", skuPrices, "addonGroups", groups, "upsells", upsells, "productContents", contents,
                "productSkus", skus);
    }

    static List<Object> addonGroupsOf(Map<String, Object> p) {
        List<Object> groups = new ArrayList<>();
        for (Object id : items(p, "addonGroups")) {
            for (Object g : items(data(), "addonGroups")) {
                if (String.valueOf(id).equals(str(g, "id"))) {
                    groups.add(g);
                }
            }
        }
        return groups;
    }

    /** Products of a category as listed for the given zip, date and location type, sorted and paged. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> categoryListing(Map<String, Object> c, Map<String, Object> options) {
        String zip = str(options, "zipCode");
        LocalDate date = Pricing.parseDate(str(options, "deliveryDate"));
        String location = str(options, "locationType");
        Map<String, Object> zipInfo = zip.isEmpty() ? null : zip(zip);
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Object code : items(c, "products")) {
            Map<String, Object> p = product(String.valueOf(code));
            if (p == null || !Pricing.onDisplay(p, date != null ? date : Pricing.today())) {
                continue;
            }
            if (zipInfo != null && !Boolean.TRUE.equals(get(zipInfo, "deliverable"))) {
                continue;
            }
            if (date != null && !Pricing.deliverableOn(deliveryType(p), date, Pricing.today())) {
                continue;
            }
            if (knownLocation(location) && !locationCodes(p, null).contains(location)) {
                continue;
            }
            listed.add(p);
        }
        sort(listed, str(options, "orderBy"));
        int pageSize = (int) Math.max(1, number(get(options, "pageSize") == null ? 20 : get(options, "pageSize")));
        int page = (int) Math.max(1, number(get(options, "page") == null ? 1 : get(options, "page")));
        int from = Math.min(listed.size(), (page - 1) * pageSize);
        int to = Math.min(listed.size(), from + pageSize);
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : listed.subList(from, to)) {
            products.add(graphProduct(p));
        }
        int totalPages = (listed.size() + pageSize - 1) / pageSize;
        return obj("id", str(c, "id"), "legacyId", str(c, "legacyId"), "identifier", str(c, "identifier"), "brand", str(data(), "brand"),
                "name", str(c, "name"), "parentId", str(c, "parentId"), "image", "https://" + str(data(), "imagePath") + str(c, "identifier") + ".jpg",
                "products", products, "totalPages", totalPages, "totalProducts", listed.size());
    }

    static void sort(List<Map<String, Object>> products, String orderBy) {
        Comparator<Map<String, Object>> byRank = Comparator.comparingDouble(p -> number(get(p, "rank")));
        if ("PRICE_ASC".equalsIgnoreCase(orderBy) || "2".equals(orderBy)) {
            products.sort(Comparator.<Map<String, Object>>comparingDouble(p -> minPrice(p, "sale")).thenComparing(byRank));
        } else if ("PRICE_DESC".equalsIgnoreCase(orderBy) || "3".equals(orderBy)) {
            products.sort(Comparator.<Map<String, Object>>comparingDouble(p -> -minPrice(p, "sale")).thenComparing(byRank));
        } else {
            products.sort(byRank);
        }
    }

    /** Page content of a category (CMS entry) with its guided navigation, IMOC copy and banners. */
    static Map<String, Object> content(Map<String, Object> c) {
        List<Object> bannerGroups = new ArrayList<>();
        for (Object b : items(c, "banners")) {
            bannerGroups.add(obj("image", image(str(b, "image")), "link", obj("title", str(b, "title"), "href", str(b, "href"))));
        }
        List<Object> pageBlocks = new ArrayList<>();
        if (!bannerGroups.isEmpty()) {
            pageBlocks.add(obj("banners", obj("banner", list(obj("name", str(c, "name"), "banner_group", bannerGroups)))));
        }
        Map<String, Object> entry = obj("uid", "cat-" + str(c, "id"), "title", str(c, "name"), "name", str(c, "name"),
                "url", str(c, "url"), "code", str(c, "id"), "locale", "en-us", "active", true, "description", "",
                "redirect_url", "", "show_filters", true, "skip_add_ons", false,
                "guided_nav", obj("show_guided_nav", true, "type", "zip", "lock", false, "override_title", "", "override_location_type", list()),
                "legacy_data", obj("wcs_identifier", str(c, "identifier"), "wcs_category_id", str(c, "legacyId")),
                "category_blocks", list(obj("imoc", obj("imoc_group", list(obj("header", str(c, "name"), "copy",
                        "Hand-picked " + str(c, "name").toLowerCase(Locale.ROOT) + ", made fresh and delivered with care.",
                        "legacy_image", str(c, "identifier") + "-imoc.jpg", "expose_copy", false, "viewport", list()))))),
                "page_blocks", pageBlocks,
                "seo", obj("page_title", str(c, "name"), "keywords", str(c, "name"), "meta_description", str(c, "name"), "seo_searchable", true, "breadcrumb", list()));
        return obj("entries", list(entry));
    }

    // ---------------------------------------------------------------------------------------
    // GraphQL resolvers

    static Object resolve(String field, Map<String, Object> args) {
        switch (field) {
            case "findHeader":
                return header();
            case "findHomePage":
                return homePage();
            case "findCategoryPageByUrl": {
                Map<String, Object> c = category(str(args, "url"));
                if (c == null) {
                    throw new GraphQl.GraphQlError(200, "No category page for url " + str(args, "url"));
                }
                Map<String, Object> options = Json.map(args, "productOptions");
                return obj("content", content(c), "category", categoryListing(c, options == null ? obj() : options));
            }
            case "findCategoryById": {
                Map<String, Object> c = category(str(args, "id"));
                if (c == null) {
                    throw new GraphQl.GraphQlError(200, "No category with id " + str(args, "id"));
                }
                Map<String, Object> options = Json.map(args, "productOptions");
                return categoryListing(c, options == null ? obj() : options);
            }
            case "findProductPageByPartNumber": {
                Map<String, Object> p = product(str(args, "partNumber"));
                return obj("product", p == null ? null : graphProduct(p), "isPassportBundleItem", false);
            }
            case "findProductsBySearchTerm":
                return search(str(args, "term"), Json.map(args, "productOptions"));
            case "findURL":
                return findUrl(str(args, "path"));
            case "findPimSkusByPartNumbers":
                return pimSkus(str(args, "partNumbers"));
            case "findAddonsLegacy":
                return addons(str(args, "id"), str(args, "zipCode"), str(args, "deliveryDate"));
            case "findAllOccasions":
                return items(data(), "occasions");
            case "findRadioHost":
                return radioHost(str(args, "code"));
            default:
                throw new GraphQl.GraphQlError(400, "Cannot query field \"" + field + "\" on type \"Query\"");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> header() {
        Map<String, Object> header = Json.map(data(), "header");
        List<Object> blocks = new ArrayList<>();
        for (Object g : items(header, "groups")) {
            List<Object> menuItems = new ArrayList<>();
            for (Object id : items(g, "items")) {
                Map<String, Object> c = category(String.valueOf(id));
                if (c != null) {
                    menuItems.add(obj("link", obj("title", str(c, "name"), "href", str(c, "url"))));
                }
            }
            blocks.add(obj("menu_groups", obj("title", str(g, "title"), "main_link", obj("title", str(g, "title"), "href", str(g, "href")), "menu_item", menuItems)));
        }
        Map<String, Object> menu = obj("menu_ref", list(obj("uid", str(header, "uid"), "title", "Apps menu", "menu_blocks", blocks)));
        Map<String, Object> entry = obj("uid", "header-apps", "title", "Header", "header_blocks", list(obj("logo", obj("title", "logo")), obj("menu", menu)));
        return obj("content", obj("entries", list(entry)));
    }

    private static Map<String, Object> tiles(List<Object> ids, int perRow, String title) {
        List<Object> group = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> c = category(String.valueOf(id));
            if (c != null) {
                group.add(obj("link", obj("title", str(c, "name"), "href", str(c, "url")), "image", obj("url", "https://" + str(data(), "imagePath") + str(c, "identifier") + "-tile.jpg", "title", str(c, "name")),
                        "title_font_color", "#ffffff", "title_position", "bottom", "title_text_alignment", "center"));
            }
        }
        return obj("category_tiles", obj("title", title, "max_per_row", perRow, "category_group", group, "viewport", list("apps")));
    }

    private static Map<String, Object> homePage() {
        Map<String, Object> home = Json.map(data(), "homePage");
        Map<String, Object> hero = Json.map(home, "hero");
        Map<String, Object> trending = Json.map(home, "trending");
        List<Object> blocks = new ArrayList<>();
        blocks.add(obj("hero", obj("headline", str(hero, "headline"), "hero_button_text", str(hero, "button"),
                "hero_image", obj("url", "https://" + str(data(), "imagePath") + str(hero, "image"), "title", str(hero, "headline")),
                "hero_link", obj("title", str(hero, "headline"), "href", str(hero, "href")), "viewport", list("apps"))));
        blocks.add(tiles(items(home, "topCategories"), 3, "Shop by category"));
        blocks.add(obj("gift_finder", obj("viewport", list("apps"), "gift_finder_reference", list(obj(
                "uid", "gift-finder", "title", "Find the perfect gift", "locale", "en-us",
                "gift_finder_blocks", list(
                        obj("occasion", obj("title", "Occasion", "occasion_option_group", items(home, "giftFinderOccasions"))),
                        obj("delivery_date", obj("label", "Delivery date", "number_of_dates_to_show", 5, "show_calendar", true)),
                        obj("delivery_zip_code", obj("label", "Zip code"))))))));
        blocks.add(obj("trending_products", obj("category_id_or_identifier", str(trending, "category"), "title", str(trending, "title"),
                "number_of_products_to_show", get(trending, "count"), "viewport", list("apps"))));
        blocks.add(tiles(items(home, "middleCategories"), 2, "More to explore"));
        Map<String, Object> entry = obj("uid", "home-apps", "title", str(home, "title"), "url", str(home, "url"), "locale", "en-us",
                "home_blocks", blocks, "select_viewport", obj("viewport", list("apps")),
                "seo", obj("page_title", "Home", "keywords", "", "meta_description", "", "seo_searchable", true, "og", list()));
        List<Object> cats = new ArrayList<>();
        Map<String, Object> c = category(str(trending, "category"));
        if (c != null) {
            Map<String, Object> listing = categoryListing(c, obj("pageSize", 50));
            cats.add(obj("id", str(trending, "category"), "brand", str(data(), "brand"), "name", str(c, "name"), "products", listing.get("products")));
        }
        return obj("content", obj("entries", list(entry)), "categories", cats);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> search(String term, Map<String, Object> options) {
        String t = term.trim().toLowerCase(Locale.ROOT);
        if (t.isEmpty()) {
            throw new GraphQl.GraphQlError(400, "A search term is required");
        }
        for (Object o : categories()) {
            if (t.equalsIgnoreCase(str(o, "name")) || t.equalsIgnoreCase(str(o, "identifier"))) {
                return obj("totalProducts", 0, "totalPages", 0, "redirectUrl", str(o, "url"), "products", null);
            }
        }
        String[] words = t.split("\\s+");
        List<Map<String, Object>> hits = new ArrayList<>();
        Map<Map<String, Object>, Integer> score = new LinkedHashMap<>();
        for (Object o : products()) {
            Map<String, Object> p = (Map<String, Object>) o;
            String name = str(p, "name").toLowerCase(Locale.ROOT);
            String text = (name + " " + str(p, "shortDescription") + " " + items(p, "keywords")).toLowerCase(Locale.ROOT);
            boolean codeHit = t.equalsIgnoreCase(str(p, "partNumber")) || t.equalsIgnoreCase(str(p, "baseCode"));
            int s = codeHit ? 100 : 0;
            boolean all = true;
            for (String w : words) {
                String stem = w.endsWith("s") && w.length() > 3 ? w.substring(0, w.length() - 1) : w;
                if (!text.contains(stem)) {
                    all = false;
                } else if (name.contains(stem)) {
                    s += 10;
                } else {
                    s += 1;
                }
            }
            if (codeHit || all) {
                hits.add(p);
                score.put(p, s);
            }
        }
        hits.sort(Comparator.<Map<String, Object>>comparingInt(p -> -score.get(p)).thenComparingDouble(p -> number(get(p, "rank"))));
        int pageSize = (int) Math.max(1, number(options == null || get(options, "pageSize") == null ? 20 : get(options, "pageSize")));
        int page = (int) Math.max(1, number(options == null || get(options, "page") == null ? 1 : get(options, "page")));
        int from = Math.min(hits.size(), (page - 1) * pageSize);
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : hits.subList(from, Math.min(hits.size(), from + pageSize))) {
            products.add(graphProduct(p));
        }
        return obj("totalProducts", hits.size(), "totalPages", (hits.size() + pageSize - 1) / pageSize, "redirectUrl", "", "products", products);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findUrl(String path) {
        String p = path.trim();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        p = p.replaceFirst("^https?://[^/]+", "");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        for (Object o : products()) {
            Map<String, Object> prod = (Map<String, Object>) o;
            if (p.equalsIgnoreCase(str(prod, "seoUrl")) || p.equalsIgnoreCase("/" + str(prod, "partNumber"))
                    || p.toLowerCase(Locale.ROOT).endsWith("-" + str(prod, "baseCode"))) {
                return obj("code", str(prod, "partNumber"), "type", "product", "vanity", null);
            }
        }
        Map<String, Object> c = category(p);
        if (c != null) {
            return obj("code", str(c, "id"), "type", "category", "vanity", null);
        }
        String target = "";
        for (Map.Entry<String, Object> v : Json.map(data(), "vanityUrls").entrySet()) {
            if (v.getKey().equalsIgnoreCase(p)) {
                target = String.valueOf(v.getValue());
            }
        }
        return obj("code", "", "type", "notfound", "vanity", target.isEmpty() ? null : obj("url", target, "redirectType", "301"));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> pimSkus(String partNumbers) {
        List<Object> out = new ArrayList<>();
        for (String code : partNumbers.split("[,\\s]+")) {
            if (code.isEmpty()) {
                continue;
            }
            Map<String, Object> p = product(code);
            if (p != null) {
                Map<String, Object> s = sku(code);
                boolean isSku = !code.equalsIgnoreCase(str(p, "partNumber")) && !code.equalsIgnoreCase(str(p, "baseCode"));
                out.add(obj("brand", str(data(), "brand"), "brandId", brandId(), "productType", "REGULAR", "id", str(p, "id"),
                        "partNumber", isSku ? skuPartNumber(s) : str(p, "partNumber"), "legacyId", isSku ? str(s, "code") : str(p, "legacyId"),
                        "name", isSku ? str(p, "name") + " - " + str(s, "name") : str(p, "name"),
                        "shortDescription", str(p, "shortDescription"), "longDescription", str(p, "longDescription"),
                        "availability", availability(p)));
                continue;
            }
            Map<String, Object> a = addon(code);
            if (a != null) {
                out.add(obj("brand", str(data(), "brand"), "brandId", brandId(), "productType", "ADDON", "id", str(a, "id"),
                        "partNumber", str(a, "partNumber"), "legacyId", str(a, "legacyId"), "name", str(a, "name"),
                        "shortDescription", str(a, "shortDescription"), "longDescription", str(a, "shortDescription"),
                        "availability", obj("productDeliveryType", "GPT")));
            }
        }
        return out;
    }

    /** Add-on groups of a product, for the recipient zip and date. */
    private static List<Object> addons(String partNumber, String zipCode, String deliveryDate) {
        Map<String, Object> p = product(partNumber);
        List<Object> out = new ArrayList<>();
        if (p == null) {
            return out;
        }
        Map<String, Object> z = zipCode.isEmpty() ? null : zip(zipCode);
        if (z != null && !Boolean.TRUE.equals(get(z, "deliverable"))) {
            return out;
        }
        LocalDate date = Pricing.parseDate(deliveryDate);
        if (date != null && !Pricing.deliverableOn(deliveryType(p), date, Pricing.today())) {
            return out;
        }
        for (Object g : addonGroupsOf(p)) {
            List<Object> addons = new ArrayList<>();
            for (Object a : items(g, "addons")) {
                addons.add(obj("partNumber", str(a, "partNumber"), "id", str(a, "id"), "legacyId", str(a, "legacyId"),
                        "name", str(a, "name"), "brandId", brandId(), "productType", "ADDON", "shortDescription", str(a, "shortDescription"),
                        "image", obj("name", str(a, "legacyId"), "path", str(data(), "imagePath")),
                        "prices", list(price("list", number(get(a, "price"))), price("sale", number(get(a, "price"))))));
            }
            out.add(obj("id", str(g, "id"), "name", str(g, "name"), "sequence", get(g, "sequence"), "maxAllowedAddons", get(g, "maxAllowedAddons"),
                    "image", obj("name", str(g, "image"), "path", str(data(), "imagePath"), "snipeImagePath", "", "additionalImages", list(), "snipeCategoryImage", null),
                    "addons", addons));
        }
        return out;
    }

    private static Map<String, Object> collection(String id) {
        Map<String, Object> c = category(id);
        Map<String, Object> listing = categoryListing(c, obj("pageSize", 50));
        listing.put("legacyId", str(c, "legacyId"));
        return listing;
    }

    /** A radio/TV listener offer; unknown, inactive or out-of-date codes give null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> radioHost(String code) {
        String c = code.trim();
        for (Object o : items(data(), "radioHosts")) {
            Map<String, Object> r = (Map<String, Object>) o;
            boolean match = c.equalsIgnoreCase(str(r, "code"));
            for (Object alias : items(r, "aliases")) {
                match |= c.equalsIgnoreCase(String.valueOf(alias));
            }
            if (!match) {
                continue;
            }
            LocalDate today = Pricing.today();
            if (!Boolean.TRUE.equals(get(r, "active")) || today.isBefore(LocalDate.parse(str(r, "startDate")))
                    || today.isAfter(LocalDate.parse(str(r, "endDate")))) {
                return null;
            }
            Map<String, Object> entry = obj("uid", "radio-" + str(r, "code"), "title", str(r, "title"), "active", true,
                    "station", str(r, "station"), "host_code", str(r, "code"), "host_alias", items(r, "aliases"), "locale", "en-us",
                    "offer", str(r, "offer"), "banner_image_name", str(r, "banner_image_name"),
                    "main_collection_id", str(r, "mainCollection"), "feature_collection_id", str(r, "featureCollection"),
                    "listener_favorites_collection_id", str(r, "listenerFavoritesCollection"));
            return obj("content", obj("entries", list(entry)), "brand", str(data(), "brand"), "environment", "production", "locale", "en-us",
                    "mainCollection", collection(str(r, "mainCollection")), "featureCollection", collection(str(r, "featureCollection")),
                    "listenerFavoritesCollection", collection(str(r, "listenerFavoritesCollection")));
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // REST services

    /** Zip record by code (spaces and case ignored), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> zip(String zipCode) {
        String z = zipCode == null ? "" : zipCode.replace(" ", "").toUpperCase(Locale.ROOT);
        if (z.matches("\\d{5}-\\d{4}")) {
            z = z.substring(0, 5);
        }
        for (Object o : Data.array("zips.json")) {
            if (z.equalsIgnoreCase(str(o, "zipCode"))) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    private static Map<String, Object> checkZip(String zipCode) {
        Map<String, Object> z = zip(zipCode);
        Map<String, Object> result;
        if (zipCode.isEmpty()) {
            result = obj("flwsErrors", obj("flwsError", obj("errorCode", "ZIP01", "errorMessage", "Please enter a zip code.")));
        } else if (z == null) {
            result = obj("flwsErrors", obj("flwsError", obj("errorCode", "ZIP02", "errorMessage", "Zip code " + zipCode + " is not valid.")));
        } else {
            // The app takes a zip as delivered to when its city list has an entry, so an
            // undeliverable zip's list is empty.
            boolean deliverable = Boolean.TRUE.equals(get(z, "deliverable"));
            result = obj("location", obj("zipCode", str(z, "zipCode"), "state", str(z, "state"), "country", str(z, "country"),
                    "deliverable", deliverable ? "Y" : "N",
                    "cityList", obj("city", deliverable ? items(z, "cities") : list())));
        }
        return obj("esbSaltaServiceResponse", obj("checkZipResponse", obj("checkZipResult", result)));
    }

    private static Map<String, Object> locationTypes(String productSku, String prodType) {
        Map<String, Object> p = productSku.isEmpty() ? null : product(productSku);
        List<Object> locations = new ArrayList<>();
        for (Object code : locationCodes(p, prodType)) {
            locations.add(obj("locationType", String.valueOf(code), "locationName", locationName(String.valueOf(code))));
        }
        return obj("getLocationTypesByProductResponse", obj("getLocationTypesByProductResult", obj("locations", obj("location", locations))));
    }

    /**
     * QAS-style verification of a one-line address ("line1 line2, city, state zip"): Verified when
     * the street has a number and city and state belong to the zip; InteractionRequired with the
     * corrected line when only city or state differ; None for an unknown zip or street.
     */
    private static Object verifyAddress(BackendServer.Request r) {
        Object search = Json.at(r.json(), "QASearch");
        String line = str(search, "Search");
        String country = str(search, "Country");
        if (line.isEmpty()) {
            throw BackendServer.fail(400, "Search is required");
        }
        String[] parts = line.split(",");
        String street = parts[0].trim();
        String city = parts.length > 2 ? parts[parts.length - 2].trim() : "";
        String last = parts[parts.length - 1].trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-Za-z]{2})?\\s*([A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d|\\d{5}(-\\d{4})?)\\s*$").matcher(last);
        String state = "";
        String zipCode = "";
        if (m.find()) {
            state = m.group(1) == null ? "" : m.group(1).toUpperCase(Locale.ROOT);
            zipCode = m.group(2);
        }
        Map<String, Object> z = zip(zipCode);
        String level;
        List<Object> picklist = new ArrayList<>();
        if (z == null || !street.matches("^\\d+\\S*\\s+\\S.*")) {
            level = "None";
        } else {
            boolean cityOk = false;
            for (Object c : items(z, "cities")) {
                cityOk |= String.valueOf(c).equalsIgnoreCase(city);
            }
            boolean stateOk = state.equalsIgnoreCase(str(z, "state"));
            boolean countryOk = country.isEmpty() || sameCountry(country, str(z, "country"));
            if (cityOk && stateOk && countryOk) {
                level = "Verified";
            } else {
                level = "InteractionRequired";
                for (Object c : items(z, "cities")) {
                    picklist.add(obj("Picklist", street + ", " + c + ", " + str(z, "state") + " " + str(z, "zipCode"), "Score", "90"));
                }
            }
        }
        List<Object> addressLines = list(obj("Label", "Address Line 1", "Line", street), obj("Label", "City", "Line", city),
                obj("Label", "State", "Line", z == null ? state : str(z, "state")), obj("Label", "Zip", "Line", zipCode));
        return obj("QASearchResult", obj("VerifyLevel", level, "QAAddress", obj("AddressLine", addressLines),
                "QAPicklist", obj("Total", picklist.size(), "PicklistEntry", picklist)));
    }

    /** A two- or three-letter country code against a zip's three-letter country. */
    private static boolean sameCountry(String code, String country) {
        return code.equalsIgnoreCase(country) || (code.equalsIgnoreCase("US") && "USA".equals(country))
                || (code.equalsIgnoreCase("CA") && "CAN".equals(country));
    }

    /**
     * Places autocomplete: the stores' and the address books' addresses ("street, city, state,
     * country") whose text holds the input, in the country of "components=country:XX" when given.
     */
    private static Object placePredictions(String input, String components) {
        // Unlike Google Places Autocomplete, which searches its own place database, needs an API
        // key and answers with a status field plus a place_id and structured text for each
        // prediction, this stub ignores any key, matches only store and address-book addresses
        // whose text contains the input, and returns predictions that carry a description alone,
        // with no status field.
        String country = components.replaceFirst("(?i)^country:", "");
        String typed = input.toLowerCase(Locale.ROOT);
        List<String[]> known = new ArrayList<>();
        for (Object store : Data.array("stores.json")) {
            known.add(new String[] {str(store, "street1"), str(store, "city"), str(store, "state"), str(store, "zipcode")});
        }
        for (Object user : items(Data.object("accounts.json"), "users")) {
            for (Object a : items(user, "addresses")) {
                known.add(new String[] {str(a, "address.AddressLineOne"), str(a, "address.City"),
                        str(a, "address.StateProvince"), str(a, "address.PostalCode")});
            }
        }
        Set<String> descriptions = new LinkedHashSet<>();
        for (String[] a : known) {
            Map<String, Object> z = zip(a[3]);
            String zipCountry = z == null ? "" : str(z, "country");
            String description = a[0] + ", " + a[1] + ", " + a[2] + (zipCountry.isEmpty() ? "" : ", " + zipCountry);
            if (!typed.isEmpty() && description.toLowerCase(Locale.ROOT).contains(typed)
                    && (country.isEmpty() || sameCountry(country, zipCountry))) {
                descriptions.add(description);
            }
        }
        List<Object> predictions = new ArrayList<>();
        for (String description : descriptions) {
            predictions.add(obj("description", description));
        }
        return obj("predictions", predictions);
    }

    /** Resolves a shop URL to a product or collection for the app's deep links. */
    private static Object deepLink(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getDeepLinkRequest");
        String url = str(req, "url");
        if (url.isEmpty()) {
            throw BackendServer.fail(400, "url is required");
        }
        Map<String, Object> found = findUrl(resolveRedirect(url));
        String type = str(found, "type");
        if ("notfound".equals(type) && Json.map(found, "vanity") != null) {
            found = findUrl(str(found, "vanity.url"));
            type = str(found, "type");
        }
        if ("notfound".equals(type)) {
            return obj("getDeepLinkResponse", obj("getDeepLinkResult", obj("type", "notfound", "brand", brandId(), "code", "",
                    "flwsErrors", obj("flwsError", obj("errorMessage", "No product or collection for " + url)))));
        }
        return obj("getDeepLinkResponse", obj("getDeepLinkResult", obj("type", "category".equals(type) ? "collection" : "product",
                "brand", str(req, "brandCode").isEmpty() ? brandId() : str(req, "brandCode"), "code", str(found, "code"))));
    }

    /** The path a (possibly outdated) shop URL now lives at, after the redirects in the data. */
    static String resolveRedirect(String url) {
        String path = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", "");
        int q = path.indexOf('?');
        String query = q >= 0 ? path.substring(q) : "";
        path = q >= 0 ? path.substring(0, q) : path;
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        for (Map.Entry<String, Object> e : Json.map(data(), "redirects").entrySet()) {
            if (e.getKey().equalsIgnoreCase(path)) {
                return e.getValue() + query;
            }
        }
        return path + query;
    }

    @SuppressWarnings("unchecked")
    private static Object productDetail(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getProductDetailsRequest");
        String code = str(req, "productBase").isEmpty() ? str(req, "productSku") : str(req, "productBase");
        Map<String, Object> p = product(code);
        if (p == null) {
            throw BackendServer.fail(404, "No product " + code);
        }
        String base = str(p, "baseCode");
        String path = "https://" + str(data(), "imagePath");
        List<Object> skus = new ArrayList<>();
        int rank = 0;
        LocalDate earliest = Pricing.earliestDate(deliveryType(p), Pricing.today(), null);
        for (Object o : items(p, "skus")) {
            Map<String, Object> s = (Map<String, Object>) o;
            rank++;
            skus.add(obj("catentryId", str(p, "id") + "-" + rank, "parentCatentryId", str(p, "id"), "productSku", str(s, "code"),
                    "skuCode", str(s, "code"), "skuName", str(s, "name"), "skuListPrice", String.format(Locale.US, "%.2f", number(get(s, "list"))),
                    "skuOfferPrice", String.format(Locale.US, "%.2f", number(get(s, "sale"))), "skuImageName", base,
                    "skuImagePath", path + base + "x.jpg", "skuXImagePath", path + base + "x.jpg", "skuRank", String.valueOf(rank),
                    "isDefaultSKU", rank == 1 ? "Y" : "N", "isPersonalized", Boolean.TRUE.equals(get(p, "isPersonalizable")) ? "Y" : "N",
                    "shipAlone", "N", "shipNow", "GPT".equals(deliveryType(p)) ? "Y" : "N", "ageVerificationRequired", "N",
                    "skuEarliestShipDate", earliest.toString(), "skuLatestShipDate", earliest.plusMonths(Pricing.calendarMonths()).toString(),
                    "skuAvailabilityStartDate", "", "skuAvailabilityEndDate", "", "personalizeDetail", ""));
        }
        Map<String, Object> product = obj("catentryId", str(p, "id"), "partNumber", str(p, "partNumber"), "productBase", base,
                "productName", str(p, "name"), "title", str(p, "name"), "description", str(p, "shortDescription"),
                "longDescription", str(p, "longDescription"), "prodType", deliveryType(p), "shipAlone", "N",
                "shipNow", "GPT".equals(deliveryType(p)) ? "Y" : "N", "country", "", "countryCode", "", "parentCollectionId", "",
                "productAltImagesList", obj("productAltImage", list(obj("productAltImageName", base, "productAltImageFullPath", path + base + "x.jpg",
                        "productAltImageThumbnailPath", path + base + "t.jpg"))),
                "skuList", obj("sku", skus));
        return obj("getProductDetailResponse", obj("getProductDetailResult", obj("product", product)));
    }

    private static Object productsByCategory(BackendServer.Request r) {
        Object req = Json.at(r.json(), "getGuidedNavRequest");
        Map<String, Object> c = category(str(req, "categoryId"));
        if (c == null) {
            throw BackendServer.fail(404, "No category " + str(req, "categoryId"));
        }
        int start = (int) Math.max(1, number(str(req, "startIndex").isEmpty() ? "1" : str(req, "startIndex")));
        int end = (int) Math.max(start, number(str(req, "endIndex").isEmpty() ? String.valueOf(start + 19) : str(req, "endIndex")));
        Map<String, Object> all = categoryListing(c, obj("zipCode", str(req, "zipCode"), "deliveryDate", str(req, "deliveryDate"),
                "locationType", str(req, "locationType"), "orderBy", str(req, "sortBy"), "pageSize", 1000));
        List<Object> models = new ArrayList<>();
        List<Object> listed = items(all, "products");
        for (int i = start - 1; i < Math.min(end, listed.size()); i++) {
            Object gp = listed.get(i);
            Map<String, Object> p = product(str(gp, "partNumber"));
            String base = str(p, "baseCode");
            models.add(obj("catentryId", str(p, "id"), "partnumber", str(p, "partNumber"), "productBase", base, "productname", str(p, "name"),
                    "brandCode", brandId(), "storeId", str(data(), "storeId"), "prodType", deliveryType(p),
                    "minSKUPrice", String.format(Locale.US, "%.2f", minPrice(p, "list")), "maxSKUPrice", String.format(Locale.US, "%.2f", maxPrice(p, "list")),
                    "minSKUSalePrice", String.format(Locale.US, "%.2f", minPrice(p, "sale")), "maxSKUSalePrice", String.format(Locale.US, "%.2f", maxPrice(p, "sale")),
                    "defaultSKUPrice", String.format(Locale.US, "%.2f", minPrice(p, "sale")),
                    "originalDisplayPrice", String.format(Locale.US, "$%.2f", minPrice(p, "list")), "markedDownDisplayPrice", String.format(Locale.US, "$%.2f", minPrice(p, "sale")),
                    "pricerange", String.format(Locale.US, "$%.2f - $%.2f", minPrice(p, "sale"), maxPrice(p, "sale")),
                    "productImagePath", "https://" + str(data(), "imagePath") + base + "x.jpg", "productXImagePath", "https://" + str(data(), "imagePath") + base + "x.jpg",
                    "productimagename", base, "snipeImageName", "", "isLocalProduct", "FPT".equals(deliveryType(p)) ? "Y" : "N",
                    "earliestStdDeliveryDate", Pricing.format(Pricing.earliestDate(deliveryType(p), Pricing.today(), null)),
                    "earliestExpDeliveryDate", Pricing.format(Pricing.earliestDate(deliveryType(p), Pricing.today(), null)),
                    "deliverymessage", str(Json.at(gp, "availability"), "deliveryMessage"), "iszipcode", str(req, "zipCode")));
        }
        return obj("getGuidedNavResponse", obj("getGuidedNavResult", obj("categoryName", str(c, "name"), "imoc", "",
                "productCount", String.valueOf(all.get("totalProducts")), "products", list(obj("product", models)))));
    }
}
