/*
 * Shows search results held by a SearchActivity. onCreateView binds a list, the empty text and the
 * root layout. onResume attaches the activity's searchAdapter when it has items and otherwise
 * shows the empty text. The adapter belongs to the activity, so each resume reads the activity's
 * current results.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core2.KeyboardUtils;

import com.brabebex.androidapp2.activity.SearchActivity;
import com.sharisberries.androidapp2.R;

public class SearchResultsFragment extends Fragment {

    private ListView resultsList;
    private TextView emptyText;
    public RelativeLayout searchLayout;
    private SearchActivity activity;

    public SearchResultsFragment() {
        // Required empty public constructor
    }

    public SearchResultsFragment(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // loadPageSettings is called only on the fallback to the host activity. An activity given
        // to the constructor is used as it is.
        if (activity == null) {
            activity = (SearchActivity) getActivity();
            activity.loadPageSettings();
        }

        resultsList = view.findViewById(R.id.search_listItems);
        emptyText =view.findViewById(R.id.centerText);
        // Public, so other code can reach the root layout. It is painted white on every view
        // creation.
        searchLayout = view.findViewById(R.id.search_fragment);
        KeyboardUtils.setupKeyboard(activity);
        searchLayout.setBackgroundColor(getResources().getColor(R.color.white));


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With zero items the adapter is not attached and the empty text shows. With one or more
        // items it is attached and the text is hidden. The check runs on every resume, so results
        // that arrive while paused appear on return.
        if (activity.searchAdapter.getCount() > 0) {
            resultsList.setAdapter(activity.searchAdapter);
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }

    }

}
