/*
 * Screen where the user chooses the annual rate at which to transfer a held debt, then confirms
 * the sale. onCreate reads the debt from the "data" extra, fills the labels, seeds the rate input
 * with the minimum rate, and asks the server for the amounts at that rate. Edits to the rate
 * update rateText immediately. afterTextChanged enforces at most two decimals and debounces a
 * TransferRateRunnable by 500 ms, keeping only the latest one in pendingAction. The invest button
 * checks rateText against the allowed range before showing the confirmation dialog, and
 * initPopupWindow sends the sell request with that same text.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CalDebtAmountRequest;
import com.bratarel.licai.fep.message.protocol.CalDebtAmountResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.SearchDebtListResponse;
import com.bratarel.licai.fep.message.protocol.SellDebtRequest;
import com.bratarel.licai.fep.message.protocol.SellDebtResponse;
import app.network.ApiClient;
import com.bratarel.licai.ui.invest.ActivityInvestConfirmBase;
import com.bratarel.licai.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;
import com.umeng.analytics.MobclickAgent;

public class TransferConfirmMine extends ActivityInvestConfirmBase implements TextWatcher, View.OnClickListener {

	TextView								expectedArrivalView;																				// 预计到账
	private TextView						accrualView;																						// 权益
	private TextView						startTimeView;																						// 计息开始
	private TextView						endTimeView;																						// 计息结束
	private TextView						feeRateView;																						// 手续费
	private TextView						annualRateView;
	private EditText						rateInput;
	private TextView						maxRateView;
	SearchDebtListResponse.ElementDebtList	debtInfo;
	Double									accrualBase;
	/**
	 * Written by onTextChanged on every edit; read by the invest button's range check and by
	 * initPopupWindow.
	 */
	String									rateText;																							// 当前输入的年化利率字符串
	/**
	 * Read with doubleValue when the confirmation dialog opens, so it must be non-null by the time
	 * the rate passes validation.
	 */
	Double									maxArrivalAmount;																					// 最大预期到账
	TextView								maxCounterFeeView;																					// 最大手续费
	CheckBox								investNowCheckBox;
	Button									investButton;
	private TextView						principalView;																						// 待收本金
	private TextView						interestView;																						// 待收利息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_confirm);
		MobclickAgent.onEvent(getApplicationContext(), "Browse_ConfirmTransfer");
		// Every later step in onCreate dereferences debtInfo.
		debtInfo = getIntent().getParcelableExtra("data");
		bindViews();

		// When creditPercentage is greater than 0, a second part with that percentage and a
		// non-transferable note is appended. Otherwise only the interest rate is shown.
		annualRateView.setText(NumberFormatUtils.formatDecimal(debtInfo.annualInterestRate)
				+ "%利息"
				+ (debtInfo.creditPercentage > 0 ? ("+" + NumberFormatUtils.formatDecimal(debtInfo.creditPercentage) +
						"%联豆\n" + "(联豆已发放，不可转让)")
						: ""));
		maxRateView.setText("输入范围"
				+ NumberFormatUtils.formatDecimal(debtInfo.annualInterestRate)
				+ "%~"
				+ NumberFormatUtils.formatDecimal(debtInfo.maxDebtRate) + "%");
		principalView.setText(NumberFormatUtils.formatDecimal(debtInfo.toBeCollectedPrincipal) + "元");// 待收本金
		interestView.setText(NumberFormatUtils.formatDecimal(debtInfo.toBeCollectedInterest) + "元");// 待收利息
		// The text watcher is already registered in bindViews, so this setText sets rateText and
		// schedules a debounced rate runnable too.
		rateInput.setText(NumberFormatUtils.formatDecimal(debtInfo.annualInterestRate));
		rateInput.setSelection(rateInput.getText().toString().length());
		accrualView.setText(NumberFormatUtils.formatDecimal(debtInfo.principalInterest) + "元");// 权益
		startTimeView.setText(DateUtils.formatDateTimeToDate(debtInfo.startDate));// 计息时间
		endTimeView.setText(DateUtils.formatDateTimeToDate(debtInfo.endDate));// 到期时间
		feeRateView.setText("按实际成交金额的" + NumberFormatUtils.formatDecimal(debtInfo.feeRate) + "%收取");// 手续费
		if (debtInfo != null) {
			// Hands the debt's contracts to the inherited agreement display.
			contracts = debtInfo.contracts;
			showAgreements();
		}
		// Fetches the initial amounts at the minimum rate, the same value placed in the input.
		requestCalDebtAmount(debtInfo.annualInterestRate);
	}

	protected void bindViews() {
		setTitleText("转让信息");
		setupBackButton();

		expectedArrivalView = (TextView) findViewById(R.id.expected_arrival);
		accrualView = (TextView) findViewById(R.id.tvAccrual);
		startTimeView = (TextView) findViewById(R.id.tvStartTime);
		feeRateView = (TextView) findViewById(R.id.feeRate);
		endTimeView = (TextView) findViewById(R.id.tvEndTime);
		annualRateView = (TextView) findViewById(R.id.tvAnnualInterestrate);
		rateInput = (EditText) findViewById(R.id.invest_mp_num);
		maxRateView = (TextView) findViewById(R.id.maxInterestRate);
		maxCounterFeeView = (TextView) findViewById(R.id.maxCounterFee);
		investNowCheckBox = (CheckBox) findViewById(R.id.cb_investnow);
		investButton = (Button) findViewById(R.id.btn_invest);
		containerLayout = (LinearLayout) findViewById(R.id.confirm_linear);
		TextView cbInvestNowTv = (TextView) findViewById(R.id.cb_investnow_tv);
		TextView dzQuestion = (TextView) findViewById(R.id.dz_question);
		principalView = (TextView) findViewById(R.id.tv_bj);
		interestView = (TextView) findViewById(R.id.tv_lx);
		investButton.setOnClickListener(this);
		rateInput.addTextChangedListener(this);
		investNowCheckBox.setOnCheckedChangeListener(new TransferAgreementCheckListener(this));
		cbInvestNowTv.setOnClickListener(new TransferPopupShowListener(this));
		dzQuestion.setOnClickListener(this);
		maxCounterFeeView.setOnClickListener(this);
	}

	/**
	 * 获取转让页面的可预期金额等
	 */
	void requestCalDebtAmount(double newRate) {
		// The investment id and the candidate rate are all the calculation request carries;
		// TransferDebtAmountCallback handles the result.
		DialogManager.showDefaultLoading(this);
		CalDebtAmountRequest req = new CalDebtAmountRequest();
		req.setSessionId(P2PLoginResponse.sSessionId);
		req.investId = debtInfo.investorId;
		req.newRate = newRate;// 新利率
		ApiClient.getInstance(getContext2()).send(this, req, CalDebtAmountResponse.class,
				new TransferDebtAmountCallback(this));
	}

	@Override
	public void onClick(View view) {
		// The base class handles its own views first; the switch below only reacts to this
		// screen's ids.
		super.onClick(view);

		switch (view.getId()) {
			case R.id.dz_question:
				showDefaultDialog("小连提示", "最高预期到账金额是按发起转让当天全部成交计算得出，实际到账金额详见：我的投资—转让详情页。",
						"知道了", new View.OnClickListener[] {
								// ok
								new TransferDismissListener(this) });
				break;
			case R.id.btn_invest:
				// For example, with a range of 8 to 10, an input of 7.5 shows a toast and resets
				// the text to "8.0", while 11 resets it to "10.0". Each reset passes through the
				// text watcher again.
				if (AppUtils.parseDouble(rateText) < debtInfo.annualInterestRate) {
					Toast.makeText(this, "输入值不能小于最小年化率", Toast.LENGTH_LONG).show();
					rateInput.setText("" + debtInfo.annualInterestRate);
					rateInput.setSelection(rateInput.getText().toString().length());
				} else if (AppUtils.parseDouble(rateText) > debtInfo.maxDebtRate) {
					Toast.makeText(this, "输入值不能大于最大年化率", Toast.LENGTH_LONG).show();
					rateInput.setText("" + debtInfo.maxDebtRate);
					rateInput.setSelection(rateInput.getText().toString().length());
				} else {
					// The dialog is shown only when the rate lies within the inclusive range.
					showDialog("确认转让信息", "转让后最高到账:           <font^*color='#333333'>"
							+ NumberFormatUtils.formatDecimal(maxArrivalAmount.doubleValue())
							+ "元</font>\n", "二次确认", "取消转让", 1.0F, true, false, new View.OnClickListener[] {
							new TransferCancelListener(this) });
				}
				break;
		}
	}

	@Override
	public void afterTextChanged(final Editable arg0) {
		String str = arg0.toString();
		// Dropping the queued runnable means only an edit followed by 500 ms without further
		// typing reaches TransferRateRunnable.
		if (pendingAction != null)
			getHandler().removeCallbacks(pendingAction);

		int dotposition = str.indexOf(".");
		// A leading dot is removed, so ".5" becomes "5". Editing the Editable here re-enters this
		// method with the new text.
		if (dotposition == 0) {
			arg0.delete(dotposition, dotposition + 1);
			Toast.makeText(this, "输入数值无效,请重新输入", Toast.LENGTH_LONG).show();
		} else if (dotposition > 0) {
			// With "8.123", dotposition is 1 and 5 - 1 - 1 = 3 exceeds 2, so the character at
			// index 4 is deleted, leaving "8.12".
			if (str.length() - dotposition - 1 > 2) {
				arg0.delete(dotposition + 3, dotposition + 4);
				Toast.makeText(this, "最多允许两位小数", Toast.LENGTH_LONG).show();
			} else {
				pendingAction = new TransferRateRunnable(this, str);
				getHandler().postDelayed(pendingAction, 500);
			}
		} else {
			// Text with no dot, including an empty field, is also debounced.
			pendingAction = new TransferRateRunnable(this, str);
			getHandler().postDelayed(pendingAction, 500);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		rateText = s.toString();
		// The cursor is kept at the end after every change.
		rateInput.setSelection(rateInput.getText().toString().length());
	}

	/**
	 * Sends the actual sell request using the last rate text and the debt's investor id;
	 * TransferResultCallback receives the SellDebtResponse.
	 */
	final void initPopupWindow() {
		DialogManager.showDefaultLoading(this);
		SellDebtRequest sellDebtRequest = new SellDebtRequest();
		sellDebtRequest.setSessionId(P2PLoginResponse.sSessionId);
		// Double.valueOf needs rateText to be a parseable number; unlike AppUtils.parseDouble in
		// onClick, it throws on malformed text.
		sellDebtRequest.setRate(Double.valueOf(rateText));
		sellDebtRequest.setInvestorId(debtInfo.investorId);

		ApiClient.getInstance(getContext2()).send(this, sellDebtRequest, SellDebtResponse.class,
				new TransferResultCallback(this));
	}

}
