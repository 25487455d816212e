package com.bratarel.licai.ui.invest;

import com.bratarel.licai.fep.message.protocol.SearchLoanDeatailExtraResponse;
import com.bratarel.licai.net.client.RequestManager;

/**
 * 更新ActivitiesDescriptionActivity界面
 */
class ActivitiesDescriptionCallback implements com.android.a.t.b_2<SearchLoanDeatailExtraResponse> {

    /**
     * Holds the activity strongly until the response arrives.
     */
    final ActivitiesDescriptionActivity activity;

    ActivitiesDescriptionCallback(ActivitiesDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(SearchLoanDeatailExtraResponse res) {
        // showDetail runs only when checkResponse accepts the response; otherwise the screen stays
        // as it is.
        if (RequestManager.checkResponse(activity.getActivityContext(),res,null,true)) {
            activity.showDetail(res);
        }
    }
}
