/*
 * Shows the add-ons offered with the product being bought and lets the user pick SKUs before
 * moving on to the cart. initData fills addOnsList from an intent extra or, failing that, from an
 * availability fetch run behind a session check. When the stored wrap-up switch is "1", it then
 * appends wrap-up products fetched one part number at a time and builds the adapter only when that
 * chain ends. SKU picks return through onActivityResult and are written into addOnsList, which the
 * checkout label, getSelectedAddOns and submitAddOns all read. The gift-screen test callbacks set
 * wrapMode, which submitAddOns passes on when routing to the cart.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;
import app.core2.AppLog;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.AddOnsAdapter2;
import com.brabebex.androidapp2.callback.AddOnSelectedCallback;
import com.brabebex.androidapp2.callback.AddOnsListCallback;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GuidedNavCallback;
import com.brabebex.androidapp2.checkout.ApptimizeTests;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.LoginFlowHelper;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, gift-screen listener and add-on selection callback, so adapters
 * and the test runner call back into this activity directly.
 */
public class AddOnsGiftActivity extends BaseActivity implements View.OnClickListener, ApptimizeTests.GiftScreenListener, AddOnSelectedCallback {
    private RecyclerView addOnsRecyclerView;
    private Button continueButton;
    protected AddOnsAdapter2 adapter;
    private String locationId;
    private String zipCode;
    private String deliverZipCode;
    private String productBase;
    private String catentryId;
    private String prodType;
    private ProductCheckoutModel cartModel;
    /**
     * Main shared state: it is replaced by the intent extra or the fetched response, wrap-ups are
     * appended to it, and result positions index into it to store the chosen SKU.
     */
    private ArrayList<AddOnsModel> addOnsList = new ArrayList<>();
    private RelativeLayout backLayout;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    /**
     * Used as a queue by loadWrapUpProduct, which reads index 0 and removes it after each
     * successful response.
     */
    ArrayList<String> wrapUpPartNumbers = new ArrayList<>();
    /**
     * Stays 0 until a gift-screen callback sets it to 1 or 0; it is read only when the continue
     * button routes to the cart.
     */
    private int wrapMode;
    private String startProductId;
    private LoginFlowHelper loginFlowHelper;
    private ProductCheckoutModel checkoutSnapshot = new ProductCheckoutModel();
    private String deliveryDate = "";

     @Override
    protected void bindViews() {
        // Back in the header simply closes the screen without returning any selection.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

     @Override
    protected void initData() {
        // The progress bar shown here is hidden only when one of the load paths below finishes or
        // fails.
        showProgressBar();
        // wrap-up product codes
         wrapUpPartNumbers.add("400077495");
        wrapUpPartNumbers.add("400077497");
        wrapUpPartNumbers.add("400077496");
        // When the extra is absent, or the cast yields null, the null and size check below sends
        // control to the network fetch.
        if (getIntent().hasExtra("list")) {
            addOnsList = (ArrayList<AddOnsModel>) getIntent().getSerializableExtra("list");
        }
        // The selected product from preferences supplies the location, zip and product fields that
        // the fetch calls below send.
        cartModel = AppPreference.getInstance().getSelectedProduct();
        locationId = cartModel.getLocationId();
        zipCode = cartModel.getZipCode();
        deliverZipCode = cartModel.getDeliverZipCode();
        productBase = cartModel.getProductBase();
        catentryId = cartModel.getCatentryId();
        prodType = cartModel.getProdType();
        // May be null. The long id check below guards against null before comparing.
        startProductId = getIntent().getExtras().getString(AppConstants.collectionIdKey);
        continueButton.setOnClickListener(this);

        // A non-empty list passed in skips the availability fetch entirely.
        if (addOnsList != null && addOnsList.size() > 0) {
            OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
            List<OtherSettingsModel> settingsModels = otherSettingsDao.loadAll();
            // wrap-up products are loaded only when the wrap-up product switch is on
            if (settingsModels.get(0).getWrap_up_product_switch().equalsIgnoreCase("1")) {
                loadWrapUpProduct(wrapUpPartNumbers.get(0));
            } else {
                hideProgressBar();
                adapter = new AddOnsAdapter2(activity, prodType, addOnsList, this);
                addOnsRecyclerView.setAdapter(adapter);
            }
        } else {
            // The fetch runs only when ensureOnline returns true.
            if (ensureOnline()) {
                // For any listed start product id, the catentryId sent to the fetch is replaced by
                // a fixed value, overriding the one taken from cartModel. For example,
                // startProductId "12395" makes loadAddOns send "400211021".
                if (startProductId != null && (startProductId.equalsIgnoreCase("10373") || startProductId.equalsIgnoreCase("400186003") ||
                        startProductId.equalsIgnoreCase("400190987") || startProductId.equalsIgnoreCase("400186000") ||
                        startProductId.equalsIgnoreCase("400186004") ||
                        startProductId.equalsIgnoreCase("12395") || startProductId.equalsIgnoreCase("400186005") ||
                        startProductId.equalsIgnoreCase("400190500") || startProductId.equalsIgnoreCase("400202996") ||
                        startProductId.equalsIgnoreCase("400190992") || startProductId.equalsIgnoreCase("400190993") ||
                        startProductId.equalsIgnoreCase("14397")
                        || startProductId.equalsIgnoreCase("10871") || startProductId.equalsIgnoreCase("400186002") ||
                        startProductId.equalsIgnoreCase("400202995") || startProductId.equalsIgnoreCase("10621") || startProductId.equalsIgnoreCase("12960") ||
                        startProductId.equalsIgnoreCase("400186006") || startProductId.equalsIgnoreCase("400187992"))) {

                    catentryId = "400211021";
                }
                loadAddOns();
            }
        }
    }

    private void loadAddOns() {
        // The fetch starts only from onBegin, after the session check. An exception from the check
        // goes to CallbackErrors instead of the fetch callbacks.
        checkSession(false, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                // Apart from the fixed first argument, every value comes from fields copied in
                // initData, including the possibly overridden catentryId.
                new ServiceActions().fetchAvailabilityList(AddOnsGiftActivity.this, "12345", catentryId, zipCode, locationId, deliverZipCode, cartModel.getBrandCode(),
                        productBase, cartModel.getProdType(), cartModel.getPartNumber(), new AddOnsListCallback() {
                            @Override
                            public void onAddOnsLoaded(ArrayList<AddOnsModel> response) {

                                // The response becomes addOnsList before any adapter is built, so
                                // later result positions and wrap-up appends refer to this same
                                // list.
                                addOnsList = response;
                                if (response.size() > 0) {
                                    adapter = new AddOnsAdapter2(activity, prodType, response, AddOnsGiftActivity.this);
                                    addOnsRecyclerView.setAdapter(adapter);
                                } else {
                                    // An empty response gets an adapter over a separate empty
                                    // list. Wrap-ups appended to addOnsList show only when
                                    // loadWrapUpProduct sets a new adapter.
                                    addOnsRecyclerView.setAdapter(new AddOnsAdapter2(activity, prodType, new ArrayList<AddOnsModel>(), AddOnsGiftActivity.this));
                                }

                                OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
                                List<OtherSettingsModel> settingsModels = otherSettingsDao.loadAll();
                                // This repeats the switch check from initData. When the switch is
                                // on, the progress bar stays up until the wrap-up chain ends.
                                if (settingsModels.get(0).getWrap_up_product_switch().equalsIgnoreCase("1")) {
                                    loadWrapUpProduct(wrapUpPartNumbers.get(0));
                                } else {
                                    hideProgressBar();
                                }

                            }

                            @Override
                            public void onError(ServiceException ex, Object response) {
                                // On failure the user sees a toast, then the raw response text is
                                // copied into the exception's message before handleException and
                                // showCheckoutError. Any error from setting the message is
                                // ignored.
                                hideProgressBar();
                                ToastUtils.showToast(activity, getResources().getString(R.string.alert_noAddOns));
                                try {
                                    ex.setErrorMessage(String.valueOf(response));
                                } catch (Exception e) {
                                }
                                handleException(ex, AddOnsGiftActivity.this);
                                showCheckoutError(ex, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                            }
                        });
            }

            @Override
            public void onException(Exception exception) {
                CallbackErrors.reportError(this, exception);
            }
        });
    }


    /**
     * updates the checkout button to display CHECKOUT caps
     * if any of the add-ons have a selected SKU. otherwise, it is set to the continue_caps string
     */
    private void updateCheckoutButton() {
        // Stops at the first item with a selected SKU. For example, if only the third item has
        // one, the loop sets the flag on its third pass.
        boolean updated = false;
        for (int i = 0; i < addOnsList.size(); i++) {
            if (addOnsList.get(i).getSelectedSku() != null) {
                updated = true;
                break;
            }
        }
        if (updated)
            continueButton.setText("CHECKOUT");
        else
            continueButton.setText(getResources().getString(R.string.continue_caps));
    }

    /**
     * Handles when the continue button is pressed
     */
    private void submitAddOns() {
        // The value 23434 matches the request code checked in the last branch of onActivityResult.
        // Only product add-ons from getSelectedAddOns are passed.
        AppServices.getInstance(this).getCartNavigator().routeAddToCart(wrapMode, "3", this, cartModel, startProductId, 23434, 23434, getSelectedAddOns());
    }

    /**
     * Loads the wrap-up part numbers one at a time: each success appends its model to addOnsList unless excluded,
     * drops the head of wrapUpPartNumbers and requests the next, and the adapter is built only
     * after the last one. A failure hides the progress bar and ends the chain, so later part
     * numbers are never requested.
     */
    private void loadWrapUpProduct(final String partNumber) {
        ServiceActions service = new ServiceActions();
        // Searches by the single part number with the other filters left empty, scoped to the
        // activity's zipCode.
        service.loadCategoryProductsFiltered(this, 1, partNumber, "", "", "", "", zipCode,
                new GuidedNavCallback() {
                    @Override
                    public void onError(ServiceException exception, Object response) {
                        // On error the list gathered so far is shown, and a 401 code gets the
                        // generic processing message before handleException.
                        hideProgressBar();
                        adapter = new AddOnsAdapter2(activity, prodType, addOnsList, AddOnsGiftActivity.this);
                        addOnsRecyclerView.setAdapter(adapter);
                        if (exception.getErrorCode() == 401) {
                            exception.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                        }
                        ((BaseActivity) activity).handleException(exception, ((BaseActivity) activity));
                    }

                    @Override
                    public void onResponse(ProductByCategoryGuidedNavResponse response) {
                        try {
                            // A null anywhere in this response chain, or an empty products list,
                            // throws here and is handled by the catch below.
                            AppLog.logInfo(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().size());
                            if (response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().size() > 0) {

                                ArrayList<AddOnsModel> addOns = new ArrayList<>();
                                AddOnsModel wrapUpModel = new AddOnsModel();
                                //----#Wrap-UP
                                wrapUpModel.setAddonIsProduct(false);
                                // setZipCode is called again below with the activity's zipCode,
                                // and that later value is the one kept.
                                wrapUpModel.setZipCode(cartModel.getZipCode());
                                wrapUpModel.setCountryCode(cartModel.getCountryCode3());

                                // Only the first product in the first result group is used to
                                // build the wrap-up model and its single SKU.
                                wrapUpModel.setCatentryId(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getCatentryId());
                                wrapUpModel.setPartNumber(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getPartnumber());
                                wrapUpModel.setBaseCode(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductBase());
                                wrapUpModel.setZipCode(zipCode);
                                wrapUpModel.setProductImageName(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductImagePath());
                                wrapUpModel.setProductImagePath(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductImagePath());
                                wrapUpModel.setProductName(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductname());
                                // The brand code is the part number up to the first hyphen. For
                                // example, "AB-123" gives "AB", and a part number with no hyphen
                                // is kept whole.
                                wrapUpModel.setBrandCode(wrapUpModel.getPartNumber().split("-")[0]);

                                ArrayList<AddOnsSKUModel> wrapUpSkuList = new ArrayList();
                                final AddOnsSKUModel sku = new AddOnsSKUModel();

                                sku.setCatentryId(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getCatentryId());
                                // The SKU code is taken from the product base, the same value set
                                // as the model's base code.
                                sku.setSkuCode(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductBase());
                                sku.setAddon(false);
                                sku.setProductType(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProdType());
                                sku.setSkuImageName(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductimagename());
                                sku.setSkuName(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getProductname());
                                sku.setSkuOfferPrice(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct().get(0).getDefaultSKUPrice());

                                wrapUpSkuList.add(sku);
                                wrapUpModel.setSkuList(wrapUpSkuList);
                                // Models with base code 16920 or 16397 are left out of the list,
                                // but the part number is still dequeued and the chain continues.
                                if (!wrapUpModel.getBaseCode().equals("16920")) {
                                    if (!wrapUpModel.getBaseCode().equals("16397")) {
                                        addOns.add(wrapUpModel);
                                    }
                                }
                                // load the remaining wrap-up products one at a time, then show the list
                                if (wrapUpPartNumbers.size() != 0) {
                                    // Every fetched wrap-up that is not excluded is appended to
                                    // addOnsList, which is the list the adapter shows.
                                    addOnsList.addAll(addOns);
                                    // For example, with three part numbers the first success
                                    // leaves two and requests the next. The third success empties
                                    // the queue and builds the adapter.
                                    wrapUpPartNumbers.remove(0);
                                    if (wrapUpPartNumbers.size() == 0) {
                                        hideProgressBar();
                                        adapter = new AddOnsAdapter2(activity, prodType, addOnsList, AddOnsGiftActivity.this);
                                        addOnsRecyclerView.setAdapter(adapter);
                                    } else {
                                        loadWrapUpProduct(wrapUpPartNumbers.get(0));
                                    }
                                }
                            } else {
                                // A response with no products ends the chain without dequeuing and
                                // shows addOnsList as it stands.
                                hideProgressBar();
                                adapter = new AddOnsAdapter2(activity, prodType, addOnsList, AddOnsGiftActivity.this);
                                addOnsRecyclerView.setAdapter(adapter);
                            }
                        } catch (Exception e) {
                            // An exception while reading the response ends the chain here and
                            // shows addOnsList as it stands.
                            AppLog.logException(e);
                            hideProgressBar();
                            adapter = new AddOnsAdapter2(activity, prodType, addOnsList, AddOnsGiftActivity.this);
                            addOnsRecyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void hideGiftScreen() {
        // Called by the gift-screen test. The 0 or 1 set here is passed unchanged to
        // routeAddToCart.
        wrapMode = 0;
    }

    @Override
    public void showGiftScreen() {
        wrapMode = 1;
    }


    @Override
    public void onAddOnSelected(AddOnsModel model, int position) {
        try {
            String skuName = model.getProductName();
            // Hands the model and its list position to the cart navigator. The position returned
            // in the request-code-1000 result then selects the item to update. Exceptions are only
            // printed.
            AppServices.getInstance(this).getCartNavigator().openAddToGift(this, model, position, prodType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupListeners() {

    }

    // This screen has no join-now control, so there is nothing to set up.
    private void setupJoinNow() {
    }

    @Override
    protected void setupContentView() {

        // Header setup runs before the header views below are fetched from it.
        initHeaderLayouts();
        setupJoinNow();
        setupCloseNavigation();

        backLayout = getBackLayout();
        firstTextView = getRightLeftText();
        secondTextView = getRightMiddleText();
        thirdTextView = getRightMostText();

        // The three right-side header texts are hidden on this screen.
        firstTextView.setVisibility(View.GONE);
        secondTextView.setVisibility(View.GONE);
        thirdTextView.setVisibility(View.GONE);

        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_add_gift_top_icon));
        setTitleText(getResources().getString(R.string.add_on));

        addOnsRecyclerView = (RecyclerView) findViewById(R.id.addonsList);
        // The list has a fixed-size vertical linear layout; adapters are attached later, once data
        // is loaded.
        addOnsRecyclerView.setHasFixedSize(true);

        continueButton = (Button) findViewById(R.id.addone_skip);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addOnsRecyclerView.setLayoutManager(mLayoutManager);

        lockDrawer();

        // The listener is registered before the test runs, so its show or hide callback reaches
        // this activity and sets wrapMode.
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().setGiftScreenListener(this);
        AppServices.getInstance(getApplicationContext()).getApptimizeTests().runGiftScreenTest();
    }


    /**
     * Returns items that have a selected SKU and are marked as product add-ons. Wrap-up models are
     * built with addonIsProduct false, so they never appear here even when selected.
     */
    public ArrayList<AddOnsModel> getSelectedAddOns() {
        ArrayList<AddOnsModel> addOns = new ArrayList<AddOnsModel>();
        for (int i = 0; i < addOnsList.size(); i++) {
            if (addOnsList.get(i).getSelectedSku() != null) {
                if (addOnsList.get(i).isAddonIsProduct() == true) {
                    addOns.add(addOnsList.get(i));
                }
            }
        }
        return addOns;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 1000 carry the list position, the chosen SKU and a delivery date. A
        // missing position reads as -1.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            int position = data.getIntExtra("position", -1);
            AddOnsSKUModel sku = (AddOnsSKUModel) data.getSerializableExtra("sku");
            deliveryDate = data.getStringExtra("deliveryDate");
            // With no position nothing is stored, but the button label is still recomputed from
            // the whole list.
            if (position != -1) {
                //update the selected sku at this position in addOnsList
                addOnsList.get(position).setSelectedSku(sku);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            updateCheckoutButton();
        } else if (resultCode == RESULT_OK && requestCode == loginFlowHelper.getRequestCode() && loginFlowHelper.isLoggedIn()) {
            ArrayList<AddOnsModel> selectedAddOns = getSelectedAddOns();
            int selectedAddOnsSize = selectedAddOns.size();

            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, selectedAddOns);
        } else if (resultCode == RESULT_OK && requestCode == 23434) {
            ArrayList<AddOnsModel> selectedAddOns = getSelectedAddOns();
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, selectedAddOns);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is routed here, since the back layout has its own listener.
        if (continueButton == v) {
            submitAddOns();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ons_gift);

        // Taken in onCreate so onActivityResult can compare against its request code in the login
        // branch.
        loginFlowHelper = AppServices.getInstance(activity).getLoginFlowHelper();

        logCrashMessage("add on page");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this static flag is set, every resume returns the current selection through the
        // cart navigator.
        if (AddGiftMessageActivity.reloadOnResume) {
            ArrayList<AddOnsModel> selectedAddOns = getSelectedAddOns();
            AppServices.getInstance(this).getCartNavigator().returnAddOns(this, selectedAddOns);
        }
    }
}
