/*
 * Shows the signed-in user's offers in a list under a header that has only a back arrow and a
 * title. onCreate sets the layout and logs a click event. setupContentView wires the views and,
 * when the network is up, calls loadOffers. The offers field is the list the adapter was built
 * with, so loadOffers refills that same list and notifies the adapter instead of building a new
 * one.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.NetworkUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.MyOffersAdapter;
import com.cyvavia.bean.MyOffer;
import com.cyvavia.bean.response.MyOfferResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.customer.MyOfferService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class MyOffersActvity extends BaseActivity{

    private TextView titleView;
    private TextView leftButtonText;
    private TextView rightButtonText;
    private TextView subtitleText;
    private RelativeLayout backLayout;
    private ListView offersList;
    /**
     * Shared by reference with offersAdapter, so it must be changed in place; assigning a new list
     * would leave the adapter showing the old rows.
     */
    private List<MyOffer> offers;
    private MyOffersAdapter offersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as MyRewardsActvity, which is where the list id looked up below
        // comes from.
        setContentView(R.layout.activity_my_rewards);

        onMessageReceived("My_Offers_Click");
        logSimpleEvent("My_Offers_Click");
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        titleView = getBackTextView();
        backLayout = getBackLayout();
        leftButtonText = getRightLeftText();
        rightButtonText = getRightMiddleText();
        subtitleText = getRightMostText();
        offersList = (ListView) findViewById(R.id.shippingAddress_listAddress);
        offers = new ArrayList<MyOffer>();
        offersAdapter = new MyOffersAdapter(activity, offers);
        offersList.setAdapter(offersAdapter);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
        setTitleText(getResources().getString(R.string.my_offers_s));
        leftButtonText.setVisibility(View.GONE);
        rightButtonText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        try
        {
            // When offline, no request is sent and the list stays empty; the offline message goes
            // through the shared service-error display instead.
            if (NetworkUtils.isNetworkAvailable(activity)){
                loadOffers();
            }
            else
            {
                showServiceError(new ServiceException(10000L, "You are currently offline. Some content may be unavailable or out of date."),
                        activity.getResources().getString(R.string.app_name),"");
            }
        }
        catch (Exception ex)
        {
            // Any exception from the connectivity check or from starting the load is only logged,
            // so setup still goes on to lock the drawer.
            AppLog.logException(ex);
        }
        lockDrawer();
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

    }

    @Override
    protected void setupListeners() {

    }

    /**
     * Sends one offers request keyed by the stored user email. The progress bar is shown first and
     * hidden again on success, on failure, and when building or starting the request throws.
     */
    private void loadOffers(){
        try
        {
            showProgressBar();
            String emailId = AppPreference.getInstance().getStringPref("key_user_email");
            MyOfferService service = new MyOfferService(emailId, new ServiceCallback() {
                @Override
                public void handleOnSuccess(Object respObject) {
                    hideProgressBar();
                    MyOfferResponse response = (MyOfferResponse) respObject;
                    // Clearing first means each successful response replaces the rows instead of
                    // adding to an earlier result.
                    offers.clear();
                    offers.addAll(response.getData());
                    offersAdapter.notifyDataSetChanged();
                }

                @Override
                public void handleOnFailure(ServiceException se, Object callbackObject) {
                    hideProgressBar();
                    // A failure goes through the generic exception handling and then an error
                    // display that is given the app name.
                    handleException(se,activity);
                    showCheckoutError(se,activity.getResources().getString(R.string.app_name));
                }
            });
            service.execute();
        }
        catch (Exception ex)
        {
            AppLog.logException(ex);
            hideProgressBar();
        }
    }
}
