package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sharisberries.androidapp2.R;

/**
 * Dialog for displaying information about service charges or shipping charges.
 *
 * <p>This dialog dynamically changes its layout based on the type of charge information
 * it needs to display:</p>
 * <ul>
 *     <li><b>S</b>: Service charge information (R.layout.dialog_service_charge)</li>
 *     <li><b>SH</b>: Shipping charge information (R.layout.dialog_shipping_charge)</li>
 * </ul>
 * <p>It provides a simple UI with a close ("cross") icon to dismiss the dialog.</p>
 */
public class ChargeInfoDialog extends Dialog {

    private String chargeType;
    private ImageView closeIcon;

    /**
     * Constructs a new {@code ChargeInfoDialog}.
     *
     * @param context   The context used to create the dialog.
     * @param chargeType The type of charge information to display:
     *                   <ul>
     *                       <li>"S" for service charges</li>
     *                       <li>"SH" for shipping charges</li>
     *                   </ul>
     */
    public ChargeInfoDialog(Context context, String chargeType) {
        super(context, R.style.AdvanceDialogTheme);
        this.chargeType = chargeType;
        setUp();
    }

    /**
     * Sets up the dialog's UI based on the charge type and attaches a click listener to the close icon.
     */
    private void setUp() {
        // chargeType must be non-null and either "S" or "SH". Any other value sets no layout, and
        // the close icon lookup then finds nothing.
        if (chargeType.equals("S")) {
            setContentView(R.layout.dialog_service_charge);
        } else if (chargeType.equals("SH")) {
            setContentView(R.layout.dialog_shipping_charge);
        }
        setCancelable(true);
        // Both layouts must contain R.id.icross.
        closeIcon = findViewById(R.id.icross);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.dimAmount = 0.3f;
        this.getWindow().setAttributes(layoutParams);
        // Back, an outside tap or the cross all close this dialog.
        setCanceledOnTouchOutside(true);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
