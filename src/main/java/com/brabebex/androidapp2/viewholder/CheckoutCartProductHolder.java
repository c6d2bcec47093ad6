/*
 * Holds the views of one checkout cart row so an adapter can fill them without searching the
 * layout again. CheckoutCartProductHolder_ViewBinding looks up the id named in each field's
 * BindView and stores the found view in that field. The fields therefore hold null until that
 * binding runs, and hold null again after its unbind.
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

public class CheckoutCartProductHolder extends ItemViewHolder {

    // Butter Knife deals with the annotation type of BindView. It helps populate the views decalred in this model from the passed view into this model.
    @BindView(R.id.product_remove_cross)
    public ImageView mProductRemoveCross;

    @BindView(R.id.product_details)
    public RelativeLayout mProductDetails;

    @BindView(R.id.product_title)
    public TextView mProductTitle;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.product_price_red)
    public TextView mProductPriceRed;
    @BindView(R.id.product_delivery_date_title)
    public TextView mProductDeliveryDateTitle;
    @BindView(R.id.product_delivery_date_value)
    public TextView mProductDeliveryDateValue;
    @BindView(R.id.txt_product_gift_message)
    public TextView mTxtProductGiftMessage;

    @BindView(R.id.pb_image_loader)
    public ProgressBar mPbImageLoader;

    @BindView(R.id.txt_edit)
    public TextView mTxtEdit;
    @BindView(R.id.txt_billing_product_address)
    public TextView mTxtBillingProductAddress;
    @BindView(R.id.txt_billing_product_address1)
    public TextView mTxtBillingProductAddress1;
    @BindView(R.id.txt_billing_product_city)
    public TextView mTxtBillingProductCity;

    @BindView(R.id.addonsLayout)
    public LinearLayout mAddonsLayout;
    @BindView(R.id.adapterSecureChild)
    public LinearLayout mAdapterSecureChild;
    @BindView(R.id.lin_deliver_address)
    public LinearLayout mLinDeliverAddress;

    @BindView(R.id.product_image)
    public ImageView mProductImage;

    /**
     * Declared as plain View rather than a widget class, so its binding uses an untyped lookup
     * while every other field is looked up with a type check.
     */
    @BindView(R.id.view_divider)
    public View mViewDivider;

    @BindView(R.id.product_not_available)
    public TextView mProductNotAvailable;

    @BindView(R.id.lin_product_deliver_msg)
    public LinearLayout mLinProductDeliverMsg;

    /**
     * Only passes the row view up to ItemViewHolder; no view field is assigned here, since the
     * binding class sets them all.
     */
    public CheckoutCartProductHolder(View itemView) {
        super(itemView);
    }
}
