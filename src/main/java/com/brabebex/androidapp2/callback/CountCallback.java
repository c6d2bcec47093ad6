/*
 * Single-method hook that receives one int count.
 */
package com.brabebex.androidapp2.callback;

public interface CountCallback {
    void onCount(int count);
}
