package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The drop-down of the address and card forms (state, country, location type, month, year). It
 * is a plain Spinner, declared in the layouts under this name.
 */
public class CustomeSpinner extends Spinner {

    public CustomeSpinner(Context context) {
        super(context);
    }

    public CustomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
