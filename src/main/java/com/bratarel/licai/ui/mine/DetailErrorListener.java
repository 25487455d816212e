package com.bratarel.licai.ui.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.DialogManager;

/**
 * A failed details request of ActivityMyInvestDetail: the loading indicator is cleared.
 */
public class DetailErrorListener implements Response.ErrorListener {
    public final ActivityMyInvestDetail activity;

    public DetailErrorListener(ActivityMyInvestDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
    }
}
