package com.bratarel.licai.ui.invest;

import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.util.DialogHelper;

class LoanDetailErrorCallback implements com.android.a.t.a_2 {
    final Activity_companyProductDetial activity;
    LoanDetailErrorCallback(Activity_companyProductDetial activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.a.y error) {
        // The loading dialog is hidden before the toast so that a failed request does not leave it
        // on screen.
        DialogHelper.hideLoading();
        Toast.makeText(activity.getActivityContext(), activity.getActivityContext().getString(R.string.netError), Toast.LENGTH_LONG).show();
    }
}
