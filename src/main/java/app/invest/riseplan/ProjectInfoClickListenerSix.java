/*
 * Debounced click handler that forwards the tapped view to the activity's onProjectInfoItemClick,
 * the shared target of the ProjectInfoClickListener classes, so that method can only tell items
 * apart by the view it receives.
 */
package app.invest.riseplan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan_ViewBinding;

public class ProjectInfoClickListenerSix extends DebouncingOnClickListener {
    public final Activity_Invest_RisePlan_ViewBinding binding;
    public final Activity_Invest_RisePlan plan;

                    public ProjectInfoClickListenerSix(Activity_Invest_RisePlan_ViewBinding binding, Activity_Invest_RisePlan plan) {
        this.binding = binding;
        this.plan = plan;
    }

    @Override
    public void doClick(View view) {
        plan.onProjectInfoItemClick(view);
    }
}
