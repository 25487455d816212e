/*
 * Handles the close button: the dialog is always dismissed, and the builder's neutralListener also
 * runs only when the builder was marked closeable, so a plain close stays silent unless
 * setCloseable(true) was called.
 */
package app.util;

import android.view.View;

/**
 * dialog按钮事件监听
 *
 */

public class CloseClickListener implements View.OnClickListener {

    public final DialogManager2 dialogManager;
    public final DialogManager2.DialogBuilder params;

    public CloseClickListener(DialogManager2 dialogManager, DialogManager2.DialogBuilder params) {
        this.dialogManager = dialogManager;
        this.params = params;
    }

    @Override public void onClick(View v) {
        dialogManager.dismissDialog();
        if (params.neutralListener != null && params.closeable)
            params.neutralListener.onClick(v);
    }
}
