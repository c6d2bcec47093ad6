/*
 * Delivers two parallel string lists, names and quantities, in one call.
 */
package com.brabebex.androidapp2.callback;

import java.util.ArrayList;

public interface ListsCallback {
    void onListsChanged(ArrayList<String> names, ArrayList<String> quantities);
}
