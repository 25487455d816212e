/*
 * Validates the invest amount as the user types and schedules a benefit-plan request. Each edit
 * cancels the pending request, trims a leading dot or a third decimal digit (returning, since that
 * edit runs the watcher again), stores the parsed amount, resets the fixed-recast options for
 * repayment type 3, and then shows a tip when the amount is below the minimum or off the step. A
 * valid amount posts the request one second later, so only the last edit of a quick burst reaches
 * the server.
 */
package app.invest.riseplan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;

import app.util.AppUtils;
import app.util.NumberFormatter;

public class RisePlanAmountWatcher implements TextWatcher {
    public final Activity_Invest_RisePlan plan;


    public RisePlanAmountWatcher(Activity_Invest_RisePlan plan) {
        this.plan = plan;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edit) {

        // Cancelled first so that an invalid or trimmed edit leaves no request queued.
        if (plan.pendingAction != null) {
            plan.getHandler().removeCallbacks(plan.pendingAction);
        }

        final String s = edit.toString();

        // Examples: ".5" loses its leading dot; "12.345" has its dot at index 2 and three digits
        // after it, so the character at index 5 is deleted, giving "12.34".
        int dotPos = s.indexOf(".");
        if (dotPos == 0) {
            edit.delete(dotPos, dotPos + 1);
            return;
        } else if (dotPos > 0) {
            // Allow at most two decimal places
            if (s.length() - dotPos - 1 > 2) {
                edit.delete(dotPos + 3, dotPos + 4);
                return;
            }
        }
        // Keeps the cursor at the end once the text is accepted.
        plan.mEditInputAmount.setSelection(edit.length());

        Activity_Invest_RisePlan.setInvestAmount(plan, AppUtils.parseDoubleOrZero(s));


        // For repayment type 3 any change of amount clears the fixed-recast choice and the
        // expected principal month, then redraws that part.
        if (Activity_Invest_RisePlan.getProjectDetail(plan).repaymentType == 3) {
            Activity_Invest_RisePlan.setCanToFix(plan, false);
            Activity_Invest_RisePlan.setRecastType(plan, false);
            Activity_Invest_RisePlan.setExpectedPrincipalMonth(plan, 0);
            Activity_Invest_RisePlan.refreshFixedRecast(plan);
        }


        // The minimum check comes first, so the step check only runs for amounts at or above
        // investmentMinAmount, and a step of 0 skips it.
        if (Activity_Invest_RisePlan.getInvestAmount(plan) < Activity_Invest_RisePlan.getProjectDetail(plan).investmentMinAmount) {
            plan.mTextInputTips.setTextColor(ContextCompat.getColor(plan.getContext2(), 2131099829));
            plan.mTextInputTips.setVisibility(View.VISIBLE);
            plan.mTextInputTips.setGravity(Gravity.CENTER);
            plan.mTextInputTips.setText(String.format("不可小于%s元", NumberFormatter.formatDefault(Activity_Invest_RisePlan.getProjectDetail(plan).investmentMinAmount)));
        } else if (Activity_Invest_RisePlan.getProjectDetail(plan).investmentIncreaseAmount != 0 && NumberFormatter.remainderOf(Activity_Invest_RisePlan.getInvestAmount(plan) - Activity_Invest_RisePlan.getProjectDetail(plan).investmentMinAmount, Activity_Invest_RisePlan.getProjectDetail(plan).investmentIncreaseAmount) != 0) {
            plan.mTextInputTips.setTextColor(ContextCompat.getColor(plan.getContext2(), 2131099829));
            plan.mTextInputTips.setVisibility(View.VISIBLE);
            plan.mTextInputTips.setGravity(Gravity.CENTER);
            plan.mTextInputTips.setText(String.format("出借金额请按%s元的倍数递增", NumberFormatter.formatDefault(Activity_Invest_RisePlan.getProjectDetail(plan).investmentIncreaseAmount)));
        } else {
            plan.mTextInputTips.setVisibility(View.GONE);
            // The task's lambda reads the amount when it runs, not when it is created, so reusing
            // one task across edits still sends the latest amount.
            if (plan.pendingAction == null)
                Activity_Invest_RisePlan.setPendingTask(plan, () -> plan.requestBenefitPlan(Activity_Invest_RisePlan.getInvestAmount(plan), Activity_Invest_RisePlan.getProjectDetail(plan).lockPeriod));
            plan.getHandler().postDelayed(plan.pendingAction, 1000L);
        }

        // Runs for every edit that got past the trimming, valid or not; trimmed edits return early
        // and leave it to the re-entrant call.
        plan.refreshInvestButton();
    }
}
