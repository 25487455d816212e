/*
 * A plain Activity, not an Activity_base, that only shows the activity_mine_dialog layout.
 */
package com.bratarel.licai.ui;

import android.app.Activity;
import android.os.Bundle;

import com.bratarel.licai.R;

public class Mine_dialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_dialog);
	}
}
