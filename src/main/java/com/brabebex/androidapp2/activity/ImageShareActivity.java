/*
 * Screen that shows up to four featured product collections, each in its own container under a
 * title. Setup reads the display order from an Apptimize list variable; initData then loads page
 * settings, and populateCollections maps the configured collection and brand ids onto display
 * positions through that order. bindCollection shows or hides each slot and either requests its
 * products, whose replies come back through ProductCallback into the matching CollectionNUpdate,
 * or rebuilds the gallery from products already held. The product lists and container fields are
 * package-visible because those update classes write them.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import com.apptimize.ApptimizeVar;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ProductShareGallery;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.IndexedLinkedHashMap;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomNestedScrollView;
import com.cyvavia.bean.cms.findagift.FindAGiftModel;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageShareActivity extends BaseActivity {
    private ImageView bannerImage;

    private ImageLoader imageLoader;
    private TextView bannerTab1;
    private TextView bannerTab2;
    private TextView bannerTab3;

    public RelativeLayout bannerLayout3;
    protected TextView bannerTextTab1;
    protected TextView bannerTextTab2;
    private CustomNestedScrollView scrollView;

    /**
     * Containers for positions 1 to 4 in this order; CollectionNUpdate replaces their contents, so
     * they are package-visible rather than private.
     */
    LinearLayout bestSellerLayout;
    LinearLayout anniversariesLayout;
    LinearLayout sameDayLayout;
    LinearLayout sympathyLayout;
    private LinearLayout special1Layout,special2Layout;
    private LinearLayout mainView;
    private RelativeLayout featureCollection1Layout, featureCollection2Layout, featureCollection3Layout, featureCollection4Layout;
    private TextView featureCollection1Title, featureCollection2Title, featureCollection3Title, featureCollection4Title;


    /**
     * Set by updateSwapOrder to the result of sameIntegerList, so it is true when the stored order
     * equals the variable's value; bindCollection reuses cached products only when it is true.
     */
    private boolean listsChanged;

    /**
     * ProductCallback.onResponse matches these by the literals 133 to 136; changing a value here
     * without changing its case leaves that collection's reply unhandled.
     */
    private final int collection1Request = 133;
    private final int collection2Request = 134;
    private final int collection3Request = 135;
    private final int collection4Request = 136;

    /**
     * Keyed 1 to 4 by configured slot and read back through getValueAt with 0-based indexes.
     */
    public IndexedLinkedHashMap<Integer, String> collectionIds = new IndexedLinkedHashMap<>();
    public IndexedLinkedHashMap<Integer, String> brandIds = new IndexedLinkedHashMap<>();
    /**
     * Ids reordered for display: key N holds the ids of the slot that swapList names for position
     * N.
     */
    public IndexedLinkedHashMap<Integer, String> collectionIdByPosition = new IndexedLinkedHashMap<>();
    public IndexedLinkedHashMap<Integer, String> brandIdByPosition = new IndexedLinkedHashMap<>();

    /**
     * Titles stay in configured slot order; bindCollection applies the swap order when it reads
     * them.
     */
    public IndexedLinkedHashMap<Integer, String> collectionTitles = new IndexedLinkedHashMap<>();
    List<Integer> defaultSwapList = Arrays.asList(new Integer[]{1,2,3,4});
    /**
     * Experiment variable named SwapList whose value lists 1-based slot numbers in display order,
     * defaulting to 1, 2, 3, 4 so each slot shows in its own place.
     */
    public ApptimizeVar<List<Integer>> swapListVar = ApptimizeVar.createListOfIntegers("SwapList", defaultSwapList);
    /**
     * Starts empty, so the first comparison in updateSwapOrder fails on size and listsChanged
     * begins false.
     */
    List<Integer> swapList = new ArrayList<>();

    private ArrayList<FindAGiftModel> findAGiftModels = new ArrayList<>();

    /**
     * Last products received per position, written by CollectionNUpdate; an empty list makes
     * bindCollection send a request.
     */
    ArrayList<ProductByCategoryModel> products1 = new ArrayList<>();
    ArrayList<ProductByCategoryModel> products2 = new ArrayList<>();
    ArrayList<ProductByCategoryModel> products3 = new ArrayList<>();
    ArrayList<ProductByCategoryModel> products4 = new ArrayList<>();


    /**
     * Returns true for the same list object, false if either is null or the sizes differ, and
     * otherwise true only when every position holds the same Integer reference, since != on boxed
     * values compares identity. For example, an empty list against 1, 2, 3, 4 gives false on the
     * size check.
     */
    public static boolean sameIntegerList(List<Integer> a, List<Integer> b) {
        int size;
        if (a == b)
            return true;
        if ((a == null) || (b == null) || ((size = a.size()) != b.size()))
            return false;
        for (int i = 0; i < size; i++) {
            if (a.get(i) != b.get(i))
                return false;
        }
        return true;
    }

    /**
     * Parses the product count, so a non-numeric setting throws NumberFormatException to the
     * caller, then passes the request to ServiceActions with a ProductCallback whose request code
     * later picks which CollectionNUpdate applies the reply.
     */
    private void loadCollectionProducts(String noOfProd, String collId, String brandId, int requestCollectionWise) {
        new ServiceActions().loadCategoryProducts(this, Integer.parseInt(noOfProd), collId, brandId, new ProductCallback(this, requestCollectionWise, collId, brandId));
    }

    /**
     * The main view gives way to the shared centre progress bar until hideProgressBar brings it
     * back.
     */
    @Override
    public void showProgressBar(){
        // mainView is assigned in setupContentView; calling this before then throws
        // NullPointerException.
        mainView.setVisibility(View.GONE);
        super.showProgressBar();
        ProgressBar mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        Drawable drawable = mProgress.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.progressbar_violet), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        mainView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupContentView() {
        // Sets swapList before anything else here; populateCollections reads its first four
        // entries and throws IndexOutOfBoundsException if the list is shorter.
        updateSwapOrder();
        initHeaderLayouts();
        applyStatusBarColor(R.color.status_bar_color);
        setTitleText("Shareable Memes Headtk");
        setupRefreshNavigation();
        // The header text slots from the base activity are kept in fields but hidden on this
        // screen.
        bannerTab1 = getRightLeftText();
        bannerTab1.setVisibility(View.GONE);
        bannerTab2 = getRightMiddleText();
        bannerTab2.setVisibility(View.GONE);
        bannerTab3 = getRightMostText();
        bannerTab3.setVisibility(View.GONE);

        bannerTextTab1 = (TextView) findViewById(R.id.base_txtBannerTextTab1);
        bannerTextTab2 = (TextView) findViewById(R.id.base_txtBannerTextTab2);
        scrollView = (CustomNestedScrollView) findViewById(R.id.home_scrollviewParent);

        bannerImage = (ImageView) findViewById(R.id.image_share_banner);


        bannerLayout3 = (RelativeLayout) findViewById(R.id.bannerLayout);

        mainView = (LinearLayout) findViewById(R.id.mainView);
        imageLoader = new ImageLoader(activity, R.drawable.shadow, R.drawable.home_banner);

        scrollView.smoothScrollTo(0, 0);


        featureCollection1Layout = (RelativeLayout) findViewById(R.id.home_RelativeFeatureCollection1);
        featureCollection2Layout = (RelativeLayout) findViewById(R.id.home_RelativeFeatureCollection2);
        featureCollection3Layout = (RelativeLayout) findViewById(R.id.home_RelativeFeatureCollection3);
        featureCollection4Layout = (RelativeLayout) findViewById(R.id.home_RelativeFeatureCollection4);

        featureCollection1Title = (TextView) findViewById(R.id.home_txtFeatureCollection1Title);
        featureCollection2Title = (TextView) findViewById(R.id.home_txtFeatureCollection2Title);
        featureCollection3Title = (TextView) findViewById(R.id.home_txtFeatureCollection3Title);
        featureCollection4Title = (TextView) findViewById(R.id.home_txtFeatureCollection4Title);

        bestSellerLayout = (LinearLayout) findViewById(R.id.home_layout_BestSeller);
        anniversariesLayout = (LinearLayout) findViewById(R.id.home_layout_Anniversaries);
        sameDayLayout = (LinearLayout) findViewById(R.id.home_layout_SameDayDelivary);
        sympathyLayout = (LinearLayout) findViewById(R.id.home_layout_Sympathy);
        sympathyLayout = (LinearLayout) findViewById(R.id.home_layout_Sympathy);
        special1Layout = (LinearLayout) findViewById(R.id.home_layout_Special1);
        special2Layout = (LinearLayout) findViewById(R.id.home_layout_Special2);


        // Placeholder galleries until the collection products are loaded
        bestSellerLayout.addView(new ProductShareGallery(this).buildView());
        anniversariesLayout.addView(new ProductShareGallery(this).buildView());
        sameDayLayout.addView(new ProductShareGallery(this).buildView());
        sympathyLayout.addView(new ProductShareGallery(this).buildView());


    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose ids setupContentView looks up with findViewById.
        setContentView(R.layout.activity_imageshare);
    }

    @Override
    public void onResume () {
        super.onResume();

    }

    /**
     * Needs pageSettings loaded and swapList holding at least four entries from 1 to 4; any other
     * entry gives getValueAt an index outside 0 to 3.
     */
    private void populateCollections() {
        collectionIds.put(1, pageSettings.getHome_page().getFeatured_collection_id_1());
        collectionIds.put(2, pageSettings.getHome_page().getFeatured_collection_id_2());
        collectionIds.put(3, pageSettings.getHome_page().getFeatured_collection_id_3());
        collectionIds.put(4, pageSettings.getHome_page().getFeatured_collection_id_4());

        brandIds.put(1, pageSettings.getHome_page().getFeatured_collection_id_1_brand_id());
        brandIds.put(2, pageSettings.getHome_page().getFeatured_collection_id_2_brand_id());
        brandIds.put(3, pageSettings.getHome_page().getFeatured_collection_id_3_brand_id());
        brandIds.put(4, pageSettings.getHome_page().getFeatured_collection_id_4_brand_id());


        // Order collection and brand ids by the positions in the swap list
        collectionIdByPosition.put(1, collectionIds.getValueAt(swapList.get(0) -1));
        // Worked example: with swapList 2, 1, 3, 4, position 1 reads index 1 and position 2 reads
        // index 0, so those two positions take each other's entries while 3 and 4 keep their own.
        collectionIdByPosition.put(2, collectionIds.getValueAt(swapList.get(1) -1));
        collectionIdByPosition.put(3, collectionIds.getValueAt(swapList.get(2) -1));
        collectionIdByPosition.put(4, collectionIds.getValueAt(swapList.get(3) -1));

        // Brand ids use the same order as collection ids, so each request pairs a collection with
        // the brand of the same slot.
        brandIdByPosition.put(1, brandIds.getValueAt(swapList.get(0) -1));
        brandIdByPosition.put(2, brandIds.getValueAt(swapList.get(1) -1));
        brandIdByPosition.put(3, brandIds.getValueAt(swapList.get(2) -1));
        brandIdByPosition.put(4, brandIds.getValueAt(swapList.get(3) -1));

        collectionTitles.put(1, pageSettings.getHome_page().getFeatured_collection_title_1());
        collectionTitles.put(2, pageSettings.getHome_page().getFeatured_collection_title_2());
        collectionTitles.put(3, pageSettings.getHome_page().getFeatured_collection_title_3());
        collectionTitles.put(4, pageSettings.getHome_page().getFeatured_collection_title_4());

        // Slots are bound in turn; a parse failure inside one bindCollection call escapes to
        // refreshCollections, which logs it, so the slots after it are not bound.
        bindCollection(featureCollection1Layout, bestSellerLayout, featureCollection1Title, collection1Request);
        bindCollection(featureCollection2Layout, anniversariesLayout, featureCollection2Title, collection2Request);
        bindCollection(featureCollection3Layout, sameDayLayout, featureCollection3Title, collection3Request);
        bindCollection(featureCollection4Layout, sympathyLayout, featureCollection4Title, collection4Request);


    }

    /**
     * listsChanged records whether the old swapList equals the variable's current value; swapList
     * then takes that value whichever way the test went.
     */
    private void updateSwapOrder() {
        listsChanged = sameIntegerList(swapList,swapListVar.value());

        if(!listsChanged) {
            swapList = swapListVar.value();
        }

        swapList = swapListVar.value();
    }

    /**
     * loadPageData sits outside the inner try, so its exceptions reach the catch in initData,
     * while failures in populateCollections are logged here.
     */
    private void refreshCollections() {
        loadPageData();
        try {
            populateCollections();
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Picks the slot by request code. Slot 1 writes to the passed-in views, while slots 2 to 4 use
     * their own fields and ignore the view parameters, so the calls in populateCollections must
     * keep each code with its matching views.
     */
    private void bindCollection(RelativeLayout collectionLayout, LinearLayout container, TextView collectionTxt, int requestCollectionWise) {
        if(requestCollectionWise == collection1Request){
            // A slot shows only when its status is 1 (case ignored), its title is non-empty and
            // both its id and product count parse above zero; these parses sit outside the try, so
            // a null or non-numeric id or count throws out of this method. The test reads slot 1's
            // own settings, while the title and ids below follow the swap order.
            if (pageSettings.getHome_page().getFeatured_collection_status_1 () != null && pageSettings.getHome_page().getFeatured_collection_status_1().equalsIgnoreCase("1") && !StringUtils2.isNullOrEmpty(pageSettings.getHome_page().getFeatured_collection_title_1())
                    && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_id_1()) >0 && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_1_number_of_products()) > 0) {
                collectionLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);

                // The title index comes from swapList; for example, swapList 3, 1, 2, 4 reads
                // index 2 here.
                setHtmlText(collectionTxt, collectionTitles.getValueAt(swapList.get(0) - 1));

                try {

                    // An empty products1 means no reply has been applied for this position yet, so
                    // a request is sent.
                    if (products1.size() == 0) {
                        loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_1_number_of_products(), collectionIdByPosition.getValueAt(0), brandIdByPosition.getValueAt(0),requestCollectionWise);

                    } else {
                        // True when the order matched on the last updateSwapOrder. The gallery is
                        // then rebuilt from cached products without a request, using the
                        // configured title rather than the reply's category name that
                        // Collection1Update passes.
                        if(listsChanged) {
                            container.removeAllViews();
                            container.addView(new ProductShareGallery(this, products1,
                                    Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_1_number_of_products()), "home", collectionIdByPosition.getValueAt(0), brandIdByPosition.getValueAt(0),ProductShareGallery.ProductSource.COLLECTION1,pageSettings.getHome_page().getFeatured_collection_title_1()).buildView());
                        } else {
                            // Otherwise the order may have changed, so the position's products are
                            // requested again.
                            loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_1_number_of_products(), collectionIdByPosition.getValueAt(0), brandIdByPosition.getValueAt(0), requestCollectionWise);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            } else {
                // Disabled or incomplete settings hide both the heading and the gallery.
                collectionLayout.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }

        } else if(requestCollectionWise == collection2Request){
            // Same test and reuse rules as slot 1, reading slot 2 settings and position index 1.
            if (pageSettings.getHome_page().getFeatured_collection_status_2 () != null && pageSettings.getHome_page().getFeatured_collection_status_2().equalsIgnoreCase("1") && !StringUtils2.isNullOrEmpty(pageSettings.getHome_page().getFeatured_collection_title_2())
                    && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_id_2()) >0 && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_2_number_of_products()) > 0) {
                featureCollection2Layout.setVisibility(View.VISIBLE);
                anniversariesLayout.setVisibility(View.VISIBLE);
                setHtmlText(featureCollection2Title, collectionTitles.getValueAt(swapList.get(1) - 1));
                try {
                    if (products2.size() == 0) {
                        loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_2_number_of_products(), collectionIdByPosition.getValueAt(1), brandIdByPosition.getValueAt(1), collection2Request);
                    } else {
                        if(listsChanged) {
                            anniversariesLayout.removeAllViews();
                            anniversariesLayout.addView(new ProductShareGallery(this, products2,
                                    Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_2_number_of_products()), "home", collectionIdByPosition.getValueAt(1), brandIdByPosition.getValueAt(1), ProductShareGallery.ProductSource.COLLECTION2, pageSettings.getHome_page().getFeatured_collection_title_2()).buildView());
                        } else {
                            loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_2_number_of_products(), collectionIdByPosition.getValueAt(1), brandIdByPosition.getValueAt(1), requestCollectionWise);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            } else {
                featureCollection2Layout.setVisibility(View.GONE);
                anniversariesLayout.setVisibility(View.GONE);
            }

        } else if(requestCollectionWise == collection3Request){
            // Slot 3 follows the same rules with its own settings and position index 2.
            if (pageSettings.getHome_page().getFeatured_collection_status_3 () != null && pageSettings.getHome_page().getFeatured_collection_status_3().equalsIgnoreCase("1") && !StringUtils2.isNullOrEmpty(pageSettings.getHome_page().getFeatured_collection_title_3())
                    && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_id_3()) >0 && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_3_number_of_products()) > 0) {
                featureCollection3Layout.setVisibility(View.VISIBLE);
                sameDayLayout.setVisibility(View.VISIBLE);
                setHtmlText(featureCollection3Title, collectionTitles.getValueAt(swapList.get(2) - 1));
                try {
                    if (products3.size() == 0) {
                        loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_3_number_of_products(), collectionIdByPosition.getValueAt(2), brandIdByPosition.getValueAt(2), collection3Request);
                    } else {
                        if(listsChanged) {
                            sameDayLayout.removeAllViews();
                            sameDayLayout.addView(new ProductShareGallery(this, products3,
                                    Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_3_number_of_products()), "home", collectionIdByPosition.getValueAt(2), brandIdByPosition.getValueAt(2), ProductShareGallery.ProductSource.COLLECTION3, pageSettings.getHome_page().getFeatured_collection_title_3()).buildView());
                        } else {
                            loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_3_number_of_products(), collectionIdByPosition.getValueAt(2), brandIdByPosition.getValueAt(2), requestCollectionWise);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            } else {
                featureCollection3Layout.setVisibility(View.GONE);
                sameDayLayout.setVisibility(View.GONE);
            }

        } else  if(requestCollectionWise == collection4Request){
            // Slot 4 follows the same rules with its own settings and position index 3.
            if (pageSettings.getHome_page().getFeatured_collection_status_4 () != null && pageSettings.getHome_page().getFeatured_collection_status_4().equalsIgnoreCase("1") && !StringUtils2.isNullOrEmpty(pageSettings.getHome_page().getFeatured_collection_title_4())
                    && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_id_4()) >0 && Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_4_number_of_products()) > 0) {

                featureCollection4Layout.setVisibility(View.VISIBLE);
                sympathyLayout.setVisibility(View.VISIBLE);
                setHtmlText(featureCollection4Title, collectionTitles.getValueAt(swapList.get(3) - 1));
                try {
                    if (products4.size() == 0) {
                        loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_4_number_of_products(), collectionIdByPosition.getValueAt(3), brandIdByPosition.getValueAt(3), collection4Request);
                    } else {
                        if(listsChanged) {
                            sympathyLayout.removeAllViews();
                            sympathyLayout.addView(new ProductShareGallery(this, products4,
                                    Integer.parseInt(pageSettings.getHome_page().getFeatured_collection_4_number_of_products()), "home", collectionIdByPosition.getValueAt(3), brandIdByPosition.getValueAt(3), ProductShareGallery.ProductSource.COLLECTION4, pageSettings.getHome_page().getFeatured_collection_title_4()).buildView());
                        } else {
                            loadCollectionProducts(pageSettings.getHome_page().getFeatured_collection_4_number_of_products(), collectionIdByPosition.getValueAt(3), brandIdByPosition.getValueAt(3), requestCollectionWise);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            } else {
                featureCollection4Layout.setVisibility(View.GONE);
                sympathyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(ImageShareActivity.this);
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });
        try {
            refreshCollections();

        } catch (Exception e) {
            AppLog.logException(e);
        }

        // Hidden once every slot is bound; any slot whose reply has not yet been applied still
        // shows its placeholder gallery.
        hideProgressBar();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
