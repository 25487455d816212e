/*
 * Wires the views of the rise-plan project details screen into the activity's fields and clears
 * them again. The constructor looks up each view by id in the given root view and stores it,
 * already typed, on the target. unbind later nulls every one of those fields and drops its own
 * reference to the target. The constructor needs a root view that already holds these ids, and
 * unbind may run only once per binding.
 */
package com.bratarel.licai.ui.invest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.HeaderViewPager;
import com.bratarel.licai.ui.widget.LLProgressBar;
import com.bratarel.licai.ui.widget.SlideViewPager;
import com.bratarel.licai.ui.widget.PagerSlidingTabStrip;

public class ProjectDetailsRisePlanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that has already
   * been released.
   */
  public ProjectDetailsRisePlanActivity target;

  /**
   * Each lookup throws an exception naming the quoted field if the id is absent from source or the
   * view is not of the stated class. Binding therefore stops at the first missing or mistyped
   * view, and the fields looked up before it stay assigned.
   */
  public ProjectDetailsRisePlanActivity_ViewBinding(ProjectDetailsRisePlanActivity target, View source) {
    this.target = target;

    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.surplusTv = Utils.findRequiredViewAsType(source, R.id.surplusTv, "field 'surplusTv'", TextView.class);
    target.inverstProgress = Utils.findRequiredViewAsType(source, R.id.inverstProgress, "field 'inverstProgress'", LLProgressBar.class);
    target.inverstProgressTv = Utils.findRequiredViewAsType(source, R.id.inverstProgressTv, "field 'inverstProgressTv'", TextView.class);
    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.tv_loan_name, "field 'tvLoanName'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.jkrxypjText = Utils.findRequiredViewAsType(source, R.id.jkrxypjText, "field 'jkrxypjText'", TextView.class);
    target.loanAmountTv = Utils.findRequiredViewAsType(source, R.id.loanAmountTv, "field 'loanAmountTv'", TextView.class);
    target.loanTermTv = Utils.findRequiredViewAsType(source, R.id.loanTermTv, "field 'loanTermTv'", TextView.class);
    target.repaymentText = Utils.findRequiredViewAsType(source, R.id.repaymentText, "field 'repaymentText'", TextView.class);
    target.purposeText = Utils.findRequiredViewAsType(source, R.id.purposeText, "field 'purposeText'", TextView.class);
    target.fklyText = Utils.findRequiredViewAsType(source, R.id.fklyText, "field 'fklyText'", TextView.class);
    target.qxrTv = Utils.findRequiredViewAsType(source, R.id.qxrTv, "field 'qxrTv'", TextView.class);
    target.hkrTv = Utils.findRequiredViewAsType(source, R.id.hkrTv, "field 'hkrTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SlideViewPager.class);
  }

  @Override
  public void unbind() {
    ProjectDetailsRisePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields makes a second unbind hit the check above and
    // throw instead of running again.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity keeps
    // no view references once unbound. A field added to the constructor needs a matching line
    // here.
    target.scrollableLayout = null;
    target.surplusTv = null;
    target.inverstProgress = null;
    target.inverstProgressTv = null;
    target.tvLoanName = null;
    target.rateTv = null;
    target.jkrxypjText = null;
    target.loanAmountTv = null;
    target.loanTermTv = null;
    target.repaymentText = null;
    target.purposeText = null;
    target.fklyText = null;
    target.qxrTv = null;
    target.hkrTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
