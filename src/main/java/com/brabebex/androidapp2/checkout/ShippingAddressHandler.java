/*
 * Handles delete and edit actions on shipping addresses for a checkout or account screen. Each
 * public entry point stores the activity and the ThreeStringCallback in fields, and
 * deleteShippingAddress depends on those fields being set first. Account addresses are deleted on
 * the server after a session check, while guest addresses are removed only from the local
 * ProductCheckoutDao store. Outcomes use the callback slots as follows: first value for a guest
 * delete, third for a server delete, second for a server failure. Edit requests open
 * AddShippingAddressActivity with the address as an extra.
 */
package com.brabebex.androidapp2.checkout;

import android.app.Activity;
import android.content.Intent;

import app.account.AddressRepository;
import app.preferences.BerriesDatabaseHelper;
import app.db.dao.ProductCheckoutDao;
import retrofit2.Call;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.AddShippingAddressActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.ThreeStringCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

public class ShippingAddressHandler {
    /**
     * Replaced by a new dialog each time deleteShippingAddress runs.
     */
    protected LoadingDialog progressDialog;

    private Activity activity;

    private ThreeStringCallback shippingCallback;

    private ShippingAddressModel shippingAddress;

    /**
     * Requires activity and shippingCallback to have been set by an entry method such as
     * handleUserAddress; otherwise they are null here. The failure path casts activity to
     * BaseActivity.
     */
    public void deleteShippingAddress(final ShippingAddressModel address) {

        progressDialog = new LoadingDialog(activity);

        progressDialog.show();

        // The returned Call is kept so that the dialog's cancel listener below can cancel this
        // request.
        Call serviceCancelable = AddressRepository.companion.removeAddress(address.getAddressEntryId(), address.getAddressId(), new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {

                progressDialog.dismiss();

                // After the server removes the address, any local guest copy with the same entry
                // id is removed as well.
                new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).removeGuestAddress(address.getAddressEntryId());

                shippingCallback.onThirdValue(activity.getResources().getString(R.string.alert_card_deleted));
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {

                progressDialog.dismiss();

                ((BaseActivity)activity).handleException(exception, (BaseActivity)activity);
                // Failures go to the second callback slot, after the activity's exception
                // handling.
                shippingCallback.onSecondValue(activity.getResources().getString(R.string.alert_error));
            }
        });

        // Attached after the request has started. Cancelling the dialog cancels the Call, and the
        // callbacks above may then not run.
        progressDialog.setOnCancelListener(dialogInterface -> serviceCancelable.cancel());
    }

    /**
     * Removes the address only from the local store, with no network call, and reports through the
     * first callback slot before returning.
     */
    public void deleteGuestAddress(Activity activity, ShippingAddressModel address, ThreeStringCallback callback) {

        this.activity = activity;
        shippingCallback = callback;

        new ProductCheckoutDao(BerriesDatabaseHelper.getDatabase()).removeGuestAddress(address.getAddressEntryId());

        callback.onFirstValue(this.activity.getResources().getString(R.string.alert_card_deleted));
    }

    /**
     * Opens the edit screen and returns; nothing is reported through the callback. The activity
     * must be a BaseActivity.
     */
    public void editGuestAddress(Activity activity, ShippingAddressModel address, ThreeStringCallback callback) {


        this.activity = activity;
        shippingCallback = callback;

        Intent intent = new Intent(this.activity, AddShippingAddressActivity.class);
        intent.putExtra(AppConstants.fromActivityKey, this.activity.getResources().getString(R.string.edit_shipping_address));
        intent.putExtra("list", address);
        ((BaseActivity) this.activity).startActivity(intent);

    }

    /**
     * A title equal to "Delete", ignoring case, deletes the address on the server after a session
     * check. Any other title opens the edit screen. The title must be non-null.
     */
    public void handleUserAddress(Activity activity, final ShippingAddressModel address, ThreeStringCallback callback, String title) {

        this.activity = activity;
        shippingCallback = callback;
        shippingAddress = address;

        if (title.equalsIgnoreCase("Delete")) {

            ((BaseActivity) activity).checkSession(true, "account", new BeginCallback() {
                @Override
                public void onBegin() {
                    deleteShippingAddress(address);
                }

                @Override
                public void onException(Exception e) {

                    // The BeginCallback itself is passed as the reporting source here.
                    CallbackErrors.reportError(this, e);
                }
            });
        } else {

            // Builds the same edit intent as editGuestAddress, using the stored address.
            Intent intent = new Intent(this.activity, AddShippingAddressActivity.class);
            intent.putExtra(AppConstants.fromActivityKey, this.activity.getResources().getString(R.string.edit_shipping_address));
            intent.putExtra("list", shippingAddress);
            ((BaseActivity) this.activity).startActivity(intent);
        }
    }
}
