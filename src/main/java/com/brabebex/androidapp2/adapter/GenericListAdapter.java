/*
 * Spinner adapter that shows each GenericListModel's name in the adapter_tvRowtext view of the
 * layout resource given to the constructor. The same row is used for the closed spinner and for
 * its drop-down list.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvavia.service.others.GenericListModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class GenericListAdapter extends ArrayAdapter<GenericListModel> {

    private ArrayList<GenericListModel> items;
    private int layoutRes;
    private LayoutInflater inflater;

    public GenericListAdapter(Context ctx, int txtViewResourceId, ArrayList<GenericListModel> objects) {
        super(ctx, txtViewResourceId, objects);
        items = objects;
        layoutRes = txtViewResourceId;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on every call instead of reusing convertView. The layout must contain a
     * TextView with id adapter_tvRowtext, or the lookup returns null and setText fails.
     */
    public View getRowView(int position, View convertView, ViewGroup parent) {
        View mySpinner = inflater.inflate(layoutRes, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.adapter_tvRowtext);
        main_text.setText(items.get(position).getName());
        return mySpinner;
    }

    /**
     * The drop-down rows and the selected view are rendered the same way.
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
