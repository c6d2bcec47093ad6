/*
 * Contract for the main rendered view: it toggles loading, input and visibility, switches
 * ViewState, shows string-resource messages and receives text.
 */
package com.auth0.android.lock.views.contract;

import androidx.annotation.StringRes;

import com.auth0.android.lock.ui.ViewState;

/**
 * Lock View
 */
public interface LockView extends RenderableView, TextHandler {

    void setLoading(boolean loading);

    void setInputEnabled(boolean enabled);

    void showState(ViewState state);

    void showMessage(@StringRes int message);

    void setVisible(boolean visible);
}
