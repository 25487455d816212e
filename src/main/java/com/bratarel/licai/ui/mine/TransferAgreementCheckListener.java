package com.bratarel.licai.ui.mine;

import android.widget.CompoundButton;

/**
 * The agreement box of TransferConfirmMine: the transfer button is on only while it is checked.
 */
public class TransferAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TransferConfirmMine activity;

    public TransferAgreementCheckListener(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.investButton.setEnabled(isChecked);
    }
}
