package com.brabebex.androidapp2.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brabebex.androidapp2.activity.MyCartActivity;
import com.sharisberries.androidapp2.R;

/**
 * Yes/No confirmation dialogs of the cart and checkout rows (remove an item, remove an add-on).
 * Yes runs the action; No only closes the dialog. The caller shows the dialog.
 */
public class AlertDialogHelper {

    public static Dialog showConfirmDialog(Context context, String title, String message, MyCartActivity.ConfirmAction action) {
        return createConfirmDialog(context, title, message, action);
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, final MyCartActivity.ConfirmAction action) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        action.onConfirm();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
