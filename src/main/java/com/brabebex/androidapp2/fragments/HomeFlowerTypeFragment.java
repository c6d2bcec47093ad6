/*
 * Shows featured collections in a two-column grid on the home screen. It finds a HomeActivity the
 * same way as the flower type fragment, and loads the home page list from that activity or from
 * the database. That list only gates loading; the items themselves come from the activity's
 * getFeaturedCollections. Without an activity the grid stays unbound even when home pages exist.
 * Because flowerTypes is an instance field, a later view creation rebinds the same items without
 * asking the activity again.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.HomePageDao;
import app.core2.AppLog;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.FeatureAdapter;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.cyvavia.bean.cms.home.HomePageModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFlowerTypeFragment extends Fragment {
    private RecyclerView recyclerView;
    private FeatureAdapter adapter;
    private List<HomePageModel> homePages;
    private HomeActivity homeActivity;
    private TextView emptyText;
    private List<FlowerTypeModel> flowerTypes = new ArrayList<>();

    public HomeFlowerTypeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flowertype, container, false);

        // If the cast fails, homeActivity stays null and the database branch is used. If
        // loadPageData throws, the exception is logged but the activity is kept.
        if(homeActivity == null) {
            try {
                homeActivity = (HomeActivity) AppContext.getInstance().getContext();
                homeActivity.loadPageData();
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        recyclerView = (RecyclerView) root.findViewById(R.id.event_gridEvents1);
        emptyText = (TextView) root.findViewById(R.id.centerText);

        // The database is read only when no activity was found.
        final HomePageDao homePageDao = new HomePageDao(BerriesDatabaseHelper.getDatabase());
        if(homeActivity == null) {
            homePages = homePageDao.getAll();
        } else {
            homePages = homeActivity.pageSettings.getHome_page_list();
        }

        // homePages only decides whether to load. The items shown come from
        // getFeaturedCollections, and only while flowerTypes is still empty and an activity is known.
        if(flowerTypes.size() == 0 && homePages != null) {
            // A non-null but empty home page list still shows the progress bar and asks for
            // featured collections.
            if(homeActivity != null) {
                homeActivity.showProgressBar();
                flowerTypes = homeActivity.getFeaturedCollections();
            }
        } else if (homePages == null) {
            emptyText.setVisibility(View.VISIBLE);
        }

        // The progress bar shown above is hidden in the same call once items are available.
        if(flowerTypes.size() > 0) {
            if(homeActivity != null) {
                homeActivity.hideProgressBar();
            }
            // flowerTypes is the list returned by the activity, not a copy made here.
            adapter = new FeatureAdapter(flowerTypes, getContext());
            GridLayoutManager grayView = new GridLayoutManager(getContext(), 2);

            recyclerView.setLayoutManager(grayView);
            recyclerView.setAdapter(adapter);
        }

        return root;
    }

    /**
     * Supplies the activity directly. The no-argument constructor falls back to AppContext in
     * onCreateView.
     */
    public HomeFlowerTypeFragment(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
