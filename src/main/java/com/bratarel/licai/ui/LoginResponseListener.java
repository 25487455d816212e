package com.bratarel.licai.ui;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import app.network.ApiClient;
import com.bratarel.licai.system.ZKBCApplication;

import java.util.Map;

final class LoginResponseListener
  implements app.network.ResponseHeadersListener<P2PLoginResponse>
{
	
	final Activity_base activity;
	LoginResponseListener(  Activity_base activity){
		this.activity = activity;
	}
  @Override
  public void onResponse(P2PLoginResponse r, Map<String, String> responseHeaders)
  {
    // The check runs only for its own effects. On the splash screen, enterMainScreen() follows whether or
    // not the response is accepted.
    if (ApiClient.checkResponse(ZKBCApplication.getInstance(), r, null, activity != null));
    if ((this.activity instanceof Activity_Splash))
      ((Activity_Splash)this.activity).enterMainScreen();
  }
}
