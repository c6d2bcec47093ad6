/*
 * Gives a view its Lock configuration, its Android Context and a refresh hook.
 */
package com.auth0.android.lock.views.contract;

import android.content.Context;

import com.auth0.android.lock.internal.configuration.LockConfiguration;

public interface ViewContext {

    LockConfiguration getConfiguration();

    Context getContext();

    void refresh();
}
