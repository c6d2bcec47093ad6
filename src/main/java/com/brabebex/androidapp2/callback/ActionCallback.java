/*
 * Two no-argument hooks, onStart and onFinish; neither passes any data.
 */
package com.brabebex.androidapp2.callback;

public interface ActionCallback {
    void onStart();
    void onFinish();
}
