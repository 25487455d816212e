/*
 * Butter Knife binding for FragmentIncomeTotal. The constructor writes the required list and
 * empty-state views into the fragment, puts an IncomeTotalClickListener on btn_back and an
 * IncomeTotalTapListener on btn_daily_interest, and keeps both button views so unbind can detach
 * them.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.IncomeTotalClickListener;
import app.chart.IncomeTotalTapListener;

public class FragmentIncomeTotal_ViewBinding implements Unbinder {
  public FragmentIncomeTotal target;

  public View view2131296373;

  public View view2131297094;

  public FragmentIncomeTotal_ViewBinding(final FragmentIncomeTotal target, View source) {
    this.target = target;

    View view;
    target.mListProjects = Utils.findRequiredViewAsType(source, R.id.list_projects, "field 'mListProjects'", ListView.class);
    target.mLayoutNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'mLayoutNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onActionClick'");
    view2131296373 = view;
    view.setOnClickListener(new IncomeTotalClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_daily_interest, "method 'onActionClick'");
    view2131297094 = view;
    view.setOnClickListener(new IncomeTotalTapListener(this, target));
  }

  @Override
  public void unbind() {
    FragmentIncomeTotal target = this.target;
    // target is nulled right after this check, so only the first unbind clears the fragment's
    // fields and both listeners; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListProjects = null;
    target.mLayoutNull = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
