/*
 * Inflates the trending layout and passes its list, progress bar and empty text to
 * PersonalizedPDPActivity.setTrendingList. The fragment only binds views, while the activity call
 * decides what they show.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.sharisberries.androidapp2.R;

public class PersonalizedTrendingFlowersFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView emptyText;
    PersonalizedPDPActivity activity;

    public PersonalizedTrendingFlowersFragment(){

    }

    /**
     * Supplies the activity before attach. Without it, onCreateView casts the host activity
     * instead.
     */
    public PersonalizedTrendingFlowersFragment(PersonalizedPDPActivity activity){

        // Assign the parent activity
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending_flowers, container, false);

        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvTrending);
        this.emptyText = (TextView) view.findViewById(R.id.empty_text_collection);

        // The list starts hidden, and nothing in this fragment shows it again. Making it visible
        // rests with the activity call below.
        this.recyclerView.setVisibility(View.GONE);

        // Uses the activity from the one-argument constructor, or the host activity when recreated.
        if (activity == null) {
            // Precondition: the host must be a PersonalizedPDPActivity, or this cast throws
            // ClassCastException.
            activity = (PersonalizedPDPActivity) getActivity();
        }
        activity.setTrendingList(recyclerView, progressBar, emptyText);
        return view;
    }
}
