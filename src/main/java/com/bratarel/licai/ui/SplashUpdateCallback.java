package com.bratarel.licai.ui;

import com.bratarel.licai.taskservice.CheckUpdate;

class SplashUpdateCallback implements CheckUpdate.UpdateCallback {
	
	final Activity_Splash splash;
	SplashUpdateCallback( Activity_Splash splash){
		this.splash = splash;
	}

    @Override
    public void onResult(int result)
    {
      // Result 2 exits the app. Every other result opens the main screen.
      switch (result)
      {
      case 2:
        splash.exitApp();
        break;
      default:
        splash.enterMainScreen();
      }
    }
  }
