// Stand-in for com.appboy.support.StringUtils of the Braze Android SDK (not served here).
package com.appboy.support;

public class StringUtils {

    /** True for null, empty or whitespace-only text. */
    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
