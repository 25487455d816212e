package com.bratarel.licai.taskservice;

import android.content.Context;
import android.widget.Toast;

import com.android.a.t;
import com.android.a.y;
import com.bratarel.licai.fep.message.protocol.CheckUpdateResponse;
import com.bratarel.licai.util.DialogHelper;

final class VersionErrorListener implements t.a_2 {
    final boolean silent;
    final Context context;
    final CheckUpdate.UpdateCallback callback;
    VersionErrorListener(boolean isSilent, Context context, CheckUpdate.UpdateCallback callback) {
        this.silent = isSilent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(y error) {
        if (!silent) {
            Toast.makeText(context, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
            DialogHelper.hideLoading();
            CheckUpdate.updateState = 0;
            CheckUpdate.versionInfo = CheckUpdateResponse.getCurrentVersionResponse().data;
            CheckUpdate.handleUpdateState(context, silent, callback);
        }
    }
}
