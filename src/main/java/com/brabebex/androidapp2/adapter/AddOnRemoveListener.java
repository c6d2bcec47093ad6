/*
 * Click handler for an add-on row's remove button that opens the adapter's confirm dialog with the
 * alert title and the remove-add-on message. It keeps the product's group index, the list of added
 * SKUs and the row's index so that AddOnRemoveConfirm can find the SKU to remove.
 */
package com.brabebex.androidapp2.adapter;

import android.view.View;

import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

class AddOnRemoveListener implements View.OnClickListener {
    final SecureCheckOutAdapter adapter;
    final int groupPosition;
    final ArrayList addSkus;
    final int index;

    AddOnRemoveListener(SecureCheckOutAdapter adapter, int groupPosition, ArrayList addSkus, int index)
    {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.addSkus = addSkus;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        adapter.createConfirmDialog(adapter.activity, adapter.activity.getResources().getString(R.string.alert), adapter.activity.getResources().getString(R.string.remove_addon), new AddOnRemoveConfirm(this, view)).show();
    }
}
