/*
 * Butter Knife binding for FragmentReturnCalendarReturned. The constructor looks up seven views in
 * source and assigns them to the target's fields. unbind sets the same fields to null and drops
 * the target.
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

public class FragmentReturnCalendarReturned_ViewBinding implements Unbinder {
  public FragmentReturnCalendarReturned target;

  public FragmentReturnCalendarReturned_ViewBinding(FragmentReturnCalendarReturned target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
    // must contain all seven views.
    target.rlReturnedRoot = Utils.findRequiredViewAsType(source, R.id.rlReturnedRoot, "field 'rlReturnedRoot'", RelativeLayout.class);
    target.rlContentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'rlContentRoot'", RelativeLayout.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tvYears, "field 'tvYears'", TextView.class);
    target.tabMonths = Utils.findRequiredViewAsType(source, R.id.tabMonths, "field 'tabMonths'", TabLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarPickerView'", CalendarPickerView.class);
    target.llSelectYear = Utils.findRequiredViewAsType(source, R.id.llSelectYear, "field 'llSelectYear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentReturnCalendarReturned target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlReturnedRoot = null;
    target.rlContentRoot = null;
    target.tvYears = null;
    target.tabMonths = null;
    target.tvTotal = null;
    target.calendarPickerView = null;
    target.llSelectYear = null;
  }
}
