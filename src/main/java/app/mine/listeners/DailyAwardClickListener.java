/*
 * Connects a bound view of the daily-award screen to the activity's onClick through ButterKnife's
 * debouncing listener, which ignores taps made in quick succession.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityMineDailyAward;
import com.bratarel.licai.ui.mine.ActivityMineDailyAward_ViewBinding;

public class DailyAwardClickListener extends DebouncingOnClickListener {
    public final ActivityMineDailyAward_ViewBinding binding;
    public final ActivityMineDailyAward award;

    public DailyAwardClickListener(ActivityMineDailyAward_ViewBinding binding, ActivityMineDailyAward award) {
        this.binding = binding;
        this.award = award;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged.
        award.onClick(view);
    }
}
