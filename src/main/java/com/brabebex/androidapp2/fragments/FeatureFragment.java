/*
 * Shows the home page's feature content through a NewHomeView controller. onCreateView inflates
 * the layout, takes the host HomeActivity and gives both to a new controller, which then loads the
 * home page. Two later hooks use that controller. onActivityResult forwards a birthday and date
 * pair from a finished activity to it. onResume asks the controller's gift finder to refresh when
 * the shared AppServices flag is set, then clears the flag. Both hooks expect onCreateView to have
 * run first, since that is where featureController is set.
 */
package com.brabebex.androidapp2.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.HomeActivity;
import com.brabebex.androidapp2.checkout.NewHomeView;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

public class FeatureFragment extends Fragment {

    // Activity
    private HomeActivity homeActivity;

    // Controller
    private NewHomeView featureController;

    public FeatureFragment() {
        // Required empty public constructor
    }

    /**
     * The stored activity is replaced with getActivity() in onCreateView, so the attached host is
     * the one actually used.
     */
    public FeatureFragment(HomeActivity activity) {
        // Assign the activity
        this.homeActivity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK when both the birthday and date extras are present; any other
        // result is dropped. The values reach the controller made by this fragment's latest
        // onCreateView.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra(AppConstants.birthdayKey) != null &&
                    data.getStringExtra(AppConstants.dateKey) != null) {
                String birthday = data.getStringExtra(AppConstants.birthdayKey);
                String placeholder = data.getStringExtra(AppConstants.dateKey);
                featureController.onPlaceholder(birthday, placeholder);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_feature, container, false);

        // Get the HomeActivity
        homeActivity = (HomeActivity) getActivity();
        // With no host activity no controller is made, and featureController stays null. onResume
        // checks for that before using it.
        if (homeActivity != null) {
            if (homeActivity.pageSettings.getNew_home_page_data() != null) {
                featureController = new NewHomeView(view, (HomeActivity) getActivity());
                featureController.loadHomePage();
            } else {
                featureController = new NewHomeView(view, (HomeActivity) getActivity());
                featureController.loadHomePage();
            }
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The refresh flag is held by the AppServices instance, not by this fragment. Clearing it
        // right after the refresh means later resumes do nothing until something sets it again.
        if (AppServices.getInstance(homeActivity).isRefreshNeeded() && featureController != null) {
            featureController.getGiftFinder().refresh();
            AppServices.getInstance(homeActivity).setRefreshNeeded(false);
        }



    }

}
