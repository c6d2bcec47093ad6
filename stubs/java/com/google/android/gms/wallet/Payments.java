// Stand-in for com.google.android.gms.wallet.Payments of Google Play services' wallet API (Google
// Pay, a billing service; not served here). isReadyToPay answers "not ready" unless a caller (for
// instance a test) has set this application ready with setReadyToPay. No payment is ever made:
// loadFullWallet loads nothing and delivers no result.
package com.google.android.gms.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class Payments {

    private final Map<Context, Boolean> readyToPay = new WeakHashMap<>();

    Payments() {
    }

    /** Sets whether the application of this context can pay; until set it can't. */
    public synchronized void setReadyToPay(Context context, boolean ready) {
        readyToPay.put(context.getApplicationContext(), ready);
    }

    public PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client) {
        return b(client);
    }

    /** isReadyToPay under its obfuscated name. */
    public PendingResult<BooleanResult> b(GoogleApiClient client) {
        boolean ready;
        synchronized (this) {
            Boolean value = readyToPay.get(client.getContext().getApplicationContext());
            ready = value != null && value;
        }
        return new ReadyToPayResult(new BooleanResult(Status.RESULT_SUCCESS, ready));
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
