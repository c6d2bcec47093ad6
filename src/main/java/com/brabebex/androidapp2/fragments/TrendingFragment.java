/*
 * Builds a vertical list of trending keywords and opens EventListActivity with a keyword's
 * collection when a row is tapped. The terms come from the home activity's page settings, or from
 * the trending table through TrendingDao when the settings have none. The fragment's list holds
 * them, and both the adapter and the tap handler index into it by position.
 */
package com.brabebex.androidapp2.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.TrendingDao;
import app.preferences.BerriesDatabaseHelper;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.callback.RecyclerItemClickListener;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.cms.trending.TrendingModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab listing the trending terms of the page settings; a tap opens the term's collection.
 */
public class TrendingFragment extends Fragment {

    /**
     * Set by the two-argument constructor. When the no-argument constructor was used, as when the
     * system recreates the fragment, onCreateView finds it from the attached activity instead.
     */
    private HomeActivity homeActivity;
    private final List<TrendingModel> trendingList = new ArrayList<>();

    public TrendingFragment() {
    }

    /** The layout flag of the home pager; this tab looks the same in both layouts. */
    public TrendingFragment(HomeActivity homeActivity, boolean alternateLayout) {
        this.homeActivity = homeActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flowertype, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.event_gridEvents1);
        TextView emptyText = root.findViewById(R.id.centerText);

        if (homeActivity == null && getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
        }
        // A null settings list, or no HomeActivity at all, falls back to the database; an empty
        // settings list does not.
        List<TrendingModel> terms = homeActivity != null ? homeActivity.pageSettings.getTrending_menu() : null;
        if (terms == null) {
            terms = new TrendingDao(BerriesDatabaseHelper.getDatabase()).getList();
        }
        // The list outlives the view, so it is cleared before refilling to avoid duplicates when
        // the view is created again.
        trendingList.clear();
        if (terms != null) {
            trendingList.addAll(terms);
        }
        // With no terms the empty-state text shows, and the RecyclerView gets no adapter or touch
        // listener.
        if (trendingList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return root;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new TermAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an adapter position, which matches trendingList because
                // TermAdapter binds straight from it.
                TrendingModel term = trendingList.get(position);
                Intent intent = new Intent(getContext(), EventListActivity.class);
                intent.putExtra("launch_from", "home");
                intent.putExtra(AppConstants.idKey, term.getCollection_id());
                intent.putExtra(AppConstants.nameKey, term.getKeyword());
                startActivity(intent);
            }
        }));
        return root;
    }

    private class TermAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for
            // the single text row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(trendingList.get(position).getKeyword());
        }

        @Override
        public int getItemCount() {
            return trendingList.size();
        }
    }
}
