/*
 * Handles a failed recharge request from Volley by resetting the shared loading dialog state and
 * showing a bottom toast that the recharge failed; the error itself is not inspected.
 */
package app.custody;

import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.AppToast;
import app.util.DialogManager;

public class RechargeErrorListener implements Response.ErrorListener {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeErrorListener(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }

    @Override public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
        AppToast.showBottomShort("充值失败");
    }
}
