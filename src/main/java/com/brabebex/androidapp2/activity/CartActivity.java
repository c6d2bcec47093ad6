/*
 * A screen titled with the cart string that shows a best-seller product grid and text links to
 * other screens, and that closes itself whenever checkout items exist. onCreate registers the
 * activity with ActivityRegistry. onResume counts checkout rows from ProductCheckoutDao, adds one
 * when a passport is in the cart, and finishes if the total is above zero. initData loads page
 * settings and, when online, fetches a category page through GraphQL and fills the grid on the UI
 * thread; when offline it shows an error instead. Clicks on the header and link views all go
 * through one onClick.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.account.GraphQLClient;
import app.core2.AppLog;
import app.core2.NetworkUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ProductGridAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Visible until a fetch succeeds; showProducts hides it.
     */
    ProgressBar progressBar;
    /**
     * Set when the intent carries a "CheckOut" extra. The first back press clears it and also
     * navigates home.
     */
    private boolean checkOutPending;
    private RelativeLayout backLayout;
    private TextView searchButton;
    private TextView menuButton;
    private TextView titleView;
    private TextView cartButton;
    /**
     * Reused across fetches: each successful response clears it and refills it before a new
     * adapter is built on it.
     */
    private ArrayList<Product> products = new ArrayList<Product>();
    private TextView trendingText;
    private TextView seeAllText;
    private TextView recentlyViewedText;
    private TextView internationalText;

    /**
     * Set in initData and passed to EventListActivity by the see-all link. It stays null when
     * offline or when loading throws before the assignment.
     */
    private String categoryUrl = null;
    private GridView productGrid;
    private TextView collectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ActivityRegistry.getInstance().setCartActivity(this);
        logCrashMessage("cart page");
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Re-checked on every resume, so returning to this screen after items were added closes it
        // again.
        ProductCheckoutDao product_checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        int dbSize = 0;
        // A passport in the cart counts as one extra item.
        if (AppServices.getInstance(activity).getPassportManager().isPassportInCart()) {
            dbSize = product_checkoutDao.getAndroidPayStatus().size() + 1;
        }
        else {
            dbSize = product_checkoutDao.getAndroidPayStatus().size();
        }
        // Any total above zero finishes the activity. For example, no checkout rows plus a
        // passport gives 1, and the screen closes.
        if (dbSize > 0) {
            finish();
        }
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        titleView = getBackTextView();
        backLayout = getBackLayout();
        searchButton = getRightLeftText();
        menuButton = getRightMiddleText();
        cartButton = getRightMostText();
        setTitleText(getResources().getString(R.string.cart));
        menuButton.setVisibility(View.VISIBLE);
        cartButton.setVisibility(View.VISIBLE);
        seeAllText = findViewById(R.id.cart_txtSeeAll);
        trendingText = findViewById(R.id.cart_txtTrending);
        recentlyViewedText = findViewById(R.id.cart_RecentlyViewed);
        internationalText = findViewById(R.id.cart_international);
        productGrid = findViewById(R.id.cart_RecyclerView);
        collectionText = findViewById(R.id.cart_collectionText);
        progressBar = findViewById(R.id.progressBar);
        // The grid stays hidden until showProducts makes it visible together with its adapter.
        productGrid.setVisibility(View.GONE);
        setupNavigation();
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThreeDotsMenu(cartButton, null);
            }
        });
        setupAccessibility();
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs before the pending-checkout check and home navigation.
        super.onBackPressed();
        if (checkOutPending) {
            checkOutPending = false;
            navigateToHome();
        }
    }

    @Override
    protected void bindViews() {
        searchButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the presence of the extra counts; its value is never read.
        if (this.getIntent().hasExtra("CheckOut")) {
            checkOutPending = true;
        }
        seeAllText.setOnClickListener(this);
        trendingText.setOnClickListener(this);
        recentlyViewedText.setOnClickListener(this);
        internationalText.setOnClickListener(this);
        try {
            // pageSettings is read below only after this call.
            this.loadPageData();
            if (NetworkUtils.isOnline(activity)) {
                categoryUrl = pageSettings.getHome_page().getBest_seller_collection_id();
                // Fallback path used when the page settings give no best-seller id.
                if (categoryUrl == null) { categoryUrl = "/best-selling-gifts-shm"; }
                collectionText.setText(getString(R.string.best_selling_gift));
                // Asks for up to 10 products. The brand id taken from the settings is passed in as
                // the third argument.
                loadCategoryPage("10", categoryUrl, pageSettings.getHome_page().getFeatured_collection_id_1_brand_id());
            }
            else {
                ServiceException serviceException = new ServiceException(10000, "You are currently offline. Some content may be unavailable or out of date.");
                showServiceError(serviceException, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name), "");
            }
        }
        catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Builds a query for page "1" of the category at url, with the given limit. A failure rewrites
     * a 401 message, then reports the error through two helpers. A success swaps the product list
     * and builds a new adapter for the grid on the UI thread. Exceptions thrown while the query is
     * built or sent are logged and nothing is shown, so the progress bar stays visible.
     */
    private void loadCategoryPage(String limit, String url, String brandId) {
        try {
            String queryString = new GraphQueryBuilder().findCategoryPageByUrl(url, "1", limit);
            // Final copy so the anonymous callback and Runnable can capture the URL.
            final String finalUrl = url;
            GraphQLClient.Companion2.fetchPageByUrl(queryString, new ServiceCallback() {
                @Override
                public void handleOnFailure(ServiceException serviceException, Object o) {
                    try {
                        // A 401 has its message replaced by the generic processing-error string
                        // before it is shown.
                        if (serviceException.getErrorCode() == 401) { serviceException.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing)); }
                        handleException(serviceException, CartActivity.this);
                        showCheckoutError(serviceException, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    }
                    catch (Exception e){ }
                }
                @Override
                public void handleOnSuccess(final Object o) {
                    try {
                        // A response of any other type throws ClassCastException here, which the
                        // surrounding catch logs.
                        final PageByUrlResponse response = (PageByUrlResponse) o;
                        // The list, adapter and grid are all touched inside the posted Runnable,
                        // on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismisses the inherited loading dialog only if one was created
                                // and is still showing.
                                if(dialog != null && dialog.isShowing()) { dialog.dismiss(); }
                                products.clear();
                                products.addAll(response.getData().getFindCategoryPageByUrl().getCategory().getProducts());
                                ProductGridAdapter adapter = new ProductGridAdapter(activity, products, false, finalUrl, null, "Cart", "", "", response.getData().getFindCategoryPageByUrl().getCategory().getName(), false);
                                showProducts(productGrid, adapter);
                            }
                        });
                    }
                    catch (Exception e) { AppLog.logException(e); }
                }
            });
        }
        catch (Exception e) { AppLog.logException(e); }
    }

    /**
     * Visibility is changed on productGrid while the adapter goes to the gridView parameter; the
     * only call passes productGrid, so both refer to the same view.
     */
    private void showProducts(GridView gridView, ProductGridAdapter productGridAdapter) {
        progressBar.setVisibility(View.GONE);
        productGrid.setVisibility(View.VISIBLE);
        gridView.setAdapter(productGridAdapter);
    }

    /**
     * Dispatches by comparing view identity with the stored fields; each branch catches its own
     * exception so one failed navigation does not crash the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == seeAllText){
            try {
                Intent eventListIntent = new Intent(activity, EventListActivity.class);
                // EventListActivity receives the launch source, the best-seller URL and a fixed
                // display name.
                eventListIntent.putExtra("launch_from", "home");
                eventListIntent.putExtra(AppConstants.idKey, categoryUrl);
                eventListIntent.putExtra(AppConstants.nameKey, "Best Sellers");
                startActivity(eventListIntent);
            }catch (Exception e) { AppLog.logException(e); }
        }
        else if (v == trendingText) {
            try {
                navigateToHome();
            }catch (Exception e){ AppLog.logException(e);}
        }
        else if (v == recentlyViewedText){
            try {
                // Opened without history, so it is not kept in the back stack.
                startActivityNoHistory(RecentlyViewedListActivity.class);
            }catch (Exception e){ AppLog.logException(e); }
        }
        else if (v == internationalText) {
            try {
                startActivityNoHistory(InternationalActivity.class);
            }catch (Exception e){ AppLog.logException(e); }
        }
        else if (v == searchButton){
            try {
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                startActivity(searchIntent);
            }catch (Exception e){ }
        }
        else if (v == backLayout) {
            try {
                // The back area opens the menu instead of closing this screen.
                onMenuButtonClicked();
            }catch (Exception e){ }
        }
    }

    /**
     * Role descriptions make accessibility services announce these text views as buttons; the
     * navigation control gets the hamburger-menu description.
     */
    private void setupAccessibility() {
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(seeAllText, "Button");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(recentlyViewedText, "Button");
        setNavigationDescription(getString(R.string.content_description_hamburger_menu));
    }
}
