/*
 * Help center screen. onInit sets the layout and title. initViews binds views with ButterKnife,
 * creates the two adapters, wires the phone row behind a CALL_PHONE permission request, and sends
 * two independent list requests: HELP_CENTER for the grid and HOT_QUESTION for the list.
 * loadQuestions routes each response by its category code to the matching adapter, and the
 * hot-question image is visible only while that category has items. onClick opens the
 * online-service page or the security web page.
 */
package com.bratarel.licai.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.adapter.AdapterHelpCenterCommonQuestion;
import com.bratarel.licai.ui.adapter.AdapterHelpCenterHotQuestion;
import com.bratarel.licai.ui.widget.NonScrollGridView;
import com.bratarel.licai.ui.widget.NonScrollListView;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.umeng.analytics.MobclickAgent;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.Logger;
import app.util.Navigator;
import app.util.PermissionRequester;

/**
 * 帮助中心
 */
public class ActivityHelpCenter extends Activity_base {


	/**
	 * Not private because ActivityHelpCenter_ViewBinding assigns these fields directly; they are
	 * null until ButterKnife.bind runs.
	 */
	@BindView(R.id.help_center_grid)
	public NonScrollGridView mGridCommonQuestion;

	@BindView(R.id.help_center_list)
	public NonScrollListView mListHotQuestion;

	@BindView(R.id.iv_hot_question)
	public ImageView ivHotQuestion;

	public AdapterHelpCenterCommonQuestion commonQuestionAdapter;

	public AdapterHelpCenterHotQuestion hotQuestionAdapter;

	/**
	 * Tag for Logger calls in the Rx callbacks.
	 */
	public String TAG = ActivityHelpCenter.class.getSimpleName();

	public PermissionRequester permissionHelper;

	@Override
	public void onInit() {
		setContentView(R.layout.activity_help_center);
		setTitleText("帮助中心");
		setupBackButton();
	}

	/**
	 * The call is placed only after permissionHelper.ensure reports the permission as granted,
	 * hence the lint suppression.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void initViews(){
		// Must run before the adapters are set, since the grid and list fields are filled by this
		// call.
		ButterKnife.bind(this);
		permissionHelper = PermissionRequester.with(this);
		permissionHelper.setLogging(true);

		commonQuestionAdapter = new AdapterHelpCenterCommonQuestion();
		mGridCommonQuestion.setAdapter(commonQuestionAdapter);


		hotQuestionAdapter = new AdapterHelpCenterHotQuestion();
		mListHotQuestion.setAdapter(hotQuestionAdapter);

		com.jakewharton.rxbinding2.view.RxView.clicks(findViewById(R.id.rl_customer_tel_2))
				.compose(permissionHelper.ensure(new String[]{Manifest.permission.CALL_PHONE}))
				.subscribe(allowed -> {
					if (allowed) {
						// Fixed number dialled with ACTION_CALL through a tel: URI.
						String url = "400-000-0000";
						Intent intent;
						try {
							intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
							startActivity(intent);
						} catch (Exception e) {
							Logger.error(e.getMessage());
							MobclickAgent.reportError(this, e);
						}
					} else {
						AppToast.showBottomShort("权限被拒绝，不能拨打电话");
					}
				}, throwable -> {
					Logger.errorWithTag(TAG, "onError", throwable);
				}, () -> {
					Logger.infoWithTag(TAG, "OnComplete");
				});

	    // The two requests run independently; each response touches only its own adapter, so their
	    // order does not matter.
	    loadQuestions(GetAgreementListRequest.HELP_CENTER);

	    loadQuestions(GetAgreementListRequest.HOT_QUESTION);
	}

	public final void loadQuestions(final String categorycode) {

		// 尝试进度提示
		DialogManager.showDefaultLoading(this);

		// Page 1 with size 100, so at most the first 100 items of the category are fetched.
		GetAgreementListRequest req = new GetAgreementListRequest(1, 100);
		req.categorycode = categorycode;
		ApiClient.getInstance(getContext2()).sendQuiet(this, req, GetAgreementListResponse.class,
				(response, ct) -> {
					if (isFinishingOrDestroyed()) return;

					if (!ApiClient.checkResponse(getContext2(), response, null, true)) return;

					// Null data or an empty list hides the hot-question image; the common-question
					// grid keeps whatever it already shows.
					if (response.data != null && !ListUtil.isEmpty(response.data.items)) {
						if(GetAgreementListRequest.HELP_CENTER.equals(categorycode)){
							commonQuestionAdapter.setItems(response.data.items);
							commonQuestionAdapter.notifyDataSetChanged();

						}else if(GetAgreementListRequest.HOT_QUESTION.equals(categorycode)){
							ivHotQuestion.setVisibility(View.VISIBLE);
							hotQuestionAdapter.setItems(response.data.items);
							hotQuestionAdapter.notifyDataSetChanged();
						}
					}else {
						if(GetAgreementListRequest.HOT_QUESTION.equals(categorycode)) {
							ivHotQuestion.setVisibility(View.GONE);
						}
					}

				}, error -> {
					// On a network error the loading dialog is reset and the hot-question image is
					// hidden; the grid is left unchanged.
					if (isFinishingOrDestroyed()) return;
					// 关闭进度提示
					DialogManager.resetLoading();

					if(GetAgreementListRequest.HOT_QUESTION.equals(categorycode)) {
						ivHotQuestion.setVisibility(View.GONE);
					}
				});
	}

	@OnClick({R.id.tv_about_web,R.id.rl_online_service})
	public void onClick(View view){

		switch (view.getId()){

			case R.id.rl_online_service: //在线客服

			    String url = "http://wpa.b.qq.com/cgi/wpa.php?ln=1&key=YOUR_WPA_KEY";
				// Hands the QQ WPA address to Navigator with the title 在线客服 and false.
				Navigator.openUrlWithTitle(view.getContext(), url, "在线客服", false);
				break;

			case R.id.tv_about_web: //了解安全
				// The security page address goes through appendCommonParams and then into a plain
				// web view config.
				Navigator.openWebViewConfig(this, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(ZKBCApplication.getInstance().appendCommonParams( AppUtils.getSecurityPageUrl())));
				break;
		}
	}
}
