/*
 * Returns a boolean flag with an ArrayList of product strings, or a cancel.
 */
package com.brabebex.androidapp2.callback;

import java.util.ArrayList;

public interface BooleanListCallback {
    void onResult(boolean isAvailable, ArrayList<String> products);
    void onCancel();
}
