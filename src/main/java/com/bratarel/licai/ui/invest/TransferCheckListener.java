package com.bratarel.licai.ui.invest;

import android.widget.CompoundButton;

/**
 * The agreement box of Activity_InvestConfirm_Transfer: the amounts and the buy button are worked
 * out again with it.
 */
class TransferCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Activity_InvestConfirm_Transfer activity;

    TransferCheckListener(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.refreshAmounts();
    }
}
