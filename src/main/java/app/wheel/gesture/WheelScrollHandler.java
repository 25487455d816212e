/*
 * A Handler that advances a WheelView's Scroller on each message and applies the change since the
 * last step through doScroll. It keeps resending the same message until the scroller finishes.
 */
package app.wheel.gesture;

import android.os.Handler;
import android.os.Message;

import com.bratarel.licai.ui.wheelview.View.WheelView;

public class WheelScrollHandler extends Handler {

    public final WheelView wheelView;

    public WheelScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        WheelView.getScroller(wheelView).computeScrollOffset();
        int currY = WheelView.getScroller(wheelView).getCurrY();
        // The delta is the last position minus the current one, so last 130 and current 150 give
        // -20.
        int delta = WheelView.getLastScrollY(wheelView) - currY;
        WheelView.setLastScrollY(wheelView, currY);
        if (delta != 0) {
            WheelView.doScroll(wheelView, delta);
        }

        // scrolling is not finished when it comes to final Y
        // so, finish it manually
        if (Math.abs(currY - WheelView.getScroller(wheelView).getFinalY()) < 1) {
            // Snaps to the final position and stops the scroller once it is within one pixel of
            // it.
            currY = WheelView.getScroller(wheelView).getFinalY();
            WheelView.getScroller(wheelView).forceFinished(true);
        }
        // While the scroller is still running, the same what value is resent, so the phase carries
        // through every step.
        if (!WheelView.getScroller(wheelView).isFinished()) {
            WheelView.getAnimationHandler(wheelView).sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            // Message 0 ends with justify, and any other value ends with finishScrolling.
            WheelView.justify(wheelView);
        } else {
            wheelView.finishScrolling();
        }
    }
}
