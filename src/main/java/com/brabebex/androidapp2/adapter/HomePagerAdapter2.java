/*
 * Supplies three fixed pages to a FragmentPagerAdapter: search results at position 0, occasions at
 * 1 and flower types at 2. When the pager creates or restores a page, instantiateItem records the
 * tag the fragment manager gave that fragment. getFragmentAt then uses that tag to find the live
 * fragment for a position. It returns null for any position that has not been instantiated yet.
 */
package com.brabebex.androidapp2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.activity.SearchActivity;
import com.brabebex.androidapp2.fragments.FlowerTypeFragment;
import com.brabebex.androidapp2.fragments.OccasionFragment;
import com.brabebex.androidapp2.fragments.SearchResultsFragment;

import java.util.HashMap;
import java.util.Map;

public class HomePagerAdapter2 extends FragmentPagerAdapter {
    private int pageCount;
    private SearchActivity searchActivity;
    private HomeActivity homeActivity;

    /**
     * Maps each page position to its fragment manager tag, and is filled only by instantiateItem.
     */
    private Map<Integer, String> fragmentTags;
    private FragmentManager fragmentManager;

    public HomePagerAdapter2(FragmentManager fm, int pageCount, HomeActivity homeActivity, SearchActivity searchActivity) {
        super(fm);
        this.pageCount = pageCount;
        this.homeActivity = homeActivity;
        this.searchActivity = searchActivity;
        this.fragmentTags = new HashMap<>();
        this.fragmentManager = fm;
    }

    /**
     * Looks up the fragment by its recorded tag rather than keeping a reference, so a fragment the
     * manager has recreated is still found.
     */
    public Fragment getFragmentAt(int position) {
        String tag = this.fragmentTags.get(position);
        if (tag == null) {
            return null;
        } else {
            return fragmentManager.findFragmentByTag(tag);
        }
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SearchResultsFragment(this.searchActivity);
            case 1:
                return new OccasionFragment(this.homeActivity, false);
            case 2:
                return new FlowerTypeFragment(this.homeActivity, false);

        }
        // Any position outside 0 to 2 yields null.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass first looks for an existing fragment under its own tag and calls getItem
        // only if none is found, so the tag is recorded in both cases.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            String tag = ((Fragment) object).getTag();
            this.fragmentTags.put(position, tag);
        }
        return object;
    }


}
