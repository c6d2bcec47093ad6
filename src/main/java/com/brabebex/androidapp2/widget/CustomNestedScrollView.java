/*
 * A NestedScrollView with no added behaviour; its three constructors pass their arguments
 * unchanged to NestedScrollView, so scrolling and nested scrolling work exactly as in the library
 * class.
 */
package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the image share screen (activity_imageshare).
 */
public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor for XML-declared views.
     */
    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
