/*
 * Binds CategoryFragment's expandable list field to the view with id category_expandable_listview,
 * and clears that field on unbind. ButterKnife.bind creates this object, and the fragment calls
 * unbind in onDestroyView.
 */
package com.brabebex.androidapp2.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sharisberries.androidapp2.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming the field in the message.
    target.mCategoryExpandableListview = Utils.findRequiredViewAsType(source, R.id.category_expandable_listview, "field 'mCategoryExpandableListview'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryExpandableListview = null;
  }
}
