/*
 * Connects the detail list activity's eight total-info views: the constructor finds each by id in
 * source and stores it in the matching field of target, and unbind clears those fields along with
 * this binding's own reference to the activity.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityReturnCalendarDetailList_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public ActivityReturnCalendarDetailList target;

    public ActivityReturnCalendarDetailList_ViewBinding(ActivityReturnCalendarDetailList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so the layout must contain all eight views.
        target.rlTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_total_info, "field 'rlTotalInfo'", RelativeLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_total_principal, "field 'tvTotalPrincipal'", TextView.class);
        target.tvTotalInterest = Utils.findRequiredViewAsType(source, R.id.tv_total_interest, "field 'tvTotalInterest'", TextView.class);
        target.tvTotalAmountHint = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_hint, "field 'tvTotalAmountHint'", TextView.class);
        target.tvTotalPrincipalHint = Utils.findRequiredViewAsType(source, R.id.tv_total_principal_hint, "field 'tvTotalPrincipalHint'", TextView.class);
        target.tvTotalInterestHint = Utils.findRequiredViewAsType(source, R.id.tv_total_interest_hint, "field 'tvTotalInterestHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityReturnCalendarDetailList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding keeps no reference to the activity once unbind
        // returns.
        this.target = null;

        target.rlTotalInfo = null;
        target.tvCount = null;
        target.tvTotalAmount = null;
        target.tvTotalPrincipal = null;
        target.tvTotalInterest = null;
        target.tvTotalAmountHint = null;
        target.tvTotalPrincipalHint = null;
        target.tvTotalInterestHint = null;
    }
}
