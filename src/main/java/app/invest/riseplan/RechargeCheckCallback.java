/*
 * Gates the rise-plan recharge after an account refresh, checking in order. If deposits are
 * closed, it shows the close reason. If no card is bound, it shows a dialog whose button requests
 * the card-binding page through CustodyChecks.requestTradePassword. Otherwise it opens the
 * transfer-recharge screen. Success and failure both close the loading dialog first.
 */
package app.invest.riseplan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.webbank.ActivityTransferRecharge;

import app.session.SessionManager;
import app.custody.flow.CustodyChecks;
import app.util.DialogManager;

public class RechargeCheckCallback implements SessionManager.LoginListener {
    public final Activity_Invest_RisePlan plan;

    public RechargeCheckCallback(Activity_Invest_RisePlan plan) {
        this.plan = plan;
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        // Deposit closure is checked before the card, so a user with both problems sees only the
        // close reason.
        if (!ZKBCApplication.getInstance().getUserInfo().canDeposit) {
            String message = ZKBCApplication.getInstance().getUserInfo().depositCloseReason;
            this.plan.showConfirmDialog("小助提示", message, "我知道了", true,
                    new View.OnClickListener[]{});
        } else if (!ZKBCApplication.getInstance().getUserInfo().bankCardHasBound) {
            this.plan.showConfirmDialog("绑定银行卡", "请先设置绑定银行卡。", "去设置", true,
                    new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustodyChecks.requestTradePassword(plan);
                        }
                    }});
        } else {
            Intent intent = new Intent();
            // Unlike DepositCheckCallback, no amount is passed to the recharge screen here.
            intent.putExtra("activityIsFinish", true);
            intent.setClass(this.plan, ActivityTransferRecharge.class);
            this.plan.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Context context) {
        DialogManager.resetLoading();
    }
}
