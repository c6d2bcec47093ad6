/*
 * Keeps the views of one row in the my-cart list, ready for an adapter to fill. Each public field
 * names a layout id through BindView. MyCartViewHolder_ViewBinding assigns the found views to
 * these fields and later clears them, so the fields hold null before binding and again after
 * unbind.
 */
package com.brabebex.androidapp2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabebex.androidapp2.recycler.ItemViewHolder;
import com.sharisberries.androidapp2.R;

public class MyCartViewHolder extends ItemViewHolder {

    @BindView(R.id.text_zipcode)
    public TextView mTextZipcode;
    @BindView(R.id.text_deliver_to)
    public TextView mTextDeliverTo;
    @BindView(R.id.product_title)
    public TextView mProductTitle;
    @BindView(R.id.product_delivery_date_title)
    public TextView mProductDeliveryDateTitle;
    @BindView(R.id.product_delivery_date_value)
    public TextView mProductDeliveryDateValue;
    @BindView(R.id.product_qty)
    public TextView mProductQty;
    @BindView(R.id.product_qty_value)
    public TextView mProductQtyValue;
    @BindView(R.id.product_price_red)
    public TextView mProductPriceRed;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.product_remove_cross)
    public ImageView mProductRemoveCross;
    @BindView(R.id.product_image)
    public ImageView mProductImage;
    @BindView(R.id.product_details)
    public RelativeLayout mProductDetails;
    @BindView(R.id.addonsLayout)
    public LinearLayout mAddonsLayout;
    @BindView(R.id.my_cart_deliver_to)
    public LinearLayout mMyCartDeliverTo;
    @BindView(R.id.adapterSecureChild)
    public LinearLayout mAdapterSecureChild;
    /**
     * This field is named mProgressBarImageLoader and bound to pg_image_loader. The checkout
     * holder uses mPbImageLoader and pb_image_loader instead, so code shared by both holders
     * cannot use one name.
     */
    @BindView(R.id.pg_image_loader)
    public ProgressBar mProgressBarImageLoader;

    /**
     * Only passes the row view up to ItemViewHolder; no field is set here.
     */
    public MyCartViewHolder(View itemView) {
        super(itemView);

    }
}
