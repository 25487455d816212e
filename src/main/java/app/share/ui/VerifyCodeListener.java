/*
 * Volley error listener for a verification-code request; on any failure it only resets
 * DialogManager's loading indicator and leaves the held view unchanged.
 */
package app.share.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratarel.licai.ui.widget.VerfyCodeView;

import app.util.DialogManager;

public class VerifyCodeListener implements Response.ErrorListener {
    public final VerfyCodeView view;

    public VerifyCodeListener(VerfyCodeView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogManager.resetLoading();
    }
}
