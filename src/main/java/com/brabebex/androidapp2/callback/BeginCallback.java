/*
 * One no-argument onBegin hook, plus onException, which receives any Exception.
 */
package com.brabebex.androidapp2.callback;

public interface BeginCallback {
    void onBegin();
    void onException(Exception error);
}
