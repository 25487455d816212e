package com.bratarel.licai.ui.invest;

import android.view.Gravity;
import android.view.View;

/**
 * The agreement text of Activity_InvestConfirm opens the popup of the loan's contracts.
 */
class ConfirmTermClickListener implements View.OnClickListener {
    final Activity_InvestConfirm activity;

    ConfirmTermClickListener(Activity_InvestConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAgreements();
        if (activity.popupWindow != null) {
            activity.popupWindow.showAtLocation(activity.containerLayout, Gravity.BOTTOM, 0, 0);
        }
    }
}
