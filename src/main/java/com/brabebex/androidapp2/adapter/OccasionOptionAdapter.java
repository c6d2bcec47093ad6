/*
 * Spinner adapter that shows each OccasionOptionGroup's option name in the adapter_tvRowtext view
 * of the layout resource given to the constructor. The selected view and the drop-down rows share
 * one rendering path.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvavia.bean.cms.findhomepage.OccasionOptionGroup;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class OccasionOptionAdapter extends ArrayAdapter<OccasionOptionGroup> {

    ArrayList<OccasionOptionGroup> options;
    int layoutRes;
    LayoutInflater inflater;

    public OccasionOptionAdapter(Context ctx, int txtViewResourceId, ArrayList<OccasionOptionGroup> objects) {
        super(ctx, txtViewResourceId, objects);
        options = objects;
        layoutRes = txtViewResourceId;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A new view is inflated for each position and convertView is not reused. The layout must
     * contain adapter_tvRowtext, otherwise the lookup is null and setText fails.
     */
    public View getRowView(int position, View convertView, ViewGroup parent) {
        View mySpinner = inflater.inflate(layoutRes, parent, false);
        TextView main_text = (TextView) mySpinner
                .findViewById(R.id.adapter_tvRowtext);
        main_text.setText(options.get(position).getOptionName());
        return mySpinner;
    }

    /**
     * The drop-down and the collapsed spinner both delegate to getRowView, so the two look the
     * same.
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
