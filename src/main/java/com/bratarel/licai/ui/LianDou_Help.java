/*
 * Help screen whose initViews wires two buttons, btn_lianlianlife to an
 * OpenLianlianLifeClickListener and btn_liandouMoney to a LanDouClickListener, each built with
 * this activity.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;
import android.widget.Button;

import com.bratarel.licai.R;

import app.mine.listeners.LanDouClickListener;

public class LianDou_Help extends Activity_base {

	private Button lifeButton,moneyButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lian_dou_help);
	}
	
	@Override
	protected void initViews() {
		setupBackButton();
		// If either id is absent from the current layout, findViewById returns null and the
		// setOnClickListener calls below throw.
		lifeButton = (Button) findViewById(R.id.btn_lianlianlife);
		moneyButton = (Button) findViewById(R.id.btn_liandouMoney);
		lifeButton.setOnClickListener(new OpenLianlianLifeClickListener(this));
		moneyButton.setOnClickListener(new LanDouClickListener(this));
	}
	
}
