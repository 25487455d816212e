/*
 * Connects ActivityTransferRecharge's annotated fields to views in the given view tree. The
 * constructor looks up each id in source and assigns it to the matching target field;
 * findRequiredViewAsType fails if an id is missing or has the wrong view type. unbind nulls every
 * field and drops the target, so the binding can be cleared only once.
 */
package com.bratarel.licai.ui.webbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratarel.licai.R;

public class ActivityTransferRecharge_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    public ActivityTransferRecharge target;

    public ActivityTransferRecharge_ViewBinding(ActivityTransferRecharge target, View source) {
        this.target = target;

        target.ivTopAd = Utils.findRequiredViewAsType(source, R.id.iv_top_ad, "field 'ivTopAd'", ImageView.class);
        target.tvWarmTip = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip, "field 'tvWarmTip'", TextView.class);
        target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tv_account_date, "field 'tvAccountDate'", TextView.class);
        target.ivFromBank = Utils.findRequiredViewAsType(source, R.id.iv_from_bank, "field 'ivFromBank'", ImageView.class);
        target.ivToBank = Utils.findRequiredViewAsType(source, R.id.iv_to_bank, "field 'ivToBank'", ImageView.class);
        target.tvFromBank = Utils.findRequiredViewAsType(source, R.id.tv_from_bank, "field 'tvFromBank'", TextView.class);
        target.tvToBank = Utils.findRequiredViewAsType(source, R.id.tv_to_bank, "field 'tvToBank'", TextView.class);
        target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
        target.ivTransferFlow = Utils.findRequiredViewAsType(source, R.id.iv_transfer_flow, "field 'ivTransferFlow'", ImageView.class);
        target.tvCopyAccountName = Utils.findRequiredViewAsType(source, R.id.tv_copy_account_name, "field 'tvCopyAccountName'", TextView.class);
        target.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tv_copy_account, "field 'tvCopyAccount'", TextView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvTelService = Utils.findRequiredViewAsType(source, R.id.tv_tel_service, "field 'tvTelService'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityTransferRecharge target = this.target;
        // A second unbind throws instead of silently doing nothing, since target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding; any later use
        // of a field there fails with NullPointerException.
        target.ivTopAd = null;
        target.tvWarmTip = null;
        target.tvAccountDate = null;
        target.ivFromBank = null;
        target.ivToBank = null;
        target.tvFromBank = null;
        target.tvToBank = null;
        target.tvBindTip = null;
        target.ivTransferFlow = null;
        target.tvCopyAccountName = null;
        target.tvCopyAccount = null;
        target.tvAccountName = null;
        target.tvAccount = null;
        target.tvTelService = null;
    }
}
