/*
 * ButterKnife binding for ActivityHelpCenter. The constructor assigns the activity's grid, list
 * and image fields from source, requiring each view to exist with the right type, and puts
 * listeners on the two clickable views, passing each listener this binding and the target. unbind
 * clears those fields, removes the listeners and may be called only once.
 */
package com.bratarel.licai.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.NonScrollGridView;
import com.bratarel.licai.ui.widget.NonScrollListView;

import app.ui.listener.HelpCenterFirstClickListener;
import app.ui.listener.HelpCenterSecondClickListener;

public class ActivityHelpCenter_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  public ActivityHelpCenter target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  public View aboutWebView;

  public View onlineServiceView;

  public ActivityHelpCenter_ViewBinding(ActivityHelpCenter target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the view is missing or has
    // another type.
    target.mGridCommonQuestion = Utils.findRequiredViewAsType(source, R.id.help_center_grid, "field 'mGridCommonQuestion'", NonScrollGridView.class);
    target.mListHotQuestion = Utils.findRequiredViewAsType(source, R.id.help_center_list, "field 'mListHotQuestion'", NonScrollListView.class);
    target.ivHotQuestion = Utils.findRequiredViewAsType(source, R.id.iv_hot_question, "field 'ivHotQuestion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_web, "method 'onClick'");
    aboutWebView = view;
    view.setOnClickListener(new HelpCenterFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_online_service, "method 'onClick'");
    onlineServiceView = view;
    view.setOnClickListener(new HelpCenterSecondClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityHelpCenter target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridCommonQuestion = null;
    target.mListHotQuestion = null;
    target.ivHotQuestion = null;

    // Removing the listeners drops their references to this binding and to the activity.
    aboutWebView.setOnClickListener(null);
    aboutWebView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}
