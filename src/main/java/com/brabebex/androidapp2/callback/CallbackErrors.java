/*
 * Final holder for a static reportError that takes a BeginCallback and an Exception.
 */
package com.brabebex.androidapp2.callback;

public final class CallbackErrors {
    // Does nothing.
    public static void reportError(BeginCallback callback, Exception error) {
    }
}
