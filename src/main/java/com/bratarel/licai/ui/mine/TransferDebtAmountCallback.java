package com.bratarel.licai.ui.mine;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.CalDebtAmountResponse;
import com.bratarel.licai.util.NumberFormatUtils;

import app.network.ApiClient;

/**
 * The amounts calDebtAmount gives for the rate typed in TransferConfirmMine: the most the transfer
 * brings in (kept for the confirmation) and the most it costs in fees.
 */
public class TransferDebtAmountCallback implements Response.Listener<CalDebtAmountResponse> {
    public final TransferConfirmMine activity;

    public TransferDebtAmountCallback(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CalDebtAmountResponse response) {
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            return;
        }
        activity.maxArrivalAmount = response.maxDebtAmount;
        activity.expectedArrivalView.setText(NumberFormatUtils.formatDecimal(response.maxDebtAmount) + "元");
        activity.maxCounterFeeView.setText(NumberFormatUtils.formatDecimal(response.maxFee) + "元");
    }
}
