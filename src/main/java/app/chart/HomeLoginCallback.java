package app.chart;

import android.content.Context;

import com.bratarel.licai.fragment.Fragment_Home_New;
import com.bratarel.licai.ui.myaccount.Activity_login;

/**
 * Both callbacks are empty, so a login result delivered here has no effect on the home fragment.
 */
public class HomeLoginCallback implements Activity_login.LoginListener {
  public final Fragment_Home_New fragment;

  public HomeLoginCallback(Fragment_Home_New fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPrepare(Context context) {
  }

  @Override
  public void onSuccess() {
  }
}
