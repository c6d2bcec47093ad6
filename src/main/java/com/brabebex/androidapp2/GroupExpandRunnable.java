/*
 * Posted by GroupExpandListener after it collapses every drawer group: it re-expands the recorded
 * group with animation, then reattaches the activity's expand listener.
 */
package com.brabebex.androidapp2;

class GroupExpandRunnable implements Runnable {

    final GroupExpandListener listener;

    GroupExpandRunnable(GroupExpandListener listener) {
        this.listener = listener;
    }

    @Override
    public void run()  {
        listener.activity.leftMenuList.expandGroup( listener.groupPosition, true);
        // Re-enable the expand listener
        listener.activity.leftMenuList.setOnGroupExpandListener(listener.activity.groupExpandListener);
    }
}
