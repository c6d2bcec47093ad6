/*
 * Hands an implementer one chosen AddOnsModel together with its int quantity.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.product.AddOnsModel;

public interface AddOnSelectedCallback {
    void onAddOnSelected(AddOnsModel addOns, int quantity);
}
