/*
 * Positive-button handler for a DialogManager dialog. When confirmEnabled is set, it stores the
 * checkbox state as the clicked view's tag. It then dismisses the dialog and calls
 * positiveListener with that view.
 */
package app.util;

import android.support.v7.appcompat.R;
import android.view.View;

import com.rey.material.widget.CheckBox;

public class CheckboxClickListener implements View.OnClickListener {
    public final DialogManager host;
    public final DialogManager.DialogOptions options;

    public CheckboxClickListener(DialogManager dialogManager, DialogManager.DialogOptions dialogOptions) {
        host = dialogManager;
        options = dialogOptions;
    }

    @Override
    public void onClick(View view) {
        if (options.confirmEnabled) {
            // The Boolean tag lets positiveListener read the checkbox choice from the view it
            // receives.
            view.setTag(((CheckBox) DialogManager.getContentView(host).findViewById(R.id.checkbox)).isChecked());
        }
        host.dismissDialog();
        if (options.positiveListener != null) {
            options.positiveListener.onClick(view);
        }
    }
}
