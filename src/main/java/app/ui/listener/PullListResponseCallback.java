package app.ui.listener;

import app.util.DialogManager;
import d.c.a.t;
import d.c.a.y;

public class PullListResponseCallback implements t.a_2 {
    public final PullToRefreshListFragment host;

    public PullListResponseCallback(PullToRefreshListFragment host) {
        this.host = host;
    }

    /**
     * A page-one failure clears the loading state and load-more; a failure while currentPage is
     * noPage restores firstPage; pullList.i() always runs.
     */
    @Override
    public void a(y error) {
        if (host.firstPage == host.currentPage) {
            DialogManager.dismissLoadingState(-1);
            host.updatePullMode(0, 0);
        } else if (host.currentPage == host.noPage) {
            host.currentPage = host.firstPage;
        }
        host.pullList.i();
    }
}
