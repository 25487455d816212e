package com.bratarel.licai.ui.mine;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchBankListResponse;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * The member's bank cards for BankListMyActivity: shown in the list, or the empty view when there
 * are none.
 */
class BankListMyCallback implements ResponseHeadersListener<SearchBankListResponse> {
    final BankListMyActivity activity;

    BankListMyCallback(BankListMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SearchBankListResponse response, Map<String, String> headers) {
        if (!ApiClient.checkResponse(activity, response, null, true)) {
            return;
        }
        boolean empty = response.bankList == null || response.bankList.isEmpty();
        activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.adapter.setData(response.bankList);
        activity.adapter.notifyDataSetChanged();
    }
}
