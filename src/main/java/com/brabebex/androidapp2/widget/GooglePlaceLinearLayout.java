package com.brabebex.androidapp2.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the places-autocomplete suggestion lists under the address fields.
 */
public class GooglePlaceLinearLayout extends LinearLayoutManager {

    public GooglePlaceLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
