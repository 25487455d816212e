/*
 * Debounced click listener that forwards every click passing ButterKnife's debounce to
 * FragmentIncomeTotal.onActionClick, along with the clicked view.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentIncomeTotal;
import com.bratarel.licai.fragment.FragmentIncomeTotal_ViewBinding;

public class IncomeTotalClickListener extends DebouncingOnClickListener {
    public final FragmentIncomeTotal_ViewBinding binding;
    public final FragmentIncomeTotal fragment;
    public IncomeTotalClickListener(FragmentIncomeTotal_ViewBinding binding, FragmentIncomeTotal fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * doClick is the debounced hook, so rapid repeated taps reach the fragment only once.
     */
    @Override
    public void doClick(View v) {
        fragment.onActionClick(v);
    }
}
