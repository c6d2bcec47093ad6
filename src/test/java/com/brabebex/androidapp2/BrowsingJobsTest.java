/*
 * Runs whole user journeys through the real activities under Robolectric, against the backend the
 * app talks to. They cover start-up to the home page or to the kill-switch or retry screens, a
 * drawer category's grid with its zip, delivery-date, sort and paging controls, search, recently
 * viewed products and deep links. Robolectric only records a started activity, so each test builds
 * the next screen by hand from the recorded intent. It waits for asynchronous replies with the
 * ProductFlowSupport helpers.
 */
package com.brabebex.androidapp2;

import static com.brabebex.androidapp2.ProductFlowSupport.idle;
import static com.brabebex.androidapp2.ProductFlowSupport.idleFor;
import static com.brabebex.androidapp2.ProductFlowSupport.launcherIntent;
import static com.brabebex.androidapp2.ProductFlowSupport.layout;
import static com.brabebex.androidapp2.ProductFlowSupport.productGrid;
import static com.brabebex.androidapp2.ProductFlowSupport.productNames;
import static com.brabebex.androidapp2.ProductFlowSupport.runSplash;
import static com.brabebex.androidapp2.ProductFlowSupport.runningTask;
import static com.brabebex.androidapp2.ProductFlowSupport.startHome;
import static com.brabebex.androidapp2.ProductFlowSupport.texts;
import static com.brabebex.androidapp2.ProductFlowSupport.waitFor;
import static com.brabebex.androidapp2.ProductFlowSupport.waitForGrid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.MenuRequest;
import app.account.ProductService;
import app.db.dao.HomePageDao;
import app.db.dao.MenuDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.LoginRegisterActivity;
import com.brabebex.androidapp2.activity.RecentlyViewedListActivity;
import com.brabebex.androidapp2.activity.SearchActivity;
import com.brabebex.androidapp2.activity.SearchResultListActivity;
import com.brabebex.androidapp2.activity.WheelPickerActivity;
import com.brabebex.androidapp2.fragments.ProductGridFragment;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.wheelview.WheelView;
import com.cyvavia.bean.cms.home.HomePageModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The start-up and browsing jobs, run the way the manifest starts the app, against the backend
 * stand-in: the home page from the page settings (the kill-switch screen when they block this
 * build, the retry screen offline), a drawer category with its product grid, zip and delivery-date
 * filters, sort and paging, search by term, recently viewed products and deep links to a collection and a product.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {

    // ---------------------------------------------------------------------------------------
    // Home page

    @Test
    public void startShowsTheHomePageBuiltFromThePageSettings() {
        HomeActivity home = startHome();

        // Texts of the home screen; each check below passes the whole list as its message, so a
        // failure shows what was on screen.
        List<String> shown = texts(home);
        // The featured collections of the page settings' home page, in slot order.
        assertTrue(shown.toString(), shown.contains("Best Sellers"));
        assertTrue(shown.toString(), shown.contains("Dipped Strawberries"));
        assertTrue(shown.toString(), shown.contains("Gift Baskets"));
        assertTrue(shown.toString(), shown.contains("Flowers & Berries"));
        // An online start leaves the retry screen hidden.
        assertEquals(View.GONE, home.findViewById(R.id.retry_screen).getVisibility());
    }

    /** The page as the system rebuilds it, through its no-argument constructor, with no home known. */
    private static View rebuiltWithoutItsHome(androidx.fragment.app.Fragment page) {
        // A normal start runs first, so the stored settings that the page reads back are in place.
        startHome();
        // Clearing the shared context leaves the page no home activity to reach, as after the
        // system rebuilds it.
        app.core.AppContext.getInstance().setContext(null);
        // A plain FragmentActivity hosts the page instead of the home activity.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView below already returns its
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void theFeaturedTypesPageRebuiltWithoutItsHomeOpensEmpty() {
        // isShown is true only when the view is attached and it and all its parents are visible,
        // so the page opened without a home.
        assertTrue(rebuiltWithoutItsHome(new com.brabebex.androidapp2.fragments.HomeFlowerTypeFragment()).isShown());
    }

    @Test
    public void aFlowerTypeReadBackFromTheStoredSettingsOpensWithItsBrand() {
        com.brabebex.androidapp2.fragments.FlowerTypeFragment page = new com.brabebex.androidapp2.fragments.FlowerTypeFragment();
        RecyclerView types = rebuiltWithoutItsHome(page).findViewById(R.id.event_gridEvents1);
        // The RecyclerView creates its child views only during layout, so getChildAt(0) would be
        // null without this.
        layout(types);
        types.getChildAt(0).findViewById(R.id.categoryLayout).performClick();
        // The brand id of the first type, taken from the stored page settings, travels in the
        // started activity's extras.
        assertEquals("1001", shadowOf(page.requireActivity()).getNextStartedActivity().getStringExtra(AppConstants.EXTRA_BRAND_ID));
    }

    @Test
    public void pageSettingsBlockingThisBuildShowTheKillSwitchScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The versionCode of the installed build, used as the top of the blocked range so that
        // this build falls inside it.
        int build = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // The home page settings as the start-up stores them: builds up to this one are blocked.
        HomePageModel settings = new HomePageModel();
        settings.setAndroid_kill_version_upto_switch("1");
        settings.setAndroid_version_upto(String.valueOf(build));
        settings.setAndroid_kill_switch("0");
        settings.setAndroid_custom_msg("This version is no longer supported. Please update the app.");
        HomePageDao homePage = new HomePageDao(BerriesDatabaseHelper.getDatabase());
        // Replaces any stored start-up settings, so this is the only row the home activity can
        // read.
        homePage.deleteAll();
        homePage.save(settings);

        // Registers the home activity as the running task before it is built, like the other
        // direct builds in this class.
        runningTask(HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcherIntent()).setup().get();
        assertNotNull(shadowOf(home).getNextStartedService());
        // The start-up service's outcome; its downloads are left out, since the stand-in's page
        // settings block no build and it offers no way to change them.
        app.sendBroadcast(new Intent(SplashIntentService.ACTION_MENU).setPackage(app.getPackageName())
                .putExtra(SplashIntentService.EXTRA_STATUS, "success"));
        // Idling the main looper delivers the broadcast to any registered receiver.
        idle();

        assertEquals(View.GONE, home.findViewById(R.id.baseLayout).getVisibility());
        assertTrue(texts(home).toString(), texts(home).contains("This version is no longer supported. Please update the app."));
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.originalFrame));
    }

    @Test
    public void startOfflineShowsTheRetryScreenAndRetryOnlineShowsTheHomePage() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The original network is kept so it can be restored for the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network is what the app sees as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        runningTask(HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcherIntent()).setup().get();
        idle();

        assertEquals(View.VISIBLE, home.findViewById(R.id.retry_screen).getVisibility());
        // While offline, the start-up service is never queued.
        assertNull(shadowOf(home).getNextStartedService());

        // Restoring the network before the click lets the retry go ahead with the start-up.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.findViewById(R.id.retryButton).performClick();
        // peek leaves the queued service intent in place for runSplash to take.
        waitFor(() -> shadowOf(home).peekNextStartedService() != null);
        runSplash(home);
        // Both the page fragment and its content must appear before the retry screen is checked.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.originalFrame) != null
                && texts(home).contains("Best Sellers"));
        assertEquals(View.GONE, home.findViewById(R.id.retry_screen).getVisibility());
    }

    @Test
    public void theLaunchersAccountShortcutOpensSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed here, or metaData would be null.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(new ComponentName(app, HomeActivity.class), PackageManager.GET_META_DATA);
        // The shortcut's intent as the launcher builds it from the manifest's shortcuts.
        XmlResourceParser shortcuts = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        String android = "http://schemas.android.com/apk/res/android";
        Intent shortcut = new Intent();
        // Walks every tag of the XML: an intent tag sets the action and target class, and each
        // extra tag adds a string extra.
        for (int event = shortcuts.next(); event != XmlResourceParser.END_DOCUMENT; event = shortcuts.next()) {
            if (event == XmlResourceParser.START_TAG && "intent".equals(shortcuts.getName())) {
                shortcut.setAction(shortcuts.getAttributeValue(android, "action"))
                        .setClassName(shortcuts.getAttributeValue(android, "targetPackage"), shortcuts.getAttributeValue(android, "targetClass"));
            } else if (event == XmlResourceParser.START_TAG && "extra".equals(shortcuts.getName())) {
                shortcut.putExtra(shortcuts.getAttributeValue(android, "name"), shortcuts.getAttributeValue(android, "value"));
            }
        }

        runningTask(HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shortcut).setup().get();
        // A home activity started with this intent forwards straight to sign-in.
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------------------
    // Categories and the product grid

    @Test
    public void drawerCategoryOpensItsProductGridWhichFiltersByZip() {
        HomeActivity home = startHome();

        // Drawer group "Shop", first entry "Best Sellers" (header menu of the stand-in).
        View entry = home.menuAdapter.getChildView(0, 0, false, null, home.leftMenuList);
        entry.performClick();
        // getNextStartedActivity removes the intent it returns, so it is read once and reused
        // below.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), opened.getComponent().getClassName());

        EventListActivity list = Robolectric.buildActivity(EventListActivity.class, opened).setup().get();
        ProductGridFragment grid = waitForGrid(list);
        assertTrue(productNames(grid).contains("Classic Dipped Strawberries"));

        // Too short: refused without a lookup.
        grid.zipEdit.setText("123");
        grid.getView().findViewById(R.id.search).performClick();
        idle();
        assertEquals(home.getString(R.string.alert_enter_valid_zipcode), ShadowToast.getTextOfLatestToast());

        // Empty: refused the same way.
        grid.zipEdit.setText("");
        grid.getView().findViewById(R.id.search).performClick();
        idle();
        assertEquals(home.getString(R.string.alert_enter_valid_zipcode), ShadowToast.getTextOfLatestToast());

        // Unknown to the zip service: its message, and the zip is not applied.
        grid.zipEdit.setText("55555");
        // The toast is awaited before the click because the zip lookup runs as soon as the text
        // changes.
        waitFor(() -> "Zip code 55555 is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        grid.getView().findViewById(R.id.search).performClick();
        idle();
        // After a refused zip, the search click shows the generic invalid-zip toast rather than
        // the lookup's message.
        assertEquals(home.getString(R.string.alert_enter_valid_zipcode), ShadowToast.getTextOfLatestToast());

        // Known but not delivered to: the app's message, and the zip is not applied.
        grid.zipEdit.setText("99950");
        waitFor(() -> home.getString(R.string.alert_zipcode_not_available).equals(ShadowToast.getTextOfLatestToast()));
        grid.getView().findViewById(R.id.search).performClick();
        idle();
        assertEquals(home.getString(R.string.alert_enter_valid_zipcode), ShadowToast.getTextOfLatestToast());

        // A zip the service knows: checked, cached and the grid reloaded for it.
        grid.zipEdit.setText("10001");
        // Gives the lookup for 10001 time to finish before the click applies it.
        idleFor(1500);
        grid.getView().findViewById(R.id.search).performClick();
        // The accepted zip is cached under the country key "USA".
        waitFor(() -> "10001".equals(AppPreference.getInstance().getCachedZipcode("USA")));
        waitFor(() -> productNames(grid).contains("Classic Dipped Strawberries"));
    }

    @Test
    public void aMenuReplyThatFailsToParseKeepsTheStoredMenu() {
        startHome();
        MenuDao menus = new MenuDao(BerriesDatabaseHelper.getDatabase());
        int stored = menus.getAll().size();
        assertTrue(stored > 0);
        // A header with no menu block: parsing stops before any row is read.
        MenuRequest.companion.handleMenuResponse(MenuRequest.companion,
                "{\"data\":{\"findHeader\":{\"content\":{\"entries\":[{\"header_blocks\":[{}]}]}}}}");
        // The count is unchanged, so the stored rows are not dropped before the reply parses.
        assertEquals(stored, menus.getAll().size());
    }

    @Test
    public void productGridSortsByPriceAndAppendsTheNextPageWhenScrolledToTheEnd() {
        ProductGridFragment grid = productGrid("400110", "Shop All");
        // First page of 20 of the 21 products, best sellers first.
        assertEquals(20, productNames(grid).size());
        assertEquals("Classic Dipped Strawberries", productNames(grid).get(0));

        // The sort button opens a sheet dialog; the choice takes effect only when apply is
        // pressed.
        grid.getView().findViewById(R.id.sort_new).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sort_lowhigh).performClick();
        sheet.findViewById(R.id.apply_btn).performClick();
        // After sorting low to high, the first page is still 20 long and starts with the cheapest
        // product.
        waitFor(() -> productNames(grid).size() == 20 && "Keepsake Gift Bag".equals(productNames(grid).get(0)));
        // The dearest product sits beyond the first 20, so page one lacks it.
        assertFalse(productNames(grid).contains("Sympathy Lily Arrangement"));

        // Scrolled to the end: the second page (the dearest product) is appended.
        GridViewWithHeaderAndFooter view = grid.getView().findViewById(R.id.event_gridEvents1);
        // Selecting the last adapter position scrolls to the end, which triggers loading the next
        // page.
        view.setSelection(view.getAdapter().getCount() - 1);
        // The 20 shown plus the 1 remaining give 21; the second page is appended, not swapped in.
        waitFor(() -> productNames(grid).size() == 21);
        assertEquals("Keepsake Gift Bag", productNames(grid).get(0));
        // Index 20 is the last of 21, so the dearest product ends the low-to-high order.
        assertEquals("Sympathy Lily Arrangement", productNames(grid).get(20));
    }

    @Test
    public void theGridShowsEachProductsEarliestDeliveryAndFiltersByADatePickedOnTheWheel() {
        ProductGridFragment grid = productGrid("400110", "Shop All");
        assertTrue(productNames(grid).contains("Classic Dipped Strawberries"));
        GridViewWithHeaderAndFooter products = grid.getView().findViewById(R.id.event_gridEvents1);
        // The adapter can hold rows that are not products, so the loop searches for the first
        // Product row.
        int row = 0;
        while (!(products.getAdapter().getItem(row) instanceof Product)) {
            row++;
        }
        // getView with no recycled row builds a new row for that position.
        TextView earliestView = products.getAdapter().getView(row, null, products).findViewById(R.id.text_delivery_date);
        assertEquals(View.VISIBLE, earliestView.getVisibility());
        String earliest = earliestView.getText().toString();
        // Accepted forms are Today, Tomorrow, or a capitalised three-letter word followed by two
        // digits.
        assertTrue(earliest, earliest.matches("Earliest delivery: (Today|Tomorrow|[A-Z][a-z]{2} \\d{2})"));

        grid.getView().findViewById(R.id.layoutFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Tapping the date field starts the wheel picker for a result; the picker is then built by
        // hand from that intent.
        filter.findViewById(R.id.delivery_dateText).performClick();
        Activity list = grid.requireActivity();
        ShadowActivity.IntentForResult wheel = shadowOf(list).getNextStartedActivityForResult();
        WheelPickerActivity picker = Robolectric.buildActivity(WheelPickerActivity.class, wheel.intent).setup().get();
        // A Monday: florist gifts are delivered then, ground-shipped ones are not.
        int first = picker.isPastCutoff() ? 3 : 2;
        int monday = 0;
        // Counts the days to the next Monday: on a Thursday before the cutoff, first is 2 (a
        // Saturday), so monday ends at 2.
        while (LocalDate.now().plusDays(first + monday).getDayOfWeek() != DayOfWeek.MONDAY) {
            monday++;
        }
        ((WheelView) picker.findViewById(R.id.slot_1)).setCurrentItem(monday);
        picker.findViewById(R.id.done).performClick();
        // Hands the picker's result to the list by hand, since activities built separately
        // exchange no results.
        shadowOf(list).receiveResult(wheel.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        filter.findViewById(R.id.event_txtApply).performClick();
        // The date filter brings in one product and removes another, which shows the grid reloaded
        // for that day.
        waitFor(() -> productNames(grid).contains("Sunflower Bouquet") && !productNames(grid).contains("Classic Dipped Strawberries"));
    }

    // ---------------------------------------------------------------------------------------
    // Search

    @Test
    public void searchByTermShowsResultsRefusesShortTermsAndFollowsRedirects() {
        HomeActivity home = startHome();
        SearchActivity search = openSearch(home);
        EditTextBackEvent box = search.findViewById(R.id.header_edtSearchText_2);

        box.setText("ab");
        // onEditorAction with the search action runs the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(500);
        // A two-letter term starts nothing, even after half a second.
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("strawberries");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = waitForStartedActivity(search);
        assertEquals(SearchResultListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("strawberries", results.getStringExtra("searchedText"));
        // The results travel serialised in the extras; total_count may be larger than the list.
        @SuppressWarnings("unchecked")
        ArrayList<Product> found = (ArrayList<Product>) results.getSerializableExtra(AppConstants.dataKey);
        assertFalse(found.isEmpty());
        assertTrue(results.getIntExtra("total_count", 0) >= found.size());
        List<String> names = new ArrayList<>();
        for (Product product : found) {
            names.add(product.getName());
        }
        assertTrue(names.toString(), names.contains("Classic Dipped Strawberries"));
        // Results are filtered by the term, so an unrelated product is absent.
        assertFalse(names.toString(), names.contains("Sunflower Bouquet"));

        // A category name redirects to the category page.
        box.setText("Sympathy");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent category = waitForStartedActivity(search);
        assertEquals(EventListActivity.class.getName(), category.getComponent().getClassName());
        // The redirect carries the category path, not a numeric id, as its id extra.
        assertEquals("/sympathy-gifts", category.getStringExtra(AppConstants.idKey));
    }

    // ---------------------------------------------------------------------------------------
    // Recently viewed

    @Test
    public void recentlyViewedListsTheProductsSeen() throws Exception {
        HomeActivity home = startHome();
        // A one-element array lets the callback, an inner class, set the flag that the lambda
        // below reads.
        final boolean[] seen = {false};
        // Viewing a product page records it among the recently viewed.
        ProductService.helper.fetchProductByPartNumber(new GraphQueryBuilder().findProductPageByPartNumber("1001-P-20009"),
                true, new JSONObject(), new ServiceCallback() {
                    @Override
                    public void handleOnSuccess(Object response) {
                        seen[0] = true;
                    }

                    @Override
                    public void handleOnFailure(ServiceException exception, Object response) {
                        // A failed fetch fails the test with the server's message.
                        fail(exception.getErrorMessage());
                    }
                });
        waitFor(() -> seen[0]);

        // The recently viewed entry lives in the drawer's header view.
        home.leftMenuHeader.findViewById(R.id.leftmenu_RecentlyViewed).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentlyViewedListActivity.class.getName(), opened.getComponent().getClassName());
        RecentlyViewedListActivity recent = Robolectric.buildActivity(RecentlyViewedListActivity.class, opened).setup().get();
        // The product viewed above is listed.
        waitFor(() -> texts(recent).contains("Sunflower Bouquet"));
    }

    // ---------------------------------------------------------------------------------------
    // Deep links

    @Test
    public void linkWhileTheAppRunsOpensItsCollectionAndLeavesTheHomePageBehind() {
        HomeActivity home = startHome();
        // onNewIntent is called directly, as when a link arrives while the activity is already
        // running.
        home.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/chocolate-dipped-strawberries")));

        Intent opened = waitForStartedActivity(home);
        assertEquals(EventListActivity.class.getName(), opened.getComponent().getClassName());
        // The link's path resolves to collection 400102, which opens as an event list.
        assertEquals("400102", opened.getStringExtra(AppConstants.idKey));
        // Back from the linked screen, the home page shows again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void deepLinkToAProductOpensItsProductPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/sunflower-bouquet-20009"));
        runningTask(HomeActivity.class);
        // A cold start with the link as the launch intent; the start-up service runs before the
        // link is handled.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        runSplash(home);

        Intent opened = waitForStartedActivity(home);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().get();
        TextView name = product.findViewById(R.id.productdetail_txtName);
        // The product page loads its name asynchronously, so the test waits for the text.
        waitFor(() -> "Sunflower Bouquet".equals(name.getText().toString()));
    }

    // ---------------------------------------------------------------------------------------

    private static SearchActivity openSearch(HomeActivity home) {
        // The header's search button starts the search activity.
        home.findViewById(R.id.header_txtrightleft_new).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
    }

    private static Intent waitForStartedActivity(Activity activity) {
        final Intent[] started = {null};
        // The assignment inside the condition keeps the intent, since getNextStartedActivity
        // removes it from the queue once it is returned.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
