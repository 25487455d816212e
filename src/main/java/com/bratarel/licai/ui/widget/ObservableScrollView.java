/*
 * Scroll view that tracks touch gestures for start and end detection. On ACTION_DOWN it sets
 * scrollActive, stores the scroll offset in downScrollY and posts scrollStartChecker after
 * scrollStartDelay ms. On ACTION_UP it stores upScrollY and posts scrollEndChecker after
 * scrollEndDelay ms. Both checkers are built with this view, and the static accessors expose the
 * offsets, delays, flags, checkers and scrollListener to code outside the class. The touch event
 * is always passed on to ScrollView afterwards.
 */
package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.share.ui.ScrollSettleChecker;
import app.share.ui.ScrollStartChecker;
import app.util.Logger;

public class ObservableScrollView extends ScrollView {
    /**
     * These are the scroll offsets captured at finger up (upScrollY) and finger down
     * (downScrollY), read back through the static getters.
     */
    public int upScrollY;
    public int downScrollY;

    public OnScrollListener scrollListener;

    public int scrollEndDelay = 100;
    public int scrollStartDelay = 50; // in ms

    /**
     * This flag is set true on every ACTION_DOWN; otherwise it changes only through
     * setScrollActive.
     */
    public boolean scrollActive = true;
    /**
     * This flag starts false and changes only through setScrollStartNotified.
     */
    public boolean scrollStartNotified = false;

    public Runnable scrollEndChecker = new ScrollSettleChecker(this);
    public Runnable scrollStartChecker = new ScrollStartChecker(this);

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getUpScrollY(ObservableScrollView view) {
        return view.upScrollY;
    }

    public static OnScrollListener getScrollListener(ObservableScrollView view) {
        return view.scrollListener;
    }

    public static boolean isScrollStartNotified(ObservableScrollView view) {
        return view.scrollStartNotified;
    }

    public static Runnable getScrollEndChecker(ObservableScrollView view) {
        return view.scrollEndChecker;
    }

    public static int getScrollEndDelay(ObservableScrollView view) {
        return view.scrollEndDelay;
    }

    public static int getDownScrollY(ObservableScrollView view) {
        return view.downScrollY;
    }

    public static boolean isScrollActive(ObservableScrollView view) {
        return view.scrollActive;
    }

    public static Runnable getScrollStartChecker(ObservableScrollView view) {
        return view.scrollStartChecker;
    }

    public static int getScrollStartDelay(ObservableScrollView view) {
        return view.scrollStartDelay;
    }

    public static int setUpScrollY(ObservableScrollView view, int upScrollY) {
        view.upScrollY = upScrollY;
        return upScrollY;
    }

    public static boolean setScrollActive(ObservableScrollView view, boolean scrollActive) {
        view.scrollActive = scrollActive;
        return scrollActive;
    }

    public static boolean setScrollStartNotified(ObservableScrollView view, boolean scrollStartNotified) {
        view.scrollStartNotified = scrollStartNotified;
        return scrollStartNotified;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is compared whole, which works for these two actions since they carry no
        // pointer index. ACTION_MOVE and ACTION_CANCEL post nothing, so a cancelled gesture
        // schedules no end check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.warn("=============== scroll view action down");
            scrollActive = true;
            recordScrollStart();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            Logger.warn("=============== scroll view action up");
            recordScrollEnd();
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Each call posts the checker again without removing an earlier post, so quick repeated taps
     * can queue several checks.
     */
    public final void recordScrollEnd() {
        upScrollY = getScrollY();
        postDelayed(scrollEndChecker, scrollEndDelay);
    }

    public final void recordScrollStart() {
        downScrollY = getScrollY();
        postDelayed(scrollStartChecker, scrollStartDelay);
    }

    public static interface OnScrollListener {
        void onScrollEnded();

        void onScrollStarted();
    }
}
