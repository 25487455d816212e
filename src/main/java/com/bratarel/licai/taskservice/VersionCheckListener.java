/*
 * Success handler for the version check request. It sets the static `CheckUpdate.updateState` and
 * `versionInfo`, then always finishes by calling `CheckUpdate.handleUpdateState` with the same
 * context, silent flag and callback. State 0 means no update, 1 an optional update and 2 a
 * mandatory update. Every failure or empty branch falls back to state 0 and the current version's
 * data.
 */
package com.bratarel.licai.taskservice;

import android.content.Context;

import com.bratarel.licai.fep.message.protocol.CheckUpdateResponse;
import app.network.ApiClient;
import com.bratarel.licai.system.ZKBCApplication;
import app.util.DialogManager;

import java.util.Map;

import app.network.ResponseHeadersListener;

final class VersionCheckListener implements ResponseHeadersListener<CheckUpdateResponse> {
    final boolean silent;
    final Context context;
    final CheckUpdate.UpdateCallback callback;
    VersionCheckListener(boolean isSilent, Context context, CheckUpdate.UpdateCallback callback) {
        this.silent = isSilent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(CheckUpdateResponse response, Map<String, String> headers) {
        // Silent checks show no loading dialog, so only non-silent ones reset it.
        if (!silent) {
            DialogManager.resetLoading();
        }
        if (ApiClient.checkResponse(context, response, null, false)) {
            final CheckUpdateResponse versionResponse = response;
            if (versionResponse != null && versionResponse.data != null) {
                // The installed version name is compared with the server's `code`, ignoring case.
                // For example, "2.1.0" against "2.1.0" gives state 0 and leaves `versionInfo`
                // untouched. Any other value stores the server data and gives 2 if `isMandatory`
                // is set, otherwise 1.
                if (ZKBCApplication.getInstance().getVersionName().equalsIgnoreCase(response.data.code)) {
                    CheckUpdate.updateState = 0;
                } else {
                    CheckUpdate.versionInfo = versionResponse.data;
                    CheckUpdate.updateState = (versionResponse.data.isMandatory ? 2 : 1);
                }
                CheckUpdate.handleUpdateState(context, silent, callback);
            } else {
                // A response without data is treated as "already up to date".
                CheckUpdate.updateState = 0;
                CheckUpdate.versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
                CheckUpdate.handleUpdateState(context, silent, callback);
            }
        } else {
            // A response rejected by `ApiClient.checkResponse` leads to the same fallback as
            // missing data.
            CheckUpdate.updateState = 0;
            CheckUpdate.versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
            CheckUpdate.handleUpdateState(context, silent, callback);
        }
    }
}
