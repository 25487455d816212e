package com.bratarel.licai.ui.mine;

import android.view.View;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.SearchMyDebtListResponse;

import app.network.ApiClient;

/**
 * One page of the member's transferable debts for Transfer_Rule: the first page replaces the rows,
 * later pages are added; the empty view shows while there are none.
 */
public class DebtListCallback implements Response.Listener<SearchMyDebtListResponse> {
    public final Transfer_Rule activity;
    public final int page;

    public DebtListCallback(Transfer_Rule activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(SearchMyDebtListResponse response) {
        activity.listView.onRefreshComplete();
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, page == activity.startPage)) {
            return;
        }
        if (page == activity.startPage) {
            activity.adapter.setData(response.getDebtList());
        } else {
            activity.adapter.appendData(response.getDebtList());
        }
        activity.currentPage = page;
        activity.adapter.notifyDataSetChanged();
        activity.emptyLayout.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.updateLoadState(activity.adapter.getCount(), response.getTotalrows() == null ? 0 : response.getTotalrows());
    }
}
