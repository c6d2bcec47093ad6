/*
 * Collects a card CVV in a dialog that neither back press nor outside touches can close. OK runs
 * isCvvValid, which reads and trims the input into cvvValue. On a 3- or 4-character value, OK
 * hands it to the callback's handleOnSuccess and dismisses. Cancel only dismisses and logs through
 * Crittercism. setCallback must run before a valid OK press, because the success path calls the
 * callback directly.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.core2.ToastUtils;

import com.crittercism.app.Crittercism;
import com.cyvavia.service.ServiceCallback;
import com.sharisberries.androidapp2.R;

public class CvvDialog extends Dialog {

    private Context context;
    private EditText cvvInput;
    private Button okButton, cancelButton;
    private ServiceCallback callback;
    private String cvvValue;

    public CvvDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        setUp();
    }

    private void setUp() {
        setContentView(R.layout.dialog_enter_cvv);
        setCancelable(false);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.dimAmount = 0.3f;
        this.getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        cvvInput = findViewById(R.id.cvvEditText);
        okButton = findViewById(R.id.okButton);
        cancelButton = findViewById(R.id.cancelButton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCvvValid()) {
                    callback.handleOnSuccess(cvvValue);
                    dismiss();
                } else if (cvvValue.isEmpty()) {
                    ToastUtils.showToast(context, "Please enter CVV code");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Crittercism.e("Checkout");
            }
        });
    }

    /**
     * Sets a callback to receive CVV submission results.
     *
     * @param callback The {@link ServiceCallback} implementation for handling success.
     */
    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * The check is on length only, after trimming. Example: " 1234 " trims to four characters and
     * returns true, while "12345" shows a toast and returns false.
     */
    protected boolean isCvvValid() {
        cvvValue = cvvInput.getText().toString().trim();
        if (cvvValue.length() > 0) {
            if (cvvValue.length() != 3 && cvvValue.length() != 4) {
                ToastUtils.showToast(context, "Please enter valid CVV code");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
