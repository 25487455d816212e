/*
 * On any Volley error of the loan detail request, hides the loading dialog and shows the generic
 * network error string as a long toast, using the activity's context.
 */
package com.bratarel.licai.ui.invest;

import android.widget.Toast;

import com.bratarel.licai.R;
import app.util.DialogManager;

class LoanDetailErrorCallback implements com.android.volley.Response.ErrorListener {
    final Activity_companyProductDetial activity;
    LoanDetailErrorCallback(Activity_companyProductDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        DialogManager.resetLoading();
        Toast.makeText(activity.getContext2(), activity.getContext2().getString(R.string.netError), Toast.LENGTH_LONG).show();
    }
}
