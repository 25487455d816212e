/*
 * On a failed login request, dismisses the loading state. If the owning activity is the splash
 * screen, it moves on to the main screen anyway.
 */
package com.bratarel.licai.ui;

import app.util.DialogManager;

final class LoginErrorListener
  implements com.android.volley.Response.ErrorListener
{
	
	final Activity_base activity;
	LoginErrorListener(  Activity_base activity){
		this.activity = activity;
	}
	
  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    DialogManager.dismissLoadingState(-1);
    // Any other activity stays where it is.
    if ((this.activity instanceof Activity_Splash))
      ((Activity_Splash)this.activity).enterMainScreen();
  }
}
