/*
 * Connects MyCartActivity's view fields to views found under the given source view. Clicks on the
 * continue button go to onViewClicked through a debouncing listener, and unbind releases all of
 * these references.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sharisberries.androidapp2.R;

public class MyCartActivity_ViewBinding implements Unbinder {
    private MyCartActivity target;
    private View continueView;

    @UiThread
    public MyCartActivity_ViewBinding(final MyCartActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtMyCartItems = Utils.findRequiredViewAsType(source, R.id.txt_my_cart_items, "field 'mTxtMyCartItems'", TextView.class);
        target.mRvMyCartItems = Utils.findRequiredViewAsType(source, R.id.rv_my_cart_items, "field 'mRvMyCartItems'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mycart_continue, "field 'mMycartContinue' and method 'onViewClicked'");
        target.mMycartContinue = Utils.castView(view, R.id.mycart_continue, "field 'mMycartContinue'", Button.class);
        // The button is kept in continueView so that unbind can remove its click listener.
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCartActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first call already set target
        // to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtMyCartItems = null;
        target.mRvMyCartItems = null;
        target.mMycartContinue = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
