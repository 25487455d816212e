/*
 * Binds the five views of one cumulative-income row into AdapterIncomeTotal.ViewHolder by resource
 * id and nulls them on unbind. Each lookup is required and type-checked, so a missing id or a
 * wrong view class fails when the binding is built. unbind works once; after it target is null and
 * another call throws.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterIncomeTotal$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the check in unbind relies on.
   */
  public AdapterIncomeTotal.ViewHolder target;

  public AdapterIncomeTotal$ViewHolder_ViewBinding(AdapterIncomeTotal.ViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mLayoutProject = Utils.findRequiredViewAsType(source, R.id.layout_project, "field 'mLayoutProject'", RelativeLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'mTextIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterIncomeTotal.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind hits the check above.
    this.target = null;

    target.mLayoutTitle = null;
    target.mTextTitle = null;
    target.mLayoutProject = null;
    target.mTextName = null;
    target.mTextIncome = null;
  }
}
