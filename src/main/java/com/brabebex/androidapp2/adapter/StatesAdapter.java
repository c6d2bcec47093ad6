/*
 * Spinner adapter for StatesModel items that shows each state's name in the given row layout, both
 * in the closed spinner and in its drop-down list.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvavia.service.others.StatesModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class StatesAdapter extends ArrayAdapter<StatesModel> {

    /**
     * The same list handed to ArrayAdapter, read by position for the row text.
     */
    ArrayList<StatesModel> states;
    LayoutInflater inflater;
    int layoutResId;

    public StatesAdapter(Context ctx, int layoutResourceId, ArrayList<StatesModel> states) {
        super(ctx, layoutResourceId, states);
        this.states = states;
        this.layoutResId = layoutResourceId;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView. The layout must contain
     * adapter_tvRowtext, and the position must fall within states.
     */
    public View getRowView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(layoutResId, parent, false);
        TextView tvRowtext = (TextView) row.findViewById(R.id.adapter_tvRowtext);
        tvRowtext.setText(states.get(position).getState_name());
        return row;
    }

}
