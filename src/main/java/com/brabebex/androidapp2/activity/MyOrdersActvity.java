/*
 * Lists the signed-in user's orders, latest estimated delivery first, with an empty-state text and
 * a retry button. initData checks connectivity, then loadOrdersIfLoggedIn shows the progress bar
 * and runs a session check before loadOrders fetches the orders for the stored email. On success
 * the orders are sorted with DeliveryDateComparator and a new OrderListAdapter is set on the list.
 * When the response holds no orders, or the request fails, the empty text and a toast are shown
 * instead. The isModify flag, taken from the launching intent, is passed through to the adapter.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.OrderLookup;
import app.preferences.AppPreference;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.OrderListAdapter;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.order.OrderDetail;
import com.cyvavia.service.order.OrderDetailByEmailIdResponse;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyOrdersActvity extends BaseActivity {
    private TextView titleView;
    private TextView leftButtonText;
    private TextView rightButtonText;
    private TextView subtitleText;
    private TextView emptyText;
    private RelativeLayout backLayout;
    private ListView ordersList;
    private OrderListAdapter ordersAdapter;
    private LinearLayout orderNumbersLayout;
    private Button retryButton;
    /**
     * Read from the "isModify" intent extra; it stays false when the intent has no extras, and
     * getBoolean also gives false when that key is absent.
     */
    private boolean isModify = false;
    /**
     * Filled by loadOrders, which appends each response's orders to this list.
     */
    private ArrayList<OrderDetail> orders = new ArrayList<OrderDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        hideSearchIcon();
        setupRefreshNavigation();
        titleView = getBackTextView();
        backLayout = getBackLayout();
        leftButtonText = getRightLeftText();
        rightButtonText = getRightMiddleText();
        subtitleText = getRightMostText();
        ordersList = (ListView) findViewById(R.id.myOrders_list);
        emptyText = (TextView) findViewById(R.id.centerText);
        orderNumbersLayout = (LinearLayout) findViewById(R.id.textOrderNumbersLL);
        retryButton = (Button) findViewById(R.id.retryButton);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
        setTitleText(getResources().getString(R.string.my_orders));
        leftButtonText.setVisibility(View.GONE);
        rightButtonText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        lockDrawer();
        if(getIntent() != null && getIntent().getExtras() != null){
            isModify = getIntent().getExtras().getBoolean("isModify");
        }
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Offline at start, the error state is shown. The retry button repeats only the online
        // check and the load, so it shows no error state of its own.
        if (ensureOnline()) loadOrdersIfLoggedIn();
        else showErrorState();
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureOnline()) loadOrdersIfLoggedIn();
            }
        });
        setupRefreshNavigation();

    }

    @Override
    protected void setupListeners() {

    }

    public void loadOrdersIfLoggedIn() {
        // The progress bar is shown before the session check. The success and failure handlers of
        // the order lookup hide it, and so does a failed session check.
        showProgressBar();
        // onBegin starts the order request once the session check passes; onException takes the
        // error path and hides the progress bar that was shown before the check.
        checkSession(true, "account", new BeginCallback() {
            @Override
            public void onBegin() {
                loadOrders();
            }

            @Override
            public void onException(Exception e) {
                // The failure may arrive off the main thread, so the views are updated on it.
                runOnUiThread(() -> {
                    hideProgressBar();
                    showErrorState();
                });
                CallbackErrors.reportError(this, e);
            }
        });
    }


    /**
     * Hides the error state, then requests orders for the stored email. The progress bar, already
     * shown by loadOrdersIfLoggedIn, is hidden in both handlers.
     */
    public void loadOrders() {
        hideErrorState();
        String emailId = AppPreference.getInstance().getStringPref("key_user_email");
        OrderLookup.companion.fetchOrderByEmail(emailId, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object respObject) {
                hideProgressBar();
                OrderDetailByEmailIdResponse res = ((OrderDetailByEmailIdResponse) respObject);
                // The order list is three levels deep in the response, and every level must be
                // present for the add to succeed.
                orders.addAll(res.getOrderDetailByEmailIdResponse().getOrderDetailsResponse().getOrderDetail());

                if (orders.size() > 0 && orders != null) {
                    emptyText.setVisibility(View.GONE);
                    // Sorting happens before the adapter is built, so an order whose first item is
                    // due later is listed above one due earlier.
                    Collections.sort(orders, new DeliveryDateComparator(orders));
                    // Each successful load creates and sets a fresh adapter rather than notifying
                    // an existing one.
                    ordersAdapter = new OrderListAdapter(activity,
                            orders, isModify);
                    ordersList.setAdapter(ordersAdapter);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(activity, getResources().getString(R.string.alert_no_orders_found));
                }
            }

            @Override
            public void handleOnFailure(ServiceException se, Object callbackObject) {
                hideProgressBar();
                emptyText.setVisibility(View.VISIBLE);
                handleException(se, activity);
                ToastUtils.showToast(activity, getResources().getString(R.string.alert_no_orders_found));
            }
        });

    }

    /** Sorts orders by the first item's estimated delivery date, latest first. */
    public class DeliveryDateComparator implements Comparator<OrderDetail> {
        /**
         * Holds the list being sorted; compare only checks that it is non-empty and never reads
         * its elements.
         */
        private ArrayList<OrderDetail> items = new ArrayList<OrderDetail>();

        public DeliveryDateComparator(ArrayList<OrderDetail> feedList) {
            items = feedList;
        }
        @Override
        public int compare(OrderDetail first, OrderDetail second) {
            // The fallback of -1 applies only when items is empty. The comparator is built from
            // the list it sorts, and sort is reached only when that list has orders, so compare
            // always takes the branch below.
            int ret = -1;
            if (items.size() > 0) {
                // The arguments are reversed (second against first) to give descending order. Every
                // order must have at least one item detail, and only the first item's date is
                // compared.
                ret = (second.getOrderItemDetail().getItemDetail().get(0).getEstimatedDeliveryDate()).compareTo(first.getOrderItemDetail().getItemDetail().get(0).getEstimatedDeliveryDate());
                return ret;
            }
            return ret;
        }
    }


}
