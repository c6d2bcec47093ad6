/*
 * String updates arrive through onUpdate, alongside a separate no-argument onComplete.
 */
package com.brabebex.androidapp2.callback;

public interface UpdateCallback {
    void onUpdate(String message);
    void onComplete();
}
