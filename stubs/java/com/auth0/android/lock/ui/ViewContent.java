// Stand-in for com.auth0.android.lock.ui.ViewContent of Auth0 Lock (not served here): the content a
// Lock view renders (RenderableView.render). No caller reads anything from it.
package com.auth0.android.lock.ui;

public class ViewContent {
}
