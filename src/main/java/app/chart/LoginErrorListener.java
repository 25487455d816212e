package app.chart;

import app.session.SessionManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a failed request to the login listener as onFailure with the owner's context. A null
 * listener is ignored.
 */
public class LoginErrorListener implements Response.ErrorListener {
  public final BaseFragment owner;
  public final SessionManager.LoginListener callback;

  public LoginErrorListener(BaseFragment owner, SessionManager.LoginListener callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (callback != null) {
      // owner.getContext() returns the host activity, which is null once the owner is detached.
      callback.onFailure(owner.getContext());
    }
  }
}
