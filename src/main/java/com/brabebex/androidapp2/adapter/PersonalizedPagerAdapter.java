/*
 * Supplies fragments for the personalized product detail pager: a collection page, a trending page
 * and a recently viewed page, each built with the hosting PersonalizedPDPActivity. The caller's
 * pageCount decides how many pages the pager asks for.
 */
package com.brabebex.androidapp2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.fragments.PersonalizedPDPCollectionFragment;
import com.brabebex.androidapp2.fragments.PersonalizedRecentlyViewedFragment;
import com.brabebex.androidapp2.fragments.PersonalizedTrendingFlowersFragment;

public class PersonalizedPagerAdapter extends FragmentPagerAdapter {

    private int pageCount;
    PersonalizedPDPActivity activity;

    public PersonalizedPagerAdapter(FragmentManager fragmentManager, int pageCount, PersonalizedPDPActivity activity) {
        super(fragmentManager);
        this.pageCount = pageCount;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 map to the three pages; any other position falls back to a
        // collection fragment built without the activity.
        if (position == 0) {
            return new PersonalizedPDPCollectionFragment(activity);
        } else if (position == 1) {
            return new PersonalizedTrendingFlowersFragment(activity);
        } else if (position == 2) {
            return new PersonalizedRecentlyViewedFragment(activity);
        }
        return new PersonalizedPDPCollectionFragment();
    }
}
