/*
 * Delayed second half of GroupExpandListener: it announces the expansion, re-expands the recorded
 * group with animation, and then reinstalls the fragment's expand and collapse listeners.
 */
package com.brabebex.androidapp2.fragments;

import com.sharisberries.androidapp2.R;

class GroupRestoreTask implements Runnable {

    final GroupExpandListener expandListener;

    GroupRestoreTask(GroupExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    @Override
    public void run() {
        expandListener.fragment.mCategoryExpandableListview.announceForAccessibility(
                expandListener.fragment.getString(R.string.alert_expanded)
        );
        // Runs while the expand listener is still detached, so this expandGroup does not start
        // another collapse pass.
        expandListener.fragment.mCategoryExpandableListview.expandGroup(expandListener.expandedGroup, true);
        expandListener.fragment.mCategoryExpandableListview.setOnGroupExpandListener(expandListener.fragment.expandListener);
        // Reinstalled after every expand, because announceCollapsed removes the collapse listener
        // after one use.
        expandListener.fragment.mCategoryExpandableListview.setOnGroupCollapseListener(expandListener.fragment.collapseListener);
    }
}
