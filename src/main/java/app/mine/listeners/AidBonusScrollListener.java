/*
 * Relays the start and end of scrolling from an ObservableScrollView to the aid bonus activity,
 * calling onScrollStart and onScrollEnd in the order the scroll view reports them.
 */
package app.mine.listeners;

import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.widget.ObservableScrollView;

public class AidBonusScrollListener implements ObservableScrollView.OnScrollListener {
    public final ActivityAidBonus activity;

    public AidBonusScrollListener(ActivityAidBonus activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStarted() {
        activity.onScrollStart();
    }

    @Override
    public void onScrollEnded() {
        activity.onScrollEnd();
    }
}
