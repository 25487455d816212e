/*
 * Looks up each view field of the home project list row holder inside a given row view by resource
 * id, assigns it into the holder, and later sets every one of those fields back to null. The
 * constructor does all lookups at once. unbind may run only once after that, because it clears the
 * stored target first and throws if the target is already gone. The same twenty-one fields appear
 * in both methods, so a field added to one list must also be added to the other.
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

public class Adapter_Home_Project_List$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It stays set from construction until the first unbind call
     * and is null after that, which is what lets unbind detect a repeated call.
     */
    public Adapter_Home_Project_List.ViewHolder target;

    /**
     * Each lookup is required: ButterKnife's Utils throws when the id is absent from source or the
     * view has a different class, and the quoted field text names the holder field in that error.
     * The order of the lookups has no effect on the result.
     */
    public Adapter_Home_Project_List$ViewHolder_ViewBinding(Adapter_Home_Project_List.ViewHolder target, View source) {
        this.target = target;

        target.mImageProjectGroup = Utils.findRequiredViewAsType(source, R.id.image_project_group, "field 'mImageProjectGroup'", ImageView.class);
        target.mTextProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'mTextProjectName'", TextView.class);
        target.mTextProjectRecast = Utils.findRequiredViewAsType(source, R.id.text_project_recast, "field 'mTextProjectRecast'", TextView.class);
        target.mTextProjectRedPacket = Utils.findRequiredViewAsType(source, R.id.text_project_red_packet, "field 'mTextProjectRedPacket'", TextView.class);
        target.mTextRate = Utils.findRequiredViewAsType(source, R.id.text_rate, "field 'mTextRate'", TextView.class);
        target.mTextRateDesc = Utils.findRequiredViewAsType(source, R.id.text_rate_desc, "field 'mTextRateDesc'", TextView.class);
        target.mLayoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'mLayoutRate'", LinearLayout.class);
        target.mTextAwardRate = Utils.findRequiredViewAsType(source, R.id.text_award_rate, "field 'mTextAwardRate'", TextView.class);
        target.mLayoutAwardRate = Utils.findRequiredViewAsType(source, R.id.layout_award_rate, "field 'mLayoutAwardRate'", LinearLayout.class);
        target.mTextAwardRateHint = Utils.findRequiredViewAsType(source, R.id.text_award_rate_hint, "field 'mTextAwardRateHint'", TextView.class);
        target.mLayoutAwardRateHint = Utils.findRequiredViewAsType(source, R.id.layout_award_rate_hint, "field 'mLayoutAwardRateHint'", LinearLayout.class);
        target.tvMaxAwardRate = Utils.findRequiredViewAsType(source, R.id.tv_max_award_rate, "field 'tvMaxAwardRate'", TextView.class);
        target.tvMaxRecastRate = Utils.findRequiredViewAsType(source, R.id.tv_max_recast_rate, "field 'tvMaxRecastRate'", TextView.class);
        target.mTextRecastRate = Utils.findRequiredViewAsType(source, R.id.text_recast_rate, "field 'mTextRecastRate'", TextView.class);
        target.mLayoutRecastRate = Utils.findRequiredViewAsType(source, R.id.layout_recast_rate, "field 'mLayoutRecastRate'", LinearLayout.class);
        target.mTextRecastRateHint = Utils.findRequiredViewAsType(source, R.id.text_recast_rate_hint, "field 'mTextRecastRateHint'", TextView.class);
        target.mLayoutRecastRateHint = Utils.findRequiredViewAsType(source, R.id.layout_recast_rate_hint, "field 'mLayoutRecastRateHint'", LinearLayout.class);
        target.mImageProjectUnused = Utils.findRequiredViewAsType(source, R.id.image_project_unused, "field 'mImageProjectUnused'", ImageView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
        // Only the divider is fetched as a plain View, so no class check or cast is applied to it.
        target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
        target.ivInvestReward = Utils.findRequiredViewAsType(source, R.id.iv_invest_reward, "field 'ivInvestReward'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before the holder's views are released.
        Adapter_Home_Project_List.ViewHolder target = this.target;
        // A second unbind call ends here, since the first call left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view drops the holder's references to the row's views, so any use of these
        // fields after unbind sees null.
        target.mImageProjectGroup = null;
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
        target.ivInvestReward = null;
    }
}
