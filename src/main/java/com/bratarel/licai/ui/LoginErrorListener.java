package com.bratarel.licai.ui;

import com.bratarel.licai.util.DialogHelper;

final class LoginErrorListener
  implements com.android.a.t.a_2
{
	
	final Activity_base activity;
	LoginErrorListener(  Activity_base activity){
		this.activity = activity;
	}
	
  @Override
  public void a(com.android.a.y error)
  {
    // After a login error the splash screen still goes to main, the same as after a response.
    DialogHelper.dismissLoading(-1);
    if ((this.activity instanceof Activity_Splash))
      ((Activity_Splash)this.activity).goToMain();
  }
}
