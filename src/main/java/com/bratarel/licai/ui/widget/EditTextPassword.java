package com.bratarel.licai.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.share.ui.PasswordStrengthChecker;
import app.share.ui.PasswordTextWatcher;

/**
 * Password input that checks its text on every change. The check is a PasswordChecker
 * (PasswordStrengthChecker unless setValidateInterface sets another); it answers 0 for a valid
 * password, otherwise an error code. Each answer is reported to the OnValidateResultCallback
 * together with this view's id.
 */
public class EditTextPassword extends EditText {

    public PasswordChecker passwordChecker;
    public OnValidateResultCallback validateResultCallback;
    /**
     * The checker's last answer for the text; 0 means valid. It starts as the answer for an empty
     * field, so an untouched field is not valid.
     */
    public int strengthLevel;

    public EditTextPassword(Context context) {
        this(context, null);
    }

    public EditTextPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordChecker = new PasswordStrengthChecker(this);
        strengthLevel = passwordChecker.checkPassword("");
        addTextChangedListener(new PasswordTextWatcher(this));
    }

    public static int getStrengthLevel(EditTextPassword editText, String password) {
        return editText.passwordChecker.checkPassword(password);
    }

    public static void setStrengthLevel(EditTextPassword editText, int level) {
        editText.strengthLevel = level;
        if (editText.validateResultCallback != null) {
            if (level == 0) {
                editText.validateResultCallback.onValidateSuccess(editText.getText().toString(), editText.getId());
            } else {
                editText.validateResultCallback.onValidateFailure(editText.getId());
            }
        }
    }

    public boolean isValid() {
        return strengthLevel == 0;
    }

    /**
     * Two password fields are equal when they hold the same text.
     */
    public boolean equals(EditTextPassword other) {
        return other != null && getText().toString().equals(other.getText().toString());
    }

    public void setValidateInterface(PasswordChecker checker) {
        this.passwordChecker = checker;
    }

    public void setOnValidateResultCallback(OnValidateResultCallback callback) {
        this.validateResultCallback = callback;
    }

    /**
     * Checks a password: 0 when valid, otherwise an error code (101 too short, 102 too long, 201
     * wrong characters).
     */
    public interface PasswordChecker {
        int checkPassword(String password);
    }

    public interface OnValidateResultCallback {
        void onValidateSuccess(String content, int viewId);

        void onValidateFailure(int viewId);
    }
}
