/*
 * Reacts to the session manager's login result for the personal information screen. On success it
 * reloads user info through refreshUserInfo on the activity; on failure it leaves the screen as it
 * is.
 */
package app.mine.listeners;

import android.content.Context;

import com.bratarel.licai.ui.mine.Activity_Personal_information;

import app.session.SessionManager;

public class PersonalInfoRefreshListener implements SessionManager.LoginListener {

    public final Activity_Personal_information activity;

    public PersonalInfoRefreshListener(Activity_Personal_information activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Context context) {
        // do nothing
    }

    @Override
    public void onSuccess() {
        Activity_Personal_information.refreshUserInfo(activity);
    }
}
