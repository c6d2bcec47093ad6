package com.brabebex.androidapp2;

/**
 * Splits a display name such as "Jane Doe" into the first and last names the order forms need:
 * the first word is the first name, the second word the last name (empty when there is none).
 */
public class CheckoutCallbacks {

    public static String getFirstName(String displayName) {
        String[] names = split(displayName);
        return names.length > 0 ? names[0] : "";
    }

    public static String getLastName(String displayName) {
        String[] names = split(displayName);
        return names.length > 1 ? names[1] : "";
    }

    private static String[] split(String displayName) {
        return displayName == null || displayName.trim().isEmpty() ? new String[0] : displayName.trim().split("\\s+");
    }
}
