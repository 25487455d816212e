/*
 * Shows one agreement's HTML body in a WebView that is built in code. onCreate reads the agreement
 * id and category type from the intent extras. initViews creates and configures the WebView, then
 * requests the agreement list. The first returned item supplies both the page body and the title.
 * The lifecycle overrides forward pause and resume to the WebView and release it on destroy.
 */
package com.bratarel.licai.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;

public class Activity_Faq_Details extends Activity_base {
    public WebView webView;
    public String agreementType;
    public long agreementId;
    public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // agreementId and agreementType must be set before loadAgreement builds its request.
        readIntentExtras();
        setContentView(R.layout.activity_faq_details);
    }

    @Override
    public void initViews() {
        setupBackButton();

        container = (FrameLayout) findViewById(R.id.webContainer);
        // onDestroy注意先removeAllViews()
        webView = new WebView(this);
        // The WebView gets this activity as its context and is added to the container, so
        // onDestroy can detach it before destroying it.
        container.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setSaveFormData(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        findViewById(R.id.btn_right_image).setVisibility(View.VISIBLE);

        loadAgreement();
    }

    @Override
    public void onDestroy() {
        // The view is removed from its parent before destroy(), and the field is cleared so the
        // activity no longer refers to it.
        container.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public final void loadAgreement() {
        GetAgreementListRequest request = new GetAgreementListRequest(agreementId);
        request.categorycode = agreementType;
        DialogManager.showDefaultLoading(this);

        // The success path clears the loading indicator inside showAgreement; the error path
        // clears it and shows a network-failure toast instead.
        ApiClient.getInstance(this).sendQuiet(
                this,
                request,
                GetAgreementListResponse.class,
                (response, responseHeaders) -> {
                    if (!ApiClient.checkResponse(Activity_Faq_Details.this, response, null, true)) {
                        return;
                    }

                    showAgreement(response);
                },
                error -> {
                    DialogManager.resetLoading();
                    AppToast.showBottomShort(getContext2().getString(R.string.prompt_network_failure));
                }
        );
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing key gives 0 for the id and null for the type.
        agreementId = extras.getLong("id");
        agreementType = extras.getString("type");
    }

    public final void showAgreement(GetAgreementListResponse response) {
        DialogManager.resetLoading();
        // Only the first item is shown; a missing or empty list leaves the page blank and the
        // title unchanged, but the loading indicator is still cleared.
        if (response.data != null && response.data.items != null && !response.data.items.isEmpty()) {
            // The body is loaded as UTF-8 HTML, with no base URL or history URL.
            webView.loadDataWithBaseURL(null, response.data.items.get(0).body, "text/html", "UTF-8", null);

            setTitleText(response.data.items.get(0).title);
        }
    }

    @Override
    public String getPageName() {
        return "4.8平台详细";
    }
}
