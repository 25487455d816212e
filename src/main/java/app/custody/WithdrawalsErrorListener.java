/*
 * Reacts to a failed withdrawal request by showing a bottom toast that the withdrawal failed. The
 * error is not inspected, and no loading state is reset here.
 */
package app.custody;

import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.AppToast;

public class WithdrawalsErrorListener implements Response.ErrorListener {

    public final ActivityWithdrawalsConfirm withdrawalsActivity;

    public WithdrawalsErrorListener(ActivityWithdrawalsConfirm activity) {
        this.withdrawalsActivity = activity;
    }

    @Override public void onErrorResponse(VolleyError error) {
        AppToast.showBottomShort("提现失败");
    }
}
