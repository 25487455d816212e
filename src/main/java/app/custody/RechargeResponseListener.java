/*
 * Handles a successful recharge reply. Once ApiClient.checkResponse accepts it, the returned
 * amount and available balance are stored on the confirm activity. The third-party payment screen
 * is then opened with the server-supplied URL and form data, to be sent as an HTTP POST. Its
 * result comes back to the confirm activity under request code 1.
 */
package app.custody;

import android.content.Intent;

import com.bratarel.licai.fep.message.protocol.FastRechargeAndWithdrawResponse;
import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.network.ResponseHeadersListener;
import app.network.ApiClient;

import java.util.Map;

public class RechargeResponseListener implements ResponseHeadersListener<FastRechargeAndWithdrawResponse> {

    public final ActivityRechargeConfirm rechargeConfirmActivity;

    public RechargeResponseListener(ActivityRechargeConfirm activity) {
        this.rechargeConfirmActivity = activity;
    }

    @Override public void onResponse(FastRechargeAndWithdrawResponse successResult, Map<String, String> rawResult) {
        // A rejected reply stops here, so neither the activity's amounts nor the payment screen
        // are touched.
        if (!ApiClient.checkResponse(rechargeConfirmActivity.getContext2(), successResult, null, true)) {
            return;
        }

        rechargeConfirmActivity.rechargeAmount = successResult.amount;
        rechargeConfirmActivity.currentBalance = successResult.availableAmount;

        String postUrl = successResult.url;
        String postData = successResult.postData;

        Intent recharge = new Intent(rechargeConfirmActivity, Activity_ThirdPayment.class);
        recharge.putExtra("type", 107);
        recharge.putExtra("postUrl", postUrl);
        recharge.putExtra("postData", postData);
        recharge.putExtra("isHTTPPost", true);
        rechargeConfirmActivity.startActivityForResult(recharge, 1);
    }
}
