/*
 * Shows a dialog-style screen that asks for an order number and a zip code. When both are given,
 * it opens the order detail screen, or the modify-order screen if the launching intent set
 * "isModify", and passes both values as extras. setupContentView looks up the views and reads the
 * flag. initData attaches the button handler, so trackButton must already be assigned by then. The
 * dialog has no enter or exit animation and closes on back or on a touch outside it.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.BaseActivityWithoutNavigation;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

public class TrackOrderDialogActivity extends BaseActivityWithoutNavigation {

    private Button trackButton;
    private EditText orderIdField;
    private EditText zipcodeField;
    private TextView headerView;
    private String orderId;
    private String zipcode;
    /**
     * Comes from the "isModify" extra and stays false when the intent or its extras are absent; it
     * changes the button text, the header text and the target screen.
     */
    private boolean isModify = false;

    /**
     * Adds no input checks; it only gives both fields an accessibility role description, so screen
     * readers announce them as required.
     */
    private void validateRequiredFields() {
        AccessibilityUtils.setRoleDescription(orderIdField, "Editbox required");
        AccessibilityUtils.setRoleDescription(zipcodeField, "Editbox required");
    }

    @Override
    protected void setupContentView() {

        initHeaders();
        trackButton = (Button) findViewById(R.id.trackOrderBtn);
        orderIdField = (EditText) findViewById(R.id.orderId);
        zipcodeField = (EditText) findViewById(R.id.zipcode);
        headerView = (TextView) findViewById(R.id.header);

        if (getIntent() != null && getIntent().getExtras() != null) {
            isModify = getIntent().getExtras().getBoolean("isModify");
        }

        if (isModify) {
            trackButton.setText("Modify My Order");
            headerView.setText("Modify My Order");
        }
        validateRequiredFields();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animations turns off the enter transition; onDestroy does the same
        // on exit.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_trackorder_dialog);
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initData() {

        trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderId = orderIdField.getText().toString().trim();
                zipcode = zipcodeField.getText().toString().trim();
                // Input is trimmed first, so whitespace-only input counts as empty. Fields are
                // checked in order, and only the first empty one gets focus and an error, so a
                // blank order number hides a blank zip code until it is filled.
                if (orderId.length() == 0) {
                    orderIdField.requestFocus();
                    orderIdField.setError(getResources().getString(R.string.alert_enter_order_number));
                } else if (zipcode.length() == 0) {
                    zipcodeField.requestFocus();
                    zipcodeField.setError(getResources().getString(R.string.alert_empty_zipcode_blank));
                } else {
                    Intent intent = null;
                    if (isModify) {
                        intent = new Intent(activity, ModifyOrderDetailsActivity.class);
                    } else {
                        intent = new Intent(activity, OrderDetailActivity.class);
                    }
                    intent.putExtra(AppConstants.idKey, orderId);
                    intent.putExtra(AppConstants.zipCodeKey, zipcode);
                    startActivity(intent);
                    // Finishing after startActivity removes the dialog, so going back from the
                    // opened screen does not return to it.
                    TrackOrderDialogActivity.this.finish();
                }
            }
        });
    }
}
