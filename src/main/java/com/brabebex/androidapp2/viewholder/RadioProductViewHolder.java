/*
 * Holds the seven views of one product row, each found through the BindView id on its field.
 * RadioProductViewHolder_ViewBinding assigns and later clears them, and the constructor only
 * passes the row view to ItemViewHolder.
 */
package com.brabebex.androidapp2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.brabebex.androidapp2.recycler.ItemViewHolder;
import com.sharisberries.androidapp2.R;

public class RadioProductViewHolder extends ItemViewHolder {

    @BindView(R.id.imgProductImage)
    public ImageView imgProduct;
    @BindView(R.id.txtProductName)
    public TextView txtProductName;
    @BindView(R.id.txtPriceRetailer)
    public TextView txtPriceRetailer;
    @BindView(R.id.txtSalePrice)
    public TextView txtSalePrice;
    @BindView(R.id.txtDeliveryMessage)
    public TextView txtDeliveryMessage;
    @BindView(R.id.llProduct)
    public LinearLayout mLlProduct;
    @BindView(R.id.mainView)
    public ConstraintLayout mainView;

    public RadioProductViewHolder(View itemView) {
        super(itemView);
    }
}
