/*
 * Dismisses the DialogManager dialog, then calls negativeListener if one is set; unlike
 * ConditionalClickListener it ignores the cancelable flag.
 */
package app.util;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final DialogManager host;
    public final DialogManager.DialogOptions options;

    public ContentClickListener(DialogManager dialogManager, DialogManager.DialogOptions dialogOptions) {
        host = dialogManager;
        options = dialogOptions;
    }

    @Override
    public void onClick(View view) {
        host.dismissDialog();
        if (options.negativeListener != null) {
            options.negativeListener.onClick(view);
        }
    }
}
