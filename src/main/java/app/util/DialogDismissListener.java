/*
 * Clears DialogManager's stored last message whenever its dialog is dismissed, no matter which
 * control or path closed it.
 */
package app.util;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogManager host;

    public DialogDismissListener(DialogManager dialogManager) {
        host = dialogManager;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        DialogManager.setLastMessage(host, null);
    }
}
