/*
 * Handles the confirm button. With confirmEnabled set, the checkbox state is first stored as a
 * Boolean tag on the clicked view so confirmListener can read it with getTag. Then the dialog is
 * dismissed and the listener, if any, is called with that view.
 */
package app.util;

import android.support.v7.appcompat.R;
import android.view.View;

import com.rey.material.widget.CheckBox;

public class ConfirmClickListener implements View.OnClickListener {

    public final DialogManager2 dialogManager;
    public final DialogManager2.DialogBuilder params;

    public ConfirmClickListener(DialogManager2 dialogManager, DialogManager2.DialogBuilder params) {
        this.dialogManager = dialogManager;
        this.params = params;
    }

    @Override public void onClick(View v) {
        if (params.confirmEnabled) {
            boolean isChecked = ((CheckBox) DialogManager2.getContentView(dialogManager).findViewById(R.id.checkbox)).isChecked();
            v.setTag(isChecked);
        }
        dialogManager.dismissDialog();
        if (params.confirmListener != null)
            params.confirmListener.onClick(v);
    }
}
