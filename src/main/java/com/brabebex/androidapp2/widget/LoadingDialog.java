package com.brabebex.androidapp2.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while a request runs: an indeterminate spinner, optionally with a
 * message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
