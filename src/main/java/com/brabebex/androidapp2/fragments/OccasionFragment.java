/*
 * Shows the occasion banner groups as a vertical list. onCreateView binds the list and the empty
 * text, falls back to the host activity when none was given, and starts loading only if that
 * activity reports it is online. loadOccasionPages shows the activity's progress bar and sends a
 * page-by-URL GraphQL query for a fixed path. On success it fills bannerGroups and attaches a new
 * BannerAdapter. On failure it hides the bar and hands the exception to the activity.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.GraphQLClient;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.BannerAdapter;
import com.cyvavia.bean.response.pageByUrlResponse.BannerGroup;
import com.cyvavia.bean.response.pageByUrlResponse.PageByUrlResponse;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class OccasionFragment extends Fragment {

    // UI
    private RecyclerView recyclerView;
    private BannerAdapter occasionAdapter;
    private TextView emptyText;

    // Activity and layout flag
    private BaseActivity activity;
    /**
     * Passed unchanged to BannerAdapter. It is false when the no-argument constructor is used.
     */
    private boolean compact;

    // Categories
    private List<BannerGroup> bannerGroups = new ArrayList<>();

    public OccasionFragment() {
        // Required empty public constructor
    }

    /**
     * Lets the creator supply the activity before attach. onCreateView falls back to the host only
     * when this was not given.
     */
    public OccasionFragment(HomeActivity activity, boolean compact) {
        this.activity = activity;
        this.compact = compact;
    }

    private void loadOccasionPages() {
        if (activity != null) {
            activity.showProgressBar();
        }
        String query = new GraphQueryBuilder().findCategoryPageByUrlForFlowerType("/app-occasions-bry");
        // The callback writes to recyclerView and emptyText. onCreateView binds both before it
        // starts this load.
        GraphQLClient.Companion2.fetchPageByUrl(query, new ServiceCallback() {
            @Override
            public void handleOnFailure(ServiceException exception, Object errorResponse) {
                if (activity != null) {
                    activity.hideProgressBar();
                    activity.handleException(exception, activity);
                }
            }

            @Override
            public void handleOnSuccess(Object data) {
                if (activity != null) {
                    activity.hideProgressBar();
                }

                // Groups are read from the first entry's first page block, first banner. They
                // replace the previous contents of bannerGroups.
                PageByUrlResponse pageByUrlResponse = (PageByUrlResponse) data;
                bannerGroups.clear();

                // Nothing is added if entries is null or empty, or if the first banner has no
                // group list. In that case the size check below shows the empty text.
                if (pageByUrlResponse.getData().getFindCategoryPageByUrl().getContent().getEntries() != null
                        && pageByUrlResponse.getData().getFindCategoryPageByUrl().getContent().getEntries().size() > 0
                        && pageByUrlResponse.getData().getFindCategoryPageByUrl().getContent().getEntries().get(0).getPageBlocks()
                        .get(0).getBanners().getBanner().get(0).getBannerGroup() != null) {
                    bannerGroups.addAll(pageByUrlResponse.getData().getFindCategoryPageByUrl().getContent()
                            .getEntries().get(0).getPageBlocks().get(0).getBanners().getBanner().get(0).getBannerGroup());
                }

                // The empty text is only ever made visible here. The adapter is still attached
                // afterwards, so an empty list sits under the message.
                if (bannerGroups.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                recyclerView.setHasFixedSize(true);
                // Each successful load builds a new adapter over the same bannerGroups list
                // object.
                occasionAdapter = new BannerAdapter(bannerGroups, getContext(), compact);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(occasionAdapter);
            }
        });
    }

    // region LIFECYCLE METHODS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_occasion, container, false);

        // Bind views
        recyclerView = view.findViewById(R.id.rv);
        emptyText = view.findViewById(R.id.centerText);

        // Load the occasion pages
        if (activity == null && getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        // When ensureOnline returns false, no request is made and the list stays without an
        // adapter.
        if (activity != null && activity.ensureOnline()) {
            loadOccasionPages();
        }

        return view;
    }

    // endregion
}
