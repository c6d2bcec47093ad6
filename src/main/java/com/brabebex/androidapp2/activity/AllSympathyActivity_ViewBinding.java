/*
 * Binds AllSympathyActivity's annotated fields and click handlers to views inside a given root,
 * then releases them again. The constructor looks up each required id, casts it to the field's
 * type and writes it into the activity. The ids that handle clicks have a
 * DebouncingOnClickListener attached that forwards to onViewClicked, and each such view is kept in
 * a field of this binder. unbind clears the activity fields and detaches those listeners through
 * the saved views, and it may run only once.
 */
package com.brabebex.androidapp2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sharisberries.androidapp2.R;

public class AllSympathyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind call be detected.
     */
    private AllSympathyActivity target;

    /**
     * Saved only so unbind can remove the click listener from each view it was set on; the header
     * views get no activity field of their own.
     */
    private View viewTxtReadMore;
    private View viewTxtCall;
    private View viewRlHomeOffice;
    private View viewRlFuneral;
    private View viewRlSameDay;
    private View viewIvHomeOffice;
    private View viewHeaderTxtRightLeft;
    private View viewHeaderTxtRightMost;
    private View viewHeaderTxtRightMiddle;

    /**
     * Must run on the UI thread, with source holding every listed id. A required id that is absent
     * makes ButterKnife throw an error quoting the description string passed alongside it.
     */
    @UiThread
    public AllSympathyActivity_ViewBinding(final AllSympathyActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields need only a lookup and type check, which findRequiredViewAsType does in one
        // step.
        target.mImgHomeAndOffice = Utils.findRequiredViewAsType(source, R.id.imgHomeAndOffice, "field 'mImgHomeAndOffice'", ImageView.class);
        target.mTxtHomeAndOffice = Utils.findRequiredViewAsType(source, R.id.txtHomeAndOffice, "field 'mTxtHomeAndOffice'", TextView.class);
        target.mImgHomeFuneral = Utils.findRequiredViewAsType(source, R.id.imgHomeFuneral, "field 'mImgHomeFuneral'", ImageView.class);
        target.mTxtFuneral = Utils.findRequiredViewAsType(source, R.id.txtFuneral, "field 'mTxtFuneral'", TextView.class);
        target.mImgSameDay = Utils.findRequiredViewAsType(source, R.id.imgSameDay, "field 'mImgSameDay'", ImageView.class);
        target.mTxtSameDay = Utils.findRequiredViewAsType(source, R.id.txtSameDay, "field 'mTxtSameDay'", TextView.class);
        target.mTxtImocHeading = Utils.findRequiredViewAsType(source, R.id.txtImocHeading, "field 'mTxtImocHeading'", TextView.class);
        // Views that are both a field and a click target are found once, cast separately and then
        // saved, so the same instance gets the listener and is later detached.
        view = Utils.findRequiredView(source, R.id.txtReadMore, "field 'mTxtReadMore' and method 'onViewClicked'");
        target.mTxtReadMore = Utils.castView(view, R.id.txtReadMore, "field 'mTxtReadMore'", TextView.class);
        viewTxtReadMore = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // activity, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxtImocContent = Utils.findRequiredViewAsType(source, R.id.txtImocContent, "field 'mTxtImocContent'", TextView.class);
        target.mCardImoc = Utils.findRequiredViewAsType(source, R.id.cardImoc, "field 'mCardImoc'", CardView.class);
        target.mTxtSendSympathy = Utils.findRequiredViewAsType(source, R.id.txtSendSympathy, "field 'mTxtSendSympathy'", TextView.class);
        // The txtCall id binds to the field named mTxtTapHere; the description string names the
        // field, not the id.
        view = Utils.findRequiredView(source, R.id.txtCall, "field 'mTxtTapHere' and method 'onViewClicked'");
        target.mTxtTapHere = Utils.castView(view, R.id.txtCall, "field 'mTxtTapHere'", TextView.class);
        viewTxtCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLnrSendSympathy = Utils.findRequiredViewAsType(source, R.id.lnrSendSympathy, "field 'mLnrSendSympathy'", LinearLayout.class);
        target.mTxtFuneralFlowers = Utils.findRequiredViewAsType(source, R.id.txtFuneralFlowers, "field 'mTxtFuneralFlowers'", TextView.class);
        target.mTxtSelectionArrangement = Utils.findRequiredViewAsType(source, R.id.txtSelectionArrangement, "field 'mTxtSelectionArrangement'", TextView.class);
        target.mRecyclerFuneralFlowers = Utils.findRequiredViewAsType(source, R.id.recyclerFuneralFlowers, "field 'mRecyclerFuneralFlowers'", RecyclerView.class);
        target.mTxtForHomeOrOffice = Utils.findRequiredViewAsType(source, R.id.txtForHomeOrOffice, "field 'mTxtForHomeOrOffice'", TextView.class);
        target.mTxtFlowersGifts = Utils.findRequiredViewAsType(source, R.id.txtFlowersGifts, "field 'mTxtFlowersGifts'", TextView.class);
        target.mRecyclerFlowersGifts = Utils.findRequiredViewAsType(source, R.id.recyclerFlowersGifts, "field 'mRecyclerFlowersGifts'", RecyclerView.class);
        target.mTxtShopByColor = Utils.findRequiredViewAsType(source, R.id.txtShopByColor, "field 'mTxtShopByColor'", TextView.class);
        target.mRecyclerShopByColor = Utils.findRequiredViewAsType(source, R.id.recyclerShopByColor, "field 'mRecyclerShopByColor'", RecyclerView.class);
        target.mImgTestimonial = Utils.findRequiredViewAsType(source, R.id.imgTestimonial, "field 'mImgTestimonial'", ImageView.class);
        target.mTxtFuneralFlowersAndGifts = Utils.findRequiredViewAsType(source, R.id.txtFuneralFlowersAndGifts, "field 'mTxtFuneralFlowersAndGifts'", TextView.class);
        target.mTxtFlowersSympathyGifts = Utils.findRequiredViewAsType(source, R.id.txtFlowersSympathyGifts, "field 'mTxtFlowersSympathyGifts'", TextView.class);
        target.mTxtSendFuneralFlowersAndGifts = Utils.findRequiredViewAsType(source, R.id.txtSendFuneralFlowersAndGifts, "field 'mTxtSendFuneralFlowersAndGifts'", TextView.class);
        target.mTxtSendFlowersSympathyGifts = Utils.findRequiredViewAsType(source, R.id.txtSendFlowersSympathyGifts, "field 'mTxtSendFlowersSympathyGifts'", TextView.class);
        target.mTxtSympathyAndRemembrance = Utils.findRequiredViewAsType(source, R.id.txtSympathyAndRemembrance, "field 'mTxtSympathyAndRemembrance'", TextView.class);
        target.mTxtSympathyRemembrance = Utils.findRequiredViewAsType(source, R.id.txtSympathyRemembrance, "field 'mTxtSympathyRemembrance'", TextView.class);
        // The three tab containers are wired like the read-more link, and each one shares the
        // single onViewClicked handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.rlHomeOffice, "field 'mRlHomeOffice' and method 'onViewClicked'");
        target.mRlHomeOffice = Utils.castView(view, R.id.rlHomeOffice, "field 'mRlHomeOffice'", RelativeLayout.class);
        viewRlHomeOffice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFuneral, "field 'mRlFuneral' and method 'onViewClicked'");
        target.mRlFuneral = Utils.castView(view, R.id.rlFuneral, "field 'mRlFuneral'", RelativeLayout.class);
        viewRlFuneral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSameDay, "field 'mRlSameDay' and method 'onViewClicked'");
        target.mRlSameDay = Utils.castView(view, R.id.rlSameDay, "field 'mRlSameDay'", RelativeLayout.class);
        viewRlSameDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are layout-only fields with no click binding, used for scrolling and for
        // resizing the tab strip.
        target.mNestedScrollSympathy = Utils.findRequiredViewAsType(source, R.id.nestedScrollSympathy, "field 'mNestedScrollSympathy'", NestedScrollView.class);
        target.mTabParentLayout = Utils.findRequiredViewAsType(source, R.id.tabParentLayout, "field 'mTabParentLayout'", LinearLayout.class);
        // The banner image is both a sized field and a click target that launches the banner's
        // collection.
        view = Utils.findRequiredView(source, R.id.iv_home_office, "field 'mIvHomeOffice' and method 'onViewClicked'");
        target.mIvHomeOffice = Utils.castView(view, R.id.iv_home_office, "field 'mIvHomeOffice'", ImageView.class);
        viewIvHomeOffice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Header buttons are bound for their click handler only, so they come from the root passed
        // in, which must therefore contain the header layout.
        view = Utils.findRequiredView(source, R.id.header_txtrightleft, "method 'onViewClicked'");
        viewHeaderTxtRightLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_txtrightmost, "method 'onViewClicked'");
        viewHeaderTxtRightMost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_txtrightmiddle, "method 'onViewClicked'");
        viewHeaderTxtRightMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it, or the activity fields and listeners stay
     * attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        AllSympathyActivity target = this.target;
        // A second call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binder no longer refers to the activity even
        // while the cleanup below is still running.
        this.target = null;

        // Each bound activity field is set back to null, so the activity keeps no references to
        // the view tree after unbinding.
        target.mImgHomeAndOffice = null;
        target.mTxtHomeAndOffice = null;
        target.mImgHomeFuneral = null;
        target.mTxtFuneral = null;
        target.mImgSameDay = null;
        target.mTxtSameDay = null;
        target.mTxtImocHeading = null;
        target.mTxtReadMore = null;
        target.mTxtImocContent = null;
        target.mCardImoc = null;
        target.mTxtSendSympathy = null;
        target.mTxtTapHere = null;
        target.mLnrSendSympathy = null;
        target.mTxtFuneralFlowers = null;
        target.mTxtSelectionArrangement = null;
        target.mRecyclerFuneralFlowers = null;
        target.mTxtForHomeOrOffice = null;
        target.mTxtFlowersGifts = null;
        target.mRecyclerFlowersGifts = null;
        target.mTxtShopByColor = null;
        target.mRecyclerShopByColor = null;
        target.mImgTestimonial = null;
        target.mTxtFuneralFlowersAndGifts = null;
        target.mTxtFlowersSympathyGifts = null;
        target.mTxtSendFuneralFlowersAndGifts = null;
        target.mTxtSendFlowersSympathyGifts = null;
        target.mTxtSympathyAndRemembrance = null;
        target.mTxtSympathyRemembrance = null;
        target.mRlHomeOffice = null;
        target.mRlFuneral = null;
        target.mRlSameDay = null;
        target.mNestedScrollSympathy = null;
        target.mTabParentLayout = null;
        target.mIvHomeOffice = null;

        // Each saved view loses its listener before its reference is dropped, which stops the
        // listener objects from reaching back to the unbound activity.
        viewTxtReadMore.setOnClickListener(null);
        viewTxtReadMore = null;
        viewTxtCall.setOnClickListener(null);
        viewTxtCall = null;
        viewRlHomeOffice.setOnClickListener(null);
        viewRlHomeOffice = null;
        viewRlFuneral.setOnClickListener(null);
        viewRlFuneral = null;
        viewRlSameDay.setOnClickListener(null);
        viewRlSameDay = null;
        viewIvHomeOffice.setOnClickListener(null);
        viewIvHomeOffice = null;
        viewHeaderTxtRightLeft.setOnClickListener(null);
        viewHeaderTxtRightLeft = null;
        viewHeaderTxtRightMost.setOnClickListener(null);
        viewHeaderTxtRightMost = null;
        viewHeaderTxtRightMiddle.setOnClickListener(null);
        viewHeaderTxtRightMiddle = null;
    }
}
