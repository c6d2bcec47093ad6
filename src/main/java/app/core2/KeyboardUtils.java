package app.core2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brabebex.androidapp2.utils.CommonUtils;

/**
 * Soft keyboard, screen size and layout-size helpers. The amount readers at the end are the
 * StringUtils2 ones under the names some screens use.
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard from the focused view of the activity (or its window).
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        CommonUtils.hideKeyboard(activity, view);
    }

    /**
     * Hides the soft keyboard that the given view is typing into.
     */
    public static void hideKeyboard(View view, Context context) {
        CommonUtils.hideKeyboard(context, view);
    }

    public static void closeKeyboard(Context context) {
        hideKeyboard(context);
    }

    /**
     * Shows the soft keyboard for the focused view of the activity.
     */
    public static void showKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (inputManager != null && view != null) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The screen opens with the keyboard hidden, and the layout is resized when it shows.
     */
    public static void setupKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * The display density (1.0 for mdpi, 3.0 for xxhdpi).
     */
    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public static double getDisplayScale(Context context) {
        return metrics(context).density;
    }

    /**
     * Tiles of the two-column home grids are square: half the screen width.
     */
    public static int getGridRowHeight(Context context) {
        return getScreenWidth(context) / 2;
    }

    /**
     * Home banners are twice as wide as they are high.
     */
    public static int getBannerHeight(Context context) {
        return getScreenWidth(context) / 2;
    }

    /**
     * Rows of the banner lists are three times as wide as they are high.
     */
    public static int getBannerRowHeight(Context context) {
        return getScreenWidth(context) / 3;
    }

    public static double parseDouble(String value) {
        return StringUtils2.parseDouble(value);
    }

    public static double toDouble(String value) {
        return StringUtils2.toDouble(value);
    }

    public static double parseAmount(String value) {
        return StringUtils2.parseDouble(value);
    }

    public static double parsePrice(String value) {
        return StringUtils2.parsePrice(value);
    }

    /**
     * The amount rounded to cents, as text: "19.999" gives "20.00".
     */
    public static String roundAmount(String value) {
        return StringUtils2.formatAmount(StringUtils2.roundPrice(value));
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
