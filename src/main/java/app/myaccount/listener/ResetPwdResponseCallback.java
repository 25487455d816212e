/*
 * Handles the server reply to a password reset. If ApiClient.checkResponse accepts it, a success
 * toast is shown and the reset screen is replaced by the final registration screen with type 1;
 * otherwise a failure toast is shown.
 */
package app.myaccount.listener;

import android.content.Intent;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.myaccount.Activity_RegisterFinal;
import com.bratarel.licai.ui.myaccount.Activity_ResetPwd;

import app.network.ApiClient;
import app.util.AppToast;
import app.network.ResponseHeadersListener;

import java.util.Map;

public class ResetPwdResponseCallback implements ResponseHeadersListener<ResponseSupport> {

    public final Activity_ResetPwd activity;

    public ResetPwdResponseCallback(Activity_ResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseSupport content, Map<String, String> cookies) {
        if (ApiClient.checkResponse(activity, content, null, true)) {
            AppToast.showBottomShort("修改密码成功！");
            Intent intent = new Intent(activity, Activity_RegisterFinal.class);
            // Type 1 is sent from password reset, whereas the phone registration callback uses 0.
            intent.putExtra("type", 1);
            activity.startActivity(intent);
            activity.finish();
        } else {
            AppToast.showBottomShort("修改密码失败！");
        }
    }

}
