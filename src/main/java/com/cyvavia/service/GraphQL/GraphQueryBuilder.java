/*
 * Builds GraphQL query documents as plain strings for a remote catalog service, covering add-on
 * groups, categories with paged product lists, category pages by URL, the home page, SKUs and
 * product pages by part number, search results, radio-host collections, URL lookups and occasions.
 * Each public method joins its arguments into a fixed selection set. Every method except
 * findAllOccasions takes the brand and environment arguments from AppConfig.storeName and
 * AppConfig.environment. The class keeps no state of its own, so the methods can be called in any
 * order, and each returns a complete document. These methods only build text; none of them sends a
 * request or reads a reply.
 */
package com.cyvavia.service.GraphQL;

import app.core2.AppConfig;

/**
 * Has no fields, so an instance carries nothing from one call to the next; the only shared inputs
 * are the two AppConfig values read during concatenation. The private helper escapeQuotedValue is
 * used by the search query alone.
 */
public class GraphQueryBuilder {

    /**
     * Requests add-on groups for one item in a delivery context. zipCode, deliveryDate and id each
     * go inside double quotes, so they are sent as GraphQL strings exactly as given; zipCode
     * "12345" with id "abc" becomes zipCode: "12345" and id: "abc". The categoryId argument is
     * always sent as an empty string. The reply lists each group with its image and maximum
     * allowed add-ons, and for each add-on its prices, image and part number.
     */
    public String findAddOnsLegacy(String deliveryDate, String zipCode, String id){
        // Commas in the selection, as after sequence, are ignored by GraphQL. partNumber is
        // selected twice inside addons, and GraphQL merges identical field selections, so the
        // reply holds it once.
        return "{\n" +
                "findAddonsLegacy(brand: \""+AppConfig.storeName+"\", \n" +
                "    environment: \""+AppConfig.environment+"\", zipCode: \""+zipCode+"\", \n" +
                "    deliveryDate: \""+deliveryDate+"\",categoryId: \"\", id: \""+id+"\") \n" +
                "  { id \n" +
                "    name \n" +
                "    sequence,\n" +
                "    maxAllowedAddons\n" +
                "    image{name,path,snipeImagePath additionalImages snipeCategoryImage}\n" +
                "    addons \n" +
                "    { \n" +
                "      partNumber\n" +
                "      id \n" +
                "      prices{currency,type,value}\n" +
                "      brandId \n" +
                "      name \n" +
                "      partNumber \n" +
                "      legacyId \n" +
                "      image{name,path}\n" +
                "      productType\n" +
                "      shortDescription\n" +
                "     } \n" +
                "  }\n" +
                "}";
    }

    /**
     * Fetches one category by id with a page of its products, always ordered by BEST_SELLERS. next
     * becomes pageSize and index becomes page. Both are written without quotes, so they must be
     * integer text: next "20" with index "2" yields pageSize: 20, page: 2. Locale is fixed at
     * en-us.
     */
    public String findCategoryById(String id, String index, String next) {

        // For each product the query asks for availability, sale and retail price ranges, prices
        // and image snipe fields. totalPages and totalProducts come back beside the list, which
        // lets a caller tell how far index may run.
        return "{\n" +
                "  findCategoryById(" +
                "brand: \""+AppConfig.storeName+"\", " +
                "environment: \""+AppConfig.environment+"\", " +
                "locale: \"en-us\",id: \"" + id + "\", productOptions: {pageSize: "+next+", page: "+index+",orderBy: BEST_SELLERS}) {\n" +
                "    id\n" +
                "    identifier\n" +
                "    brand\n" +
                "    name\n" +
                "    parentId\n" +
                "    image\n" +
                "    products {\n" +
                "      isPassportEligible\n" +
                "      isPersonalizable\n" +
                "      brand\n" +
                "      brandId\n" +
                "      productType\n" +
                "      id\n" +
                "      name\n" +
                "      reviews\n" +
                "      partNumber\n" +
                "\t   baseCode\n" +
                "      availability {\n" +
                "        perishable\n" +
                "        earliestShipDate\n" +
                "        latestShipDate\n" +
                "        displayStartDate\n" +
                "        displayEndDate\n" +
                "        availabilityIndicator\n" +
                "        productDeliveryType\n" +
                "        deliveryDateType\n" +
                "        shipAlone\n" +
                "        deliveryMessage\n" +
                "        shipNow\n" +
                "        taxCode\n" +
                "        taxIndicator\n" +
                "        defaultDeliveryMethod\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      prices {\n" +
                "        currency\n" +
                "        type\n" +
                "        value\n" +
                "      }\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "        altText\n" +
                "        snipeCategoryStartDate\n" +
                "        snipeCategoryEndDate\n" +
                "        snipeCategoryImage\n" +
                "        snipeProductStartDate\n" +
                "        snipeProductEndDate\n" +
                "      }\n" +
                "    }\n" +
                "    totalPages\n" +
                "    totalProducts\n" +
                "  }\n" +
                "}\n" +
                "";
    }

    /**
     * Sends the same request as findCategoryById, except that filterId chooses the sort order.
     * filterId must not be null: equalsIgnoreCase is called on it, and a null reference throws
     * NullPointerException before any query text is built.
     */
    public String findCategoryByIdWithFilter(String id, String index, String next, String filterId) {
        // This default covers every filterId other than the three handled codes, so "0", "5" and
        // "" all sort by BEST_SELLERS.
        String filterValue = "BEST_SELLERS";
        if(filterId.equalsIgnoreCase("1")){
            // Code "1" selects BEST_SELLERS, the same value the default already holds.
            filterValue = "BEST_SELLERS";
        }else if(filterId.equalsIgnoreCase("3")){
            // Code "3" selects PRICE_DESC, highest price first.
            filterValue = "PRICE_DESC";
        }else if(filterId.equalsIgnoreCase("2")){
            // Code "2" selects PRICE_ASC, lowest price first. The codes are distinct, so testing
            // "3" before "2" does not change the result.
            filterValue = "PRICE_ASC";
        }
        // filterValue follows orderBy: without quotes because it is a GraphQL enum value; filterId
        // "2" gives orderBy:PRICE_ASC. Wrapping it in quotes would turn it into a string literal
        // instead of an enum.
        return "{\n" +
                "  findCategoryById(brand: \""+AppConfig.storeName+"\", environment: \""+AppConfig.environment+"\", locale: \"en-us\",id: \"" + id + "\", productOptions: {pageSize: "+next+", page: "+index+",orderBy:"+filterValue+"}) {\n" +
                "    id\n" +
                "    identifier\n" +
                "    brand\n" +
                "    name\n" +
                "    parentId\n" +
                "    image\n" +
                "    products {\n" +
                "      isPassportEligible\n" +
                "      isPersonalizable\n" +
                "      brand\n" +
                "      brandId\n" +
                "      productType\n" +
                "      id\n" +
                "      name\n" +
                "      reviews\n" +
                "      partNumber\n" +
                "\t   baseCode\n" +
                "      availability {\n" +
                "        perishable\n" +
                "        earliestShipDate\n" +
                "        latestShipDate\n" +
                "        displayStartDate\n" +
                "        displayEndDate\n" +
                "        availabilityIndicator\n" +
                "        productDeliveryType\n" +
                "        deliveryDateType\n" +
                "        shipAlone\n" +
                "        deliveryMessage\n" +
                "        shipNow\n" +
                "        taxCode\n" +
                "        taxIndicator\n" +
                "        defaultDeliveryMethod\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      prices {\n" +
                "        currency\n" +
                "        type\n" +
                "        value\n" +
                "      }\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "        altText\n" +
                "        snipeCategoryStartDate\n" +
                "        snipeCategoryEndDate\n" +
                "        snipeCategoryImage\n" +
                "        snipeProductStartDate\n" +
                "        snipeProductEndDate\n" +
                "      }\n" +
                "    }\n" +
                "    totalPages\n" +
                "    totalProducts\n" +
                "  }\n" +
                "}\n" +
                "";
    }

    /**
     * Loads a category page by its URL for one delivery context. code goes in as url, zip as
     * zipCode, date as deliveryDate and locationType under its own name, all quoted as given.
     * pageSize is fixed at 20 and only page comes from the caller, so page "3" writes page: 3 with
     * pageSize: 20. The reply holds content plus a category with its products and the paging
     * totals.
     */
    public String findCategoryPageByUrl(String code, String zip, String page, String date, String filterId, String locationType) {

        // Uses the same mapping as findCategoryByIdWithFilter: "1" or any unknown code gives
        // BEST_SELLERS, "3" gives PRICE_DESC and "2" gives PRICE_ASC. A null filterId throws
        // NullPointerException here.
        String filterValue = "BEST_SELLERS";
        if(filterId.equalsIgnoreCase("1")){
            filterValue = "BEST_SELLERS";
        }else if(filterId.equalsIgnoreCase("3")){
            filterValue = "PRICE_DESC";
        }else if(filterId.equalsIgnoreCase("2")){
            filterValue = "PRICE_ASC";
        }
        // Unlike the three-argument overload of this name, this form adds zipCode, deliveryDate,
        // locationType and orderBy inside productOptions. Java chooses between the two overloads
        // by argument count, six strings here and three there.
        return "{\n" +
                "  findCategoryPageByUrl(brand: \""+AppConfig.storeName+"\", environment: \""+AppConfig.environment+"\", locale: \"en-us\",  " +
                "url: \"" + code + "\",productOptions: {pageSize: 20, page: "+page+", zipCode:\""+zip+"\", " +
                "deliveryDate:\""+date+"\",  locationType: \""+locationType+"\" ,orderBy:"+filterValue+"})  {\n" +
                "    content\n" +
                "    category {\n" +
                "    id\n" +
                "    identifier\n" +
                "    brand\n" +
                "    name\n" +
                "    parentId\n" +
                "    image\n" +
                "      products { \n" +
                "    isPassportEligible\n" +
                "      isPersonalizable\n" +
                "      brand\n" +
                "      brandId\n" +
                "      productType\n" +
                "      id\n" +
                "      name\n" +
                "      reviews\n" +
                "      partNumber\n" +
                "      baseCode\n" +
                "      availability {\n" +
                "        perishable\n" +
                "        earliestShipDate\n" +
                "        latestShipDate\n" +
                "        displayStartDate\n" +
                "        displayEndDate\n" +
                "        availabilityIndicator\n" +
                "        productDeliveryType\n" +
                "        deliveryDateType\n" +
                "        shipAlone\n" +
                "        deliveryMessage\n" +
                "        shipNow\n" +
                "        taxCode\n" +
                "        taxIndicator\n" +
                "        defaultDeliveryMethod\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      prices {\n" +
                "        currency\n" +
                "        type\n" +
                "        value\n" +
                "      }\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "        altText\n" +
                "        snipeCategoryStartDate\n" +
                "        snipeCategoryEndDate\n" +
                "        snipeCategoryImage\n" +
                "        snipeProductStartDate\n" +
                "        snipeProductEndDate\n" +
                "        \n" +
                "      }\n" +
                "      }\n" +
                "      totalPages\n" +
                "      totalProducts\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "" +
                "";
    }

    /**
     * Asks the same findCategoryPageByUrl field for content only. It sends no productOptions, so
     * neither a product list nor paging is requested. code is the URL, quoted as given.
     */
    public String findCategoryPageByUrlForFlowerType(String code) {

        return "{\n" +
                "  findCategoryPageByUrl(brand: \""+AppConfig.storeName+"\", environment: \""+AppConfig.environment+"\", locale: \"en-us\", " +
                "url: \"" + code + "\") {\n" +
                "    content\n" +
                "  }\n" +
                "}\n" +
                "" +
                "";
    }

    /**
     * Takes no arguments, so the request depends only on the two AppConfig values and the fixed
     * viewport "apps". It asks for page content plus each category's products with a slim field
     * set: name, base code, ids, image path and name, price currency and value, delivery message,
     * and sale and retail values.
     */
    public String findHomePage() {

        return "{\n" +
                "  findHomePage(brand:\""+AppConfig.storeName+"\", environment:\""+AppConfig.environment+"\",viewport:\"apps\"){ \n" +
                "    content\n" +
                "    categories {\n" +
                "      brand\n" +
                "      id\n" +
                "      products {\n" +
                "        name\n" +
                "        baseCode\n" +
                "        brand\n" +
                "        id\n" +
                "        brandId\n" +
                "        image {\n" +
                "          path\n" +
                "          name\n" +
                "           \n" +
                "        }\n" +
                "        prices {\n" +
                "          currency\n" +
                "          value\n" +
                "        }\n" +
                "        availability {\n" +
                "          deliveryMessage\n" +
                "        }\n" +
                "        skuPriceRange {\n" +
                "          sale {\n" +
                "            value\n" +
                "          }\n" +
                "          retail {\n" +
                "            value\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "" +
                "";
    }

    /**
     * Looks up SKUs by part number. partNumbers is written as one quoted string, so a caller
     * holding several part numbers must already have them in the single-string form the service
     * accepts; this method neither splits nor joins them. The reply carries the brand, ids, legacy
     * id, descriptions and delivery type of each SKU.
     */
    public String findPimSkusByPartNumbers(String partNumbers) {
        // The opening brace is followed by a space rather than a newline; whitespace is not
        // significant in GraphQL, so the document parses the same either way.
        return "{ " +
                "findPimSkusByPartNumbers(" +
                "brand: \""+AppConfig.storeName+"\", " +
                "environment: \""+AppConfig.environment+"\",\n" +
                "    locale: \"en-us\", partNumbers: \"" + partNumbers + "\") {\n" +
                "    brand\n" +
                "    brandId\n" +
                "    productType\n" +
                "    id\n" +
                "    partNumber\n" +
                "    legacyId\n" +
                "    name\n" +
                "    shortDescription\n" +
                "    longDescription\n" +
                "    availability{\n" +
                "      productDeliveryType\n" +
                "    }\n" +
                "  }\n"+
                "}";
    }

    /**
     * Requests a full product page for one part number. Unlike most builders here it sends no
     * locale argument. The reply nests product data with SEO URLs, add-on groups, upsells, per-SKU
     * personalization lines and cyo component groups. isPassportBundleItem sits beside product at
     * the page level.
     */
    public String findProductPageByPartNumber(String partNumber) {
        // productContents is selected twice, and GraphQL merges identical selections, so the reply
        // holds one value. Availability is requested on the product and again on each entry of
        // productSkus. The productSkus selection closes just before product closes.
        return "{\n" +
                "  findProductPageByPartNumber(brand: \""+AppConfig.storeName+"\", environment: \""+AppConfig.environment+"\", partNumber: \"" + partNumber+"\")" +
                " {\n" +
                "    product {\n" +
                "      id\n" +
                "      name\n" +
                "      seo {\n" +
                "        url\n" +
                "        canonicalUrl\n" +
                "      }\n" +
                "      partNumber\n" +
                "      addonGroups {\n" +
                "        name\n" +
                "        maxAllowedAddons\n" +
                "        addons {\n" +
                "          name\n" +
                "        }\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      baseCode\n" +
                "      brandId\n" +
                "      displayDeliveryCalendar\n" +
                "      shortDescription\n" +
                "      longDescription\n" +
                "      sympathyValue\n" +
                "      isPassportEligible\n" +
                "      productType\n" +
                "      legacyId\n" +
                "      reviews\n" +
                "      isPersonalizable\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        altText\n" +
                "        additionalImages\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "      }\n" +
                "      upsells {\n" +
                "        id\n" +
                "        name\n" +
                "        image {\n" +
                "          name\n" +
                "          path\n" +
                "          snipe\n" +
                "          snipeImagePath\n" +
                "          altText\n" +
                "        }\n" +
                "        prices {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      productContents\n" +
                "      availability {\n" +
                "          earliestShipDate\n" +
                "        deliveryMessage\n" +
                "        productDeliveryType\n" +
                "        shipAlone\n" +
                "        shipNow\n" +
                "      }\n" +
                "      productContents\n" +
                "      productSkus {\n" +
                "        id\n" +
                "        name\n" +
                "        partNumber\n" +
                "        backupSku\n" +
                "        baseCode\n" +
                "        isInternational\n" +
                "        legacyId\n" +
                "        longDescription\n" +
                "        personalization {\n" +
                "          personalizationDefDesign\n" +
                "          personalizationTemplate\n" +
                "          indicator\n" +
                "          lines {\n" +
                "            lineNumber\n" +
                "            maxChars\n" +
                "            label\n" +
                "          }\n" +
                "        }\n" +
                "         image {\n" +
                "        name\n" +
                "        path\n" +
                "        altText\n" +
                "        additionalImages\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "      }\n" +
                "      availability {\n" +
                "          earliestShipDate\n" +
                "        deliveryMessage\n" +
                "        productDeliveryType\n" +
                "        shipAlone\n" +
                "        shipNow\n" +
                "      }\n" +
                "        ageVerifyFlag\n" +
                "        minAge\n" +
                "        prices {\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        cyo {\n" +
                "          maxQuantity\n" +
                "          cyoGroup {\n" +
                "            name\n" +
                "            type\n" +
                "            numberofUnitsRequiredForComponent\n" +
                "            maxFlavorsForComponent\n" +
                "            rank\n" +
                "            components {\n" +
                "              id\n" +
                "              legacyId\n" +
                "              name\n" +
                "              image {\n" +
                "                name\n" +
                "                path\n" +
                "              }\n" +
                "            }\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    isPassportBundleItem\n" +
                "  }\n" +
                "}\n" +
                "";
    }

    /**
     * Searches products by free text. term is the only argument here that passes through
     * escapeQuotedValue, so search text containing quotes or backslashes stays inside its literal.
     * pageIndex is written unquoted and must be integer text, and pageSize is fixed at 20. useES
     * is sent as the quoted string "true", not as a boolean.
     */
    public String findProductsBySearchTerm(String term, String pageIndex) {
        // A null term makes escapeQuotedValue return null, and Java string concatenation then
        // writes the four letters null, giving term: "null" instead of throwing. Besides the
        // products, the reply carries totalProducts, totalPages and redirectUrl.
        return "{\n" +
                "  findProductsBySearchTerm(brand: " +
                "\""+AppConfig.storeName+"\", " +
                "environment: \""+AppConfig.environment+"\", locale: \"en-us\", term: \"" + escapeQuotedValue(term) + "\"," +
                " productOptions: {page: "+pageIndex+", pageSize: 20}, useES: \"true\") {\n" +
                "    totalProducts\n" +
                "    totalPages\n" +
                "    redirectUrl\n" +
                "      products { \n" +
                "    isPassportEligible\n" +
                "      isPersonalizable\n" +
                "      brand\n" +
                "      brandId\n" +
                "      productType\n" +
                "      id\n" +
                "      name\n" +
                "      reviews\n" +
                "      partNumber\n" +
                "      availability {\n" +
                "        perishable\n" +
                "        earliestShipDate\n" +
                "        latestShipDate\n" +
                "        displayStartDate\n" +
                "        displayEndDate\n" +
                "        availabilityIndicator\n" +
                "        productDeliveryType\n" +
                "        deliveryDateType\n" +
                "        shipAlone\n" +
                "        deliveryMessage\n" +
                "        shipNow\n" +
                "        taxCode\n" +
                "        taxIndicator\n" +
                "        defaultDeliveryMethod\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      prices {\n" +
                "        currency\n" +
                "        type\n" +
                "        value\n" +
                "      }\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "        altText\n" +
                "        snipeCategoryStartDate\n" +
                "        snipeCategoryEndDate\n" +
                "        snipeCategoryImage\n" +
                "        snipeProductStartDate\n" +
                "        snipeProductEndDate\n" +
                "        \n" +
                "      }\n" +
                "      }\n" +
                "  }\n" +
                "}\n" +
                "";
    }

    // Escapes backslashes and quotes so free text stays inside a GraphQL string literal.
    private String escapeQuotedValue(String text) {
        // A null input is returned unchanged instead of throwing; the caller's concatenation then
        // renders it as the text null.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslash just added in front of each quote. Input a"b\c becomes a"b\\c after the first
        // replace and a\"b\\c after the second. Escaping quotes first would give a\\"b\\c, where
        // the \\" leaves the quote bare and ends the literal early. Newlines and other control
        // characters pass through unchanged.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Builds a named operation, RadioPageQuery, rather than the anonymous brace form the other
     * builders use. value is sent as the code argument, quoted as given. The reply holds content
     * and three collections (main, feature and listener favorites), each asking for the same
     * product fields, including skuPrices and seo url.
     */
    public String findRadioHost(String value) {

        // The three collection blocks are identical copies, so a field added to one must also be
        // added to the other two for all three to come back in the same shape.
        String data = "query RadioPageQuery  {\n" +
                "  findRadioHost(brand: \""+AppConfig.storeName+"\", code: \""+value+"\", environment: \""+AppConfig.environment+"\", locale: \"en-us\") {\n" +
                "    content\n" +
                "    brand\n" +
                "    mainCollection {\n" +
                "      id\n" +
                "      legacyId\n" +
                "      identifier\n" +
                "      image\n" +
                "      name\n" +
                "      products {\n" +
                "        id\n" +
                "      brandId\n" +
                "        isPassportEligible\n" +
                "        image {\n" +
                "          altText\n" +
                "          name\n" +
                "          snipe\n" +
                "          path\n" +
                "        }\n" +
                "        partNumber\n" +
                "        prices {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        skuPrices\n" +
                "        skuPriceRange {\n" +
                "          sale {\n" +
                "            value\n" +
                "          }\n" +
                "          retail {\n" +
                "            value\n" +
                "          }\n" +
                "        }\n" +
                "        name\n" +
                "        brand\n" +
                "        seo {\n" +
                "          url\n" +
                "        }\n" +
                "        availability {\n" +
                "          deliveryMessage\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    featureCollection {\n" +
                "      id\n" +
                "      legacyId\n" +
                "      identifier\n" +
                "      image\n" +
                "      name\n" +
                "      products {\n" +
                "        id\n" +
                "      brandId\n" +
                "        isPassportEligible\n" +
                "        image {\n" +
                "          altText\n" +
                "          name\n" +
                "          snipe\n" +
                "          path\n" +
                "        }\n" +
                "        partNumber\n" +
                "        prices {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        skuPrices\n" +
                "        skuPriceRange {\n" +
                "          sale {\n" +
                "            value\n" +
                "          }\n" +
                "          retail {\n" +
                "            value\n" +
                "          }\n" +
                "        }\n" +
                "        name\n" +
                "        brand\n" +
                "        seo {\n" +
                "          url\n" +
                "        }\n" +
                "        availability {\n" +
                "          deliveryMessage\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    listenerFavoritesCollection {\n" +
                "      id\n" +
                "      legacyId\n" +
                "      identifier\n" +
                "      image\n" +
                "      name\n" +
                "      products {\n" +
                "        id\n" +
                "      brandId\n" +
                "        isPassportEligible\n" +
                "        image {\n" +
                "          altText\n" +
                "          name\n" +
                "          snipe\n" +
                "          path\n" +
                "        }\n" +
                "        partNumber\n" +
                "        prices {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        skuPrices\n" +
                "        skuPriceRange {\n" +
                "          sale {\n" +
                "            value\n" +
                "          }\n" +
                "          retail {\n" +
                "            value\n" +
                "          }\n" +
                "        }\n" +
                "        name\n" +
                "        brand\n" +
                "        seo {\n" +
                "          url\n" +
                "        }\n" +
                "        availability {\n" +
                "          deliveryMessage\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";

        return data;
    }

    /**
     * Resolves a path to a code and a type. url is sent as the path argument, quoted as given.
     * brand, locale and environment appear in a different order than in the other builders, which
     * GraphQL ignores because arguments are named.
     */
    public String findURL(String url) {
        return "{\n" +
                "  findURL(brand: "+"\""+AppConfig.storeName+"\""+", locale: \"en-us\", environment: "+"\""+AppConfig.environment+"\""+", path: \""+ url +"\") {\n" +
                "    code\n" +
                "    type\n" +
                "  }\n" +
                "}\n" +
                "";
    }

    /**
     * In this three-argument overload, next and index supply the page size and page, both as
     * unquoted integer text; next "12" with index "1" gives pageSize: 12, page: 1. No zip code,
     * delivery date, location type or orderBy argument is sent.
     */
    public String findCategoryPageByUrl(String url, String index, String next) {
        // The selection matches the six-argument findCategoryPageByUrl: content plus a category
        // with its products, totalPages and totalProducts.
        return "{\n" +
                "  findCategoryPageByUrl(" +
                "brand: \""+AppConfig.storeName+"\", " +
                "environment: \""+AppConfig.environment+"\", locale: \"en-us\",  " +
                "url: \"" + url + "\",productOptions: {pageSize: "+next+", page: "+index+"})  {\n" +
                "    content\n" +
                "    category {\n" +
                "    id\n" +
                "    identifier\n" +
                "    brand\n" +
                "    name\n" +
                "    parentId\n" +
                "    image\n" +
                "      products { \n" +
                "    isPassportEligible\n" +
                "      isPersonalizable\n" +
                "      brand\n" +
                "      brandId\n" +
                "      productType\n" +
                "      id\n" +
                "      name\n" +
                "      reviews\n" +
                "      partNumber\n" +
                "\t   baseCode\n" +
                "      availability {\n" +
                "        perishable\n" +
                "        earliestShipDate\n" +
                "        latestShipDate\n" +
                "        displayStartDate\n" +
                "        displayEndDate\n" +
                "        availabilityIndicator\n" +
                "        productDeliveryType\n" +
                "        deliveryDateType\n" +
                "        shipAlone\n" +
                "        deliveryMessage\n" +
                "        shipNow\n" +
                "        taxCode\n" +
                "        taxIndicator\n" +
                "        defaultDeliveryMethod\n" +
                "      }\n" +
                "      skuPriceRange {\n" +
                "        sale {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "        retail {\n" +
                "          currency\n" +
                "          type\n" +
                "          value\n" +
                "        }\n" +
                "      }\n" +
                "      prices {\n" +
                "        currency\n" +
                "        type\n" +
                "        value\n" +
                "      }\n" +
                "      image {\n" +
                "        name\n" +
                "        path\n" +
                "        snipe\n" +
                "        snipeImagePath\n" +
                "        altText\n" +
                "        snipeCategoryStartDate\n" +
                "        snipeCategoryEndDate\n" +
                "        snipeCategoryImage\n" +
                "        snipeProductStartDate\n" +
                "        snipeProductEndDate\n" +
                "        \n" +
                "      }\n" +
                "      }\n" +
                "      totalPages\n" +
                "      totalProducts\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "" +
                "";
    }

    /**
     * Lists occasions with their codes, names, display type, rank, card category, message text and
     * uid. Unlike every other builder it does not read AppConfig: brand "flowers" and environment
     * "development" are literal text, so the request is the same whatever store or environment is
     * configured.
     */
    public String findAllOccasions() {
        // The empty starting value is replaced by the next statement before anything reads it.
        String value="";
        value = "{\n" +
                "  findAllOccasions"+"(brand: \"flowers\", environment: \"development\", locale: \"en-us\") {\n" +
                "    code\n" +
                "    name\n" +
                "    displayType\n" +
                "    rank\n" +
                "    cardCategory\n" +
                "    messageText\n" +
                "    uid\n" +
                "  }\n" +
                "}\n";

        return value;
    }

}
