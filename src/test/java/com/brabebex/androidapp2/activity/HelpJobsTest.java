/*
 * Walks the help and messaging screens from a started home screen, one test per area. Most tests
 * follow the same pattern: tap a control, take the started intent with next(), check its target
 * class, and build that screen from it with open(). Menu entries are reached through fromMenu,
 * which opens the header's popup first. Results are read from field errors, toasts, dialogs,
 * adapters and loaded WebView URLs. next() takes intents from the application's shadow in the
 * order they were started, so an intent left unconsumed would be returned by a later call.
 */
package com.brabebex.androidapp2.activity;

import static com.brabebex.androidapp2.ProductFlowSupport.choose;
import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.startHome;
import static com.brabebex.androidapp2.ProductFlowSupport.tapCard;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;

import com.appboy.Appboy;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.dialog.PrivacyPolicyDialog;
import com.brabebex.androidapp2.dialog.RateAppDialog;
import com.brabebex.androidapp2.dialog.TermsOfUseDialog;
import com.brabebex.androidapp2.firebase.MyFirebaseInstanceIDService;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.location.StoreLocatorModel;
import com.cyvavia.bean.response.radio.CategoryWiseProduct;
import com.cyvavia.service.others.StatesModel;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sharisberries.androidapp2.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The help and messaging jobs from the app's start on the backend stand-in: store locator,
 * international delivery, help and contact, radio offers, opened push notifications and news-feed
 * cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    // ---------------------------------------------------------------------------------------
    // Store locator

    @Test
    public void storeLocatorListsTheStoresOfAZipOrAStateWithDirectionsAndRefusesEmptyOrShortZips() {
        // Help is reached through the home screen's header menu, as a user would reach it.
        HelpActivity help = openHelp(startHome());
        help.findViewById(R.id.help_relativestore).performClick();
        // The help screen's store row starts the locator, which open() builds after checking the
        // intent's target.
        StoreLocatorActivity locator = open(StoreLocatorActivity.class, next());
        EditText zip = locator.findViewById(R.id.header_zip);
        ListView list = locator.findViewById(R.id.searchstore_listAddress);

        // A search on an empty field gives the blank-zip error, while a four-digit zip gets a
        // different error.
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(locator.getString(R.string.alert_empty_zipcode_blank), zip.getError().toString());
        zip.setText("1000");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(locator.getString(R.string.alert_empty_zipcode), zip.getError().toString());
        // Idling lets any posted work run, which shows that the short zip started no search that
        // could fill the list.
        idle();
        assertNull(list.getAdapter());

        zip.setText("10001");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list gets an adapter only once the valid zip's results arrive.
        waitFor(() -> list.getAdapter() != null);
        List<String> stores = new ArrayList<>();
        // Store names come from the adapter's model items, not from rendered rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            stores.add(((StoreLocatorModel) list.getAdapter().getItem(i)).getStore());
        }
        // The store of the zip first, then the others of its state.
        assertEquals(Arrays.asList("Fifth Avenue Shop", "Melville Shop"), stores);
        assertEquals(View.VISIBLE, list.getVisibility());

        // Directions: the location permission is asked for, and once granted a maps view opens.
        View row = list.getAdapter().getView(0, null, list);
        // The first tap only asks for the location permission. That request is itself recorded as
        // a started activity with the platform's REQUEST_PERMISSIONS action, so next() must
        // consume it before the maps intent can be read.
        row.findViewById(R.id.adapter_LayDirection).performClick();
        assertEquals(android.Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(locator).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        shadowOf(locator.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The last known location is set directly in the shared constants the directions link is
        // built from. The expected start address is then saddr=40.75,-73.99.
        AppConstants.lastLatitude = "40.75";
        AppConstants.lastLongitude = "-73.99";
        row.findViewById(R.id.adapter_LayDirection).performClick();
        // The destination part of the expected link is built from the store item's own
        // coordinates, so it doesn't depend on the data's values.
        StoreLocatorModel store = (StoreLocatorModel) list.getAdapter().getItem(0);
        assertEquals("http://maps.google.com/maps?saddr=40.75,-73.99&daddr=" + store.getLat() + "," + store.getLng(), next().getDataString());

        // By state: the zip cleared, a province of the local states table picked.
        zip.setText("");
        // Clearing the zip switches the screen to a search by the state chosen below.
        TextView state = locator.findViewById(R.id.states_text);
        Spinner states = locator.findViewById(R.id.states_spinner);
        // The spinner holds these three provinces in this order, so indices 1 and 2 below pick
        // Ontario and Quebec.
        assertEquals(Arrays.asList("British Columbia", "Ontario", "Quebec"), stateNames(states));
        state.performClick();
        choose(states, 1);
        assertEquals("Ontario", state.getText().toString());
        // The wait also checks the first store's name because the adapter still holds the zip
        // search's two stores until the state search returns, so a count above zero alone would
        // pass too early.
        waitFor(() -> list.getAdapter().getCount() > 0 && "Queen Street Shop".equals(((StoreLocatorModel) list.getAdapter().getItem(0)).getStore()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // A province without a store says so.
        state.performClick();
        choose(states, 2);
        // A GONE list signals that the search found nothing; the no-stores text is then looked for
        // among all of the screen's texts.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertTrue(texts(locator).contains(locator.getString(R.string.lyt_no_stores_found)));
    }

    /**
     * Reads the state names from the adapter's StatesModel items, in adapter order.
     */
    private static List<String> stateNames(Spinner states) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            names.add(((StatesModel) states.getAdapter().getItem(i)).getState_name());
        }
        return names;
    }

    // ---------------------------------------------------------------------------------------
    // International delivery

    @Test
    public void internationalListsTheCountriesOfThePageSettingsAndACountryOpensItsCollections() {
        // The international entry lives in the left drawer's footer, not in the header menu.
        HomeActivity home = startHome();
        // The drawer's footer entry.
        home.leftMenuFooter.findViewById(R.id.leftmenu_International).performClick();
        InternationalActivity international = open(InternationalActivity.class, next());
        ListView list = international.findViewById(R.id.international_list);
        // Country names are read from rendered rows, in the order the page settings give them.
        ListAdapter adapter = list.getAdapter();
        List<String> countries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            countries.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.adapter_txtCountryName)).getText().toString());
        }
        assertEquals(Arrays.asList("United Kingdom", "France", "Mexico"), countries);

        // Tapping the row at index 1 starts the collection list, with the country's code and name
        // set as extras.
        adapter.getView(1, null, list).performClick();
        Intent opened = next();
        assertEquals(EventListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("international_delivery", opened.getStringExtra("launch_from"));
        assertEquals("FRA", opened.getStringExtra("country_code"));
        assertEquals("France", opened.getStringExtra("country"));
        // The first argument to assertTrue is the message, so a failure prints the whole data
        // extra.
        assertTrue(opened.getStringExtra(AppConstants.dataKey), opened.getStringExtra(AppConstants.dataKey).contains("400106"));

        EventListActivity collections = open(EventListActivity.class, opened);
        // Both texts are waited for because the header and the collection's section arrive from
        // loaded data.
        waitFor(() -> texts(collections).contains("France Delivery") && texts(collections).contains("FLOWERS & BERRIES"));
        // The collection's products, for delivery to France.
        waitFor(() -> productCount(collections) > 0);
    }

    // ---------------------------------------------------------------------------------------
    // Help and contact

    @Test
    public void contactFormChecksItsFieldsAndSubmitsToCustomerService() {
        // The contact form is opened from the help screen's email row.
        HelpActivity help = openHelp(startHome());
        help.findViewById(R.id.help_relativeemail).performClick();
        ContactusActivity contact = open(ContactusActivity.class, next());
        EditText email = contact.findViewById(R.id.Contact_edtEmail);
        EditText phone = contact.findViewById(R.id.Contact_edtPhoneNo);
        EditText comments = contact.findViewById(R.id.Contact_edtAdditionalcomments);
        View submit = contact.findViewById(R.id.Contact_BtnEmail);

        // The checks run in a fixed order: email, then phone (where a five-digit number is
        // refused), each shown on its own field, then subject and order date through toasts.
        submit.performClick();
        assertEquals(contact.getString(R.string.alert_register_email), email.getError().toString());
        email.setText("jane.doe@example.com");
        phone.setText("12345");
        submit.performClick();
        assertEquals(contact.getString(R.string.alert_valid_phone), phone.getError().toString());
        phone.setText("2125550101");
        submit.performClick();
        assertEquals(contact.getString(R.string.alert_enter_subject), ShadowToast.getTextOfLatestToast());

        contact.findViewById(R.id.Contact_Txtselectenquiry).performClick();
        // Item 3 of the enquiry dialog is a choice that needs an order date, as the next check
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        submit.performClick();
        assertEquals(contact.getString(R.string.alert_select_order_date), ShadowToast.getTextOfLatestToast());

        contact.findViewById(R.id.Contact_Txtorder_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button accepts the date the picker opens with, and idling lets the date
        // field update.
        idle();
        assertFalse(((TextView) contact.findViewById(R.id.Contact_Txtorder_date)).getText().toString().isEmpty());

        // Customer service refuses a form without a question; the screen stays for a retry.
        submit.performClick();
        // This rejection text comes back from customer service, so it is matched literally rather
        // than through a string resource.
        waitFor(() -> "Please tell us how we can help.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(contact.isFinishing());

        comments.setText("Please change the card message.");
        submit.performClick();
        // Once the question is filled, the submission goes through and the screen finishes, after
        // which the confirmation toast is checked.
        waitFor(contact::isFinishing);
        assertEquals(contact.getString(R.string.query_submited), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqTermsAndPrivacyShowTheirPages() throws Exception {
        // FAQ opens as its own screen, while privacy and terms open as dialogs on the help screen.
        HelpActivity help = openHelp(startHome());

        help.findViewById(R.id.help_txtfaqsabout).performClick();
        FAQActivity faq = open(FAQActivity.class, next());
        // The shadow WebView renders nothing, so the URL it was given is checked, and the page
        // body is fetched separately with get().
        String faqUrl = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AppConstants.faqPageUrl, faqUrl);
        assertTrue(get(faqUrl).contains("Frequently Asked Questions"));

        help.findViewById(R.id.help_txtprivacypolicy).performClick();
        // The dialogs are taken from ShadowDialog because they are not started activities and
        // next() would not see them.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog);
        assertBundledPage(privacy, "html/privacynotice.html");

        help.findViewById(R.id.help_txttermsuse).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof TermsOfUseDialog);
        assertEquals("Terms of Use", ((TextView) terms.findViewById(R.id.tv_header)).getText().toString());
        assertBundledPage(terms, "html/termofuse.html");
    }

    @Test
    public void appFeedbackIsCheckedThenHandedToAnEmailAppAndRatingOpensTheStore() {
        // Feedback is validated field by field, and only a valid form starts anything.
        HelpActivity help = openHelp(startHome());

        help.findViewById(R.id.help_txtfeedback).performClick();
        AppFeedbackActivity feedback = open(AppFeedbackActivity.class, next());
        EditText first = feedback.findViewById(R.id.appFeedback_edtFirstName);
        EditText email = feedback.findViewById(R.id.appFeedback_edtEmailAddress);
        EditText phone = feedback.findViewById(R.id.appFeedback_edtPhoneno);
        View send = feedback.findViewById(R.id.appFeedback_btnSend);
        send.performClick();
        assertEquals(feedback.getString(R.string.alert_register_first_name), first.getError().toString());
        first.setText("Jane");
        ((EditText) feedback.findViewById(R.id.appFeedback_edtLastName)).setText("Doe");
        // An email with no domain fails the format check, which has a different message from the
        // one for an empty email.
        email.setText("jane.doe@");
        send.performClick();
        assertEquals(feedback.getString(R.string.alert_register_email_verification), email.getError().toString());
        email.setText("jane.doe@example.com");
        ((EditText) feedback.findViewById(R.id.appFeedback_edtYourFeedback)).setText("Love the berries.");
        // Six digits fail the phone check. peekNextStartedActivity then confirms that nothing was
        // started, without consuming an intent.
        phone.setText("212555");
        send.performClick();
        assertEquals(feedback.getString(R.string.alert_register_phone), phone.getError().toString());
        assertNull(shadowOf(feedback).peekNextStartedActivity());
        phone.setText("2125550101");
        send.performClick();
        // A valid form starts a chooser that wraps a mailto intent. Its body starts with the
        // feedback text, and the screen finishes.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@shop.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Love the berries."));
        assertTrue(feedback.isFinishing());

        help.findViewById(R.id.help_txtLoveapp).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateAppDialog);
        // The rating button starts the store listing for the app's package and dismisses the
        // dialog.
        rate.findViewById(R.id.dialogRate_awesome_app).performClick();
        assertEquals("market://details?id=com.brabebex.androidapp2", next().getDataString());
        assertFalse(rate.isShowing());
    }

    // ---------------------------------------------------------------------------------------
    // Radio offers

    @Test
    public void radioCodeIsRefusedWhenEmptyOrUnknownAndAKnownCodeOpensItsOffer() {
        // Radio offers are reached from the header menu of the home screen.
        HomeActivity home = startHome();
        RadioTvActivity radio = open(RadioTvActivity.class, fromMenu(home, R.id.action_radio_offers));
        EditText code = radio.findViewById(R.id.Radiotv_edtGiftCardNo);
        View go = radio.findViewById(R.id.Radiotv_btnGo);

        // The empty-code error is set during the click itself, so it is asserted without waiting.
        // The unknown code needs a response, so its error is waited for.
        go.performClick();
        assertEquals(radio.getString(R.string.please_enter_radio_code), code.getError().toString());
        code.setText("NOSUCHCODE");
        go.performClick();
        // getError is null until the response arrives, and the null check keeps the wait from
        // throwing in the meantime.
        waitFor(() -> code.getError() != null && radio.getString(R.string.alert_invalid_radio_code).equals(code.getError().toString()));
        assertNull(shadowOf(radio).peekNextStartedActivity());

        code.setText("JOY99");
        go.performClick();
        // peek rather than next, so the wait doesn't consume the intent read on the following
        // line.
        waitFor(() -> shadowOf(radio).peekNextStartedActivity() != null);
        Intent opened = next();
        assertEquals(RadioOfferEventListing.class.getName(), opened.getComponent().getClassName());
        assertEquals("radio-joy99.jpg", opened.getStringExtra("radioImocUrl"));
        // The extra is a serialized list of product groups. The first group holds one product,
        // shown in the header; the second fills the recycler checked below.
        @SuppressWarnings("unchecked")
        ArrayList<CategoryWiseProduct> groups = (ArrayList<CategoryWiseProduct>) opened.getSerializableExtra("categoryWiseProductList");
        assertEquals(2, groups.size());
        assertEquals(1, groups.get(0).getProductList().size());

        RadioOfferEventListing offer = open(RadioOfferEventListing.class, opened);
        // The listing binds its sections a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The header shows the first group's single product by name.
        assertEquals(groups.get(0).getProductList().get(0).getName(),
                ((TextView) offer.findViewById(R.id.txtProductName)).getText().toString());
        RecyclerView favorites = offer.findViewById(R.id.recyclerview);
        assertEquals(groups.get(1).getProductList().size(), favorites.getAdapter().getItemCount());
        assertTrue(favorites.getAdapter().getItemCount() > 0);
    }

    // ---------------------------------------------------------------------------------------
    // Opened push notifications

    @Test
    public void anOpenedPushOpensItsScreenWhenSignedInAndHomeWhenSignedOut() {
        // The push is simulated by a broadcast to the application, with the payload inside a
        // Bundle under the key extra.
        Application app = RuntimeEnvironment.getApplication();
        // The opened-notification action is prefixed with the app's package name.
        String opened = app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED";
        Bundle extras = new Bundle();
        extras.putString("LOCATION", "GBR");

        // Signed out first: the push opens home with its LOCATION copied onto that intent, and no
        // opened-from-notification flag is stored.
        AppPreference.getInstance().saveString("key_is_login", "0");
        app.sendBroadcast(new Intent(opened).putExtra("extra", extras).putExtra("cid", "c-1"));
        idle();
        Intent home = next();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("GBR", home.getStringExtra("LOCATION"));
        assertFalse(AppPreference.getInstance().isOpenedFromNotification());

        // Signed in, the same LOCATION routes to the international screen instead, with the source
        // extra set and the flag stored.
        AppPreference.getInstance().saveString("key_is_login", "1");
        app.sendBroadcast(new Intent(opened).putExtra("extra", extras).putExtra("cid", "c-2"));
        idle();
        Intent international = next();
        assertEquals(InternationalActivity.class.getName(), international.getComponent().getClassName());
        assertEquals("Appboy", international.getStringExtra("source"));
        assertTrue(AppPreference.getInstance().isOpenedFromNotification());

        // A key_url without LOCATION opens a collection list instead; no cid is sent this time.
        Bundle collection = new Bundle();
        collection.putString("key_url", "/dipped-strawberries");
        app.sendBroadcast(new Intent(opened).putExtra("extra", collection));
        idle();
        Intent list = next();
        assertEquals(EventListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Notification", list.getStringExtra("launch_from"));

        // A refreshed push token is registered with Braze.
        MyFirebaseInstanceIDService tokens = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        tokens.onTokenRefresh();
        assertEquals(tokenFor(app), Appboy.getInstance(app).getRegisteredPushToken());
    }

    // ---------------------------------------------------------------------------------------
    // News-feed cards

    @Test
    public void theNewsFeedListsItsCardsAndEachOpensTheScreenItsTypeNames() {
        // The news feed is opened from the home screen's header menu.
        HomeActivity home = startHome();
        NewsfeedActivity feed = open(NewsfeedActivity.class, fromMenu(home, R.id.action_news));
        // The cards list is the first child of the fragment's root view, in the container
        // R.id.root.
        ListView cards = (ListView) ((ViewGroup) feed.getSupportFragmentManager().findFragmentById(R.id.root).getView()).getChildAt(0);
        // The feed data holds twelve cards, and the first card is the cart reminder.
        assertEquals(12, cards.getAdapter().getCount());
        assertTrue(texts(cards.getAdapter().getView(0, null, cards)).contains("Your gifts are waiting in your cart."));

        // Empty cart: the checkout card opens the cart screen.
        assertEquals(CartActivity.class.getName(), tapCard(feed, "Finish your order").getComponent().getClassName());
        // tapCard returns the intent a card started, or null when it started nothing; each card is
        // matched by its title text.
        assertEquals(InternationalActivity.class.getName(), tapCard(feed, "Send gifts abroad").getComponent().getClassName());
        assertEquals(MyAccountActivity.class.getName(), tapCard(feed, "Your account").getComponent().getClassName());
        assertEquals(ProductDetailActivity.class.getName(), tapCard(feed, "Sunflower Bouquet").getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), tapCard(feed, "Rate the app").getComponent().getClassName());
        assertEquals(RecentlyViewedListActivity.class.getName(), tapCard(feed, "Still thinking it over?").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tapCard(feed, "Gifts by occasion").getComponent().getClassName());
        assertEquals(AppFeedbackActivity.class.getName(), tapCard(feed, "Send us feedback").getComponent().getClassName());
        assertEquals(PassportSignupActivity.class.getName(), tapCard(feed, "Free shipping for a year").getComponent().getClassName());
        assertEquals(LoginRegisterActivity.class.getName(), tapCard(feed, "Sign in").getComponent().getClassName());
        // A card without a type opens nothing.
        assertNull(tapCard(feed, "Sweepstakes"));

        // The collection card opens the collection's products, as a push does.
        Intent collection = tapCard(feed, "Chocolate Dipped Strawberries");
        assertEquals("Notification", collection.getStringExtra("launch_from"));
        EventListActivity list = open(EventListActivity.class, collection);
        waitFor(() -> productCount(list) > 0);
    }

    @Test
    public void theNewsFeedsCategoryFilterOpensFromItsActionBarMenu() {
        // The category filter is reached through the action bar's overflow menu, not through the
        // header's popup.
        NewsfeedActivity feed = open(NewsfeedActivity.class, fromMenu(startHome(), R.id.action_news));
        ArrayList<View> more = new ArrayList<>();
        // The overflow button is found by its content description, and a click on it shows the
        // menu as a popup window.
        feed.getWindow().getDecorView().findViewsWithText(more, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        more.get(0).performClick();
        idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(feed.getString(R.string.menu_feed_categories), texts(items.getChildAt(0)).get(0));
        // performItemClick on row 0, the categories entry, adds the filter as a fragment tagged
        // categories.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        idle();
        assertNotNull(feed.getSupportFragmentManager().findFragmentByTag("categories"));
    }

    // ---------------------------------------------------------------------------------------

    private static HelpActivity openHelp(HomeActivity home) {
        // The help screen is reached through the header menu entry action_help.
        return open(HelpActivity.class, fromMenu(home, R.id.action_help));
    }

    /** Picks an entry of the header's three-dots menu. */
    private static Intent fromMenu(BaseActivity screen, int entry) {
        // The header's rightmost control opens the popup, the entry is clicked inside the latest
        // popup's content view, and the intent it started is returned.
        screen.getRightMostText().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        return next();
    }

    /**
     * Each call removes one intent from the shadow's queue, so calls must follow the order in
     * which screens were started. A null intent fails with the given message.
     */
    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        return intent;
    }

    /**
     * Checks the target class before starting, so a wrong intent fails here with both class names
     * shown.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AccountSupport.start(type, intent);
    }

    /**
     * Scans every fragment for a ProductGridFragment that has a view and a non-empty grid. It
     * returns 0 while none has loaded, so callers wait for a value above zero.
     */
    private static int productCount(EventListActivity list) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductGridFragment && fragment.getView() != null) {
                ListAdapter products = ((GridViewWithHeaderAndFooter) fragment.getView().findViewById(R.id.event_gridEvents1)).getAdapter();
                if (products != null && products.getCount() > 0) {
                    return products.getCount();
                }
            }
        }
        return 0;
    }

    /**
     * Checks that the dialog's WebView was given the packaged asset, then that the asset opens and
     * holds at least one byte, since read() returns -1 only at end of stream.
     */
    private static void assertBundledPage(Dialog dialog, String asset) throws Exception {
        WebView page = dialog.findViewById(R.id.web_privacy_policy);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        try (InputStream in = dialog.getContext().getAssets().open(asset)) {
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * Wraps the checked IOException, so the helper can sit inside an assertEquals expression.
     */
    private static String tokenFor(Application app) {
        try {
            return FirebaseInstanceId.getInstance().getToken(app.getString(R.string.sender_id), app.getString(R.string.firebase_scope));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fetches the page over HTTP and fails unless the status is 200. It returns the body decoded
     * as UTF-8 and disconnects in finally, even when an assertion fails.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
