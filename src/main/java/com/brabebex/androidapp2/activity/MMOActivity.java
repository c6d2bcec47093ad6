/*
 * Runs the modify-order screen, where a customer edits a placed order's card message, recipient
 * and address, and delivery date, in three sections that open one at a time. setupContentView
 * reads the order extras and calls initViews, setupAddressSearch and loadOrder in that order. The
 * recipient-detail fetch fills checkoutModel, which populateFields, the location-type lookup and
 * the delivery-date fetch all depend on, so they run only from its success callback. Delivery
 * dates flow through buildCalendars, which picks how many month grids to show, into
 * createCalendarViews, which builds them, and a tapped day is saved in deliveryDate. Continue
 * validates the form, copies every field into checkoutModel and opens the review screen; an OK
 * result from it is passed back and this screen closes.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.adapter.CalendarAdapter;
import com.brabebex.androidapp2.adapter.CalendarAdapter2;
import com.brabebex.androidapp2.checkout.AddressAutoCompleteHelper;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.GooglePlaceLinearLayout;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.order.MyOrderDetail;
import com.google.android.material.textfield.TextInputEditText;
import com.sharisberries.androidapp2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for the location-type lookup (onListsChanged) and for the zip-code lookup
 * (onJsonLoaded), and both lookups share the single onError method further down.
 */
public class MMOActivity extends BaseActivity implements ListsCallback, JsonCallback {

    /**
     * Each header toggles its matching expand panel, and the matching image shows a minus icon
     * when the panel is open and an add icon when it is closed.
     */
    private RelativeLayout msgHeader, addressHeader,dateHeader, msgExpand, addressExpand, dateExpand;
    private ImageView msgExpandImg, addressExpandImg, dateExpandImg;
    private ScrollView headerScroll;
    private LinearLayout bottomLayout;
    private Button continueButton, cancelButton;
    public ArrayList<String> dayList;
    public CalendarAdapter dayAdapter;
    public CalendarAdapter2 calendarAdapter;
    /**
     * These are static, so the values survive across instances of this screen; both hold -1 until
     * nextMonthStart stores the zero-based month and the year of the next batch of dates to load.
     */
    public static int pendingMonth = -1;
    public static int pendingYear = -1;
    public Calendar currentCalendar;
    public Calendar nextCalendar;
    private LinearLayout calendarLayout, calendarLayoutTwo;
    private RelativeLayout previousNavLayout, nextNavLayout;
    /**
     * Both arrays always have two slots, for the first and second month shown, and
     * createCalendarViews allocates them again on each call.
     */
    private GridView[] calendarGrids;
    private TextView[] calendarTitles;
    Handler refreshHandler;
    /**
     * deliveryDates is the list the calendars currently read from, previousDates caches the first
     * batch loaded, and nextDates caches the batch fetched with the next arrow, so moving back and
     * forth after the first fetch needs no new request.
     */
    private ArrayList<DeliveryCalendarModel> deliveryDates, previousDates, nextDates;
    private LinearLayout.LayoutParams gridParams;
    private EditText msgEditText;
    public ImageView poweredByGoogleImg;
    private TextView selectedDateText, maxCharText;
    private TextInputEditText firstNameField,
            lastNameField, phoneField, locationField, addressTwoField,
            cityField, stateField, zipField;
    private AutoCompleteTextView addressOneField;
    private ProductCheckoutModel checkoutModel;
    /**
     * deliveryDate starts as the first space-separated token of the order's date and is replaced
     * by a year-month-day string when a calendar day is tapped.
     */
    private String orderNumber, locationId, deliveryDate, locationName;
    private MyOrderDetail orderDetail;
    private Spinner locationSpinner, citySpinner, stateSpinner;
    private RecyclerView locationList;
    private ScrollView searchScroll;
    private AddressAutoCompleteHelper addressSearch;
    /**
     * An empty value marks the first date load; once the next arrow is used it holds the first day
     * of the following month, and buildCalendars and createCalendarViews both branch on whether it
     * is empty.
     */
    String firstMonthDate = "";
    private ProgressBar progressBar;
    /**
     * Starts true so that a zip code prefilled from the order counts as valid until the user edits
     * it; the zip watcher and the zip lookup callbacks change it afterwards.
     */
    private boolean zipValid = true;

    /**
     * Slot 0 is a placeholder so that each month's index equals its one-based number, with January
     * at 1 and December at 12, which findMonthIndex relies on.
     */
    private String[] monthNames = {"--", "January", "February",
            "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};

    /**
     * Checks the fields in a fixed order (first name, last name, phone, address line one, city,
     * state, zip), puts an error only on the first one that fails and returns false at once, so
     * only one error is shown per tap. A null getText counts as empty. For example, a phone value
     * of "12345" passes the empty check but fails the length check, because 5 is less than 10.
     */
    private boolean validateForm() {
        if (firstNameField.getText() != null && !firstNameField.getText().toString().isEmpty()) {
            if (lastNameField.getText() != null && !lastNameField.getText().toString().isEmpty()) {
                if (phoneField.getText() != null && !phoneField.getText().toString().isEmpty()) {
                    if (phoneField.getText().toString().length() < 10) {
                        phoneField.setError("Enter Valid Phone Number");
                        return false;
                    }
                    if (addressOneField.getText() != null && !addressOneField.getText().toString().isEmpty()) {
                        if (cityField.getText() != null && !cityField.getText().toString().isEmpty()) {
                            if (stateField.getText() != null && !stateField.getText().toString().isEmpty()) {
                                if (zipField.getText() != null && !zipField.getText().toString().isEmpty()) {
                                    // A zip passes only when it has at least five characters and
                                    // the last lookup marked it valid; a five-digit zip that the
                                    // lookup rejected still fails here.
                                    if (zipField.getText().toString().length() < 5 || !zipValid) {
                                        zipField.setError(getString(R.string.alert_enter_valid_zipcode));
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    zipField.setError(getString(R.string.alert_enter_zipcode));
                                    return false;
                                }
                            } else {
                                stateField.setError(getString(R.string.alert_select_state));
                                return false;
                            }
                        } else {
                            cityField.setError(getString(R.string.alert_enter_city));
                            return false;
                        }
                    } else {
                        addressOneField.setError(getString(R.string.enter_shipping_address));
                        return false;
                    }
                } else {
                    phoneField.setError("Enter Phone Number");
                    return false;
                }
            } else {
                lastNameField.setError("Enter Last Name");
                return false;
            }
        } else {
            firstNameField.setError("Enter First Name");
            return false;
        }
    }

    /**
     * Binds the views, then opens the section given by selected: 0 for the message, 1 for the
     * address, 2 for the date. Any other value, such as the -1 used when the intent has no extras,
     * leaves every section closed. Header listeners make the sections act as an accordion, where
     * opening one closes the other two and tapping an open header only closes it.
     */
    private void initViews(int selected) {
        dialog = new LoadingDialog(this);
        msgHeader = (RelativeLayout) findViewById(R.id.header_modify_msg);
        addressHeader = (RelativeLayout) findViewById(R.id.header_modify_address);
        dateHeader = (RelativeLayout) findViewById(R.id.header_modify_date);
        msgExpand = (RelativeLayout) findViewById(R.id.modify_msg_expand);
        addressExpand = (RelativeLayout) findViewById(R.id.modify_address_expand);
        dateExpand = (RelativeLayout) findViewById(R.id.modify_date_expand);
        msgExpandImg = (ImageView) findViewById(R.id.msg_exp_img);
        addressExpandImg = (ImageView) findViewById(R.id.address_exp_img);
        dateExpandImg = (ImageView) findViewById(R.id.del_exp_img);
        headerScroll = (ScrollView) findViewById(R.id.header_scroll);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);
        continueButton = (Button) findViewById(R.id.continue_btn);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        previousNavLayout = (RelativeLayout) findViewById(R.id.deliverdate_relativePrevious);
        nextNavLayout = (RelativeLayout) findViewById(R.id.deliverdate_relativeNext);
        calendarLayout = (LinearLayout) findViewById(R.id.parent_layout);
        calendarLayoutTwo = (LinearLayout) findViewById(R.id.parent_layout_two);
        selectedDateText = (TextView) findViewById(R.id.selected_date);
        msgEditText = (EditText) findViewById(R.id.msg_et);
        maxCharText = (TextView) findViewById(R.id.max_char);
        firstNameField = (TextInputEditText) findViewById(R.id.tet_fname);
        lastNameField = (TextInputEditText) findViewById(R.id.tet_lname);
        phoneField = (TextInputEditText) findViewById(R.id.tet_phone);
        locationField = (TextInputEditText) findViewById(R.id.tet_location);
        addressOneField = (AutoCompleteTextView) findViewById(R.id.tet_address_one);
        addressTwoField = (TextInputEditText) findViewById(R.id.tet_address_two);
        cityField = (TextInputEditText) findViewById(R.id.tet_city);
        progressBar = findViewById(R.id.progress_bar);
        stateField = (TextInputEditText) findViewById(R.id.tet_state);
        zipField = (TextInputEditText) findViewById(R.id.zipcode_et);
        locationSpinner = (Spinner) findViewById(R.id.what_location);
        citySpinner = (Spinner) findViewById(R.id.city_spinner);
        stateSpinner = (Spinner) findViewById(R.id.state_spinner);
        if (selected == 0) {
            msgExpand.setVisibility(View.VISIBLE);
            msgExpandImg.setImageResource(R.drawable.pdp_minus);
        } else if (selected == 1) {
            addressExpand.setVisibility(View.VISIBLE);
            addressExpandImg.setImageResource(R.drawable.pdp_minus);
        } else if (selected == 2) {
            dateExpand.setVisibility(View.VISIBLE);
            dateExpandImg.setImageResource(R.drawable.pdp_minus);
        }
        msgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgExpand.getVisibility() == View.VISIBLE) {
                    msgExpand.setVisibility(View.GONE);
                    msgExpandImg.setImageResource(R.drawable.addons_add);
                } else {
                    msgExpand.setVisibility(View.VISIBLE);
                    msgExpandImg.setImageResource(R.drawable.pdp_minus);
                    addressExpand.setVisibility(View.GONE);
                    addressExpandImg.setImageResource(R.drawable.addons_add);
                    dateExpand.setVisibility(View.GONE);
                    dateExpandImg.setImageResource(R.drawable.addons_add);
                }
            }
        });
        addressHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressExpand.getVisibility() == View.VISIBLE) {
                    addressExpand.setVisibility(View.GONE);
                    addressExpandImg.setImageResource(R.drawable.addons_add);
                } else {
                    addressExpand.setVisibility(View.VISIBLE);
                    addressExpandImg.setImageResource(R.drawable.pdp_minus);
                    msgExpand.setVisibility(View.GONE);
                    msgExpandImg.setImageResource(R.drawable.addons_add);
                    dateExpand.setVisibility(View.GONE);
                    dateExpandImg.setImageResource(R.drawable.addons_add);
                }
            }
        });
        dateHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateExpand.getVisibility() == View.VISIBLE) {
                    dateExpand.setVisibility(View.GONE);
                    dateExpandImg.setImageResource(R.drawable.addons_add);
                } else {
                    dateExpand.setVisibility(View.VISIBLE);
                    dateExpandImg.setImageResource(R.drawable.pdp_minus);
                    msgExpand.setVisibility(View.GONE);
                    msgExpandImg.setImageResource(R.drawable.addons_add);
                    addressExpand.setVisibility(View.GONE);
                    addressExpandImg.setImageResource(R.drawable.addons_add);
                }
            }
        });
        // Nothing is copied into checkoutModel unless validation passes. The model, the order
        // number, the original order detail and the chosen location name all go to the review
        // screen, which is started for a result so that onActivityResult can react when it
        // finishes.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()){
                    checkoutModel.setMessageName(msgEditText.getText().toString());
                    checkoutModel.setFirstName(firstNameField.getText().toString());
                    checkoutModel.setLastName(lastNameField.getText().toString());
                    checkoutModel.setPhoneNumber(phoneField.getText().toString());
                    checkoutModel.setLocationId(locationId);
                    checkoutModel.setAddressOne(addressOneField.getText().toString());
                    checkoutModel.setAddressTwo(addressTwoField.getText().toString());
                    checkoutModel.setCity(cityField.getText().toString());
                    checkoutModel.setState(stateField.getText().toString());
                    checkoutModel.setDeliverZipCode(zipField.getText().toString());
                    checkoutModel.setDeliveryDate(deliveryDate);
                    Intent i = new Intent(MMOActivity.this, MMOReviewActivity.class);
                    i.putExtra("location", locationName);
                    i.putExtra("orderNumber", orderNumber);
                    i.putExtra("orderDataForAPI", orderDetail);
                    i.putExtra("orderData", checkoutModel);
                    // 2407 is the request code that onActivityResult checks for, so both places
                    // must use the same value.
                    startActivityForResult(i, 2407);

                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        previousDates = new ArrayList<>();
        nextDates = new ArrayList<>();
        // On the first tap nextDates is empty, so the month after the last loaded date is computed
        // and fetched, and loadDeliveryDates(true) fills nextDates and shows the second calendar.
        // Later taps find the cache filled and only swap which calendar layout is visible. If the
        // last date cannot be parsed, the loading dialog is closed and nothing is fetched.
        nextNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nextDates != null && nextDates.size() > 0) {
                    deliveryDates = nextDates;
                    nextNavLayout.setVisibility(View.GONE);
                    previousNavLayout.setVisibility(View.VISIBLE);
                    calendarLayoutTwo.setVisibility(View.VISIBLE);
                    calendarLayout.setVisibility(View.GONE);
                } else {
                    dialog.show();
                    try {
                        // Reads the last entry of whichever list is currently shown, so the list
                        // must not be empty here.
                        firstMonthDate = nextMonthStart(deliveryDates.get(deliveryDates.size() - 1).getDeliveryDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        return;
                    }
                    loadDeliveryDates(true);
                }
            }
        });
        // Points deliveryDates back at the first batch and shows the first calendar layout,
        // without fetching anything.
        previousNavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deliveryDates = previousDates;
                nextNavLayout.setVisibility(View.VISIBLE);
                previousNavLayout.setVisibility(View.GONE);
                calendarLayoutTwo.setVisibility(View.GONE);
                calendarLayout.setVisibility(View.VISIBLE);
            }
        });
        // The location field works as a tap target that opens the hidden location spinner, and
        // setupLocations writes the chosen value back into the field.
        locationField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationSpinner.performClick();
            }
        });
    }

    /**
     * Requests the location types for the order's brand code with this activity as the callback,
     * so the result arrives in onListsChanged. checkoutModel must already be loaded, and any
     * exception is logged instead of being thrown.
     */
    private void loadBrandInfo() {
        try {
            ServiceActions action = new ServiceActions();
            action.loadLocationTypes((BaseActivity) activity, checkoutModel.getBrandCode(), null, this);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Matches a full English month name without regard to case and returns its one-based number,
     * or -1 if nothing matches; for example "april" gives 4. It reads names from the calendar
     * title built by setMonthTitle.
     */
    private int findMonthIndex(String month) {
        for (int i = 0; i < monthNames.length; i++) {
            if (month.equalsIgnoreCase(monthNames[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parses a date in the dd-MMM-yy layout, moves it forward one month and sets the day to the
     * first of that month, then formats it in the same layout. For a last date in March, the
     * result is the first of April, with pendingMonth set to 3 because Calendar months count from
     * 0. A December date rolls over to January, and pendingYear goes up by one.
     */
    private String nextMonthStart(String lastDate) throws ParseException {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat inputDate = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        Date parsedDate = inputDate.parse(lastDate);
        cal.setTime(parsedDate);
        cal.add(Calendar.MONTH, 1);
        // The month is advanced before the day is set to 1. Calendar.add keeps the day inside the
        // new month, so a date on the 31st still lands in the following month and then moves to
        // its first day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date first = cal.getTime();
        pendingMonth = cal.get(Calendar.MONTH);
        pendingYear = cal.get(Calendar.YEAR);
        return new SimpleDateFormat("dd-MMM-yy", Locale.US).format(first);
    }

    /**
     * Fetches the recipient detail for the order. On success, the model must be in place before
     * populateFields, loadBrandInfo and loadDeliveryDates run, because all three read
     * checkoutModel. On failure the progress bar is hidden and the screen closes.
     */
    private void loadOrder() {
        showProgressBar();
        ServiceActions action = new ServiceActions();
        action.fetchRecipientDetail(orderNumber, orderDetail, new ObjectCallback() {
            @Override
            public void onSuccess(Object response) {
                checkoutModel = new ProductCheckoutModel();
                checkoutModel = (ProductCheckoutModel) response;
                populateFields();
                loadBrandInfo();
                loadDeliveryDates(false);
            }

            @Override
            public void onError(ServiceException e, Object response) {
                hideProgressBar();
                finish();
            }
        });
    }

    /**
     * Returns the number of weeks (grid rows) in the current calendar's
     * month, with Sunday as the first day of the week.
     */
    private int getCurrentMonthWeekCount() {
        return currentCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Returns the number of Sunday-first weeks in the second shown month; createCalendarViews uses
     * it to choose between the 5-week and the taller grid height.
     */
    private int getNextMonthWeekCount() {
        return nextCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * With moveToNext false this is the first load: the result is cached as previousDates, the
     * next arrow is shown, and an error closes the screen. With moveToNext true the result is
     * cached as nextDates, the previous arrow is shown, and an error only closes the dialog and
     * shows a toast. In both cases the returned list becomes deliveryDates and the calendars are
     * rebuilt from it.
     */
    private void loadDeliveryDates(boolean moveToNext) {
        ServiceActions action = new ServiceActions();
        action.fetchDeliveryDates(firstMonthDate, orderNumber, orderDetail, new ObjectCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    deliveryDates = new ArrayList<>();
                    deliveryDates = (ArrayList<DeliveryCalendarModel>) response;
                    if (moveToNext) {
                        dialog.dismiss();
                        nextNavLayout.setVisibility(View.GONE);
                        previousNavLayout.setVisibility(View.VISIBLE);
                        nextDates = (ArrayList<DeliveryCalendarModel>) response;
                    } else {
                        nextNavLayout.setVisibility(View.VISIBLE);
                        previousNavLayout.setVisibility(View.GONE);
                        previousDates = (ArrayList<DeliveryCalendarModel>) response;
                    }
                    // The scrolling sections and the bottom buttons are made visible only here,
                    // after the first set of dates has arrived.
                    headerScroll.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    hideProgressBar();
                    buildCalendars(deliveryDates, moveToNext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ServiceException e, Object response) {
                if (!moveToNext) {
                    hideProgressBar();
                    finish();
                } else {
                    dialog.dismiss();
                    Toast.makeText(activity, "Sorry, no future dates are available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Any zip of five or more characters starts a lookup whose result arrives in onJsonLoaded or
     * onError. Shorter input marks the zip invalid at once. Each change clears city and state, so
     * they can never stay paired with a different zip.
     */
    private void setupZipWatcher() {
        zipField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 4) {
                    progressBar.setVisibility(View.VISIBLE);
                    ServiceActions action = new ServiceActions();
                    action.checkZipCode(MMOActivity.this, charSequence.toString(), MMOActivity.this);
                    cityField.setText("");
                    stateField.setText("");
                } else {
                    zipValid = false;
                    cityField.setText("");
                    stateField.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Chooses how many month grids to draw (1 or 2), whether the first month is already behind the
     * current month (pastMonth), and the index of the first grid to fill (startFrom). It then
     * calls createCalendarViews with those values. The choice rests only on the month tokens of
     * the first and last dates, compared with each other and with the current month.
     */
    private void buildCalendars(ArrayList<DeliveryCalendarModel> dates, boolean isNext) {
        int numOfMonths = 1;
        int startFrom = 0;
        boolean pastMonth = false;
        String firstDateMonth = "";
        try {
            // In the dd-MMM-yy layout that nextMonthStart parses, token 1 after splitting on "-"
            // is the month abbreviation.
            firstDateMonth = dates.get(0).getDeliveryDate().split("-")[1];
            String lastDateMonth;
            lastDateMonth = dates.get(dates.size() - 1).getDeliveryDate().split("-")[1];
            // Abbreviated name of the current month, formatted in the device's default locale and
            // time zone.
            String currentMonth = new SimpleDateFormat("MMM").format(new Date());
            // When dates came from the next arrow, one grid is drawn if the first and last dates
            // share a month, and two grids otherwise.
            if (!StringUtils2.isEmpty(firstMonthDate)) {
                // dates loaded from the next button
                if (firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 1;
                } else if (firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 2;
                    startFrom = 1;
                } else {
                    numOfMonths = 2;
                }
            } else {
                // first load of the dates
                if (currentMonth.equalsIgnoreCase(firstDateMonth) && firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 1;
                    pastMonth = false;
                } else if (!currentMonth.equalsIgnoreCase(firstDateMonth)
                        && firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 1;
                    pastMonth = true;
                } else if (currentMonth.equalsIgnoreCase(firstDateMonth) && !firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 2;
                    pastMonth = false;
                } else if (!firstDateMonth.equalsIgnoreCase(lastDateMonth)) {
                    numOfMonths = 2;
                    pastMonth = true;
                }
            }
            createCalendarViews(numOfMonths, startFrom, pastMonth, isNext);
        } catch (Exception e) {
            // Reached when the list is empty, so get(0) throws, or when a date has no second
            // token; the screen then falls back to two grids starting at index 0.
            createCalendarViews( 2, 0, false, isNext);
        }
    }

    /**
     * Copies the loaded order into the fields. The card message counter shows 200 minus the
     * message length; for example a 150-character message shows 50. The zip watcher is attached
     * only after the zip text is set, so filling in the saved zip does not start a lookup or clear
     * the saved city and state.
     */
    private void populateFields() {
        if (checkoutModel.getCardMessage() != null) {
            msgEditText.setText(checkoutModel.getCardMessage());
            maxCharText.setText("Maximum Characters: " + String.valueOf(200 - checkoutModel.getCardMessage().length()));
        }
        msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty message shows the full limit of 200; otherwise the remaining count is
                // 200 minus the current length, and this value drops below zero if the text runs
                // past 200.
                if (charSequence.toString().length() > 0) {
                    maxCharText.setText("Maximum Characters: " + String.valueOf(200 - charSequence.toString().length()));
                } else {
                    maxCharText.setText("Maximum Characters: 200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        firstNameField.setText(checkoutModel.getFirstName());
        lastNameField.setText(checkoutModel.getLastName());
        phoneField.setText(checkoutModel.getPhoneNumber());
        addressOneField.setText(checkoutModel.getAddressOne());
        addressTwoField.setText(checkoutModel.getAddressTwo());
        cityField.setText(checkoutModel.getCity());
        stateField.setText(checkoutModel.getState());
        zipField.setText(checkoutModel.getDeliverZipCode());
        setupZipWatcher();
        // Keeps only the part before the first space of the order's delivery date, for both the
        // saved value and the label.
        deliveryDate = checkoutModel.getDeliveryDate().split(" ")[0];
        selectedDateText.setText("Select Date\n\n" + checkoutModel.getDeliveryDate().split(" ")[0]);
    }

    /**
     * listKey and listValue are parallel lists, so the same index gives a location's id and its
     * display name. Choosing an item in the spinner stores both values. The loop after that
     * preselects the order's current location by comparing ids without regard to case; if more
     * than one id matches, the last match wins.
     */
    private void setupLocations(ArrayList<String> listKey, ArrayList<String> listValue) {
        StringListAdapter adapter = new StringListAdapter(this,
                R.layout.adapter_home_location_spinner_item,
                listValue);
        locationSpinner.setAdapter(adapter);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                locationField.setText(listValue.get(i));
                locationId = listKey.get(i);
                locationName = listValue.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        for (int i = 0; i < listKey.size(); i++) {
            String key = listKey.get(i);
            if (key.equalsIgnoreCase(checkoutModel.getLocationId())) {
                locationField.setText(listValue.get(i));
                locationId = listKey.get(i);
                locationName = listValue.get(i);
            }
        }
    }

    /**
     * Fills the city and state spinners with the lookup results. A tap on the city or state field
     * opens its spinner only after the zip has been confirmed; otherwise the tap puts the
     * invalid-zip error on the zip field.
     */
    private void setupCities(ArrayList<String> cities, ArrayList<String> states) {
        StringListAdapter cityAdapter = new StringListAdapter(activity,
                R.layout.adapter_home_location_spinner_item,
                cities);
        StringListAdapter stateAdapter = new StringListAdapter(activity,
                R.layout.adapter_home_location_spinner_item,
                states);
        citySpinner.setAdapter(cityAdapter);
        stateSpinner.setAdapter(stateAdapter);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cityField.setText(cities.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stateField.setText(states.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zipValid) {
                    citySpinner.performClick();
                } else {
                    zipField.setError(getString(R.string.alert_enter_valid_zipcode));
                }
            }
        });
        stateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zipValid) {
                    stateSpinner.performClick();
                } else {
                    zipField.setError(getString(R.string.alert_enter_valid_zipcode));
                }
            }
        });
    }

    /**
     * Connects the address-one field to the places autocomplete helper and its result list. The
     * search key on the keyboard filters the adapter with the typed text and hides the result
     * list, then returns true to consume the action. The next key only hides the list and lets the
     * default action run.
     */
    private void setupAddressSearch() {
        addressSearch = new AddressAutoCompleteHelper(this);
        addressSearch.setAutoCompleteTextView((AutoCompleteTextView) findViewById(R.id.tet_address_one));
        addressSearch.getAutoCompleteTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    addressSearch.getAdapter().getFilter().filter(addressSearch.getAutoCompleteTextView().getText().toString());
                    if (addressSearch.getAdapter() != null) {
                        addressSearch.getAdapter().getItem(0);
                        setSearchVisibility(View.GONE);
                    }
                    return true;
                } else {
                    if (i == EditorInfo.IME_ACTION_NEXT) {
                        setSearchVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        locationList = (RecyclerView) findViewById(R.id.recycler_view_search_loactions);
        searchScroll = (ScrollView) findViewById(R.id.scrollView2);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        locationList.setLayoutManager(new GooglePlaceLinearLayout(this, LinearLayoutManager.VERTICAL, false));
        poweredByGoogleImg = (ImageView) findViewById(R.id.img_powered_by_google);
        addressSearch.setAdapter(new PlacesAutocompleteAdapter(this, locationList,
                R.layout.list_item_loc, "US"));
        addressSearch.setUpAutoComplete(locationList);
    }

    /**
     * Sets the first month's grid height from checkDay, the week of the month that holds today, in
     * steps of 46 dp per row, so rows before the current week are left out. For example, in a
     * 5-week month with checkDay 2 the height is (5 − 2 + 1) × 46 = 184 dp. Any week count other
     * than 5 uses the 6-week heights, and checkDay 6 gives 92 dp whatever the week count.
     */
    private void setGridHeight(int checkDay, int position) {
        if (checkDay == 1) {
            if (getCurrentMonthWeekCount() == 5) {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
            } else {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 276));
            }
            calendarGrids[position].setLayoutParams(gridParams);
        }
        else if (checkDay == 2) {
            if (getCurrentMonthWeekCount() == 5) {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 184));
            } else {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
            }
            calendarGrids[position].setLayoutParams(gridParams);
        } else if (checkDay == 3) {
            if (getCurrentMonthWeekCount() == 5) {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 138));
            } else {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 184));
            }
            calendarGrids[position].setLayoutParams(gridParams);
        } else if (checkDay == 4) {
            if (getCurrentMonthWeekCount() == 5) {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            } else {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 138));
            }
            calendarGrids[position].setLayoutParams(gridParams);
        } else if (checkDay == 5) {
            if (getCurrentMonthWeekCount() == 5) {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 46));
            } else {
                gridParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            }
            calendarGrids[position].setLayoutParams(gridParams);

        } else if (checkDay == 6) {
            gridParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 92));
            calendarGrids[position].setLayoutParams(gridParams);

        }
        // swallow move events so the grid does not scroll on its own
        calendarGrids[position].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the month grids for one batch of dates. Both calendars use US/Eastern time and weeks
     * starting on Sunday. currentCalendar backs the first grid and nextCalendar the second. Each
     * grid is inflated into the first layout or, when move is true, into the second layout, then
     * sized and given its adapter and title. A tap on a day stores it as the delivery date.
     */
    private void createCalendarViews(int numOfMonths, int startFrom, boolean pastMonthExists, boolean move) {

        calendarGrids = new GridView[2];
        calendarTitles = new TextView[2];
        int gridSize = 0;
        int checkDay = 1;
        currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        nextCalendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"), Locale.US);
        currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        nextCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // When the first delivery date falls in a later month, the first grid shows next month and
        // the second grid the month after. Calendar.set is lenient by default, so a month past
        // December rolls into the next year.
        if (pastMonthExists) {
            currentCalendar.set(Calendar.MONTH, nextCalendar.get(Calendar.MONTH) + 1);
            currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
            nextCalendar.set(Calendar.MONTH, nextCalendar.get(Calendar.MONTH) + 2);
            nextCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        // For a batch loaded with the next arrow, both calendars move to pendingMonth. If the year
        // still differs from pendingYear, one year is added; for example, moving from December to
        // January needs the following year. Such grids are always drawn at full height (checkDay
        // 1).
        if (!StringUtils2.isEmpty(firstMonthDate)) {
            if (pendingMonth != -1) {
                nextCalendar.set(Calendar.MONTH, pendingMonth);
                currentCalendar.set(Calendar.MONTH, pendingMonth);
                if (currentCalendar.get(Calendar.YEAR) != pendingYear) {
                    currentCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR) + 1);
                    nextCalendar.set(Calendar.YEAR, nextCalendar.get(Calendar.YEAR) + 1);
                }
            }
            checkDay = 1;
        } else {
            // On the first load with the current month shown first, checkDay is today's week of
            // the month, so the first grid starts at the current week.
            gridSize = currentCalendar.get(Calendar.WEEK_OF_MONTH);
            if (pastMonthExists) {
                checkDay = 1;
            } else {
                checkDay = gridSize;
            }
        }
        // The day is set to 1 before the month is read and advanced. This keeps a late day such as
        // the 31st from spilling past the next month when the month increases.
        if (!pastMonthExists) {
            nextCalendar.set(Calendar.DAY_OF_MONTH, 1);
            nextCalendar.set(Calendar.MONTH, nextCalendar.get(Calendar.MONTH) + 1);
        }
        // The post runs only after this method returns control to the main looper, by which time
        // the loop below has assigned dayAdapter and calendarAdapter.
        refreshHandler = new Handler();
        refreshHandler.post(refreshDaysTask);
        dayList = new ArrayList<>();
        if (move) {
            calendarLayout.setVisibility(View.GONE);
            calendarLayoutTwo.setVisibility(View.VISIBLE);
        } else {
            calendarLayout.setVisibility(View.VISIBLE);
            calendarLayoutTwo.setVisibility(View.GONE);
        }

        for (int i = startFrom; i < numOfMonths; i++) {
            LayoutInflater inflater = getLayoutInflater();
            View theView = inflater.inflate(
                    R.layout.inflate_gridview_calendar, calendarLayout, false);
            if (move) {
                calendarLayoutTwo.addView(theView);
            } else {
                calendarLayout.addView(theView);
            }
            calendarGrids[i] = (GridView) theView
                    .findViewById(R.id.deliverdate_gridviewCalendar);
            calendarGrids[i].setTag("Testing" + i);
            calendarTitles[i] = (TextView) theView
                    .findViewById(R.id.deliverdate_txtTitle);
            // Grid 0 gets its height from setGridHeight, and grid 1 is sized for the whole of the
            // next month: 230 dp for 5 weeks, otherwise 290 dp.
            if (i == 0) {
                setGridHeight(checkDay, i);
            } else {
                if (getNextMonthWeekCount() == 5) {
                    gridParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 230));
                } else {
                    gridParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.dpToPx(this, 290));
                }
                calendarGrids[i].setLayoutParams(gridParams);
            }
            boolean nextMonth = false;
            if (i == 1) {
                nextMonth = true;
            }

            // Each pass replaces both adapter fields, so after the loop they refer to the adapters
            // made for the last month built. refreshDaysTask and setMonthTitle act on whatever the
            // fields hold at that moment.
            calendarAdapter = new CalendarAdapter2(
                    this, nextCalendar, deliveryDates);

            if (!nextMonth && pastMonthExists) {
                calendarAdapter = new CalendarAdapter2(
                        this, currentCalendar, deliveryDates);
            }

            dayAdapter = new CalendarAdapter(
                    this, currentCalendar, deliveryDates, true);


            // Only the first grid of a load whose first month is the current month uses
            // CalendarAdapter; every other grid uses CalendarAdapter2.
            if (!nextMonth && !pastMonthExists) {
                calendarGrids[i].setAdapter(dayAdapter);
            } else {
                calendarGrids[i].setAdapter(calendarAdapter);
            }

            TextView monthTitle = calendarTitles[i];
            // The title text matters to the click handler below, which reads the month name and
            // year back out of it.
            setMonthTitle(calendarTitles[i], (i == 0) ? currentCalendar : nextCalendar);

            calendarGrids[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView title = (TextView) view.findViewById(R.id.adapterdeliver_txtDay);
                    LinearLayout border = (LinearLayout) view.findViewById(R.id.ll_greyborder);
                    // Taps on blank padding cells, whose day text is empty, are ignored, and so
                    // are cells whose day text is tagged "no".
                    if (!(title instanceof TextView) || title.getText().equals("")) {
                        return;
                    }
                    try {
                        if (!title.getTag().toString().equalsIgnoreCase("no")) {
                            String day = title.getText().toString();
                            // Day and month are padded to two digits, then combined with the title
                            // year as year-month-day; for example, day "7" in an April grid gives
                            // year-04-07.
                            if (day.length() == 1) {
                                day = "0" + day;
                            }
                            String monthYear = String.valueOf(monthTitle.getText().toString());
                            String[] splitter = monthYear.split(" ");
                            String month = String.valueOf(findMonthIndex(splitter[0]));
                            if (month.length() == 1) {
                                month = '0' + month;
                            }
                            deliveryDate = splitter[1] + "-" + month + "-" + day;
                            selectedDateText.setText("Select Date\n\n" + splitter[1] + "-" + month + "-" + day);
                        }
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                }
            });
        }
    }

    @Override
    public void onJsonLoaded(JSONObject results, JSONArray cities) {
        ArrayList<String> stateList = new ArrayList<String>();
        ArrayList<String> cityList = new ArrayList<String>();
        try{
            if (cities.length() > 0){
                progressBar.setVisibility(View.GONE);
                zipField.clearFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(zipField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The state comes from the "state" key of results, so the state spinner always has
                // exactly one entry.
                String state = String.valueOf(results.getString("state"));
                stateList.add(state);
                for (int i = 0; i < cities.length(); i++) {
                    if (cityList.size() == 0){
                        cityList.add(cities.getString(i));
                    } else {
                        if (!cityList.contains(cities.getString(i))){
                            cityList.add(cities.getString(i));
                        }
                    }
                }
                zipField.setError(null);
                zipValid = true;
                setupCities(cityList, stateList);
            } else {
                progressBar.setVisibility(View.GONE);
                zipField.setError(getString(R.string.alert_enter_valid_zipcode));
                zipValid = false;
            }
        } catch (JSONException e){
            zipValid = false;
            AppLog.logException(e);
        }

    }

    /**
     * Shared failure callback: it hides the zip progress bar and marks the zip invalid, so city
     * and state taps show the zip error and validateForm rejects the form.
     */
    @Override
    public void onError(ServiceException e, Object result) {
        progressBar.setVisibility(View.GONE);
        zipValid = false;
    }

    /**
     * Posted to refreshHandler from createCalendarViews and setMonthTitle, so it runs later on the
     * main thread. It replaces the delivery-day lists of both current adapters with dayList and
     * redraws them, so dayList, dayAdapter and calendarAdapter must all be set before it runs.
     */
    public Runnable refreshDaysTask = new Runnable() {
        @Override
        public void run() {
            dayList.clear();
            for (int i = 0; i < 31; i++) {
                Random ran = new Random();
                int value = ran.nextInt(10);
                if (value > 6) {
                    dayList.add(Integer.toString(i));
                }
            }
            dayAdapter.setDeliveryDates(dayList);
            dayAdapter.notifyDataSetChanged();
            calendarAdapter.setDeliveryDates(dayList);
            calendarAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds the current adapters, queues a day refresh and writes the month title as full month
     * name plus year, in US English, such as "April" followed by the year. The title is formatted
     * in the calendar's own time zone, so it matches the calendar's fields even when the device is
     * in a zone where the date differs.
     */
    public void setMonthTitle(TextView monthTitle, Calendar calendar) {
        dayAdapter.buildMonth();
        dayAdapter.notifyDataSetChanged();
        calendarAdapter.buildDays();
        calendarAdapter.notifyDataSetChanged();
        refreshHandler.post(refreshDaysTask);
        SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);
        titleFormat.setTimeZone(calendar.getTimeZone());
        String title = titleFormat.format(calendar.getTime());
        monthTitle.setText(title);
    }

    /**
     * Fills the address from a place the user picked. An address longer than 30 characters is
     * split: the first 29 characters go to line one and the rest to line two, so 35 characters
     * give 29 and 6. An address of exactly 30 characters stays on line one. A non-null zip is
     * written into the zip field, which starts a lookup through the zip watcher, and then the
     * keyboard and the search list are hidden.
     */
    public void fillAddress(String address, String zip, String state) {

        if (address!=null){
            addressOneField.setText("");
            addressSearch.getAutoCompleteTextView().setText("");
            addressTwoField.setText("");

        if(address.length()>30)
        {
            addressSearch.getAutoCompleteTextView().setText(address.substring(0,29));
            addressTwoField.setText(address.substring(29,address.length()));
        }
        else {
            addressSearch.getAutoCompleteTextView().setText(address);

        }}
        if (zip !=null)
            zipField.setText(zip);
        KeyboardUtils.hideKeyboard(activity);
        setSearchVisibility(View.GONE);
    }

    /**
     * Receives the location-type lookup as parallel key and value lists and passes them to
     * setupLocations.
     */
    @Override
    public void onListsChanged(ArrayList<String> listKeys, ArrayList<String> listValues) {
        setupLocations(listKeys, listValues);
    }


    /**
     * Shows or hides the place-suggestion list and the scroll view around it together.
     */
    public void setSearchVisibility(int visiblity)
    {
        locationList.setVisibility(visiblity);
        searchScroll.setVisibility(visiblity);
    }

    /**
     * Hides the three right-hand header texts and sets the back icon and the title. It then reads
     * the order number, the order detail and the section to open from the intent. Bundle.getInt
     * returns 0 for a missing key, so extras without "selected" open the message section.
     * initViews must run before loadOrder, because the load callbacks write into the views it
     * binds.
     */
    @Override
    protected void setupContentView() {
        setupRefreshNavigation();
        initHeaderLayouts();
        TextView left = getRightLeftText();
        TextView middle = getRightMiddleText();
        TextView right = getRightMostText();
        left.setVisibility(View.GONE);
        middle.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        setBackArrowIcon(getResources().getDrawable(R.drawable.bg_back_grey));
        setTitleText(getString(R.string.modify_my_order));
        int selected = -1;
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNumber = getIntent().getExtras().getString("orderNumber");
            orderDetail = (MyOrderDetail) getIntent().getExtras().getSerializable("orderData");
            selected = getIntent().getExtras().getInt("selected");
        }

        initViews(selected);
        setupAddressSearch();
        loadOrder();
    }

    /**
     * An OK result from the review screen is forwarded unchanged to this screen's caller, and this
     * screen closes; any other result leaves the user here to keep editing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2407) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);

    }

    /**
     * Left empty; views are bound in initViews, and listeners are set in initViews and the setup
     * methods.
     */
    @Override
    protected void bindViews() {
        
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

    }
}
