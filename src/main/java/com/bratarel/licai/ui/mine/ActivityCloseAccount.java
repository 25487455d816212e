/*
 * Shows the account-closure screen in one of two states, chosen by the "close_apply_succeed"
 * intent extra: an application form or a result panel. The form shows the logged-in account's
 * masked phone and fetches the closure agreements under refer code "Deletion", rendering them as
 * clickable links. It sends the close request only once the agreement checkbox is ticked. A
 * successful close response switches the same screen to the result panel, whose service-number
 * link asks for CALL_PHONE permission before dialling. ButterKnife.bind in initViews resolves ids
 * against the layout set in onInit, so that layout must already be in place.
 */
package com.bratarel.licai.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.CloseAccountRequest;
import com.bratarel.licai.fep.message.protocol.PageContractRequest;
import com.bratarel.licai.fep.message.protocol.PageContractResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.ListUtil;
import app.util.Logger;
import app.util.PermissionRequester;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 注销账号
 * */
public class ActivityCloseAccount extends Activity_base {

    /**
     * Container for the application form; showCloseSucceed hides it.
     */
    @BindView(R.id.rl_close_account)
    public RelativeLayout rlCloseAccount;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.cb_agree_protocols)
    public CheckBox cbAgreeProtocols;
    @BindView(R.id.btn_close)
    public Button btnClose;
    /**
     * Container for the result panel, shown in place of rlCloseAccount by showCloseSucceed.
     */
    @BindView(R.id.rl_close_account_result)
    public RelativeLayout rlCloseAccountResult;
    @BindView(R.id.tv_succeed_tip)
    public TextView tvSucceedTip;
    /**
     * Row for the agreement links; hidden whenever the agreement list fails to load or comes back
     * empty.
     */
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.tv_protocols)
    public TextView tvProtocols;
    @BindView(R.id.tv_succeed_desc)
    public TextView tvSucceedDesc;

    /**
     * Binds the views first, because both branches below write to them. A missing extra reads as
     * false, so the application form is the default state.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("注销账号");
        boolean closeApplySucceed = getIntent().getBooleanExtra("close_apply_succeed" , false);
        if (closeApplySucceed){
            showCloseSucceed();
        }else{
            initApplyView();
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Layout whose ids ButterKnife.bind later looks up.
        setContentView(2131492900);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without user info the phone stays an empty string, but it is still passed through maskPhone
     * and formatted into the account label. The agreement list is fetched as soon as the form is
     * set up.
     */
    public final void initApplyView(){
        String phone = "";
        if (ZKBCApplication.getInstance().getUserInfo() != null){
            phone = ZKBCApplication.getInstance().getUserInfo().account;
        }
        phone = StringUtils.maskPhone(phone);
        tvAccount.setText(String.format(getString(2131755070) ,phone));
        btnClose.setOnClickListener( (v) -> {
            requestCloseAccount();
        });
        loadProtocols();
    }

    /**
     * An unticked checkbox stops here with a toast, so no request is sent; the checkbox can also
     * be toggled by tapping the leading phrase built in loadProtocols.
     */
    public final void requestCloseAccount(){
        if (!cbAgreeProtocols.isChecked()){
            AppToast.showBottomShort("请勾选协议");
            return;
        }
        // The error callback below clears this loading indicator.
        DialogManager.showDefaultLoading(this);
        CloseAccountRequest request = new CloseAccountRequest();
        ApiClient.getInstance(this).send(this, request, ResponseSupport.class,
                (response, headers) -> {
                    // Drops a response that arrives after the activity is finishing or destroyed,
                    // so views are not touched after teardown.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    // When checkResponse rejects the response, the callback stops here without a
                    // toast of its own.
                    if(!ApiClient.checkResponse(this, response, null, true)) {
                        return;
                    }
                    // A response that passes the check can still report failure; its status
                    // message is then shown and the form stays visible.
                    if (response.isSuccess()){
                        showCloseSucceed();
                    }else{
                        AppToast.showBottomShort(response.getStatusMessage());
                    }
                },
                error -> {
                    AppToast.showBottomShort(getString(2131755244));
                    DialogManager.resetLoading();
                });
    }

    /**
     * Swaps the form for the result panel and fills two texts: a plain description, and a tip
     * followed by the service number in its own colour, clickable through to callPhone.
     */
    public final void showCloseSucceed(){
        rlCloseAccount.setVisibility(View.GONE);
        rlCloseAccountResult.setVisibility(View.VISIBLE);
        SpanBuilder sb = new SpanBuilder();
        sb.appendText(getString(2131755119));
        tvSucceedDesc.setText(sb.getText());

        SpanBuilder sb2 = new SpanBuilder();
        String tip = getString(2131755118);
        sb2.appendText(tip);
        String servicePhone = getString(2131755302);
        SpanBuilder.SpanStyle servicePhoneStyle = new SpanBuilder.SpanStyle();
        servicePhoneStyle.setForegroundColor(android.support.v4.content.ContextCompat.getColor(this , 2131099717));
        servicePhoneStyle.setClickListener(v -> callPhone(v));
        sb2.appendStyled(servicePhone , servicePhoneStyle);
        tvSucceedTip.setText(sb2.getText());
        // LinkMovementMethod is needed for the click span to receive taps; the highlight colour
        // replaces the default press highlight.
        tvSucceedTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvSucceedTip.setHighlightColor(android.support.v4.content.ContextCompat.getColor(this, 2131099947));
    }

    /**
     * Builds one sentence: a leading clickable phrase that toggles the checkbox, then each
     * contract name linking to its previewUrl. For example, contracts A and B give "并同意A、B" with
     * three clickable spans.
     */
    public final void loadProtocols(){
        PageContractRequest contractRequest = new PageContractRequest();
        contractRequest.referCode = "Deletion";
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).send(this, contractRequest, PageContractResponse.class,
                (response, headers) -> {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    // A rejected response hides the agreement row and shows a toast instead of the
                    // links.
                    if (!ApiClient.checkResponse(this, response, null, true)) {
                        llAgreement.setVisibility(View.GONE);
                        AppToast.showBottomShort(getString(2131755139));
                        return;
                    }
                    DialogManager.resetLoading();
                    if(!ListUtil.isEmpty(response.contracts)) {
                        llAgreement.setVisibility(View.VISIBLE);
                        SpanBuilder sb2 = new SpanBuilder();
                        SpanBuilder.SpanStyle agree = new SpanBuilder.SpanStyle();
                        agree.setForegroundColor(android.support.v4.content.ContextCompat.getColor(this, 2131099924));
                        agree.setSize(getResources().getDimensionPixelSize(2131165268));
                        agree.setClickListener((v) -> cbAgreeProtocols.setChecked(!cbAgreeProtocols.isChecked()));
                        sb2.appendStyled("并同意", agree);
                        // The separator is appended only when another contract follows, so no
                        // separator trails the last name.
                        for(int i = 0; i < response.contracts.size(); i++) {
                            SearchProjectDetailResponse.ContractTemplate ct = response.contracts.get(i);
                            String text = String.format("%s", ct.name);
                            SpanBuilder.SpanStyle style = new SpanBuilder.SpanStyle();
                            // Each lambda captures its own ct, so every link opens the preview URL
                            // of its own contract.
                            style.setClickListener((v) -> Navigator.openUrl(this, ct.previewUrl));
                            sb2.appendStyled(text, style);
                            if (i < response.contracts.size() - 1) {
                                sb2.appendText("、");
                            }
                        }
                        tvProtocols.setText(sb2.getText());
                        tvProtocols.setMovementMethod(LinkMovementMethod.getInstance());
                        tvProtocols.setHighlightColor(android.support.v4.content.ContextCompat.getColor(this, 2131099947));
                    }else{
                        llAgreement.setVisibility(View.GONE);
                        AppToast.showBottomShort(getString(2131755158));
                    }
                },
                error -> {
                    DialogManager.resetLoading();
                    llAgreement.setVisibility(View.GONE);
                    AppToast.showBottomShort(getString(2131755138));
                });
    }


    /**
     * Wraps the clicked view in a one-item Observable and passes it through the permission
     * requester's ensure transformer for CALL_PHONE, which emits whether the permission was
     * granted.
     */
    public final void callPhone(View v) {
        final String TAG = ActivityCloseAccount.class.getSimpleName();
        PermissionRequester permissionRequester = PermissionRequester.with(this);
        io.reactivex.Observable.just(v).compose(permissionRequester.ensure(new String[]{Manifest.permission.CALL_PHONE}))
                .subscribe(granted -> {
                    if(granted) {
                        try {
                            // Dials the same service number shown in the tip. ACTION_CALL places
                            // the call directly rather than opening the dialer, which is why the
                            // permission is required.
                            String uri = "tel:" + getString(2131755302);
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(uri)));
                        } catch(Exception e) {
                            Logger.error(e.getMessage());
                            MobclickAgent.reportError(this, e);
                        }

                    } else {
                        AppToast.showBottomShort("权限被拒绝，不能拨打电话");
                    }
                }, throwable -> Logger.errorWithTag(TAG, "onError", throwable), () -> Logger.infoWithTag(TAG, "OnComplete"));

    }


}
