/*
 * Reacts to tab selection in the returned calendar. The 0-based tab position plus one is stored as
 * the selected month, any visible badge on the tab's custom view is hidden, and then the calendar
 * is refreshed and reloaded. Unselect and reselect do nothing.
 */
package app.chart;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentReturnCalendarReturned;

public class ReturnCalendarReturnedTabListener implements TabLayout.OnTabSelectedListener {
  public final FragmentReturnCalendarReturned fragment;

  public ReturnCalendarReturnedTabListener(FragmentReturnCalendarReturned fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Positions are 0-based, so the first tab, at position 0, stores month 1 before the refresh
    // and load calls run.
    FragmentReturnCalendarReturned.setSelectedMonth(fragment, tab.getPosition() + 1);
    if (tab.getCustomView() != null) {
      TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_badge);
      if (textView.getVisibility() == View.VISIBLE)
        textView.setVisibility(View.GONE);
    }
    FragmentReturnCalendarReturned.refreshCalendar(fragment);
    FragmentReturnCalendarReturned.loadCalendar(fragment, fragment.getContext());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
