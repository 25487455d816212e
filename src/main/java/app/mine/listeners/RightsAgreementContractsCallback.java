package app.mine.listeners;

import com.bratarel.licai.fep.message.protocol.GetContactListResponse;
import com.bratarel.licai.ui.mine.Invest_Rights_Agreement;

import app.network.ApiClient;
import app.network.ResponseHeadersListener;

import java.util.Map;

/**
 * Handles one page of the contract list. A mode of 1 means the first page, and any other value
 * means a later page.
 */
public class RightsAgreementContractsCallback implements ResponseHeadersListener<GetContactListResponse> {
    public final Invest_Rights_Agreement agreement;
    public final int mode;

    public RightsAgreementContractsCallback(Invest_Rights_Agreement agreement, int mode) {
        this.agreement = agreement;
        this.mode = mode;
    }

    @Override
    public void onResponse(GetContactListResponse gClResp, Map<String, String> headers) {
        // Stop the refresh indicator before the response check, so it stops even when the response
        // is rejected.
        Invest_Rights_Agreement.getListView(agreement).stopRefreshing();

        if (!ApiClient.checkResponse(agreement, gClResp, null, true)) {
            return;
        }

        Invest_Rights_Agreement.setPageSize(agreement, mode);
        // the first page replaces the list, later pages are appended
        if (mode == 1) {
            Invest_Rights_Agreement.getAdapter(agreement).setContracts(gClResp.contracts);
        } else {
            Invest_Rights_Agreement.getAdapter(agreement).appendContracts(gClResp.contracts);
        }
        Invest_Rights_Agreement.getAdapter(agreement).notifyDataSetChanged();
        // Runs after the adapter update, so the count passed here already includes the contracts
        // just received.
        Invest_Rights_Agreement.loadRange(agreement, Invest_Rights_Agreement.getAdapter(agreement).getCount(), gClResp.totalrows);
    }
}
