/*
 * Collects a user's name, email, phone and feedback, validates them, and hands them to an email
 * app as a prefilled message with device and app details appended. setupContentView looks up the
 * toolbar and form views, bindViews wires the back button, and initData fills the info labels and
 * attaches the send and character-count listeners. Tapping send, or the keyboard's send action on
 * the phone field, copies each field into the String fields and runs validateInputs. Only on
 * success does it store a few preference values, launch an email chooser and close the screen.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.sharisberries.androidapp2.R;

public class AppFeedbackActivity extends BaseActivity {

    /**
     * Filled from the form only when send is tapped, then read by validateInputs and the email
     * body builder; appName and appVersion come from the package info read in initData.
     */
    private String firstName, lastName, email, feedback, phone, errorMessage, appVersion, appName;
    private TextView backButton, toolbarAction1, toolbarAction2, toolbarAction3;
    private TextView charCounterText;
    /**
     * These labels also supply the technical lines of the email, so their displayed text, prefix
     * included, is what the message carries.
     */
    private TextView appNameText, systemVersionText, platformText, appVersionText, errorText;
    private EditText firstNameField, lastNameField, emailField, feedbackField, phoneField;
    private Button sendButton;

    /**
     * Checks the fields in a fixed order (first name, last name, email present, email format,
     * feedback, phone) and stops at the first failure. That field gets focus and an inline error,
     * errorMessage keeps the same text, and false is returned. Callers must assign all five String
     * fields first, as the send listener does.
     */
    private boolean validateInputs() {

        errorMessage = "";

        if (firstName.length() == 0) {
            errorMessage = getResources().getString(R.string.alert_register_first_name);
            firstNameField.requestFocus();
            firstNameField.setError(errorMessage);
            return false;
        }

        if (lastName.length() == 0) {
            errorMessage = getResources().getString(R.string.alert_register_last_name);
            lastNameField.requestFocus();
            lastNameField.setError(errorMessage);
            return false;
        }

        if (email.length() == 0) {
            errorMessage = getResources().getString(R.string.alert_register_email);
            emailField.requestFocus();
            emailField.setError(errorMessage);
            return false;
        }

        if (!StringUtils2.isValidEmail(email)) {
            errorMessage = getResources().getString(R.string.alert_register_email_verification);
            emailField.requestFocus();
            emailField.setError(errorMessage);
            return false;
        }

        if (feedback.length() == 0) {
            errorMessage = getResources().getString(R.string.alert_feedback);
            feedbackField.requestFocus();
            feedbackField.setError(errorMessage);
            return false;
        }
        // A phone value shorter than 10 characters fails, e.g. "55512" has length 5; the raw text
        // is counted, so separators count too.
        if (phone.length() == 0 || phone.length() < 10) {
            errorMessage = getResources().getString(R.string.alert_register_phone);
            phoneField.requestFocus();
            phoneField.setError(errorMessage);
            return false;
        }

        return true;
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        backButton = getBackTextView();
        toolbarAction1 = getRightLeftText();
        toolbarAction2 = getRightMiddleText();
        toolbarAction3 = getRightMostText();
        setTitleText(getResources().getString(R.string.app_feedback));
        toolbarAction1.setVisibility(View.GONE);
        toolbarAction2.setVisibility(View.GONE);
        toolbarAction3.setVisibility(View.GONE);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_arrow_back));

        // These lookups return views only after the activity_app_feedback layout has been set, as
        // onCreate does.
        firstNameField = findViewById(R.id.appFeedback_edtFirstName);
        lastNameField = findViewById(R.id.appFeedback_edtLastName);
        emailField = findViewById(R.id.appFeedback_edtEmailAddress);
        feedbackField = findViewById(R.id.appFeedback_edtYourFeedback);
        phoneField = findViewById(R.id.appFeedback_edtPhoneno);
        charCounterText = findViewById(R.id.appFeedback_txtCharLength);
        sendButton = findViewById(R.id.appFeedback_btnSend);
        appNameText = findViewById(R.id.applicationName);
        systemVersionText = findViewById(R.id.systemVersion);
        platformText = findViewById(R.id.platform);
        appVersionText = findViewById(R.id.appVersion);
        errorText = findViewById(R.id.error);
        lockDrawer();
        hideSearchIcon();

        // Maps the keyboard's send action on the last form field to a send-button click, so the
        // same validation and email path runs. Other actions return false and keep their default
        // handling.
        phoneField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendButton.performClick();
                    handled = true;
                }
                return handled;
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_feedback);
        onMessageReceived("App_Feedback");
        logSimpleEvent("App_Feedback");
    }

    @Override
    protected void bindViews() {

        // Relies on setupContentView having assigned backButton beforehand.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

    @Override
    protected void initData() {

        // Reads the app label and version name from this package's own info. If the lookup throws,
        // the exception is logged and both fields keep their earlier value, null on first use,
        // which the concatenations below print as "null".
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appName = getString(packageInfo.applicationInfo.labelRes);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logException(e);
        }

        appNameText.setText("Application Name: " + appName);
        systemVersionText.setText("System Version: " + Build.VERSION.RELEASE);
        platformText.setText("Platform: " + Build.MODEL);
        appVersionText.setText("App Version: " + appVersion);
        errorText.setText("Error: N/A");

        setupAutofillPrompt(firstNameField);
        setupAutofillCancel(emailField);
        setupAutofillCancel(feedbackField);
        setupAutofillCancel(phoneField);

        // The fields are re-read on every tap, so validation always sees the current text.
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                firstName = firstNameField.getText().toString();
                email = emailField.getText().toString();
                lastName = lastNameField.getText().toString();
                feedback = feedbackField.getText().toString();
                phone = phoneField.getText().toString();

                if (validateInputs()) {
                    // These three preference values are written only after validation passes,
                    // before the email app is shown.
                    AppPreference.getInstance().setPopupDateValue("yes");
                    AppPreference.getInstance().saveString("onetime_thankyou", "4");
                    AppPreference.getInstance().saveString("last_version_name", getAppVersionName());
                    // ACTION_VIEW on a mailto URI carries the subject and body as extras, and the
                    // chooser lets the user pick the app that handles it.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("mailto:support@shop.example"));
                    // The body is the feedback, a blank line and a do-not-edit notice. The app
                    // name label, email, phone, system version, platform and app version labels
                    // follow, each on its own line, then "Thanks," and the first and last name
                    // joined by a space.
                    StringBuilder emailBody = new StringBuilder();
                    emailBody.append(feedback);
                    emailBody.append("\n");
                    emailBody.append("\n");
                    emailBody.append("Please don't edit the information below:");
                    emailBody.append("\n");
                    emailBody.append(appNameText.getText().toString());
                    emailBody.append("\n");
                    emailBody.append(email);
                    emailBody.append("\n");
                    emailBody.append(phone);
                    emailBody.append("\n");
                    emailBody.append(systemVersionText.getText().toString());
                    emailBody.append("\n");
                    emailBody.append(platformText.getText().toString());
                    emailBody.append("\n");
                    emailBody.append(appVersionText.getText().toString());
                    emailBody.append("\n");
                    emailBody.append("\n");
                    emailBody.append("Thanks,");
                    emailBody.append("\n");
                    emailBody.append(firstName + " " + lastName);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_feedback));
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody.toString());
                    startActivity(Intent.createChooser(emailIntent, "Email"));
                    // finish() does not end this method, so the attribute below is still set after
                    // the screen is asked to close.
                    finish();

                    setCustomBooleanAttribute("Feedback_email", true);

                }
            }
        });

        // Shows the feedback length after every edit, e.g. typing "Great" shows 5; no limit is
        // enforced here.
        feedbackField.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {

                charCounterText.setText("" + feedbackField.getText().toString().length());
            }
        });

    }

    @Override
    protected void setupListeners() {


    }

}
