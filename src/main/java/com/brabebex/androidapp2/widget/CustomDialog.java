/*
 * Builds its layout in code rather than from a resource: a vertical column of title, message and a
 * horizontal button row. The caller sets texts from string resources with setTitleAndMessage,
 * reveals each wanted button through positiveButton or negativeButton and attaches click listeners
 * to the returned buttons before showing the dialog.
 */
package com.brabebex.androidapp2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question dialog: a title, a message and up to two buttons. Each button appears once its label
 * is set through positiveButton or negativeButton, which hand it back for its click listener.
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Activity activity) {
        super(activity);
        // Window features have to be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, e.g. 32 px at density 2; the message uses half of it above and below.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        titleView.setTextSize(18);
        content.addView(titleView);
        messageView = new TextView(activity);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(messageView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first so it sits on the left; both have width 0 and weight
        // 1, so two visible buttons share the row equally and a lone one fills it, since GONE
        // views take no space.
        negativeButton = new Button(activity);
        negativeButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        positiveButton = new Button(activity);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        setContentView(content);
    }

    public void setTitleAndMessage(int titleRes, int messageRes) {
        titleView.setText(titleRes);
        messageView.setText(messageRes);
    }

    /**
     * Calling again only changes the label; the same Button is returned each time.
     */
    public Button positiveButton(int labelRes) {
        positiveButton.setText(labelRes);
        positiveButton.setVisibility(View.VISIBLE);
        return positiveButton;
    }

    public Button negativeButton(int labelRes) {
        negativeButton.setText(labelRes);
        negativeButton.setVisibility(View.VISIBLE);
        return negativeButton;
    }
}
