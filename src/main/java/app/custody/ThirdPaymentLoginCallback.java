/*
 * Finishes the third-party payment screen after a login attempt. On success the cached user is
 * read. A user whose isConsistent flag is false gets a real-name prompt toast. A consistent user
 * has the custody flow dispatched with the activity's processUuid. Either way the activity is
 * finished with the stored bundle, as it also is on failure.
 */
package app.custody;

import android.content.Context;
import android.os.Bundle;

import com.bratarel.licai.R;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.session.SessionManager;
import app.util.AppToast;

public class ThirdPaymentLoginCallback implements SessionManager.LoginListener {

    public final Activity_ThirdPayment thirdPaymentActivity;
    public final Bundle bundle;

    public ThirdPaymentLoginCallback(Activity_ThirdPayment activity, Bundle bundle) {
        this.thirdPaymentActivity = activity;
        this.bundle = bundle;
    }

    @Override public void onSuccess() {
        UserP2P user = ZKBCApplication.getInstance().getUserInfo();
        // With no user info, onSuccess does nothing and the activity stays open.
        if (user != null) {
            if (!user.isConsistent) {
                AppToast.showBottomShort(thirdPaymentActivity.getString(R.string.please_authenticate_realname));
                thirdPaymentActivity.finishWithResult(bundle);
                return;
            } else {
                CustodyNavigator.getInstance().dispatch(true, thirdPaymentActivity.processUuid);
            }
            thirdPaymentActivity.finishWithResult(bundle);
        }
    }

    @Override public void onFailure(Context context) {
        thirdPaymentActivity.finishWithResult(bundle);
    }
}
