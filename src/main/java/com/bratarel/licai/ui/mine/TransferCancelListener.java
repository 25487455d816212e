package com.bratarel.licai.ui.mine;

import android.view.View;

/**
 * The 二次确认 button of TransferConfirmMine's confirmation: sends the transfer (sellDebt).
 */
public class TransferCancelListener implements View.OnClickListener {
    public final TransferConfirmMine activity;

    public TransferCancelListener(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initPopupWindow();
    }
}
