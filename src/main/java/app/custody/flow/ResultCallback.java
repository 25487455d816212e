/*
 * Handles the result of an account refresh for the custody result screen: in both cases it closes
 * the loading dialog, and only on success does it ask ResultActivity to show the account
 * information.
 */
package app.custody.flow;

import android.content.Context;

import com.bratarel.licai.ui.custody.ResultActivity;

import app.session.SessionManager;
import app.util.DialogManager;

/**
 * 账户信息刷新结果的回调
 */
public class ResultCallback implements SessionManager.LoginListener {
    public final ResultActivity resultActivity;

    public ResultCallback(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onSuccess() {
        DialogManager.resetLoading();
        ResultActivity.showAccountInfoFor(resultActivity);
    }

    @Override
    public void onFailure(Context context) {
        DialogManager.resetLoading();
    }
}
