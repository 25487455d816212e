/*
 * Called on a network error during the phone change. It clears the loading state through
 * DialogManager.resetLoading and shows a fixed failure toast; the error details are not used.
 */
package app.mine.listeners;

import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.AppToast;
import app.util.DialogManager;

public class SettingPhoneFailListener implements Response.ErrorListener {
    public final ActivitySettingNewPhone activity;

    public SettingPhoneFailListener(ActivitySettingNewPhone activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
        AppToast.showBottomShort("更换失败");
    }
}
