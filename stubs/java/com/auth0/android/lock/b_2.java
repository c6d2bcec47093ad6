// Stand-in for com.auth0.android.lock.Lock of Auth0 Lock 2.x (not served here), under the obfuscated
// name com.auth0.android.lock.b_2 the app uses, with its builder's obfuscated options. e (newIntent)
// opens the login screen, LockActivity; the screen's result comes back as a local broadcast that the
// Lock hands to its callback, until f (onDestroy) unregisters it.
package com.auth0.android.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.lock.internal.configuration.LockConfiguration;
import com.auth0.android.lock.utils.CustomField;

import java.util.List;

public class b_2 {

    static final String ACTION_AUTHENTICATION = "com.auth0.android.lock.action.Authentication";
    static final String ACTION_CANCELED = "com.auth0.android.lock.action.Canceled";

    private final LockConfiguration configuration;
    private final c_2 callback;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_AUTHENTICATION.equals(intent.getAction())) {
                callback.a(c_2.AUTHENTICATION, intent);
            } else if (ACTION_CANCELED.equals(intent.getAction())) {
                callback.a(c_2.CANCELED, intent);
            }
        }
    };

    private b_2(LockConfiguration configuration, c_2 callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    /** newBuilder. The login screen makes its own account from the same resources. */
    public static Builder d(b.b.a.a_2 account, c_2 callback) {
        return new Builder(callback);
    }

    /** newIntent: the intent that opens the login screen. */
    public Intent e(Activity activity) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra(LockConfiguration.EXTRA, configuration);
        return intent;
    }

    /** onDestroy: stops handing the login screen's results to the callback. */
    public void f(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static class Builder {
        private final c_2 callback;
        private final LockConfiguration configuration = new LockConfiguration();

        Builder(c_2 callback) {
            this.callback = callback;
        }

        /** withSignUpFields. */
        public Builder l(List<CustomField> fields) {
            configuration.setSignUpFields(fields);
            return this;
        }

        /** closable: whether Back may close the login screen. */
        public Builder c(boolean closable) {
            configuration.setClosable(closable);
            return this;
        }

        /** setDefaultDatabaseConnection. */
        public Builder e(String connection) {
            configuration.setDefaultDatabaseConnection(connection);
            return this;
        }

        /** setMustAcceptTerms: signing up requires accepting the terms and privacy policy. */
        public Builder f(boolean mustAcceptTerms) {
            configuration.setMustAcceptTerms(mustAcceptTerms);
            return this;
        }

        /** One of Lock's allow switches (all on by default); taken here as allowSignUp. */
        public Builder a(boolean allowSignUp) {
            configuration.setAllowSignUp(allowSignUp);
            return this;
        }

        /** setPrivacyURL. */
        public Builder g(String url) {
            configuration.setPrivacyURL(url);
            return this;
        }

        /** setTermsURL. */
        public Builder h(String url) {
            configuration.setTermsURL(url);
            return this;
        }

        /** withScheme. */
        public Builder j(String scheme) {
            configuration.setScheme(scheme);
            return this;
        }

        /** withAudience. */
        public Builder i(String audience) {
            configuration.setAudience(audience);
            return this;
        }

        /** withScope. */
        public Builder k(String scope) {
            configuration.setScope(scope);
            return this;
        }

        /** build: the Lock, listening for the login screen's results from now on. */
        public b_2 b(Context context) {
            b_2 lock = new b_2(configuration, callback);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_AUTHENTICATION);
            filter.addAction(ACTION_CANCELED);
            LocalBroadcastManager.getInstance(context).registerReceiver(lock.receiver, filter);
            return lock;
        }
    }
}
