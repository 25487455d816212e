package com.bratarel.licai.ui;

import android.view.View;

class SplashViewClickListener implements View.OnClickListener {
	
	final Activity_Splash splash;
	SplashViewClickListener( Activity_Splash splash){
		this.splash = splash;
	}

    @Override
    public void onClick(View anchorView) {
      // Same call as SplashButtonClickListener, with true. SplashUpdateCallback passes false.
      Activity_Splash.access$4300(splash, true);
    }
  }
