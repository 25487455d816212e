/*
 * Binds each field of one recommended-project row holder to its view in the inflated row and
 * clears those fields again on unbind. The constructor looks up every view id under the given root
 * with ButterKnife's required lookups, which throw when a view is missing or has the wrong type.
 * It stores the holder so that unbind can null the same fields later. Unbind may run once per
 * binding; a second call throws because the stored holder is already cleared.
 */
package com.bratarel.licai.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

/**
 * Implements Unbinder so that the owner of a ViewHolder can drop all of the view references it
 * holds in a single call.
 */
public class AdapterHomeRecommendProject$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is what marks a
   * repeated unbind.
   */
  public AdapterHomeRecommendProject.ViewHolder target;

  /**
   * source is the root of one inflated row, and each lookup searches only that subtree. The quoted
   * field text only goes into the exception message when a lookup fails, so it should match the
   * field it fills.
   */
  public AdapterHomeRecommendProject$ViewHolder_ViewBinding(AdapterHomeRecommendProject.ViewHolder target,
      View source) {
    this.target = target;

    // All fields are filled here in one pass, so the ViewHolder constructor can use any of them as
    // soon as this returns.
    target.mLayoutGroupHeader = Utils.findRequiredViewAsType(source, R.id.layout_group_header, "field 'mLayoutGroupHeader'", RelativeLayout.class);
    target.mImageProjectGroup = Utils.findRequiredViewAsType(source, R.id.image_project_group, "field 'mImageProjectGroup'", ImageView.class);
    target.mTextGroupName = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'mTextGroupName'", TextView.class);
    target.mTextGroupTag = Utils.findRequiredViewAsType(source, R.id.text_group_tag, "field 'mTextGroupTag'", TextView.class);
    target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
    target.mTextProjectRecast = Utils.findRequiredViewAsType(source, R.id.text_project_recast, "field 'mTextProjectRecast'", TextView.class);
    target.mTextProjectRedPacket = Utils.findRequiredViewAsType(source, R.id.text_project_redpacket, "field 'mTextProjectRedPacket'", TextView.class);
    target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
    target.mTextRateDesc = Utils.findRequiredViewAsType(source, R.id.text_rate_desc, "field 'mTextRateDesc'", TextView.class);
    target.mLayoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'mLayoutRate'", LinearLayout.class);
    target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_aid_rate, "field 'mTextAwardRate'", TextView.class);
    target.mLayoutAwardRate = Utils.findRequiredViewAsType(source, R.id.layout_aid_rate, "field 'mLayoutAwardRate'", LinearLayout.class);
    target.mTextAwardRateHint = Utils.findRequiredViewAsType(source, R.id.text_aid_rate_hint, "field 'mTextAwardRateHint'", TextView.class);
    target.mLayoutAwardRateHint = Utils.findRequiredViewAsType(source, R.id.layout_aid_rate_hint, "field 'mLayoutAwardRateHint'", LinearLayout.class);
    target.tvMaxAwardRate = Utils.findRequiredViewAsType(source, R.id.tv_max_award_rate, "field 'tvMaxAwardRate'", TextView.class);
    target.tvMaxRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_max_recast_rate, "field 'tvMaxRecastRate'", TextView.class);
    target.mTextRecastRate = Utils.findRequiredViewAsType(source, R.id.text_recast_rate, "field 'mTextRecastRate'", TextView.class);
    target.mLayoutRecastRate = Utils.findRequiredViewAsType(source, R.id.layout_recast_rate, "field 'mLayoutRecastRate'", LinearLayout.class);
    target.mTextRecastRateHint = Utils.findRequiredViewAsType(source, R.id.text_recast_rate_hint, "field 'mTextRecastRateHint'", TextView.class);
    target.mLayoutRecastRateHint = Utils.findRequiredViewAsType(source, R.id.layout_recast_rate_hint, "field 'mLayoutRecastRateHint'", LinearLayout.class);
    target.mImageProjectUnused = Utils.findRequiredViewAsType(source, R.id.image_project_unused, "field 'mImageProjectUnused'", ImageView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    // This one uses the untyped lookup because the field is declared as a plain View, so no cast
    // check is needed.
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", RelativeLayout.class);
    target.ivInvestReward = Utils.findRequiredViewAsType(source, R.id.iv_recommend_investment_countdown, "field 'ivInvestReward'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is cleared, because the nulling below
    // still needs it.
    AdapterHomeRecommendProject.ViewHolder target = this.target;
    // Precondition: unbind runs at most once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the fields, so any later call fails at the check above
    // instead of touching the holder again.
    this.target = null;

    // Nulling every bound field releases the row views, so the holder no longer keeps the view
    // tree reachable.
    target.mLayoutGroupHeader = null;
    target.mImageProjectGroup = null;
    target.mTextGroupName = null;
    target.mTextGroupTag = null;
    target.mTextProjectName = null;
    target.mTextProjectRecast = null;
    target.mTextProjectRedPacket = null;
    target.mTextRate = null;
    target.mTextRateDesc = null;
    target.mLayoutRate = null;
    target.mTextAwardRate = null;
    target.mLayoutAwardRate = null;
    target.mTextAwardRateHint = null;
    target.mLayoutAwardRateHint = null;
    target.tvMaxAwardRate = null;
    target.tvMaxRecastRate = null;
    target.mTextRecastRate = null;
    target.mLayoutRecastRate = null;
    target.mTextRecastRateHint = null;
    target.mLayoutRecastRateHint = null;
    target.mImageProjectUnused = null;
    target.mLayoutContent = null;
    target.mViewDivide = null;
    target.llBody = null;
    target.ivInvestReward = null;
  }
}
