/*
 * Connects the three text fields of the notice row holder in Adapter_PlatformNotice to views in
 * the inflated row by id, and clears them on unbind. A missing id or a wrong widget type makes the
 * constructor throw an IllegalStateException naming the field, and calling unbind twice throws as
 * well.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class Adapter_PlatformNotice$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_PlatformNotice.ViewHolder target;

  public Adapter_PlatformNotice$ViewHolder_ViewBinding(Adapter_PlatformNotice.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_System_Notice = Utils.findRequiredViewAsType(source, R.id.tv_System_Notice, "field 'tv_System_Notice'", TextView.class);
    target.tv_newstext = Utils.findRequiredViewAsType(source, R.id.tv_newstext, "field 'tv_newstext'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
  }

  @Override
  public void unbind() {
    Adapter_PlatformNotice.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_System_Notice = null;
    target.tv_newstext = null;
    target.tv_day = null;
  }
}
