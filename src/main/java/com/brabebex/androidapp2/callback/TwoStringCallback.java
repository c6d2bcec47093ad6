/*
 * Two separate hooks, each receiving one String value on its own.
 */
package com.brabebex.androidapp2.callback;

public interface TwoStringCallback {
    void onFirstValue(String value1);
    void onSecondValue(String value2);
}
