/*
 * Connects the details fragment's fields to the views of its layout and disconnects them again.
 * The constructor assigns every field from the given root view: text views, the two borrower
 * panels as LinearLayout, and the loan property row as ProjectDetailsubitemView. unbind nulls the
 * same fields. Because fillDetails checks projecComContent for null before writing, it writes
 * nothing before the constructor has run and nothing after this binding has been cleared.
 */
package com.bratarel.licai.ui.invest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.ProjectDetailsubitemView;

public class ProjectDetialSubFragment_ViewBinding implements Unbinder {
  /**
   * Points at the bound fragment until unbind; null means the views were already released.
   */
  public ProjectDetialSubFragment target;

  /**
   * Lookups run in field order. Each one throws, with the quoted field name in its message, when
   * the id is missing from source or the view is of another class. Fields looked up before a
   * failure stay assigned.
   */
  public ProjectDetialSubFragment_ViewBinding(ProjectDetialSubFragment target, View source) {
    this.target = target;

    target.projecComContent = Utils.findRequiredViewAsType(source, R.id.projecComContent, "field 'projecComContent'", TextView.class);
    target.jkrztxzTv = Utils.findRequiredViewAsType(source, R.id.jkrztxzTv, "field 'jkrztxzTv'", TextView.class);
    target.jkrsshyTv = Utils.findRequiredViewAsType(source, R.id.jkrsshyTv, "field 'jkrsshyTv'", TextView.class);
    target.jkrsrTv = Utils.findRequiredViewAsType(source, R.id.jkrsrTv, "field 'jkrsrTv'", TextView.class);
    target.jkrfzTv = Utils.findRequiredViewAsType(source, R.id.jkrfzTv, "field 'jkrfzTv'", TextView.class);
    target.qtwdptjkqkTv = Utils.findRequiredViewAsType(source, R.id.qtwdptjkqkTv, "field 'qtwdptjkqkTv'", TextView.class);
    // Both borrower panels are bound here even though fillDetails shows at most one of them, so
    // the layout must include both.
    target.jkrjbxxLinear = Utils.findRequiredViewAsType(source, R.id.jkrjbxxLinear, "field 'jkrjbxxLinear'", LinearLayout.class);
    target.smrzTv = Utils.findRequiredViewAsType(source, R.id.smrzTv, "field 'smrzTv'", TextView.class);
    target.zjhmTv = Utils.findRequiredViewAsType(source, R.id.zjhmTv, "field 'zjhmTv'", TextView.class);
    target.gzxzTv = Utils.findRequiredViewAsType(source, R.id.gzxzTv, "field 'gzxzTv'", TextView.class);
    target.xbTv = Utils.findRequiredViewAsType(source, R.id.xbTv, "field 'xbTv'", TextView.class);
    target.csnyTv = Utils.findRequiredViewAsType(source, R.id.csnyTv, "field 'csnyTv'", TextView.class);
    target.zjszdTv = Utils.findRequiredViewAsType(source, R.id.zjszdTv, "field 'zjszdTv'", TextView.class);
    target.sjrzTv = Utils.findRequiredViewAsType(source, R.id.sjrzTv, "field 'sjrzTv'", TextView.class);
    target.jkrjbxxQyLinear = Utils.findRequiredViewAsType(source, R.id.jkrjbxxQyLinear, "field 'jkrjbxxQyLinear'", LinearLayout.class);
    target.zczbTv = Utils.findRequiredViewAsType(source, R.id.zczbTv, "field 'zczbTv'", TextView.class);
    target.zcdzTv = Utils.findRequiredViewAsType(source, R.id.zcdzTv, "field 'zcdzTv'", TextView.class);
    target.clsjTv = Utils.findRequiredViewAsType(source, R.id.clsjTv, "field 'clsjTv'", TextView.class);
    target.fddbrTv = Utils.findRequiredViewAsType(source, R.id.fddbrTv, "field 'fddbrTv'", TextView.class);
    target.fddbrxyxxTv = Utils.findRequiredViewAsType(source, R.id.fddbrxyxxTv, "field 'fddbrxyxxTv'", TextView.class);
    target.sjzbTv = Utils.findRequiredViewAsType(source, R.id.sjzbTv, "field 'sjzbTv'", TextView.class);
    target.bgddTv = Utils.findRequiredViewAsType(source, R.id.bgddTv, "field 'bgddTv'", TextView.class);
    target.jyqyTv = Utils.findRequiredViewAsType(source, R.id.jyqyTv, "field 'jyqyTv'", TextView.class);
    target.fbjkbsTv = Utils.findRequiredViewAsType(source, R.id.fbjkbsTv, "field 'fbjkbsTv'", TextView.class);
    target.cgjkbsTv = Utils.findRequiredViewAsType(source, R.id.cgjkbsTv, "field 'cgjkbsTv'", TextView.class);
    target.hqbsTv = Utils.findRequiredViewAsType(source, R.id.hqbsTv, "field 'hqbsTv'", TextView.class);
    target.yqbsTv = Utils.findRequiredViewAsType(source, R.id.yqbsTv, "field 'yqbsTv'", TextView.class);
    target.yqzjeTv = Utils.findRequiredViewAsType(source, R.id.yqzjeTv, "field 'yqzjeTv'", TextView.class);
    // The class argument must match the custom view used in the layout, or the lookup fails
    // instead of returning a plain view.
    target.fkshLinear = Utils.findRequiredViewAsType(source, R.id.fkshLinear, "field 'fkshLinear'", ProjectDetailsubitemView.class);
    target.fxpjTv = Utils.findRequiredViewAsType(source, R.id.fxpjTv, "field 'fxpjTv'", TextView.class);
    target.ssqkTv = Utils.findRequiredViewAsType(source, R.id.ssqkTv, "field 'ssqkTv'", TextView.class);
    target.sxjlTv = Utils.findRequiredViewAsType(source, R.id.sxjlTv, "field 'sxjlTv'", TextView.class);
    target.gxsjTv = Utils.findRequiredViewAsType(source, R.id.gxsjTv, "field 'gxsjTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectDetialSubFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding object no longer holds the fragment.
    this.target = null;

    // Every field set by the constructor is nulled here. After unbind, this makes fillDetails
    // return early on its projecComContent check.
    target.projecComContent = null;
    target.jkrztxzTv = null;
    target.jkrsshyTv = null;
    target.jkrsrTv = null;
    target.jkrfzTv = null;
    target.qtwdptjkqkTv = null;
    target.jkrjbxxLinear = null;
    target.smrzTv = null;
    target.zjhmTv = null;
    target.gzxzTv = null;
    target.xbTv = null;
    target.csnyTv = null;
    target.zjszdTv = null;
    target.sjrzTv = null;
    target.jkrjbxxQyLinear = null;
    target.zczbTv = null;
    target.zcdzTv = null;
    target.clsjTv = null;
    target.fddbrTv = null;
    target.fddbrxyxxTv = null;
    target.sjzbTv = null;
    target.bgddTv = null;
    target.jyqyTv = null;
    target.fbjkbsTv = null;
    target.cgjkbsTv = null;
    target.hqbsTv = null;
    target.yqbsTv = null;
    target.yqzjeTv = null;
    target.fkshLinear = null;
    target.fxpjTv = null;
    target.ssqkTv = null;
    target.sxjlTv = null;
    target.gxsjTv = null;
  }
}
