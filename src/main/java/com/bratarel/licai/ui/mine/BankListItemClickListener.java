package com.bratarel.licai.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.Activity_base;

/**
 * A card row of BankListMyActivity: in select mode the card is handed back to the caller.
 */
class BankListItemClickListener implements View.OnClickListener {
    final BankListMyActivity.BankCardAdapter adapter;
    final int position;

    BankListItemClickListener(BankListMyActivity.BankCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BankListMyActivity activity = (BankListMyActivity) adapter.context;
        if (activity.selectMode) {
            activity.setActivityResult(new Activity_base.ActivityResult(Activity.RESULT_OK,
                    new Intent().putExtra("bankCard", adapter.cards.get(position))));
            activity.finishWithResult();
        }
    }
}
