package com.bratarel.licai.ui.invest;

import android.widget.Toast;

import com.bratarel.licai.R;

class NetErrorCallback implements com.android.volley.Response.ErrorListener {
    final Activity_InvestConfirm_Transfer activity;
    NetErrorCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    /**
     * Every network error shows the same generic message. No loading dialog is hidden here.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity.getContext2(), activity.getContext2().getString(R.string.netError), Toast.LENGTH_LONG).show();
    }
}
