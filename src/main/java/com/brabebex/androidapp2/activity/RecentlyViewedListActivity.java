/*
 * Lists the products the user viewed recently in a header-and-footer grid, loading them from the
 * local database on a background thread. setupContentView shows a progress bar, hides the content
 * and the empty message, then starts LoadRecentlyViewedTask. The task's onPostExecute reveals
 * either the grid or an empty-state message. initData records whether the screen was opened with a
 * "Recently Viewed" extra, which makes back also open the home screen. onResume refreshes the cart
 * badge and bindViews wires the header buttons.
 */
package com.brabebex.androidapp2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.RecentlyViewedDao;
import app.core2.AppLog;
import app.core2.KeyboardUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ProductGridAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedListActivity extends BaseActivity {

    private RelativeLayout backButton;
    private TextView searchButton;
    private TextView cartButton;
    private TextView shareButton;
    ProgressBar loadingBar;
    private ProductGridAdapter productGridAdapter;
    private ScrollView scrollView;
    private TextView emptyMessage;
    /**
     * True when the launching intent carried the "Recently Viewed" extra. It is cleared on the
     * first back press.
     */
    private boolean hasRecentExtra;
    LinearLayout contentLayout;
    private ArrayList<Product> recentProducts = new ArrayList<>();
    private GridViewWithHeaderAndFooter productGrid;
    private int cartCount;


    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        backButton = getBackLayout();
        searchButton = getRightLeftText();
        cartButton = getRightMiddleText();
        shareButton = getRightMostText();
        cartButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        applyStatusBarColor(R.color.status_bar_color);
        setupNavigation();
        scrollView = findViewById(R.id.mscrollView);
        productGrid = findViewById(R.id.event_gridEvents);
        loadingBar = findViewById(R.id.progressBarRecent);
        contentLayout = findViewById(R.id.mParentLL);
        loadingBar.setVisibility(View.VISIBLE);
        // The title is a literal string, not a resource.
        setTitleText("Recently Viewed");
        emptyMessage = findViewById(R.id.textViewLabelgeneral);
        emptyMessage.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeDotsMenu(shareButton, null);
            }
        });

        // Loading starts as soon as the views are found. The views hidden above stay hidden until
        // onPostExecute runs.
        new LoadRecentlyViewedTask(this, productGridAdapter, recentProducts, loadingBar).execute();
        setNavigationDescription(getString(R.string.content_description_hamburger_menu));
    }


    @Override
    public void onBackPressed() {
        // The default back action runs first. When the extra was present, the home screen is also
        // opened, once.
        super.onBackPressed();
        if (hasRecentExtra) {
            hasRecentExtra = false;
            navigateToHome();
        }
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("Recently Viewed")) {
            hasRecentExtra = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_listing);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume so cart changes made on other screens show in the badge.
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cartCount = productCheckoutDao.getAndroidPayStatus().size();
        // The passport adds one only when it is in the cart and the user is not a passport user.
        if(AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()){
            cartCount ++;
        }
        if(cartCount>0) {
            showCartCount(cartCount);
        } else {
            hideCartCount();
        }
    }

    @Override
    protected void bindViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuButtonClicked();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
                // A non-empty cart opens MyCartActivity. Otherwise any CartActivity the registry
                // holds is finished before a new one starts.
                if (cartCount > 0) {
                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);
                } else {
                    if (isActivityRegistered(getClass().getPackage() + ".CartActivity")) {
                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }
                    Intent intent = new Intent(activity, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * An inner, non-static class, so it reaches the activity's views directly and keeps a
     * reference to the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadRecentlyViewedTask extends AsyncTask<Void, Void, ArrayList<Product>> {

        private Context context;
        private ProductGridAdapter productAdapter;
        private ArrayList<Product> products;
        ProgressBar progressBar;

        public LoadRecentlyViewedTask(Context context, ProductGridAdapter productAdapter, ArrayList<Product> products, ProgressBar progressBar) {
            this.context = context;
            this.productAdapter = productAdapter;
            this.products = products;
            this.progressBar = progressBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Each run collects into a fresh list.
            products = new ArrayList<>();
        }

        @Override
        protected ArrayList<Product> doInBackground(Void... params) {
            try {
                RecentlyViewedDao recentlyViewedDao = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase());
                // If reading fails, the exception is logged and the products gathered so far are
                // returned. If there are none, the empty-state message is shown.
                ArrayList<Product> recentList = recentlyViewedDao.buildRecentProducts("");
                products.addAll(recentList);
            } catch (Exception e) {
                AppLog.logException(e);
            }
            return products;
        }

        @Override
        public void onPostExecute(ArrayList<Product> productList) {
            progressBar.setVisibility(View.GONE);
            // The content block is shown in both outcomes, and only its children differ.
            contentLayout.setVisibility(View.VISIBLE);

            // With nothing to show, the scroll view and grid are hidden and the browser_flowers
            // text is shown.
            if (productList.size() == 0) {
                scrollView.setVisibility(View.GONE);
                productGrid.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                emptyMessage.setText(getResources().getString(R.string.browser_flowers));
            } else {
                // Only the first settings row is read, so at least one row must exist. An
                // earliest_delivery_date_switch of "1" passes true as the third ProductGridAdapter
                // argument, and any other value passes false. All other arguments are the same in
                // both branches.
                OtherSettingsDao otherSettingsDao = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
                List<OtherSettingsModel> otherSettingsModels = otherSettingsDao.loadAll();
                if (otherSettingsModels.get(0).getEarliest_delivery_date_switch().equalsIgnoreCase("1")) {
                    productAdapter = new ProductGridAdapter(context, productList, true, "", null, "", "", "", "", true);
                } else productAdapter = new ProductGridAdapter(context, productList, false, "", null, "", "", "", "", true);

                // The grid gets a new adapter each time the task finishes.
                productGrid.setAdapter(productAdapter);
                productAdapter.notifyDataSetChanged();
            }
        }
    }
}
