/*
 * Builds the home screen's content inside an existing root view: a hero banner, a message bar, two
 * six-item featured collections, a two-column curated grid, a top-category strip and a trending
 * product list. loadHomePage drives everything. It reads the first stored home-page row and the
 * cached CMS page from AppServices, looks up the views, then runs bindTitles, setClickListeners,
 * setupRecyclerViews and applyBlockVisibility in that order. That order matters because the block
 * loaders need the adapters and image base URL that setupRecyclerViews creates. Taps on the
 * banner, view-all and shop-now areas come back through onClick, which launches EventListActivity
 * only while the device is connected.
 */
package com.brabebex.androidapp2.checkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.ApiConfig;
import app.core2.KeyboardUtils;
import app.core2.NetworkUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.core2.AppLog;
import app.db.dao.HomePageDao2;
import app.preferences.BerriesDatabaseHelper;

import com.facebook.FacebookSdk;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.adapter.CollectionAdapter;
import com.brabebex.androidapp2.adapter.ProductAdapter;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.model.NewHomeFeaturedCollectionData;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.cms.findhomepage.CategoryGroup;
import com.cyvavia.bean.cms.findhomepage.Entry;
import com.cyvavia.bean.cms.findhomepage.FindHomePage;
import com.cyvavia.bean.cms.findhomepage.Hero;
import com.cyvavia.bean.cms.findhomepage.TrendingProducts;
import com.cyvavia.bean.cms.newHomePageData.NewHomePageDataModel;
import com.cyvavia.bean.response.cms.PageSettingResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener for the four tappable areas registered in setClickListeners.
 * Everything else it needs lives in the fields below and is filled in by loadHomePage.
 */
public class NewHomeView implements View.OnClickListener {


    /**
     * Built by loadHomePage only when find_a_gift_fast is set, and otherwise stays null.
     */
    public LocationFormPresenter giftFinder;
    /**
     * Fetched once in the constructor. applyBlockVisibility stores the trending block here, and
     * onClick reads it back for the view-all tap.
     */
    private final AppServices appServices;
    /**
     * Backing lists handed to the adapters in setupRecyclerViews. The load methods append to these
     * lists and then notify the matching adapter.
     */
    private List<NewHomeFeaturedCollectionData> topCategories = new ArrayList<>();
    private List<NewHomeFeaturedCollectionData> featureFirstItems = new ArrayList<>();
    private List<NewHomeFeaturedCollectionData> featureSecondItems = new ArrayList<>();
    private List<NewHomeFeaturedCollectionData> middleCategoryItems = new ArrayList<>();
    /**
     * Products for the trending block, appended in applyBlockVisibility only when the CMS page
     * returns at least one.
     */
    private ArrayList<Product> trendingProducts = new ArrayList<>();
    private CollectionAdapter topCategoriesAdapter;
    private CollectionAdapter featureFirstAdapter;
    private CollectionAdapter featureSecondAdapter;
    private CollectionAdapter middleCategoriesAdapter;
    private ProductAdapter trendingAdapter;

    private RecyclerView collectionRecycler;
    private RecyclerView featureFirstRecycler;
    private RecyclerView featureSecondRecycler;
    private RecyclerView curatedRecycler;
    private RecyclerView collectionsRecycler;
    private ImageView bannerImage;
    private NewHomePageDataModel homePageData;
    private ImageLoader imageLoader;
    private View rootView;
    /**
     * Set in setupRecyclerViews to the CMS base URL plus the page's collection image path. Both
     * featured loaders prepend it to every image name, so they must run after setupRecyclerViews.
     */
    private String imageBaseUrl;
    private LinearLayout progressLayout, productAllLayout, heroBannerLayout, shopNowLayout, productLayout;
    private RelativeLayout discountLayout, featureHeaderLayout, featureSecondHeaderLayout, shopNowContainer, curatedLayout, headerLayout;
    private TextView featureTitle, featureSecondTitle, curatedTitle, productHeaderText, offerText;
    /**
     * Cached CMS page taken from AppServices in loadHomePage. Its first entry supplies the banner,
     * the top and middle categories and the trending block.
     */
    private FindHomePage findHomePage;
    /**
     * Reassigned on every setSectionTitle call with a font loaded from the asset path.
     */
    private Typeface typeface;
    private HomeActivity activity;


    /**
     * Keeps only the root view and activity. No views are looked up and no data is read until
     * loadHomePage runs.
     */
    public NewHomeView(View rootView, HomeActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        appServices = AppServices.getInstance(activity);
    }

    /**
     * Opens the event list tagged as launched from home. Null or empty arguments fall back to
     * defaults: href becomes "0", title becomes an empty string and the source becomes the primary
     * brand code. As a result, each of the three extras is always put on the intent.
     */
    private void startEventList(String href, String title, String hrefSource) {
        Intent intent = new Intent(activity, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        if (!StringUtils2.isNullOrEmpty(href)) {
            intent.putExtra(AppConstants.extraHref, href);
        } else {
            intent.putExtra(AppConstants.extraHref, "0");
        }

        if (!StringUtils2.isNullOrEmpty(title)) {
            intent.putExtra(AppConstants.extraTitle, title);
        } else {
            intent.putExtra(AppConstants.extraTitle, "");
        }
        if (!StringUtils2.isNullOrEmpty(hrefSource)) {
            intent.putExtra(AppConstants.extraBrandCode, hrefSource);
        } else {
            intent.putExtra(AppConstants.extraBrandCode, CheckoutConstant.primaryBrand);
        }

        activity.startActivity(intent);
    }

    /**
     * Same defaulting as startEventList. The only difference is that launch_from is set to viewall
     * instead of home.
     */
    private void startViewAllList(String href, String title, String hrefSource) {
        Intent intent = new Intent(activity, EventListActivity.class);
        intent.putExtra("launch_from", "viewall");
        if (!StringUtils2.isNullOrEmpty(href)) {
            intent.putExtra(AppConstants.extraHref, href);
        } else {
            intent.putExtra(AppConstants.extraHref, "0");
        }

        if (!StringUtils2.isNullOrEmpty(title)) {
            intent.putExtra(AppConstants.extraTitle, title);
        } else {
            intent.putExtra(AppConstants.extraTitle, "");
        }
        if (!StringUtils2.isNullOrEmpty(hrefSource)) {
            intent.putExtra(AppConstants.extraBrandCode, hrefSource);
        } else {
            intent.putExtra(AppConstants.extraBrandCode, CheckoutConstant.primaryBrand);
        }
        activity.startActivity(intent);
    }

    /**
     * Applies the asset font and the text to a title view, and makes the header visible when the
     * title is not empty. It never hides a header, so with an empty title the header keeps
     * whatever visibility the layout or applyBlockVisibility gave it. Passing a null header
     * changes only the text. When a header is given, the title must not be null, because isEmpty
     * is called on it.
     */
    private void setSectionTitle(TextView textView, RelativeLayout headerLayout, String title) {
        typeface = Typeface.createFromAsset(activity.getAssets(), AppConstants.fontAssetPath);
        textView.setTypeface(typeface);
        textView.setText(title);
        if (headerLayout != null) {
            if (!title.isEmpty()) {
                headerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives screen readers a role for the banner and the view-all area. It runs last in
     * loadHomePage, after both layouts have been looked up.
     */
    private void setAccessibilityLabels() {
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(heroBannerLayout, "Link");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(productAllLayout, "Button");
    }

    /**
     * Adds one tile per middle category of the first CMS entry, then refreshes the two-column
     * grid. The CMS image URL is used as it is, without imageBaseUrl. Each category must carry a
     * link and an image, since both are dereferenced.
     */
    private void loadMiddleCategories() {
        List<CategoryGroup> categoryGroupArrayList = findHomePage.getContent().getEntries()
                .get(0).getMiddleCategories();
        for (CategoryGroup model : categoryGroupArrayList) {
            middleCategoryItems.add(new NewHomeFeaturedCollectionData(model.getLink().getTitle(),
                    model.getLink().getHref(), model.getImage().getUrl()));
        }
        middleCategoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadMiddleCategories, but for the top categories feeding the horizontal strip.
     */
    private void loadTopCategories() {
        List<CategoryGroup> categoryGroupArrayList = findHomePage.getContent().getEntries().get(0)
                .getTopCategories();
        for (CategoryGroup model : categoryGroupArrayList) {
            topCategories.add(new NewHomeFeaturedCollectionData(model.getLink().getTitle(),
                    model.getLink().getHref(), model.getImage().getUrl()));
        }
        topCategoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Adds exactly six tiles built from the numbered first-collection fields. Each image URL is
     * imageBaseUrl plus the stored image name; for example, a base of "B/" and a name of "a.jpg"
     * give "B/a.jpg". All six tiles are added even when some of the fields are empty.
     */
    private void loadFeatureFirstItems() {
        NewHomeFeaturedCollectionData item1 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_1(), homePageData.getFeatured_collection_1_link_1(), imageBaseUrl + homePageData.getFeatured_collection_1_image_1());
        featureFirstItems.add(item1);

        NewHomeFeaturedCollectionData item2 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_2(), homePageData.getFeatured_collection_1_link_2(), imageBaseUrl + homePageData.getFeatured_collection_1_image_2());
        featureFirstItems.add(item2);

        NewHomeFeaturedCollectionData item3 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_3(), homePageData.getFeatured_collection_1_link_3(), imageBaseUrl + homePageData.getFeatured_collection_1_image_3());
        featureFirstItems.add(item3);

        NewHomeFeaturedCollectionData item4 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_4(), homePageData.getFeatured_collection_1_link_4(), imageBaseUrl + homePageData.getFeatured_collection_1_image_4());
        featureFirstItems.add(item4);

        NewHomeFeaturedCollectionData item5 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_5(), homePageData.getFeatured_collection_1_link_5(), imageBaseUrl + homePageData.getFeatured_collection_1_image_5());
        featureFirstItems.add(item5);

        NewHomeFeaturedCollectionData item6 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_1_text_6(), homePageData.getFeatured_collection_1_link_6(), imageBaseUrl + homePageData.getFeatured_collection_1_image_6());
        featureFirstItems.add(item6);
        featureFirstAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors loadFeatureFirstItems for the second featured collection, again adding six tiles in
     * field order.
     */
    private void loadFeatureSecondItems() {
        NewHomeFeaturedCollectionData item1 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_1(), homePageData.getFeatured_collection_2_link_1(), imageBaseUrl + homePageData.getFeatured_collection_2_image_1());
        featureSecondItems.add(item1);

        NewHomeFeaturedCollectionData item2 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_2(), homePageData.getFeatured_collection_2_link_2(), imageBaseUrl + homePageData.getFeatured_collection_2_image_2());
        featureSecondItems.add(item2);

        NewHomeFeaturedCollectionData item3 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_3(), homePageData.getFeatured_collection_2_link_3(), imageBaseUrl + homePageData.getFeatured_collection_2_image_3());
        featureSecondItems.add(item3);

        NewHomeFeaturedCollectionData item4 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_4(), homePageData.getFeatured_collection_2_link_4(), imageBaseUrl + homePageData.getFeatured_collection_2_image_4());
        featureSecondItems.add(item4);

        NewHomeFeaturedCollectionData item5 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_5(), homePageData.getFeatured_collection_2_link_5(), imageBaseUrl + homePageData.getFeatured_collection_2_image_5());
        featureSecondItems.add(item5);

        NewHomeFeaturedCollectionData item6 = new NewHomeFeaturedCollectionData(homePageData.getFeatured_collection_2_text_6(), homePageData.getFeatured_collection_2_link_6(), imageBaseUrl + homePageData.getFeatured_collection_2_image_6());
        featureSecondItems.add(item6);

        featureSecondAdapter.notifyDataSetChanged();
    }

    /**
     * Sets each section title the page data provides. An optional title is applied only when it is
     * non-null, so a missing field leaves that view's layout text and header visibility unchanged.
     * This runs before setupRecyclerViews and relies on the views found in loadHomePage.
     */
    private void bindTitles() {
        // A fixed label with no header to toggle.
        setSectionTitle((TextView) rootView.findViewById(R.id.textViewQuickGift), null, "Quick Gift Finder");

        if (homePageData.getGlobal_message_text() != null) {
            // The offer text is passed no header, so this call only sets the font and text. The
            // message bar's visibility is decided in applyBlockVisibility.
            setSectionTitle(offerText, null, homePageData.getGlobal_message_text());
        }
        if (homePageData.getProduct_block_text() != null) {
            setSectionTitle(productHeaderText, headerLayout, homePageData.getProduct_block_text());
        }
        if (homePageData.getGrid_collection_title() != null) {
            setSectionTitle(curatedTitle, curatedLayout, homePageData.getGrid_collection_title());
        }
        if (homePageData.getFeatured_collection_2_title() != null) {
            setSectionTitle(featureSecondTitle, featureSecondHeaderLayout, homePageData.getFeatured_collection_2_title());
        }
        // The trending title is read only after every step of the chain has been checked. A page
        // with no entries or no trending block therefore leaves the feature header untouched.
        if (findHomePage != null && findHomePage.getContent() != null
                && findHomePage.getContent().getEntries() != null
                && findHomePage.getContent().getEntries().size() > 0
                && findHomePage.getContent().getEntries().get(0).getTrendingProducts() != null) {
            setSectionTitle(featureTitle, featureHeaderLayout, findHomePage.getContent().getEntries().get(0).getTrendingProducts().getTitle());
        }
    }

    /**
     * All four listeners are this object, so onClick tells the taps apart by view id.
     */
    private void setClickListeners() {
        productAllLayout.setOnClickListener(this);
        heroBannerLayout.setOnClickListener(this);
        shopNowLayout.setOnClickListener(this);
        shopNowContainer.setOnClickListener(this);
    }

    /**
     * Creates one adapter per backing list and attaches it. The curated grid uses two columns,
     * while the other four lists scroll horizontally. Each CollectionAdapter receives its own pair
     * of mode constants, passed through unchanged.
     */
    private void setupRecyclerViews() {
        topCategoriesAdapter = new CollectionAdapter(topCategories,
                0, AppConstants.modeThird, this.imageLoader, activity);
        featureFirstAdapter = new CollectionAdapter(featureFirstItems,
                AppConstants.modeFirst, AppConstants.modeFirst, this.imageLoader, activity);
        featureSecondAdapter = new CollectionAdapter(featureSecondItems,
                AppConstants.modeDefault, AppConstants.modeFirst, this.imageLoader, activity);
        middleCategoriesAdapter = new CollectionAdapter(middleCategoryItems,
                0, AppConstants.modeSecond, this.imageLoader, activity);
        // The trending adapter also receives the full page data, so homePageData must already be
        // loaded when this runs.
        trendingAdapter = new ProductAdapter(trendingProducts, this.imageLoader, activity, homePageData);

        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        collectionRecycler.setLayoutManager(layoutManager);
        collectionRecycler.setItemAnimator(new DefaultItemAnimator());
        collectionRecycler.setAdapter(topCategoriesAdapter);

        LinearLayoutManager layoutManagerFirst = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        featureFirstRecycler.setLayoutManager(layoutManagerFirst);
        featureFirstRecycler.setItemAnimator(new DefaultItemAnimator());
        featureFirstRecycler.setAdapter(featureFirstAdapter);

        LinearLayoutManager layoutManagerSecond = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        featureSecondRecycler.setLayoutManager(layoutManagerSecond);
        featureSecondRecycler.setItemAnimator(new DefaultItemAnimator());
        featureSecondRecycler.setAdapter(featureSecondAdapter);

        RecyclerView.LayoutManager mLayoutManagerThird = new GridLayoutManager(activity, 2);
        curatedRecycler.setLayoutManager(mLayoutManagerThird);
        curatedRecycler.setItemAnimator(new DefaultItemAnimator());
        curatedRecycler.setAdapter(middleCategoriesAdapter);

        LinearLayoutManager layoutManagerCollection = new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        collectionsRecycler.setLayoutManager(layoutManagerCollection);
        collectionsRecycler.setItemAnimator(new DefaultItemAnimator());
        collectionsRecycler.setAdapter(trendingAdapter);

        // Nested scrolling is switched off for all five lists, so none of them takes part in a
        // parent's nested scrolling.
        collectionRecycler.setNestedScrollingEnabled(false);
        featureFirstRecycler.setNestedScrollingEnabled(false);
        featureSecondRecycler.setNestedScrollingEnabled(false);
        curatedRecycler.setNestedScrollingEnabled(false);
        collectionsRecycler.setNestedScrollingEnabled(false);

        imageBaseUrl = ApiConfig.Urls.cmsBaseUrl + homePageData.getCollectionImageUrl();
    }


    /**
     * Shows or hides each block by its status flag and fills the enabled ones. A flag equal to
     * disabledFlag hides the block, and any other value counts as enabled. Every flag read here
     * must be non-null, because equals is called on it.
     */
    private void applyBlockVisibility() {
        // The message bar starts hidden, and is shown again below only when it is enabled.
        discountLayout.setVisibility(View.GONE);
        if (homePageData.getGlobal_message_bar().equals(AppConstants.disabledFlag)) {
            discountLayout.setVisibility(View.GONE);
        } else if (!homePageData.getGlobal_message_bar().equals(AppConstants.disabledFlag)
                && homePageData.getGlobal_message_link_status().equals(AppConstants.disabledFlag)) {
            // Reached only when the bar is on and its link is off: the offer text is centred in
            // the bar and the shop-now link is hidden.
            RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            paramsTxt.addRule(RelativeLayout.CENTER_IN_PARENT);
            offerText.setLayoutParams(paramsTxt);
            shopNowLayout.setVisibility(View.GONE);
        }
        // Final state of the bar: it is shown for any value other than disabledFlag, whatever the
        // link status.
        if (!homePageData.getGlobal_message_bar().equals(AppConstants.disabledFlag)) {
            discountLayout.setVisibility(View.VISIBLE);
        }

        // A disabled featured block hides both its list and its header. An enabled block is
        // filled, which needs imageBaseUrl from setupRecyclerViews.
        if (homePageData.getFeatured_collection_block_status1().equals(AppConstants.disabledFlag)) {
            featureFirstRecycler.setVisibility(View.GONE);
            featureHeaderLayout.setVisibility(View.GONE);
        } else {
            loadFeatureFirstItems();
        }

        if (homePageData.getFeatured_collection_block_status2().equals(AppConstants.disabledFlag)) {
            featureSecondRecycler.setVisibility(View.GONE);
            featureSecondHeaderLayout.setVisibility(View.GONE);
        } else {
            loadFeatureSecondItems();
        }

        if (homePageData.getGrid_collection_block_status().equals(AppConstants.disabledFlag)) {
            curatedRecycler.setVisibility(View.GONE);
            curatedLayout.setVisibility(View.GONE);
        } else {
            loadMiddleCategories();
        }

        // Reads the first CMS entry without a size check, so findHomePage must hold at least one
        // entry by this point.
        if (findHomePage.getContent().getEntries().get(0).getTrendingProducts() == null) {
            productLayout.setVisibility(View.GONE);
        } else {
            TrendingProducts trendingProducts = findHomePage.getContent().getEntries().get(0).getTrendingProducts();

            // The trending block is stored in AppServices so that onClick can later read its
            // category and title for the view-all tap.
            appServices.setTrendingProducts(trendingProducts);
            // Asks the CMS page for products, passing the block's category id or identifier and
            // its number of products to show.
            List<Product> productModels = findHomePage.getProductByCategoryId(trendingProducts.getCategoryIdOrIdentifier(), trendingProducts.getNumberOfProductsToShow());
            AppServices.getInstance(activity).setTrendingProducts(trendingProducts);
            // The progress view is swapped for the list and the view-all link only when products
            // come back. With none, these views keep the visibility the layout gave them.
            if (productModels.size() > 0) {
                this.trendingProducts.addAll(productModels);
                progressLayout.setVisibility(View.GONE);
                productAllLayout.setVisibility(View.VISIBLE);
                collectionsRecycler.setVisibility(View.VISIBLE);
                trendingAdapter.notifyDataSetChanged();
            }
        }
        // The hero banner is loaded between the trending block and the top categories, and it does
        // its own guarding.
        loadHeroBanner();
        if (homePageData.getCollection_block_status().equals(AppConstants.disabledFlag)) {
            collectionRecycler.setVisibility(View.GONE);
        } else {
            loadTopCategories();
        }
    }


    /**
     * Uses only the first hero of the first entry: its image goes into the banner view and its
     * link title fills the banner's content description. When there are no entries or no heroes,
     * nothing is changed.
     */
    private void loadHeroBanner() {
        if (findHomePage.getContent().getEntries() != null && findHomePage.getContent().getEntries().size() > 0 && findHomePage.getContent().getEntries().get(0).getAllBannerImage() != null && findHomePage.getContent().getEntries().get(0).getAllBannerImage().size() > 0) {
            List<Hero> imageUrls = findHomePage.getContent().getEntries().get(0).getAllBannerImage();
            imageLoader.loadGlideImage(imageUrls.get(0).getHeroImage().getUrl(), bannerImage);
            heroBannerLayout.setContentDescription(activity.getString(R.string.content_description_banner, imageUrls.get(0).getHeroLink().getTitle()));
        }
    }

    /**
     * Home taps always pass the primary brand as the source.
     */
    private void openHomeEventList(String href, String title) {
        startEventList(href, title, CheckoutConstant.primaryBrand);

    }

    public LocationFormPresenter getGiftFinder() {
        return giftFinder;
    }

    /**
     * Needs activity.pageSettings to be set and at least one stored home-page row, since get(0) is
     * taken on the result of loadAll.
     */
    public void loadHomePage() {
        // The current time, handed to the gift finder.
        Calendar calendar = Calendar.getInstance();
        // The gift finder is built only when the page settings enable it. getGiftFinder can return
        // null when the page settings do not enable it.
        if (activity.pageSettings.getFind_a_gift_fast() != null) {
            giftFinder = new LocationFormPresenter(activity, rootView, calendar);
            giftFinder.initialize();
        }
        // The response holds the first stored row as the page data and the full list of rows, but
        // only the first row is read back.
        PageSettingResponse response = new PageSettingResponse();
        HomePageDao2 homePageDao = new HomePageDao2(BerriesDatabaseHelper.getDatabase());
        response.setNew_home_page_data(homePageDao.loadAll().get(0));
        response.setNewHomePageDataModelList(homePageDao.loadAll());

        homePageData = response.getNew_home_page_data();
        findHomePage = AppServices.getInstance(activity).getFindHomePage();

        collectionRecycler = rootView.findViewById(R.id.recycler_collection);
        featureFirstRecycler = rootView.findViewById(R.id.recycler_feature_collection_first);
        featureSecondRecycler = rootView.findViewById(R.id.recycler_feature_collection_second);
        curatedRecycler = rootView.findViewById(R.id.recycler_curated_collection);
        collectionsRecycler = rootView.findViewById(R.id.recyclerViewCollections);
        progressLayout = rootView.findViewById(R.id.llProgressBestSeller);
        productAllLayout = rootView.findViewById(R.id.ll_product_all);
        heroBannerLayout = rootView.findViewById(R.id.ll_hero_banner);
        shopNowLayout = rootView.findViewById(R.id.shop_now_layout);
        productLayout = rootView.findViewById(R.id.ll_product);
        discountLayout = rootView.findViewById(R.id.rl_discount);
        featureHeaderLayout = rootView.findViewById(R.id.header_feature_collection);
        featureSecondHeaderLayout = rootView.findViewById(R.id.header_feature_collection_second);
        curatedLayout = rootView.findViewById(R.id.ll_curated);
        shopNowContainer = rootView.findViewById(R.id.rl_shop_now);
        featureTitle = rootView.findViewById(R.id.tv_feature);
        featureSecondTitle = rootView.findViewById(R.id.tv_feature_second);
        curatedTitle = rootView.findViewById(R.id.tv_curated);
        productHeaderText = rootView.findViewById(R.id.tv_product_header);
        offerText = rootView.findViewById(R.id.textViewOffer);
        headerLayout = rootView.findViewById(R.id.header);
        bannerImage = rootView.findViewById(R.id.iv_banner);

        // The banner fills the screen width, and its height is 0.55 of that width, truncated by
        // the int cast. For example, a width of 1080 gives a height of 594, and a width of 1081
        // gives 594.55, which is truncated to 594.
        int width = KeyboardUtils.getScreenWidth(activity);

        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 0.55);
        bannerImage.setLayoutParams(params);


        // drawable resource ids
        imageLoader = new ImageLoader(activity, R.drawable.error_image_product, R.drawable.placeholder_product);

        // imageLoader must exist before setupRecyclerViews hands it to the adapters.
        // setAccessibilityLabels comes after the layouts it labels have been found.
        bindTitles();
        setClickListeners();
        setupRecyclerViews();
        applyBlockVisibility();
        setAccessibilityLabels();

    }

    /**
     * When connected, hides the keyboard and opens the home event list. Any exception during the
     * launch is logged and reported with a no-data toast instead of propagating. When offline, it
     * shows a checkout error carrying the offline message, titled with the app name, and opens
     * nothing.
     */
    public void openHomeEventListIfOnline(String href, String title) {
        if (NetworkUtils.isConnected(this.activity)) {
            try {
                KeyboardUtils.hideKeyboard(this.activity);
                this.openHomeEventList(href, title);
            } catch (Exception e) {
                AppLog.logException(e);
                ToastUtils.show(
                        this.activity,
                        this.activity.getResources().getString(R.string.alert_no_data_found));
            }
        } else {
            this.activity.showCheckoutError(
                    new ServiceException(
                            10000L,
                            "You are currently offline. Some content may be unavailable or out of date."),
                    this.activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
        }
    }

    /**
     * Same connectivity check and error handling as openHomeEventListIfOnline, but it launches the
     * view-all list with the primary brand as the source.
     */
    public void openViewAllIfOnline(String href, String title) {
        if (NetworkUtils.isConnected(this.activity)) {
            try {
                KeyboardUtils.hideKeyboard(this.activity);
                this.startViewAllList(href, title, CheckoutConstant.primaryBrand);
            } catch (Exception e) {
                AppLog.logException(e);
                ToastUtils.show(
                        this.activity,
                        this.activity.getResources().getString(R.string.alert_no_data_found));
            }
        } else {
            this.activity.showCheckoutError(
                    new ServiceException(
                            10000L,
                            "You are currently offline. Some content may be unavailable or out of date."),
                    this.activity.getResources().getString(com.sharisberries.androidapp2.R.string.app_name));
        }
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public void onPlaceholder(String href, String title) {
    }

    @Override
    public void onClick(View view) {

        // The first entry's banners are read before the view id is checked, so every click needs
        // findHomePage to hold at least one entry. The hero case also needs at least one banner.
        List<Hero> imageUrls = findHomePage.getContent().getEntries().get(0).getAllBannerImage();

        switch (view.getId()) {

            case R.id.ll_hero_banner:
                openHomeEventListIfOnline(imageUrls.get(0).getHeroLink().getHref(), imageUrls.get(0).getHeroLink().getTitle());
                break;
            // Uses the trending block stored by applyBlockVisibility, with its category id or
            // identifier becoming the href.
            case R.id.ll_product_all:
                openViewAllIfOnline(appServices.getTrendingProducts().getCategoryIdOrIdentifier(),appServices.getTrendingProducts().getTitle());
                break;
            // Both shop-now views open the same fixed best-selling path, titled with the page's
            // global navigation title.
            case R.id.rl_shop_now:
                openHomeEventListIfOnline("/best-selling-gifts-shm", homePageData.getGlobal_nav_title());
                break;
            case R.id.shop_now_layout:
                openHomeEventListIfOnline("/best-selling-gifts-shm", homePageData.getGlobal_nav_title());
                break;
            default:
                break;
        }
    }


}
