/*
 * Holds shared label strings in public static fields that are not final, so any code can reassign
 * them.
 */
package com.brabebex.androidapp2.utils;

public class AnalyticsPages {

    public static String collectionPage = "Collection Page";
    public static String productPage = "Product Page";
    public static String androidPayEnabled = "Android_pay_enabled";
}
