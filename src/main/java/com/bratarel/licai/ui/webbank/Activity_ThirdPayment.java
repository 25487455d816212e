/*
 * Hosts a WebView for third-party custody pages (setting or changing the trade password,
 * authorizations, bank card binding, withdrawal, top-up) and turns their outcome into an activity
 * result. The intent supplies the page type and, for POST loads, the URL and body. initViews reads
 * the intent, titles the screen, sets up the WebView with its client, chrome client and timeout
 * runnable, then loads the page. The state, loading and finished fields are shared with the
 * refresh and error-view logic. Results leave through sendResult, which either finishes at once
 * or, inside a process identified by a UUID, first advances that process.
 */
package com.bratarel.licai.ui.webbank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginRequest;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.fep.message.protocol.custody.SignAgreementRequest;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;

import com.android.volley.Response;
import d.e.a.b_2;
import app.network.SessionRequest;
import app.network.ApiClient;
import app.custody.ThirdPaymentWebViewClient;
import app.custody.ThirdPaymentChromeClient;
import app.custody.ThirdPaymentLoginCallback;
import app.custody.CustodyNavigator;
import app.util.DialogManager;
import app.util.Logger;
import app.util.StringUtils;
import app.util.CenterToast;
import app.util.AppToast;
import app.session.SessionManager;
import app.holder.ParamsHolder;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class Activity_ThirdPayment extends Activity_base {
    public FrameLayout container;
    public WebView webView;

    public int type = 102;//webview要打开的页面类型
    public String postUrl;//webview post方式提交时,要提交到的地址
    public boolean isHttpPost;//判断是不是post方式

    public String postData;//webview post方式提交时,要提交的数据
    public String processUuid;//预处理流程uuid
    public ProgressBar progressBar;
    /**
     * Values assigned here are 0 initially, -2 when b_2.a(this) fails in loadPage, -8 when the
     * timeout fires and -1000 when refresh starts.
     */
    public int state = 0;//当前状态

    public View errorView;
    public ImageView errorImage;
    public TextView errorText;

    /**
     * refresh reads both flags: loading blocks re-entry, and finished selects reload over a fresh
     * loadPage.
     */
    public boolean loading;//是否在load页面
    public boolean finished = false;//是否本页面已经达到结束条件

    /**
     * Sent back as the "message" entry of the result bundle; set to 101 when renewing the login
     * fails.
     */
    public int resultCode;

    public OkHttpClient.Builder clientBuilder;

    /**
     * The builder is restricted to a single MODERN_TLS connection spec, so clients built from it
     * negotiate only that spec's TLS versions and cipher suites.
     */
    public Activity_ThirdPayment() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()));
        clientBuilder = builder;
    }

    @Override
    public void onInit() {
        setContentView(2131493042);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its container before being destroyed; webView is then
        // nulled, which the timeout runnable checks for.
        container.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the WebView follows the activity's lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        // Must run first, because the title chosen below and the load at the end both depend on
        // type, postUrl, postData and isHttpPost read from the intent.
        this.parseIntent();

        // Types 102 to 113 each get a title; 108 and 110 to 113 also get applyTitleBarStyle, and
        // any other type leaves the title unset.
        if (type == 102) {
            setTitleText("设置交易密码");
        } else if (type == 103) {
            setTitleText("修改交易密码");
        } else if (type == 104) {
            setTitleText("开通自动投资");
        } else if (type == 105) {
            setTitleText("开通自动债转");
        } else if (type == 106) {
            setTitleText("提现");
        } else if (type == 107) {
            setTitleText("充值");
        } else if (type == 108) {
            setTitleText("开通银行存管");
            applyTitleBarStyle();
        } else if (type == 109) {
            setTitleText("开通缴费授权");
        } else if (type == 110) {
            setTitleText("开通授权");
            applyTitleBarStyle();
        } else if (type == 111) {
            setTitleText("绑定银行卡");
            applyTitleBarStyle();
        } else if (type == 112) {
            setTitleText("解绑银行卡");
            applyTitleBarStyle();
        } else if (type == 113) {
            setTitleText("解除缴费授权");
            applyTitleBarStyle();
        }

        setupBackButton();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);

        errorView = findViewById(R.id.bottomLayout);
        errorImage = (ImageView) findViewById(R.id.error_iv);
        errorText = (TextView) findViewById(R.id.error_msg_tv);

        findViewById(2131296565).setVisibility(View.GONE);
        // Tapping this view retries through refresh, which ignores taps while a load is in
        // progress.
        findViewById(2131297004).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_ThirdPayment.this.refresh();
            }
        });

        // finish() here sets no result, so the caller gets the default cancelled result unless one
        // was set earlier.
        findViewById(2131296328).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(2131297229).setVisibility(View.VISIBLE);

        container = (FrameLayout) findViewById(R.id.web_view_container);
        // The WebView is created in code with this activity as context and added to the container,
        // so onDestroy can remove and destroy it.
        webView = new WebView((Context) this);
        container.addView(webView);

        final WebSettings ws = webView.getSettings();
        // setMixedContentMode exists only from Lollipop (API 21); compatibility mode lets HTTPS
        // pages load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File access is off while JavaScript is on, so page scripts cannot read local files
        // through file URLs.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowFileAccess(false);
        ws.setJavaScriptEnabled(true);
        //设置字体编码
        ws.setDefaultTextEncodingName("UTF-8");

        // These three must run before loadPage, which posts the pendingAction built by
        // initTimeoutTask.
        initWebView();
        initChromeClient();
        initTimeoutTask();

        this.loadPage();
    }

    public final void initChromeClient() {
        webView.setWebChromeClient(new ThirdPaymentChromeClient(this));
    }

    public final void initWebView() {
        webView.setWebViewClient(new ThirdPaymentWebViewClient(this));
        // Downloads started by the page are handed to the system DownloadManager instead of being
        // shown in the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                DownloadManager downloadManager = (DownloadManager)
                        getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                request.addRequestHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                request.addRequestHeader("Accept-Language","en-us,en;q=0.5");
                request.addRequestHeader("Accept-Encoding","gzip, deflate");
                request.addRequestHeader("Accept-Charset","ISO-8859-1,utf-8;q=0.7,*;q=0.7");
                request.addRequestHeader("Cache-Control","max-age=0");

                // On a malformed URL the error is logged and reported, and the download still goes
                // ahead.
                String host = "";
                try {
                    host = new URL(url).getHost();
                } catch (MalformedURLException e) {
                    Logger.error(e.getMessage());
                    MobclickAgent.reportError(Activity_ThirdPayment.this, e);
                }
                // The WebView's cookies for the host are copied into the request with AcSe=0
                // appended, so the download carries the page's session; no Cookie header is sent
                // when there are none.
                String cookies = CookieManager.getInstance().getCookie(host);
                if (!StringUtils.isBlank(cookies)) {
                    cookies += "; AcSe=0";
                    request.addRequestHeader("Cookie", cookies);
                }

                // The file name is guessed from the URL, Content-Disposition and MIME type, and
                // the file is saved in the public Downloads directory.
                String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, filename);
                downloadManager.enqueue(request);
            }
        });
    }

    public final void initTimeoutTask() {
        //加载超时后停止加载并标记状态
        pendingAction = new Runnable() {
            @Override
            public void run() {
                // Stops loading and marks state -8 only when isFinishingOrDestroyed() is false.
                if (!isFinishingOrDestroyed()) {
                    // onDestroy nulls webView while this runnable can still be queued, so the
                    // reference is checked before stopLoading.
                    if (webView != null) {
                        webView.stopLoading();
                        state = -8;
                    }
                }
            }
        };
    }

    /*--------------------------------------------------------- Handlers --------------------------------------------------------*/

    public final void updateErrorView() {
        // The WebView shows only when state is 0 and nothing is loading. For example, state -8
        // after a timeout, -2, or -1000 during a refresh takes the first error text, while state 0
        // during a load or -1 takes the second.
        if (state == 0 && !loading) {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            return;
        }

        if (state <= -2) {
            errorText.setText(2131755489);
            errorImage.setImageResource(2131230817);
        } else {
            errorText.setText(2131755490);
            errorImage.setImageResource(2131230817);
        }
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Shows a loading dialog and asks the server for the change-trade-password URL and form data.
     * On status 0 it opens another instance of this activity with type 103 as a POST load; a
     * nonzero status shows the server's message and opens nothing.
     */
    public final void requestChangeTradePassword() {
        DialogManager.showDefaultLoading(this);
        RequestSupport request = new SignAgreementRequest();
        request.setMessageId("changeTradePassword");
        ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (response, headers) -> {
            // The dialog is dismissed before the status check so it closes on both outcomes.
            DialogManager.resetLoading();
            if (response.getStatusCode() != 0) {
                CenterToast.showError(response.getStatusMessage());
                return;
            }
            String changeUrl = response.changeUrl;
            String postData = response.postData;
            Intent webviewIntent = new Intent(this, Activity_ThirdPayment.class);
            // The extra keys match those read in parseIntent.
            webviewIntent.putExtra("type", 103);
            webviewIntent.putExtra("postUrl", changeUrl);
            webviewIntent.putExtra("postData", postData);
            webviewIntent.putExtra("isHTTPPost", true);
            startActivity(webviewIntent);
        });
    }

    /*--------------------------------------------------------- Internal --------------------------------------------------------*/

    public final String getPageUrl() {
        switch (this.type) {

        }
        return null;
    }

    public final void parseIntent() {
        final Intent intent = getIntent();
        // Without an intent every field keeps its default: type 102, isHttpPost false, strings
        // null.
        if (intent != null) {
            this.type = intent.getIntExtra("type", 102);
            this.postUrl = intent.getStringExtra("postUrl");
            this.isHttpPost = intent.getBooleanExtra("isHTTPPost", false);
            this.postData = intent.getStringExtra("postData");
            this.processUuid = intent.getStringExtra("extra_key_process_uuid");
        }
    }

    public final void loadPage() {
        // Only when b_2.a(this) returns true is the timeout armed and the page requested;
        // otherwise state -2 is shown through updateErrorView and loading is cleared so refresh
        // can run again.
        if (b_2.a(this)) {
            final Runnable task = pendingAction;
            // Each call posts the timeout again; after 10 s it stops loading and sets state -8
            // unless finishWithResult has removed it.
            getHandler().postDelayed(task, 10000L);
            if (this.isHttpPost) {
                // POST loads send postData as the body to postUrl; GET loads go to getPageUrl, and
                // nothing loads when it returns null.
                webView.postUrl(postUrl, EncodingUtils.getBytes(postData, "BASE64"));
            } else {
                String pageUrl = getPageUrl();
                if (pageUrl != null) {
                    webView.loadUrl(pageUrl);
                }
            }
        } else {
            state = -2;
            this.updateErrorView();
            loading = false;
        }
    }

    public final void refresh() {
        // A refresh during a load is ignored; otherwise state becomes -1000 and loading true
        // before choosing reload (once finished is set) or a fresh loadPage.
        if (loading) {
            return;
        }
        state = -1000;
        loading = true;
        if (finished) {
            webView.reload();
        } else {
            this.loadPage();
        }
    }

    public final void handleSessionExpired() {
        // Logs out, then reports key 401, which sendResult turns into type 0 in the bundle; the
        // toast is shown after finish has been requested.
        ZKBCApplication.getInstance().logout();
        this.notifyResult(401);
        AppToast.showResText(2131755399);
    }

    public final void renewLoginAndLoad() {
        // Renews the login with the renew request. Response headers are applied first; then status
        // 200 or 0 reloads the page, while any other status does nothing. A network error sets
        // resultCode 101 and reports key 402, so the bundle carries type = this.type and message
        // 101.
        ApiClient.getInstance(null).login(this, P2PLoginRequest.renewRequest(), (response, headers) -> {
            SessionRequest.applyResponseHeaders(response, headers);
            int status = response.getStatusCode();
            if (200 == status || status == 0) {
                Activity_ThirdPayment.this.loadPage();
            }
        }, (Response.ErrorListener) error -> {
            resultCode = 101;
            Activity_ThirdPayment.this.notifyResult(402);
        });
    }

    public final void notifyResult(int key) {
        this.sendResult(key, null);
    }

    public final void finishWithResult(final Bundle b) {
        // The bundle reaches listeners twice: as a sticky EventBus ParamsHolder, which later
        // subscribers still receive, and as the WebData extra of a RESULT_OK result.
        EventBus.getDefault().postSticky(new ParamsHolder(b));
        Intent intent = new Intent();
        intent.putExtra("WebData", b);
        setResult(Activity.RESULT_OK, intent);
        // Removing the timeout stops it firing against a finishing activity.
        if (pendingAction != null) {
            getHandler().removeCallbacks(pendingAction);
        }
        finish();
    }

    public final void sendResult(int key, final Map<String, List<String>> params) {
        final Bundle b = new Bundle();
        // Only key 401 changes the type, to 0; any other key keeps this.type, and the key is not
        // stored anywhere else.
        b.putInt("type", key == 401 ? 0 : this.type);
        b.putInt("message", this.resultCode);
        if (params != null && !params.isEmpty()) {
            for (String s : params.keySet()) {
                List<String> value = params.get(s);
                if (value != null && !value.isEmpty()) {
                    // Each non-empty list is stored as its List.toString text; for example,
                    // success=[true] becomes "[true]", so receivers see brackets and
                    // comma-separated values.
                    b.putString(s, value.toString());
                }
            }
        }
        // Without a process UUID the activity finishes at once.
        if (TextUtils.isEmpty(this.processUuid)) {
            this.finishWithResult(b);
            return;
        }
        // Inside a process, the first success value must equal "true", ignoring case. Command
        // delegationUnion refreshes the account and hands b to ThirdPaymentLoginCallback without
        // finishing here. Any other command advances the process with dispatch(true, processUuid)
        // before finishing, and a missing command or failed success just finishes.
        if (params != null && !params.isEmpty() && params.get("success") != null && "true".equalsIgnoreCase(params.get("success").get(0))) {
            if (params.get("command") != null) {
                if ("delegationUnion".equalsIgnoreCase(params.get("command").get(0))) {
                    DialogManager.showDefaultLoading(this);
                    SessionManager.getInstance().refreshAccount(this, new ThirdPaymentLoginCallback(this, b));
                } else {
                    CustodyNavigator.getInstance().dispatch(true, processUuid);
                    this.finishWithResult(b);
                }
            } else {
                this.finishWithResult(b);
            }
        } else {
            this.finishWithResult(b);
        }
    }

    /**
     * Splits the query on & into keys mapped to value lists in first-seen order; duplicate keys
     * collect their values, so a=1&a=2&b gives {a=[1, 2], b=[null]}. A pair without = or with = at
     * index 0 becomes an undecoded key with a null value, and an empty value after = also becomes
     * null. The URL must carry a query, since split is called directly on getQuery's result.
     */
    public static Map<String, List<String>> parseQueryParams(URL url) throws UnsupportedEncodingException {
        Map<String, List<String>> query_pairs = new LinkedHashMap<String, List<String>>();
        String query = url.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            String key = (idx > 0) ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            if (!query_pairs.containsKey(key)) {
                query_pairs.put(key, new LinkedList<String>());
            }
            String value = (idx > 0 && pair.length() > idx + 1) ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.get(key).add(value);
        }
        return query_pairs;
    }
}
