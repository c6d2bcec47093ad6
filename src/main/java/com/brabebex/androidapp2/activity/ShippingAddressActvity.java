/*
 * Activity that lists the user's saved shipping addresses, returns the one they pick to the
 * calling screen through setResult, and opens AddShippingAddressActivity to add or edit an
 * address. After setup, loadAddresses sends logged-in users through checkSession to
 * loadAddressesFromServer and sends guests to loadLocalAddresses, which reads the address list
 * stored in AppPreference. Both paths then ask ServiceActions.loadLocationTypes for address types,
 * with this activity as the ListsCallback, and onListsChanged builds the list adapter. A tapped
 * address is checked for completeness and then routed by fromSource: "Account" ignores taps, "PDP"
 * returns the address after a ZIP lookup, and an empty value goes through a ZIP city check and
 * possibly a product availability check before returnSelectedAddress. The static refreshOnResume
 * flag makes onResume reload the list, and onActivityResult passes any RESULT_OK from the add
 * screen straight back to this screen's caller.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ImportContactDao;
import app.account.AddressRepository;
import app.addressbook.model.GetAllShippingAddressResponse;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ShippingAddressAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.checkout.ShippingAddressMapper;
import com.brabebex.androidapp2.model.ImportAddressModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomDialog;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressActvity extends BaseActivity implements ListsCallback {
    /**
     * Static, so its value is shared by every instance of this screen. It is set when the
     * checkout-import path opens the add screen and cleared after a successful server load or a
     * guest load; onResume reloads the list only while it is true.
     */
    public static boolean refreshOnResume = false;
    private TextView toolbarView;
    private TextView rightText;
    private TextView rightTextMiddle;
    private TextView secondLeftText;
    private RelativeLayout backButton;
    private ListView addressListView;
    private ShippingAddressAdapter addressAdapter;
    private ArrayList<ShippingAddressModel> addresses = new ArrayList<ShippingAddressModel>();
    private Button retryButton;
    private CustomDialog dialog;
    /**
     * Values taken from the launching intent in setupContentView and passed through unchanged into
     * the result bundle and into the add-address intent.
     */
    private String position = "";
    private String productSku = "";
    private String catentaryId = "";
    /**
     * Keys of the result bundle built in returnSelectedAddress and of the extras sent to the
     * add-address screen; the intent that opens this screen is also read with these keys.
     */
    public static String PRODUCT_MODEL_KEY = "product_model";
    public static String FIRST_NAME_KEY = "f_name";
    public static String MIDDLE_NAME_KEY = "m_name";
    public static String LAST_NAME_KEY = "l_name";
    public static String ADDRESS1_KEY = "address1";
    public static String ADDRESS2_KEY = "address2";
    public static String PRODUCT_SKU_KEY = "product_sku";
    public static String CITY_KEY = "city";
    public static String CITY_NOT_SHOWN_KEY = "city_not_shown";
    public static String STATE_KEY = "state";
    public static String ZIPCODE_KEY = "zipcode";
    public static String POSITION_KEY = "position";
    public static String CATENTARY_ID_KEY = "catentary_id";
    public static String COUNTRY_CODE_KEY = "countrycode";
    public static String PHONE_NUMBER_KEY = "phonenumber";
    public static String DEMOGRAPHICS_ID_KEY = "demographicsid";
    public static String BUSINESS_NAME_KEY = "business_name";
    public static String LOCATION_ID_KEY = "location_id";
    public static String DECEASED_NAME_KEY = "deceased_name";
    public static String SERVICE_TIME_KEY = "service_time";
    /**
     * The same result keys under the names the checkout and address-verification screens use.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_FIRST_NAME = "f_name";
    public static final String EXTRA_LAST_NAME = "l_name";
    public static final String EXTRA_ADDRESS_ONE = "address1";
    public static final String EXTRA_ADDRESS_TWO = "address2";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_COUNTRY = "countrycode";
    public static final String EXTRA_ZIP_CODE = "zipcode";
    public static final String EXTRA_SKU = "product_sku";
    public static final String EXTRA_CATENTRY_ID = "catentary_id";
    public static final String EXTRA_DEMOGRAPHICS_ID = "demographicsid";
    public static final String EXTRA_PHONE = "phonenumber";
    public static final String EXTRA_BUSINESS_NAME = "business_name";
    public static final String EXTRA_LOCATION_ID = "location_id";
    public static final String EXTRA_DECEASED_NAME = "deceased_name";
    /**
     * These keys reuse the same string values as the *_KEY and EXTRA_ names, for example
     * KEY_ADDRESS_ENTRY_ID and DEMOGRAPHICS_ID_KEY are both "demographicsid", so a bundle written
     * under one name can be read under the other.
     */
    public static final String KEY_FIRST_NAME = "f_name";
    public static final String KEY_MIDDLE_NAME = "m_name";
    public static final String KEY_LAST_NAME = "l_name";
    public static final String KEY_ADDRESS_LINE_ONE = "address1";
    public static final String KEY_ADDRESS_LINE_TWO = "address2";
    public static final String KEY_ADDRESS_LINE_THREE = "address3";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_POSTAL_CODE = "zipcode";
    public static final String KEY_COUNTRY = "countrycode";
    public static final String KEY_COUNTRY_NAME = "country_name";
    public static final String KEY_COUNTY = "county";
    public static final String KEY_ADDRESS_ENTRY_ID = "demographicsid";
    public static final String KEY_PHONE = "phonenumber";
    public static final String KEY_BUSINESS_NAME = "business_name";
    public static final String KEY_LOCATION_ID = "location_id";
    public static final String KEY_LOCATION_DETAIL = "location_detail";
    public static final String KEY_LOCATION_SUBTYPE = "location_subtype";
    /**
     * "" when the launching intent has no AppConstants.fromKey extra; "Account" makes list taps do
     * nothing, "PDP" returns the picked address with its location id, and "" runs the postal-code
     * and availability checks.
     */
    private String fromSource = "";
    /**
     * Filled from the AppConstants.fromImportKey extra; the value "checkout", together with an
     * imported address, makes loadAddresses open the add screen prefilled instead of listing
     * addresses.
     */
    private String source = "";
    public static boolean initialized;
    /**
     * Passed to startActivityForResult; onActivityResult does not compare against it because its
     * parameter of the same name shadows this field.
     */
    private int requestCode = 1000;
    private TextView noAddressesTextView;
    /**
     * True from onCreate or onResume until onPause; openAddAddressScreen returns early while it is
     * false, so launches requested by callbacks that arrive while the screen is paused are
     * dropped.
     */
    private boolean resumed = false;
    /**
     * 1 when the selected address's city is missing from the last ZIP lookup's city list,
     * otherwise 0. An empty lookup result leaves it at its previous value, and it is sent back in
     * both result paths.
     */
    private int cityNotShown = 0;
    /**
     * Parallel lists filled by onListsChanged: the entry at index i of addressTypes matches the
     * location id at index i of locationIds, which is how findLocationId pairs them.
     */
    private ArrayList<String> addressTypes = new ArrayList<String>();
    private ArrayList<String> locationIds = new ArrayList<String>();
    private ImportAddressModel importAddressModel;
    /**
     * Cities for the last ZIP lookup, rebuilt by addCityOption on every lookup.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    /**
     * Parcelable taken from the launching intent. When present, it supplies the brand code for
     * loading location types and triggers the availability check before an address is returned.
     */
    private ProductCheckoutModel productModel;

    /**
     * Posts refreshView to the UI thread, because loadAddressesFromServer and its success callback
     * may run off the main thread; refreshView only shows the progress bar.
     */
    private void runOnUiThreadRefresh() {
        runOnUiThread(() -> {
            refreshView();
        });
    }

    /**
     * Returns the address imported for this SKU, parsed from the JSON address detail of the
     * ImportContactDao row. The result is null when the SKU is empty, when no row matches, or when
     * any step throws, because the exception is logged and swallowed.
     */
    private ImportAddressModel loadImportedAddress(String productSku) {
        try {
            if (!StringUtils2.isEmpty(productSku)) {
                ImportContactDao importContactDao = new ImportContactDao(BerriesDatabaseHelper.getDatabase());
                Cursor cursor = importContactDao.queryBySku(productSku);
                try {
                    if (cursor.getCount() > 0) {
                        return JsonParser.fromJson(importContactDao.cursorToModel(cursor).getmAddressDetail(), ImportAddressModel.class);
                    }
                } finally {
                    // Runs on the early return as well, so the cursor is closed on every path once
                    // the query has succeeded.
                    cursor.close();
                }
            }
        } catch (Exception exception) {
            AppLog.logException(exception);
        }
        return null;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in onResume so that openAddAddressScreen, which returns while this
        // is false, can launch before the first onResume.
        resumed = true;
        setContentView(R.layout.activity_shipping_address);

        initialized = false;

        // Because refreshOnResume is static, it is reset here unless source is "checkout", so a
        // flag left over from an earlier instance does not trigger a reload. In the "checkout"
        // case source is cleared instead.
        if (source.equalsIgnoreCase("checkout"))
            source = "";
        else
            refreshOnResume = false;

        if (getIntent().hasExtra(AppConstants.fromKey))
            fromSource = getIntent().getStringExtra(AppConstants.fromKey);
        else
            fromSource = "";

        if (getIntent().hasExtra(PRODUCT_MODEL_KEY))
            productModel = getIntent().getParcelableExtra(PRODUCT_MODEL_KEY);

        logCrashMessage("choose recipient screen");
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();

        addressListView = findViewById(R.id.shippingAddress_listAddress);
        retryButton = findViewById(R.id.retryButton);
        noAddressesTextView = findViewById(R.id.textViewLabelgeneral);
        toolbarView = getBackTextView();
        setupRefreshNavigation();
        backButton = getBackLayout();
        secondLeftText = getRightLeftText();
        rightTextMiddle = getRightMiddleText();
        rightText = getRightMostText();

        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_back_left_arrow));
        setTitleText(getResources().getString(R.string.shipping_addresses));
        secondLeftText.setVisibility(View.GONE);
        rightTextMiddle.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.VISIBLE);
        setRightmostBackground(getResources().getDrawable(R.drawable.ic_menu_plus));

        // getStringExtra gives null when an extra is missing, so these fields can be null, and
        // null would then be passed into the result bundle and the add-address intent.
        position = getIntent().getStringExtra(POSITION_KEY);
        productSku = getIntent().getStringExtra(PRODUCT_SKU_KEY);
        catentaryId = getIntent().getStringExtra(CATENTARY_ID_KEY);

        if (getIntent().hasExtra(AppConstants.fromImportKey))
            source = getIntent().getStringExtra(AppConstants.fromImportKey);

        // Must run before loadAddresses, because the checkout branch there tests
        // importAddressModel.
        importAddressModel = loadImportedAddress(productSku);
        // When offline, only the error state is shown; the retry button set up in initData calls
        // loadAddresses again once a connection is available.
        if (ensureOnline())
            loadAddresses();
        else
           showErrorState();
        lockDrawer();

        setupAddButton();
    }

    /**
     * Gives the plus icon in the toolbar a spoken label and a button role for accessibility
     * services.
     */
    private void setupAddButton() {
        // Accessibility description for the add button
        getRightMostText().setContentDescription(getString(R.string.content_description_add));
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(getRightMostText(), "Button");
    }

    @Override
    protected void bindViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without calling setResult, so the caller receives the default
                // canceled result.
                finish();
            }
        });
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {
        hideSearchIcon();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureOnline())
                    loadAddresses();
            }
        });
        // Taps first pass a completeness check. Logged-in users then select through a session
        // check, and guests select directly; a user who is neither, or is offline, gets nothing. A
        // fromSource value other than "", "Account" or "PDP" also does nothing after the check.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                if (fromSource.length() > 0 && fromSource.equalsIgnoreCase("Account"))
                    return;
                else if (!isAddressComplete(addresses.get(i))) {
                    showIncompleteAddressDialog(i);
                    return;
                }
                if (fromSource.length() == 0) {
                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                        if (ensureOnline())
                            checkSession(true, "account", new BeginCallback() {
                                @Override
                                public void onBegin() {
                                    handleAddressSelection(i, false);
                                }

                                @Override
                                public void onException(Exception ex) {
                                    CallbackErrors.reportError(this, ex);
                                }
                            });
                    } else if (AppPreference.getInstance().isGuestUser()) {
                        // Guests skip checkSession because they have no server session; their
                        // addresses come from local preferences.
                        selectAddress(addresses.get(i));
                    }
                }
                if (fromSource.length() > 0 && fromSource.equalsIgnoreCase("PDP")) {
                    selectAddressForPdp(addresses.get(i), i);
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddAddressScreen(true);
            }
        });

    }

    /**
     * Requires non-empty first name, last name, line one, city, postal code, state and phone.
     * Middle name, line two, business name and country are not checked.
     */
    private boolean isAddressComplete(ShippingAddressModel address) {
        return !address.getFirstName().isEmpty() && !address.getLastName().isEmpty() &&
                !address.getLineOne().isEmpty() && !address.getCity().isEmpty() &&
                !address.getPostalCode().isEmpty() && !address.getStateProvince().isEmpty() &&
                !address.getPhoneNumber().isEmpty();
    }

    /**
     * "Yes" opens the edit screen for the address at index; "No" only closes the dialog. The
     * dialog field is replaced on every call.
     */
    private void showIncompleteAddressDialog(int index) {
        dialog = new CustomDialog(this);
        dialog.setTitleAndMessage(R.string.incomplete_address, R.string.incomplete_address_msg);
        dialog.positiveButton(R.string.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAddressSelection(index, true); // Navigate to edit screen
                dialog.dismiss();
            }
        });
        dialog.negativeButton(R.string.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void refreshView() {
        showProgressBar();
    }

    /**
     * Logged-in users either go to the prefilled add screen (checkout import) or load from the
     * server after checkSession. Guests load from preferences, and other users get nothing loaded.
     */
    private void loadAddresses() {
        setupRefreshNavigation();
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            if (source.equalsIgnoreCase("checkout") && importAddressModel != null) {
                // Set before leaving so that the list is reloaded by onResume when the user comes
                // back from the add screen.
                refreshOnResume = true;
                openAddAddressScreen(false);
            } else {
                checkSession(true, "account", new BeginCallback() {
                    @Override
                    public void onBegin() {
                        loadAddressesFromServer();
                    }

                    @Override
                    public void onException(Exception ex) {
                        CallbackErrors.reportError(this, ex);
                    }
                });
            }
        } else if (AppPreference.getInstance().isGuestUser()) {
            refreshOnResume = false;
            loadLocalAddresses();
        }
    }

    /**
     * Replaces the list with the guest addresses stored in AppPreference. When there are any,
     * location types for CheckoutConstant.primaryBrand are requested and onListsChanged later
     * builds the adapter; when there are none, the add screen opens and the empty label is shown.
     */
    private void loadLocalAddresses() {
        addresses.clear();
        addresses = AppPreference.getInstance().getGuestAddressList();
        if (addresses.size() > 0) {
            showProgressBar();
            new ServiceActions().loadLocationTypes(this, CheckoutConstant.primaryBrand, productModel, this);
        } else {
            if (addressAdapter != null)
                addressAdapter.notifyDataSetChanged();
            openAddAddressScreen(true);
            noAddressesTextView.setVisibility(View.VISIBLE);
        }
        hideErrorState();
    }

    protected void selectAddress(ShippingAddressModel selectedAddress) {
        checkPostalCodeCities(selectedAddress);
    }

    /**
     * Used when fromSource is "PDP": looks up the cities for the address's ZIP, sets cityNotShown,
     * and then handleAddressSelection returns the address to the caller. An empty lookup still
     * returns it, with cityNotShown unchanged.
     */
    public void selectAddressForPdp(final ShippingAddressModel selectedAddress, final int ind) {
        showProgressBar();
        new ServiceActions().checkZipCode(this, selectedAddress.getPostalCode(), new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject jsonObject, JSONArray jsonArray) {
                try {
                    cityList.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String city = jsonArray.getString(i);
                            addCityOption(city);
                        }
                        if (!cityList.contains(selectedAddress.getCity()))
                            cityNotShown = 1;
                        else
                            cityNotShown = 0;
                    } else {
                        cityList.clear();
                    }
                    handleAddressSelection(ind, false);
                    hideProgressBar();
                } catch (JSONException exception) {
                    AppLog.logException(exception);
                }
            }

            @Override
            public void onError(ServiceException exception, Object response) {
                // The error is reported only while the shared loading dialog is showing, but the
                // progress bar is hidden on every error.
                if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                    searchProgressDialog.dismiss();
                    handleException(exception, ShippingAddressActvity.this);
                }
                hideProgressBar();
            }
        });
    }

    /**
     * Puts each new city at the front and skips duplicates, then appends the city_not_shown string
     * once at the end. For example, lookup cities A then B give [A, NotShown] and then [B, A,
     * NotShown], so cities come out in reverse order with the sentinel last.
     */
    public void addCityOption(String city) {
        if (cityList.size() == 0)
            cityList.add(0, city);
        else if (!cityList.contains(city))
            cityList.add(0, city);

        if (!cityList.contains(getString(R.string.city_not_shown)))
            cityList.add(getString(R.string.city_not_shown));

    }

    /**
     * Opens the edit screen when isEditing is true, returns the address with its location id when
     * fromSource is "PDP", and otherwise starts the postal-code check. A null entry fails the
     * instanceof test and shows the no-details dialog; an index out of range throws, and the
     * exception is caught and logged.
     */
    public void handleAddressSelection(int ind, boolean isEditing) {
        try {
            if (addresses.get(ind) instanceof ShippingAddressModel) {
                ShippingAddressModel selectedAddress = addresses.get(ind);
                if (isEditing) {
                    Intent intent = null;
                    intent = new Intent(activity, AddShippingAddressActivity.class);
                    intent.putExtra(AppConstants.fromActivityKey, getResources().getString(R.string.edit_shipping_address));
                    intent.putExtra("list", selectedAddress);
                    startActivity(intent);
                } else if (fromSource.length() > 0 && fromSource.equalsIgnoreCase("PDP")) {
                    Intent intent = new Intent();
                    intent.putExtra("list", selectedAddress);
                    // Extras of the PDP result: the address under "list", cityNotShown from the
                    // preceding lookup, the SKU, and the location id matched from the address
                    // type.
                    intent.putExtra("isCityNotShown", cityNotShown);
                    intent.putExtra("product_sku", productSku);
                    intent.putExtra("location_id", findLocationId(selectedAddress.getAddressType()));
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    selectAddress(selectedAddress);
                }
            } else {
                showTitledDialog("Sorry no details found.", activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
            }
        } catch (Exception exception) {
            AppLog.logException(exception);
        }
    }

    /**
     * Called from checkSession's onBegin. It shows progress, fetches addresses through
     * AddressRepository, and maps the response with ShippingAddressMapper. A non-empty list
     * requests location types so that onListsChanged can build the adapter; an empty list or a
     * failure opens the add screen.
     */
    public void loadAddressesFromServer() {
        hideErrorState();
        runOnUiThreadRefresh();
        setRightmostBackground(getResources().getDrawable(R.drawable.ic_menu_plus));
        rightText.setVisibility(View.VISIBLE);
        AddressRepository.companion.listAddresses(new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException exception, Object response) {
                hideProgressBar();
                openAddAddressScreen(true);
                handleException(exception,ShippingAddressActvity.this);
                noAddressesTextView.setVisibility(View.VISIBLE);
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_no_address_found));
            }

            @Override
            public void handleOnSuccess(Object response) {
                AppLog.logMessage("uuuuuuuuuuuuuuu in handleOnSuccess>>>"+addresses.size());
                hideProgressBar();

                GetAllShippingAddressResponse data = (GetAllShippingAddressResponse) response;
                // Replaces the list field with a new list; the adapter created later in
                // onListsChanged is built over this new list.
                addresses = (ArrayList<ShippingAddressModel>) ShippingAddressMapper.INSTANCE.toShippingAddressList(data);
                AppLog.logMessage("address data>>>" + response.toString());
                try {
                    AppLog.logMessage("uuuuuuuuuuuuuuu in handleOnSuccess  new size>>>"+addresses.size());
                    if (addresses.size() > 0) {
                        runOnUiThreadRefresh();
                        String brandCode;
                        if (productModel != null)
                            brandCode = productModel.getBrandCode();
                        else
                            brandCode = "";
                        new ServiceActions().loadLocationTypes(ShippingAddressActvity.this, brandCode, productModel, ShippingAddressActvity.this);

                    } else {
                        openAddAddressScreen(true);
                        noAddressesTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {
                    AppLog.logMessage("uuuuuuuuuuuuuuu in Exception  new size>>>"+addresses.size());
                    AppLog.logException(exception);
                    if (addressAdapter != null)
                        addressAdapter.notifyDataSetChanged();
                    noAddressesTextView.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_no_address_found));
                }
                // Cleared on every successful response, so a later onResume does not reload again.
                refreshOnResume = false;
            }
        });
    }

    @Override
    public void onListsChanged(ArrayList<String> locationIds, ArrayList<String> addressTypes) {
        this.addressTypes.clear();
        this.locationIds.clear();
        this.addressTypes.addAll(addressTypes);
        this.locationIds.addAll(locationIds);
        addressAdapter = new ShippingAddressAdapter(activity, addresses, this);
        addressListView.setAdapter(addressAdapter);
        noAddressesTextView.setVisibility(View.GONE);
        setRightmostBackground(getResources().getDrawable(R.drawable.ic_menu_plus));
        rightText.setVisibility(View.VISIBLE);
        hideProgressBar();
    }

    /**
     * Looks up the cities for the address's ZIP and sets cityNotShown. With no product, the
     * address is returned directly. With a product, the address is returned directly only when
     * isFptCodeZero holds and its ZIP equals the product's ZIP; in every other product case the
     * availability check runs. An empty lookup returns nothing and the user stays on the list.
     */
    public void checkPostalCodeCities(final ShippingAddressModel selectedAddress) {
        showProgressBar();
        new ServiceActions().checkZipCode(this, selectedAddress.getPostalCode(), new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject jsonObject, JSONArray jsonArray) {
                try {

                    cityList.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String city = jsonArray.getString(i);
                            addCityOption(city);
                        }
                        if (!cityList.contains(selectedAddress.getCity()))
                            cityNotShown = 1;
                        else
                            cityNotShown = 0;
                        if (productModel != null && isFptCodeZero(productModel.getProdType(), productModel.getShipNow())) {
                            String zip = productModel.getZipCode();
                            if (selectedAddress.getPostalCode().equals(zip))
                                returnSelectedAddress(selectedAddress);
                            else
                                checkProductAvailability("1", selectedAddress);
                        } else if (productModel != null)
                            checkProductAvailability("1", selectedAddress);
                        else
                            returnSelectedAddress(selectedAddress);
                    } else {
                        cityList.clear();
                    }
                    hideProgressBar();
                } catch (JSONException exception) {
                    AppLog.logException(exception);
                }

            }

            @Override
            public void onError(ServiceException exception, Object response) {
                if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                    searchProgressDialog.dismiss();
                    handleException(exception, ShippingAddressActvity.this);
                }
                hideProgressBar();
            }
        });
    }

    /**
     * Sends one availability entry, built from the product's catentry, SKU, location, delivery
     * date and brand plus the address's ZIP and country. The address is returned only when the
     * status is true; otherwise a toast is shown and the screen stays open.
     */
    private void checkProductAvailability(final String flag, final ShippingAddressModel selectedAddress) {
        ArrayList<ProductAvailabilityModel> skuList = new ArrayList<>();
        skuList.add(new ProductAvailabilityModel(productModel.getCatentryId(), productModel.getProductSKU(), selectedAddress.getPostalCode(), productModel.getLocationId(), productModel.getDeliveryDate(), selectedAddress.getCountryCode(), productModel.getBrandCode()));
        // Stored in the inherited searchProgressDialog field, which the ZIP lookup error handlers
        // test before reporting an error.
        searchProgressDialog = new LoadingDialog(activity);
        new ServiceActions().checkProductAvailability(this, searchProgressDialog, skuList, new BooleanListCallback() {
            @Override
            public void onResult(boolean status, ArrayList<String> skuList) {
                if (status) {
                    returnSelectedAddress(selectedAddress);
                } else {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.some_products_might_not_found));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Case-insensitive match on the address type. For example, with addressTypes [X, Y] and
     * locationIds [1, 2], "y" gives 2. It returns "" when nothing matches, including before
     * onListsChanged has filled the lists.
     */
    private String findLocationId(String addressType) {
        for (int i = 0; i < addressTypes.size(); i++)
            if (addressTypes.get(i).equalsIgnoreCase(addressType))
                return locationIds.get(i);
        return "";
    }

    private String decodeHtml(String text) {
        // Html.fromHtml turns markup and entities into plain text, so "&amp;" becomes "&". A null
        // input stays null.
        return text == null ? null : Html.fromHtml(text).toString();
    }

    /**
     * Builds the checkout result with HTML-decoded address fields, an always-empty middle name,
     * the last cityNotShown, and the location id matched from the decoded address type. The
     * position, SKU and catentry id are copied from the launching intent without decoding.
     */
    private void returnSelectedAddress(ShippingAddressModel selectedAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(FIRST_NAME_KEY, decodeHtml(selectedAddress.getFirstName()));
        bundle.putString(MIDDLE_NAME_KEY, "");
        bundle.putString(LAST_NAME_KEY, decodeHtml(selectedAddress.getLastName()));
        bundle.putString(ADDRESS1_KEY, decodeHtml(selectedAddress.getLineOne()));
        bundle.putString(ADDRESS2_KEY, decodeHtml(selectedAddress.getLineTwo()));
        bundle.putString(CITY_KEY, decodeHtml(selectedAddress.getCity()));
        bundle.putInt(CITY_NOT_SHOWN_KEY, cityNotShown);
        bundle.putString(STATE_KEY, decodeHtml(selectedAddress.getStateProvince()));
        bundle.putString(ZIPCODE_KEY, decodeHtml(selectedAddress.getPostalCode()));
        bundle.putString(COUNTRY_CODE_KEY, decodeHtml(selectedAddress.getCountryCode()));
        bundle.putString(BUSINESS_NAME_KEY, decodeHtml(selectedAddress.getBusinessName()));
        bundle.putString(LOCATION_ID_KEY, findLocationId(decodeHtml(selectedAddress.getAddressType())));

        bundle.putString(POSITION_KEY, position);
        bundle.putString(PRODUCT_SKU_KEY, productSku);
        bundle.putString(CATENTARY_ID_KEY, catentaryId);
        bundle.putString(DEMOGRAPHICS_ID_KEY, decodeHtml(selectedAddress.getAddressEntryId()));
        bundle.putString(PHONE_NUMBER_KEY, decodeHtml(selectedAddress.getPhoneNumber()));
        bundle.putString(DECEASED_NAME_KEY, decodeHtml(selectedAddress.getDeceasedName()));
        bundle.putString(SERVICE_TIME_KEY, decodeHtml(selectedAddress.getServiceTime()));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Reloads only when a path has set refreshOnResume and the device is online; otherwise the
        // current list is kept.
        if (refreshOnResume) {
            if (ensureOnline()) {
                loadAddresses();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * The adapter is notified even when the method then returns early. The "from" extra carries
     * fromSource under a literal key, and the product model is attached only when openNew is
     * false, which is the checkout-import path in loadAddresses.
     */
    protected void openAddAddressScreen(boolean openNew) {
        if (addressAdapter != null)
            addressAdapter.notifyDataSetChanged();
        if (isFinishing() || !resumed)
            return;
        Intent intent = new Intent(activity, AddShippingAddressActivity.class);
        intent.putExtra("from", fromSource);
        intent.putExtra(AppConstants.fromActivityKey, getResources().getString(R.string.add_shipping_address));
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(PRODUCT_SKU_KEY, productSku);
        intent.putExtra(CATENTARY_ID_KEY, catentaryId);
        if (!openNew && getIntent().hasExtra(PRODUCT_MODEL_KEY)) {
            intent.putExtra(PRODUCT_MODEL_KEY, ((ProductCheckoutModel) getIntent().getParcelableExtra(PRODUCT_MODEL_KEY)));
        }
        startActivityForResult(intent, requestCode);
    }
}
