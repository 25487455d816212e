/*
 * Binds ActivityTotalIncomeDetail's ListView and time TextView to views found by id in the given
 * root, throwing if one is missing or of another type. unbind nulls both fields and the target,
 * and throws IllegalStateException on a second call.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityTotalIncomeDetail_ViewBinding implements Unbinder {
  public ActivityTotalIncomeDetail target;

  public ActivityTotalIncomeDetail_ViewBinding(ActivityTotalIncomeDetail target, View source) {
    this.target = target;

    target.mListDetail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'mListDetail'", ListView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityTotalIncomeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListDetail = null;
    target.mTextTime = null;
  }
}
