/*
 * Lays the adapter's views out in one row of squares as wide as the view is high, all shifted left
 * by scrollOffset. Children are taken from the adapter only when there are none, so setAdapter
 * drops the old ones and requests a new layout. Every later layout re-measures and re-places the
 * same children. Dragging changes scrollOffset within 0 to maxScrollOffset, and a release that
 * moved less than the touch slop clicks the square under the finger.
 */
package com.jaltalio.photoeditor.indianphotoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The type Horizontal list view: the adapter's views side by side, as squares as high as the
 * list, scrolled sideways by dragging.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * scrollOffset is how far, in pixels, the row is shifted left. maxScrollOffset is how far the
     * row runs past the view's width, 0 when it all fits, and only onLayout updates it.
     */
    private int scrollOffset, maxScrollOffset;
    private float downX, lastX;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        scrollOffset = Math.min(maxScrollOffset, position * getHeight());
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int size = bottom - top;
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addViewInLayout(adapter.getView(i, null, this), -1, new LayoutParams(size, size), true);
            }
        }
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(spec, spec);
            child.layout(i * size - scrollOffset, 0, (i + 1) * size - scrollOffset, size);
        }
        maxScrollOffset = Math.max(0, getChildCount() * size - (right - left));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX comes from the previous event, so a finger moving 30 px left raises the
                // offset by 30 and the row slides left. The offset is kept between 0 and
                // maxScrollOffset.
                scrollOffset = Math.max(0, Math.min(maxScrollOffset, scrollOffset + (int) (lastX - event.getX())));
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A tap, not a drag: the item under the finger is clicked.
                if (Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Adding the offset to the screen x gives the x along the whole row, and
                    // dividing by the square side gives the index. For example, x 50 with offset
                    // 250 and height 100 gives index 3.
                    int position = (int) (event.getX() + scrollOffset) / getHeight();
                    if (position < getChildCount()) {
                        performItemClick(getChildAt(position), position, adapter.getItemId(position));
                    }
                }
                break;
        }
        lastX = event.getX();
        return true;
    }
}
