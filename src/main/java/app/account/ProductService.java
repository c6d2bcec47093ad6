/*
 * Builds requests for the product, delivery and availability endpoints and hands each call to a
 * callback class that routes the result into a ServiceCallback. Each of the six request methods in
 * Requests creates a retrofit2 Call through ApiClient.factory, wraps it with the caller's
 * ServiceCallback in a matching callback, and enqueues it, so results arrive asynchronously.
 * Private builders turn plain values or ProductAvailabilityModel lists into request bodies,
 * normalizing country and zip code per item. publishProduct, reached through applyProductDetails
 * from ProductCallback, copies a fetched product into the recently viewed store.
 */
package app.account;

import app.core2.AppConfig;
import app.network.api.ApiClient;
import app.billing.model.ProductListAvailabilityRequest;
import app.billing.model.ShipNowDateEnvelope;
import payment.wallet.response.ProductListAvailabilityResponse;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.RecentlyViewedDao;

import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.ServiceCallback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductService extends BaseService {

    /**
     * The shared instance that ProductCallback uses for applyProductDetails and that
     * buildAvailabilityRequest uses for mapCountry and resolveZipCode.
     */
    public static final Requests helper = new Requests(null);

    /**
     * Has no fields, so every instance behaves the same; all request state lives in the arguments
     * and the created callbacks.
     */
    public static final class Requests {

        private Requests() {
        }

        /**
         * A static entry point for callers outside Requests; it forwards to the private
         * publishProduct on the given instance, and a null instance throws NullPointerException.
         */
        public static void applyProductDetails(Requests requests, ProductResponse response, JSONObject params) {
            requests.publishProduct(response, params);
        }

        private final void publishProduct(ProductResponse response, JSONObject params) {
            // checkNotNull throws for a null response. The chain below calls getData() and
            // getFindProductPageByPartNumber() without checks, so only a null product at the last
            // step is tolerated.
            kotlin.jvm.internal.Intrinsics.checkNotNull(response);
            Product product = response.getData().getFindProductPageByPartNumber().getProduct();
            if (product != null) {
                // A new DAO is created on each call over the database the helper returns.
                RecentlyViewedDao recentlyViewedDao = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase());
                // Each value stays empty unless params is non-null and has the key; has() is
                // checked first so an absent key never reaches optString.
                String brandCode = "";
                String collectionId = "";
                String zipCode = "";
                String country = "";
                if (params != null) {
                    if (params.has("collectionId")) {
                        collectionId = params.optString("collectionId");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collectionId, "mParams.optString(\"collectionId\")");
                    }
                    if (params.has("mbrandCode")) {
                        brandCode = params.optString("mbrandCode");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(brandCode, "mParams.optString(\"mbrandCode\")");
                    }
                    // The value read from isZipcode goes to setCountry and is also the zip
                    // argument to saveWithDetails, while countryCode goes to setCountryCode.
                    if (params.has("isZipcode")) {
                        zipCode = params.optString("isZipcode");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zipCode, "mParams.optString(\"isZipcode\")");
                    }
                    if (params.has("countryCode")) {
                        country = params.optString("countryCode");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(country, "mParams.optString(\"countryCode\")");
                    }
                }
                ProductDetailProductResponse productDetail = new ProductDetailProductResponse();
                productDetail.setCatentryId(product.getId());
                // The timestamp is taken when the record is built, in milliseconds since the
                // epoch.
                productDetail.setTimeStamp(System.currentTimeMillis());
                productDetail.setParentCollectionId(collectionId);
                productDetail.setPartNumber(product.getPartNumber());
                productDetail.setProductBase(product.getBaseCode());
                productDetail.setProductName(product.getName());
                productDetail.setDescription(product.getShortDescription());
                productDetail.setLongDescription(product.getLongDescription());
                productDetail.setTitle(product.getName());
                // getAvailability() is dereferenced without a null check, as are getProductSkus()
                // and getImage() below.
                productDetail.setProdType(product.getAvailability().getProductDeliveryType());
                productDetail.setCountryCode(country);
                productDetail.setCountry(zipCode);
                // The record is saved only when the product has at least one SKU; with an empty
                // SKU list the built ProductDetailProductResponse is dropped.
                if (product.getProductSkus().size() > 0) {
                    recentlyViewedDao.saveWithDetails(productDetail, brandCode, product.getMinSalePriceString(), product.getMinRetailerPriceString(), product.getImage().getFullImagePath(), zipCode, AppPreference.getInstance().getProductDeliveryMessage());
                }
            }
        }

        /**
         * Wraps one ShipNowItem in the nested envelope for getShipNowDate. The item takes brand,
         * country, empty, location type, empty, SKU and zip in that order, which differs from this
         * method's parameter order. The header values are fixed literals.
         */
        private final ShipNowDateEnvelope buildCheckoutRequest(String zipCode, String productSku, String locationType, String countryCode, String brandCode) {
            ShipNowDateEnvelope.ShipNowDateRequest.ShipNowItems.ShipNowItem item = new ShipNowDateEnvelope.ShipNowDateRequest.ShipNowItems.ShipNowItem(
                    brandCode,
                    countryCode,
                    "",
                    locationType,
                    "",
                    productSku,
                    zipCode
            );
            return new ShipNowDateEnvelope(new ShipNowDateEnvelope.ShipNowDateRequest("", "", new ShipNowDateEnvelope.ShipNowDateRequest.ShipNowItems(item), "18F", "Y", "WEB"));
        }

        /**
         * Converts each model into one ProductItem in list order, so the request holds exactly
         * list.size() items and an empty list gives an empty item collection.
         */
        private final ProductListAvailabilityRequest buildAvailabilityRequest(List<? extends ProductAvailabilityModel> list) {
            // Resolved once per request, so the header carries one passport type for all items.
            String passportType = resolvePassportType();
            // collectionSizeOrDefault uses the list's size as the initial capacity, falling back
            // to 10 only for iterables that are not collections.
            ArrayList<ProductListAvailabilityRequest.ProductItem> requestItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (ProductAvailabilityModel model : list) {
                String brandCode = model.getBrandCode();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(brandCode, "it.brandCode");
                // The raw model country is used twice: mapped for the country field, and unmapped
                // to decide the zip code.
                String mappedCountry = helper.mapCountry(model.getCountry());
                String deliveryDate = model.getDeliveryDate();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryDate, "it.deliveryDate");
                String locationType = model.getLocationType();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locationType, "it.locationType");
                String productId = model.getProductId();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                String productSku = model.getProductSku();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productSku, "it.productSku");
                // Example: a zip such as 10001 is kept for a country that
                // checkWhetherCountryIsUSAOrCanada accepts and replaced with "00000" for any
                // other.
                String resolvedZipCode = helper.resolveZipCode(model.getCountry(), model.getZipCode());
                requestItems.add(new ProductListAvailabilityRequest.ProductItem(brandCode, mappedCountry, deliveryDate, locationType, productId, productSku, resolvedZipCode));
            }
            // Apart from the passport type and the items, the header fields are fixed literals.
            ProductListAvailabilityRequest.Data header = new ProductListAvailabilityRequest.Data("12345", passportType, new ProductListAvailabilityRequest.ProductItems(requestItems), "18F", "mobile");
            return new ProductListAvailabilityRequest(header);
        }

        private final String mapCountry(String country) {
            // A value accepted by checkWhetherCountryIsUSA is normalized to "USA", and every other
            // value passes through unchanged.
            return CheckoutConstant.checkWhetherCountryIsUSA(country) ? "USA" : country;
        }

        /**
         * Returns "P" when the passport-user flag is set or a stored passport type is present, and
         * "R" otherwise. The flag is checked first, so the stored type is read only when the flag
         * is false.
         */
        private final String resolvePassportType() {
            if (AppPreference.getInstance().isPassportUser()) {
                return "P";
            }
            // The stored passport type counts only if its result after kotlin.text.StringsKt.trim is non-empty.
            if (kotlin.text.StringsKt.trim(AppPreference.getInstance().getPassportType()).toString().length() > 0) {
                return "P";
            }
            return "R";
        }

        private final String resolveZipCode(String country, String zipCode) {
            // Only countries accepted by checkWhetherCountryIsUSAOrCanada keep their zip code.
            return !CheckoutConstant.checkWhetherCountryIsUSAOrCanada(country) ? "00000" : zipCode;
        }

        /**
         * A null model falls back to an empty SKU and product type "FPT", with the same primary
         * store and brand as the non-null path.
         */
        public final void fetchLocationTypeByProduct(ProductCheckoutModel productCheckoutModel, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            String primaryBrand;
            String productSKU;
            String productType;
            String primaryStoreId;
            if (productCheckoutModel != null) {
                primaryBrand = CheckoutConstant.primaryBrand;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryBrand, "primaryBrand");
                productSKU = productCheckoutModel.getProductSKU();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productSKU, "modelProductCheckoutModel.productSKU");
                // Product type "MEM" is sent as "GPT", and any other type is sent as is. areEqual
                // accepts a null prodType, but the check on the next line then throws.
                productType = kotlin.jvm.internal.Intrinsics.areEqual(productCheckoutModel.getProdType(), "MEM") ? "GPT" : productCheckoutModel.getProdType();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productType, "modelProductCheckoutModel.prodType");
                primaryStoreId = CheckoutConstant.primaryStoreId;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryStoreId, "primaryStoreId");
            } else {
                primaryBrand = CheckoutConstant.primaryBrand;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryBrand, "primaryBrand");
                primaryStoreId = CheckoutConstant.primaryStoreId;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(primaryStoreId, "primaryStoreId");
                productSKU = "";
                productType = "FPT";
            }
            // AppConfig.NEW_ID and NEW_SECRET are passed to every delivery and product-list call
            // in this class.
            retrofit2.Call<LocationTypeByProductFinalResponse> call = ApiClient.factory.getDeliveryApi().getLocationTypesByProduct(AppConfig.NEW_ID, AppConfig.NEW_SECRET, primaryStoreId, primaryBrand, productSKU, productType);
            // The call is passed into its own callback before enqueue so the callback can check
            // isCanceled() on it; the ServiceCallback fills both the failure and the success slot.
            call.enqueue(new LocationCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Sends the GraphQL query unchanged; applyDetails and jsonObject matter only when the
         * response arrives, inside ProductCallback.
         */
        public final void fetchProductByPartNumber(String query, boolean applyDetails, JSONObject jsonObject, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            retrofit2.Call<ProductResponse> call = ApiClient.factory.getGraphQlApi().getProductDetails(query);
            call.enqueue(new ProductCallback(serviceCallback, call, applyDetails, jsonObject, serviceCallback));
        }

        /**
         * Posts the JSON object's text as an application/json UTF-8 body to getDeepLink;
         * ResponseBodyCallback hands the reply back as a string.
         */
        public final void fetchShipNowDate(JSONObject jsonObject, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            RequestBody.Companion bodyFactory = RequestBody.Companion;
            MediaType mediaType = MediaType.Companion.get("application/json; charset=utf-8");
            String json = jsonObject.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
            RequestBody body = bodyFactory.create(mediaType, json);
            retrofit2.Call<ResponseBody> call = ApiClient.factory.getDeliveryApi().getDeepLink(AppConfig.NEW_ID, AppConfig.NEW_SECRET, body);
            call.enqueue(new ResponseBodyCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * ShipNowCallback reduces the reply to "shipNowDate baseCharge" or to an error
         * description.
         */
        public final void fetchShipNowCharge(String mProductSku, String mZipCode, String mLocationType, String mCountryCode, String brandCode, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mProductSku, "mProductSku");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mZipCode, "mZipCode");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mLocationType, "mLocationType");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mCountryCode, "mCountryCode");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brandCode, "brandCode");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            retrofit2.Call<ResponseBody> call = ApiClient.factory.getDeliveryApi().getShipNowDate(AppConfig.NEW_ID, AppConfig.NEW_SECRET, buildCheckoutRequest(mZipCode, mProductSku, mLocationType, mCountryCode, brandCode));
            call.enqueue(new ShipNowCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Uses the search variant of ProductResponse, a different type from the product-page
         * ProductResponse imported above.
         */
        public final void searchProducts(String query, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            retrofit2.Call<com.cyvavia.bean.product.searchProducts.ProductResponse> call = ApiClient.factory.getGraphQlApi().getProducts(query);
            call.enqueue(new SearchCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * One availability request covers the whole list; AvailabilityCallback delivers only
         * getResponse() of the reply.
         */
        public final void fetchAvailability(List<? extends ProductAvailabilityModel> items, ServiceCallback serviceCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            retrofit2.Call<ProductListAvailabilityResponse> call = ApiClient.factory.getProductListApi().fetchProductListAveAndDeliveryDate(AppConfig.NEW_ID, AppConfig.NEW_SECRET, buildAvailabilityRequest(items));
            call.enqueue(new AvailabilityCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Public constructor through which helper is created with a null marker; the marker is
         * ignored.
         */
        public Requests(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
