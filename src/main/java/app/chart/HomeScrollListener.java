/*
 * Passes list scroll state to the host tab activity. When scrolling comes to rest it calls
 * onListScrollStopped, and when a touch scroll starts it calls onListScrollStarted. Fling states
 * and per-item scroll callbacks are ignored, and nothing is called while the fragment is detached
 * or hosted by another activity type.
 */
package app.chart;

import android.widget.AbsListView;

import com.bratarel.licai.fragment.Fragment_Home_New;
import com.bratarel.licai.ui.TabHostActivity;

import app.util.Logger;

public class HomeScrollListener implements AbsListView.OnScrollListener {
  public final Fragment_Home_New fragment;

  public HomeScrollListener(Fragment_Home_New fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    Logger.debug("============ scroll " + scrollState);
    if (scrollState == SCROLL_STATE_IDLE) {
      if (fragment.getActivity() != null && fragment.getActivity() instanceof TabHostActivity) {
        ((TabHostActivity) fragment.getActivity()).onListScrollStopped();
      }
    } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
      if (fragment.getActivity() != null && fragment.getActivity() instanceof TabHostActivity) {
        ((TabHostActivity) fragment.getActivity()).onListScrollStarted();
      }
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }
}
