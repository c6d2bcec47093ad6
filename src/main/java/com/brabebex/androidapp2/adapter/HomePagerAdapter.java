/*
 * Supplies the home-screen pages to a ViewPager by position, choosing fragments with the
 * useAlternate flag given at construction. Page 0 is FeatureFragment when the flag is set and
 * HomeFlowerTypeFragment otherwise. Pages 1 and 2 are always TrendingFragment and
 * FlowerTypeFragment, and each receives the flag.
 */
package com.brabebex.androidapp2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.fragments.FeatureFragment;
import com.brabebex.androidapp2.fragments.HomeFlowerTypeFragment;
import com.brabebex.androidapp2.fragments.FlowerTypeFragment;
import com.brabebex.androidapp2.fragments.TrendingFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private int pageCount;
    private HomeActivity activity;
    private boolean useAlternate;

    public HomePagerAdapter(FragmentManager fm, int pageCount, HomeActivity activity, boolean useAlternate) {
        super(fm);
        this.pageCount = pageCount;
        this.activity = activity;
        this.useAlternate = useAlternate;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * FragmentPagerAdapter calls this only for pages not already held by the FragmentManager.
     * Positions past 2 return null, so pageCount is expected to be at most 3.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (useAlternate) {
                    return new FeatureFragment(activity);
                } else {
                    return new HomeFlowerTypeFragment(activity);
                }
            case 1:
                if (useAlternate) {
                    return new TrendingFragment(activity,true);
                } else {
                    return new TrendingFragment(activity,false);
                }
            case 2:
                if (useAlternate) {
                    return new FlowerTypeFragment(activity,true);
                } else {
                    return new FlowerTypeFragment(activity,false);
                }
            default:
                return null;
        }
    }
}
