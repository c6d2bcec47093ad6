/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager registers one PageListener on
 * the pager and fills the inner TabStrip with one tab per adapter page. The listener moves the
 * strip's indicator, scrolls the row and marks the selected tab, then forwards each event to the
 * listener from setOnPageChangeListener. Tab views are built only inside setViewPager, so
 * setCustomTabView must be called before it.
 */
package com.brabebex.androidapp2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs for a ViewPager: one tab per page titled with the adapter's page title,
 * a coloured bar under the selected tab that follows the swipe, and a tap on a tab selects its
 * page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colour of the bar under the tab at a position. */
    public interface TabColorizer {
        /**
         * Called from TabStrip.onDraw with the index the bar sits under; the returned int is used
         * directly as an ARGB paint colour.
         */
        int getIndicatorColor(int position);
    }

    private static final int INDICATOR_HEIGHT_DP = 3;

    /**
     * The only child of this scroll view, added in the constructor; it holds the tab views and
     * draws the indicator.
     */
    private final TabStrip tabStrip;
    /**
     * Zero means tabs are built as default centred TextViews instead of being inflated.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * A single instance for the view's lifetime, so setViewPager can remove exactly the listener
     * it added before.
     */
    private final PageListener pageListener = new PageListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * Tabs are inflated from the layout; the title goes into the TextView with the given id, or
     * into the layout's root when it is a TextView (id 0).
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** Told of page changes after the strip has followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are cleared even when pager is null, so passing null empties the row and
        // detaches it.
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the row stays empty, and it is only rebuilt by a later setViewPager
        // call.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                if (tabViewTextViewId != 0) {
                    titleView = tabView.findViewById(tabViewTextViewId);
                }
                // Falls back to the root when no id was given or the id was not found; if neither
                // yields a TextView, the tab gets no title.
                if (titleView == null && tabView instanceof TextView) {
                    titleView = (TextView) tabView;
                }
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                // This gives 16 dp side padding and 8 dp top and bottom padding; at density 2.0
                // that is 32 px and 16 px.
                int padding = dp(16);
                titleView.setPadding(padding, padding / 2, padding, padding / 2);
                tabView = titleView;
            }
            if (titleView != null) {
                CharSequence title = adapter.getPageTitle(i);
                titleView.setText(title == null ? "" : title);
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only moves the pager; the highlight and indicator then update
                    // through PageListener.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Places the bar and selection on the current page without waiting for a pager event.
        int current = viewPager.getCurrentItem();
        tabStrip.onPageScrolled(current, 0f);
        setSelectedTab(current);
    }

    /**
     * Marks exactly one tab as selected, or none when position is out of range.
     */
    private void setSelectedTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls so the tab's left edge plus offset sits 24 dp from the row's left edge, never below
     * 0. For example, at density 2 with the tab at left 300 and offset 0, the scroll x is 300 − 48
     * = 252.
     */
    private void scrollToTab(int position, int offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            scrollTo(Math.max(0, tab.getLeft() + offset - dp(24)), 0);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * The last state reported by the pager; onPageSelected uses it to tell a jump from a
         * swipe.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position >= 0 && position < tabStrip.getChildCount()) {
                tabStrip.onPageScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                // The row follows the swipe: with offset 0.5 and a 200 px tab, it scrolls as if
                // the tab started 100 px further right.
                scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the bar and the row, so they
            // are set here only when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            setSelectedTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The row of tabs, drawing the selection bar under them. */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // Without this a LinearLayout skips onDraw, and the bar would never appear.
            setWillNotDraw(false);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Draws nothing when there are no tabs or the position is past the last tab.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = colorizer != null ? colorizer.getIndicatorColor(selectedPosition) : 0xFF000000;
            // The bar blends toward the right neighbour. With offset 0.25 and tabs starting at 0
            // and 200, left = 0.25·200 + 0.75·0 = 50.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, getHeight() - dp(INDICATOR_HEIGHT_DP), right, getHeight(), indicatorPaint);
        }
    }
}
