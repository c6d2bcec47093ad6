/*
 * Shows an order confirmation built entirely from intent extras: the order number and time, the
 * billing contact, a product list with card messages, and a price breakdown. onCreate logs the
 * amount and the prefixed order number to the app tracker. setupContentView then binds the views,
 * reads the extras and fills the views, in that order, because the show methods need both the
 * bound views and the parsed fields. For guest orders it switches the Appboy user to the order
 * e-mail and sets the name. Back and continue both leave for home, and two views open help or the
 * phone dialer.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreference;
import app.core2.ApiConfig;
import app.core2.StringUtils2;

import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.ConfirmOrderAdapter;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Amounts are kept as the strings from the extras and parsed with Float.valueOf only when
     * shown, so a null or non-numeric extra fails in showPriceDetails.
     */
    private String orderNo, userEmail, amount, merchandiseTotal, totalTax, shippingCharge, serviceCharge, discount;
    private String zipCity, street, firstName, lastName, orderPlacedTime;
    private TextView orderNumberText, customerServiceText, orderPlacedText, billingName, billingStreet, billingZipCity, billingEmail;
    private TextView merchandisePriceText, discountPriceText, shipPriceText, servicePriceText, taxPriceText, totalPriceText;
    /**
     * Set from product types in readOrderArguments; they decide whether the shipping and service
     * rows are shown.
     */
    private boolean hasFlowerProduct = false, hasGiftProduct = false;
    private ArrayList<ProductCheckoutModel> productList;
    private RecyclerView productRecycler;
    private ImageView callImage;
    private Button continueButton;
    private LinearLayout discountLayout, shippingLayout, serviceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order);
        // Reads the extras directly, because the fields are not filled until setupContentView
        // runs.
        AppServices.getInstance(activity).getAppTracker().logOrder(this.getIntent().getStringExtra("amount"), ApiConfig.Defaults.orderPrefix + this.getIntent().getStringExtra("orderNo"));
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    private void readOrderArguments(Bundle bundle) {
        orderNo = bundle.getString("orderNo");
        userEmail = bundle.getString("userEmail");
        // productList has to be read before setCardMessages, which writes into its items.
        productList = bundle.getParcelableArrayList("productList");
        setCardMessages(bundle.getStringArrayList("messageList"));
        amount = bundle.getString("amount");
        totalTax = bundle.getString("totalTax");
        discount = bundle.getString("discount");
        shippingCharge = bundle.getString("shippingCharge");
        serviceCharge = bundle.getString("serviceCharge");
        zipCity = bundle.getString("zip_city");
        street = bundle.getString("street");

        // Merchandise total is each product price plus the offer price of every add-on SKU marked
        // as added. For example, 40.0 plus a 10.0 add-on stores "50.0", which StringUtils2 formats
        // for display.
        Float merchandiseTotalFloat = 0.0f;
        for (int i=0; i< productList.size(); i++){
            // A product of type "FPT" sets hasFlowerProduct and one of type "GPT" sets
            // hasGiftProduct. The comparisons ignore case, and a product may set neither.
            if (productList.get(i).getProdType().equalsIgnoreCase("FPT")) { hasFlowerProduct = true; }
            if (productList.get(i).getProdType().equalsIgnoreCase("GPT")) { hasGiftProduct = true; }
            merchandiseTotalFloat += productList.get(i).getPrice();
            // Products with a null or empty add-on list add only their own price.
            if (productList.get(i).getAddOnsModels() != null && productList.get(i).getAddOnsModels().size() > 0) {
                for (int j = 0; j < productList.get(i).getAddOnsModels().size(); j++) {
                    for (int k = 0; k < productList.get(i).getAddOnsModels().get(j).getSkuList().size(); k++) {
                        if (productList.get(i).getAddOnsModels().get(j).getSkuList().get(k).isAdded()) {
                            // A non-numeric SKU offer price throws NumberFormatException here.
                            merchandiseTotalFloat += Float.valueOf(productList.get(i).getAddOnsModels().get(j).getSkuList().get(k).getSkuOfferPrice());
                        }
                    }
                }
            }
        }
        // String.valueOf of the float gives text such as "50.0", which showPriceDetails formats.
        merchandiseTotal = String.valueOf(merchandiseTotalFloat);
        firstName = bundle.getString("firstName");
        lastName = bundle.getString("lastName");
        orderPlacedTime = bundle.getString("orderPlacedTime");
    }

    private void bindOrderSummaryViews() {
        orderNumberText = (TextView) findViewById(R.id.orderNumberTextView);
        orderPlacedText = (TextView) findViewById(R.id.orderPlacedText);
        billingName = (TextView) findViewById(R.id.billing_name);
        billingStreet = (TextView) findViewById(R.id.billing_street);
        billingZipCity = (TextView) findViewById(R.id.billing_zip_city);
        billingEmail = (TextView) findViewById(R.id.billing_email);
        merchandisePriceText = (TextView) findViewById(R.id.merch_price);
        discountPriceText = (TextView) findViewById(R.id.discount_price);
        shipPriceText = (TextView) findViewById(R.id.ship_price);
        servicePriceText = (TextView) findViewById(R.id.service_price);
        taxPriceText = (TextView) findViewById(R.id.tax_price);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        discountLayout = (LinearLayout) findViewById(R.id.discount_ll);
        serviceLayout = (LinearLayout) findViewById(R.id.service_charge_ll);
        shippingLayout = (LinearLayout) findViewById(R.id.shipping_charge_ll);

        productRecycler = (RecyclerView) findViewById(R.id.productDetailsRecycler);
        callImage = (ImageView) findViewById(R.id.call_image);
        callImage.setOnClickListener(this);
        continueButton = (Button) findViewById(R.id.continueBtn);
        customerServiceText = (TextView) findViewById(R.id.cust_service_txt);
        customerServiceText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    private void setupAccessibility() {
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(customerServiceText, "Link");
    }

    /**
     * Gives message i to product i. A message list longer than productList throws
     * IndexOutOfBoundsException, a shorter one leaves the remaining products untouched, and a null
     * list throws NullPointerException.
     */
    private void setCardMessages(ArrayList<String> cardMessages) {
        for (int i =0 ;  i < cardMessages.size(); i++) {  productList.get(i).setCardMessage(cardMessages.get(i)); }
    }

    private void showPriceDetails() {
        billingName.setText(firstName + " " + lastName);
        billingStreet.setText(street);
        billingZipCity.setText(zipCity);
        billingEmail.setText(userEmail);

        merchandisePriceText.setText("$ " + StringUtils2.formatAmount(merchandiseTotal));
        // Only a positive discount is shown. For example "0" hides the row and "5.5" shows "- $ "
        // plus the formatted amount.
        if (Float.valueOf(discount) > 0) { discountPriceText.setText("- $ " + StringUtils2.formatAmount(discount)); }
        else { discountLayout.setVisibility(View.GONE); }

        // The shipping row appears only when a gift product is present; a charge of zero or less
        // is shown as a formatted 0.00.
        if (hasGiftProduct) {
            if (Float.valueOf(shippingCharge) > 0) { shipPriceText.setText("$ " + StringUtils2.formatAmount(shippingCharge)); }
            else { shipPriceText.setText("$ " + StringUtils2.formatAmountValue( 0.00)); }
        }
        else { shippingLayout.setVisibility(View.GONE); }

        // The service row follows the same rule for flower products.
        if (hasFlowerProduct) {
            if (Float.valueOf(serviceCharge) > 0) { servicePriceText.setText("$ " + StringUtils2.formatAmount(serviceCharge)); }
            else { servicePriceText.setText("$ " + StringUtils2.formatAmountValue(0.00)); }
        }
        else { serviceLayout.setVisibility(View.GONE); }
        taxPriceText.setText("$ "+ StringUtils2.formatAmount(totalTax));
        totalPriceText.setText("$ " + StringUtils2.formatAmount(amount));
    }

    private void showOrderInfo() {
        // The order number is shown with the same prefix that onCreate used for tracking.
        orderNumberText.setText("#" + ApiConfig.Defaults.orderPrefix + orderNo);
        orderPlacedText.setText("Order placed on " + orderPlacedTime);
    }

    private void setupProductList() {
        ConfirmOrderAdapter adapter=new ConfirmOrderAdapter(this, productList);
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        productRecycler.setAdapter(adapter);
        // With nested scrolling off, the list scrolls along with its parent rather than on its
        // own.
        productRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * The guest's order contact as the Braze user's e-mail and name.
     */
    public void updateUserContact(String email, String firstName, String lastName) {
        AppboyUser user = Appboy.getInstance(this).getCurrentUser();
        user.setEmail(email);
        user.setFirstName(firstName);
        user.setLastName(lastName);
    }

    @Override
    protected void setupContentView() {
        bindOrderSummaryViews();
        // Must follow bindOrderSummaryViews and come before the show methods, which read the
        // fields it fills.
        readOrderArguments(this.getIntent().getExtras());
        hideStickyBottom();
        showOrderInfo();
        setupProductList();
        showPriceDetails();
        if (this.getIntent().getBooleanExtra("isGuestUser", false)) {
            // Switching the user first means the e-mail and name below are set on the guest's user
            // rather than the previous one.
            changeAppboyUser(this.getIntent().getStringExtra("userEmail"));
            updateUserContact(this.getIntent().getStringExtra("userEmail"), this.getIntent().getStringExtra("firstName"), this.getIntent().getStringExtra("lastName"));
        }
        lockDrawer();
        setupAccessibility();
    }

    @Override
    protected void setupListeners() {
        hideBaseHeaders();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // The preference is set before going home, on every back press.
        AppPreference.getInstance().setOpenedFromNotification(true);
        navigateToHome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cust_service_txt:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                helpIntent.putExtra("fromConfirmOrder",true);
                startActivity(helpIntent);
                break;

            case R.id.call_image:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-800-555-0199"));
                startActivity(callIntent);
                break;

            case R.id.continueBtn:
                goHome();
                break;
        }
    }
}
