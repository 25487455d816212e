/*
 * Butter Knife binding for FragmentReturnCalendarReturning. The constructor assigns six views from
 * source to the target's fields, and unbind sets them to null and drops the target.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class FragmentReturnCalendarReturning_ViewBinding implements Unbinder {
  public FragmentReturnCalendarReturning target;

  public FragmentReturnCalendarReturning_ViewBinding(FragmentReturnCalendarReturning target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so the layout must provide all
    // six views.
    target.rlTotalInfo = Utils.findRequiredViewAsType(source, R.id.rlTotalInfo, "field 'rlTotalInfo'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalPrincipal = Utils.findRequiredViewAsType(source, R.id.tvTotalPrincipal, "field 'tvTotalPrincipal'", TextView.class);
    target.tvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tvTotalInterest, "field 'tvTotalInterest'", TextView.class);
    target.tvTotalInterestHint = Utils.findRequiredViewAsType(source, R.id.tvTotalInterestHint, "field 'tvTotalInterestHint'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentReturnCalendarReturning target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTotalInfo = null;
    target.tvCount = null;
    target.tvTotalAmount = null;
    target.tvTotalPrincipal = null;
    target.tvTotalInterest = null;
    target.tvTotalInterestHint = null;
  }
}
