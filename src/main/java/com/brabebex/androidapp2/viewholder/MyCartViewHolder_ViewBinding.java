/*
 * Fills the public view fields of a MyCartViewHolder from its row view and clears them again on
 * request. The constructor stores the holder in target and looks up every id. unbind nulls the
 * same sixteen fields and drops target, so one binding serves one holder for a single bind and
 * unbind cycle.
 */
package com.brabebex.androidapp2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sharisberries.androidapp2.R;

public class MyCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; its null value is how a second unbind is detected.
   */
  private MyCartViewHolder target;

  /**
   * Runs on the main thread. Each lookup is required and typed, so a missing id or a view of the
   * wrong class makes the constructor fail with a message naming the field. Without this, a null
   * field would fail later in the adapter instead.
   */
  @UiThread
  public MyCartViewHolder_ViewBinding(MyCartViewHolder target, View source) {
    this.target = target;

    target.mTextZipcode = Utils.findRequiredViewAsType(source, R.id.text_zipcode, "field 'mTextZipcode'", TextView.class);
    target.mTextDeliverTo = Utils.findRequiredViewAsType(source, R.id.text_deliver_to, "field 'mTextDeliverTo'", TextView.class);
    target.mMyCartDeliverTo = Utils.findRequiredViewAsType(source, R.id.my_cart_deliver_to, "field 'mMyCartDeliverTo'", LinearLayout.class);
    target.mProductRemoveCross = Utils.findRequiredViewAsType(source, R.id.product_remove_cross, "field 'mProductRemoveCross'", ImageView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mProductDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.product_delivery_date_title, "field 'mProductDeliveryDateTitle'", TextView.class);
    target.mProductDeliveryDateValue = Utils.findRequiredViewAsType(source, R.id.product_delivery_date_value, "field 'mProductDeliveryDateValue'", TextView.class);
    target.mProductQty = Utils.findRequiredViewAsType(source, R.id.product_qty, "field 'mProductQty'", TextView.class);
    target.mProductQtyValue = Utils.findRequiredViewAsType(source, R.id.product_qty_value, "field 'mProductQtyValue'", TextView.class);
    target.mProductPriceRed = Utils.findRequiredViewAsType(source, R.id.product_price_red, "field 'mProductPriceRed'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductDetails = Utils.findRequiredViewAsType(source, R.id.product_details, "field 'mProductDetails'", RelativeLayout.class);
    target.mAddonsLayout = Utils.findRequiredViewAsType(source, R.id.addonsLayout, "field 'mAddonsLayout'", LinearLayout.class);
    target.mAdapterSecureChild = Utils.findRequiredViewAsType(source, R.id.adapterSecureChild, "field 'mAdapterSecureChild'", LinearLayout.class);
    target.mProgressBarImageLoader = Utils.findRequiredViewAsType(source, R.id.pg_image_loader, "field 'mProgressBarImageLoader'", ProgressBar.class);
  }

  /**
   * Clears target before the fields, so a second call hits the null check and throws
   * IllegalStateException. Overrides must call this version, as CallSuper requires, or these
   * fields keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder outlive the row without keeping its views reachable.
    target.mTextZipcode = null;
    target.mTextDeliverTo = null;
    target.mMyCartDeliverTo = null;
    target.mProductRemoveCross = null;
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductDeliveryDateTitle = null;
    target.mProductDeliveryDateValue = null;
    target.mProductQty = null;
    target.mProductQtyValue = null;
    target.mProductPriceRed = null;
    target.mProductPrice = null;
    target.mProductDetails = null;
    target.mAddonsLayout = null;
    target.mAdapterSecureChild = null;
    target.mProgressBarImageLoader = null;
  }
}
