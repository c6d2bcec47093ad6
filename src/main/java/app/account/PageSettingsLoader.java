/*
 * Fetches app configuration from the config API and persists page settings locally. The single
 * fetcher instance issues three asynchronous requests, each enqueued with a callback class that
 * receives the same ServiceCallback for success and failure. Page-settings responses come back
 * through PageSettingCallback, which calls saveSettings. Saving first writes payment flags to
 * AppPreference, then clears and rewrites each local table from the matching part of the response,
 * then updates the push promo code and passport data. Every DAO is built on the database returned
 * by BerriesDatabaseHelper.getDatabase().
 */
package app.account;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import app.db.dao.CollectionPageDao;
import app.db.dao.FindAGiftDao;
import app.db.dao.FlowerTypeDao;
import app.db.dao.HomePageDao;
import app.db.dao.HomePageDao2;
import app.db.dao.InternationalDeliveryDao;
import app.db.dao.LegendaryChristmasCollectionDao;
import app.db.dao.MarryPoppinsCollectionDao;
import app.db.dao.OccasionDao;
import app.db.dao.OtherSettingsDao;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductPageDao;
import app.db.dao.StatesDao;
import app.db.dao.StatesDao2;
import app.db.dao.TrendingDao;
import app.db.dao.WildBeautyDao;
import app.db.dao.WildBeautyDao2;

import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.CryptoUtils;

import app.network.api.ApiClient;
import app.network.api2.AppConfigApi;

import com.cyvavia.bean.cms.passport.PassportPageModel;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.cyvavia.service.ServiceCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;

import okhttp3.ResponseBody;

public final class PageSettingsLoader  extends BaseService {


    /**
     * The shared instance, used by callers of the fetch methods and by PageSettingCallback when it
     * saves settings.
     */
    public static final PageSettingsFetcher fetcher = new PageSettingsFetcher();

    public static final class PageSettingsFetcher {


        /**
         * Private, so the static fetcher field holds the only instance.
         */
        private PageSettingsFetcher() {
        }

        /**
         * Static entry point that takes the instance explicitly and simply runs applySettings on
         * it.
         */
        public static void saveSettings(PageSettingsFetcher fetcher, PageSettingResponse response) {
            fetcher.applySettings(response);
        }

        /**
         * Replaces the locally stored settings with those in the response. One try block covers
         * every step, so the first exception is logged and all later steps are skipped. Tables
         * already replaced keep their new data, and a table whose write fails after its delete is
         * left empty.
         */
        private void applySettings(final PageSettingResponse response) {

            try {
                // Payment flags go first, so an exception there leaves every table below
                // untouched.
                applyPaymentSettings(response);

                // Each table is deleted before it is written, so after a successful write it holds
                // only rows from this response, never a mix of old and new entries.
                HomePageDao homePageDao = new HomePageDao(BerriesDatabaseHelper.getDatabase());
                homePageDao.deleteAll();
                homePageDao.save(response.getHome_page());

                ProductPageDao productPageDao = new ProductPageDao(BerriesDatabaseHelper.getDatabase());
                productPageDao.deleteAll();
                productPageDao.save(response.getProduct_page());

                CollectionPageDao collectionPageDao = new CollectionPageDao(BerriesDatabaseHelper.getDatabase());
                collectionPageDao.deleteAll();
                collectionPageDao.save(response.getCollection_page());

                OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
                otherSettingsDao.clearAll();
                otherSettingsDao.save(response.getOther_settings());

                OccasionDao occasionDao = new OccasionDao(BerriesDatabaseHelper.getDatabase());
                occasionDao.deleteAll();
                // List sections are written with insertAll, while single page objects such as the
                // home, product and collection pages use save.
                occasionDao.insertAll(response.getNew_occasions());

                FlowerTypeDao flowertypesDAO = new FlowerTypeDao(BerriesDatabaseHelper.getDatabase());
                flowertypesDAO.deleteAll();
                flowertypesDAO.insertAll(response.getNew_flower_type());

                WildBeautyDao2 wildBeautyDao = new WildBeautyDao2(BerriesDatabaseHelper.getDatabase());
                wildBeautyDao.clearAll();
                wildBeautyDao.insertAll(response.getWildBeautyCollection());


                LegendaryChristmasCollectionDao legendaryChristmasCollectionDao = new LegendaryChristmasCollectionDao(BerriesDatabaseHelper.getDatabase());
                legendaryChristmasCollectionDao.deleteAll();
                legendaryChristmasCollectionDao.insertAll(response.getLengendaryChristmasCollection());


                WildBeautyDao bestOf2018CollectionDao = new WildBeautyDao(BerriesDatabaseHelper.getDatabase());
                bestOf2018CollectionDao.deleteAll();
                bestOf2018CollectionDao.insertAll(response.getBestOf2018Collection());


                MarryPoppinsCollectionDao bMarryPoppinsCollectionDao = new MarryPoppinsCollectionDao(BerriesDatabaseHelper.getDatabase());
                bMarryPoppinsCollectionDao.deleteAll();
                bMarryPoppinsCollectionDao.insertAll(response.getMarryPoppinsCollection());

                TrendingDao trendingDao = new TrendingDao(BerriesDatabaseHelper.getDatabase());
                trendingDao.deleteAll();
                trendingDao.insertAll(response.getTrending_menu());

                InternationalDeliveryDao internationalDeliveryDao = new InternationalDeliveryDao(BerriesDatabaseHelper.getDatabase());
                internationalDeliveryDao.deleteAll();
                internationalDeliveryDao.insertAll(response.getInternational_delivery());

                FindAGiftDao findAGiftDao = new FindAGiftDao(BerriesDatabaseHelper.getDatabase());
                findAGiftDao.deleteAll();
                findAGiftDao.insertAll(response.getFind_a_gift_fast());

                StatesDao2 statesDao2 = new StatesDao2(BerriesDatabaseHelper.getDatabase());
                statesDao2.deleteAll();
                statesDao2.insertAll(response.getStates());

                StatesDao canadastateDao = new StatesDao(BerriesDatabaseHelper.getDatabase());
                canadastateDao.deleteAll();
                canadastateDao.insertAll(response.getCanada_states());

                HomePageDao2 homePageDao2 = new HomePageDao2(BerriesDatabaseHelper.getDatabase());
                homePageDao2.deleteAll();
                homePageDao2.save(response.getNew_home_page_data());

                PassportPageModel passportPageModel = new PassportPageModel();
                // The new model is replaced straight away by the response's passport, which is the
                // object that the status and product steps below read.
                passportPageModel = response.getPassport();

                // Promo rules are examined only when a push type is stored and the response
                // carries at least one rule.
                if (null != AppPreference.getInstance().getPushType() &&
                        null != response.getPromo_code_rules() && response.getPromo_code_rules().size() > 0) {
                    // Each rule whose key_name equals the stored push type, ignoring case, is
                    // passed to setBrazePromoCode in list order. For example, push type "promo"
                    // matches a rule keyed "PROMO", and if two rules match, the later one is set
                    // last.
                    for (int i = 0; i <= response.getPromo_code_rules().size() - 1; i++) {
                        boolean pustype = StringsKt.equals((response.getPromo_code_rules().get(i)).getKey_name(), AppPreference.getInstance().getPushType(), true);
                        if (pustype) {
                            AppPreference.getInstance().setBrazePromoCode(response.getPromo_code_rules().get(i));
                        }
                    }
                }

                // The signup display flag is true only for a status that reads "1" after trimming
                // and ignoring case, such as " 1 "; "0", "2" or an empty status give false.
                AppPreference.getInstance().setPassportSignupDisplay((passportPageModel.getStatus().toString().trim()).equalsIgnoreCase("1"));

                PassportProductDao passportProductDao = new PassportProductDao(BerriesDatabaseHelper.getDatabase());
                // Products are cleared and then saved one at a time, so an empty product list
                // leaves the table empty.
                passportProductDao.clearAll();
                for (int i = 0; i <= passportPageModel.getPaasportProducts().size() - 1; i++) {

                    passportProductDao.save(passportPageModel.getPaasportProducts().get(i));
                }
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        /**
         * Writes the enable, discount, message and promo-code preferences for four payment methods
         * from the payment page. Each method follows the same rule. A null status leaves its
         * preferences as they were. Status "1" enables the method, and its discount is on only
         * when its discount status is also "1"; otherwise the discount status becomes "0" and the
         * message and promo code become empty. Any other status, such as "0" or "true", disables
         * the method and clears all its discount fields.
         */
        private void applyPaymentSettings(PageSettingResponse response) {
            //Payments

            if (null != response.getPayment_page().getAndroid_pay_status()) {

                if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_pay_status())) {
                    AppPreference.getInstance().setAndroidPayStatus("1");

                    // The discount status is read only when the method is enabled; a null discount
                    // status counts as off, because the comparison starts from the literal "1".
                    if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_pay_discount_status())) {
                        AppPreference.getInstance().setAndroidPayDiscountStatus("1");
                        AppPreference.getInstance().setAndroidPayDiscountMessage(response.getPayment_page().getAndroid_pay_message());
                        AppPreference.getInstance().setAndroidPayDiscountPromoCode(response.getPayment_page().getAndroid_pay_promo_code());

                    } else {
                        AppPreference.getInstance().setAndroidPayDiscountStatus("0");
                        AppPreference.getInstance().setAndroidPayDiscountMessage("");
                        AppPreference.getInstance().setAndroidPayDiscountPromoCode("");
                    }
                } else {
                    AppPreference.getInstance().setAndroidPayStatus("0");
                    AppPreference.getInstance().setAndroidPayDiscountStatus("0");
                    AppPreference.getInstance().setAndroidPayDiscountMessage("");
                    AppPreference.getInstance().setAndroidPayDiscountPromoCode("");
                }
            }


            // Same rule as above, for the visa checkout preferences.
            if (null != response.getPayment_page().getAndroid_visa_checkout_status()) {

                if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_visa_checkout_status())) {
                    AppPreference.getInstance().setVisaCheckoutStatus("1");

                    if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_visa_checkout_discount_status())) {
                        AppPreference.getInstance().setVisaCheckoutDiscountStatus("1");
                        AppPreference.getInstance().setVisaCheckoutDiscountMessage(response.getPayment_page().getAndroid_visa_checkout_discount_message());
                        AppPreference.getInstance().setVisaCheckoutDiscountPromoCode(response.getPayment_page().getAndroid_visa_checkout_promocode());

                    } else {
                        AppPreference.getInstance().setVisaCheckoutDiscountStatus("0");
                        AppPreference.getInstance().setVisaCheckoutDiscountMessage("");
                        AppPreference.getInstance().setVisaCheckoutDiscountPromoCode("");
                    }
                } else {
                    AppPreference.getInstance().setVisaCheckoutStatus("0");
                    AppPreference.getInstance().setVisaCheckoutDiscountStatus("0");
                    AppPreference.getInstance().setVisaCheckoutDiscountMessage("");
                    AppPreference.getInstance().setVisaCheckoutDiscountPromoCode("");
                }
            }

            // Same rule again, for the master pass preferences.
            if (null != response.getPayment_page().getAndroid_master_pass_status()) {

                if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_master_pass_status())) {
                    AppPreference.getInstance().setMasterPassStatus("1");

                    if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_master_pass_discount_status())) {
                        AppPreference.getInstance().setMasterPassDiscountStatus("1");
                        AppPreference.getInstance().setMasterPassDiscountMessage(response.getPayment_page().getAndroid_master_pass_discount_message());
                        AppPreference.getInstance().setMasterPassDiscountPromoCode(response.getPayment_page().getAndroid_master_pass_promocode());

                    } else {
                        AppPreference.getInstance().setMasterPassDiscountStatus("0");
                        AppPreference.getInstance().setMasterPassDiscountMessage("");
                        AppPreference.getInstance().setMasterPassDiscountPromoCode("");
                    }
                } else {
                    AppPreference.getInstance().setMasterPassStatus("0");
                    AppPreference.getInstance().setMasterPassDiscountStatus("0");
                    AppPreference.getInstance().setMasterPassDiscountMessage("");
                    AppPreference.getInstance().setMasterPassDiscountPromoCode("");
                }
            }

            // Same rule again, for the paypal preferences; after this block applySettings moves on
            // to the tables.
            if (null != response.getPayment_page().getAndroid_paypal_status()) {

                if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_paypal_status())) {
                    AppPreference.getInstance().setPaypalStatus("1");

                    if ("1".equalsIgnoreCase(response.getPayment_page().getAndroid_paypal_discount_status())) {
                        AppPreference.getInstance().setPaypalDiscountStatus("1");
                        AppPreference.getInstance().setPaypalDiscountMessage(response.getPayment_page().getAndroid_paypal_message());
                        AppPreference.getInstance().setPaypalDiscountPromoCode(response.getPayment_page().getAndroid_paypal_promo_code());

                    } else {
                        AppPreference.getInstance().setPaypalDiscountStatus("0");
                        AppPreference.getInstance().setPaypalDiscountMessage("");
                        AppPreference.getInstance().setPaypalDiscountPromoCode("");
                    }
                } else {
                    AppPreference.getInstance().setPaypalStatus("0");
                    AppPreference.getInstance().setPaypalDiscountStatus("0");
                    AppPreference.getInstance().setPaypalDiscountMessage("");
                    AppPreference.getInstance().setPaypalDiscountPromoCode("");
                }
            }
        }


        /**
         * Requests page settings with the given token. The same serviceCallback handles success
         * and failure, and a successful response is saved before it is delivered.
         */
        public void fetchPageSettings(String token, ServiceCallback serviceCallback) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            AppConfigApi configApi = ApiClient.factory.getAppConfigApi();
            Call<PageSettingResponse> call = configApi.getPageSettings(token);
            // The call is passed into the callback so that its exception branches can check
            // whether this request was cancelled.
            call.enqueue(new PageSettingCallback(serviceCallback, call, serviceCallback));
        }

        /**
         * Requests the server timestamp; TimestampCallback parses the body and hands the timestamp
         * string to serviceCallback.
         */
        public void fetchTimeStamp(ServiceCallback serviceCallback) {
            Intrinsics.checkNotNullParameter(serviceCallback, "serviceCallback");
            AppConfigApi configApi = ApiClient.factory.getAppConfigApi();
            Call<ResponseBody> cancelable = configApi.getTimeStamp();
            cancelable.enqueue(new TimestampCallback(serviceCallback, cancelable, serviceCallback));
        }


        /**
         * Requests an access token using the client id and secret from ApiConfig and the given
         * token encrypted by CryptoUtils.encryptAES.
         */
        public void fetchAccessToken(String token, ServiceCallback callback) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(callback, "callback");
            AppConfigApi server = ApiClient.factory.getAppConfigApi();

            Call<ResponseBody> cancelable = server.generateToken(
                    ApiConfig.getCLIENT_ID(),
                    ApiConfig.getCLIENT_SECRET(),
                    CryptoUtils.encryptAES(token));

            // RawBodyCallback hands the body of a 2xx response to callback as unparsed text.
            cancelable.enqueue(new RawBodyCallback(callback, cancelable, callback));
        }

    }
}
