/*
 * Loads one order's detailed status through OrderLookup, turns it into one MyOrderDetail row per
 * line item per brand order, and lists the rows in a RecyclerView through MmoDetailsAdapter.
 * initData reads the order id and an optional recipient zip code from the Intent and starts the
 * fetch. The success callback stores parsed parts of the reply in fields that loadOrderDetails
 * then reads, so loadOrderDetails works only after a fetch. Edits returned by the review screen
 * through onActivityResult are written into the matching rows and the list is redrawn. A failed
 * lookup or a reply that cannot be parsed shows an invalid-order toast and closes the screen.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.OrderLookup;
import app.core2.ApiConfig;
import app.core2.AppLog;
import app.core2.ToastUtils;

import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.MmoDetailsAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.order.MyOrderDetail;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModifyOrderDetailsActivity extends BaseActivity {

    //views
    private Button retryButton;
    private RecyclerView recyclerView;
    private RelativeLayout backButtonLayout;
    private TextView firstHeaderView, secondHeaderView, thirdHeaderView;

    //fields
    private String orderId, zipCode;
    /**
     * Rows shown by the adapter. loadOrderDetails fills them and applyModifiedDetails edits them
     * in place, so the adapter sees the changes after notifyDataSetChanged.
     */
    private ArrayList<MyOrderDetail> orders;
    /**
     * Set from the reply's modifyOrder value. It stays false until a load succeeds.
     */
    private boolean modifyAllowed = false;
    private MmoDetailsAdapter orderAdapter;
    /**
     * Parts of the latest reply, shared between the fetch callback and loadOrderDetails. The
     * fields set inside the loop end up holding the last brand order or line item visited.
     */
    private JSONObject orderJson, detailedOrderStatus, additionalOrderDetail, recipientDetail, lineItemGroup, billingDetail;
    private JSONArray recipientProfiles, additionalOrderDetails, lineItemDetails, lineItems;

    /**
     * Creates the empty row list before any load can append to it.
     */
    public ModifyOrderDetailsActivity() {
        orders = new ArrayList<>();
    }


    /**
     * load order details
     */
    private void loadOrderDetails() {

        // Each brand order adds one row per entry in its first lineItemDetails group. Recipient
        // name, address and phone come from the first customer profile, its first address and its
        // first phone, so all rows of one brand order share them. For example, two brand orders
        // with 3 and 1 line items give 4 rows. Rows are appended to orders, which is not cleared
        // here.
        try {
            String modify = detailedOrderStatus.getString("modifyOrder");
            // modifyOrder is read as text, so either the string "true" or the boolean true (case
            // ignored) enables editing. Any other value leaves editing off.
            modifyAllowed = modify.equalsIgnoreCase("true");
            for (int i = 0; i < additionalOrderDetails.length(); i++) {
                additionalOrderDetail = additionalOrderDetails.getJSONObject(i);
                recipientDetail = additionalOrderDetail.getJSONObject("recipientDetail");
                recipientProfiles = recipientDetail.getJSONArray("customerProfile");
                lineItemDetails = recipientDetail.getJSONArray("lineItemDetails");
                lineItemGroup = lineItemDetails.getJSONObject(0);
                lineItems = lineItemGroup.getJSONArray("lineItemDetail");
                billingDetail = additionalOrderDetail.getJSONObject("billingDetail");
                for (int j = 0; j < lineItems.length(); j++) {
                    MyOrderDetail orderDetails = new MyOrderDetail();
                    JSONObject addressDetail = recipientProfiles.getJSONObject(0).getJSONArray("addressDetail").getJSONObject(0);
                    JSONObject phoneDetail = recipientProfiles.getJSONObject(0).getJSONArray("phones").getJSONObject(0).getJSONArray("phone").getJSONObject(0);

                    // intOrderNumber is the key applyModifiedDetails matches on. Every row of one
                    // brand order gets the same value.
                    orderDetails.setInitOrderNumber(additionalOrderDetail.getString("intOrderNumber"));
                    orderDetails.setBrandOrderNumber(additionalOrderDetail.getString("brandOrderNum"));
                    orderDetails.setRecpFirstName(recipientProfiles.getJSONObject(0).getString("firstName"));
                    orderDetails.setRecpLastName(recipientProfiles.getJSONObject(0).getString("lastName"));
                    orderDetails.setAddressLine1(addressDetail.getString("addressLine1"));
                    orderDetails.setAddressLine2(addressDetail.getString("addressLine2"));
                    orderDetails.setAddressLine3(addressDetail.getString("addressLine3"));
                    orderDetails.setCityName(addressDetail.getString("cityName"));
                    orderDetails.setStateCode(addressDetail.getString("state"));
                    orderDetails.setZipCode(addressDetail.getString("zipCode"));
                    orderDetails.setPhone(phoneDetail.getString("number"));

                    JSONObject lineitems = lineItems.getJSONObject(j);
                    orderDetails.setProductSku(lineitems.getString("productSku"));
                    orderDetails.setBrandCode(lineitems.getString("productBrand"));
                    orderDetails.setProductName(lineitems.getString("productName"));
                    orderDetails.setQuantity(lineitems.getString("quantity"));
                    orderDetails.setPrice(lineitems.getString("price"));
                    // These fields are optional. The first missing one throws, is logged, and
                    // skips the rest of this block, but the row is still added. For example,
                    // without personalization, shippingMethod is set but personalization and the
                    // six fields after it stay unset.
                    try {
                        orderDetails.setShippingMethod(lineitems.getString("shippingMethod"));
                        orderDetails.setPersonalization(lineitems.getString("personalization"));
                        orderDetails.setItemDiscountAmount(lineitems.getString("itemDiscountAmount"));
                        orderDetails.setItemTaxAmount(lineitems.getString("itemTaxAmount"));
                        orderDetails.setItemServiceChargeAmount(lineitems.getString("itemServiceChargeAmount"));
                        orderDetails.setItemShippingChargeAmount(lineitems.getString("itemShippingChargeAmount"));
                        orderDetails.setShippingTax(lineitems.getString("shippingTax"));
                        orderDetails.setShipDate(lineitems.getString("shipDate"));
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }
                    // cardMessage and deliveryDate are required. If either is missing, the
                    // exception goes to the outer catch, which closes the screen.
                    orderDetails.setGiftMessage(lineitems.getString("cardMessage"));
                    orderDetails.setDelivery_on_or_before(lineitems.getString("deliveryDate"));
                    orders.add(orderDetails);
                }
            }
            // billingDetail holds the value from the last brand order the loop visited, so the
            // billing address shown is that order's. With no brand orders on a first load it is
            // still null, and the resulting exception goes to the outer catch.
            JSONObject billingCustomerProfile = billingDetail.getJSONObject("customerProfile").getJSONObject("addressDetail");
            String billingAddress = "" + billingCustomerProfile.getString("addressLine1");
            if (billingCustomerProfile.getString("addressLine2").trim().length() > 0) {
                billingAddress = billingAddress + ", " + billingCustomerProfile.getString("addressLine2");
            }
            if (billingCustomerProfile.getString("addressLine3").trim().length() > 0) {
                billingAddress = billingAddress + "\n" + billingCustomerProfile.getString("addressLine3") + "\n";
            }
            billingAddress = billingAddress + "\n\n" + billingCustomerProfile.getString("cityName");
            billingAddress += ", " + billingCustomerProfile.getString("state");
            billingAddress += " " + billingCustomerProfile.getString("zipCode");

            // The adapter receives the rows, the edit flag, the order id and the billing text.
            orderAdapter = new MmoDetailsAdapter(ModifyOrderDetailsActivity.this, orders, modifyAllowed, orderId, billingAddress);
            recyclerView.setAdapter(orderAdapter);

            // The rows are still listed; the dialog only tells the user that the order cannot be
            // changed.
            if (!modifyAllowed) {
                showMessageDialog(activity.getResources().getString(R.string.cannot_modify_order));
            }
        } catch (Exception e) {
            // The full reply is reported to Crittercism only when debug logging is off. In every
            // case the user sees the invalid-order toast and the screen closes.
            if (!AppLog.debugEnabled) {
                Crittercism.logHandledException(
                        new Exception(e + " data =" + orderJson.toString())
                );
            }
            ToastUtils.showToast(activity, getResources().getString(R.string.alert_invalid_order_id));
            finish();
            AppLog.logException(e);
        }
    }

    private void applyModifiedDetails(ProductCheckoutModel productCheckout, MyOrderDetail orderDetail) {
        for (int index = 0; index < orders.size(); index++) {
            if (orders.get(index).getInitOrderNumber().equals(orderDetail.getInitOrderNumber())) {
                orders.get(index).setGiftMessage(productCheckout.getMessageName());
                orders.get(index).setDelivery_on_or_before(productCheckout.getDeliveryDate());
                orders.get(index).setRecpFirstName(productCheckout.getFirstName());
                orders.get(index).setRecpLastName(productCheckout.getLastName());
                orders.get(index).setPhone(productCheckout.getPhoneNumber());
                orders.get(index).setCityName(productCheckout.getCity());
                orders.get(index).setStateCode(productCheckout.getState());
                orders.get(index).setZipCode(productCheckout.getDeliverZipCode());
                orders.get(index).setAddressLine1(productCheckout.getAddressOne());
                orders.get(index).setAddressLine2(productCheckout.getAddressTwo());
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * fetch order details
     */
    public void fetchOrderDetails() {

        hideErrorState();
        // Every occurrence of ApiConfig's order prefix is removed from the id before the lookup.
        // Each callback path hides the progress bar that refreshOrderDetails showed.
        OrderLookup.companion.fetchDetailedOrderStatus(
                orderId.replace(ApiConfig.Companion.orderPrefix, ""),
                new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException e, Object data) {
                        hideProgressBar();
                        // A failed lookup is handed to handleException, then the user gets the
                        // invalid-order toast and the screen closes.
                        handleException(e, ModifyOrderDetailsActivity.this);
                        ToastUtils.showToast(activity, getResources().getString(R.string.alert_invalid_order_id));
                        finish();
                    }

                    @Override
                    public void handleOnSuccess(Object data) {

                        try {
                            // orderJson keeps the whole reply for the error report in
                            // loadOrderDetails. The nested status and the brand-order array are
                            // stored in fields for loadOrderDetails to read.
                            orderJson = new JSONObject(data.toString());
                            JSONObject orderrato = new JSONObject(data.toString());
                            detailedOrderStatus = orderrato.getJSONObject("detailedOrderStatusResponse");
                            additionalOrderDetails = detailedOrderStatus.getJSONArray("additionalOrderDetailResponse");

                            // With no zip code in the Intent there is no recipient check, and all
                            // brand orders load.
                            if (zipCode == null) {
                                loadOrderDetails();
                            } else {
                                if (additionalOrderDetails != null && additionalOrderDetails.length() > 0) {

                                    for (int i = 0; i < additionalOrderDetails.length(); i++) {
                                        JSONObject brandOrder = additionalOrderDetails.getJSONObject(i);
                                        JSONArray recipientProfiles = brandOrder.getJSONObject("recipientDetail").getJSONArray("customerProfile");
                                        JSONObject addressDetail = recipientProfiles.getJSONObject(0).getJSONArray("addressDetail").getJSONObject(0);

                                        // The comparison ignores case. The first brand order whose
                                        // first recipient address matches causes all brand orders
                                        // to load, not only the matching one, and ends the scan.
                                        if (addressDetail.getString("zipCode").equalsIgnoreCase(zipCode)) {
                                            loadOrderDetails();
                                            break;
                                        } else {
                                            // The not-found toast appears only when the last brand
                                            // order also fails to match, so one lookup shows it at
                                            // most once.
                                            if (i == additionalOrderDetails.length() - 1) {
                                                ToastUtils.showToast(activity, getResources().getString(R.string.invalid_recipient_zipcode));
                                                finish();
                                            }
                                        }

                                    }
                                } else {
                                    ToastUtils.showToast(activity, getResources().getString(R.string.no_data_found_for_id));
                                    finish();
                                }
                            }
                            // Runs after every branch, including those that have already called
                            // finish().
                            hideProgressBar();
                        } catch (Exception e) {
                            // Unlike the catch in loadOrderDetails, this report is sent whether or
                            // not debug logging is on.
                            Crittercism.logHandledException(
                                    new Exception(e + " data =" + data)
                            );
                            ToastUtils.showToast(activity, getResources().getString(R.string.alert_invalid_order_id));
                            finish();
                            AppLog.logException(e);
                        }
                    }
                }
        );
    }

    public void refreshOrderDetails() {
        // The progress bar is shown before the asynchronous fetch. The callbacks hide it.
        showProgressBar();
        fetchOrderDetails();
    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();

        setupRefreshNavigation();
        // Stored for bindViews, which attaches the back handler to it. That call needs this method
        // to have run first.
        backButtonLayout = getBackLayout();
        firstHeaderView = getRightLeftText();
        secondHeaderView = getRightMiddleText();
        thirdHeaderView = getRightMostText();
        firstHeaderView.setVisibility(View.GONE);
        secondHeaderView.setVisibility(View.GONE);
        thirdHeaderView.setVisibility(View.GONE);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        setTitleText("My Order Details");

        // Stored for initData, which attaches the retry listener. That call also needs this method
        // to have run first.
        retryButton = findViewById(R.id.retryButton);

        recyclerView = findViewById(R.id.mmo_recycler);
        // A vertical linear list, one item per row in orders.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        hideSearchIcon();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2606 with RESULT_OK is handled. The extras are the two that
        // MMOReviewActivity puts on success.
        if (requestCode == 2606 && resultCode == Activity.RESULT_OK) {
            ProductCheckoutModel productCheckout = null;
            MyOrderDetail orderDetail = null;
            if (data != null && data.getExtras() != null) {
                productCheckout = data.getExtras().getParcelable("modifiedProductData");
                orderDetail = (MyOrderDetail) data.getExtras().getSerializable("modifiedOrderData");
            }
            applyModifiedDetails(productCheckout, orderDetail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmo_details);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void bindViews() {
        // Back closes the screen without setting a result.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

        Intent orderDetailsIntent = getIntent();

        // fetchOrderDetails calls replace on orderId, so it needs the id extra. The zip code extra
        // is optional, and null turns off the recipient check.
        orderId = orderDetailsIntent.getStringExtra(AppConstants.idKey);
        zipCode = orderDetailsIntent.getStringExtra(AppConstants.zipCodeKey);

        // When offline, the error state is shown and the retry button is the only way to start the
        // fetch.
        if (ensureOnline()) {
            refreshOrderDetails();
        } else {
            showErrorState();
        }

        retryButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap while still offline does nothing.
                        if (ensureOnline()) {
                            refreshOrderDetails();
                        }
                    }
                }
        );
    }

}
