package com.bratarel.licai.ui.invest;

import android.text.Html;

import com.bratarel.licai.fep.message.protocol.CalOriginAmountResponse;
import com.bratarel.licai.net.client.RequestManager;
import com.bratarel.licai.util.NumberFormatUtils;

class CalOriginAmountCallback implements com.android.a.t.b_2<CalOriginAmountResponse> {
    final Activity_InvestConfirm_Transfer activity;
    CalOriginAmountCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void a(CalOriginAmountResponse response) {
        // Nothing changes unless checkResponse accepts the response. The previous amounts and
        // labels then stay as they were.
        if (RequestManager.checkResponse(activity.getActivityContext(), response, null, false)) {
            activity.refreshAmounts();
            activity.undertakePrincipalText.setText(Html.fromHtml("承接  (原标)  本金: <font color='#333333'>" + NumberFormatUtils.formatDecimal(response.originAmount.doubleValue()) + "元</font>"));
            // Both labels use the same origin amount. The interest is worked out from it by the
            // activity rather than read from the response.
            activity.undertakeInterestText.setText(Html.fromHtml("承接  (原标)  利息: <font color='#333333'>" + activity
                    .calOriginInterest(response.originAmount.doubleValue()) + "元</font>"));
        }
    }
}
