/*
 * Handles the payment-authorization step. A click sends a transferDelegation request and, on
 * status 0, opens the third-party payment page with request code 1. On a successful result it
 * marks the cached user as payment-signed, opens ResultActivity unless the intent set
 * Separate_Validation, clears isNewUser and finishes. A "from" extra of preOpenAccount relabels
 * step one and the instruction text.
 */
package com.bratarel.licai.ui.custody;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fep.message.protocol.custody.SignAgreementRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.view.StepView;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.network.ApiClient;
import app.session.AppLockManager;
import app.util.CenterToast;
import app.util.DialogManager;

public class PaymentAuthorizationActivity extends Activity_base {

	public StepView stepView;
	public boolean isNewUser;
	/**
	 * When true, a successful result finishes this screen without opening ResultActivity.
	 */
	public boolean isSeparateValidation;

	@Override
	public void finish() {
		reportCustodyExit();
		super.finish();
	}

	@Override
	public void initViews() {
		setTitleText("授权缴费");
		setupBackButton();
		stepView = (StepView) findViewById(R.id.sv_custody_account_step_view);
		findViewById(R.id.btn_cu_account_next).setOnClickListener(v -> requestPaymentAuthorization());
		stepView.setCurrentStep(2);

		// Despite its name, this holds the instruction text view, and it is relabeled only for
		// preOpenAccount.
		final TextView nextButton = (TextView) findViewById(R.id.tv_auto_pay_text);

		String from = getIntent().getStringExtra("from");
		if ("preOpenAccount".equals(from)) {
			stepView.setStepTitle(1, "开户");
			nextButton.setText("银行卡绑定成功，请设置交易密码");
		}
		isNewUser = getIntent().getBooleanExtra("extra_is_new_user", false);
		isSeparateValidation = getIntent().getBooleanExtra("Separate_Validation", false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				final Bundle webData = data.getBundleExtra("WebData");
				// Success requires a WebData bundle whose message is 100.
				boolean success = (webData != null) && (webData.getInt("message") == 100);
				if (success) {
					ZKBCApplication.getInstance().getUserInfo().paymentHasSigned = true;
					if (!isSeparateValidation) {
						Intent intent = new Intent(PaymentAuthorizationActivity.this, ResultActivity.class);
						// Passes the launching intent's flag rather than the field, so
						// ResultActivity still sees a new user even though the field is cleared
						// just below.
						intent.putExtra("extra_is_new_user", getIntent().getBooleanExtra("extra_is_new_user", false));
						startActivity(intent);
					}
					// Clearing the flag first stops reportCustodyExit from prompting here. When
					// ResultActivity is opened, its own finish does the prompting instead.
					isNewUser = false;
					finish();
				} else {
					Toast.makeText(this, "开通缴费授权失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_cust_payment_auth);
	}

	@Override
	public void onDestroy() {
		stepView.clearViews();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final void requestPaymentAuthorization() {
		DialogManager.showDefaultLoading(this);
		final SignAgreementRequest request = new SignAgreementRequest();
		request.setMessageId("transferDelegation");
		request.forgotPasswordUrl = "https://www.lender.example/bank?jump=forgotPassword&success=true";
		request.backurl = "https://m.lender.example/";
		ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, command) -> {
			DialogManager.resetLoading();
			switch (response.getStatusCode()) {
			case 0: {
				String postUrl = response.url;
				String postData = response.postData;

				Intent intent = new Intent(this, Activity_ThirdPayment.class);
				intent.putExtra("type", 109);
				intent.putExtra("postUrl", postUrl);
				intent.putExtra("postData", postData);
				intent.putExtra("isHTTPPost", true);
				// Request code 1 matches the check in onActivityResult.
				startActivityForResult(intent, 1);
				break;
			}
			default:
				Toast.makeText(this, response.getStatusMessage(), Toast.LENGTH_LONG).show();
				break;
			}
		});
	}

	public final void reportCustodyExit() {
		if (isNewUser) {
			AppLockManager.getInstance().showSetGesture(this, "custody");
		}
	}

	@Override
	public String getPageName() {
		return "1.1.9.1开户流程—开通自动缴费授权";
	}

}
