/*
 * Single-method callback for code that receives a piece of text.
 */
package com.auth0.android.lock.views.contract;

public interface TextHandler {
    void handleText(String text);
}
