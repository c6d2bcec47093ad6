/*
 * Connects an address text field to a list of place suggestions, and turns the list on and off in
 * whichever of four screens is in front. A caller must first supply the text field and adapter
 * through the setters, then call setUpAutoComplete with the RecyclerView that shows the
 * suggestions. Typing filters the adapter and shows or hides the screen's suggestion area. Tapping
 * a suggestion sends it to GeocodeHelper on a background thread. AddressLookupHandler then passes
 * the resolved street, zip and city back to the same screen.
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.activity.MMOActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.adapter.PlacesAutocompleteAdapter;
import com.brabebex.androidapp2.callback.RecyclerItemClickListener;
import com.cyvavia.bean.checkout.CheckoutConstant;

import java.util.List;

public class AddressAutoCompleteHelper {
    private AutoCompleteTextView autoCompleteTextView;
    private PlacesAutocompleteAdapter adapter;
    /**
     * The casts below assume this is the instance of the screen whose name getTopActivityClassName
     * reports.
     */
    private Activity activity;

    public AddressAutoCompleteHelper(Activity activity) {
        this.activity = activity;
    }
    /**
     * Asks ActivityManager for the single topmost running task and returns its top activity's
     * class name. That name is compared, ignoring case, with four fully qualified screen names,
     * and a screen that matches none of them gets no visibility changes.
     */
    private String getTopActivityClassName() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        return taskInfo.get(0).topActivity.getShortClassName();
    }
    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }
    public PlacesAutocompleteAdapter getAdapter() {
        return adapter;
    }
    /**
     * Needs setAutoCompleteTextView and setAdapter to have been called first, because the getters
     * used here return the fields unchanged and would be null otherwise.
     */
    public void setUpAutoComplete(RecyclerView recyclerView){
        recyclerView.setAdapter(getAdapter());
        getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Suggestions show only when the text is non-empty and the field has focus.
                // Clearing the text, or text set while the field is unfocused, takes the else
                // branch and hides them.
                if (!s.toString().equals("") && getAutoCompleteTextView().hasFocus()) {
                    if (getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
                        ((AddShippingAddressActivity)activity).setSuggestionsVisibility(View.VISIBLE);
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")){
                        // On the payment screen the location list opens only for a US country
                        // code, but the hide branch below closes it for any country.
                        if(CheckoutConstant.checkWhetherCountryIsUSA(((AddPaymentMethodActivity) activity).countryCode)){
                            ((AddPaymentMethodActivity)activity).setLocationVisibility(View.VISIBLE);
                            ((AddPaymentMethodActivity)activity).scrollToHalfHeight();
                        }
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")){
                        ((MMOActivity)activity).setSearchVisibility(View.VISIBLE);
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")){
                        ((NewSecureCheckoutActivity)activity).setLocationListVisibility(View.VISIBLE);
                    }
                    // Filtering runs for every non-empty focused edit, even when no known screen
                    // matched above.
                    getAdapter().getFilter().filter(s.toString());
                    // The secure-checkout screen also shows its address module while suggestions
                    // are shown, and hides it again in the else branch.
                    if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")){
                        ((NewSecureCheckoutActivity)activity).setAddressModuleVisible(true);
                    }
                } else {
                    if (getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
                        ((AddShippingAddressActivity)activity).setSuggestionsVisibility(View.GONE);
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")){
                        ((AddPaymentMethodActivity)activity).setLocationVisibility(View.GONE);
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")){
                        ((MMOActivity)activity).setSearchVisibility(View.GONE);
                    } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")){
                        ((NewSecureCheckoutActivity)activity).setLocationListVisibility(View.GONE);
                        ((NewSecureCheckoutActivity)activity).setAddressModuleVisible(false);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A threshold of 1 lets the field's own dropdown logic act from the first typed character.
        getAutoCompleteTextView().setThreshold(1);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // String.valueOf turns a null item into the text "null", which is what would then
                // be geocoded.
                String suggestion = String.valueOf(getAdapter().getItem(position));
                new GeocodeHelper();
                // The screen name is captured at tap time, so the geocode result later goes to the
                // screen that was in front when the suggestion was tapped.
                GeocodeHelper.geocodeAddressAsync(suggestion, FacebookSdk.getApplicationContext(), new AddressLookupHandler(getTopActivityClassName(), activity));
                // The suggestion list is hidden at once, without waiting for the geocode result to
                // arrive.
                if (getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddShippingAddressActivity")) {
                    ((AddShippingAddressActivity)activity).setSuggestionsVisibility(View.GONE);
                } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.AddPaymentMethodActivity")){
                    ((AddPaymentMethodActivity)activity).setLocationVisibility(View.GONE);
                } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.MMOActivity")){
                    ((MMOActivity)activity).setSearchVisibility(View.GONE);
                } else if(getTopActivityClassName().equalsIgnoreCase("com.brabebex.androidapp2.activity.NewSecureCheckoutActivity")){
                    ((NewSecureCheckoutActivity)activity).setLocationListVisibility(View.GONE);
                }
            }
        }));
    }
    public void setAutoCompleteTextView(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public void setAdapter(PlacesAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }
}
