package com.bratarel.licai.ui.mine;

import android.app.Activity;

import com.android.volley.Response;
import com.bratarel.licai.fep.message.protocol.SellDebtResponse;

import app.network.ApiClient;

/**
 * The answer to TransferAnginConfirmMine's sellDebt: on success the screen closes with RESULT_OK.
 */
public class TransferAginConfirmCallback implements Response.Listener<SellDebtResponse> {
    public final TransferAnginConfirmMine activity;

    public TransferAginConfirmCallback(TransferAnginConfirmMine activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SellDebtResponse response) {
        if (!ApiClient.checkResponse(activity.getContext2(), response, null, true)) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
