package com.bratarel.licai.ui.mine;

import android.view.View;

import app.util.DialogManager;

/**
 * The 知道了 button of TransferConfirmMine's hint dialog: closes it.
 */
public class TransferDismissListener implements View.OnClickListener {
    public final TransferConfirmMine activity;

    public TransferDismissListener(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().dismissDialog();
    }
}
