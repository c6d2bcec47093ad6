/*
 * Offers three choices: rate in the app store, give feedback in the app, or skip. Each choice
 * records "Yes", "No" or "Skip" through BaseActivity.setCustomStringAttribute under
 * "Feedback_Rate_app" and then dismisses the dialog. Rating and feedback also set AppPreference's
 * popup date value to "yes"; skipping leaves it alone. The Context must be a BaseActivity, because
 * each click handler casts it.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.AppFeedbackActivity;
import com.sharisberries.androidapp2.R;

import app.preferences.AppPreference;

public class RateAppDialog extends Dialog {
    Context context;
    private TextView rateButton;
    private TextView remindLaterView , noThanksView;

    public RateAppDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        setUpViews();
    }

    private void setUpViews() {
        setContentView(R.layout.dialog_thank_you);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        // Back or an outside tap also closes the dialog, but that path records no choice and does
        // not touch AppPreference.
        setCanceledOnTouchOutside(true);

        rateButton = (TextView) findViewById(R.id.dialogRate_awesome_app);
        remindLaterView= (TextView) findViewById(R.id.dialogRate_remindMeLater);
        noThanksView= (TextView) findViewById(R.id.dialogRate_NoThanks);




        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: scheme asks an installed store app to open this package's listing.
                Uri uri = Uri.parse("market://details?id=com.brabebex.androidapp2");
                AppPreference.getInstance().setPopupDateValue("yes");
                ((BaseActivity) context).setCustomStringAttribute("Feedback_Rate_app","Yes");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no app handles the market link, the exception is swallowed and the dialog
                // still closes, with the preference and "Yes" already recorded.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on this device handles the market link.
                }
                dismiss();
            }
        });


        remindLaterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the same preference flag as rating, but records "No" and opens
                // AppFeedbackActivity instead of the store.
                AppPreference.getInstance().setPopupDateValue("yes");
                ((BaseActivity) context).setCustomStringAttribute("Feedback_Rate_app","No");

                getContext().startActivity(new Intent(getContext(), AppFeedbackActivity.class));
                dismiss();
            }
        });

        noThanksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).setCustomStringAttribute("Feedback_Rate_app","Skip");
               dismiss();
            }
        });


    }
}
