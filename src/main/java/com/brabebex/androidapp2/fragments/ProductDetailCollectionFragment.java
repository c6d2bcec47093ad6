/*
 * Inflates the shared collection layout for the product detail screen. It then passes the list,
 * progress bar and empty text views to ProductDetailActivity.bindFeaturedCollection, which drives
 * what they show. The activity is taken from the constructor, or else from the host the fragment
 * is attached to.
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

import com.brabebex.androidapp2.ProductDetailActivity;
import com.sharisberries.androidapp2.R;

public class ProductDetailCollectionFragment extends Fragment {

    /**
     * Package-private view fields, reassigned each time the view is created.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ProductDetailActivity activity;
    TextView emptyText;

    public ProductDetailCollectionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flower_collection, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.rvCollection);
        emptyText = (TextView) root.findViewById(R.id.empty_text_collection);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        // The list starts hidden. This fragment does not reveal it; only the activity method that
        // receives it can.
        recyclerView.setVisibility(View.GONE);

        // Uses the activity from the one-argument constructor, or the host activity when the
        // no-argument constructor was used.
        if (activity == null) {
            activity = (ProductDetailActivity) getActivity();
        }
        // Requires a non-null activity. With the no-argument constructor, that means a host of
        // type ProductDetailActivity.
        activity.bindFeaturedCollection(recyclerView, progressBar, emptyText);
        return root;
    }

    /**
     * The given activity is used instead of the host activity, even if the two differ.
     */
    public ProductDetailCollectionFragment(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
