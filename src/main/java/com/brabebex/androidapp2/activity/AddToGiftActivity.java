/*
 * Shows one add-on product with a checkable row for each SKU and sends the chosen SKU back through
 * the cart navigator. initData reads the add-on from the intent, starts loadProductDetails and
 * builds the rows. Ticking a row of an add-on that is not a product calls addGiftToCart, which
 * fetches delivery dates and saves a checkout record to the local database. The add-to-gift
 * button's tag holds a Boolean that setAddToGiftState keeps in step with the button colour, and
 * the button, back key and toolbar arrow all read it. addGiftToCart relies on the product detail
 * and first SKU code that loadProductDetails stores in fields once its service call succeeds.
 */
package com.brabebex.androidapp2.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import app.core2.AppLog;
import app.core2.StringUtils2;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.ObjectCallback;
import com.brabebex.androidapp2.checkout.CartNavigator;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.cyvavia.bean.checkout.CheckoutConstant;
import com.cyvavia.bean.deliverycalendar.DeliveryCalendarModel;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.bean.response.productdetails.ProductDetailProductResponse;
import com.cyvavia.bean.response.productdetails.ProductDetailResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.product.productdetail.ProductDetailService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddToGiftActivity extends BaseActivity {

    private TextView headerText;
    private TextView subHeaderText;
    private Button addToGiftButton;
    private Button skipButton;
    private AddOnsModel addOn;
    private ImageLoader imageLoader;
    private ImageView productImageView;
    private TextView descriptionView;
    private LayoutInflater layoutInflater;
    private TextView footerText;
    private LinearLayout skuLayout;
    /**
     * Replaced by the add-on's own list in initData. Row i's checkbox carries i as its tag, so
     * indexes here line up with skuCheckBoxes.
     */
    private ArrayList<AddOnsSKUModel> skuList = new ArrayList<AddOnsSKUModel>();
    private ArrayList<DeliveryCalendarModel> deliveryCalendar;
    /**
     * Holds one checkbox per SKU row, in the same order as skuList. getSelectedSku and the row
     * click handler both scan it.
     */
    private ArrayList<CheckBox> skuCheckBoxes = new ArrayList<>();
    private LinearLayout progressLayout;
    private String productType = "";
    private String returnTag = "";
    /**
     * Shared between loadProductDetails, which sets its SKU, and addGiftToCart, which fills in the
     * rest and saves it.
     */
    private ProductCheckoutModel checkoutModel = new ProductCheckoutModel();
    private AppServices appServices;
    private ProductDetailProductResponse productDetailProduct;
    private ProductDetailResponse productDetailResponse;
    /**
     * Stays empty until product details load with at least one SKU. addGiftToCart passes it to the
     * delivery-date lookup.
     */
    private String productSku = "";

    /**
     * Only inflates the layout and gets the shared AppServices here; views are looked up in
     * setupContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_gift);
        appServices = AppServices.getInstance(AddToGiftActivity.this);
    }

    @Override
    protected void bindViews() {
        // The close arrow reads the button tag. While the tag is false, the current choice (null
        // if no row is ticked) is returned through the cart navigator; otherwise the screen closes
        // with RESULT_CANCELED.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logMessage("Selected SKU >>>" + getSelectedSku());
                if (addToGiftButton.getTag().equals(false)) {
                    CartNavigator cartNavigator = AppServices.getInstance(AddToGiftActivity.this).getCartNavigator();
                    // "position" defaults to -1 when the caller did not supply it.
                    cartNavigator.returnSelectedAddOn(AddToGiftActivity.this, getIntent().getIntExtra("position",-1),getSelectedSku(), returnTag);
                } else {
                    AddToGiftActivity.this.setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        setupRefreshNavigation();

        imageLoader = new ImageLoader(this,
                R.drawable.product_placeholder_fullscreen, R.drawable.user_loading_error);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The three toolbar texts from BaseActivity are hidden on this screen.
        headerText = getRightMostText();
        subHeaderText = getRightMiddleText();
        footerText = getRightLeftText();
        headerText.setVisibility(View.GONE);
        subHeaderText.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        addToGiftButton = (Button) findViewById(R.id.addToGift);
        // Starts as false so that every later read finds a Boolean before any row is ticked. Both
        // the equals(false) checks and the cast in the button listener depend on this.
        addToGiftButton.setTag(false);
        skipButton = (Button) findViewById(R.id.addonedetail_skip);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        productImageView = (ImageView) findViewById(R.id.addToGiftImage);
        progressLayout = (LinearLayout) findViewById(R.id.centerProgressbarGift);
        descriptionView = (TextView) findViewById(R.id.addToGiftDescription);
        skuLayout = (LinearLayout) findViewById(R.id.skuLayout);
        lockDrawer();
    }

    @Override
    public void onBackPressed() {
        AppLog.logMessage("Selected SKU >>>" + getSelectedSku());
        if (addToGiftButton.getTag().equals(false)) {
            CartNavigator cartNavigator = AppServices.getInstance(this).getCartNavigator();
            cartNavigator.returnSelectedAddOn(AddToGiftActivity.this, getIntent().getIntExtra("position",-1),getSelectedSku(), returnTag);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    /**
     * Returns the SKU of the first ticked row, using the checkbox tag as an index into skuList.
     * Returns null when no row is ticked or no rows were built.
     */
    private AddOnsSKUModel getSelectedSku() {
        for (int i = 0; i < skuCheckBoxes.size(); i++) {
            if (skuCheckBoxes.get(i).isChecked()) {
                int index = (int)skuCheckBoxes.get(i).getTag();
                return skuList.get(index);
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // Expects the "data" extra to hold an AddOnsModel. The buttons, layouts and inflater used
        // below are assigned in setupContentView, so that must run first.
        addOn = (AddOnsModel) getIntent().getSerializableExtra("data");
        productType = getIntent().getStringExtra("mProductType");
        AppLog.logMessage("data>>>" + addOn);
        // The detail request reports back through callbacks. addGiftToCart needs its stored result
        // before a row is ticked.
        loadProductDetails();
        if (addOn != null) {
            skuList = addOn.getSkuList();
        }

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addToGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Boolean set by setAddToGiftState. The button does nothing until
                // that has been called with true, either by preselection or by a ticked row.
                boolean canNavigate = (boolean) v.getTag();
                if (canNavigate) {
                    CartNavigator cartNavigator = AppServices.getInstance(AddToGiftActivity.this).getCartNavigator();
                    cartNavigator.returnSelectedAddOn(AddToGiftActivity.this, getIntent().getIntExtra("position",-1),getSelectedSku(), returnTag);
                }
            }
        });
        setTitleText(addOn.getProductName());
        if (addOn.getProductImagePath().startsWith("http://") || addOn.getProductImagePath().startsWith("https://"))
            imageLoader.loadImage(addOn.getProductImagePath(), productImageView);
        else
            imageLoader.loadImage("http://" + addOn.getProductImagePath(), productImageView);

        // An empty product type shows the add-on's long description. "FTP" shows one fixed
        // shipping line, and any other type shows another.
        if (productType.equalsIgnoreCase("")) {
            setHtmlText(descriptionView, addOn.getLongDescription());
        } else if (productType.equalsIgnoreCase("FTP")) {
            setHtmlText(descriptionView, " Shipped Separately, free of charge");
        } else {
            setHtmlText(descriptionView, "Add to Your Gift and We'll Ship it For Free!");
        }
        for (int i = 0; i < skuList.size(); i++) {
            final View v = layoutInflater.inflate(R.layout.item_sku_layout, null);
            final TextView skuName = (TextView) v.findViewById(R.id.addToGift_txtlarge);
            final TextView skuPrice = (TextView) v.findViewById(R.id.addToGift_txtlargeprice);
            final CheckBox skuCheckBox = (CheckBox) v.findViewById(R.id.addToGift_chkboxlarge);
            skuName.setText(skuList.get(i).getSkuName());
            // The offer price is shown as it stands after a dollar sign, unlike the checkout
            // record, which passes it through formatPrice.
            skuPrice.setText("$" + skuList.get(i).getSkuOfferPrice());
            skuCheckBoxes.add(skuCheckBox);
            skuCheckBox.setTag(i);
            // A row whose SKU code matches the add-on's previously selected SKU starts ticked and
            // enables the button.
            if (addOn.getSelectedSku() != null) {
                if (addOn.getSelectedSku().getSkuCode().equals(skuList.get(i).getSkuCode())) {
                    skuCheckBox.setChecked(true);
                    setAddToGiftState(true);
                }
            }
            // The rows work like a radio group that can be cleared. Take three rows with row 0
            // ticked. Clicking row 1 makes select true only for row 1, so rows 0 and 2 are
            // cleared. Clicking row 0 again gives isAlreadyChecked true, so every select is false,
            // all rows clear and the button turns grey.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.addToGift_chkboxlarge);
                    boolean isAlreadyChecked = checkBox.isChecked();
                    AppLog.logMessage("clicking>>>>>>"+checkBox+",isAlreadyChecked>"+isAlreadyChecked);
                    boolean canEnable = false;
                    // Only the clicked row becomes checked; clicking an already checked row clears it
                    for (int i = 0; i < skuCheckBoxes.size(); i++) {
                        CheckBox chkBox = skuCheckBoxes.get(i);
                        boolean select = chkBox.equals(checkBox) && !isAlreadyChecked;
                        if (select) {
                            if(!addOn.isAddonIsProduct()){
                                // addGiftToCart finishes later through its callback. It re-ticks
                                // or clears this box depending on the outcome, after the loop
                                // below has already ticked it.
                                addGiftToCart(chkBox);
                            }
                            canEnable = true;
                        }  else {
                            if(!addOn.isAddonIsProduct()) {
                                // For add-ons that are not products, each unselected row deletes
                                // the saved record for the add-on's first SKU code, so the delete
                                // runs once per unselected row.
                                ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
                                checkoutDao.deleteBySku(addOn.getSkuList().get(0).getSkuCode());
                            }
                        }
                        chkBox.setChecked(select);
                        AppLog.logMessage("clicking>>>>>>"+(chkBox.equals(checkBox) && !isAlreadyChecked));
                    }
                    // The button state follows the click at once. addGiftToCart may change it
                    // again when its request ends.
                    setAddToGiftState(canEnable);
                }
            });

            skuLayout.addView(v);
        }
    }

    /**
     * Keeps the button colour and its Boolean tag in step: green and true when a SKU may be
     * returned, grey and false otherwise.
     */
    private void setAddToGiftState(boolean canEnable) {
        if (canEnable) {
            addToGiftButton.setBackgroundColor(getResources().getColor(R.color.green_new));
        } else {
            addToGiftButton.setBackgroundColor(getResources().getColor(R.color.grey_disable_calendar_text_color));
        }
        addToGiftButton.setTag(canEnable);
    }

    @Override
    protected void setupListeners() {
    }

    /**
     * Shows the progress layout and asks for future delivery dates for productSku. On success it
     * builds the checkout record from the first SKU of the loaded product detail, plus the
     * add-on's brand, zip, name, image and country. Every path through the callback hides the
     * progress layout again.
     */
    private void addGiftToCart(final CheckBox checkBox) {
        progressLayout.setVisibility(View.VISIBLE);
        new ServiceActions().loadFutureDeliveryDates(this, AddToGiftActivity.this, productSku, addOn.getZipCode(), addOn.getBrandCode(), "1", "USA", "", "", true, "", "", "", new ObjectCallback() {
            @Override
            public void onSuccess(Object response) {

                try {
                    deliveryCalendar = new ArrayList<>();
                    // The response is treated as a list of delivery calendar entries. Only the
                    // first date is used, so an empty list throws and lands in the catch below.
                    deliveryCalendar = (ArrayList<DeliveryCalendarModel>) response;
                    ProductCheckoutDao prodCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());

                    // Needs productDetailProduct from loadProductDetails. If it has not been
                    // stored yet, this throws and the catch unticks the box.
                    checkoutModel.setProductBase(productDetailProduct.getProductBase());
                    checkoutModel.setProductSKU(productDetailProduct.getSkuList().getSku().get(0).getProductSku());
                    // The offer price goes through formatPrice, while the list price is stored
                    // unchanged.
                    checkoutModel.setPrice(StringUtils2.formatPrice(productDetailProduct.getSkuList().getSku().get(0).getSkuOfferPrice()));
                    checkoutModel.setSkuListPrice(productDetailProduct.getSkuList().getSku().get(0).getSkuListPrice());
                    checkoutModel.setShipAlone(productDetailProduct.getSkuList().getSku().get(0).getShipAlone());
                    checkoutModel.setShipNow(productDetailProduct.getSkuList().getSku().get(0).getShipNow());
                    checkoutModel.setBrandCode(addOn.getBrandCode());
                    checkoutModel.setZipCode(addOn.getZipCode());
                    checkoutModel.setProductName(addOn.getProductName());
                    checkoutModel.setProductImagePath(addOn.getProductImageName());
                    checkoutModel.setCountryCode3(addOn.getCountryCode());
                    checkoutModel.setCountryCode(addOn.getCountryCode());
                    checkoutModel.setCatentryId(addOn.getCatentryId());
                    checkoutModel.setLocationId("1");
                    checkoutModel.setQuantity(1);
                    checkoutModel.setIgnoreCardMessage(true);
                    checkoutModel.setDeliveryDate(deliveryCalendar.get(0).getDeliveryDate());
                    checkoutModel.setProdType(addOn.getSkuList().get(0).getProductType());

                    // Checking the box and enabling the button only happen after the save
                    // succeeds. An exception anywhere above clears them instead, as onError does.
                    prodCheckoutDao.save(checkoutModel);
                    checkBox.setChecked(true);
                    setAddToGiftState(true);
                    progressLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    setAddToGiftState(false);
                    checkBox.setChecked(false);
                    progressLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(ServiceException exception, Object errorResponse) {
                setAddToGiftState(false);
                checkBox.setChecked(false);
                progressLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows the progress bar, runs the session check, and inside onBegin requests details for the
     * add-on's base code, brand and zip. On success it stores the response and the product. When
     * the product base is non-empty and at least one SKU exists, it records the first SKU code in
     * both checkoutModel and productSku.
     */
    public void loadProductDetails() {
        showProgressBar();
        checkSession(false, "account", new BeginCallback() {
            @Override
            public void onBegin() {

                ProductDetailService productDetailService = new ProductDetailService("", addOn.getBaseCode(), addOn.getBrandCode(), CheckoutConstant.primaryStoreId, "", "", "", addOn.getZipCode(), new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException error, Object errorResponse) {
                        // On failure this only hides the progress bar and logs the error code, so
                        // productSku stays empty.
                        hideProgressBar();
                        AppLog.logDebugWithTag("error_code", "error_code---" + error.getErrorCode());
                    }

                    @Override
                    public void handleOnSuccess(Object response) {
                        hideProgressBar();
                        try {
                            productDetailResponse = (ProductDetailResponse) response;
                            productDetailProduct = productDetailResponse.getGetProductDetailResponse().getGetProductDetailResult().getProduct();
                            // A missing product base or an empty SKU list leaves productSku at its
                            // empty starting value.
                            if (!StringUtils2.isNullOrEmpty(productDetailProduct.getProductBase())) {
                                try {
                                    if (productDetailProduct.getSkuList().getSku().size() > 0) {
                                        checkoutModel.setProductSKU(productDetailProduct.getSkuList().getSku().get(0).getProductSku());
                                        productSku = productDetailProduct.getSkuList().getSku().get(0).getProductSku();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLog.logException(e);
                                }
                            }
                        } catch (Exception e) {
                            // A failure while walking the nested response is logged.
                            // productDetailResponse, and possibly productDetailProduct, may
                            // already have been assigned by then.
                            AppLog.logException(e);
                        }
                    }
                });
                productDetailService.execute();
            }

            @Override
            public void onException(Exception exception) {
                // Errors raised by the session check are passed to CallbackErrors.reportError.
                CallbackErrors.reportError(this, exception);
            }
        });
    }
}
