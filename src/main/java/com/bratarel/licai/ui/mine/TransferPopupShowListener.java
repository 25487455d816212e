package com.bratarel.licai.ui.mine;

import android.view.Gravity;
import android.view.View;

/**
 * The agreement text of TransferConfirmMine: shows the popup that lists the debt's contracts
 * (built by showAgreements when the debt has any).
 */
public class TransferPopupShowListener implements View.OnClickListener {
    public final TransferConfirmMine activity;

    public TransferPopupShowListener(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.showAtLocation(activity.containerLayout, Gravity.BOTTOM, 0, 0);
        }
    }
}
