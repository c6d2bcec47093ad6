/*
 * Binds and releases the seven view fields of a RadioProductViewHolder. The constructor finds each
 * id in the source view with a required, typed lookup and stores the view in the holder. unbind
 * nulls those fields once.
 */
package com.brabebex.androidapp2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sharisberries.androidapp2.R;

public class RadioProductViewHolder_ViewBinding implements Unbinder {
  private RadioProductViewHolder target;

  /**
   * Must be called on the main thread. A missing id, or a view of another class such as a mainView
   * that is not a ConstraintLayout, stops binding with an error naming the field.
   */
  @UiThread
  public RadioProductViewHolder_ViewBinding(RadioProductViewHolder target, View source) {
    this.target = target;

    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProductImage, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtPriceRetailer = Utils.findRequiredViewAsType(source, R.id.txtPriceRetailer, "field 'txtPriceRetailer'", TextView.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.txtDeliveryMessage, "field 'txtDeliveryMessage'", TextView.class);
    target.mLlProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'mLlProduct'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", ConstraintLayout.class);
  }

  /**
   * The null check on target makes a second call throw IllegalStateException, which is why target
   * is cleared before the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.txtProductName = null;
    target.txtPriceRetailer = null;
    target.txtSalePrice = null;
    target.txtDeliveryMessage = null;
    target.mLlProduct = null;
    target.mainView = null;
  }
}
