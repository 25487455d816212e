/*
 * Butter Knife binding for TabHostActivity: the constructor looks up each annotated view in the
 * given root by id and stores it in the activity's matching public field. unbind clears every one
 * of those fields and can run only once per binding.
 */
package com.bratarel.licai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.SlideViewPager;

public class TabHostActivity_ViewBinding implements Unbinder {
  public TabHostActivity target;

  public TabHostActivity_ViewBinding(TabHostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected class; the quoted field name is used in that error message.
    target.mTabMain = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabMain'", ImageView.class);
    target.mTabProject = Utils.findRequiredViewAsType(source, R.id.tab_project, "field 'mTabProject'", ImageView.class);
    target.mTabVip = Utils.findRequiredViewAsType(source, R.id.tab_vip, "field 'mTabVip'", ImageView.class);
    target.mTabMe = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'mTabMe'", ImageView.class);
    target.mesg_reddot = Utils.findRequiredViewAsType(source, R.id.mesg_reddot, "field 'mesg_reddot'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", SlideViewPager.class);
    target.rlAidBonusOrShare = Utils.findRequiredViewAsType(source, R.id.rl_aid_bonus_or_share, "field 'rlAidBonusOrShare'", RelativeLayout.class);
    target.tvBonusAmount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_amount, "field 'tvBonusAmount'", TextView.class);
    target.flAidBonus = Utils.findRequiredViewAsType(source, R.id.fl_aid_bonus, "field 'flAidBonus'", FrameLayout.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    target.ivAnimAidBonus = Utils.findRequiredViewAsType(source, R.id.iv_anim_aid_bonus, "field 'ivAnimAidBonus'", ImageView.class);
    target.ivAnimAidBonusBg = Utils.findRequiredViewAsType(source, R.id.iv_anim_aid_bonus_bg, "field 'ivAnimAidBonusBg'", ImageView.class);
    target.ivAnimRocket = Utils.findRequiredViewAsType(source, R.id.iv_anim_rocket, "field 'ivAnimRocket'", ImageView.class);
    target.ivAnimPeople = Utils.findRequiredViewAsType(source, R.id.iv_anim_people, "field 'ivAnimPeople'", ImageView.class);
    target.rlYesterdayBonus = Utils.findRequiredViewAsType(source, R.id.rl_yesterday_bonus, "field 'rlYesterdayBonus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabHostActivity target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these views without a null check, such as selectTab,
    // would throw NullPointerException.
    target.mTabMain = null;
    target.mTabProject = null;
    target.mTabVip = null;
    target.mTabMe = null;
    target.mesg_reddot = null;
    target.mViewPager = null;
    target.rlAidBonusOrShare = null;
    target.tvBonusAmount = null;
    target.flAidBonus = null;
    target.flShare = null;
    target.ivAnimAidBonus = null;
    target.ivAnimAidBonusBg = null;
    target.ivAnimRocket = null;
    target.ivAnimPeople = null;
    target.rlYesterdayBonus = null;
  }
}
