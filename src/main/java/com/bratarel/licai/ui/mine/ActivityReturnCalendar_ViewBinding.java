/*
 * Binds ActivityReturnCalendar's two description TextViews to views found by id in the given root,
 * failing if a view is absent or of another type. unbind clears them and the stored target, and
 * throws IllegalStateException on a second call.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityReturnCalendar_ViewBinding implements Unbinder {
  public ActivityReturnCalendar target;

  public ActivityReturnCalendar_ViewBinding(ActivityReturnCalendar target, View source) {
    this.target = target;

    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.tvDescContent = Utils.findRequiredViewAsType(source, R.id.tv_desc_content, "field 'tvDescContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityReturnCalendar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescTitle = null;
    target.tvDescContent = null;
  }
}
