package com.bratarel.licai.ui.myaccount;

import android.content.Intent;
import android.widget.Toast;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import app.network.ApiClient;

import java.util.Map;

/**
 * Handles the password reset response: on success opens the shared final screen as a reset (type
 * 1) and closes the password screen.
 */
class RegisterPwdResponseListener implements
        app.network.ResponseHeadersListener<ResponseSupport> {
    final Activity_register_pwd owner;

    RegisterPwdResponseListener(Activity_register_pwd owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ResponseSupport response,
                  Map<String, String> headers) {
        if (ApiClient.checkResponse(owner,
                response, null, true)) {
            Toast.makeText(owner, "修改密码成功！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(owner, Activity_RegisterFinal.class);
            intent.putExtra("type", 1);
            owner.startActivity(intent);
            owner.finish();
        } else {
            Toast.makeText(owner, "修改密码失败！", Toast.LENGTH_LONG).show();
        }
    }
}
