/*
 * Shows one order's details. After a session check it loads the order's shipment statuses, then
 * the detailed order record. It turns that record into a list of line items with a recipient
 * header and a footer for payment and totals. Control runs from initData to requireLoginAndLoad,
 * fetchOrderStatus, fetchDetailedOrderStatus and populateOrderDetails, and each step starts the
 * next one from a service callback. The two fetches share the orderDetailResponses field, and the
 * detailed response overwrites it before populateOrderDetails reads it. A failed or empty fetch, a
 * zip mismatch, or a JSON error outside the optional item fields shows a toast and finishes the
 * activity.
 */
package com.brabebex.androidapp2.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.OrderLookup;
import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.crittercism.app.Crittercism;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.adapter.OrderAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.order.MyOrderDetail;
import com.sharisberries.androidapp2.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    private ListView addressListView;
    private OrderAdapter orderAdapter;
    private View headerView, footerView;
    private LayoutInflater layoutInflater;
    private TextView orderNumberView, recipientNameView, orderStatusView, paymentInfoView, shippingValueView, totalValueView, merchandiseValueView;
    /**
     * Both come from the launching intent in initData. A null zipCode means the detailed response
     * is shown without checking any recipient zip.
     */
    private String orderId, zipCode;
    private LinearLayout bottomLayout;
    /**
     * These are filled as the two responses are parsed. rawResponse is kept so that the catch
     * blocks can attach the last parsed payload to the crash report.
     */
    private JSONObject rawResponse, detailedStatus, orderDetail, recipientDetail, lineItemGroup, billingProfile, orderStatusJson;
    /**
     * orderDetailResponses holds the status response's array first, and fetchDetailedOrderStatus
     * then replaces it with the detailed response's array.
     */
    private JSONArray customerProfiles, orderDetailResponses, lineItemsArray, lineItemDetails;
    private String orderNumber;
    /**
     * The adapter gets this same list object, so items appended by populateOrderDetails after
     * setAdapter appear once notifyDataSetChanged runs.
     */
    private ArrayList<MyOrderDetail> orderDetails = new ArrayList<>();
    private TextView serviceValueView, taxValueView, promotionValueView;
    /**
     * This list is filled only while it is still empty, so a retry that reaches fetchOrderStatus
     * again does not append the statuses a second time.
     */
    private final ArrayList<String> statuses = new ArrayList<>();
    /**
     * These are running sums over every response's billing profile, built in populateOrderDetails
     * and shown in the footer.
     */
    private float promotionTotal = 0f, shippingTotal = 0f, serviceTotal = 0f, taxTotal = 0f;
    /**
     * The grouping size comes from the last group, which is three digits. Two decimals are always
     * printed, so 1234.5 shows as 1,234.50 and 0 shows as 0.00.
     */
    private DecimalFormat priceFormat = new DecimalFormat("####,###,##0.00");
    private RelativeLayout backButtonLayout;
    private TextView titleView, leftActionView, rightActionView, extraActionView;
    /**
     * This stays empty unless the billing profile has a thirdPartyType key. It picks the payment
     * label in populateOrderDetails.
     */
    private String thirdPartyType = "";
    /**
     * The empty map is kept when the intent has no track_order extra, so the adapter never
     * receives null from this field.
     */
    private HashMap<String, String> trackOrderParams = new HashMap<>();
    private boolean hasLoaded = false;
    private ArrayList<String> savedStatuses = new ArrayList<>();
    private Button retryButton;

    /**
     * Verifica la sesión de la cuenta y después consulta el estatus del pedido.
     */
    public void requireLoginAndLoad() {
        // The progress bar is shown before the session check. It is hidden by the order
        // callbacks further down, or when the session check fails.
        showProgressBar();
        // The order fetch starts only from onBegin. A failed session check hides the progress bar
        // and reports the error but leaves the screen open.
        checkSession(
                true,
                "account",
                new BeginCallback() {
                    @Override
                    public void onBegin() {
                        fetchOrderStatus();
                    }

                    @Override
                    public void onException(Exception error) {
                        // The failure may arrive off the main thread.
                        runOnUiThread(() -> hideProgressBar());
                        CallbackErrors.reportError(this, error);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up later in setupContentView, so this layout must contain the retry
        // button and the list with the ids used there.
        setContentView(R.layout.activity_shipping_address);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupContentView() {
        // The header helpers have to run before the getters below, which return the views they set
        // up.
        initHeaderLayouts();
        setupRefreshNavigation();

        titleView = getBackTextView();
        backButtonLayout = getBackLayout();
        leftActionView = getRightLeftText();
        rightActionView = getRightMiddleText();
        extraActionView = getRightMostText();

        // Only the back arrow and the title stay visible in the header bar.
        leftActionView.setVisibility(View.GONE);
        rightActionView.setVisibility(View.GONE);
        extraActionView.setVisibility(View.GONE);

        setBackArrowIcon(getResources().getDrawable(R.drawable.back_caret));
        setTitleText("My Order Details");
        retryButton = findViewById(R.id.retryButton);
        addressListView = findViewById(R.id.shippingAddress_listAddress);
        // The header and footer are inflated with no parent because they are attached to the list
        // as header and footer views later, in populateOrderDetails.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        headerView = layoutInflater.inflate(R.layout.order_details_header, null);
        footerView = layoutInflater.inflate(R.layout.order_details_footer, null);

        recipientNameView = headerView.findViewById(R.id.recipientName);
        orderStatusView = headerView.findViewById(R.id.orderStatus);
        orderNumberView = headerView.findViewById(R.id.recipientOrder);

        bottomLayout = footerView.findViewById(R.id.trackOrder_bottom);

        paymentInfoView = footerView.findViewById(R.id.paymentInfo);
        promotionValueView = footerView.findViewById(R.id.promotionDiscountValue);
        shippingValueView = footerView.findViewById(R.id.shippingChargeValue);
        serviceValueView = footerView.findViewById(R.id.serviceChargeValue);
        taxValueView = footerView.findViewById(R.id.taxValue);
        totalValueView = footerView.findViewById(R.id.totalOrderValue);
        merchandiseValueView = footerView.findViewById(R.id.merchandisePrice);

        // Tapping the order number asks for confirmation and then copies it. orderNumber is
        // assigned only in populateOrderDetails.
        orderNumberView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity.ConfirmCallback callback =
                                new BaseActivity.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        ClipboardManager clipboard =
                                                (ClipboardManager)
                                                        getSystemService(CLIPBOARD_SERVICE);
                                        ClipData clip =
                                                ClipData.newPlainText("label", orderNumber);
                                        // The copied text is the bare order number, without the
                                        // "Order #" prefix that is shown on the screen.
                                        clipboard.setPrimaryClip(clip);
                                    }
                                };
                        // The dialog message is assembled from the parts passed here, with the
                        // order number placed between the string resource and " to Clipboard?".
                        createConcatenatedDialog(
                                        context,
                                        null,
                                        context.getResources()
                                                .getString(R.string.copy_to_clipboard_new),
                                        "",
                                        orderNumber,
                                        " to Clipboard?",
                                        callback)
                                .show();
                    }
                });

        // The side drawer and the search icon are turned off for this screen.
        lockDrawer();
        hideSearchIcon();
    }

    @Override
    protected void bindViews() {
        backButtonLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Going back only closes this activity and leaves no result.
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        // orderId is passed to both service calls. zipCode, when present, gates the detailed
        // response in fetchDetailedOrderStatus.
        orderId = getIntent().getStringExtra(AppConstants.idKey);
        zipCode = getIntent().getStringExtra(AppConstants.zipCodeKey);
        // The track_order map is handed on to OrderAdapter unchanged.
        if (getIntent().hasExtra("track_order")) {
            trackOrderParams = (HashMap<String, String>) getIntent().getSerializableExtra("track_order");
        }

        // Loading starts only when ensureOnline passes. Otherwise the error state with the retry
        // button is shown.
        if (ensureOnline()) {
            requireLoginAndLoad();
        } else {
            showErrorState();
        }

        // A retry repeats the whole chain from the session check. The statuses guard in
        // fetchOrderStatus keeps the earlier statuses from being added again.
        retryButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ensureOnline()) {
                            requireLoginAndLoad();
                        }
                    }
                });
    }

    @Override
    protected void setupListeners() {}

    /**
     * Consulta el detalle del pedido. Si se recibió un código postal, solo se muestra
     * el pedido cuando coincide con el de algún destinatario.
     */
    public void fetchDetailedOrderStatus(final ArrayList<String> statuses) {
        hideErrorState();
        // The failure callback closes the screen with an invalid-order toast. The progress bar
        // shown in requireLoginAndLoad is hidden on each path that finishes here.
        OrderLookup.companion.fetchDetailedOrderStatus(
                orderId,
                new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException error, Object failure) {
                        hideProgressBar();
                        handleException(error, (RootBaseActivity) OrderDetailActivity.this);
                        ToastUtils.showToast(
                                context,
                                getResources().getString(R.string.alert_invalid_order_id));
                        finish();
                    }

                    @Override
                    public void handleOnSuccess(Object result) {
                        try {
                            // This is assigned before the risky lookups so that the catch block
                            // can log the payload that failed.
                            rawResponse = new JSONObject(result.toString());

                            JSONObject rootDetail = new JSONObject(result.toString());
                            detailedStatus = rootDetail.getJSONObject("detailedOrderStatusResponse");
                            // This overwrites the array from the status response. From here on
                            // populateOrderDetails reads only the detailed entries.
                            orderDetailResponses =
                                    detailedStatus.getJSONArray("additionalOrderDetailResponse");

                            if (orderDetailResponses.length() > 0) {
                                // With a zip code, each entry is checked in turn against the first
                                // address of its first customer profile. The first match shows the
                                // whole order, not only the matching entry.
                                if (zipCode != null) {
                                    for (int i = 0; i < orderDetailResponses.length(); i++) {
                                        JSONArray detailArray =
                                                orderDetailResponses
                                                        .getJSONObject(i)
                                                        .getJSONObject("recipientDetail")
                                                        .getJSONArray("customerProfile");

                                        JSONArray addressDetails =
                                                detailArray
                                                        .getJSONObject(0)
                                                        .getJSONArray("addressDetail");

                                        // A missing key anywhere on this path throws a
                                        // JSONException. The catch block then closes the screen.
                                        String zipValue =
                                                addressDetails
                                                        .getJSONObject(0)
                                                        .getString("zipCode");

                                        // The comparison ignores case. For example, with entry
                                        // zips 10001, 60601 and 94105 and the code 60601, entry 0
                                        // fails, entry 1 matches, and the loop breaks.
                                        if (zipValue.equalsIgnoreCase(zipCode)) {
                                            populateOrderDetails(statuses);
                                            break;
                                        }

                                        // This fires only when the last entry has no match. For
                                        // example, with three entries and the code 99999, it fires
                                        // at i == 2 after all three checks have failed.
                                        if (i == orderDetailResponses.length() - 1) {
                                            ToastUtils.showToast(
                                                    context,
                                                    getResources()
                                                            .getString(
                                                                    R.string
                                                                            .invalid_recipient_zipcode));
                                            finish();
                                        }
                                    }
                                } else {
                                    populateOrderDetails(statuses);
                                }
                            } else {
                                ToastUtils.showToast(
                                        context,
                                        getResources().getString(R.string.no_data_found_for_id));
                                finish();
                            }

                            // This also runs after finish() on the mismatch and empty paths, so
                            // the progress bar is hidden in each case where no exception was
                            // thrown.
                            hideProgressBar();
                        } catch (Exception e) {
                            // Handled exceptions are reported with the raw payload appended to the
                            // message, then the user sees an invalid-order toast.
                            Crittercism.logHandledException(
                                    new Exception(e + " data =" + String.valueOf(rawResponse)));
                            ToastUtils.showToast(
                                    context,
                                    getResources()
                                            .getString(R.string.alert_invalid_order_id));
                            finish();
                            AppLog.logException(e);
                        }
                    }
                });
    }

    /**
     * Consulta el estatus del pedido y guarda el estatus de cada envío antes de pedir el detalle.
     */
    public void fetchOrderStatus() {
        hideErrorState();

        // This first call only collects statuses and checks that the order has entries. The
        // details come from the second call.
        OrderLookup.companion.fetchOrderStatus(
                orderId,
                new ServiceCallback() {
                    @Override
                    public void handleOnFailure(ServiceException error, Object failure) {
                        hideProgressBar();
                        handleException(error, (RootBaseActivity) OrderDetailActivity.this);
                        ToastUtils.showToast(
                                context,
                                getResources().getString(R.string.alert_invalid_order_id));
                        finish();
                    }

                    @Override
                    public void handleOnSuccess(Object result) {
                        try {
                            // This is kept for the crash report in the catch block below.
                            rawResponse = new JSONObject(result.toString());

                            JSONObject rootStatus = new JSONObject(result.toString());
                            orderStatusJson = rootStatus.getJSONObject("orderStatusResponse");
                            orderDetailResponses =
                                    orderStatusJson.getJSONArray("orderDetailResponse");

                            // Statuses go in the same order as the response entries, one for each
                            // entry, and are collected only on the first successful load.
                            if (statuses.size() < 1) {
                                for (int i = 0; i < orderDetailResponses.length(); i++) {
                                    statuses.add(
                                            orderDetailResponses
                                                    .getJSONObject(i)
                                                    .getString("status"));
                                }
                            }

                            // The detailed fetch is made only when the status response lists at
                            // least one entry. The progress bar stays up until that call finishes.
                            if (orderDetailResponses.length() > 0) {
                                fetchDetailedOrderStatus(statuses);
                            } else {
                                // An empty entry array closes the screen with a no-data toast.
                                ToastUtils.showToast(
                                        context,
                                        getResources().getString(R.string.no_data_found_for_id));
                                finish();
                            }
                        } catch (Exception e) {
                            Crittercism.logHandledException(
                                    new Exception(e + " data =" + String.valueOf(rawResponse)));
                            ToastUtils.showToast(
                                    context,
                                    getResources()
                                            .getString(R.string.alert_invalid_order_id));
                            finish();
                            AppLog.logException(e);
                        }
                    }
                });
    }

    private void populateOrderDetails(ArrayList<String> statuses) {
        try {
            // The order number comes from the top level of the detailed response, not from any
            // single entry.
            orderNumber = detailedStatus.getString("orderID");
            // The adapter is created over the still-empty orderDetails list. The loop below fills
            // that list, and notifyDataSetChanged at the end refreshes the view.
            orderAdapter =
                    new OrderAdapter(OrderDetailActivity.this, orderDetails, orderNumber, trackOrderParams, statuses);
            // The header and footer are added before setAdapter, because older ListView versions
            // reject addHeaderView and addFooterView once an adapter is set.
            addressListView.addHeaderView(headerView);
            addressListView.addFooterView(footerView);
            addressListView.setAdapter(orderAdapter);

            // Each entry adds one MyOrderDetail per line item and adds its billing amounts to the
            // running totals.
            for (int i = 0; i < orderDetailResponses.length(); i++) {
                orderDetail = orderDetailResponses.getJSONObject(i);

                recipientDetail = orderDetail.getJSONObject("recipientDetail");
                customerProfiles = recipientDetail.getJSONArray("customerProfile");
                lineItemsArray = recipientDetail.getJSONArray("lineItemDetails");

                // Only the first line-item group of each recipient is read.
                lineItemGroup = lineItemsArray.getJSONObject(0);
                lineItemDetails = lineItemGroup.getJSONArray("lineItemDetail");

                // Here the billing customerProfile is a single object, while the recipient's
                // customerProfile is an array.
                billingProfile =
                        orderDetail
                                .getJSONObject("billingDetail")
                                .getJSONObject("customerProfile");

                // The recipient fields come from the first customer profile, its first address and
                // its first phone, so every item in one entry carries the same recipient data.
                for (int ii = 0; ii < lineItemDetails.length(); ii++) {
                    MyOrderDetail orderDetailObject = new MyOrderDetail();

                    JSONObject addressDetailObject =
                            customerProfiles
                                    .getJSONObject(0)
                                    .getJSONArray("addressDetail")
                                    .getJSONObject(0);

                    JSONObject phoneObject =
                            customerProfiles
                                    .getJSONObject(0)
                                    .getJSONArray("phones")
                                    .getJSONObject(0)
                                    .getJSONArray("phone")
                                    .getJSONObject(0);

                    orderDetailObject.setRecpFirstName(
                            customerProfiles.getJSONObject(0).getString("firstName"));
                    orderDetailObject.setRecpLastName(
                            customerProfiles.getJSONObject(0).getString("lastName"));
                    orderDetailObject.setAddressLine1(
                            addressDetailObject.getString("addressLine1"));
                    orderDetailObject.setAddressLine2(
                            addressDetailObject.getString("addressLine2"));
                    orderDetailObject.setAddressLine3(
                            addressDetailObject.getString("addressLine3"));
                    orderDetailObject.setCityName(addressDetailObject.getString("cityName"));
                    orderDetailObject.setStateCode(addressDetailObject.getString("state"));
                    orderDetailObject.setZipCode(addressDetailObject.getString("zipCode"));
                    orderDetailObject.setPhone(phoneObject.getString("number"));

                    JSONObject lineItemDetailObject = lineItemDetails.getJSONObject(ii);
                    orderDetailObject.setProductSku(
                            lineItemDetailObject.getString("productSku"));
                    orderDetailObject.setProductName(
                            lineItemDetailObject.getString("productName"));
                    orderDetailObject.setQuantity(
                            lineItemDetailObject.getString("quantity"));
                    orderDetailObject.setPrice(lineItemDetailObject.getString("price"));
                    // These fields are optional as a block. getString throws on the first missing
                    // key, so every setter after it in this block is skipped, while the item
                    // itself is still added.
                    try {
                        orderDetailObject.setPrdImgCtg(
                                lineItemDetailObject.getString("prdImgCtg"));
                        orderDetailObject.setShippingMethod(
                                lineItemDetailObject.getString("shippingMethod"));
                        orderDetailObject.setPersonalization(
                                lineItemDetailObject.getString("personalization"));
                        orderDetailObject.setItemDiscountAmount(
                                lineItemDetailObject.getString("itemDiscountAmount"));
                        orderDetailObject.setItemTaxAmount(
                                lineItemDetailObject.getString("itemTaxAmount"));
                        orderDetailObject.setItemServiceChargeAmount(
                                lineItemDetailObject.getString("itemServiceChargeAmount"));
                        orderDetailObject.setItemShippingChargeAmount(
                                lineItemDetailObject.getString("itemShippingChargeAmount"));
                        orderDetailObject.setShippingTax(
                                lineItemDetailObject.getString("shippingTax"));
                        orderDetailObject.setShipDate(
                                lineItemDetailObject.getString("shipDate"));
                    } catch (Exception e) {
                        AppLog.logException(e);
                    }

                    // cardMessage and deliveryDate are outside the inner try. If either is
                    // missing, the outer catch closes the screen.
                    orderDetailObject.setGiftMessage(
                            lineItemDetailObject.getString("cardMessage"));
                    orderDetailObject.setDelivery_on_or_before(
                            lineItemDetailObject.getString("deliveryDate"));
                    orderDetails.add(orderDetailObject);
                }

                // A key that is missing or has an empty string adds nothing. A non-numeric value
                // throws NumberFormatException into the outer catch. For example, shipping values
                // of 14.99 and 9.99 on two entries sum to 24.98.
                if (billingProfile.has("promotionDiscountAmount")) {
                    String promotion = billingProfile.getString("promotionDiscountAmount");
                    if (promotion.length() > 0) {
                        promotionTotal += Float.parseFloat(promotion);
                    }
                }
                if (billingProfile.has("shippingCharge")) {
                    String shipping = billingProfile.getString("shippingCharge");
                    if (shipping.length() > 0) {
                        shippingTotal += Float.parseFloat(shipping);
                    }
                }
                if (billingProfile.has("serviceCharge")) {
                    String service = billingProfile.getString("serviceCharge");
                    if (service.length() > 0) {
                        serviceTotal += Float.parseFloat(service);
                    }
                }

                if (billingProfile.has("tax")) {
                    String tax = billingProfile.getString("tax");
                    if (tax.length() > 0) {
                        taxTotal += Float.parseFloat(tax);
                    }
                }
            }

            // The header uses the first collected item. If no entry had line items, get(0) throws
            // and the outer catch closes the screen.
            orderNumberView.setText("Order #" + orderNumber);

            recipientNameView.setText(
                    orderDetails.get(0).getRecpFirstName()
                            + " "
                            + orderDetails.get(0).getRecpLastName());

            // The billing block is taken from the first entry only. In this profile, addressDetail
            // and the nested phones and phone values are objects, not arrays.
            JSONObject billingCustomerProfile =
                    orderDetailResponses
                            .getJSONObject(0)
                            .getJSONObject("billingDetail")
                            .getJSONObject("customerProfile");
            // The text is built as the name, a newline, addressLine1, then ", addressLine2" when
            // it is not empty, and "\n" + addressLine3 + "\n" when it is not empty. Then come a
            // newline, "city, state zip", and the phone number on its own line when it is not
            // empty.
            String building =
                    billingCustomerProfile.getString("firstName")
                            + " "
                            + billingCustomerProfile.getString("lastName")
                            + "\n";
            JSONObject addressDetailObject =
                    billingCustomerProfile.getJSONObject("addressDetail");
            JSONObject phoneObject =
                    billingCustomerProfile.getJSONObject("phones").getJSONObject("phone");
            building += addressDetailObject.getString("addressLine1");
            if (addressDetailObject.getString("addressLine2").length() > 0) {
                building += ", " + addressDetailObject.getString("addressLine2");
            }
            if (addressDetailObject.getString("addressLine3").length() > 0) {
                building +=
                        "\n" + addressDetailObject.getString("addressLine3") + "\n";
            }
            building += "\n";
            building += addressDetailObject.getString("cityName") + ", ";
            building += addressDetailObject.getString("state") + " ";
            building += addressDetailObject.getString("zipCode");
            if (phoneObject.getString("number").length() > 0) {
                building += "\n" + phoneObject.getString("number");
            }

            // thirdPartyType has to be read before the payment label below is chosen.
            if (billingCustomerProfile.has("thirdPartyType")) {
                thirdPartyType = billingCustomerProfile.getString("thirdPartyType");
            }

            // The payment and totals footer is shown only when the stored key_is_login preference
            // equals "1", ignoring case. Otherwise it is hidden.
            if (AppPreference.getInstance().getStringPref("key_is_login")
                    .equalsIgnoreCase("1")) {
                bottomLayout.setVisibility(View.VISIBLE);
                String paymentMethod = "";
                // With a cardNumber, the label is "Credit Card" when StringUtils2.isCreditCard
                // accepts thirdPartyType, or thirdPartyType itself when it does not. Without a
                // cardNumber, the payment is shown as a gift card.
                if (billingCustomerProfile.has("cardNumber")) {
                    if (StringUtils2.isCreditCard(thirdPartyType)) {
                        paymentMethod =
                                "Payment Method:\n"
                                        + "Credit Card:\n"
                                        + billingCustomerProfile.getString("cardType")
                                        + "\n"
                                        + billingCustomerProfile.getString("cardNumber");
                    } else {
                        paymentMethod =
                                "Payment Method:\n"
                                        + thirdPartyType
                                        + "\n"
                                        + billingCustomerProfile.getString("cardType")
                                        + "\n"
                                        + billingCustomerProfile.getString("cardNumber");
                    }
                } else {
                    paymentMethod = "Payment Method:\n" + "GIFT CARD";
                }
                paymentInfoView.setText(paymentMethod);

                // Each amount is shown as "$" plus priceFormat's output. For example, a promotion
                // total of 10 shows as $10.00.
                promotionValueView.setText(
                        String.valueOf("$" + priceFormat.format(promotionTotal)));
                shippingValueView.setText(
                        String.valueOf("$" + priceFormat.format(shippingTotal)));
                serviceValueView.setText(String.valueOf("$" + priceFormat.format(serviceTotal)));

                // The merchandise value is the sum of each collected item's price string, parsed
                // as a float and added as it is. A price that does not parse throws into the outer
                // catch.
                float itemTotal = 0.0f;
                for (int i = 0; i < orderDetails.size(); i++) {
                    itemTotal += Float.parseFloat(orderDetails.get(i).getPrice());
                }
                merchandiseValueView.setText(String.valueOf("$" + priceFormat.format(itemTotal)));

                // For example, items 50.00 + shipping 14.99 + service 0.00 + tax 4.20 - promotion
                // 10.00 gives 59.19, which is then formatted to two decimals.
                float totalAmount =
                        itemTotal + shippingTotal + serviceTotal + taxTotal - promotionTotal;
                totalValueView.setText(String.valueOf("$" + priceFormat.format(totalAmount)));
                // The tax shown here is the summed billing tax from every entry, which the total
                // above already includes.
                taxValueView.setText(String.valueOf("$" + priceFormat.format(taxTotal)));
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            // This refreshes the list after orderDetails was filled behind the adapter set above.
            orderAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The crash report is sent only when AppLog.debugEnabled is false. The toast and
            // finish() happen in both cases.
            if (!AppLog.debugEnabled) {
                Crittercism.logHandledException(new Exception(e + " data =" + rawResponse.toString()));
            }
            ToastUtils.showToast(
                    context, getResources().getString(R.string.alert_invalid_order_id));
            finish();
            AppLog.logException(e);
        }
    }
}
