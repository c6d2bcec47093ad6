/*
 * Builds each toast with Toast.makeText and shows it at once. Every overload except the
 * three-argument show routes to one of the two showToast methods, chosen by whether the message is
 * text or a string resource id, so all of those give short toasts.
 */
package app.core2;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages on screen. The many names are the same operation: a toast of the given text
 * or string resource.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageRes) {
        // The int is read as a string resource id, not shown as a number, so passing a plain count
        // makes Android look it up as a resource.
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * A long-lasting toast when longDuration is set.
     */
    public static void show(Context context, String message, boolean longDuration) {
        // With longDuration false this is the same short toast as showToast.
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showText(Context context, String message) {
        showToast(context, message);
    }

    public static void showToastMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessageRes(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showResToast(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showToastRes(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    public static void showResource(Context context, int messageRes) {
        showToast(context, messageRes);
    }
}
