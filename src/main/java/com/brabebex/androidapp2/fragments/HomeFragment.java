/*
 * Builds the home screen as a tab bar and a pager. onCreateView resets the activity's TabLayout to
 * a single featured tab and makes this fragment its listener. It then fills the ViewPager through
 * a HomePagerAdapter whose page count is the tab count, and an intent extra chooses the opening
 * page. Each onResume adds a fresh page listener that lets the activity reshape its global banner
 * while paging, and onPause removes it. Activity results go on to the first page, cast to
 * FeatureFragment.
 */
package com.brabebex.androidapp2.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.adapter.HomePagerAdapter;
import com.brabebex.androidapp2.utils.AppConstants;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;
import app.core2.StringUtils2;

public class HomeFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    // Components
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HomePagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener bannerPageListener;

    public HomeActivity homeActivity;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Extras are checked in the order feature, occasion, flower, and the first one found picks
     * page 0, 1 or 2. With none of them the pager keeps its current page. Any exception is only
     * printed, and setup carries on.
     */
    private void selectTabFromIntent() {
        try {
            if (homeActivity.getIntent().hasExtra(AppConstants.featureTypeLabel)) {
                viewPager.setCurrentItem(0);
            } else if (homeActivity.getIntent().hasExtra(AppConstants.occasionTypeLabel)) {
                viewPager.setCurrentItem(1);
            } else if (homeActivity.getIntent().hasExtra(AppConstants.flowerTypeLabel)) {
                viewPager.setCurrentItem(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager() {
        // The page count is read from tabLayout.getTabCount(), so the tabs must be added before
        // this runs. With the single tab added in onCreateView the count is 1.
        this.pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), homeActivity, false);
        viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching pages does
        // not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        selectTabFromIntent();
    }

    /**
     * setupBannerMessage runs only when all of these hold: the adapter exists, the message bar
     * setting equals "1" in any letter case, the message text is not empty, and tab 0 is selected.
     * A null anywhere in the settings chain stops the check and shows no message.
     */
    public void showGlobalMessageIfNeeded() {
        // Show global message if applicable, if current page is Features
        if (this.pagerAdapter != null && homeActivity.pageSettings != null
                && homeActivity.pageSettings.getHome_page() != null
                && homeActivity.pageSettings.getHome_page().getGlobal_message_bar() != null
                && homeActivity.pageSettings.getHome_page().getGlobal_message_bar().equalsIgnoreCase("1")
                && !StringUtils2.isEmpty(homeActivity.pageSettings.getHome_page().getGlobal_message_text())
                && tabLayout.getSelectedTabPosition() == 0) {
            homeActivity.setupBannerMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before setupViewPager has run there is no adapter, so the result is dropped.
        if (this.pagerAdapter != null) {
            ((FeatureFragment) this.pagerAdapter.getItem(0)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // View
        View view = inflater.inflate(R.layout.fragment_home_original, container, false);

        // Get the HomeActivity
        homeActivity = (HomeActivity) getActivity();

        // The tab bar lives in the activity's layout, not in this view. Its tabs are cleared first
        // so that rebuilding this view leaves one featured tab instead of adding another.
        tabLayout = homeActivity.findViewById(R.id.tabLayout);
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(R.string.featured_home_tab_text));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = view.findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(null);
        // With this fragment as listener, tapping a tab moves the pager to that tab's index.
        tabLayout.setOnTabSelectedListener(this);

        setupViewPager();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener added in onResume, so one banner listener at most is registered at
        // a time.
        if (bannerPageListener != null) {
            viewPager.removeOnPageChangeListener(bannerPageListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh global banner
        if (tabLayout.getSelectedTabPosition() == 0) {
            // The banner is refreshed only while tab 0 is selected, the same condition
            // showGlobalMessageIfNeeded uses.
            homeActivity.refreshGlobalBanner();
        }



        // A new listener is made on each resume and kept in bannerPageListener, so onPause can
        // remove this same instance.
        bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dynamically transform the global banner
                homeActivity.updateBannerOnScroll(position, positionOffset);
            }

            // On selection the fixed value 10f is passed where scrolling passes its fraction.
            // During a scroll that fraction runs from 0 up to, but not including, 1.
            @Override
            public void onPageSelected(int position) {
                // Dynamically transform the global banner
                homeActivity.updateBannerOnScroll(position, 10f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(bannerPageListener);


    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }



}
