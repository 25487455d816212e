/*
 * Binds the accumulated income screen's summary texts, list and hint text by id into the target's
 * fields. It also puts a click listener, built from this binding and the target, on the hint.
 * unbind clears the fields and that listener.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.TotalIncomeClickListener;

/**
 * 累计收益
 */
public class ActivityMineTotalIncome_ViewBinding implements Unbinder {
    public ActivityMineTotalIncome target;

    /**
     * Kept so unbind can remove the listener it carries.
     */
    public View hintView;

    public ActivityMineTotalIncome_ViewBinding(ActivityMineTotalIncome target, View source) {
        this.target = target;
        target.mTextTotalIncome = Utils.findRequiredViewAsType(source, R.id.txt_total_income, "field 'mTextTotalIncome'", TextView.class);
        target.mTextTotalInterest = Utils.findRequiredViewAsType(source, R.id.text_total_interest, "field 'mTextTotalInterest'", TextView.class);
        target.mTextTotalAward = Utils.findRequiredViewAsType(source, R.id.text_total_subsidy, "field 'mTextTotalAward'", TextView.class);
        target.mListProject = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListProject'", ListView.class);
        // Fetched once as a plain view and then cast for the field, so the same view serves as
        // both the bound field and the click source.
        View hintView = Utils.findRequiredView(source, R.id.text_total_income_hint, "field 'mTextTotalIncomeHint' and method 'onClick'");
        target.mTextTotalIncomeHint = Utils.castView(hintView, R.id.text_total_income_hint, "field 'mTextTotalIncomeHint'", TextView.class);
        this.hintView = hintView;
        hintView.setOnClickListener(new TotalIncomeClickListener(this, target));
    }

    @Override
    public void unbind() {
        ActivityMineTotalIncome target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTextTotalIncome = null;
        target.mTextTotalInterest = null;
        target.mTextTotalAward = null;
        target.mListProject = null;
        target.mTextTotalIncomeHint = null;

        // Removing the listener drops the hint's reference back to this binding and the target.
        hintView.setOnClickListener(null);
        hintView = null;
    }
}
