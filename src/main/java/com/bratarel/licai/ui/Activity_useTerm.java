/*
 * Shows an agreement or help page in a WebView created in code. onCreate reads TYPE_TERM, then
 * setContentView triggers initViews, which configures the WebView and calls loadTermContent. That
 * method maps the type to a title and either fetches an agreement by code through loadAgreement or
 * shows HTML from the intent. After a successful fetch, setupAgreeButtons may show a bottom bar
 * whose agree button opens phone registration or records privacy consent through agreePrivacy. The
 * WebView follows the activity's pause and resume and is destroyed in onDestroy.
 */
package com.bratarel.licai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.session.SessionManager;
import app.network.ApiClient;
import app.ui.listener.UseTermWebViewClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.Navigator;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SetMemberInfoRequest;
import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;
import com.rey.material.widget.Button;

import com.umeng.analytics.MobclickAgent;

/**
 * 协议展示界面
 */
public class Activity_useTerm extends Activity_base {

    public FrameLayout mContainer;

    public WebView webView;

    /**
     * Must be set before setContentView, because initViews branches on it straight away; 0 and
     * unlisted values set no title and load nothing.
     */
    public int termType;
    // 是否显示底部同意栏
    public boolean agreed = false;
    // 从注册跳到协议的情况，同意后进入注册页面
    public boolean gotoRegister = false;

    @Override
    public void initViews() {
        mContainer = (FrameLayout) findViewById(R.id.content);
        // Built in code and added to the container so that onDestroy can detach and destroy it.
        webView = new WebView(this);
        mContainer.addView(webView);

        webView.setScrollbarFadingEnabled(true);
        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setDefaultFontSize(16);
        localWebSettings.setAllowFileAccessFromFileURLs(false);
        localWebSettings.setAllowFileAccess(false);
        localWebSettings.setCacheMode(2);
        localWebSettings.setDefaultTextEncodingName("UTF-8");
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setAllowFileAccessFromFileURLs(false);
        webView.setWebViewClient(new UseTermWebViewClient(this));

        loadTermContent();
    }

    public final void loadAgreement(final String agreementName) {
        DialogManager.showDefaultLoading(this);
        GetAgreementListRequest getAgreementListRequest = new GetAgreementListRequest(agreementName);
        // Sent with separate success and error lambdas; when checkResponse fails, the success
        // lambda returns and the page stays empty.
        ApiClient.getInstance(this).sendQuiet(this, getAgreementListRequest, GetAgreementListResponse.class, (response, extra) -> {
            if (!ApiClient.checkResponse(this, response, null, true)) {
                return;
            }

            // Only the first item's body is shown. A null webView (after onDestroy) or an empty
            // list skips both loading and setupAgreeButtons, so the agree bar is set up only once
            // content has loaded.
            if (webView != null
                    && response.data != null
                    && response.data.items != null
                    && !response.data.items.isEmpty()) {
                webView.loadDataWithBaseURL(null, response.data.items.get(0).body, "text/html", "UTF-8", null);
                setupAgreeButtons();
            }
        }, error -> {
            // A network error resets the loading dialog and shows a toast; no retry is made.
            DialogManager.resetLoading();
            AppToast.showResText(R.string.tip_for_network_error);
        });
    }

    public final void loadHtml(String html) {
        // A null or empty string leaves the view as it is.
        if (webView != null && !TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        termType = getIntent().getIntExtra("TYPE_TERM", 0);
        setContentView(R.layout.fragment_registered_useterm);

        setupBackButton();
    }

    @Override
    public void onDestroy() {
        // The view is removed from its container before it is destroyed; webView is then set to
        // null so that a late loadAgreement callback sees null and skips loading.
        mContainer.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the agree bar is active, super is skipped, so neither the helper nor the default
        // back handling ever sees the key; the page can then be left only through the bottom
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && agreed) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * 加载数据
     */
    public final void loadTermContent() {
        // Passing true clears the disk cache as well as memory, so content is requested fresh.
        webView.clearCache(true);

        // Types 9, 18, 23 and 25 take their title and agreement code from the intent's title and
        // code extras, type 24 shows HTML from params_content with no network call, and the other
        // listed types use fixed codes; 17 and 19 load the same code under different titles.
        if (termType == 2) { // 用户注册协议
            setTitleText("用户注册协议");
            loadAgreement("UserAgreement");
        } else if (termType == 3) {
            setTitleText("新手活动规则");
            loadAgreement("TermsAndConditions");
        } else if (termType == 5) {
            setTitleText("转让规则");
            loadAgreement("WoYaoZhuanRang");
        } else if (termType == 6) {
            setTitleText("常见问题");
            loadAgreement("WoYaoYuYue");
        } else if (termType == 7) {
            setTitleText("自动投资协议");
            loadAgreement("AutoBidding");
        } else if (termType == 8) {
            setTitleText("自动投资规则");
            loadAgreement("ZiDongTouBiao");
        } else if (termType == 9) {
            setTitleText(getIntent().getStringExtra("title"));
            loadAgreement(getIntent().getStringExtra("code"));
        } else if (termType == 11) { // 连升计划协议
            setTitleText("连升计划协议");
            loadAgreement("LianShengXieYi");
        } else if (termType == 15) {
            setTitleText("开户协议");
            loadAgreement("OpenAccount");
        }else if(termType == 16){
            setTitleText("具体操作及到账时间");
            loadAgreement("dailyrequired2");
        }else if(termType == 17){
            setTitleText("查看教程");
            loadAgreement("CI77");
        }else if(termType == 18){
            setTitleText(getIntent().getStringExtra("title"));
            loadAgreement (getIntent().getStringExtra("code"));
        }else if(termType == 19){
            setTitleText("产品介绍");
            loadAgreement("CI77");
        }else if(termType == 20){
            setTitleText("名词解释");
            loadAgreement("MingCiJieShi");
        }else if(termType == 21){
            setTitleText("转出限额说明");
            loadAgreement("ZhuanChuXianEShuoMing");
        }else if(termType == 22){
            setTitleText("利息转让权授权委托书");
            loadAgreement("LiXiZhuanRangQuanXieYi");
        }else if(termType == 23){
            setTitleText(getIntent().getStringExtra("title"));
            loadAgreement(getIntent().getStringExtra("code"));
        }else if(termType == 24){
            setTitleText("转账充值流程");
            loadHtml(getIntent().getStringExtra("params_content"));
        } else if (termType == 25) {
            setTitleText(getIntent().getStringExtra("title"));
            loadAgreement(getIntent().getStringExtra("code"));
        }
    }

    public final void setupAgreeButtons() {
        // Read only after content loads; agree_choice defaults to false, which hides the bottom
        // bar.
        agreed = getIntent().getBooleanExtra("agree_choice", false);
        gotoRegister = getIntent().getBooleanExtra("goto_register", false);

        RelativeLayout bottom = (RelativeLayout) this.findViewById(R.id.rl_bottom_choice);
        if (!agreed) {
            bottom.setVisibility(View.GONE);
            return;
        }

        // With the bar shown, the title back button is hidden as well and onKeyDown ignores back,
        // so the user must answer through the bar.
        hideBackButton();
        bottom.setVisibility(View.VISIBLE);

        Button tipButton = (Button) this.findViewById(R.id.tipButton);
        Button agreeButton = (Button) this.findViewById(R.id.loginButton);
        // Shows the tip with the cancel button visible and 1.5 line spacing; no listener is
        // passed, so the confirm button's listener is null.
        tipButton.setOnClickListener(v -> showDialogWithRatio(
                "小连提示",
                getString(R.string.tip_agree),
                "我知道了",
                true,
                1.5f));

        agreeButton.setOnClickListener(v -> {
            // Registration path: logs an analytics event, opens phone registration and finishes
            // this page; otherwise consent is sent to the server.
            if (gotoRegister) {
                Intent intent = new Intent();
                MobclickAgent.onEvent(getApplicationContext(), "Registered_mine");
                intent.setClass(this, Activity_RegisterByPhone.class);
                startActivity(intent);
                finish();
            } else {
                agreePrivacy();
            }
        });
    }

    public final void agreePrivacy() {
        DialogManager.showDefaultLoading(this);
        SetMemberInfoRequest setMemberInfoRequest = new SetMemberInfoRequest();
        // Only the consent flag is set on the request.
        setMemberInfoRequest.privacyPolicyAgreed = true;
        ApiClient.getInstance(this).send(this, setMemberInfoRequest, ResponseSupport.class, (response, extra) -> {
            if (!ApiClient.checkResponse(this, response, null, true)) {
                return ;
            }

            // On success the account is refreshed with no listener, tab 0 is opened and this page
            // closes; on error the page stays open so the user can tap agree again.
            SessionManager.getInstance().refreshAccount(getContext2(), (SessionManager.LoginListener) null);
            Navigator.openTab(this, 0);
            finish();
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showResText(R.string.tip_for_network_error);
        });
    }

    public boolean isAgreeEnabled() {
        // True only on type 23 pages opened with agree_choice, and only after content has loaded,
        // since agreed is read at that point.
        return termType == 23 && agreed;
    }

    public static int setTermType(Activity_useTerm instance, int type) {
        // Stores the type and returns it; it does not reload the page, which is what reloadContent
        // does.
        instance.termType = type;
        return type;
    }

    public static void reloadContent(Activity_useTerm activity_useTerm) {
        activity_useTerm.loadTermContent();
    }
}
