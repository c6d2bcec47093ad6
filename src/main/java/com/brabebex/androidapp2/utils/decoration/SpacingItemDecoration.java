package com.brabebex.androidapp2.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// this class provides spacing or margin between grid items
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    // GRID specific properties
    private int spanCount;
    private int spacing;

    // consider if we need spacing around the edges of the grid
    private boolean includeEdge;

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // get the index the item of grid -> used to identify the column position of passed view
        int position = parent.getChildAdapterPosition(view);
        // Column comes from the adapter position, so this assumes each item fills exactly one
        // span. spanCount must be nonzero or the modulo throws.
        int column = position % spanCount;

        // adjust the spacings in case of edge or no edge
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: left/right per column are 30/10, 20/20 and
            // 10/30. Each column gives up 40, so the cells stay equal width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing. Every row gets bottom spacing, so rows are
            // never double-spaced.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges gives 0/20, 10/10 and 20/0. Gaps between columns still
            // total 30 and the outer edges get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
