/*
 * Expand listener for CategoryFragment's list that keeps a single group open. On an expand, it
 * records the group, detaches itself, collapses every group, and posts a GroupRestoreTask 50 ms
 * later. That task re-expands the recorded group and reattaches the listeners.
 */
package com.brabebex.androidapp2.fragments;

import android.os.Handler;
import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final CategoryFragment fragment;

    /**
     * -1 until the first expand; GroupRestoreTask reads it.
     */
    int expandedGroup;

    GroupExpandListener(CategoryFragment promoListFragment) {
        fragment = promoListFragment;
        expandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int i) {
        expandedGroup = i;
        // Collapse every group, then re-expand the chosen one after a short delay
        fragment.mCategoryExpandableListview.setOnGroupExpandListener(null);
        // The listener was detached just above, so any expand event during the collapse pass or
        // the restore does not re-enter this method.
        for (int g = 0; g < fragment.mCategoryExpandableListview.getCount(); g++) {
            fragment.mCategoryExpandableListview.collapseGroup(g);
        }
        // new Handler() binds to the calling thread's looper, so the restore runs on the same
        // thread as the list callbacks.
        new Handler().postDelayed(
                new GroupRestoreTask(this),
                50
        );
    }

}
