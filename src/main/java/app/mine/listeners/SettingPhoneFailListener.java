package app.mine.listeners;

import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;

import app.network.http.NetworkCallbacks;
import app.network.http.NetworkError;
import app.util.AppToast;
import app.util.DialogManager;

public class SettingPhoneFailListener implements NetworkCallbacks.ErrorCallback {
    public final ActivitySettingNewPhone activity;

    public SettingPhoneFailListener(ActivitySettingNewPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NetworkError error) {
        DialogManager.resetLoading();
        AppToast.showBottomShort("更换失败");
    }
}
