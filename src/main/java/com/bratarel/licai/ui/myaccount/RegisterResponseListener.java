/*
 * Handles the reply to the registration request sent by Activity_register_pwd. A response accepted
 * by ApiClient.checkResponse shows a success toast, stores the returned session id in
 * P2PLoginResponse.sSessionId and asks SessionManager for the account under the phone number,
 * continuing in RegisterSuccessCallback. Any other response shows a failure toast.
 */
package com.bratarel.licai.ui.myaccount;

import android.widget.Toast;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import app.network.ApiClient;
import app.session.SessionManager;

import java.util.Map;

class RegisterResponseListener implements
        app.network.ResponseHeadersListener<P2PLoginResponse> {
    final Activity_register_pwd owner;

    RegisterResponseListener(Activity_register_pwd owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(P2PLoginResponse response,
                  Map<String, String> headers) {
        if (ApiClient.checkResponse(owner,
                response, null, true)) {
            Toast.makeText(owner, "注册成功", Toast.LENGTH_SHORT).show();
            // 注册的时候直接传递session，不用再重新登录了
            P2PLoginResponse.sSessionId = response.data.sessionId;
            // The phone number serves as the login name.
            SessionManager.getInstance().requestAccount(owner, owner, owner.phoneNum,
                    new RegisterSuccessCallback(this));
        } else {
            Toast.makeText(owner, "注册失败", Toast.LENGTH_LONG).show();
        }
    }
}
