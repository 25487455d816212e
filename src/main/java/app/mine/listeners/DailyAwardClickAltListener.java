/*
 * Forwards a debounced click on a view of the daily-award screen to that activity's onClick, so
 * quick repeated taps trigger it only once.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityMineDailyAward;
import com.bratarel.licai.ui.mine.ActivityMineDailyAward_ViewBinding;

public class DailyAwardClickAltListener extends DebouncingOnClickListener {
    public final ActivityMineDailyAward_ViewBinding binding;
    public final ActivityMineDailyAward award;

    public DailyAwardClickAltListener(ActivityMineDailyAward_ViewBinding binding, ActivityMineDailyAward award) {
        this.binding = binding;
        this.award = award;
    }

    @Override
    public void doClick(View view) {
        // This is the same call as in DailyAwardClickListener, with the clicked view passed on as
        // is.
        award.onClick(view);
    }
}
