package app.wheel.listener;

import com.bratarel.licai.ui.wheelview.View.WheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface WheelScrollListener {

    /**
     * Callback method invoked by the wheel
     *
     * @param wheel the wheel view
     * @param oldValue the old value
     * @param newValue the new value
     */
    void onScrolled(WheelView wheel, int oldValue, int newValue);
}
