package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.BerriesApp;
import com.brabebex.androidapp2.CustomProgressBar;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.callback.RefreshCallback;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog for entering a ZIP code and selecting a location.
 *
 * <p>
 * This dialog allows the user to:
 * - Enter a ZIP code.
 * - Select a location from a list.
 * - Validate the ZIP code with a server request.
 * - Pass the entered ZIP code and location to the fragment.
 * </p>
 *
 * <p>It implements {@link ListsCallback} with an empty handler.</p>
 */
public class ZipCodeDialog extends Dialog implements ListsCallback {

    private Context context;
    /**
     * The delayed too-short check for the latest keystroke. Each edit replaces it.
     */
    private Runnable pendingCheck;
    private TextView txtVErrorZipCode;
    private Spinner locationSpinner;
    private ImageView successIcon;
    private TextView selectedLocationName;
    private RefreshCallback refreshCallback;
    /**
     * countryNames and countryCodes are parallel lists indexed by spinner position.
     */
    private ArrayList<String> countryNames = new ArrayList<String>();
    private ArrayList<String> countryCodes = new ArrayList<String>();
    private ProductGridFragment fragment;
    private RelativeLayout locationLayout;
    private EditText edtVzipCode;
    private CustomProgressBar progressBar;
    private String selectedLocation;
    /**
     * Set by the server lookup result and cleared on each edit. The OK button requires it to be true.
     */
    private Boolean zipValid = false;
    /**
     * Creates and initializes the Zip Code selection dialog.
     *
     * <p>
     * This constructor sets up a dialog with a spinner for location selection
     * and a text field for ZIP code entry. It also stores references to the parent
     * fragment, refresh callback, and spinner adapter for later use in handling
     * user interactions.
     *
     * @param fragment          The {@link ProductGridFragment} that opened this dialog.
     * @param context           The {@link Context} to use for UI operations.
     * @param countryNames      A list of location names to populate the spinner.
     * @param countryCodes      A list of corresponding codes for each location name.
     * @param refreshCallback   A callback invoked when the dialog is skipped.
     * @param stringListAdapter The adapter for populating the location spinner.
     */
    public ZipCodeDialog(ProductGridFragment fragment, Context context, ArrayList<String> countryNames,
                         ArrayList<String> countryCodes, RefreshCallback refreshCallback, StringListAdapter stringListAdapter) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        this.refreshCallback = refreshCallback;
        // Must be assigned before setUp, which attaches it to the spinner.
        this.adapter = stringListAdapter;
        this.countryCodes = countryCodes;
        this.countryNames = countryNames;
        setUp();
    }

    /**
     * Prepares the dialog for display.
     *
     * <p>
     * This method inflates the layout, initializes UI components, sets click listeners,
     * and binds the provided list of location names to the location spinner. It also
     * handles ZIP code input, validation, skipping the location selection, and confirming
     * the selection.
     */
    private void setUp() {
        setContentView(R.layout.dialog_zip_collection);
        TextView texVSkip = findViewById(R.id.txt_skip);
        setCanceledOnTouchOutside(false);
        // Resizes the window for the keyboard so the zip field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Window window = getWindow();
        if (window != null) {
            // Lets the window receive outside touches even though outside taps do not cancel the
            // dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }

        edtVzipCode = (EditText) findViewById(R.id.edtVzipCode);
        locationSpinner = findViewById(R.id.locationSpinner);
        progressBar = findViewById(R.id.progressBarLocatinId);
        txtVErrorZipCode = findViewById(R.id.txtVErrorZipCode);
        successIcon = findViewById(R.id.iv_success);
        successIcon.setVisibility(View.GONE);
        locationLayout = findViewById(R.id.rLyoutLocation);
        selectedLocationName = findViewById(R.id.textVLocationName);

        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the location row opens the spinner dropdown. The text view shows the
                // choice.
                locationSpinner.performClick();
            }
        });
        successIcon.setVisibility(View.GONE);
        populateLocations(selectedLocationName);

        final Handler handler = new Handler();
        edtVzipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling the earlier check before each edit means only the latest text is
                // checked, one second after typing stops.
                handler.removeCallbacks(pendingCheck);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pendingCheck = new Runnable() {
                    @Override
                    public void run() {
                        // Only 1 to 4 characters raise the error. Empty input and 5 or more
                        // characters do not.
                        if (charSequence.toString().length() < 5 && charSequence.toString().length() > 0) {
                            edtVzipCode.requestFocus();
                            txtVErrorZipCode.setVisibility(View.VISIBLE);
                        }
                    }
                };
                handler.postDelayed(pendingCheck, 1000);
                zipValid = false;
                // Reaching exactly 5 characters starts a server lookup every time, and the
                // progress bar shows until a result arrives.
                if (charSequence.length() == 5) {
                    lookupZip(charSequence.toString());
                    progressBar.setVisibility(View.VISIBLE);
                } else if (charSequence.length() < 5) {
                    successIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs right after onTextChanged, so any shown error is cleared on every edit. The
                // delayed check may show it again.
                txtVErrorZipCode.setVisibility(View.GONE);
            }
        });

        texVSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip refreshes without applying any zip.
                refreshCallback.onRefresh();
                dismiss();
            }
        });

        Button btnok = (Button) findViewById(R.id.btn_ok);
        btnok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checked in order: empty input, fewer than 5 characters, then the result of the
                // last server lookup.
                if (edtVzipCode.getText().toString().isEmpty()) {
                    txtVErrorZipCode.setVisibility(View.VISIBLE);
                    txtVErrorZipCode.setText(context.getString(R.string.alert_enter_zipcode));
                } else if (edtVzipCode.getText().toString().length() < 5) {
                    txtVErrorZipCode.setVisibility(View.VISIBLE);
                    txtVErrorZipCode.setText(context.getString(R.string.alert_enter_valid_zipcode));
                } else if (zipValid) {
                    ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(false);
                    // The app flag is cleared before the fragment applies the zip. The code and
                    // location come from the last spinner selection that had a matching code.
                    fragment.applyZipCode(edtVzipCode.getText().toString(), selectedLocation, selectedCode);
                    dismiss();
                } else {
                    txtVErrorZipCode.setVisibility(View.VISIBLE);
                    txtVErrorZipCode.setText(context.getString(R.string.alert_enter_valid_zipcode));
                }
            }
        });
    }

    private void populateLocations(TextView selectedLocationName) {
        locationSpinner.setAdapter(adapter);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label always follows the pick. The code and location update only when
                // countryCodes has an entry at that position.
                selectedLocationName.setText(countryNames.get(i));
                if (countryCodes.size() > i) {
                    selectedCode = countryCodes.get(i);
                    selectedLocation = countryNames.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Handles touch events within the dialog.
     *
     * <p>
     * When a touch goes down, this method ensures the
     * ZIP code input field is focused, opens the keyboard for text entry,
     * and sets the application flag via {@link BerriesApp#setEnabled(boolean)}.
     *
     * @param event The {@link MotionEvent} describing the touch action.
     * @return {@code false} to allow default touch handling to continue.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        InputMethodManager imm;
        switch (action) {
            // Any touch-down the dialog receives focuses the zip field, opens the keyboard and
            // sets the app flag.
            case MotionEvent.ACTION_DOWN:
                if (!edtVzipCode.hasFocus()) {
                    edtVzipCode.requestFocus();
                }
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edtVzipCode, InputMethodManager.SHOW_IMPLICIT);
                }
                ((BerriesApp) AppContext.getInstance().getApplication()).setEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }

    /**
     * Replaced through updateAdapter.
     */
    StringListAdapter adapter;
    /**
     * Stays "" until a location with a matching code is selected.
     */
    String selectedCode = "";

    /**
     * Validates a ZIP code with a server request.
     *
     * <p>
     * If the ZIP code is valid, the dialog updates the UI to mark it as validated,
     * stores the selection in {@link AppPreference}, and hides the progress indicator.
     * If invalid, an error message is displayed.
     *
     * @param zipcode The ZIP code to validate.
     */
    public void lookupZip(final String zipcode) {
        new ServiceActions().checkZipCode((BaseActivity) context, zipcode, new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject jsonObject, JSONArray jsonArray) {
                progressBar.setVisibility(View.GONE);
                if (!zipcode.equals(edtVzipCode.getText().toString())) {
                    return;
                }
                // A non-empty array marks the zip as known.
                if (jsonArray.length() > 0) {
                    edtVzipCode.clearFocus();
                    successIcon.setVisibility(View.VISIBLE);
                    txtVErrorZipCode.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtVzipCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    zipValid = true;
                    // The zip is cached under the fixed key "USA", whatever location is selected.
                    // The location is cached from the label text, trimmed.
                    AppPreference.getInstance().setCachedZipcode("USA", zipcode);
                    AppPreference.getInstance().setCachedLocation(selectedLocationName.getText().toString().trim());
                } else {
                    successIcon.setVisibility(View.GONE);
                    txtVErrorZipCode.setVisibility(View.VISIBLE);
                    zipValid = false;
                    txtVErrorZipCode.setText(context.getString(R.string.alert_enter_valid_zipcode));
                }
            }

            @Override
            public void onError(ServiceException ex, Object tag) {
                // A service error is handled like an unknown zip, then passed to the activity. The
                // context must be a BaseActivity.
                progressBar.setVisibility(View.GONE);
                if (!zipcode.equals(edtVzipCode.getText().toString())) {
                    return;
                }
                successIcon.setVisibility(View.GONE);
                txtVErrorZipCode.setVisibility(View.VISIBLE);
                zipValid = false;
                txtVErrorZipCode.setText(context.getString(R.string.alert_enter_valid_zipcode));
                ((BaseActivity) context).handleException(ex, ((BaseActivity) context));
            }
        });
    }
    @Override
    public void onListsChanged(ArrayList<String> countryNames, ArrayList<String> countryCodes) {

    }

    /**
     * Updates the location spinner adapter with a new {@link StringListAdapter}.
     *
     * <p>
     * Also sets up the spinner selection listener to update the selected location
     * and its corresponding code.
     *
     * @param adapter The new adapter to assign to the location spinner.
     */
    public void updateAdapter(StringListAdapter adapter) {
        // The rebound listener still reads the name and code lists given at construction.
        this.adapter = adapter;
        populateLocations(selectedLocationName);

    }
}
