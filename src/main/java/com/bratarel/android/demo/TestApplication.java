/*
 * Stores the running Application in a static field before calling the superclass onCreate.
 */
package com.bratarel.android.demo;

import android.app.Application;


public class TestApplication extends Application{

	private static TestApplication Instance = null;
	@Override
	public void onCreate() {
		Instance = this;
		super.onCreate();
		
	}

}
