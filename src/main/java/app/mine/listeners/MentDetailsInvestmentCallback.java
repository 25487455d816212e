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
        Activity_MentDetails.getListView(details).stopRefreshing();
        if (!ApiClient.checkResponse(details.getContext2(), response, null, Activity_MentDetails.getCurrentPage(details) == 1 || fromSource == 1)) {
            return;
        }
        if (response.getProjectInvestmentDetails() != null && response.getProjectInvestmentDetails().size() > 0) {
            Activity_MentDetails.getRefreshListView(details).setVisibility(View.VISIBLE);
            Activity_MentDetails.getContentListView(details).getRefreshableView().setVisibility(View.VISIBLE);
            Activity_MentDetails.setCurrentPage(details, pageNo);
            if (pageNo == 1) {
                if (!(details.findViewById(2131296987) instanceof ViewStub)) {
                    details.findViewById(2131296987).setVisibility(View.GONE);
                }
                Activity_MentDetails.showResponse(details, response);
                Activity_MentDetails.getAdapter(details).setItems(response.getProjectInvestmentDetails());
            } else {
                Activity_MentDetails.getAdapter(details).appendItems(response.getProjectInvestmentDetails());
            }
            Activity_MentDetails.getAdapter(details).notifyDataSetChanged();
            Activity_MentDetails.loadNextPage(details, Activity_MentDetails.getAdapter(details).getCount(), response.getTotalrows());
        } else {
            if (pageNo == 1) {
                Activity_MentDetails.resetCurrentPage(details, 1);
                Activity_MentDetails.showResponse(details, response);
                Activity_MentDetails.getSecondListView(details).setVisibility(View.GONE);
                Activity_MentDetails.getPullListView(details).getRefreshableView().setVisibility(View.GONE);
                if (details.findViewById(2131296987) instanceof ViewStub) {
                    ((ViewStub) details.findViewById(2131296987)).inflate();
                } else {
                    details.findViewById(2131296987).setVisibility(View.VISIBLE);
                }
            } else {
                AppToast.showResText(2131755403);
            }
            Activity_MentDetails.loadPage(details, 0, 0);
        }
    }
}
