/*
 * Finds the required project_rule view in the given root, keeps it, and gives it a
 * ProjectClickListener built from this binding and the fragment. unbind removes that listener and
 * drops the view; calling unbind a second time throws.
 */
package com.bratarel.licai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.chart.ProjectClickListener;

public class Fragment_Project_ViewBinding implements Unbinder {
  public Fragment_Project target;

  public View projectRuleView;

  public Fragment_Project_ViewBinding(final Fragment_Project target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_rule, "method 'onClick'");
    projectRuleView = view;
    view.setOnClickListener(new ProjectClickListener(this, target));
  }

  @Override
  public void unbind() {
    Fragment_Project target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    projectRuleView.setOnClickListener(null);
    projectRuleView = null;
  }
}
