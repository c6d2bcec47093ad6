/*
 * An AppCompatImageView that adds no behaviour of its own: each of its three constructors passes
 * its arguments unchanged to the matching superclass constructor.
 */
package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the product grid's header banners.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor for XML-declared views.
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
