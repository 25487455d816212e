package com.bratarel.licai.ui;

import android.view.View;

class SplashViewClickListener implements View.OnClickListener {
	
	final Activity_Splash splash;
	SplashViewClickListener( Activity_Splash splash){
		this.splash = splash;
	}

    @Override
    public void onClick(View anchorView) {
      // Opens the main screen, as SplashButtonClickListener and SplashUpdateCallback do.
      splash.enterMainScreen();
    }
  }
