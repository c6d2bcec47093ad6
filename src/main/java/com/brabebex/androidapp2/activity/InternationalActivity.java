/*
 * Shows the international delivery entries stored in the local database, under a header with
 * search, cart and menu actions. setupContentView finds the header and list views, loads every row
 * through InternationalDeliveryDao and attaches the list adapter only when rows exist. onResume
 * recounts the cart into cartCount, and the cart button reads that count to pick between two cart
 * screens. initData sets showCartOnBack from the launching intent's extras, and onBackPressed uses
 * that flag once to send the user to the home screen.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.preferences.AppPreference;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.InternationalDeliveryDao;
import app.db.dao.ProductCheckoutDao;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.InternationalCountryAdapter;
import com.cyvavia.bean.location.InternationalDeliveryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class InternationalActivity extends BaseActivity {

    // UI Components
    private TextView backButton;
    private TextView monthText;
    private RelativeLayout backLayout;
    private TextView searchButton;
    private TextView cartButton;
    private TextView cartLabel;
    private ListView deliveryList;
    /**
     * Set by initData only when the launching intent carries LOCATION and not fromNewsFeed;
     * cleared on the first back press, so the extra navigation to home happens at most once per
     * instance.
     */
    boolean showCartOnBack;
    // Data
    private ArrayList<InternationalDeliveryModel> deliveryModels = new ArrayList<>();
    private InternationalCountryAdapter deliveryAdapter;
    /**
     * Stays 0 until onResume computes it; while it is 0 the cart button opens CartActivity.
     */
    private int cartCount = 0;

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupNavigation();
        backButton = getBackTextView();
        backLayout = getBackLayout();
        searchButton = getRightLeftText();
        cartButton = getRightMiddleText();
        cartLabel = getRightMostText();
        setTitleText(getResources().getString(R.string.international));
        cartButton.setVisibility(View.VISIBLE);
        cartLabel.setVisibility(View.VISIBLE);
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_header_back));
        monthText = (TextView) findViewById(R.id.international_txtMonth);
        deliveryList = (ListView) findViewById(R.id.international_list);
        InternationalDeliveryDao dao = new InternationalDeliveryDao(BerriesDatabaseHelper.getDatabase());
        // The cast needs getAll to return an actual ArrayList; any other List type would throw
        // ClassCastException here.
        deliveryModels = (ArrayList<InternationalDeliveryModel>) dao.getAll();
        // With no rows the adapter is never created, so deliveryAdapter stays null and onResume
        // skips the whole cart count refresh.
        if(deliveryModels.size() > 0){
            deliveryAdapter = new InternationalCountryAdapter(InternationalActivity.this, deliveryModels);
            deliveryList.setAdapter(deliveryAdapter);
        }
        // The rightmost header label opens the three-dots menu anchored to itself, with no extra
        // argument.
        cartLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThreeDotsMenu(cartLabel,null);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then, for a location-launched screen, the flag is
        // cleared and navigateToHome is also called.
        if(showCartOnBack){
            showCartOnBack = false;
            navigateToHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international);
        onNewIntent(getIntent());
        // The same event name goes to both the message hook and the analytics log.
        onMessageReceived("International_dataset_view");
        logSimpleEvent("International_dataset_view");
    }

    @Override
    protected void bindViews() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchActivity.class);
                // REORDER_TO_FRONT brings an existing SearchActivity in the task forward instead
                // of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cartCount reflects the last onResume; for example, a count of 2 opens
                // MyCartActivity, while 0 opens CartActivity.
                if(cartCount >0){
                    Intent intent = new Intent(activity, MyCartActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, CartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("LOCATION") && !getIntent().hasExtra("fromNewsFeed")) {
            showCartOnBack = true;
        }
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count refresh sits inside this check, so with an empty delivery list the header
        // count is left as it was.
        if (deliveryAdapter != null) {
            deliveryAdapter.notifyDataSetChanged();
            ProductCheckoutDao productCheckoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
            // The count starts as the size of the list returned by getAndroidPayStatus.
            cartCount = productCheckoutDao.getAndroidPayStatus().size();
            // A passport in the cart adds one only for users who are not already passport users;
            // for example, 2 checkout rows plus a passport give 3.
            if (AppPreference.getInstance().isIaPassportInCart() && !AppPreference.getInstance().isPassportUser()) {
                cartCount = cartCount + 1;
            }

            if (cartCount > 0) {
                showCartCount(cartCount);
            } else {
                hideCartCount();
            }
        }
    }
}
