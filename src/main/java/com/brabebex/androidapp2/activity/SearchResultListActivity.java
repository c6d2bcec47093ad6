/*
 * Shows a grid of products for one search term, paged in with a "show more" footer. The first page
 * arrives with the launching intent (the product list, the term and "total_count"), so currentPage
 * starts at 2. Each "show more" click calls ServiceActions.searchProducts for currentPage, and the
 * callback appends the products to productAdapter. The button stays visible only while the adapter
 * holds fewer items than the intent's total. bindViews uses backLayout, which is assigned in
 * setupContentView.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.OtherSettingsDao;
import app.core2.ToastUtils;

import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ProductGridAdapter;
import com.brabebex.androidapp2.callback.ProductListCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.cms.othersetting.OtherSettingsModel;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

/**
 * Class to display the product results of a search
 */
public class SearchResultListActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText, firstHeaderText, secondHeaderText, filterButton;
    private RelativeLayout backLayout;

    // UI components
    private GridViewWithHeaderAndFooter productGrid;

    // Adapter
    private ProductGridAdapter productAdapter;

    // Variables
    private ArrayList<Product> products = new ArrayList<Product>();
    /**
     * totalCount is replaced by the intent's "total_count" in setupContentView; currentPage is the
     * next page to request.
     */
    private int totalCount = 20, currentPage = 1;
    private String searchedText;
    private ProgressBar progressBar;
    private View footerView;
    private TextView resultCountText;
    private Button showMoreButton;

    public Button getShowMoreButton() {

        return showMoreButton;
    }

    /**
     * Method to fetch the next page of search results
     *
     * @param searchText the searched term
     */
    public void loadSearchResults(String searchText) {
        // The button is hidden while the request is running and shown again only if more results
        // remain.
        showMoreButton.setVisibility(View.GONE);

        new ServiceActions().searchProducts(SearchResultListActivity.this, currentPage, searchText, progressBar, null, new ProductListCallback() {
            @Override
            public void onProductsLoaded(ArrayList<Product> productsArray, int totalCount) {


                // The comparisons use the total from the intent, not the callback's own count
                // parameter. Example: total 45 with 20 shown; the next page brings 40 (less than
                // 45), so the page advances and the button returns; a further 5 bring 45, and the
                // button stays hidden.
                if (productsArray.size() > 0) {

                    productAdapter.addProducts(productsArray);
                    if (productAdapter.getCount() < SearchResultListActivity.this.totalCount) {
                        currentPage++;
                    }
                    if (productAdapter.getCount() < SearchResultListActivity.this.totalCount) {
                        showMoreButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An empty page only shows a "no product" toast; currentPage and the button
                    // stay as they are.
                    Crittercism.e("Search");
                    ToastUtils.showMessage(SearchResultListActivity.this, getResources().getString(R.string.alert_no_product));
                }

            }
        });
    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        titleText = getBackTextView();
        backLayout = getBackLayout();

        firstHeaderText = getRightLeftText();
        secondHeaderText = getRightMiddleText();
        filterButton = getRightMostText();

        firstHeaderText.setVisibility(View.GONE);
        secondHeaderText.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
        productGrid = (GridViewWithHeaderAndFooter) findViewById(R.id.event_gridEvents);
        footerView = LayoutInflater.from(this).inflate(R.layout.search_result_gridview_footer, null);
        showMoreButton = (Button) footerView.findViewById(R.id.btnShowMoreItems);
        productGrid.addFooterView(footerView);
        resultCountText = (TextView) findViewById(R.id.resultText);
        // The products, term and total come from the intent. The intent products fill page 1, so
        // the first "show more" asks for page 2.
        searchedText = getIntent().getStringExtra("searchedText");
        progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar);
        if (searchedText != null)
            setTitleText(searchedText);

        getShowMoreButton().setVisibility(View.VISIBLE);
        products = (ArrayList<Product>) getIntent().getSerializableExtra(AppConstants.dataKey);
        currentPage = currentPage + 1;
        resultCountText.setVisibility(View.VISIBLE);
        totalCount = getIntent().getIntExtra("total_count", 0);
        // The count is shown as, for example, "Showing Results for: 'roses'(45)".
        resultCountText.setText("Showing Results for: '" + searchedText + "'(" + totalCount + ")");
        // Hides "show more" when the first batch already covers the total, for example 12 products
        // with a total of 12.
        if (totalCount <= products.size()) {
            getShowMoreButton().setVisibility(View.GONE);

        }

        OtherSettingsDao mOtherSettings = new OtherSettingsDao(BerriesDatabaseHelper.getDatabase());
        // Needs at least one row in the other-settings table; the first row decides the flag
        // below.
        OtherSettingsModel otherSettingsModel = mOtherSettings.getAll().get(0);
        //show or hide the earliest delivery date from stored value in database
        if (otherSettingsModel.getEarliest_delivery_date_switch().equalsIgnoreCase("1")) {

            productAdapter = new ProductGridAdapter(activity, products, true, "", null, "", "", "", "", true);
        } else {
            productAdapter = new ProductGridAdapter(activity, products, false, "", null, "", "", "", "", true);
        }

        // Set main grid view adapter
        productGrid.setAdapter(productAdapter);

        // The footer button and the filter header item share this activity's onClick; backLayout
        // is wired in bindViews.
        showMoreButton.setOnClickListener(this);

        lockDrawer();
        setupRefreshNavigation();
        filterButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v == filterButton) {
            // Show the filter dropdown
            showThreeDotsMenu(filterButton, null);
        } else if (v == showMoreButton) {
            // The count is checked again on click, because a load may have reached the total since
            // the button was last shown.
            if (productAdapter.getCount() < totalCount) {
                progressBar.setVisibility(View.VISIBLE);
                loadSearchResults(searchedText);
            } else {

                getShowMoreButton().setVisibility(View.GONE);
            }
        } else if (v == backLayout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_listing);
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(this);

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

    }
}
