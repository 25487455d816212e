package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.net.client.RequestManager;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.Map;

final class LoginResponseListener
  implements com.android.a.t.c_2<P2PLoginResponse>
{
	
	final Activity_base activity;
	LoginResponseListener(  Activity_base activity){
		this.activity = activity;
	}
  @Override
  public void a(P2PLoginResponse r, Map<String, String> responseHeaders)
  {
    // The check runs only for its own effects. On the splash screen, goToMain() follows whether or
    // not the response is accepted.
    if (RequestManager.checkResponse(ZKBCApplication.getInstance(), r, null, activity != null));
    if ((this.activity instanceof Activity_Splash))
      ((Activity_Splash)this.activity).goToMain();
  }
}
