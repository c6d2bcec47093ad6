/*
 * Collects a recipient's shipping address, either a new one or a saved one passed in the "list"
 * extra for editing, and saves it to the account, to guest storage or back to the caller. The
 * country decides the form: for USA and Canada, typing a postal code calls loadCityByZip, which
 * fills the city and state pickers, while other countries type the city and get the fixed state
 * "OS". A save runs readFormFields, markMissingFields and validateForm, may check product
 * availability, then sends USA addresses through verifyAddress and saves the others directly via
 * saveAddress, editAddress or saveLocally. Location types arrive in onListsChanged as two parallel
 * lists that the location spinner, validation and saving all index by spinner position. Form
 * values are shared through fields that readFormFields refreshes, so each save or back press reads
 * the views first.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.CountryDao;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.ImportContactDao;
import app.addressbook.model.ShippingAddressResponse;
import app.account.AddressRepository;
import app.core2.AppLog;
import app.core2.JsonParser;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.CountryAdapter;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.ActionCallback;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.BooleanListCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.checkout.ShippingAddressMapper;
import com.brabebex.androidapp2.model.ImportAddressModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.GooglePlaceLinearLayout;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.ProductAvailabilityModel;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddShippingAddressActivity extends BaseActivity
        implements View.OnClickListener, ListsCallback {

    /**
     * Form inputs. newCityEdit is shown only when the city_not_shown entry is picked or a saved
     * city is missing from the lookup result, and while shown it takes precedence over cityEdit
     * and internationalCityEdit in readFormFields.
     */
    private EditText firstNameEdit, lastNameEdit, businessNameEdit, deceasedNameEdit, phoneEdit, addressLine2Edit, cityEdit,
            newCityEdit,
            zipEdit, stateEdit, internationalCityEdit, countryEdit;
    /**
     * Values copied from the views by readFormFields; the save, verify and back-navigation code
     * reads these rather than the views. locationId is set by the location spinner listener
     * instead.
     */
    private String firstName, lastName, addressLine1, addressLine2, city, state, phone, locationId;
    private String zipCode;
    private AddressAutoCompleteHelper addressAutoComplete;
    private CustomeSpinner countrySpinner, citySpinner, stateSpinner, locationTypeSpinner;
    private LinearLayout cityStateLayout;
    /**
     * Request code for the contact picker; onActivityResult tells it apart from
     * addressVerifyRequest (1001).
     */
    private int contactPickRequest = 1;
    public ImageView poweredByGoogleImage;
    private double screenDensity;
    private Button saveButton;
    private TextView tapToChangeView;
    private TextView importContactButton;
    private TextView locationTextView;
    private ScrollView firstScrollView, secondScrollView;
    private LinearLayout innerAddressContainer;
    private TextView addressLabel;
    private RelativeLayout backRow;
    private TextView zipLabel;
    private TextView cityLabel;
    private TextView searchLocationView;
    private ProgressBar progressBar;
    private String firstNameCopy;
    private String businessName;
    private CountryAdapter locationAdapter;
    public RecyclerView locationRecycler;
    private ProductCheckoutModel productModel;
    /**
     * Pending zip lookup from loadCityByZip; the zip watcher cancels it before each edit, so only
     * the lookup for the latest entry is left running.
     */
    private Call<ResponseBody> zipRequest;
    /**
     * Title passed in under AppConstants.fromActivityKey; a value equal, ignoring case, to the
     * add_shipping_address string means add mode, and anything else means edit mode.
     */
    private String addressMode = "";
    /**
     * Country code that drives the zip rules and goes into the saved address; it starts as "USA"
     * and is set back to "USA" whenever a source supplies null or empty.
     */
    private String countryCode = "USA";
    /**
     * Saved address being edited, set by populateFromIntent only when the "list" extra exists, so
     * it is null in add mode. EditAddressAction and EditAddressCallback read its entry id.
     */
    ShippingAddressModel existingAddress;

    /**
     * Country rows in CountryDao order; their indexes match countrySpinner positions, which
     * selectCountry relies on.
     */
    private ArrayList<CountryModel> countries = new ArrayList<CountryModel>();
    /**
     * Request code for AddressVarificationActivity; a RESULT_OK under this code is passed straight
     * back to this screen's caller.
     */
    private int addressVerifyRequest = 1001;
    /**
     * Cities from the last zip lookup, newest first, with the city_not_shown string kept as the
     * last entry; stateOptions holds at most the one state from that lookup.
     */
    private ArrayList<String> cityOptions = new ArrayList<>();
    private ArrayList<String> stateOptions = new ArrayList<>();
    /**
     * Hints of the fields that markMissingFields found empty or invalid, rebuilt on each save.
     */
    private List<String> missingFields = new ArrayList<>();
    /**
     * Parallel lists from onListsChanged: index i of locationNames names the id at index i of
     * locationIds, and both line up with locationTypeSpinner positions.
     */
    private ArrayList<String> locationNames = new ArrayList<>();
    private ArrayList<String> locationIds = new ArrayList<>();
    /**
     * Set before a programmatic location selection so the spinner listener skips
     * updateFuneralFields once; that call would clear the business name that was just restored.
     */
    private boolean ignoreSpinnerSelection = false;

    /**
     * Restores the saved location type in edit mode by selecting the first name that matches,
     * ignoring case. The business name field is shown only when the saved address has one, and the
     * deceased name only when that field is shown and the saved type is named "Funeral Home". If
     * no name matches, the spinner stays where it was, but the label and hint still show the saved
     * name.
     */
    private void applySavedLocation(String savedLocationName) {
        for (int i = 0; i < locationNames.size(); i++) {
            if (locationNames.get(i).equalsIgnoreCase(savedLocationName)) {
                ignoreSpinnerSelection = true;
                locationTypeSpinner.setSelection(i);
                break;
            }
        }
        locationTextView.setText(savedLocationName);
        businessNameEdit.setHint(savedLocationName + " Name");
        businessNameEdit.setText(existingAddress.getBusinessName());
        if (TextUtils.isEmpty(existingAddress.getBusinessName())) {
            businessNameEdit.setVisibility(View.GONE);
            deceasedNameEdit.setVisibility(View.GONE);
        } else {
            businessNameEdit.setVisibility(View.VISIBLE);
        }
        if (businessNameEdit.getVisibility() == View.VISIBLE && existingAddress.getAddressType().equalsIgnoreCase("Funeral Home")) {
            deceasedNameEdit.setVisibility(View.VISIBLE);
            if (existingAddress.getDeceasedName() != null) {
                deceasedNameEdit.setText(existingAddress.getDeceasedName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // productModel is read before the layout is set, and prefillZipCode runs after
        // setContentView because it writes into zipEdit.
        if (getIntent().hasExtra(ShippingAddressActvity.PRODUCT_MODEL_KEY)) {
            productModel = getIntent().getParcelableExtra(ShippingAddressActvity.PRODUCT_MODEL_KEY);
        }
        setContentView(R.layout.activity_add_shipping_address_detail);
        ActivityRegistry.getInstance().setAddShippingAddressActivity(this);
        prefillZipCode();
        logCrashMessage("enter recipient address screen");
    }

    /**
     * Returns the first position whose id matches, ignoring case, or 0 when none does; a null id
     * never matches, so a missing product location falls back to the first type.
     */
    private int findLocationIndex(String locationId) {
        int selectedIndex = 0;
        for (int i = 0; i < locationIds.size(); i++) {
            if (locationIds.get(i).equalsIgnoreCase(locationId)) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    /**
     * Positions come from locationTypeSpinner, so they index the parallel lists filled in
     * onListsChanged.
     */
    private String getLocationIdAt(int index) {
        return locationIds.get(index);
    }

    private String getLocationNameAt(int index) {
        return locationNames.get(index);
    }

    private String buildAddressSummary() {
        return addressLine1 + " | " + addressLine2 + " | " + city + " | " + state + " | " + zipCode + " | " + countryCode;
    }

    /**
     * Replaces every zip filter set earlier with this single length limit.
     */
    private void limitZipLength(int maxLength) {
        zipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Sends the one-line address to AddressRepository for verification behind a non-cancelable
     * loading dialog. A VerifyLevel of "Verified" saves straight away. Any other level, and any
     * failed request, opens AddressVarificationActivity with the form values. A JSON error only
     * logs and closes the dialog.
     */
    private void verifyAddress(String addressSummary, final String country) {
        searchProgressDialog = new LoadingDialog(activity);
        searchProgressDialog.setCancelable(false);
        searchProgressDialog.show();
        final Call<ResponseBody> cancelObj = AddressRepository.companion.verifyAddress(addressSummary, country, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                try {
                    // Reads QASearchResult.VerifyLevel from the JSON response. A missing key
                    // throws JSONException, which is logged and closes the dialog.
                    String mode = new JSONObject(data.toString()).getJSONObject("QASearchResult").getString("VerifyLevel");
                    if (mode.equalsIgnoreCase("Verified")) {
                        if (searchProgressDialog != null)
                            searchProgressDialog.dismiss();
                        // Add mode: logged-in users (key_is_login "1") save through saveAddress,
                        // and guests save locally as a new entry. A user who is neither saves
                        // nothing here.
                        if (addressMode.equalsIgnoreCase(getResources().getString(R.string.add_shipping_address))) {
                            if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                                saveAddress(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, phone, businessName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), locationId);
                            } else if (AppPreference.getInstance().isGuestUser()) {
                                saveLocally(false);
                            }
                        } else {
                            // Edit mode: logged-in users update through editAddress with an empty
                            // last-update value, and guests replace their local entry.
                            if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                                editAddress(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, phone, businessName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), locationId, deceasedNameEdit.getText().toString(), "");
                            } else if (AppPreference.getInstance().isGuestUser()) {
                                saveLocally(true);
                            }
                        }
                    } else {
                        if (searchProgressDialog != null)
                            searchProgressDialog.dismiss();
                        // The intent this screen was started with is re-targeted and reused, so
                        // the verification screen keeps those extras, such as the product and
                        // "from", next to the ones added below.
                        final Intent intentObj = getIntent();
                        intentObj.setClass(AddShippingAddressActivity.this, AddressVarificationActivity.class);
                        if (addressMode.equalsIgnoreCase(getResources().getString(R.string.add_shipping_address))) {
                            intentObj.putExtra(AppConstants.fromKey, "AddShippingAddressActivity");
                        } else {
                            intentObj.putExtra(AppConstants.fromKey, "EditShippingAddress");
                            // Edit mode also passes the saved entry's id and its last-update date.
                            intentObj.putExtra("demoGraphicsID", existingAddress.getAddressEntryId());
                            intentObj.putExtra("lastUpdateDate", existingAddress.getLastUpdateDate());
                        }
                        intentObj.putExtra("VerifyLevel", mode);
                        intentObj.putExtra("firstName", firstName);
                        intentObj.putExtra("lastName", lastName);
                        intentObj.putExtra("address1", addressLine1);
                        intentObj.putExtra("address2", addressLine2);
                        intentObj.putExtra("city", city);
                        intentObj.putExtra("state", state);
                        intentObj.putExtra("zipcode", zipCode);
                        intentObj.putExtra("country", countryCode);
                        intentObj.putExtra("businessName", businessName);
                        intentObj.putExtra("locationType", getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()));
                        intentObj.putExtra("locationId", locationId);
                        // The deceased name goes along only for location id "4", the same rule
                        // saveLocally uses.
                        if (locationId.equalsIgnoreCase("4")) {
                            intentObj.putExtra(ShippingAddressActvity.DECEASED_NAME_KEY, deceasedNameEdit.getText().toString());
                        }
                        intentObj.putExtra("phone", phone);
                        // An empty "from" extra means the caller waits for a result. The
                        // verification screen is then started under addressVerifyRequest, and
                        // onActivityResult relays its RESULT_OK. A missing or non-empty "from"
                        // starts it plainly.
                        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").length() == 0) {
                            startActivityForResult(intentObj, addressVerifyRequest);
                        } else {
                            startActivity(intentObj);
                        }
                    }
                } catch (JSONException exObj) {
                    AppLog.logException(exObj);
                    if (searchProgressDialog != null)
                        searchProgressDialog.dismiss();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exObj, Object object) {
                if (searchProgressDialog != null)
                    searchProgressDialog.dismiss();
                final Intent intentObj = getIntent();
                intentObj.setClass(AddShippingAddressActivity.this, AddressVarificationActivity.class);
                if (addressMode.equalsIgnoreCase(getResources().getString(R.string.add_shipping_address))) {
                    intentObj.putExtra(AppConstants.fromKey, "AddShippingAddressActivity");
                } else {
                    intentObj.putExtra(AppConstants.fromKey, "EditShippingAddress");
                    intentObj.putExtra("demoGraphicsID", existingAddress.getAddressEntryId());
                    intentObj.putExtra("lastUpdateDate", existingAddress.getLastUpdateDate());
                }
                intentObj.putExtra("VerifyLevel", "false");
                intentObj.putExtra("firstName", firstName);
                intentObj.putExtra("lastName", lastName);
                intentObj.putExtra("address1", addressLine1);
                intentObj.putExtra("address2", addressLine2);
                intentObj.putExtra("city", city);
                intentObj.putExtra("state", state);
                intentObj.putExtra("zipcode", zipCode);
                intentObj.putExtra("country", countryCode);
                intentObj.putExtra("businessName", businessName);
                intentObj.putExtra("locationType", getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()));
                intentObj.putExtra("locationId", locationId);
                if (locationId.equalsIgnoreCase("4")) {
                    intentObj.putExtra(ShippingAddressActvity.DECEASED_NAME_KEY, deceasedNameEdit.getText().toString());
                }
                intentObj.putExtra("phone", phone);
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").length() == 0) {
                    startActivityForResult(intentObj, addressVerifyRequest);
                } else {
                    startActivity(intentObj);
                }
                handleException(exObj, AddShippingAddressActivity.this);
            }
        });
        // The dialog was made non-cancelable above, so this listener runs only if the dialog is
        // cancelled from code; it then cancels the verify call.
        searchProgressDialog.setOnCancelListener(dialog -> cancelObj.cancel());
    }

    /**
     * Copies the product's zip into the form when any of the three inherited product-type checks
     * passes. A null zip leaves the field alone, and "00000" shows as empty.
     */
    private void prefillZipCode() {
        if (productModel != null) {
            if (isFptCodeZero(productModel.getProdType(), productModel.getShipNow())
                    || isGptCodeZero(productModel.getProdType(), productModel.getShipNow())
                    || isGptOrFptWithCode(productModel.getProdType(), productModel.getShipNow())) {
                String zipCodeLocal = productModel.getZipCode();
                if (zipCodeLocal != null)
                    zipEdit.setText(zipCodeLocal.equals("00000") ? "" : zipCodeLocal);
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, focusing that field and
     * setting its error, so one error shows per save. The phone must be exactly 14 characters, the
     * length the phone watcher builds: "(" + 3 digits + ") " + 3 digits + "-" + 4 digits =
     * 1+3+2+3+1+4 = 14, as in "(555) 123-4567".
     */
    private boolean validateForm() {
        if (firstName.length() == 0) {
            firstNameEdit.requestFocus();
            firstNameEdit.setError(getResources().getString(R.string.alert_register_first_name));
            return false;
        }
        if (lastName.length() == 0) {
            lastNameEdit.requestFocus();
            lastNameEdit.setError(getResources().getString(R.string.alert_register_last_name));
            return false;
        }
        if (phone.length() == 0) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.alert_recipient_phone));
            return false;
        }
        if (phone.length() != 14) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.alert_valid_phone));
            return false;
        }
        if (!StringUtils2.isValidPhone(phone)) {
            phoneEdit.requestFocus();
            phoneEdit.setError(getResources().getString(R.string.alert_valid_phone));
            return false;
        }
        if (newCityEdit.getVisibility() == View.VISIBLE) {
            if (newCityEdit.length() == 0) {
                newCityEdit.requestFocus();
                newCityEdit.setError(getResources().getString(R.string.please_enter_city));
                return false;
            }
        }
        if (addressLine1.trim().length() == 0) {
            addressAutoComplete.getAutoCompleteTextView().requestFocus();
            addressAutoComplete.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
            return false;
        }
        // The error is alert_funeralname followed by the lowercased type label; for example, type
        // "Funeral Home" ends the message with "funeral home name".
        if (businessNameEdit.getVisibility() == View.VISIBLE && businessNameEdit.getText().toString().trim().length() == 0) {
            businessNameEdit.requestFocus();
            businessNameEdit.setError(getResources().getString(R.string.alert_funeralname) + " "
                    + (getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()) + " Name").toLowerCase());
            return false;
        }
        // Zip checks apply only to USA and Canada. Under 5 characters fails, so "1234" is
        // rejected, while any entry of 5 or more characters passes here.
        if (isZipRequired() && zipCode.length() == 0) {
            zipEdit.requestFocus();
            zipEdit.setError(getResources().getString(R.string.alert_enter_zipcode));
            return false;
        }
        if (isZipRequired() && zipCode.length() < 5) {
            zipEdit.requestFocus();
            zipEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
            return false;
        }
        // For USA and Canada the city comes from the zip lookup, so an empty city means the lookup
        // gave nothing, and the user is told to correct the zip rather than the city.
        if (isUsaOrCanadaCountry(countryCode) && city.length() == 0) {
            ToastUtils.showResToast(this, R.string.alert_enter_valid_zipcode);
            return false;
        }
        if (!isUsaOrCanadaCountry(countryCode) && city.length() == 0) {
            internationalCityEdit.requestFocus();
            internationalCityEdit.setError(getResources().getString(R.string.alert_enter_city));
            return false;
        }
        // Empty location lists mean onListsChanged has not run yet; saving waits because the
        // spinner position indexes those lists.
        if (locationIds.size() <= 0 && locationNames.size() <= 0) {
            ToastUtils.showToast(AddShippingAddressActivity.this, getResources().getString(R.string.alert_please_wait));
            return false;
        }
        return true;
    }

    /**
     * Copies the views into the shared fields, trimming the text. zipCode is normalized and, for
     * Canada, reformatted as a Canadian postal code. The city comes from newCityEdit while it is
     * shown, otherwise from cityEdit (USA/Canada) or internationalCityEdit. The state is the
     * picked state for USA/Canada and the fixed "OS" elsewhere. locationId is not touched here.
     */
    private void readFormFields() {
        firstName = firstNameEdit.getText().toString().trim();
        lastName = lastNameEdit.getText().toString().trim();
        firstNameCopy = firstNameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        addressLine1 = addressAutoComplete.getAutoCompleteTextView().getText().toString().trim();
        addressLine2 = addressLine2Edit.getText().toString().trim();
        zipCode = StringUtils2.normalizeZipCode(zipEdit.getText().toString().trim());
        businessName = businessNameEdit.getText().toString().trim();
        if (isCanadaCountry(countryCode)) {
            zipCode = StringUtils2.formatCanadianPostalCode(zipCode);
        }
        if (isUsaOrCanadaCountry(countryCode)) {
            if (newCityEdit.getVisibility() == View.VISIBLE) {
                city = newCityEdit.getText().toString().trim();
            } else {
                city = cityEdit.getText().toString().trim();
            }
            state = stateEdit.getText().toString().trim();
        } else {
            if (newCityEdit.getVisibility() == View.VISIBLE) {
                city = newCityEdit.getText().toString().trim();
            } else {
                city = internationalCityEdit.getText().toString().trim();
            }
            state = "OS";
        }
    }

    /**
     * Wraps the update in EditAddressAction and runs it through checkSession with the "account"
     * argument. The action's last value receives lastUpdateDate, which both callers pass as empty.
     */
    private void editAddress(String firstName, String lastName, String addressLine1, String addressLine2, String city,
                             String state,
                             String zipcode, String countryCode, String phone, String businessName, String locationType,
                             String locationId, String deceasedName, String lastUpdateDate) {
        BeginCallback accountActionObj = new EditAddressAction(this, firstName, lastName, addressLine1, addressLine2, city, state, zipcode, countryCode, phone, businessName, locationType, deceasedName, lastUpdateDate);
        checkSession(true, "account", accountActionObj);
    }

    /**
     * Creates the account address inside a BeginCallback that checkSession runs. On success, a
     * caller waiting for a result (empty "from" extra) gets the mapped address through
     * finishWithAddressResult. Any other caller sees a toast;
     * ShippingAddressActvity.refreshOnResume is set and the screen closes. On failure the dialog
     * closes and a checkout error is shown.
     */
    private void saveAddress(final String firstname, final String lastName, final String addressLine1, final String addressLine2,
                             final String city,
                             final String state,
                             final String zipcode, final String countryCode, final String phone, final String businessName,
                             final String locationType, final String locationId) {
        BeginCallback accountActionObj = new BeginCallback() {
            @Override
            public void onBegin() {
                // No dialog is shown once the activity is finishing, but the request is still
                // sent.
                if (!activity.isFinishing()) {
                    searchProgressDialog = new LoadingDialog(activity);
                    searchProgressDialog.show();
                }
                final Call<ShippingAddressResponse> cancelObj = AddressRepository.companion.addAddress(firstname, lastName, addressLine1,
                        addressLine2,
                        city, state, zipcode, countryCode, phone, businessName, locationType, new ServiceCallback() {
                            @Override
                            public void handleOnSuccess(Object data) {
                                searchProgressDialog.dismiss();
                                // The response is mapped together with the form's deceased name,
                                // because the add request above does not send that name.
                                ShippingAddressResponse responseBean = (ShippingAddressResponse) data;
                                String deceasedName = deceasedNameEdit.getText().toString();
                                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").length() == 0) {
                                    ShippingAddressActvity.initialized = true;
                                    ShippingAddressModel addressObj = ShippingAddressMapper.INSTANCE.toShippingAddressModel(responseBean, deceasedName);
                                    finishWithAddressResult(addressObj);
                                } else {
                                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_address_added));
                                    ShippingAddressActvity.refreshOnResume = true;
                                    logCrashMessage("Shipping address added");
                                    finish();
                                }
                            }

                            @Override
                            public void handleOnFailure(ServiceException exObj, Object object) {
                                searchProgressDialog.dismiss();
                                // The error is shown in a dialog titled with the app name before
                                // the shared handleException runs.
                                showCheckoutError(exObj, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                                handleException(exObj, AddShippingAddressActivity.this);
                            }
                        });
                searchProgressDialog.setOnCancelListener(dialog -> cancelObj.cancel());
            }

            @Override
            public void onException(Exception exObj) {
                CallbackErrors.reportError(this, exObj);
            }
        };
        checkSession(true, "account", accountActionObj);
    }

    /**
     * Looks up the cities and state for a postal code, with progressBar shown until the answer
     * arrives; while it is shown, onSaveClicked refuses to save. The response object's "state"
     * becomes the only state option, and each city in the array goes through addZipCity. An empty
     * array marks the zip as unavailable and clears city and state.
     */
    public void loadCityByZip(String zipCodeLocal) {
        progressBar.setVisibility(View.VISIBLE);
        zipEdit.setError(null);
        ServiceActions serviceActionObj = new ServiceActions();
        zipRequest = serviceActionObj.checkZipCode(this, zipCodeLocal, new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject object, JSONArray array) {
                try {
                    stateOptions.clear();
                    cityOptions.clear();
                    if (array.length() > 0) {
                        stateOptions.add(object.getString("state"));
                        for (int j = 0; j < array.length(); j++) {
                            addZipCity(array.getString(j));
                        }
                        zipEdit.setError(null);
                        // The tap-to-change hint appears only when the zip maps to more than one
                        // city.
                        if (array.length() > 1) {
                            tapToChangeView.setVisibility(View.VISIBLE);
                        } else {
                            tapToChangeView.setVisibility(View.GONE);
                        }
                        citySpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, cityOptions));
                        stateSpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, stateOptions));
                        // City choice: in edit mode, a saved city missing from the result selects
                        // the last entry (city_not_shown) and puts the saved city in newCityEdit.
                        // Otherwise the current city is kept if it is listed, or else the first
                        // city of the response is shown. stateEdit takes its text from the
                        // stateSpinner selection listener set in initData.
                        if (existingAddress != null && !cityOptions.contains(existingAddress.getCity())) {
                            citySpinner.setSelection(cityOptions.size() - 1);
                            newCityEdit.setVisibility(View.VISIBLE);
                            newCityEdit.setText(existingAddress.getCity());
                            cityEdit.setText(getString(R.string.city_not_shown));
                        } else if (cityOptions.contains(city)) {
                            cityEdit.setText(stripHtml(city, true));
                        } else {
                            cityEdit.setText(stripHtml(array.getString(0), true));
                        }
                    } else {
                        zipEdit.setError(getResources().getString(R.string.alert_zipcode_not_available));
                        stateEdit.setText("");
                        cityEdit.setText("");
                        stateOptions.clear();
                        cityOptions.clear();
                        tapToChangeView.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException exObj) {
                    AppLog.logException(exObj);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ServiceException exObj, Object object) {
                // Errors are reported only while the loading dialog is showing, for example during
                // a save; a lookup that fails while the user types just hides the progress bar.
                if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                    searchProgressDialog.dismiss();
                    handleException(exObj, AddShippingAddressActivity.this);
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public boolean isZipRequired() {
        return isUsaOrCanadaCountry(countryCode);
    }

    /**
     * Canada and the UK get capital letters up to 10 characters; otherwise a USA product country
     * gets a digits-only field of 5. Any other case leaves the zip field as it was. The USA branch
     * looks at productModel's country, not at countryCode.
     */
    private void updateZipFilters() {
        if (isCanadaCountry(countryCode) || isUkCountry(countryCode)) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(10);
            zipEdit.setFilters(fArray);
            zipEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        } else if (productModel != null && isUsaCountry(productModel.getCountryCode3())) {
            zipEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            zipEdit.setHint(R.string.Enter_Postal_Code);
            zipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }

    // Drops surrogate and symbol characters (such as emoji), then decodes HTML entities.
    private String stripHtml(String text, boolean isAddress) {
        StringBuilder builderObj = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Character.getType works on single chars, so both halves of a surrogate pair report
            // SURROGATE and are dropped together.
            int charType = Character.getType(text.charAt(i));
            if (charType != Character.SURROGATE && charType != Character.OTHER_SYMBOL) {
                builderObj.append(text.charAt(i));
            }
        }
        // Question marks are always removed, and '&' is removed too for addresses. The removal
        // happens before Html.fromHtml, so with isAddress an entity loses its '&': "A &amp; B"
        // becomes "A amp; B".
        if (isAddress) {
            return Html.fromHtml(builderObj.toString().replaceAll("[\\?\\&]", "")).toString();
        } else {
            return Html.fromHtml(builderObj.toString().replaceAll("[\\?]", "")).toString();
        }
    }

    /**
     * Runs most of validateForm's checks without stopping at the first failure, so the hint of
     * each failing field lands in missingFields. An empty zip fails both zip checks (length 0, and
     * 0 < 5), so its hint is added twice.
     */
    private void markMissingFields() {
        missingFields.clear();
        if (firstName.length() == 0)
            addMissingFieldHint(firstNameEdit);
        if (lastName.length() == 0)
            addMissingFieldHint(lastNameEdit);
        if (phone.length() == 0 || phone.length() != 14 || !StringUtils2.isValidPhone(phone))
            addMissingFieldHint(phoneEdit);
        addressLine1.trim().length();
        if (businessNameEdit.getVisibility() == View.VISIBLE && businessNameEdit.getText().toString().trim().length() == 0)
            addMissingFieldHint(businessNameEdit);
        if (isZipRequired() && zipCode.length() == 0)
            addMissingFieldHint(zipEdit);
        if (isZipRequired() && zipCode.length() < 5)
            addMissingFieldHint(zipEdit);
        if (!isUsaOrCanadaCountry(countryCode) && city.length() == 0)
            addMissingFieldHint(internationalCityEdit);
        if (newCityEdit.getVisibility() == View.VISIBLE && newCityEdit.length() == 0)
            addMissingFieldHint(newCityEdit);
    }

    public void addMissingFieldHint(EditText text) {
        missingFields.add(text.getHint().toString());
    }

    /**
     * Looks up the import-contact row stored for the product's SKU and parses its address-detail
     * JSON into an ImportAddressModel. Returns null when there is no product or SKU, when no row
     * exists, or on any exception. The cursor is closed in the finally block on every path.
     */
    private ImportAddressModel loadImportedAddress() {
        try {
            if (productModel != null && !StringUtils2.isNullOrEmpty(productModel.getProductSKU())) {
                ImportContactDao importContactDao = new ImportContactDao(BerriesDatabaseHelper.getDatabase());
                Cursor cursorObj = importContactDao.queryBySku(productModel.getProductSKU());
                try {
                    if (cursorObj.getCount() > 0) {
                        return JsonParser.fromJson(importContactDao.cursorToModel(cursorObj).getmAddressDetail(), ImportAddressModel.class);
                    }
                } finally {
                    cursorObj.close();
                }
            }
            return null;
        } catch (Exception ex) {
            AppLog.logException(ex);
            return null;
        }
    }

    /**
     * Returns the display name from the first row for the picked contact, or "" when the query
     * returns no rows.
     */
    public String getContactDisplayName(Uri uriObj) {
        Cursor cursorObj = getContentResolver().query(uriObj, null, null, null, null);
        String name = "";
        if (cursorObj.moveToFirst()) {
            name = cursorObj.getString(cursorObj.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
        }
        cursorObj.close();
        return name;
    }

    /**
     * Reads one column from the contact's first postal-address row, or "" when the contact has no
     * postal address.
     */
    public String getContactPostalField(String id, String field) {
        Cursor cursorObj = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                new String[]{field}, "contact_id= ? ",
                new String[]{id}, null);
        String fieldValue = "";
        if (cursorObj.moveToFirst()) {
            fieldValue = cursorObj.getString(cursorObj.getColumnIndex(field));
        }
        cursorObj.close();
        return fieldValue;
    }

    /**
     * The lists are filled only on the first callback; later calls reuse them and only redo the
     * selection. In add mode the preselected type comes from productModel's location id, or is the
     * first type when there is no product.
     */
    @Override
    public void onListsChanged(ArrayList<String> locationIdList, ArrayList<String> locationNamesList) {
        if (locationNames.size() == 0) {
            locationNames.addAll(locationNamesList);
            locationIds.addAll(locationIdList);
            locationTypeSpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, locationNames));
        }
        // Edit mode matches the saved type by name through applySavedLocation, not by id.
        if (getIntent().hasExtra("list")) {
            applySavedLocation(existingAddress.getAddressType());
        } else {
            locationTypeSpinner.setSelection(findLocationIndex(productModel != null ? productModel.getLocationId() : null));
            locationTextView.setText(getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()));
        }
    }

    /**
     * Inserts each new city at the front and keeps city_not_shown at the end. For the cities A
     * then B: A gives [A, not shown], then B gives [B, A, not shown]. A repeated city is skipped.
     */
    public void addZipCity(String city) {
        if (cityOptions.size() == 0) {
            cityOptions.add(0, city);
        } else if (!cityOptions.contains(city)) {
            cityOptions.add(0, city);
        }
        if (!cityOptions.contains(getString(R.string.city_not_shown))) {
            cityOptions.add(getString(R.string.city_not_shown));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataObj) {
        super.onActivityResult(requestCode, resultCode, dataObj);
        if (resultCode == RESULT_OK && requestCode == contactPickRequest) {
            Uri contactUri = dataObj.getData();
            String idColumn = "_id";
            Cursor cursorObj = getContentResolver().query(contactUri, new String[]{idColumn}, null, null, null);
            String id = null;
            if (cursorObj.moveToFirst()) {
                id = cursorObj.getString(cursorObj.getColumnIndex(idColumn));
            }
            try {
                cursorObj.close();
                String phoneColumn = "data1";
                Cursor cursor1Obj = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{phoneColumn}, "contact_id= ? ",
                        new String[]{id}, null);
                String phoneNumber = "";
                if (cursor1Obj.moveToFirst()) {
                    phoneNumber = cursor1Obj.getString(cursor1Obj.getColumnIndex(phoneColumn));
                    // Keeps only the digits, so "(555) 123-4567" becomes "5551234567". Numbers of
                    // up to 20 digits stay as they are, and a longer number keeps its last 20.
                    phoneNumber = phoneNumber.replaceAll("\\s+", "").replaceAll("\\-", "")
                            .replaceAll("[()]", "").replaceAll("[\\D]", "");
                    if (phoneNumber != null && phoneNumber.length() > 10) {
                        if (phoneNumber.length() > 10 && phoneNumber.length() <= 20) {
                            phoneNumber = phoneNumber.substring(0, phoneNumber.length()).trim();
                        } else {
                            phoneNumber = phoneNumber.substring(phoneNumber.length() - 20).trim();
                        }
                    }
                }
                cursor1Obj.close();
                // The postal columns data10, data9 and data4 feed the country, zip and street
                // fields in that order.
                String countryName = getContactPostalField(id, "data10");
                String zipData = getContactPostalField(id, "data9");
                String addressData = getContactPostalField(id, "data4");
                // The country is matched by name in countrySpinner, and a name not found leaves
                // the spinner unchanged. The zip written below goes through the zip watcher, which
                // can start a lookup.
                selectCountry(countryName);
                if (addressData != null && addressData.length() > 0) {
                    addressAutoComplete.getAutoCompleteTextView().setText(stripHtml(addressData, true));
                }
                if (zipData != null && zipData.length() > 0) {
                    zipEdit.setText(StringUtils2.normalizeZipCode(stripHtml(zipData, true)));
                }
                fillNameFromContact(contactUri);
                // A 10-digit number is reformatted by the phone watcher to "(xxx) xxx-xxxx";
                // numbers of other lengths stay plain digits.
                phoneEdit.setText(phoneNumber.replace(" ", ""));
            } catch (Exception e) {
                AppLog.logException(e);
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_contact_info_not_available));
            }
        } else if (resultCode == RESULT_OK && requestCode == addressVerifyRequest) {
            setResult(RESULT_OK, dataObj);
            finish();
        }
    }

    // Formats the phone number as (xxx) xxx-xxxx while typing, except right after a delete key press.
    private TextWatcher createPhoneTextWatcher() {
        return new TextWatcher() {
            int deleteKeyPressed;

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // The key listener is installed again on each change. It only records a delete
                // press, which makes the next change skip formatting and reset the flag.
                phoneEdit.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View keyView, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            deleteKeyPressed = 1;
                        }
                        return false;
                    }
                });
                // While typing: "12" becomes "(12", "(123" becomes "(123) ", and "(123) 456"
                // becomes "(123) 456-". Each setText runs this method again with a length of 3, 6
                // or 10. The "(" test keeps "(123) 456-" from being read as ten raw digits, while
                // ten pasted digits "5551234567" become "(555) 123-4567".
                if (deleteKeyPressed == 0) {
                    if (phoneEdit.getText().toString().length() == 2) {
                        phoneEdit.setText("(" + phoneEdit.getText().toString());
                        phoneEdit.setSelection(phoneEdit.getText().length());
                    } else if (phoneEdit.getText().toString().length() == 4) {
                        phoneEdit.setText(phoneEdit.getText().toString() + ") ");
                        phoneEdit.setSelection(phoneEdit.getText().length());
                    } else if (phoneEdit.getText().toString().length() == 9) {
                        phoneEdit.setText(phoneEdit.getText().toString() + "-");
                        phoneEdit.setSelection(phoneEdit.getText().length());
                    } else if (phoneEdit.getText().toString().length() == 10 && !cs.toString().contains("(")) {
                        String areaCode = "(" + cs.toString().substring(0, 3) + ") ";
                        String middlePart = cs.toString().substring(3, 6);
                        String lastPart = "-" + cs.toString().substring(6, 10);
                        String phoneNo = areaCode + middlePart + lastPart;
                        phoneEdit.setText(phoneNo);
                    }
                } else {
                    deleteKeyPressed = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable ed) {

            }
        };
    }

    @Override
    public void onClick(View vObj) {
        // Each handled view first hides the address suggestions.
        if (vObj == saveButton) {
            setSuggestionsVisibility(View.GONE);
            onSaveClicked();
        } else if (vObj == backRow) {
            setSuggestionsVisibility(View.GONE);
            handleBackNavigation();
        } else if (vObj == cityEdit) {
            setSuggestionsVisibility(View.GONE);
            // The city picker opens only after a zip lookup has filled cityOptions, and its
            // listener is set again on each tap. Picking the last entry (city_not_shown) shows
            // newCityEdit and flags the product with setIsCityNotShown(1). Any other entry hides
            // and clears newCityEdit and sets the flag to 0.
            if (cityOptions.size() > 0) {
                citySpinner.performClick();
                citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View vObj, int pos, long id) {
                        cityEdit.setText(cityOptions.get(pos));
                        if (cityOptions.size() - 1 == pos) {
                            if (productModel != null)
                                productModel.setIsCityNotShown(1);
                            newCityEdit.setVisibility(View.VISIBLE);
                        } else {
                            if (productModel != null)
                                productModel.setIsCityNotShown(0);
                            newCityEdit.setVisibility(View.GONE);
                            newCityEdit.getText().clear();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        } else if (vObj == stateEdit) {
            setSuggestionsVisibility(View.GONE);
            // The state picker opens only after a lookup; before that, the alert_empty_zipcode
            // toast shows instead.
            if (stateOptions.size() > 0) {
                stateSpinner.performClick();
            } else {
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_empty_zipcode));
            }
        } else if (vObj == locationTextView) {
            setSuggestionsVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(activity);
            // The location picker opens only once onListsChanged has filled the names.
            if (locationNames.size() > 0) {
                locationTypeSpinner.performClick();
            } else {
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_please_wait));
            }
        } else if (vObj == importContactButton) {
            setSuggestionsVisibility(View.GONE);
            // Starts the system contact picker, whose result returns to onActivityResult under
            // contactPickRequest.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(pickIntent, contactPickRequest);
        }
    }

    /**
     * While the suggestions are shown, the form container's descendants are hidden from
     * accessibility services, so screen readers skip the form under the list; hiding the
     * suggestions restores them.
     */
    public void setSuggestionsVisibility(int visibility) {
        locationRecycler.setVisibility(visibility);
        secondScrollView.setVisibility(visibility);
        if (locationRecycler.getVisibility() == View.VISIBLE) {
            innerAddressContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        } else {
            innerAddressContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Closes at once when name, phone, address, city, zip and state are all empty. Otherwise it
     * asks through confirmSaveFilledData, whose onStart closes without saving and whose onFinish
     * runs the normal save. Outside USA and Canada, readFormFields sets state to "OS", so there
     * the dialog always appears.
     */
    protected void handleBackNavigation() {
        readFormFields();
        if (!(TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) && TextUtils.isEmpty(firstNameCopy) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(addressLine1) && TextUtils.isEmpty(addressLine2) && TextUtils.isEmpty(city) && TextUtils.isEmpty(zipCode) && TextUtils.isEmpty(state))) {
            confirmSaveFilledData(new ActionCallback() {
                @Override
                public void onStart() {
                    finish();
                }

                @Override
                public void onFinish() {
                    onSaveClicked();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        addressAutoComplete = new AddressAutoCompleteHelper(this);
        firstNameEdit = (EditText) findViewById(R.id.addShippingAddress_edtName);
        lastNameEdit = (EditText) findViewById(R.id.addShippingAddress_edtLName);
        phoneEdit = (EditText) findViewById(R.id.addShippingAddress_edtPhoneno);
        phoneEdit.addTextChangedListener(createPhoneTextWatcher());
        businessNameEdit = (EditText) findViewById(R.id.addShipping_funeralhomename);
        deceasedNameEdit = (EditText) findViewById(R.id.addShipping_funeralhomeDeceasedname);
        addressLine2Edit = (EditText) findViewById(R.id.addShippingAddress_edtAddress2);
        cityEdit = (EditText) findViewById(R.id.addShippingAddress_edtCity);
        newCityEdit = (EditText) findViewById(R.id.addShippingAddress_edtNewCity);
        internationalCityEdit = (EditText) findViewById(R.id.addShippingAddress_cityForInternational);
        countryEdit = (EditText) findViewById(R.id.addShippingAddress_edtCountry);
        cityStateLayout = (LinearLayout) findViewById(R.id.addShippingAddress_cityStateLayout);
        zipEdit = (EditText) findViewById(R.id.addShippingAddress_edtZipCode);
        // Starts as capitalized text; updateZipFilters may switch it to digits for a USA product.
        zipEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        tapToChangeView = (TextView) findViewById(R.id.tv_taptochange);
        saveButton = (Button) findViewById(R.id.addShippingAddress_btnSave);
        stateEdit = (EditText) findViewById(R.id.addShippingAddress_TxtState);
        countrySpinner = (CustomeSpinner) findViewById(R.id.addShippingAddress_TxtCountry);
        citySpinner = (CustomeSpinner) findViewById(R.id.ShippingAddress_SpinnerCity);
        stateSpinner = (CustomeSpinner) findViewById(R.id.ShippingAddress_SpinnerState);
        importContactButton = (TextView) findViewById(R.id.import_from_contact);
        locationTextView = (TextView) findViewById(R.id.productdetail_location);
        locationTypeSpinner = (CustomeSpinner) findViewById(R.id.productdetail_SpinnerlocationType);
        firstScrollView = (ScrollView) findViewById(R.id.scrollView1);
        screenDensity = KeyboardUtils.getScreenDensity(this);
        poweredByGoogleImage = (ImageView) findViewById(R.id.img_powered_by_google);
        innerAddressContainer = (LinearLayout) findViewById(R.id.llInnerAddressContainer);
        if (productModel == null)
            new ServiceActions().loadLocationTypes(this, "", productModel, this);
        else
            new ServiceActions().loadLocationTypes(this, productModel.getBrandCode(), productModel, this);
        addressAutoComplete.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addShippingAddress_edtAddress1));
        // The search key runs the autocomplete filter on the typed text, hides the suggestions and
        // consumes the action. The next key only hides the suggestions and lets the default focus
        // move happen.
        addressAutoComplete.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textVObj, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (addressAutoComplete.getAdapter() != null) {
                        addressAutoComplete.getAdapter().getFilter()
                                .filter(addressAutoComplete.getAutoCompleteTextView().getText().toString());
                        addressAutoComplete.getAdapter().getItem(0);
                        setSuggestionsVisibility(View.GONE);
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    setSuggestionsVisibility(View.GONE);
                }
                return false;
            }
        });
        locationRecycler = (RecyclerView) findViewById(R.id.recycler_view_search_loactions);
        secondScrollView = (ScrollView) findViewById(R.id.scrollView2);
        locationRecycler.setItemAnimator(null);
        new LinearLayoutManager(this);
        // The suggestion list uses GooglePlaceLinearLayout as its layout manager, vertical and not
        // reversed.
        LinearLayoutManager manager = new GooglePlaceLinearLayout(this, LinearLayoutManager.VERTICAL, false);
        locationRecycler.setLayoutManager(manager);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        addressLabel = getBackTextView();
        backRow = getBackLayout();
        zipLabel = getRightLeftText();
        cityLabel = getRightMiddleText();
        searchLocationView = getRightMostText();
        setBackArrowBackground();
        // The same extra sets the title and, through addressMode, chooses between add and edit
        // when saving.
        addressMode = getIntent().getStringExtra(AppConstants.fromActivityKey);
        if (addressMode != null)
            setTitleText(addressMode);
        zipLabel.setVisibility(View.GONE);
        cityLabel.setVisibility(View.GONE);
        searchLocationView.setVisibility(View.GONE);
        setupCountrySpinner();
        populateFromIntent();
        updateZipFilters();
        lockDrawer();
        setupAutofillPrompt(firstNameEdit);
        setupAutofillPrompt(lastNameEdit);
        setupAutofillPrompt(phoneEdit);
        // In edit mode, a saved location id of "4" shows the deceased name field with the saved
        // value before the location types load.
        if (existingAddress != null) {
            if (existingAddress.getLocationId() != null
                    && existingAddress.getLocationId().equalsIgnoreCase("4")) {
                deceasedNameEdit.setVisibility(View.VISIBLE);
                deceasedNameEdit.setText(existingAddress.getDeceasedName());
            }
        }
        setupAutofillCancel(firstNameEdit);
        setupAutofillCancel(lastNameEdit);
        setupAutofillCancel(addressLine2Edit);
        setupAutofillCancel(cityEdit);
        setupAutofillCancel(stateEdit);
        setupAutofillCancel(zipEdit);
        setupAutofillCancel(countryEdit);

        // Places autocomplete is set up for a product whose country name counts as USA, or else
        // for a saved address whose country code does; initData may set it up again with "US".
        if (productModel != null && isUsaCountry(productModel.getCountryName())) {
            addressAutoComplete.setAdapter(new PlacesAutocompleteAdapter(this, locationRecycler,
                    R.layout.list_item_loc, productModel.getCountryCode3()));
            addressAutoComplete.setUpAutoComplete(locationRecycler);
        } else {
            if (existingAddress != null
                    && isUsaCountry(existingAddress.getCountryCode())) {
                addressAutoComplete.setAdapter(new PlacesAutocompleteAdapter(this, locationRecycler,
                        R.layout.list_item_loc, existingAddress.getCountryCode()));
                addressAutoComplete.setUpAutoComplete(locationRecycler);
            }
        }
        searchLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vObj) {
                showThreeDotsMenu(searchLocationView, null);
            }
        });
        // A product outside USA and Canada hides the state field and its icon, allows zips of up
        // to 50 characters and widens the zip row to full width; the zip watcher later narrows the
        // limit to 10 once 5 characters are typed.
        if (productModel != null && productModel.getCountryCode3() != null
                && !isUsaOrCanadaCountry(productModel.getCountryCode3())) {
            stateEdit.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.img4)).setVisibility(View.GONE);
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(50);
            zipEdit.setFilters(fArray);
            RelativeLayout zipLayout = (RelativeLayout) findViewById(R.id.rl_zipcode);
            zipLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void initData() {
        hideSearchIcon();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneEdit.setAutofillHints(View.AUTOFILL_HINT_PHONE);
            addressAutoComplete.getAutoCompleteTextView().setAutofillHints(View.AUTOFILL_HINT_POSTAL_ADDRESS);
        }
        saveButton.setOnClickListener(this);
        cityEdit.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        // Long presses on the location label are consumed and do nothing.
        locationTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View vObj) {
                return true;
            }
        });
        addressAutoComplete.getAutoCompleteTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vObj) {
            }
        });
        // Every selection, by the user or by code, updates locationId and the label. Only the
        // funeral-field refresh is skipped, once, after applySavedLocation.
        locationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                locationId = locationIds.get(pos);
                locationTextView.setText(locationNames.get(pos));
                if (!ignoreSpinnerSelection) {
                    updateFuneralFields();
                }
                ignoreSpinnerSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Without a product, countryCode keeps whatever populateFromIntent set, or its initial
        // "USA".
        if (productModel != null)
            countryCode = productModel.getCountryCode3();
        if (countryCode == null || countryCode.isEmpty())
            countryCode = "USA";
        updateZipFilters();
        // USA and Canada use the zip-driven city and state pickers; other countries show only the
        // free-text city.
        if (isUsaOrCanadaCountry(countryCode)) {
            cityStateLayout.setVisibility(View.VISIBLE);
            internationalCityEdit.setVisibility(View.GONE);
        } else {
            cityStateLayout.setVisibility(View.GONE);
            internationalCityEdit.setVisibility(View.VISIBLE);
        }
        countryEdit.setText(countryCode);
        // countryEdit holds countryCode, so a USA code sets up Places autocomplete with "US".
        if (isUsaCountry(countryEdit.getText().toString())) {
            addressAutoComplete.setAdapter(new PlacesAutocompleteAdapter(this, locationRecycler,
                    R.layout.list_item_loc, "US"));
            addressAutoComplete.setUpAutoComplete(locationRecycler);
        }
        // Any edit first cancels a pending lookup. At 5 or more characters the zip is normalized.
        // Canada looks up at 7 characters with a space or 6 without, then caps the field at 7. USA
        // caps at 5 and looks up, as for "12345". Other countries only cap at 10. Under 5
        // characters, city and state are cleared so stale values are not saved.
        this.zipEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                if (zipRequest != null) {
                    zipRequest.cancel();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (cs.toString().length() >= 5) {
                    zipCode = StringUtils2.normalizeZipCode(zipEdit.getText().toString());
                    if (isUsaOrCanadaCountry(countryCode)) {
                        if (isCanadaCountry(countryCode)) {
                            if (zipCode.trim().contains(" ")) {
                                if (zipCode.trim().length() >= 7) {
                                    zipCode = StringUtils2.formatCanadianPostalCode(zipCode);
                                    loadCityByZip(zipCode);
                                }
                            } else if (zipCode.trim().length() >= 6) {
                                zipCode = StringUtils2.formatCanadianPostalCode(zipCode);
                                loadCityByZip(zipCode);
                            }
                            limitZipLength(7);
                        } else {
                            if (zipCode.trim().length() >= 5) {
                                limitZipLength(5);
                                loadCityByZip(zipCode);
                            }
                        }
                    } else {
                        limitZipLength(10);
                    }
                } else {
                    stateEdit.setText("");
                    cityEdit.setText("");
                    stateOptions.clear();
                    cityOptions.clear();
                    tapToChangeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable e) {
            }
        });
        // Fills stateEdit from the state list whenever the state picker selects an item.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View vObj, int pos, long id) {
                stateEdit.setText(stateOptions.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Touching these fields hides the address suggestions; returning false leaves the touch to
        // the field's normal handling.
        firstNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        lastNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        phoneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        locationTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        businessNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        addressLine2Edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        zipEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        internationalCityEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        cityStateLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        countryEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
        deceasedNameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View vObj, MotionEvent event) {
                setSuggestionsVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Location ids "1" and "6" hide both name fields. Any other id shows the business name with
     * the hint "<type> Name", for example "Church Name", and also shows the deceased name when the
     * type is named "Funeral Home". The business name is always cleared, which is why
     * applySavedLocation suppresses this call.
     */
    private void updateFuneralFields() {
        if (!getLocationIdAt(locationTypeSpinner.getSelectedItemPosition()).equalsIgnoreCase("1")
                && !getLocationIdAt(locationTypeSpinner.getSelectedItemPosition()).equalsIgnoreCase("6")) {
            businessNameEdit.setVisibility(View.VISIBLE);
            businessNameEdit.setHint(getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()) + " Name");
            if (getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()).equalsIgnoreCase("Funeral Home")) {
                deceasedNameEdit.setVisibility(View.VISIBLE);
            } else {
                deceasedNameEdit.setVisibility(View.GONE);
            }
        } else {
            businessNameEdit.setVisibility(View.GONE);
            deceasedNameEdit.setVisibility(View.GONE);
        }
        businessNameEdit.setText("");
    }

    /**
     * Refuses while a zip lookup is running (progressBar visible), because city and state are not
     * settled yet. It then reads, marks and validates the form. When online, it first checks
     * product availability if a product came with a non-empty "from" extra, and otherwise submits
     * directly.
     */
    private void onSaveClicked() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(activity, "Please wait.");
            return;
        }
        readFormFields();
        markMissingFields();
        if (validateForm()) {
            if (ensureOnline()) {
                KeyboardUtils.hideKeyboard(activity);
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").length() != 0 && productModel != null) {
                    checkAvailabilityThenSubmit();
                } else {
                    submitAddress();
                }
            }
        }
    }

    /**
     * Checks one product at the entered zip and country, with the product's own location id and
     * delivery date. Only an available result goes on to submitAddress; otherwise a toast shows
     * and nothing is saved. The loading dialog is passed to ServiceActions.
     */
    private void checkAvailabilityThenSubmit() {
        final ArrayList<ProductAvailabilityModel> availabilityList = new ArrayList<>();
        if (countryCode == null || countryCode.isEmpty())
            countryCode = "USA";
        availabilityList.add(new ProductAvailabilityModel(productModel.getCatentryId(), productModel.getProductSKU(),
                zipCode, productModel.getLocationId(), productModel.getDeliveryDate(), countryCode, productModel.getBrandCode()));
        searchProgressDialog = new LoadingDialog(activity);
        ServiceActions serviceActionObj = new ServiceActions();
        serviceActionObj.checkProductAvailability(this, searchProgressDialog, availabilityList, new BooleanListCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(boolean isAvailable, ArrayList<String> productIds) {
                if (isAvailable) {
                    submitAddress();
                } else {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.some_products_might_not_found));
                }
            }
        });
    }

    private void submitAddress() {
        // Outside the USA the address is saved without verification: add or edit is chosen by
        // addressMode, and account or guest by login state. USA addresses go through verifyAddress
        // as "line1 line2, city, state zip".
        if (!isUsaCountry(countryCode)) {
            if (addressMode.equalsIgnoreCase(getResources().getString(R.string.add_shipping_address))) {
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    saveAddress(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, phone, businessName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), locationId);
                } else if (AppPreference.getInstance().isGuestUser()) {
                    saveLocally(false);
                }
            } else {
                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    editAddress(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, phone, businessName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), locationId, deceasedNameEdit.getText().toString(), "");
                } else if (AppPreference.getInstance().isGuestUser()) {
                    saveLocally(true);
                }
            }
        } else {
            String addressForVerify = addressLine1 + " " + addressLine2 + ", " + city + ", " + state + " " + zipCode;
            verifyAddress(addressForVerify, countryCode);
        }
    }

    /**
     * Saves a guest address under a new id from nextGuestAddressId. It returns the address to the
     * caller as a RESULT_OK bundle with the same keys finishWithAddressResult uses, plus the
     * product details copied from the incoming intent. The deceased name is kept only for location
     * id "4" with a non-empty field. ShippingAddressActvity.initialized is set before the screen
     * closes.
     */
    protected void saveLocally(final boolean isEditMode) {
        String demographicsId = AppPreference.getInstance().nextGuestAddressId();
        Bundle arguments = new Bundle();
        saveAddress(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, phone, businessName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), locationId);
        arguments.putString(ShippingAddressActvity.FIRST_NAME_KEY, firstName);
        arguments.putString(ShippingAddressActvity.MIDDLE_NAME_KEY, "");
        arguments.putString(ShippingAddressActvity.LAST_NAME_KEY, lastName);
        arguments.putString(ShippingAddressActvity.ADDRESS1_KEY, addressLine1);
        arguments.putString(ShippingAddressActvity.ADDRESS2_KEY, addressLine2);
        arguments.putString(ShippingAddressActvity.CITY_KEY, city);
        arguments.putString(ShippingAddressActvity.STATE_KEY, state);
        arguments.putString(ShippingAddressActvity.ZIPCODE_KEY, zipCode);
        arguments.putString(ShippingAddressActvity.COUNTRY_CODE_KEY, countryCode);
        arguments.putString(ShippingAddressActvity.DEMOGRAPHICS_ID_KEY, demographicsId);
        arguments.putString(ShippingAddressActvity.POSITION_KEY, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY));
        arguments.putString(ShippingAddressActvity.SERVICE_TIME_KEY, getIntent().getStringExtra(ShippingAddressActvity.SERVICE_TIME_KEY));
        arguments.putString(ShippingAddressActvity.CATENTARY_ID_KEY, getIntent().getStringExtra(ShippingAddressActvity.CATENTARY_ID_KEY));
        arguments.putString(ShippingAddressActvity.PRODUCT_SKU_KEY, getIntent().getStringExtra(ShippingAddressActvity.PRODUCT_SKU_KEY));
        arguments.putString(ShippingAddressActvity.PHONE_NUMBER_KEY, phone);
        arguments.putString(ShippingAddressActvity.BUSINESS_NAME_KEY, businessName);
        arguments.putString(ShippingAddressActvity.LOCATION_ID_KEY, locationId);
        if (locationId.equalsIgnoreCase("4")) {
            arguments.putString(ShippingAddressActvity.DECEASED_NAME_KEY, deceasedNameEdit.getText().toString());
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtras(arguments);
        setResult(RESULT_OK, resultIntent);
        boolean addressTypeFuneral = locationId.equalsIgnoreCase("4");
        ShippingAddressModel address = new ShippingAddressModel("", demographicsId, firstName,
                lastName, getLocationNameAt(locationTypeSpinner.getSelectedItemPosition()), buildAddressSummary(), addressLine1, addressLine2,
                city, state, zipCode, countryCode, "", "", phone, businessName,
                addressTypeFuneral && !deceasedNameEdit.getText().toString().isEmpty() ? deceasedNameEdit.getText().toString() : "", "");
        // Edit mode replaces the guest entry under the saved entry id and also updates the cart
        // rows shipping to it; errors there are only logged.
        if (isEditMode) {
            AppPreference.getInstance().updateGuestAddress(address, existingAddress.getAddressEntryId());
            ShippingAddressActvity.refreshOnResume = true;
            try {
                ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
                checkoutDao.updateAddressDetails(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, countryCode, address.getAddressEntryId(), phone, businessName, locationId, deceasedNameEdit.getText().toString(), "");
            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else {
            // Add mode appends a new guest entry instead of replacing one.
            AppPreference.getInstance().addGuestAddress(address);
        }
        ShippingAddressActvity.initialized = true;
        finish();
    }

    /**
     * Uses the first word of the contact's display name as the first name and the last word as the
     * last name; "A B C" gives "A" and "C", and a one-word name fills both fields with that word.
     */
    private void fillNameFromContact(Uri uri) {
        String name = getContactDisplayName(uri);
        String[] nameValues = name.split(" ");
        String firstNameData = nameValues[0];
        String lastNameData = nameValues[nameValues.length - 1];
        firstNameEdit.setText(stripHtml(firstNameData, false));
        lastNameEdit.setText(stripHtml(lastNameData, false));
    }

    /**
     * Selects the first country whose name matches, ignoring case; an exception from setSelection
     * is ignored, and no match leaves the spinner unchanged.
     */
    public void selectCountry(String countryName) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountry_name().equalsIgnoreCase(countryName)) {
                try {
                    countrySpinner.setSelection(i);
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * Appends the stored countries to the list rather than replacing it, so the list keeps the
     * positions that countrySpinner and selectCountry share.
     */
    private void setupCountrySpinner() {
        CountryDao dao = new CountryDao(BerriesDatabaseHelper.getDatabase());
        countries.addAll(dao.getAll());
        locationAdapter = new CountryAdapter(activity, R.layout.adapter_location_spinner_item, countries, this);
        countrySpinner.setAdapter(locationAdapter);
    }

    /**
     * Fills the form from a saved address (the "list" extra, edit mode) or, failing that, from an
     * imported contact stored for the product's SKU. Both paths set countryCode, defaulting to
     * "USA", and start a city lookup for a non-empty USA/Canada postal code. Both also set the zip
     * filters before writing the zip, since TextView applies its input filters to setText.
     */
    private void populateFromIntent() {
        ImportAddressModel addressModel = loadImportedAddress();
        if (getIntent().hasExtra("list")) {
            existingAddress = getIntent().getParcelableExtra("list");
            firstNameEdit.setText(stripHtml(existingAddress.getFirstName(), false));
            lastNameEdit.setText(stripHtml(existingAddress.getLastName(), false));
            addressAutoComplete.getAutoCompleteTextView().setText(stripHtml(existingAddress.getLineOne(), true));
            addressLine2Edit.setText(stripHtml(existingAddress.getLineTwo(), true));
            city = existingAddress.getCity();
            countryCode = existingAddress.getCountryCode();
            if (countryCode == null || countryCode.isEmpty()) {
                countryCode = "USA";
            }
            // Only addresses outside USA/Canada use the free-text city. USA/Canada cities come
            // back from the lookup, which keeps the saved city held in the city field when the
            // lookup lists it.
            if (!isUsaOrCanadaCountry(countryCode)) {
                internationalCityEdit.setText(stripHtml(existingAddress.getCity(), true));
            }
            if (isUsaOrCanadaCountry(countryCode) && existingAddress.getPostalCode().length() > 0) {
                // progressBar is shown before the lookup starts, which makes onSaveClicked wait
                // for the answer.
                progressBar.setVisibility(View.VISIBLE);
                loadCityByZip(existingAddress.getPostalCode());
            }
            updateZipFilters();
            zipEdit.setText(stripHtml(existingAddress.getPostalCode(), true));
            phoneEdit.setText(stripHtml(TextUtils.isEmpty(existingAddress.getPhoneNumber()) ? "" : existingAddress.getPhoneNumber(), true));
        } else if (addressModel != null) {
            // A failure while reading the imported fields stops filling at that point; fields
            // already set keep their values.
            try {
                firstNameEdit.setText(stripHtml(addressModel.getmFirstName(), false));
                lastNameEdit.setText(stripHtml(addressModel.getmLastName(), false));
                addressAutoComplete.getAutoCompleteTextView().setText(stripHtml(addressModel.getmStreet(), true));
                phoneEdit.setText(stripHtml(addressModel.getmFinalContactNo(), true));
                countryCode = addressModel.getmCountry();
                if (countryCode == null || countryCode.isEmpty()) {
                    countryCode = "USA";
                }
                if (isUsaOrCanadaCountry(countryCode)) {
                    if (addressModel.getmPostCode().length() > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        loadCityByZip(addressModel.getmPostCode());
                    }
                }
                updateZipFilters();
                zipEdit.setText(stripHtml(addressModel.getmPostCode(), true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the saved address to the caller in a bundle keyed by ShippingAddressActvity
     * constants. Position, service time, catentary id and SKU come from the incoming intent.
     * locationId comes from the form, not from the address. Any other object shows a "no address"
     * dialog.
     */
    public void finishWithAddressResult(Object object) {
        // Closes the loading dialog that saveAddress opened before building the result.
        searchProgressDialog.dismiss();
        try {
            if (object instanceof ShippingAddressModel) {
                ShippingAddressModel addressObj = (ShippingAddressModel) object;
                Bundle arguments = new Bundle();
                arguments.putString(ShippingAddressActvity.FIRST_NAME_KEY, addressObj.getFirstName());
                arguments.putString(ShippingAddressActvity.MIDDLE_NAME_KEY, "");
                arguments.putString(ShippingAddressActvity.LAST_NAME_KEY, addressObj.getLastName());
                arguments.putString(ShippingAddressActvity.ADDRESS1_KEY, addressObj.getLineOne());
                arguments.putString(ShippingAddressActvity.ADDRESS2_KEY, addressObj.getLineTwo());
                arguments.putString(ShippingAddressActvity.CITY_KEY, addressObj.getCity());
                arguments.putString(ShippingAddressActvity.STATE_KEY, addressObj.getStateProvince());
                arguments.putString(ShippingAddressActvity.BUSINESS_NAME_KEY, addressObj.getBusinessName());
                arguments.putString(ShippingAddressActvity.LOCATION_ID_KEY, locationId);
                arguments.putString(ShippingAddressActvity.ZIPCODE_KEY, addressObj.getPostalCode());
                arguments.putString(ShippingAddressActvity.COUNTRY_CODE_KEY, addressObj.getCountryCode());
                arguments.putString(ShippingAddressActvity.DEMOGRAPHICS_ID_KEY, addressObj.getAddressEntryId());
                arguments.putString(ShippingAddressActvity.POSITION_KEY, getIntent().getStringExtra(ShippingAddressActvity.POSITION_KEY));
                arguments.putString(ShippingAddressActvity.SERVICE_TIME_KEY, getIntent().getStringExtra(ShippingAddressActvity.SERVICE_TIME_KEY));
                arguments.putString(ShippingAddressActvity.CATENTARY_ID_KEY, getIntent().getStringExtra(ShippingAddressActvity.CATENTARY_ID_KEY));
                arguments.putString(ShippingAddressActvity.PRODUCT_SKU_KEY, getIntent().getStringExtra(ShippingAddressActvity.PRODUCT_SKU_KEY));
                arguments.putString(ShippingAddressActvity.PHONE_NUMBER_KEY, addressObj.getPhoneNumber());
                // The deceased name is taken from the form, and only when the returned address
                // type is named "Funeral Home".
                if (addressObj.getAddressType().equalsIgnoreCase("Funeral Home")) {
                    arguments.putString(ShippingAddressActvity.DECEASED_NAME_KEY, deceasedNameEdit.getText().toString());
                }
                AppLog.logInfo("DEMOGRAPHIC ID : ");
                Intent resultIntent = new Intent();
                resultIntent.putExtras(arguments);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                showTitledDialog(activity.getResources().getString(R.string.alert_sorry_no_address), activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
            }
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void bindViews() {
        backRow.setOnClickListener(this);
        importContactButton.setOnClickListener(this);
        // The toolbar may be absent, so its navigation handler is set only when getToolbar()
        // returns one.
        if (getToolbar() != null) {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vObj) {
                    handleBackNavigation();
                }
            });
        }
    }

    public void fillAddressFromPlace(String address1, String zipCode) {
        if (address1 != null) {
            zipEdit.setText("");
            addressAutoComplete.getAutoCompleteTextView().setText("");
            addressLine2Edit.setText("");
            if (address1.length() > 30) {
                addressLine1 = address1.substring(0, 29);
                addressLine2 = address1.substring(29, address1.length());
                addressAutoComplete.getAutoCompleteTextView().setText(addressLine1);
                addressLine2Edit.setText(addressLine2);
            } else {
                addressLine1 = address1;
                addressAutoComplete.getAutoCompleteTextView().setText(addressLine1);
            }
        }
        if (zipCode != null)
            zipEdit.setText(zipCode);
        KeyboardUtils.hideKeyboard(activity);
        setSuggestionsVisibility(View.GONE);
    }
}
