/*
 * Drives the authorization step of the custody flow. It shows step 2 on the step indicator and
 * offers three tip dialogs that explain each authorization. On a throttled submit it sends a
 * delegation request and, when the status is 0, registers a CustodyNavigator process and opens the
 * third-party payment page with the returned URL and post data. The process id kept in processUuid
 * is cancelled in onDestroy. Any call to finish first prompts gesture setup when the launching
 * intent marked the user as new.
 */
package com.bratarel.licai.ui.custody;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.custody.DelegationUnionRequest;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.view.StepView;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;

import app.network.ApiClient;
import app.custody.CustodyNavigator;
import app.session.AppLockManager;
import app.util.AppToast;
import app.util.CenterToast;
import app.util.DialogManager;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CustodyAuthorizationActivity extends Activity_base {

	public StepView stepView;
	public Button submitButton;

	public String processUuid;
	/**
	 * Read from the launching intent at the end of initViews; reportCustodyExit consults it on
	 * every finish.
	 */
	public boolean isNewUser = false;

	@Override
	public void finish() {
		// Runs before super.finish, so each call to finish, from any caller, checks isNewUser
		// before the activity closes.
		reportCustodyExit();
		super.finish();
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.custody_btn_open_custody_account_auth));
		setupBackButton();
		applyTitleBarStyle();
		stepView = (StepView) findViewById(R.id.sv_custody_auth_step);
		submitButton = (Button) findViewById(R.id.btn_submit);

		stepView.setCurrentStep(2);
		// Only the first click in each 800 ms window reaches requestAuthorization. For example,
		// taps at 0, 300 and 900 ms send requests at 0 and 900 ms only.
		RxView.clicks(submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(
				(Consumer<Object>) aVoid -> requestAuthorization());

		// This listener and the next two differ only in their title and content strings. Each
		// inflates the shared tip layout through showWithOptions and fills the returned view.
		findViewById(R.id.ll_custody_payment_auth_query).setOnClickListener(v -> {
			DialogManager dialogManager = DialogManager.getInstance();
			DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
			dialogOptions.setShowCancel(true);
			dialogOptions.setConfirmText("我知道了");
			View contentView = dialogManager.showWithOptions(
					CustodyAuthorizationActivity.this,
					R.layout.dialog_custody_tip, dialogOptions);

			// These lookups rely on showWithOptions returning the inflated dialog_custody_tip
			// view, which is where the title and content ids live.
			TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_tip_dialog_title);
			TextView tvContent = (TextView) contentView.findViewById(R.id.tv_tip_dialog_content);

			tvTitle.setText(getString(R.string.custody_authorization_tip_what));
			tvContent.setText(getString(R.string.custody_authorization_what));
		});

		findViewById(R.id.ll_custody_user_recharge_auth_query).setOnClickListener(v -> {
			DialogManager dialogManager = DialogManager.getInstance();
			DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
			dialogOptions.setShowCancel(true);
			dialogOptions.setConfirmText("我知道了");
			View contentView = dialogManager.showWithOptions(
					CustodyAuthorizationActivity.this,
					R.layout.dialog_custody_tip, dialogOptions);

			TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_tip_dialog_title);
			TextView tvContent = (TextView) contentView.findViewById(R.id.tv_tip_dialog_content);

			tvTitle.setText(getString(R.string.custody_user_recharge_tip_what));
			tvContent.setText(getString(R.string.custody_user_recharge_what));
		});

		findViewById(R.id.ll_custody_user_bid_auth_query).setOnClickListener(v -> {
			DialogManager dialogManager = DialogManager.getInstance();
			DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
			dialogOptions.setShowCancel(true);
			dialogOptions.setConfirmText("我知道了");
			View contentView = dialogManager.showWithOptions(
					CustodyAuthorizationActivity.this,
					R.layout.dialog_custody_tip, dialogOptions);

			TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_tip_dialog_title);
			TextView tvContent = (TextView) contentView.findViewById(R.id.tv_tip_dialog_content);

			tvTitle.setText(getString(R.string.custody_user_bid_tip_what));
			tvContent.setText(getString(R.string.custody_user_bid_what));
		});

		isNewUser = getIntent().getBooleanExtra("extra_is_new_user", false);
	}

	@Override
	public void onInit() {
		setContentView(R.layout.activity_cust_open_account_auth);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data can be null, for example when the web page returns no intent, so the bundle is read
		// only behind this check. Only a WebData bundle whose "message" is not 100 shows the
		// failure toast, and only for request code 110. A missing bundle or message 100 does
		// nothing here.
		final Bundle webData = (data != null) ? data.getBundleExtra("WebData") : null;
		if (webData == null || webData.getInt("message") != 100) {
			if (webData != null) {
				switch (requestCode) {
				case 110:
					AppToast.showBottomShort("开通授权失败");
					break;

				default:
					break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in requestAuthorization. processUuid is still null here if
		// no authorization page was opened.
		CustodyNavigator.getInstance().cancel(processUuid);
	}

	public final void requestAuthorization() {
		DialogManager.showDefaultLoading(this);
		final DelegationUnionRequest request = new DelegationUnionRequest();
		// ORs in the bits 1, 2 and 4, so starting from 0 the combined delegationType is 7.
		request.delegationType = request.delegationType | 1;
		request.delegationType = request.delegationType | 2;
		request.delegationType = request.delegationType | 4;
		request.delegationState = "Available";
		request.forgotPasswordUrl = "https://www.lender.example/bank?jump=forgotPassword&success=true";
		request.backUrl = "https://m.lender.example/";

		ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, command) -> {

			// The loading dialog is dismissed before branching, so both the success and the error
			// paths leave no spinner.
			DialogManager.resetLoading();

			switch (response.getStatusCode()) {
			case 0: {
				String postUrl = response.url;
				String postData = response.postData;

				// The process is registered before launching, and its id travels in the intent
				// extra so the payment page works on the same process that onDestroy later
				// cancels.
				processUuid = CustodyNavigator.getInstance().register(this, true, true, CustodyNavigator.Destination.CUSTODY_RESULT);

				Intent intent = new Intent(this, Activity_ThirdPayment.class);
				intent.putExtra("type", 110);
				intent.putExtra("postUrl", postUrl);
				intent.putExtra("postData", postData);
				intent.putExtra("isHTTPPost", true);
				intent.putExtra("extra_key_process_uuid", processUuid);
				// Request code 110 matches the case that onActivityResult checks for the failure
				// toast.
				startActivityForResult(intent, 110);
				break;
			}
			default:
				AppToast.showBottomShort(response.getStatusMessage());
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
		return "开通授权";
	}

}
