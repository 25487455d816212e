package com.bratarel.licai.ui.invest;

import android.widget.Toast;

import com.bratarel.licai.R;
import app.util.DialogManager;

class NetErrorCallback implements com.android.volley.Response.ErrorListener {
    final ActivityInvestConfirmBase activity;
    NetErrorCallback(ActivityInvestConfirmBase activity) {
        this.activity = activity;
    }

    /**
     * Every network error of the confirm screens shows the same generic message, after the
     * loading dialog of the request is hidden.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogManager.resetLoading();
        Toast.makeText(activity.getContext2(), activity.getContext2().getString(R.string.netError), Toast.LENGTH_LONG).show();
    }
}
