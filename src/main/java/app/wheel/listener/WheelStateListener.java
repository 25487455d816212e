package app.wheel.listener;

import com.bratarel.licai.ui.wheelview.View.WheelView;

/**
 * WheelView state change listener
 */
public interface WheelStateListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheelView the wheel view whose state has changed
     */
    void onScrollStarted(WheelView wheelView);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheelView the wheel view whose state has changed
     */
    void onScrollFinished(WheelView wheelView);

}
