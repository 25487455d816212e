/*
 * Login listener for the home fragment. It only keeps the fragment reference, and both its success
 * and failure callbacks do nothing.
 */
package app.chart;

import android.content.Context;

import com.bratarel.licai.fragment.Fragment_Home_New;
import app.session.SessionManager;

public class HomeLoginCallback implements SessionManager.LoginListener {
  public final Fragment_Home_New fragment;

  public HomeLoginCallback(Fragment_Home_New fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Context context) {
  }

  @Override
  public void onSuccess() {
  }
}
