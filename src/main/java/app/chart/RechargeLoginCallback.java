/*
 * Login listener that decides what a recharge request leads to after the account refresh. It
 * checks, in order, that deposits are open, that custody is signed, that a bank card is bound and
 * that a trade password is set, stopping at the first check that fails. When every check passes it
 * opens ActivityTransferRecharge. When only the trade password is missing, the dialog's button
 * fetches a setup URL from the server and opens Activity_ThirdPayment to post it.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.system.ZKBCApplication;
import app.session.SessionManager;
import com.bratarel.licai.ui.webbank.ActivityTransferRecharge;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.network.ApiClient;
import app.custody.flow.CustodyChecks;
import app.util.DialogManager;
import app.util.CenterToast;
import app.util.AppToast;

public class RechargeLoginCallback implements SessionManager.LoginListener {

    public final Fragment_mine_new fragment;

    public RechargeLoginCallback(Fragment_mine_new fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Runs first, so every path below starts with the loading indicator cleared.
        DialogManager.resetLoading();

        // Nothing is shown once the fragment's activity is unavailable.
        if (fragment.isActivityUnavailable()) {
            return;
        }

        // When deposits are closed, the dialog shows the reason text held in the user info.
        if (!ZKBCApplication.getInstance().getUserInfo().canDeposit) {
            fragment.showDialog("温馨提示", ZKBCApplication.getInstance().getUserInfo().depositCloseReason, "我知道了",
                    true, 3, false);
            return;
        }
        // Continues only when the custody check returns true. Otherwise this method shows nothing
        // further.
        if (CustodyChecks.ensureCustodySigned(fragment.getActivity(), ZKBCApplication.getInstance().getUserInfo())) {
            if (!ZKBCApplication.getInstance().getUserInfo().bankCardHasBound) {
                fragment.showDialog("绑定银行卡", "请先设置绑定银行卡。", "去设置", true, 3, false, new View.OnClickListener[]{
                    view -> CustodyChecks.requestTradePassword(fragment.getActivity())
                });
                return;
            } else {
                if (ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), ActivityTransferRecharge.class);
                    fragment.startActivity(intent);
                } else {
                    fragment.showDialog("设置交易密码", "请先设置交易密码", "去设置", true, 17, false, new View.OnClickListener[]{
                        view -> {
                            DialogManager.showDefaultLoading(fragment.getActivity());
                            RequestSupport requestSupport = new RequestSupport();
                            requestSupport.setMessageId("setTradePassword");
                            // Inside these lambdas, this still refers to the
                            // RechargeLoginCallback, which is passed as the request's first
                            // argument.
                            ApiClient.getInstance(fragment.getActivity()).send(this, requestSupport, GetTradePasswordUrlReponse.class, (tradePasswordUrlReponse, map) -> {
                                // The loading shown before the request is cleared first, ahead of
                                // either early return.
                                DialogManager.resetLoading();
                                if (fragment.isActivityUnavailable()) {
                                    return;
                                }
                                // Any non-zero status code counts as an error. Its server message
                                // is toasted and nothing opens.
                                if (tradePasswordUrlReponse.getStatusCode() != 0) {
                                    AppToast.showBottomShort(tradePasswordUrlReponse.getStatusMessage());
                                    return;
                                }
                                String postUrl = tradePasswordUrlReponse.url;
                                String postData = tradePasswordUrlReponse.postData;
                                // Opens the third-party page that sets the trade password via HTTP POST
                                Intent intent = new Intent(fragment.getActivity(), Activity_ThirdPayment.class);
                                intent.putExtra("type", 102);
                                intent.putExtra("postUrl", postUrl);
                                intent.putExtra("postData", postData);
                                intent.putExtra("isHTTPPost", true);
                                // Started from the activity with request code 1, so the result
                                // returns to the activity's onActivityResult.
                                fragment.getActivity().startActivityForResult(intent, 1);
                            });
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Context context) {
        // Clears loading, then toasts only when a context was given.
        DialogManager.resetLoading();
        if (context != null) {
            AppToast.showBottomShort("获取账号错误，请稍后重试！");
        }
    }
}
