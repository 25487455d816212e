/*
 * Shows one investment project's holdings screen. It reads the project id and optional quit/repay
 * types from the launching intent, binds its views, then loads the project through ApiClient and
 * fills the balance, principal and interest columns. The loaded response is kept in
 * projectInvestment, and the click handler reads it for every button, so clicks do nothing until
 * the first successful load. Layout and labels split on quitType: type 2 shows expected principal
 * and interest in two columns, while other types show unlocked, locked and interest balances with
 * record, redeem and transfer controls. The redeem, redeem-record and transfer screens return
 * through onActivityResult, which reloads the project.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentRequest;
import com.bratarel.licai.fep.message.protocol.MyProjectInvestmentResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import app.network.ApiClient;
import app.holder.ParamsHolder;
import app.repayment.RepaymentTypeLookup;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import org.greenrobot.eventbus.EventBus;

import android.support.v4.content.ContextCompat;

/**
 * 连升零钱界面
 */
public class Activity_LianSheng extends Activity_base {

    /**
     * Project to show, from the intent extra "projectId", or 0 when absent. It is sent in every
     * load request and forwarded to each child screen.
     */
    public long projectId;

    /**
     * Quit type from the launching intent, -1 when absent. Only the value 2 is acted on, in
     * initViews.
     */
    public int extraQuitType;

    /**
     * Repayment type from the intent, -1 when absent. A value of 0 or more triggers the repay-hint
     * call and, for quitType 2 projects, is described in the title.
     */
    public int extraRepayType;

    /**
     * Last successful load result. It is null until then, which makes onActionClick ignore every
     * click, and each successful reload replaces it.
     */
    public MyProjectInvestmentResponse projectInvestment;

    @BindView(R.id.text_prompt_top)
    public TextView tvPrompt;

    @BindView(R.id.ll_money)
    public LinearLayout llMoney;

    @BindView(R.id.ll_money_middle)
    public LinearLayout llMiddleMoney;

    @BindView(R.id.ll_money_column_3)
    public LinearLayout llMoneyColumn3;

    @BindView(R.id.tv_first_plus)
    public TextView tvFirstPlus;

    @BindView(R.id.tv_second_plus)
    public TextView tvSecondPlus;

    @BindView(R.id.ll_rate_income_hint)
    public LinearLayout llRateIncomeHint;

    @BindView(R.id.rl_records_1)
    public RelativeLayout rlRecords1;

    @BindView(R.id.rl_records_2)
    public RelativeLayout rlRecords2;

    @BindView(R.id.iv_transfer)
    public ImageView ivTransfer;

    @Override public void initViews() {
        // Must run before the typeface calls below, because it fills the @BindView fields that
        // those calls dereference.
        ButterKnife.bind(this);

        setupBackButton();
        applyTitleBarStyle();

        projectId = getIntent().getLongExtra("projectId", 0);
        extraQuitType = getIntent().getIntExtra("extra_key_quit_type", -1);
        extraRepayType = getIntent().getIntExtra("extra_key_repay_type", -1);

        /**
         * get screen details
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Recolours the top area and its balance label for this product screen before any data
        // arrives.
        findViewById(R.id.top_layout).setBackgroundResource(2131099695);
        TextView textBalanceDun = (TextView) findViewById(R.id.text_balance_top);
        textBalanceDun.setTextColor(ContextCompat.getColor(getContext2(), R.color.product_lian_ding_tou_money_color_prompt));

        // 金额数字字体
        mTextBalance.setTypeface(TypefaceCache.getDefaultTypeface(this));
        mTextPrincipalMatched.setTypeface(TypefaceCache.getDefaultTypeface(this));
        mTextRateIncome.setTypeface(TypefaceCache.getDefaultTypeface(this));
        mTextPrincipalMatching.setTypeface(TypefaceCache.getDefaultTypeface(this));
        mTextIncomeYesterday.setTypeface(TypefaceCache.getDefaultTypeface(this));
        mTextIncomeTotal.setTypeface(TypefaceCache.getDefaultTypeface(this));

        // Either a quit type of exactly 2 or any supplied repay type selects the repay-hint path.
        if (extraQuitType == 2 || extraRepayType >= 0) {
            showRepayHint();
        }

        // Starts the first load. The prompt and money rows are only made visible by its success
        // callback.
        loadProjectInfo();
    }

    @BindView(R.id.text_balance) public TextView mTextBalance;
    // 已配额
    @BindView(R.id.text_principal_matched) public TextView mTextPrincipalMatched;
    @BindView(R.id.text_principal_matched_hint) public TextView mTextPrincipalMatchedHint;
    @BindView(R.id.text_rate_income) public TextView mTextRateIncome;
    @BindView(R.id.text_rate_income_hint) public TextView mTextRateIncomeHint;
    // 待配额
    @BindView(R.id.text_principal_matching) public TextView mTextPrincipalMatching;
    @BindView(R.id.text_principal_matching_hint) public TextView mTextPrincipalMatchingHint;
    @BindView(R.id.text_income_yesterday) public TextView mTextIncomeYesterday;
    @BindView(R.id.text_income_total) public TextView mTextIncomeTotal;

    @BindView(R.id.layout_bottom) public LinearLayout mLayoutBottom;
    @BindView(R.id.text_loan_hint) public com.rey.material.widget.TextView mTextLoanHint;

    @BindView(R.id.btn_history_redeem) public View mBtnRedeemRecord;
    @BindView(R.id.btn_redeem) public Button mBtnRedeem;

    @BindView(R.id.btn_history_transfer) public View mBtnTransferRecord;
    @BindView(R.id.btn_transfer) public Button mBtnTransfer;

    @OnClick({ R.id.btn_redeem, R.id.btn_history_income_details, R.id.btn_history_income, R.id.text_loan_hint,
            R.id.btn_history_transfer, R.id.btn_history_redeem, R.id.btn_transfer, R.id.text_loan_record,
            R.id.btn_repay_calendar })
    public void onActionClick(View view) {
        // Every branch below reads fields of the response, so a click before the first successful
        // load simply returns.
        if (projectInvestment == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_history_income: {
                intent = new Intent(view.getContext(), ActivityAccumulatedIncome.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;
            }
            case R.id.btn_history_income_details: {
                intent = new Intent(view.getContext(), ActivityAccumulatedIncomeDetail.class);
                // The detail screen receives yesterday as a full timestamp string in this pattern,
                // plus a fixed title suffix to append.
                intent.putExtra("date", DateUtils.formatDate(DateUtils.getYesterday(), "yyyy-MM-dd HH:mm:ss"));
                intent.putExtra("projectId", projectId);
                intent.putExtra("titleAppend", "昨日利息明细");
                view.getContext().startActivity(intent);
                break;
            }
            case R.id.btn_redeem: {
                // 仅退出方式 1 可赎回
                if (projectInvestment.quitType != 1) {
                    break;
                }
                // With redeem allowed, the redeem screen opens under request code 10, and
                // onActivityResult handles its RESULT_OK reload and event post. Otherwise the
                // server-supplied redeemMessage is toasted instead.
                if (projectInvestment.redeemEnabled) {
                    intent = new Intent(this, ActivityLianShengRedeem.class);
                    intent.putExtra("projectId", projectId);
                    startActivityForResult(intent, 10);
                } else {
                    AppToast.showBottomShort(projectInvestment.redeemMessage);
                }
                break;
            }
            case R.id.text_loan_hint: { // 出借记录
                // quitType 1 opens the recast record screen and passes the held principal. Any
                // other type opens the normal record list with extra_key_is_liandingtou set.
                if (projectInvestment.quitType == 1) {
                    intent = new Intent(getContext2(), ActivityLianShengRecastLoanRecord.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("principal", projectInvestment.holdPrincipal);
                    startActivity(intent);
                } else {
                    intent = new Intent(getContext2(), ActivityLianShengNormalLoanRecord.class);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("extra_key_is_liandingtou", true);
                    startActivity(intent);
                }

                break;
            }
            case R.id.text_loan_record: { // 全部出借记录
                // Unlike the hint above, this always opens the normal record list, whatever the
                // quit type.
                intent = new Intent(getContext2(), ActivityLianShengNormalLoanRecord.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("extra_key_is_liandingtou", true);
                startActivity(intent);
                break;
            }
            case R.id.btn_transfer: {
                // The checks run in this order and the first failure picks the toast. For example,
                // a convertible product outside its daily window shows the opening-hours message
                // even if canConvertPrincipal is also 0.
                if (!projectInvestment.canConvertOut) {
                    AppToast.showBottomShort("该产品暂不支持转投哦~");
                    break;
                }
                if (!projectInvestment.inConvertDateTime) {
                    AppToast.showBottomShort(String.format("转投开放时间为每日%s - %s",
                            projectInvestment.convertDateFrom, projectInvestment.convertDateTo));
                    break;
                }
                if (projectInvestment.canConvertPrincipal <= 0) {
                    AppToast.showBottomShort("您当前没有可转投的金额哦~");
                    break;
                }
                // This tests canRedeemAmount, a different field from the principal checked above,
                // and only an exact 0 blocks here.
                if (projectInvestment.canRedeemAmount == 0) {
                    AppToast.showBottomShort("您当前持有的金额未满锁定期，暂不支持转投哦~");
                    break;
                }

                if (!projectInvestment.redeemEnabled) {
                    AppToast.showBottomShort(projectInvestment.redeemMessage);
                    break;
                }

                // 转投判断
                if (!projectInvestment.canConvertAssignment && !projectInvestment.canConvertDue) {
                    AppToast.showBottomShort("该产品暂无可转投哦~");
                    break;
                }

                // Builds the conversion page URL from the resolved page with common params,
                // followed by the project id and quit type as a query. For example, projectId 42
                // and quitType 1 append "?outProjectId=42&quitType=1". Request code 12 makes
                // onActivityResult reload on return, whatever the result.
                Navigator.openWebViewForResult(this,
                        WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                                new StringBuffer()
                                        .append(ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("ProjectConvertDetail")))
                                        .append(String.format("?outProjectId=%s&quitType=%s",
                                                String.valueOf(projectInvestment.projectId),
                                                String.valueOf(projectInvestment.quitType))).toString()),
                        12);
                break;
            }
            case R.id.btn_history_transfer: {
                // Acts only for quitType 1, the same rule used for redeem.
                if (projectInvestment.quitType != 1) {
                    break;
                }
                intent = new Intent();
                intent.setClass(this, ActivityLianShengTransferRecord.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("extra_key_source_name", projectInvestment.projectName);
                startActivity(intent);
                break;
            }
            case R.id.btn_history_redeem: {
                if (projectInvestment.quitType != 1) {
                    break;
                }
                intent = new Intent();
                intent.setClass(this, ActivityLianShengRedeemRecord.class);
                intent.putExtra("projectId", projectId);
                // Request code 11 makes onActivityResult reload the project on return, regardless
                // of result code.
                startActivityForResult(intent, 11);
                break;
            }
            case R.id.btn_repay_calendar: {
                // The calendar screen takes the project id under its own key, not "projectId".
                intent = new Intent(getContext2(), ActivityReturnCalendar.class);
                intent.putExtra("extra_key_project_id", projectId);
                startActivity(intent);
                break;
            }
        }
    }

    public final void showRepayHint() {
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful redeem (code 10 with RESULT_OK) both reloads and posts a ParamsHolder
        // whose bundle carries type 7 on the default EventBus.
        if (requestCode == 10 &&  resultCode == RESULT_OK) {
            loadProjectInfo();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 7);
            EventBus.getDefault().post(new ParamsHolder(bundle));
        }
        // Returning from the redeem record or the conversion page reloads whatever the result
        // code, so a cancelled page still refreshes the figures.
        if (requestCode == 11 ||
                requestCode == 12) {
            loadProjectInfo();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind in initViews looks up ids in this layout, and every required id must
        // exist in it.
        setContentView(R.layout.activity_product_lian_sheng_2);
    }

    /**
     * Fetches the project by projectId and redraws the screen from the result; it is called on
     * start and after child screens return. The loading dialog shown first is reset in both the
     * success and error callbacks.
     */
    public void loadProjectInfo() {
        DialogManager.showDefaultLoading(this);
        MyProjectInvestmentRequest request = new MyProjectInvestmentRequest();
        request.projectId = projectId;
        ApiClient.getInstance(this).send(this, request, MyProjectInvestmentResponse.class,
                (ret, params) -> {
                    // A response that arrives after the activity is finishing is dropped before
                    // any view is touched.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    // checkResponse decides whether the result is usable. On false, any previous
                    // projectInvestment stays in place and the screen is not redrawn.
                    if (!ApiClient.checkResponse(getContext2(), ret, null, true)) {
                        return;
                    }
                    projectInvestment = ret;
                    // The repayment-type text is appended only for quitType 2 with a supplied
                    // repay type. For example, extraRepayType 0 appends
                    // RepaymentTypeLookup.describe(0) to the project name.
                    if (ret.quitType == 2 && extraRepayType >= 0) {
                        setTitleText(ret.projectName + RepaymentTypeLookup.describe(extraRepayType));
                    } else {
                        setTitleText(ret.projectName);
                    }
                    // 显示相关数据标签
                    tvPrompt.setVisibility(View.VISIBLE);
                    llMoney.setVisibility(View.VISIBLE);

                    // 待收/持有本金(元)
                    if (ret.quitType == 2) {
                        // quitType 2 shows total expected receipts; for example, 1000.00 principal
                        // plus 35.50 interest shows 1035.50. Other types show the held principal.
                        mTextBalance.setText(
                                NumberFormatter.formatTwoDecimalsAlt(ret.exceptedInterest + ret.exceptedPrincipal));
                    } else {
                        mTextBalance.setText(NumberFormatter.formatTwoDecimalsAlt(ret.holdPrincipal));
                    }
                    // 处理不同期限产品数据格式
                    if (ret.quitType != 2) {
                        // 已配额 = 已过锁定期本金
                        mTextPrincipalMatchedHint.setText("过锁定期本金(元)");
                        mTextPrincipalMatched.setText(NumberFormatter.formatTwoDecimalsAlt(ret.canRedeemPrincipal));
                        // 未过锁定期本金
                        mTextRateIncomeHint.setText("未过锁定期本金(元)");
                        mTextRateIncomeHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        mTextRateIncome.setText(NumberFormatter.formatTwoDecimalsAlt(ret.lockedPrincipal));
                        // 待配额 = 利息余额
                        mTextPrincipalMatchingHint.setText("利息余额(元)");
                        mTextPrincipalMatching.setText(NumberFormatter.formatTwoDecimalsAlt(ret.interest));
                        // Tapping the interest-balance label opens an explanation dialog, and its
                        // title and message are filled into the root view that showWithOptions
                        // returns. Each reload sets a fresh listener, replacing the previous one.
                        mTextPrincipalMatchingHint.setOnClickListener(v -> {
                            DialogManager dialog = DialogManager.getInstance();
                            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                            options.setShowCancel(true);
                            options.setConfirmText("我知道了");
                            View viewRoot = dialog.showWithOptions(v.getContext(), R.layout.layout_product_prompt, options);
                            TextView tvContent = (TextView) viewRoot.findViewById(R.id.message);
                            tvContent.setText(R.string.hint_zc_principal);
                            TextView tvTitle = (TextView) viewRoot.findViewById(R.id.title);
                            tvTitle.setText(R.string.zc_title_hint_principal);
                        });

                        // 昨日利息、累计利息
                        mTextIncomeYesterday.setText(NumberFormatter.formatTwoDecimalsAlt(ret.yesterdayInterest));
                        mTextIncomeTotal.setText(NumberFormatter.formatTwoDecimalsAlt(ret.totalInterest));
                    } else {
                        mTextPrincipalMatchedHint.setText("待收本金(元)");
                        mTextPrincipalMatched.setText(NumberFormatter.formatTwoDecimalsAlt(ret.exceptedPrincipal));
                        // 待收
                        mTextRateIncomeHint.setText("待收利息(元)");
                        mTextRateIncomeHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        mTextRateIncome.setText(NumberFormatter.formatTwoDecimalsAlt(ret.exceptedInterest));
                        // 隐藏第三列
                        llMoneyColumn3.setVisibility(View.GONE);
                        tvSecondPlus.setVisibility(View.GONE);
                    }

                    // 底部布局
                    if (ret.quitType != 2) {
                        // For non-2 types, the bottom bar and both record buttons show only for
                        // quitType 1, and ivTransfer follows hasRedeeming.
                        mLayoutBottom.setVisibility(ret.quitType == 1 ?
                                View.VISIBLE : View.GONE);
                        mBtnRedeemRecord.setVisibility(ret.quitType == 1 ?
                                View.VISIBLE : View.GONE);
                        mBtnTransferRecord.setVisibility(ret.quitType == 1 ?
                                View.VISIBLE : View.GONE);
                        ivTransfer.setVisibility(ret.hasRedeeming ? View.VISIBLE : View.GONE);
                        mTextLoanHint.setText(ret.quitType == 1 ?
                                "出借中记录" : "出借记录");
                        mBtnRedeem.setActivated(ret.redeemEnabled);
                        // Transfer looks active only when conversion is allowed, convertible
                        // principal is positive and redeem is enabled; for example,
                        // canConvertPrincipal 0 leaves it inactive. The click handler still runs
                        // its own, longer list of checks.
                        mBtnTransfer.setActivated(!ret.canConvertOut || !(ret.canConvertPrincipal > 0)
                                || !ret.redeemEnabled ? false : true);
                        llRateIncomeHint.setVisibility(View.VISIBLE);
                        rlRecords1.setVisibility(View.VISIBLE);
                        rlRecords2.setVisibility(View.GONE);
                    } else {
                        // quitType 2 hides the rate hint row and swaps rlRecords1 for rlRecords2.
                        mTextRateIncomeHint.setText("待收利息(元)");
                        mTextRateIncomeHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        llRateIncomeHint.setVisibility(View.GONE);
                        rlRecords1.setVisibility(View.GONE);
                        rlRecords2.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    // A network failure clears the loading dialog and leaves projectInvestment as
                    // it was, so earlier data keeps driving clicks.
                    DialogManager.resetLoading();
                    AppToast.showBottomShort("网络连接错误");
                }
        );
    }

    @Override public String getPageName() {
        return "4.5.1连升零钱";
    }
}
