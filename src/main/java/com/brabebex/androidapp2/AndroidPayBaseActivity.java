package com.brabebex.androidapp2;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sharisberries.androidapp2.R;

/**
 * Base activity for Android Pay screens that forwards wallet results to the current fragment.
 */
public abstract class AndroidPayBaseActivity extends FragmentActivity {

    /**
     * Error code reported when the spending limit has been exceeded.
     */
    public static final int ERROR_CODE_SPENDING_LIMIT_EXCEEDED = 406;

    /**
     * Shows a toast describing the given wallet error code.
     */
    protected void showPaymentError(int errorCode) {
        // Only 406 gets the spending-limit text. Every other code gets the generic message with
        // the code on a second line.
        if (errorCode == ERROR_CODE_SPENDING_LIMIT_EXCEEDED) {
            Toast.makeText(this, getString(R.string.spending_limit_exceeded, errorCode),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.google_wallet_unavailable) + "\n" +
                    getString(R.string.error_code, errorCode), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the forwarded wallet results. It may return null.
     */
    protected abstract Fragment getCurrentFragment();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request codes 1004, 1006 and 1007 go only to the fragment from
        // getCurrentFragment(). When that returns null the result is dropped and does not reach
        // super.
        if (requestCode == 1004
                || requestCode == 1006
                || requestCode == 1007) {
            // Send the result back to the current fragment
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1000) {
            // Request 1000 rebuilds the options menu only on RESULT_OK. Any other result code for
            // it is ignored and also skips super.
            if (resultCode == RESULT_OK) {
                ActivityCompat.invalidateOptionsMenu(this);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
