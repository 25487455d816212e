/*
 * Looks up six views of ActivityMineDailyAward under a root view and stores them in the activity's
 * fields. It also attaches a separate click listener to each of the two layout views and keeps
 * those views so unbind can detach the listeners. unbind works once: it clears target first and
 * throws IllegalStateException on any later call.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

import app.mine.listeners.DailyAwardClickAltListener;
import app.mine.listeners.DailyAwardClickListener;

public class ActivityMineDailyAward_ViewBinding implements Unbinder {
  public ActivityMineDailyAward target;

  /**
   * Red-packet layout kept only so unbind can remove its click listener.
   */
  public View view2131297093;

  /**
   * Aid-bonus layout kept for the same reason.
   */
  public View view2131297071;

  public ActivityMineDailyAward_ViewBinding(final ActivityMineDailyAward target,
      View source) {
    this.target = target;

    View view;
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextTime'", TextView.class);
    target.mTextTotalAward = Utils.findRequiredViewAsType(source, R.id.tv_totalAward, "field 'mTextTotalAward'", TextView.class);
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_redPacket, "field 'mLayoutRedPacket' and method 'onClick'");
    target.mLayoutRedPacket = Utils.castView(view, R.id.layout_redPacket, "field 'mLayoutRedPacket'", RelativeLayout.class);
    view2131297093 = view;
    // Each layout gets its own listener class, built with this binding and the target activity.
    view.setOnClickListener(new DailyAwardClickListener(this, target));
    target.mTextRedPacketAward = Utils.findRequiredViewAsType(source, R.id.tv_redPacketAward, "field 'mTextRedPacketAward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_aidBonus, "field 'mLayoutAidBonus' and method 'onClick'");
    target.mLayoutAidBonus = Utils.castView(view, R.id.layout_aidBonus, "field 'mLayoutAidBonus'", RelativeLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DailyAwardClickAltListener(this, target));
    target.mTextAidBonusAward = Utils.findRequiredViewAsType(source, R.id.tv_aidBonusAward, "field 'mTextAidBonusAward'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMineDailyAward target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mTextTotalAward = null;
    target.mLayoutRedPacket = null;
    target.mTextRedPacketAward = null;
    target.mLayoutAidBonus = null;
    target.mTextAidBonusAward = null;

    // Both stored views were assigned in the constructor, so these calls depend on the constructor
    // having completed.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
