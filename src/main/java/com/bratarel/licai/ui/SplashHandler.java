/*
 * On any message, reveals the splash pager: it passes a splash color to tintManager, rewinds the
 * pager to its first page, and shows pointContainer and the pager.
 */
package com.bratarel.licai.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bratarel.licai.R;

class SplashHandler extends Handler {

	final Activity_Splash splash;

     SplashHandler( Activity_Splash splash){
    	 this.splash = splash;
     }
    
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      splash.tintManager.a(R.color.splash_1);
      // The pager moves to item 0 before it is made visible, so the first page is what appears.
      splash.pager.setCurrentItem(0);
      splash.pointContainer.setVisibility(View.VISIBLE);
      splash.pager.setVisibility(View.VISIBLE);
    }
  }
