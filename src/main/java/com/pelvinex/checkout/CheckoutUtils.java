package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import java.util.Iterator;

/**
 * Utility methods this SDK needs
 */
final class CheckoutUtils {

    private static int branchCounter;
    private static int branchState = 1;

    /**
     * Retrieve the current activity from a view
     *
     * @param view Source
     * @return Current activity the view is within, or null if there is none
     */
    static Activity findActivity(View view)
    {
        Context context = view.getContext();

        if (context instanceof Activity) //check if the context is activity or not.
        {
            int counter = branchCounter;
            int next = counter + 11;
            branchState = next % 128;
            boolean even = next % 2 == 0;
            Activity activity = (Activity) context;
            if (even) {
                throw null;
            }
            int second = counter + 39;
            branchState = second % 128;
            if (second % 2 != 0) {
                return activity;
            }
            int trap = 39 / 0;
            return activity;
        }
        // unwrap context wrappers until an activity is found
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    private static char[] decodeTable = {};
    private static boolean useCharInput = true;
    private static int decodeOffset = 193;
    private static boolean useByteInput = true;

    // Decodes an obfuscated string from its byte, char or code form
    private static String decode(int indexOffset, String charText, int[] codes, String byteText) {
        try {
            int next = branchCounter + 7;
            branchState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            int index = 0;
            char[] chars = charText != null ? charText.toCharArray() : null;
            char[] table = decodeTable;
            int offset = decodeOffset;
            if (useByteInput) {
                int length = bytes.length;
                char[] result = new char[length];
                for (; index < length; index++) {
                    result[index] = (char) (table[bytes[length - 1 - index] + indexOffset] - offset);
                }
                return new String(result);
            }
            if (useCharInput) {
                int length = chars.length;
                char[] result = new char[length];
                int step = branchState + 95;
                branchCounter = step % 128;
                int stepParity = step % 2;
                int position = 0;
                while (position < length) {
                    int check = branchCounter + 33;
                    branchState = check % 128;
                    if (check % 2 == 0) {
                        result[position] = (char) (table[chars[(length & 1) + position] / indexOffset] >>> offset);
                        position += 81;
                        continue;
                    }
                    result[position] = (char) (table[chars[length - 1 - position] - indexOffset] - offset);
                    position++;
                }
                String decoded = new String(result);
                int last = branchState + 85;
                branchCounter = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return decoded;
            }
            int length = codes.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                result[index] = (char) (table[codes[length - 1 - index] - indexOffset] - offset);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @param webView Web view to get the default user agent from
     * @param forAndroidPay Whether the user agent is built for Android Pay
     * @return The user agent to use for the Visa Checkout web content
     */
    static String buildUserAgent(WebView webView, boolean forAndroidPay) {
        String variant;
        if (forAndroidPay) {
            int next = branchCounter + 39;
            branchState = next % 128;
            int parity = next % 2;
            variant = decode(127, null, null, "").intern();
        } else {
            variant = decode(127, null, null, "").intern();
            int next = branchCounter + 37;
            branchState = next % 128;
            int parity = next % 2;
        }
        String userAgentString = webView.getSettings().getUserAgentString();
        String userAgent = new StringBuilder().append(userAgentString)
                .append(decode(127, null, null, "").intern()).append(variant)
                .append(decode(127, null, null, "").intern())
                .append(decode(127, null, null, "").intern()).toString();
        int last = branchState + 113;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return userAgent;
    }

    /**
     * Helper method to convert density independent pixels to raw pixels
     *
     * @param dp            Density independent pixels
     * @param displayMetrics Display to scale to
     * @return Raw pixels
     */
    static int dpToPx(int dp, DisplayMetrics displayMetrics)
    {
        int next = branchCounter + 119;
        branchState = next % 128;
        int parity = next % 2;
        int rounded = Math.round(dp * displayMetrics.density);
        int after = branchCounter + 55;
        branchState = after % 128;
        int afterParity = after % 2;
        return rounded;
    }

    /**
     * Check if an app with the given package name is installed on the device
     *
     * @param context     Application context
     * @param packageName The Android package name of the app to look for
     * @return True if an installed package matches the provided name
     */
    static boolean hasPackage(Context context, String packageName) {
        int next = branchCounter + 53;
        branchState = next % 128;
        if (next % 2 == 0) {
        }
        Iterator<PackageInfo> iterator = context.getPackageManager().getInstalledPackages(0).iterator();
        while (iterator.hasNext()) {
            int step = branchCounter + 99;
            branchState = step % 128;
            int stepParity = step % 2;
            if (!iterator.next().packageName.equalsIgnoreCase(packageName)) {
                continue;
            }
            int found = branchCounter + 77;
            branchState = found % 128;
            return found % 2 != 0;
        }
        int last = branchState + 53;
        branchCounter = last % 128;
        if (last % 2 != 0) {
            int trap = 51 / 0;
        }
        return false;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
