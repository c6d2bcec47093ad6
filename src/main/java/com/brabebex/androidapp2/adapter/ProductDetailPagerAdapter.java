/*
 * Maps detail-screen pager positions to fragments: 0 is the collection, 1 is trending flowers and
 * 2 is recently viewed, each given the activity. Any other position gets a collection fragment
 * built with no activity.
 */
package com.brabebex.androidapp2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.fragments.ProductDetailCollectionFragment;
import com.brabebex.androidapp2.fragments.RecentlyViewedFragment;
import com.brabebex.androidapp2.fragments.TrendingFlowersFragment;

public class ProductDetailPagerAdapter extends FragmentPagerAdapter {
    private int pageCount;
    ProductDetailActivity activity;

    public ProductDetailPagerAdapter(FragmentManager fm, int pageCount, ProductDetailActivity activity) {
        super(fm);
        this.pageCount = pageCount;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        // pageCount comes from the caller; counts above 3 reach the fallback branch of getItem.
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ProductDetailCollectionFragment(activity);
        }
        else if (position == 1) {
            return new TrendingFlowersFragment(activity);

        }else if (position == 2) {
            return new RecentlyViewedFragment(activity);

        } else {
            return new ProductDetailCollectionFragment();
        }
    }


}
