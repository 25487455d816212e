/*
 * Shows the final step with the opened account's holder name, bank and grouped card number, read
 * from the cached user info. If the cached account name is empty, it shows loading and asks
 * SessionManager to refresh, passing a ResultCallback built with this activity. showAccountInfoFor
 * lets that outside code display the info once the refresh finishes. The success button, like any
 * other call to finish, prompts gesture setup when the intent marked the user as new.
 */
package com.bratarel.licai.ui.custody;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.view.StepView;

import app.custody.flow.ResultCallback;
import app.session.AppLockManager;
import app.session.SessionManager;
import app.util.DialogManager;

public class ResultActivity extends Activity_base {

	public StepView stepView;
	public boolean isNewUser;

	/**
	 * Entry point for code outside the class, such as the refresh callback, to render the account
	 * fields.
	 */
	public static void showAccountInfoFor(ResultActivity activity) {
		activity.showAccountInfo();
	}

	@Override
	public void finish() {
		reportCustodyExit();
		super.finish();
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_custody_account_result_success).setOnClickListener(v -> {
			finish();
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cust_result);
		setTitleText("开户成功");
		stepView = (StepView) findViewById(R.id.sv_custody_account_step_view);
		stepView.setCurrentStep(3);
		String from = getIntent().getStringExtra("from");
		if ("preOpenAccount".equals(from)) {
			stepView.setStepTitle(1, "开户");
		}
		isNewUser = getIntent().getBooleanExtra("extra_is_new_user", false);

		// An empty account name means the cache is not yet filled, so the info is shown only after
		// the refresh.
		if (TextUtils.isEmpty(ZKBCApplication.getInstance().getUserInfo().eBankAccountName)) {
			DialogManager.showDefaultLoading(this);
			SessionManager.getInstance().refreshAccount(this, new ResultCallback(this));
		} else {
			showAccountInfo();
		}
	}

	public final void showAccountInfo() {
		findViewById(R.id.ll_open_account_result).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_custody_account_result_name)).setText(String.valueOf(ZKBCApplication.getInstance().getUserInfo().eBankAccountName));
		((TextView) findViewById(R.id.tv_custody_account_result_bank_name)).setText(String.valueOf(ZKBCApplication.getInstance().getUserInfo().eBankName));
		// String.valueOf turns a null card into the text "null", which is then grouped like any
		// other string.
		String bankCardTmp = String.valueOf(ZKBCApplication.getInstance().getUserInfo().eBankCard);
		StringBuilder stringBuilder = new StringBuilder();
		// group the card number in blocks of four digits
		for (int i = 0; i < bankCardTmp.length(); i++) {
			stringBuilder.append(bankCardTmp.charAt(i));
			// A space goes after every fourth character. For example, "6222021234567890" becomes
			// "6222 0212 3456 7890 ", and the trailing space is removed by trim below.
			if ((i + 1) % 4 == 0) {
				stringBuilder.append(' ');
			}
		}
		((TextView) findViewById(R.id.tv_custody_account_result_bank_card)).setText((stringBuilder.toString().trim()));
	}

	public final void reportCustodyExit() {
		if (isNewUser) {
			AppLockManager.getInstance().showSetGesture(this, "custody");
		}
	}
}
