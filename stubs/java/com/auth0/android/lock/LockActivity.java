// Stand-in for com.auth0.android.lock.LockActivity of Auth0 Lock 2.x (not served here): the login
// screen, built in code. It takes an e-mail and a password (Log In), or also the configured sign-up
// fields and, when required, acceptance of the terms (Sign Up); the sign-in client (b.b.a.f.a_2)
// has the backend stand-in check or create the account and issue the credentials, which go back to
// the Lock as a local broadcast. The request runs off the main thread, as in the SDK. Back, when the Lock is
// closable, reports a cancel the same way.
// Custom id-token claims are named under "https://<domain>/", the domain being the reverse of the
// first two labels of the scheme given to the Lock (its reverse-domain app name).
package com.auth0.android.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.lock.internal.configuration.LockConfiguration;
import com.auth0.android.lock.utils.CustomField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the form in code and switches between log-in and sign-up by showing or hiding the extra
 * fields and the terms box. submit() checks the input on the main thread and disables the button.
 * The client's callback runs on a background thread and posts back with runOnUiThread. From there
 * it either broadcasts the credentials and finishes, or re-enables the button and shows the error.
 */
public class LockActivity extends Activity {

    private LockConfiguration configuration;
    private boolean signUpMode;
    private TextView titleView;
    private EditText emailInput;
    private EditText passwordInput;
    private final List<EditText> signUpInputs = new ArrayList<>();
    private CheckBox termsCheck;
    private TextView errorView;
    private Button submitButton;
    private Button switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = getIntent().getParcelableExtra(LockConfiguration.EXTRA);
        if (configuration == null) {
            configuration = new LockConfiguration();
        }

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        form.addView(titleView);

        emailInput = new EditText(this);
        emailInput.setTag("email");
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(emailInput);

        passwordInput = new EditText(this);
        passwordInput.setTag("password");
        passwordInput.setHint("Password");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(passwordInput);

        for (CustomField field : configuration.getSignUpFields()) {
            EditText input = new EditText(this);
            input.setTag(field.getKey());
            input.setHint(field.getHint());
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            signUpInputs.add(input);
            form.addView(input);
        }

        termsCheck = new CheckBox(this);
        termsCheck.setTag("terms");
        termsCheck.setText("I agree to the Terms of Service (" + configuration.getTermsURL()
                + ") and the Privacy Policy (" + configuration.getPrivacyURL() + ")");
        form.addView(termsCheck);

        errorView = new TextView(this);
        errorView.setTag("error");
        form.addView(errorView);

        submitButton = new Button(this);
        submitButton.setTag("submit");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(submitButton);

        switchButton = new Button(this);
        switchButton.setTag("switch");
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMode(!signUpMode);
            }
        });
        switchButton.setVisibility(configuration.isAllowSignUp() ? View.VISIBLE : View.GONE);
        form.addView(switchButton);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
        showMode(false);
    }

    private void showMode(boolean signUp) {
        signUpMode = signUp;
        titleView.setText(signUp ? "Sign Up" : "Log In");
        submitButton.setText(signUp ? "Sign Up" : "Log In");
        switchButton.setText(signUp ? "Log In" : "Sign Up");
        for (EditText input : signUpInputs) {
            input.setVisibility(signUp ? View.VISIBLE : View.GONE);
        }
        termsCheck.setVisibility(signUp && configuration.mustAcceptTerms() ? View.VISIBLE : View.GONE);
        errorView.setText("");
        errorView.setVisibility(View.GONE);
    }

    private void submit() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError("Invalid email");
            return;
        }
        // Sign-up, like log-in, only has to give a non-empty password in this stub, whereas the
        // real Lock's sign-up form also checks the database connection's password policy.
        if (password.isEmpty()) {
            showError("Password can't be empty");
            return;
        }
        Map<String, String> metadata = new HashMap<>();
        if (signUpMode) {
            for (EditText input : signUpInputs) {
                String value = input.getText().toString().trim();
                if (value.isEmpty()) {
                    showError("Please fill in every field");
                    return;
                }
                metadata.put((String) input.getTag(), value);
            }
            if (configuration.mustAcceptTerms() && !termsCheck.isChecked()) {
                showError("Please accept the Terms of Service and the Privacy Policy");
                return;
            }
        }

        b.b.a.f.a_2 client = new b.b.a.f.a_2(new b.b.a.a_2(this));
        String namespace = claimsNamespace(configuration.getScheme());
        submitButton.setEnabled(false);
        (signUpMode
                ? client.signUp(email, password, metadata, configuration.getDefaultDatabaseConnection(),
                        configuration.getAudience(), configuration.getScope(), namespace)
                : client.login(email, password, configuration.getAudience(), configuration.getScope(), namespace))
                .e(new b.b.a.g.a_2<b.b.a.j.a_2>() {
                    @Override
                    public void onSuccess(final b.b.a.j.a_2 credentials) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deliver(credentials);
                            }
                        });
                    }

                    @Override
                    public void a(final b.b.a.f.b_2 error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitButton.setEnabled(true);
                                showError(error.getMessage());
                            }
                        });
                    }
                });
    }

    /** Hands the credentials to the Lock as a local broadcast and closes the screen. */
    private void deliver(b.b.a.j.a_2 credentials) {
        Intent result = new Intent(b_2.ACTION_AUTHENTICATION);
        result.putExtra(a_2.EXTRA_ID_TOKEN, credentials.e());
        result.putExtra(a_2.EXTRA_ACCESS_TOKEN, credentials.a());
        result.putExtra(a_2.EXTRA_REFRESH_TOKEN, credentials.f());
        result.putExtra(a_2.EXTRA_EXPIRES_AT, credentials.c() == null ? 0L : credentials.c().getTime());
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /** "https://<label 2>.<label 1>/" for a scheme "<label 1>.<label 2>...", or null for a one-label scheme. */
    private static String claimsNamespace(String scheme) {
        if (scheme == null) {
            return null;
        }
        String[] labels = scheme.split("\\.");
        return labels.length < 2 ? null : "https://" + labels[1] + "." + labels[0] + "/";
    }

    @Override
    public void onBackPressed() {
        if (!configuration.isClosable()) {
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(b_2.ACTION_CANCELED));
        super.onBackPressed();
    }
}
