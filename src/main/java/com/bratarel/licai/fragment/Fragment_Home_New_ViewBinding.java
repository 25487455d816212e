/*
 * Looks up the two annotated views of Fragment_Home_New in the given root, failing if either id is
 * missing or has the wrong type. unbind clears both fields; a second unbind throws because target
 * is already null.
 */
package com.bratarel.licai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class Fragment_Home_New_ViewBinding implements Unbinder {
  public Fragment_Home_New target;

  public Fragment_Home_New_ViewBinding(Fragment_Home_New target, View source) {
    this.target = target;

    target.re_listnull = Utils.findRequiredViewAsType(source, R.id.re_listnull, "field 're_listnull'", RelativeLayout.class);
    target.ad_ = Utils.findRequiredViewAsType(source, R.id.ad_, "field 'ad_'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Home_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_listnull = null;
    target.ad_ = null;
  }
}
