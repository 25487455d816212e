/*
 * Reports the login result for the transfer confirm screen: success hides the loading dialog and
 * refreshes the activity's amounts, while failure shows an error toast and then hides the dialog.
 */
package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.widget.Toast;

import app.session.SessionManager;
import app.util.DialogManager;

class AccountLoginCallback implements SessionManager.LoginListener {
    final Activity_InvestConfirm_Transfer activity;
    AccountLoginCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        activity.refreshAmounts();
    }

    @Override
    public void onFailure(Context context) {
        // A null context skips only the toast; the dialog is still reset.
        if (context != null) Toast.makeText(context, "获取账号错误，请稍后重试！", Toast.LENGTH_LONG).show();
        DialogManager.resetLoading();
    }
}
