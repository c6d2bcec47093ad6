/*
 * Spinner adapter that shows plain strings in the adapter_tvRowtext view of the layout resource
 * given to the constructor. The selected view and the drop-down rows use the same getRowView
 * rendering.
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

public class StringArrayAdapter extends ArrayAdapter<String> {

    ArrayList<String> items;
    int layoutRes;
    LayoutInflater inflater;

    public StringArrayAdapter(Context ctx, int txtViewResourceId, ArrayList<String> objects) {

        super(ctx, txtViewResourceId, objects);
        items = objects;
        layoutRes = txtViewResourceId;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a fresh row for each call without reusing convertView. The layout must contain
     * adapter_tvRowtext, or setText fails on a null view.
     */
    public View getRowView(int position, View convertView, ViewGroup parent) {
        View mySpinner = inflater.inflate(layoutRes, parent, false);
        TextView main_text = (TextView) mySpinner
                .findViewById(R.id.adapter_tvRowtext);
        main_text.setText(items.get(position));

        return mySpinner;
    }

    /**
     * The drop-down entries look the same as the selected item because both use getRowView.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }
}
