/*
 * Fills the fee-ratio table from a server reply after the refresh indicator is stopped. If
 * checkResponse accepts the reply, a non-empty bankFeeList becomes a new FeeRatioAdapter, and
 * updateLoadState gets its count and totalrows. A null or empty list clears the adapter, resets
 * the load state to 0 and 0, and shows a short toast.
 */
package com.bratarel.licai.ui;

import android.widget.Toast;

import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.adapter.FeeRatioAdapter;

import java.util.Map;

class FeeRatioResponseListener implements app.network.ResponseHeadersListener<GetFeeratioListResponse> {
	
	final Activity_FeeRatioTable table;
	FeeRatioResponseListener( Activity_FeeRatioTable t ){
		table = t;
	}

	@Override
	public void onResponse(GetFeeratioListResponse r, Map<String, String> responseHeaders){
		// Runs before the check, so onRefreshComplete() is called on every response.
		table.listView.onRefreshComplete();
		if (ApiClient.checkResponse(table.getContext2(), r, null, true)) {
			if (r.bankFeeList != null && r.bankFeeList.size() > 0) {
				// A fresh adapter replaces the old one on each reply, so only this reply's rows
				// are shown.
				table.feeAdapter = new FeeRatioAdapter(table,
						r.bankFeeList);
				table.listView.setAdapter(table.feeAdapter);
				table.updateLoadState(table.feeAdapter.getCount(), r.totalrows);
			} else {
				table.listView.setAdapter(null);
				table.updateLoadState(0, 0);
				Toast.makeText(table, "暂无数据", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}
}
