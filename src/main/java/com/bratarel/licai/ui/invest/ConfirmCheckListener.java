package com.bratarel.licai.ui.invest;

import android.widget.CompoundButton;

/**
 * The agreement box of Activity_InvestConfirm: the buy button is worked out again with it.
 */
class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Activity_InvestConfirm activity;

    ConfirmCheckListener(Activity_InvestConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.refreshInvestButton();
    }
}
