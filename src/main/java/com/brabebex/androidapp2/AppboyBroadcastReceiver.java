/*
 * Reacts to the two push broadcasts the Appboy SDK sends for this package. A received push is only
 * logged, while an opened notification becomes an activity launch. On open, the notification
 * extras are copied into a bundle tagged with the campaign id and a fixed source. The login
 * preference then decides the route: logged-in users get the screen buildTargetIntent picks from
 * the keys in that bundle, with a view of the notification's uri stacked on top when one is
 * present, and everyone else lands on HomeActivity.
 */
package com.brabebex.androidapp2;

import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;

import com.appboy.push.AppboyNotificationUtils;
import com.appboy.support.StringUtils;
import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.HelpActivity;
import com.brabebex.androidapp2.activity.InternationalActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.MyAccountActivity;
import com.brabebex.androidapp2.activity.NewSecureCheckoutActivity;
import com.brabebex.androidapp2.activity.PassportSignupActivity;
import com.brabebex.androidapp2.activity.RecentlyViewedListActivity;
import com.brabebex.androidapp2.utils.AppConstants;

/**
 * Handles Appboy push broadcasts and opens the screen a notification points to.
 */
public class AppboyBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Tag for the tagged debug logs written in onReceive.
	 */
	String logTag="123my AppboyBroadcastReceiver";
	/**
	 * Written only in the CheckOut branch of buildTargetIntent, which overwrites it before reading
	 * it. As a field it keeps its last value while this receiver object lives.
	 */
	private int cartCount = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		AppLog.logDebug("12345678 In  AppboyBroadcastReceiver onReceive()");
		String packageName = context.getPackageName();
		// Both actions are built from the running package name, so for a package p the opened
		// action is p.intent.APPBOY_NOTIFICATION_OPENED, and broadcasts with another package
		// prefix fall to the ignore branch.
		final String PUSH_RECEIVED_INTENT_ACTION = packageName + ".intent.APPBOY_PUSH_RECEIVED";
		final String NOTIFICATION_OPENED_INTENT_ACTION = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";
		

		String action = intent.getAction();
		AppLog.logDebugWithTag(logTag, String.format("Received intent with action %s", action));
		
		if (PUSH_RECEIVED_INTENT_ACTION.equals(action)) {
			AppLog.logDebugWithTag(logTag, "Received push notification.");
			// Uninstall-tracking pushes are only logged; no branch for received pushes starts any
			// screen.
			if (AppboyNotificationUtils.isUninstallTrackingPush(intent.getExtras())) {
				AppLog.logDebugWithTag(logTag, "Got uninstall tracking push");
			}
		} 
		else if (NOTIFICATION_OPENED_INTENT_ACTION.equals(action)) {
			// Set before routing so the opened screen can tell the launch came from a
			// notification; the logged-out branch resets it to false.
			AppPreference.getInstance().setOpenedFromNotification(true);

			Bundle bundle = extractBundle(intent);

			String uri = intent.getStringExtra("uri");
			// Only a stored value of "1", case ignored, routes to the notification's target; any
			// other value falls through to the plain HomeActivity launch.
			if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1"))
			{
				if (!StringUtils.isNullOrBlank(uri)) {
					// The uri view carries the same extras as the target screen beneath it.
					Intent releaseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtras(bundle);
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
					// addParentStack adds the activities declared as HomeActivity's manifest
					// parents, not HomeActivity itself. The keyed target screen follows, and the
					// uri view goes on top, so Back from the uri view returns to the target
					// screen.
					stackBuilder.addParentStack(HomeActivity.class);
					stackBuilder.addNextIntent(buildTargetIntent(context, bundle));
					stackBuilder.addNextIntent(releaseIntent);
					// Any exception from startActivities is logged and dropped, and no other
					// screen is launched in its place.
					try {
						stackBuilder.startActivities(bundle);
					} catch (Exception e) {
						AppLog.logException(e);
					}
				} else {
					Intent targetIntent = buildTargetIntent(context, bundle);
					// A receiver context has no task of its own, so NEW_TASK is needed to start an
					// activity from here. setFlags replaces any flags buildTargetIntent set, and
					// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target.
					targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(targetIntent);
				}
			}
			else
			{
				// Logged-out users always get HomeActivity with the extras, and the flag is
				// cleared so that screen does not treat the launch as a notification open.
				AppPreference.getInstance().setOpenedFromNotification(false);
				Intent activityIntent = new Intent(context,HomeActivity.class);
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (bundle != null) {
					activityIntent.putExtras(bundle);
				}
				context.startActivity(activityIntent);
			}
		} 
		else {
                AppLog.logDebugWithTag(logTag, String.format("Ignoring intent with unsupported action %s", action));
		}
	}

	/**
	 * Starts from the notification's "extra" bundle, or an empty one, so it never returns null. It
	 * then always overwrites cid with the top-level cid extra (null if absent) and source with
	 * "Appboy".
	 */
	private Bundle extractBundle(Intent intent){
		Bundle bundle = intent.getBundleExtra("extra");
		if (bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("cid", intent.getStringExtra("cid"));
		bundle.putString("source", "Appboy");
		return bundle;
	}

	// Picks the screen to open from the keys present in the notification extras
	private Intent buildTargetIntent(Context context, Bundle extras) {
		Intent activityIntent = new Intent();
		// The open is reported to the tracker on every call, before any key is examined.
		AppServices.getInstance(context).getAppTracker().trackOpen(extras);
		// Keys are tested in this fixed order and the first match wins. For example, a bundle
		// holding both "Account" and "Login" opens MyAccountActivity.
		if (extras.containsKey("LOCATION")) {

			activityIntent = new Intent(context, InternationalActivity.class);
			// Only this branch and the HomeActivity branches set launch flags inside this method.
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("key_url")) {

			activityIntent = new Intent(context, EventListActivity.class);
			activityIntent.putExtras(extras);
			// Only the key_url route adds a launch_from extra on top of the notification extras.
			activityIntent.putExtra("launch_from", "Notification");
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("Account")) {

			activityIntent = new Intent(context, MyAccountActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("productBase")) {
			activityIntent = new Intent(context, ProductDetailActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("RateUs")) {

			activityIntent = new Intent(context, HelpActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("Passport")) {
			activityIntent = new Intent(context, PassportSignupActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("Login")) {
			activityIntent = new Intent(context, LoginRegisterActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);

		} else if (extras.containsKey("CheckOut")) {
			// The count is the size of the list from getAndroidPayStatus, plus one when a passport
			// is in the cart. Two entries plus a passport give 3 and open checkout; zero entries
			// and no passport give 0 and open the cart instead.
			cartCount = new ProductCheckoutDao(
					BerriesDatabaseHelper.getDatabase())
					.getAndroidPayStatus().size();
			
			if (AppServices.getInstance(context).getPassportManager().isPassportInCart()) {
				cartCount = cartCount + 1;
			}
			if (cartCount > 0)
			{
				activityIntent = new Intent(context,NewSecureCheckoutActivity.class);
				activityIntent.putExtras(extras);
				activityIntent.setAction(Intent.ACTION_VIEW);
			}
			else
			{
				activityIntent = new Intent(context,CartActivity.class);
				activityIntent.putExtras(extras);
				activityIntent.setAction(Intent.ACTION_VIEW);
			}
		} else if (extras.containsKey(AppConstants.recentlyViewedKey)) {
			activityIntent = new Intent(context,
					RecentlyViewedListActivity.class);
			activityIntent.putExtras(extras);
			activityIntent.setAction(Intent.ACTION_VIEW);
		}

		else if (extras.containsKey(AppConstants.featureTypeLabel)) {

			// The three label branches and the final fallback build the same HomeActivity intent;
			// they differ only in which key travels along in the extras.
			activityIntent = new Intent(context, HomeActivity.class);
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityIntent.putExtras(extras);
			
		} else if (extras.containsKey(AppConstants.occasionTypeLabel)) {
			activityIntent = new Intent(context, HomeActivity.class);
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityIntent.putExtras(extras);
			
		} else if (extras.containsKey(AppConstants.flowerTypeLabel)) {

			activityIntent = new Intent(context, HomeActivity.class);
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityIntent.putExtras(extras);

		} else {
			activityIntent = new Intent(context, HomeActivity.class);
			activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activityIntent.putExtras(extras);
		}
		// Every branch assigns a new intent, so the result is never null and callers can add it or
		// start it directly.
		return activityIntent;
	}
}
