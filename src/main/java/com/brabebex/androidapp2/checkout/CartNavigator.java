/*
 * Runs the add-to-cart checkout flow: it saves a product into the local cart database, sends
 * analytics events, and opens or closes the screens of the flow (add-ons, delivery calendar, gift
 * message, login, cart). Screens share the product mainly through the AppPreference singleton's
 * selected product, which the open and finish methods set before moving on. addToCart reads the
 * address and SKU selected in AppServices and then resets both. routeAddToCart is the branching
 * entry point, leading to the gift message, passport signup, login or finishAfterLogin. The return
 * methods set RESULT_OK, sometimes with extras, and finish the calling activity, so callers read
 * them in onActivityResult.
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import lib.tracking.analytics.events.AnalyticsTracker;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.AddGiftMessageActivity;
import com.brabebex.androidapp2.activity.AddOnsNewActivity;
import com.brabebex.androidapp2.activity.AddToGiftActivity;
import com.brabebex.androidapp2.activity.DeliveryCalendarNewActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.MyCartActivity;
import com.brabebex.androidapp2.activity.ShippingAddressActvity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;

import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.StringUtils2;

import java.util.ArrayList;

/**
 * Keeps no fields of its own; every method works only through its arguments and app-wide
 * singletons, so separate instances behave the same.
 */
public class CartNavigator {

    /**
     * Sets the named custom attribute to the current time on the current Appboy user and writes
     * the call's return value to the app log.
     */
    private void recordAppboyTimestamp(Activity activity, String attributeName) {
        AppLog.logMessage("AAAAAA appBoyAddAttributeTimeNow >> " + Appboy.getInstance(activity).getCurrentUser().setCustomUserAttributeToNow(attributeName));
    }

    /**
     * Turns any code that CheckoutConstant.checkWhetherCountryIsUSA accepts into "USA" and returns
     * every other code unchanged, so US cart rows share one spelling.
     */
    private String normalizeCountryCode(String countryCode) {
        return (isUsaCountry(countryCode)) ? "USA" : countryCode;
    }

    private boolean isUsaCountry(String country) {
        return CheckoutConstant.checkWhetherCountryIsUSA(country);
    }

    /**
     * The add-ons check comes first: any non-null list, even an empty one, is returned to the
     * caller, and ADDTOCART is then ignored. Without a list, 13434 stores the product and opens
     * the cart without finishing this activity. Any other value sets the reload flag and finishes
     * with RESULT_OK.
     */
    private void finishAfterLogin(Activity activity, ProductCheckoutModel productCheckoutModel, int ADDTOCART, java.util.ArrayList<AddOnsModel> AddOnsModels) {
        if (AddOnsModels != null) {
            returnAddOns((RootBaseActivity) activity, AddOnsModels);
        } else if (ADDTOCART == 13434) {
            AppPreference.getInstance().setSelectedProduct(productCheckoutModel);
            openCart(activity, productCheckoutModel);
        } else {
            AddGiftMessageActivity.reloadOnResume = true;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void logAddToCartEvents(Activity activity, ProductCheckoutModel ci) {
        try {
            AppboyProperties appboyProperties = new AppboyProperties();
            appboyProperties.addProperty("SKU", ci.getProductSKU());
            appboyProperties.addProperty("Item Name", ci.getProductName());
            appboyProperties.addProperty("Price", ci.getPrice());
            appboyProperties.addProperty("pic_url", ci.getProductImagePath());
            Appboy.getInstance(activity).logCustomEvent("added_to_cart", appboyProperties);
            recordAppboyTimestamp(activity, "addtocart_last_date");

            AnalyticsTracker.getInstance().trackAddToCart(ci.getPrice(), ci.getProductSKU(), ci.getQuantity());

            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle params = new Bundle();
            params.putString("fb_currency", "USD");
            params.putString("fb_content_type", ci.getProductName());
            params.putString("fb_content_id", ci.getProductSKU());
            logger.logEvent("fb_mobile_add_to_cart", StringUtils2.toDouble(ci.getPrice()), params);
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }

    /**
     * Logs the events first, then stamps the category, may copy the selected address, saves the
     * row and tells the cart tracker. An item with an empty SKU is still logged but is not saved.
     */
    public void addToCart(Activity activity, ProductCheckoutModel productCheckoutModel, AppServices app, PassportProductDao passportProductDao) {
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());

        try {
            logAddToCartEvents(activity, productCheckoutModel);

            // Category name and id come from the "CatName" and "CatId" string preferences, not
            // from the caller's model.
            productCheckoutModel.setCatagoryName(AppPreference.getInstance().getStringPref("CatName"));
            productCheckoutModel.setCatagoryId(AppPreference.getInstance().getStringPref("CatId"));

            if (!StringUtils2.isEmpty(productCheckoutModel.getProductSKU())) {
                // Copy the address already chosen for this SKU and zip code into the cart item
                if (app.getSelectedAddress() != null && app.getSelectedAddress().getPostalCode() != null && app.getSelectedAddress().getPostalCode().equalsIgnoreCase(productCheckoutModel.getZipCode())) {
                    // Both checks must hold before the address is copied. For example, with
                    // selected postal code 10001, item zip 10001 and a matching selected SKU, the
                    // address fields are copied. With a different zip or SKU, the item is saved
                    // without them.
                    if (!StringUtils2.isEmpty(app.getSelectedSku()) && app.getSelectedSku().equalsIgnoreCase(productCheckoutModel.getProductSKU())) {
                        productCheckoutModel.setFirstName(app.getSelectedAddress().getFirstName());
                        productCheckoutModel.setLastName(app.getSelectedAddress().getLastName());
                        productCheckoutModel.setAddressOne(app.getSelectedAddress().getLineOne());
                        productCheckoutModel.setAddressTwo(app.getSelectedAddress().getLineTwo());
                        productCheckoutModel.setCity(app.getSelectedAddress().getCity());
                        productCheckoutModel.setState(app.getSelectedAddress().getStateProvince());
                        // Country is normalized so a US code is stored as "USA".
                        productCheckoutModel.setCountryCode(normalizeCountryCode(app.getSelectedAddress().getCountryCode()));
                        productCheckoutModel.setDeliverZipCode(app.getSelectedAddress().getPostalCode());
                        productCheckoutModel.setDemoGraphicsID(app.getSelectedAddress().getAddressEntryId());
                        productCheckoutModel.setPhoneNumber(app.getSelectedAddress().getPhoneNumber());
                        productCheckoutModel.setBusinessName(app.getSelectedAddress().getBusinessName());
                        productCheckoutModel.setLocationId(app.getSelectedLocationId());
                        // The cart tracker's selection is cleared only when an address was copied.
                        AppServices.getInstance(activity).getCartTracker().clearSelection();
                    }
                }

                // The row is saved whether or not an address was copied.
                productCheckoutDao.save(productCheckoutModel);

                Crittercism.d("Add to Cart");

                if (passportProductDao == null) {
                    passportProductDao = new PassportProductDao(BerriesDatabaseHelper.getDatabase());
                }

                // The tracker is told only after the save call returns without throwing.
                AppServices.getInstance(activity).getCartTracker().onProductAdded(productCheckoutModel.getProductSKU(), productCheckoutModel.getProductName());
            }
        } catch (Exception e) {
            AppLog.logException(e);
            Crittercism.e("Add to Cart");
        }

        // Sits outside the try, so the selected address and SKU are reset on every call: after
        // success, after an empty SKU or after an exception.
        app.setSelectedAddress(null);
        app.setSelectedSku(null);
    }

    /**
     * Sends the list back under EXTRA_ADD_ONS_LIST and closes the screen with RESULT_OK.
     */
    public void returnAddOns(RootBaseActivity activity, ArrayList<AddOnsModel> addOnsList) {
        Intent intent = new Intent();
        intent.putExtra(AppConstants.EXTRA_ADD_ONS_LIST, addOnsList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Returns the chosen add-on SKU with its list position and delivery date, and logs the user
     * action before finishing.
     */
    public void returnSelectedAddOn(RootBaseActivity activity, int position, AddOnsSKUModel addOnsSKUModel, String deliveryDate) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("sku", addOnsSKUModel);
        intent.putExtra("deliveryDate", deliveryDate);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.logUserAction("Add-On added");
        activity.finish();
    }

    /**
     * No extras are attached; the caller only learns that a date was chosen, and the date itself
     * travels through shared state.
     */
    public void finishDeliveryDateSelected(RootBaseActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.logUserAction("Delivery date selected");
        activity.finish();
    }

    /**
     * The position is sent as a String under ShippingAddressActvity.POSITION_KEY, not as the int
     * used by returnSelectedAddOn.
     */
    public void returnDeliveryDate(RootBaseActivity activity, String position, String deliveryDate) {
        Intent intent = new Intent();
        intent.putExtra("deliveryDate", deliveryDate);
        intent.putExtra(ShippingAddressActvity.POSITION_KEY, position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.logUserAction("Delivery date selected");
        activity.finish();
    }

    /**
     * Errors are also returned with RESULT_OK, so callers must read the "code" and "message"
     * extras to tell them apart from success. The product code goes under the "name" key.
     */
    public void returnErrorResult(RootBaseActivity activity, String code, String message, String productCode, boolean isIgnoreMessage, String position) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        intent.putExtra("name", productCode);
        intent.putExtra("isIgnoreMessage", isIgnoreMessage);
        intent.putExtra(ShippingAddressActvity.POSITION_KEY, position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void openAddOns(Activity activity, ProductCheckoutModel cModel, String deliveryDate, ArrayList<AddOnsModel> mAddOnsModelList, String zipCode, String locationId, String scheduledCollectionId) {
        // Always overwrites zip, location and quantity. String.valueOf turns a null zip into the
        // text "null".
        cModel.setZipCode(String.valueOf(zipCode));
        cModel.setLocationId(locationId);
        cModel.setQuantity(1);

        Intent intent = new Intent(activity, AddOnsNewActivity.class);
        // A null date keeps whatever delivery date the model already holds.
        if (deliveryDate != null) {
            cModel.setDeliveryDate(deliveryDate);
        }
        // The list extra is added only when the list is non-empty.
        if (mAddOnsModelList != null && mAddOnsModelList.size() > 0) {
            intent.putExtra("list", mAddOnsModelList);
        }

        if (!StringUtils2.isEmpty(scheduledCollectionId)) {
            intent.putExtra(AppConstants.EXTRA_SCHEDULED_COLLECTION_ID, scheduledCollectionId);
        }

        // The model reaches the next screen through AppPreference's selected product, not through
        // the intent. It is stored before the launch with request code 65434.
        AppPreference.getInstance().setSelectedProduct(cModel);
        activity.startActivityForResult(intent, 65434);
    }

    /**
     * Replaces the country code with getCountryCode3 and sets zip, location and quantity 1. It
     * stores the model, then starts the calendar with request code 332.
     */
    public void openDeliveryCalendar(Activity activity, ProductCheckoutModel cModel, String scheduledCollectionId, String collectionColor, String zipCode, String locationId) {
        cModel.setCountryCode(cModel.getCountryCode3());
        cModel.setZipCode(String.valueOf(zipCode));
        cModel.setLocationId(locationId);
        cModel.setQuantity(1);

        AppPreference.getInstance().setSelectedProduct(cModel);

        Intent intent = new Intent(activity, DeliveryCalendarNewActivity.class);

        // The collection color is sent only together with a non-empty collection id.
        if (!StringUtils2.isEmpty(scheduledCollectionId)) {
            intent.putExtra(AppConstants.EXTRA_SCHEDULED_COLLECTION_ID, scheduledCollectionId);
            intent.putExtra(AppConstants.EXTRA_COLLECTION_COLOR, collectionColor);
        }

        activity.startActivityForResult(intent, 332);
        Crittercism.c("Add to Cart");
    }

    public void proceedIfLoggedIn(Activity activity, ProductCheckoutModel productCheckoutModel, int ADDTOCART, java.util.ArrayList<AddOnsModel> AddOnsModels) {
        // Logged in means the "key_is_login" preference equals "1", ignoring case. Any other value
        // opens login, using ADDTOCART as the request code.
        if (!AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            openLogin(activity, ADDTOCART);
        } else {
            finishAfterLogin(activity, productCheckoutModel, ADDTOCART, AddOnsModels);
        }
    }

    /**
     * Unlike openAddOns, zip and location are overwritten only when non-empty. The delivery date
     * is overwritten only when updateCart is true and the date is non-empty.
     */
    public void finishAddToCartFlow(RootBaseActivity activity, ProductCheckoutModel cModel, String deliveryDate, boolean updateCart, String zipCode, String locationId, boolean proceed) {
        if (!StringUtils2.isEmpty(zipCode)) {
            cModel.setZipCode(String.valueOf(zipCode));
        }
        if (!StringUtils2.isEmpty(locationId)) {
            cModel.setLocationId(locationId);
        }
        cModel.setQuantity(1);
        if (updateCart && !StringUtils2.isEmpty(deliveryDate)) {
            cModel.setDeliveryDate(deliveryDate);
        }
        AppPreference.getInstance().setSelectedProduct(cModel);

        // proceed opens the cart and leaves this activity open; otherwise the activity finishes
        // with RESULT_OK.
        if (proceed) {
            openCart(activity, cModel);
        } else {
            finishDeliveryDateSelected(activity);
        }
    }

    public void routeAddToCart(int type, String message, Activity activity, ProductCheckoutModel cModel, String scheduledCollectionId, int ADDTOCART_DO_LOGIN, int ADDTOCART, java.util.ArrayList<AddOnsModel> mAddOnsModelList) {
        // Any type other than 1 goes to the gift message screen with ADDTOCART_DO_LOGIN as its
        // request code. Type 1 branches on promo eligibility.
        if (type != 1) {
            openGiftMessage(activity, cModel, message, ADDTOCART_DO_LOGIN, scheduledCollectionId, mAddOnsModelList);
        } else {
            if (AppServices.getInstance(activity).getLoginFlowHelper().isPromoEligible()) {
                handleLoggedInCart(activity, AppServices.getInstance(activity).getLoginFlowHelper(), cModel, scheduledCollectionId, ADDTOCART, mAddOnsModelList);
            } else {
                proceedIfLoggedIn(activity, cModel, ADDTOCART, mAddOnsModelList);
            }
        }
    }

    /**
     * This method does not check login itself. Only a non-passport user without a positive promo
     * is sent to passport signup; every other case goes straight to finishAfterLogin.
     */
    public void handleLoggedInCart(Activity activity, LoginFlowHelper loginFlowHelper, ProductCheckoutModel cModel, String scheduledCollectionId, int ADDTOCART, java.util.ArrayList<AddOnsModel> mAddOnsModelList) {
        if (!AppPreference.getInstance().isPassportUser()) {
            if (!loginFlowHelper.hasPositivePromo()) {
                loginFlowHelper.startPassportSignupWithProduct(cModel, mAddOnsModelList, scheduledCollectionId, activity);
            } else {
                finishAfterLogin(activity, cModel, ADDTOCART, mAddOnsModelList);
            }
        } else {
            finishAfterLogin(activity, cModel, ADDTOCART, mAddOnsModelList);
        }
    }

    /**
     * Opens the gift screen for one add-on, passing the model, its position and the product type,
     * with request code 1000.
     */
    public void openAddToGift(Activity activity, AddOnsModel addOnsModel, int position, String mProductType) {
        Intent intent = new Intent(activity, AddToGiftActivity.class);
        intent.putExtra("data", addOnsModel);
        intent.putExtra("position", position);
        intent.putExtra("mProductType", mProductType);
        activity.startActivityForResult(intent, 1000);
    }

    public void openGiftMessage(Activity activity, ProductCheckoutModel productCheckoutModel, String message, int ADDTOCART_DO_LOGIN, String scheduledCollectionId, ArrayList<AddOnsModel> AddOnsModels) {
        Intent intent = new Intent(activity, AddGiftMessageActivity.class);
        intent.putExtra("value", message);

        if (!StringUtils2.isEmpty(scheduledCollectionId)) {
            intent.putExtra(AppConstants.EXTRA_SCHEDULED_COLLECTION_ID, scheduledCollectionId);
        }

        // Add-ons are attached to the model only when the list is non-empty, before the model is
        // stored as the selected product.
        if (AddOnsModels != null && AddOnsModels.size() > 0) {
            AppPreference.getInstance().getSelectedProduct();
            productCheckoutModel.setAddOnsModels(AddOnsModels);
        }

        AppPreference.getInstance().setSelectedProduct(productCheckoutModel);
        // The result comes back under the caller's ADDTOCART_DO_LOGIN code. The message travels in
        // the "value" extra.
        activity.startActivityForResult(intent, ADDTOCART_DO_LOGIN);
    }

    public void openLogin(Activity activity, int ADDTOCART_DO_LOGIN) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        intent.putExtra(AppConstants.EXTRA_IS_FROM_CART, true);

        // A request code of -1 starts login without expecting a result.
        if (ADDTOCART_DO_LOGIN != -1) {
            activity.startActivityForResult(intent, ADDTOCART_DO_LOGIN);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Takes a Context rather than an Activity, and starts the cart without a result. The model
     * goes in as a parcelable under EXTRA_PRODUCT_CHECKOUT_MODEL.
     */
    public void openCart(Context context, ProductCheckoutModel productCheckoutModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.EXTRA_PRODUCT_CHECKOUT_MODEL, productCheckoutModel);
        Intent intent = new Intent(context, MyCartActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
