package com.bratarel.licai.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.SellDebtResponse;

import app.network.ApiClient;

/**
 * The answer to TransferConfirmMine's sellDebt: on success the member's transfers (已转项目) open
 * and the screen closes with RESULT_OK, on which the list of transferable debts reloads.
 */
public class TransferResultCallback implements Response.Listener<SellDebtResponse> {
    public final TransferConfirmMine activity;

    public TransferResultCallback(TransferConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SellDebtResponse response) {
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            return;
        }
        activity.startActivity(new Intent(activity, TransferSuccessActivity.class));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
