/*
 * Lets the user choose whether an investment's returned funds are reinvested, and hands that
 * choice back to the calling screen. initViews reads the starting state from Intent extras, styles
 * the two options and their tips, and starts loading a rule document into a WebView built at
 * runtime. On commit, a non-zero investmentId first sends a change request to the server and sets
 * the result only on success. Otherwise the choice is returned at once through setResult, after a
 * confirmation dialog when reinvesting an average-capital-plus-interest plan. The click handlers
 * keep the two check boxes mutually exclusive, and only mCheckRecast decides what is sent or
 * returned.
 */
package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ChangeContinueInvestTypeRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.ui.Activity_base;

import app.network.ApiClient;
import app.holder.EmptyHolder;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.AppToast;
import app.util.TypefaceCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 复投选择界面
 */

public class ProjectRecastTypeActivity extends Activity_base {

    /**
     * The same extra key is used to read the initial choice and to return the chosen one, so
     * caller and result agree on one key.
     */
    private static final String ARG_RECAST_TYPE = "recastType";

    @BindView(R.id.iv_check_recast)
    public CheckBox mCheckRecast;
    @BindView(R.id.tv_recast_rate)
    public TextView mTextRecastRate;
    @BindView(R.id.tv_no_recast)
    public TextView tvNoRecast;
    @BindView(R.id.tv_no_rate)
    public TextView tvRecastRate;
    @BindView(R.id.iv_check_no)
    public CheckBox mCheckNon;
    @BindView(R.id.layout_content)
    public FrameLayout mLayoutContent;
    /**
     * Not bound by ButterKnife: initViews creates it and adds it to mLayoutContent, and onDestroy
     * destroys it and sets it to null.
     */
    public WebView webView;
    @BindView(R.id.tv_rule_title)
    public TextView mTextRuleTitle;
    @BindView(R.id.tv_recast_tip)
    public TextView tvRecastTip;
    @BindView(R.id.tv_no_recast_tip)
    public TextView tvNoRecastTip;
    @BindView(R.id.tv_min_recast_tip)
    public TextView tvMinRecastTip;

    /**
     * Zero, the default when the extra is missing, means there is no investment to update on the
     * server, so commit returns the choice locally.
     */
    public long investmentId;

    /**
     * The default is -1 when the extra is absent, and any value of 0 or more turns on the two
     * day-count tips.
     */
    public int modifyDays;

    public boolean averageCapitalPlusInterest;

    /**
     * This field and averagePrinciple are read only to fill the confirmation dialog in
     * onCommitClick.
     */
    public int expectedReceivePrincipalMonth;

    public double averagePrinciple;

    public double averageMinRecastAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.project_recast_type_activity);
    }

    @Override
    public void initViews() {
        // Binding must happen first, because every annotated view field used below stays null
        // until this runs.
        ButterKnife.bind(this);
        setTitleText("复投方式");
        setupBackButton();

        mLayoutContent = (FrameLayout) findViewById(R.id.layout_content);

        // The WebView is created in code rather than inflated, which is why onResume, onPause and
        // onDestroy forward lifecycle calls to it.
        webView = new WebView(this);
        mLayoutContent.addView(webView);

        webView.setScrollbarFadingEnabled(true);
        // A fully transparent background lets the layout behind show through the HTML.
        webView.setBackgroundColor(0x00000000);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        //不可通过UFE拉起本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        //不可拉起本地文件
        webSettings.setAllowFileAccess(false);
        //取消缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //是否可以执行JavaScript
        webSettings.setJavaScriptEnabled(true);
        //是否可以Universal Access From File URLs
        webSettings.setAllowFileAccessFromFileURLs(false);

        // Missing extras fall back to defaults: rate 0 hides the bonus label, type true preselects
        // reinvesting, and investmentId 0 selects the local-only commit path.
        double recastRate = getIntent().getDoubleExtra("recastRate", 0);
        boolean recastType = getIntent().getBooleanExtra(ARG_RECAST_TYPE, true);
        investmentId = getIntent().getLongExtra("investmentId", 0);

        modifyDays = getIntent().getIntExtra("modifyDays", -1);
        // For example, modifyDays 3 puts "3" into both format strings, shows both tips and greys
        // the option labels, while -1 keeps the normal colour and hides the tips.
        if (modifyDays >= 0) {
            tvRecastTip.setVisibility(View.VISIBLE);
            tvNoRecastTip.setVisibility(View.VISIBLE);

            mTextRecastRate.setTextColor(ContextCompat.getColor(this, R.color.color_black_20));
            tvNoRecast.setTextColor(ContextCompat.getColor(this, R.color.color_black_20));
            tvRecastTip.setText(String.format(getString(R.string.modify_loan_days_progress_label), String.valueOf(modifyDays)));
            tvNoRecastTip.setText(String.format(getString(R.string.modify_loan_days_invest_label), String.valueOf(modifyDays)));
        } else {
            mTextRecastRate.setTextColor(ContextCompat.getColor(this, R.color.color_black_55));
            tvNoRecast.setTextColor(ContextCompat.getColor(this, R.color.color_black_55));
            tvRecastTip.setVisibility(View.GONE);
            tvNoRecastTip.setVisibility(View.GONE);
        }

        // For example, a rate of 1.5 renders "复投奖励加息" followed by a large red number from
        // formatMaxTwoDecimals and a red "%". A rate of zero or less hides the label.
        if (recastRate > 0) {
            SpanBuilder builder = new SpanBuilder();
            builder.appendText("复投奖励加息");
            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(getResources().getDimensionPixelSize(R.dimen.text_larger));
            spanStyle.setForegroundColor(ContextCompat.getColor(this, R.color.color_red_dark));
            spanStyle.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
            builder.appendStyled(NumberFormatter.formatMaxTwoDecimals(recastRate), spanStyle);
            builder.appendColored("%", ContextCompat.getColor(this, R.color.color_red_dark));
            tvRecastRate.setVisibility(View.VISIBLE);
            tvRecastRate.setText(builder.getText());
        } else {
            tvRecastRate.setVisibility(View.GONE);
        }

        // Exactly one box starts checked, matching the incoming type.
        mCheckRecast.setChecked(recastType);
        mCheckNon.setChecked(!recastType);

        averageCapitalPlusInterest = getIntent().getBooleanExtra("average_capital_plus_interest", false);

        // The option texts are replaced only for this plan type; otherwise the layout's own texts
        // stay.
        if (averageCapitalPlusInterest) {
            mTextRecastRate.setText("每期到期资金到账后,本金循环复投");
            tvNoRecast.setText("每期到期资金到账后,不复投,退回余额");
        }

        averageMinRecastAmount = getIntent().getDoubleExtra("average_min_recast_amount", 0.00);

        // The minimum-amount tip needs both the plan flag and a positive amount, and "。" is
        // appended after the formatted string.
        if (averageCapitalPlusInterest && averageMinRecastAmount > 0) {
            tvMinRecastTip.setVisibility(View.VISIBLE);
            tvMinRecastTip.setText(getString(R.string.create_plan_average_min_recast_tip, NumberFormatter.formatDefault(averageMinRecastAmount)) + "。");
        }

        averagePrinciple = getIntent().getDoubleExtra("average_principle", 0.00);
        expectedReceivePrincipalMonth = getIntent().getIntExtra("expected_receive_principal_month", 0);

        // The mark selects which agreement the server returns, and its first item fills the rule
        // title and body.
        loadAgreement("FuTouGuiZeShuoMing");
    }

    @OnClick(R.id.iv_commit)
    public void onCommitClick(View view) {
        // With an existing investment, the result is set only after the server accepts the change.
        if (investmentId != 0) {
            changeRecastType(view.getContext());
        } else {
            // Only reinvesting on an average-capital-plus-interest plan asks for confirmation. The
            // warning is filled with the principal, the month count and the minimum amount, and
            // the result is set inside the dialog's listener.
            if (mCheckRecast.isChecked() && averageCapitalPlusInterest) {
                showDialogWithDesc("小连提示",
                        String.format(getString(R.string.check_average_recast_warning),
                                NumberFormatter.formatDefault(averagePrinciple),
                                String.valueOf(expectedReceivePrincipalMonth),
                                NumberFormatter.formatDefault(averageMinRecastAmount)),
                        "确认", "取消", true, 1.5f, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppToast.showBottomShort(getString(R.string.amended_success));

                                // This path returns only the boolean, without investmentId, unlike
                                // the server path.
                                Intent intent = new Intent();
                                intent.putExtra(ARG_RECAST_TYPE, mCheckRecast.isChecked());
                                setResult(RESULT_OK, intent);
                                ProjectRecastTypeActivity.this.finish();
                            }
                        }
                );
            } else {
                AppToast.showBottomShort(getString(R.string.amended_success));

                Intent intent = new Intent();
                intent.putExtra(ARG_RECAST_TYPE, mCheckRecast.isChecked());
                setResult(RESULT_OK, intent);
                ProjectRecastTypeActivity.this.finish();
            }
        }
    }

    /**
     * 修改复投状态
     */
    public void changeRecastType(Context context) {
        ChangeContinueInvestTypeRequest request = new ChangeContinueInvestTypeRequest();
        request.projectinvestmentId = investmentId;
        // 1 means reinvest and 0 means do not, taken from mCheckRecast alone.
        request.type = mCheckRecast.isChecked() ? 1 : 0;

        DialogManager.showDefaultLoading(context);
        ApiClient.getInstance(context).send(this, request, ResponseSupport.class,
                (response, requestId) -> {
                    // Responses that arrive while the screen is closing are dropped, so no views
                    // or result are touched.
                    if (isFinishingOrDestroyed()) return;

                    DialogManager.resetLoading();
                    // When checkResponse rejects the response, the method stops with the loading
                    // already cleared and the screen left open.
                    if (!ApiClient.checkResponse(getContext2(), response, null, true))
                        return;

                    AppToast.showBottomShort("修改成功");
                    // The posted EmptyHolder carries no data, so subscribers only learn that some
                    // change happened.
                    EventBus.getDefault().post(new EmptyHolder());

                    Intent intent = new Intent();
                    intent.putExtra(ARG_RECAST_TYPE, mCheckRecast.isChecked());
                    // The investmentId is returned too, so the caller can tell which investment
                    // changed.
                    intent.putExtra("investmentId", investmentId);
                    setResult(RESULT_OK, intent);
                    ProjectRecastTypeActivity.this.finish();
                }, error -> {
                    // On a network error the screen stays open with the current selection, so
                    // commit can be tried again.
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.err_net);
                });
    }

    @OnClick({R.id.tv_recast_type, R.id.iv_check_recast})
    public void onRecastClick(View view) {
        // Both boxes are set explicitly, so a click on either the box or its label always leaves
        // exactly one checked.
        mCheckRecast.setChecked(true);
        mCheckNon.setChecked(false);
    }

    @OnClick({R.id.tv_no_recast_type, R.id.iv_check_no})
    public void onNonClick(View view) {
        mCheckRecast.setChecked(false);
        mCheckNon.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is not tied to the activity lifecycle by itself, so pause and resume are
        // forwarded here.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Shows loading, fetches the agreement list for the mark, and uses only the first item. A null
     * or empty list leaves the title and web view unchanged.
     */
    public final void loadAgreement(String mark) {
        DialogManager.showDefaultLoading(this);
        GetAgreementListRequest request = new GetAgreementListRequest(mark);
        ApiClient.getInstance(this).sendQuiet(this, request, GetAgreementListResponse.class,
                (response, requestId) -> {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    DialogManager.resetLoading();

                    if (!ApiClient.checkResponse(this, response, null, true)) {
                        return;
                    }

                    if (response.data != null && response.data.items != null && !response.data.items.isEmpty()) {
                        mTextRuleTitle.setText(response.data.items.get(0).title);
                        // The HTML body is loaded as inline data with no base URL, decoded as
                        // UTF-8.
                        webView.loadDataWithBaseURL(null, response.data.items.get(0).body, "text/html", "UTF-8", null);
                    }
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.err_net);
                });
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy so that it is no longer in the
        // view hierarchy when it is torn down.
        mLayoutContent.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
