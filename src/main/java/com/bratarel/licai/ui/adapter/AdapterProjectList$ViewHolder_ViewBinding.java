/*
 * Assigns the six view references of the project-list row holder from the row view and clears them
 * on unbind. Unbind may run only once.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class AdapterProjectList$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProjectList.ViewHolder holder;

  public AdapterProjectList$ViewHolder_ViewBinding(AdapterProjectList.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    holder.mTextProjectMoney = Utils.findRequiredViewAsType(source, R.id.text_project_money, "field 'mTextProjectMoney'", TextView.class);
    holder.mImageGroupChange = Utils.findRequiredViewAsType(source, R.id.imagetView_project_change, "field 'mImageGroupChange'", ImageView.class);
    holder.tvRepayType = Utils.findRequiredViewAsType(source, R.id.text_repay_type, "field 'tvRepayType'", TextView.class);
    holder.ivReturnPlan = Utils.findRequiredViewAsType(source, R.id.iv_return_plan, "field 'ivReturnPlan'", ImageView.class);
    // topSpace uses the untyped lookup because the holder declares it as a plain View.
    holder.topSpace = Utils.findRequiredView(source, R.id.view_top_space, "field 'topSpace'");
  }

  @Override
  public void unbind() {
    AdapterProjectList.ViewHolder holder = this.holder;
    // Nulling holder before clearing the fields makes any second unbind call throw here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTextProjectName = null;
    holder.mTextProjectMoney = null;
    holder.mImageGroupChange = null;
    holder.tvRepayType = null;
    holder.ivReturnPlan = null;
    holder.topSpace = null;
  }
}
