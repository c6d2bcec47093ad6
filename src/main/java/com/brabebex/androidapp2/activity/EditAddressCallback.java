/*
 * Finishes the update that EditAddressAction starts, reading every value back from that action and
 * the entry id from the activity's existingAddress.
 */
package com.brabebex.androidapp2.activity;

import app.core2.StringUtils2;
import app.db.dao.ProductCheckoutDao;
import app.preferences.BerriesDatabaseHelper;
import app.core2.ToastUtils;

import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

/**
 * Result handler for EditAddressAction's update. On success it also writes the values to the
 * cart rows shipping to the saved entry id, sets ShippingAddressActvity.refreshOnResume and
 * closes the screen.
 */
class EditAddressCallback implements ServiceCallback {

    final EditAddressAction action;

    EditAddressCallback(EditAddressAction action) {
        this.action = action;
    }

    @Override
    public void handleOnSuccess(Object object) {
        ProductCheckoutDao checkoutDao = new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase());
        String addressId = action.activity.existingAddress.getAddressEntryId();
        // The cart rows are updated before the dialog closes, with the values sent to the server
        // plus the deceased name and the last-update value the server call did not carry.
        checkoutDao.updateAddressDetails(
                action.firstName, action.lastName, action.address1, action.address2, action.city,
                action.state, action.zipCode, action.country, addressId, action.phone, action.businessName,
                action.locationType, action.deceasedName, action.extra
        );
        action.activity.searchProgressDialog.dismiss();
        ToastUtils.showResToast(action.activity.activity, R.string.alert_address_edited);
        ShippingAddressActvity.refreshOnResume = true;
        action.activity.finish();
    }

    @Override
    public void handleOnFailure(ServiceException exObj, Object object) {
        action.activity.searchProgressDialog.dismiss();
        // On failure, the server's message is shown when present, or else the generic alert_error
        // string. The screen stays open with the form as it was.
        if (!StringUtils2.isNullOrEmpty(exObj.getErrorMessage())) {
            ToastUtils.showToast(action.activity.activity, exObj.getErrorMessage());
        } else {
            ToastUtils.showResToast(action.activity.activity, R.string.alert_error);
        }
    }
}
