/*
 * A Runnable that decides scrolling has ended. It compares the scroll view's position with the one
 * saved at the previous check, and it reposts while the position keeps changing.
 */
package app.share.ui;

import com.bratarel.licai.ui.widget.ObservableScrollView;

/**
 * 判断滚动停止的 Runnable
 */
public class ScrollSettleChecker implements Runnable {
    /**
     * 滚动控件
     */
    public final ObservableScrollView scrollView;

    /**
     * Constructor
     *
     * @param scrollView scroll view
     */
    public ScrollSettleChecker(ObservableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int scrollY = this.scrollView.getScrollY();
        // Scroll position unchanged since the last check: scrolling has stopped
        if (ObservableScrollView.getUpScrollY(this.scrollView) - scrollY == 0) {
            // onScrollEnded fires only if a start was notified first.
            if (ObservableScrollView.getScrollListener(this.scrollView) != null && ObservableScrollView.isScrollStartNotified(this.scrollView)) {
                ObservableScrollView.getScrollListener(this.scrollView).onScrollEnded();
            }
            // The notified flag is cleared in every case, so the next end report needs a new start
            // first.
            ObservableScrollView.setScrollStartNotified(this.scrollView, false);
        } else {
            // Saving the current position gives the next run its comparison point. The repost uses
            // the checker and end delay that the scroll view returns.
            ObservableScrollView.setUpScrollY(this.scrollView, this.scrollView.getScrollY());
            this.scrollView.postDelayed(ObservableScrollView.getScrollEndChecker(this.scrollView),
                    ObservableScrollView.getScrollEndDelay(this.scrollView));
        }
    }
}
