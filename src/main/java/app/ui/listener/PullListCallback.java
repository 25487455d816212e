/*
 * Volley error handler for an Activity_PullList_base list. A failure on page 1 also dismisses the
 * loading dialog and resets the load state with zeros. Every failure ends the list's refresh
 * state.
 */
package app.ui.listener;

import com.bratarel.licai.ui.Activity_PullList_base;

import app.util.DialogManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PullListCallback implements Response.ErrorListener {
    public final Activity_PullList_base list;

    public PullListCallback(Activity_PullList_base pullActivity) {
        this.list = pullActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (1 == list.currentPage) {
            DialogManager.dismissLoadingState(-1);
            list.updateLoadState(0, 0);
        }
        list.listView.onRefreshComplete();
    }
}
