/*
 * Handles the rise-plan action button. It stops if the custody-signing check fails, since that
 * check shows its own dialog. With a risk tolerance on record, it refreshes the account and lets a
 * DepositCheckCallback decide what comes next. Otherwise it opens the risk warning screen and sets
 * the plan's recheck flag. The callback reaches the activity through this listener's plan field.
 */
package app.invest.riseplan;

import android.content.Intent;
import android.view.View;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.mine.RiskWaringActivity;

import app.session.SessionManager;
import app.custody.flow.CustodyChecks;
import app.util.StringUtils;

public class RisePlanClickListener implements View.OnClickListener {
    public final Activity_Invest_RisePlan plan;

    public RisePlanClickListener(Activity_Invest_RisePlan plan) {
        this.plan = plan;
    }

    @Override
    public void onClick(View v) {
        if (!CustodyChecks.ensureCustodySigned(this.plan, ZKBCApplication.getInstance().getUserInfo()))
            return;

        if (!StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance)) {
            // The deposit decision waits for fresh account data, because DepositCheckCallback
            // reads the user info only once the refresh succeeds.
            SessionManager.getInstance().refreshAccount(this.plan,
                                                        new DepositCheckCallback(this));
        } else {
            this.plan.startActivity(new Intent(this.plan, RiskWaringActivity.class));
            // The recheck flag is set only on this path, where the user was sent to the risk
            // warning screen.
            Activity_Invest_RisePlan.setNeedRecheck(this.plan, true);
        }
    }
}
