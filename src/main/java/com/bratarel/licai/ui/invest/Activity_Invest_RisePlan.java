/*
 * Shows one lending product's detail page, takes an amount from the user and queues an investment
 * for it. initViews reads the project id and type extras, fills the balance line and calls
 * requestProjectDetail, whose response is stored in projectDetail and drives the rate, term,
 * limits, agreement links, progress block and recast section. A text watcher added after each
 * response feeds investAmount, and refreshInvestButton checks it against the minimum and step
 * amounts. onInvestNowClick runs an ordered chain of login, agreement, account and quota checks
 * before a confirmation dialog calls submitInvestQueue, which opens a result web page and finishes
 * the activity. The recast choice lives in recastType and canToFix, which are updated by the
 * recast picker result, the benefit-plan response and the static setters at the end.
 */
package com.bratarel.licai.ui.invest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.viewpager.R;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.fep.message.protocol.GetAgreementListRequest;
import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.HomeIndexResponse;
import com.bratarel.licai.fep.message.protocol.InvestProjectRequest;
import com.bratarel.licai.fep.message.protocol.InvestProjectResponse;
import com.bratarel.licai.fep.message.protocol.LoanBenefitPlanRequest;
import com.bratarel.licai.fep.message.protocol.LoanBenefitPlanResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailRequest;
import com.bratarel.licai.fep.message.protocol.SearchProjectDetailResponse;
import com.bratarel.licai.fep.message.protocol.custody.GetTradePasswordUrlReponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityRisePlanInvestRecord;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;
import com.bratarel.licai.ui.mine.RiskWaringActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.squareup.timessquare.CalendarPickerView;

import app.session.SessionManager;
import app.preferences.ContentLoader;
import app.repayment.RepaymentTypeLookup;
import app.network.ApiClient;
import app.calendar.CellInflaterG;
import app.calendar.RangeEndpointDecorator;
import app.custody.flow.CustodyChecks;
import app.invest.riseplan.AccountErrorCallback;
import app.invest.riseplan.BalanceCallback;
import app.invest.riseplan.RechargeCheckCallback;
import app.invest.riseplan.RisePlanAmountWatcher;
import app.invest.riseplan.RisePlanCallback;
import app.invest.riseplan.RisePlanClickListener;
import app.util.AppToast;
import app.util.AppUtils;
import app.util.CenterToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.DialogManager2;
import app.util.HtmlUtils;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.StringUtils;
import app.util.TypefaceCache;

import android.support.v4.content.ContextCompat;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//1.2连升零钱、连稳长投
public class Activity_Invest_RisePlan extends Activity_base
{
    //项目利率
    @BindView(R.id.tv_project_rate) public TextView mTextProjectRate;
    //期限
    @BindView(R.id.tv_project_time) public TextView mTextProjectTime;
    //期限提示
    @BindView(R.id.tv_project_time_hint) public TextView mTextProjectTimeHint;
    //退出方式
    @BindView(R.id.tv_project_quit_type) public TextView mTextProjectQuitType;
    //是否有红包
    @BindView(R.id.tv_project_can_get_red_packet) public TextView mTextProjectRedPacket;
    //是否可复投
    @BindView(R.id.tv_project_can_recast) public TextView mTextProjectRecast;
    //单人出借上限
    @BindView(R.id.tv_user_can_invest_money) public TextView mTextUserCanInvestMoney;
    //产品可出借金额
    @BindView(R.id.tv_project_can_invest_money) public TextView mTextProjectCanInvestMoney;
    //个人剩余出借额度
    @BindView(R.id.tv_user_left_invest_money) public TextView tvUserLeftInvestMoney;
    //个人剩余出借额度提示
    @BindView(R.id.tv_user_left_invest_money_hint) public TextView tvUserLeftInvestMoneyHint;
    //个人剩余出借额度的信息
    @BindView(R.id.tv_user_left_invest_money_unit) public TextView tvUserLeftInvestMoneyUnit;
    //进度
    @BindView(R.id.ll_progress) public LinearLayout mLayoutProgress;
    //利率说明
    @BindView(R.id.tv_recast_type_hint) public TextView tvRateHint;
    //出借按钮
    @BindView(R.id.btn_invest_now) public Button mBtnInvestNow;
    //顶部滚动布局
    @BindView(R.id.scroll_topPart) public ScrollView topPartScroll;
    //可用余额
    @BindView(R.id.tv_user_can_use_balance) public TextView mTextUserCanUseBalance;
    //充值按钮
    @BindView(R.id.btn_recharge) public Button mBtnRecharge;
    //输入框
    @BindView(R.id.et_invest_amount) public EditText mEditInputAmount;
    //输入框提示 预计利息
    @BindView(R.id.tv_input_amount_tips) public TextView mTextInputTips;
    //出借按钮的父布局
    @BindView(R.id.ll_invest_bottom_layout) public LinearLayout mLayoutInvestBottom;
    //结果布局
    @BindView(R.id.ll_result) public LinearLayout reslutLinear;
    //投资协议是否打钩
    @BindView(R.id.cb_invest_agreement_check) public CheckBox mCheckInvestAgreement;
    //同意协议布局
    @BindView(R.id.ll_agree) public LinearLayout llAgreement;
    //协议内容
    @BindView(R.id.tv_project_agreement) public TextView mTextProjectAgreement;
    //复投方式 + 复投奖励
    @BindView(R.id.rl_fixed_recast) public RelativeLayout rlFixedRecast;
    //复投方式布局
    @BindView(R.id.fl_fixed_recast) public FrameLayout flFixedRecast;
    //不支持复投时显示
    @BindView(R.id.rl_fixed_recast_with_installment) public RelativeLayout rlFixedRecastWithInstallment;
    //复投方式
    @BindView(R.id.tv_fixed_recast_type) public TextView tvFixedRecastType;
    //复投方式提示
    @BindView(R.id.tv_fixed_recast_type_prompt) public TextView tvFixedRecastTypePrompt;
    //到期提示
    @BindView(R.id.tv_due_prompt_with_installment) public TextView tvDuePromptWithInstallment;
    //复投方式利率
    @BindView(R.id.tv_fixed_recast_rate) public TextView tvFixedRecastRate;
    //修改复投方式入口
    @BindView(R.id.tv_to_fix_type) public TextView tvToFixType;
    //页面活动奖品
    @BindView(R.id.iv_invest_reward) public ImageView ivInvestReward;
    //支付连连图标
    @BindView(R.id.iv_lianlian) public ImageView ivLianlian;
    //客服电话
    @BindView(R.id.tv_service_center) public TextView tvServiceCenter;
    //结果页客服电话
    @BindView(R.id.tv_service_center_result) public TextView tvServiceCenterResult;
    //标题
    @BindView(R.id.title) public TextView title;


    /**
     * Read by showCalendarDialog, which shows nothing while this is empty or null; within this
     * class it is written only through setProjectName.
     */
    public String projectName;

    /**
     * Quit type passed by the caller under extra_key_project_quit_type, 1 when the extra is
     * absent. The layout decisions below use the server's projectDetail.quitType instead, where 1
     * selects the lock-period layout and 2 the term and repayment layout.
     */
    public int quitType = 1;
    /**
     * Passed under extra_key_liandingtou_type, default 2. For a quitType 2 project,
     * buildProgressView uses the installment layout for 3 and 1 (1 also labels the repay type) and
     * the fixed-term layout with value dates for any other value.
     */
    public int investType = 2;

    /**
     * Null until the first successful detail response. refreshInvestButton, updateRecastView,
     * onProjectInfoItemClick and onClickAllMoney return early while it is null; submitInvestQueue
     * and requestBenefitPlan read it without a check, so they may only run after a response has
     * arrived.
     */
    public SearchProjectDetailResponse projectDetail;

    //出借金额
    public double investAmount;

    /**
     * True when the page opened logged out. restoreState reloads the page on the first login event
     * and then clears this, so later login events do not reload it again.
     */
    public boolean needLoginRefresh = true;

    //复投方式是否开启
    public boolean recastType = false;
    //是否可修改复投方式
    public boolean canToFix = false;
    /**
     * Months value from the benefit-plan response; forwarded to the recast picker only for
     * repayment type 3.
     */
    public int expectedPrincipalMonth;

    /**
     * Set when the user is sent away to sign custody or to take the risk assessment, so that
     * onRestart refreshes the account and the project when they come back.
     */
    public boolean needRecheck;

    //项目id
    public long projectId;

    //点击监听
    public View.OnClickListener clickListener = new RisePlanClickListener(this);

    /**
     * Request code 7 is the phone-call permission request. The call is placed only when the first
     * result is a grant; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results array can be empty when the permission request is interrupted, so its length
        // is checked before index 0 is read.
        if (requestCode == 7 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //用户同意使用打电话
            callCustomerService();
        }
    }

    /**
     * After the user returns from another screen, this refreshes the account and project together,
     * so a custody signature or risk assessment done elsewhere is reflected before the next invest
     * tap.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (needRecheck) {
            DialogManager.showDefaultLoading(this);
            SessionManager.getInstance().refreshAccount(this,
                    new AccountErrorCallback(this));
            requestProjectDetail();
        }
    }

    /**
     * ACTION_CALL dials directly rather than opening the dialer, so it needs the call permission;
     * onRequestPermissionsResult calls this once that permission is granted.
     */
    public final void callCustomerService(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    /**
     * Computes investAmount minus the balance in BigDecimal, using the canonical decimal form of
     * each double, so 0.3 minus 0.1 gives 0.2 and not 0.19999999999999998. The result is negative
     * when the balance covers the amount. onInvestNowClick parses it back and treats a value above
     * 0 as insufficient balance.
     */
    public String getShortfallText() {
        BigDecimal investAmountD = BigDecimal.valueOf(investAmount);
        double balance = ZKBCApplication.getInstance().getUserInfo().balamount;
        BigDecimal shortfallD = investAmountD.subtract(BigDecimal.valueOf(balance));
        return NumberFormatter.formatTwoDecimalsAlt(shortfallD.doubleValue());
    }

    /**
     * Loads the project and rebuilds every detail view from it; it runs from initViews, onRestart
     * and restoreState, so each step below must tolerate running again on an already filled page.
     */
    public final void requestProjectDetail() {
        DialogManager.showDefaultLoading(this);

        SearchProjectDetailRequest request = new SearchProjectDetailRequest();
        request.projectId = projectId;
        ApiClient.getInstance(getContext2()).send(this, request,
                SearchProjectDetailResponse.class, (response, headers) -> {
                    // The response can arrive after the activity has been closed; returning here
                    // keeps the handler from touching released views.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    // When the check fails the handler ends before projectDetail is replaced, so a
                    // reload that fails leaves the previous detail and views in place.
                    if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
                        return;
                    }
                    if (response != null) {
                        projectDetail = response;
                        // For quitType 2 the title gets the repayment-type description from
                        // RepaymentTypeLookup appended to the product name; other quit types show
                        // the name alone.
                        if (response.quitType == 2) {
                            setTitleText(response.name + RepaymentTypeLookup.describe(response.repaymentType));
                        } else {
                            setTitleText(response.name);
                        }
                        // The rate number and a smaller "%" are built as separate spans so that
                        // each can have its own text size.
                        SpanBuilder rateBuilder = new SpanBuilder();
                        rateBuilder.appendText(NumberFormatter.formatOneOrTwoDecimals(response.interestRateBase));
                        SpanBuilder.SpanStyle rateStyle = new SpanBuilder.SpanStyle();
                        rateStyle.setSize(getResources().getDimensionPixelSize(2131165284));
                        rateBuilder.appendStyled("%", rateStyle);
                        mTextProjectRate.setText(rateBuilder.getText());
                        //期限 单位
                        SpanBuilder timeBuilder = new SpanBuilder();
                        timeBuilder.appendText(String.valueOf(response.lockPeriod));
                        // A phaseUnit of 1 shows days ("天"); every other value shows months
                        // ("个月").
                        String unit = response.phaseUnit == 1 ? "天" : "个月";
                        SpanBuilder.SpanStyle timeStyle = new SpanBuilder.SpanStyle();
                        timeStyle.setSize(getResources().getDimensionPixelSize(2131165484));
                        timeBuilder.appendStyled(unit, timeStyle);
                        mTextProjectTime.setText(timeBuilder.getText());
                        //退出方式
                        mTextProjectQuitType.setText(response.quitType == 1 ? "债转退出" : "到期退出");
                        //是否有红包
                        mTextProjectRedPacket.setVisibility(response.canUseCoupon ? View.VISIBLE : View.GONE);
                        //是否可复投
                        mTextProjectRecast.setVisibility(response.continueInvestAwardInterestRate > 0 ? View.VISIBLE : View.GONE);
                        // Only the first lottery is considered. Its icon appears only when it can
                        // still be received and has an icon URL; otherwise the image is hidden, so
                        // a reload clears an icon from an earlier response.
                        HomeIndexResponse.Lottery lottery = ListUtil.getFirst(response.lotteries);
                        if (lottery != null && lottery.canReceiveLotteryCount && !TextUtils.isEmpty(lottery.linkIconUrl)) {
                            ivInvestReward.setVisibility(View.VISIBLE);
                            int size = AppUtils.dpToPx(18, Activity_Invest_RisePlan.this);
                            RequestCreator imageRequest = Picasso.with(Activity_Invest_RisePlan.this).load(lottery.linkIconUrl);
                            // A width of 0 tells Picasso to keep the aspect ratio, so only the
                            // height is fixed, at 18dp converted to pixels.
                            imageRequest.resize(0, size);
                            imageRequest.placeholder(2131231036);
                            imageRequest.into(ivInvestReward);
                            ivInvestReward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the lottery's link URL; the lottery object is captured
                                    // from this response, so a later reload installs a new
                                    // listener with the newer link.
                                    Navigator.openUrlWithOptions(Activity_Invest_RisePlan.this, lottery.linkUrl, false,false);
                                }
                            });
                        } else {
                            ivInvestReward.setVisibility(View.GONE);
                        }

                        //个人可投
                        mTextUserCanInvestMoney.setText(String.format("单人出借上限\n%s万元",
                                NumberFormatter.formatMaxTwoDecimals(response.investmentQuota / 10000.0)));
                        //产品可投
                        mTextProjectCanInvestMoney.setText(String.format("产品可出借金额\n%s元", NumberFormatter.formatGrouped(response.loanAmount)));

                        //个人剩余可投额度
                        if (ZKBCApplication.getInstance().isLoggedIn()) {
                            tvUserLeftInvestMoneyHint.setText("个人剩余可出借额度：");
                            tvUserLeftInvestMoney.setText(NumberFormatter.formatGrouped(response.canInvestmentAmount));
                            tvUserLeftInvestMoneyUnit.setVisibility(View.VISIBLE);
                        } else {
                            tvUserLeftInvestMoneyHint.setText("个人剩余可出借额度");
                            SpanBuilder loginBuilder = new SpanBuilder();
                            loginBuilder.appendColored("登录后可见>", ContextCompat.getColor(Activity_Invest_RisePlan.this, 2131099717));
                            tvUserLeftInvestMoney.setText(loginBuilder.getText());
                            tvUserLeftInvestMoney.setOnClickListener((v) -> startActivity(new Intent(Activity_Invest_RisePlan.this, Activity_login.class)));
                            tvUserLeftInvestMoneyUnit.setVisibility(View.GONE);
                        }

                        // The unit view opens a dialog with three amounts: the product's remaining
                        // loan amount, the project quota left and the total left. Because the unit
                        // view is hidden when logged out, this dialog can be reached only while
                        // logged in.
                        tvUserLeftInvestMoneyUnit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager dialogManager = DialogManager.getInstance();
                                DialogManager.DialogOptions options = new DialogManager.DialogOptions();
                                options.setShowCancel(true);
                                options.setConfirmText("我知道了");
                                View dialog = dialogManager.showWithOptions(v.getContext(), 2131492997, options);
                                ((TextView) dialog.findViewById(R.id.rp_amount)).setText(NumberFormatter.formatGrouped(response.loanAmount)+"元");
                                ((TextView) dialog.findViewById(R.id.tv_projectInvestmentQuota_left)).setText(NumberFormatter.formatGrouped(response.projectInvestmentQuotaLeft)+"元");
                                ((TextView) dialog.findViewById(R.id.left_total_can_invest_amount)).setText(NumberFormatter.formatGrouped(response.leftTotalCanInvestAmount)+"元");
                            }
                        });
                        SpanBuilder spanBuilder = new SpanBuilder();
                        // Builds the input hint from the minimum and, when positive, the step
                        // amount; a minimum of 100 with a step of 100 gives "100元起投 100元递增".
                        String text = String.format("%s元起投", NumberFormatter.formatMaxTwoDecimals(response.investmentMinAmount));
                        SpanBuilder.SpanStyle hintStyle = new SpanBuilder.SpanStyle();
                        hintStyle.setSize(getResources().getDimensionPixelSize(2131165267));
                        spanBuilder.appendStyled(text, hintStyle);
                        if (response.investmentIncreaseAmount > 0) {
                            text = String.format(" %s元递增", NumberFormatter.formatMaxTwoDecimals(response.investmentIncreaseAmount));
                            SpanBuilder.SpanStyle increaseStyle = new SpanBuilder.SpanStyle();
                            increaseStyle.setSize(getResources().getDimensionPixelSize(2131165267));
                            spanBuilder.appendStyled(text, increaseStyle);
                        }
                        mEditInputAmount.setHint(spanBuilder.getText());

                        // With contract templates, the agreement line becomes clickable text;
                        // without any, the agreement row is hidden and a toast is shown.
                        if (!ListUtil.isEmpty(response.contractTemplates)) {
                            llAgreement.setVisibility(View.VISIBLE);
                            spanBuilder = new SpanBuilder();
                            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
                            spanStyle.setForegroundColor(ContextCompat.getColor(this, 2131099780));
                            // Tapping the leading words toggles the checkbox, whose listener from
                            // onContentViewSet then refreshes the invest button.
                            spanStyle.setClickListener(v -> mCheckInvestAgreement.setChecked(!mCheckInvestAgreement.isChecked()));
                            spanBuilder.appendStyled("我同意签署", spanStyle);
                            for (int i = 0; i < response.contractTemplates.size(); i++) {
                                SearchProjectDetailResponse.ContractTemplate template = response.contractTemplates.get(i);
                                // Null templates are skipped, and each remaining name opens its
                                // preview URL when tapped.
                                if (template != null) {
                                    text = String.format("%s", template.name);
                                    spanStyle = new SpanBuilder.SpanStyle();
                                    spanStyle.setClickListener(v -> Navigator.openUrl(Activity_Invest_RisePlan.this, template.previewUrl));
                                    spanBuilder.appendStyled(text, spanStyle);

                                    // A "、" separator is appended after each entry whose index is
                                    // not the last one, so three templates read A、B、C.
                                    if (i < response.contractTemplates.size() - 1) {
                                        spanBuilder.appendText("、");
                                    }
                                }
                            }
                            mTextProjectAgreement.setText(spanBuilder.getText());
                            // Clickable spans receive taps only when the TextView uses
                            // LinkMovementMethod.
                            mTextProjectAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                            mTextProjectAgreement.setHighlightColor(ContextCompat.getColor(this, 2131099947));
                        }else {
                            llAgreement.setVisibility(View.GONE);
                            AppToast.showBottomShort(getString(2131755158));
                        }

                        //显示进度组件
                        buildProgressView(response);
                        addAmountWatcher();
                        refreshInvestButton();
                    }
                }, error -> {
                    // On a network error the invest button is disabled, so no submit can run
                    // against missing or stale detail.
                    DialogManager.resetLoading();
                    AppToast.showResText(2131755241);
                    mBtnInvestNow.setEnabled(false);
                });
    }

    /**
     * Called from restoreState when a type 2 event carries message 100; BalanceCallback receives
     * the refreshed account.
     */
    public void refreshUserInfo() {
        //刷新账户信息
        SessionManager.getInstance().refreshAccount(this,
                new BalanceCallback(this));
    }

    @Override
    public void onContentViewSet() {
        // Re-runs refreshInvestButton on each toggle; the agreement box itself is enforced at tap
        // time in onInvestNowClick, which refuses while it is unchecked.
        mCheckInvestAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshInvestButton();
            }
        });
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews binds fields with ButterKnife, so it needs this layout set before it runs.
        super.onCreate(savedInstanceState);
        setContentView(2131492901);
    }

    @Override
    public String getPageName() {
        return "1.2连升零钱、连稳长投";
    }

    @Override
    public void initViews() {
        // Every @BindView field is null until this bind, so nothing that touches views may run
        // earlier.
        ButterKnife.bind(this);

        setupBackButton();

        // Remembers whether the user was logged out at start, so restoreState knows whether a
        // later login must reload the page.
        needLoginRefresh = !ZKBCApplication.getInstance().isLoggedIn();

        // A missing projectId extra gives 0, and the detail request is then sent with id 0.
        projectId = getIntent().getLongExtra("projectId", 0);
        quitType = getIntent().getIntExtra("extra_key_project_quit_type", 1);
        investType = getIntent().getIntExtra("extra_key_liandingtou_type", 2);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        applyTitleBarStyle();

        mTextProjectRate.setTypeface(TypefaceCache
                .getDefaultTypeface(this));
        mTextProjectTime.setTypeface(TypefaceCache
                .getDefaultTypeface(this));

        //输入框为空时使用较小字号
        RxTextView.textChanges(mEditInputAmount)
                .map(t -> t.length() == 0)
                .subscribe((io.reactivex.functions.Consumer<Boolean>) t -> mEditInputAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t ? 14.0F : 24.0F));
        // The rate hint opens an info dialog whose title and content come from string resources.
        tvRateHint.setOnClickListener(v -> {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(v.getContext(), 2131493006, options);
            //内容
            TextView content = (TextView) dialog.findViewById(R.id.tv_rate_content);
            content.setText(2131755165);
            //标题
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(2131755075);
        });

        // The balance is drawn from the cached user info before the detail request, so it shows
        // while the request is still loading.
        refreshBalanceView();

        // The first detail load; its success handler also installs the amount watcher and sets the
        // button state.
        requestProjectDetail();
    }

    public void addAmountWatcher() {
        // Guards against the input view not being bound yet, for example if this runs before
        // initViews.
        if (mEditInputAmount == null) return;
        // Hands this activity to RisePlanAmountWatcher; because this runs after every detail load,
        // each reload registers another watcher on the same field.
        mEditInputAmount.addTextChangedListener(new RisePlanAmountWatcher(this));
    }

    /**
     * Static accessors like this take the activity explicitly and return the value they set, so a
     * caller can assign it and use it in one expression.
     */
    public static double setInvestAmount(Activity_Invest_RisePlan act, double amount) {
        act.investAmount = amount;
        return amount;
    }

    public static double getInvestAmount(Activity_Invest_RisePlan act) {
        return act.investAmount;
    }

    //刷新 可用余额
    public void refreshBalanceView() {
        String text;
        //可用余额
        if (ZKBCApplication.getInstance().isLoggedIn()) {
            double avaliableMoney = ZKBCApplication.getInstance().getUserInfo().balamount;
            text = NumberFormatter.formatTwoDecimalsAlt(avaliableMoney);
            mBtnRecharge.setVisibility(View.VISIBLE);
        } else {
            double avaliableMoney = 0;
            text = NumberFormatter.formatTwoDecimalsAlt(avaliableMoney);
            mBtnRecharge.setVisibility(View.GONE);
        }
        //可用余额
        SpanBuilder spanBuilder = new SpanBuilder();
        // The "可用余额" label is a separate coloured span in front of the amount and the "元" unit.
        spanBuilder.appendColored("可用余额  ", ContextCompat.getColor(this, 2131099780));
        spanBuilder.appendText(text + "元");
        mTextUserCanUseBalance.setText(spanBuilder.getText());
    }

    public final void buildProgressView(SearchProjectDetailResponse response) {
        // Clears the previous block so that a reload replaces it instead of stacking a second
        // copy.
        mLayoutProgress.removeAllViews();
        View view;

        // quitType 1 shows the lock layout with the text "锁定满N天" and sets the term hint to "锁定期限".
        if (response.quitType == 1) {
            view = LayoutInflater.from(this).inflate(2131492938, null);
            ((TextView) view.findViewById(R.id.tv_lock_time))
                    .setText(String.format("锁定满%d天", response.lockPeriod));
            mTextProjectTimeHint.setText("锁定期限");
            mLayoutProgress.addView(view);
        } else if (response.quitType == 2) {
            if (investType == 3) {
                view = LayoutInflater.from(this).inflate(2131493131, null);
                ((TextView) view.findViewById(R.id.tv_repayment_period))
                        .setText(String.format("%d期", response.repaymentPeriod));
                //回款计划
                view.findViewById(2131297365).setOnClickListener(v -> {
                    Intent intent = new Intent(Activity_Invest_RisePlan.this, ActivityReturnPlan.class);
                    intent.putExtra("extra_key_is_hold", false);
                    intent.putExtra("extra_key_project_id", projectId);//入标id
                    intent.putExtra("extra_key_due_day", response.dueDay);//还款日
                    startActivity(intent);
                });
            } else if (investType == 1) {
                view = LayoutInflater.from(this).inflate(2131493131, null);
                ((TextView) view.findViewById(R.id.tv_repay_type)).setText("先息后本");
                ((TextView) view.findViewById(R.id.tv_repayment_period))
                        .setText(String.format("%d期", response.repaymentPeriod));
                //回款计划
                view.findViewById(2131297365).setOnClickListener(v -> {
                    Intent intent = new Intent(Activity_Invest_RisePlan.this, ActivityReturnPlan.class);
                    intent.putExtra("extra_key_is_hold", false);
                    intent.putExtra("extra_key_project_id", projectId);//入标id
                    intent.putExtra("extra_key_due_day", response.dueDay);//还款日
                    startActivity(intent);
                });
            } else {
                // The fixed-term layout shows the term in days, the value start, value end and due
                // dates, and the due-day label.
                view = LayoutInflater.from(this).inflate(2131492936, null);
                ((TextView) view.findViewById(R.id.tv_lock_time))
                        .setText(String.format("满%d天", response.termPeriod));
                ((TextView) view.findViewById(R.id.tv_start_date)).setText(DateUtils.formatDateTimeToDate(response.valueDateStart));
                ((TextView) view.findViewById(R.id.tv_end_date)).setText(DateUtils.formatDateTimeToDate(response.valueDateEnd));
                ((TextView) view.findViewById(R.id.tv_due_date)).setText(DateUtils.formatDateTimeToDate(response.dueDate));
                //解锁期(还款日)
                TextView tvDueDay = (TextView) view.findViewById(R.id.tv_due_day);
                // For example a dueDay of 3 shows "T+3 工作日".
                tvDueDay.setText("T+" + response.dueDay + " 工作日");
                TextView tvDueStartDate = (TextView) view.findViewById(R.id.tv_due_start_date);
                TextView tvDueEndDate = (TextView) view.findViewById(R.id.tv_due_end_date);

                // Without a delay, only the T+N label is shown; with a delay, the server's display
                // strings for the value end and due dates replace it. Every visible label opens
                // showRecastInfo.
                if(!response.isDelay) {
                    tvDueStartDate.setVisibility(View.INVISIBLE);
                    tvDueEndDate.setVisibility(View.INVISIBLE);
                    tvDueDay.setVisibility(View.VISIBLE);

                    tvDueDay.setOnClickListener(v -> {
                        showRecastInfo(response);
                    });
                }else {
                    tvDueStartDate.setVisibility(View.VISIBLE);
                    tvDueEndDate.setVisibility(View.VISIBLE);
                    tvDueDay.setVisibility(View.GONE);

                    tvDueStartDate.setOnClickListener(v -> {
                        showRecastInfo(response);
                    });

                    tvDueEndDate.setOnClickListener(v -> {
                        showRecastInfo(response);
                    });

                    tvDueStartDate.setText(response.valueDateEndDisplay);
                    tvDueEndDate.setText(response.dueDateDisplay);

                }
            }
            //购买温馨提示
            GetAgreementListRequest agreementListRequest = new GetAgreementListRequest("GouMaiWenXinTiShi");
            // Fetched quietly under the key GouMaiWenXinTiShi. The handler writes into view, which
            // is added to the layout synchronously below, so the text appears inside the block
            // after it is on screen.
            ApiClient.getInstance(this).sendQuiet(this, agreementListRequest, GetAgreementListResponse.class, (response1, headers1) -> {
                if (!ApiClient.checkResponse(this, response1, null, false)) {
                    return;
                }
                if (response1.data != null && !ListUtil.isEmpty(response1.data.items)) {
                    // Only the first item's body is used; it is trimmed, then converted from HTML
                    // to plain text.
                    String body = HtmlUtils.fromHtmlString(response1.data.items.get(0).body.trim());
                    // The loop removes one trailing newline per pass until none remains, so
                    // "tips\n\n" becomes "tips".
                    if (!TextUtils.isEmpty(body) && body.endsWith("\n")) {
                        while (body.endsWith("\n"))//去除结尾的空行
                            body = StringUtils.replaceLast(body, "\n", "");
                    }
                    ((TextView) view.findViewById(R.id.data_tv)).setText(body);
                }
            }, error -> {
                DialogManager.resetLoading();
                AppToast.showResText(2131755241);
            });
            mTextProjectTimeHint.setText("产品期限");
            // Passes true so that repayment type 3 starts with canToFix false until the
            // benefit-plan response decides it.
            updateRecastView(true);
            mLayoutProgress.addView(view);
        }
    }

    /**
     * Shows a loading dialog and loads the content under the key TuiZhiYuERiShuoMing, handing
     * RisePlanCallback both the activity and the response it needs.
     */
    public final void showRecastInfo(SearchProjectDetailResponse response) {
        if(response == null) return;
        DialogManager.showDefaultLoading(this);
        ContentLoader.getInstance().load(Activity_Invest_RisePlan.this, "TuiZhiYuERiShuoMing", new RisePlanCallback(Activity_Invest_RisePlan.this, response));
    }

    /**
     * Rebuilds the recast section from projectDetail, recastType and canToFix. initializing is
     * true on a detail load and false after the recast picker returns, so a canToFix value set by
     * the benefit-plan response survives the picker.
     */
    public final void updateRecastView(boolean initializing) {
        if(projectDetail != null && projectDetail.quitType==2) {
            flFixedRecast.setVisibility(View.VISIBLE);

            // Repayment type 2 always allows changing the recast mode; type 3 resets that only on
            // a detail load, and other types leave canToFix as it is.
            if (projectDetail.repaymentType == 2) {
                tvFixedRecastTypePrompt.setText("到期资金到账后");
                tvFixedRecastTypePrompt.setTextColor(ContextCompat.getColor(this, 2131099691));
                tvDuePromptWithInstallment.setText("到期资金到账后");
                canToFix = true;
            } else if (projectDetail.repaymentType == 3) {
                tvFixedRecastTypePrompt.setText("每期到期资金到账后");
                tvFixedRecastTypePrompt.setTextColor(ContextCompat.getColor(this, 2131099780));
                tvDuePromptWithInstallment.setText("每期到期资金到账后");
                tvDuePromptWithInstallment.setTextColor(ContextCompat.getColor(this, 2131099780));

                if (initializing) {
                    canToFix = false;
                }
            }

            // The recast row is shown only for repayment types 2 and 3 with continueInvestEnabled;
            // otherwise the installment row replaces it and the method returns before the change
            // link or the text are updated.
            if ((projectDetail.repaymentType == 2 || projectDetail.repaymentType == 3) && projectDetail.continueInvestEnabled) {
                rlFixedRecast.setVisibility(View.VISIBLE);
                rlFixedRecastWithInstallment.setVisibility(View.GONE);
            } else {
                rlFixedRecast.setVisibility(View.GONE);
                rlFixedRecastWithInstallment.setVisibility(View.VISIBLE);
                return;
            }

            if(canToFix){
                tvToFixType.setVisibility(View.VISIBLE);
            }else {
                tvToFixType.setVisibility(View.GONE);
            }

            // With recast on, the row shows "本金循环复投" and, when the award rate is positive, a rate
            // line; the text is 14dp with the rate line and 15dp without it. With recast off,
            // setFixedRecastText shows the no-recast text.
            if (recastType) {
                if (projectDetail.continueInvestAwardInterestRate > 0) {
                    SpanBuilder spanBuilder = new SpanBuilder();
                    spanBuilder.appendColoredSized("本金循环复投", ContextCompat.getColor(this, 2131099811), AppUtils.dpToPx(14.0F, Activity_Invest_RisePlan.this));
                    tvFixedRecastType.setText(spanBuilder.getText());

                    tvFixedRecastRate.setVisibility(View.VISIBLE);
                    spanBuilder = new SpanBuilder();
                    spanBuilder.appendColored("复投奖励加息", ContextCompat.getColor(this, 2131099691));
                    SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
                    spanStyle.setForegroundColor(ContextCompat.getColor(this, 2131099737));
                    spanStyle.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
                    spanBuilder.appendStyled(NumberFormatter.formatMaxTwoDecimals(projectDetail.continueInvestAwardInterestRate), spanStyle);
                    spanBuilder.appendColored("%", ContextCompat.getColor(this, 2131099737));
                    tvFixedRecastRate.setText(spanBuilder.getText());
                } else {
                    SpanBuilder spanBuilder = new SpanBuilder();
                    spanBuilder.appendColoredSized("本金循环复投", ContextCompat.getColor(this, 2131099811), AppUtils.dpToPx(15.0F, Activity_Invest_RisePlan.this));
                    tvFixedRecastType.setText(spanBuilder.getText());

                    tvFixedRecastRate.setVisibility(View.GONE);
                }
            } else {
                tvFixedRecastRate.setVisibility(View.GONE);
                setFixedRecastText();
            }
        } else {
            flFixedRecast.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the label and the enabled state. Logged-out users get an enabled "立即登录" button.
     * Logged-in users see "暂停出借" when the loan amount is 0 or investing is disabled, and "提交"
     * otherwise.
     */
    public void refreshInvestButton() {
        if (projectDetail == null) {
            return;
        }

        if (ZKBCApplication.getInstance().isLoggedIn()) {
            if (projectDetail.loanAmount == 0) {
                mBtnInvestNow.setText("暂停出借");
            } else if (projectDetail.investEnabled) {
                mBtnInvestNow.setText("提交");
            } else {
                mBtnInvestNow.setText("暂停出借");
            }
        } else {
            mBtnInvestNow.setText("立即登录");
        }
        // The button is enabled first and each failing check below disables it, so a state left
        // disabled by an earlier amount does not stick once the amount becomes valid.
        mBtnInvestNow.setEnabled(true);
        if (!ZKBCApplication.getInstance().isLoggedIn()) {
            return;
        }
        if (projectDetail.loanAmount == 0 || !projectDetail.investEnabled) {
            mBtnInvestNow.setEnabled(false);
            return;
        }

        // Any amount below the minimum disables the button, including the 0 used before anything
        // is typed.
        if (investAmount < projectDetail.investmentMinAmount) { //低于起投金额
            mBtnInvestNow.setEnabled(false);
            return;
        }
        // The step is counted from the minimum, not from zero: with a minimum of 100, a step of 50
        // and 275 typed, remainderOf gets 175 and 50, and any non-zero result disables the button.
        double remain = investAmount - projectDetail.investmentMinAmount;
        if (projectDetail.investmentIncreaseAmount != 0
                && NumberFormatter.remainderOf(remain, projectDetail.investmentIncreaseAmount) != 0) {
            mBtnInvestNow.setEnabled(false);
            return;
        }
    }

    /**
     * Queues an order for investAmount. continueInvestType is 1 only for quitType 2, repayment
     * type 2 or 3, recastType on and continueInvestEnabled; every other combination sends 0.
     */
    public void submitInvestQueue() {
        DialogManager.showDefaultLoading(this);
        InvestProjectRequest request = new InvestProjectRequest();
        request.projectId = projectId;
        request.amount = investAmount;
        request.strategy = 0;
        request.vtag = "ProjectQueue";
        if(projectDetail.quitType==2) {
            if(2 == projectDetail.repaymentType || 3 == projectDetail.repaymentType) {
                request.continueInvestType = recastType && projectDetail.continueInvestEnabled ? 1 : 0;
            } else {
                request.continueInvestType = 0;
            }
        } else {
            request.continueInvestType = 0;
        }
        ApiClient.getInstance(getContext2()).send(this, request,
                InvestProjectResponse.class, (response, headers) -> {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    // When the check fails, status codes 421 and -1 keep the user on this page;
                    // any other failure opens the result page with queue id 0.
                    if(!ApiClient.checkResponse(getContext2(), response, null, true)) {
                        if(response.getStatusCode() != 421 && response.getStatusCode() != -1) {
                            openInvestResult(false, 0);
                        }
                        return;
                    }
                    // On success the server's projectQueueId is passed to the result page.
                    openInvestResult(true, response.projectQueueId);
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(2131755241);
                    openInvestResult(false, 0);
                });
    }

    //预计利息
    public void requestBenefitPlan(double amount, int days) {
        DialogManager.showDefaultLoading(this);
        LoanBenefitPlanRequest request = new LoanBenefitPlanRequest();
        request.setMessageId("investProjectBenefit");
        request.amount = amount;
        request.days = days;
        request.projectId = projectId;
        ApiClient.getInstance(this).send(this, request, LoanBenefitPlanResponse.class, response -> {
            if (isFinishingOrDestroyed()) {
                return;
            }
            DialogManager.resetLoading();
            if (!ApiClient.checkResponse(this, response, null, true)) {
                return;
            }
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("预计利息 ");
            spanBuilder.appendColoredSized(NumberFormatter.formatTwoDecimalsAlt(response.interest), ContextCompat.getColor(this, 2131099811), AppUtils.dpToPx(14.0F, this));
            spanBuilder.appendText("元（不含奖励）");
            // Repayment types other than 2 get a second line with the per-period amount; type 3 is
            // labelled "预计每期回款本息", other types "预计每期回款".
            if (projectDetail.quitType == 2) {
                int repaymentType = projectDetail.repaymentType;
                if (repaymentType != 2) {
                    String label = repaymentType == 3 ? "预计每期回款本息 " : "预计每期回款 ";
                    spanBuilder.appendText("\n");
                    spanBuilder.appendText(label);
                    spanBuilder.appendColoredSized(NumberFormatter.formatTwoDecimalsAlt(response.lastAmount), ContextCompat.getColor(this, 2131099811), AppUtils.dpToPx(14.0F, this));
                    spanBuilder.appendText("元");
                    // Changing the recast mode is allowed only when the last principal exceeds
                    // continueInvestLimitAmount and continued investing is enabled; with a limit
                    // of 1000 and a lastPrincipal of 1500 the change link appears. This overrides
                    // the false value set by updateRecastView on the first load.
                    if (response.lastPrincipal > projectDetail.continueInvestLimitAmount && projectDetail.continueInvestEnabled) {
                        canToFix = true;
                        expectedPrincipalMonth = response.expectedRecevicePrincipalMonth;
                        tvToFixType.setVisibility(View.VISIBLE);
                        tvFixedRecastType.setTextColor(ContextCompat.getColor(this, 2131099811));
                    } else {
                        canToFix = false;
                        tvToFixType.setVisibility(View.GONE);
                        tvFixedRecastType.setTextColor(ContextCompat.getColor(this, 2131099691));
                    }
                }
            }
            mTextInputTips.setTextColor(ContextCompat.getColor(getContext2(), 2131099780));
            mTextInputTips.setText(spanBuilder.getText());
            mTextInputTips.setVisibility(View.VISIBLE);
            // The tip text is set to a fixed colour, made visible and aligned to the left each
            // time, whatever its earlier state.
            mTextInputTips.setGravity(Gravity.LEFT);
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showResText(2131755241);
        });
    }

    //打开出借结果页
    public final void openInvestResult(boolean success, long projectQueueId) {
        final Map<String,String> param = new HashMap<>();
        param.put("projectQueueId", String.valueOf(projectQueueId));
        Navigator.openWebViewConfig(this, WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(
                ZKBCApplication.getInstance().appendCustomParams(
                        AppUtils.getPageUrl("Lottery"),
                        param)));
        SessionManager.getInstance().refreshAccount((Context) this, (SessionManager.LoginListener) null);
        finish();
    }

    /**
     * Taps are ignored until projectDetail exists. Each text item opens Activity_useTerm with the
     * matching content code and title; TYPE_TERM is 9 for all of them except the privacy policy,
     * which uses 23.
     */
    @OnClick({R.id.tv_product_describe, R.id.tv_privacy_policy, R.id.tv_investor_security, R.id.tv_compliance_info,
            R.id.rl_fixed_recast, R.id.tv_faq, R.id.tv_risk_tip, 2131296640, 2131296953})
    public void onProjectInfoItemClick(View view) {
        if (projectDetail == null) {
            return;
        }
        switch (view.getId()) {
            case 2131296953:
            {
                // Projects with a quitType other than 2 pass -1 as the repayment type.
                int repayType= projectDetail.quitType == 2 ? projectDetail.repaymentType : -1;
                Intent intent = new Intent(this, ProjectListActivity.class);
                intent.putExtra("projectId", projectDetail.id);
                intent.putExtra("extra_key_repayment_type", repayType);
                startActivity(intent);
                break;
            }
            case 2131296640://出借记录
            {
                Intent intent = new Intent(this, ActivityRisePlanInvestRecord.class);
                intent.putExtra("projectId", projectDetail.id);
                startActivity(intent);
                break;
            }
            case R.id.rl_fixed_recast://复投方式
            {
                // The picker opens only when canToFix is true; its result comes back with request
                // code 10 and is handled in onActivityResult.
                if(!canToFix) return;
                Intent intent = new Intent(view.getContext(), ProjectRecastTypeActivity.class);
                intent.putExtra("recastRate", projectDetail.continueInvestAwardInterestRate);
                intent.putExtra("recastType", recastType);
                intent.putExtra("modifyDays", projectDetail.revisabilityPeriod);
                // Only repayment type 3 sends the principal, the recast minimum and the expected
                // principal months that the picker needs for installments.
                if(projectDetail.repaymentType == 3) {
                    intent.putExtra("average_capital_plus_interest", true);
                    intent.putExtra("average_principle", investAmount);
                    intent.putExtra("average_min_recast_amount", projectDetail.continueInvestLimitAmount);

                    intent.putExtra("expected_receive_principal_month", expectedPrincipalMonth);
                }

                startActivityForResult(intent, 10);
                break;
            }
            case R.id.tv_risk_tip:
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", projectDetail.riskTipCode);
                intent.putExtra("title", "风险提示");
                startActivity(intent);
                break;
            }
            case R.id.tv_compliance_info://合规说明
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", projectDetail.complianceCode);
                intent.putExtra("title", "合规说明");
                startActivity(intent);
                break;
            }
            case R.id.tv_product_describe://产品介绍
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", projectDetail.productDescriptionCode);
                intent.putExtra("title", "产品介绍");
                startActivity(intent);
                break;
            }
            case R.id.tv_investor_security://出借人保障
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", projectDetail.investAssureCode);
                intent.putExtra("title", "出借人保障");
                startActivity(intent);
                break;
            }
            case R.id.tv_privacy_policy://隐私政策
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 23);
                intent.putExtra("code", projectDetail.privacyPolicyCode);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.tv_faq://常见问题
            {
                Intent intent = new Intent(this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 9);
                intent.putExtra("code", projectDetail.faqCode);
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            }
        }
    }

    //按可用余额填入出借金额
    @OnClick(R.id.tv_all_money)
    public void onClickAllMoney(View view) {
        if(projectDetail == null) {
            return;
        }
        if(ZKBCApplication.getInstance().isLoggedIn()) {
            double balance = ZKBCApplication.getInstance().getUserInfo().balamount;
            if(projectDetail.investmentMinAmount>balance){
                showConfirmDialog("余额不足", String.format("起投金额为%s，当前可用余额不足，请充值。", NumberFormatter.formatDefault(projectDetail.investmentMinAmount)), "我知道了", true);
                return;
            }
            double submitMax = 0;
            if(projectDetail.investmentIncreaseAmount!=0){//递增金额不为0
                submitMax = NumberFormatter.subtractOf(balance, NumberFormatter.remainderOf(balance, projectDetail.investmentIncreaseAmount));
            }
            mEditInputAmount.setText(NumberFormatter.formatDefault(submitMax));
        } else {
            Intent intent = new Intent(Activity_Invest_RisePlan.this, Activity_login.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_invest_now)
    public void onInvestNowClick(View view) {
        MobclickAgent.onEvent(this, "Click_Event_Subscript");
        if (!ZKBCApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(Activity_Invest_RisePlan.this, Activity_login.class);
            startActivity(intent);
            return;
        }

        if (!mCheckInvestAgreement.isChecked()) {
            AppToast.showBottomShort("请勾选协议");
            // Posting defers the scroll to the handler's queue, after the current event, and
            // scrolling to the bottom shows the agreement row.
            getHandler().post(() -> topPartScroll.fullScroll(View.FOCUS_DOWN));
            return;
        }

        // The checks run in a fixed order and each one returns on failure: login, agreement, a
        // positive amount, outstanding loans, custody, bank card, trade password, risk assessment,
        // then the project's own limits.
        if(investAmount<=0){
            AppToast.showBottomShort("买入金额不能为0元");
            return;
        }

        if (ZKBCApplication.getInstance().getUserInfo().hasLoan) {
            showDialog("无法投资", "您有借款尚未还请，暂无法进行投资。客服电话：<font^*color='#c8a56e'>400-000-0000</font>",
                    "知道了", "", 1.5f, true, false);
            return;
        }

        // When ensureCustodySigned returns false, needRecheck makes onRestart reload the account
        // and project on return.
        if (!CustodyChecks.ensureCustodySigned(this, ZKBCApplication.getInstance().getUserInfo())) {
            needRecheck = true;
            return;
        }

        if (!ZKBCApplication.getInstance().getUserInfo().bankCardHasBound) {
            showConfirmDialog("绑定银行卡", "请先设置绑定银行卡。", "去设置", true, (v) -> {
                CustodyChecks.requestTradePassword(this);
            });
            return;
        }

        if (!ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet) {
            // The dialog action fetches a URL and post data and opens the payment page as an HTTP
            // POST with type 102; the result comes back under request code 1.
            showDialogWithButtonType("设置交易密码", "请先设置交易密码", "去设置", "", Gravity.CENTER, (View.OnClickListener) (v) -> {
                DialogManager.showDefaultLoading(this);
                RequestSupport request = new RequestSupport();
                request.setMessageId("setTradePassword");
                ApiClient.getInstance(this).send(this, request, GetTradePasswordUrlReponse.class, (data, header) -> {
                    DialogManager.resetLoading();
                    // A non-zero status shows the server message and opens nothing.
                    if (data.getStatusCode() != 0) {
                        CenterToast.showError(data.getStatusMessage());
                        return;
                    }
                    String url = data.url;
                    String postData = data.postData;
                    Intent intent = new Intent(this, Activity_ThirdPayment.class);
                    intent.putExtra("type", 102);
                    intent.putExtra("postUrl", url);
                    intent.putExtra("postData", postData);
                    intent.putExtra("isHTTPPost", true);
                    startActivityForResult(intent, 1);
                });
            });
            return;
        }

        // A blank risk tolerance sends the user to the risk page and marks the page for a recheck
        // on return.
        if(StringUtils.isBlank(ZKBCApplication.getInstance().getUserInfo().riskTolerance)) {
            startActivity(new Intent(this, RiskWaringActivity.class));
            needRecheck = true;
            return;
        }

        if (projectDetail == null) {
            return;
        }

        // Project checks in order: investing disabled shows the server message; an amount above
        // canInvestmentAmount shows the quota dialog; a positive shortfall asks for a recharge;
        // otherwise the confirmation dialog opens.
        if (!projectDetail.investEnabled) { //不能投资
            AppToast.showBottomShort(projectDetail.investMessage);
        } else if (investAmount > projectDetail.canInvestmentAmount) {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(this, 2131493002, options);
            //单个用户投资额度说明
            TextView personalMsg = (TextView) dialog.findViewById(R.id.invest_quota_info);
            personalMsg.setText(getString(2131755250, NumberFormatter.formatGrouped(projectDetail.canInvestmentAmount)));

            ((TextView) dialog.findViewById(R.id.rp_amount)).setText(NumberFormatter.formatGrouped(projectDetail.loanAmount)+"元");
            ((TextView) dialog.findViewById(R.id.tv_projectInvestmentQuota_left)).setText(NumberFormatter.formatGrouped(projectDetail.projectInvestmentQuotaLeft)+"元");
            ((TextView) dialog.findViewById(R.id.left_total_can_invest_amount)).setText(NumberFormatter.formatGrouped(projectDetail.leftTotalCanInvestAmount)+"元");
        } else if (Double.valueOf(getShortfallText()) > 0) { //充值
            showConfirmDialog("余额不足", "当前可用余额不足，请充值。", "我知道了", true);
        } else {
            //自定底部按钮
            DialogManager2 dialogManager = DialogManager2.getInstance();
            DialogManager2.DialogBuilder builder = new DialogManager2.DialogBuilder();
            builder.setConfirmText("确认");
            builder.setNeutralText("取消");
            builder.setCloseVisible(true);
            builder.setExtraPadding(false);
            builder.setCloseable(true);

            // Confirming submits the queue request and closes the dialog; cancelling only closes
            // it.
            builder.setConfirmListener(v -> {
                submitInvestQueue();
                DialogManager2.getInstance().dismiss();
            });
            builder.setNeutralListener(v -> DialogManager2.getInstance().dismiss());

            View dialog = dialogManager.show(this, 2131493149, builder);

            ((TextView) dialog.findViewById(2131296432)).setText("确认排队");
            //出借金额
            TextView tvInvestAmount = (TextView) dialog.findViewById(R.id.tv_invest_amount);
            SpanBuilder amountBuilder = new SpanBuilder();
            amountBuilder.appendText("出借金额：");
            amountBuilder.appendColored(NumberFormatter.formatGrouped(investAmount)
                    , ContextCompat.getColor(this, 2131099816));
            amountBuilder.appendText("元");
            tvInvestAmount.setText(amountBuilder.getText());
            //回款方式
            LinearLayout llReturnAmountWay = (LinearLayout) dialog.findViewById(R.id.ll_return_amount_way);
            TextView tvDueDate = (TextView) dialog.findViewById(2131297405);
            LinearLayout llInstallment = (LinearLayout) dialog.findViewById(R.id.ll_installment);
            TextView tvRepaymentPeriod = (TextView) dialog.findViewById(R.id.tv_installment);
            TextView tvQueryRepayList = (TextView) dialog.findViewById(R.id.tv_query_details);

            // quitType 2 shows the repayment section: type 2 shows the due date, every other type
            // shows the period count and a link to the return plan.
            if(projectDetail.quitType == 2) {
                llReturnAmountWay.setVisibility(View.VISIBLE);
                if(2 == projectDetail.repaymentType) {
                    tvDueDate.setVisibility(View.VISIBLE);
                    llInstallment.setVisibility(View.GONE);
                    tvDueDate.setText(DateUtils.formatDateTimeToDate(projectDetail.dueDate));
                } else {
                    tvDueDate.setVisibility(View.GONE);
                    llInstallment.setVisibility(View.VISIBLE);
                    tvRepaymentPeriod.setText(String.valueOf(projectDetail.repaymentPeriod));
                    tvQueryRepayList.setOnClickListener(v ->{
                            Intent intent = new Intent(Activity_Invest_RisePlan.this, ActivityReturnPlan.class);
                            intent.putExtra("extra_key_is_hold", false);
                            intent.putExtra("extra_key_project_id", projectId);//入标id
                            intent.putExtra("extra_key_due_day", projectDetail.dueDay);//还款日
                            startActivity(intent);
                    });
                }
            } else {
                llReturnAmountWay.setVisibility(View.GONE);
            }

            //排队复投方式
            TextView tvFixedRecast = (TextView) dialog.findViewById((R.id.tv_fixed_recast));
            TextView tvFixedRecastRate = (TextView) dialog.findViewById(2131297430);
            // The recast line mirrors updateRecastView: circular recast with an optional award
            // rate only for types 2 and 3 with continueInvestEnabled and recastType on, and the
            // return-to-balance text otherwise.
            if(projectDetail.quitType == 2) {
                tvFixedRecast.setVisibility(View.VISIBLE);
                tvFixedRecastRate.setVisibility(View.GONE);
                if ((2 == projectDetail.repaymentType || 3 == projectDetail.repaymentType) && projectDetail.continueInvestEnabled) {
                    if (recastType) {
                        tvFixedRecast.setText("到期资金到账后,本金循环复投");
                        if (projectDetail.continueInvestAwardInterestRate > 0) {
                            tvFixedRecastRate.setVisibility(View.VISIBLE);
                            SpanBuilder builder1 = new SpanBuilder();
                            builder1.appendText("复投奖励加息");
                            builder1.appendColored(NumberFormatter.formatMaxTwoDecimals(projectDetail.continueInvestAwardInterestRate) + "%"
                                    , ContextCompat.getColor(getContext2(), 2131099829));
                            tvFixedRecastRate.setText(builder1.getText());
                        }
                    } else {
                        tvFixedRecast.setText("到期资金到账后,不复投,退回余额");
                    }
                } else {
                    tvFixedRecast.setText("到期资金到账后,不复投,退回余额");
                }
            } else {
                tvFixedRecast.setVisibility(View.GONE);
                tvFixedRecastRate.setVisibility(View.GONE);
            }
            TextView tvCanUseCoupon = (TextView) dialog.findViewById(R.id.p2p_dialog_remind_coupon);

            // This notice, filled with the formatted continueInvestLimitAmount, appears only for
            // repayment type 3 with a positive limit while recast is on.
            if(projectDetail.repaymentType == 3 && projectDetail.continueInvestLimitAmount > 0 && recastType) {
                tvCanUseCoupon.setVisibility(View.VISIBLE);
                tvCanUseCoupon.setText(getString(2131755360
                        , NumberFormatter.formatDefault(projectDetail.continueInvestLimitAmount)));
            } else {
                tvCanUseCoupon.setVisibility(View.GONE);
            }

            dialog.findViewById(R.id.tv_remind_coupon).setVisibility(projectDetail.canUseCoupon? View.VISIBLE : View.GONE);

            //排队说明
            SpanBuilder spanBuilder = new SpanBuilder();
            // Each notice below is an icon span, a bold-style label and coloured text, and the
            // string resource is chosen by whether quitType is 2.
            spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131230942),100));
            spanBuilder.appendText("  排队说明：");
            String description = getString(projectDetail.quitType==2 ? 2131755136 : 2131755181);
            spanBuilder.appendColored(description, ContextCompat.getColor(this, 2131099780));
            SpannableStringBuilder text = (SpannableStringBuilder)spanBuilder.getText();
            TextView tvDescription = (TextView) dialog.findViewById(R.id.paiDuiShuoMing);
            tvDescription.setText(text);

            // A phaseUnit of 3 counts months and anything else days; for quitType 2 the recast
            // info reads the lock period with that unit, for example "6个月".
            String quitPeriod =  projectDetail.phaseUnit == 3 ? "个月": "天";
            String recastRule =  getString(projectDetail.quitType==2 ? 2131755133 : 2131755178);
            String matchedDeadline = getString(projectDetail.quitType==2 ? 2131755134 : 2131755179);
            String recastInfo = projectDetail.quitType==2 ? getString(2131755135, String.valueOf(projectDetail.lockPeriod)+quitPeriod) : getString(2131755180);

            //匹配须知
            spanBuilder = new SpanBuilder();
            spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131230942),100));
            spanBuilder.appendText("  匹配须知：");
            spanBuilder.appendColored(recastRule, ContextCompat.getColor(this, 2131099780));
            text = (SpannableStringBuilder)spanBuilder.getText();
            TextView tvRecastRule = (TextView) dialog.findViewById(R.id.p2p_dialog_remind_matchnature);
            tvRecastRule.setText(text);
            //匹配说明
            TextView tvRecastTips = (TextView) dialog.findViewById(R.id.p2p_dialog_recast_tips);
            spanBuilder = new SpanBuilder();
            spanBuilder.appendColored(matchedDeadline, ContextCompat.getColor(this, 2131099780));
            tvRecastTips.setText(spanBuilder.getText());
            TextView tvMatchedTypeTips = (TextView) dialog.findViewById(R.id.p2p_dialog_recast_description);
            // quitType 2 uses one colour for the recast info and every other quit type another.
            int preper_product;
            if(projectDetail.quitType==2)
                preper_product = ContextCompat.getColor(this, 2131099780);
            else
                preper_product = ContextCompat.getColor(this, 2131099691);
            spanBuilder = new SpanBuilder();
            spanBuilder.appendColored(recastInfo, preper_product);
            tvMatchedTypeTips.setText(spanBuilder.getText());
            //授权使用
            description = projectDetail.quitType==2 ? getString(2131755132) : getString(2131755177);
            spanBuilder = new SpanBuilder();
            spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131230942),100));
            spanBuilder.appendText("  授权使用：");
            spanBuilder.appendColored(description, ContextCompat.getColor(this, 2131099780));
            text = (SpannableStringBuilder)spanBuilder.getText();
            ((TextView) dialog.findViewById(R.id.p2p_dialog_permit_use)).setText(text);
            //信用风险
            spanBuilder = new SpanBuilder();
            spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131230942),100));
            spanBuilder.appendText("  信用风险：");
            description = getString(2131755121);
            spanBuilder.appendColored(description, ContextCompat.getColor(this, projectDetail.quitType==2 ? 2131099691 : 2131099780));
            text = (SpannableStringBuilder)spanBuilder.getText();
            ((TextView) dialog.findViewById(R.id.p2p_dialog_default_risk)).setText(text);
            //流动性风险
            if(projectDetail.quitType!=2) {
                spanBuilder = new SpanBuilder();
                spanBuilder.appendImage(new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131230942),100));
                spanBuilder.appendText("  流动性风险：");
                description = getString(2131755137);
                spanBuilder.appendColored(description, ContextCompat.getColor(this, 2131099691));
                text = (SpannableStringBuilder)spanBuilder.getText();
                TextView tvLiqutyRisk = (TextView) dialog.findViewById(R.id.p2p_dialog_liqunity_risk);
                tvLiqutyRisk.setVisibility(View.VISIBLE);
                tvLiqutyRisk.setText(text);
            }
        }
    }

    /**
     * Handles broadcast events. Type 2 with message 100 refreshes the account. Type 0 with
     * bLogined reloads the page once if it opened logged out and registers with EventBus if not
     * already registered. Handled types return true; anything else returns false.
     */
    @Override
    public boolean restoreState(Bundle data) {
        int type = data.getInt("type");
        if (type == 2) {
            int status = data.getInt("message");
            if (status == 100) {
                refreshUserInfo();
            }
            return true;
        } else if (type == 0) {
            if (needLoginRefresh && data.getBoolean("bLogined")) {
                refreshBalanceView();
                refreshInvestButton();
                needLoginRefresh = false;
                if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                    org.greenrobot.eventbus.EventBus.getDefault().register(this);
                }
                requestProjectDetail();
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_reslut_close)
    public void onResultCloseClick(View view) {
        Intent intent = new Intent(Activity_Invest_RisePlan.this, TabHostActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing TabHostActivity instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.btn_recharge)
    public void onRechargeClick(View view) {
        // Recharging starts only when the custody check passes; a fresh account refresh is then
        // handed to RechargeCheckCallback.
        if(CustodyChecks.ensureCustodySigned(Activity_Invest_RisePlan.this
                , ZKBCApplication.getInstance().getUserInfo())) {
            DialogManager.showDefaultLoading(Activity_Invest_RisePlan.this);
            SessionManager.getInstance().refreshAccount(Activity_Invest_RisePlan.this,
                    new RechargeCheckCallback(Activity_Invest_RisePlan.this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the trade password page: message 100 in the WebData bundle marks the
        // password as set in the cached user info, anything else shows a failure toast.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("WebData");
            if(bundle != null && bundle.getInt("message") == 100) {
                ZKBCApplication.getInstance().getUserInfo().tradePasswordHasSet = true;
            } else {
                Toast.makeText(this, "设置交易密码失败", Toast.LENGTH_LONG).show();
            }
        } else if(requestCode==10 && resultCode==RESULT_OK) {
            // Request code 10 is the recast picker; a missing extra counts as recast on, and the
            // section is then redrawn without resetting canToFix.
            recastType = data.getBooleanExtra("recastType", true);
            updateRecastView(false);
        } else if(requestCode==111){
            Bundle bundle=null;
            if (data!=null){bundle = data.getBundleExtra("WebData");}
            if (bundle!=null&&bundle.getInt("message")==100){
                ZKBCApplication.getInstance().getUserInfo().bankCardHasBound = true;
            }else {
                AppToast.showBottomShort("银行卡绑定失败");
            }
        }
    }

    /**
     * Shows the no-recast text and shows or hides the change link by canToFix, with the text
     * colour matching that state.
     */
    public final void setFixedRecastText(){
        if(canToFix){
            tvToFixType.setVisibility(View.VISIBLE);
            tvFixedRecastType.setTextColor(ContextCompat.getColor(this, 2131099811));
        }else {
            tvToFixType.setVisibility(View.GONE);
            tvFixedRecastType.setTextColor(ContextCompat.getColor(this, 2131099691));
        }
        tvFixedRecastType.setText("不复投，退回余额");
    }

    /**
     * Thin static bridges below let code that holds the activity call its private-state methods or
     * fields without a cast or subclass.
     */
    public static void showCalendarFor(Activity_Invest_RisePlan te, SearchProjectDetailResponse projectTmp) {
        te.showCalendarDialog(projectTmp);
    }

    public static void refreshFixedRecast(Activity_Invest_RisePlan te) {
        te.setFixedRecastText();
    }

    public static boolean setCanToFix(Activity_Invest_RisePlan act, boolean canToFix) {
        act.canToFix = canToFix;
        return canToFix;
    }

    public static boolean setRecastType(Activity_Invest_RisePlan act, boolean recastType) {
        act.recastType = recastType;
        return recastType;
    }

    public static int setExpectedPrincipalMonth(Activity_Invest_RisePlan act, int month) {
        act.expectedPrincipalMonth = month;
        return month;
    }

    /**
     * Stores the task in pendingAction; the four getters that follow each return that same field.
     */
    public static Runnable setPendingTask(Activity_Invest_RisePlan act, Runnable task) {
        act.pendingAction = task;
        return task;
    }

    public static String setProjectName(Activity_Invest_RisePlan act, String name) {
        act.projectName = name;
        return name;
    }

    public static boolean setNeedRecheck(Activity_Invest_RisePlan act, boolean needRecheck) {
        act.needRecheck = needRecheck;
        return needRecheck;
    }

    public static SearchProjectDetailResponse getProjectDetail(Activity_Invest_RisePlan act) {
        return act.projectDetail;
    }

    public static Runnable getPendingAction(Activity_Invest_RisePlan act) {
        return act.pendingAction;
    }

    public static Runnable peekPendingAction(Activity_Invest_RisePlan act) {
        return act.pendingAction;
    }

    public static Runnable pendingActionOf(Activity_Invest_RisePlan act) {
        return act.pendingAction;
    }

    public static Runnable currentPendingAction(Activity_Invest_RisePlan act) {
        return act.pendingAction;
    }

    public static Handler getHandlerOf(Activity_Invest_RisePlan act) {
        return act.getHandler();
    }

    public static Handler handlerOf(Activity_Invest_RisePlan act) {
        return act.getHandler();
    }

    /**
     * Shows the value end date and the due date on non-selectable calendars, either in one month
     * view or, when they fall in different months, in two separate one-day views.
     */
    public final void showCalendarDialog(SearchProjectDetailResponse projectTmp) {

        if(projectTmp == null) {
            return;
        }

        if(TextUtils.isEmpty(projectName)) {
            return;
        }

        // Both dates are parsed with the pattern yyyy-MM-dd HH:mm:ss from the response fields.
        Date outDate = DateUtils.parseDate(projectTmp.valueDateEnd, "yyyy-MM-dd HH:mm:ss");
        Date inDate = DateUtils.parseDate(projectTmp.dueDate, "yyyy-MM-dd HH:mm:ss");

        // Labels follow java.text.DateFormatSymbols indexing, where index 1 is Sunday ("日") and
        // index 7 is Saturday.
        String[] weekdayAbbreviations = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};
        boolean isSameMonth = DateUtils.isSameMonth(outDate, inDate);

        DialogManager dialogManager = DialogManager.getInstance();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setConfirmText("");
        options.setShowCancel(true);
        options.setBottomPadding(false);
        View dialog = dialogManager.showWithOptions(this, 2131493199, options);
        ((TextView)dialog.findViewById(2131297483)).setText(projectName);

        CalendarPickerView calendarView;
        CalendarPickerView.FluentInitializer fetcher;
        if(isSameMonth) {
            ((TextView)dialog.findViewById(R.id.cal_title1)).setText(DateUtils.getYear(outDate)+ "年" +
                    DateUtils.getMonth(outDate) + "月");
            calendarView = (CalendarPickerView)dialog.findViewById(R.id.cal_view1);

            Date dateMin = outDate;
            Date dateMax = inDate;
            // The two dates are swapped when the out date comes later, so init always receives an
            // ordered range.
            if(outDate.getTime() > inDate.getTime()) {
                dateMin = inDate;
                dateMax = outDate;
            }

            // One day is added to the upper bound, which the picker excludes, so the end date's own
            // day falls inside the range given to it.
            dateMax = DateUtils.addMinutes(dateMax, 24 * 60);

            fetcher = calendarView.init(dateMin, dateMax);

            fetcher.inMode(CalendarPickerView.SelectionMode.SINGLE);
            fetcher.setShortWeekdays(weekdayAbbreviations);

            // RangeEndpointDecorator gets the out date as start, the in date as end and the out
            // date as the third argument; the custom day view comes from CellInflaterG.
            calendarView.setCustomDayView(new CellInflaterG());
            calendarView.setDecorators(Collections.singletonList(
                new RangeEndpointDecorator(outDate, inDate, outDate)));
            //日期格不可点击
            calendarView.setCellClickInterceptor(cellDate -> true);
        } else {
            ((TextView)dialog.findViewById(R.id.cal_title1)).setText(DateUtils.getYear(outDate)+ "年" +
                    DateUtils.getMonth(outDate) + "月");

            calendarView = (CalendarPickerView)dialog.findViewById(R.id.cal_view1);
            // The same one-day widening makes a range that covers just the out date's day. The
            // in date gets the same treatment below.
            Date outEnd = DateUtils.addMinutes(outDate, 24 * 60);
            fetcher = calendarView.init(outDate, outEnd);
            fetcher.inMode(CalendarPickerView.SelectionMode.SINGLE);
            fetcher.setShortWeekdays(weekdayAbbreviations);

            calendarView.setCustomDayView(new CellInflaterG());
            calendarView.setDecorators(Collections.singletonList(
                    new RangeEndpointDecorator(outDate, null, outDate)));
            calendarView.setCellClickInterceptor(cellDate -> true);

            // The second calendar is shown only in this branch; it covers the in date's single day
            // and marks it as the end of the range.
            dialog.findViewById(R.id.cal_container2).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(R.id.cal_title2)).setText(DateUtils.getYear(inDate)+ "年" +
                    DateUtils.getMonth(inDate) + "月");
            CalendarPickerView secondCalendarView = (CalendarPickerView)dialog.findViewById(R.id.cal_view2);
            Date inEnd = DateUtils.addMinutes(inDate, 24 * 60);
            CalendarPickerView.FluentInitializer secondFetcher = secondCalendarView.init(inDate, inEnd);
            secondFetcher.inMode(CalendarPickerView.SelectionMode.SINGLE);
            secondFetcher.setShortWeekdays(weekdayAbbreviations);

            secondCalendarView.setCustomDayView(new CellInflaterG());
            secondCalendarView.setDecorators(Collections.singletonList(
                    new RangeEndpointDecorator(null, inDate, inDate)));
            secondCalendarView.setCellClickInterceptor(cellDate -> true);
        }
    }

}
