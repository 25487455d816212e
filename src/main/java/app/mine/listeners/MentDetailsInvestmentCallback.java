/*
 * Handles the reply to an investment details page request. It first ends the list's refresh, then
 * checks the response, then either fills or extends the adapter, or shows the empty view when page
 * 1 has no rows. The page number is captured when the request is made, and currentPage is advanced
 * only when rows arrive. updateLoadState receives the adapter's item count and the server's total
 * row count, or zeros when nothing came back.
 */
package app.mine.listeners;

import android.view.View;
import android.view.ViewStub;

import com.bratarel.licai.fep.message.protocol.GetProjectInvestmentDetailsResponse;
import com.bratarel.licai.ui.mine.Activity_MentDetails;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;
import app.util.AppToast;

import java.util.Map;

public class MentDetailsInvestmentCallback implements ResponseHeadersListener<GetProjectInvestmentDetailsResponse> {
    public final Activity_MentDetails details;
    public final int fromSource;
    public final int pageNo;

    public MentDetailsInvestmentCallback(Activity_MentDetails details, int fromSource, int pageNo) {
        this.details = details;
        this.fromSource = fromSource;
        this.pageNo = pageNo;
    }

    @Override
    public void onResponse(GetProjectInvestmentDetailsResponse response, Map<String, String> requestParams) {
        // Done before the response check, so the refresh indicator stops even when the check below
        // fails.
        details.listView.onRefreshComplete();
        // The last argument is true for a first-page load or when fromSource is 1, and false
        // otherwise.
        if (!ApiClient.checkResponse(details.getContext2(), response, null, details.currentPage == 1 || fromSource == 1)) {
            return;
        }
        if (response.getProjectInvestmentDetails() != null && response.getProjectInvestmentDetails().size() > 0) {
            details.listView.setVisibility(View.VISIBLE);
            details.listView.getRefreshableView().setVisibility(View.VISIBLE);
            details.currentPage = pageNo;
            if (pageNo == 1) {
                // Only a view that is not a ViewStub is hidden; a stub still in place has nothing
                // shown to hide.
                if (!(details.findViewById(2131296987) instanceof ViewStub)) {
                    details.findViewById(2131296987).setVisibility(View.GONE);
                }
                // Page 1 rebinds the header details and replaces the items, while later pages
                // append. For example, with pages of 10 rows and totalrows 25, updateLoadState
                // gets 25 and 25 after page 3.
                details.bindDetails(response);
                details.adapter.setItems(response.getProjectInvestmentDetails());
            } else {
                details.adapter.appendItems(response.getProjectInvestmentDetails());
            }
            details.adapter.notifyDataSetChanged();
            details.updateLoadState(details.adapter.getCount(), response.getTotalrows());
        } else {
            // An empty page 1 resets currentPage to 1, hides the list and shows the empty view,
            // inflating the stub on first use. An empty later page only shows a toast and keeps
            // currentPage unchanged.
            if (pageNo == 1) {
                details.currentPage = 1;
                details.bindDetails(response);
                details.listView.setVisibility(View.GONE);
                details.listView.getRefreshableView().setVisibility(View.GONE);
                if (details.findViewById(2131296987) instanceof ViewStub) {
                    ((ViewStub) details.findViewById(2131296987)).inflate();
                } else {
                    details.findViewById(2131296987).setVisibility(View.VISIBLE);
                }
            } else {
                AppToast.showResText(2131755403);
            }
            // Zeros are reported whenever no rows came back, on any page.
            details.updateLoadState(0, 0);
        }
    }
}
