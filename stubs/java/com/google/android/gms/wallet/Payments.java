// Stand-in for com.google.android.gms.wallet.Payments of Google Play services' wallet API (Google
// Pay, a billing service; not served here). No Google Pay service is reached, so isReadyToPay
// answers "not ready" and no payment is ever made: loadFullWallet loads nothing and delivers no result.
package com.google.android.gms.wallet;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public class Payments {

    Payments() {
    }

    public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client) {
        return b(client);
    }

    /** isReadyToPay under its obfuscated name. */
    public PendingResult<BooleanResult> b(GoogleApiClient client) {
        return new ReadyToPayResult(new BooleanResult(Status.RESULT_SUCCESS, false));
    }

    /** No Google Pay service is reached, so no full wallet is loaded and no result comes back. */
    public void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
    }

    /** The answer of isReadyToPay, delivered to its callback on the main thread as Play services does. */
    private static final class ReadyToPayResult extends PendingResult<BooleanResult> {
        private final BooleanResult result;
        private boolean canceled;

        ReadyToPayResult(BooleanResult result) {
            this.result = result;
        }

        @Override
        public BooleanResult await() {
            return result;
        }

        @Override
        public BooleanResult await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super BooleanResult> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!isCanceled()) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super BooleanResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
