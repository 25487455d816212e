package com.bratarel.licai.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.Activity_base;

/**
 * 确定: hands the chosen bank back to the caller.
 */
class BankListHuiFuConfirmListener implements View.OnClickListener {
    final BankListHuiFuSupportActivity activity;

    BankListHuiFuConfirmListener(BankListHuiFuSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedFee != null) {
            activity.setActivityResult(new Activity_base.ActivityResult(Activity.RESULT_OK,
                    new Intent().putExtra("bankFee", activity.selectedFee)));
        }
        activity.finishWithResult();
    }
}
