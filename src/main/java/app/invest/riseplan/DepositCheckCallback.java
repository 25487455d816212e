/*
 * Runs after the account refresh started by RisePlanClickListener. It either tells the user why
 * deposits are closed or opens the transfer-recharge screen, prefilled with the plan's shortfall
 * amount. It reaches the activity through the listener's plan field, and a failed refresh does
 * nothing.
 */
package app.invest.riseplan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.webbank.ActivityTransferRecharge;

import app.session.SessionManager;

public class DepositCheckCallback implements SessionManager.LoginListener {
    public final RisePlanClickListener fragment;

    public DepositCheckCallback(RisePlanClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (!ZKBCApplication.getInstance().getUserInfo().canDeposit) {
            String message = ZKBCApplication.getInstance().getUserInfo().depositCloseReason;
            // The server's close reason becomes the dialog message, and no click listeners are
            // attached.
            this.fragment.plan.showConfirmDialog("小助提示", message, "我知道了", true, new View.OnClickListener[]{});
        } else {
            Intent intent = new Intent();
            // The shortfall text becomes the recharge amount; "activityIsFinish" is always sent as
            // true.
            intent.putExtra("amount", this.fragment.plan.getShortfallText());
            intent.putExtra("activityIsFinish", true);
            intent.setClass(this.fragment.plan, ActivityTransferRecharge.class);
            this.fragment.plan.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Context context) {

    }
}
