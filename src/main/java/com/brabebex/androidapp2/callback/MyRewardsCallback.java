/*
 * Delivers a List of MyRewards with a success flag, or a ServiceException plus the raw response.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.MyRewards;
import com.cyvavia.service.ServiceException;

import java.util.List;

public interface MyRewardsCallback {
    void onRewardsLoaded(List<MyRewards> rewards, boolean success);
    void onError(ServiceException exception, Object response);
}
