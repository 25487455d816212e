/*
 * Login listener for the rise-plan invest screen: success does nothing, and failure shows a short
 * bottom toast saying the account could not be fetched and to retry later, unless the given
 * context is null.
 */
package app.invest.riseplan;

import android.content.Context;

import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;

import app.session.SessionManager;
import app.util.AppToast;

public class AccountErrorCallback implements SessionManager.LoginListener {
    public final Activity_Invest_RisePlan plan;

    public AccountErrorCallback(Activity_Invest_RisePlan plan) {
        this.plan = plan;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(Context ac) {
        if (ac != null) AppToast.showBottomShort("获取账号错误，请稍后重试！");
    }
}
