/*
 * Binds the seven views of one yesterday-income row into AdapterIncomeYesterday.ViewHolder by
 * resource id and nulls them on unbind. Each lookup is required, so a row layout without any of
 * these ids fails when the binding is built. unbind works once and then throws on any further
 * call.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterIncomeYesterday$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check there tests.
   */
  public AdapterIncomeYesterday.ViewHolder target;

  public AdapterIncomeYesterday$ViewHolder_ViewBinding(AdapterIncomeYesterday.ViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    // The divider is looked up as a plain View, so any view class is accepted for this id; the
    // others must match their declared type.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'mTextIncome'", TextView.class);
    target.mTextDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'mTextDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterIncomeYesterday.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is caught by the check above.
    this.target = null;

    target.mLayoutTitle = null;
    target.mViewLine = null;
    target.mTextTitle = null;
    target.mLayoutContent = null;
    target.mTextName = null;
    target.mTextIncome = null;
    target.mTextDetail = null;
  }
}
