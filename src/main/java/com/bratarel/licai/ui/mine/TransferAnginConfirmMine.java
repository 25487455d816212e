/*
 * Confirmation screen for re-submitting a debt transfer. onCreate reads the maximum fee, the
 * maximum expected arrival, the chosen rate and the investor id from the launching Intent, and
 * only then calls bindViews, because bindViews formats those fields into the labels. The confirm
 * button sends a SellDebtRequest built from the stored rate and investor id. The cancel button
 * just closes the activity.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SellDebtRequest;
import com.bratarel.licai.fep.message.protocol.SellDebtResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.Activity_base;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;

/**
 * 转让确认页
 * 
 */
public class TransferAnginConfirmMine extends Activity_base implements View.OnClickListener {

	/**
	 * Both maximums are only displayed, as the upper end of a range whose lower end is fixed at
	 * 0.00.
	 */
	private double						maxFee;
	private double						maxDebtAmount;
	/**
	 * Sent unchanged as the rate of the sell request; it is 0 if the extra is absent.
	 */
	private double						inputValue;
	private int							investorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_again_confirm);
		maxFee = getIntent().getDoubleExtra("maxFee", 0);
		maxDebtAmount = getIntent().getDoubleExtra("maxDebtAmount", 0);
		inputValue = getIntent().getDoubleExtra("inputValue", 0);
		// The extra key is read with a capital I; a missing extra yields investor id 0.
		investorId = getIntent().getIntExtra("InvestorId", 0);
		// Must run after the extra reads, since the labels are built from maxFee and
		// maxDebtAmount.
		bindViews();
	}

	protected void bindViews() {
		setTitleText("确认转让信息");
		setupBackButton();
		TextView fee = (TextView) findViewById(R.id.fee);
		TextView arrival = (TextView) findViewById(R.id.arrival);
		Button confirm = (Button) findViewById(R.id.confirm);
		Button cancel = (Button) findViewById(R.id.cancel);

		fee.setText("本次转让支付手续费    0.00元~" + NumberFormatUtils.formatDecimal(maxFee) + "元");
		arrival.setText("最高预期到账                0.00元~" + NumberFormatUtils.formatDecimal(maxDebtAmount) + "元");
		// The button is enabled unconditionally; no agreement check guards this screen.
		confirm.setEnabled(true);
		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm:
				submitSellDebt();
				break;
			case R.id.cancel:
				finish();
				break;

			default:

				break;
		}
	}

	/**
	 * 提交转让
	 */
	private void submitSellDebt() {
		// The loading dialog is shown before sending and is not dismissed here, so the response
		// handler passed to send is what ends it.
		DialogManager.showDefaultLoading(this);
		SellDebtRequest sellDebtRequest = new SellDebtRequest();
		sellDebtRequest.setSessionId(P2PLoginResponse.sSessionId);
		sellDebtRequest.setRate(inputValue);
		sellDebtRequest.setInvestorId(investorId);

		ApiClient.getInstance(getContext2()).send(this, sellDebtRequest, SellDebtResponse.class,
				new TransferAginConfirmCallback(this));
	}

}
