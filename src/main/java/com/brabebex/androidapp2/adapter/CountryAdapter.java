/*
 * Lists countries by name for a spinner-style ArrayAdapter, drawing dropdown rows and the selected
 * view through one row builder. Drawing the selected view also stores that country's code on the
 * host activity, when the host is one of the two payment or checkout screens.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.cyvavia.bean.location.CountryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CountryModel> {

    Context context;
    LayoutInflater inflater;
    int layoutResId;
    ArrayList<CountryModel> countries;

    Activity activity;

    public CountryAdapter(Context context, int resource, ArrayList<CountryModel> objects, Activity activity) {
        super(context, resource, objects);
        this.context = context;
        this.countries = objects;
        layoutResId = resource;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Inflates a fresh row on every call and ignores convertView. It shows the country name in
     * black.
     */
    public View getRowView(int position, View convertView, final ViewGroup parent) {

        View view = inflater.inflate(layoutResId, parent, false);

        TextView tvDropDownRow = (TextView) view.findViewById(R.id.adapter_tvRowtext);
        tvDropDownRow.setTextColor(context.getResources().getColor(R.color.black));
        tvDropDownRow.setText(countries.get(position).getCountry_name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows look exactly like the selected view.
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A host that is neither of the two activities gets the plain row with no side effect.
        View view = getRowView(position, convertView, parent);
        // Rendering the selected row writes its country code into the host activity's countryCode. The
        // check uses activity but the write casts context, so both must be the same activity.
        if(activity instanceof AddPaymentMethodActivity) {
            ((AddPaymentMethodActivity) context).countryCode = countries.get(position).getCountry_code();
        }else if(activity instanceof NewSecureCheckoutActivity){
            ((NewSecureCheckoutActivity) context).countryCode = countries.get(position).getCountry_code();
        }
        return view;
    }
}
