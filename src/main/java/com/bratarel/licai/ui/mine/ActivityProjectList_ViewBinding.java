/*
 * Binds ActivityProjectList's invest-now view by id, failing at bind time if it is missing, and
 * routes its clicks through a ProjectListInvestNowListener built from this binding and the
 * activity. unbind throws if it was already called; otherwise it clears the activity reference and
 * removes the click listener.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.ProjectListInvestNowListener;

public class ActivityProjectList_ViewBinding implements Unbinder {
  public ActivityProjectList target;

  public View investNowView;

  public ActivityProjectList_ViewBinding(final ActivityProjectList target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invest, "method 'onInvestNowClick'");
    investNowView = view;
    view.setOnClickListener(new ProjectListInvestNowListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    investNowView.setOnClickListener(null);
    investNowView = null;
  }
}
