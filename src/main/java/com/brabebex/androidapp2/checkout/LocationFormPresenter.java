/*
 * Fills the home page's gift finder form from the activity's page settings. On submit it checks
 * the zip code and opens EventListActivity for the chosen occasion. initialize must run before
 * refresh or a submit can do anything, because it loads the occasion list, finds the views and
 * wires the button. The spinner rows and the occasions list share one order, so a spinner position
 * indexes the list directly.
 */
package com.brabebex.androidapp2.checkout;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.preferences.AppPreference;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.findagift.FindAGiftModel;
import com.sharisberries.androidapp2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The home page's quick gift finder: an occasion from the page settings' find_a_gift_fast list, a
 * zip code and a delivery date (tomorrow from the given calendar) open the occasion's collection
 * filtered by them. The form's views are looked up in the home view; without them nothing is
 * bound.
 */
public class LocationFormPresenter {

    private final HomeActivity activity;
    private final View rootView;
    private final Calendar calendar;
    /**
     * Cleared and refilled by each initialize; submit reads it at the spinner's selected position.
     */
    private final List<FindAGiftModel> occasions = new ArrayList<>();

    private Spinner occasionSpinner;
    private EditText zipEdit;
    private TextView dateText;

    public LocationFormPresenter(HomeActivity activity, View rootView, Calendar calendar) {
        this.activity = activity;
        this.rootView = rootView;
        this.calendar = calendar;
    }

    public void initialize() {
        // Clearing keeps a repeated initialize from appending the occasions a second time.
        occasions.clear();
        if (activity.pageSettings.getFind_a_gift_fast() != null) {
            occasions.addAll(activity.pageSettings.getFind_a_gift_fast());
        }
        occasionSpinner = rootView.findViewById(R.id.home_SpinnerLocationUpdateList);
        zipEdit = rootView.findViewById(R.id.home_zipCode_Update);
        dateText = rootView.findViewById(R.id.home_edtDeliveryDate);
        TextView submit = rootView.findViewById(R.id.home_txtViewUpdate);
        // The list is loaded even when the form's views are missing; the fields then stay null, no
        // click listener is set and refresh does nothing.
        if (occasionSpinner == null || zipEdit == null || dateText == null || submit == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (FindAGiftModel occasion : occasions) {
            names.add(occasion.getOccassion_name());
        }
        occasionSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        // Cloned so that shifting by a day leaves the caller's calendar unchanged; add rolls over
        // month and year ends.
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The format gives the day, the full English month name and a two-digit year. This text is
        // passed unchanged as the date extra on submit.
        dateText.setText(new SimpleDateFormat("dd-MMMM-yy", Locale.US).format(tomorrow.getTime()));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        refresh();
    }

    /** Shows the zip code cached since the form was built. */
    public void refresh() {
        if (zipEdit != null) {
            // The zip is cached under the country key "USA", the same key submit writes before
            // launching.
            zipEdit.setText(AppPreference.getInstance().getCachedZipcode("USA"));
        }
    }

    private void submit() {
        String zip = zipEdit.getText().toString().trim();
        if (zip.isEmpty()) {
            zipEdit.setError(activity.getString(R.string.alert_empty_zipcode_blank));
            return;
        }
        // Only the length is checked, so any five characters pass.
        if (zip.length() != 5) {
            zipEdit.setError(activity.getString(R.string.alert_empty_zipcode));
            return;
        }
        int position = occasionSpinner.getSelectedItemPosition();
        // An empty spinner reports a negative position. The online check runs only for a valid
        // position, and a false result stops without a message.
        if (position < 0 || position >= occasions.size() || !activity.ensureOnline()) {
            return;
        }
        FindAGiftModel occasion = occasions.get(position);
        // Cached before launching, so the next refresh shows this zip.
        AppPreference.getInstance().setCachedZipcode("USA", zip);
        Intent intent = new Intent(activity, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        intent.putExtra(AppConstants.idKey, occasion.getCollection_id());
        intent.putExtra(AppConstants.nameKey, occasion.getOccassion_name());
        intent.putExtra(AppConstants.brandCode, occasion.getBrand_id());
        intent.putExtra(AppConstants.zipCodeKey, zip);
        intent.putExtra(AppConstants.dateKey, dateText.getText().toString());
        activity.startActivity(intent);
    }
}
