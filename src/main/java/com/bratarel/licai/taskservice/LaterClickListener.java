/*
 * Handles the "later" button of the update dialog: closes the static `CheckUpdate.updateDialog` if
 * it is showing, then passes `state` to the callback. With no callback, state 2 restarts
 * `TabHostActivity` on top of the task with an `ExitApp` flag.
 */
package com.bratarel.licai.taskservice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.ui.TabHostActivity;

final class LaterClickListener implements View.OnClickListener {
    final CheckUpdate.UpdateCallback callback;
    final int state;
    final Context ctx;

    LaterClickListener(CheckUpdate.UpdateCallback fc, int s, Context cmp) {
        callback = fc;
        state = s;
        ctx = cmp;
    }

    @Override
    public void onClick(View v) {
        if (CheckUpdate.updateDialog != null && CheckUpdate.updateDialog.isShowing()) {
            CheckUpdate.updateDialog.cancel();
            CheckUpdate.updateDialog = null;
        }
        // A supplied callback takes over the whole outcome, so the exit path below runs only when
        // none is given.
        if (callback != null) {
            callback.onResult(state);
        } else {
            if (state == 2) { //暂时不升级,要退出
                Intent intent = new Intent(ctx, TabHostActivity.class);
                // `FLAG_ACTIVITY_CLEAR_TOP` removes the activities above an existing
                // `TabHostActivity`, so that instance receives the `ExitApp` extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ExitApp", true);
                ctx.startActivity(intent);
            }
        }
    }
}
