/*
 * Debounced click listener that hands every accepted click, with its view, to
 * FragmentIncomeYesterday.onActionClick.
 */
package app.chart;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bratarel.licai.fragment.FragmentIncomeYesterday;
import com.bratarel.licai.fragment.FragmentIncomeYesterday_ViewBinding;

public class IncomeYesterdayClickListener extends DebouncingOnClickListener {
    public final FragmentIncomeYesterday_ViewBinding binding;
    public final FragmentIncomeYesterday fragment;
    public IncomeYesterdayClickListener(FragmentIncomeYesterday_ViewBinding binding, FragmentIncomeYesterday fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called only after ButterKnife's debounce lets the click through, so quick double taps act
     * once.
     */
    @Override
    public void doClick(View v) {
        fragment.onActionClick(v);
    }
}
