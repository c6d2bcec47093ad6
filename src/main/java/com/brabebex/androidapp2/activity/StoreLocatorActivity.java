/*
 * Store search screen: the user searches by zip code from the keyboard's search action, or picks a
 * state from a spinner, and searchStores queries StoreLocatorService and either lists the results
 * or shows the empty label. A separate path, searchNearbyStores followed by openMapsDirections,
 * opens Google Maps directions from the user's position to a given store coordinate. It uses
 * coordinates cached in AppConstants, or one network location fix when none are cached. The
 * pending location listener is kept in a field so onDestroy can unregister it if the screen closes
 * before a fix arrives.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.db.dao.StatesDao;
import app.preferences.BerriesDatabaseHelper;

import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.StatesAdapter;
import com.brabebex.androidapp2.adapter.StoreLocatorAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.location.StoreLocatorModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.cms.StoreLocatorService;
import com.cyvavia.service.others.StatesModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class StoreLocatorActivity extends BaseActivity {

    private ListView storeListView;

    /**
     * Filled from the local database in initData; spinner positions index straight into it.
     */
    private ArrayList<StatesModel> statesList = new ArrayList<StatesModel>();
    /**
     * Replaced wholesale by the service result on each successful search.
     */
    private ArrayList<StoreLocatorModel> storeList = new ArrayList<StoreLocatorModel>();

    private StoreLocatorAdapter storeAdapter;
    private TextView locationIcon, statesText, storeLabelPrimary, storeLabelSecondary;
    private CustomeSpinner statesSpinner;
    private EditText zipCodeField;
    private RelativeLayout backLayout;
    private LinearLayout storeHeader;
    private LocationListener locationListener;

    @Override
    protected void setupContentView() {
        // This screen uses its own header, headerStore, so the base headers are hidden.
        hideBaseHeaders();
        storeListView = (ListView) findViewById(R.id.searchstore_listAddress);
        storeHeader = (LinearLayout) findViewById(R.id.headerStore);
        backLayout = (RelativeLayout) findViewById(R.id.header_back);
        locationIcon = (TextView) findViewById(R.id.header_location_icon);
        statesText = (TextView) findViewById(R.id.states_text);
        statesSpinner = (CustomeSpinner) findViewById(R.id.states_spinner);
        zipCodeField = (EditText) findViewById(R.id.header_zip);
        storeHeader.setVisibility(View.VISIBLE);
        storeLabelPrimary = (TextView) findViewById(R.id.store_lable1);
        storeLabelSecondary = (TextView) findViewById(R.id.store_lable2);
        // storeLabelPrimary is the "no results" label that hideStoreResults shows; it starts
        // hidden until a search comes back empty.
        storeLabelPrimary.setVisibility(View.GONE);

        locationIcon.setVisibility(View.GONE);

        lockDrawer();
    }

    /**
     * Acts only on the keyboard's search action; returning true consumes it, while other actions
     * or a failed validation return false and fall back to default handling.
     */
    TextView.OnEditorActionListener zipEditorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView view, int action_id, KeyEvent event) {
            if (action_id == EditorInfo.IME_ACTION_SEARCH) {

                // A failed check leaves an error on the field and keeps the keyboard open.
                if (validateZipCode(zipCodeField)) {
                    // The zip code is passed as the service's zip code argument.
                    searchStores(statesText.getText().toString(), zipCodeField.getText().toString(), "", "");
                    String zip = zipCodeField.getText().toString().substring(0, Math.min(4, zipCodeField.getText().toString().length()));
                    KeyboardUtils.hideKeyboard(activity);
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store);


    }

    /**
     * AppConstants.lastLatitude and lastLongitude hold the last known latitude and longitude across
     * calls. When no coordinates are cached yet, one network location fix is requested first.
     * Otherwise the cached pair is used right away.
     */
    private void openMapsDirections(final String lat, final String lng) {
        String current_latitude = AppConstants.lastLatitude;
        String current_longitude = AppConstants.lastLongitude;
        // If either coordinate is missing, a fresh fix is fetched even when the other one is
        // cached.
        if (StringUtils2.isEmpty(current_latitude)
                || StringUtils2.isEmpty(current_longitude)) {
            // The dialog is cancelable; cancelling it unregisters the listener (see the cancel
            // listener below).
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage("Fetching Current Location ...");
            loadingDialog.show();

            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Kept in a field rather than a local so onDestroy can remove it.
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // one fix is enough to open the directions
                    locationManager.removeUpdates(this);
                    loadingDialog.dismiss();
                    // Stored as strings via concatenation, e.g. 40.7 becomes "40.7", and reused by
                    // later calls and by the location icon search.
                    AppConstants.lastLatitude = "" + location.getLatitude();
                    AppConstants.lastLongitude = "" + location.getLongitude();

                    Crittercism.updateLocation(location);
                    // Builds saddr=current&daddr=store, e.g. saddr=40.7,-74.0&daddr=41.0,-73.5.
                    Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + AppConstants.lastLatitude + "," + AppConstants.lastLongitude + "&daddr=" + lat + "," + lng));
                    // Pinning the class name sends the intent to that maps activity only; if it is
                    // not installed, startActivity throws ActivityNotFoundException.
                    navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(navigation);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // A disabled provider cannot deliver a fix, so updates stop and the user is
                    // told.
                    locationManager.removeUpdates(this);
                    loadingDialog.dismiss();
                    ToastUtils.showMessage(StoreLocatorActivity.this, "Your Location cannot be fetched");
                }

                @Override
                public void onProviderEnabled(String provider) {
                    // Only the dialog is dismissed here; updates stay registered, so a later fix
                    // still opens directions.
                    loadingDialog.dismiss();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    loadingDialog.dismiss();
                }
            };
            // A local copy lets the cancel listener remove exactly this listener even if a later
            // call overwrites the field.
            final LocationListener listener = locationListener;
            // With a minimum time and distance of zero, the first available fix is delivered as
            // soon as possible; the listener removes itself after it.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    locationManager.removeUpdates(listener);
                }
            });

        } else {
            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?" + "saddr=" + AppConstants.lastLatitude + "," + AppConstants.lastLongitude + "&daddr=" + lat + "," + lng));
            navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(navigation);
        }
    }


    public void searchNearbyStores(final String lat, final String lng) {

        // When permission is denied this call only prompts; directions open only on a later call
        // once access is granted.
        if (isPermissionDenied(AppConstants.accessCoarseLocationPermission)) {
            String message = "Allow Blossomly to \naccess your current location on your device?";
            String requestPermission = "android.permission.ACCESS_COARSE_LOCATION";
            requestPermissionIfNeeded(this, requestPermission, message);

        } else {
            openMapsDirections(lat, lng);
        }
    }

    /**
     * The parameters are passed to the service in order, and callers fill them as shown at each
     * call site.
     */
    public void searchStores(String state, String city, String location, String intersection) {

        // Returns without a request when ensureOnline reports no connection.
        if (!ensureOnline()) return;

        // The same event name is recorded through three base-class hooks.
        onMessageReceived("Store_Locator_Load");
        logSimpleEvent("Store_Locator_Load");
        setCustomBooleanAttribute("Store_Locator_Load", true);

        showProgressBar();
        StoreLocatorService svc = new StoreLocatorService(state, city,
                location, intersection, new ServiceCallback() {

            public void handleOnFailure(ServiceException fault, Object result) {
                hideProgressBar();
                hideStoreResults();

                handleException(fault, StoreLocatorActivity.this);
            }

            public void handleOnSuccess(Object result) {
                hideProgressBar();
                // Clearing first means any non-list result leaves storeList empty.
                storeList.clear();
                try {
                    // Any result type other than a list, an empty list, or an exception while
                    // binding all end in the same empty-result state.
                    if (result instanceof ArrayList<?>) {
                        storeList = (ArrayList<StoreLocatorModel>) result;

                        if (storeList.size() > 0) {
                            storeLabelPrimary.setVisibility(View.GONE);
                            storeLabelSecondary.setVisibility(View.GONE);
                            storeListView.setVisibility(View.VISIBLE);

                            storeAdapter = new StoreLocatorAdapter(activity, storeList);
                            storeListView.setAdapter(storeAdapter);

                        } else {
                            hideStoreResults();
                        }
                    } else {
                        hideStoreResults();
                    }

                } catch (Exception e) {
                    hideStoreResults();
                }
            }
        });
        svc.execute();
    }

    /**
     * Shows the primary empty label, hides the list and keeps the secondary label hidden.
     */
    private void hideStoreResults() {
        storeLabelPrimary.setVisibility(View.VISIBLE);
        storeLabelSecondary.setVisibility(View.GONE);
        storeListView.setVisibility(View.GONE);
    }

    /**
     * Length 0 gives the blank message and 1 to 4 characters give the too-short message; 5 or more
     * pass with no upper bound or digit check, e.g. "1234" fails and "12345-6789" passes.
     */
    public Boolean validateZipCode(EditText zipCodeField) {
        if (zipCodeField.length() == 0) {
            zipCodeField.requestFocus();
            zipCodeField.setError(getResources().getString(R.string.alert_empty_zipcode_blank));
            return false;
        } else if (zipCodeField.length() < 5) {
            zipCodeField.requestFocus();
            zipCodeField.setError(getResources().getString(R.string.alert_empty_zipcode));
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initData() {

        zipCodeField.setOnEditorActionListener(zipEditorActionListener);
        StatesDao dao = new StatesDao(BerriesDatabaseHelper.getDatabase());

        // The cast assumes the DAO returns an ArrayList.
        statesList = (ArrayList<StatesModel>) dao.getAll();
        zipCodeField.requestFocus();
        // With an empty table no adapter is set, so tapping the state text opens an empty spinner.
        if (statesList.size() > 0) {
            StatesAdapter adapter = new StatesAdapter(activity,
                    R.layout.adapter_home_location_spinner_item, statesList);
            statesSpinner.setAdapter(adapter);
        }


        statesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                statesSpinner.performClick();

                // The item listener is attached again on every tap, replacing the previous one.
                statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int pos, long arg3) {
                        // pos maps straight into statesList because the adapter was built from
                        // that same list in the same order.
                        statesText.setText(statesList.get(pos).getState_name());
                        if (ensureOnline()) {
                            // The state search sends whatever is in the zip field, even if it is
                            // empty, because no validation runs on this path.
                            searchStores(statesText.getText().toString(), zipCodeField.getText().toString(), "", "");
                            KeyboardUtils.hideKeyboard(activity);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

            }
        });

        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (validateZipCode(zipCodeField)) {
                    // The cached coordinates go in as the latitude and longitude arguments.
                    searchStores(statesText.getText().toString(), zipCodeField.getText().toString(), AppConstants.lastLatitude, AppConstants.lastLongitude);
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KeyboardUtils.hideKeyboard(activity);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Unregisters a listener that may still be waiting for a fix, so no callback reaches a
        // destroyed activity.
        if (locationListener != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }
}
