/*
 * Supplies the home screen's pages to a FragmentPagerAdapter: a category page and an occasion
 * page. instantiateItem records the fragment tag assigned to each position, so findFragmentAt can
 * later fetch the live fragment from the same FragmentManager.
 */
package com.brabebex.androidapp2.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.fragments.CategoryFragment;
import com.brabebex.androidapp2.fragments.OccasionFragment;

import java.util.HashMap;
import java.util.Map;

public class HomePagerAdapter3 extends FragmentPagerAdapter {
    private int pageCount;
    private HomeActivity activity;
    private FragmentManager fragmentManager;
    private Map<Integer, String> fragmentTags;

    public HomePagerAdapter3(FragmentManager fm, int pageCount, HomeActivity activity) {
        super(fm);
        this.pageCount = pageCount;
        this.activity = activity;
        fragmentTags = new HashMap();
        fragmentManager = fm;
    }

    /**
     * Returns null until the page at that position has been instantiated at least once. After
     * that, it looks the fragment up by its recorded tag.
     */
    public Fragment findFragmentAt(int position) {
        String tag = fragmentTags.get(position);
        if (tag == null) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    public int getCount() {
        return pageCount;
    }

    /**
     * Position 0 gives a CategoryFragment and position 1 an OccasionFragment built with the
     * activity and false. Any other position returns null.
     */
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CategoryFragment();
        }
        if (position != 1) {
            return null;
        }
        return new OccasionFragment(this.activity, false);
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass either reattaches the existing fragment or creates one through getItem.
        // The tag is recorded in both cases.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentTags.put(position, ((Fragment) item).getTag());
        }
        return item;
    }
}
