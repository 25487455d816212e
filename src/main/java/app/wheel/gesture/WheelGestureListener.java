/*
 * Gesture callbacks that drive a WheelView. A drag scrolls the wheel by the finger's movement, a
 * fling starts its Scroller, and a touch during a running scroll stops the animation.
 */
package app.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bratarel.licai.ui.wheelview.View.WheelView;

public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returns false for a down on a resting wheel.
        if (WheelView.isScrollingPerformed(wheelView)) {
            WheelView.getScroller(wheelView).forceFinished(true);
            WheelView.clearMessages(wheelView);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WheelView.startScrolling(wheelView);
        // distanceY is the previous position minus the current one, so negating it gives a
        // positive offset when the finger moves down.
        final int offset = (int) -distanceY;
        WheelView.doScroll(wheelView, offset);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts from the absolute scroll position, which is the current item times the
        // item height plus the partial offset. For example, item 3 at height 40 with offset 10
        // starts at 130.
        WheelView.setLastScrollY(wheelView, WheelView.getCurrentItem(wheelView) * WheelView.getItemHeight(wheelView)
                + WheelView.getScrollingOffset(wheelView));
        // A cyclic wheel gets unbounded limits. Otherwise the range runs from 0 to the item count
        // times the item height.
        final int maxScroll = wheelView.cyclic ? Integer.MAX_VALUE : WheelView.getAdapter(wheelView).getItemCount()
                * WheelView.getItemHeight(wheelView);
        final int minScroll = wheelView.cyclic ? -maxScroll : 0;
        // The velocity is negated and halved before it is given to the scroller.
        WheelView.getScroller(wheelView).fling(0, WheelView.getLastScrollY(wheelView), 0, (int) -velocityY / 2, 0, 0, minScroll, maxScroll);
        // Queues message 0, which WheelScrollHandler ends with justify once the scroller finishes.
        WheelView.setNextMessage(wheelView, 0);
        return true;
    }
}
