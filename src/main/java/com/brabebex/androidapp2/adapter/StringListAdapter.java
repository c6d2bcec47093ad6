/*
 * Spinner adapter for plain strings, which renders each one in the given row layout both when
 * closed and in the drop-down list.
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

public class StringListAdapter extends ArrayAdapter<String> {

    int layoutResId;
    ArrayList<String> items;
    LayoutInflater inflater;

    public StringListAdapter(Context ctx, int layoutResourceId, ArrayList<String> items) {
        super(ctx, layoutResourceId, items);
        this.items = items;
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
     * Inflates a fresh row each time and ignores convertView. The text is set only when the list
     * has items, so an empty list leaves the layout's own text in place.
     */
    public View getRowView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(layoutResId, parent, false);
        TextView tvRowtext = (TextView) row.findViewById(R.id.adapter_tvRowtext);

        if (!items.isEmpty() && items.size() > 0 && items != null) {
            tvRowtext.setText(items.get(position));
        }

        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
