/*
 * Reacts to tab selection in the to-return calendar. The 0-based tab position plus one is stored
 * as the selected month, any visible badge on the tab's custom view is hidden, and then the
 * calendar is reset and the repayments are reloaded. Unselect and reselect do nothing.
 */
package app.chart;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentReturnCalendarToReturn;

public class ReturnCalendarToReturnTabListener implements TabLayout.OnTabSelectedListener {
  public final FragmentReturnCalendarToReturn fragment;

  public ReturnCalendarToReturnTabListener(FragmentReturnCalendarToReturn fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Positions are 0-based, so the first tab, at position 0, stores month 1 before the reset and
    // load calls run.
    FragmentReturnCalendarToReturn.setSelectedMonth(fragment, tab.getPosition() + 1);
    if (tab.getCustomView() != null) {
      TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_badge);
      if (textView.getVisibility() == View.VISIBLE)
        textView.setVisibility(View.GONE);
    }
    FragmentReturnCalendarToReturn.resetCalendarOf(fragment);
    FragmentReturnCalendarToReturn.loadRepaymentsOf(fragment, fragment.getContext());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
