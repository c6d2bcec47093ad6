/*
 * Static helpers over android.util.Log under one default tag; the many aliases funnel into a few
 * methods that call Log directly, so a change to one of those reaches every alias behind it.
 */
package app.core2;

import android.util.Log;

/**
 * The app's log. Debug, info and message lines are written only while debugEnabled is set (the
 * application sets it at start); errors and exceptions are always written.
 */
public class AppLog {

    private static final String TAG = "BerriesApp";

    /** Logcat cuts lines at about 4000 characters, so logLong writes longer text in pieces. */
    private static final int MAX_LINE = 4000;

    /**
     * Read on every debug and info call, so changing it takes effect from the next line written.
     */
    public static boolean debugEnabled = false;

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logException(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * A Throwable is logged with its stack trace; any other value, null included, is logged as its
     * text, and String.valueOf turns null into "null".
     */
    public static void logException(Object value) {
        if (value instanceof Throwable) {
            logException((Throwable) value);
        } else {
            logException(String.valueOf(value));
        }
    }

    public static void error(String message) {
        logException(message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tagOrDefault(tag), String.valueOf(message));
    }

    public static void logError(String message, Throwable throwable) {
        error(message, throwable);
    }

    /**
     * Messages are debug lines and share the debugEnabled check.
     */
    public static void logMessage(String message) {
        logDebug(message);
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logDebug(Object value) {
        logDebug(String.valueOf(value));
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void logDebugWithTag(String tag, String message) {
        if (debugEnabled) {
            Log.d(tagOrDefault(tag), String.valueOf(message));
        }
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void logInfo(int value) {
        logInfo(String.valueOf(value));
    }

    public static void info(String message) {
        logInfo(message);
    }

    public static void logInfoWithTag(String tag, String message) {
        if (debugEnabled) {
            Log.i(tagOrDefault(tag), String.valueOf(message));
        }
    }

    public static void logLong(String message) {
        if (!debugEnabled) {
            return;
        }
        String text = String.valueOf(message);
        // Pieces are consecutive 4000-character slices: a 9000-character text gives lines of 4000,
        // 4000 and 1000, and an empty text writes nothing.
        for (int start = 0; start < text.length(); start += MAX_LINE) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + MAX_LINE)));
        }
    }

    private static String tagOrDefault(String tag) {
        // A null or empty tag falls back to the default tag, so the tagged methods never pass an
        // empty tag to Log.
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
