package com.bratarel.licai.ui.mine;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * The supported banks for BankListHuiFuSupportActivity; the server's default bank starts chosen.
 */
class HuiFuFeeRatioCallback implements ResponseHeadersListener<GetFeeratioListResponse> {
    final BankListHuiFuSupportActivity activity;

    HuiFuFeeRatioCallback(BankListHuiFuSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(GetFeeratioListResponse response, Map<String, String> headers) {
        if (!ApiClient.checkResponse(activity, response, null, true)) {
            return;
        }
        boolean empty = response.bankFeeList == null || response.bankFeeList.isEmpty();
        activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            for (GetFeeratioListResponse.BankFee fee : response.bankFeeList) {
                if (fee.isDefault) {
                    activity.selectedFee = fee;
                }
            }
        }
        activity.adapter.setData(response.bankFeeList);
        activity.adapter.notifyDataSetChanged();
    }
}
