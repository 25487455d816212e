/*
 * Reacts to each edit of the bank-card field on the custody account-opening screen. It reads the
 * number with spaces removed, cancels any pending bank lookup and, once there are at least six
 * digits, stores the first six as the bank code and schedules the activity's lookup runnable 800
 * ms later, so fast typing leads to one lookup after a pause. All state it touches belongs to the
 * activity and is reached through its static accessors: the handler, bank code, bank name, name
 * label and next button. The next button can only be re-enabled, through the activity's own
 * refresh, once the number has 16 or more digits.
 */
package app.custody.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.ui.custody.OpenCustodyAccountActivity;

import app.util.StringUtils;

/**
 * 银行卡号输入框TextWatcher
 * 
 * 负责实时查询银行卡，银行名称更新与显示等
 * 
 */
public class CardNumberWatcher implements TextWatcher {
    /**
     * Activity whose views and lookup state this watcher reads and writes.
     */
    public final OpenCustodyAccountActivity activity;

    public CardNumberWatcher(OpenCustodyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignore
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardNum = OpenCustodyAccountActivity.getBankCardEditText(this.activity).getTextWithoutSpace();
        // Counts digits only, because spaces are already stripped; for example "6222 0212 3456"
        // gives 12.
        final int len = cardNum.length();

        // 取消尚未执行的银行查询
        OpenCustodyAccountActivity.getHandler(this.activity).removeCallbacks(OpenCustodyAccountActivity.getSearchBankRunnable(this.activity));

        // if length is lower than 6
        // 清空银行编码
        if (len < 6) {
            // Below six digits there is no prefix to look up, so the bank code and the shown name
            // are cleared, and the lookup cancelled above is not posted again.
            OpenCustodyAccountActivity.setBankCode(this.activity, null);
            OpenCustodyAccountActivity.getBankNameTextView(this.activity).setText("");
            OpenCustodyAccountActivity.getBankNameTextView(activity).setVisibility(View.GONE);
            return;
        }

        // Reads the field again rather than reusing cardNum, but gets the same text; "6222 0212
        // 3456" gives the bank code "622202".
        OpenCustodyAccountActivity.setBankCode(this.activity, OpenCustodyAccountActivity.getBankCardEditText(this.activity).getTextWithoutSpace().substring(0, 6));

        // Because the previous post was just removed, only the last edit's lookup runs when edits
        // come less than 800 ms apart.
        OpenCustodyAccountActivity.getHandler(this.activity).postDelayed(OpenCustodyAccountActivity.getSearchBankRunnable(this.activity), 800);
        // 卡号达到16位且已获取到银行名称时显示银行名称
        if (len >= 16 && !StringUtils.isBlank(OpenCustodyAccountActivity.getBankName(this.activity))) {
            // 显示银行名称
            OpenCustodyAccountActivity.getBankNameTextView(this.activity).setVisibility(View.VISIBLE);
            // The name is shown only when a lookup has already stored a non-blank bank name;
            // otherwise the label keeps its current state.
            OpenCustodyAccountActivity.getBankNameTextView(this.activity).setTextColor(
                    ContextCompat.getColor(this.activity.getContext2(), 2131099912));
            OpenCustodyAccountActivity.getBankNameTextView(this.activity).setText(String.valueOf(OpenCustodyAccountActivity.getBankName(this.activity)));
        }

        // 如果银行卡号达到16位
        if (len >= 16) {
            // 更新下一步按钮状态
            OpenCustodyAccountActivity.refreshNextButtonState(this.activity);
        } else {
            // 禁用下一步按钮
            OpenCustodyAccountActivity.getNextButton(this.activity).setEnabled(false);
        }
    }
}
