/*
 * Confirms an address handed in through intent extras, then acts on it according to the caller
 * named in the AppConstants.fromKey extra. initData copies the extras into fields and renders
 * them. The use-address button then does one of three things: posts a new address or updates an
 * existing one through AddressRepository for a logged-in user, stores it in AppPreference for a
 * guest, or simply returns RESULT_OK to a checkout caller. Server calls run inside checkSession's
 * onBegin and show the searchProgressDialog field. On success they either hand a bundle back
 * through setResult or close the add-shipping screen held by ActivityRegistry. bindViews and
 * initData use views looked up in setupContentView, so that method must run first.
 */
package com.brabebex.androidapp2.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.addressbook.model.ShippingAddressResponse;
import app.account.AddressRepository;
import app.core2.AppLog;
import app.core2.ToastUtils;
import app.db.dao.ProductCheckoutDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.ShippingAddressMapper;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import retrofit2.Call;

public class AddressVarificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView verificationTextView;
    private Button editButton;
    private Button useAddressButton;
    private TextView selectedAddressView;
    /**
     * Address fields copied from intent extras in initData. They are read again by the submit,
     * save and summary code, so they must be filled before any button is clicked.
     */
    private String phone, address1, address2, zipCode, firstName, lastName, city, state, country, locationType, businessName, locationId;
    private RelativeLayout backLayout;
    private TextView titleText;
    private String verifyLevel;
    private TextView hiddenTextOne, hiddenTextTwo;
    /**
     * Caller name from the AppConstants.fromKey extra. onClick calls equalsIgnoreCase on it, so
     * callers are expected to supply that extra.
     */
    private String sourceActivity;
    private TextView editTextView;
    /**
     * demoGraphicsId is the entry id that submitVerifiedAddressUpdate sends to the server. It
     * stays null when the "demoGraphicsID" extra is absent.
     */
    private String demoGraphicsId, lastUpdateDate;
    /**
     * Only locationSubtype starts as the empty string. It is never reassigned here, so its isEmpty
     * checks cannot meet null. locationDetail stays null unless initData finds its extra.
     */
    private String locationDetail, locationSubtype = "";

    /**
     * Adds the address on the server for a logged-in user. The outcome depends on how the screen
     * was opened: it returns a result bundle via returnAddressResult, or it closes the registered
     * add-shipping screen together with this one.
     */
    private void submitNewAddress(String firstName, String lastName, String address1, String address2, String city, String state, String zipCode, String country, String phone, String businessName, String locationType) {

        checkSession(true, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                searchProgressDialog = new LoadingDialog(activity);
                searchProgressDialog.show();

                // The returned Call is kept so the cancel listener below can abort the request
                // when the user dismisses the loading dialog.
                final Call cancelable = AddressRepository.companion
                        .addAddress(firstName, lastName, address1, address2, city, state, zipCode, country, phone, businessName, locationType, new ServiceCallback() {
                            @Override
                            public void handleOnSuccess(Object response) {
                                ShippingAddressResponse result = (ShippingAddressResponse) response;
                                searchProgressDialog.dismiss();
                                final ShippingAddressMapper mapper = ShippingAddressMapper.INSTANCE;
                                // Converts the server response into a ShippingAddressModel,
                                // attaching the locationDetail held by this screen.
                                ShippingAddressModel shippingAddressModel = mapper.toShippingAddressModel(result, locationDetail);
                                // A "from" extra that is present but empty selects the
                                // result-bundle path. Any other value falls through to the
                                // registry check below.
                                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").length() == 0) {
                                    searchProgressDialog.dismiss();
                                    ShippingAddressActvity.initialized = true;
                                    returnAddressResult(shippingAddressModel);
                                } else {
                                    // When an add-shipping screen is registered, it is finished
                                    // along with this one and no result bundle is set. Otherwise
                                    // the model goes back to the caller through
                                    // returnAddressResult.
                                    if (ActivityRegistry.getInstance().getAddShippingAddressActivity() != null) {
                                        ShippingAddressActvity.refreshOnResume = true;
                                        ActivityRegistry.getInstance().getAddShippingAddressActivity().finish();
                                        ((ToastUtils) null).showToast(activity, getResources().getString(R.string.alert_address_added));
                                        logEvent("Shipping address added");
                                        finish();
                                    } else
                                        returnAddressResult(shippingAddressModel);
                                }
                            }


                            @Override
                            public void handleOnFailure(ServiceException e, Object result) {
                                searchProgressDialog.dismiss();
                                handleException(e, AddressVarificationActivity.this);
                            }
                        });

                // The listener is attached after addAddress returns, because it needs the Call
                // object to cancel.
                searchProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelable.cancel();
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
     * Updates an existing server entry, keyed by the demoGraphicsId field rather than by any
     * parameter. On success it finishes this screen, and the registered add-shipping screen if
     * any, without setting a result.
     */
    private void submitVerifiedAddressUpdate(String firstName, String lastName, String address1, String address2, String city, String stateId, String zipCode, String countryId, String phone, String businessName, String locationType, String locationDetail, String locationSubtype) {
        checkSession(true, "account", new BeginCallback() {

            @Override
            public void onBegin() {
                searchProgressDialog = new LoadingDialog(activity);
                searchProgressDialog.show();

                AddressRepository.companion
                        .updateAddress(firstName, lastName, address1, address2, city, stateId, zipCode, countryId, demoGraphicsId, phone, businessName, locationType, new ServiceCallback() {
                            @Override
                            public void handleOnSuccess(Object result) {
                                searchProgressDialog.dismiss();
                                if (ActivityRegistry.getInstance().getAddShippingAddressActivity() != null) {
                                    ActivityRegistry.getInstance().getAddShippingAddressActivity().finish();
                                }
                                finish();
                            }

                            @Override
                            public void handleOnFailure(ServiceException e, Object result) {
                                searchProgressDialog.dismiss();
                                handleException(e, AddressVarificationActivity.this);
                            }
                        });
            }

            @Override
            public void onException(Exception e) {
                CallbackErrors.reportError(this, e);
            }
        });
    }

    /**
     * Joins the address fields with " | " to form the summary stored with a guest address. For
     * example, "1 Elm St", "", "Reno", "NV", "89501", "US" becomes "1 Elm St |  | Reno | NV |
     * 89501 | US".
     */
    private String buildAddressSummary() {
        return address1 + " | " + address2 + " | " + city + " | " + state + " | " + zipCode + " | " + country;
    }

    /**
     * Copies a ShippingAddressModel into a result bundle and finishes. The middle name is always
     * set to "". County, line three and country name come from this screen's own intent extras,
     * not from the model.
     */
    public void returnAddressResult(Object result) {
        searchProgressDialog.dismiss();

        try {
            if (result instanceof ShippingAddressModel) {
                Bundle bundle;
                ShippingAddressModel entry = (ShippingAddressModel) result;
                bundle = new Bundle();

                bundle.putString(ShippingAddressActvity.KEY_FIRST_NAME, entry.getFirstName());
                bundle.putString(ShippingAddressActvity.KEY_MIDDLE_NAME, "");
                bundle.putString(ShippingAddressActvity.KEY_LAST_NAME, entry.getLastName());
                bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_ONE, entry.getLineOne());
                bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_TWO, entry.getLineTwo());
                bundle.putString(ShippingAddressActvity.KEY_CITY, entry.getCity());
                bundle.putString(ShippingAddressActvity.KEY_STATE, entry.getStateProvince());
                bundle.putString(ShippingAddressActvity.KEY_POSTAL_CODE, entry.getPostalCode());
                bundle.putString(ShippingAddressActvity.KEY_COUNTRY, entry.getCountryCode());
                bundle.putString(ShippingAddressActvity.KEY_ADDRESS_ENTRY_ID, entry.getAddressEntryId());
                bundle.putString(ShippingAddressActvity.KEY_COUNTY, getIntent().getStringExtra(ShippingAddressActvity.KEY_COUNTY));
                bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_THREE, getIntent().getStringExtra(ShippingAddressActvity.KEY_ADDRESS_LINE_THREE));
                bundle.putString(ShippingAddressActvity.KEY_COUNTRY_NAME, getIntent().getStringExtra(ShippingAddressActvity.KEY_COUNTRY_NAME));
                bundle.putString(ShippingAddressActvity.KEY_PHONE, entry.getPhoneNumber());
                bundle.putString(ShippingAddressActvity.KEY_BUSINESS_NAME, entry.getBusinessName());
                bundle.putString(ShippingAddressActvity.KEY_LOCATION_ID, locationId);

                // A null locationId makes this call throw. The catch below then logs the
                // exception, and the screen stays open with no result set.
                if (locationId.equalsIgnoreCase("4")) {
                    bundle.putString(ShippingAddressActvity.KEY_LOCATION_DETAIL, locationDetail);
                    bundle.putString(ShippingAddressActvity.KEY_LOCATION_SUBTYPE, locationSubtype);
                }

                Intent i = new Intent();
                i.putExtras(bundle);
                setResult(RESULT_OK, i);
                finish();
            } else {
                // Any result that is not a ShippingAddressModel shows a dialog and leaves the
                // screen open.
                showTitledDialog(activity.getResources().getString(R.string.alert_sorry_no_address), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Guest path that stores the address in preferences under a newly generated guest id, or
     * under its existing id when isUpdate is set. The
     * result is set before storing, so the caller receives the bundle when finish runs. With
     * isUpdate, the entry keyed by the "demoGraphicsID" extra is replaced, also saved through
     * AddressPreferenceManager, and the add-shipping screen is closed.
     */
    protected void saveAddressLocally(boolean isUpdate) {
        // For an update, the guest entry keeps the id passed in as "demoGraphicsID". A new entry
        // gets a fresh id from AppPreference.
        String nextId = isUpdate ? getIntent().getStringExtra("demoGraphicsID") : AppPreference.getInstance().nextGuestAddressId();
        Bundle bundle = new Bundle();
        // Only the bundle gets HTML-encoded names. The ShippingAddressModel built below stores
        // firstName and lastName as entered.
        bundle.putString(ShippingAddressActvity.KEY_FIRST_NAME, TextUtils.htmlEncode(firstName));
        bundle.putString(ShippingAddressActvity.KEY_MIDDLE_NAME, "");
        bundle.putString(ShippingAddressActvity.KEY_LAST_NAME, TextUtils.htmlEncode(lastName));
        bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_ONE, address1);
        bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_TWO, address2);
        bundle.putString(ShippingAddressActvity.KEY_CITY, city);
        bundle.putString(ShippingAddressActvity.KEY_STATE, state);
        bundle.putString(ShippingAddressActvity.KEY_POSTAL_CODE, zipCode);
        bundle.putString(ShippingAddressActvity.KEY_COUNTRY, country);
        bundle.putString(ShippingAddressActvity.KEY_ADDRESS_ENTRY_ID, nextId);
        bundle.putString(ShippingAddressActvity.KEY_COUNTY, getIntent().getStringExtra(ShippingAddressActvity.KEY_COUNTY));
        bundle.putString(ShippingAddressActvity.KEY_ADDRESS_LINE_THREE, getIntent().getStringExtra(ShippingAddressActvity.KEY_ADDRESS_LINE_THREE));
        bundle.putString(ShippingAddressActvity.KEY_COUNTRY_NAME, getIntent().getStringExtra(ShippingAddressActvity.KEY_COUNTRY_NAME));
        bundle.putString(ShippingAddressActvity.KEY_PHONE, phone);
        bundle.putString(ShippingAddressActvity.KEY_BUSINESS_NAME, businessName);
        bundle.putString(ShippingAddressActvity.KEY_LOCATION_ID, locationId);

        // For a locationId of "4", only the detail is added to the bundle here. The subtype
        // reaches only the stored model and the DAO call.
        if (locationId.equalsIgnoreCase("4")) {
            bundle.putString(ShippingAddressActvity.KEY_LOCATION_DETAIL, locationDetail);
        }

        Intent i = new Intent();
        i.putExtras(bundle);
        setResult(RESULT_OK, i);

        // The last two arguments carry the detail and subtype only when locationId is "4" and each
        // value is non-empty. In every other case both are "".
        ShippingAddressModel myAddr = new ShippingAddressModel("", nextId, firstName,
                lastName, locationType, buildAddressSummary(), address1, address2, city, state,
                zipCode, country, "", "", phone, businessName,
                (locationId.equalsIgnoreCase("4") && !TextUtils.isEmpty(locationDetail)) ? locationDetail : "",
                (locationId.equalsIgnoreCase("4") && !locationSubtype.isEmpty()) ? locationSubtype : "");

        if (isUpdate) {
            AppPreference.getInstance().updateGuestAddress(myAddr, getIntent().getStringExtra("demoGraphicsID"));

            // Edits are also passed to ProductCheckoutDao.updateAddressDetails with the same entry
            // id, alongside the preference copy.
            ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
            productCheckoutDao.updateAddressDetails(firstName, lastName, address1, address2, city, state, zipCode, country, myAddr.getAddressEntryId(), phone, businessName, locationId, locationDetail, locationSubtype);

            ShippingAddressActvity.refreshOnResume = true;

            // A missing registered screen makes this throw. The exception is logged and execution
            // continues to the finish call below.
            try {
                ActivityRegistry.getInstance().getAddShippingAddressActivity().finish();
            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else {
            AppPreference.getInstance().addGuestAddress(myAddr);
        }

        finish();
    }


    /**
     * Looks up the header and body views and hides the unused header items. bindViews and initData
     * attach listeners to the views stored here.
     */
    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        titleText = getBackTextView();
        backLayout = getBackLayout();
        hiddenTextOne = getRightLeftText();//invisible textView
        hiddenTextTwo = getRightMiddleText();//invisible textView
        editTextView = getRightMostText();

        setTitleText(getResources().getString(R.string.address_verification));
        hiddenTextOne.setVisibility(View.GONE);
        hiddenTextTwo.setVisibility(View.GONE);
        editTextView.setVisibility(View.GONE);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_back_arrow));

        selectedAddressView = (TextView) findViewById(R.id.address_varification_selected_address);
        editButton = (Button) findViewById(R.id.address_varification_btn_edit_adrress);
        useAddressButton = (Button) findViewById(R.id.address_varification_btn_use_adrress);
        verificationTextView = (TextView) findViewById(R.id.varificationText);
        lockDrawer();
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeDotsMenu(editTextView, null);
            }
        });


        hideSearchIcon();
        // A Handler created with no looper argument posts to the current main-thread queue.
        // hideStickyBottom therefore runs only after this setup pass has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideStickyBottom();
            }
        });
    }

    /**
     * Click listeners are attached in bindViews and initData instead.
     */
    @Override
    protected void setupListeners() {
    }

    /**
     * The edit button finishes without calling setResult, so the caller receives RESULT_CANCELED
     * unless a result was set earlier. The use-address button branches on sourceActivity: add,
     * checkout, or otherwise update.
     */
    @Override
    public void onClick(View v) {
        if (v == editButton) {
            finish();
        } else if (v == useAddressButton) {
            if (sourceActivity.equalsIgnoreCase("AddShippingAddressActivity")) {
                if (!ensureOnline()) {
                    return;
                }
                ShippingAddressActvity.initialized = true;
                // A login preference equal to "1", compared case-insensitively, sends the address
                // to the server. Guests are saved locally, but only while ensureOnline still
                // passes.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    submitNewAddress(TextUtils.htmlEncode(firstName), TextUtils.htmlEncode(lastName), address1, address2, city, state, zipCode, country, phone, businessName, locationType);
                } else {
                    if (AppPreference.getInstance().isGuestUser() && ensureOnline()) {
                        saveAddressLocally(false);
                    }
                }
            } else if (sourceActivity.equalsIgnoreCase("NewSecureCheckoutActivity")) {
                // A checkout caller receives RESULT_OK with an empty intent and no address extras.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Any other caller is treated as editing an existing address: a server update for
                // a logged-in user, or a local replacement for a guest.
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    submitVerifiedAddressUpdate(firstName, lastName, address1, address2, city, state, zipCode, country, phone, businessName, locationType, locationDetail, locationSubtype);
                } else {
                    if (AppPreference.getInstance().isGuestUser() && ensureOnline()) {
                        saveAddressLocally(true);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_varification);
        // The caller name is read here in onCreate, before any button can be clicked.
        sourceActivity = getIntent().getStringExtra(AppConstants.fromKey);
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads every address extra into fields. Note that the postal code key is "zipcode" and the
     * verification key is "VerifyLevel". Then it wires both buttons and renders the address.
     */
    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        address1 = getIntent().getStringExtra("address1");
        address2 = getIntent().getStringExtra("address2");
        city = getIntent().getStringExtra("city");
        zipCode = getIntent().getStringExtra("zipcode");
        state = getIntent().getStringExtra("state");
        country = getIntent().getStringExtra("country");
        firstName = getIntent().getStringExtra("firstName");
        lastName = getIntent().getStringExtra("lastName");
        businessName = getIntent().getStringExtra("businessName");
        locationType = getIntent().getStringExtra("locationType");
        locationId = getIntent().getStringExtra("locationId");
        verifyLevel = getIntent().getStringExtra("VerifyLevel");

        if (getIntent().hasExtra(ShippingAddressActvity.KEY_LOCATION_DETAIL)) {
            locationDetail = getIntent().getStringExtra(ShippingAddressActvity.KEY_LOCATION_DETAIL);
        }


        if (getIntent().hasExtra("demoGraphicsID")) {
            demoGraphicsId = getIntent().getStringExtra("demoGraphicsID");
        }
        if (getIntent().hasExtra("lastUpdateDate")) {
            lastUpdateDate = getIntent().getStringExtra("lastUpdateDate");
        }
        editButton.setOnClickListener(this);
        useAddressButton.setOnClickListener(this);
        // The unverified notice is hidden only when VerifyLevel equals "Verified", ignoring case.
        // A missing extra leaves the notice shown.
        if (verifyLevel != null) {
            if (verifyLevel.equalsIgnoreCase("Verified")) {
                verificationTextView.setVisibility(View.GONE);
            } else {
                verificationTextView.setVisibility(View.VISIBLE);
            }
        } else {
            verificationTextView.setVisibility(View.VISIBLE);
        }

        // Empty parts leave stray separators that the replacements collapse. For example, "5 Oak
        // Rd" with an empty business name and empty line two gives "5 Oak Rd, , " before the
        // newline, which becomes "5 Oak Rd, ".
        String selectAddress = address1 + ", "+businessName +", "+address2 + "\n" + city+", "+state+", "+zipCode+", "+country;
        selectedAddressView.setText(selectAddress.replace(",,", ",").replace(", , ", ", "));
    }
}
