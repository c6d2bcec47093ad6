/*
 * Single no-argument onRefresh hook; no data is passed.
 */
package com.brabebex.androidapp2.callback;

public interface RefreshCallback {
    void onRefresh();
}
