/*
 * Debounced click handler that passes the tapped view to the activity's onClickAllMoney.
 * ButterKnife's DebouncingOnClickListener ignores taps that arrive before it re-enables clicking,
 * so a quick double tap calls doClick only once.
 */
package app.invest.riseplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan_ViewBinding;

public class AllMoneyClickListener extends DebouncingOnClickListener {
    public final Activity_Invest_RisePlan_ViewBinding binding;
    public final Activity_Invest_RisePlan plan;

                    public AllMoneyClickListener(Activity_Invest_RisePlan_ViewBinding binding, Activity_Invest_RisePlan plan) {
        this.binding = binding;
        this.plan = plan;
    }

    @Override
    public void doClick(View view) {
        plan.onClickAllMoney(view);
    }
}
