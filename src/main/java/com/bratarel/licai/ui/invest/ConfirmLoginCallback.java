package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.widget.Toast;

import app.session.SessionManager;
import app.util.DialogManager;

/**
 * Login callback for the invest confirmation screen. It works out the buy button again once the
 * account is loaded.
 */
class ConfirmLoginCallback implements SessionManager.LoginListener {
    final Activity_InvestConfirm activity;
    ConfirmLoginCallback(Activity_InvestConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        activity.refreshInvestButton();
    }

    @Override
    public void onFailure(Context context) {
        if (context != null) Toast.makeText(context, "获取账号错误，请稍后重试！", Toast.LENGTH_LONG).show();
        DialogManager.resetLoading();
    }
}
