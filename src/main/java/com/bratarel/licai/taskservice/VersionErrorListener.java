/*
 * Network-error handler for the version check request. It tells the user only when the check is
 * not silent, then treats the app as up to date (state 0 with the current version's data) and
 * hands off to `CheckUpdate.handleUpdateState`.
 */
package com.bratarel.licai.taskservice;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratarel.licai.fep.message.protocol.CheckUpdateResponse;
import app.util.DialogManager;

final class VersionErrorListener implements Response.ErrorListener {
    final boolean silent;
    final Context context;
    final CheckUpdate.UpdateCallback callback;
    VersionErrorListener(boolean isSilent, Context context, CheckUpdate.UpdateCallback callback) {
        this.silent = isSilent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!silent) {
            Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            DialogManager.resetLoading();
        }
        // Setting the fallback state before the hand-off makes a failed check go through the same
        // path as a successful "no update" result.
        CheckUpdate.updateState = 0;
        CheckUpdate.versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
        CheckUpdate.handleUpdateState(context, silent, callback);
    }
}
