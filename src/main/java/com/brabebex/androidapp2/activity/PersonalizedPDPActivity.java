/*
 * Drives a product page for a made-to-order arrangement. The shopper picks a price step, occasion,
 * color scheme, up to two flowers to leave out, their relationship to the recipient, an optional
 * gift message, a zip code and a location type. setupContentView binds the form and header, then
 * calls loadProductDetail. Its success callback sorts the SKUs by price and calls initViews, which
 * wires every form section, the passport checkbox, and the collection, trending and recently
 * viewed tabs. The Next button validates the choices, checks the zip code and copies them into the
 * shared checkoutModel before opening the delivery calendar. The passport flag lives in
 * AppPreference, and cartCount is kept in step by onResume and the checkbox listener.
 */
package com.brabebex.androidapp2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.preferences.AppPreference;
import com.appboy.Appboy;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.PassportProductDao;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.RecentlyViewedDao;
import app.account.GraphQLClient;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.BestSellerAdapter;
import com.brabebex.androidapp2.adapter.CategoryProductAdapter;
import com.brabebex.androidapp2.adapter.BestSellerViewBuilder;
import com.brabebex.androidapp2.adapter.PersonalizedPagerAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.checkout.AnalyticsTracker;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.dialog.TermsAndPrivacyDialog;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AnalyticsPages;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.utils.ViewHeightAnimator;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.brabebex.androidapp2.widget.RecyclerSnapHelper;
import com.brabebex.androidapp2.widget.ViewPagerForHorizentalScroll;
import com.cyvavia.bean.cms.passport.PassportProductModel;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.productdetails.ProductDetailsSKUModel;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.cyvavia.bean.response.productdetails.ProductDetailResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.product.productdetail.ProductDetailService;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also receives tab selections for the three product tabs, clicks for the header, expanders and
 * address button, and location lists from ServiceActions through onListsChanged.
 */
public class PersonalizedPDPActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener , View.OnClickListener , ListsCallback {


    /**
     * Request code for the shipping address screen; onActivityResult matches it to copy the chosen
     * address's postal code into the zip field.
     */
    private final int shippingRequestCode = 220;
    private AppServices appServices;
    RecyclerView collectionRecycler;
    RecyclerView trendingRecycler;
    ProgressBar collectionProgress;
    RecyclerView recentRecycler;
    ProgressBar trendingProgress;


    /**
     * Filled from intent extras by readIntentExtras. catentryId may later be replaced by the id in
     * the detail response.
     */
    String baseCode;
    String catentryId;
    String brandCode;
    String imagePath;
    String deliveryMessage;

    private LinearLayout collectionLayout;

    /**
     * Parallel to sizeCodes: index i is both the price shown for seek bar step i and the suffix of
     * that step's SKU code, so the two arrays must keep the same length and order.
     */
    private String[] prices = {"49.99", "59.99", "69.99", "79.99", "89.99", "99.99"};
    private Spinner colorSpinner;


    /**
     * Set by the spinner listeners. validateSelections treats an empty value or one equal to
     * defaultOption as no choice.
     */
    private String occasion = "";
    private String color = "";
    private String relationship = "";
    private RelativeLayout occasionLayout, colorLayout, relationshipLayout;

    private String selectedPrice;
    private String selectedSkuCode;
    /**
     * Seek bar progress kept as a string and parsed in fillCheckoutModel. It is set to 0 when the
     * detail loads and from progress when the bar moves.
     */
    private String skuIndex = "";
    private String zipCode;
    private String locationId;

    // size codes, one per price step
    private String[] sizeCodes = {"S", "M", "L", "XL", "DV", "PV"};

    /**
     * Checkbox labels in the order they were checked. The checkbox listener keeps at most two, and
     * validateSelections joins them into personalizedDetails.
     */
    private ArrayList<String> excludedFlowers = new ArrayList<>();

    private EditText zipCodeEdit;
    private Button nextButton;

    /**
     * Built up across the screen's life: the detail response seeds it, loadCategoryPage adds the
     * category, fillCheckoutModel adds the shopper's choices, and the cart and calendar screens
     * receive it.
     */
    private ProductCheckoutModel checkoutModel = new ProductCheckoutModel();
    private Spinner locationSpinner;
    TextView locationText;

    private EditText giftMessageText;
    private CheckBox passportCheck;

    private ProductDetailResponse detailResponse;
    private ProductDetailProductResponse product;
    TextView headerLeftText;
    TextView headerMiddleText;
    TextView headerRightText;
    private List<PassportProductModel> passportProducts;
    private EditText giftMessageEdit;
    private CheckBox giftMessageCheck;
    private LinearLayout giftMessageLayout;
    private TextView charCountText;
    /**
     * Number of cart badge items. onResume sets it, and the passport checkbox listener changes it,
     * so it has to be set before that checkbox is toggled.
     */
    private Integer cartCount;
    String personalizedDetails = "";
    private RelativeLayout freeShippingLayout;

    private ImageView passportCross;
    /**
     * Placeholder text that validateSelections compares against, ignoring case, to spot a spinner
     * left on its prompt.
     */
    String defaultOption = "Please Select an Option";
    private TextView peopleCountText;
    /**
     * True while this screen's cartCount includes the passport as an extra item, so unchecking the
     * passport subtracts one only if one was added.
     */
    private boolean loggedInGiftFlag =false;
    private WebView descriptionWeb;
    private WebView descriptionSpecsWeb;
    private TextView descriptionExpandText;
    private TextView specsExpandText;
    private Button manageAddressButton;
    private TextView signInLink;

    private ArrayList<ProductByCategoryModel> recentProducts =new ArrayList<>();
    private ArrayList<Product> collectionProducts=new ArrayList<>();
    private ArrayList<Product> trendingProducts =new ArrayList<>();
    ImageView relationshipIcon,occasionIcon,colorIcon;
    ScrollView scrollView;
    private CardView mZipCodeTxt;
    /**
     * Parallel lists from onListsChanged; position i in the location spinner maps to the name and
     * id at index i.
     */
    private ArrayList<String> locationNames=new ArrayList<>();
    private ArrayList<String> locationIds=new ArrayList<>();
    private String sourceScreen="PDP";
    private TextView suggestionText;
    ViewPagerForHorizentalScroll viewPager;

    /**
     * Checks occasion, then color, then relationship, and stops at the first missing one: it marks
     * that row and its icon with the error background, scrolls to it, shows a dialog and returns
     * false. Only when all three are set does it rebuild personalizedDetails and return true.
     */
    private boolean validateSelections() {
        Spinner spinner;
        String flowers;


        if (occasion.isEmpty() ||(occasion.equalsIgnoreCase(defaultOption))) {
            spinner = (Spinner) findViewById(R.id.spinner_occasion);

            occasionLayout.setBackgroundResource(R.drawable.error_pdp);
            occasionIcon.setBackgroundResource(R.drawable.error_pdp);


            scrollView.scrollTo(0, occasionLayout.getTop());

            showMessageDialog("Please fill out the required field(s) before proceeding");
            return false;
        } else if (color.isEmpty() || (color.equalsIgnoreCase(defaultOption))) {
            spinner = (Spinner) findViewById(R.id.spinner_color_scheme);

            colorLayout.setBackgroundResource(R.drawable.error_pdp);
            colorIcon.setBackgroundResource(R.drawable.error_pdp);
            scrollView.scrollTo(0, colorLayout.getTop());
            showMessageDialog("Please fill out the required field(s) before proceeding");
            return false;
        } else if (relationship.isEmpty() || (relationship.equalsIgnoreCase(defaultOption))) {

            spinner = (Spinner) findViewById(R.id.spinner_relationship);

            relationshipLayout.setBackgroundResource(R.drawable.error_pdp);
            relationshipIcon.setBackgroundResource(R.drawable.error_pdp);
            showMessageDialog("Please fill out the required field(s) before proceeding");
            scrollView.scrollTo(0, relationshipLayout.getTop());

            return false;
        }

        // Joins at most the first two exclusions. For example, labels A and B give "A,B", a single
        // label gives just that label, and none gives an empty string.
        if(excludedFlowers.size()>1)
        {
            flowers=excludedFlowers.get(0) + "," + excludedFlowers.get(1);
        }
        else if(excludedFlowers.size()==1)
        {
            flowers=excludedFlowers.get(0);
        }
        else
        {
            flowers="";
        }
        // Example: occasion O, color C, relationship R and no exclusions give "Occasion :O, Color:
        // C, Relationship: R"; the exclusion and instruction parts are appended only when
        // non-empty.
        personalizedDetails="Occasion :"+occasion
        +", Color: "+color+", Relationship: "+relationship;
        if( flowers.isEmpty() == false )
        {
            personalizedDetails+=", Flower Customer Does Not Want: "+flowers;
        }
        // Special instructions come from the edit_msg field, not from the gift message box, which
        // fillCheckoutModel stores separately as the card message.
        if(giftMessageText.getText().toString().isEmpty() == false)
        {
            personalizedDetails+=", Special Instructions: "+giftMessageText.getText().toString();
        }

        return true;
    }

    /**
     * Grows a view from one pixel to its measured content height by changing its layout height
     * each frame. The view is measured at its parent's exact width with unbounded height to find
     * the target. When changeVisibility is true, the height is scaled up sevenfold.
     */
    public static void animateExpand(final View v, boolean changeVisibility) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        int factor = 1;
        if (changeVisibility) {
            factor = 7;
        }

        // Starts from one pixel rather than zero before making the view visible, so the first
        // frame opens from an almost closed state.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        // Example at density 2: a 300 px target gives a 150 ms animation; with changeVisibility
        // the total becomes 2100 px and the duration 1050 ms.
        final int totalHeight = targetHeight * factor;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so the expanded view
                // follows its content instead of keeping a fixed pixel height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (totalHeight * interpolatedTime);
                v.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (totalHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks a view from its current measured height to zero, then hides it. Example: 400 px at
     * density 2.5 runs for 160 ms.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame sets GONE without resetting the layout height; animateExpand
                // sets the height back to one pixel before it grows the view again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Looks up the category page for the given id. On success it puts the category name,
     * upper-cased, on the first tab and stores the name and catentryId on checkoutModel.
     * setupViews calls it after the tabs are added, so tab 0 exists by then.
     */
    private void loadCategoryPage(String categoryNane, String brandCode) {
        try {
            GraphQueryBuilder builder = new GraphQueryBuilder();
            final String query = builder.findCategoryPageByUrl(categoryNane,"","1","","","");

            GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {

                @Override
                public void handleOnFailure(ServiceException error, Object data) {

                    // A 401 has its message replaced with the generic processing error before the
                    // shared handler and dialog show it.
                    if(error.getErrorCode() == 401){
                        error.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                    }
                    handleException(error, PersonalizedPDPActivity.this);
                    showCheckoutError(error, activity.getResources().getString(R.string.app_name));
                }

                @Override
                public void handleOnSuccess(Object resultData) {

                    PageByUrlResponse pageByUrlResponse = (PageByUrlResponse) resultData;

                    try {
                        // Any missing part of the response chain throws here and is only logged,
                        // so the tab keeps its default label and checkoutModel gets no category.
                        String mCatName=pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getName();
                        if(!TextUtils.isEmpty(mCatName))
                            tabLayout.getTabAt(0).setText(mCatName.toUpperCase());
                        checkoutModel.setCatagoryName(mCatName);
                        checkoutModel.setCatagoryId(catentryId);
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }

                }
            });

        } catch (Exception e) {
            AppLog.logException(e);
        }
    }


    private void loadLocationOptions() {
        new ServiceActions().loadLocationTypes(PersonalizedPDPActivity.this,checkoutModel.getBrandCode(),checkoutModel,PersonalizedPDPActivity.this);
    }

    /**
     * Fetches a category's products and fills either the collection list (flag 0) or the trending
     * list (any other flag). When collectionLayout is set, a BestSellerViewBuilder view is first
     * swapped into it. The fetch needs the recycler and progress fields handed over by
     * setCollectionList or setTrendingList.
     */
    public void loadCollectionProducts(String sortCriterion, String productID, final String brandCode, final int flag) {
        if(collectionLayout !=null){
            collectionLayout.removeAllViews();
            collectionLayout.addView(new BestSellerViewBuilder(activity).buildView());
        }
        // Returns offline before building any query; the placeholder view has already been added.
        if (!ensureOnline()) return;

        final String query = new GraphQueryBuilder().findCategoryPageByUrl(productID, "1", sortCriterion);
        GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                try {
                    if (error.getErrorCode() == 401) {
                        error.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                    }
                    handleException(error, PersonalizedPDPActivity.this);
                    showCheckoutError(error, activity.getResources().getString(R.string.app_name));
                } catch (Exception e) {
                    AppLog.logException(e);
                }

            }

            @Override
            public void handleOnSuccess(Object resultData) {
                PageByUrlResponse pageByUrlResponse = (PageByUrlResponse) resultData;
                try {
                    // Only the collection branch looks up an empty-state text view; the trending
                    // list shows no empty message.
                    if (flag == 0) {
                        TextView emptyText = (TextView) findViewById(R.id.empty_text_collection);
                        populateCollectionProducts(pageByUrlResponse, emptyText);

                    } else {
                        populateTrendingProducts(pageByUrlResponse, productID, brandCode);
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }
        });
    }

    /**
     * Replaces collectionProducts with the category's products minus the one on this page, then
     * shows them in a horizontal snapping list. The adapter's product type comes from mapping the
     * fixed code "1001".
     */
    private void populateCollectionProducts(PageByUrlResponse pageByUrlResponse, TextView emptyText) {

        collectionProducts.clear();

        collectionProducts.addAll(pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getProducts());
        // drop the product currently shown from its own collection
        if (collectionProducts.size() != 1) {
            // Scans a copy and removes from the original at the same index, then stops at the
            // first match. Example: [A, B, C] on B's page becomes [A, C]; [B] alone becomes empty.
            ArrayList<Product> mProduct = new ArrayList<>(collectionProducts);
            for (int i = 0; i < mProduct.size(); i++) {
                if (catentryId.equalsIgnoreCase(mProduct.get(i).getId())) {
                    try {
                        collectionProducts.remove(i);
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                    break;
                }
            }
        } else {
            if (catentryId.equalsIgnoreCase(collectionProducts.get(0).getId())) {
                collectionProducts.clear();
            }
        }
        // The recycler is still shown and given an adapter, even when empty, with the message
        // displayed beside it.
        if (collectionProducts.size()  == 0) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("This Collection is not Available");
        }
        collectionProgress.setVisibility(View.GONE);
        collectionRecycler.setVisibility(View.VISIBLE);

        setupRecycler(collectionRecycler, new BestSellerAdapter(activity,
                "Sweet Dreams",
                collectionProducts,
                20, "ProductDetailActivity", catentryId, AppServices.getInstance(this).getProductCodeMapper().mapProductCode("1001"), BestSellerViewBuilder.ProductListType.DEFAULT,
                pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getName(),""));
    }

    /**
     * Same filtering as populateCollectionProducts, but the adapter's product type is mapped from
     * the brandCode passed in, and no empty message is shown.
     */
    private void populateTrendingProducts(PageByUrlResponse pageByUrlResponse, String productID, String brandCode) {
        trendingProducts.clear();

        trendingProducts.addAll(pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getProducts());
        if (trendingProducts.size() != 1) {
            ArrayList<Product> mProduct = new ArrayList<>(trendingProducts);
            for (int i = 0; i < mProduct.size(); i++) {
                if (catentryId.equalsIgnoreCase(mProduct.get(i).getId())) {
                    try {
                        trendingProducts.remove(i);
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                    break;
                }
            }
        } else {
            if (catentryId.equalsIgnoreCase(trendingProducts.get(0).getId())) {
                trendingProducts.clear();
            }
        }

        trendingProgress.setVisibility(View.GONE);
        trendingRecycler.setVisibility(View.VISIBLE);

        setupRecycler(trendingRecycler, new BestSellerAdapter(activity,
                "Sweet Dreams",
                trendingProducts,
                20, "ProductDetailActivity", catentryId, AppServices.getInstance(this).getProductCodeMapper().mapProductCode(brandCode), BestSellerViewBuilder.ProductListType.DEFAULT,
                pageByUrlResponse.getData().getFindCategoryPageByUrl().getCategory().getName(),""));

    }

    /**
     * Horizontal layout with a snap helper, so a fling settles on an item; used by both product
     * tabs.
     */
    private void setupRecycler(RecyclerView recyclerView, BestSellerAdapter mAdapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerSnapHelper snapHelper = new RecyclerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Sets the passport checkbox from the saved login and passport flags, then attaches the
     * listeners for the passport box and the gift message. onResume calls this again, so the
     * listeners set here replace their earlier copies on the same views.
     */
    private void initGiftOptions() {

        passportCheck.setOnCheckedChangeListener(null);
        // A logged-in passport member gets a checked, locked box. A passport already in the cart,
        // with or without login, gives a checked box that can still be unchecked, and it counts as
        // one extra cart item.
        if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && AppPreference.getInstance().isPassportUser()) {
            passportCheck.setChecked(true);
            passportCheck.setEnabled(false);
        }

        else if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && AppPreference.getInstance().isIaPassportInCart()) {
            passportCheck.setChecked(true);
            loggedInGiftFlag = true;
            passportCheck.setEnabled(true);
        }
        else if (AppPreference.getInstance().isIaPassportInCart()) {
            passportCheck.setEnabled(true);
            loggedInGiftFlag = true;
            passportCheck.setChecked(true);
        }
        else {
            // No passport in play: unchecked, enabled, and not counted in cartCount.
            loggedInGiftFlag = false;
            passportCheck.setChecked(false);
            passportCheck.setEnabled(true);
        }



        // The listener is attached after the initial setChecked calls, so the first pass does not
        // run it. When onResume calls this method again, the earlier listener is removed first,
        // so the setChecked calls above do not run it either.
        passportCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking as a passport member only clears the in-cart state, since
                // saveSelectedProduct(1) marks it not in cart. Anyone else gets the first passport
                // product saved, and the badge grows by one.
                if (isChecked) {

                    // logged in as a passport user
                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1") && AppPreference.getInstance().isPassportUser()) {

                        saveSelectedProduct(1);
                    } else
                    {

                        saveSelectedProduct(0);// 0 saves the first passport product
                        cartCount++;

                        showCartCount(cartCount);

                        loggedInGiftFlag =true;

                    }


                }

                else {

                    // Unchecking removes the passport from the cart state. The badge drops by one
                    // only if this screen added it, then it is hidden when it reaches zero.
                    saveSelectedProduct(1);

                    if(loggedInGiftFlag)
                        cartCount--;

                    if(cartCount >0)
                    showCartCount(cartCount);
                    else
                        hideCartCount();

                    loggedInGiftFlag =false;

                }

            }

        });






        // Past 100 characters, the message box keeps the enclosing scroll view from taking the
        // drag, so the text scrolls inside the box; lifting the finger gives control back.
        // Returning false lets the EditText still handle the touch.
        giftMessageEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (giftMessageEdit.getText().length() > 100) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
                return false;
            }
        });


        giftMessageEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Shows how many of 200 characters remain. Example: 150 typed gives "50 characters",
            // 199 gives "1 character", and 0 or fewer also use the singular word.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int maxLenth = 200;
                int byNum = maxLenth - s.length();


                if (byNum <= 1)
                    charCountText.setText(getString(R.string.max_character_text, byNum, "character"));
                else
                    charCountText.setText(getString(R.string.max_character_text, byNum, "characters"));

            }
        });

        // Expands the message area when checked. Unchecking collapses it and clears both the typed
        // text and any card message already on checkoutModel.
        giftMessageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ViewHeightAnimator.expand(giftMessageLayout, true);
                } else {
                    ViewHeightAnimator.collapse(giftMessageLayout, true);
                    giftMessageEdit.setText("");

                    if (checkoutModel!=null){

                        checkoutModel.setCardMessage("");
                    }
                }
            }
        });

    }

    /**
     * Builds the three-page pager for the collection, trending and recent tabs, with one page per
     * tab.
     */
    private void setupViewPager() {
        PersonalizedPagerAdapter pagerAdapter = new PersonalizedPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),PersonalizedPDPActivity.this);
        viewPager.setAdapter(pagerAdapter);

        // A limit of three keeps all three pages alive, so switching tabs does not tear down a
        // list that has already loaded.
        viewPager.setOffscreenPageLimit(3);
        // This listener is kept apart from the one added with addOnPageChangeListener in
        // setupViews; ViewPager calls both on each page change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // The collection and trending pages reload only when findViewById finds no
                    // view with their list id. The recent page rereads the database every time it
                    // is selected.
                    if(i == 0 && findViewById(R.id.productdetail_layout_moreproductList) ==null){
                        loadCollectionProducts("0", catentryId, brandCode, 0);
                    }
                    if(i == 1 && findViewById(R.id.productdetail_layout_trendingproductList) ==null) {
                        // The trending list always uses this fixed category id with brand code
                        // "1001", not the current product's values.
                        loadCollectionProducts("0", "400064994", "1001", 1);
                    }
                    if(i == 2){
                        loadRecentProducts((RecyclerView) findViewById(R.id.rvRecent),(TextView) findViewById(R.id.empty_text));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Copies each known extra only when it is present, so a missing extra leaves its field
     * unchanged, which is null on first launch.
     */
    private void readIntentExtras(Intent intent) {
        if(intent !=null &&  intent.getExtras()!=null){
            if(intent.getExtras().getString("baseCode") !=null){
                baseCode = intent.getExtras().getString("baseCode");
            }
            if(intent.getExtras().getString(AppConstants.brandCodeKey) !=null){
                brandCode = intent.getExtras().getString(AppConstants.brandCodeKey);
            }
            if(intent.getExtras().getString("productImagePath") !=null){
                imagePath = intent.getExtras().getString("productImagePath");
            }
            if(intent.getExtras().getString("deliveryMessage") !=null){
                deliveryMessage = intent.getExtras().getString("deliveryMessage");
            }
            if(intent.getExtras().getString(AppConstants.idKey) !=null){
                catentryId = intent.getExtras().getString(AppConstants.idKey);
            }
        }
    }

    /**
     * Mirrors a passport choice into AppPreference. Flag 0 marks the passport as in the cart and
     * saves the first passport product. Any other flag marks it not in the cart and saves the
     * product at that index. passportProducts must hold an entry at that index, and its price must
     * parse as a float.
     */
    private void saveSelectedProduct(int flag) {

        boolean flagValue = true;

        if (flag == 0) {
            flagValue = true;
        } else {
            flagValue = false;
        }

        AppPreference.getInstance().setIaPassportInCart(flagValue);

        AppLog.logMessage("Position"+flag);

        // The passport type is written from the price first; the check below clears it again when
        // the passport leaves the cart.
        AppPreference.getInstance().setPassportType(passportProducts.get(flag).getProductPrice());

        AppPreference.getInstance().setPassportProductSku(passportProducts.get(flag).getProductSKU());

        AppPreference.getInstance().setPassportProductName(passportProducts.get(flag).getProductDescription());

        AppPreference.getInstance().setPassportProductPrice(Float.parseFloat(passportProducts.get(flag).getProductPrice()));

        AppPreference.getInstance().setPassportDuration(passportProducts.get(flag).getDuration());

        if (!flagValue)
            AppPreference.getInstance().setPassportType(null);



    }

    /**
     * Copies the shopper's choices into checkoutModel just before checkout. It requires product to
     * be loaded and skuIndex to hold digits, since Integer.parseInt throws on the empty string
     * skuIndex starts with.
     */
    private void fillCheckoutModel() {

        checkoutModel.setProductBase(baseCode);
        checkoutModel.setProductSKU(selectedSkuCode);
        checkoutModel.setPrice(StringUtils2.formatPrice(selectedPrice));
        checkoutModel.setSkuListPrice (selectedPrice);

        // Seek bar steps run from cheapest to dearest, but the SKU list is sorted dearest first,
        // so the step is counted from the end. Example: six SKUs and step 2 give index 6 - 2 - 1 =
        // 3.
        checkoutModel.setProductImagePath(product.getSkuList().getSku().get(product.getSkuList().getSku().size() - Integer.parseInt(skuIndex) - 1).getSkuImagePath());
        checkoutModel.setShipAlone(product.getSkuList().getSku().get(product.getSkuList().getSku().size() - Integer.parseInt(skuIndex) - 1).getShipAlone());
        checkoutModel.setShipNow(product.getSkuList().getSku().get(product.getSkuList().getSku().size() - Integer.parseInt(skuIndex) - 1).getShipNow());
        checkoutModel.setBrandCode(brandCode);
        checkoutModel.setZipCode(zipCode);
        checkoutModel.setLocationId(locationId);
        checkoutModel.setCountryCode3("USA");
        checkoutModel.setCountryCode("US");
        checkoutModel.setCountryName("US");
        checkoutModel.setPersonalizedDetails(personalizedDetails);
        String msg = giftMessageEdit.getText().toString().trim();
        // The card message is set only when the box is checked and the trimmed text is non-empty;
        // otherwise it keeps whatever value it had, which the gift message checkbox clears when
        // unchecked.
        if(!TextUtils.isEmpty(msg) && giftMessageCheck.isChecked()){
            checkoutModel.setCardMessage(msg);
        }


    }

    /**
     * The text without its markup, with entities decoded.
     */
    private String stripHtml(String text) {
        // Example: "<b>12345</b>" becomes "12345".
        return Html.fromHtml(text).toString().trim();
    }

    /**
     * Records which SKU the chosen shipping address belongs to, so adding that SKU to the cart
     * copies the address onto the cart item.
     */
    private void storeKeyValue(String sku) {
        appServices.setSelectedSku(sku);
    }

    // orders SKUs by offer price, highest first
    public class PriceComparator implements Comparator<ProductDetailsSKUModel> {
        @Override
        public int compare(ProductDetailsSKUModel model1, ProductDetailsSKUModel model2) {
            try {
                // Returning 1 when model1 is cheaper sorts model1 after model2. Example: offer
                // prices 49.99 and 79.99 sort as 79.99 then 49.99.
                if (Double.parseDouble(model1.getSkuOfferPrice()) < Double.parseDouble(model2.getSkuOfferPrice())) {
                    return 1;
                } else if (Double.parseDouble(model1.getSkuOfferPrice()) == Double.parseDouble(model2.getSkuOfferPrice())) {
                    return 0;
                } else {
                    return -1;
                }
            }catch (Exception e){
                AppLog.logException(e);
            }

            // Reached only when a price fails to parse. The exception is logged, and model1 is
            // ordered first.
            return -1;
        }
    }



    /**
     * Fills the color spinner from a string array and routes taps on the surrounding row to the
     * spinner, clearing the row's error background first.
     */
    private void setupColorSpinner() {
        ((TextView) findViewById(R.id.select_color_txt)).setText(styleRequiredLabel("Step 3: Select Your Color Scheme"));
        colorSpinner = findViewById(R.id.spinner_color_scheme);
        colorSpinner.setBackgroundResource(R.drawable.spinner_bg_rect);


        List<String> list = Arrays.asList(getResources().getStringArray(R.array.colors_personally_designed));
        final ArrayList<String >colorList=new ArrayList<>();
        colorList.addAll(list);

        // Creating adapter for spinner
        StringListAdapter dataAdapter = new StringListAdapter(this,R.layout.spinner_tv_custom,colorList);
        // attaching data adapter to spinner
        colorSpinner.setAdapter(dataAdapter);


        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorLayout.setBackgroundResource(R.drawable.rect_edittext);
                colorIcon.setBackgroundResource(R.drawable.rect_edittext);
                colorSpinner.performClick();
            }
        });

        // A Spinner also reports its first selection once it is laid out, so color gets the
        // array's first entry without a tap; validateSelections rejects that entry only if it
        // equals defaultOption.
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                color = colorList.get(position);
                colorLayout.setBackgroundResource(R.drawable.rect_edittext);
                colorIcon.setBackgroundResource(R.drawable.rect_edittext);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Lets the shopper tick at most two of six flowers to exclude, using one shared listener that
     * keeps excludedFlowers in step with the checkboxes by their label text.
     */
    private void setupFlowerExclusions() {
        ((TextView) findViewById(R.id.exclude_flowers_txt)).setText(Html.fromHtml("Step 4: Flowers To <b>Exclude</b> - Maximum 2 (Optional)"));
        final CheckBox roseCheckbox = (CheckBox) findViewById(R.id.check_roses);
        final CheckBox carnationCheckbox = (CheckBox) findViewById(R.id.check_carnations);
        final CheckBox liliesCheckbox = (CheckBox) findViewById(R.id.check_lilies);
        final CheckBox daisiesCheckbox = (CheckBox) findViewById(R.id.check_daisies);
        final CheckBox alstromeriaCheckbox = (CheckBox) findViewById(R.id.check_alstromeria);
        final CheckBox tulipsCheckbox = (CheckBox) findViewById(R.id.check_tulips);

        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    if (excludedFlowers.size() < 2) {
                        excludedFlowers.add(buttonView.getText().toString());
                    } else {
                        // Unticking the third box runs this listener again with isChecked false.
                        // Its label was never added, so the contains check leaves the list
                        // unchanged.
                        buttonView.setChecked(false);
                        Toast.makeText(activity,"Maximum 2 can be selected",Toast.LENGTH_SHORT).show();

                    }
                }
                else {
                    if (excludedFlowers.contains(buttonView.getText().toString())) {
                        excludedFlowers.remove(buttonView.getText().toString());
                    }
                }

            }
        };
        carnationCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        roseCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        liliesCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        tulipsCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        alstromeriaCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        daisiesCheckbox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Binds the description and specs sections and the hero image, and sets the delivery label. It
     * reads product, imagePath, deliveryMessage, brandCode and checkoutModel's product type, so it
     * must run after loadProductDetail has filled them.
     */
    private void setupProductDetails() {

        descriptionWeb = findViewById(R.id.productdetail_txtDescription);
        descriptionExpandText = findViewById(R.id.productdetail_txtDescriptionExpand);
        descriptionSpecsWeb = findViewById(R.id.productdetail_txtProductSpecs);
        specsExpandText = findViewById(R.id.productdetail_txtProductExpand);

        descriptionExpandText.setOnClickListener(this);
        specsExpandText.setOnClickListener(this);


        TextView forristText = (TextView) findViewById(R.id.floristText);
        final ImageView mImage = (ImageView) findViewById(R.id.image);
        ImageLoader loader = new ImageLoader(this, R.drawable.places, R.drawable.placeholder_default_products);
        try {
            loader.loadImage("http://" + imagePath, mImage);
        } catch (Exception e) {
            AppLog.logException(e);
        }

        // The delivery label is hidden only when there is no delivery message and the brand is not
        // "1010". Otherwise the product types FPT and GPT get fixed labels, and anything else
        // shows the message.
        if( (StringUtils2.isBlank(deliveryMessage) == true) && !brandCode.equals("1010")){
            forristText.setVisibility(View.GONE);

        }else {
            if(checkoutModel.getProdType().equals("FPT")){
                forristText.setText("Local Florist Delivery");
            }else if(checkoutModel.getProdType().equals("GPT")){
                forristText.setText("Gift Box Delivery");
            }else {
                forristText.setText(deliveryMessage);
            }
        }
        if(!StringUtils2.isBlank(product.getDescription())){

            String newSummary = null;

                // The description is wrapped in a small grey font and loaded against the site's
                // base URL, so relative links and images in the HTML resolve.
                newSummary = "<html><body><font size='2.9' color='#4D4F4F'>" + product.getDescription() + "</font></body></html>";

            descriptionWeb.loadDataWithBaseURL(getString(R.string.pwa_berries_url),newSummary, "text/html", "utf-8",null);
        }
        if(!StringUtils2.isBlank(product.getLongDescription())){
            String newSummary = null;

            checkoutModel.setLongDescription(product.getLongDescription());
            newSummary = "<html><body><font size='2.9' color='#4D4F4F'>" + product.getLongDescription() + "</font></body></html>";
            descriptionSpecsWeb.loadDataWithBaseURL(getString(R.string.pwa_berries_url),newSummary, "text/html", "utf-8",null);
        }
        // The tags record expanded state for the expand toggles in onClick: the description starts
        // open and the specs start closed.
        descriptionWeb.setTag(true);
        descriptionWeb.setVisibility(View.VISIBLE);
        descriptionSpecsWeb.setTag(false);
    }

    /**
     * Same pattern as the color spinner: the row opens the spinner and clears the error look, and
     * each selection, including the first one reported, sets occasion.
     */
    private void setupOccasionSpinner() {
        ((TextView) findViewById(R.id.select_occasion_txt)).setText(styleRequiredLabel("Step 2: Select Your Ocassion"));
        final Spinner spinner = (Spinner) findViewById(R.id.spinner_occasion);
        spinner.setBackgroundResource(R.drawable.spinner_bg_rect);

        occasionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                occasionLayout.setBackgroundResource(R.drawable.rect_edittext);
                occasionIcon.setBackgroundResource(R.drawable.rect_edittext);
                spinner.performClick();
            }
        });
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.occasions_personally_designed));
        final ArrayList<String>occaList=new ArrayList<>();
        occaList.addAll(list);
        // Creating adapter for spinner
        StringListAdapter dataAdapter = new StringListAdapter(this,R.layout.spinner_tv_custom,occaList);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                occasion = occaList.get(position);
                occasionLayout.setBackgroundResource(R.drawable.rect_edittext);
                occasionIcon.setBackgroundResource(R.drawable.rect_edittext);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Called from the detail success callback, so every form section is built only after the
     * product has loaded.
     */
    private void initViews() {
        scrollView=(ScrollView)findViewById(R.id.paralex_listview);
        mZipCodeTxt=(CardView)findViewById(R.id.zipCodeMainLayout);

        setupViews();
    }

    /**
     * Starts on the lowest price and the "S" suffix, matching step 0, and moves the price label
     * with the thumb as the bar changes.
     */
    private void setupPriceSeekBar() {
        selectedPrice = prices[0];
        selectedSkuCode = baseCode + "S";
        ((TextView) findViewById(R.id.select_price_txt)).setText(styleRequiredLabel("Step 1: Select Your Price"));

        final TextView seekValText = (TextView) findViewById(R.id.selected_seekbar_val);
        ((SeekBar) findViewById(R.id.seekbar_price)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // keep the price label above the thumb
                int val = (seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * progress / seekBar.getMax();
                seekValText.setText("$" + prices[progress]);
                // Example: width 600, thumb offset 20, max 5, step 3 gives val = 560 * 3 / 5 =
                // 336; steps 1 to 4 shift the label left by 30 px and the last step by 56 px, so
                // it stays over the thumb. prices and sizeCodes hold six entries, so progress must
                // stay from 0 to 5.
                if (progress == 0) {
                    seekValText.setX(seekBar.getX() + val);
                } else if (progress < 5) {
                    seekValText.setX(seekBar.getX() + val
                            - (int) (1.5 * seekBar.getThumbOffset()));
                } else {
                    seekValText.setX(seekBar.getX() + val
                            - (int) (2.8 * seekBar.getThumbOffset()));
                }
                // Step 3, for example, selects "79.99", skuIndex "3" and baseCode with the suffix
                // "XL".
                selectedPrice = prices[progress];
                skuIndex = String.valueOf(progress);
                selectedSkuCode = baseCode + sizeCodes[progress];
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Same pattern as the other spinners, storing the selection in relationship.
     */
    private void setupRelationshipSpinner() {
        ((TextView) findViewById(R.id.select_relationship_txt)).setText(styleRequiredLabel("Step 5: Select Relationship With Recipient"));
        final Spinner spinner = (Spinner) findViewById(R.id.spinner_relationship);
        spinner.setBackgroundResource(R.drawable.spinner_bg_rect);

        relationshipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationshipLayout.setBackgroundResource(R.drawable.rect_edittext);
                relationshipIcon.setBackgroundResource(R.drawable.rect_edittext);
                spinner.performClick();
            }
        });

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.relationships_personally_designed));

        final ArrayList<String>relaList=new ArrayList<>();
        relaList.addAll(list);
        // Creating adapter for spinner
        StringListAdapter dataAdapter = new StringListAdapter(this,R.layout.spinner_tv_custom,relaList);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                relationship = relaList.get(position);
                relationshipLayout.setBackgroundResource(R.drawable.rect_edittext);
                relationshipIcon.setBackgroundResource(R.drawable.rect_edittext);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the progress bar, checks the session, then requests the product detail. A failure
     * hides the progress bar and reports the error; error code 10000 also shows the error state. A
     * success fills product and checkoutModel, then builds the screen.
     */
    public void loadProductDetail() {
        setupRefreshNavigation();
        hideErrorState();
        showProgressBar();
        checkSession(false, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                String prodType = AppServices.getInstance(PersonalizedPDPActivity.this).getProductCodeMapper().mapProductCode(brandCode);
                new ProductDetailService(catentryId, baseCode, brandCode, prodType, "49.99", "49.99", imagePath, "false", new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException error, Object data) {
                        hideProgressBar();
                        setupRefreshNavigation();
                        // A 401 gets the generic processing message; other codes keep the message
                        // the service sent.
                        if (error.getErrorCode() == 401) {
                            error.setErrorMessage(activity.getResources().getString(R.string.alert_error_processing));
                        } else if (error.getErrorCode() == 10000) {
                            showErrorState();
                        }
                        handleException(error, PersonalizedPDPActivity.this);
                        showCheckoutError(error, activity.getResources().getString(R.string.app_name));
                        AppLog.logDebugWithTag("error_code", "error_code---" + error.getErrorCode());
                    }

                    @Override
                    public void handleOnSuccess(Object data) {

                        try {
                            detailResponse = (ProductDetailResponse) data;
                            product = detailResponse.getGetProductDetailResponse().getGetProductDetailResult().getProduct();

                            setTitleText(product.getProductName());

                            if (product.getSkuList() != null) {
                                // The seek bar index until the user moves it. It matches progress
                                // 0, which after the sort below lands on the last, lowest-priced
                                // index in fillCheckoutModel's reversed lookup.
                                skuIndex = "0";
                            }
                            // Everything that seeds checkoutModel depends on a product base;
                            // without one, the views are still built from whatever was already
                            // set.
                            if (!StringUtils2.isBlank(product.getProductBase())) {
                                try {
                                    if(!StringUtils2.isBlank(product.getCatentryId())){
                                        catentryId = product.getCatentryId();
                                    }
                                    checkoutModel.setCatentryId(catentryId);
                                    if(!StringUtils2.isBlank(product.getViews()+"")){
                                        setHtmlText(peopleCountText,product.getViews()+" people have bought this product in the last 4 hours");
                                        checkoutModel.setViews(product.getViews());
                                    }
                                    if(!StringUtils2.isBlank(product.getProductBase())){
                                        checkoutModel.setProductBase(product.getProductBase());
                                    }
                                    if(!StringUtils2.isBlank(product.getProductName())){
                                        checkoutModel.setProductName(product.getProductName());
                                        addCustomArrayAttribute("product_last_viewed", product.getProductName());
                                    }
                                    checkoutModel.setProductImagePath(imagePath);
                                    checkoutModel.setProdType(product.getProdType());
                                    checkoutModel.setShipAlone(product.getShipAlone());
                                    checkoutModel.setShipNow(product.getShipNow());
                                    // Sorting puts the highest offer price at index 0, which the
                                    // defaults below and fillCheckoutModel's reversed index both
                                    // rely on.
                                    if (product.getSkuList().getSku().size() > 0) {
                                        Collections.sort(product.getSkuList().getSku(), new PriceComparator());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.logException(e);
                                }
                                // After the sort, the last SKU is the cheapest, and its image
                                // becomes the hero image that setupProductDetails loads.
                                imagePath = product.getSkuList().getSku().get(product.getSkuList().getSku().size() - 1).getSkuXImagePath();

                                checkoutModel.setProductBase(product.getProductBase());
                                // The highest-priced SKU seeds the defaults, while the seek bar
                                // starts at the cheapest step; fillCheckoutModel overwrites these
                                // defaults from the bar before checkout.
                                checkoutModel.setProductSKU(product.getSkuList().getSku().get(0).getProductSku());
                                checkoutModel.setPrice(StringUtils2.formatPrice(product.getSkuList().getSku().get(0).getSkuOfferPrice()));
                                checkoutModel.setSkuListPrice (product.getSkuList().getSku().get(0).getSkuListPrice());
                                checkoutModel.setProductImagePath(product.getSkuList().getSku().get(0).getSkuImagePath());
                                checkoutModel.setShipAlone(product.getSkuList().getSku().get(0).getShipAlone());
                                checkoutModel.setShipNow(product.getSkuList().getSku().get(0).getShipNow());

                            }

                            hideDivider();
                            // initViews needs product, the sorted SKUs and checkoutModel's product
                            // type set above; an exception anywhere above skips it and the view
                            // tracking.
                            initViews();

                            AnalyticsTracker tracker = AppServices.getInstance(activity).getAnalyticsTracker();
                            tracker.trackProductView(catentryId,product.getProductName());
                        } catch (Exception e) {
                            AppLog.logException(e);
                        }
                        // Runs outside the try, so the screen view is logged and the progress bar
                        // hidden even when parsing or view setup fails.
                        Map<String, Object> params = new HashMap<>();
                        params.put("page_view", AnalyticsPages.productPage);
                        params.put("product_id", catentryId);
                        AppServices.getInstance(PersonalizedPDPActivity.this).getAppTracker().logScreen(PersonalizedPDPActivity.this, params);
                        hideProgressBar();
                    }
                }).execute();
            }

            @Override
            public void onException(Exception ex) {
                CallbackErrors.reportError(this, ex);
            }
        });
    }

    /**
     * Runs the form sections in order, then wires the passport panel, terms link, passport
     * checkbox, tabs and pager. It also starts the category and location loads.
     */
    public void setupViews() {
        setupProductDetails();
        setupPriceSeekBar();
        setupOccasionSpinner();
        setupColorSpinner();
        setupFlowerExclusions();
        setupRelationshipSpinner();

        passportCross = (ImageView) findViewById(R.id.passport_cross);
        freeShippingLayout = (RelativeLayout) findViewById(R.id.rlFreeShiping);


        // Toggles the free shipping panel open or closed and swaps the cross icon to match the new
        // state.
        passportCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (freeShippingLayout.getVisibility() == View.VISIBLE) {
                    passportCross.setImageResource(R.drawable.open_pass_pdp);

                    ViewHeightAnimator.collapse(freeShippingLayout, true);
                } else {
                    passportCross.setImageResource(R.drawable.close_pass_pdp);

                    ViewHeightAnimator.expand(freeShippingLayout, true);
                }

            }
        });


        TextView tvTerms = findViewById(R.id.textViewTermConditionsId);
        String underlinedTitle = getString(R.string.u_terms_and_conditions_u);
        final SpannableString content = new SpannableString(underlinedTitle);
        content.setSpan(new UnderlineSpan(), 0, underlinedTitle.length(), 0);
        tvTerms.setText(content);


        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsAndPrivacyDialog dialog = new TermsAndPrivacyDialog(PersonalizedPDPActivity.this, "Terms and Conditions");
                dialog.show();
            }
        });


        // passportCheck is bound here, and onResume uses it being non-null as the sign that
        // initGiftOptions can run again.
        passportCheck = (CheckBox) findViewById(R.id.passport_check);
        initGiftOptions();


        // The tabs are added before the pager is linked, and setupViewPager reads their count to
        // size the pager adapter.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.collection_tab_text));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.trending_tab_text));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.recent_tab_text));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPagerForHorizentalScroll) findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);


        // Failures starting either load are only printed, so the pager is still set up.
        try {
            loadCategoryPage(catentryId, brandCode);
            loadLocationOptions();
        } catch (Exception e) {
            e.printStackTrace();

        }
        setupViewPager();


    }

    /**
     * Opens the delivery calendar with the filled checkoutModel, zip code and location id; any
     * exception is printed and the screen stays where it is.
     */
    public void proceedToPayment() {
        try {
            AppServices.getInstance(PersonalizedPDPActivity.this).getCartNavigator().openDeliveryCalendar(this, checkoutModel, catentryId,"",zipCode,locationId);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Called with the collection page's views; stores the recycler and progress bar that
     * populateCollectionProducts uses, then starts the load.
     */
    public void setCollectionList(RecyclerView mRecycler, ProgressBar pb, TextView emptyText) {
        collectionProgress = pb;
        collectionRecycler = mRecycler;
        loadCollectionProducts("0",catentryId, brandCode, 0);

    }

    /**
     * Appends a red " *" to mark a required field. Example: "Step 1: Select Your Price" has 25
     * characters, so the red span covers positions 25 to 27; SPAN_EXCLUSIVE_EXCLUSIVE keeps later
     * appended text from picking up the color.
     */
    public SpannableStringBuilder styleRequiredLabel(String label) {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        int startPosition, endPosition;

        // Part 1: label
        spanBuilder.append(label);

        // Part 2: red asterisk to denote mandatory field
        startPosition = spanBuilder.length();
        spanBuilder.append(" *");
        endPosition = spanBuilder.length();
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanBuilder;
    }

    /**
     * Only sets the layout and caches AppServices; the views are bound and the product loaded in
     * setupContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalize_pdp);
        appServices = AppServices.getInstance(PersonalizedPDPActivity.this);
    }

    /**
     * Binds the header and form views, attaches the Next, location and sign-in handlers, then
     * reads the intent extras and starts the product load.
     */
    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        headerLeftText = getRightLeftText();
        headerMiddleText = getRightMiddleText();
        headerRightText = getRightMostText();
        headerMiddleText.setVisibility(View.VISIBLE);
        headerRightText.setVisibility(View.VISIBLE);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_arrow_back));

        peopleCountText = findViewById(R.id.productdetail_txtpeoplecount1);

        locationSpinner = (CustomeSpinner) findViewById(R.id.productdetail_SpinnerlocationType);
        locationText = findViewById(R.id.productdetail_location);
        zipCodeEdit = findViewById(R.id.productdetail_edtZipCode);
        giftMessageText = findViewById(R.id.edit_msg);

        occasionLayout = (RelativeLayout) findViewById(R.id.rel_spin_occasion);

        // Passport products are read from the local database once; saveSelectedProduct indexes
        // into this list.
        passportProducts = new PassportProductDao(BerriesDatabaseHelper.getDatabase()).loadAll();

        colorLayout = (RelativeLayout) findViewById(R.id.rel_spin_color);

        relationshipLayout = (RelativeLayout) findViewById(R.id.rel_spin_relationship);


        relationshipIcon = (ImageView) findViewById(R.id.image_rel);
        occasionIcon = (ImageView) findViewById(R.id.image_occasion);
        colorIcon = (ImageView) findViewById(R.id.image_color);


        setupAutofillCancel(zipCodeEdit);

        nextButton = (Button) findViewById(R.id.productdetail_next);
        giftMessageEdit = (EditText) findViewById(R.id.AddGiftMsg_edtMessage);
        charCountText = (TextView) findViewById(R.id.txt_message_length);
        giftMessageCheck = (CheckBox) findViewById(R.id.check_add_gift_message);
        giftMessageLayout = (LinearLayout) findViewById(R.id.linear_gift_message);
        suggestionText = findViewById(R.id.suggestion_text);
        suggestionText.setOnClickListener(this);

        charCountText.setText(getString(R.string.max_character_text, 200, "characters"));
        // Next: validate the selections, require at least five characters of zip code, confirm the
        // zip with the service, then fill checkoutModel and go to the delivery calendar. A fresh
        // loading dialog is made on each tap.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                searchProgressDialog = new LoadingDialog(activity);

                zipCode = zipCodeEdit.getText().toString();

                if (validateSelections()) {
                    if (zipCode.length() >= 5) {
                        searchProgressDialog.show();
                        new ServiceActions().checkZipCode(PersonalizedPDPActivity.this, zipCodeEdit.getText().toString(), new JsonCallback() {
                            @Override
                            public void onJsonLoaded(JSONObject json, JSONArray array) {
                                searchProgressDialog.dismiss();
                                // A non-empty result means the zip code is served. The SKU is
                                // stored before fillCheckoutModel so a later shipping address
                                // attaches to the right item.
                                if (array.length() > 0) {

                                    if (PersonalizedPDPActivity.this.ensureOnline()) {
                                        appServices.setSelectedSku(selectedSkuCode);
                                        fillCheckoutModel();
                                        proceedToPayment();
                                    }
                                } else {
                                    // An unserved zip code clears both the field and the stored
                                    // zipCode, so the next tap must enter a new one.
                                    if (searchProgressDialog != null && searchProgressDialog.isShowing()) {
                                        searchProgressDialog.dismiss();
                                    }

                                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_zipcode_not_available));
                                    zipCodeEdit.setText("");
                                    zipCode = "";
                                }
                            }

                            @Override
                            public void onError(ServiceException error, Object data) {
                                searchProgressDialog.dismiss();

                            }
                        });
                    } else {
                        Toast.makeText(PersonalizedPDPActivity.this.activity,getString(R.string.invalid_recipient_zipcode),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        locationText.setOnClickListener(this);
        headerMiddleText.setOnClickListener(this);
        headerLeftText.setOnClickListener(this);
        headerRightText.setOnClickListener(this);


        // Index i picks the id and name at the same position, relying on onListsChanged filling
        // both lists together.
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView,View view, int i, long l) {

                locationId = locationIds.get(i);
                locationText.setText(locationNames.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        manageAddressButton =  findViewById(R.id.pdp_manage_address);

        manageAddressButton.setOnClickListener(this);

        signInLink =  findViewById(R.id.tv_sign_in_link);
        signInLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LoginRegisterActivity.class);
                startActivityForResult(intent, AppConstants.sessionRequestCode);
            }
        });

        // Signed-in users see the manage address button and others the sign-in link;
        // onActivityResult repeats this after a login returns.
        if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
            manageAddressButton.setVisibility(View.VISIBLE);
            signInLink.setVisibility(View.GONE);
        }
        else {
            manageAddressButton.setVisibility(View.GONE);
            signInLink.setVisibility(View.VISIBLE);
        }

        // Extras must be read before loadProductDetail, because the request uses catentryId,
        // baseCode, brandCode and imagePath.
        readIntentExtras(getIntent());
        loadProductDetail();
    }

    /**
     * Rebuilds recentProducts from the recently viewed table and shows them in a horizontal list,
     * or shows the empty text when there are none. Either view may be null, and each is updated
     * only when present.
     */
    public void loadRecentProducts(RecyclerView mRecycler, TextView emptyText) {

        try {
            recentProducts.clear();
            Cursor cursor = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase()).queryAll();

            if (cursor.getCount() > 0) {
                // The do-while reads the row the cursor is on before its first moveToNext.
                do {
                    ProductByCategoryModel product = new ProductByCategoryModel();
                    product.setCatentryId(cursor.getString(cursor.getColumnIndex("parentCollectionId")));
                    product.setProductBase(cursor.getString(cursor.getColumnIndex("productBase")));
                    product.setProductname(cursor.getString(cursor.getColumnIndex("productName")));
                    product.setProductImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    product.setMinSKUSalePrice(cursor.getString(cursor.getColumnIndex("skuMinSalePrice")));
                    product.setMinSKUPrice(cursor.getString(cursor.getColumnIndex("skuMinPrice")));
                    product.setBrandCode(cursor.getString(cursor.getColumnIndex("brandCode")));
                    product.setIszipcode(cursor.getString(cursor.getColumnIndex("country")));
                    product.setDeliverymessage(cursor.getString(cursor.getColumnIndex("deliverMessage")));


                    try {

                        recentProducts.add(product);

                    } catch (Exception ex) {
                        AppLog.logException(ex);
                        recentProducts.add(product);
                    }


                } while (cursor.moveToNext());
            }
            cursor.close();


            // With products, the list is shown and the empty text hidden; without them, the
            // reverse.
            if (recentProducts.size() > 0) {
                if ((mRecycler != null) && (emptyText != null)) {
                    emptyText.setVisibility(View.GONE);
                }
                if (mRecycler != null) {
                    mRecycler.setVisibility(View.VISIBLE);
                    mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    mRecycler.setAdapter(new CategoryProductAdapter(recentProducts, this, ""));
                }

            } else {
                if (mRecycler != null) {

                    mRecycler.setVisibility(View.GONE);
                }
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }


    }

    /**
     * Stores the given recycler but loads into the views found by id on the current layout, not
     * the arguments.
     */
    public void setRecentList(RecyclerView mRecycler, TextView emptyText) {
        emptyText.setVisibility(View.GONE);
        recentRecycler=mRecycler;
        loadRecentProducts((RecyclerView) findViewById(R.id.rvRecent), (TextView) findViewById(R.id.empty_text));

    }

    /**
     * Stores the trending page's views for populateTrendingProducts and starts the trending load
     * with the fixed category and brand.
     */
    public void setTrendingList(RecyclerView mRecycler, ProgressBar pb, TextView emptyText) {
        trendingRecycler = mRecycler;
        trendingProgress=pb;
        loadCollectionProducts("0", "400064994", "1001", 1);

    }

    /**
     * Receives parallel id and name lists for location types. Both stored lists are cleared and
     * refilled together, and the spinner gets a new adapter only when there is at least one name.
     */
    @Override
    public void onListsChanged(ArrayList<String> idList, ArrayList<String> nameList) {
        if(locationNames.size()>0){
            locationNames.clear();
            locationIds.clear();
        }
        locationIds.addAll(idList);
        locationNames.addAll(nameList);
        if(locationNames.size()>0) {
            locationSpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_location_spinner_item_right, locationNames));
        }
    }
    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

    }



    /**
     * Handles results from the cart, login, gift message, shipping address and sign-in flows,
     * matched by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either of these two request codes with RESULT_OK opens the cart with the current
        // checkoutModel.
        if (332 == requestCode && RESULT_OK == resultCode){
            AppServices.getInstance(this).getCartNavigator().openCart(this, checkoutModel);


        }
        else if (13434 == requestCode && RESULT_OK == resultCode){
            AppServices.getInstance(this).getCartNavigator().openCart(this, checkoutModel);

        }else if (resultCode == RESULT_OK && requestCode == AppServices.getInstance(this).getLoginFlowHelper().getRequestCode() && AppServices.getInstance(this).getLoginFlowHelper().isLoggedIn()) {
            // After a login that the login flow helper confirms, the product is saved as the
            // selected one before the cart opens.
            AppPreference.getInstance().setSelectedProduct(checkoutModel);
            AppServices.getInstance(this).getCartNavigator().openCart(this, checkoutModel);
        }
        else if (resultCode == RESULT_OK && requestCode == AppConstants.permissionRequestCodeA) {
            // The suggestion screen returns a message; it replaces the gift text, and the cursor
            // is placed at its end.
            if(data !=null) {
                String message = data.getStringExtra(AppConstants.giftMessageKey);
                giftMessageEdit.setText(message);
                giftMessageEdit.setSelection(giftMessageEdit.getText().length());
            }
        }else if(shippingRequestCode == requestCode){
            // Stores the chosen address and its location id on AppServices, then puts the
            // address's postal code, stripped of markup, into the zip field.
            if (RESULT_OK == resultCode && data!=null && data.hasExtra("list")){
                ShippingAddressModel shippingAddressModel=data.getParcelableExtra("list");
                appServices.setSelectedAddress(shippingAddressModel);
                appServices.setLocationId(data.getStringExtra("location_id"));
                String postalCode=shippingAddressModel.getPostalCode();
                if(postalCode!=null && postalCode.length()>0 && zipCodeEdit!=null) {
                    postalCode=stripHtml(postalCode);
                    zipCodeEdit.setText(postalCode);
                }else{
                    ToastUtils.showToast(activity, "Zipcode Not Available For Selected Contact");
                }
                // Uses the seek bar's SKU when one is set, otherwise the SKU in checkoutModel.
                storeKeyValue(selectedSkuCode != null ? selectedSkuCode : checkoutModel.getProductSKU());
            }

        }else if(requestCode==AppConstants.sessionRequestCode && resultCode==RESULT_OK){
            // Refreshes the address and sign-in controls to match the login state after the
            // sign-in screen returns.
            if(AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                manageAddressButton.setVisibility(View.VISIBLE);
                signInLink.setVisibility(View.GONE);
            }
            else{
                manageAddressButton.setVisibility(View.GONE);
                signInLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler for the header, address, location and expand controls and the suggestion link,
     * chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_txtrightleft:
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.header_txtrightmiddle:
                // With a passport in the cart and no login, the shopper is sent to log in, and the
                // break leaves the switch before any cart screen opens.
                if (AppPreference.getInstance().isIaPassportInCart()) {
                    String loginStatus = AppPreference.getInstance().getStringPref("key_is_login");

                    if (!loginStatus.equalsIgnoreCase("1")) {


                        openActivity(LoginRegisterActivity.class);
                        break;
                    }
                }
                if (cartCount > 0) {
                    startActivity(new Intent(activity, MyCartActivity.class));
                } else {
                    // With an empty cart, any registered cart activity is finished first, so only
                    // the new one stays on the stack.
                    if (isActivityRegistered(getClass().getPackage() + ".CartActivity")) {
                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }

                    startActivity(new Intent(activity, CartActivity.class));
                }
                break;
            case R.id.header_txtrightmost:
                showThreeDotsMenu(headerRightText,null);
                break;
            // Passes the current SKU and "PDP" as the source, and waits on shippingRequestCode for
            // the chosen address.
            case R.id.pdp_manage_address:
                Intent intent = new Intent(activity, ShippingAddressActvity.class);
                intent.putExtra(AppConstants.fromKey, sourceScreen);
                intent.putExtra(ShippingAddressActvity.PRODUCT_SKU_KEY, checkoutModel.getProductSKU());
                startActivityForResult(intent, shippingRequestCode);
                break;
            case R.id.productdetail_location:
                KeyboardUtils.hideKeyboard(activity);

                if (locationNames.size() > 0) {
                    locationSpinner.performClick();
                } else {

                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_please_wait));
                }
                break;
            case R.id.productdetail_txtDescriptionExpand: {
                // Each expander reads its view's Boolean tag, animates the other way, swaps the
                // icon and stores the new state in the tag.
                boolean isExpanded = ((Boolean) descriptionWeb.getTag()).booleanValue();

                if (isExpanded) {
                    Drawable rightDraw = activity.getResources().getDrawable(R.drawable.ic_plus_ds);
                    descriptionExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                    collapse(descriptionWeb);
                    descriptionWeb.setTag(false);
                } else {
                    Drawable rightDraw = activity.getResources().getDrawable(R.drawable.ic_close_ds);
                    descriptionExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                    animateExpand(descriptionWeb, false);
                    descriptionWeb.setTag(true);
                }
                break;
            }
            case R.id.productdetail_txtProductExpand: {
                boolean isExpanded = ((Boolean) descriptionSpecsWeb.getTag()).booleanValue();

                if (isExpanded) {
                    Drawable rightDraw = activity.getResources().getDrawable(R.drawable.ic_plus_ds);
                    specsExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                    descriptionSpecsWeb.setTag(false);
                    collapse(descriptionSpecsWeb);
                } else {
                    Drawable rightDraw = activity.getResources().getDrawable(R.drawable.ic_close_ds);
                    specsExpandText.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
                    descriptionSpecsWeb.setTag(true);
                    animateExpand(descriptionSpecsWeb, false);
                }
                break;
            }
            case R.id.suggestion_text:
                startActivityForResult(new Intent(this, GiftMessageOcassionActivity.class), AppConstants.permissionRequestCodeA);
                break;

        }
    }

    /**
     * Recounts cart items each time the screen returns and refreshes the passport checkbox, so
     * changes made on other screens show here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AddGiftMessageActivity.reloadOnResume=false;
        cartCount = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();

        // A passport in the cart counts as one extra item, except for passport members.
        if (AppPreference.getInstance().isIaPassportInCart() &&
                !AppPreference.getInstance().isPassportUser())
            cartCount ++;

        if(cartCount >0)
        showCartCount(cartCount);
        else
            hideCartCount();

        // passportCheck is null until setupViews runs after the product loads, so the first
        // onResume skips this.
        if(passportCheck !=null){
            initGiftOptions();
        }
    }

    /**
     * Moves the pager when a tab is chosen; the page change listener added in setupViews moves the
     * tabs when the pager is swiped.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
