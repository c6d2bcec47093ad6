/*
 * Runs fingerprint authentication on API 23 and later and reports the outcome. showDialog creates
 * the dialog fragment once and shows it, and startListening then starts a scan through
 * FingerprintManager. The framework calls back into this class: errors go to callback.onError,
 * while failed or help events make the dialog show an error. On success the dialog shows success
 * and is dismissed after a delay, and callback.onSuccess is called. Because the failure, help and
 * success handlers use dialog without a null check, showDialog must run before startListening.
 * cancelAuthentication stops a scan that is still running.
 */
package com.pelvinex.checkout;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.RequiresApi;

@RequiresApi(api = android.os.Build.VERSION_CODES.M)
final class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {
    private FingerprintManager fingerprintManager;
    /**
     * Receives the final outcome, whereas listener is only handed on to the dialog that showDialog
     * creates.
     */
    private FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    private FingerprintDialogFragment dialog;
    private Context context;
    private FingerprintDialogFragment.FingerprintCallback listener;

    FingerprintAuthenticator(Context context, FingerprintManager manager, FingerprintCallback listener,
                             FingerprintDialogFragment.FingerprintCallback dialogCallback) {
        this.context = context;
        this.fingerprintManager = manager;
        this.callback = listener;
        this.listener = dialogCallback;

    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error ends the attempt, so it is reported to the caller instead of being shown in the
        // dialog.
        callback.onError();
    }

    @Override
    public final void onAuthenticationFailed() {

        dialog.showError();
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        dialog.showError();
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        dialog.showSuccess();
        // The Handler binds to the calling thread's looper, which is the main looper given in
        // startListening. The dismissal therefore runs on the UI thread 1300 ms later, so the
        // success state stays visible for that long. onSuccess itself runs at once, before the
        // dismissal.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },1300);
        callback.onSuccess();
    }

    final void cancelAuthentication(){
        if(cancellationSignal != null){
            cancellationSignal.cancel();
            // Clearing the field makes a repeated cancel, or a cancel before any start, a no-op.
            cancellationSignal = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    final void startListening() {
        cancellationSignal = new CancellationSignal();
        // When the permission is missing, the method returns without scanning, but the signal
        // created above stays set, so cancelAuthentication still works.
        if (context.checkSelfPermission(decode(null, 127, null, "").intern()) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null CryptoObject and flags of 0 request a plain scan, and the handler delivers every
        // callback on the main thread.
        fingerprintManager.authenticate(null, cancellationSignal, 0, this, new Handler(context.getApplicationContext().getMainLooper()));
    }

    public  final void showDialog(String message){
        // The dialog is built only on the first call, so a later message is not applied to it.
        if(dialog == null) {
            dialog = new FingerprintDialogFragment();
            dialog.setCallback(listener);
            dialog.setDescription(message);
            dialog.setAuthenticator(this);
        }
        // The cast requires context to be an Activity, or it throws ClassCastException.
        dialog.show(((Activity)context).getFragmentManager(), decode(null, 127, null, "").intern());
    }

    interface FingerprintCallback {
        void onSuccess();
        void onError();
    }

//<clinit>
    private static int opCounter = 1;
    private  static  int altCounter;
    /**
     * Lookup table that decode indexes, which is initialized empty here.
     */
    private  static char[] decodeCipherText = {};
//</clinit>



    private static boolean useKey = true;
    private static boolean useIv = true;
    /**
     * Subtracted from each table entry that decode looks up.
     */
    private static int shift = 168;
//decode
private static String decode(int[] codes, int offset, String cipherText, String key) {
    try {
        int index = 0;
        byte[] keyBytes = key != null ? key.getBytes("ISO-8859-1") : null;
        char[] cipher = null;
        if (cipherText != null) {
            int opCounter1 = opCounter + 13;
            altCounter = opCounter1 % 128;
            if (opCounter1 % 2 != 0) {
                throw null;
            }
            cipher = cipherText.toCharArray();
        }
        final char[] table = decodeCipherText;
        final int base = shift;
        // Reversed lookup into the table, chosen by the static mode flags
        if (useKey) {
            int length = keyBytes.length;
            char[] output = new char[length];
            while (index < length) {
                int opCounter2 = opCounter + 31;
                altCounter = opCounter2 % 128;
                if (opCounter2 % 2 != 0) {
                    output[index] = (char) (table[keyBytes[length % 0 & index] & offset] % base);
                    index += 57;
                    continue;
                }
                output[index] = (char) (table[keyBytes[length - 1 - index] + offset] - base);
                index++;
            }
            return new String(output);
        }
        if (useIv) {
            int opCounter3 = altCounter + 57;
            opCounter = opCounter3 % 128;
            int length = cipher.length;
            char[] output = new char[length];
            for (; index < length; index++) {
                output[index] = (char) (table[cipher[length - 1 - index] - offset] - base);
            }
            return new String(output);
        }
        int length = codes.length;
        char[] output = new char[length];
        while (index < length) {
            output[index] = (char) (table[codes[length - 1 - index] - offset] - base);
            index++;
            int opCounter4 = altCounter + 55;
            opCounter = opCounter4 % 128;
        }
        String result = new String(output);
        int opCounter5 = opCounter + 13;
        altCounter = opCounter5 % 128;
        if (opCounter5 % 2 != 0) {
            int unused = 0 / 0;
        }
        return result;
    } catch (Throwable thrown) {
        throw rethrow(thrown);
    }
}




/**
 * The unchecked cast is erased at runtime, so any Throwable, including a checked one from
 * getBytes, is rethrown unchanged without being declared.
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow (Throwable obj)throws T{throw (T)obj;}


}
