/*
 * Clears the manager's currentMessage when its dialog is dismissed, so show no longer treats that
 * text as the message on screen.
 */
package app.util;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    public final DialogManager2 dialogManager;

    public DialogDismissListener2(DialogManager2 dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        DialogManager2.setCurrentMessage(dialogManager, null);
    }
}
