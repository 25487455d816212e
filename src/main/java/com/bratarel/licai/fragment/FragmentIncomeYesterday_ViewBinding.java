/*
 * Butter Knife binding for FragmentIncomeYesterday. The constructor writes the required list and
 * empty-state views into the fragment, puts an IncomeYesterdayClickListener on btn_back, and keeps
 * that view so unbind can remove the listener.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.IncomeYesterdayClickListener;

public class FragmentIncomeYesterday_ViewBinding implements Unbinder {
  public FragmentIncomeYesterday target;

  public View view2131296373;

  public FragmentIncomeYesterday_ViewBinding(final FragmentIncomeYesterday target, View source) {
    this.target = target;

    View view;
    target.mListIncome = Utils.findRequiredViewAsType(source, R.id.list_projects, "field 'mListIncome'", ListView.class);
    target.mLayoutNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'mLayoutNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onActionClick'");
    view2131296373 = view;
    view.setOnClickListener(new IncomeYesterdayClickListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentIncomeYesterday target = this.target;
    // target is nulled straight after this check, so only the first unbind clears the fields and
    // the listener; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListIncome = null;
    target.mLayoutNull = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
