/*
 * Shows the investment contract screen from its layout and, in initViews, sets a title and a back
 * button through Activity_base helpers.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;

import com.bratarel.licai.R;

public class Investment_contract extends Activity_base {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_contract);
	}
	
	@Override
	protected void initViews() {
		setTitleText("");
		setupBackButton();
	}
	
}
