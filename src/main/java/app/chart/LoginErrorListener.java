package app.chart;

import com.bratarel.licai.ui.myaccount.Activity_login;

import d.c.a.t;
import d.c.a.y;

/**
 * Reports a failed request to the login listener as onPrepare with the owner's context. A null
 * listener is ignored.
 */
public class LoginErrorListener implements t.a_2 {
  public final BaseFragment owner;
  public final Activity_login.LoginListener callback;

  public LoginErrorListener(BaseFragment owner, Activity_login.LoginListener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void a(y error) {
    if (callback != null) {
      // owner.getContext() returns the host activity, which is null once the owner is detached.
      callback.onPrepare(owner.getContext());
    }
  }
}
