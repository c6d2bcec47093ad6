/*
 * Shows the user's rewards in a list, loads them through the shared rewards service and receives
 * the results through this activity's MyRewardsCallback methods. setupContentView binds the list
 * to the rewards field through MyRewardsAdapter, which is also given this activity as its
 * callback. It then starts a load when ensureOnline allows it. onRewardsLoaded adds the delivered
 * rewards to the shared list and refreshes the adapter.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.MyRewardsAdapter;
import com.brabebex.androidapp2.callback.MyRewardsCallback;
import com.cyvavia.bean.MyRewards;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class MyRewardsActvity extends BaseActivity implements MyRewardsCallback{

    private TextView titleView;
    private TextView leftButtonText;
    private TextView rightButtonText;
    private TextView subtitleText;
    private RelativeLayout backLayout;
    private ListView rewardsList;
    private MyRewardsAdapter rewardsAdapter;
    /**
     * Shared by reference with rewardsAdapter, so it is changed in place and never reassigned
     * after setup.
     */
    private List<MyRewards> rewards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rewards);

        onMessageReceived("My_Rewards_Click");
        logEventWithProperty("My_Rewards_Click","Yes");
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
        rewardsList = (ListView) findViewById(R.id.shippingAddress_listAddress);
        rewards = new ArrayList<MyRewards>();
        rewardsAdapter = new MyRewardsAdapter(activity, rewards,this);
        rewardsList.setAdapter(rewardsAdapter);
        setBackArrowIcon(getResources().getDrawable(R.drawable.ic_header_back));
        setTitleText(getResources().getString(R.string.my_rewards_s));
        leftButtonText.setVisibility(View.GONE);
        rightButtonText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        try
        {
            // Offline handling is left entirely to ensureOnline; when it returns false, no load
            // starts and the list stays empty.
            if (ensureOnline()){
                loadRewards();
            }
        }
        catch (Exception ex)
        {
            // Only logged, so a failure while starting the load still lets setup go on to lock the
            // drawer.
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


    @Override
    public void onRewardsLoaded(List<MyRewards> rewards, boolean append) {
        this.rewards.addAll(rewards);
        rewardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ServiceException se, Object callbackObject) {

    }

    private void loadRewards(){
        // This activity goes in both positions; it implements MyRewardsCallback, whose
        // onRewardsLoaded fills the list.
        AppServices.getInstance(this).getRewardsService().loadRewards(MyRewardsActvity.this,this);
    }


}
