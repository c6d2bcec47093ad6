package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The text input layout of the card expiry and CVV fields of the payment form.
 */
public class TextInputLayoutCustom extends TextInputLayout {

    public TextInputLayoutCustom(Context context) {
        super(context);
    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
