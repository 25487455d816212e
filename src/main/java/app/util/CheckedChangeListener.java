/*
 * Ties the OK button to the checkbox while confirmEnabled is false: checking enables it and
 * unchecking disables it. While confirmEnabled is true the checkbox leaves OK alone, and
 * CheckboxClickListener reads its state on click instead.
 */
package app.util;

import android.widget.CompoundButton;

import com.bratarel.licai.R;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogManager host;
    public final DialogManager.DialogOptions options;

    public CheckedChangeListener(DialogManager dialogManager, DialogManager.DialogOptions dialogOptions) {
        host = dialogManager;
        options = dialogOptions;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
        if (!options.confirmEnabled) {
            if (ischecked) {
                DialogManager.getContentView(host).findViewById(R.id.ok_btn).setEnabled(true);
            } else {
                DialogManager.getContentView(host).findViewById(R.id.ok_btn).setEnabled(false);
            }
        }
    }
}
