/*
 * Links the dialog's checkbox to its confirm button. When the builder has confirmEnabled false,
 * checking the box enables btn_confirm and unchecking disables it again, so confirming requires a
 * tick first. With confirmEnabled true, the button stays as show set it.
 */
package app.util;

import android.support.v7.appcompat.R;
import android.widget.CompoundButton;

public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final DialogManager2 dialogManager;
    public final DialogManager2.DialogBuilder params;

    public CheckChangeListener(DialogManager2 dialogManager, DialogManager2.DialogBuilder params) {
        this.dialogManager = dialogManager;
        this.params = params;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!params.confirmEnabled) {
            if (isChecked) {
                DialogManager2.getContentView(dialogManager).findViewById(R.id.btn_confirm).setEnabled(true);
            } else {
                DialogManager2.getContentView(dialogManager).findViewById(R.id.btn_confirm).setEnabled(false);
            }
        }
    }
}
