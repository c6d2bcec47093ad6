package app.network.api;

import android.os.Handler;
import android.os.Looper;

import app.core2.ApiConfig;
import app.network.api2.AppConfigApi;
import app.network.api2.GraphqlApi;
import app.network.api2.SaltaServiceApi;
import app.network.api2.WalletAccountApi;

import okhttp3.OkHttpClient;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Every API is built on the backend base URL of
 * ApiConfig.baseUrl, so each service path sits right under it; bodies and replies are converted
 * with Gson, and every reply is handed to its callback on the main thread. Callers reach the single
 * instance as factory, INSTANCE or Companion.
 */
public final class ApiClient {

    public static final ApiClient factory = new ApiClient();
    public static final ApiClient INSTANCE = factory;
    public static final ApiClient Companion = factory;

    private final Retrofit retrofit;

    private AppConfigApi appConfigApi;
    private GraphqlApi graphqlApi;
    private SaltaServiceApi saltaServiceApi;
    private WalletAccountApi walletAccountApi;
    private DeliveryApi deliveryApi;
    private ProductListApi productListApi;
    private CustomerApi customerApi;

    private ApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    private final Handler mainHandler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    /** CMS / app-config service: timestamp, device token, page settings. */
    public synchronized AppConfigApi getAppConfigApi() {
        if (appConfigApi == null) {
            appConfigApi = retrofit.create(AppConfigApi.class);
        }
        return appConfigApi;
    }

    /** GraphQL catalogue aggregator. */
    public synchronized GraphqlApi getGraphqlApi() {
        if (graphqlApi == null) {
            graphqlApi = retrofit.create(GraphqlApi.class);
        }
        return graphqlApi;
    }

    public GraphqlApi getGraphQlApi() {
        return getGraphqlApi();
    }

    /** Content queries (header menu, radio page) go to the same GraphQL aggregator. */
    public GraphqlApi getContentApi() {
        return getGraphqlApi();
    }

    /** Account, wallet and address-book services. */
    public synchronized WalletAccountApi getWalletAccountApi() {
        if (walletAccountApi == null) {
            walletAccountApi = retrofit.create(WalletAccountApi.class);
        }
        return walletAccountApi;
    }

    public WalletAccountApi getAddressBookApi() {
        return getWalletAccountApi();
    }

    /** Guest-token session service. */
    public WalletAccountApi getAccountApi() {
        return getWalletAccountApi();
    }

    /** Salta / ESB services: zip, location types, address verification, tokens, order status. */
    private synchronized SaltaServiceApi getSaltaServiceApi() {
        if (saltaServiceApi == null) {
            saltaServiceApi = retrofit.create(SaltaServiceApi.class);
        }
        return saltaServiceApi;
    }

    public SaltaServiceApi getVerificationApi() {
        return getSaltaServiceApi();
    }

    public SaltaServiceApi getTokenServiceApi() {
        return getSaltaServiceApi();
    }

    public SaltaServiceApi orderApi() {
        return getSaltaServiceApi();
    }

    /** Product services on the Salta host plus the delivery calendar. */
    public synchronized DeliveryApi getDeliveryApi() {
        if (deliveryApi == null) {
            deliveryApi = retrofit.create(DeliveryApi.class);
        }
        return deliveryApi;
    }

    /** Product availability by zip code and delivery date. */
    public synchronized ProductListApi getProductListApi() {
        if (productListApi == null) {
            productListApi = retrofit.create(ProductListApi.class);
        }
        return productListApi;
    }

    /** Loyalty customer details. */
    public synchronized CustomerApi getCustomerApi() {
        if (customerApi == null) {
            customerApi = retrofit.create(CustomerApi.class);
        }
        return customerApi;
    }
}
