/*
 * Binds a list of address strings to a spinner, using one caller-supplied row layout for both the
 * closed spinner and its drop-down. Both getView and getDropDownView delegate to getCustomView,
 * which inflates that layout, fills its textSpinnerAddress view and hides that view for a null
 * entry.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddressSpinnerAdapter extends ArrayAdapter<String> {

    ArrayList<String> addresses;
    LayoutInflater inflater;
    int layoutResId;

    public AddressSpinnerAdapter(Context context, int layoutDropDownItem, ArrayList<String> addresses) {
        super(context, layoutDropDownItem, addresses);
        this.addresses = addresses;
        this.layoutResId = layoutDropDownItem;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on every call and does not reuse the passed view, so a text view hidden
     * for a null entry cannot carry over to another position.
     */
    public View getCustomView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(layoutResId, parent, false);
        TextView spinnerAddress = (TextView) view.findViewById(R.id.textSpinnerAddress);
        if (addresses.get(position) != null) {
            spinnerAddress.setText(addresses.get(position));
        } else {
            spinnerAddress.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
