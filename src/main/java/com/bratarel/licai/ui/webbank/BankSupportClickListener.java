/*
 * Click handler that opens the supported-bank list on behalf of the recharge activity it holds.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.mine.BankListHuiFuSupportActivity;

/**
 * 支持的银行
 */
class BankSupportClickListener implements View.OnClickListener {

    final ActivityRecharge recharge;

    BankSupportClickListener(ActivityRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onClick(View v) {
        // Started for a result, so the reply reaches the recharge activity with request code 100.
        recharge.startActivityForResult(
                new Intent(recharge, BankListHuiFuSupportActivity.class), 100);
    }
}
