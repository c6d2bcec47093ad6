/*
 * Builds a home screen with a hero banner carousel, a three-tab pager (featured collections,
 * occasions, flower types), a product strip and a gift-finder form with occasion, zip code and
 * delivery date. Nearly all content comes from the hosting HomeActivity's pageSettings.
 * onCreateView binds the views, then calls loadRecentlyViewed, setupListeners (which runs
 * loadHomeData), setupPager and adjustPagerHeight in that order. adjustPagerHeight depends on the
 * lists that loadHomeData fills. The zip field, checkZipCode, the delivery date field and
 * onActivityResult share deliveryDate and pendingWheelPicker, so a date is only picked after a zip
 * code has passed the check.
 */
package com.brabebex.androidapp2.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.db.dao.RecentlyViewedDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.appboy.ui.support.ViewUtils;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.RecentlyViewedListActivity;
import com.brabebex.androidapp2.activity.WheelPickerActivity;
import com.brabebex.androidapp2.adapter.BestSellerView;
import com.brabebex.androidapp2.adapter.HomeBannerPagerAdapter;
import com.brabebex.androidapp2.adapter.HomePagerAdapter;
import com.brabebex.androidapp2.adapter.OccasionOptionAdapter;
import com.brabebex.androidapp2.callback.GuidedNavCallback;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.cms.findhomepage.FindHomePage;
import com.cyvavia.bean.cms.findhomepage.OccasionOptionGroup;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.cyvavia.bean.cms.occasion.OccasionModel;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.service.ServiceException;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;
import com.viewpagerindicator.LinePageIndicator;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the tab listener for tabLayout and as the click listener for the See All, delivery
 * date and View Update views.
 */
public class HomeVariantFragment extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Hosting activity, set once in onCreateView. Page settings, the shared progress dialog and
     * error display all go through it.
     */
    private HomeActivity activity;
    private NestedScrollView scrollView;
    /**
     * Read only by setupOccasionSpinner, which takes the spinner's options from it.
     */
    private FindHomePage homePage;
    private ViewPager bannerPager;

    private HomeBannerPagerAdapter bannerAdapter;
    private LinePageIndicator bannerIndicator;
    /**
     * Stays hidden unless the page settings enable the hero banner and name at least one banner
     * file.
     */
    public RelativeLayout bannerLayout;
    private TabLayout tabLayout;
    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    private RelativeLayout featureCollectionLayout;
    private TextView featureTitle;
    private TextView seeAllButton;
    private LinearLayout bestSellerLayout;

    private LinearLayout deepLinkLayout;
    private LinearLayout quickGiftFinderLayout;
    private LinearLayout recentlyViewedLayout;

    private Spinner locationSpinner;
    private EditText zipCodeEdit;
    private TextView deliveryDateView;
    private TextView viewUpdateButton;

    /**
     * Assigned only when checkZipCode gets a non-empty result for this zip code.
     */
    private String selectedZipCode;
    /**
     * Display text returned by the wheel picker. It is shown in the date field and passed to the
     * event list on View Update.
     */
    private String deliveryDateLabel;

    /**
     * Read from the "variant" argument. "variantN" reorders the sections in onCreateView, and
     * "variantO" hides the recently viewed section.
     */
    private String variant;
    /**
     * Rows read from the recently viewed table. Whether it is empty decides the strip title, the
     * strip content and where See All goes.
     */
    private ArrayList<ProductByCategoryModel> recentlyViewedProducts = new ArrayList<ProductByCategoryModel>();
    /**
     * Backs the occasion spinner, so a spinner position is also an index into this list.
     */
    private ArrayList<OccasionOptionGroup> occasionOptions = new ArrayList<>();
    /**
     * Option value of the chosen spinner item. It stays empty until the spinner reports a
     * selection.
     */
    private String selectedOccasion = "";

    /**
     * Empty until a zip check succeeds or the picker returns. While it is empty, a tap on the date
     * field runs a zip check before the picker opens.
     */
    private String deliveryDate = "";
    /**
     * Set when the date field is tapped before a date exists. A successful checkZipCode opens the
     * picker and clears it.
     */
    private boolean pendingWheelPicker = false;

    private ArrayList<ProductByCategoryModel> bestSellers = new ArrayList<>();
    /**
     * These three lists are replaced in loadHomeData, and adjustPagerHeight sizes each tab from
     * their sizes.
     */
    private List<FlowerTypeModel> featuredFlowerTypes = new ArrayList<>();
    private List<OccasionModel> occasions = new ArrayList<>();
    private List<FlowerTypeModel> flowerTypes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_variant1, container, false);
        if (activity == null) {
            activity = (HomeActivity) getActivity();
        }
        homePage = AppServices.getInstance(activity).getFindHomePage();
        // Needs an arguments bundle; without one getArguments() returns null and this call throws.
        variant=getArguments().getString("variant");
        scrollView = (NestedScrollView) view.findViewById(R.id.home_scrollviewParent);
        deepLinkLayout=(LinearLayout)view.findViewById(R.id.deepLinkRL);
        quickGiftFinderLayout=(LinearLayout)view.findViewById(R.id.quickGiftFinder);
        bannerPager =  (ViewPager) view.findViewById(R.id.home_viewpagerimagepager);
        bannerIndicator = (LinePageIndicator) view.findViewById(R.id.home_viewpagerindicator);
        bannerLayout = (RelativeLayout) view.findViewById(R.id.home_relativeBannerLayout);
        featureCollectionLayout = (RelativeLayout) view.findViewById(R.id.home_RelativeFeatureCollection1);
        featureTitle = (TextView) view.findViewById(R.id.home_txtFeatureCollection1Title);
        seeAllButton = (TextView) view.findViewById(R.id.cart_txtSeeAllBestSeller);
        bestSellerLayout = (LinearLayout) view.findViewById(R.id.home_layout_BestSeller);

        locationSpinner = (Spinner) view.findViewById(R.id.home_SpinnerLocationUpdateList);
        deliveryDateView = (TextView)view.findViewById(R.id.home_edtDeliveryDate);
        zipCodeEdit = (EditText) view.findViewById(R.id.home_zipCode_Update);

        pager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewUpdateButton=(TextView)view.findViewById(R.id.home_txtViewUpdate);
        recentlyViewedLayout=(LinearLayout)view.findViewById(R.id.recently_viewed_layout);

        // Tab order must match the page indices 0, 1 and 2 that adjustPagerHeight and
        // selectTabFromIntent use.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.featured_home_tab_text));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.occasions_home_tab_text));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.flower_typw_home_tab_text));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Together with onTabSelected this keeps both ways in step: swiping selects the tab, and
        // tapping a tab moves the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        // Placeholder strip with no products. loadRecentlyViewed or the best seller response
        // replaces it.
        bestSellerLayout.addView(new BestSellerView(activity).createView());
        // The TextWatcher is not attached until setupListeners, so restoring the saved zip here
        // cannot start a zip check.
        activity.restoreSearchText("USA", zipCodeEdit);

       // Removes both sections, then re-adds recently viewed at index 1 and the gift finder at
       // index 2, so recently viewed sits above the finder. This assumes one child is left at
       // index 0. The finder gets a 50-pixel top margin, since setMargins takes pixels.
       if(variant !=null && variant.equalsIgnoreCase("variantN")){
            deepLinkLayout.removeView(quickGiftFinderLayout);
            deepLinkLayout.removeView(recentlyViewedLayout);
            LinearLayout.LayoutParams recentlyViewedParams = (LinearLayout.LayoutParams) recentlyViewedLayout.getLayoutParams();
            recentlyViewedParams.setMargins(0,0,0,0);
            recentlyViewedLayout.setLayoutParams(recentlyViewedParams);
            LinearLayout.LayoutParams quickGiftFinderParams = (LinearLayout.LayoutParams) quickGiftFinderLayout.getLayoutParams();
            quickGiftFinderParams.setMargins(0,50,0,0);
            quickGiftFinderLayout.setLayoutParams(quickGiftFinderParams);
            deepLinkLayout.addView(recentlyViewedLayout,1);
            deepLinkLayout.addView(quickGiftFinderLayout,2);
        }




        // Runs before setupListeners so the strip is filled first. setupListeners then loads page
        // data and the occasion spinner, and adjustPagerHeight reads the lists that step filled.
        loadRecentlyViewed();
        setupListeners();

        setupPager();
        adjustPagerHeight(tabLayout.getSelectedTabPosition());

        // On every scroll, takes the pager child at the index equal to the current item and turns
        // off nested scrolling on that page's first child, so the inner content does not scroll
        // apart from the outer scroll view. The page root must be a RelativeLayout.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                AppLog.logDebugWithTag("ScrollTesting", scrollX + ", " + scrollY + ", " + oldScrollX + ", " + oldScrollY);
                View view = pager.getChildAt(pager.getCurrentItem());
                // setNestedScrollingEnabled exists on View only from API 21, hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
                    RelativeLayout pageRoot = (RelativeLayout)view;
                    pageRoot.getChildAt(0).setNestedScrollingEnabled(false);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads recently viewed products so items viewed on other screens appear when the user
        // comes back.
        activity.restoreSearchText("USA", zipCodeEdit);
        loadRecentlyViewed();
        activity.refreshGlobalBanner();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager's own page listener then calls adjustPagerHeight for the new page.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        return;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        return;
    }

    /**
     * Parses productCount with Integer.parseInt. A non-numeric count throws before any request is
     * sent and is only logged. On success the strip is rebuilt from the first product group,
     * titled with the response's category name.
     */
    private void loadBestSellers(String productCount, String collectionId, String brandId) {
        try {
            new ServiceActions().loadCategoryProducts(activity, Integer.parseInt(productCount), collectionId, brandId, new GuidedNavCallback() {
                @Override
                public void onError(ServiceException exception, Object data) {
                    try {
                        // Both callbacks close the activity's shared progress dialog if it is
                        // still showing, since checkZipCode may have opened it.
                        if (activity.searchProgressDialog != null && activity.searchProgressDialog.isShowing()) {
                            activity.searchProgressDialog.dismiss();
                        }
                        // A 401 error gets a generic processing message before the activity
                        // handles and shows it.
                        if (exception.getErrorCode() == 401) {
                            exception.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                        }
                        activity.handleException(exception, activity);
                        activity.showCheckoutError(exception, activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onResponse(ProductByCategoryGuidedNavResponse response) {
                    try {
                        if (activity.searchProgressDialog != null && activity.searchProgressDialog.isShowing()) {
                            activity.searchProgressDialog.dismiss();
                        }
                        bestSellers.clear();
                        // Only the first product group is used. A response without groups throws
                        // here and is logged, leaving the previous strip in place.
                        bestSellers.addAll(response.getGetGuidedNavResponse().getGetGuidedNavResult().getProducts().get(0).getProduct());
                        bestSellerLayout.removeAllViews();
                        bestSellerLayout.addView(new BestSellerView(activity, bestSellers, 3, "home", activity.pageSettings.getHome_page().getBest_seller_collection_id(), "", BestSellerView.ListingSource.DEFAULT, response.getGetGuidedNavResponse().getGetGuidedNavResult().getCategoryName(), true).createView());
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * The pager sits inside a scroll view, so its height is set explicitly to fit the selected
     * tab. Positions outside 0 to 2, such as -1 when no tab is selected, leave the height
     * unchanged.
     */
    private void adjustPagerHeight(int position) {
        TypedValue tv;
        int actionBarHeight;
        ViewGroup.LayoutParams params;
        switch (position) {
            case 0:
                tv = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                // actionBarSize resolves to a dimension resource id, which is turned into pixels
                // here for the fallback height.
                actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
                params = pager.getLayoutParams();
                int featureHeight = 0;
                if (featuredFlowerTypes != null) {
                    // Two-column grid: rows = ceil(count / 2). With 5 items, 5f / 2 = 2.5 rounds
                    // up to 3 rows. Integer division would give 2 and cut off the last item.
                    featureHeight = (int) Math.ceil((float) featuredFlowerTypes.size() / 2) * KeyboardUtils.getGridRowHeight(activity);
                }
                if (featureHeight > 0) {
                    params.height = featureHeight;
                } else {
                    // Used when there are no items: display height minus three action bar heights.
                    // For example, 1920 - 3 × 168 = 1416 pixels.
                    params.height = ViewUtils.getDisplayHeight(activity) - actionBarHeight * 3;
                }
                pager.setLayoutParams(params);
                break;
            case 1:
                tv = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
                params = pager.getLayoutParams();
                int occasionHeight = 0;
                if (occasions != null) {
                    // Occasions stack one per row, so the height is the item count times one
                    // banner height.
                    occasionHeight = occasions.size() * KeyboardUtils.getBannerHeight(activity);
                }
                if (occasionHeight > 0) {
                    params.height = occasionHeight;
                } else {
                    params.height = ViewUtils.getDisplayHeight(activity) - actionBarHeight * 3;
                }
                pager.setLayoutParams(params);
                break;
            case 2:
                tv = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
                params = pager.getLayoutParams();
                int flowerTypeHeight = 0;
                if (flowerTypes != null) {
                    // Same two-column rule as the featured tab: 3 flower types give ceil(1.5) = 2
                    // rows.
                    flowerTypeHeight = (int) Math.ceil((float) flowerTypes.size() / 2) * KeyboardUtils.getGridRowHeight(activity);
                }
                if (flowerTypeHeight > 0) {
                    params.height = flowerTypeHeight;
                } else {
                    params.height = ViewUtils.getDisplayHeight(activity) - actionBarHeight * 3;
                }
                pager.setLayoutParams(params);
                break;
        }
    }

    /**
     * Checks the intent extras in the order featured, occasion, flower type, and the first match
     * wins. With none present, the pager keeps its current page.
     */
    private void selectTabFromIntent() {
        try {
            if (activity.getIntent().hasExtra(AppConstants.featureTypeLabel)) {
                pager.setCurrentItem(0);
            } else if (activity.getIntent().hasExtra(AppConstants.occasionTypeLabel)) {
                pager.setCurrentItem(1);
            } else if (activity.getIntent().hasExtra(AppConstants.flowerTypeLabel)) {
                pager.setCurrentItem(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loadPageData runs before the lists are read from the activity. Any exception skips the
     * remaining steps, including the spinner setup.
     */
    private void loadHomeData() {
        activity.loadPageData();
        try {
            // These assignments replace the list fields that adjustPagerHeight reads, so they must
            // run before the first height adjustment.
            featuredFlowerTypes = activity.getFeaturedCollections();
            occasions = activity.pageSettings.getOccasions();
            flowerTypes = activity.pageSettings.getFlower_type();
            activity.refreshGlobalBanner();

            // The hero banner shows only when the flag is "1" and at least one of the three banner
            // files is non-empty. Otherwise the banner area is hidden.
            if (activity.pageSettings.getHome_page().getHero_banner() != null && activity.pageSettings.getHome_page().getHero_banner().equalsIgnoreCase("1")) {
                if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file()) || !StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file2()) || !StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file3())) {
                    setupHeroBanner();
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
            // This list only decides whether the spinner is built. Its options come from homePage
            // in setupOccasionSpinner.
            if (activity.pageSettings.getFind_a_gift_fast() != null && activity.pageSettings.getFind_a_gift_fast().size() > 0) {
                setupOccasionSpinner();
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void setupPager() {
        // The adapter is built with the tab count (three) so its pages line up with the tabs.
        pagerAdapter = new HomePagerAdapter(activity.getSupportFragmentManager(), tabLayout.getTabCount(), activity, true);
        pager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 keeps every tab page alive, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(3);
        // Runs after setAdapter because setCurrentItem has no pages to move to before an adapter
        // is set.
        selectTabFromIntent();
    }

    private void loadRecentlyViewed() {
        try {
            // For "variantO" the section is hidden and the strip is left as it is. No best seller
            // load is made in that case.
            if (variant.equalsIgnoreCase("variantO")) {
                recentlyViewedLayout.setVisibility(View.GONE);
            } else {
                recentlyViewedLayout.setVisibility(View.VISIBLE);
                recentlyViewedProducts.clear();
                RecentlyViewedDao recently_viewed_Database = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase());
                Cursor cursor = recently_viewed_Database.queryAll();
                if (cursor.getCount() > 0) {
                    // The loop reads a row before calling moveToNext, so it relies on the cursor
                    // already being on its first row when the count is positive.
                    do {
                        ProductByCategoryModel product = new ProductByCategoryModel();
                        // A missing column makes getColumnIndex return -1, and the read then
                        // throws into the outer catch, leaving the strip unchanged.
                        product.setCatentryId(cursor.getString(cursor.getColumnIndex("parentCollectionId")));
                        product.setProductBase(cursor.getString(cursor.getColumnIndex("productBase")));
                        product.setProductname(cursor.getString(cursor.getColumnIndex("productName")));

                        product.setProductImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                        product.setMinSKUSalePrice(cursor.getString(cursor.getColumnIndex("skuMinSalePrice")));
                        product.setMinSKUPrice(cursor.getString(cursor.getColumnIndex("skuMinPrice")));
                        product.setBrandCode(cursor.getString(cursor.getColumnIndex("brandCode")));
                        // The stored country column is what feeds the product's iszipcode field.
                        product.setIszipcode(cursor.getString(cursor.getColumnIndex("country")));
                        product.setDeliverymessage(cursor.getString(cursor.getColumnIndex("deliverMessage")));

                        try {
                            recentlyViewedProducts.add(product);
                        } catch (Exception e) {
                            AppLog.logException(e);
                            recentlyViewedProducts.add(product);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // A non-empty history shows the recently viewed title and those products. An empty
                // one shows the best sellers title and fetches best sellers from the network.
                if (recentlyViewedProducts.size() > 0) {
                    featureTitle.setText(getResources().getString(R.string.recently_viewed_title));

                    bestSellerLayout.removeAllViews();
                    bestSellerLayout.addView(new BestSellerView(activity, recentlyViewedProducts, 3, "home", "", "", BestSellerView.ListingSource.DEFAULT, "", true).createView());
                } else {
                    featureTitle.setText(getResources().getString(R.string.best_sellers));
                    // Uses the product count and brand id of featured collection 1 together with
                    // the best seller collection id.
                    loadBestSellers(activity.pageSettings.getHome_page().getFeatured_collection_1_number_of_products(), activity.pageSettings.getHome_page().getBest_seller_collection_id(), activity.pageSettings.getHome_page().getFeatured_collection_id_1_brand_id());
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void setupListeners() {
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Keeps the line indicator on the banner page the user swiped to.
                    bannerIndicator.setCurrentItem(position);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from occasionOptions, so this position indexes the same
                // list.
                selectedOccasion = occasionOptions.get(position).getOptionValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change resizes the pager to the newly shown tab's content.
                adjustPagerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        zipCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Under five characters, the date is cleared so a date for an older zip is not
                // kept. At five or more, the zip is checked only if it differs from the cached
                // zip. For example, typing 12345 while 12340 is cached runs a check, but restoring
                // 12340 does not.
                if (sequence.toString().length() < 5) {
                    deliveryDateView.setText("");
                    deliveryDate = "";
                } else {
                    if (!AppPreference.getInstance().getCachedZipcode("USA").equals(zipCodeEdit.getText().toString())) {
                        checkZipCode(zipCodeEdit.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // These three views share onClick, which dispatches on the view id.
        seeAllButton.setOnClickListener(this);
        deliveryDateView.setOnClickListener(this);
        viewUpdateButton.setOnClickListener(this);

        try {
            // setupHeroBanner hides the banner area when it builds the pager, so the banner is
            // made visible again here once its data is in place.
            loadHomeData();
            if (activity.pageSettings.getHome_page().getHero_banner() != null && activity.pageSettings.getHome_page().getHero_banner().equalsIgnoreCase("1")) {
                if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file()) || !StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file2()) || !StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file3())) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void openWheelPicker() {
        Intent calendarIntent = new Intent(getContext(), WheelPickerActivity.class);
        // Uses request code 332, the same code the date field click uses and onActivityResult
        // accepts.
        startActivityForResult(calendarIntent, 332);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }



    /**
     * Collects up to three banners. Each file's link, brand id and store id are added at the same
     * index, so the four lists stay parallel for the adapter. The area starts hidden, and
     * setupListeners shows it afterwards.
     */
    private void setupHeroBanner() {
        bannerLayout.setVisibility(View.GONE);
        ArrayList<String> heroBanners = new ArrayList<String>();
        ArrayList<String> heroBannersLink = new ArrayList<String>();
        ArrayList<String> heroBannersLinkeBrandId = new ArrayList<String>();
        ArrayList<String> heroBannersLinkeStoreId = new ArrayList<String>();
        if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file())) {
            heroBanners.add(activity.pageSettings.getHome_page().getHero_banner_file());
            heroBannersLink.add(activity.pageSettings.getHome_page().getHero_banner_link());
            heroBannersLinkeBrandId.add(activity.pageSettings.getHome_page().getHero_banner_link_brand_id());
            heroBannersLinkeStoreId.add(activity.pageSettings.getHome_page().getHero_banner_link_store_id());
        }
        if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file2())) {
            heroBanners.add(activity.pageSettings.getHome_page().getHero_banner_file2());
            heroBannersLink.add(activity.pageSettings.getHome_page().getHero_banner_link2());
            heroBannersLinkeBrandId.add(activity.pageSettings.getHome_page().getHero_banner_link2_brand_id());
            heroBannersLinkeStoreId.add(activity.pageSettings.getHome_page().getHero_banner_link2_store_id());
        }
        if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getHero_banner_file3())) {
            heroBanners.add(activity.pageSettings.getHome_page().getHero_banner_file3());
            heroBannersLink.add(activity.pageSettings.getHome_page().getHero_banner_link3());
            heroBannersLinkeBrandId.add(activity.pageSettings.getHome_page().getHero_banner_link3_brand_id());
            heroBannersLinkeStoreId.add(activity.pageSettings.getHome_page().getHero_banner_link3_store_id());
        }

        bannerAdapter = new HomeBannerPagerAdapter(this.getActivity(), heroBanners, heroBannersLink, heroBannersLinkeBrandId, heroBannersLinkeStoreId, activity.pageSettings, 2);
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, KeyboardUtils.getBannerHeight(this.getActivity())));
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // With a single banner the indicator is made invisible but still takes up its space.
        if (heroBanners.size() == 1) {
            bannerIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void setupOccasionSpinner() {
        occasionOptions.clear();
        // Takes the first entry's first gift finder reference. If either list is empty this
        // throws, and loadHomeData catches and logs it.
        occasionOptions.addAll(homePage.getContent().getEntries().get(0).getGiftFinder().getGiftFinderReference().get(0).getOccasionList());
        OccasionOptionAdapter spinnerAdapter = new OccasionOptionAdapter(this.getActivity(), R.layout.adapter_home_location_spinner_filter_item, occasionOptions);
        locationSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Opens a new loading dialog stored on the activity, which loadBestSellers callbacks may also
     * dismiss. A non-empty result accepts the zip: deliveryDate becomes tomorrow as two-digit day,
     * full month name and two-digit year, and the zip is cached so the watcher will not check it
     * again. Only the stored value changes, not the date field.
     */
    public void checkZipCode(String zipCode) {
        activity.searchProgressDialog = new LoadingDialog(this.getActivity());
        activity.searchProgressDialog.show();
        ServiceActions checkZipCodeServiceInstance = new ServiceActions();
        checkZipCodeServiceInstance.checkZipCode(activity, zipCode, new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject jsonObject, JSONArray data) {
                activity.searchProgressDialog.dismiss();
                if (data.length() > 0) {
                    selectedZipCode = zipCode;
                    Calendar dateCalendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yy");
                    dateCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    String date = dateFormat.format(dateCalendar.getTime());
                    deliveryDate = date;
                    AppPreference.getInstance().setCachedZipcode("USA", zipCode);
                    // Completes a date field tap that happened before a date existed by opening
                    // the picker now.
                    if (pendingWheelPicker) {
                        openWheelPicker();
                        pendingWheelPicker = false;
                    }
                } else {
                    ToastUtils.showToast(HomeVariantFragment.this.getActivity(), getResources().getString(R.string.alert_zipcode_not_available));
                    // Clearing the field makes the watcher see fewer than five characters, which
                    // also clears deliveryDate.
                    zipCodeEdit.setText("");
                }
            }

            @Override
            public void onError(ServiceException exception, Object data) {
                // On error only the dialog closes. pendingWheelPicker stays set, so the next
                // successful check still opens the picker.
                activity.searchProgressDialog.dismiss();
            }
        });
    }

    public void showGlobalMessage() {
        // Acts only after setupPager has created the adapter and the page settings hold a home
        // page with the message bar flag "1" and non-empty text.
        if (pagerAdapter != null) {
            if (activity.pageSettings != null && activity.pageSettings.getHome_page() != null) {
                if (activity.pageSettings.getHome_page().getGlobal_message_bar() != null && activity.pageSettings.getHome_page().getGlobal_message_bar().equalsIgnoreCase("1")) {
                    if (!StringUtils2.isEmpty(activity.pageSettings.getHome_page().getGlobal_message_text())) {
                        activity.setupBannerMessage();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the current label and date unchanged.
        if (332 == requestCode && Activity.RESULT_OK == resultCode) {
            deliveryDateLabel = data.getStringExtra(AppConstants.birthdayKey);
            deliveryDate = data.getStringExtra(AppConstants.dateKey);
            deliveryDateView.setText(deliveryDateLabel);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // An empty zip and a zip that is not exactly five characters get different error
            // messages. After the online check, the event list opens with the occasion value and
            // name, date label, date and zip.
            case R.id.home_txtViewUpdate:
                KeyboardUtils.hideKeyboard(getActivity());
                if (StringUtils2.isEmpty(zipCodeEdit.getText().toString())) {
                    zipCodeEdit.requestFocus();
                    zipCodeEdit.setError(getResources().getString(R.string.alert_empty_zipcode_blank));
                } else if (zipCodeEdit.getText().toString().length() != 5) {
                    zipCodeEdit.requestFocus();
                    zipCodeEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
                } else {
                    if (activity.ensureOnline()) {
                        Intent viewUpdateIntent = new Intent(getActivity(), EventListActivity.class);
                        viewUpdateIntent.putExtra("launch_from", "home");
                        viewUpdateIntent.putExtra(AppConstants.idKey, selectedOccasion);
                        int occasionPosition = locationSpinner.getSelectedItemPosition();
                        // getSelectedItemPosition returns -1 when nothing is selected, in which
                        // case an empty name is sent.
                        viewUpdateIntent.putExtra(AppConstants.nameKey, occasionPosition >= 0 ? occasionOptions.get(occasionPosition).getOptionName() : "");
                        viewUpdateIntent.putExtra(AppConstants.birthdayKey, deliveryDateLabel);
                        viewUpdateIntent.putExtra(AppConstants.dateKey, deliveryDate);
                        viewUpdateIntent.putExtra(AppConstants.zipCodeKey, zipCodeEdit.getText().toString());
                        startActivity(viewUpdateIntent);
                    }
                }
                break;
            case R.id.home_RelativeLocationUpdate:
                locationSpinner.performClick();
                break;
            // Validates the zip the same way as View Update. If a date already exists the picker
            // opens directly; otherwise the picker is marked pending and the zip is checked, and
            // checkZipCode opens the picker on success.
            case R.id.home_edtDeliveryDate:
                KeyboardUtils.hideKeyboard(getActivity());
                if (StringUtils2.isEmpty(zipCodeEdit.getText().toString())) {
                    zipCodeEdit.requestFocus();
                    zipCodeEdit.setError(getResources().getString(R.string.alert_empty_zipcode_blank));

                } else if (zipCodeEdit.getText().toString().length() != 5) {
                    zipCodeEdit.requestFocus();
                    zipCodeEdit.setError(getResources().getString(R.string.alert_empty_zipcode));
                } else {
                    if (activity.ensureOnline()) {
                        if (deliveryDate.length() > 0) {
                            Intent intent = new Intent(getActivity(), WheelPickerActivity.class);
                            intent.putExtra("From", "HomeVariant");
                            startActivityForResult(intent, 332);
                            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        } else {
                            pendingWheelPicker = true;
                            checkZipCode(zipCodeEdit.getText().toString());
                        }
                    }
                }
                break;
            // When offline, an error dialog is shown. When online, a non-empty recently viewed
            // list opens the recently viewed screen; otherwise the event list opens for the best
            // seller collection, matching what the strip currently shows.
            case R.id.cart_txtSeeAllBestSeller:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (recentlyViewedProducts.size() > 0) {
                        try {
                            KeyboardUtils.hideKeyboard(getActivity());
                            activity.startActivityNoHistory(RecentlyViewedListActivity.class);
                        } catch (Exception e) {
                            AppLog.logException(e);
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.alert_no_data_found));
                        }
                    } else {
                        try {
                            Intent intent = new Intent(activity, EventListActivity.class);
                            intent.putExtra("launch_from", "home");
                            intent.putExtra(AppConstants.idKey, activity.pageSettings.getHome_page().getBest_seller_collection_id());
                            intent.putExtra(AppConstants.nameKey, "Best Sellers");
                            startActivity(intent);
                        } catch (Exception e) {
                            AppLog.logException(e);
                        }
                    }
                } else {
                    activity.showCheckoutError(new ServiceException(10000, "You are currently offline. Some content may be unavailable or out of date."), getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
                }
                break;
        }
    }
}
