/*
 * Handles the modify-password reply, always resetting the loading state before choosing a toast.
 */
package app.myaccount.listener;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

import java.util.Map;

public class ModifyPasswordResponseListener implements ResponseHeadersListener<ResponseSupport> {

    public final Activity_ModifyPassword modifyPasswordActivity;

    public ModifyPasswordResponseListener(Activity_ModifyPassword activity) {
        this.modifyPasswordActivity = activity;
    }

    @Override public void onResponse(ResponseSupport result, Map<String, String> headers) {
        DialogManager.resetLoading();
        // Status 424 is tested before checkResponse, so it gets its own wrong-original-password
        // toast instead of the generic failure path.
        if (result.getStatusCode() == 424) {
            AppToast.showBottomShort("原始密码输入错误，请重试！");
        } else if (ApiClient.checkResponse(modifyPasswordActivity, result, null, false)) {
            AppToast.showBottomShort("修改密码成功！");
            modifyPasswordActivity.finish();
        } else {
            AppToast.showBottomShort("修改密码失败！");
        }
    }
}
