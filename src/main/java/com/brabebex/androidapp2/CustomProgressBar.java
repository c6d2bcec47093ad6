/*
 * Shows an indeterminate spinner whose drawable is tinted with the progressbar_violet colour; the
 * one-argument constructor passes to the two-argument one, which does the setup.
 */
package com.brabebex.androidapp2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.sharisberries.androidapp2.R;

/**
 * Indeterminate spinner in the app's progress colour.
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // The theme may supply no indeterminate drawable; the tint is then skipped rather than
        // failing on null.
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.progressbar_violet), PorterDuff.Mode.MULTIPLY);
        }
    }
}
