package com.bratarel.licai.ui.wheelview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.wheel.adapter.WheelAdapter;
import app.wheel.gesture.WheelGestureListener;
import app.wheel.gesture.WheelScrollHandler;
import app.wheel.listener.WheelScrollListener;
import app.wheel.listener.WheelStateListener;

/**
 * Vertical wheel picker: the adapter's items in a column with the current one in the middle
 * between two lines. A drag turns the wheel, a fling spins it (WheelGestureListener), and when it
 * stops it settles on the nearest item (justify, animated by WheelScrollHandler). A cyclic wheel
 * wraps around. WheelScrollListener hears each change of the current item, WheelStateListener the
 * start and end of scrolling.
 */
public class WheelView extends View {

    /** Items shown at once. */
    public static final int VISIBLE_ITEMS = 5;
    /** Duration of the settling scroll, in ms. */
    public static final int SCROLLING_DURATION = 400;
    /** Shorter offsets are not animated when settling. */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;

    public WheelAdapter adapter;
    public int currentItem;
    public boolean cyclic;
    /** How far the wheel is turned off the current item, in pixels. */
    public int scrollingOffset;
    public int itemHeight;
    public boolean isScrollingPerformed;
    public int lastScrollY;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    public Handler animationHandler;
    public TextPaint itemPaint;
    public Paint linePaint;
    public final List<WheelScrollListener> scrollListeners = new ArrayList<>();
    public final List<WheelStateListener> stateListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        animationHandler = new WheelScrollHandler(this);
        itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollListener(WheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addStateListener(WheelStateListener listener) {
        stateListeners.add(listener);
    }

    /**
     * Makes the item at index current (wrapped for a cyclic wheel, ignored out of range
     * otherwise) and tells the scroll listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (WheelScrollListener listener : scrollListeners) {
                listener.onScrolled(this, old, index);
            }
            invalidate();
        }
    }

    public static WheelAdapter getAdapter(WheelView wheel) {
        return wheel.adapter;
    }

    public static int getCurrentItem(WheelView wheel) {
        return wheel.currentItem;
    }

    public static int getScrollingOffset(WheelView wheel) {
        return wheel.scrollingOffset;
    }

    public static Scroller getScroller(WheelView wheel) {
        return wheel.scroller;
    }

    public static Handler getAnimationHandler(WheelView wheel) {
        return wheel.animationHandler;
    }

    public static boolean isScrollingPerformed(WheelView wheel) {
        return wheel.isScrollingPerformed;
    }

    public static int getLastScrollY(WheelView wheel) {
        return wheel.lastScrollY;
    }

    public static void setLastScrollY(WheelView wheel, int lastScrollY) {
        wheel.lastScrollY = lastScrollY;
    }

    public static int getItemHeight(WheelView wheel) {
        if (wheel.itemHeight == 0) {
            wheel.itemHeight = wheel.getHeight() > 0 ? wheel.getHeight() / VISIBLE_ITEMS
                    : (int) (wheel.itemPaint.getFontSpacing() * 2);
        }
        return wheel.itemHeight;
    }

    public static void clearMessages(WheelView wheel) {
        wheel.animationHandler.removeMessages(0);
        wheel.animationHandler.removeMessages(1);
    }

    /**
     * Queues an animation step: message 0 continues a fling, 1 the settling scroll.
     */
    public static void setNextMessage(WheelView wheel, int message) {
        clearMessages(wheel);
        wheel.animationHandler.sendEmptyMessage(message);
    }

    public static void startScrolling(WheelView wheel) {
        if (!wheel.isScrollingPerformed) {
            wheel.isScrollingPerformed = true;
            for (WheelStateListener listener : wheel.stateListeners) {
                listener.onScrollStarted(wheel);
            }
        }
    }

    /**
     * Turns the wheel by delta pixels (positive moves the items down). Each whole item height
     * passed moves the current item; a non-cyclic wheel stops at its first and last items.
     */
    public static void doScroll(WheelView wheel, int delta) {
        if (wheel.adapter == null || wheel.adapter.getItemCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight(wheel);
        int count = wheel.adapter.getItemCount();
        wheel.scrollingOffset += delta;

        int steps = wheel.scrollingOffset / itemHeight;
        int pos = wheel.currentItem - steps;
        if (wheel.cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            steps = wheel.currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = wheel.currentItem - count + 1;
            pos = count - 1;
        }
        int offset = wheel.scrollingOffset;
        if (pos != wheel.currentItem) {
            wheel.setCurrentItem(pos);
        } else {
            wheel.invalidate();
        }
        wheel.scrollingOffset = offset - steps * itemHeight;
        // At either end of a non-cyclic wheel it turns no further than one item.
        if (!wheel.cyclic) {
            wheel.scrollingOffset = Math.max(-itemHeight, Math.min(itemHeight, wheel.scrollingOffset));
        }
    }

    /**
     * Settles the wheel on the nearest item, animating when the offset is more than a pixel.
     */
    public static void justify(WheelView wheel) {
        if (wheel.adapter == null) {
            return;
        }
        wheel.lastScrollY = 0;
        int offset = wheel.scrollingOffset;
        int itemHeight = getItemHeight(wheel);
        boolean canMove = offset > 0 ? wheel.currentItem > 0 : wheel.currentItem < wheel.adapter.getItemCount() - 1;
        if ((wheel.cyclic || canMove) && Math.abs((float) offset) > itemHeight / 2f) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            wheel.scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(wheel, 1);
        } else {
            wheel.finishScrolling();
        }
    }

    public void finishScrolling() {
        if (isScrollingPerformed) {
            for (WheelStateListener listener : stateListeners) {
                listener.onScrollFinished(this);
            }
            isScrollingPerformed = false;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaxLength();
        int width = (int) (itemPaint.measureText("0") * Math.max(maxLength, 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemPaint.getFontSpacing() * 2) * VISIBLE_ITEMS;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight(this);
        int count = adapter.getItemCount();
        float centerY = getHeight() / 2f;
        float textOffset = (itemPaint.descent() + itemPaint.ascent()) / 2f;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + scrollingOffset - textOffset, itemPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }
}
