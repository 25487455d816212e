/*
 * Assigns the fragment's seven view fields from views found by id in the given source view, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has another
 * type, so the layout must contain every listed id.
 */
package com.bratarel.licai.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.squareup.timessquare.CalendarPickerView;

public class FragmentReturnCalendarToReturn_ViewBinding implements Unbinder {
  public FragmentReturnCalendarToReturn target;

  public FragmentReturnCalendarToReturn_ViewBinding(FragmentReturnCalendarToReturn target,
      View source) {
    this.target = target;

    target.rlToReturnRoot = Utils.findRequiredViewAsType(source, R.id.rl_to_return_root, "field 'rlToReturnRoot'", RelativeLayout.class);
    target.rlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'rlContentRoot'", RelativeLayout.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tabMonths = Utils.findRequiredViewAsType(source, R.id.tab_months, "field 'tabMonths'", TabLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_picker_view, "field 'calendarPickerView'", CalendarPickerView.class);
    target.llSelectYear = Utils.findRequiredViewAsType(source, R.id.ll_select_year, "field 'llSelectYear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentReturnCalendarToReturn target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so the fragment cannot use its
    // views after unbind.
    target.rlToReturnRoot = null;
    target.rlContentRoot = null;
    target.tvYears = null;
    target.tabMonths = null;
    target.tvTotal = null;
    target.calendarPickerView = null;
    target.llSelectYear = null;
  }
}
