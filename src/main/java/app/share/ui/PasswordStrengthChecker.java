/*
 * Supplies the password check that EditTextPassword uses, returning the code of the first rule
 * that fails.
 */
package app.share.ui;

import com.bratarel.licai.ui.widget.EditTextPassword;

import java.util.regex.Pattern;

/**
 * 密码规则检测：
 * 长度小于 6 返回 101，长度大于 16 返回 102，
 * 未同时包含数字和字母或含有空白字符返回 201，否则返回 0
 */
public class PasswordStrengthChecker implements EditTextPassword.PasswordChecker {

    public final EditTextPassword editText;

    public PasswordStrengthChecker(EditTextPassword editText) {
        this.editText = editText;
    }

    @Override
    public int checkPassword(String password) {
        if (password.length() < 6) {
            return 101;
        } else if (password.length() > 16) {
            return 102;
        } else if (!Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z])(?!.*\\s)).{2,}").matcher(password).matches()) {
            // The lookaheads require at least one digit and one ASCII letter anywhere, and they
            // forbid any whitespace. So "abc123" gives 0, while "abcdef" and "abc 12" give 201.
            return 201;
        } else {
            return 0;
        }
    }
}
