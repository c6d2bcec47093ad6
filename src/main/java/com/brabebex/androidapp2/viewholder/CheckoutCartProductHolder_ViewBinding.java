/*
 * Connects a CheckoutCartProductHolder to the views inside its row. The constructor looks up each
 * id in the source view and writes the result into the holder's matching public field, and unbind
 * later writes null into the same fields. The holder is kept in target between the two calls, so
 * each binding can be released only once, and afterwards the holder no longer points at any of
 * those views. Both methods list the same twenty fields, and a holder field left out of this list
 * would stay null.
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

public class CheckoutCartProductHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private CheckoutCartProductHolder target;

  /**
   * Must run on the main thread, as the UiThread mark says. Every lookup is required. If the row
   * layout lacks one of these ids, or the view found there is of another class, the lookup fails
   * with an error whose message names the field in the quoted string. A change to the layout and
   * this list must therefore be made together.
   */
  @UiThread
  public CheckoutCartProductHolder_ViewBinding(CheckoutCartProductHolder target, View source) {
    this.target = target;

    target.mProductRemoveCross = Utils.findRequiredViewAsType(source, R.id.product_remove_cross, "field 'mProductRemoveCross'", ImageView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mProductPriceRed = Utils.findRequiredViewAsType(source, R.id.product_price_red, "field 'mProductPriceRed'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductDeliveryDateValue = Utils.findRequiredViewAsType(source, R.id.product_delivery_date_value, "field 'mProductDeliveryDateValue'", TextView.class);
    target.mProductDetails = Utils.findRequiredViewAsType(source, R.id.product_details, "field 'mProductDetails'", RelativeLayout.class);
    target.mAddonsLayout = Utils.findRequiredViewAsType(source, R.id.addonsLayout, "field 'mAddonsLayout'", LinearLayout.class);
    target.mTxtBillingProductAddress = Utils.findRequiredViewAsType(source, R.id.txt_billing_product_address, "field 'mTxtBillingProductAddress'", TextView.class);
    target.mTxtBillingProductAddress1 = Utils.findRequiredViewAsType(source, R.id.txt_billing_product_address1, "field 'mTxtBillingProductAddress1'", TextView.class);
    target.mTxtBillingProductCity = Utils.findRequiredViewAsType(source, R.id.txt_billing_product_city, "field 'mTxtBillingProductCity'", TextView.class);
    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'mTxtEdit'", TextView.class);
    target.mTxtProductGiftMessage = Utils.findRequiredViewAsType(source, R.id.txt_product_gift_message, "field 'mTxtProductGiftMessage'", TextView.class);
    target.mAdapterSecureChild = Utils.findRequiredViewAsType(source, R.id.adapterSecureChild, "field 'mAdapterSecureChild'", LinearLayout.class);
    target.mProductDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.product_delivery_date_title, "field 'mProductDeliveryDateTitle'", TextView.class);
    target.mLinDeliverAddress = Utils.findRequiredViewAsType(source, R.id.lin_deliver_address, "field 'mLinDeliverAddress'", LinearLayout.class);
    // The divider is declared as plain View, so it is looked up without the type check used for
    // the other fields.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mProductNotAvailable = Utils.findRequiredViewAsType(source, R.id.product_not_available, "field 'mProductNotAvailable'", TextView.class);
    target.mPbImageLoader = Utils.findRequiredViewAsType(source, R.id.pb_image_loader, "field 'mPbImageLoader'", ProgressBar.class);
    target.mLinProductDeliverMsg = Utils.findRequiredViewAsType(source, R.id.lin_product_deliver_msg, "field 'mLinProductDeliverMsg'", LinearLayout.class);
  }

  /**
   * Copies target into a local and throws IllegalStateException if it is already null. It then
   * clears the field before nulling the views, so a repeated unbind fails at once instead of
   * touching a released holder. Subclasses that override this must call it, as CallSuper requires,
   * or the holder keeps its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckoutCartProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductRemoveCross = null;
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductPriceRed = null;
    target.mProductPrice = null;
    target.mProductDeliveryDateValue = null;
    target.mProductDetails = null;
    target.mAddonsLayout = null;
    target.mTxtBillingProductAddress = null;
    target.mTxtBillingProductAddress1 = null;
    target.mTxtBillingProductCity = null;
    target.mTxtEdit = null;
    target.mTxtProductGiftMessage = null;
    target.mAdapterSecureChild = null;
    target.mProductDeliveryDateTitle = null;
    target.mLinDeliverAddress = null;
    target.mViewDivider = null;
    target.mProductNotAvailable = null;
    target.mPbImageLoader = null;
    target.mLinProductDeliverMsg = null;
  }
}
