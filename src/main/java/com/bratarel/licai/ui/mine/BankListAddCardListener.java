package com.bratarel.licai.ui.mine;

import android.view.View;

import app.custody.flow.CustodyChecks;

/**
 * 添加: asks for the custody bank's card-binding page and opens it.
 */
class BankListAddCardListener implements View.OnClickListener {
    final BankListMyActivity activity;

    BankListAddCardListener(BankListMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustodyChecks.requestTradePassword(activity);
    }
}
