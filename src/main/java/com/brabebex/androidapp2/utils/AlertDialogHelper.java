package com.brabebex.androidapp2.utils;

import android.app.Dialog;
import android.content.Context;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.MyCartActivity;

/**
 * Yes/No confirmation dialogs of the cart and checkout rows (remove an item, remove an add-on).
 * Yes runs the action; No only closes the dialog. The caller shows the dialog.
 */
public class AlertDialogHelper {

    public static Dialog showConfirmDialog(Context context, String title, String message, MyCartActivity.ConfirmAction action) {
        return createConfirmDialog(context, title, message, action);
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, final MyCartActivity.ConfirmAction action) {
        return RootBaseActivity.createConfirmDialog(context, title, message, new BaseActivity.ConfirmCallback() {
            @Override
            public void onConfirm() {
                action.onConfirm();
            }
        });
    }
}
