/*
 * A Runnable that decides scrolling has started. It compares the current scroll position with the
 * one saved at touch down, and polls again after the view's start delay while the position is
 * unchanged.
 */
package app.share.ui;

import com.bratarel.licai.ui.widget.ObservableScrollView;

/**
 * 判断滚动开始的 Runnable
 */
public class ScrollStartChecker implements Runnable {
    /**
     * 滚动控件
     */
    public final ObservableScrollView scrollView;

    /**
     * Constructor
     *
     * @param scrollView scroll view
     */
    public ScrollStartChecker(ObservableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int scrollY = this.scrollView.getScrollY();
        // Scroll position changed since the last check: scrolling has started
        if (ObservableScrollView.getDownScrollY(this.scrollView) - scrollY != 0) {
            // This flag is set on any movement, and ScrollSettleChecker needs it before it will
            // report an end.
            ObservableScrollView.setScrollStartNotified(this.scrollView, true);
            if (ObservableScrollView.isScrollActive(this.scrollView)) {
                // Clearing the active flag before notifying means onScrollStarted fires at most
                // once until the view sets that flag again.
                ObservableScrollView.setScrollActive(this.scrollView, false);
                if (ObservableScrollView.getScrollListener(this.scrollView) != null) {
                    ObservableScrollView.getScrollListener(this.scrollView).onScrollStarted();
                }
            }
        } else {
            // Polling goes on only while the position is unchanged. Once movement is seen, this
            // runnable stops reposting.
            this.scrollView.postDelayed(ObservableScrollView.getScrollStartChecker(this.scrollView),
                    ObservableScrollView.getScrollStartDelay(this.scrollView));
        }
    }
}
