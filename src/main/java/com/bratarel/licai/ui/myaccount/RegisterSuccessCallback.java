package com.bratarel.licai.ui.myaccount;

import android.content.Context;
import android.content.Intent;

import app.session.SessionManager;
import app.util.DialogManager;

/**
 * Once the new account is loaded, opens the shared final screen as a registration (type 0) and
 * closes the password screen. A failed load only hides the loading dialog.
 */
class RegisterSuccessCallback implements SessionManager.LoginListener {
    final RegisterResponseListener listener;

    RegisterSuccessCallback(RegisterResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        Intent intent = new Intent(listener.owner, Activity_RegisterFinal.class);
        intent.putExtra("type", 0);
        listener.owner.startActivity(intent);
        listener.owner.finish();
    }

    @Override
    public void onFailure(Context context) {
        DialogManager.resetLoading();
    }
}
