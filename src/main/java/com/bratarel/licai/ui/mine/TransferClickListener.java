package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.view.View;

/**
 * The transfers row of ActivityMyInvestDetail: opens Transfer_target_Details for the investment
 * (extra "investDetail").
 */
public class TransferClickListener implements View.OnClickListener {
    public final ActivityMyInvestDetail activity;

    public TransferClickListener(ActivityMyInvestDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Transfer_target_Details.class);
        intent.putExtra("investDetail", activity.investDetail);
        activity.startActivity(intent);
    }
}
