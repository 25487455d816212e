package com.bratarel.licai.ui.invest;

import android.widget.Toast;

import com.bratarel.licai.R;

class NetErrorCallback implements com.android.a.t.a_2 {
    final Activity_InvestConfirm_Transfer activity;
    NetErrorCallback(Activity_InvestConfirm_Transfer activity) {
        this.activity = activity;
    }

    /**
     * Every network error shows the same generic message. No loading dialog is hidden here.
     */
    @Override
    public void a(com.android.a.y error) {
        Toast.makeText(activity.getActivityContext(), activity.getActivityContext().getString(R.string.netError), Toast.LENGTH_LONG).show();
    }
}
