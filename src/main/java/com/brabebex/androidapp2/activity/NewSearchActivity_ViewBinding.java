/*
 * Binds a NewSearchActivity's view fields and click handling to views found by resource id under a
 * source view, and undoes that binding on unbind. The constructor looks up each required view,
 * casts it to the field's type and stores it on the activity. For seven clickable views it also
 * keeps its own reference and attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind clears the activity's fields and detaches those listeners, and it
 * works only once per instance.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabebex.androidapp2.EditTextBackEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sharisberries.androidapp2.R;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private NewSearchActivity target;

  /**
   * This and the following six view fields keep the clickable views separately from the activity's
   * fields, so unbind can still reach them to remove listeners after the activity's references are
   * nulled.
   */
  private View viewResetSearch;

  private View viewHeaderTxtrightmiddle1;

  private View viewHeaderRelativeback1;

  private View viewIbHome;

  private View viewIbSearch;

  private View viewIbFlower;

  private View viewIbCart;

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description string if the id is
    // absent from the source layout, so binding fails at construction rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.reset_search, "field 'mResetSearch' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.mResetSearch = Utils.castView(view, R.id.reset_search, "field 'mResetSearch'", ImageView.class);
    viewResetSearch = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so rapid double taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to this same method with the tapped view, so onViewClicked
        // must tell them apart, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_txtrightmiddle_1, "field 'mHeaderTxtrightmiddle1' and method 'onViewClicked'");
    target.mHeaderTxtrightmiddle1 = Utils.castView(view, R.id.header_txtrightmiddle_1, "field 'mHeaderTxtrightmiddle1'", TextView.class);
    viewHeaderTxtrightmiddle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only, with no listener and no separate reference, so unbind just nulls it.
    target.mHeaderTxtback1 = Utils.findRequiredViewAsType(source, R.id.header_txtback_1, "field 'mHeaderTxtback1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_relativeback_1, "field 'mHeaderRelativeback1' and method 'onViewClicked'");
    target.mHeaderRelativeback1 = Utils.castView(view, R.id.header_relativeback_1, "field 'mHeaderRelativeback1'", RelativeLayout.class);
    viewHeaderRelativeback1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mHeaderEdtSearchText2 = Utils.findRequiredViewAsType(source, R.id.header_edtSearchText_2, "field 'mHeaderEdtSearchText2'", EditTextBackEvent.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mSearchActivity = Utils.findRequiredViewAsType(source, R.id.search_activity, "field 'mSearchActivity'", RelativeLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    // The four bottom items from here on are TextViews sharing the same click path as the header
    // controls.
    view = Utils.findRequiredView(source, R.id.ib_home, "field 'mIbHome' and method 'onViewClicked'");
    target.mIbHome = Utils.castView(view, R.id.ib_home, "field 'mIbHome'", TextView.class);
    viewIbHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'mIbSearch' and method 'onViewClicked'");
    target.mIbSearch = Utils.castView(view, R.id.ib_search, "field 'mIbSearch'", TextView.class);
    viewIbSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_flower, "field 'mIbFlower' and method 'onViewClicked'");
    target.mIbFlower = Utils.castView(view, R.id.ib_flower, "field 'mIbFlower'", TextView.class);
    viewIbFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cart, "field 'mIbCart' and method 'onViewClicked'");
    target.mIbCart = Utils.castView(view, R.id.ib_cart, "field 'mIbCart'", TextView.class);
    viewIbCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mStickyBottom = Utils.findRequiredViewAsType(source, R.id.sticky_bottom, "field 'mStickyBottom'", LinearLayout.class);
    // The field name has no m prefix and must match the activity's field exactly, or this
    // assignment does not resolve.
    target.HeaderTxtcountcart = Utils.findRequiredViewAsType(source, R.id.header_txtcountcart, "field 'HeaderTxtcountcart'", TextView.class);
    target.mHeaderTxtcountCartview = Utils.findRequiredViewAsType(source, R.id.header_txtcountcartview, "field 'mHeaderTxtcountCartview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second call, or a call on a binding whose target is already cleared, fails here instead of
    // acting on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even while the fields below are
    // being reset.
    this.target = null;

    // Nulling every bound field lets the views be released with their layout, and any later use of
    // them from the activity fails fast with a NullPointerException.
    target.mResetSearch = null;
    target.mHeaderTxtrightmiddle1 = null;
    target.mHeaderTxtback1 = null;
    target.mHeaderRelativeback1 = null;
    target.mHeaderEdtSearchText2 = null;
    target.mDivider = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mSearchActivity = null;
    target.mAppbarLayout = null;
    target.mIbHome = null;
    target.mIbSearch = null;
    target.mIbFlower = null;
    target.mIbCart = null;
    target.mStickyBottom = null;
    target.HeaderTxtcountcart = null;
    target.mHeaderTxtcountCartview = null;

    // Listeners are removed through the binding's own references because the activity's matching
    // fields were just set to null; each listener holds the activity, so detaching it stops the
    // view from keeping the activity alive.
    viewResetSearch.setOnClickListener(null);
    viewResetSearch = null;
    viewHeaderTxtrightmiddle1.setOnClickListener(null);
    viewHeaderTxtrightmiddle1 = null;
    viewHeaderRelativeback1.setOnClickListener(null);
    viewHeaderRelativeback1 = null;
    viewIbHome.setOnClickListener(null);
    viewIbHome = null;
    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
    viewIbFlower.setOnClickListener(null);
    viewIbFlower = null;
    viewIbCart.setOnClickListener(null);
    viewIbCart = null;
  }
}
