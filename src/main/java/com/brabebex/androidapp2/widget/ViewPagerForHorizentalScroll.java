package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The related-products pager of the product pages. It sits inside a vertical ScrollView, so while
 * a finger is on it the parent is asked not to take the gesture, letting the pages swipe
 * sideways.
 */
public class ViewPagerForHorizentalScroll extends ViewPager {

    public ViewPagerForHorizentalScroll(Context context) {
        super(context);
    }

    public ViewPagerForHorizentalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(event);
    }
}
