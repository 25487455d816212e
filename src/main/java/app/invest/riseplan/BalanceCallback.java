/*
 * Runs after an account refresh and writes the user's available balance into the rise-plan
 * screen's balance text: a colored label followed by the amount formatted with two decimals and
 * the unit "元". A failed refresh leaves the text as it was.
 */
package app.invest.riseplan;

import android.content.Context;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;

import app.session.SessionManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class BalanceCallback implements SessionManager.LoginListener {
    public final Activity_Invest_RisePlan plan;

    public BalanceCallback(Activity_Invest_RisePlan plan) {
        this.plan = plan;
    }

    @Override
    public void onSuccess() {
        // The refresh answers asynchronously, so the activity may already be closing; in that case
        // its views are not touched.
        if (this.plan.isFinishingOrDestroyed()) {
            return;
        }

        String balanceAmount = NumberFormatter
                .formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().balamount);

        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendColored("可用余额  ",
                ContextCompat.getColor(this.plan, 2131099780));
        // Only the label gets a color span; the amount and the unit use the view's default color.
        spanBuilder.appendText(balanceAmount + "元");

        this.plan.mTextUserCanUseBalance
                .setText(spanBuilder.getText());
    }

    @Override
    public void onFailure(Context context) {

    }
}
