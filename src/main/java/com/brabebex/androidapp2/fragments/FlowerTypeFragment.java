/*
 * Shows flower types in a two-column grid. On view creation it finds a HomeActivity, either from
 * the constructor or by casting the object held by AppContext. It then takes the list from that
 * activity's page settings, or from the local database when no activity is known. The list is
 * copied once into flowerTypeList, and an adapter is bound only when that copy has items. Because
 * flowerTypeList is an instance field, a later onCreateView on the same fragment skips the copy
 * and rebinds what it already holds.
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
import app.db.dao.FlowerTypeDao;
import app.core2.AppLog;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.FlowerTypeAdapter;
import com.cyvavia.bean.cms.flowertype.FlowerTypeModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class FlowerTypeFragment extends Fragment {
    private RecyclerView recyclerView;
    private FlowerTypeAdapter adapter;
    private List<FlowerTypeModel> flowerTypes;
    private TextView emptyText;
    private HomeActivity homeActivity;
    private boolean showAllTypes;

    public FlowerTypeFragment() {

    }

    private List<FlowerTypeModel> flowerTypeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flowertype, container, false);

        // If the cast fails, homeActivity stays null and the database branch below is used. If the
        // cast succeeds but loadPageData throws, the exception is logged and the activity is still
        // used.
        if (homeActivity == null) {
            try {
                homeActivity = (HomeActivity) AppContext.getInstance().getContext();
                homeActivity.loadPageData();
            } catch (Exception ex) {
                AppLog.logException(ex);
            }
        }

        final FlowerTypeDao flowerTypeDao = new FlowerTypeDao(BerriesDatabaseHelper.getDatabase());
        recyclerView = (RecyclerView) root.findViewById(R.id.event_gridEvents1);
        emptyText = (TextView) root.findViewById(R.id.centerText);


        if(homeActivity == null) {
            flowerTypes = flowerTypeDao.getAll();
        } else {
            flowerTypes = homeActivity.pageSettings.getFlower_type();
        }

        // The copy happens only while the cache is empty. A null source shows the empty text
        // instead. An empty but non-null source shows neither the text nor the progress bar, and
        // leaves the grid unbound.
        if(flowerTypeList.size() == 0 && flowerTypes != null) {
            if(homeActivity != null && !flowerTypes.isEmpty()) {
                homeActivity.showProgressBar();
            }
            flowerTypeList.addAll(flowerTypes);
        } else if (flowerTypes == null){
            emptyText.setVisibility(View.VISIBLE);
        }

        // The progress bar shown just above is hidden again in this same call before the adapter
        // is attached.
        if(flowerTypeList.size() > 0) {
            if(homeActivity != null) {
                homeActivity.hideProgressBar();
            }
            adapter = new FlowerTypeAdapter(flowerTypeList, getContext(), showAllTypes);
            GridLayoutManager grayView = new GridLayoutManager(getContext(), 2);

            recyclerView.setLayoutManager(grayView);
            recyclerView.setAdapter(adapter);
        }

        return root;
    }

    /**
     * Used to supply the activity and the showAllTypes flag up front. The no-argument constructor
     * leaves them null and false.
     */
    public FlowerTypeFragment(HomeActivity homeActivity, boolean showAllTypes) {
        this.homeActivity = homeActivity;
        this.showAllTypes = showAllTypes;
    }
}
