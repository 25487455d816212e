/*
 * Collects the name, ID number and bank card needed to open a custody account, the first step of
 * the flow. After the content view is set it requests existing account info, which may prefill and
 * lock the name and ID, and loads the contract list to build clickable agreement text. Field
 * listeners and a CardNumberWatcher keep the next button enabled only while updateNextButtonState
 * passes. searchBankRunnable looks up the bank name for bankCode, and the static accessors give
 * code outside the class access to these fields. Clicking next either fetches a trade-password
 * page, when needsTradePassword is set, or sends an open-account request. Both paths register a
 * CustodyNavigator process bound for the authorization step and open the payment page with request
 * code 1.
 */
package com.bratarel.licai.ui.custody;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.PageContractRequest;
import com.bratarel.licai.fep.message.protocol.PageContractResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.fep.message.protocol.custody.GetBankAccountInfoResponse;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fep.message.protocol.custody.OpenBankAccountRequest;
import com.bratarel.licai.fep.message.protocol.custody.SearchBankNameRequest;
import com.bratarel.licai.fep.message.protocol.custody.SearchBankNameResponse;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.view.StepView;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.bratarel.licai.ui.widget.ContentWithSpaceEditText;
import com.rey.material.widget.CheckBox;

import android.support.v4.content.ContextCompat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;

import app.custody.CustodyNavigator;
import app.custody.flow.CardNumberWatcher;
import app.network.ApiClient;
import app.session.AppLockManager;
import app.session.SessionManager;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.CenterToast;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.SpanBuilder;
import app.util.StringUtils;

import io.reactivex.functions.Consumer;

public class OpenCustodyAccountActivity extends Activity_base {
	
	public StepView stepView;

	public EditText nameEditText;
	public EditText idCardEditText;
	public ContentWithSpaceEditText bankCardEditText;
	public TextView bankNameTextView;
	public CheckBox agreementCheckBox;
	public TextView contractTextView;
	public Button nextButton;
	public TextView quickPayTipView;
	public LinearLayout contractLayout;

	/**
	 * Set only by requestBankAccountInfo, on status 0 with user info present, to true when the
	 * trade password is not yet set. It defaults to false, so if account info fails, next sends
	 * the open-account request directly.
	 */
	public boolean needsTradePassword;

	/**
	 * Written from outside through setBankCode and read by searchBankRunnable. A failed lookup
	 * clears both this and bankName.
	 */
	public String bankCode;
	public String bankName;
	public int countdownSeconds = 90;

	public String processUuid;
	public boolean isNewUser = false;

	public Handler handler2;

	/**
	 * Returns at once when no bank code is set. Otherwise it sends the code together with the
	 * current session id. A failed response check clears the code and name. A success shows the
	 * name in green and shows the tip only for cards without quick pay.
	 */
	public Runnable searchBankRunnable = () -> {
		if (TextUtils.isEmpty(bankCode)) {
			return;
		}

		final SearchBankNameRequest request = new SearchBankNameRequest();
		request.no = bankCode;
		request.setSessionId(P2PLoginResponse.sSessionId);
		ApiClient.getInstance(getContext2()).send(this, request, SearchBankNameResponse.class, (response, command) -> {
			if (!ApiClient.checkResponse(this, response, null, false)) {
				bankCode = null;
				bankName = null;
				return;
			}

			bankName = response.name;
			bankNameTextView.setVisibility(View.VISIBLE);
			bankNameTextView.setTextColor(ContextCompat.getColor(this, R.color.new_green));
			// A blank name shows as an empty string rather than the text "null".
			bankNameTextView.setText(((StringUtils.isBlank(bankName)) ? "" : String.valueOf(bankName)));

			// Quick-pay cards hide the tip and clear its text. Other cards show the transfer-only
			// message with the selected state set.
			quickPayTipView.setVisibility((response.isQuickPay) ? View.GONE : View.VISIBLE);
			quickPayTipView.setText((response.isQuickPay) ? "" : "此卡仅支持转账充值（网银转账、支付宝转账等）");
			quickPayTipView.setSelected(!response.isQuickPay);
		});
	};

	public static ContentWithSpaceEditText getBankCardEditText(OpenCustodyAccountActivity activity) {
		return activity.bankCardEditText;
	}

	public static Runnable getSearchBankRunnable(OpenCustodyAccountActivity activity) {
		return activity.searchBankRunnable;
	}

	/**
	 * This and obtainHandler both return the same getHandler().
	 */
	public static Handler getHandler(OpenCustodyAccountActivity activity) {
		return activity.getHandler();
	}

	public static TextView getBankNameTextView(OpenCustodyAccountActivity activity) {
		return activity.bankNameTextView;
	}

	public static Handler obtainHandler(OpenCustodyAccountActivity activity) {
		return activity.getHandler();
	}

	public static String getBankName(OpenCustodyAccountActivity activity) {
		return activity.bankName;
	}

	/**
	 * Lets outside code, such as a text watcher, re-run the full validation after a field changes.
	 */
	public static void refreshNextButtonState(OpenCustodyAccountActivity activity) {
		activity.updateNextButtonState();
	}

	public static Button getNextButton(OpenCustodyAccountActivity activity) {
		return activity.nextButton;
	}

	@Override
	public void initViews() {
		stepView = (StepView) findViewById(R.id.sv_custody_account_step_view);
		stepView.setCurrentStep(1);
		nextButton = (Button) findViewById(R.id.btn_cu_account_next);
		nextButton.setOnClickListener(v -> onOpenAccountClicked());
		nameEditText = (EditText) findViewById(R.id.et_cu_account_name);
		idCardEditText = (EditText) findViewById(R.id.et_cu_account_id_card);
		bankCardEditText = (ContentWithSpaceEditText) findViewById(R.id.et_cu_account_bank_card);
		bankNameTextView = (TextView) findViewById(R.id.tv_cu_account_bank_name);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_cu_account_agreement);
		contractTextView = (TextView) findViewById(R.id.tv_cu_account_contracts);
		quickPayTipView = (TextView) findViewById(R.id.tv_cu_account_bank_card_tip);
		contractLayout = (LinearLayout) this.findViewById(R.id.ll_contract);

		bankCardEditText.setContentType(1);

		// Read after all view lookups. Only reportCustodyExit uses it.
		isNewUser = getIntent().getBooleanExtra("extra_is_new_user", false);

		stepView.setStepTitle(1, "开户");
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_cust_open_account);
		setupBackButton();
		setTitleText("开户");
		applyTitleBarStyle();
	}

	@Override
	public void onContentViewSet() {
		super.onContentViewSet();
		findViewById(R.id.ll_all_bank_list).setOnClickListener(v -> startActivity(new Intent(OpenCustodyAccountActivity.this, SupportBankListActivity.class)));
		idCardEditText.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				// The warning shows when focus leaves an ID whose length is not 18 and that has no
				// '*'. Masked, prefilled IDs therefore never warn. For example, "11010119900307"
				// (14 characters) shows it. Only updateNextButtonState hides it again, once the ID
				// passes.
				if (idCardEditText.getText().toString().length() != 18 && !idCardEditText.getText().toString().contains("*")) {
					findViewById(R.id.tv_cu_account_id_card_warning).setVisibility(View.VISIBLE);
				}
			}
		});
		// Each name edit re-runs the full validation.
		RxTextView.textChanges(nameEditText).subscribe((Consumer<CharSequence>) charSequence -> updateNextButtonState());
		// Only an ID of exactly 18 characters re-evaluates the button. Other lengths disable the
		// button without calling updateNextButtonState.
		RxTextView.textChanges(idCardEditText).map(sequence -> sequence.length() == 18).subscribe((Consumer<Boolean>) validate -> {
			if (validate) {
				updateNextButtonState();
			} else {
				nextButton.setEnabled(false);
			}
		});
		// Toggling the agreement box, including through the clickable agreement text, re-runs the
		// validation.
		com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(agreementCheckBox).subscribe((Consumer<Boolean>) checked -> updateNextButtonState());
		bankCardEditText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				return;
			}

			// Fewer than 16 digits once spaces are removed shows the error tip. Nothing here
			// clears the tip, and a later bank lookup overwrites it.
			if (bankCardEditText.getTextWithoutSpace().length() < 16) {
				quickPayTipView.setVisibility(View.VISIBLE);
				quickPayTipView.setText("请输入正确的银行卡号");
				quickPayTipView.setSelected(false);
			}
		});
		bankCardEditText.addTextChangedListener(new CardNumberWatcher(this));
		// Both requests are asynchronous. Contract loading does not wait for the account info.
		requestBankAccountInfo(); // 获取银行账户信息
		loadContracts();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is inspected, so a cancelled page shows nothing. A
		// missing WebData bundle, or a message other than 100, shows the failure toast.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				final Bundle webData = data.getBundleExtra("WebData");
				if (webData == null || webData.getInt("message") != 100) {
					Toast.makeText(this, "开通银行存管失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Pending callbacks are removed before the handler reference is dropped, and the navigator
		// process is cancelled before super.onDestroy.
		stepView.clearViews();
		if (handler2 != null) {
			handler2.removeCallbacksAndMessages(null);
			handler2 = null;
		}
		CustodyNavigator.getInstance().cancel(processUuid);
		super.onDestroy();
	}

	/**
	 * Disables the button first, so any failing check that returns leaves it disabled, and only
	 * passing all checks enables it. The ID must pass both isValidIdCard and the 18-character
	 * length check. The warning is hidden as soon as the ID passes, even if a later check fails.
	 * For example, a valid name and ID with card "6222 0212 3456" (12 digits) stays disabled.
	 */
	public final void updateNextButtonState() {

		nextButton.setEnabled(false);

		if (nameEditText.getText().toString().length() < 1) {
			return;
		}

		if (!AppUtils.isValidIdCard(idCardEditText.getText().toString())) {
			return;
		}

		if (idCardEditText.getText().toString().length() != 18) {
			return;
		}

		findViewById(R.id.tv_cu_account_id_card_warning).setVisibility(View.INVISIBLE);

		if (bankCardEditText.getTextWithoutSpace().length() < 16) {
			return;
		}

		if (!agreementCheckBox.isChecked()) {
			return;
		}

		nextButton.setEnabled(true);
	}

	public final void reportCustodyExit() {
		if (isNewUser) {
			AppLockManager.getInstance().showSetGesture(this, "custody");
		}
	}

	public final void requestBankAccountInfo() {
		DialogManager.showDefaultLoading(this);
		final RequestSupport request = new RequestSupport();
		request.setMessageId("getBankAccountInfo");
		ApiClient.getInstance(this).send(this, request, GetBankAccountInfoResponse.class, (response, command) -> {
			DialogManager.resetLoading();

			// The bank name is hidden and cleared whatever the outcome, so a card must be looked
			// up again after this call.
			bankNameTextView.setVisibility(View.GONE);
			bankNameTextView.setText("");

			if (response == null) {
				return;
			}

			// Status 0 locks the name and ID to the server values and empties the card field so a
			// card is bound again.
			if (response.getStatusCode() == 0) {
				nameEditText.setText(response.name);
				nameEditText.setEnabled(false);
				idCardEditText.setText(response.idCard);
				idCardEditText.setEnabled(false);
				bankCardEditText.setText("");
				bankCardEditText.setHint("请重新绑定银行卡");

				UserP2P user = ZKBCApplication.getInstance().getUserInfo();
				if (user != null) {
					needsTradePassword = !user.tradePasswordHasSet;
				}
			}
		});
	}

	public final void loadContracts() {
		final PageContractRequest request = new PageContractRequest();
		request.referCode = "RealNameAuthenticated";
		ApiClient.getInstance(this).send(this, request, PageContractResponse.class, (response, command) -> {

			// Drops the response if the activity is already closing, because the views below may
			// no longer be usable.
			if (isFinishingOrDestroyed()) {
				return;
			}

			if (!ApiClient.checkResponse(this, response, null, true)) {
				contractLayout.setVisibility(View.GONE);
				AppToast.showBottomShort(getString(R.string.get_contract_error));
				return;
			}
			// An empty list hides the agreement row and shows a toast. Otherwise the text becomes
			// the clickable phrase followed by each contract name, separated by "、" except after
			// the last. For example, contracts A and B give "我同意签署A、B".
			if (!ListUtil.isEmpty(response.contracts)) {
				contractLayout.setVisibility(View.VISIBLE);
				SpanBuilder spanBuilder = new SpanBuilder();
				SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
				spanStyle.setForegroundColor(ContextCompat.getColor(this, R.color.black_deep));
				// Tapping the lead phrase toggles the checkbox, which in turn triggers
				// updateNextButtonState through checkedChanges.
				spanStyle.setClickListener(v -> agreementCheckBox.setChecked(!agreementCheckBox.isChecked()));
				spanBuilder.appendStyled("我同意签署", spanStyle);

				for (int i = 0; i < response.contracts.size(); i++) {
					final SearchProjectDetailResponse.ContractTemplate contract = response.contracts.get(i);
					String str = String.format("%s", contract.name);
					SpanBuilder.SpanStyle contractSpanStyle = new SpanBuilder.SpanStyle();
					// contract is final and local to each pass, so each span opens its own preview
					// URL.
					contractSpanStyle.setClickListener(v -> Navigator.openUrl(this, contract.previewUrl));
					spanBuilder.appendStyled(str, contractSpanStyle);
					if (i < response.contracts.size() - 1) {
						spanBuilder.appendText("、");
					}
				}
				contractTextView.setText(spanBuilder.getText());
				// Clickable spans receive taps only with a LinkMovementMethod. The transparent
				// highlight hides the press colour.
				contractTextView.setMovementMethod(LinkMovementMethod.getInstance());
				contractTextView.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
			} else {
				contractLayout.setVisibility(View.GONE);
				AppToast.showBottomShort(getString(R.string.tips_get_contract_null));
			}
		}, error -> {
			contractLayout.setVisibility(View.GONE);
			AppToast.showBottomShort(getString(R.string.get_contract_error_try_later));
		});
	}

	/**
	 * 开通存管账户
	 */
	public final void startBankAuthorization() {

		// The trade-password branch sends only a message id and reads changeUrl. The other branch
		// posts the form fields and reads url.
		if (needsTradePassword) {
			DialogManager.showDefaultLoading(this);
			final RequestSupport request = new RequestSupport();
			request.setMessageId("changeTradePassword");
			ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, command) -> {
				DialogManager.resetLoading();

				if (response == null) {
					return;
				}

				switch (response.getStatusCode()) {
				case 0: {
					// This branch reads changeUrl, whereas the open-account branch below reads url
					// from the same response type.
					String postUrl = response.changeUrl;
					String postData = response.postData;

					processUuid = CustodyNavigator.getInstance().register(this, true, true, CustodyNavigator.Destination.CUSTODY_AUTHORIZATION);

					Intent intent = new Intent(this, Activity_ThirdPayment.class);
					intent.putExtra("type", 103);
					intent.putExtra("postUrl", postUrl);
					intent.putExtra("postData", postData);
					intent.putExtra("isHTTPPost", true);
					intent.putExtra("extra_key_process_uuid", processUuid);
					// Both branches start the page with request code 1, which onActivityResult
					// checks.
					startActivityForResult(intent, 1);
					break;
				}
				default:
					CenterToast.showError(response.getStatusMessage());
					break;
				}
			});
		} else {
			DialogManager.showDefaultLoading(this);
			final OpenBankAccountRequest request = new OpenBankAccountRequest();
			request.name = nameEditText.getText().toString().trim();
			request.idCard = idCardEditText.getText().toString().trim();
			request.bankCard = bankCardEditText.getTextWithoutSpace().trim();
			request.transactionKind = "Encrypt";
			request.backurl = "https://m.lender.example/";

			ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, command) -> {

				if (!ApiClient.checkResponse(this, response, null, true)) {
					return;
				}

				// Before the web step, the cached user is updated from the trimmed form values and
				// an account refresh is requested with no callback.
				UserP2P user = ZKBCApplication.getInstance().getUserInfo();
				if (user != null) {
					user.bankCardHasBound = true;
					user.name = nameEditText.getText().toString().trim();
					user.bankCard = bankCardEditText.getTextWithoutSpace().trim();
					user.idCard = idCardEditText.getText().toString().trim();
				}
				SessionManager.getInstance().refreshAccount(ZKBCApplication.getInstance().getApplicationContext(), null);

				String postUrl = response.url;
				String postData = response.postData;

				processUuid = CustodyNavigator.getInstance().register(this, true, true, CustodyNavigator.Destination.CUSTODY_AUTHORIZATION);

				Intent intent = new Intent(this, Activity_ThirdPayment.class);
				intent.putExtra("type", 108);
				intent.putExtra("postUrl", postUrl);
				intent.putExtra("postData", postData);
				intent.putExtra("isHTTPPost", true);
				intent.putExtra("extra_key_process_uuid", processUuid);
				startActivityForResult(intent, 1);
			});
		}
	}

	@Override
	public void finish() {
		// Each call to finish first checks isNewUser for the gesture prompt.
		reportCustodyExit();
		super.finish();
	}

	public final void onOpenAccountClicked() {
		// Records the click event before any request is sent.
		MobclickAgent.onEvent(this, "Click_Event_OpenAccount");
		startBankAuthorization();
	}

	/**
	 * Only stores the code and returns it. No lookup starts until searchBankRunnable runs.
	 */
	public static String setBankCode(OpenCustodyAccountActivity activity, String bankCode) {
		activity.bankCode = bankCode;
		return bankCode;
	}

	@Override
	public String getPageName() {
		return "1.1.9.1开户流程—老用户（汇付开户）首次登录之后";
	}
}
