package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * The 转让规则 title button of WantTransfer: opens Transfer_Rule.
 */
public class TransferRulesClickListener implements View.OnClickListener {
    public final WantTransfer activity;

    public TransferRulesClickListener(WantTransfer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Transfer_Rule.class));
    }
}
