package com.bratarel.licai.ui.mine;

import android.view.View;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtLoanListResponse;

import app.network.ApiClient;

/**
 * One page of the member's debts offered for transfer for TransferSuccessActivity: the first page
 * replaces the rows, later pages are added; the empty view shows while there are none.
 */
public class DebtLoanListCallback implements Response.Listener<SearchMyDebtLoanListResponse> {
    public final TransferSuccessActivity activity;
    public final int page;

    public DebtLoanListCallback(TransferSuccessActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(SearchMyDebtLoanListResponse response) {
        activity.listView.onRefreshComplete();
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, page == activity.startPage)) {
            return;
        }
        if (page == activity.startPage) {
            activity.adapter.setData(response.investList);
        } else {
            activity.adapter.appendData(response.investList);
        }
        activity.currentPage = page;
        activity.adapter.notifyDataSetChanged();
        activity.emptyLayout.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.updateLoadState(activity.adapter.getCount(), response.totalrows);
    }
}
