/*
 * Lets the user edit their first and last name, prefilled from stored preferences, and saves the
 * change to the account service and then locally. Pressing send hides the keyboard, validates the
 * names into the firstName and lastName fields, checks connectivity and the session, and then
 * calls updateProfile. That starts an asynchronous chain: ProfileUpdateCallback receives user info
 * and submits the new names, then ProfileSaveCallback shows a toast and calls saveProfile, which
 * stores the names and closes the screen. A failure at either step of the chain ends in a short
 * error toast.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.core2.KeyboardUtils;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.cyvavia.bean.UserDetails;
import com.sharisberries.androidapp2.R;

import java.util.HashMap;
import java.util.Map;

public class MyProfileActivity extends BaseActivity {
    private TextView titleView;
    private TextView leftButtonText;
    private TextView rightButtonText;
    private TextView subtitleText;
    private TextView charLengthText, birthdayText;
    private RelativeLayout backLayout;
    private EditText firstNameEdit, lastNameEdit, emailEdit;
    private Button sendButton;
    /**
     * Set, trimmed, by validateNames; updateProfile and saveProfile read them later, so validation
     * must run before either.
     */
    private String firstName, lastName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile);

    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        titleView = getBackTextView();
        backLayout = getBackLayout();
        leftButtonText = getRightLeftText();
        rightButtonText = getRightMiddleText();
        subtitleText = getRightMostText();
        setTitleText(getResources().getString(R.string.my_profile));
        leftButtonText.setVisibility(View.GONE);
        rightButtonText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_header_back));
        firstNameEdit = (EditText) findViewById(R.id.myProfile_edtFirstName);
        lastNameEdit = (EditText) findViewById(R.id.myProfile_edtLastName);
        emailEdit = (EditText) findViewById(R.id.myProfile_edtEmailAddress);
        birthdayText = (TextView) findViewById(R.id.myProfile_TxtBirthday);
        charLengthText = (TextView) findViewById(R.id.appFeedback_txtCharLength);
        sendButton = (Button) findViewById(R.id.myProfile_btnSend);
        firstNameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        lastNameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        lockDrawer();
        hideSearchIcon();
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String displayName = AppPreference.getInstance().getStringPref("key_user_display_name");
        String emailAddress = AppPreference.getInstance().getStringPref("key_user_email");
        // These locals shadow the firstName and lastName fields, which stay unset until
        // validateNames runs.
        String firstName = AppPreference.getInstance().getStringPref("key_user_first_name");
        String lastName = AppPreference.getInstance().getStringPref("key_user_last_name");

        firstNameEdit.setText(firstName);
        lastNameEdit.setText(lastName);
        emailEdit.setText(emailAddress);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(activity);
                // Validation runs first, so an empty name shows a field error without any
                // connectivity or session check.
                if (validateNames() && ensureOnline()) {
                    checkSession(true, "account", new BeginCallback() {
                        @Override
                        public void onBegin() {
                            // This stored details object is carried through the callbacks and is
                            // the one saveProfile updates and writes back.
                            final UserDetails details = AppPreference.getInstance().getUserDetails();
                            updateProfile(details);
                        }

                        @Override
                        public void onException(Exception e) {
                            CallbackErrors.reportError(this, e);
                        }
                    });
                }
            }
        });


    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Starts the remote update using the stored account access token. The names sent are the
     * trimmed fields set by validateNames, under the keys given_name and family_name.
     * ProfileUpdateCallback receives the result and carries authService, the parameter map and the
     * details on to the save step.
     */
    public void updateProfile(UserDetails details) {
        // The wait toast appears as soon as the request starts, before any result.
        ToastUtils.showToast(activity, "Please wait");

        Map<String, String> paramUpdate = new HashMap<String, String>();
        paramUpdate.put("given_name", firstName);
        paramUpdate.put("family_name", lastName);

        b.b.a.a_2 apiclient = new b.b.a.a_2(this);
        apiclient.p(true);

        String access_token = AppPreference.getInstance().getStringPref("key_auth0_access_token_account");
        b.b.a.h.b_2 authService = new b.b.a.h.b_2(apiclient, access_token);
        new b.b.a.f.a_2(apiclient).w(access_token)
                .e(new ProfileUpdateCallback(this, authService, paramUpdate, details));
    }

    /**
     * Runs only after the remote update succeeds. The display name is the first and last name
     * joined by one space, so "A" and "B" give "A B". It is written, with both names, to the
     * stored details and to their own preference keys, handed to a base-class profile update, and
     * then the screen finishes.
     */
    final void saveProfile(final UserDetails details) {
        String fullName = firstName + " " + lastName;
        details.setDisplayName(fullName);
        details.setNameGivenNameOne(firstName);
        details.setNameLastName(lastName);
        AppPreference.getInstance().setUserDetails(details);
        AppPreference.getInstance().saveString("key_user_display_name", details.getDisplayName());
        AppPreference.getInstance().saveString("key_user_first_name", details.getNameGivenNameOne());
        AppPreference.getInstance().saveString("key_user_last_name", details.getNameLastName());
        updateAppboyProfile(details);
        finish();
    }

    /**
     * Reads and trims both fields into the instance fields, so a name made only of spaces counts
     * as empty. The first name is checked before the last, and only the first empty one gets focus
     * and an error; with both blank, only the first name is flagged.
     */
    protected boolean validateNames() {
        firstName = firstNameEdit.getText().toString().trim();
        lastName = lastNameEdit.getText().toString().trim();
        if (firstName.length() == 0) {
            firstNameEdit.requestFocus();
            firstNameEdit.setError(getResources().getString(R.string.alert_register_first_name));
            return false;
        } else if (lastName.length() == 0) {
            lastNameEdit.requestFocus();
            lastNameEdit.setError(getResources().getString(R.string.alert_register_last_name));
            return false;
        }
        return true;
    }
}
