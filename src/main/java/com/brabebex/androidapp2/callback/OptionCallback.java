/*
 * Submits name, value and type strings plus a boolean result, or cancels.
 */
package com.brabebex.androidapp2.callback;

public interface OptionCallback {
    void onSubmit(String name, String value, String type, boolean result);
    void onCancel();
}
