/*
 * Looks up each row view of an AdapterMineTotalIncome.ViewHolder by resource id and stores it in
 * the holder's fields, then nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so this constructor runs once per inflated row.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterMineTotalIncome$ViewHolder_ViewBinding implements Unbinder {
  public AdapterMineTotalIncome.ViewHolder target;

  public AdapterMineTotalIncome$ViewHolder_ViewBinding(AdapterMineTotalIncome.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view has another type, so a layout mismatch shows up as soon as a row is inflated.
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", RelativeLayout.class);
    target.mTextGroupName = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'mTextGroupName'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextProjectInterest = Utils.findRequiredViewAsType(source, R.id.text_project_interest, "field 'mTextProjectInterest'", TextView.class);
    target.mTextDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextDetail'", TextView.class);
    // mViewLine is kept as a plain View, so no type check or cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.tvRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'tvRepayType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMineTotalIncome.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw here; nulling the fields below drops the
    // holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutItem = null;
    target.mTextGroupName = null;
    target.mTextProjectName = null;
    target.mTextProjectInterest = null;
    target.mTextDetail = null;
    target.mViewLine = null;
    target.tvRepayType = null;
  }
}
