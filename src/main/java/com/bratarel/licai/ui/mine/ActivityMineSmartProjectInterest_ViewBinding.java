/*
 * Binds the radio group, its two buttons and the pager of the smart-project interest screen by id
 * into the target's fields, and clears them again on unbind.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.widget.SlideViewPager;

/**
 * 连智投 -- 昨日利息/累计利息
 */
public class ActivityMineSmartProjectInterest_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    public ActivityMineSmartProjectInterest target;

    public ActivityMineSmartProjectInterest_ViewBinding(ActivityMineSmartProjectInterest target, View source) {
        this.target = target;
        // Each lookup is required, so a missing view or a wrong type makes the binding fail at
        // once.
        target.mGroupTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mGroupTab'", RadioGroup.class);
        target.mRadioLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mRadioLeft'", RadioButton.class);
        target.mRadioRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRadioRight'", RadioButton.class);
        target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPage'", SlideViewPager.class);
    }

    @Override
    public void unbind() {
        ActivityMineSmartProjectInterest target = this.target;
        // Unbinding twice throws instead of passing quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGroupTab = null;
        target.mRadioLeft = null;
        target.mRadioRight = null;
        target.mViewPage = null;
    }
}
