// Stand-in for com.auth0.android.lock.ui.ViewState of Auth0 Lock (not served here): the state a Lock
// view is told to show (LockView.showState). No caller reads anything from it.
package com.auth0.android.lock.ui;

public class ViewState {
}
