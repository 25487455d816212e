package app.main.core.ui.mine;

import android.support.v4.view.ViewPager;

import com.bratarel.licai.ui.mine.ActivityReturnCalendar;

/**
 * Shows the description of the selected tab's return status; pages are in the order of the
 * statuses array.
 */
public class ReturnCalendarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ActivityReturnCalendar calendar;

    public ReturnCalendarPageListener(ActivityReturnCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onPageSelected(int position) {
        ActivityReturnCalendar.updateDescription(calendar, ActivityReturnCalendar.getStatuses(calendar)[position]);
    }
}
