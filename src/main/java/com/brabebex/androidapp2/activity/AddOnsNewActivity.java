/*
 * Shows a vertical list of add-ons for the product stored as the selected product in
 * AppPreference, lets the user pick SKUs for them, then adds that product with its chosen add-ons
 * to the cart. initData copies the selected product's fields and then takes one of two paths: it
 * uses a list passed in the intent extra "list", or, when online, it fetches add-ons through
 * checkSession and ServiceActions. When the first stored other-settings row has its wrap-up switch
 * set to "1", loadWrapUpProduct then fetches wrap-up category pages one path at a time, appending
 * one add-on per page before it binds the final adapter. SKU choices come back through
 * onActivityResult, and getSelectedAddOns collects them before proceedToCheckout or the return
 * paths hand them to the cart navigator.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.OtherSettingsDao;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.ToastUtils;
import app.core2.StringUtils2;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.account.GraphQLClient;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.AddOnsAdapter2;
import com.brabebex.androidapp2.adapter.AddOnsAdapter3;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.callback.AddOnSelectedCallback;
import com.brabebex.androidapp2.callback.AddOnsListCallback;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.utils.CommonUtils;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class AddOnsNewActivity extends BaseActivity implements View.OnClickListener, ApptimizeTests.GiftScreenListener,
        AddOnSelectedCallback {
    /**
     * Set whenever add-ons are shown with AddOnsAdapter3. It stays null while only the empty
     * AddOnsAdapter2 is shown, which is why onActivityResult checks it before notifying.
     */
    protected AddOnsAdapter3 adapter;
    private RecyclerView addOnsRecycler;
    /**
     * The list the adapter shows and getSelectedAddOns scans. It is replaced whole by the intent
     * extra or by a non-empty fetched list, then grown in place by wrap-up products.
     */
    private ArrayList<AddOnsModel> addOnsList = new ArrayList<>();
    private AppServices appServices;
    /**
     * Copied from the selected product in initData. catentryId may be overwritten for certain
     * preset collection ids before the add-on request reads it.
     */
    private String prodType, catentryId, locationId, zipCode, productBase, deliveryDate, deliverZipCode;
    private LoadingDialog loadingDialog;
    private TextView titleView, subtitleView, footerView;
    private PassportProductDao passportProductDao;
    private String presetProductId = "";
    private ArrayList<AddOnsSKUModel> skuList = new ArrayList<>();
    /**
     * Queue of category page paths consumed from the front by loadWrapUpProduct. Each attempt
     * removes the head whether it succeeds or fails, and an empty queue means the add-on list is
     * complete.
     */
    ArrayList<String> wrapUpPaths = new ArrayList<>();
    private ProductCheckoutModel checkoutModel = new ProductCheckoutModel();
    private Button skipButton;
    private String selectedDeliveryDate = "";
    private LoginFlowHelper loginFlowHelper;
    private int wrapUpMode;
    /**
     * Selected product read in initData. requestAddOns and loadWrapUpProduct read brand, type,
     * part number and zip code from it, so they can only run after initData has set it.
     */
    private ProductCheckoutModel productCheckout;

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupCloseNavigation();
        setTitleText(getResources().getString(R.string.add_on));
        addOnsRecycler = (RecyclerView) findViewById(R.id.add_ons_recycler);
        loadingDialog = new LoadingDialog(activity);
        addOnsRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addOnsRecycler.setLayoutManager(layoutManager);
        skipButton = (Button) findViewById(R.id.addone_skip);
        // The button always goes through proceedToCheckout. updateCheckoutButton changes only its
        // label, between "CHECKOUT" and the continue text, never its action.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proceedToCheckout();
            }
        });

        // All three right-hand header texts are hidden on this screen.
        titleView = getRightLeftText();
        subtitleView = getRightMiddleText();
        footerView = getRightMostText();
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        lockDrawer();

        // The listener is registered before the test runs, so a result reported during the run
        // reaches showGiftScreen or hideGiftScreen.
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().setGiftScreenListener(this);
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().runGiftScreenTest();
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ons_activity);
        loginFlowHelper = AppServices.getInstance(activity).getLoginFlowHelper();
        logCrashMessage("add on page");
        hideStickyBottom();
        hideSearchIcon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AddGiftMessageActivity has flagged a reload, coming back to this screen forwards
        // the currently selected add-ons to the cart navigator instead of redisplaying the list.
        if (AddGiftMessageActivity.reloadOnResume) {
            ArrayList<AddOnsModel> addOnsList = getSelectedAddOns();
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsList);
        }

    }

    /**
     * The fetch runs only inside checkSession's onBegin. The availability request takes its
     * catalog and delivery fields from the fields set in initData and from productCheckout, and
     * the result is delivered to the AddOnsListCallback below.
     */
    private void requestAddOns() {
        checkSession(false, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                ServiceActions services = new ServiceActions();
                services.fetchAvailabilityList(AddOnsNewActivity.this, "12345"
                        ,catentryId
                        , zipCode,
                        locationId
                        , deliveryDate,
                        productCheckout.getBrandCode(),
                        productBase,
                        productCheckout.getProdType(), productCheckout.getPartNumber(), new AddOnsListCallback() {
                            @Override
                            public void onAddOnsLoaded(ArrayList<AddOnsModel> addOnsModelList) {
                                // A non-empty result replaces addOnsList, so later selection and
                                // wrap-up appends work on the fetched models. An empty result
                                // leaves addOnsList as it was and shows AddOnsAdapter2 over a new
                                // empty list, so adapter keeps its previous value, which is null
                                // on a first load.
                                if (addOnsModelList.size() > 0) {
                                    addOnsList = addOnsModelList;
                                    adapter = new AddOnsAdapter3(activity, prodType,
                                            addOnsModelList, deliveryDate, AddOnsNewActivity.this);
                                    addOnsRecycler.setAdapter(adapter);
                                } else {
                                    addOnsRecycler.setAdapter(
                                            new AddOnsAdapter2(activity, prodType,
                                                    new ArrayList<AddOnsModel>(),
                                                    AddOnsNewActivity.this));
                                }
                                // get(0) is taken directly, so at least one other-settings row
                                // must be stored.
                                OtherSettingsModel otherSettingsModel = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase()).loadAll().get(0);
                                // Only the text "1", compared without case, turns on wrap-up
                                // loading. In that case the progress bar stays visible until the
                                // wrap-up chain ends.
                                if (otherSettingsModel.getWrap_up_product_switch().equalsIgnoreCase("1")) {
                                    loadWrapUpProduct(wrapUpPaths.get(0));
                                } else {
                                    hideProgressBar();
                                }


                            }

                            @Override
                            public void onError(final ServiceException e, Object response) {
                                // Hides progress, reports the error, shows the no-add-ons toast,
                                // then copies the raw response text into the exception before
                                // reporting it again and showing the checkout error titled with
                                // the app name.
                                hideProgressBar();
                                handleException(e, AddOnsNewActivity.this);
                                ToastUtils.showToast(activity, getResources().getString(R.string.alert_noAddOns));
                                // String.valueOf turns a null response into the text "null". Any failure
                                // while setting the message is ignored.
                                try {
                                    e.setErrorMessage(String.valueOf(response));
                                } catch (Exception e1) {
                                }
                                handleException(e, AddOnsNewActivity.this);
                                showCheckoutError(e, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                            }
                        });
            }

            @Override
            public void onException(Exception e) {
                // A failed session check skips the add-on request entirely and only passes the
                // exception to CallbackErrors.
                CallbackErrors.reportError(this, e);
            }
        });


    }

    /**
     * Steps run in order: show progress, queue the wrap-up paths, take any list from the intent,
     * copy the selected product's fields, then choose a path. A passed-in list either starts
     * wrap-up loading or is bound directly. With no list and a reachable network, the catentry id
     * may be overridden and add-ons are requested.
     */
    @Override
    protected void initData() {
        showProgressBar();
        // Paths are fetched head first, so wrap-up products are appended to the list in this
        // order.
        wrapUpPaths.add("/wrap-up-1-" + "400215004");
        wrapUpPaths.add("/wrap-up-2-" + "400215005");
        wrapUpPaths.add("/wrap-up-3-" + "400215006");
        wrapUpPaths.add("/wrap-up-4-" + "400217005");

        if (getIntent().hasExtra("list")) {
            // The extra replaces the empty default list. A null extra value makes addOnsList null,
            // which the check below treats like an empty list, leading to the network fetch.
            addOnsList = (ArrayList<AddOnsModel>) getIntent().getSerializableExtra("list");

        }

        appServices = AppServices.getInstance(this);
        productCheckout = AppPreference.getInstance().getSelectedProduct();
        locationId = productCheckout.getLocationId();
        zipCode = productCheckout.getZipCode();
        deliveryDate = productCheckout.getDeliveryDate();
        deliverZipCode = productCheckout.getDeliverZipCode();
        productBase = productCheckout.getProductBase();
        catentryId = productCheckout.getCatentryId();
        prodType = productCheckout.getProdType();
        // Defaults to "" when the collection id extra is absent, and "" matches none of the ids
        // checked below.
        presetProductId = getIntent().hasExtra(AppConstants.collectionIdKey) ? getIntent().getExtras().getString(AppConstants.collectionIdKey) : "";
        if (addOnsList != null && addOnsList.size() > 0) {
            OtherSettingsModel otherSettingsModel = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase()).loadAll().get(0);
            if (otherSettingsModel.getWrap_up_product_switch().equalsIgnoreCase("1")) {
                loadWrapUpProduct(wrapUpPaths.get(0));
            } else {
                hideProgressBar();
                adapter = new AddOnsAdapter3(AddOnsNewActivity.this, prodType, addOnsList, deliveryDate, this);
                addOnsRecycler.setAdapter(adapter);
            }
        } else if (isNetworkReachable()) {
            // These collections request add-ons for a fixed catentry id
            if (presetProductId != null && (presetProductId.equalsIgnoreCase("10373") ||
                    presetProductId.equalsIgnoreCase("400186003") ||
                    presetProductId.equalsIgnoreCase("400190987")
                    || presetProductId.equalsIgnoreCase("400186000") ||
                    presetProductId.equalsIgnoreCase("400186004")
                    || presetProductId.equalsIgnoreCase("12395") ||
                    presetProductId.equalsIgnoreCase("400186005")
                    || presetProductId.equalsIgnoreCase("400190500") || presetProductId.equalsIgnoreCase("400202996")
                    || presetProductId.equalsIgnoreCase("400190992") || presetProductId.equalsIgnoreCase("400190993")
                    || presetProductId.equalsIgnoreCase("14397") || presetProductId.equalsIgnoreCase("10871")
                    || presetProductId.equalsIgnoreCase("400186002") || presetProductId.equalsIgnoreCase("400202995")
                    || presetProductId.equalsIgnoreCase("10621") || presetProductId.equalsIgnoreCase("12960") ||
                    presetProductId.equalsIgnoreCase("400186006") || presetProductId.equalsIgnoreCase("400187992"))) {
                catentryId = "400214018";
            }
            // requestAddOns reads catentryId when it is called, so the override above must happen
            // first.
            requestAddOns();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns a chosen SKU with its list position and a delivery date. The SKU is
        // set on the add-on at that position, the list is refreshed and the button label is
        // updated.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // -1 means no position was sent. In that case only the button label is refreshed.
            final int position = data.getIntExtra("position", -1);
            final AddOnsSKUModel selectedItem = (AddOnsSKUModel) data.getSerializableExtra("sku");
            selectedDeliveryDate = data.getStringExtra("deliveryDate");
            if (position != -1) {
                // position must be a valid index into addOnsList.
                addOnsList.get(position)
                        .setSelectedSku(selectedItem);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            updateCheckoutButton();
        } else if (resultCode == Activity.RESULT_OK && requestCode == loginFlowHelper.getRequestCode()
                && loginFlowHelper.isLoggedIn()) {
            ArrayList<AddOnsModel> addOnsList = getSelectedAddOns();
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsList);
        } else if (resultCode == RESULT_OK && requestCode == 23434) {
            ArrayList<AddOnsModel> addOnsList = getSelectedAddOns();
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsList);
        } else if (resultCode == RESULT_OK && requestCode == 1234) {
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsList);
        }


    }

    /**
     * Works in two passes over addOnsList, changing it in place. First, the first SKU flagged
     * isAdded becomes each add-on's selected SKU; an add-on with SKUs [not added, added, added]
     * gets the second SKU, and add-ons with no added SKU keep any selection they already had.
     * Second, only add-ons with a selected SKU and isAddonIsProduct true are returned, so wrap-up
     * entries built with that flag false are never included.
     */
    public ArrayList<AddOnsModel> getSelectedAddOns() {
        ArrayList<AddOnsModel> selectedAddOns = new ArrayList<>();
        for (int i = 0; i < addOnsList.size(); i++) {
            for (int j = 0; j < addOnsList.get(i).getSkuList().size(); j++) {
                if (addOnsList.get(i).getSkuList().get(j).isAdded()) {
                    addOnsList.get(i).setSelectedSku(addOnsList.get(i).getSkuList().get(j));
                    break;
                }

            }
        }
        for (int i = 0; i < addOnsList.size(); i++) {
            if (addOnsList.get(i).getSelectedSku() != null && addOnsList.get(i).isAddonIsProduct()) {
                selectedAddOns.add(addOnsList.get(i));
            }
        }
        return selectedAddOns;

    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onAddOnSelected(AddOnsModel addOn, int position) {
        try {
            String addOnsCatentry = addOn.getProductName();
            AppServices.getInstance(this).getCartNavigator().openAddToGift(this, addOn, position, prodType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void hideGiftScreen() {
        wrapUpMode = 0;
    }

    @Override
    public void showGiftScreen() {
        wrapUpMode = 1;
    }

    /**
     * Re-reads the selected product, attaches the selected add-ons only when there are any
     * (otherwise the stored model's add-ons are left as they are), saves it back and adds it to
     * the cart. When a passport item is in the cart, the "key_is_login" preference is not "1", the
     * user is not a passport user and fewer than two Android Pay status rows exist, the login
     * screen opens with request 1234. Otherwise the add-ons are returned at once.
     */
    private void proceedToCheckout() {
        ArrayList<AddOnsModel> addOnsList = getSelectedAddOns();
        checkoutModel = AppPreference.getInstance().getSelectedProduct();
        if (addOnsList != null && addOnsList.size() > 0) {
            checkoutModel.setAddOnsModels(addOnsList);
        }
        AppPreference.getInstance().setSelectedProduct(checkoutModel);
        AppServices.getInstance(this).getCartNavigator().addToCart(this, checkoutModel, appServices, passportProductDao);
        if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && !AppPreference.getInstance().isPassportUser() && new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size() < 2) {
            Intent guestIntent = new Intent(this, LoginRegisterActivity.class);
            guestIntent.putExtra("isFrom", AddOnsNewActivity.class.getSimpleName());
            startActivityForResult(guestIntent, 1234);
        } else {
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, addOnsList);
        }

    }

    /**
     * The label becomes "CHECKOUT" as soon as any add-on has a selected SKU, whatever its
     * isAddonIsProduct flag. Unlike getSelectedAddOns, this method ignores isAdded flags and reads
     * only selected SKUs.
     */
    private void updateCheckoutButton() {

        boolean addOnSelected = false;
        for (int i = 0; i < addOnsList.size(); i++) {
            if (addOnsList.get(i).getSelectedSku() != null) {
                addOnSelected = true;
                break;
            }
        }
        if (addOnSelected) {
            skipButton.setText("CHECKOUT");
        } else {
            skipButton.setText(getResources().getString(R.string.continue_caps));
        }
    }

    // Loads the wrap-up products one path at a time, then shows the full add-on list
    private void loadWrapUpProduct(String path) {
        // Nothing is requested or dequeued while the network is unreachable.
        if (isNetworkReachable()) {
            // Requests the category page at the given path for the selected product's zip code.
            String query = new GraphQueryBuilder().findCategoryPageByUrl(path, productCheckout.getZipCode(),
                    "1", "", "1", "");


            GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {
                @Override
                public void handleOnFailure(ServiceException serviceException, final Object userObject) {
                    // A 401 error is given the generic processing-error message before it is
                    // handled.
                    if (serviceException.getErrorCode() == 401) {
                        serviceException.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                    }
                    ((BaseActivity) activity).handleException(serviceException, (BaseActivity) activity);
                    hideProgressBar();
                    // Each attempt ends by dropping its own path from the head. If the queue is
                    // then empty, the list with any wrap-ups added so far is bound to a new
                    // AddOnsAdapter3; otherwise the next path is requested. Failure, empty-page
                    // and exception branches all follow this pattern, so one bad page never stops
                    // the later ones. For example, with four paths where only the second fails,
                    // three products are appended and the adapter is bound after the fourth call.
                    if (wrapUpPaths.size() != 0) {
                        wrapUpPaths.remove(0);
                        if (wrapUpPaths.size() == 0) {
                            adapter = new AddOnsAdapter3(activity, prodType, addOnsList, deliveryDate, AddOnsNewActivity.this);
                            addOnsRecycler.setAdapter(adapter);
                        } else {
                            loadWrapUpProduct(wrapUpPaths.get(0));
                        }
                    }
                }

                @Override
                public void handleOnSuccess(final Object callingObject) {
                    try {
                        PageByUrlResponse response = (PageByUrlResponse) callingObject;
                        List<Product> productList = response.getData().getFindCategoryPageByUrl().getCategory().getProducts();
                        // Only the first product of the category is used, and it becomes one
                        // add-on with a single SKU.
                        if (productList.size() > 0) {
                            ArrayList<AddOnsModel> myAddOns = new ArrayList<>();
                            AddOnsModel addOnsModel = new AddOnsModel();
                            // With this flag false, getSelectedAddOns never returns the wrap-up
                            // entry, though updateCheckoutButton still counts it once a SKU is
                            // selected.
                            addOnsModel.setAddonIsProduct(false);
                            addOnsModel.setZipCode(productCheckout.getZipCode());
                            addOnsModel.setCountryCode(productCheckout.getCountryCode3());
                            addOnsModel.setCatentryId("");
                            addOnsModel.setPartNumber(productList.get(0).getPartNumber());
                            addOnsModel.setZipCode(zipCode);
                            addOnsModel.setProductImageName(CommonUtils.buildImageUrl(productList.get(0).getImage().getPath(),
                                    productList.get(0).getImage().getName()));
                            addOnsModel.setProductImagePath(CommonUtils.buildImageUrl(productList.get(0).getImage().getPath(),
                                    productList.get(0).getImage().getName()));
                            addOnsModel.setProductName(productList.get(0).getName());
                            // The base code derived from the part number serves as both the
                            // add-on's base code and the SKU code.
                            addOnsModel.setBaseCode(StringUtils2.getBaseCode(addOnsModel.getPartNumber()));
                            addOnsModel.setBrandCode(productList.get(0).getBrandId());
                            ArrayList<AddOnsSKUModel> skus = new ArrayList<>();
                            AddOnsSKUModel sku = new AddOnsSKUModel();
                            sku.setCatentryId("");
                            sku.setSkuCode(StringUtils2.getBaseCode(addOnsModel.getPartNumber()));
                            sku.setAddon(false);
                            sku.setPartNumber(productList.get(0).getPartNumber());
                            sku.setProductType(productList.get(0).getAvailability()
                                    .getProductDeliveryType());
                            sku.setSkuImageName(productList.get(0).getImage().getName());
                            sku.setSkuName(productList.get(0).getName());
                            // The sale price computed from the product's prices is stored as text.
                            sku.setSkuOfferPrice(String.valueOf(CommonUtils.getSalePrice(productList.get(0).getPrices(), activity)));
                            skus.add(sku);
                            addOnsModel.setSkuList(skus);
                            myAddOns.add(addOnsModel);
                            // The product is appended only while the queue is non-empty, and the
                            // queue then shrinks by one.
                            if (wrapUpPaths.size() != 0) {
                                addOnsList.add(addOnsModel);
                                wrapUpPaths.remove(0);
                                if (wrapUpPaths.size() == 0) {
                                    // Progress is hidden only when the last path finishes, so it
                                    // stays visible across the whole chain.
                                    hideProgressBar();
                                    adapter = new AddOnsAdapter3(activity, prodType, addOnsList, deliveryDate, AddOnsNewActivity.this);
                                    addOnsRecycler.setAdapter(adapter);
                                } else {
                                    loadWrapUpProduct(wrapUpPaths.get(0));
                                }
                            }

                        } else {
                            hideProgressBar();
                            if (wrapUpPaths.size() != 0) {
                                wrapUpPaths.remove(0);
                                if (wrapUpPaths.size() == 0) {
                                    adapter = new AddOnsAdapter3(activity, prodType, addOnsList, deliveryDate, AddOnsNewActivity.this);
                                    addOnsRecycler.setAdapter(adapter);
                                } else {
                                    loadWrapUpProduct(wrapUpPaths.get(0));
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception while reading the response, such as a missing category,
                        // image or availability, is logged and handled like an empty page: the
                        // path is dropped and the chain continues.
                        AppLog.logException(e.getMessage());
                        hideProgressBar();
                        if (wrapUpPaths.size() != 0) {
                            wrapUpPaths.remove(0);
                            if (wrapUpPaths.size() == 0) {
                                adapter = new AddOnsAdapter3(activity, prodType, addOnsList, deliveryDate, AddOnsNewActivity.this);
                                addOnsRecycler.setAdapter(adapter);
                            } else {
                                loadWrapUpProduct(wrapUpPaths.get(0));
                            }
                        }
                    }
                }

            });
        }
    }

}
