package com.brabebex.androidapp2;

import android.content.Context;
import android.util.AttributeSet;

import com.brabebex.androidapp2.utils.KeyboardEditText;

/**
 * Search field that tells its listener when the back key closes the keyboard, with the text typed
 * so far. The back key itself is caught by KeyboardEditText.
 */
public class EditTextBackEvent extends KeyboardEditText {

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditTextImeBackListener(final ImeBackListener listener) {
        if (listener == null) {
            setOnKeyboardListener(null);
            return;
        }
        setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardStateChanged(KeyboardEditText editText, boolean isShown) {
                if (!isShown) {
                    listener.onImeBack(EditTextBackEvent.this, String.valueOf(getText()));
                }
            }
        });
    }

    public interface ImeBackListener {
        void onImeBack(EditTextBackEvent editText, String text);
    }
}
