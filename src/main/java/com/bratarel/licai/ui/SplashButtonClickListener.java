/*
 * Sends a click on the splash screen's button straight to the main screen through
 * Activity_Splash.enterMainScreen().
 */
package com.bratarel.licai.ui;

import android.view.View;

class SplashButtonClickListener implements View.OnClickListener {
	
	final Activity_Splash splash;
	 SplashButtonClickListener( Activity_Splash splash){
		 this.splash = splash;
	 }
    @Override
    public void onClick(View v) {
      // Opens the main screen, as SplashViewClickListener does.
      splash.enterMainScreen();
    }
  }
