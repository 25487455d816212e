/*
 * Debounced click listener that passes each accepted click, with its view, to
 * FragmentIncomeTotal.onActionClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentIncomeTotal;
import com.bratarel.licai.fragment.FragmentIncomeTotal_ViewBinding;

public class IncomeTotalTapListener extends DebouncingOnClickListener {
    public final FragmentIncomeTotal_ViewBinding binding;
    public final FragmentIncomeTotal fragment;
    public IncomeTotalTapListener(FragmentIncomeTotal_ViewBinding binding, final FragmentIncomeTotal fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The debounce runs before this hook, so a burst of taps calls onActionClick once.
     */
    @Override
    public void doClick(View v) {
        fragment.onActionClick(v);
    }
}
