/*
 * Volley error handler for PullToRefreshListFragment that keeps paging state usable after a failed
 * load.
 */
package app.ui.listener;

import app.util.DialogManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PullListResponseCallback implements Response.ErrorListener {
    public final PullToRefreshListFragment host;

    public PullListResponseCallback(PullToRefreshListFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (host.firstPage == host.currentPage) {
            DialogManager.dismissLoadingState(-1);
            // Passing nextPage 0 makes updatePullMode turn off pull-up loading whenever pull-up
            // was on.
            host.updatePullMode(0, 0);
        } else if (host.currentPage == host.noPage) {
            // -1 is reset to firstPage, so the next pull-up requests firstPage + 1.
            host.currentPage = host.firstPage;
        }
        host.pullList.onRefreshComplete();
    }
}
