/*
 * Asks the user to confirm leaving checkout, and only its two buttons can close it. Cancel just
 * dismisses. Continue dismisses, sends the activity home through BaseActivity.goHome, then
 * finishes that activity. The width is set to 90 percent of the screen.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.brabebex.androidapp2.BaseActivity;
import com.sharisberries.androidapp2.R;

public class LeaveCheckoutDialog extends Dialog {

    private Activity activity;
    private Button cancelButton, continueButton;

    public LeaveCheckoutDialog(@NonNull Activity activity) {
        super(activity,R.style.AdvanceDialogTheme);
        this.activity = activity;
        setUp();
    }

    /**
     * Example: a 1080-pixel-wide display gives 972 pixels, and the int cast drops any fraction.
     */
    private int dialogWidth(){
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return (int) (displayMetrics.widthPixels * 0.9);
    }

    private void setUp(){
        setContentView(R.layout.dialogue_leave_checkout);
        setCancelable(false);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = dialogWidth();
        layoutParams.dimAmount = 0.3f;
        this.getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        cancelButton = findViewById(R.id.cancelBtn);
        continueButton = findViewById(R.id.continueBtn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity passed in must be a BaseActivity, or the cast below throws
                // ClassCastException. Dismissing before finish() closes the dialog while its
                // window is still attached.
                dismiss();
                ((BaseActivity)activity).goHome();
                activity.finish();
            }
        });
    }
}
