/*
 * Click handler for the dialog's neutral button: it closes the dialog through dialogManager, then
 * forwards the click to the builder's neutralListener if one was set.
 */
package app.util;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final DialogManager2 dialogManager;
    public final DialogManager2.DialogBuilder params;

    public ButtonClickListener(DialogManager2 dialogManager, DialogManager2.DialogBuilder params) {
        this.dialogManager = dialogManager;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        dialogManager.dismissDialog();
        if (params.neutralListener != null)
            params.neutralListener.onClick(v);
    }
}
