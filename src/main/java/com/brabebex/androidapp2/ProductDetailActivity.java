/*
 * Shows one product and walks the user from choosing a size to the delivery date. setupContentView
 * wires the views and listeners, and initData reads the intent extras before loadProductDetail
 * fetches the product. bindProduct fills the page and the checkout model, then selects the first
 * size. selectSku re-prices the page, and on a real change it looks up the backup SKU's delivery
 * type and reloads the location types, which come back through onListsChanged. The Next button
 * runs the zip check, the optional age and personalization dialogs, then checkoutWithDate, which
 * opens the delivery calendar or the ship-now add-ons. A successful result from either screen
 * opens the cart. The checkout model is the shared state: every step adds to it, and each step
 * assumes `product` has loaded.
 */
package com.brabebex.androidapp2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.GraphQLClient;
import app.account.ProductService;
import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.db.dao.ProductCheckoutDao;
import app.db.dao.RecentlyViewedDao;
import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.activity.CartActivity;
import com.brabebex.androidapp2.activity.MyCartActivity;
import com.brabebex.androidapp2.activity.SearchActivity;
import com.brabebex.androidapp2.adapter.BestSellerAdapter;
import com.brabebex.androidapp2.adapter.BestSellerViewBuilder;
import com.brabebex.androidapp2.adapter.ProductDetailImageAdapter;
import com.brabebex.androidapp2.adapter.ProductDetailPagerAdapter;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.brabebex.androidapp2.callback.JsonCallback;
import com.brabebex.androidapp2.callback.ListsCallback;
import com.brabebex.androidapp2.checkout.ActivityRegistry;
import com.brabebex.androidapp2.dialog.AgeDialog;
import com.brabebex.androidapp2.dialog.PersonalizeGiftDialog;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CommonUtils;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.brabebex.androidapp2.widget.ViewPagerForHorizentalScroll;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.cms.findhomepage.TrendingProducts;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.pageByUrlResponse.Availability;
import com.cyvavia.bean.response.pageByUrlResponse.Image;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.bean.response.pageByUrlResponse.Personalization;
import com.cyvavia.bean.response.pageByUrlResponse.Price;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.pageByUrlResponse.ProductSku;
import com.cyvavia.bean.response.productdetailsGraphQL.FindPimSkusByPartNumber;
import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page every grid, search result, deep link, push and news-feed card opens. The
 * product is looked up by part number (key_part_number), or by the base code a deep link or push
 * carries (key_product_base / productBase), through the GraphQL product page, which also stores it
 * as recently viewed. The user picks a size, enters the recipient zip and a location type, and
 * goes on to the delivery calendar; age-restricted sizes ask for the recipient's birth date first
 * (AgeDialog) and personalizable sizes ask for their text lines (PersonalizeGiftDialog).
 */
public class ProductDetailActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener, View.OnClickListener, ListsCallback {

    /**
     * Request code of the delivery calendar opened by CartNavigator.openDeliveryCalendar.
     */
    private static final int deliveryCalendarRequestCode = 332;
    /**
     * Request code of the add-ons screen opened by CartNavigator.openAddOns on the ship-now path.
     */
    private static final int addOnsRequestCode = 65434;

    /**
     * From the intent. It is the preferred lookup code, it is passed to the list adapters, and it
     * stands in for the product's own part number before the product arrives.
     */
    private String partNumber;
    /**
     * Used only when no part number was given; filled from key_product_base or, failing that, the
     * "productBase" extra.
     */
    private String productBase;
    /**
     * Taken from the intent, or from the loaded product's brand id when the intent had none. It is
     * sent with the location-type, ship-now and checkout calls.
     */
    private String brandCode;
    private String collectionId;
    private String countryCode;
    private String countryName;
    /**
     * Starts as "" so it is never null. An intent zip pre-fills the field, and the value is
     * replaced only after the zip service accepts a newly entered zip.
     */
    private String zipCode = "";
    /**
     * Empty until the location types arrive. onListsChanged keeps the current id when the new list
     * still contains it.
     */
    private String locationId = "";
    /**
     * Set from outside through setPersonalization and read only in fillCheckoutModel. It must
     * therefore be set before checkoutWithDate runs.
     */
    private String personalization = "";
    /**
     * Set through setCustomerDob and, like personalization, copied into the checkout model only by
     * fillCheckoutModel.
     */
    private String customerDob = "";

    private Product product;
    /**
     * Index into product.getProductSkus(), starting at 0. validateAndContinue and
     * checkAndAddToCart read the size from this index.
     */
    private int selectedSkuIndex;
    /**
     * Built up step by step: product values in bindProduct, size values in selectSku, then zip,
     * location, country and dialog answers in fillCheckoutModel. It is then handed to the
     * calendar, add-ons and cart.
     */
    private ProductCheckoutModel checkoutModel = new ProductCheckoutModel();

    private Gallery imageGallery;
    /**
     * Image URLs in gallery order. initAfterService reads them by cell position, and collectImages
     * rebuilds them on every bind.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Next image to give a freshly inflated gallery cell. Cells are handed the images in order and
     * start again from the first once every image was shown.
     */
    private ImageLoader imageLoader;
    private TextView nameText, retailPriceText, salePriceText, floristText;
    private Spinner skuSpinner;
    private EditText zipCodeEdit;
    private TextView locationText;
    private CustomeSpinner locationSpinner;
    private WebView descriptionWeb, descriptionSpecsWeb;
    private TextView descriptionExpandText, specsExpandText;
    private Button nextButton;
    private ViewPagerForHorizentalScroll viewPager;
    private TextView headerLeftText, headerMiddleText, headerRightText;

    /**
     * locationIds and locationNames are parallel lists: the same index holds one location type's
     * id and its display name. Both spinner handlers rely on that pairing.
     */
    private ArrayList<String> locationNames = new ArrayList<>();
    private ArrayList<String> locationIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        // Left header text opens search, middle opens the cart, and right opens the three-dots
        // menu; onClick dispatches all three by view id.
        headerLeftText = getRightLeftText();
        headerMiddleText = getRightMiddleText();
        headerRightText = getRightMostText();
        headerMiddleText.setVisibility(View.VISIBLE);
        headerRightText.setVisibility(View.VISIBLE);
        headerLeftText.setOnClickListener(this);
        headerMiddleText.setOnClickListener(this);
        headerRightText.setOnClickListener(this);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_arrow_back));

        imageLoader = new ImageLoader(this, R.drawable.places, R.drawable.placeholder_default_products);
        imageGallery = findViewById(R.id.productdetail_gallery);
        nameText = findViewById(R.id.productdetail_txtName);
        retailPriceText = findViewById(R.id.productdetail_txtPriceRetail);
        salePriceText = findViewById(R.id.productdetail_txtPriceSale);
        floristText = findViewById(R.id.floristText);
        skuSpinner = findViewById(R.id.productdetail_spinnerSku);
        zipCodeEdit = findViewById(R.id.productdetail_edtZipCode);
        locationText = findViewById(R.id.productdetail_location);
        locationSpinner = (CustomeSpinner) findViewById(R.id.productdetail_SpinnerlocationType);
        descriptionWeb = findViewById(R.id.productdetail_txtDescription);
        descriptionSpecsWeb = findViewById(R.id.productdetail_txtProductSpecs);
        descriptionExpandText = findViewById(R.id.productdetail_txtDescriptionExpand);
        specsExpandText = findViewById(R.id.productdetail_txtProductExpand);
        nextButton = findViewById(R.id.productdetail_next);
        viewPager = (ViewPagerForHorizentalScroll) findViewById(R.id.pager);

        // Description starts open and the product details closed; the tags hold that state.
        descriptionWeb.setTag(true);
        // The Boolean tag is the expanded flag that toggle reads and flips. Here description
        // starts true (open) and specs false (closed).
        descriptionSpecsWeb.setTag(false);
        descriptionExpandText.setOnClickListener(this);
        specsExpandText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        setupAutofillCancel(zipCodeEdit);

        skuSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each spinner pick re-prices the page. If the spinner reports position 0 right
                // after bindProduct already called selectSku(0), the changed check inside
                // selectSku skips the second network reload.
                selectSku(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Uses the same position in both parallel lists, so the stored id always matches
                // the name shown in locationText.
                locationId = locationIds.get(position);
                locationText.setText(locationNames.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initData() {
        // Extras must be read first: the zip pre-fill and the lookup code in loadProductDetail
        // both depend on them.
        readIntentExtras(getIntent());
        if (!StringUtils2.isEmpty(zipCode)) {
            zipCodeEdit.setText(zipCode);
        }
        loadProductDetail();
    }

    /**
     * Openers pass the part number; deep links pass the base code with its brand
     * (key_product_base, deeplinkBrandCode) and pushes the base code as "productBase". The
     * collection id (key_id) feeds the collection tab and the cart's category.
     */
    private void readIntentExtras(Intent intent) {
        // A null intent or an intent without extras leaves every field at its default, so
        // loadProductDetail will show the not-available state.
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        partNumber = extras.getString(AppConstants.partNumberKey);
        productBase = extras.getString(AppConstants.productBaseKey);
        if (StringUtils2.isEmpty(productBase)) {
            productBase = extras.getString("productBase");
        }
        brandCode = extras.getString(AppConstants.brandCode);
        if (StringUtils2.isEmpty(brandCode)) {
            brandCode = extras.getString("deeplinkBrandCode");
        }
        collectionId = extras.getString(AppConstants.idKey);
        countryCode = extras.getString(AppConstants.countryCodeKey);
        countryName = extras.getString(AppConstants.countryNameKey);
        // Only a present zip extra overrides the "" default, so zipCode never becomes null from
        // here.
        if (extras.getString(AppConstants.zipCodeKey) != null) {
            zipCode = extras.getString(AppConstants.zipCodeKey);
        }
    }

    /**
     * The part number wins over the base code. With neither, the page says the product is not
     * available.
     */
    public void loadProductDetail() {
        // Example: partNumber "" and productBase "ABC" give code "ABC". When both are set,
        // partNumber is used.
        final String code = !StringUtils2.isEmpty(partNumber) ? partNumber : productBase;
        if (StringUtils2.isEmpty(code)) {
            ToastUtils.showToast(this, getString(R.string.alert_no_product));
            showErrorState();
            return;
        }
        // Returns early when ensureOnline reports false, before the progress bar is shown.
        if (!ensureOnline()) return;
        hideErrorState();
        showProgressBar();
        JSONObject params = new JSONObject();
        try {
            // Null fields are sent as empty strings so every key is always present in the params.
            params.put("collectionId", collectionId == null ? "" : collectionId);
            params.put("mbrandCode", brandCode == null ? "" : brandCode);
            params.put("isZipcode", zipCode == null ? "" : zipCode);
            params.put("countryCode", countryCode == null ? "" : countryCode);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        ProductService.helper.fetchProductByPartNumber(new GraphQueryBuilder().findProductPageByPartNumber(code), true, params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                hideProgressBar();
                // Any missing level of the response raises an exception here. It is logged and
                // leaves loaded null, which leads to the not-available state below.
                Product loaded = null;
                try {
                    loaded = ((ProductResponse) response).getData().getFindProductPageByPartNumber().getProduct();
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                // A product with no sizes is treated as unavailable, because selectSku and every
                // checkout step index into getProductSkus().
                if (loaded == null || loaded.getProductSkus() == null || loaded.getProductSkus().size() == 0) {
                    ToastUtils.showToast(ProductDetailActivity.this, getString(R.string.alert_no_product));
                    showErrorState();
                    return;
                }
                bindProduct(loaded);
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                hideProgressBar();
                // A 401 has its message replaced with the generic processing error before
                // handleException reports it.
                if (error.getErrorCode() == 401) {
                    error.setErrorMessage(getResources().getString(R.string.alert_error_processing));
                }
                handleException(error, ProductDetailActivity.this);
            }
        });
    }

    private void bindProduct(Product loaded) {
        product = loaded;
        if (StringUtils2.isEmpty(brandCode)) {
            brandCode = product.getBrandId();
        }
        setTitleText(product.getName());
        setHtmlText(nameText, product.getName());

        // The product's own delivery message wins; the stored default message is the fallback.
        // floristText is made visible only when one of them is non-empty.
        String deliveryMessage = product.getAvailability() != null ? product.getAvailability().getDeliveryMessage() : null;
        if (StringUtils2.isEmpty(deliveryMessage)) {
            deliveryMessage = AppPreference.getInstance().getProductDeliveryMessage();
        }
        if (!StringUtils2.isEmpty(deliveryMessage)) {
            floristText.setVisibility(View.VISIBLE);
            setHtmlText(floristText, deliveryMessage);
        }

        if (!StringUtils2.isBlank(product.getShortDescription())) {
            // The base URL lets relative links and images in the HTML resolve against that site.
            descriptionWeb.loadDataWithBaseURL(getString(R.string.pwa_berries_url), wrapHtml(product.getShortDescription()), "text/html", "utf-8", null);
        }
        if (!StringUtils2.isBlank(product.getLongDescription())) {
            descriptionSpecsWeb.loadDataWithBaseURL(getString(R.string.pwa_berries_url), wrapHtml(product.getLongDescription()), "text/html", "utf-8", null);
        }

        // Images are collected before the adapter is created, so the first gallery cells already
        // have URLs to show.
        collectImages();
        imageGallery.setAdapter(new ProductDetailImageAdapter(this, imageUrls));

        // Product-level values go into the checkout model first; selectSku then adds the size's
        // SKU and price, and its image and delivery flags replace these when present.
        checkoutModel.setProductBase(product.getBaseCode());
        checkoutModel.setProductName(product.getName());
        checkoutModel.setPartNumber(product.getPartNumber());
        checkoutModel.setCatentryId(product.getId());
        checkoutModel.setLongDescription(product.getLongDescription());
        checkoutModel.setBrandCode(brandCode);
        copyImageAndDelivery(product.getImage(), product.getAvailability());

        ArrayList<String> skuNames = new ArrayList<>();
        for (ProductSku sku : product.getProductSkus()) {
            // Each spinner label is the size name, two spaces, "$" and the formatted sale price,
            // so the list shows prices before a size is picked.
            skuNames.add(sku.getName() + "  $" + StringUtils2.formatAmount(salePrice(sku)));
        }
        skuSpinner.setAdapter(new StringListAdapter(this, R.layout.spinner_tv_custom, skuNames));
        // Selecting index 0 explicitly fills the price and checkout model without waiting for the
        // spinner callback. Tabs are set up last, once `product` exists for filtering.
        selectSku(0);
        setupTabs();
    }

    /**
     * The product image first, then each size's own image, then the additional images, without
     * repeats.
     */
    private void collectImages() {
        // Cleared so that loading the product again does not append a second copy of every image.
        imageUrls.clear();
        addImage(product.getImage());
        for (ProductSku sku : product.getProductSkus()) {
            addImage(sku.getImage());
        }
        if (product.getImage() != null && product.getImage().getAdditionalImages() != null) {
            for (String extra : product.getImage().getAdditionalImages()) {
                // Additional images are plain strings compared as given, while product and size
                // images go through getFullImagePath. A string is skipped when it is empty or
                // already in the list.
                if (!StringUtils2.isEmpty(extra) && !imageUrls.contains(extra)) {
                    imageUrls.add(extra);
                }
            }
        }
    }

    private void addImage(Image image) {
        // An image without a path adds nothing, so a size without its own picture adds no gallery
        // cell.
        if (image != null && image.getPath() != null) {
            String url = image.getFullImagePath();
            if (!imageUrls.contains(url)) {
                imageUrls.add(url);
            }
        }
    }

    private String wrapHtml(String body) {
        // Wraps the server's HTML fragment in a page with a fixed small grey font before it is
        // loaded into the WebView.
        return "<html><body><font size='2.9' color='#4D4F4F'>" + body + "</font></body></html>";
    }

    /**
     * The sale price of a size, or its first price when it has no sale price.
     */
    private double salePrice(ProductSku sku) {
        List<Price> prices = sku.getPrices();
        // A size with no prices is shown and checked out at 0.
        if (prices == null || prices.size() == 0) {
            return 0;
        }
        double sale = CommonUtils.getSalePrice(prices, this);
        // Example: prices [24.99, 19.99] where getSalePrice returns 0 give 24.99, the first price.
        // A positive sale price is used as it is.
        return sale > 0 ? sale : prices.get(0).getValue();
    }

    /**
     * The highest price of a size; when it is above the sale price it is shown struck through.
     */
    private double retailPrice(ProductSku sku) {
        // Starts at 0, so a size without prices, or with only non-positive ones, yields 0.
        // Example: [24.99, 19.99] gives 24.99.
        double retail = 0;
        if (sku.getPrices() != null) {
            for (Price price : sku.getPrices()) {
                retail = Math.max(retail, price.getValue());
            }
        }
        return retail;
    }

    /**
     * Shows the price of the chosen size and copies its SKU into the checkout model. The location
     * types depend on the SKU, so they are fetched again.
     */
    private void selectSku(int index) {
        // Guards against calls before the product loads and against out-of-range spinner
        // positions.
        if (product == null || index < 0 || index >= product.getProductSkus().size()) {
            return;
        }
        // True on the first call after a bind, while the SKU is still null, or when the index
        // moves. Re-picking the same size skips the network reloads at the end.
        boolean changed = index != selectedSkuIndex || checkoutModel.getProductSKU() == null;
        selectedSkuIndex = index;
        ProductSku sku = product.getProductSkus().get(index);
        double sale = salePrice(sku);
        double retail = retailPrice(sku);
        // Example: retail 24.99 and sale 19.99 show "$24.99" struck through next to "$19.99". When
        // retail is not higher, the sale price alone sits in the retail field, unstruck, and the
        // sale field is hidden.
        if (retail > sale) {
            setStrikeThroughText(retailPriceText, "$" + StringUtils2.formatAmount(retail));
            salePriceText.setVisibility(View.VISIBLE);
            salePriceText.setText("$" + StringUtils2.formatAmount(sale));
        } else {
            clearStrikeThrough(retailPriceText, "$" + StringUtils2.formatAmount(sale));
            salePriceText.setVisibility(View.GONE);
        }

        // The checkout SKU is whatever CommonUtils.lastDashSegment returns for the size's part
        // number, not the full part number.
        checkoutModel.setProductSKU(CommonUtils.lastDashSegment(sku.getPartNumber()));
        checkoutModel.setPrice((float) sale);
        // The list price falls back to the sale price when no price was found, so it is never sent
        // as 0 while a sale price exists.
        checkoutModel.setSkuListPrice(String.valueOf(retail > 0 ? retail : sale));
        checkoutModel.setBackupSku(sku.getBackupSku());
        // The size's own image and delivery flags override the product-level ones set in
        // bindProduct; anything the size lacks keeps the product's value.
        copyImageAndDelivery(sku.getImage(), sku.getAvailability());
        // Both requests depend on the chosen SKU: the backup SKU may change the delivery type, and
        // the location types are loaded with the checkout model.
        if (changed) {
            loadBackupSkuType();
            loadLocationOptions();
        }
    }

    /**
     * The image and the delivery type and flags of the product, or of the chosen size, go into the
     * checkout model; what is missing keeps its earlier value.
     */
    private void copyImageAndDelivery(Image image, Availability availability) {
        if (image != null && image.getPath() != null) {
            checkoutModel.setProductImagePath(image.getFullImagePath());
        }
        if (availability != null) {
            checkoutModel.setProdType(availability.getProductDeliveryType());
            checkoutModel.setShipAlone(availability.getShipAlone());
            checkoutModel.setShipNow(availability.getShipNow());
        }
    }

    /**
     * A size with a backup SKU is delivered as the backup's delivery type.
     */
    private void loadBackupSkuType() {
        final String backupSku = checkoutModel.getBackupSku();
        if (StringUtils2.isEmpty(backupSku)) {
            return;
        }
        // Looks up the backup part number through the same product service, with no extra params.
        ProductService.helper.fetchProductByPartNumber(new GraphQueryBuilder().findPimSkusByPartNumbers(backupSku), false, null, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                try {
                    List<FindPimSkusByPartNumber> skus = ((ProductResponse) response).getData().getFindPimSkusByPartNumbers();
                    // The reply may arrive after the user picked another size. Comparing with the
                    // current backup SKU means a stale answer is dropped instead of overwriting
                    // the new size's delivery type.
                    if (skus != null && skus.size() > 0 && backupSku.equals(checkoutModel.getBackupSku())) {
                        // A first entry without availability throws here; the catch logs it and
                        // the delivery type set by copyImageAndDelivery stays.
                        checkoutModel.setProdType(skus.get(0).getAvailability().getProductDeliveryType());
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                // On failure only the error code is logged; the size keeps its own delivery type.
                AppLog.logDebugWithTag("error_code", "error_code---" + error.getErrorCode());
            }
        });
    }

    private void loadLocationOptions() {
        // This activity is passed as the ListsCallback, so the result arrives in onListsChanged.
        new ServiceActions().loadLocationTypes(this, brandCode, checkoutModel, this);
    }

    @Override
    public void onListsChanged(ArrayList<String> idList, ArrayList<String> nameList) {
        // Both lists are replaced together, so their indexes stay paired.
        locationIds.clear();
        locationNames.clear();
        locationIds.addAll(idList);
        locationNames.addAll(nameList);
        if (locationNames.size() > 0) {
            locationSpinner.setAdapter(new StringListAdapter(this, R.layout.adapter_location_spinner_item_right, locationNames));
            // Keeps the user's earlier choice when it is still offered. Example: locationId "2"
            // and new ids ["1","2"] select index 1; an id missing from the list falls back to
            // index 0.
            int keep = locationIds.indexOf(locationId);
            int position = keep >= 0 ? keep : 0;
            locationSpinner.setSelection(position);
            locationId = locationIds.get(position);
            locationText.setText(locationNames.get(position));
        } else {
            // With no location types the choice is cleared, and validateAndContinue then refuses
            // to go on with a please-wait message.
            locationId = "";
            locationText.setText("");
        }
    }

    /**
     * Called for each gallery cell, new or recycled: the cell shows the image at its position.
     */
    public void initAfterService(View cell, int position) {
        // Called for cells that may be inflated before any images are known; with no URLs the cell
        // is left alone.
        if (imageUrls.isEmpty()) {
            return;
        }
        ImageView imageView = null;
        // The cell is either the ImageView itself or a group whose first child is the ImageView.
        // Any other layout gets no image.
        if (cell instanceof ImageView) {
            imageView = (ImageView) cell;
        } else if (cell instanceof ViewGroup && ((ViewGroup) cell).getChildCount() > 0 && ((ViewGroup) cell).getChildAt(0) instanceof ImageView) {
            imageView = (ImageView) ((ViewGroup) cell).getChildAt(0);
        }
        if (imageView != null) {
            String url = imageUrls.get(position);
            // The URL is set as the view's tag before loading, pairing the recycled view with the
            // image it should now show.
            imageView.setTag(url);
            try {
                imageLoader.loadImage(url, imageView);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Tabs: collection, trending, recently viewed

    private void setupTabs() {
        // Runs only while tabLayout is still null, so loading the product again does not add a
        // second set of tabs or a second pager adapter.
        if (tabLayout == null) {
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.collection_tab_text));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.trending_tab_text));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.recent_tab_text));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Pager swipes move the tab indicator through this listener, and onTabSelected moves
            // the pager for tab taps, so the two stay in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(this);
            viewPager.setAdapter(new ProductDetailPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), this));
            // A limit of 3 keeps all three pages alive, so each tab's list is not rebuilt when the
            // user swipes back to it.
            viewPager.setOffscreenPageLimit(3);
        }
    }

    /**
     * Collection tab: the other products of the collection the product was opened from.
     */
    public void bindFeaturedCollection(RecyclerView recyclerView, ProgressBar progressBar, TextView emptyText) {
        emptyText.setVisibility(View.GONE);
        // Without a collection id there is nothing to look up, so the empty message shows at once.
        if (StringUtils2.isEmpty(collectionId)) {
            showEmptyList(recyclerView, progressBar, emptyText);
            return;
        }
        loadCollectionProducts(collectionId, recyclerView, progressBar, emptyText);
    }

    /**
     * Trending tab: the trending collection named by the home page, when the home page named one.
     */
    public void bindTrendingCollection(RecyclerView recyclerView, ProgressBar progressBar, TextView emptyText) {
        emptyText.setVisibility(View.GONE);
        TrendingProducts trending = AppServices.getInstance(this).getTrendingProducts();
        if (trending == null || StringUtils2.isEmpty(trending.getCategoryIdOrIdentifier())) {
            showEmptyList(recyclerView, progressBar, emptyText);
            return;
        }
        loadCollectionProducts(trending.getCategoryIdOrIdentifier(), recyclerView, progressBar, emptyText);
    }

    /**
     * Recently viewed tab: every stored product except this one, newest first.
     */
    public void bindRecentlyViewed(RecyclerView recyclerView, TextView emptyText) {
        ArrayList<Product> recentProducts = new ArrayList<>();
        try {
            // Excludes the loaded product's part number, or the intent's part number before the
            // product arrives. A failing DAO leaves the list empty, which shows the empty text.
            recentProducts = new RecentlyViewedDao(BerriesDatabaseHelper.getDatabase()).buildRecentProducts(product != null ? product.getPartNumber() : partNumber);
        } catch (Exception e) {
            AppLog.logException(e);
        }
        if (recentProducts.size() > 0) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            setupRecycler(recyclerView, recentProducts, "Recently Viewed", "");
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyList(RecyclerView recyclerView, ProgressBar progressBar, TextView emptyText) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    private void loadCollectionProducts(final String categoryUrl, final RecyclerView recyclerView, final ProgressBar progressBar, final TextView emptyText) {
        // When the network is unreachable the tab shows its empty message instead of an error.
        if (!isNetworkReachable()) {
            showEmptyList(recyclerView, progressBar, emptyText);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String query = new GraphQueryBuilder().findCategoryPageByUrl(categoryUrl, "1", "20");
        GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                progressBar.setVisibility(View.GONE);
                ArrayList<Product> products = new ArrayList<>();
                String categoryName = "";
                try {
                    PageByUrlResponse page = (PageByUrlResponse) response;
                    // A missing level of the response throws and is logged. Products added before
                    // the failure are kept; if none were added, the empty list is shown.
                    categoryName = page.getData().getFindCategoryPageByUrl().getCategory().getName();
                    for (Product item : page.getData().getFindCategoryPageByUrl().getCategory().getProducts()) {
                        // The product on display is left out of its own lists.
                        if (product == null || !product.getPartNumber().equalsIgnoreCase(item.getPartNumber())) {
                            products.add(item);
                        }
                    }
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                if (products.size() == 0) {
                    showEmptyList(recyclerView, progressBar, emptyText);
                    return;
                }
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The category URL that was queried is passed on as the list's category id.
                setupRecycler(recyclerView, products, categoryName, categoryUrl);
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                showEmptyList(recyclerView, progressBar, emptyText);
            }
        });
    }

    private void setupRecycler(RecyclerView recyclerView, ArrayList<Product> products, String categoryName, String categoryId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The intent's part number is passed, not the loaded product's.
        recyclerView.setAdapter(new BestSellerAdapter(this, partNumber, products, 20, "ProductDetailActivity", categoryId,
                "ProductDetailActivity", BestSellerViewBuilder.ProductListType.DEFAULT, categoryName, ""));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab taps switch the pager; unselect and reselect need no action.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // ---------------------------------------------------------------------------------------
    // Add to cart: zip, location type, age, personalization, delivery date

    /**
     * Checks the zip (blank, not five characters, then the zip service) and the location type,
     * asks for the recipient's age on an age-restricted size, and then goes on to
     * checkAndAddToCart.
     */
    private void validateAndContinue() {
        // Next is ignored with a please-wait message until the product has loaded, because
        // everything below reads `product`.
        if (product == null) {
            ToastUtils.showToast(this, getString(R.string.alert_please_wait));
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // Checks run in order, and the first failure shows its toast and stops. Examples: "" shows
        // the blank-zip toast, and "1234" shows the wrong-length toast. Only the length is checked
        // here; the zip service decides the rest.
        final String enteredZip = zipCodeEdit.getText().toString().trim();
        if (enteredZip.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.alert_empty_zipcode_blank));
            return;
        }
        if (enteredZip.length() != 5) {
            ToastUtils.showToast(this, getString(R.string.alert_empty_zipcode));
            return;
        }
        // Location types are still loading, or there are none, so there is nothing to put in the
        // checkout model yet.
        if (locationIds.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.alert_please_wait));
            return;
        }
        if (!ensureOnline()) return;
        // The same dialog is dismissed in both callbacks below.
        searchProgressDialog = new LoadingDialog(this);
        searchProgressDialog.show();
        new ServiceActions().checkZipCode(this, enteredZip, new JsonCallback() {
            @Override
            public void onJsonLoaded(JSONObject location, JSONArray cities) {
                searchProgressDialog.dismiss();
                // A zip the service knows but does not deliver to comes back without cities or
                // marked not deliverable.
                if (cities == null || cities.length() == 0 || "N".equalsIgnoreCase(location.optString("deliverable"))) {
                    ToastUtils.showToast(ProductDetailActivity.this, getString(R.string.alert_zipcode_not_available));
                    return;
                }
                // zipCode changes only once the service accepts the zip, so an undeliverable entry
                // never reaches the checkout model. The accepted zip is also cached under "USA".
                zipCode = enteredZip;
                AppPreference.getInstance().setCachedZipcode("USA", enteredZip);
                // Reads the size selected when the reply arrives, which is the size the user will
                // check out.
                ProductSku sku = product.getProductSkus().get(selectedSkuIndex);
                if ("Y".equalsIgnoreCase(sku.getAgeVerifyFlag())) {
                    // Only an age flag of "Y", in any case, opens the age dialog.
                    // checkAndAddToCart is not called here on that path.
                    new AgeDialog(ProductDetailActivity.this).show();
                } else {
                    checkAndAddToCart();
                }
            }

            @Override
            public void onError(ServiceException exception, Object response) {
                // A failed zip check only closes the dialog and shows no message, leaving the user
                // on the page.
                searchProgressDialog.dismiss();
            }
        });
    }

    /**
     * Stored until fillCheckoutModel copies it into the checkout model.
     */
    public void setCustomerDob(String dob) {
        customerDob = dob;
    }

    /**
     * Stored until fillCheckoutModel copies it into the checkout model.
     */
    public void setPersonalization(String personalization) {
        this.personalization = personalization;
    }

    /**
     * A personalizable size first collects its text lines; PersonalizeGiftDialog then calls
     * checkoutWithDate itself.
     */
    public void checkAndAddToCart() {
        // Uses selectedSkuIndex, so it assumes the product has loaded, as validateAndContinue
        // ensures.
        ProductSku sku = product.getProductSkus().get(selectedSkuIndex);
        Personalization lines = sku.getPersonalization();
        // A size without personalization lines goes straight to checkoutWithDate.
        if (lines != null && lines.getLines() != null && lines.getLines().size() > 0) {
            // A missing indicator is passed to the dialog as "".
            String type = lines.getIndicator() == null ? "" : String.valueOf(lines.getIndicator());
            new PersonalizeGiftDialog(this, type, lines.getLineString()).show();
        } else {
            checkoutWithDate();
        }
    }

    /**
     * Completes the checkout model and lets the user pick the delivery date. A product without a
     * delivery calendar ships on its ship-now date and goes straight to the add-ons.
     */
    public void checkoutWithDate() {
        fillCheckoutModel();
        // Only an explicit false skips the calendar; null or true both open it. The ship-now path
        // gets its date from the service instead.
        if (!Boolean.FALSE.equals(product.getDisplayDeliveryCalendar())) {
            AppServices.getInstance(this).getCartNavigator().openDeliveryCalendar(this, checkoutModel, collectionId, "", zipCode, locationId);
        } else {
            loadShipNowDate();
        }
    }

    private void fillCheckoutModel() {
        checkoutModel.setZipCode(zipCode);
        checkoutModel.setLocationId(locationId);
        checkoutModel.setBrandCode(brandCode);
        // Each add from this page puts in one unit.
        checkoutModel.setQuantity(1);
        // An empty country code, or one that checkWhetherCountryIsUSA accepts, is treated as
        // domestic. Example: "CA" is used as both country codes and, with no country name, as the
        // name too, marked international.
        if (StringUtils2.isEmpty(countryCode) || CheckoutConstant.checkWhetherCountryIsUSA(countryCode)) {
            checkoutModel.setCountryCode3("USA");
            checkoutModel.setCountryCode("US");
            checkoutModel.setCountryName("US");
            checkoutModel.setIsInternational(false);
        } else {
            checkoutModel.setCountryCode3(countryCode);
            checkoutModel.setCountryCode(countryCode);
            checkoutModel.setCountryName(StringUtils2.isEmpty(countryName) ? countryCode : countryName);
            checkoutModel.setIsInternational(true);
        }
        checkoutModel.setPersonalizationInformation(personalization);
        checkoutModel.setCustomerDOB(customerDob);
    }

    /**
     * The ship-now service answers "date charge"; the date becomes the delivery date.
     */
    private void loadShipNowDate() {
        // The model is already filled at this point; this call adds the ship-now charge before the
        // add-ons screen.
        if (!ensureOnline()) return;
        searchProgressDialog = new LoadingDialog(this);
        searchProgressDialog.show();
        ProductService.helper.fetchShipNowCharge(checkoutModel.getProductSKU(), zipCode, locationId, checkoutModel.getCountryCode3(), brandCode, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                searchProgressDialog.dismiss();
                // Example: a reply of "<date> 12.99" splits into the date token and a charge of
                // 12.99. A single token sets no charge. An empty reply splits to [""], so the date
                // is "" and null is passed on.
                String[] dateAndCharge = String.valueOf(response).trim().split(" ");
                String shipNowDate = dateAndCharge.length > 0 ? dateAndCharge[0] : "";
                if (dateAndCharge.length > 1) {
                    checkoutModel.setShipppingCharge((float) StringUtils2.parseDouble(dateAndCharge[1]));
                }
                // The add-ons screen gets the ship-now date, or null when none came back, and no
                // calendar selection.
                AppServices.getInstance(ProductDetailActivity.this).getCartNavigator().openAddOns(ProductDetailActivity.this, checkoutModel,
                        TextUtils.isEmpty(shipNowDate) ? null : shipNowDate, null, zipCode, locationId, collectionId);
            }

            @Override
            public void handleOnFailure(ServiceException error, Object data) {
                searchProgressDialog.dismiss();
                handleException(error, ProductDetailActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar (and the add-ons after it) finish with RESULT_OK once the item is in the
        // cart; the cart opens with it.
        if (resultCode == RESULT_OK && (requestCode == deliveryCalendarRequestCode || requestCode == addOnsRequestCode)) {
            // Prefers the product stored in preferences and falls back to this page's checkout
            // model when nothing is stored.
            ProductCheckoutModel added = AppPreference.getInstance().getSelectedProduct();
            AppServices.getInstance(this).getCartNavigator().openCart(this, added != null ? added : checkoutModel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productdetail_next:
                validateAndContinue();
                break;
            case R.id.productdetail_location:
                KeyboardUtils.hideKeyboard(this);
                if (locationNames.size() > 0) {
                    locationSpinner.performClick();
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.alert_please_wait));
                }
                break;
            case R.id.header_txtrightleft:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.header_txtrightmiddle:
                // The size of the list this DAO call returns decides the target: a non-empty list
                // opens MyCartActivity. Otherwise any registered CartActivity is finished first,
                // then a new one is started.
                int cartCount = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).getAndroidPayStatus().size();
                if (cartCount > 0) {
                    startActivity(new Intent(this, MyCartActivity.class));
                } else {
                    if (isActivityRegistered(CartActivity.class.getName())) {
                        ActivityRegistry.getInstance().getCartActivity().finish();
                    }
                    startActivity(new Intent(this, CartActivity.class));
                }
                break;
            case R.id.header_txtrightmost:
                showThreeDotsMenu(headerRightText, null);
                break;
            case R.id.productdetail_txtDescriptionExpand:
                toggle(descriptionWeb, descriptionExpandText);
                break;
            case R.id.productdetail_txtProductExpand:
                toggle(descriptionSpecsWeb, specsExpandText);
                break;
        }
    }

    private void toggle(WebView web, TextView label) {
        // A missing or non-Boolean tag counts as collapsed, so the first tap expands the section.
        boolean isExpanded = web.getTag() instanceof Boolean && (Boolean) web.getTag();
        // Collapsing shows the plus icon and expanding shows the close icon; the tag is then
        // flipped to match the new visibility.
        Drawable rightDraw = getResources().getDrawable(isExpanded ? R.drawable.ic_plus_ds : R.drawable.ic_close_ds);
        label.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDraw, null);
        web.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
        web.setTag(!isExpanded);
    }
}
