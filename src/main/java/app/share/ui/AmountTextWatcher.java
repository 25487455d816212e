/*
 * Watches an amount EditText after each edit. A leading dot becomes "0.", decimal digits beyond
 * maxDecimals are trimmed, and the text size switches between 14dip when empty and 24dip
 * otherwise. Validity is then reported to the listener. A pass that rewrites the text returns
 * early, and the rewrite calls afterTextChanged again, so validity is reported on the corrected
 * text.
 */
package app.share.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

import app.util.AppUtils;
import app.util.Logger;

/**
 * 金额输入框文本改变监听器
 */
public class AmountTextWatcher implements TextWatcher {

    /** 输入框 */
    public EditText editText;
    /** 最小金额 */
    public double minAmount = 0.01;
    /** 最大金额 */
    public double maxAmount = 1E12;
    /** 小数位数 */
    public int maxDecimals = 2;
    /** 输入框合法值事件监听器 */
    public ValidityListener listener;

    /**
     * Constructor
     *
     * @param editText 输入框
     * @param listener 输入框合法值事件监听器
     */
    public AmountTextWatcher(EditText editText, ValidityListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first dot in the text is looked at.
        int dotIndex = s.toString().indexOf(".");
        if (dotIndex == 0) {
            // After "." is typed first, the text becomes "0." with the cursor at the end. setText
            // runs this watcher again, and then dotIndex is 1 and the text goes on to validation.
            editText.setText("0.");
            editText.setSelection(editText.getText().toString().length());
            return;
        } else if (dotIndex > 0) { // 小数位数大于 maxDecimals 时，自动删除多余的位数
            // Cuts at dotIndex + 1 + maxDecimals, keeping maxDecimals digits after the dot, e.g. "1.2345"
            // becomes "1.23" when maxDecimals is 2. The delete re-enters this watcher.
            if (s.length() - dotIndex - 1 > maxDecimals) {
                s.delete(dotIndex + 1 + maxDecimals, s.length());
                editText.setSelection(s.length());
                return;
            }
        }

        String sAmount = s.toString();
        if (TextUtils.isEmpty(sAmount)) { // 输入为空
            // Empty input is reported invalid here. The checks below both need a non-empty string,
            // so they add nothing for it.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            if (null != listener) {
                listener.onValidityChanged(false);
            }
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        }

        // 非空输入，当输入金额大于或等于最小金额时使输入有效
        try {
            // A non-empty amount below minAmount is reported as invalid.
            if (sAmount.length() > 0 && AppUtils.parseDoubleOrZero(sAmount) >= minAmount) {
                // Reached when the parsed amount is at least minAmount. With the default 0.01,
                // "0.01" passes and "0.00" goes to the invalid branch.
                if (null != listener) {
                    listener.onValidityChanged(true);
                }
            } else if (sAmount.length() > 0) {
                if (null != listener) {
                    listener.onValidityChanged(false);
                }
            }
        } catch (Exception e) {
            // Any exception in this block, such as one from parsing, is logged, and the input is
            // reported invalid.
            Logger.error(e.getMessage());
            if (null != listener) {
                listener.onValidityChanged(false);
            }
        }
    }

    /**
     * Called on every pass that reaches validation, so the same value can be reported many times
     * in a row.
     */
    public interface ValidityListener {
        /**
         * 通知输入有效性
         * @param isValid 是否有效
         */
        void onValidityChanged(boolean isValid);
    }
}
