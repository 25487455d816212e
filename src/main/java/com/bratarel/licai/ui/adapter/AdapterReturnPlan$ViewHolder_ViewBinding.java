/*
 * Fills every view field of a row holder from a row's inflated view and later clears those fields
 * again. The constructor looks up each id in the given root view and casts it to the field's type.
 * It must receive the holder together with the view that holder was built for. `unbind` drops the
 * link to the holder first and then nulls each field. Calling `unbind` a second time throws
 * instead of clearing again.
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

public class AdapterReturnPlan$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between construction and `unbind`; a null value is what marks the bindings
     * as already cleared.
     */
    public AdapterReturnPlan.ViewHolder target;

    public AdapterReturnPlan$ViewHolder_ViewBinding(AdapterReturnPlan.ViewHolder target, View source) {
        this.target = target;

        // Butterknife's `findRequiredViewAsType` fails when the id is absent from `source` or the
        // view is not of the given class. The quoted field name is used only in that failure
        // message, so every id listed here must exist in the row layout with a matching widget
        // type.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.tvCurrentInstallment = Utils.findRequiredViewAsType(source, R.id.tv_current_installment, "field 'tvCurrentInstallment'", TextView.class);
        target.tvTotalInstallments = Utils.findRequiredViewAsType(source, R.id.tv_total_installments, "field 'tvTotalInstallments'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTPlus1 = Utils.findRequiredViewAsType(source, R.id.tv_t_plus_1, "field 'tvTPlus1'", TextView.class);
        target.tvValueEndDateTip = Utils.findRequiredViewAsType(source, R.id.tv_value_end_date_tip, "field 'tvValueEndDateTip'", TextView.class);
        target.tvDueDateTip = Utils.findRequiredViewAsType(source, R.id.tv_due_date_tip, "field 'tvDueDateTip'", TextView.class);
        target.tvValueDate = Utils.findRequiredViewAsType(source, R.id.tv_value_date, "field 'tvValueDate'", TextView.class);
        target.tvValueEndDate = Utils.findRequiredViewAsType(source, R.id.tv_value_end_date, "field 'tvValueEndDate'", TextView.class);
        target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
        target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
        target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.llPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'llPrincipal'", LinearLayout.class);
        target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
        target.tvPrincipalHint = Utils.findRequiredViewAsType(source, R.id.tv_principal_hint, "field 'tvPrincipalHint'", TextView.class);
        target.tvInterestHint = Utils.findRequiredViewAsType(source, R.id.tv_interest_hint, "field 'tvInterestHint'", TextView.class);
        target.rlAverageRecastType = Utils.findRequiredViewAsType(source, R.id.rl_average_recast_type, "field 'rlAverageRecastType'", RelativeLayout.class);
        target.tvAverageRecastTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type_hint, "field 'tvAverageRecastTypeHint'", TextView.class);
        target.rlModifyRecastType = Utils.findRequiredViewAsType(source, R.id.rl_modify_recast_type, "field 'rlModifyRecastType'", RelativeLayout.class);
        target.tvModifyDeadline = Utils.findRequiredViewAsType(source, R.id.tv_modify_deadline, "field 'tvModifyDeadline'", TextView.class);
        target.btnModifyRecastType = Utils.findRequiredViewAsType(source, R.id.btn_modify_recast_type, "field 'btnModifyRecastType'", ImageView.class);
        target.tvAverageRecastType = Utils.findRequiredViewAsType(source, R.id.tv_average_recast_type, "field 'tvAverageRecastType'", TextView.class);
        target.tvMinRecastTip = Utils.findRequiredViewAsType(source, R.id.tv_min_recast_tip, "field 'tvMinRecastTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local and nulling it before clearing means a repeated call
        // reaches the null check and throws `IllegalStateException`.
        AdapterReturnPlan.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is released so the holder no longer keeps the row's views alive after
        // unbinding.
        target.rlItem = null;
        target.tvCurrentInstallment = null;
        target.tvTotalInstallments = null;
        target.tvStatus = null;
        target.tvTPlus1 = null;
        target.tvValueEndDateTip = null;
        target.tvDueDateTip = null;
        target.tvValueDate = null;
        target.tvValueEndDate = null;
        target.tvDueDate = null;
        target.tvPrincipal = null;
        target.tvInterest = null;
        target.llPrincipal = null;
        target.llInterest = null;
        target.tvPrincipalHint = null;
        target.tvInterestHint = null;
        target.rlAverageRecastType = null;
        target.tvAverageRecastTypeHint = null;
        target.rlModifyRecastType = null;
        target.tvModifyDeadline = null;
        target.btnModifyRecastType = null;
        target.tvAverageRecastType = null;
        target.tvMinRecastTip = null;
    }
}
