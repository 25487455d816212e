/*
 * Dismisses the DialogManager dialog on click, then calls negativeListener only when one is set
 * and options.cancelable is true. With cancelable false the dialog still closes, but no callback
 * runs.
 */
package app.util;

import android.view.View;

public class ConditionalClickListener implements View.OnClickListener {
    public final DialogManager host;
    public final DialogManager.DialogOptions options;

    public ConditionalClickListener(DialogManager dialogManager, DialogManager.DialogOptions dialogOptions) {
        host = dialogManager;
        options = dialogOptions;
    }

    @Override
    public void onClick(View view) {
        host.dismissDialog();
        if (options.negativeListener != null && options.cancelable) {
            options.negativeListener.onClick(view);
        }
    }
}
