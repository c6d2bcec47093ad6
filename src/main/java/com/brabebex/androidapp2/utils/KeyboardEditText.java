/*
 * Edit text that reports keyboard visibility to one OnKeyboardListener: gaining focus is reported
 * as shown, and releasing Back before the input method handles it is reported as hidden.
 */
package com.brabebex.androidapp2.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditText extends AppCompatEditText {
	OnKeyboardListener listener;

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Only gaining focus is reported; losing focus any other way sends no hidden event.
		if(focused && listener != null) listener.onKeyboardStateChanged(this,true);
	}

	public KeyboardEditText(Context context) {
		super(context);

	}

	public KeyboardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}




	@Override
	public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
		// Acts only on the key-up half of Back, so one press reports once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

			if(listener!=null)listener.onKeyboardStateChanged(this,false);
			// Turning focusability off and back on drops focus from the field, so the next tap
			// focuses it again and fires the shown event.
			setFocusable(false);
			setFocusable(true);
			setFocusableInTouchMode(true);

		}

		// Returns the superclass result, so Back still reaches its normal handling.
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnKeyboardListener(OnKeyboardListener listener){
		 this.listener = listener;
	}

	public static interface OnKeyboardListener{
		void onKeyboardStateChanged(KeyboardEditText editText, boolean isShown);
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		super.setOnTouchListener(l);
	}




}
