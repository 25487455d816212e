/*
 * Handles the reply to a phone change. Once the shared response check passes, it shows a success
 * toast and, one second later, shows a loading dialog and signs the user out of the session.
 */
package app.mine.listeners;

import android.os.Handler;

import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.session.SessionManager;

import java.util.Map;

public class SettingPhoneSuccessListener implements ResponseHeadersListener<FastRechargeAndWithdrawResponse> {
    public final ActivitySettingNewPhone activity;

    public SettingPhoneSuccessListener(ActivitySettingNewPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FastRechargeAndWithdrawResponse response, Map<String, String> requestParams) {
        // A failed check returns before any toast or sign-out, so the session stays as it was.
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            return;
        }
        AppToast.showBottomShort("设置成功，快使用新账号登录吧~");
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The delay is 1000 ms.
        new Handler().postDelayed(() -> {
            DialogManager.showDefaultLoading(activity.getContext2());
            SessionManager.getInstance().signOut(activity);
        }, 1000);
    }
}
