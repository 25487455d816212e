/*
 * Handles one page of loan repayment phases for LoanPhaseFragment. It always stops the
 * pull-to-refresh first, then drops responses that ApiClient.checkResponse rejects. For accepted
 * ones it records the page, replaces or appends rows, stores the new row count and lets the
 * fragment set its pull mode against the server's total before redrawing.
 */
package app.invest.riseplan;

import com.bratarel.licai.fep.message.protocol.SearchLoanPhasesResponse;

import com.android.volley.Response;
import app.network.ApiClient;

public class LoanPhaseCallback implements Response.Listener<SearchLoanPhasesResponse> {
	public final LoanPhaseFragment fragment;
	/**
	 * Page this request asked for, recorded when the request was made so the response is applied
	 * to that page.
	 */
	public final int pageNo;

	public LoanPhaseCallback(LoanPhaseFragment fragment, int pageNo) {
		this.fragment = fragment;
		this.pageNo = pageNo;
	}

	@Override
	public void onResponse(SearchLoanPhasesResponse response) {
		// Runs before the check so the refresh indicator also stops for rejected responses.
		LoanPhaseFragment.getListView(fragment).onRefreshComplete();
		if (!ApiClient.checkResponse(fragment.getContext(), response, null, true)) {
			return;
		}
		// Only an accepted response moves the current page, so a rejected one leaves it unchanged.
		LoanPhaseFragment.setRequestedPage(fragment, pageNo);
		// A page after the first appends its rows; the first page replaces the whole list.
		if (pageNo != fragment.firstPage) {
			LoanPhaseFragment.getAdapter(fragment).addPhases(response.loanPhases);

		} else {
			LoanPhaseFragment.getAdapter(fragment).setPhases(response.loanPhases);
		}
		// For example, a first page of 20 rows followed by a second page of 20 gives 40, which
		// updatePullMode compares with totalrows.
		LoanPhaseFragment.setItemCount(fragment, LoanPhaseFragment.getAdapter(fragment).getCount());
		fragment.updatePullMode(LoanPhaseFragment.getItemCount(fragment), response.totalrows);
		LoanPhaseFragment.getAdapter(fragment).notifyDataSetChanged();
	}
}
