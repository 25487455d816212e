/*
 * Shows and edits the signed-in user's personal and custody-account page: identity, masked phone,
 * electronic account, bound bank card, trade password, risk tolerance, authorization state and the
 * gesture-lock switch. Every field is read from the application's cached user object;
 * updateUserInfo picks between an unopened layout and a bound layout, and updateAuthorizationView
 * picks one of three authorization states. Taps go through the single onClick handler, which opens
 * other pages or sends a request whose response carries a URL and POST data for the third-party
 * payment page. The results come back through onActivityResult, keyed by request code, and the
 * page either patches the cached user or reloads the account from the server.
 */
package com.bratarel.licai.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.custody.DelegationUnionRequest;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fep.message.protocol.custody.SignAgreementRequest;
import com.bratarel.licai.fep.message.protocol.custody.UnbindCardWithPageRequest;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.custody.SupportBankListActivity;
import com.bratarel.licai.ui.lock.SetGestureActivity;
import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.rey.material.widget.Button;

import app.session.AppLockManager;
import app.session.SessionManager;
import app.network.ApiClient;
import app.custody.flow.CustodyChecks;
import app.mine.listeners.PersonalInfoRefreshListener;
import app.mine.listeners.PersonalInfoRiskListener;
import app.mine.listeners.PersonalInfoUserInfoListener;
import app.util.AppToast;
import app.util.CenterToast;
import app.util.ClickThrottle;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_Personal_information extends Activity_base implements View.OnClickListener {

	@BindView(R.id.fl_open)      public FrameLayout openFrame;
	@BindView(R.id.tv_openingbank)      public TextView openingBank; //开户行
	@BindView(R.id.btn_open)     public Button btnOpen;
	@BindView(R.id.tv_bank_bind)        public TextView tvBankBind;    //绑定
	// 变量
	public boolean riskWarningOpened;
	/**
	 * Both flags are reset at the start of every onClick. needRefresh defaults to true, and
	 * onRestart reloads the account only when it is still true. The gesture, sign-out and
	 * login-password taps set it to false, so returning from those pages skips the reload.
	 * riskWarningOpened is true only after the risk-assessment page was opened.
	 */
	public boolean needRefresh;
	// 风险测评
	@BindView(R.id.riskRelative)   public RelativeLayout riskRelative;
	@BindView(R.id.tv_risk)        public TextView tvRisk; //风险测评等级
	// 三张主要的视图
	@BindView(R.id.electronicAccountInfo_relative) public RelativeLayout electronicAccountInfoRelative;
	@BindView(R.id.bankInfo_linear)                public LinearLayout  bankInfoLinear;
	@BindView(R.id.safeSetting_linear)             public LinearLayout  safeSettingLinear;
	@BindView(R.id.tv_username_value)              public TextView      tvUsernameValue; //用户账号
	@BindView(R.id.tv_name)                        public TextView      tvName;          //姓名
	@BindView(R.id.tv_documentInformation_value)   public TextView      tvDocumentInformationValue; //身份证号
	@BindView(R.id.tv_phone_value)                 public TextView      tvPhoneValue; //手机号
	@BindView(R.id.go_to_authorization)             public TextView      gotoAuthorization; //授权管理
	@BindView(R.id.tv_authorization_tip)           public TextView      tvAuthorizationTip; //授权管理提示
	@BindView(R.id.iv_risk_asmt_next)              public TextView      riskAsmtNextImg;//去评估
	@BindView(R.id.tv_password_value)              public TextView      tvPasswordValue; //密码
	@BindView(R.id.tv_goto_setting)                 public TextView      tvGotoSetting; //设置 修改
	@BindView(R.id.tv_bankName)                    public TextView      bankName; //银行名称
	@BindView(R.id.tv_bankHint)                    public TextView      bankHint; //银行提示
	@BindView(R.id.tv_bankNum)                     public TextView      tvBankNum; //银行卡尾数
	@BindView(R.id.tv_support_bank)                 public TextView      tvSupportBank; //可支持的银行列表
	@BindView(R.id.copyAcount)                     public TextView      copyAcount; //复制账号
	@BindView(R.id.electronic_account)             public TextView      electronicAccount; //电子账号
	@BindView(R.id.account_name)                   public TextView      accountName; //账户名称
	//切换
	@BindView(R.id.toggle_button)                 public ImageView     toggleButton;
	//关闭账户
	@BindView(R.id.rl_close_account1)              public RelativeLayout rlCloseAccount1;
	//更多设置
	@BindView(R.id.tv_more_settings)                public TextView      tvMoreSettings;


	@OnClick({
			 R.id.btn_open,
			 R.id.iv_risk_asmt_next,
			 R.id.tv_goto_setting,
			 R.id.ll_modify_password,
			 R.id.tv_signOut,
			 R.id.toggle_button,
			 R.id.tv_more_settings,
			 R.id.tv_bank_bind,
			 R.id.tv_updatePhoneNum,
			 R.id.tv_support_bank,
			 R.id.go_to_authorization,
			 R.id.btn_signOut,
			 R.id.tv_closeAccount,
			 R.id.ll_close_account,
			 R.id.tv_closeAccount1,
			 R.id.layout_close_
	})
	@Override
	public void onClick(View v) {

		// These resets run before the switch, so a tap on any id that is not listed still leaves
		// needRefresh true and riskWarningOpened false.
		riskWarningOpened = false;
		needRefresh = true;
		switch (v.getId()) {
			case R.id.toggle_button:
				needRefresh = false;

				// A throttled repeat tap returns before a second dialog or a second gesture page
				// can open.
				if (ClickThrottle.isThrottled()) {
					return;
				}
				//开关手势密码
				if (AppLockManager.getInstance().hasGesturePassword()) {
					// When a gesture password exists, the switch turns it off only after the user
					// confirms. Without one, the switch opens the gesture setup page instead.
					// onResume then syncs the switch's selected state from the lock manager.
					DialogManager dialogManager = DialogManager.getInstance();
					DialogManager.DialogOptions dialogOptions = new DialogManager.DialogOptions();
					dialogOptions.setMessage2("小连提示");
					dialogOptions.setContentText((CharSequence) "确定关闭手势密码？");
					dialogOptions.setCancelText("取消");
					dialogOptions.setConfirmText("确定");
					dialogOptions.setPositiveListener(v1 -> {
						//清除手势密码
						AppLockManager.getInstance().clearGesture();
						toggleButton.setSelected(false);
					});
					dialogOptions.setCancelable2(true);
					dialogManager.show(Activity_Personal_information.this, dialogOptions);

				} else {

					//去设置手势密码
					Intent intent = new Intent(Activity_Personal_information.this, SetGestureActivity.class);
					intent.putExtra("from", "setting");
					startActivity(intent);

				}
				break;
			case R.id.tv_closeAccount:
			case R.id.ll_close_account:
			case R.id.layout_close_:
			case R.id.tv_closeAccount1:
				// Each close-account id opens the same page with close_apply_succeed set to false.
				Intent intent = new Intent(this, ActivityCloseAccount.class);
				intent.putExtra("close_apply_succeed", false);
				startActivity(intent);
				break;
			// All three ids lead to sign out, including tv_more_settings. A throttled repeat tap
			// returns before a second sign-out starts.
			case R.id.btn_signOut:
			case R.id.tv_signOut:
			case R.id.tv_more_settings:
				needRefresh = false;
				if (ClickThrottle.isThrottled()) {
					return;
				}

				DialogManager.showDefaultLoading(getContext2());
				SessionManager.getInstance().signOut(Activity_Personal_information.this);
				break;
			case R.id.btn_open: //开户
				CustodyChecks.startCustodyFlow(Activity_Personal_information.this, ZKBCApplication.getInstance()
						.getUserInfo());
				break;
			case R.id.iv_risk_asmt_next: //风险评测
				Intent intent1 = new Intent(Activity_Personal_information.this, RiskWaringActivity.class);
				startActivity(intent1);
				riskWarningOpened = true;
				break;
			case R.id.tv_goto_setting: //设置、修改资金密码
				// A trade password can only be set or changed once a card is bound. Otherwise the
				// user sees a toast and no request is sent.
				if (!ZKBCApplication.getInstance().getUserInfo().bankCardHasBound) {
					AppToast.showBottomShort("请先绑定银行卡");
				} else {
					DialogManager.showDefaultLoading(Activity_Personal_information.this);
					RequestSupport request = new SignAgreementRequest();
					request.setMessageId("changeTradePassword");
					// On status 0 the response's changeUrl and postData go to the payment page as
					// an HTTP POST. Any other status shows the server message. Request code 103
					// equals CHNAGED, so onActivityResult handles the result in that case.
					ApiClient.getInstance(Activity_Personal_information.this).send(Activity_Personal_information.this, request, GetTradePasswordUrlReponse.class, (response, headerMap) -> {
						DialogManager.resetLoading();
						if (response.getStatusCode() != 0) {
							CenterToast.showError(response.getStatusMessage());
						} else {
							String changeUrl = response.changeUrl;
							String postData = response.postData;

							Intent intent2 = new Intent(Activity_Personal_information.this, Activity_ThirdPayment.class);
							intent2.putExtra("type", 103);
							intent2.putExtra("postUrl", changeUrl);
							intent2.putExtra("postData", postData);
							intent2.putExtra("isHTTPPost", true);
							startActivityForResult(intent2, 103);
						}
					});
				}
				break;
			case R.id.ll_modify_password: //修改登录密码
				needRefresh = false;
				Intent intent3 = new Intent(this, Activity_ModifyPassword.class);
				startActivity(intent3);
				break;
			case R.id.tv_bank_bind: //绑定银行卡/替换银行卡
				// The same view either replaces a card, which first runs the replaceability check
				// and a confirm dialog, or starts the trade-password flow when no card is bound.
				if (ZKBCApplication.getInstance().getUserInfo().bankCardHasBound) {
					showReplaceCardDialog();
				} else {
					CustodyChecks.requestTradePassword(Activity_Personal_information.this);
				}
				break;
			case R.id.tv_support_bank: //支持的银行列表
				Intent intent2 = new Intent(Activity_Personal_information.this, SupportBankListActivity.class);
				startActivity(intent2);
				break;
			case R.id.go_to_authorization:
				// These three early returns match the views that updateAuthorizationView draws for
				// no trade password and for fully authorized. A tap only sends the delegation
				// request when the view shows the third, partly authorized state.
				UserP2P userP2P = ZKBCApplication.getInstance().getUserInfo();
				if (userP2P == null) {
					return;
				}
				if (!userP2P.tradePasswordHasSet) {
					return;
				}
				if (userP2P.autoAssignmentHasSigned && userP2P.autoInvestHasSigned && userP2P.paymentHasSigned) {
					return;
				}
				requestDelegation();
				break;
			case R.id.tv_updatePhoneNum: 	//修改手机号
					AppToast.showBottomShort("如需修改存管手机，请联系客服：4000000000");
					break;
		}
	}

	public final void requestDelegation() {

		DialogManager.showDefaultLoading(this);
		DelegationUnionRequest request = new DelegationUnionRequest();
		// The three ORs set bits 1, 2 and 4 whatever the field held before. Starting from 0,
		// delegationType becomes 7.
		request.delegationType |= 1;
		request.delegationType |= 2;
		request.delegationType |= 4;
		request.delegationState = "Available";
		request.forgotPasswordUrl = "https://www.lender.example/bank?jump=forgotPassword&success=true";
		ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, headerMap) -> {

			DialogManager.resetLoading();
			if (response.getStatusCode() != 0) {
				CenterToast.showError(response.getStatusMessage());

			} else {
				String changeUrl = response.url;
				String postData = response.postData;
				Intent intent2 = new Intent(Activity_Personal_information.this, Activity_ThirdPayment.class);
				// Type and request code 110 equal AUTHORIZATION. On success, onActivityResult
				// reloads the account so the authorization view can update.
				intent2.putExtra("type", 110);
				intent2.putExtra("postUrl", changeUrl);
				intent2.putExtra("postData", postData);
				intent2.putExtra("isHTTPPost", true);
				startActivityForResult(intent2, 110);
			}

		});

	}

	public final void showReplaceCardDialog() {

		// A card the cached user marks as not replaceable stops here, and the server-supplied
		// reason is shown as a toast.
		if (!ZKBCApplication.getInstance().getUserInfo().defaultBankCardReplacable) {
			AppToast.showBottomShort(ZKBCApplication.getInstance().getUserInfo().defaultBankCardUnReplacableReason);
			return;
		}

		showCustomDialogSimple("小连提示", "更换银行卡需先解绑现有银行卡，然后重新绑定一张新的银行卡。",
				"确认解绑", "取消", 1.0f, true, null, false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestUnbindCard();
					}
				});

	}

	public final void requestUnbindCard() {

		DialogManager.showDefaultLoading(this);
		// The request is created as the general RequestSupport type, so each extra field is set
		// through a cast to UnbindCardWithPageRequest.
		RequestSupport request = new UnbindCardWithPageRequest();
		((UnbindCardWithPageRequest) request).forgotPasswordUrl = "https://www.lender.example/bank?jump=forgotPassword&success=true";
		((UnbindCardWithPageRequest) request).backUrl = "https://m-sec.portal.example/";
		ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, headerMap) -> {

			DialogManager.resetLoading();
			if (response.getStatusCode() != 0) {
				CenterToast.showError(response.getStatusMessage());
			} else {
				String changeUrl = response.url;
				String postData = response.postData;

				Intent intent2 = new Intent(Activity_Personal_information.this, Activity_ThirdPayment.class);
				// UNBIND_CARD is 112. On success, onActivityResult clears the cached card.
				intent2.putExtra("type", UNBIND_CARD);
				intent2.putExtra("postUrl", changeUrl);
				intent2.putExtra("postData", postData);
				intent2.putExtra("isHTTPPost", true);
				startActivityForResult(intent2, UNBIND_CARD);
			}
		});
	}

	/**
	 * The clipboard manager is fetched again on each updateUserInfo call. The copy listener
	 * registered there reads it.
	 */
	public ClipboardManager clipboardManager;
	public ClipData clipData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
	}

	@Override
	public void initViews() {

		// Views must be bound before updateUserInfo, because that method writes to the bound
		// fields. Cached data is shown at once, and the server refresh with its loading dialog
		// then follows.
		ButterKnife.bind(this);
		setTitleText("个人信息");
		setupBackButton();
		MobclickAgent.onEvent(getApplicationContext(), "Browse_Personal_information");
		updateUserInfo();

		DialogManager.showDefaultLoading(this);
		SessionManager.getInstance().refreshAccount(this, new PersonalInfoRefreshListener(this));
	}

	@Override
	public void onResume() {
		super.onResume(); //切换选择
		// Runs on every return to the page, including after the gesture setup page, so the switch
		// always matches whether a gesture password now exists.
		toggleButton.setSelected(AppLockManager.getInstance().hasGesturePassword());
	}

	@Override
	public void onRestart() { //刷新用户信息
		super.onRestart();

		// The loading dialog is shown only when a refresh is actually sent. A listener that holds
		// this activity receives the refreshed account.
		if (needRefresh) {
			DialogManager.showDefaultLoading(this);
			SessionManager.getInstance().refreshAccount(this, new PersonalInfoRiskListener(this));
		}
	}

	/**
	 * These static wrappers expose instance state and view updates to any caller holding an
	 * activity reference.
	 */
	public static void refreshUserInfo(Activity_Personal_information activity) {
		activity.updateUserInfo();
	}

	public static boolean isRiskWarningOpened(Activity_Personal_information activity) {
		return activity.riskWarningOpened;
	}

	public static void refreshAuthorizationView(Activity_Personal_information activity, UserP2P user) {
		activity.updateAuthorizationView(user);
	}

	/**
	 * 更新界面显示，分两种情况，1、未绑定银行卡 2、已绑定银行卡
	 */
	public final void updateUserInfo() {

		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		tvUsernameValue.setText(ZKBCApplication.getInstance().getUserInfo().account);
		// A blank riskTolerance hides the level, labels the action as a first assessment and
		// selects it. A non-blank value shows the level and labels the action as a reassessment.
		tvRisk.setVisibility(StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance) ? View.GONE
				                                     : View.VISIBLE);
		tvRisk.setText(ZKBCApplication.getInstance().getUserInfo().riskTolerance);
		// The quota is divided by 10000 to show units of ten thousand yuan. For example, a quota
		// of 200000 is shown as 20 followed by the unit.
		tvRisk.setOnClickListener(v -> showConfirmDialog("小连提示",
				"出借上限：" + NumberFormatter
						                .formatDefault(ZKBCApplication
								                                       .getInstance()
								                                       .getUserInfo().investmentQuota / 10000) + "万元" + "，" +
						"可投A、B、C、D风险等级项目", "我知道了", true));
		riskAsmtNextImg.setText(
									   StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance)
											   ? "去评估 " : "重新评估 ");
		riskAsmtNextImg.setSelected(
				StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance));
		setCompoundDrawable(riskAsmtNextImg,
				StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance)
						? R.drawable.down_arrow : R.drawable.icon_touzikuangzhuan,
				DRAWABLE_RIGHT);
		// The unopened layout is used only when card, auto-invest, auto-assignment and
		// direct-payment flags are all false. Any single true flag switches to the bound layout.
		if (isAccountUnopened()) { //未绑定
			openFrame.setVisibility(View.VISIBLE);
			rlCloseAccount1.setVisibility(View.VISIBLE);
			tvMoreSettings.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		} else {//已绑定
			bankInfoLinear.setVisibility(View.VISIBLE);
			safeSettingLinear.setVisibility(View.VISIBLE);
			openFrame.setVisibility(View.GONE);
			rlCloseAccount1.setVisibility(View.GONE);

			// The electronic-account block is shown only when CustodyChecks reports that
			// everything is signed.
			electronicAccountInfoRelative.setVisibility(CustodyChecks.isAllSigned(ZKBCApplication.getInstance()
					                                                                      .getUserInfo()) ? View.VISIBLE : View.GONE);
			tvName.setText(ZKBCApplication.getInstance().getUserInfo().name);
			tvDocumentInformationValue.setText(ZKBCApplication.getInstance().getUserInfo().idCard);
			//手机号
			tvPhoneValue.setText(StringUtils.maskPhone(ZKBCApplication.getInstance().getUserInfo().custodyMobile));
			accountName.setText(ZKBCApplication.getInstance().getUserInfo().eBankAccountName);
			UserP2P user = ZKBCApplication.getInstance().getUserInfo();
			// The risk row needs a bound card plus both the auto-invest and auto-assignment
			// signatures.
			boolean risk = user.bankCardHasBound && user.autoInvestHasSigned && user.autoAssignmentHasSigned;
			riskRelative.setVisibility(risk ? View.VISIBLE : View.GONE);
			electronicAccount.setText(StringUtils.formatWithSpaces(
					ZKBCApplication.getInstance().getUserInfo().eBankCard));
			openingBank.setText(ZKBCApplication.getInstance().getUserInfo().eBankName);
			// Label, selected state, right icon, hint text and the support-bank link all switch on
			// bankCardHasBound. The support-bank link is shown only while no card is bound.
			tvBankBind.setText(ZKBCApplication.getInstance().getUserInfo().bankCardHasBound ? "更换 " : "绑定 ");
			tvBankBind.setSelected(!ZKBCApplication.getInstance().getUserInfo().bankCardHasBound);
			setCompoundDrawable(tvBankBind,
					ZKBCApplication.getInstance().getUserInfo().bankCardHasBound ? R.drawable.icon_more :
							R.drawable.down_arrow, DRAWABLE_RIGHT);
			bankHint.setText(ZKBCApplication.getInstance().getUserInfo().bankCardHasBound ? "(此卡是您的默认提现卡。账户余额为0且没有未到期的出借时方可更换)" :
							                 "(此卡是您的默认提现卡，仅支持储蓄卡/借记卡)");
			tvSupportBank.setVisibility(ZKBCApplication.getInstance().getUserInfo().bankCardHasBound ? View.GONE :
					                            View.VISIBLE);
			// Only the last four characters of bankCard are shown after a fixed mask. For example,
			// a card ending in 1234 is shown as **** **** **** 1234. This relies on bankCard
			// holding at least four characters whenever a card is bound.
			tvBankNum.setText(ZKBCApplication.getInstance().getUserInfo().bankCardHasBound ? "**** **** **** " +
					                  ZKBCApplication.getInstance().getUserInfo().bankCard
							                  .substring(ZKBCApplication.getInstance().getUserInfo().bankCard.length() -
							                                     4,
									                  ZKBCApplication.getInstance().getUserInfo().bankCard.length()) : "");


			// Copying does nothing when the shown account text is blank. Otherwise the spaces
			// added for display are removed, so the clipboard gets the bare account number.
			copyAcount.setOnClickListener(v -> {
				if (!StringUtils.isBlank(electronicAccount.getText().toString())) {
					clipData =
							ClipData.newPlainText("copyaccount", electronicAccount.getText().toString().replace(" ", ""));
					clipboardManager.setPrimaryClip(clipData);
					AppToast.showBottomShort("复制成功");
				}
			});

			// When a trade password is set, the control reads as modify in orange with the more
			// icon. When none is set, it reads as set in dark gray with the arrow icon.
			tvGotoSetting.setText(ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet ? "修改 " : "设置 ");
			tvGotoSetting.setTextColor(ContextCompat.getColor(tvGotoSetting.getContext(),
					ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet ? R.color.orange : R.color.dark_gray));
			//设置图片
			setCompoundDrawable(tvGotoSetting,
					ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet ? R.drawable.icon_more :
							R.drawable.icon_arrow, DRAWABLE_RIGHT);

			updateAuthorizationView(user);
		}
	}

	public boolean isAccountUnopened() {
		UserP2P user = ZKBCApplication.getInstance().getUserInfo();
		// Returns true only when none of the four flags is set.
		return !user.bankCardHasBound
				       && !user.autoInvestHasSigned
				       && !user.autoAssignmentHasSigned
				       && !user.directPaymentHasSigned;
	}

	public final void updateAuthorizationView(UserP2P user) {
		// A null user leaves the authorization views as they were.
		if (user == null) {
			return;
		}
		//未设置交易密码
		if (!user.tradePasswordHasSet) {
			// No trade password means the control shows as not opened and its compound drawables
			// are cleared. The tip stays hidden.
			tvAuthorizationTip.setVisibility(View.GONE);
			gotoAuthorization.setText("未开通");
			gotoAuthorization.setCompoundDrawables(null, null, null, null);

			gotoAuthorization
					.setTextColor(ContextCompat.getColor(gotoAuthorization.getContext(), R.color.orange));
		} else if (user.autoAssignmentHasSigned && user.autoInvestHasSigned && user.paymentHasSigned) { //已全部授权
			// Auto-assignment, auto-invest and payment must all be signed for the opened state
			// with the green text and left icon.
			tvAuthorizationTip.setVisibility(View.GONE);
			gotoAuthorization.setText("已开通");
			setCompoundDrawable(gotoAuthorization, R.drawable.layer_request, DRAWABLE_LEFT);

			gotoAuthorization
					.setTextColor(ContextCompat.getColor(gotoAuthorization.getContext(), R.color.green));
		} else {
			// Any partial signing shows the tip and an orange call to action with a right arrow.
			// This is the only state in which tapping sends a request.
			tvAuthorizationTip.setVisibility(View.VISIBLE);
			gotoAuthorization.setText("开通");
			gotoAuthorization
					.setTextColor(ContextCompat.getColor(gotoAuthorization.getContext(), R.color.orange));
			setCompoundDrawable(gotoAuthorization, R.drawable.icon_more, DRAWABLE_RIGHT);
		}
	}

	// 设置文字左侧或右侧的图标，position 为 DRAWABLE_LEFT 时在左侧，否则在右侧
	public void setCompoundDrawable(TextView view, int drawableId, int position) {
		// Ids of zero or below are ignored, and the view keeps its current icons.
		if (drawableId <= 0) {
			return;
		}
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first. Without that, the icon would have empty bounds and would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// All four compound slots are replaced, so an icon on the opposite side or on top or
		// bottom is removed.
		view.setCompoundDrawables(position == DRAWABLE_LEFT ? drawable : null, null,
				position == DRAWABLE_LEFT ? null : drawable, null);
	}

	/**
	 * Any position other than DRAWABLE_LEFT puts the icon on the right.
	 */
	private final static int DRAWABLE_LEFT = 0;
	private final static int DRAWABLE_RIGHT = 1;

	/**
	 * These codes are used as request codes for the payment page and as the switch keys in
	 * onActivityResult. The literals 103 and 110 used elsewhere match CHNAGED and AUTHORIZATION.
	 */
	private final static int CHNAGED = 103; //改交易密码
	private final static int AUTHORIZATION = 110; //授权
	private final static int UNBIND_CARD = 112; //解绑
	private final static int BANDCARD = 111; //绑卡
	private final static int REVOKE_PAYMENT_AUTHORIZATION = 113; //解除缴费授权

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result intent or a missing WebData bundle makes the result be ignored, with no
		// toast.
		Bundle bundle = null;
		if (data != null) {
			bundle = data.getBundleExtra("WebData");
		}
		if (bundle != null) {

			int message = bundle.getInt("message");
			// A message of 100 counts as success. Any other value takes the failure branch.
			// CHNAGED has no failure toast, and BANDCARD success does nothing.
			if (message == 100) {
				switch (requestCode) {
					// A successful unbind patches the cached user directly, marking it unbound
					// with an empty card, and does not ask the server.
					case UNBIND_CARD:
						ZKBCApplication.getInstance().getUserInfo().bankCardHasBound = false;
						ZKBCApplication.getInstance().getUserInfo().bankCard = "";
						break;
					case BANDCARD:

						break;
					case AUTHORIZATION:
						// A successful authorization reloads the account from the server, with a
						// listener that holds this activity.
						DialogManager.showDefaultLoading(Activity_Personal_information.this);
						SessionManager.getInstance().refreshAccount(Activity_Personal_information.this, new
								                                                                                PersonalInfoUserInfoListener
								                                                                                (this));
						break;
					case CHNAGED:
					case REVOKE_PAYMENT_AUTHORIZATION:
						// needRefresh is forced on before onRestart is called directly, so that
						// method always sends the account reload here.
						needRefresh = true;
						onRestart();
						break;
				}


			} else {
				switch (requestCode) {
					case UNBIND_CARD:
						AppToast.showBottomShort("银行卡解绑失败");
						break;
					case BANDCARD:
						AppToast.showBottomShort("银行卡绑定失败");
						break;
					case AUTHORIZATION:
						AppToast.showBottomShort("开通授权失败");
						break;
					case REVOKE_PAYMENT_AUTHORIZATION:
						AppToast.showBottomShort("解除缴费授权失败");
						break;
				}
			}
		}
	}

	@Override
	public String getPageName() {
		// This is the page name that the base activity can report.
		return "4.1个人信息";
	}
}
