/*
 * Shows the radio-offer result screen: a banner, one featured product and a two-column product
 * grid, all fed from intent extras that RadioTvActivity fills. setupContentView sets up the
 * header, sizes the banner and loads its image. onCreate posts loadData to run one second later.
 * loadData reads the "categoryWiseProductList" extra and fills the featured card from list index 0
 * and the grid from index 1, so that list must hold at least two entries. onResume recomputes the
 * cart badge each time the screen returns, and bindViews wires the back, search and cart header
 * buttons.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.adapter.RadioProductAdapter;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.recycler.BindingAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.decoration.SpacingItemDecoration;
import com.brabebex.androidapp2.viewholder.RadioProductViewHolder;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.radio.CategoryWiseProduct;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class RadioOfferEventListing extends BaseActivity {
    private RelativeLayout menuLayout;
    private TextView searchButton;
    private TextView cartButton;
    private TextView shareButton;
    private ImageLoader imageLoader;
    /**
     * Read from the intent in loadProductLists. Index 0 is the featured collection and index 1 the
     * listener favourites, as RadioTvActivity builds them.
     */
    private ArrayList<CategoryWiseProduct> categoryProducts;
    /**
     * Checkout rows plus one for a passport in the cart. It is set in onResume and read by the
     * cart button to choose which cart screen to open.
     */
    private int cartCount = 0;
    private ImageView bannerImage;

    private void loadData() {
        loadProductLists();
    }

    private void loadProductLists() {
        // The cast is unchecked, and the extra is the ArrayList that RadioTvActivity put in a
        // Bundle under this key. Everything below assumes the extra is present.
        categoryProducts = (ArrayList<CategoryWiseProduct>) getIntent().getSerializableExtra("categoryWiseProductList");
        showFeatureProduct();
        showListenerFavorites();
    }

    private void showFeatureProduct() {
        TextView tvFeatureOffer = findViewById(R.id.txtFeatureGroup);
        // When the featured list is empty, its header and the product card are hidden instead of
        // filled.
        if (categoryProducts.get(0).getProductList().size() != 0) {
            tvFeatureOffer.setText(getResources().getString(R.string.label_feature_offers));
            // Final so the click listener below can capture it.
            final Product product = categoryProducts.get(0).getProductList().get(0);
            imageLoader.loadImage(product.getImage().getFullImagePath(), (ImageView) findViewById(R.id.imgProductImage));
            TextView tvProductName = findViewById(R.id.txtProductName);
            tvProductName.setText(product.getName());
            TextView tvSalePrice = findViewById(R.id.txtSalePrice);
            TextView tvRetailerPrice = findViewById(R.id.txtRetailerPrice);
            // The sale price appears only when it is non-zero and strictly below retail. Zero, equal
            // or higher shows retail alone in dark grey. Example: sale 39.99 and retail 49.99 show
            // "$39.99" plus a red, struck-through "$49.99".
            if (product.getMinSalePrice() == 0 || product.getMinSalePrice() >= product.getMinRetailerPrice()) {
                tvSalePrice.setVisibility(View.GONE);
                tvRetailerPrice.setTextColor(Color.parseColor("#333333"));
                tvRetailerPrice.setText("$" + product.getMinRetailerPriceString());
            } else {
                tvRetailerPrice.setTextColor(Color.parseColor("#FD393E"));
                tvSalePrice.setVisibility(View.VISIBLE);
                tvSalePrice.setText("$" + product.getMinSalePriceString());
                StringUtils2.setStrikePrice("$" + product.getMinRetailerPriceString(), tvRetailerPrice);
            }

            TextView tvDeliveryMessage = findViewById(R.id.txtDeliveryMessage);
            tvDeliveryMessage.setText(product.getAvailability().getDeliveryMessage());

            // Tapping the card opens the detail screen with the whole product serialized, plus its
            // legacy id and part number. The name extra is fixed to "home" and both country extras
            // are empty.
            findViewById(R.id.llProduct).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RadioOfferEventListing.this, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstants.productKey, product);
                    intent.putExtras(bundle);
                    intent.putExtra(AppConstants.nameKey, "home");
                    intent.putExtra("countryCode", "");
                    intent.putExtra("countryName", "");
                    intent.putExtra(AppConstants.idKey, product.getLegacyIdIn());
                    intent.putExtra(AppConstants.partNumberKey, product.getPartNumber());
                    startActivity(intent);
                }
            });


        } else {
            tvFeatureOffer.setVisibility(View.GONE);
            findViewById(R.id.llProduct).setVisibility(View.GONE);
        }

    }

    private void showBanner() {
        // A null or empty extra hides the whole banner block. Otherwise the extra holds only the
        // image name, and the base from R.string.url_banner is put in front of it.
        String url = getIntent().getStringExtra("radioImocUrl");
        if(!StringUtils2.isNullOrEmpty(url)){
            url = activity.getString(R.string.url_banner) + url;
            imageLoader.loadImage(url, bannerImage);
        } else {
            findViewById(R.id.bannerLayout).setVisibility(View.GONE);
        }
    }

    private void showListenerFavorites() {
        TextView tvListenerFav = findViewById(R.id.txtListenerGroup);
        tvListenerFav.setText(getResources().getString(R.string.label_listener_fav));

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        SpacingItemDecoration decoration = new SpacingItemDecoration(2, 20, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        BindingAdapter<Product, RadioProductViewHolder> adapter = new RadioProductAdapter(RadioProductViewHolder.class, R.layout.adapter_radio_offer, this, imageLoader);
        // Items are the favourites followed by the main-collection products, in the order
        // RadioTvActivity appended them.
        adapter.setItems(categoryProducts.get(1).getProductList());
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Returns one third of the screen width in pixels. With margins, twice the margin_5 dimension
     * is subtracted first and the float result is truncated: a 1080 px screen with margin_5 at 10
     * px gives (1080 - 20) / 3 = 353.3, so 353. Without margins it is integer division, so 1080 /
     * 3 = 360.
     */
    public int getItemWidth(Activity activity, boolean includeMargins) {
        int width;
        if (includeMargins) {
            width = (int) ((KeyboardUtils.getScreenWidth(activity) - (2 * activity.getResources().getDimension(R.dimen.margin_5))) / 3);
        } else {
            width = (KeyboardUtils.getScreenWidth(activity) / 3);
        }
        return width;
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        lockDrawer();
        hideSearchIcon();
        setupRefreshNavigation();
        menuLayout = getBackLayout();
        searchButton = getRightLeftText();
        cartButton = getRightMiddleText();
        shareButton = getRightMostText();
        cartButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        bannerImage = findViewById(R.id.img_banner);
        imageLoader = new ImageLoader(activity, R.drawable.error_image_product, R.drawable.placeholder_product);
        setTitleText(getResources().getString(R.string.tv_radio_offers_new));
        setupNavigation();
        // Width fills the parent, and the height set next makes the banner about a third as tall
        // as the screen is wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //set height for banner imageview based on screen width
        params.height = getItemWidth(this, true);
        bannerImage.setLayoutParams(params);


        // The overflow menu opens anchored to the rightmost header button.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThreeDotsMenu(shareButton, null);
            }
        });

        // Runs here rather than in loadData, so the banner loads without the one-second delay.
        showBanner();

    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_list);
        // loadData runs one second after creation on the thread that created the Handler, which is
        // the main thread here, so it may update views directly.
        new Handler().postDelayed(this::loadData,1000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume so the badge reflects cart changes made on other screens.
        ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        cartCount = productCheckoutDao.getAndroidPayStatus().size();
        // The passport adds one item only when it is in the cart and the user is not already a
        // passport user.
        if(!AppPreference.getInstance().isPassportUser() && AppPreference.getInstance().isIaPassportInCart()){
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
        menuLayout.setOnClickListener(new View.OnClickListener() {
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
                // holds is finished first, so only the newly started one remains.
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
}
