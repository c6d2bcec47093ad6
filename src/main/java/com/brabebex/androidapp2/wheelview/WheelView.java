/*
 * Rows are child TextViews that rebuild refreshes in place whenever the adapter, the current item,
 * the row count or cyclic mode changes. Touches go through a GestureDetector whose drag and tap
 * handlers both end in setCurrentItem, which normalises the index and rebuilds. Row height is read
 * from the first child, so gestures do nothing until a layout has measured the rows. Setting a new
 * adapter resets the current item to 0.
 */
package com.brabebex.androidapp2.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical picker wheel: it shows visibleItems rows of its adapter with the current item in the
 * middle row. Dragging up or down moves the current item one row per row height travelled and a
 * tap on another row makes that row current. A cyclic wheel wraps around at both ends; otherwise
 * the current item stops at the first and last item.
 */
public class WheelView extends LinearLayout {

    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Drag distance not yet turned into whole rows, carried between scroll events and zeroed on
     * each new touch-down.
     */
    private float dragRemainder;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragRemainder = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                int rowHeight = rowHeight();
                if (rowHeight <= 0) {
                    return false;
                }
                // distanceY is positive when the finger moves up, which advances the item. With 40
                // px rows, 25 then 30 gives 55: one row, 15 px kept; -50 gives -1 row (the cast
                // truncates toward zero) and keeps -10.
                dragRemainder += distanceY;
                int rows = (int) (dragRemainder / rowHeight);
                if (rows != 0) {
                    dragRemainder -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rowHeight = rowHeight();
                if (rowHeight <= 0) {
                    return false;
                }
                // The tap's row is taken relative to the middle row; with 5 rows of 40 px, y=130
                // is row 3, so the item moves by 3 - 2 = +1, and a tap on the middle row changes
                // nothing.
                int row = (int) (e.getY() / rowHeight);
                setCurrentItem(currentItem + row - visibleItems / 2);
                return true;
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // Adding count before the second modulo keeps negatives in range: with 10 items, -1
            // becomes 9 and 12 becomes 2.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Skipping the rebuild for an unchanged index avoids touching the views on every small
        // scroll step.
        if (index != currentItem) {
            currentItem = index;
            rebuild();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        if (getParent() != null) {
            // Keeps parent scroll containers from taking over the drag until the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private int rowHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /**
     * Lays out the visible rows around the current item; rows outside the items of a non-cyclic
     * wheel stay empty. The middle row is bold.
     */
    private void rebuild() {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        int count = adapter.getItemsCount();
        // With 5 rows and item 0, first is -2, so on a non-cyclic wheel the top two rows are
        // blank.
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = first + row;
            // The count check avoids a modulo by zero on an empty adapter; those indexes then fall
            // out of range and give blank rows.
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // The child already at this row position is handed to the adapter for reuse, so
            // normally the same view comes back and no child is added or removed.
            View cached = row < getChildCount() ? getChildAt(row) : null;
            View view;
            if (index >= 0 && index < count) {
                view = adapter.getView(index, cached, this);
            } else {
                view = cached instanceof TextView ? cached : new TextView(getContext());
                ((TextView) view).setText("");
            }
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(null, row == visibleItems / 2 ? Typeface.BOLD : Typeface.NORMAL);
            }
            // A new view replaces the child at the same position so the row order stays the
            // on-screen order.
            if (view != cached) {
                if (cached != null) {
                    removeViewAt(row);
                }
                addView(view, row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Drops surplus rows after visibleItems has been lowered.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
