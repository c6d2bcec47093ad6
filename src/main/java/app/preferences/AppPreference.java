/*
 * Keeps the app's session, checkout, passport and payment-method state in one encrypted
 * SharedPreferences file, reached through a lazily created singleton. Every setter writes through
 * one shared Editor and commits at once, so a value is on disk when the setter returns, and
 * getters read the store directly with a fixed default. Objects such as user details, cards,
 * wallet data and guest addresses are stored as JSON strings through JsonParser and rebuilt on
 * read. Guest addresses live as one JSON list plus a counter that hands out entry ids. logout,
 * backupPreferences and resetPassportSignup wipe state in bulk, and the last two carry chosen keys
 * across the wipe; many later methods forward to an earlier getter or setter under the same key.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.core.AppContext;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.db.dao.ProductCheckoutDao;

import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.GuestUserDetails;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.VisaCheckoutDetails;
import com.cyvavia.bean.android_pay_bean.FullWalletBean;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.bean.cms.PromoCodeRulesModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ShippingAddressModel;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class AppPreference {
    /**
     * Created on the first getInstance call and replaced by reload; a caller that kept the old
     * object keeps using that object's own prefs and editor.
     */
    private static AppPreference instance;

    private SharedPreferences prefs;

    /**
     * One Editor, taken once in the constructor and shared by all setters; each setter commits
     * after its puts, so no edit stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Shared by setSelectedProduct, getSelectedProduct and clearSelectedProduct; being static, it
     * can be read without an instance.
     */
    public static String selectedProductKey = "selected_product";

    /**
     * For each of the four payment methods, the status and discount-status keys read "0" when
     * unset and the message and promo-code keys read ""; backupPreferences carries all sixteen
     * across its clear.
     */
    public final String androidPayStatusKey = "ANDROID_PAY_STATUS";


    public final String androidPayDiscountStatusKey = "android_pay_discount_cb_status";
    public final String androidPayDiscountMessageKey = "android_pay_discount_cb_message";
    public final String androidPayDiscountPromoCodeKey = "android_pay_discount_cb_promo_code";

    public final String visaCheckoutStatusKey = "VISA_CHECKOUT_STATUS";
    public final String visaCheckoutDiscountStatusKey = "VISA_CHECKOUT_DISCOUNT_CB_STATUS";
    public final String visaCheckoutDiscountMessageKey = "VISA_CHECKOUT_DISCOUNT_CB_MESSAGE";
    public final String visaCheckoutDiscountPromoCodeKey = "VISA_CHECKOUT_DISCOUNT_CB_PROMO_CODE";

    public final String masterPassStatusKey = "MASTER_PASS_STATUS";
    public final String masterPassDiscountStatusKey = "MASTER_PASS_DISCOUNT_CB_STATUS";
    public final String masterPassDiscountMessageKey = "MASTER_PASS_DISCOUNT_CB_MESSAGE";
    public final String masterPassDiscountPromoCodeKey = "MASTER_PASS_DISCOUNT_CB_PROMO_CODE";

    public final String payPalStatusKey = "PAYPAL_STATUS";
    public final String payPalDiscountStatusKey = "PAYPAL_DISCOUNT_CB_STATUS";
    public final String payPalDiscountMessageKey = "PAYPAL_DISCOUNT_CB_MESSAGE";
    public final String payPalDiscountPromoCodeKey = "PAYPAL_DISCOUNT_CB_PROMO_CODE";

    public final String paymentTypeKey = "payment_type";

    /**
     * Holds a FullWalletBean as JSON; the getter returns a new empty bean when nothing is stored.
     */
    public final String fullWalletForGuestKey = "full_wallet_for_guest";

    /**
     * Used only as a prefix: the zip-code getter and setter append a page id, so each page has its
     * own entry, e.g. page "home" uses the key "cached_zipcodehome".
     */
    private final String cachedZipcodeKey = "cached_zipcode";

    private final String cachedLocationKey = "cached_location";

    public final String testXmlStringKey = "test_xml_string";


    /**
     * Used both as the preferences file name and as the alias of its master key.
     */
    private String prefsFileName = "18FBerriesSecureData";

    private AppPreference(Context ctx) {

        try {
            // The master key is AES-256-GCM, held in the Android Keystore. Key names are encrypted
            // with deterministic AES-256-SIV, so the same name always maps to the same stored
            // entry and lookups by name work; values use AES-256-GCM.
            prefs = EncryptedSharedPreferences.create(
                    ctx,
                    prefsFileName,
                    new MasterKey.Builder(ctx, prefsFileName)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

            );
            // The editor is taken only after the store is created, and this one instance serves
            // the object for its whole life.
            editor = prefs.edit();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AppPreference getInstance() {
        // Built from the application context, so no activity is held by the singleton.
        if (instance == null) {
            instance = new AppPreference(AppContext.getInstance().getApplication());
        }
        return instance;
    }

    public String getFlexiForcedDelDate() {
        return prefs.getString(flexiForcedDelDateKey, "");
    }

    public Boolean isSocialUser() {
        return prefs.getBoolean("is_social_user", false);
    }

    public void setPassportProductSku(String sku) {
        // Null is stored as "", the same value the getter returns for a key that was never set.
        if (sku != null) {
            editor.putString("key_passport_product_sku", sku);
        } else {
            editor.putString("key_passport_product_sku", "");
        }
        editor.commit();
    }

    public String getFlexiMsg() {
        return prefs.getString(flexiMessageKey, "");
    }

    /**
     * Reads 1 when unset; backupPreferences writes this value back after its clear.
     */
    public int getVariant1Flag() {
        return prefs.getInt("is_variant1", 1);
    }

    public void setPassportSignupDisplay(boolean flag) {
        editor.putBoolean("key_passport_signup_display", flag);
        editor.commit();
    }

    public String getFlexiSplInt() {
        return prefs.getString(flexiSplIntKey, "");
    }


    public boolean isOpenedFromNotification() {
        return prefs.getBoolean(openedFromNotificationKey, false);
    }

    public void setPassportType(String key) {
        if (key != null) {
            editor.putString("key_passport_type", key);
        } else {
            editor.putString("key_passport_type", "");
        }
        editor.commit();
    }

    public FullWalletBean getFullWalletForGuest() {
        String fullWalletStr = prefs.getString(fullWalletForGuestKey, "");
        FullWalletBean fullWalletBean = null;
        // An empty or missing entry yields a new, empty FullWalletBean rather than null.
        if (fullWalletStr.length() != 0) {
            fullWalletBean = JsonParser.fromJson(fullWalletStr, FullWalletBean.class);

        } else {

            fullWalletBean = new FullWalletBean();


        }
        return fullWalletBean;

    }

    /**
     * Each of the four setters commits on its own, then the gift card entry is blanked and
     * committed, which makes five commits. Afterwards getCheckoutGiftCard returns null because the
     * stored string is empty.
     */
    public void clearCheckoutData() {
        setCheckoutDiscount("");
        setCheckoutPromoCode("");
        setCheckoutMemberNumber("");
        setCheckoutPromoDesc("");
        editor.putString("checkout_gift_card", "");
        editor.commit();
    }

    public void setPaypalDiscountMessage(String message) {
        editor.putString(payPalDiscountMessageKey, message);
        editor.commit();
    }

    /**
     * One of the values backupPreferences keeps across its clear.
     */
    public String getGiftMsg() {
        return prefs.getString("gift_msg", "");
    }

    public void logout() {
        //clear the guest user data while logout
        setGuestUser(false);
        // Stores an empty UserDetails, so getUserDetails returns that empty object instead of the
        // previous user's data.
        setUserDetails(new UserDetails());
        saveString("key_user_email", "");
        saveString("key_contact_id", "");
        saveString("key_user_display_name", "");
        saveString("key_user_first_name", "");
        saveString("key_user_last_name", "");
        saveString("key_default_card_no", "");
        saveString("key_default_card_display_no", "");
        // Empties only the JSON address list; the matching database rows are deleted in the loop
        // below.
        setGuestAddressList(null);
        // nextGuestAddressId returns the next unused id and advances the counter, so ids 1 to id-1
        // are the ones handed out. Example: after two guest addresses the counter holds "3", so
        // the call returns "3" and the loop removes "1" and "2".
        int id = Integer.parseInt(nextGuestAddressId());
        ProductCheckoutDao dao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        for (int i = 1; i < id; i++) {
            dao.removeGuestAddress(String.valueOf(i));
        }
        // Resets the counter so a later guest's first address gets "1" again. This has to follow
        // the loop, because the loop bound came from the old counter.
        setGuestAddressId("");
        // Null is stored as "", which getSelectedCard reads back as a new empty CreditCard.
        setSelectedCard(null);
    }

    public void setPaypalDiscountPromoCode(String promoCode) {
        editor.putString(payPalDiscountPromoCodeKey, promoCode);
        editor.commit();
    }

    public String getCheckoutGiftMessageForAll() {
        return prefs.getString("checkout_gift_message_for_all", "");
    }

    public void setPaypalDiscountStatus(String discountStatus) {
        editor.putString(payPalDiscountStatusKey, discountStatus);
        editor.commit();
    }

    /**
     * Returns the current id and stores the next one; an unset counter counts as "1". Example:
     * when unset it returns "1" and stores "2", and the next call returns "2" and stores "3". A
     * stored value that is not an integer makes parseInt throw NumberFormatException.
     */
    public String nextGuestAddressId() {
        String entryid = prefs.getString("guest_address_id", "");
        if (entryid.length() == 0) {
            entryid = "1";
        }
        int id = Integer.parseInt(entryid);
        id++;
        setGuestAddressId(String.valueOf(id));
        return entryid;
    }

    public void setAndroidPayDiscountMessage(String message) {
        editor.putString(androidPayDiscountMessageKey, message);
        editor.commit();
    }

    public void setAndroidPayDiscountPromoCode(String promoCode) {
        editor.putString(androidPayDiscountPromoCodeKey, promoCode);
        editor.commit();
    }

    public void setPaymentType(String type) {
        editor.putString(paymentTypeKey, type);
        editor.commit();
    }

    public ArrayList<ShippingAddressModel> getGuestAddressList() {
        String guestaddressliststr = prefs.getString("guest_address_list", "");
        // A missing or empty entry yields a fresh mutable list. Otherwise the stored JSON wrapper
        // is parsed and its list returned, which the add, update and remove methods then change
        // and write back.
        if (TextUtils.isEmpty(guestaddressliststr)) {
            return new ArrayList<ShippingAddressModel>();
        } else {
            ShippingAddressList guestaddresslist = JsonParser.fromJson(guestaddressliststr, ShippingAddressList.class);
            return guestaddresslist.getAddresses();
        }
    }

    public void setAndroidPayDiscountStatus(String discountStatus) {
        editor.putString(androidPayDiscountStatusKey, discountStatus);
        editor.commit();
    }

    public void setPaypalStatus(String status) {
        editor.putString(payPalStatusKey, status);
        editor.commit();
    }

    public void setAndroidPayEnabled(boolean flag) {
        editor.putBoolean("is_androidpayenabled", flag);
        editor.commit();

    }

    public void setPopupDateValue(String value) {
        editor.putString("popup_date_value", value);
        editor.commit();
    }

    /**
     * A missing key reads as 0.
     */
    public int getIntPref(String key) {
        return prefs.getInt(key, 0);
    }

    public void setAndroidPayStatus(String status) {
        editor.putString(androidPayStatusKey, status);
        editor.commit();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    public Boolean isIaPassportInCart() {
        return prefs.getBoolean("ia_passport_in_cart", false);
    }


    /**
     * Serialized to JSON; getCheckoutBillingAddressModel returns null while this entry is empty.
     */
    public void setCheckoutBillingAddressModel(ProductCheckoutModel model) {
        String strModel = JsonParser.toJson(model);
        editor.putString("checkout_billing_address_model", strModel);
        editor.commit();
    }

    /**
     * Writes and commits exactly as saveString does.
     */
    public void saveStringEntry(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    public String getMasterPassDiscountMessage() {
        return prefs.getString(masterPassDiscountMessageKey, "");
    }

    public void setPushType(String value) {
        editor.putString("push_type", value);
        editor.commit();
    }

    public void setProductDeliveryMessage(String message) {
        editor.putString(productDeliveryMessageKey, message);
        editor.commit();
    }



    public String getMasterPassDiscountPromoCode() {
        return prefs.getString(masterPassDiscountPromoCodeKey, "");
    }

    public void setCachedLocation(String location) {
        editor.putString(cachedLocationKey, location);
        editor.commit();
    }

    /**
     * Key for the promo-code rules model, which the setter below stores as JSON; the getter
     * returns a new empty model when nothing is stored.
     */
    public final String brazePromoCodeKey="BRAZE_PROMO_CODE";
    public void setBrazePromoCode(PromoCodeRulesModel promoCodeRulesModel){
        String promoCodeRules= JsonParser.toJson(promoCodeRulesModel);
        editor.putString(brazePromoCodeKey,promoCodeRules);
        editor.commit();
    }

    public String getMasterPassDiscountStatus() {
        // Reads "0" when unset, like the other payment status keys.
        return prefs.getString(masterPassDiscountStatusKey, "0");
    }

    public void setCachedZipcode(String pageId, String zipcode) {
        editor.putString(cachedZipcodeKey + pageId, zipcode);
        editor.commit();
    }

    public void setRefreshScreen(boolean flag) {
        editor.putBoolean("refresh_screen", flag);
        editor.commit();
    }

    public String getMasterPassStatus() {
        return prefs.getString(masterPassStatusKey, "0");
    }

    public void setCreditCardDetail(CreditCard creditCard) {
        String creditcarddetail = JsonParser.toJson(creditCard);
        editor.putString("cd_card_detail", creditcarddetail);
        editor.commit();
    }

    /**
     * Serialized to JSON; clearCheckoutData blanks this same key, and the getter then returns
     * null.
     */
    public void setCheckoutGiftCard(GiftCard giftCard) {
        String giftcarddetail = JsonParser.toJson(giftCard);
        editor.putString("checkout_gift_card", giftcarddetail);
        editor.commit();
    }


    public String getPassportDuration() {
        return prefs.getString("key_passport_duration", "");
    }

    public void setLastFour(String last_four_digits) {
        editor.putString("last_four", last_four_digits);
        editor.commit();
    }

    public void setSelectedProduct(ProductCheckoutModel productCheckoutModel) {
        String strModel = JsonParser.toJson(productCheckoutModel);
        editor.putString(selectedProductKey, strModel);
        editor.commit();
    }

    public String getPassportMemberExpDate() {
        return prefs.getString("passport_member_exp_date", "Enroll Now");
    }

    public void setCheckoutDiscount(String discount) {
        editor.putString("checkout_discount", discount);
        editor.commit();
    }

    public void setSelectedCard(CreditCard selectedCard) {
        String selectedcard = "";
        if (selectedCard != null) {
            selectedcard = JsonParser.toJson(selectedCard);
        }
        editor.putString("selected_card", selectedcard);
        editor.commit();
    }

    public String getPassportMemberExpDateForPassport() {
        // Returns the placeholder text "Not a member yet" when no date was stored.
        return prefs.getString("passport_member_exp_date_for_passport", "Not a member yet");
    }

    public void setCheckoutMemberNumber(String memberNumber) {
        editor.putString("checkout_membernumber", memberNumber);
        editor.commit();
    }

    public void setTodaysDealIconVisibility(boolean flag) {
        editor.putBoolean("todays_deal_icon_visiblity", flag);
        editor.commit();
    }

    public String getPassportProductName() {
        return prefs.getString("key_passport_product_name", "");
    }

    public void setCheckoutPromoCode(String promoCode) {
        editor.putString("checkout_promocode", promoCode);
        editor.commit();
    }

    /**
     * Serialized to JSON; getUserDetails returns a new UserDetails when the entry is empty.
     */
    public void setUserDetails(UserDetails userDetails) {
        String userdetails = JsonParser.toJson(userDetails);
        editor.putString("user_details", userdetails);
        editor.commit();
    }

    public Float getPassportProductPrice() {
        // A price that was never set reads as 0.
        return prefs.getFloat("key_passport_product_price", 0f);
    }

    public void setCheckoutPromoDesc(String promoDesc) {
        editor.putString("checkout_promodesc", promoDesc);
        editor.commit();
    }

    public void setVariantType(String type) {
        editor.putString("variant_type", type);
        editor.commit();
    }

    public String getPassportProductSku() {
        return prefs.getString("key_passport_product_sku", "");
    }

    public void setCollectionDlvMsgVisibility(boolean flag) {
        editor.putBoolean("collection_dlv_msg_visiblity", flag);
        editor.commit();
    }

    /**
     * 300000 ms, which is five minutes; this class only exposes it through getCacheTimeout.
     */
    private final long cacheTimeoutMillis = 300000L;

    public void setVisaCheckoutDetails(VisaCheckoutDetails visaDtls) {
        String visaDetails = JsonParser.toJson(visaDtls);
        // The key is declared near the end of the class. Field initializers run before the
        // constructor body, so it is already set here.
        editor.putString(cardDetailsThirdPartyKey, visaDetails);
        editor.commit();
    }

    public String getPassportType() {
        return prefs.getString("key_passport_type", "");
    }

    public void setKeyCrashName(String CrashException) {
        editor.putString("key_crash_name", CrashException);
        editor.commit();
    }

    public void setVisaCheckoutDiscountMessage(String message) {
        editor.putString(visaCheckoutDiscountMessageKey, message);
        editor.commit();
    }

    public void setSaveTimeForFilter(long timer) {
        editor.putLong(saveTimeForFilterKey, timer);
        editor.commit();
    }

    public void setVisaCheckoutDiscountPromoCode(String promoCode) {
        editor.putString(visaCheckoutDiscountPromoCodeKey, promoCode);
        editor.commit();
    }

    public String getPaypalDiscountMessage() {
        return prefs.getString(payPalDiscountMessageKey, "");
    }

    public String getPaypalDiscountPromoCode() {
        return prefs.getString(payPalDiscountPromoCodeKey, "");
    }

    public void setCustomerServiceCheck(boolean flag) {
        editor.putBoolean("customer_service_check", flag);
        editor.commit();
    }

    public void setVisaCheckoutDiscountStatus(String discountStatus) {
        editor.putString(visaCheckoutDiscountStatusKey, discountStatus);
        editor.commit();
    }

    public String getPaypalDiscountStatus() {
        return prefs.getString(payPalDiscountStatusKey, "0");
    }

    public void setKeyDeliveryDate(String deliveryDateChk) {
        editor.putString("key_delivery_date", deliveryDateChk);
        editor.commit();
    }

    public void setVisaCheckoutStatus(String checkout) {
        editor.putString(visaCheckoutStatusKey, checkout);
        editor.commit();
    }

    public String getPaymentType() {
        return prefs.getString(paymentTypeKey, "");
    }

    public void setFlexiCode(String code) {
        editor.putString(flexiCodeKey, code);
        editor.commit();
    }

    public void setTestXmlString(String xmlString) {
        editor.putString(testXmlStringKey, xmlString);
        editor.commit();
    }

    /**
     * Read-modify-write of the whole JSON list: the list is loaded, the model appended, then
     * wrapped and saved back. The model keeps whatever entry id it already carries, since no id is
     * assigned here.
     */
    public void addGuestAddress(ShippingAddressModel shippingAddressModel) {
        ArrayList<ShippingAddressModel> guestAddressList = getGuestAddressList();
        guestAddressList.add(shippingAddressModel);
        ShippingAddressList shippingAddressList = new ShippingAddressList();
        shippingAddressList.setAddresses(guestAddressList);
        setGuestAddressList(shippingAddressList);
    }

    public String getPaypalStatus() {
        return prefs.getString(payPalStatusKey, "0");
    }

    public void setFlexiDate(String val) {
        editor.putString(flexiDateKey, val);
        editor.commit();
    }

    public void updateGuestAddress(ShippingAddressModel model, String entryId) {
        ArrayList<ShippingAddressModel> guestAddressList = getGuestAddressList();
        // There is no break, so every element whose entry id equals entryId is replaced by the
        // same model, after its demographics id is set to entryId. With no match, the list is
        // still written back unchanged.
        for (int i = 0; i < guestAddressList.size(); i++) {
            if (guestAddressList.get(i).getAddressEntryId().equals(entryId)) {
                model.setDemoGraphicsID(entryId);
                guestAddressList.set(i, model);
            }
        }
        ShippingAddressList shippingAddressList = new ShippingAddressList();
        shippingAddressList.setAddresses(guestAddressList);
        setGuestAddressList(shippingAddressList);
    }

    /**
     * Clears all preferences, keeping the remembered login, version, variant,
     * first-run, gift message and payment method settings.
     */
    public void backupPreferences() {
        // Every kept value is read before the clear, because after the commit the store no longer
        // holds it.
        boolean value = isPassportSignupDisplay();
        String remember = getInstance().getStringPref("mRemember");
        String rememberKeyUserEmail = getInstance().getStringPref("remember_key_user_email");
        String rememberKeyUserPassword = getInstance().getStringPref("remember_key_user_password");
        String lastVersionName = getInstance().getStringPref("last_version_name");
        String rememberFirst = getInstance().getRememberFirst();
        int isVariant1 = getInstance().getVariant1Flag();
        // Read directly because there is no getter for it. Its default of true means a store that
        // never had the flag gets true written back.
        boolean isFirstRun = prefs.getBoolean("is_firstrun", true);
        String giftMsg = getInstance().getGiftMsg();

        String androidPayDiscountMessage = getInstance().getAndroidPayDiscountMessage();
        String androidPayDiscountPromoCode = getInstance().getAndroidPayDiscountPromoCode();
        // Status getters return "0" when unset, and that value is then written explicitly, so
        // after this call every one of these sixteen keys exists.
        String androidPayDiscountStatus = getInstance().getAndroidPayDiscountStatus();
        String androidPayStatus = getInstance().getAndroidPayStatus();

        String visaCheckoutDiscountMessage = getInstance().getVisaCheckoutDiscountMessage();
        String visaCheckoutDiscountPromoCode = getInstance().getVisaCheckoutDiscountPromoCode();
        String visaCheckoutDiscountStatus = getInstance().getVisaCheckoutDiscountStatus();
        String visaCheckoutStatus = getInstance().getVisaCheckoutStatus();

        String masterPassDiscountMessage = getInstance().getMasterPassDiscountMessage();
        String masterPassDiscountPromoCode = getInstance().getMasterPassDiscountPromoCode();
        String masterPassDiscountStatus = getInstance().getMasterPassDiscountStatus();
        String masterPassStatus = getInstance().getMasterPassStatus();

        String paypalDiscountMessage = getInstance().getPaypalDiscountMessage();
        String paypalDiscountPromoCode = getInstance().getPaypalDiscountPromoCode();
        String paypalDiscountStatus = getInstance().getPaypalDiscountStatus();
        String paypalStatus = getInstance().getPaypalStatus();

        // SharedPreferences applies a clear before the puts of the same commit, whatever order
        // they were called in, so the values put below survive. Keys that are not put back are
        // removed, including the guest flag, which then reads as true.
        editor.clear();
        editor.putBoolean("key_passport_signup_display", value);
        editor.putString("mRemember", remember);
        editor.putString("remember_key_user_email", rememberKeyUserEmail);
        editor.putString("remember_key_user_password", rememberKeyUserPassword);
        editor.putString("last_version_name", lastVersionName);
        editor.putString("remember_first", rememberFirst);
        editor.putInt("is_variant1", isVariant1);


        editor.putString(androidPayDiscountMessageKey, androidPayDiscountMessage);
        editor.putString(androidPayDiscountPromoCodeKey, androidPayDiscountPromoCode);
        editor.putString(androidPayDiscountStatusKey, androidPayDiscountStatus);
        editor.putString(androidPayStatusKey, androidPayStatus);

        editor.putString(visaCheckoutDiscountMessageKey, visaCheckoutDiscountMessage);
        editor.putString(visaCheckoutDiscountPromoCodeKey, visaCheckoutDiscountPromoCode);
        editor.putString(visaCheckoutDiscountStatusKey, visaCheckoutDiscountStatus);
        editor.putString(visaCheckoutStatusKey, visaCheckoutStatus);

        editor.putString(masterPassDiscountMessageKey, masterPassDiscountMessage);
        editor.putString(masterPassDiscountPromoCodeKey, masterPassDiscountPromoCode);
        editor.putString(masterPassDiscountStatusKey, masterPassDiscountStatus);
        editor.putString(masterPassStatusKey, masterPassStatus);

        editor.putString(payPalDiscountMessageKey, paypalDiscountMessage);
        editor.putString(payPalDiscountPromoCodeKey, paypalDiscountPromoCode);
        editor.putString(payPalDiscountStatusKey, paypalDiscountStatus);
        editor.putString(payPalStatusKey, paypalStatus);

        editor.putBoolean("is_firstrun", isFirstRun);
        editor.putString("gift_msg", giftMsg);
        editor.commit();
    }

    public String getPopupDateValue() {
        return prefs.getString("popup_date_value", "");
    }

    public void setFlexiForcedDelDate(String val) {
        editor.putString(flexiForcedDelDateKey, val);
        editor.commit();

    }


    public void resetPassportSignup() {

        boolean value = isPassportSignupDisplay();
        // Removes every key, including user and payment settings, and keeps only the passport
        // signup flag read just before.
        editor.clear();
        editor.putBoolean("key_passport_signup_display", value);

        editor.commit();

    }

    public String getStringPref(String key) {
        // A missing key reads as "".
        return prefs.getString(key, "");
    }

    public void setFlexiMsg(String val) {
        editor.putString(flexiMessageKey, val);
        editor.commit();
    }

    public void clearCrashName() {
        editor.putString("key_crash_name", "");
        editor.commit();
    }

    public long getLongPref(String key) {
        // The value must have been saved as a decimal string, e.g. through saveString, so "1500"
        // gives 1500. A missing key gives 0. Non-numeric text makes Long.valueOf throw
        // NumberFormatException, and an entry saved with putLong makes getString throw
        // ClassCastException.
        return Long.valueOf(prefs.getString(key, "0"));
    }

    public void setFlexiSplInt(String val) {
        editor.putString(flexiSplIntKey, val);
        editor.commit();
    }

    public void clearDeliveryDate() {
        editor.putString("key_delivery_date", "");
        editor.commit();
    }

    public CreditCard getCreditCardDetail() {
        String creditcarddetail = prefs.getString("cd_card_detail", "");
        CreditCard creditCard = null;
        // An empty entry yields a new CreditCard rather than null.
        if (creditcarddetail.length() != 0) {
            creditCard = JsonParser.fromJson(creditcarddetail, CreditCard.class);
        } else {
            creditCard = new CreditCard();
        }
        return creditCard;
    }

    public void setFullWalletForGuest(FullWalletBean fullWalletBean) {
        String fullWalletForGuest = JsonParser.toJson(fullWalletBean);
        editor.putString(fullWalletForGuestKey, fullWalletForGuest);
        editor.commit();
    }

    public void clearSelectedProduct() {
        // Blanks the entry rather than removing it, so getSelectedProduct then returns a new empty
        // model.
        editor.putString(selectedProductKey, "");
        editor.commit();
    }

    public String getProductDeliveryMessage() {
        return prefs.getString(productDeliveryMessageKey, "");
    }

    public void setGiftMsg(String val) {
        editor.putString("gift_msg", val);
        editor.commit();
    }

    public void removeGuestAddress(String entryId) {
        ArrayList<ShippingAddressModel> guestAddressList = getGuestAddressList();
        for (int i = 0; i < guestAddressList.size(); i++) {
            // Only the first match is removed, and the break stops the loop before it walks over
            // indices shifted by the removal. With no match, the unchanged list is still written
            // back.
            if (guestAddressList.get(i).getAddressEntryId().equals(entryId)) {
                guestAddressList.remove(i);
                break;
            }
        }
        ShippingAddressList shippingAddressList = new ShippingAddressList();
        shippingAddressList.setAddresses(guestAddressList);
        setGuestAddressList(shippingAddressList);
    }

    public PromoCodeRulesModel getBrazePromoCode() {
        String promoCodeStr = prefs.getString(brazePromoCodeKey, "");
        PromoCodeRulesModel promoCodeRulesModel;
        if (promoCodeStr.length() != 0) {
            promoCodeRulesModel = JsonParser.fromJson(promoCodeStr, PromoCodeRulesModel.class);

        } else {

            promoCodeRulesModel = new PromoCodeRulesModel();

        }
        return promoCodeRulesModel;
    }

    public void setCheckoutGiftMessageForAll(String message) {
        editor.putString("checkout_gift_message_for_all", message);
        editor.commit();
    }

    public String getAndroidPayDiscountMessage() {
        return prefs.getString(androidPayDiscountMessageKey, "");
    }

    public void setGuestAddressId(String id) {
        editor.putString("guest_address_id", id);
        editor.commit();
    }

    public String getAndroidPayDiscountPromoCode() {
        return prefs.getString(androidPayDiscountPromoCodeKey, "");
    }

    public boolean isRefreshScreen() {
        return prefs.getBoolean("refresh_screen", false);
    }


    public void setGuestAddressList(ShippingAddressList shippingAddressList) {
        String shippingAddresses = "";
        // Null writes "", which getGuestAddressList reads as an empty list; otherwise the whole
        // wrapper is serialized.
        if (shippingAddressList == null) {
            editor.putString("guest_address_list", "");
        } else {
            shippingAddresses = JsonParser.toJson(shippingAddressList);
            editor.putString("guest_address_list", shippingAddresses);
        }
        editor.commit();
    }

    public String getAndroidPayDiscountStatus() {
        return prefs.getString(androidPayDiscountStatusKey, "0");
    }

    public String getRememberFirst() {
        return prefs.getString("remember_first", "");
    }

    /**
     * Wrapper that lets the address list be saved and parsed as one JSON object of a known class.
     * setAddresses keeps the list reference it is given.
     */
    public class ShippingAddressList {
        ArrayList<ShippingAddressModel> addresses = new ArrayList<ShippingAddressModel>();

        public ArrayList<ShippingAddressModel> getAddresses() {
            return addresses;
        }

        public void setAddresses(ArrayList<ShippingAddressModel> addresses) {
            this.addresses = addresses;
        }
    }

    public void saveInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getAndroidPayStatus() {
        return prefs.getString(androidPayStatusKey, "0");
    }

    public CreditCard getSelectedCard() {
        String selectedcard = prefs.getString("selected_card", "");
        CreditCard selectedCard = null;
        if (selectedcard.length() != 0) {
            selectedCard = JsonParser.fromJson(selectedcard, CreditCard.class);

        } else {

            selectedCard = new CreditCard();
        }
        return selectedCard;
    }

    public void setIaPassportInCart(boolean flag) {
        editor.putBoolean("ia_passport_in_cart", flag);
        editor.commit();
    }

    public ProductCheckoutModel getCheckoutBillingAddressModel() {
        String strModel = prefs.getString("checkout_billing_address_model","");
        ProductCheckoutModel productCheckoutModel = null;
        if (strModel.length() !=0){
            // Unlike most object getters here, this returns null when nothing is stored.
            productCheckoutModel = JsonParser.fromJson(strModel,ProductCheckoutModel.class);
        }
        return productCheckoutModel;
    }



    public GiftCard getCheckoutGiftCard() {
        String giftcarddetail = prefs.getString("checkout_gift_card","");
        GiftCard giftCard = null;
        // Returns null when nothing is stored, and also after clearCheckoutData has blanked the
        // key.
        if (giftcarddetail.length() != 0) {
            giftCard = JsonParser.fromJson(giftcarddetail, GiftCard.class);
        }
        return giftCard;
    }


    public void setIsPassportUser(boolean flag) {
        // Logs the new flag before storing it. isPassportUser reads it back, and getPassportCode
        // depends on it.
        AppLog.logMessage("ukkkkkkkkkkkkkk>>> in  setIsPassportUser  in AppPreference>>>" + flag);
        editor.putBoolean("is_passport_user", flag);
        editor.commit();
    }

    public String getPushType() {
        return prefs.getString("push_type", "");
    }

    public ProductCheckoutModel getSelectedProduct() {
        String productCheckoutModel = prefs.getString(selectedProductKey, "");
        ProductCheckoutModel productCheckout = null;
        // An empty entry, including one left by clearSelectedProduct, yields a new
        // ProductCheckoutModel.
        if (productCheckoutModel.length() != 0) {
            productCheckout = JsonParser.fromJson(productCheckoutModel, ProductCheckoutModel.class);

        } else {

            productCheckout = new ProductCheckoutModel();

        }
        return productCheckout;
    }

    public void setSocialUser(boolean flag) {

        editor.putBoolean("is_social_user", flag);
        editor.commit();
    }

    public String getCachedLocation() {


        return prefs.getString(cachedLocationKey, "");
    }

    public Boolean getTodaysDealIconVisibility() {
        return prefs.getBoolean("todays_deal_icon_visiblity", false);

    }

    public void setVariant1Flag(int val) {
        editor.putInt("is_variant1", val);
        editor.commit();
    }

    public String getCachedZipcode(String pageId) {
        return prefs.getString(cachedZipcodeKey + pageId, "");
    }

    public UserDetails getUserDetails() {
        String userdetails = prefs.getString("user_details", "");
        UserDetails userDetailsctls = null;
        if (userdetails.length() != 0) {
            userDetailsctls = JsonParser.fromJson(userdetails, UserDetails.class);

        } else {

            userDetailsctls = new UserDetails();

        }
        return userDetailsctls;
    }

    public void loginAsGuest() {
        UserDetails userDetails = new GuestUserDetails();
        // The session is marked as guest first. Then a new GuestUserDetails is stored and its
        // identification number, id and display name are copied into the same string keys that
        // logout blanks; the last line logs the stored email value.
        setGuestUser(true);
        setUserDetails(userDetails);
        saveString("key_user_email", userDetails.getIdentificationNumber());
        saveString("key_contact_id", userDetails.getIdPK());
        saveString("key_user_display_name", userDetails.getDisplayName());
        AppLog.logMessage("1234567890 >>>>> " + getStringPref("key_user_email"));

    }

    public String getLastFour() {
        return prefs.getString("last_four", "");
    }

    public String getVariantType() {
        return prefs.getString("variant_type", "");
    }

    public void setGuestUser(boolean flag) {
        // One flag drives two keys: the signup popup back-press key and the guest key always get
        // the same value.
        editor.putBoolean("signup_popup_backpressed", flag);
        editor.putBoolean("is_guest_user", flag);
        editor.commit();
    }

    public String getCheckoutDiscount() {
        return prefs.getString("checkout_discount", "");
    }

    public VisaCheckoutDetails getVisaCheckoutDetails() {
        String visaDetails = prefs.getString(cardDetailsThirdPartyKey, "");
        VisaCheckoutDetails visaCheckoutDetails = null;
        // An empty entry yields a new VisaCheckoutDetails rather than null.
        if (visaDetails.length() != 0) {
            visaCheckoutDetails = JsonParser.fromJson(visaDetails, VisaCheckoutDetails.class);

        } else {

            visaCheckoutDetails = new VisaCheckoutDetails();

        }
        return visaCheckoutDetails;
    }

    public void setMasterPassDiscountMessage(String message) {
        editor.putString(masterPassDiscountMessageKey, message);
        editor.commit();
    }

    public String getCheckoutMemberNumber() {
        return prefs.getString("checkout_membernumber", "");
    }

    public String getVisaCheckoutDiscountMessage() {
        return prefs.getString(visaCheckoutDiscountMessageKey, "");
    }

    public void setMasterPassDiscountPromoCode(String promoCode) {
        editor.putString(masterPassDiscountPromoCodeKey, promoCode);
        editor.commit();
    }

    public String getCheckoutPromoCode() {
        return prefs.getString("checkout_promocode", "");
    }

    public String getVisaCheckoutDiscountPromoCode() {
        return prefs.getString(visaCheckoutDiscountPromoCodeKey, "");
    }

    public void setMasterPassDiscountStatus(String discountStatus) {
        editor.putString(masterPassDiscountStatusKey, discountStatus);
        editor.commit();
    }

    public String getCheckoutPromoDesc() {
        return prefs.getString("checkout_promodesc", "");
    }

    public String getVisaCheckoutDiscountStatus() {
        return prefs.getString(visaCheckoutDiscountStatusKey, "0");
    }

    public void setMasterPassStatus(String status) {
        editor.putString(masterPassStatusKey, status);
        editor.commit();
    }

    public Boolean getCollectionDlvMsgVisibility() {
        // Reads true until a setter stores false.
        return prefs.getBoolean("collection_dlv_msg_visiblity", true);


    }

    public String getVisaCheckoutStatus() {
        return prefs.getString(visaCheckoutStatusKey, "0");
    }

    public void setOpenedFromNotification(boolean flag) {
        editor.putBoolean(openedFromNotificationKey, flag);
        editor.commit();
    }

    public String getKeyCrashName() {
        return prefs.getString("key_crash_name", "");

    }

    public String getTestXmlString() {
        return prefs.getString(testXmlStringKey, "");
    }

    public void setPassportDuration(String value) {
        if (value != null) {
            editor.putString("key_passport_duration", value);
        } else {
            editor.putString("key_passport_duration", "");
        }
        editor.commit();
    }

    public long getSaveTimeForFilter() {
        // Stored with putLong, so it is read as a long, unlike getLongPref, which parses a string.
        return prefs.getLong(saveTimeForFilterKey, 0);
    }


    public Boolean getCustomerServiceCheck() {
        // Reads true until a setter stores false.
        return prefs.getBoolean("customer_service_check", true);
    }

    public void setPassportMemberExpDate(String date) {
        editor.putString("passport_member_exp_date", date);
        editor.commit();
    }

    public String getPassportCode() {
        // Returns "R" unless isPassportUser reports true, in which case it returns "P".
        String passportCode = "R";
        if (isPassportUser()) {
            passportCode = "P";
        }
        return passportCode;
    }

    public boolean isGuestUser() {
        // Defaults to true, so a store without the flag, for instance right after
        // backupPreferences or resetPassportSignup, counts as a guest.
        return prefs.getBoolean("is_guest_user", true);
    }

    public void setPassportMemberExpDateForPassport(String date) {
        editor.putString("passport_member_exp_date_for_passport", date);
        editor.commit();


    }

    public String getFlexiCode() {
        return prefs.getString(flexiCodeKey, "");
    }

    public boolean isPassportSignupDisplay() {
        // The one flag that both resetPassportSignup and backupPreferences carry across their
        // clears.
        return prefs.getBoolean("key_passport_signup_display", false);
    }


    public void setPassportProductName(String value) {
        editor.putString("key_passport_product_name", value);
        editor.commit();
    }

    public String getFlexiDate() {
        return prefs.getString(flexiDateKey, "");
    }

    public boolean isPassportUser() {
        return prefs.getBoolean("is_passport_user", false);
    }

    public void setPassportProductPrice(Float value) {
        editor.putFloat("key_passport_product_price", value);
        editor.commit();
    }

    public long getCacheTimeout() {
        return cacheTimeoutMillis;
    }

    /**
     * These keys are declared after the methods that use them. As instance field initializers,
     * they still run before the constructor body, so every key is set before any method can be
     * called.
     */
    public String cardDetailsThirdPartyKey = "card_details_third_party";
    public String androidPayEnabledKey = "android_pay_enabled";
    public String flexiCodeKey = "flexi_code";
    public String flexiMessageKey = "flexi_msg";
    public String flexiSplIntKey = "flexi_spl_int";
    public String flexiDateKey = "flexi_date";
    public String flexiForcedDelDateKey = "flexi_forced_del_date";
    public String openedFromNotificationKey = "is_opened_from_notification";
    public String saveTimeForFilterKey = "save_time_for_filter";
    public final String productDeliveryMessageKey = "PRODUCT_DELIVERY_MESSAGE";
    /**
     * Same text as the literal that setPushType and getPushType use.
     */
    public final String pushTypeKey = "push_type";

    /**
     * Same text as the literal that logout and loginAsGuest write.
     */
    public static final String KEY_CONTACT_ID = "key_contact_id";

    public String getString(String key) {
        // Both getString and getPreference forward to getStringPref, so a missing key yields "".
        return getStringPref(key);
    }

    public String getPreference(String key) {
        return getStringPref(key);
    }

    public void putString(String key, String value) {
        // Writes and commits at once through saveString.
        saveString(key, value);
    }

    /**
     * Opens the preferences file again; later getInstance calls return the reopened store.
     */
    public void reload() {
        instance = new AppPreference(AppContext.getInstance().getApplication());
    }

    /**
     * The enable flags are the payment statuses from the page settings, "1" when enabled.
     */
    public String getAndroidPayEnabled() {
        return getAndroidPayStatus();
    }

    public String getPaypalEnabled() {
        return getPaypalStatus();
    }

    public String getVisaEnabled() {
        return getVisaCheckoutStatus();
    }

    public String getMasterPassEnabled() {
        return getMasterPassStatus();
    }

    /**
     * Label, flag and promo of a payment method are its discount message, status and promo code.
     */
    public String getAndroidPayLabel() {
        return getAndroidPayDiscountMessage();
    }

    public String getVisaLabel() {
        return getVisaCheckoutDiscountMessage();
    }

    public String getMasterPassLabel() {
        return getMasterPassDiscountMessage();
    }

    public String getPaypalLabel() {
        return getPaypalDiscountMessage();
    }

    public String getAndroidPayDiscountFlag() {
        return getAndroidPayDiscountStatus();
    }

    public String getVisaDiscountFlag() {
        return getVisaCheckoutDiscountStatus();
    }

    public String getMasterPassDiscountFlag() {
        return getMasterPassDiscountStatus();
    }

    public String getPaypalDiscountFlag() {
        return getPaypalDiscountStatus();
    }

    public String getAndroidPayPromo() {
        return getAndroidPayDiscountPromoCode();
    }

    public String getVisaPromo() {
        return getVisaCheckoutDiscountPromoCode();
    }

    public String getMasterPassPromo() {
        return getMasterPassDiscountPromoCode();
    }

    public String getPaypalPromo() {
        return getPaypalDiscountPromoCode();
    }

    /**
     * The promotion code the server applied (such as a partner brand's code), kept apart from the
     * code the user typed, which setCheckoutPromoCode stores.
     */
    public void setCheckoutPromotionCode(String promotionCode) {
        editor.putString("checkout_promotion_code", promotionCode);
        editor.commit();
    }

    /**
     * Reads the key that setCheckoutPromotionCode writes, not the one setCheckoutPromoCode writes.
     */
    public String getBrandCode() {
        return prefs.getString("checkout_promotion_code", "");
    }

    /**
     * The promo aliases below map onto the checkout keys: code to checkout_promocode, discount to
     * checkout_discount, and message and description both to checkout_promodesc.
     */
    public String getPromoCode() {
        return getCheckoutPromoCode();
    }

    public void setPromoCode(String promoCode) {
        setCheckoutPromoCode(promoCode);
    }

    public void setCheckoutPromoDescription(String promoDesc) {
        setCheckoutPromoDesc(promoDesc);
    }

    public String getPromoDiscount() {
        return getCheckoutDiscount();
    }

    public void setPromoDiscount(String discount) {
        setCheckoutDiscount(discount);
    }

    public String getPromoMessage() {
        return getCheckoutPromoDesc();
    }

    public void setPromoMessage(String message) {
        setCheckoutPromoDesc(message);
    }

    /**
     * The member number sent along with a promo code.
     */
    public String getPromoExtra() {
        return getCheckoutMemberNumber();
    }

    public void setPromoExtra(String extra) {
        setCheckoutMemberNumber(extra);
    }

    public GiftCard getGiftCard() {
        // Returns null when no gift card is stored, as getCheckoutGiftCard does.
        return getCheckoutGiftCard();
    }

    public void setGiftCard(GiftCard giftCard) {
        setCheckoutGiftCard(giftCard);
    }

    /**
     * The card chosen for payment.
     */
    public CreditCard getCreditCard() {
        return getSelectedCard();
    }

    public void setCreditCard(CreditCard creditCard) {
        setSelectedCard(creditCard);
    }

    public CreditCard getPaymentCard() {
        // Reads the same entry as getCreditCard.
        return getSelectedCard();
    }

    /**
     * The wallet and PayPal billing details of the current payment.
     */
    public VisaCheckoutDetails getWalletData() {
        return getVisaCheckoutDetails();
    }

    /**
     * The gift message that applies to every product.
     */
    public String getCardMessage() {
        return getCheckoutGiftMessageForAll();
    }

    public boolean isPassportMember() {
        // Alias pair over is_passport_user; the setter logs the flag before saving it.
        return isPassportUser();
    }

    public void setPassportMember(boolean flag) {
        setIsPassportUser(flag);
    }

    public Boolean isPassportInCart() {
        // Alias pair over ia_passport_in_cart.
        return isIaPassportInCart();
    }

    public void setMembershipAdded(boolean flag) {
        setIaPassportInCart(flag);
    }

    /**
     * "ex" once the membership has expired, otherwise its end date as MM/dd/yyyy.
     */
    public String getPassportStatus() {
        return getPassportMemberExpDateForPassport();
    }

    public String getPassportDate() {
        // Returns the same value as getPassportStatus.
        return getPassportMemberExpDateForPassport();
    }

    /**
     * The chosen passport's price as text; empty while none is chosen.
     */
    public String getPassportPrice() {
        return prefs.getString("key_passport_price", "");
    }

    public void setPassportPrice(String price) {
        editor.putString("key_passport_price", price);
        editor.commit();
    }

    public float getPassportPriceValue() {
        // Numeric price, stored as a float under a different key from the text price above, so the
        // two are set independently. It reads 0 when unset.
        return getPassportProductPrice();
    }

    public void setPassportPriceValue(float price) {
        setPassportProductPrice(price);
    }

    public String getPassportSku() {
        return getPassportProductSku();
    }

    public void setPassportSku(String sku) {
        setPassportProductSku(sku);
    }

    public String getPassportName() {
        return getPassportProductName();
    }

    public void setPassportName(String name) {
        setPassportProductName(name);
    }

    /**
     * Set by a screen that changed the cart, so checkout rebuilds it.
     */
    public boolean isCartChanged() {
        return prefs.getBoolean("cart_changed", false);
    }

    public void setCartChanged(boolean flag) {
        editor.putBoolean("cart_changed", flag);
        editor.commit();
    }

    public void setGuestCheckout(boolean flag) {
        editor.putBoolean("is_guest_checkout", flag);
        editor.commit();
    }

    /**
     * Clears the checkout's promo, member number and gift card.
     */
    public void clearCart() {
        clearCheckoutData();
    }

    /**
     * Clears the guest's details, addresses and selected card, as a logout does.
     */
    public void clearGuestSession() {
        // So it also resets the guest address counter and deletes the guest address rows from the
        // database.
        logout();
    }

}
