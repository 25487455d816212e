/*
 * On a successful login callback, reads the cached user and then shows a toast when isConsistent
 * is false, or updates the authorization view otherwise. A failed login is ignored.
 */
package app.mine.listeners;

import android.content.Context;

import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.mine.Activity_Personal_information;

import app.util.AppToast;
import app.session.SessionManager;

public class PersonalInfoUserInfoListener implements SessionManager.LoginListener {
    public final Activity_Personal_information activity;

    public PersonalInfoUserInfoListener(Activity_Personal_information activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context) {
        // do nothing
    }

    @Override
    public void onSuccess() {
        final UserP2P user = ZKBCApplication.getInstance().getUserInfo();
        // A null user ends the callback with no toast and no view update.
        if (user == null) {
            return;
        }
        // Only a consistent user reaches updateAuthorizationView.
        if (!user.isConsistent) {
            AppToast.showBottomShort(activity.getString(2131755337));
        } else {
            activity.updateAuthorizationView(user);
        }
    }
}
