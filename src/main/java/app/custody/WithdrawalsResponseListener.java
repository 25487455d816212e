/*
 * Turns a successful withdrawal reply into an in-place success screen on the confirm activity.
 * Once ApiClient.checkResponse accepts the reply, the success layout is inflated if needed and the
 * requested and credited amounts are filled in as coloured text. The back button is then hidden
 * and the screen retitled. The done button posts a sticky event and returns to the tab host.
 */
package app.custody;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.webbank.ActivityWithdrawalsConfirm;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;
import app.holder.ParamsHolder;
import app.util.AppUtils;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class WithdrawalsResponseListener implements ResponseHeadersListener<FastRechargeAndWithdrawResponse> {

    public final ActivityWithdrawalsConfirm withdrawalsActivity;

    public WithdrawalsResponseListener(ActivityWithdrawalsConfirm activity) {
        this.withdrawalsActivity = activity;
    }

    @Override public void onResponse(FastRechargeAndWithdrawResponse successResult, Map<String, String> rawResult) {
        if (!ApiClient.checkResponse(withdrawalsActivity, successResult, null, true)) {
            return;
        }

        // tv_success_tips is absent until the vs_succeeded stub is inflated. Inflating only then
        // keeps a second reply from reaching a stub that has already left the view tree.
        if (withdrawalsActivity.findViewById(R.id.tv_success_tips) == null) {
            ((ViewStub) withdrawalsActivity.findViewById(R.id.vs_succeeded)).inflate();
        }

        withdrawalsActivity.findViewById(R.id.tv_success_tips_icon).setSelected(true);
        ((TextView) withdrawalsActivity.findViewById(R.id.tv_success_tips)).setText("恭喜您！提现成功！");
        TextView tvCashNumber = ((TextView) withdrawalsActivity.findViewById(R.id.tv_cash_number));
        SpanBuilder span = new SpanBuilder();
        span.appendText("发起提现金额     ");
        // The requested amount is formatted to at most two decimals and shown in green together
        // with its unit.
        span.appendColored(NumberFormatter.formatMaxTwoDecimals(successResult.amount) + "元", ContextCompat.getColor(withdrawalsActivity, R.color.green_text));
        tvCashNumber.setText(span.getText());
        TextView tvActualAmount = ((TextView) withdrawalsActivity.findViewById(R.id.tv_actual_amount));
        SpanBuilder spanAmount = new SpanBuilder();
        spanAmount.appendText("实际到账金额     ");
        // The credited amount is red at 20sp converted to pixels. Its unit is appended separately
        // so that it keeps the normal size.
        spanAmount.appendColoredSized(NumberFormatter.formatMaxTwoDecimals(successResult.amountActual), ContextCompat.getColor(withdrawalsActivity, R.color.red_text), AppUtils.spToPx(withdrawalsActivity, 20));
        spanAmount.appendColored("元", ContextCompat.getColor(withdrawalsActivity, R.color.red_text));
        tvActualAmount.setText(spanAmount.getText());
        withdrawalsActivity.findViewById(R.id.iv_divider2).setVisibility(View.VISIBLE);
        withdrawalsActivity.hideBackButton();
        withdrawalsActivity.setTitleText("提现成功");

        withdrawalsActivity.findViewById(R.id.btn_done).setOnClickListener(v -> {
            Bundle data = new Bundle();
            // Posted sticky so the tab host can still read type 4 and message 100 after it starts.
            data.putInt("type", 4);
            data.putInt("message", 100);
            EventBus.getDefault().postSticky(new ParamsHolder(data));

            Intent activate = new Intent(withdrawalsActivity, TabHostActivity.class);
            // CLEAR_TOP finishes the activities above an existing tab host in the task, including
            // this one.
            activate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            withdrawalsActivity.startActivity(activate);
        });
    }
}
