/*
 * Handles the account request that follows a password sign-in. On success it shows a toast and
 * sets the login flag in preferences. It then sends a user who has bound a card, set a trade
 * password and signed both auto agreements, but not payment, to the authorization screen, and
 * closes the login activity. Server errors other than 410, and timeouts, are shown as toasts.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.custody.PaymentAuthorizationActivity;

import app.util.AppToast;
import app.util.Logger;
import app.util.Prefs;

/**
 * description: 登录回调
 */
public class LoginCallback extends SessionManager.LoginListenerAdapter {

    private final SessionManager sessionManager;
    private final Activity activity;

    public LoginCallback(SessionManager sessionManager, Activity activity) {
        this.sessionManager = sessionManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AppToast.showBottomShort("登录成功！");
        Prefs.putBoolPref("", "isLogin", true);

        UserP2P user = ZKBCApplication.getInstance().getUserInfo();
        // All four setup steps must be done with only payment authorization missing; in every
        // other case the login screen simply closes.
        if (user.bankCardHasBound && user.tradePasswordHasSet && user.autoInvestHasSigned && user.autoAssignmentHasSigned && !user.paymentHasSigned) {
            // 未签署支付授权时跳转支付授权界面
            Intent intent = new Intent();
            intent.setClass(activity, PaymentAuthorizationActivity.class);
            intent.putExtra("Separate_Validation", true);
            activity.startActivity(intent);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onServerError(Context context, int statusCode, String statusMessage) {
        // Status 410 is only logged and never shown to the user.
        if (statusCode == 410) {
            Logger.info(statusMessage);
        } else {
            AppToast.showBottomShort(statusMessage);
        }

    }

    @Override
    public void onFailure(Context context) {
        AppToast.showBottomShort("网络连接超时，请稍后重试！");
    }
}
