package com.brabebex.androidapp2;

import android.os.Handler;
import android.widget.ExpandableListView;

/**
 * Keeps at most one left-menu group expanded by collapsing all groups and re-expanding the chosen
 * one.
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final BaseActivity activity;
    int groupPosition;

    GroupExpandListener(BaseActivity activity) {
        this.activity = activity;
        // Stays -1 until the first expansion.
        groupPosition = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Record current group position
        this.groupPosition = groupPosition;

        // Collapse every group; the chosen one is expanded again afterwards
        activity.leftMenuList.setOnGroupExpandListener(null);
        // The listener was detached above, so the later expandGroup does not call back in. The 50
        // ms delay lets the collapses finish first.
        for (int i = 0; i < activity.leftMenuList.getCount(); i++) {
            activity.leftMenuList.collapseGroup(i);
        }

        // Re-expand the group after a short delay
        new Handler().postDelayed(new GroupExpandRunnable(this), 50);
    }
}
