/*
 * Applies one page of the contract-list response to the rights-agreement screen. It ends the pull
 * refresh, checks the response, replaces or extends the adapter's contracts, and passes the loaded
 * count and server total to updateLoadState.
 */
package app.mine.listeners;

import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.ui.mine.Invest_Rights_Agreement;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

public class RightsAgreementContractsCallback implements ResponseHeadersListener<GetContactListResponse> {
    public final Invest_Rights_Agreement agreement;
    /**
     * Holds the page number being loaded; 1 marks the first page.
     */
    public final int mode;

    public RightsAgreementContractsCallback(Invest_Rights_Agreement agreement, int mode) {
        this.agreement = agreement;
        this.mode = mode;
    }

    @Override
    public void onResponse(GetContactListResponse gClResp, Map<String, String> headers) {
        // This runs before the response check, so the refresh indicator stops even when the
        // response is rejected.
        agreement.listView.onRefreshComplete();

        if (!ApiClient.checkResponse(agreement, gClResp, null, true)) {
            return;
        }

        agreement.currentPage = mode;
        // the first page replaces the list, later pages are appended
        if (mode == 1) {
            agreement.contractAdapter.setContracts(gClResp.contracts);
        } else {
            agreement.contractAdapter.appendContracts(gClResp.contracts);
        }
        agreement.contractAdapter.notifyDataSetChanged();
        // For example, after pages 1 and 2 with 10 rows each, the count passed is 20, compared
        // against the server's totalrows of, say, 45.
        agreement.updateLoadState(agreement.contractAdapter.getCount(), gClResp.totalrows);
    }
}
