/*
 * Login listener that gates the withdrawal screen after the account refresh. It checks that
 * withdrawals are open, that custody is signed, that a bank card is bound and that the balance is
 * above zero, stopping at the first check that fails. With a trade password set it opens
 * ActivityWithdrawals. Otherwise the dialog's button fetches a setup URL from the server and opens
 * Activity_ThirdPayment with it as an HTTP POST.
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
import com.bratarel.licai.ui.webbank.ActivityWithdrawals;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.network.ApiClient;
import app.custody.flow.CustodyChecks;
import app.util.DialogManager;
import app.util.CenterToast;
import app.util.AppToast;

public class WithdrawLoginCallback implements SessionManager.LoginListener {

    public final Fragment_mine_new fragment;

    public WithdrawLoginCallback(Fragment_mine_new fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Runs first, so every path below starts with the loading indicator cleared.
        DialogManager.resetLoading();

        if (fragment.isActivityUnavailable()) {
            return;
        }

        // When withdrawals are closed, the dialog shows the reason text held in the user info.
        if (!ZKBCApplication.getInstance().getUserInfo().canWithdraw) {
            fragment.showDialog("温馨提示", ZKBCApplication.getInstance().getUserInfo().withdrawCloseReason, "我知道了",
                    true, 3, false);
            return;
        }
        // Because of the &&, the bank-card check runs only after the custody check returns true.
        // If either returns false, this method shows nothing more.
        if (CustodyChecks.ensureCustodySigned(fragment.getActivity(), ZKBCApplication.getInstance().getUserInfo())
            && CustodyChecks.ensureBankCardBound(fragment.getActivity(), ZKBCApplication.getInstance().getUserInfo())) {
            if (!ZKBCApplication.getInstance().getUserInfo().canWithdraw) {
                fragment.showDialog("温馨提示", "亲，您的账户暂时不能提现。如需提现，请联系客服：400-000-0000", "我知道了",
                        true, 3, false);
                return;
            }
            // Any balance of zero or less stops here: 0 or -5 shows the low-balance dialog, while
            // a positive balance goes on.
            if (ZKBCApplication.getInstance().getUserInfo().balamount <= 0) {
                fragment.showDialog("温馨提示", "亲，您的账户余额不足，无法提现。", "知道了", true, 17, false);
                return;
            }
            if (ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet) {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ActivityWithdrawals.class);
                fragment.startActivity(intent);
            } else {
                fragment.showDialog("设置交易密码", "请先设置交易密码", "去设置", true, 17, false, new View.OnClickListener[]{
                    view -> {
                        DialogManager.showDefaultLoading(fragment.getActivity());
                        RequestSupport requestSupport = new RequestSupport();
                        requestSupport.setMessageId("setTradePassword");
                        // Inside these lambdas, this is the WithdrawLoginCallback itself, passed
                        // as the request's first argument.
                        ApiClient.getInstance(fragment.getActivity()).send(this, requestSupport, GetTradePasswordUrlReponse.class, (tradePasswordUrlReponse, map) -> {
                            DialogManager.resetLoading();
                            // The activity may have gone while the request was in flight, so it is
                            // checked again after loading is cleared.
                            if (fragment.isActivityUnavailable()) {
                                return;
                            }
                            // Errors here use a centered error toast showing the server message.
                            if (tradePasswordUrlReponse.getStatusCode() != 0) {
                                CenterToast.showError(tradePasswordUrlReponse.getStatusMessage());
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
                            // Request code 1 is used, and the activity rather than the fragment
                            // receives the result.
                            fragment.getActivity().startActivityForResult(intent, 1);
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(Context context) {
        // Clears loading; the toast appears only when a context is given.
        DialogManager.resetLoading();
        if (context != null) {
            AppToast.showBottomShort("获取账号错误，请稍后重试！");
        }
    }
}
