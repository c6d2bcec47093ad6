/*
 * Contract for a rendered view that shows a string-resource error and handles retry or dismissal.
 */
package com.auth0.android.lock.views.contract;

import androidx.annotation.StringRes;

public interface ErrorView extends RenderableView {

    void showErrorMessage(@StringRes int resourceId);

    void onRetry();

    void onDismiss();

}
