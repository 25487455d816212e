/*
 * Recomputes the password strength level on every text change and stores it back on the
 * EditTextPassword.
 */
package app.share.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratarel.licai.ui.widget.EditTextPassword;

/**
 * 密码输入监听器
 */
public class PasswordTextWatcher implements TextWatcher {

    public final EditTextPassword editText;

    public PasswordTextWatcher(EditTextPassword editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The level is computed from the field's own text, not from the s argument, and then set
        // on that same field.
        String password = editText.getText().toString();
        int level = EditTextPassword.getStrengthLevel(editText, password);
        EditTextPassword.setStrengthLevel(editText, level);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
