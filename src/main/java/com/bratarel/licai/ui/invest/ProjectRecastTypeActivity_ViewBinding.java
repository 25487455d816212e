/*
 * Looks up each required view in source, stores it in the matching field of the target activity,
 * and attaches click listeners to the two check boxes, the two option labels and the commit
 * button. The clickable views are also kept here, so unbind can detach their listeners without
 * relying on the target's fields, which it clears first. unbind works once: it drops the target,
 * sets each bound view field to null, and removes each listener.
 */
package com.bratarel.licai.ui.invest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.invest.riseplan.RecastTypeRecastClickListener;
import app.invest.riseplan.RecastTypeNonClickListener;
import app.invest.riseplan.RecastTypeRecastClickAltListener;
import app.invest.riseplan.RecastTypeNonClickAltListener;
import app.invest.riseplan.RecastTypeCommitClickListener;

public class ProjectRecastTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  public ProjectRecastTypeActivity target;

  /**
   * These five views are the ones given click listeners, and they are kept only so unbind can
   * detach them.
   */
  public View viewCheckRecast;
  public View viewCheckNon;
  public View viewRecastLabel;
  public View viewNonLabel;
  public View viewCommit;

  public ProjectRecastTypeActivity_ViewBinding(ProjectRecastTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler method, and findRequiredView includes
    // it in the error when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.iv_check_recast, "field 'mCheckRecast' and method 'onRecastClick'");
    target.mCheckRecast = Utils.castView(view, R.id.iv_check_recast, "field 'mCheckRecast'", CheckBox.class);
    viewCheckRecast = view;
    // Each listener is given both this binding and the target activity.
    view.setOnClickListener(new RecastTypeRecastClickListener(this,target));
    target.mTextRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_recast_rate, "field 'mTextRecastRate'", TextView.class);
    target.tvNoRecast = Utils.findRequiredViewAsType(source, R.id.tv_no_recast, "field 'tvNoRecast'", TextView.class);
    // The view with id tv_no_rate is stored as tvRecastRate, which initViews uses for the
    // bonus-rate label.
    target.tvRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_no_rate, "field 'tvRecastRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_no, "field 'mCheckNon' and method 'onNonClick'");
    target.mCheckNon = Utils.castView(view, R.id.iv_check_no, "field 'mCheckNon'", CheckBox.class);
    viewCheckNon = view;
    view.setOnClickListener(new RecastTypeNonClickListener(this,target));
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
    target.mTextRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mTextRuleTitle'", TextView.class);
    target.tvRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_recast_tip, "field 'tvRecastTip'", TextView.class);
    target.tvNoRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_no_recast_tip, "field 'tvNoRecastTip'", TextView.class);
    target.tvMinRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_min_recast_tip, "field 'tvMinRecastTip'", TextView.class);
    // The two option labels fill no field in the target and only get click listeners.
    view = Utils.findRequiredView(source, R.id.tv_recast_type, "method 'onRecastClick'");
    viewRecastLabel = view;
    view.setOnClickListener(new RecastTypeRecastClickAltListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_no_recast_type, "method 'onNonClick'");
    viewNonLabel = view;
    view.setOnClickListener(new RecastTypeNonClickAltListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_commit, "method 'onCommitClick'");
    viewCommit = view;
    view.setOnClickListener(new RecastTypeCommitClickListener(this,target));
  }

  @Override
  public void unbind() {
    ProjectRecastTypeActivity target = this.target;
    // Guards against a repeated unbind, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckRecast = null;
    target.mTextRecastRate = null;
    target.tvNoRecast = null;
    target.tvRecastRate = null;
    target.mCheckNon = null;
    target.mLayoutContent = null;
    target.mTextRuleTitle = null;
    target.tvRecastTip = null;
    target.tvNoRecastTip = null;
    target.tvMinRecastTip = null;

    // The listeners are removed through this binding's own references, because the target's fields
    // have already been set to null above.
    viewCheckRecast.setOnClickListener(null);
    viewCheckRecast = null;
    viewCheckNon.setOnClickListener(null);
    viewCheckNon = null;
    viewRecastLabel.setOnClickListener(null);
    viewRecastLabel = null;
    viewNonLabel.setOnClickListener(null);
    viewNonLabel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
