/*
 * Shows the static CVV help layout in a dialog that closes on back press or outside touch. A
 * dimAmount of 0 leaves the screen behind it undimmed.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.sharisberries.androidapp2.R;

public class CvvInfoDialog extends Dialog {

    public CvvInfoDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        setUp();
    }

    private void setUp() {
        setContentView(R.layout.dialog_cvv_info);
        setCancelable(true);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.dimAmount = 0.0f;
        this.getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }
}
