/*
 * Collects a new payment card and its billing address, checks both, and then either saves the
 * address through the payment flow helper or tokenizes the card and returns it to the caller.
 * Views are bound in setupContentView, which must run before initData and bindViews because both
 * use those views. The billing values live in the billing* string fields: readFormValues copies
 * them from the views, the validators check them, and the save calls send them. The country
 * spinner, the ZIP watcher and lookupCityState keep the state and city lists in step, and
 * isZipLookupRunning blocks country changes while a ZIP lookup is pending. Card numbers are
 * encrypted and tokenized in verifyCardNumber, and handleCardToken then either adds the card for a
 * signed-in user or builds a CreditCard for a guest and finishes through finishWithCard.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.CountryAdapter;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.ActionCallback;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.GooglePlaceLinearLayout;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.brabebex.androidapp2.widget.TextInputLayoutCustom;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.cyvavia.bean.location.CountryModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.others.StatesModel;
import com.sharisberries.androidapp2.R;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.preferences.BerriesDatabaseHelper;
import app.preferences.AppPreference;
import app.db.dao.StatesDao;
import app.db.dao.CountryDao;
import app.db.dao.StatesDao2;
import shared.core.service.CardTokenizer;
import app.core2.AppLog;
import app.core2.CryptoUtils;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

/**
 * One onClick serves the scan text, both save buttons, the edit-billing text, the header back
 * layout, the reset icon, the country dropdown icon and the state and city fields. It tells them
 * apart by comparing view identity.
 */
public class AddPaymentMethodActivity extends BaseActivity implements View.OnClickListener {
    public ImageView poweredByGoogleImageView;
    public RecyclerView locationRecyclerView;
    /**
     * Set from the "hasAPayment" extra. When it is true and the user is a guest, submitPayment
     * skips all card checks and only updates the billing address.
     */
    boolean hasExistingPayment = false;
    /**
     * The selected country's code. It is set on the first spinner callback and whenever the same
     * country is picked again, and it is passed to the address autocomplete adapter.
     */
    public String countryCode = "";
    /**
     * When this is false, validateCardFields passes without checking anything. The value is also
     * forwarded to the payment helper calls, and the existing-payment path of submitPayment turns
     * it off.
     */
    public boolean shouldValidateCard = true;
    public static boolean isRefreshNeeded;
    public static int REQUEST_CODE = 118;
    private String displayName = "";
    /**
     * Shown by showSettingsAlert when a permission is refused and the system will no longer prompt
     * for it.
     */
    private String permissionDeniedMessage = "This permission was denied. You can allow it in the app settings.";
    /**
     * The first two digits of the card, taken by readCardNumberFields once the digits-only number
     * is longer than 11 digits. Shorter input keeps the previous value.
     */
    private String cardFirstDigits = "";
    /**
     * The last four digits, taken under the same length rule as cardFirstDigits. Both are sent to
     * addCard along with the token.
     */
    private String cardLastFour = "";
    /**
     * The card number with all whitespace removed. verifyCardNumber encrypts this value before
     * tokenizing it.
     */
    private String cardNumber = "";
    /**
     * The two-digit month, copied from the expiry field once the month is accepted.
     * buildCreditCard and isExpiryValid read it.
     */
    private String expiryMonth = "";
    /**
     * The four-character year, built as "20" plus the two typed digits once both month and year
     * are valid. buildCreditCard keeps only its last two characters.
     */
    private String expiryYear = "";
    private String billingAddress1 = "";
    private String billingAddress2 = "";
    private String billingCity = "";
    private String billingState = "";
    private String billingZipCode = "";
    /**
     * Card type reported by StringUtils2.getCardType once more than three characters are typed.
     * When it is empty or "invalid", both addCard and buildCreditCard are refused with a toast.
     */
    private String cardType = "";
    private String billingFirstName = "";
    private String billingLastName = "";
    /**
     * Holds the selected country's name after a spinner selection or prefill. readFormValues
     * replaces it with the spinner's country code, and that code is the value the save calls
     * receive.
     */
    private String billingCountry = "";
    /**
     * The cleaned ZIP code most recently handed to lookupCityState. The lookup writes it back into
     * the ZIP field if that field has been emptied in the meantime.
     */
    private String lookupZipCode = "";
    private String billingPhone = "";
    private String email = "";
    private TextView headerFirstTextView, headerSecondTextView, headerThirdTextView, editBillingAddressTextView, headerTitleTextView, tapToChangeTextView;
    private EditText firstNameEditText, cvvEditText, paymentZipEditText, cardNumberEditText, cardMonthEditText, billingFirstNameEditText, billingLastNameEditText, phoneEditText, emailEditText, address2EditText, cityEditText, zipCodeEditText, stateEditText, internationalCityEditText, lastNameEditText;
    private RelativeLayout backLayout, stateLayout, cityLayout;
    private CustomeSpinner countrySpinner, stateSpinner, citySpinner;
    private Button savePaymentButton, saveBillingButton;
    private TextView scanCardTextView, importContactTextView;
    private ImageView scanCardImageView, resetCardNumberImageView, countryDropdownImageView;
    /**
     * Hint texts of the card fields that collectInvalidRestFields found lacking. The list is
     * cleared and rebuilt on each call.
     */
    private List<String> errorFieldHints = new ArrayList<>();
    private AddressAutoCompleteHelper addressSearchHelper;
    private CountryAdapter countryAdapter;
    private LoadingDialog progressDialog;

    private ArrayList<CountryModel> countries = new ArrayList<>();
    /**
     * isCountryInitialized separates the spinner's first selection callback from later user
     * choices. isZipLookupRunning is true between starting a ZIP lookup and its reply.
     * hasSavedAddress chooses between updating and adding the billing address. isCardScanned makes
     * the next touch on the card field clear it.
     */
    private boolean isCountryInitialized = false, isZipLookupRunning = false, hasSavedAddress = false, isCardScanned = false;
    /**
     * Back the state and city spinners. lookupCityState fills them, and they are cleared when the
     * ZIP is shorter than five characters or the country changes to another one.
     */
    private ArrayList<String> stateNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Loaded from the US or Canadian states table when one of those countries is chosen.
     */
    private ArrayList<StatesModel> statesList = new ArrayList<>();
    /**
     * Hint texts of the billing fields that collectEmptyBillingFields found lacking. The list is
     * rebuilt on each call.
     */
    private List<String> billingErrorHints = new ArrayList<>();
    private ScrollView scrollView;
    /**
     * The ZIP lookup in flight. It is cancelled before each edit to the ZIP field, so a reply for
     * older text is not waited on.
     */
    private Call<ResponseBody> zipCodeCall;
    private TextView monthErrorTextView, cvvErrorTextView;
    private ProgressBar progressBar;
    /**
     * pickContactRequestCode tags the contact picker in pickContact so that onActivityResult can
     * recognise its result.
     */
    private int scanRequestCode = 117, pickContactRequestCode = 1;
    /**
     * Written by the expiry watcher as each part is typed. validateCardFields reads them instead
     * of re-parsing the text.
     */
    private boolean isMonthValid, isYearValid;
    private TextInputLayoutCustom monthInputLayout, cvvInputLayout;
    /**
     * Trimmed card-holder names, refreshed by readCardNumberFields before every card check.
     */
    private String lastNameValue, firstNameValue;
    private LinearLayout billingLayout;

    /**
     * Months are accepted only by exact match with this list, so "1", "00" and "13" all fail.
     */
    private String[] validMonths = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Filled in initData with 22 consecutive two-digit years starting at the current one. A typed
     * year counts as valid only if it appears here.
     */
    private String[] validYears = new String[22];

    private ScrollView locationScrollView;
    /**
     * Measured once in setupContentView. scrollToHalfHeight scrolls to half of this value.
     */
    private double screenHeight;
    private CreditCard creditCard;

    /**
     * Reformats the card field after every change. formatCardNumber edits the same Editable, so
     * this watcher fires again for those edits; the spacing loops then find nothing left to
     * change, which ends the chain.
     */
    private final TextWatcher cardNumberWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            AddPaymentMethodActivity.this.formatCardNumber(editable);
        }
    };

    /**
     * Reports the same event name to two sinks. It is called from a click on the scan text and
     * when the camera permission is granted.
     */
    private void trackScanCardUsage() {
        onMessageReceived("scan_Creditcard_used");
        logSimpleEvent("scan_Creditcard_used");
    }

    /**
     * Updates the type icon, applies error colouring and spaces the digits into groups of four as
     * the user types. At 19 characters (16 digits and three spaces) it either moves focus to the
     * expiry field or, if the type is unknown, marks the number invalid.
     */
    private void formatCardNumber(Editable s) {
        cardNumberEditText.setTextColor(getResources().getColor(R.color.black));
        resetCardNumberImageView.setVisibility(View.VISIBLE);
        // Type detection and spacing start only after four characters. Shorter text just loses the
        // type icon.
        if (s.length() > 3) {
            cardType = StringUtils2.getCardType(String.valueOf(s));

            AppLog.logInfo("========= CARD TYPE : " + StringUtils2.getCardType(String.valueOf(s)));
            // A zero resource id means the helper has no icon for this type, and the number is
            // then handled as unrecognised.
            int cardImage = AppServices.getInstance(context).getPaymentFlowHelper().getCardIconResource(cardType);
            if (cardImage != 0) {
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardImage, 0);
                // 19 characters is a full 16-digit number in four groups. The CVV length is set
                // from the card type before focus jumps to the expiry field.
                if (s.length() == 19) {
                    cvvEditText.setFilters(AppServices.getInstance(context).getPaymentFlowHelper().getCardLengthFilter(cardType));
                    cardMonthEditText.requestFocus();
                }
            } else {
                // With an unrecognised type, errors are cleared while the number is still short.
                // At 19 or more characters it is flagged, focused and shaken.
                if (s.length() < 19) {
                    cardNumberEditText.setTextColor(getResources().getColor(R.color.black));
                    cardNumberEditText.setError(null);
                } else {
                    cardNumberEditText.requestFocus();
                    cardNumberEditText.setError(getResources().getString(R.string.alert_payment_method_valid_card_number));
                    shakeInvalidField(cardNumberEditText);
                }

            }
            // Drop spaces that are not at a group boundary
            for (int i = 0; i < s.length(); ) {
                // Only spaces at index 4, 9, 14 and so on survive, and only if they are not the
                // last character. For example, deleting the last digit of "4111 1" leaves "4111 ",
                // and the now-trailing space at index 4 is dropped.
                if (' ' == s.charAt(i) && (((i + 1) % 5) != 0 || ((i + 1) == s.length()))) {
                    s.delete(i, i + 1);
                    continue;
                }
                ++i;
            }
            // Insert a space after each group of four digits
            for (int i = 4; i < s.length(); i += 5) {
                if ("0123456789".indexOf(s.charAt(i)) >= 0) {
                    s.insert(i, " ");
                }
            }

        } else {
            cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // An empty field hides the reset icon and restores the default four-digit CVV limit.
        if (s.length() == 0) {
            resetCardNumberImageView.setVisibility(View.GONE);
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    /**
     * Runs only when the stored user details include a first address line. It copies the stored
     * name, address, city, ZIP, state and phone, selects the country and shows the matching
     * address layout. It then calls fillBillingFields, which may start a ZIP lookup.
     */
    private void prefillBillingAddress() {
        UserDetails details = AppPreference.getInstance().getUserDetails();
        String address = details.getAddressMainLineOne();
        if (!TextUtils.isEmpty(address)) {
            hasSavedAddress = true;
            displayName = details.getDisplayName();
            billingFirstName = details.getNameGivenNameOne();
            billingLastName = details.getNameLastName();
            billingAddress1 = address;
            billingAddress2 = details.getAddressMainLinetwo();
            billingCity = details.getAddressMainCity();
            billingZipCode = details.getAddressMainZipCode();
            // Sets billingCountry to the matched country's name, so the country checks below see
            // it. If nothing matches, the previous value stays.
            selectCountryByCode(details.getAddressMainCountryCode());
            // US and Canadian addresses use the state and city pickers, each loaded from its own
            // states table; any other country uses the free-text city field.
            if (isUsaCountry(billingCountry)) {
                showAddressFields(new StatesDao2(BerriesDatabaseHelper.getDatabase()), View.VISIBLE, View.GONE);
            } else if (isCanadaCountry(billingCountry)) {
                showAddressFields(new StatesDao(BerriesDatabaseHelper.getDatabase()), View.VISIBLE, View.GONE);
            } else {
                showAddressFields(null, View.GONE, View.VISIBLE);
            }
            billingState = details.getAddressMainState();
            billingPhone = details.getContactMethodMainReferenceNumber();
            fillBillingFields();
        }
    }

    /**
     * Wires the country spinner, the state and city taps, the ZIP watcher, the save button and
     * contact import. It then prefills from the stored address. Prefill comes last so that the ZIP
     * watcher is already active when the ZIP text is set.
     */
    private void setupBillingListeners() {
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The first callback, which the spinner delivers for its initial selection, only
                // records the country and sets up address search, so stored or typed fields are
                // not reset.
                if (!isCountryInitialized) {
                    isCountryInitialized = true;
                    billingCountry = countries.get(countrySpinner.getSelectedItemPosition()).getCountry_name();
                    countryCode = countries.get(countrySpinner.getSelectedItemPosition()).getCountry_code();
                    setupLocationSearch(billingCountry, countryCode);

                } else if (!isZipLookupRunning) {
                    onCountrySelected(position);
                } else {
                    ToastUtils.showToast(AddPaymentMethodActivity.this, "Please Wait...");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stateEditText.setOnClickListener(this);
        cityEditText.setOnClickListener(this);
        zipCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lookups start at five characters. US codes are capped at 5 and looked up at
                // once. Canadian codes are capped at 7 and looked up at 7 characters if the
                // cleaned text contains a space, or at 6 if it does not.
                if (s.toString().length() >= 5) {
                    lookupZipCode = StringUtils2.cleanZip(zipCodeEditText.getText().toString());
                    if (isUsaOrCanadaCountry(billingCountry)) {
                        if (isCanadaCountry(billingCountry)) {
                            if (lookupZipCode.trim().contains(" ")) {
                                trimZipToLength(7);
                            } else {
                                trimZipToLength(6);
                            }
                            setZipMaxLength(7);

                        } else {
                            if (lookupZipCode.trim().length() >= 5) {
                                setZipMaxLength(5);
                                lookupCityState(lookupZipCode);
                            }
                        }
                    }
                } else {
                    // A ZIP shorter than five characters invalidates the previous result, so
                    // state, city, both lists and the tap-to-change hint are cleared.
                    stateEditText.setText("");
                    cityEditText.setText("");
                    stateNames.clear();
                    cityNames.clear();
                    tapToChangeTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancels any pending lookup before the text changes, so only the newest ZIP is
                // looked up.
                if (zipCodeCall != null) {
                    zipCodeCall.cancel();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        saveBillingButton.setOnClickListener(this);
        importContactTextView.setOnClickListener(this);
        // Setting the ZIP text during prefill fires the watcher above, which may already start a
        // lookup. fillBillingFields checks isZipLookupRunning so that a second lookup is not
        // started.
        prefillBillingAddress();
    }

    /** A signed-in user or one checking out as a guest: either may save a card and billing address. */
    private boolean isGuestCheckoutOrLoggedIn() {
        // The user counts as signed in when the "key_is_login" preference equals "1", ignoring
        // case.
        return AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")
                || AppPreference.getInstance().isGuestUser();
    }

    /** Tells the user a permission was refused for good and offers the app's settings page. */
    private void showSettingsAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page in system settings,
                        // where the permission can be granted.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Only when the session manager reports a signed-in user, this sets the preference that asks
     * for a screen refresh.
     */
    private void updateLoginState() {
        if (AppServices.getInstance(context).getSessionManager().isLoggedIn()) {
            AppPreference.getInstance().setRefreshScreen(true);
        }
    }

    /**
     * In the US, address autocomplete is attached to the suggestion list. In the US and Canada,
     * the city field cannot be typed into because the city comes from the ZIP lookup. Elsewhere it
     * is free text.
     */
    private void setupLocationSearch(String countryName, String country_code) {
        if (isUsaCountry(countryName)) {

            addressSearchHelper.setAdapter(new PlacesAutocompleteAdapter(this, locationRecyclerView, R.layout.list_item_loc, country_code));
            addressSearchHelper.setUpAutoComplete(locationRecyclerView);
            cityEditText.setFocusableInTouchMode(false);
        } else if (isCanadaCountry(countryName)) {
            cityEditText.setFocusableInTouchMode(false);
        } else {
            cityEditText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Choosing the country that is already selected only refreshes the code and the address
     * search. Choosing a different country clears the address, the states and the city and ZIP
     * data, then shows the layout for that country.
     */
    private void onCountrySelected(int position) {
        if (countries.get(position).getCountry_name().toString().trim().equalsIgnoreCase(billingCountry.trim())) {
            billingCountry = countries.get(position).getCountry_name();
            countryCode = countries.get(position).getCountry_code();
            setupLocationSearch(billingCountry, countryCode);

        } else {
            String country_name = countries.get(position).getCountry_name();
            billingCountry = countries.get(position).getCountry_name();
            // An "OS" state and its ZIP are cleared when moving to another country, so the next
            // country does not inherit them.
            if (billingState != null && billingState.equalsIgnoreCase("OS")) {
                billingState = "";
                billingZipCode = "";
            }
            statesList.clear();
            addressSearchHelper.getAutoCompleteTextView().setText("");
            address2EditText.setText("");
            if (isUsaCountry(country_name)) {
                addressSearchHelper.setAdapter(new PlacesAutocompleteAdapter(this, locationRecyclerView, R.layout.list_item_loc, country_name));
                addressSearchHelper.setUpAutoComplete(locationRecyclerView);
                StatesDao2 statesDao = new StatesDao2(BerriesDatabaseHelper.getDatabase());
                // US ZIP codes take digits only, while Canadian postal codes take text forced to
                // capitals.
                zipCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                resetLocationFields(statesDao);
            } else if (isCanadaCountry(country_name)) {

                CountryDao countryDao = new CountryDao(BerriesDatabaseHelper.getDatabase());

                zipCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                resetLocationFields(countryDao);
            } else {

                // Countries without state and ZIP pickers hide those fields, show the free-text
                // city field, and get empty state and city spinners.
                stateLayout.setVisibility(View.GONE);
                cityLayout.setVisibility(View.GONE);
                zipCodeEditText.setVisibility(View.GONE);
                internationalCityEditText.setVisibility(View.VISIBLE);
                stateEditText.setText("");
                zipCodeEditText.setText("");
                cityEditText.setText("");
                internationalCityEditText.setText("");
                stateNames.clear();
                cityNames.clear();
                cityEditText.setFocusableInTouchMode(true);
                zipCodeEditText.requestFocus();
                stateSpinner.setAdapter(new StringListAdapter(context,
                        R.layout.adapter_home_location_spinner_item, stateNames));
                citySpinner.setAdapter(new StringListAdapter(context,
                        R.layout.adapter_home_location_spinner_item, cityNames));
            }
            // Any city error left over from the previous country is removed.
            cityEditText.setError(null);
            isCountryInitialized = true;
        }
    }

    /**
     * Checks the billing fields in a fixed order and stops at the first failure, focusing that
     * field and setting its error. Phone, address, city, ZIP and state are read from the billing*
     * fields, so readFormValues must run first; only the two names are re-read from their fields
     * here.
     */
    private boolean validateBillingFields() {
        boolean valid = true;
        billingCountry = billingCountry.trim();
        billingFirstName = billingFirstNameEditText.getText().toString().trim();
        billingLastName = billingLastNameEditText.getText().toString().trim();

        clearBillingErrors();


        // Outside the US and Canada, the chain ends with the free-text city. ZIP and state are not
        // checked.
        if (!isUsaOrCanadaCountry(billingCountry)) {
            if (billingFirstName.length() == 0) {
                billingFirstNameEditText.requestFocus();
                billingFirstNameEditText.setError(getResources().getString(R.string.alert_register_first_name));
                valid = false;
            } else if (billingLastName.length() == 0) {
                billingLastNameEditText.requestFocus();
                billingLastNameEditText.setError(getResources().getString(R.string.alert_register_last_name));
                valid = false;
            } else if (billingPhone.length() == 0) {
                phoneEditText.requestFocus();
                phoneEditText.setError(getResources().getString(R.string.alert_billing_phone));
                valid = false;
            } else if (billingPhone.length() != 14) {
                phoneEditText.requestFocus();
                phoneEditText.setError(getResources().getString(R.string.alert_valid_phone));
                valid = false;
            } else if (!StringUtils2.isValidPhone(billingPhone)) {
                phoneEditText.requestFocus();
                phoneEditText.setError(getResources().getString(R.string.alert_valid_phone));
                valid = false;
            } else if (billingAddress1.trim().length() == 0) {
                addressSearchHelper.getAutoCompleteTextView().requestFocus();
                addressSearchHelper.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                valid = false;
            } else if (billingCity.trim().length() == 0) {
                internationalCityEditText.requestFocus();
                internationalCityEditText.setError(getResources().getString(R.string.alert_enter_city));
                valid = false;
            }

        } else {
            // US and Canada add checks on the ZIP field, the chosen city and state, and a cleaned
            // ZIP of at least five characters.
            if (isUsaOrCanadaCountry(billingCountry)) {
                if (billingFirstName.length() == 0) {
                    billingFirstNameEditText.requestFocus();
                    billingFirstNameEditText.setError(getResources().getString(R.string.alert_register_first_name));
                    valid = false;
                } else if (billingLastName.length() == 0) {
                    billingLastNameEditText.requestFocus();
                    billingLastNameEditText.setError(getResources().getString(R.string.alert_register_last_name));
                    valid = false;
                } else if (billingPhone.length() == 0) {
                    phoneEditText.requestFocus();
                    phoneEditText.setError(getResources().getString(R.string.alert_billing_phone));
                    valid = false;
                } else if (billingPhone.length() != 14) {
                    phoneEditText.requestFocus();
                    phoneEditText.setError(getResources().getString(R.string.alert_valid_phone));
                    valid = false;
                } else if (!StringUtils2.isValidPhone(billingPhone)) {
                    phoneEditText.requestFocus();
                    phoneEditText.setError(getResources().getString(R.string.alert_valid_phone));
                    valid = false;
                } else if (billingAddress1.trim().length() == 0) {
                    addressSearchHelper.getAutoCompleteTextView().requestFocus();
                    addressSearchHelper.getAutoCompleteTextView().setError(getResources().getString(R.string.alert_addressline1));
                    valid = false;
                } else if (zipCodeEditText.getText().toString().trim().length() == 0) {
                    zipCodeEditText.requestFocus();
                    zipCodeEditText.setError(getResources().getString(R.string.alert_enter_zipcode));
                    valid = false;
                } else if (cityEditText.getText().toString().trim().length() == 0) {
                    cityEditText.requestFocus();
                    cityEditText.setError(getResources().getString(R.string.alert_select_city));
                    valid = false;
                    // An empty city or state usually means the ZIP lookup found nothing, so a
                    // toast explains this as well.
                    ToastUtils.showToast(this, R.string.No_City_or_State_found);
                } else if (billingState.trim().length() == 0) {
                    stateEditText.requestFocus();
                    stateEditText.setError(getResources().getString(R.string.alert_select_state));
                    valid = false;
                    ToastUtils.showToast(this, R.string.No_City_or_State_found);
                } else if (billingCity.trim().length() == 0) {
                    cityEditText.requestFocus();
                    cityEditText.setError(getResources().getString(R.string.alert_enter_city));
                    valid = false;
                    ToastUtils.showToast(this, R.string.No_City_or_State_found);
                } else if (billingZipCode.trim().length() < 5) {
                    zipCodeEditText.setError(getResources().getString(R.string.alert_empty_zipcode));
                    valid = false;
                }
            } else {
                billingState = "OS";
                billingZipCode = "00000";
            }
        }
        return valid;
    }

    /**
     * Writes the billing fields into the views. Setting the ZIP text fires its watcher. The
     * explicit lookup afterwards is skipped for an empty ZIP, for "00000", or when the watcher has
     * already started one.
     */
    private void fillBillingFields() {

        billingFirstNameEditText.setText(billingFirstName);
        billingLastNameEditText.setText(billingLastName);
        phoneEditText.setText(billingPhone);
        addressSearchHelper.getAutoCompleteTextView().setText(billingAddress1);
        address2EditText.setText(billingAddress2);
        zipCodeEditText.setText(StringUtils2.cleanZip(billingZipCode));
        lookupZipCode = billingZipCode;
        if (!TextUtils.isEmpty(lookupZipCode) && !lookupZipCode.equals("00000") && !isZipLookupRunning) {
            lookupCityState(lookupZipCode);
        }
    }

    /**
     * Finds the list entry whose trimmed text equals the response's "state" value exactly (case
     * matters). It then selects that entry in the spinner and the field and stores it as
     * billingState.
     */
    private void selectStateFromResponse(JSONObject jsonObj) throws JSONException {
        for (int i = 0; i < stateNames.size(); i++) {
            if (stateNames.get(i).trim().equals(jsonObj.getString("state"))) {
                this.billingState = stateNames.get(i);
                stateSpinner.setSelection(i);
                stateEditText.setText(stateNames.get(i));
                break;
            }
        }
    }

    /**
     * Replaces every filter on the ZIP field with one length cap.
     */
    private void setZipMaxLength(int limit) {
        zipCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    private void addCardNumberWatcher() {
        cardNumberEditText.addTextChangedListener(cardNumberWatcher);
    }

    /**
     * The two visibility arguments are swapped between the US/Canada layout and the international
     * city field. A states table loads the state list; with no table, the stored city is copied
     * into both city fields.
     */
    private void showAddressFields(Object DB, int visibile, int gone) {
        stateLayout.setVisibility(visibile);
        cityLayout.setVisibility(visibile);
        zipCodeEditText.setVisibility(visibile);
        internationalCityEditText.setVisibility(gone);
        if (DB instanceof StatesDao2) {
            statesList = (ArrayList<StatesModel>) ((StatesDao2) DB).getAll();
        } else if (DB instanceof StatesDao) {
            statesList = (ArrayList<StatesModel>) (new StatesDao(BerriesDatabaseHelper.getDatabase())).getAll();
        } else {
            cityEditText.setText(billingCity);
            internationalCityEditText.setText(billingCity);
        }
    }

    /**
     * Emoji stored as surrogate pairs and other symbol characters are dropped. '?' is always removed and
     * '&' only when filter is true. The rest goes through Html.fromHtml, which drops tags and
     * decodes entities. For example, "A&B?" becomes "AB" with filter true.
     */
    private String sanitizeText(String value, boolean filter) {
        StringBuilder stripped = new StringBuilder();
        for (int pos = 0; pos < value.length(); pos++) {
            int type = Character.getType(value.charAt(pos));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                stripped.append(value.charAt(pos));
            }
        }
        return filter ? Html.fromHtml(stripped.toString().replaceAll("[\\?\\&]", "")).toString() : Html.fromHtml(stripped.toString().replaceAll("[\\?]", "")).toString();
    }

    /**
     * Refreshes the card values, then records the hint of every failing card field. Unlike
     * validateCardFields, it checks all fields rather than stopping at the first, and it sets no
     * errors.
     */
    private void collectInvalidRestFields() {
        errorFieldHints.clear();
        readCardNumberFields();
        if (firstNameValue.length() == 0) {
            addRestErrorHint(firstNameEditText);
        }
        if (lastNameValue.length() == 0) {
            addRestErrorHint(lastNameEditText);
        }
        // Fewer than 12 digits is treated as incomplete.
        if (StringUtils2.isBlank(cardNumber) || cardNumber.length() < 12) {
            addRestErrorHint(cardNumberEditText);
        }
        if (StringUtils2.isBlank(expiryMonth) || expiryMonth.equalsIgnoreCase("MM")) {
            addRestErrorHint(cardMonthEditText);
        }
        if (cvvEditText.getText().toString().length() < 3) {
            addRestErrorHint(cvvEditText);
        }
    }

    /**
     * Checks the card fields in order and stops at the first failure, showing month, year and CVV
     * problems in the error labels under the expiry field. When every field passes, the result
     * comes from isExpiryValid.
     */
    private boolean validateCardFields() {
        boolean valid = true;
        readCardNumberFields();
        AppLog.logDebug("checkRestFields == " + shouldValidateCard);
        if (shouldValidateCard) {
            if (firstNameValue.length() == 0) {
                firstNameEditText.requestFocus();
                firstNameEditText.setError(getResources().getString(R.string.alert_register_first_name));
                valid = false;
            } else if (lastNameValue.trim().length() == 0) {
                lastNameEditText.requestFocus();
                lastNameEditText.setError(getResources().getString(R.string.alert_register_last_name));
                valid = false;
            } else if (StringUtils2.isBlank(cardNumber)) {
                cardNumberEditText.requestFocus();
                cardNumberEditText.setError(getResources().getString(R.string.alert_payment_method_card_number));
                valid = false;
            } else if (cardNumber.length() < 12) {
                cardNumberEditText.requestFocus();
                cardNumberEditText.setError(getResources().getString(R.string.alert_payment_method_card_number_digit));
                valid = false;
            } else if (cardMonthEditText.getText().toString().equals("")) {
                cardMonthEditText.requestFocus();
                monthErrorTextView.setVisibility(View.VISIBLE);
                cvvErrorTextView.setVisibility(View.GONE);
                monthErrorTextView.setText("Enter Month");
                cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                valid = false;
            } else if (StringUtils2.isBlank(expiryMonth) || expiryMonth.equalsIgnoreCase("MM") || !isMonthValid) {
                cardMonthEditText.requestFocus();
                cardMonthEditText.setTextColor(getResources().getColor(R.color.red));
                monthErrorTextView.setVisibility(View.VISIBLE);
                cvvErrorTextView.setVisibility(View.GONE);
                monthErrorTextView.setText("Invalid Month");
                cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                valid = false;
            } else if (StringUtils2.isBlank(expiryYear) || expiryYear.equalsIgnoreCase("YY") || !isYearValid) {
                cardMonthEditText.requestFocus();
                cardMonthEditText.setTextColor(getResources().getColor(R.color.red));
                monthErrorTextView.setVisibility(View.VISIBLE);
                cvvErrorTextView.setVisibility(View.GONE);
                monthErrorTextView.setText("Invalid Year");
                cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                valid = false;
            } else if (cvvEditText.getText().toString().length() < 3) {
                cvvEditText.requestFocus();
                monthErrorTextView.setVisibility(View.VISIBLE);
                monthErrorTextView.setText("");
                cvvErrorTextView.setVisibility(View.VISIBLE);
                cvvErrorTextView.setText("Invalid CVV number");
                cvvEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                valid = false;
            } else {
                valid = isExpiryValid();
            }
        }
        return valid;
    }

    /**
     * Records the hint of each billing field that is empty or malformed. It checks all fields
     * without stopping. For the phone it adds the hint unless billingPhone is exactly 10
     * characters and also passes isValidPhone.
     */
    private void collectEmptyBillingFields() {
        billingErrorHints.clear();

        if (!isUsaOrCanadaCountry(billingCountry)) {
            if ((billingFirstName.length() == 0)) {
                addBillingErrorHint(billingFirstNameEditText);
            }
            if ((billingLastName.length() == 0)) {
                addBillingErrorHint(billingLastNameEditText);
            }
            if ((billingPhone.length() == 0 || billingPhone.length() != 10 || !StringUtils2.isValidPhone(billingPhone))) {
                addBillingErrorHint(phoneEditText);
            }
            billingAddress1.trim().length();
            if (billingCity.trim().length() == 0) {
                addBillingErrorHint(internationalCityEditText);
            }
        } else {
            if (isUsaOrCanadaCountry(billingCountry)) {
                if ((billingFirstName.length() == 0)) {
                    addBillingErrorHint(billingFirstNameEditText);
                }
                if ((billingLastName.length() == 0)) {
                    addBillingErrorHint(billingLastNameEditText);
                }
                if ((billingPhone.length() == 0 || billingPhone.length() != 10 || !StringUtils2.isValidPhone(billingPhone))) {
                    addBillingErrorHint(phoneEditText);
                }
                billingAddress1.trim().length();
                // The ZIP is flagged if the field is empty or the stored cleaned value is blank or
                // shorter than five characters.
                if (zipCodeEditText.getText().toString().trim().length() == 0 || StringUtils2.isBlank(billingZipCode) || billingZipCode.trim().length() < 5) {
                    addBillingErrorHint(zipCodeEditText);
                }
                if (cityEditText.getText().toString().trim().length() == 0 || StringUtils2.isBlank(billingCity) || billingCity.trim().length() == 0) {
                    addBillingErrorHint(cityEditText);
                }
                if (billingState.trim().length() == 0) {
                    addBillingErrorHint(stateEditText);
                }


            }
        }

    }

    /**
     * Compares the typed month and year with today's date; Calendar months start at 0, hence the
     * +1. For example, with the current month at 6, an expiry of month 3 in the current year fails
     * and shows a toast. Month 7 of that year passes.
     */
    private boolean isExpiryValid() {
        boolean isValid = true;
        Calendar today = Calendar.getInstance();
        int curMonth = today.get(Calendar.MONTH) + 1;
        int curYear = today.get(Calendar.YEAR);
        if (!TextUtils.isEmpty(expiryMonth) && !TextUtils.isEmpty(expiryYear)) {
            int monthDigit = parseYear(expiryMonth);
            int yearDigit = parseYear(expiryYear);
            if (yearDigit <= curYear && monthDigit < curMonth) {
                isValid = false;
                ToastUtils.showToast(context, getResources().getString(R.string.alert_payment_method_valid_expiry_date_month));
            }
        }
        return isValid;
    }

    /**
     * Starts a lookup only once the cleaned code has at least maxLength characters, and formats it
     * with formatZip before sending it.
     */
    private void trimZipToLength(int maxLength) {
        if (lookupZipCode.trim().length() >= maxLength) {
            lookupZipCode = StringUtils2.formatZip(lookupZipCode);
            lookupCityState(lookupZipCode);
        }
    }

    /**
     * Selects the first country whose code fields match, ignoring case, in either the plain or the
     * three-character code. Once billingCountry holds that name, a spinner callback for it takes
     * the same-country branch of onCountrySelected, which keeps the entered fields.
     */
    private void selectCountryByCode(String mainCountryCode) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountry_code_3digit().equalsIgnoreCase(mainCountryCode) || countries.get(i).getCountry_code().equalsIgnoreCase(mainCountryCode)) {
                countrySpinner.setSelection(i);
                billingCountry = countries.get(i).getCountry_name();
                break;
            }
        }
    }

    /**
     * Copies every billing view into the billing* fields, and builds displayName as first name, a
     * space, then last name.
     */
    private void readFormValues() {
        billingFirstName = billingFirstNameEditText.getText().toString().trim();
        billingLastName = billingLastNameEditText.getText().toString().trim();
        billingPhone = phoneEditText.getText().toString().trim();
        billingAddress1 = addressSearchHelper.getAutoCompleteTextView().getText().toString();
        billingAddress2 = address2EditText.getText().toString();
        displayName = billingFirstName + " " + billingLastName;
        // The country code at the spinner's current position replaces the country name held until
        // now.
        billingCountry = countries.get(countrySpinner.getSelectedItemPosition()).getCountry_code();
        if (isUsaOrCanadaCountry(billingCountry)) {
            billingCity = cityEditText.getText().toString();
        } else {
            billingZipCode = "00000";
            billingCity = internationalCityEditText.getText().toString();
        }
        // The ZIP is always taken from the field and cleaned, and Canadian codes are then passed
        // through formatZip.
        billingZipCode = zipCodeEditText.getText().toString();
        billingZipCode = StringUtils2.cleanZip(billingZipCode);
        billingState = stateEditText.getText().toString();
        if (isCanadaCountry(billingCountry)) {
            billingZipCode = StringUtils2.formatZip(billingZipCode);
        }
    }

    /**
     * Reads the names and the digits-only card number. For example, "1234 5678 9012 3456" becomes
     * "1234567890123456", with first digits "12" and last four "3456".
     */
    private void readCardNumberFields() {
        firstNameValue = firstNameEditText.getText().toString().trim();
        lastNameValue = lastNameEditText.getText().toString().trim();
        cardNumber = cardNumberEditText.getText().toString().trim();
        cardNumber = cardNumber.replaceAll("\\s", "");
        if (!cardNumber.equalsIgnoreCase("") && cardNumber.length() > 11) {
            cardLastFour = cardNumber.substring(cardNumber.length() - 4);
            cardFirstDigits = cardNumber.substring(0, 2);
        }

        AppLog.logMessage("yoyoyo ---- " + cardFirstDigits + "--" + cardLastFour);
    }

    /**
     * Integer.parseInt, so any non-digit text throws NumberFormatException. It is used for both
     * the month and the year.
     */
    private int parseYear(String month) {
        return Integer.parseInt(month);
    }

    /**
     * Splits the contact's display name on single spaces and takes the first and last tokens. A
     * one-word name fills both fields with that word, and an empty name leaves both empty.
     */
    private void fillNameFromContact(Uri contactData) {
        String name = getContactDisplayName(contactData);
        String[] nameArr = name.split(" ");
        String firstName = nameArr[0];
        String lastName = nameArr[nameArr.length - 1];
        billingFirstNameEditText.setText(sanitizeText(firstName, false));
        billingLastNameEditText.setText(sanitizeText(lastName, false));
    }

    /**
     * Starts the encryption and tokenization sequence.
     */
    private void submitCardToken() {
        verifyCardNumber();
    }

    /**
     * With a stored address, the address is updated. The flag passed after the four empty strings
     * is true when any of the seven stored contact values is empty, and false otherwise. Without a
     * stored address, a new billing address is added. The seven arguments are used only for that
     * emptiness check.
     */
    private void saveCardWithBilling(String nickName, String reference_id, String first_name, String last_name, String address, String address2, String state) {

        if (hasSavedAddress) {
            if (nickName.equals("") || reference_id.equals("") || first_name.equals("") || last_name.equals("") || address.equals("") || address2.equals("") || state.equals("")) {
                AppServices.getInstance(context).getPaymentFlowHelper().updateBillingAddressWithZip(this, AppPreference.getInstance().getUserDetails(), billingFirstName, billingLastName, billingAddress1, billingAddress2, billingCity, billingState, billingZipCode, billingCountry, billingPhone, "", "", "", "", false, shouldValidateCard, true, creditCard);
            } else {
                AppServices.getInstance(context).getPaymentFlowHelper().updateBillingAddressWithZip(this, AppPreference.getInstance().getUserDetails(), billingFirstName, billingLastName, billingAddress1, billingAddress2, billingCity, billingState, billingZipCode, billingCountry, billingPhone, "", "", "", "", false, shouldValidateCard, false, creditCard);
            }

        } else {
            AppServices.getInstance(context).getPaymentFlowHelper().addBillingAddress(this, AppPreference.getInstance().getUserDetails(), billingFirstName, billingLastName, billingAddress1, billingAddress2, billingCity, billingState, billingZipCode, billingCountry, billingPhone, "", "", "", shouldValidateCard);
        }
    }


    /**
     * Returns false so that the field still gets focus and cursor placement from the normal touch
     * handling.
     */
    private boolean onCardNumberTouch(View view, MotionEvent event) {
        if (isCardScanned) {
            cardNumberEditText.setText("");
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            isCardScanned = false;
        }
        setLocationVisibility(View.GONE);
        return false;
    }

    /**
     * Formats the phone as "(123) 456-7890" while digits are typed. A delete key press sets
     * datesetor, which makes the next text change skip formatting and reset the flag, so deleting
     * over a "(", ")" or "-" does not put it straight back.
     */
    private TextWatcher createPhoneFormatWatcher() {
        return new TextWatcher() {
            int datesetor = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The key listener is installed again on every change. It only raises the flag and
                // returns false, so the key is still handled normally.
                phoneEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            datesetor = 1;
                        }
                        return false;
                    }
                });
                // Format as "(123) 456-7890" while typing, skipped right after a delete
                if (datesetor == 0) {
                    // Typing proceeds as "12" to "(12", then "(123" to "(123) ", then "(123) 456"
                    // to "(123) 456-". Each setText triggers this watcher again, but the new
                    // lengths of 3, 6 and 10 with "(" present match no rule.
                    if (phoneEditText.getText().toString().length() == 2)
                    {
                        String text = "(" + phoneEditText.getText().toString();
                        phoneEditText.setText(text);
                        phoneEditText.setSelection(phoneEditText.getText().length());
                    } else if (phoneEditText.getText().toString().length() == 4) {
                        String text = phoneEditText.getText().toString() + ") ";
                        phoneEditText.setText(text);
                        phoneEditText.setSelection(phoneEditText.getText().length());
                    } else if (phoneEditText.getText().toString().length() == 9) {
                        String text = phoneEditText.getText().toString() + "-";
                        phoneEditText.setText(text);
                        phoneEditText.setSelection(phoneEditText.getText().length());
                    } else if (phoneEditText.getText().toString().length() == 10) {
                        // Ten characters without "(" means ten raw digits arrived at once, as from
                        // contact import, so they are formatted in one pass.
                        if (!s.toString().contains("(")) {
                            String phone = s.toString();
                            phone = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6, 10);
                            phoneEditText.setText(phone);
                        }
                    }

                } else
                    datesetor = 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * The picked contact's URI is returned to onActivityResult under pickContactRequestCode.
     */
    private void pickContact() {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContact, pickContactRequestCode);
    }

    private void clearBillingErrors() {
        billingFirstNameEditText.setError(null);
        billingLastNameEditText.setError(null);
        phoneEditText.setError(null);
        addressSearchHelper.getAutoCompleteTextView().setError(null);
        address2EditText.setError(null);
        cityEditText.setError(null);
        zipCodeEditText.setError(null);
        stateEditText.setError(null);
    }

    /**
     * Binds every view, loads all countries from the local database into the country spinner, and
     * sets up the address autocomplete field and the expiry and CVV watchers. The billing save
     * button starts hidden.
     */
    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        addressSearchHelper = new AddressAutoCompleteHelper(this);
        firstNameEditText = (EditText) findViewById(R.id.AddPayment_edtfullName);
        lastNameEditText = (EditText) findViewById(R.id.AddPayment_edtLastName);
        cvvEditText = (EditText) findViewById(R.id.AddPayment_txtCvv);
        paymentZipEditText = (EditText) findViewById(R.id.AddPayment_edtZipCode);
        savePaymentButton = (Button) findViewById(R.id.AddPayment_btnSave);
        scanCardTextView = (TextView) findViewById(R.id.AddPayment_TxtScanCard);
        editBillingAddressTextView = (TextView) findViewById(R.id.addEditBillingAddress);
        cardNumberEditText = (EditText) findViewById(R.id.AddPayment_txtCardNo);
        scanCardImageView = (ImageView) findViewById(R.id.scanCardRequest);
        monthErrorTextView = (TextView) findViewById(R.id.card_month_error);
        cvvErrorTextView = (TextView) findViewById(R.id.card_cvv_error);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        cardMonthEditText = (EditText) findViewById(R.id.edit_card_month);
        importContactTextView = (TextView) findViewById(R.id.txtImportFromContact);
        billingFirstNameEditText = (EditText) findViewById(R.id.addBillingAddress_edtFName);
        billingLastNameEditText = (EditText) findViewById(R.id.addBillingAddress_edtLName);
        phoneEditText = (EditText) findViewById(R.id.addBillingAddress_edtPhoneno);
        phoneEditText.addTextChangedListener(createPhoneFormatWatcher());
        emailEditText = (EditText) findViewById(R.id.addBillingAddress_edtEmail);
        address2EditText = (EditText) findViewById(R.id.addBillingAddress_edtAddress2);
        cityEditText = (EditText) findViewById(R.id.addBillingAddress_edtCity);
        zipCodeEditText = (EditText) findViewById(R.id.addBillingAddress_edtZipCode);
        saveBillingButton = (Button) findViewById(R.id.addBillingAddress_btnSave);
        stateEditText = (EditText) findViewById(R.id.addBillingAddress_TxtState);
        countrySpinner = (CustomeSpinner) findViewById(R.id.addBillingAddress_TxtCountry);
        stateSpinner = (CustomeSpinner) findViewById(R.id.billingAddress_SpinnerState);
        citySpinner = (CustomeSpinner) findViewById(R.id.billingAddress_SpinnerCity);
        stateLayout = (RelativeLayout) findViewById(R.id.stateLayout);
        cityLayout = (RelativeLayout) findViewById(R.id.cityLayout);
        internationalCityEditText = (EditText) findViewById(R.id.addShippingAddress_cityForInternational);
        tapToChangeTextView = (TextView) findViewById(R.id.tv_taptochange);
        countryDropdownImageView = (ImageView) findViewById(R.id.img3);
        monthInputLayout = (TextInputLayoutCustom) findViewById(R.id.input_layout_month);
        cvvInputLayout = (TextInputLayoutCustom) findViewById(R.id.input_layout_cvv);
        screenHeight = KeyboardUtils.getScreenHeight(this);
        poweredByGoogleImageView = (ImageView) findViewById(R.id.img_powered_by_google);
        backLayout = getBackLayout();
        headerFirstTextView = getRightLeftText();
        headerSecondTextView = getRightMiddleText();
        headerThirdTextView = getRightMostText();
        headerTitleTextView = getTitleView();
        setBackArrowBackground();
        headerTitleTextView.setText(getResources().getString(R.string.use_new_payment_method));
        headerFirstTextView.setVisibility(View.GONE);
        headerSecondTextView.setVisibility(View.GONE);
        headerThirdTextView.setVisibility(View.GONE);
        resetCardNumberImageView = (ImageView) findViewById(R.id.reset_cardno);
        CountryDao countryDao = new CountryDao(BerriesDatabaseHelper.getDatabase());
        countries.addAll(countryDao.getAll());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        countryAdapter = new CountryAdapter(context, R.layout.adapter_location_spinner_item, countries, this);
        countrySpinner.setAdapter(countryAdapter);
        countryDropdownImageView.setOnClickListener(this);
        zipCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        saveBillingButton.setVisibility(View.GONE);
        billingLayout = (LinearLayout) findViewById(R.id.billing_layout);
        lockDrawer();
        // The billing address block is hidden only when the extra is present. hasExistingPayment
        // takes the extra's value.
        if (getIntent().hasExtra("hasAPayment")) {
            hasExistingPayment = getIntent().getBooleanExtra("hasAPayment", false);
            findViewById(R.id.billingAddressLayout).setVisibility(View.GONE);
        }
        addressSearchHelper.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.addBillingAddress_edtAddress1));
        addressSearchHelper.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action filters suggestions for the current text, hides the suggestion
                // list and consumes the event. The next action only hides the list and lets the
                // IME go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    addressSearchHelper.getAdapter().getFilter()
                            .filter(addressSearchHelper.getAutoCompleteTextView().getText().toString());
                    if (addressSearchHelper.getAdapter() != null) {
                        addressSearchHelper.getAdapter().getItem(0);
                        setLocationVisibility(View.GONE);
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    setLocationVisibility(View.GONE);
                }
                return false;
            }
        });
        locationRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_search_loactions);
        locationScrollView = (ScrollView) findViewById(R.id.scrollView2);
        new LinearLayoutManager(this);
        locationRecyclerView.setLayoutManager(new GooglePlaceLinearLayout(this, LinearLayoutManager.VERTICAL, false));
        // One-element arrays let the anonymous watcher below change these values.
        final int[] monthTextLength = {0};
        final boolean[] isSlashAdded = {false};
        expiryMonth = "";
        // Expiry is typed as "MM/YY"; the slash is added after the month
        cardMonthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() > 0 && text.length() >= 2) {
                    if (text.length() == 2) {
                        isMonthValid = Arrays.asList(validMonths).contains(text);
                        if (!isMonthValid) {
                            cardMonthEditText.setTextColor(getResources().getColor(R.color.red));
                            monthErrorTextView.setVisibility(View.VISIBLE);
                            cvvErrorTextView.setVisibility(View.GONE);
                            monthErrorTextView.setText("Invalid Month");
                            cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                        } else if (!isSlashAdded[0]) {
                            expiryMonth = "";
                            isSlashAdded[0] = true;
                            expiryMonth = s.toString();
                            cardMonthEditText.setText(s.toString() + "/");
                            monthTextLength[0] = cardMonthEditText.getText().toString().length();
                            cardMonthEditText.setTextColor(getResources().getColor(R.color.black));
                            monthErrorTextView.setVisibility(View.GONE);
                        } else {
                            expiryMonth = text;
                            monthTextLength[0] = cardMonthEditText.getText().toString().length();
                            cardMonthEditText.setTextColor(getResources().getColor(R.color.black));
                            monthErrorTextView.setVisibility(View.GONE);
                        }
                    } else if (text.length() > 2) {
                        String thirdChar = String.valueOf(cardMonthEditText.getText().toString().charAt(2));
                        // A third character typed where the slash belongs is moved after one;
                        // "012" becomes "01/2". The new text passes through this watcher again.
                        if (text.length() == 3 && !thirdChar.equals("/")) {
                            String initialValue = cardMonthEditText.getText().toString().substring(0, 2);
                            AppLog.logDebug("initialValue == " + initialValue);
                            cardMonthEditText.setText(initialValue + "/" + thirdChar);
                        }
                        String year = text.substring(3);
                        // Validity is recorded for every year length, but the error label appears
                        // only once two digits are present. A single digit never matches the
                        // two-digit list.
                        isYearValid = Arrays.asList(validYears).contains(year);
                        if (year.length() >= 2) {
                            if (!isYearValid) {
                                cardMonthEditText.setTextColor(getResources().getColor(R.color.red));
                                monthErrorTextView.setVisibility(View.VISIBLE);
                                cvvErrorTextView.setVisibility(View.GONE);
                                monthErrorTextView.setText("Invalid Year");
                                cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                            } else if (!isMonthValid) {
                                cardMonthEditText.setTextColor(getResources().getColor(R.color.red));
                                monthErrorTextView.setVisibility(View.VISIBLE);
                                cvvErrorTextView.setVisibility(View.GONE);
                                monthErrorTextView.setText("Invalid Month");
                                cardMonthEditText.setBackground(getResources().getDrawable(R.drawable.edt_selector));
                            } else {
                                expiryYear = "";
                                expiryYear = "20" + year;
                                cardMonthEditText.setTextColor(getResources().getColor(R.color.black));
                                cvvEditText.requestFocus();
                                monthErrorTextView.setVisibility(View.GONE);
                            }
                        }
                        // Keeps the cursor at the end after any rewrite above.
                        cardMonthEditText.setSelection(cardMonthEditText.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any CVV input hides both error labels.
                if (s.toString().length() > 0) {
                    monthErrorTextView.setVisibility(View.GONE);
                    cvvErrorTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment and billing layout is set here, and every view lookup depends on it.
        setContentView(R.layout.activity_add_payment_method);
        logCrashMessage("payment/billing screen");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled. The contact's id is read first, and the phone
        // and postal queries filter on that id.
        if (resultCode == RESULT_OK && requestCode == pickContactRequestCode) {
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, new String[]{ContactsContract.Contacts._ID}, null, null, null);
            String id = null;
            if (c.moveToFirst()) {
                id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            }
            try {
                c.close();
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DATA}, "contact_id= ? ", new String[]{id}, null);
                String phone = "";
                if (phones.moveToFirst()) {
                    phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
                    // Strips the phone to digits only. For example, "+1 (555) 123-4567" becomes
                    // "15551234567".
                    phone = phone.replaceAll("\\s+", "").replaceAll("\\-", "")
                            .replaceAll("[()]", "").replaceAll("[\\D]", "");
                    // Keep the last 10 digits
                    if (phone != null && phone.length() > 10) {
                        phone = phone.substring(phone.length() - 10).trim();
                    }
                }
                phones.close();
                // Each postal field comes from the contact's first postal row, or is empty when
                // there is none.
                String city = getContactPostalField(id, ContactsContract.CommonDataKinds.StructuredPostal.CITY);
                String country = getContactPostalField(id, ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);
                String zipCode = getContactPostalField(id, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
                String street = getContactPostalField(id, ContactsContract.CommonDataKinds.StructuredPostal.STREET);
                // Selects the country first so that the street, ZIP, city, name and phone are then
                // written into the views. Text fields are sanitized with '&' removed; the name
                // uses the variant that keeps '&'.
                selectCountryByName(country);
                addressSearchHelper.getAutoCompleteTextView().setText(sanitizeText(street, true));
                zipCodeEditText.setText(StringUtils2.cleanZip(sanitizeText(zipCode, true)));
                cityEditText.setText(sanitizeText(city, true));
                fillNameFromContact(contactData);
                phone = phone.replace(" ", "");
                phoneEditText.setText(phone);
            } catch (Exception e) {
                AppLog.logException(e);
                ToastUtils.showToast(context, this.getResources().getString(R.string.alert_contact_info_not_available));
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    public void onClick(View v) {
        // Most branches first hide the address suggestion list, since the tap has moved away from
        // the address field.
        if (scanCardTextView == v) {
            setLocationVisibility(View.GONE);
            trackScanCardUsage();
        } else if (savePaymentButton == v) {
            setLocationVisibility(View.GONE);
            AppPreference.getInstance().isGuestUser();
            submitPayment();
        } else if (editBillingAddressTextView == v) {
            setLocationVisibility(View.GONE);

        } else if (backLayout == v) {
            setLocationVisibility(View.GONE);
            handleBackNavigation();
        } else if (resetCardNumberImageView == v) {
            setLocationVisibility(View.GONE);
            // Clearing the field triggers formatCardNumber, which hides the icon again. The CVV
            // limit is also reset to four digits here.
            cardNumberEditText.setText("");
            cardNumberEditText.requestFocus();
            cardNumberEditText.setHint(R.string.card_no);
            resetCardNumberImageView.setVisibility(View.GONE);
            cvvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            KeyboardUtils.showKeyboard(context);
        } else if (v == countryDropdownImageView) {
            setLocationVisibility(View.GONE);
            countrySpinner.performClick();
        } else if (v == stateEditText) {
            // With no ZIP there are no states to choose from, so the ZIP field is focused and
            // given an error. The picker still opens, possibly empty.
            if (TextUtils.isEmpty(zipCodeEditText.getText().toString())) {
                zipCodeEditText.requestFocus();
                zipCodeEditText.setError(getString(R.string.empty_zipcode_error_msg));
                KeyboardUtils.showKeyboard(this);
            }
            setLocationVisibility(View.GONE);
            stateSpinner.performClick();
            // Each tap replaces the previous listener. Picking an entry copies that state's text
            // into the field.
            stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    stateEditText.setText(stateNames.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (v == cityEditText) {
            if (TextUtils.isEmpty(zipCodeEditText.getText().toString())) {
                zipCodeEditText.requestFocus();
                zipCodeEditText.setError(getString(R.string.empty_zipcode_error_msg));
                KeyboardUtils.showKeyboard(this);
            }
            setLocationVisibility(View.GONE);

            citySpinner.performClick();
            // Each tap replaces the listener, and the chosen city's text is copied into the city
            // field.
            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cityEditText.setText(cityNames.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void initData() {
        // Takes the last two digits of the four-digit year. If they are N, validYears holds N
        // through N+21 as strings; values are not wrapped, so they can exceed two digits.
        int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(Calendar.getInstance().getTime()).substring(2));
        for (int i = 0; i < 22; i++) {
            validYears[i] = String.valueOf(year);
            ++year;
        }

        hideSearchIcon();

        setupAutofillPrompt(firstNameEditText);
        setupAutofillPrompt(cvvEditText);
        setupAutofillPrompt(cardNumberEditText);
        setupAutofillPrompt(billingFirstNameEditText);
        setupAutofillPrompt(billingLastNameEditText);
        setupAutofillPrompt(phoneEditText);
        setupAutofillCancel(cardMonthEditText);
        setupAutofillCancel(address2EditText);
        setupAutofillCancel(cityEditText);
        setupAutofillCancel(stateEditText);
        setupAutofillCancel(zipCodeEditText);
        // Autofill hints were added to View in API 26, so they are set only on Android O and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cardNumberEditText.setAutofillHints("creditCardNumber");
            cvvEditText.setAutofillHints("creditCardSecurityCode");
            phoneEditText.setAutofillHints("phone");
            emailEditText.setAutofillHints("emailAddress");
            addressSearchHelper.getAutoCompleteTextView().setAutofillHints("postalAddress");

        }
        scanCardTextView.setOnClickListener(this);
        savePaymentButton.setOnClickListener(this);
        addCardNumberWatcher();
        scanCardImageView.setOnClickListener(this);
        resetCardNumberImageView.setOnClickListener(this);
        editBillingAddressTextView.setOnClickListener(this);

        setupBillingListeners();
        // Touching the card field clears a scanned number before normal editing continues.
        cardNumberEditText.setOnTouchListener((v, event) -> onCardNumberTouch(v, event));
        cardMonthEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });

        firstNameEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        lastNameEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        cvvEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        billingFirstNameEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        billingLastNameEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        phoneEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        address2EditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });

        zipCodeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        cityLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });
        internationalCityEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setLocationVisibility(View.GONE);
                return false;
            }
        });

        // Only the presence of the "FROM" extra matters here, not its value.
        if (getIntent().hasExtra("FROM")) {
            billingLayout.setVisibility(View.GONE);
        } else {
            billingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindViews() {
        // The toolbar's navigation icon and the header back layout both lead to
        // handleBackNavigation.
        if (getToolbar() != null) {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackNavigation();
                }
            });
        }
        backLayout.setOnClickListener(this);
    }

    /**
     * Returns RESULT_OK with "load_payment_list" set to "payment" and closes this screen.
     */
    public void returnToPaymentList() {
        Intent data = new Intent();
        data.putExtra("load_payment_list", "payment");
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Loads the shake animation onto the field and turns its text red.
     */
    public void shakeInvalidField(EditText field) {
        Animation scanShakeAni = AnimationUtils.loadAnimation(this, R.anim.shake);
        field.setAnimation(scanShakeAni);
        field.setTextColor(getResources().getColor(R.color.red_google_plus_bg));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Each permission in the request is handled separately. A denial with no rationale to
            // show means the system will not prompt again, so settings are offered instead. A
            // grant goes on with the action that needed it: contacts open the picker, and the
            // camera counts as a card scan.
            case 1: {
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            showSettingsAlert(context, permissionDeniedMessage);
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (permission != null) {
                            if (permission.equalsIgnoreCase("android.permission.READ_CONTACTS")) {
                                //Contacts permission.
                                pickContact();
                            } else if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                                trackScanCardUsage();
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    public void loadPaymentMethods() {
        // Checks the session with the "payment" key and passes an AddPaymentMethodListener for
        // this activity.
        checkSession(true, "payment", new AddPaymentMethodListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the field's hint text as the field's label. A field without a hint would throw here.
     */
    public void addBillingErrorHint(EditText edt) {
        billingErrorHints.add(edt.getHint().toString());
    }

    public void addRestErrorHint(EditText edt) {
        errorFieldHints.add(edt.getHint().toString());
    }

    /**
     * Fills the address from a chosen suggestion. Addresses longer than 30 characters are split,
     * so a 35-character address gives 29 characters on line one and 6 on line two. Setting the ZIP
     * text fires the ZIP watcher and its lookup. The keyboard and the suggestion list are then
     * hidden.
     */
    public void onAddressSelected(String address, String zipcode, String city) {
        if (address != null) {
            zipCodeEditText.setText("");
            addressSearchHelper.getAutoCompleteTextView().setText("");
            address2EditText.setText("");

            if (address.length() > 30) {
                billingAddress1 = address.substring(0, 29);
                billingAddress2 = address.substring(29, address.length());
                addressSearchHelper.getAutoCompleteTextView().setText(billingAddress1);
                address2EditText.setText(billingAddress2);
                if (internationalCityEditText.getVisibility() == View.VISIBLE) {
                    internationalCityEditText.setText(city);
                }
            } else {
                billingAddress1 = address;
                addressSearchHelper.getAutoCompleteTextView().setText(billingAddress1);
            }
        }

        if (zipcode != null) {
            zipCodeEditText.setText(zipcode);
        }

        KeyboardUtils.hideKeyboard(context);
        setLocationVisibility(View.GONE);
    }

    public void scrollToHalfHeight() {

        // The result is truncated to whole pixels; 1921 gives 960.5, which becomes 960.
        double halfHeight = 0.5 * screenHeight;

        int screenHalfHeight = Double.valueOf(halfHeight).intValue();
        scrollView.smoothScrollTo(0, screenHalfHeight);
    }

    /**
     * Selects the first country whose name matches, ignoring case. No match leaves the spinner
     * unchanged, and any exception from setSelection is ignored.
     */
    public void selectCountryByName(String countryName) {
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

    public String encryptCardNumber(String cardNumber) {
        // The number is encrypted with AES before any service sees it, and only a marker line is
        // logged.
        String encryptedCardNumber = CryptoUtils.encryptAES(cardNumber);
        AppLog.logInfo("encrypted card number =====");
        return encryptedCardNumber;
    }

    public void clearZipAndState() {
        billingState = "";
        billingZipCode = "";
    }

    /**
     * The suggestion list and the scroll view around it are always shown or hidden together.
     */
    public void setLocationVisibility(int mVisibility) {
        locationRecyclerView.setVisibility(mVisibility);
        locationScrollView.setVisibility(mVisibility);

    }

    public void addCityName(String cityName) {
        // Adds a city only if it is not already in the list, so cities keep their first-seen order
        // without repeats.
        if (cityNames.size() == 0) {
            cityNames.add(cityName);
        } else if (!cityNames.contains(cityName)) {
            cityNames.add(cityName);
        }
    }


    /**
     * A signed-in user gets a session check and then addCard, as long as the card type is known
     * and not "invalid". A guest gets the loading dialog closed and a CreditCard built from the
     * token. If neither applies, nothing happens.
     */
    public void handleCardToken(final String token) {
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            checkSession(true, "account", new BeginCallback() {
                @Override
                public void onException(Exception e) {
                    CallbackErrors.reportError(this, e);
                }

                @Override
                public void onBegin() {
                    if(!cardType.isEmpty() && !cardType.equalsIgnoreCase("invalid")?true:false) {
                        AppServices.getInstance(AddPaymentMethodActivity.this).getPaymentFlowHelper().addCard(AddPaymentMethodActivity.this, token, displayName, cardType, expiryYear, expiryMonth, cardFirstDigits, cardLastFour);

                    }else{
                        progressDialog.dismiss();
                        ToastUtils.showToast(context, R.string.alert_cardtype_not_supported);
                    }
                }
            });
        } else if (AppPreference.getInstance().isGuestUser()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AppLog.logInfo("TOKEN111111 : received");
            buildCreditCard(token);
        }
    }

    /**
     * Builds the card from the token, the expiry as month "/" and the last two characters of
     * expiryYear (for example "07/YY"), the display name and the type. It then hands the card to
     * finishWithCard. An unsupported type only shows a toast.
     */
    protected void buildCreditCard(String tokenNumber) {
        if(!cardType.isEmpty() && !cardType.equalsIgnoreCase("invalid")?true:false) {
            CreditCard creditCard = new CreditCard();
            creditCard.setCardNumber(tokenNumber);
            creditCard.setCardExpiryDate(expiryMonth + "/" + expiryYear.substring(2));
            creditCard.setNameOnCard(displayName);
            creditCard.setCardType(cardType);
            creditCard.setCardTypeCode(StringUtils2.getCardTypeCode(cardType));
            finishWithCard(creditCard, tokenNumber);
        }else{
            ToastUtils.showToast(context, R.string.alert_cardtype_not_supported);
        }
    }

    /**
     * A guest with an existing payment skips the card checks and goes straight to the billing-only
     * branch at the end. Everyone else has the form read, hints collected and card fields
     * validated first. If the card and the billing fields both pass, a signed-in user saves
     * through a session check and a guest updates the billing address.
     */
    protected void submitPayment() {
        boolean isValid = true;
        if (hasExistingPayment && AppPreference.getInstance().isGuestUser()) {
            collectEmptyBillingFields();
            readFormValues();

            KeyboardUtils.hideKeyboard(context);
            isValid = false;
        } else {
            readFormValues();
            collectEmptyBillingFields();
            KeyboardUtils.hideKeyboard(context);
            collectInvalidRestFields();
            isValid = validateCardFields();
        }

        // These stored contact values only decide which update mode saveCardWithBilling asks for.
        UserDetails loginDetails = AppPreference.getInstance().getUserDetails();
        final String nickName = loginDetails.getContactMethodIDPK();
        final String reference_id = loginDetails.getContactMethodLastUpdateDate();
        final String first_name = loginDetails.getContactMethodPartyID();
        final String last_name = loginDetails.getContactMethodContactMethodLastUpdateDate();
        final String address = loginDetails.getContactMethodMainIDPK();
        final String address2 = loginDetails.getContactMethodMainLastUpdateDate();
        final String state = loginDetails.getxContactMethodMainLastUpdateDate();

        // validateBillingFields is reached only when the card checks passed. The else-if runs it
        // again for the existing-payment case.
        if (isValid && validateBillingFields()) {
            if (isGuestCheckoutOrLoggedIn()) {
                updateLoginState();

                if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    checkSession(true, "account", new BeginCallback() {
                        @Override
                        public void onException(Exception e) {
                            CallbackErrors.reportError(this, e);
                        }

                        @Override
                        public void onBegin() {
                            saveCardWithBilling(nickName, reference_id, first_name, last_name, address, address2, state);
                        }
                    });
                } else {
                    if (AppPreference.getInstance().isGuestUser()) {
                        AppServices.getInstance(context).getPaymentFlowHelper().updateBillingAddress(this, billingFirstName, billingLastName, displayName, billingAddress1, billingAddress2, billingCity, billingState, billingZipCode, billingPhone, billingCountry, shouldValidateCard, creditCard);
                    }
                }
            }
        } else if (hasExistingPayment && validateBillingFields()) {
            if (AppPreference.getInstance().isGuestUser()) {
                // This path saves only the billing address, so card validation is turned off for
                // the helper call.
                if (isGuestCheckoutOrLoggedIn()) {
                    updateLoginState();
                    shouldValidateCard = false;
                    AppServices.getInstance(context).getPaymentFlowHelper().updateBillingAddress(this, billingFirstName, billingLastName, displayName, billingAddress1, billingAddress2, billingCity, billingState, billingZipCode, billingPhone, billingCountry, shouldValidateCard, creditCard);
                }
            }
        }
    }

    /**
     * Reads the current form. If every card and billing value is empty, the screen closes;
     * otherwise the user is asked whether to save. onFinish submits the payment and onStart just
     * closes.
     */
    protected void handleBackNavigation() {
        readFormValues();
        String firstName = firstNameEditText.getText().toString().trim();
        String lastName = lastNameEditText.getText().toString().trim();
        String cardNo = cardNumberEditText.getText().toString().trim();
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName) && TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(billingFirstName) && TextUtils.isEmpty(billingLastName)
                && TextUtils.isEmpty(billingPhone) && TextUtils.isEmpty(billingAddress1) && TextUtils.isEmpty(billingAddress2) && TextUtils.isEmpty(billingCity) && TextUtils.isEmpty(billingZipCode)
                && TextUtils.isEmpty(billingState) && TextUtils.isEmpty(billingCountry)) {
            finish();
        } else {
            confirmSaveFilledData(new ActionCallback() {
                @Override
                public void onFinish() {
                    submitPayment();
                }

                @Override
                public void onStart() {
                    finish();
                }
            });
        }
    }

    /**
     * Lets the payment flow start tokenization again.
     */
    public void retrySubmitCard() {
        submitCardToken();
    }

    /**
     * Public entry point to the same add-or-update logic that submitPayment uses.
     */
    public void saveCard(String nickName, String reference_id, String first_name, String last_name, String address, String address2, String state) {
        saveCardWithBilling(nickName, reference_id, first_name, last_name, address, address2, state);
    }

    /**
     * Clears city, ZIP and both lists, and shows the state, city and ZIP fields. It loads states
     * when given one of the two states tables, locks the city field and focuses the ZIP.
     */
    public void resetLocationFields(Object dao) {
        cityEditText.setText("");
        zipCodeEditText.setText("");
        stateNames.clear();
        cityNames.clear();
        stateLayout.setVisibility(View.VISIBLE);
        cityLayout.setVisibility(View.VISIBLE);
        zipCodeEditText.setVisibility(View.VISIBLE);
        internationalCityEditText.setVisibility(View.GONE);
        if (dao instanceof StatesDao2) {
            statesList = (ArrayList<StatesModel>) ((StatesDao2) dao).getAll();
        } else if (dao instanceof StatesDao) {
            statesList = (ArrayList<StatesModel>) ((StatesDao) dao).getAll();
        }
        cityEditText.setFocusableInTouchMode(false);
        zipCodeEditText.requestFocus();
    }

    /**
     * Returns the DISPLAY_NAME of the first row, or "" when the contact URI yields no row.
     */
    public String getContactDisplayName(Uri contactData) {
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        String name = "";
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reads one postal column from the contact's first postal address, or returns "" when there is
     * none.
     */
    public String getContactPostalField(String id, String column) {

        Cursor grup = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, new String[]{column}, "contact_id= ? ", new String[]{id}, null);


        String postalField = "";
        if (grup.moveToFirst()) {
            postalField = grup.getString(grup.getColumnIndex(column));
        }
        grup.close();
        return postalField;

    }

    /**
     * Shows a loading dialog and tokenizes the encrypted number. On failure, a response equal to
     * the data_invalid string marks the card field invalid. Any other response text, or no
     * response, is shown as an error dialog, and the exception then goes to handleException. On
     * success, the token goes to handleCardToken and the dialog is closed.
     */
    protected void verifyCardNumber() {

        progressDialog = new LoadingDialog(context);
        progressDialog.show();
        CardTokenizer.instance.tokenize(encryptCardNumber(cardNumber), new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException serviceException, Object response) {
                ServiceException exception = serviceException;
                progressDialog.dismiss();
                // Without an exception object, a generic one with code 200 and a retry message is
                // created, so the error display and handleException have something to work with.
                if (exception == null) {
                    exception = new ServiceException(200L, "Invalid response from server. Please try again later.");
                }
                if (response != null) {
                    if (response.toString().equals(getString(R.string.data_invalid))) {
                        exception.setErrorMessage(getResources().getString(R.string.alert_payment_method_valid_card_number));
                        cardNumberEditText.requestFocus();
                        cardNumberEditText.setError(getResources().getString(R.string.alert_payment_method_valid_card_number));
                        shakeInvalidField(cardNumberEditText);
                    } else {
                        exception.setErrorMessage(response.toString());
                        showCheckoutError(exception, context.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }

                } else {
                    showCheckoutError(exception, context.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                }
                handleException(exception, AddPaymentMethodActivity.this);
            }

            @Override
            public void handleOnSuccess(Object result) {
                if (result != null) {
                    String cardNumberToken = (String) result;
                    handleCardToken(cardNumberToken);
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the upper-cased ZIP to the lookup service. A reply with cities sets the state, fills
     * the city list without repeats, keeps billingCity if it is among them (otherwise the first
     * city) and selects the reply's country by code. An empty reply clears state and city.
     * isZipLookupRunning is cleared on both success and error.
     */
    public void lookupCityState(String zipCode) {
        progressBar.setVisibility(View.VISIBLE);
        isZipLookupRunning = true;
        zipCodeCall = new ServiceActions().checkZipCode(this, zipCode.toUpperCase(), new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject jsonObj, JSONArray jsonArry) {
                try {
                    if (jsonArry.length() == 0) {
                        ToastUtils.showToast(AddPaymentMethodActivity.this, R.string.No_City_or_State_found);
                        stateEditText.setText("");
                        cityEditText.setText("");
                        stateSpinner.setAdapter(new StringListAdapter(context,
                                R.layout.adapter_home_location_spinner_item, stateNames));
                        progressBar.setVisibility(View.GONE);
                    } else {
                        stateNames.clear();
                        stateNames.add(jsonObj.getString("state"));
                        cityNames.clear();
                        for (int i = 0; i < jsonArry.length(); i++) {
                            addCityName(jsonArry.getString(i));
                        }
                        // More than one city for the ZIP shows the "tap to change" hint, so the
                        // user knows the city picker has choices.
                        if (cityNames.size() > 1) {
                            tapToChangeTextView.setVisibility(View.VISIBLE);
                        } else {
                            tapToChangeTextView.setVisibility(View.GONE);
                        }
                        selectStateFromResponse(jsonObj);
                        stateSpinner.setAdapter(new StringListAdapter(context,
                                R.layout.adapter_home_location_spinner_item, stateNames));
                        citySpinner.setAdapter(new StringListAdapter(context,
                                R.layout.adapter_home_location_spinner_item, cityNames));
                        if (cityNames.contains(billingCity)) {
                            cityEditText.setText(billingCity);
                        } else {
                            cityEditText.setText(jsonArry.getString(0));
                        }
                        zipCodeEditText.setError(null);
                        cityEditText.setError(null);
                        selectCountryByCode(jsonObj.getString("country"));
                    }
                } catch (JSONException e) {
                    AppLog.logException(e);
                }
                // If the ZIP field was emptied while the lookup ran, the looked-up code is written
                // back.
                if (zipCodeEditText.getText().toString().trim().length() == 0) {
                    zipCodeEditText.setText(StringUtils2.cleanZip(lookupZipCode));
                }
                isZipLookupRunning = false;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(ServiceException se, Object data) {
                isZipLookupRunning = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                handleException(se, AddPaymentMethodActivity.this);
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Takes the last four characters of the card field; the final group has no trailing space, so
     * these are the last four digits. It stores the card as the selected card, with a masked label
     * of the card type, twelve asterisks and those digits (type "X" with 3456 gives
     * "X************3456"). It returns the token and label as the result and finishes.
     */
    public void finishWithCard(CreditCard creditCard, String tokenNumber) {
        String cardNumber = cardNumberEditText.getText().toString().trim();

        String last4Digit = cardNumber.substring(cardNumber.length() - 4);
        AppPreference.getInstance().setRefreshScreen(false);
        creditCard.setCardNumber(tokenNumber);
        creditCard.setLastFour(last4Digit);
        AppPreference.getInstance().setSelectedCard(creditCard);

        String cardNumberOld = cardType + "************" + last4Digit;

        Intent data = new Intent();
        data.putExtra("key_card_no", tokenNumber);
        data.putExtra("key_card_demo_no", cardNumberOld);
        setResult(RESULT_OK, data);
        finish();
    }
}
