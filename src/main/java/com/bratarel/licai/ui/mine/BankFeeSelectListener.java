package com.bratarel.licai.ui.mine;

import android.view.View;

import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;

/**
 * A bank row of BankListHuiFuSupportActivity: that bank becomes the chosen one (the only ticked row).
 */
class BankFeeSelectListener implements View.OnClickListener {
    final BankListHuiFuSupportActivity.BankFeeAdapter adapter;
    final int position;
    final GetFeeratioListResponse.BankFee bankFee;

    BankFeeSelectListener(BankListHuiFuSupportActivity.BankFeeAdapter adapter, int position, GetFeeratioListResponse.BankFee bankFee) {
        this.adapter = adapter;
        this.position = position;
        this.bankFee = bankFee;
    }

    @Override
    public void onClick(View v) {
        for (GetFeeratioListResponse.BankFee fee : adapter.bankFees) {
            fee.isDefault = fee == bankFee;
        }
        ((BankListHuiFuSupportActivity) adapter.context).selectedFee = bankFee;
        adapter.notifyDataSetChanged();
    }
}
