/*
 * Loads the rewards of the user whose email is stored under the user email key, with the
 * activity's progress bar shown during the request. A reward is kept only when its detail text
 * carries a date that DateUtils accepts. The remaining rewards go to MyRewardsCallback with a flag
 * that marks an empty result, and failures go through the activity's error display before the
 * callback's onError.
 */
package com.brabebex.androidapp2.checkout;

import app.preferences.AppPreference;
import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.callback.MyRewardsCallback;
import com.cyvavia.bean.MyRewards;
import com.cyvavia.bean.response.MyRewardsResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.customer.MyRewardsService;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class RewardsLoader {

    /**
     * The progress bar is hidden in both service callbacks and in the catch block, so each path
     * that ends the call also hides it.
     */
    public void loadRewards(final BaseActivity activity, final MyRewardsCallback callback) {

        try {

            activity.showProgressBar();

            String emailAddress = AppPreference.getInstance().getStringPref("key_user_email");

            MyRewardsService myRewardsService = new MyRewardsService(emailAddress, new ServiceCallback() {

                @Override
                public void handleOnFailure(ServiceException exception, Object data) {

                    activity.hideProgressBar();

                    // Error handling and the checkout error display run before the caller's
                    // onError, which also receives the raw failure data.
                    activity.handleException(exception, activity);
                    activity.showCheckoutError(exception, activity.getResources().getString(R.string.app_name));

                    callback.onError(exception, data);
                }

                @Override
                public void handleOnSuccess(Object response) {

                    activity.hideProgressBar();

                    // The success response is assumed to be a MyRewardsResponse; any other type
                    // fails this cast.
                    MyRewardsResponse myRewardsResponse = (MyRewardsResponse) response;

                    // Filtering happens before the empty check and changes the response list
                    // itself; null data gives an empty list here.
                    final List<MyRewards> rewards = myRewardsResponse.getData() != null
                            ? filterRewards(myRewardsResponse.getData()) : new ArrayList<MyRewards>();

                    // Because filtering has already removed invalid rewards from this same list,
                    // the empty flag is true both for an empty reply and for one where every
                    // reward was filtered out. Null data gives an empty list with the flag false.
                    if(myRewardsResponse.getData() != null && myRewardsResponse.getData().size() == 0) {

                        ToastUtils.showToast(activity, "No rewards found.");

                        callback.onRewardsLoaded(rewards, true);
                    } else {

                        callback.onRewardsLoaded(rewards, false);
                    }
                }
            });

            myRewardsService.execute();
        } catch (Exception e) {

            AppLog.logException(e);
            activity.hideProgressBar();
        }
    }

    /**
     * Returns true only when the detail text is non-empty, has an eleventh word and that word
     * parses to a date DateUtils.isValidDate accepts. Every other case, including any exception,
     * returns false.
     */
    public boolean isValidRewardDate(MyRewards myRewards) {

        if (!StringUtils2.isEmpty(myRewards.getDetail())) {

            try {

                // The date is the eleventh word of the reward detail text
                String availableDateStr = myRewards.getDetail().split(" ")[10];

                // Splitting on single spaces means a detail with fewer than eleven words throws
                // ArrayIndexOutOfBoundsException, which the catch turns into false.
                return DateUtils.isValidDate(DateUtils.parseDate(availableDateStr), "MM/dd/yy");
            } catch (Exception e) {

                AppLog.logException(e);
            }
        }

        return false;
    }

    /**
     * Removes in place every reward for which isValidRewardDate is false and returns that same
     * list.
     */
    public List<MyRewards> filterRewards(List<MyRewards> originalRewards) {

        // Matches are collected first and removed afterwards, because removing from the list while
        // the for-each loop walks it would throw ConcurrentModificationException. The list passed
        // in must support removal.
        List<MyRewards> rewardsToRemove = new ArrayList<>();

        for (MyRewards myReward : originalRewards) {

            if (!isValidRewardDate(myReward)) {

                rewardsToRemove.add(myReward);
            }
        }

        originalRewards.removeAll(rewardsToRemove);

        return originalRewards;
    }
}
