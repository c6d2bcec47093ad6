/*
 * Checks for a connected network through the system ConnectivityManager; the two aliases give the
 * same answer, and checkConnection turns a missing network into a short toast.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sharisberries.androidapp2.R;

/**
 * Connectivity checks through the ConnectivityManager.
 */
public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service the device is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Tells the user when there is no network.
     */
    public static void checkConnection(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.check_your_network);
        }
    }
}
