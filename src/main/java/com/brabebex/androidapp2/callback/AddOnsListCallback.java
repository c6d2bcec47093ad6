/*
 * Delivers either an ArrayList of AddOnsModel items or a ServiceException with the raw response
 * object.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.service.ServiceException;

import java.util.ArrayList;

public interface AddOnsListCallback {
    void onAddOnsLoaded(ArrayList<AddOnsModel> addOns);
    void onError(ServiceException exception, Object response);
}
