/*
 * Lists international delivery countries for InternationalActivity, showing each country's name
 * and flag in a recycled row. The countrySelected list marks, index for index, which country
 * matches the "country" value saved in SharedPreferences, compared ignoring case. It is built in
 * the constructor and recomputed in notifyDataSetChanged. Tapping a row logs an event and then
 * takes one of two paths. Usually it saves the country's name and opens EventListActivity with the
 * country's code, collections and flag. When the row has a three-letter code that the activity
 * reports as the USA, it calls goHome instead.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.InternationalActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.location.InternationalDeliveryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class InternationalCountryAdapter extends BaseAdapter {
    private ArrayList<InternationalDeliveryModel> countries;
    private InternationalActivity activity;
    private LayoutInflater inflater;
    /**
     * Holds one entry per country at the same index; the constructor appends the entries and
     * notifyDataSetChanged only overwrites them, so it needs as many entries as countries.
     */
    private ArrayList<Boolean> countrySelected = new ArrayList<>();
    private ImageLoader imageLoader;

    public InternationalCountryAdapter(InternationalActivity activity, ArrayList<InternationalDeliveryModel> countries) {
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.countries = countries;
        imageLoader = new ImageLoader(this.activity, R.drawable.error_image_small, R.drawable.placeholder_small);

        for (int i = 0; i < this.countries.size(); i++) {
            // The saved name is read on every pass and compared ignoring case, so "france" matches
            // a row named "France"; when nothing is saved, the empty default is returned.
            if (getPreference(activity, "country").equalsIgnoreCase(this.countries.get(i).getDelivery_country_name())) {
                this.countrySelected.add(true);
            } else {
                this.countrySelected.add(false);
            }
        }
    }
    /**
     * Both preference helpers use the private preferences file named by the app_name string
     * resource.
     */
    public String getPreference(Context context, String key){
        SharedPreferences mPrefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        return mPrefs.getString(key, "");
    }
    public void savePreference(Context context, String key, String value){
        SharedPreferences mPrefs = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the saved country is stored before the caller goes on to
        // start the next activity.
        editor.commit();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the country model.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CountryViewHolder countryHolder;
        // A new row inflates the layout once and caches its two child views in the tag; a recycled
        // row reuses them without calling findViewById again.
        if (view == null) {
            countryHolder = new CountryViewHolder();
            view = this.inflater.inflate(com.sharisberries.androidapp2.R.layout.adapter_international_new, null);
            countryHolder.nameView = (TextView) view.findViewById(com.sharisberries.androidapp2.R.id.adapter_txtCountryName);
            countryHolder.flagView = (ImageView) view.findViewById(com.sharisberries.androidapp2.R.id.country_flag);
            view.setTag(countryHolder);
        } else {
            countryHolder = (CountryViewHolder) view.getTag();
        }

        countryHolder.nameView.setText(this.countries.get(position).getDelivery_country_name());
        this.imageLoader.loadImage(this.countries.get(position).getDelivery_country_flag(), countryHolder.flagView);
        // The listener is set again on every bind so that a recycled row acts on its current
        // position, not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                InternationalCountryAdapter.this.activity.onMessageReceived("International_country_view");
                InternationalCountryAdapter.this.activity.logEventWithProperty("International_country_view", InternationalCountryAdapter.this.countries.get(position).getDelivery_country_name());
                String countryCode = countries.get(position).getCountry_code_3();
                // A missing or empty code, or any code that isUsaCountry rejects, leads to the
                // event list; only a non-empty code accepted as the USA sends the user home.
                if(TextUtils.isEmpty(countryCode) || !activity.isUsaCountry(countryCode)){
                    // The saved name is the value that the constructor and notifyDataSetChanged
                    // later compare rows against.
                    savePreference(InternationalCountryAdapter.this.activity,"country",InternationalCountryAdapter.this.countries.get(position).getDelivery_country_name());
                    intent = new Intent(InternationalCountryAdapter.this.activity, EventListActivity.class);
                    intent.putExtra("launch_from","international_delivery");
                    intent.putExtra("country_code",InternationalCountryAdapter.this.countries.get(position).getCountry_code_3());
                    intent.putExtra(AppConstants.dataKey, InternationalCountryAdapter.this.countries.get(position).getCollectionsString());
                    intent.putExtra("country", InternationalCountryAdapter.this.countries.get(position).getDelivery_country_name());
                    intent.putExtra(AppConstants.countryFlagKey, InternationalCountryAdapter.this.countries.get(position).getDelivery_country_flag());
                    InternationalCountryAdapter.this.activity.startActivity(intent);
                }else{
                    activity.goHome();
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Selection flags are recomputed from the stored preference before the superclass notifies
        // observers, so rows redrawn afterwards see the current choice.
        for (int i = 0; i < this.countries.size(); i++) {
            if (getPreference(activity, "country").equalsIgnoreCase(this.countries.get(i).getDelivery_country_name())) {
                this.countrySelected.set(i,true);
            } else {
                this.countrySelected.set(i,false);
            }
        }
        super.notifyDataSetChanged();
    }

    private class CountryViewHolder {
        TextView nameView;
        ImageView flagView;
    }
}
