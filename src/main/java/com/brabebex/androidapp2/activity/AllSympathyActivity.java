/*
 * Builds a sympathy landing screen from a model supplied by ServiceActions: three header tabs, a
 * banner, a testimonial image and three tappable grids, where a tap on any grid item opens
 * EventListActivity for a collection code taken from the model. setupContentView binds views, sets
 * up the header and stores the screen width in pixels. initData, setupTabs and setupRecyclers use
 * that width to size images, so setupContentView has to run before initData. onResume recomputes
 * the cart badge count, and onViewClicked reuses that count to choose which cart screen to open.
 * The model field is filled only in initData, and the click handlers for the same-day tab and the
 * banner read it.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.BerriesDatabaseHelper;
import app.preferences.AppPreference;
import app.db.dao.ProductCheckoutDao;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appboy.ui.support.ViewUtils;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.SympathyAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.model.AllSympathyModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.RecyclerClickListener;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.sharisberries.androidapp2.R;

public class AllSympathyActivity extends BaseActivity {

    /**
     * Set once in initData and read afterwards by the tab, banner and grid click handlers; it
     * stays null until initData has run.
     */
    private AllSympathyModel model;
    private ImageLoader imageLoader;
    /**
     * Full display width in pixels, taken in setupContentView; every computed image and tab height
     * in this class is a multiple of it.
     */
    public int screenWidth;
    @BindView(R.id.imgHomeAndOffice)
    ImageView mImgHomeAndOffice;
    @BindView(R.id.txtHomeAndOffice)
    TextView mTxtHomeAndOffice;
    @BindView(R.id.imgHomeFuneral)
    ImageView mImgHomeFuneral;
    @BindView(R.id.txtFuneral)
    TextView mTxtFuneral;
    @BindView(R.id.imgSameDay)
    ImageView mImgSameDay;
    @BindView(R.id.txtSameDay)
    TextView mTxtSameDay;
    @BindView(R.id.txtImocHeading)
    TextView mTxtImocHeading;
    @BindView(R.id.txtReadMore)
    TextView mTxtReadMore;
    @BindView(R.id.txtImocContent)
    TextView mTxtImocContent;
    @BindView(R.id.cardImoc)
    CardView mCardImoc;
    @BindView(R.id.txtSendSympathy)
    TextView mTxtSendSympathy;
    @BindView(R.id.txtCall)
    TextView mTxtTapHere;
    @BindView(R.id.lnrSendSympathy)
    LinearLayout mLnrSendSympathy;
    @BindView(R.id.txtFuneralFlowers)
    TextView mTxtFuneralFlowers;
    @BindView(R.id.txtSelectionArrangement)
    TextView mTxtSelectionArrangement;
    @BindView(R.id.recyclerFuneralFlowers)
    RecyclerView mRecyclerFuneralFlowers;
    @BindView(R.id.txtForHomeOrOffice)
    TextView mTxtForHomeOrOffice;
    @BindView(R.id.txtFlowersGifts)
    TextView mTxtFlowersGifts;
    @BindView(R.id.recyclerFlowersGifts)
    RecyclerView mRecyclerFlowersGifts;
    @BindView(R.id.txtShopByColor)
    TextView mTxtShopByColor;
    @BindView(R.id.recyclerShopByColor)
    RecyclerView mRecyclerShopByColor;
    @BindView(R.id.imgTestimonial)
    ImageView mImgTestimonial;
    @BindView(R.id.txtFuneralFlowersAndGifts)
    TextView mTxtFuneralFlowersAndGifts;
    @BindView(R.id.txtFlowersSympathyGifts)
    TextView mTxtFlowersSympathyGifts;
    @BindView(R.id.txtSendFuneralFlowersAndGifts)
    TextView mTxtSendFuneralFlowersAndGifts;
    @BindView(R.id.txtSendFlowersSympathyGifts)
    TextView mTxtSendFlowersSympathyGifts;
    @BindView(R.id.txtSympathyAndRemembrance)
    TextView mTxtSympathyAndRemembrance;
    @BindView(R.id.txtSympathyRemembrance)
    TextView mTxtSympathyRemembrance;
    @BindView(R.id.rlHomeOffice)
    RelativeLayout mRlHomeOffice;
    @BindView(R.id.rlFuneral)
    RelativeLayout mRlFuneral;
    @BindView(R.id.rlSameDay)
    RelativeLayout mRlSameDay;
    @BindView(R.id.nestedScrollSympathy)
    NestedScrollView mNestedScrollSympathy;
    @BindView(R.id.tabParentLayout)
    LinearLayout mTabParentLayout;
    @BindView(R.id.iv_home_office)
    ImageView mIvHomeOffice;

    /**
     * Reassigned for each of the three grids, so after setupRecyclers it holds only the last one,
     * the grid built with value 1.
     */
    private SympathyAdapter adapter;
    private TextView titleView;
    /**
     * Cart badge value computed in onResume; the cart click branch unboxes it, so it must have
     * been set by an onResume before that click.
     */
    private Integer cartCount;

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Besides binding, this captures the header's right-most text view for the three-dots menu and
     * creates the image loader with two placeholder drawables. initData depends on both the loader
     * and screenWidth set here.
     */
    @Override
    protected void setupContentView() {
        ButterKnife.bind(this);

        initHeaderLayouts();
        lockDrawer();
        setupRefreshNavigation();
        // Kept in a field because the right-most header click anchors the three-dots menu to this
        // view.
        titleView = getRightMostText();
        titleView.setVisibility(View.VISIBLE);
        setTitleText(getString(R.string.sympathy));
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        imageLoader = new ImageLoader(activity, R.drawable.placeholder_375x236, R.drawable.placeholder_blueberries);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Inflates the layout before binding, since ButterKnife can only find the annotated ids once
     * the content view exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sympathy);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count starts from the size of the list returned by getAndroidPayStatus and gains one
        // for a passport item that a non-passport user has in the cart. For example, two stored
        // rows plus such a passport give a badge of 3.
        ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cartCount = checkoutDao.getAndroidPayStatus().size();
        AppPreference appPreference = AppPreference.getInstance();
        if (appPreference.isIaPassportInCart() && !appPreference.isPassportUser()) {
            cartCount++;
        }

        // A zero count hides the badge instead of showing "0".
        if (cartCount > 0) {
            showCartCount(cartCount);
        } else {
            hideCartCount();
        }
    }

    /**
     * One handler serves header buttons, tab tiles, the call link, the banner and the read-more
     * toggle, and it branches on the clicked view's id.
     */
    @OnClick({R.id.header_txtrightleft, R.id.header_txtrightmost, R.id.header_txtrightmiddle,
            R.id.rlHomeOffice, R.id.rlFuneral, R.id.rlSameDay, R.id.txtCall, R.id.iv_home_office, R.id.txtReadMore})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.header_txtrightleft:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.header_txtrightmiddle:
                AppPreference appPreference = AppPreference.getInstance();
                // A passport item in the cart forces login first when the "key_is_login"
                // preference is not "1", ignoring case. Otherwise a positive badge count opens
                // MyCartActivity. With an empty cart, any CartActivity already registered is
                // finished before a new one starts, so only one instance stays alive.
                if (appPreference.isIaPassportInCart() && !appPreference.getStringPref("key_is_login").equalsIgnoreCase("1")) {
                    openActivity(LoginRegisterActivity.class);
                } else {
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
                break;
            case R.id.header_txtrightmost:
                showThreeDotsMenu(titleView, null);
                break;

            // Scrolls to the section heading's top offset inside its parent rather than opening
            // another screen.
            case R.id.rlHomeOffice:
                mNestedScrollSympathy.smoothScrollTo(0, mTxtForHomeOrOffice.getTop());
                break;
            case R.id.rlFuneral:
                mNestedScrollSympathy.smoothScrollTo(0, mTxtFuneralFlowers.getTop());
                break;
            // Unlike the other two tabs, this one leaves the screen and needs at least three tabs
            // in the model.
            case R.id.rlSameDay:
                launchCollection(model.getTabs().get(2).getCollection());
                break;
            case R.id.txtCall:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer with the number filled in; ACTION_DIAL does not place the call
                // itself.
                intent.setData(Uri.parse("tel:15555550100"));
                startActivity(intent);
                break;

            case R.id.iv_home_office:
                launchCollection(model.getCancerSocietyBanner().getCollection());
                break;
            // The label follows the content's visibility, so the same view both expands and
            // collapses the text.
            case R.id.txtReadMore:
                if (mTxtImocContent.getVisibility() == View.GONE) {
                    mTxtImocContent.setVisibility(View.VISIBLE);
                    mTxtReadMore.setText(getString(R.string.close));
                } else {
                    mTxtImocContent.setVisibility(View.GONE);
                    mTxtReadMore.setText(getString(R.string.read_more));
                }
                break;
        }
    }

    /**
     * Loads the model, then fills the tabs, banner, testimonial and grids; it uses imageLoader and
     * screenWidth from setupContentView.
     */
    @Override
    protected void initData() {
        model = new ServiceActions().loadSympathyModel(this);

        imageLoader.loadImage(withHttpScheme(model.getCancerSocietyBanner().getImageSrc()), mIvHomeOffice);

        setupTabs();

        ViewGroup.LayoutParams testimonialParams = mImgTestimonial.getLayoutParams();
        // The testimonial is kept just taller than it is wide: a 1080 px screen gives (int)(1080 *
        // 1.09f) = 1177 px.
        testimonialParams.height = (int) (screenWidth * 1.09f);
        mImgTestimonial.setLayoutParams(testimonialParams);
        imageLoader.loadImage(withHttpScheme(model.getCustomerTestimonial().getImageSrc()), mImgTestimonial);

        setupRecyclers();


    }

    private void setupRecyclers() {
        // The grid built with value 2 has three columns, and its taps are resolved against
        // model.getColors(), so item positions must match that list.
        mRecyclerShopByColor.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SympathyAdapter(this, model, 2);
        mRecyclerShopByColor.setAdapter(adapter);

        mRecyclerShopByColor.addOnItemTouchListener(new RecyclerClickListener(this, (view, position) -> {
            AllSympathyModel.Color color = model.getColors().get(position);
            launchCollection(color.getCollection());
        }));

        // Value 0 pairs with section 0 and value 1 with section 1, and each pair's tap handler
        // indexes that section's subcategories by position.
        mRecyclerFuneralFlowers.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SympathyAdapter(this, model, 0);
        mRecyclerFuneralFlowers.setAdapter(adapter);

        mRecyclerFuneralFlowers.addOnItemTouchListener(new RecyclerClickListener(this, (view, position) -> {
            AllSympathyModel.SubCategory subCategory = model.getSections().get(0).getSubCategories().get(position);
            launchCollection(subCategory.getCollection());
        }));

        mRecyclerFlowersGifts.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SympathyAdapter(this, model, 1);
        mRecyclerFlowersGifts.setAdapter(adapter);

        mRecyclerFlowersGifts.addOnItemTouchListener(new RecyclerClickListener(this, (view, position) -> {
            AllSympathyModel.SubCategory subCategory = model.getSections().get(1).getSubCategories().get(position);
            launchCollection(subCategory.getCollection());
        }));
    }

    private void setupTabs() {
        // Splits the width minus 50 dp into three tab columns, then makes the strip 1.1 times a
        // column plus 20 dp tall. At 1080 px and density 3: 1080 - 150 = 930, 930 / 3 = 310, 310 *
        // 1.1 = 341, and 341 + 60 = 401 px.
        int availableWidth = screenWidth - (int) ViewUtils.convertDpToPixels(this, 50);
        int tabWidth = availableWidth / 3;
        ViewGroup.LayoutParams params = mTabParentLayout.getLayoutParams();
        params.height = (int) (tabWidth * 1.1f) + (int) ViewUtils.convertDpToPixels(this, 20);
        mTabParentLayout.setLayoutParams(params);

        // Tab indexes 0, 1 and 2 feed the home-and-office, funeral and same-day tiles in that
        // order.
        imageLoader.loadImage(withHttpScheme(model.getTabs().get(0).getImgPath()), mImgHomeAndOffice);
        imageLoader.loadImage(withHttpScheme(model.getTabs().get(1).getImgPath()), mImgHomeFuneral);
        imageLoader.loadImage(withHttpScheme(model.getTabs().get(2).getImgPath()), mImgSameDay);

        mTxtHomeAndOffice.setText(model.getTabs().get(0).getTitle());
        mTxtFuneral.setText(model.getTabs().get(1).getTitle());
        mTxtSameDay.setText(model.getTabs().get(2).getTitle());

        // The banner is sized to the full screen width and 0.8 of it in height, for example 1080
        // by 864 px. LinearLayout.LayoutParams suit a LinearLayout parent.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.8f));
        mIvHomeOffice.setLayoutParams(imageParams);

        imageLoader.loadImage(withHttpScheme(model.getCancerSocietyBanner().getImageSrc()), mIvHomeOffice);
    }

    public String withHttpScheme(String url) {
        return url.startsWith("http") ? url : "http://" + url;
    }

    /**
     * Every launch from this screen sends the same origin "home", the name "Sympathy" and the
     * brand code "1001"; only the collection id changes.
     */
    private void launchCollection(String collectionCode) {
        Intent intent = new Intent(activity, EventListActivity.class);
        intent.putExtra("launch_from", "home");
        intent.putExtra(AppConstants.idKey, collectionCode);
        intent.putExtra(AppConstants.nameKey, "Sympathy");
        intent.putExtra(AppConstants.brandCode, "1001");
        activity.startActivity(intent);
    }
}
