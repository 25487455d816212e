/*
 * Looks up the tab group, both radio buttons and the pager of ActivityMineFixedProjectInterest
 * under a root view and assigns them to the activity's fields; unbind sets them back to null. A
 * missing id or a wrong view type makes findRequiredViewAsType throw during construction.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.SlideViewPager;

public class ActivityMineFixedProjectInterest_ViewBinding implements Unbinder {
  public ActivityMineFixedProjectInterest target;

  public ActivityMineFixedProjectInterest_ViewBinding(
      ActivityMineFixedProjectInterest target, View source) {
    this.target = target;

    target.mGroupTab = Utils.findRequiredViewAsType(source, R.id.activity_fixed_project_tab_radio_group, "field 'mGroupTab'", RadioGroup.class);
    target.mRadioLeft = Utils.findRequiredViewAsType(source, R.id.radio_left_tab, "field 'mRadioLeft'", RadioButton.class);
    target.mRadioRight = Utils.findRequiredViewAsType(source, R.id.radio_right_tab, "field 'mRadioRight'", RadioButton.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mine_switch_point_viewPage, "field 'mViewPage'", SlideViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityMineFixedProjectInterest target = this.target;
    // unbind works once: target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupTab = null;
    target.mRadioLeft = null;
    target.mRadioRight = null;
    target.mViewPage = null;
  }
}
