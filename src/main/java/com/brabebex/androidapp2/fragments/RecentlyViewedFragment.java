/*
 * Inflates the recently viewed layout and passes its list and empty text to
 * ProductDetailActivity.bindRecentlyViewed. The activity fills the views, and the fragment holds
 * only references to them.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.sharisberries.androidapp2.R;

public class RecentlyViewedFragment extends Fragment {
    RecyclerView recyclerView;
    TextView emptyText;
    com.brabebex.androidapp2.ProductDetailActivity activity;

    public RecentlyViewedFragment(){

    }

    /**
     * onCreateView uses this activity directly; when none is supplied, the host activity is used.
     */
    public RecentlyViewedFragment(com.brabebex.androidapp2.ProductDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recently_viewed, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvRecent);
        this.emptyText = (TextView) view.findViewById(R.id.empty_text);
        // Precondition: the host must be a ProductDetailActivity, or this cast throws
        // ClassCastException.
        if (activity == null) {
            activity = (ProductDetailActivity) getActivity();
        }
        // Runs on each view creation, so a rebuilt view is bound again with its new list and text.
        activity.bindRecentlyViewed(recyclerView, emptyText);
        return view;
    }
}
