/*
 * Greets the user by name in a small dialog that closes on back, an outside tap or its single
 * button.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sharisberries.androidapp2.R;

public class WelcomeDialog extends Dialog {

    private Context context;
    private String userName;


    public WelcomeDialog(Context context, String userName) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        this.userName = userName;
        // Runs from the constructor, so the greeting text is already set when the caller shows the
        // dialog.
        setUpViews();
    }

    private void setUpViews() {
        setContentView(R.layout.welcome_dialog);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        // A dimAmount of 0.3 darkens the screen behind lightly; the change applies only after
        // setAttributes.
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        TextView mytext = (TextView) findViewById(R.id.dialogtxt_Name);
        // A null userName shows as "Welcome null!", because string concatenation turns null into
        // the text "null".
        mytext.setText("Welcome " + userName + "!");
        Button btnSubmit = findViewById(R.id.btn_welcome);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog; nothing is reported back to the caller.
                dismiss();
            }
        });
    }
}
