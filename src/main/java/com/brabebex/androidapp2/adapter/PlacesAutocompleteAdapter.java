/*
 * Feeds address autocomplete suggestions into a RecyclerView. Its Filter sends the typed text to
 * the Google Places autocomplete endpoint through fetchPlacePredictions, then publishResults swaps
 * in the returned description strings and refreshes the list. The publish step also checks the
 * foreground activity's class name against four address and checkout screens and casts the context
 * to the matching one. With results it shows that screen's powered-by image; with none it hides
 * the suggestion list and the image. The country restriction is a static field, shared by every
 * instance and by the static fetch method.
 */
package com.brabebex.androidapp2.adapter;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppConfig;
import app.core2.AppLog;

import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.activity.MMOActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.sharisberries.androidapp2.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesAutocompleteAdapter
        extends RecyclerView.Adapter<PlacesAutocompleteAdapter.LocationViewHolder>
        implements Filterable {

    /**
     * Read once when the class loads and appended to every request URL.
     */
    private final static String apiKey = AppConfig.googleApiKey;
    /**
     * Null until the first published result; getItem, getItemCount and onBindViewHolder each treat
     * null like an empty list.
     */
    private ArrayList<String> predictions;
    /**
     * Static so the static fetch method can read it. Each constructor call overwrites it, and
     * filtering may replace it from AddPaymentMethodActivity.
     */
    private static String countryCode;
    private Context context;
    private int layoutResId;
    private RecyclerView recyclerView;

    public PlacesAutocompleteAdapter(Context context, RecyclerView recyclerView, int layoutResId, String countryCode) {

        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutResId = layoutResId;
        PlacesAutocompleteAdapter.countryCode = countryCode;
    }

    /**
     * Fetches place descriptions from the Google Places autocomplete API for the given input.
     */
    @SuppressLint("LongLogTag")
    public static ArrayList<String> fetchPlacePredictions(String input) {
        // Collects the raw response body so it can be parsed as a whole after the connection
        // closes.
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(app.core2.ApiConfig.baseUrl + "maps/api/place/autocomplete/json");
            // Input is URL-encoded as UTF-8, so "12 Main St" becomes "12+Main+St".
            sb.append("?input=" + URLEncoder.encode(input, "utf8"));
            sb.append("&key=" + apiKey);

            // An empty countryCode leaves the search unrestricted; otherwise the request is
            // limited to that country, for example components=country:us.
            if (!countryCode.equals(""))
                sb.append("&components=country:" + countryCode);

            URL url = new URL(sb.toString());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The nested finally blocks close the reader and then disconnect, even when reading
            // throws.
            try {
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                try {
                    int read;
                    char[] buff = new char[1024];
                    // Reads 1024-char chunks until read returns -1 at end of stream.
                    while ((read = in.read(buff)) != -1) {
                        jsonResults.append(buff, 0, read);
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }

        } catch (MalformedURLException e) {
            AppLog.logError("Google Places Autocomplete Error processing Places API URL", e);
            // URL and network failures return null, which the filter turns into zero results.
            return null;
        } catch (IOException e) {
            AppLog.logError("Google Places Autocomplete Error connecting to Places API", e);
            return null;
        }

        // Stays null if the body is not valid JSON or lacks a predictions array. If a later
        // element fails, the descriptions added so far are returned.
        ArrayList<String> resultList = null;
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            AppLog.logError("Google Places Autocomplete Cannot process JSON results", e);
        }

        return resultList;
    }

    // get the name of current activity
    private String currentActivityName() {
        // Takes the top activity of the first task from ActivityManager.getRunningTasks(1) and
        // returns its short class name, which the filter compares with fully qualified screen
        // names.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        return cn.getShortClassName();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = null;
                if (charSequence != null) {

                    // On the payment screen, the country code is reread from that activity before
                    // every request, so a changed country applies to the next query.
                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity"))
                        countryCode = ((AddPaymentMethodActivity) context).countryCode;

                    ArrayList<String> results = fetchPlacePredictions(charSequence.toString());

                    filterResults = new FilterResults();
                    filterResults.values = results;
                    // A null list from a failed fetch is stored as values with count 0.
                    filterResults.count = results != null ? results.size() : 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null) {
                    predictions = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
                // Each screen check calls currentActivityName again and casts context to that
                // screen, so the adapter must be built with that activity as its context.
                if (filterResults != null && filterResults.count > 0) {

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
                        ((AddShippingAddressActivity) context).poweredByGoogleImage.setVisibility(View.VISIBLE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")) {
                        ((AddPaymentMethodActivity) context).poweredByGoogleImageView.setVisibility(View.VISIBLE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")) {
                        ((MMOActivity) context).poweredByGoogleImg.setVisibility(View.VISIBLE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")) {
                        ((NewSecureCheckoutActivity) context).mImgPoweredGoogle.setVisibility(View.VISIBLE);
                        ((NewSecureCheckoutActivity) context).mBillingImgPoweredGoogle.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no results, the known screen in front hides its suggestion container
                    // and powered-by image; any other screen gets no visibility change.
                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
                        ((AddShippingAddressActivity) context).setSuggestionsVisibility(View.GONE);
                        ((AddShippingAddressActivity) context).poweredByGoogleImage.setVisibility(View.GONE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")) {
                        ((AddPaymentMethodActivity) context).setLocationVisibility(View.GONE);
                        ((AddPaymentMethodActivity) context).poweredByGoogleImageView.setVisibility(View.GONE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")) {
                        ((MMOActivity) context).setSearchVisibility(View.GONE);
                        ((MMOActivity) context).poweredByGoogleImg.setVisibility(View.GONE);
                    }

                    if (currentActivityName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")) {
                        ((NewSecureCheckoutActivity) context).setLocationListVisibility(View.GONE);
                        ((NewSecureCheckoutActivity) context).mImgPoweredGoogle.setVisibility(View.GONE);
                        ((NewSecureCheckoutActivity) context).mBillingImgPoweredGoogle.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Returns "" instead of throwing when there are no predictions; with predictions present, an
     * out-of-range position still throws.
     */
    public Object getItem(int position) {
        if (predictions != null && predictions.size() > 0)
            return predictions.get(position);
        else
            return "";
    }

    @Override
    public int getItemCount() {

        if (predictions != null && !predictions.isEmpty())
            return predictions.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns RecyclerView.Adapter's default, so rows carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {

        if (predictions != null && !predictions.isEmpty()) {
            String location = predictions.get(position).toString();
            holder.locationText.setText(location);
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the caller-supplied layout, which must contain a textView_location_result
        // TextView for the holder to find.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new LocationViewHolder(view);
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView locationText;

        public LocationViewHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.textView_location_result);
        }
    }
}
