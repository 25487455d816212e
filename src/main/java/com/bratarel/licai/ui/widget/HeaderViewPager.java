package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.share.ui.ScrollableHelper;

/**
 * Vertical layout whose first child is a header above a pager. Dragging up first scrolls the
 * header away; dragging down brings it back once the current page's scrollable view (set through
 * setCurrentScrollableContainer) is at its top. The layout is measured one header taller than its
 * space, so the rest fills the screen when the header is gone.
 */
public class HeaderViewPager extends LinearLayout {

    public final ScrollableHelper scrollableHelper = new ScrollableHelper();
    /** How far the layout scrolls: the header's height. */
    public int maxY;
    public float lastY;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCurrentScrollableContainer(ScrollableHelper.ScrollableContainer container) {
        scrollableHelper.setScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = header.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                boolean pageAtTop = scrollableHelper.getCurrentScrollableView() == null || scrollableHelper.isAtTop();
                if ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && pageAtTop)) {
                    scrollBy(0, dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }
}
