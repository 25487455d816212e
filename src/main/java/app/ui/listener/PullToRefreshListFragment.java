/*
 * Drives a PullToRefreshListView from a fragment. onViewReady binds the list and its mode, both
 * pull gestures become loadPage calls, and updatePullMode turns pull-up loading on or off after
 * each result. responseCallback holds a PullListResponseCallback bound to this fragment, for use
 * as a Volley error listener.
 */
package app.ui.listener;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bratarel.licai.R;

import app.chart.BaseFragment;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Base for pull-to-refresh lists: a pull up loads the page after currentPage, and a pull down
 * reloads firstPage.
 * Subclasses must keep currentPage at the last loaded page for paging to advance.
 */
public abstract class PullToRefreshListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * PullListResponseCallback resets currentPage to firstPage when it finds this value.
     */
    public final int noPage = -1; // 无效页码
    public int firstPage = 1;
    public int currentPage = firstPage;
    public PullToRefreshBase.Mode pullMode = PullToRefreshBase.Mode.BOTH;
    public boolean modeSaved;
    public PullToRefreshListView pullList;
    public Response.ErrorListener responseCallback;

    public int pageSize = 10;

    public PullToRefreshListFragment() {
        responseCallback = new PullListResponseCallback(this);
    }

    @Override
    public void onViewReady() {
        // The layout must contain R.id.list_root. The initial mode is pullMode, which is BOTH
        // unless it was changed before the view was ready.
        pullList = (PullToRefreshListView) findViewByIdSafe(R.id.list_root);
        pullList.setOnRefreshListener(this);
        pullList.setMode(pullMode);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(currentPage + 1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPage(firstPage);
    }

    public abstract void loadPage(int page);

    public void setLoadMoreEnabled(boolean allowLoadMore) {
        pullList.setMode(allowLoadMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    public void updatePullMode(int requestPage, int nextPage) {
        // The list's mode is captured once, on the first call, so later calls restore that
        // original mode and not a start-only mode set by an earlier call. Pull-up handling is
        // skipped unless that mode's ordinal has every bit of PULL_FROM_END's ordinal set.
        if (!modeSaved) {
            modeSaved = true;
            pullMode = pullList.getMode();
        }
        if ((pullMode.ordinal() & PullToRefreshBase.Mode.PULL_FROM_END.ordinal()) != PullToRefreshBase.Mode.PULL_FROM_END.ordinal())
            return;

        if (null != pullList)
            // 如果下一页为0或者下一页等于当前页则说明没有更多数据了，不允许继续下拉加载，否则继续加载
            if (nextPage == 0 || nextPage == requestPage || requestPage % pageSize != 0) {
                pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullList.setMode(pullMode);
            }
    }
}
