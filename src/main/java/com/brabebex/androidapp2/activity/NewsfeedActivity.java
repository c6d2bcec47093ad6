/*
 * Shows a news feed of cards in a single fragment container, lets the user filter cards by
 * category through a dialog, and routes card clicks to other screens. onCreate puts the feed
 * fragment into the container, wires the toolbar and back-stack listener, and registers a local
 * broadcast receiver for the "inapp_message" action. That receiver reads the clicked card's
 * "extras" JSON and picks a destination activity from its keys or its "type" value. The receiver
 * must stay registered until onDestroy, which unregisters it.
 */
package com.brabebex.androidapp2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.db.dao.ProductCheckoutDao;
import app.core2.NetworkUtils;
import app.core2.AppLog;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.ui.AppboyFeedFragment;
import com.appboy.ui.AppboyFeedbackFragment;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsfeedActivity extends AppboyFragmentActivity implements CategoryFilterDialog.CategorySelectionListener {


    /**
     * Tag prefixed onto every log message this class writes through AppLog.
     */
    private static final String TAG = String.format("%s.%s", "Braze v14.0.0 .", NewsfeedActivity.class.getName());

    private static boolean ready = false;

    /**
     * Categories shown by the feed; starts as all categories in onCreate and is replaced when the
     * user confirms a selection in the filter dialog.
     */
    private EnumSet<CardCategory> categories;

    private Toolbar toolbar;
    /**
     * Last back-stack size seen by the back-stack listener, so it can tell whether an entry was
     * pushed or popped.
     */
    private int backStackCount = 0;
    /**
     * Number of entries from the checkout DAO, refreshed only when a checkout card is clicked.
     */
    private int cartSize = 0;
    private AppServices appServices;
    /**
     * Kept in a field so onDestroy can unregister the same instance registered in onCreate.
     */
    private BroadcastReceiver cardReceiver;



    /**
     * Builds the listener for a feedback fragment: the message gets a fixed suffix appended before
     * submission, and finishing feedback pops the back stack to return to the previous fragment.
     */
    private AppboyFeedbackFragment.FeedbackFinishedListener createFeedbackListener() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        return new AppboyFeedbackFragment.FeedbackFinishedListener() {
            @Override
            public String beforeFeedbackSubmitted(String message) {
                return message + " :from droidboy";
            }

            @Override
            public void onFeedbackFinished(AppboyFeedbackFragment.FeedbackResult result) {
                fragmentManager.popBackStack();
            }
        };
    }


    /**
     * Convert json object to bundle
     */
    static public Bundle bundleFromJson(JSONObject json) throws JSONException {
        // Copies every top-level key of the JSON object into a String extra. Non-string values go
        // in as their string form, so {"type":4,"id":"a1"} becomes type="4" and id="a1". A nested
        // object becomes its JSON text.
        Bundle bundle = new Bundle();
        Iterator iter = json.keys();
        while(iter.hasNext()){
            String key = (String)iter.next();
            bundle.putString(key, json.getString(key));
        }
        return bundle;
    }


    private void replaceFragment(Fragment fragment) {
        // Get the current fragment and check the type.
        FragmentManager fm = getSupportFragmentManager();
        // The fragment currently in the container, used both to skip duplicates and to name the
        // back-stack entry.
        Fragment oldFragment = fm.findFragmentById(R.id.root);
        // Comparing classes, not instances, means a second feed fragment is never stacked on top
        // of an existing one.
        if (oldFragment != null && oldFragment.getClass().equals(fragment.getClass())) {
            AppLog.logMessage(TAG + String.format(" Fragment of type %s is already the active fragment. Ignoring request to replace current fragment.", oldFragment.getClass()));
            return;
        }

        // Setup the feedback listener which will return the user to the newsfeed.
        if (fragment instanceof AppboyFeedbackFragment) {
            ((AppboyFeedbackFragment) fragment).setFeedbackFinishedListener(this.createFeedbackListener());
        }

        // Replace the fragment.
        FragmentTransaction transaction = fm.beginTransaction();
        // The same fade pair is used for enter, exit, pop-enter and pop-exit, so going back looks
        // like going forward.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.root, fragment, fragment.getClass().toString());

        // If there was an existing fragment, add the replacement to the back stack.
        if (oldFragment != null) {
            // The entry is named after the new fragment's class string. The tag passed to replace
            // uses the same string.
            transaction.addToBackStack(fragment.getClass().toString());
        }
        // if there was no existing fragment, we create a new entry in the back stack.
        else {
            // Even the first fragment is pushed, so a back press can pop it and leave the
            // container empty.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }



    /**
     * Called by the category dialog. It applies the choice only when the feed fragment is the one
     * on screen. A copy is stored so the dialog's set is not shared with the activity.
     */
    @Override
    public void onCategoriesSelected(CategoryFilterDialog categoryFilterDialog) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.root);
        if (fragment != null && fragment instanceof AppboyFeedFragment) {
            categories = EnumSet.copyOf(categoryFilterDialog.selectedCategories);
            ((AppboyFeedFragment) fragment).setCategories(categories);
        }
    }

    @Override
    public void onBackPressed(){
        // Lets the fragment manager handle the press first, then closes the activity whether or
        // not an entry was popped.
        super.onBackPressed();
        this.finish();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.droid_boy);
        this.appServices = AppServices.getInstance(this);

        // Default before any fragment state is read. It is overwritten below if a feed fragment
        // already exists.
        this.categories = CardCategory.getAllCategories(); //initially all card categories selected

        this.toolbar = (Toolbar) findViewById(R.id.feedback_toolbar);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // After a recreation the container may already hold a fragment. In that case its
        // categories are kept and the filter dialog is shown again, instead of adding a fresh
        // feed.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.root);
        if (fragment != null && fragment instanceof AppboyFeedFragment) {
            categories = ((AppboyFeedFragment) fragment).getCategories();
            CategoryFilterDialog.newInstance(categories).show(this.getSupportFragmentManager(), "categories");
        } else {
            AppboyFeedFragment feedFragment = new AppboyFeedFragment();
            feedFragment.setCategories(CardCategory.getAllCategories());
            this.replaceFragment(feedFragment);
        }

        // The toolbar's back arrow closes the activity directly, without popping fragments.
        toolbar.setNavigationIcon(R.drawable.left_arrow_new);
        toolbar.setNavigationContentDescription(getString(R.string.content_description_back));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsfeedActivity.this.finish();
            }
        });

            // Uses the fragment found before replaceFragment ran, so this only re-attaches the
            // listener to a restored feedback fragment.
            if (fragment != null && fragment instanceof AppboyFeedbackFragment) {
                ((AppboyFeedbackFragment) fragment).setFeedbackFinishedListener(this.createFeedbackListener());
            }

        // Tracks the back-stack size on every change and stores it in the field for the next
        // comparison.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int backStackCount = fragmentManager.getBackStackEntryCount();
                if (backStackCount > NewsfeedActivity.this.backStackCount) {
                    fragmentManager.getBackStackEntryAt(backStackCount - 1);
                }
                NewsfeedActivity.this.backStackCount = backStackCount;
            }
        });


        /**
         * This receiver handles clicks on news feed cards. For the checkout card it checks
         * whether products are already in the checkout: if so it moves to the secure checkout,
         * else it moves to the cart activity.
         */
        cardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Marked before parsing, so the flag is set even if the card JSON fails to parse.
                AppPreference.getInstance().setOpenedFromNotification(true);
                String selectedCardJsonString = intent.getStringExtra("card_selected");

                try {
                    // Only the card's "extras" object is used. A missing "extras" key or malformed
                    // JSON throws JSONException and nothing is opened.
                    JSONObject jsonObject = new JSONObject(selectedCardJsonString).getJSONObject("extras");
                    System.out.println("----------" + jsonObject);
                    Bundle bundle = new Bundle();

                    // Branches are tested in order and the first match wins. Each branch matches
                    // either a named key or a "type" value. Example: extras
                    // {"type":"4","from":"x"} fails the first test (no "key_url", type is not "1")
                    // and opens the product detail screen.
                    if (jsonObject.has("type")) {
                        if (jsonObject.has("key_url") || jsonObject.getString("type").equalsIgnoreCase("1")) {
                            // put adds "launch_from"="Notification" to the extras object itself
                            // before it is converted, so the event list screen receives that flag
                            // with the card's fields.
                            appServices.getNavigator().navigate(NewsfeedActivity.this, EventListActivity.class, bundleFromJson(jsonObject.put("launch_from", "Notification")));
                        } else if (jsonObject.has("from") || jsonObject.getString("type").equalsIgnoreCase("4")) {
                            appServices.getNavigator().navigate(NewsfeedActivity.this, ProductDetailActivity.class, bundleFromJson(jsonObject));
                        } else if (jsonObject.has("CheckOut") || jsonObject.getString("type").equalsIgnoreCase("0")) {

                            // The checkout destination depends on stored state. If the DAO returns
                            // any entries, the user goes to secure checkout; if it returns none,
                            // the user goes to the cart.
                            cartSize = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();
                            if (cartSize > 0) {
                                appServices.getNavigator().navigate(NewsfeedActivity.this, SecureCheckOutActivity.class, bundleFromJson(jsonObject));
                            } else {
                                appServices.getNavigator().navigate(NewsfeedActivity.this, CartActivity.class, bundleFromJson(jsonObject));
                            }
                        } else if (jsonObject.has("LOCATION") || jsonObject.getString("type").equalsIgnoreCase("2")) {
                            appServices.getNavigator().navigate(NewsfeedActivity.this, InternationalActivity.class, bundleFromJson(jsonObject));
                        } else if (jsonObject.has("RateUs") || jsonObject.getString("type").equalsIgnoreCase("5")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, HelpActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has("Account") || jsonObject.getString("type").equalsIgnoreCase("3")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, MyAccountActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has("App Feedback") || jsonObject.getString("type").equalsIgnoreCase("8")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, AppFeedbackActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has("Login") || jsonObject.getString("type").equalsIgnoreCase("10")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, LoginRegisterActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has("Recently Viewed") || jsonObject.getString("type").equalsIgnoreCase("6")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, RecentlyViewedListActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has("Home")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, HomeActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has(AppConstants.FEED_HOME_KEY)) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, HomeActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has(AppConstants.FEED_TYPE7_KEY) || jsonObject.getString("type").equalsIgnoreCase("7")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, HomeActivity.class, bundleFromJson(jsonObject));

                        } else if (jsonObject.has(AppConstants.FEED_TYPE7_ALT_KEY) || jsonObject.getString("type").equalsIgnoreCase("7")) {

                            appServices.getNavigator().navigate(NewsfeedActivity.this, HomeActivity.class, bundleFromJson(jsonObject));
                        }
                        else if(jsonObject.has("Passport")){
                            // This branch sends the fresh, empty bundle rather than the card
                            // fields. The loop only sets the "fromNewsFeed" flag, so the result is
                            // the same whether the intent has one extra or several.
                            Set<String> key=intent.getExtras().keySet();
                            for(String keyy : key){
                                bundle.putString("fromNewsFeed","1");

                            }
                             appServices.getNavigator().navigate(NewsfeedActivity.this, PassportSignupActivity.class, bundle);

                        }
                    } else {
                        /**
                         * Handles the click on a card without a type
                         */
                        if (!jsonObject.has("type")) {

                            // Cards without a "type" navigate nowhere. They only record a named
                            // custom event with the analytics SDK.
                            Appboy.getInstance(NewsfeedActivity.this).logCustomEvent("sweepstakesnewsfeed");



                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach the card receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(cardReceiver, new IntentFilter("inapp_message"));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.decision, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            // Same decision as in onCreate. If the feed is on screen, the filter dialog opens with
            // its current categories. Otherwise a feed is rebuilt using the activity's saved
            // categories rather than all of them.
            case R.id.feed:
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentById(R.id.root);
                if (fragment != null && fragment instanceof AppboyFeedFragment) {
                    categories = ((AppboyFeedFragment) fragment).getCategories();
                    CategoryFilterDialog.newInstance(categories).show(this.getSupportFragmentManager(), "categories");
                } else {
                    AppboyFeedFragment feedFragment = new AppboyFeedFragment();
                    feedFragment.setCategories(categories);
                    this.replaceFragment(feedFragment);
                }
                break;
            default:
                // If we got here, the user's action was not recognized.
                AppLog.logException(TAG + String.format(" The %s menu item was not found. Ignoring.", item.getTitle()));
                break;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection check runs each time the activity returns to the foreground, not only at
        // creation.
        NetworkUtils.checkConnection(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver cannot start new screens from a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cardReceiver);
        super.onDestroy();
    }
}
