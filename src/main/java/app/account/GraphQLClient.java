/*
 * Runs GraphQL requests through ApiClient's GraphQL API and reports the results to a
 * ServiceCallback. Each fetch method enqueues one call, sorts the response by status into an
 * ApiResult inside its callback, then calls handleOnSuccess or handleOnFailure in the same way
 * BaseService does for the token request. fetchAddOns builds its query with GraphQueryBuilder,
 * reads the raw body as text and turns it into a list of AddOnsModel through parseAddOnsJson,
 * which uses findSalePrice for each SKU's price. The page and category fetches pass the query
 * through and hand over the typed body. All methods live on the Companion held in Companion2.
 */
package app.account;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.productCategoryNewResponse.ProductByCategoryNewResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;

import app.network.api.ApiClient;
import app.network.error.ErrorMapper;
import app.network.error.ServiceExceptionUtils;
import api.response.ApiResult;
import api.response.ExceptionResult;
import api.response.Failure;
import app.core2.AppLog;
import app.core2.StringUtils2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GraphQLClient extends BaseService {
    /**
     * This class's own companion; the inherited BaseService.Companion field is a separate object
     * of a different type.
     */
    public static final Companion Companion2 = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwards to the private parseAddOnsJson on the given companion and returns its list
         * unchanged, which is empty for bad input.
         */
        public static ArrayList parseAddOns(Companion companion, String jsonResponse) {
            return companion.parseAddOnsJson(jsonResponse);
        }

        /**
         * Reads data.findAddonsLegacy. Each entry becomes one AddOnsModel. Its part number, image
         * and brand come from its first "addons" element, and its SKU list holds every "addons"
         * element; an entry with an empty "addons" array is skipped. Any other missing object or
         * array throws a NullPointerException that the catch below logs. The caller then gets the
         * models built before that point, or an empty list for malformed or empty input.
         */
        private final ArrayList<AddOnsModel> parseAddOnsJson(String jsonResponse) {
            ArrayList<AddOnsModel> arrAddOnsList = new ArrayList<>();
            try {
                // A body that is not a JSON object throws JSONException here; the catch below
                // turns it into an empty result.
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONArray jsonArrayAddOns = jsonObject.optJSONObject("data").optJSONArray("findAddonsLegacy");
                int countAscociatePrice = jsonArrayAddOns.length();
                // The do-while runs its body once before testing, so this guard keeps an empty
                // array from being read at index 0.
                if (countAscociatePrice > 0) {
                    int count = 0;
                    do {
                        // count is advanced first and the element read at count - 1, so indexes
                        // run from 0 to length - 1; e.g. length 3 reads 0, 1 and 2.
                        count++;
                        JSONObject jsonObjectAddons = jsonArrayAddOns.optJSONObject(count - 1);
                        JSONObject jsonObjectSKU = jsonObjectAddons.optJSONArray("addons").optJSONObject(0);
                        if (jsonObjectSKU == null) {
                            // continue jumps to the while test; count was already advanced, so the
                            // loop moves on to the next entry.
                            continue;
                        }
                        String skuCode = StringUtils2.getSkuCode(jsonObjectSKU.optString("partNumber"));
                        String brandId = jsonObjectSKU.optString("brandId");
                        AddOnsModel addOnsModel = new AddOnsModel();
                        // The catentry id and product name come from the outer entry, while part
                        // number, brand and image come from its first addons element.
                        addOnsModel.setCatentryId(jsonObjectAddons.optString("id"));
                        addOnsModel.setAddonIsProduct(true);
                        addOnsModel.setPartNumber(jsonObjectSKU.optString("partNumber"));
                        addOnsModel.setBaseCode(skuCode);
                        addOnsModel.setProductImageName(jsonObjectSKU.optJSONObject("image").optString("name"));
                        // Joins path and name with no separator and appends x.jpg; e.g. path /img/
                        // and name abc give /img/abcx.jpg.
                        addOnsModel.setProductImagePath(jsonObjectSKU.optJSONObject("image").optString("path") + jsonObjectSKU.optJSONObject("image").optString("name") + "x.jpg");
                        addOnsModel.setProductName(jsonObjectAddons.optString("name"));
                        addOnsModel.setBrandCode(brandId);
                        JSONArray jsonArrayAddOnsSKU = jsonObjectAddons.optJSONArray("addons");
                        // Holds one AddOnsSKUModel per addons element, the first included, so the
                        // entry's own part number also appears in its SKU list.
                        ArrayList arrAscociateProductPriceList = new ArrayList();
                        int jsonArrayAddOnsSKUCount = jsonArrayAddOnsSKU.length();
                        if (jsonArrayAddOnsSKUCount > 0) {
                            int arrAddOnsSKUCount = 0;
                            do {
                                arrAddOnsSKUCount++;
                                // A non-object element here makes optString fail with
                                // NullPointerException; the catch below then ends parsing,
                                // dropping this entry and every later one.
                                JSONObject arrAddOnsSKUStr = jsonArrayAddOnsSKU.optJSONObject(arrAddOnsSKUCount - 1);
                                String skuCodeAddOns = StringUtils2.getSkuCode(arrAddOnsSKUStr.optString("partNumber"));
                                AddOnsSKUModel addOnsSKUModel = new AddOnsSKUModel();
                                addOnsSKUModel.setCatentryId("");
                                addOnsSKUModel.setSkuCode(skuCodeAddOns);
                                addOnsSKUModel.setAddon(true);
                                addOnsSKUModel.setPartNumber(arrAddOnsSKUStr.optString("partNumber"));
                                addOnsSKUModel.setSkuImageName(arrAddOnsSKUStr.optJSONObject("image").optString("name"));
                                addOnsSKUModel.setSkuName(arrAddOnsSKUStr.optString("name"));
                                // A missing prices array reaches findSalePrice as null, and the
                                // offer price becomes an empty string.
                                addOnsSKUModel.setSkuOfferPrice(findSalePrice(arrAddOnsSKUStr.optJSONArray("prices")));
                                arrAscociateProductPriceList.add(addOnsSKUModel);
                            } while (arrAddOnsSKUCount < jsonArrayAddOnsSKUCount);
                        }
                        addOnsModel.setSkuList(arrAscociateProductPriceList);
                        arrAddOnsList.add(addOnsModel);
                    } while (count < countAscociatePrice);
                }
            } catch (Exception e) {
                // Only the message is logged and nothing is rethrown; the list built up to this
                // point is returned.
                AppLog.logException(e.getMessage());
            }
            return arrAddOnsList;
        }

        public final void fetchAddOns(String zipCode, String deliveryDate, String partNumber, ServiceCallback serviceCallback) {
            // GraphQueryBuilder takes the delivery date first, then the zip code and part number,
            // which is not this method's parameter order.
            String query = new GraphQueryBuilder()
                    .findAddOnsLegacy(deliveryDate, zipCode, partNumber);

            // Typed as a plain ResponseBody because the add-on JSON is parsed by hand rather than
            // by a converter.
            Call<ResponseBody> waitAPri = ApiClient.Companion.getGraphqlApi().submitGraphqlQuery(query);

            waitAPri.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The whole handler sits in a try so that the checked IOException
                    // ResponseBody.string() may throw can leave onResponse through sneakyThrow,
                    // since Callback.onResponse declares no exceptions.
                    try {
                        // Status codes 200..299 count as success
                        IntProgression range = new IntRange(200, 299);
                        ApiResult<? extends ResponseBody> apiResult;
                        try {
                            int start = range.getFirst();
                            int endInclusive = range.getLast();
                            int code = response.raw().code();
                            if (start <= code && code <= endInclusive) {
                                apiResult = new ApiResult.Success(response);
                            } else {
                                apiResult = new Failure(response);
                            }
                        } catch (Exception e) {
                            apiResult = new ExceptionResult(e);
                        }
                        if (apiResult instanceof ApiResult.Success) {
                            // getData throws ApiException when the body is null. That is
                            // reported to serviceCallback as a failure.
                            ResponseBody result;
                            try {
                                result = (ResponseBody) ((ApiResult.Success) apiResult).getData();
                            } catch (Exception e) {
                                serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(e), null);
                                return;
                            }
                            // string() loads the whole body into memory and closes it, so the body
                            // can be read only once.
                            String body = result.string();
                            // parseAddOns catches its own exceptions, so malformed JSON still
                            // reaches handleOnSuccess, as an empty or partly filled list.
                            serviceCallback.handleOnSuccess(parseAddOns(GraphQLClient.Companion2, body));
                        }
                        if (apiResult instanceof Failure) {
                            Failure failure = (Failure) apiResult;
                            serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                        }
                        if (apiResult instanceof ExceptionResult) {
                            ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                            // Canceled calls report nothing to serviceCallback.
                            if (!(waitAPri.isCanceled())) {
                                serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                            }
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        // t is wrapped in a new ExceptionResult, so the callback receives
                        // ErrorMapper's mapping of t unless the call was canceled.
                        ApiResult apiResult = ApiResult.Companion.fromException(t);
                        if (apiResult instanceof ApiResult.Success) {
                            ResponseBody result = (ResponseBody) ((ApiResult.Success) apiResult).getData();
                            String body = result.string();
                            serviceCallback.handleOnSuccess(parseAddOns(GraphQLClient.Companion2, body));
                        }
                        if (apiResult instanceof Failure) {
                            Failure failure = (Failure) apiResult;
                            serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                        }
                        if (apiResult instanceof ExceptionResult) {
                            ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                            if (!(waitAPri.isCanceled())) {
                                serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                            }
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }
            });

        }

        /**
         * The query string goes to getPageByUrl as given, and the converted PageByUrlResponse
         * reaches handleOnSuccess unchanged.
         */
        public final void fetchPageByUrl(String query, ServiceCallback serviceCallback) {
            Call<PageByUrlResponse> waitAPri = ApiClient.Companion.getGraphqlApi().getPageByUrl(query);

            waitAPri.enqueue(new Callback<PageByUrlResponse>() {
                @Override
                public void onResponse(Call<PageByUrlResponse> call, Response<PageByUrlResponse> response) {
                    // Status codes 200..299 count as success
                    IntProgression range = new IntRange(200, 299);
                    ApiResult<? extends PageByUrlResponse> apiResult;
                    try {
                        int start = range.getFirst();
                        int endInclusive = range.getLast();
                        // Both bounds are inclusive: 200 and 299 yield Success, while 300 or 500
                        // yield Failure.
                        int code = response.raw().code();
                        if (start <= code && code <= endInclusive) {
                            apiResult = new ApiResult.Success(response);
                        } else {
                            apiResult = new Failure(response);
                        }
                    } catch (Exception e) {
                        apiResult = new ExceptionResult(e);
                    }
                    if (apiResult instanceof ApiResult.Success) {
                        // A null body makes getData throw, and that is reported as a failure.
                        PageByUrlResponse result;
                        try {
                            result = (PageByUrlResponse) ((ApiResult.Success) apiResult).getData();
                        } catch (Exception e) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(e), null);
                            return;
                        }
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        // Only an uncanceled call reports the wrapped exception.
                        if (!(waitAPri.isCanceled())) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PageByUrlResponse> call, Throwable t) {
                    // The transport error always becomes an ExceptionResult here and is reported
                    // through ErrorMapper unless the call was canceled.
                    ApiResult apiResult = ApiResult.Companion.fromException(t);
                    if (apiResult instanceof ApiResult.Success) {
                        PageByUrlResponse result = (PageByUrlResponse) ((ApiResult.Success) apiResult).getData();
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        if (!(waitAPri.isCanceled())) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }
                    }
                }
            });

        }

        /**
         * Same flow as fetchPageByUrl for the category query, delivering a
         * ProductByCategoryNewResponse.
         */
        public final void fetchProductsByCategory(String query, ServiceCallback serviceCallback) {
            Call<ProductByCategoryNewResponse> waitAPri = ApiClient.Companion.getGraphqlApi().getProductsByCategory(query);

            waitAPri.enqueue(new Callback<ProductByCategoryNewResponse>() {
                @Override
                public void onResponse(Call<ProductByCategoryNewResponse> call, Response<ProductByCategoryNewResponse> response) {
                    // Status codes 200..299 count as success
                    IntProgression range = new IntRange(200, 299);
                    ApiResult<? extends ProductByCategoryNewResponse> apiResult;
                    try {
                        int start = range.getFirst();
                        int endInclusive = range.getLast();
                        int code = response.raw().code();
                        if (start <= code && code <= endInclusive) {
                            apiResult = new ApiResult.Success(response);
                        } else {
                            apiResult = new Failure(response);
                        }
                    } catch (Exception e) {
                        apiResult = new ExceptionResult(e);
                    }
                    if (apiResult instanceof ApiResult.Success) {
                        ProductByCategoryNewResponse result;
                        try {
                            // A null body makes getData throw; that exception goes to
                            // handleOnFailure through ErrorMapper, and the return skips the
                            // remaining branches.
                            result = (ProductByCategoryNewResponse) ((ApiResult.Success) apiResult).getData();
                        } catch (Exception e) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(e), null);
                            return;
                        }
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        if (!(waitAPri.isCanceled())) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductByCategoryNewResponse> call, Throwable t) {
                    // fromException returns a new ExceptionResult, so only the cancel check
                    // decides whether the callback hears of t.
                    ApiResult apiResult = ApiResult.Companion.fromException(t);
                    if (apiResult instanceof ApiResult.Success) {
                        ProductByCategoryNewResponse result = (ProductByCategoryNewResponse) ((ApiResult.Success) apiResult).getData();
                        serviceCallback.handleOnSuccess(result);
                    }
                    if (apiResult instanceof Failure) {
                        Failure failure = (Failure) apiResult;
                        serviceCallback.handleOnFailure(ServiceExceptionUtils.toServiceException(failure.getResponse()), null);
                    }
                    if (apiResult instanceof ExceptionResult) {
                        ExceptionResult exceptionResult = (ExceptionResult) apiResult;
                        if (!(waitAPri.isCanceled())) {
                            serviceCallback.handleOnFailure(ErrorMapper.Companion.fromThrowable(exceptionResult.getException()), null);
                        }
                    }
                }
            });

        }

        /**
         * Returns the value of the first element whose type equals sale, ignoring case, or an
         * empty string when the array is null, empty or has no such element. Example:
         * [{type:regular,value:10},{type:SALE,value:8}] gives 8. A non-object element makes
         * optJSONObject return null and throws NullPointerException.
         */
        public final String findSalePrice(JSONArray jsonArray) {
            if (jsonArray != null) {
                int countAscociatePrice = jsonArray.length();
                if (countAscociatePrice > 0) {
                    int i = 0;
                    do {
                        int next = i + 1;
                        if (StringsKt.equals(jsonArray.optJSONObject(i).optString("type"), "sale", true)) {
                            return jsonArray.optJSONObject(i).optString("value");
                        }
                        i = next;
                    } while (i < countAscociatePrice);
                }
            }
            return "";
        }

        /**
         * Rethrows a checked exception without declaring it.
         */
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // E is inferred as RuntimeException where it is called, so checked exceptions such as
            // IOException propagate unchanged without a throws clause.
            throw (E) thrown;
        }

        /**
         * The ignored marker lets GraphQLClient's static initializer create this companion with a
         * null argument.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
