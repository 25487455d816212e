package com.bratarel.licai.ui.mine;

import android.view.View;

/**
 * The details' 投资详情 link: back to the list of the member's transfers it was opened from.
 */
public class InvestDetailClickListener implements View.OnClickListener {
    public final TransferSuccessDetailsActivity activity;

    public InvestDetailClickListener(TransferSuccessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
