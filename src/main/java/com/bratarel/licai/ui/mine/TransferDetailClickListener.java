package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;

/**
 * A row of the member's transfers: opens TransferSuccessDetailsActivity for it (extra "debt_detail").
 */
public class TransferDetailClickListener implements View.OnClickListener {
    public final TransferSuccessActivity.TransferSuccessAdapter adapter;
    public final SearchDebtListResponse.ElementDebtList debt;

    public TransferDetailClickListener(TransferSuccessActivity.TransferSuccessAdapter adapter, SearchDebtListResponse.ElementDebtList debt) {
        this.adapter = adapter;
        this.debt = debt;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TransferSuccessDetailsActivity.class);
        intent.putExtra("debt_detail", debt);
        adapter.context.startActivity(intent);
    }
}
