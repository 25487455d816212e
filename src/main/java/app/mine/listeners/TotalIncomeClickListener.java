/*
 * Forwards a debounced click on the total-income screen to the activity's onClick. ButterKnife's
 * base class drops taps that arrive while an earlier one is still being handled.
 */
package app.mine.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.ui.mine.ActivityMineTotalIncome;
import com.bratarel.licai.ui.mine.ActivityMineTotalIncome_ViewBinding;

public class TotalIncomeClickListener extends DebouncingOnClickListener {
    public final ActivityMineTotalIncome_ViewBinding binding;
    public final ActivityMineTotalIncome income;

    public TotalIncomeClickListener(ActivityMineTotalIncome_ViewBinding binding, ActivityMineTotalIncome income) {
        this.binding = binding;
        this.income = income;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged.
        income.onClick(view);
    }
}
