/*
 * Wraps many backend requests for the app's screens. Each method either builds a service object
 * and calls execute or calls a shared service helper, passing an anonymous ServiceCallback. That
 * callback turns raw results into the app's narrower callback interfaces, often also dismissing
 * loading UI or showing toasts and error dialogs. requestAccessTokenForDevice builds a device code
 * and exchanges it through fetchAccessToken, and redirectDeepLink, uploadEmailXml and
 * submitDeviceToken start from that token. Search runs through searchProducts and may follow
 * redirects through resolveSearchUrl, which can call itself. The only instance state is
 * pendingCall, replaced on every checkZipCode call.
 */
package com.brabebex.androidapp2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.callback.AddOnsListCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.GenericCallback;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.callback.GuidedNavCallback;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.brabebex.androidapp2.callback.ObjectResultCallback;
import com.brabebex.androidapp2.callback.ObjectStringCallback;
import com.brabebex.androidapp2.callback.OptionCallback;
import com.brabebex.androidapp2.callback.ProductListCallback;
import com.brabebex.androidapp2.callback.StringCallback;
import com.brabebex.androidapp2.callback.SuccessCallback;
import com.brabebex.androidapp2.callback.SuccessMessageCallback;
import com.brabebex.androidapp2.callback.UpdateCallback;
import com.brabebex.androidapp2.callback.WarningCallback;
import com.brabebex.androidapp2.model.AllSympathyModel;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.location.LocationTypeByProductModel;
import com.cyvavia.bean.paypal.PaypalAuthorizationResponse;
import com.cyvavia.bean.product.searchProducts.ProductResponse;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.bean.response.locationbyproduct.LocationTypeByProductFinalResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.bean.url.FindURL;
import com.cyvavia.bean.url.GetFindURL;
import com.cyvavia.bean.url.Vanity;
import com.cyvavia.bean.visa_checkout_bean.UpdateVisaCheckoutInfoModel;
import com.cyvavia.service.GraphQL.GraphQLRequest;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.buttonsdk.ButtonSdkService;
import com.cyvavia.service.cms.DecryptVisaPayloadService;
import com.cyvavia.service.cms.DeepLinkingUrlRedirectService;
import com.cyvavia.service.cms.GetEmailXmlService;
import com.cyvavia.service.cms.MasterPassLightBoxService;
import com.cyvavia.service.customer.GetPointsloyalityService;
import com.cyvavia.service.masterpass.UpdateMasterPassInfoService;
import com.cyvavia.service.mmo.MMODeliveryDatesService;
import com.cyvavia.service.mmo.MMOGetRecipientDetailService;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.cyvavia.service.oauth.securecheckout.NewGetTaxesService;
import com.cyvavia.service.order.MyOrderDetail;
import com.cyvavia.service.paypal.GetClientTokenService;
import com.cyvavia.service.paypal.SetPaypalAuthorizationService;
import com.cyvavia.service.product.productdetail.ProductListFromCategory;
import com.cyvavia.service.visa_checkout.UpdateVisaCheckoutInfoService;
import com.google.gson.Gson;
import com.sharisberries.androidapp2.R;

import payment.wallet.response.ProductListAvailabilityResponse;
import payment.wallet.response.ProductListAvailabilityResponse.ProductItem;
import app.model.billing.CustomerDetailResponse;
import app.account.PageSettingsLoader;
import app.lib.service.AddOnsService;
import app.account.BillingAddressLoader;
import app.lib.service.DataService;
import app.account.DeliveryCalendarService;
import app.account.MenuRequest;
import app.account.ProductService;
import app.lib.service.ZipCodeService;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActions {

    /**
     * Fire-and-forget: both outcomes are only written to the debug log, so a caller gets no signal
     * that taxes were requested or failed.
     */
    public void requestTaxes(String orderId, ArrayList<ProductCheckoutModel> products)
    {
        new NewGetTaxesService(true, orderId, products, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                AppLog.logDebug("processTaxInvoice Failure");
            }

            public void handleOnSuccess(Object response) {
               AppLog.logDebug("processTaxInvoice Success");
            }
        })
                .execute();
    }

    /**
     * The brand code goes through the category mapper, and both the brand code and the mapped
     * code are sent. The started request is returned so the caller can keep a handle to
     * it. On success the response is cast to ProductByCategoryGuidedNavResponse, so a response of
     * any other type throws ClassCastException inside the callback.
     */
    public ProductListFromCategory loadCategoryProducts(Context context, int pageEndIndex, String categoryId, String brandCode, final GuidedNavCallback callback)
    {
        String categoryCode = AppServices.getInstance(context).getProductCodeMapper().mapProductCode(brandCode);
        ProductListFromCategory category = new ProductListFromCategory(pageEndIndex, categoryId, brandCode,categoryCode, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                callback.onError(exception, response);
            }

            public void handleOnSuccess(Object response) {
                ProductByCategoryGuidedNavResponse guidedNavResponse = (ProductByCategoryGuidedNavResponse)response;
                callback.onResponse(guidedNavResponse);
            }
        });
        category.execute();
        return category;
    }

    /**
     * Works like loadCategoryProducts but also sends location type, delivery date, sort order and
     * zip code to the request. Here the index argument is named as a start index and takes the
     * same first constructor position. The same cast on success applies, and the running request
     * is returned.
     */
    public ProductListFromCategory loadCategoryProductsFiltered(Context context, int pageStartIndex, String categoryId, String brandCode, String locationType, String deliveryDate, String sortBy, String zipCode, final GuidedNavCallback callback)
    {
        String categoryCode = AppServices.getInstance(context).getProductCodeMapper().mapProductCode(brandCode);
        ProductListFromCategory category = new ProductListFromCategory(pageStartIndex, categoryId, brandCode,categoryCode, locationType, deliveryDate, sortBy, zipCode, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                callback.onError(exception, response);
            }

            public void handleOnSuccess(Object response) {
                ProductByCategoryGuidedNavResponse guidedNavResponse = (ProductByCategoryGuidedNavResponse)response;
                callback.onResponse(guidedNavResponse);
            }
        });
        category.execute();
        return category;
    }

    /**
     * Turns a search path into a screen through a GraphQL findURL lookup. A type of "product"
     * opens product detail with the code as part number. "category" opens the event list keyed by
     * the original path. "notfound" with a vanity URL retries with that URL's last segment. Every
     * other outcome hides the loading dialog and progress bar, logs a search error and shows the
     * no-product toast. The spinner is not hidden on the two navigation branches.
     */
    private void resolveSearchUrl(final String stringExtra, final Activity activity, final ProgressBar mProgressBar, final LoadingDialog mLoadingAlert) {
        String query = new GraphQueryBuilder().findURL(stringExtra);
        new GraphQLRequest(query, ApiConfig.graphQlEndpoint, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                if (mLoadingAlert != null) {
                    mLoadingAlert.dismiss();
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                Crittercism.e("Search");
                // Only code 401 gets its message rewritten. The toast that follows always uses the
                // no-product string, whatever the error code.
                if (exception.getErrorCode() == 401L)
                    exception.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
            }

            public void handleOnSuccess(Object response) {
                // Casting to GetFindURL assumes the GraphQL layer returns that type. A null
                // getData() would throw inside this callback, and no try guards it.
                FindURL data = ((GetFindURL)response).getData().getFindURL();
                if (data != null) {
                    // An empty or null type is treated like no match. Checking it here also keeps
                    // the equalsIgnoreCase calls below from running on null.
                    if (StringUtils2.isEmpty(data.getType())) {
                        if (mLoadingAlert != null) {
                            mLoadingAlert.dismiss();
                        }

                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        Crittercism.e("Search");
                        ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                        return;
                    }

                    if (data.getType().equalsIgnoreCase("product")) {
                        Crittercism.d("Search");
                        Intent intent = new Intent(activity, ProductDetailActivity.class);
                        intent.putExtra(AppConstants.partNumberKey, data.getCode());
                        activity.startActivity(intent);
                    } else if (data.getType().equalsIgnoreCase("category")) {
                        Crittercism.d("Search");
                        Intent intent = new Intent(activity, EventListActivity.class);
                        intent.putExtra("launch_from", "home");
                        intent.putExtra(AppConstants.idKey, stringExtra);
                        intent.putExtra(AppConstants.nameKey, "");
                        activity.startActivity(intent);
                    } else if (data.getType().equalsIgnoreCase("notfound")) {
                        Vanity vanity = data.getVanity();
                        if (vanity != null) {
                            if (vanity.getUrl() != null) {
                                String url = vanity.getUrl();
                                // Keeps the last path segment together with its leading slash. For
                                // example "shop/sale/roses" has its last slash at index 9, so
                                // substring(9) gives "/roses". With no slash (index -1) or only a
                                // slash at index 0, the URL is left as it is.
                                int index = url.lastIndexOf("/");
                                if (index > 0) {
                                    url = url.substring(index);
                                }


                                // The recursion stops once the trimmed vanity path equals the path
                                // just looked up, so a vanity entry pointing back to itself ends
                                // in the no-product toast instead of an endless lookup.
                                if (!url.equals(stringExtra)) {
                                    resolveSearchUrl(url, activity, mProgressBar, mLoadingAlert);
                                } else {
                                    if (mLoadingAlert != null) {
                                        mLoadingAlert.dismiss();
                                    }

                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }

                                    Crittercism.e("Search");
                                    ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                                }
                            } else {
                                if (mLoadingAlert != null) {
                                    mLoadingAlert.dismiss();
                                }

                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }

                                Crittercism.e("Search");
                                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                            }

                        }  else {
                            if (mLoadingAlert != null) {
                                mLoadingAlert.dismiss();
                            }

                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(View.GONE);
                            }

                            Crittercism.e("Search");
                            ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                        }
                    } else {
                        if (mLoadingAlert != null) {
                            mLoadingAlert.dismiss();
                        }

                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        Crittercism.e("Search");
                        ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                    }
                } else {
                    if (mLoadingAlert != null) {
                        mLoadingAlert.dismiss();
                    }

                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    Crittercism.e("Search");
                    ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                }
            }
        }).execute();
    }

    /**
     * Runs a GraphQL term search for the given page. Loading UI is hidden as soon as any response
     * arrives. A product list goes to the callback with the total count. With no list but a
     * redirect URL, its last segment is resolved through resolveSearchUrl. Anything else ends in a
     * toast.
     */
    public void searchProducts(final Activity activity, int page, String searchTerm, final ProgressBar mProgressBar, final LoadingDialog mLoadingAlert, final ProductListCallback callback) {
        String query = new GraphQueryBuilder().findProductsBySearchTerm(searchTerm, String.valueOf(page));
        ProductService.helper.searchProducts(query, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                if (mLoadingAlert != null) {
                    mLoadingAlert.dismiss();
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                try {
                    ProductResponse productResponse = (ProductResponse) response;
                    if (productResponse != null) {
                        // A null data or search-result object throws here. The catch below turns
                        // that into the generic error toast, and the callback is not called.
                        ArrayList<Product> products = productResponse.getData().getFindProductsBySearchTerm().getProducts();
                        if (products != null) {
                            callback.onProductsLoaded(products, productResponse.getData().getFindProductsBySearchTerm().getTotalProducts());
                        } else if (!StringUtils2.isEmpty(productResponse.getData().getFindProductsBySearchTerm().getRedirectUrl())) {
                            String redirectUrl = productResponse.getData().getFindProductsBySearchTerm().getRedirectUrl();
                            // Trimmed the same way as in resolveSearchUrl. For example a redirect
                            // "a/b/flowers" becomes "/flowers" before the lookup.
                            int index = redirectUrl.lastIndexOf("/");
                            if (index > 0) {
                                redirectUrl = redirectUrl.substring(index);
                            }
                            resolveSearchUrl(redirectUrl, activity, mProgressBar, mLoadingAlert);
                        } else {
                            ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                        }
                    } else {
                        ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
                    }
                } catch (Exception e) {
                    Crittercism.e("Search");
                    ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_error));
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                if (mLoadingAlert != null) {
                    mLoadingAlert.dismiss();
                }

                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }

                Crittercism.e("Search");
                // The 401 message rewrite changes only the exception object. The user still sees
                // the no-product toast.
                if (error.getErrorCode() == 401L) {
                    error.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                }
                ToastUtils.showMessage(activity, activity.getResources().getString(R.string.alert_no_product));
            }
        });
    }

    /**
     * Swaps a device code for an access token. Success needs a "status" key whose string value is
     * exactly "true"; "TRUE" or a boolean-looking value in other text fails. Any other status is
     * reported as a ServiceException with code 0, carrying that status text or optString's default
     * when the key is absent. A body that is not JSON, or lacks access_token, reaches onError with
     * the parse message.
     */
    private void fetchAccessToken(String code, final StringCallback callback) {
        PageSettingsLoader.fetcher.fetchAccessToken(code, new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                try {
                    JSONObject jSONObject = new JSONObject(object.toString());
                    if (jSONObject.has("status") && jSONObject.getString("status").equals("true")) {
                        callback.onString(jSONObject.getString("access_token"));
                        return;
                    }
                    callback.onError(new ServiceException(0L, jSONObject.optString("status")), object);
                } catch (JSONException exception) {
                    AppLog.logException(exception.getMessage());
                    ServiceException e = new ServiceException(0L, exception.getMessage());
                    callback.onError(e, object);
                }
            }
        });
    }

    /**
     * Resolves a deep link through fetchShipNowDate using only jsonObject. The url, deliverytype
     * and context parameters are not read. On success the callback gets code and brand, with the
     * flag true only for type "collection" in any case. Failures and parse errors call onCancel
     * and dismiss the dialog. On success the dialog is left for the caller to dismiss.
     */
    public void indexDeepLink(final LoadingDialog mLoadingAlert,String url, String deliverytype, JSONObject jsonObject, Context context, final OptionCallback callback) {
        ProductService.helper.fetchShipNowDate(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                AppLog.logDebugWithTag("indexing----","indexing_fail---"+String.valueOf(response));
                callback.onCancel();
                if (mLoadingAlert != null) {
                    mLoadingAlert.dismiss();
                }
            }

            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Expects getDeepLinkResponse.getDeepLinkResult holding type, brand and code
                    // strings. A missing key throws JSONException, which leads to onCancel.
                    JSONObject indexObject=json.getJSONObject("getDeepLinkResponse").getJSONObject("getDeepLinkResult");
                    String typeIndex = indexObject.getString("type");
                    String brandIndex = indexObject.getString("brand");
                    String codeIndex = indexObject.getString("code");

                    if ("collection".equalsIgnoreCase(typeIndex)) {
                        callback.onSubmit(codeIndex, "", brandIndex, true);
                    } else {
                        callback.onSubmit(codeIndex, "", brandIndex, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onCancel();
                    if (mLoadingAlert != null) {
                        mLoadingAlert.dismiss();
                    }
                } catch (Exception e) {
                    callback.onCancel();
                    e.printStackTrace();
                    if (mLoadingAlert != null) {
                        mLoadingAlert.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Two steps: first a device access token from requestAccessTokenForDevice, then the redirect
     * service with that token. The URL found under "data" goes to onUpdate. A token error, a
     * redirect failure or a non-JSON body calls onComplete and dismisses the dialog. On success
     * the dialog stays open.
     */
    public void redirectDeepLink(final Context context, final LoadingDialog mLoadingAlert, final String deepLink, final UpdateCallback callback) {
        requestAccessTokenForDevice(context, new StringCallback() {
            public void onError(ServiceException serviceException, Object object) {
                if (mLoadingAlert != null) {
                    mLoadingAlert.dismiss();
                }
                callback.onComplete();
            }

            public void onString(String accessToken) {
                if (!StringUtils2.isEmpty(accessToken)) {
                    DeepLinkingUrlRedirectService redirectServices = new DeepLinkingUrlRedirectService(accessToken, deepLink, new ServiceCallback() {
                        public void handleOnFailure(ServiceException serviceException, Object object) {
                            callback.onComplete();
                            if (mLoadingAlert != null) {
                                mLoadingAlert.dismiss();
                            }
                        }

                        public void handleOnSuccess(Object object) {
                            try {
                                // optString returns a default instead of throwing when "data" is
                                // missing, so such a response still reaches onUpdate. Only a body
                                // that is not a JSON object lands in the catch.
                                String url = new JSONObject(object.toString()).optString("data");
                                callback.onUpdate(url);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                callback.onComplete();
                                if (mLoadingAlert != null) {
                                    mLoadingAlert.dismiss();
                                }
                            }
                        }
                    });
                    redirectServices.execute();
                }
            }
        });
    }

    /**
     * Gets a device token, then uploads the XML with it. Both token and upload outcomes are only
     * logged, and the caller receives no result.
     */
    public void uploadEmailXml(Context context, final String xml) {
        requestAccessTokenForDevice(context, new StringCallback() {
            public void onError(ServiceException serviceException, Object object) {
                AppLog.logException(serviceException.getErrorMessage());
            }

            public void onString(String accessToken) {
                if (!StringUtils2.isEmpty(accessToken)) {
                    GetEmailXmlService emailXmlService = new GetEmailXmlService(accessToken, xml, new ServiceCallback() {
                        public void handleOnFailure(ServiceException exception, Object response) {
                            AppLog.logException(exception.getErrorMessage());
                            AppLog.logDebug("XML FILE Uploaded FALIOUR");
                        }

                        public void handleOnSuccess(Object response) {
                           AppLog.logDebug("XML FILE Uploaded Success");
                        }
                    });
                    emailXmlService.execute();
                }
            }
        });
    }

    /**
     * Starts the SDK service with the configured primary key and returns the running instance, so
     * the caller can hold a handle to it. Responses and errors are only debug-logged.
     */
    public ButtonSdkService runButtonSdk(Context context, String baseUrl) {
        ButtonSdkService sdkService = new ButtonSdkService(ConfigKeys.primaryKey, baseUrl, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                AppLog.logDebug(error);
            }

            @Override
            public void handleOnSuccess(Object response) {
                AppLog.logDebug(response);
            }
        });
        sdkService.execute();
        return sdkService;
    }

    /**
     * Posts wallet checkout info with the API key from resources. Failures log the response
     * object, not the exception, and success does nothing.
     */
    public void updateMasterPassInfo(UpdateVisaCheckoutInfoModel model, BaseActivity activity) {
        new UpdateMasterPassInfoService(model, activity.getString(R.string.visa_api_key), new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                AppLog.logException(response);
            }

            @Override
            public void handleOnSuccess(Object response) {
            }
        }).execute();
    }

    /**
     * Same pattern as updateMasterPassInfo, sent through the other checkout-info service with the
     * same resource key.
     */
    public void updateVisaCheckoutInfo(UpdateVisaCheckoutInfoModel model, BaseActivity activity) {
        new UpdateVisaCheckoutInfoService(model, activity.getString(R.string.visa_api_key), new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                AppLog.logException(response);
            }

            @Override
            public void handleOnSuccess(Object response) {
            }
        }).execute();
    }

    /**
     * Holds the most recent zip-check call. Each checkZipCode call replaces it, so only the latest
     * request is tracked.
     */
    private Call<ResponseBody> pendingCall;

    {
        pendingCall = null;
    }

    /**
     * Checks a zip code and returns the Retrofit call, which is also stored in pendingCall. The
     * response is read as esbSaltaServiceResponse, then checkZipResponse, then checkZipResult. An
     * error block shows its message as a toast and reports onError with code 0. Otherwise the
     * location object and its city array go to onJsonLoaded.
     */
    public Call<ResponseBody> checkZipCode(final BaseActivity baseActivity, String zipCode, final JsonCallback callback) {
        pendingCall = ZipCodeService.instance.checkZip(zipCode, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    JSONObject checkZipResult = new JSONObject(response.toString()).getJSONObject("esbSaltaServiceResponse").getJSONObject("checkZipResponse").getJSONObject("checkZipResult");
                    if (checkZipResult.has("flwsErrors")) {
                        JSONObject flwsError = checkZipResult.getJSONObject("flwsErrors").getJSONObject("flwsError");
                        if (flwsError.has("errorMessage")) {
                            ToastUtils.showMessage(baseActivity, flwsError.getString("errorMessage"));
                            ServiceException error = new ServiceException(0L, flwsError.getString("errorMessage"));
                            callback.onError(error, response);
                        }
                    } else {
                        // Without an error block, location.cityList.city must be a JSON array. A
                        // single city sent as an object would make getJSONArray throw, which lands
                        // in the catch below.
                        JSONObject location = checkZipResult.getJSONObject("location");
                        JSONArray cities = location.getJSONObject("cityList").getJSONArray("city");
                        callback.onJsonLoaded(location, cities);
                    }
                } catch (JSONException e) {
                    // A response that does not match the expected shape is logged and sent to
                    // onError with code 0.
                    AppLog.logException(e);
                    callback.onError(new ServiceException(0L, e.getMessage()), response);
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                callback.onError(error, response);
            }
        });
        return pendingCall;
    }

    /**
     * Passes the OAuth request token, verifier and checkout resource URL through, and forwards the
     * raw response or exception to the callback.
     */
    public void openMasterPassLightBox(String oauthRequestToken, String oauthVerifier, String checkoutResourceUrl, final ObjectResultCallback callback) {
        new MasterPassLightBoxService(oauthRequestToken, oauthVerifier, checkoutResourceUrl, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                callback.onError(exception);
            }

            public void handleOnSuccess(Object response) {
                callback.onSuccess(response);
            }
        })
                .execute();
    }

    /**
     * The third argument callId is not sent to the service. It is handed back unchanged with the result
     * in onSuccess.
     */
    public void decryptVisaPayload(String key, String payMethodProfile, final String callId, final ObjectStringCallback callback) {
        new DecryptVisaPayloadService(key, payMethodProfile, new ServiceCallback() {
            public void handleOnFailure(ServiceException exception, Object response) {
                callback.onFailure(exception);
            }

            public void handleOnSuccess(Object response) {
                callback.onSuccess( response, callId);
            }
        })
                .execute();
    }

    /**
     * Fetches add-ons using only productCode, zipCode and idType. The mapped category code is
     * computed but not used, and the other parameters are not read. The success response is cast
     * to a raw ArrayList, so any other type throws ClassCastException inside the callback.
     */
    public void fetchAvailabilityList(Context context, final String cartId, String addressId, String productCode, String addOnTypeId, String zipCode, String categoryId, String retMethod, String shipMethod, String idType, final AddOnsListCallback callback) {
        AppServices.getInstance(context).getProductCodeMapper().mapProductCode(categoryId);
        AddOnsService.instance.fetchAddOns(productCode, zipCode, idType, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                callback.onError(error, response);
            }

            @Override
            public void handleOnSuccess(Object response) {
                ArrayList list = (ArrayList) response;
                callback.onAddOnsLoaded(list);
            }
        });
    }

    /**
     * Requests the delivery calendar and wraps the caller's callback in a FutureDatesCallback. On
     * failure that callback also shows the no-future-dates dialog and navigation. unusedCode and
     * unusedLabel are not sent.
     */
    public void loadFutureDeliveryDates(BaseActivity baseActivity, Activity fallbackActivity, String merchandiseId, String zipCode, String stateCode, String deliveryType, String deliveryTimlineId, String unusedCode, String unusedLabel, boolean showFallback, String addressId, String rangeType, String direction, ObjectCallback callback) {
        DeliveryCalendarService.companion.fetchDeliveryCalendar(merchandiseId, addressId, zipCode, stateCode, deliveryType, deliveryTimlineId, rangeType, new FutureDatesCallback(this, callback, baseActivity, showFallback, zipCode, stateCode, direction, fallbackActivity));
    }

    public void checkProductAvailability(final Context context, final LoadingDialog dialog, ArrayList<ProductAvailabilityModel> productAvailabilityList, final BooleanListCallback callback) {
        // The dialog is shown before the request and dismissed first in both outcomes. Because
        // show() dereferences it, a null dialog fails here, before any request starts.
        dialog.show();
        ProductService.helper.fetchAvailability(productAvailabilityList, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                dialog.dismiss();
                try {
                    ProductListAvailabilityResponse.Response avli = (ProductListAvailabilityResponse.Response)response;
                    // A status other than the success constant shows a toast and does not call the
                    // callback, so the caller hears nothing in that case.
                    if (avli.getStatus().equalsIgnoreCase(AppConstants.successValue)) {
                        boolean canProceed = true;
                        ArrayList<String> unAvailableIds = new ArrayList<>();
                        if (avli.getResult().getProductItemsContainer().getProductItems() != null) {
                            for (ProductItem item : avli.getResult().getProductItemsContainer().getProductItems()) {
                                // An item counts as unavailable when its flag equals the false
                                // constant, ignoring case. For example, items A "true", B "false",
                                // C "true" give canProceed false and the list [B]. With a null
                                // item list the result is true with an empty list.
                                if (item.getAvailable().equalsIgnoreCase(AppConstants.falseValue)) {
                                    unAvailableIds.add(item.getId());
                                    canProceed = false;

                                }
                            }
                        }
                        callback.onResult(canProceed, unAvailableIds);
                    } else {
                        ToastUtils.showMessageRes(context, R.string.alert_no_products_found);
                    }
                } catch (Exception ex) {
                    // Parse or cast failures are only logged, and the callback is not called.
                    AppLog.logException(ex);
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    // The raw response text becomes the toast message. Only the exact text "Sku
                    // not available" (any case) is replaced with a friendlier zip-code message.
                    error.setErrorMessage(String.valueOf(response).equalsIgnoreCase("Sku not available") ? "This product is not avaliable for the Zipcode you have selected. Please try other products." : String.valueOf(response));
                } catch (Exception ex) {
                }
                // onCancel runs before the toast, so the caller reacts before the user sees the
                // error message.
                callback.onCancel();
                ToastUtils.showMessage(context, error.getErrorMessage());
            }


        });
    }

    /**
     * Reads the bundled all_sympathy raw resource synchronously in 1024-char chunks and parses it
     * into an AllSympathyModel. Run it off the main thread if the file grows.
     */
    public AllSympathyModel loadSympathyModel(Context context) {
        InputStream mInputStream = context.getResources().openRawResource(R.raw.all_sympathy);
        Writer mWriter = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = null;
        String json = "";
        try {
            reader = new BufferedReader(new InputStreamReader(mInputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                mWriter.write(buffer, 0, n);
            }
            // json is only replaced after the whole stream is read. If an IOException happens, it
            // keeps its initial value, and that value is what reaches the parser.
            json = mWriter.toString();
            mInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return JsonParser.parse(json, AllSympathyModel.class);
    }

    /**
     * Loads the location types that apply to a product into two parallel lists, where index i of
     * types matches index i of names. The lists are new for each call and filled once when the
     * response arrives. Errors are shown through the activity's checkout error dialog. The mapped
     * category code is computed but not used.
     */
    public void loadLocationTypes(final BaseActivity baseActivity,final String categoryId, ProductCheckoutModel productCheckoutModel, final ListsCallback callback) {
        AppServices.getInstance(baseActivity).getProductCodeMapper().mapProductCode(categoryId);
        try {
            final ArrayList<String> names = new ArrayList<>();
            final ArrayList<String> types = new ArrayList<>();
            // The outer try only covers starting the request. Exceptions raised later inside the
            // callbacks are handled by their own code, not by this catch.
            ProductService.helper.fetchLocationTypeByProduct(productCheckoutModel, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object response) {
                    try {

                        LocationTypeByProductFinalResponse clientResponse = (LocationTypeByProductFinalResponse)(response);
                        // A null anywhere in this response chain throws, and the exception is
                        // logged and shown as the checkout error below.
                        for (LocationTypeByProductModel location : clientResponse.getGetLocationTypesByProductResponse().getGetLocationTypesByProductResult().getLocations().getLocation()) {
                            types.add(location.getLocationType());
                            names.add(location.getLocationName());
                        }
                        callback.onListsChanged(types, names);
                    } catch (Exception e) {
                        AppLog.logException(e);
                        baseActivity.showCheckoutError(new ServiceException(0L, baseActivity.getResources().getString(R.string.alert_error_processing)), baseActivity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }
                }

                @Override
                public void handleOnFailure(ServiceException error, Object response) {
                    // A 401 gets the generic processing message. Every failure then goes to
                    // handleException first and the checkout error dialog second.
                    if (error.getErrorCode() == 401L) {
                        error.setErrorMessage(baseActivity.getResources().getString(R.string.alert_error_processing));
                    }
                    baseActivity.handleException(error, baseActivity);
                    baseActivity.showCheckoutError(error, baseActivity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                }
            });
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Builds a device code of the form random6-device-timestamp-random4 and exchanges it for a
     * token through fetchAccessToken. The timestamp comes from the server. If that request fails
     * or returns nothing, local epoch seconds are used instead. The token, or the exchange error,
     * reaches the given StringCallback.
     */
    public void requestAccessTokenForDevice(final Context context, final StringCallback callback) {
        PageSettingsLoader.fetcher.fetchTimeStamp(new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                String deviceId = StringUtils2.randomString(6);
                String appType = context.getString(R.string.device);
                // Epoch seconds from the device clock. For example, 12345678 ms becomes 12345
                // seconds, giving a code like abcdef-android-12345-wxyz when the device string is
                // "android".
                String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                String randomString = StringUtils2.randomString(4);
                ServiceActions.this.fetchAccessToken(deviceId + "-" + appType + "-" + timestamp + "-" + randomString, callback);
            }

            public void handleOnSuccess(Object object) {
                String timestamp;
                StringBuilder builder = new StringBuilder();
                // A null or blank server reply falls back to local seconds, so the code always has
                // a timestamp part.
                if (object != null && object.toString().length() > 0) {
                    timestamp = object.toString();
                } else {
                    timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                }
                builder.append(StringUtils2.randomString(6)).append("-").append(context.getString(R.string.device)).append("-").append(timestamp).append("-").append(StringUtils2.randomString(4));
                ServiceActions.this.fetchAccessToken(builder.toString(), callback);
            }
        });
    }

    /**
     * Gets a payment client token and reads it from the "clinetToken" key exactly as spelled.
     * optString gives its default instead of throwing when that key is missing. Only a body that
     * is not JSON is reported as an error with code 0.
     */
    public void fetchClientToken(final SuccessMessageCallback callback) {
        GetClientTokenService clientTokenService = new GetClientTokenService(new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onSuccessMessageError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                try {
                    String token = new JSONObject(object.toString()).optString("clinetToken");
                    callback.onSuccessMessage(token);
                } catch (Exception ex) {
                    callback.onSuccessMessageError(new ServiceException(0L, ex.getMessage()), object);
                }
            }
        });
        clientTokenService.execute();
    }

    /**
     * Parses the authorization reply with Gson. A reply counts as authorized only when target
     * status is "AUTHORIZED" in any case and the target id is present and not empty. That id goes
     * to onSuccess, and every other parsed reply gets a fixed warning. A null target throws inside
     * the callback.
     */
    public void authorizePaypal(final Context context, String clientId, String authenticationToken, String pageUrl, final WarningCallback callback) {
        SetPaypalAuthorizationService paypalAuthorizationService = new SetPaypalAuthorizationService(clientId, authenticationToken, pageUrl, new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                PaypalAuthorizationResponse authorizeSuccessResponse = new Gson().fromJson(object.toString(), PaypalAuthorizationResponse.class);
                if (authorizeSuccessResponse != null && authorizeSuccessResponse.getTarget().getStatus().equalsIgnoreCase("AUTHORIZED") && authorizeSuccessResponse.getTarget().getId() != null && !TextUtils.isEmpty(authorizeSuccessResponse.getTarget().getId())) {
                    callback.onSuccess(authorizeSuccessResponse.getTarget().getId());
                } else {
                    callback.onWarning("You are not authorize.");
                }
            }
        });
        paypalAuthorizationService.execute();
    }

    /**
     * Returns the Retrofit call from the billing address loader so the caller can keep or cancel
     * it. Both outcomes are forwarded unchanged.
     */
    public Call<CustomerDetailResponse> fetchResource(String partyId, final GenericCallback callback) {
        return BillingAddressLoader.companion.fetchBillingAddresses(partyId, new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                callback.onSuccess(object);
            }
        });
    }

    /**
     * Passes the message and ship-by date to the delivery-dates service, in the reverse of this
     * method's parameter order, and forwards both outcomes unchanged.
     */
    public void fetchDeliveryDates(String shipByDate, String personalMessage, MyOrderDetail order, final ObjectCallback callback) {
        MMODeliveryDatesService deliveryDatesService = new MMODeliveryDatesService(personalMessage, shipByDate, order, new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                callback.onSuccess(object);
            }
        });
        deliveryDatesService.execute();
    }

    public void fetchRecipientDetail(String deliveryWindowId, MyOrderDetail order, final ObjectCallback callback) {
        // Only the brand order number and brand code are read from the order, along with the
        // delivery window id.
        MMOGetRecipientDetailService recipientDetailService = new MMOGetRecipientDetailService(deliveryWindowId, order.getBrandOrderNumber(), order.getBrandCode(), new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                callback.onSuccess(object);
            }
        });
        recipientDetailService.execute();
    }

    /**
     * Checks a gift card balance by number and PIN and returns the started service. A card with
     * money is recorded on the activity and sent to onGiftCardRemoved. A zero balance gets a toast
     * and onBalance. A null or non-GiftCard reply gets the services-fail message. On failure, a
     * non-empty response goes to onFailure. Otherwise a checkout error dialog is shown and
     * onBalance is called.
     */
    public AddGiftCardEgcBalanceService addGiftCardBalance(final String number, final String pin, final Context context, final GiftCardCallback callback) {
        AddGiftCardEgcBalanceService balanceService = new AddGiftCardEgcBalanceService(number, pin, "<GIFT_CARD_SERVICE_ID>", "<GIFT_CARD_SERVICE_CODE>", new ServiceCallback() {
            public void handleOnSuccess(Object object) {
                if (object == null || !(object instanceof GiftCard)) {
                    callback.onFailure(context.getResources().getString(R.string.alert_services_fail));
                } else {
                    GiftCard cardResponse = (GiftCard) object;
                    // Only a parsed balance above 0.0 counts as funded. For example, 0.01 takes
                    // this branch, while 0.0 goes to onBalance.
                    if (StringUtils2.parseDouble(cardResponse.getCurrentBalance()) > 0.0) {
                        try {
                            // Recording the card number needs a BaseActivity context. With any
                            // other context the ClassCastException is printed and the flow still
                            // continues to onGiftCardRemoved.
                            BaseActivity activity = (BaseActivity) context;
                            activity.setCustomStringAttribute("Giftcard_Used", number);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        callback.onGiftCardRemoved(cardResponse);
                    } else {
                        ToastUtils.showMessage(context, "No money is available on this Gift Card.");
                        callback.onBalance(cardResponse);
                    }
                }
            }

            public void handleOnFailure(ServiceException serviceException, Object object) {
                if (object != null && object.toString().length() > 0) {
                    callback.onFailure(object);
                } else {
                    try {
                        serviceException.setErrorMessage(String.valueOf(object));
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                    // Unlike the success path, this cast is not guarded, so a context that is not
                    // a BaseActivity throws here before onBalance runs.
                    BaseActivity activity = (BaseActivity) context;
                    activity.showCheckoutError(serviceException, context.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    callback.onBalance(object);
                }
            }
        });
        balanceService.execute();
        return balanceService;
    }

    /**
     * Triggers a menu fetch whose outcome is only logged. Nothing is returned or forwarded.
     */
    public void fetchMenu() {
        MenuRequest.companion.fetchMenu(new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                AppLog.logDebug("menu response falied");
            }

            public void handleOnSuccess(Object object) {
                AppLog.logDebug("menu response done");
            }
        });
    }

    /**
     * Gets a device token, then loads page settings with it. Errors from either step go to the
     * callback's onError, and the settings response goes to onSuccess.
     */
    public void submitDeviceToken(Context context, final SuccessCallback callback) {
        requestAccessTokenForDevice(context, new StringCallback() {
            public void onString(String token) {
                // An empty token skips the settings request, and no callback method is called.
                if (!StringUtils2.isEmpty(token)) {
                    PageSettingsLoader.fetcher.fetchPageSettings(token, new ServiceCallback() {
                        public void handleOnFailure(ServiceException serviceException, Object object) {
                            callback.onError(serviceException, object);
                        }

                        public void handleOnSuccess(Object object) {
                            callback.onSuccess(object);
                        }
                    });
                }
            }

            public void onError(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }
        });
    }

    /**
     * Only failures do anything: they are passed to the activity's handleException. A successful
     * loyalty response is ignored.
     */
    public void fetchLoyaltyPoints(String customerId, final RootBaseActivity activity) {
        new GetPointsloyalityService(customerId, new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                activity.handleException(serviceException, activity);
            }

            public void handleOnSuccess(Object object) {
            }
        }).execute();
    }

    /**
     * Forwards both outcomes of the shared data fetch to the callback unchanged.
     */
    public void fetchData(final SuccessCallback callback) {
        DataService.instance.fetch(new ServiceCallback() {
            public void handleOnFailure(ServiceException serviceException, Object object) {
                callback.onError(serviceException, object);
            }

            public void handleOnSuccess(Object object) {
                callback.onSuccess(object);
            }
        });
    }
}
