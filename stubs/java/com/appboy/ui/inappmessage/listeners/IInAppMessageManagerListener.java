// Stand-in for com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener of the Braze
// Android SDK (not served here): the type of the app's in-app message listener. The stand-in
// manager shows no in-app messages, so it has no callbacks to make.
package com.appboy.ui.inappmessage.listeners;

public interface IInAppMessageManagerListener {
}
