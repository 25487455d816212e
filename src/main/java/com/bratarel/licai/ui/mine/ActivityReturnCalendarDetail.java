/*
 * Shows the details of one repayment phase of an investment, in either of two layouts. initViews
 * reads the ids, the repayment status and the repayment type from the launching Intent, shows one
 * layout container and relabels it for repaid phases, then calls loadData. loadData requests the
 * phase list, and bindPhaseByType fills the visible container from the first phase. That phase is
 * kept in phaseView, which the award dialog and the reinvest confirmation read later. A successful
 * reinvest-type change calls loadData again, which rebinds the page. Static helpers give outside
 * code access to the title field and to showBalanceExplain.
 */
package com.bratarel.licai.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.viewpager.R;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.fep.message.protocol.ChangeContinueInvestTypeRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.Activity_base;
import com.squareup.timessquare.CalendarPickerView;

import app.preferences.ContentLoader;
import app.repayment.MaturityActionLookup;
import app.repayment.RepaymentTypeLookup;
import app.network.ApiClient;
import app.calendar.RangeEndpointDecorator;
import app.calendar.CellInflaterE;
import app.mine.listeners.ReturnCalendarDetailCallback;
import app.mine.listeners.ReturnCalendarDetailDialogCallback;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.HtmlUtils;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;

import java.util.Collections;
import java.util.Date;

public class ActivityReturnCalendarDetail extends Activity_base {

    /**
     * Read from the "extra_key_investment_id" extra, 0 when absent. loadData sends it as the
     * request's id.
     */
    public long investmentId;

    /**
     * Read from its own extra, 0 when absent. loadData sends it next to investmentId in the same
     * request.
     */
    public long projectInvestmentId;

    /**
     * Only the exact value "Repaid" changes behaviour: it switches labels, amounts and dates to
     * their repaid forms. A null value or any other value gives the pending view, because every
     * check is written as "Repaid".equals(...), which is false for null.
     */
    public String repaymentStatus;

    /**
     * Defaults to 2 when the extra is missing. Values 3 and 1 select the per-phase container and
     * bindPhaseWithAmounts; every other value uses the other container and bindPhase. Only 3 turns
     * on the reinvest controls inside the per-phase path.
     */
    public int repaymentType;

    /**
     * Replaced on every successful load with the first phase of the response.
     * showAwardDetailDialog treats null as zero amounts; showReinvestConfirm stops with a toast
     * when it is null.
     */
    public ReturnCalendarListResponse.ProjectInvestmentPhaseView phaseView;

    /**
     * Shown through HtmlUtils at the top of the calendar dialog. In this class it is set only
     * through writeTitle.
     */
    public String title;

    /**
     * Static read access to the instance's title field.
     */
    public static String readTitle(ActivityReturnCalendarDetail detail) {
        return detail.title;
    }

    /**
     * Forwards the rule text to the instance so the explanation dialog opens on that activity.
     */
    public static void showBalanceExplainFor(ActivityReturnCalendarDetail detail, String ruleContent) {
        detail.showBalanceExplain(ruleContent);
    }

    /**
     * Stores the title and returns the same string, so a caller can assign it and use it in one
     * expression.
     */
    public static String writeTitle(ActivityReturnCalendarDetail detail, String title) {
        detail.title = title;
        return title;
    }

    @Override
    public void initViews() {
        // Views must be bound before anything below looks them up or changes them.
        ButterKnife.bind(this);
        // Clears the title bar text; the status check below sets the real title.
        setTitleText("");
        setupBackButton();
        applyTitleBarStyle();

        // With no extras the values are 0, 0, null and 2, which gives the pending title and the
        // non-per-phase container.
        investmentId = getIntent().getLongExtra("extra_key_investment_id", 0L);
        projectInvestmentId = getIntent().getLongExtra("extra_key_project_investment_id", 0L);
        repaymentStatus = getIntent().getStringExtra("extra_key_repayment_status");
        repaymentType = getIntent().getIntExtra("extra_key_repayment_type", 2);

        if("Repaid".equals(repaymentStatus)){
            setTitleText("已收详情");
        }else {
            setTitleText("待收详情");
        }
        // Only one of these two containers is visible at a time. The binder later chosen by
        // bindPhaseByType writes into the visible one, because both places use the same
        // repaymentType test.
        LinearLayout one = (LinearLayout) findViewById(2131296820);
        LinearLayout three = (LinearLayout) findViewById(2131296819);

        // repayment types 3 and 1 use the per-phase layout
        if(3 == repaymentType || 1 == repaymentType){
            one.setVisibility(View.GONE);
            three.setVisibility(View.VISIBLE);
            // Repaid phases get "received" wording on the three per-phase captions. Pending phases
            // keep the text defined in the layout.
            if("Repaid".equals(repaymentStatus)){
                TextView tv1 = (TextView) findViewById(2131297530);
                TextView tv2 = (TextView) findViewById(2131297545);
                TextView tv3 = (TextView) findViewById(2131297542);

                tv1.setText("本期已收金额");
                tv2.setText("本期已收本金");
                tv3.setText("本期已收利息");
            }
            // Only the main amount figure gets the default typeface from TypefaceCache; the other
            // figures keep the layout's font.
            TextView tv = (TextView) findViewById(2131297529);
            tv.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        }else {
            one.setVisibility(View.VISIBLE);
            three.setVisibility(View.GONE);

            // Repaid phases get received wording on the captions of the other container.
            if ("Repaid".equals(repaymentStatus)) {
                TextView tv = (TextView) findViewById(2131297268);
                TextView tv1 = (TextView) findViewById(2131297413);
                TextView tv2 = (TextView) findViewById(2131297376);
                TextView tv3 = (TextView) findViewById(2131297363);

                tv.setText("已收金额");
                tv1.setText("已收本金");
                tv2.setText("已收利息");
                tv3.setText("已收利息");
            }
            // The headline amount of this container gets the same typeface treatment as in the
            // per-phase branch.
            TextView tv = (TextView) findViewById(2131297267);
            tv.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        }

        // The request is started last, after the container choice is made. Binding happens later
        // in the response callback.
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that every findViewById call in this class reads from.
        setContentView(2131492950);
    }

    /**
     * 退至余额日说明
     */
    public final void showRefundToBalanceRule() {
        // The loading indicator is shown before the content request. Handling the result is left
        // to the callback object given to ContentLoader.
        DialogManager.showDefaultLoading(ActivityReturnCalendarDetail.this);
        // The key string selects which rule content to load. The callback receives this activity
        // so it can show the result on it.
        ContentLoader.getInstance().load(ActivityReturnCalendarDetail.this, "TuiZhiYuERiShuoMing", new ReturnCalendarDetailCallback(this));
    }

    /**
     * 复投规则
     */
    public final void showReinvestRule() {
        // Same pattern as showRefundToBalanceRule, but with a different content key and the
        // dialog-style callback.
        DialogManager.showDefaultLoading(ActivityReturnCalendarDetail.this);
        ContentLoader.getInstance().load(ActivityReturnCalendarDetail.this, "FuTouGuiZeShuoMing", new ReturnCalendarDetailDialogCallback(this));
    }

    /**
     * Chooses the dialog layout by repayment status. Both variants show a cancel option and the
     * same confirm text, and both wire the same child view to open the terms page through
     * Navigator.
     */
    public final void showKnownDialog(){
        if("Repaid".equals(repaymentStatus)){
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(this, 2131493005, options);
            // The listener uses the clicked view's context, so the terms page opens from the
            // dialog's own context.
            dialog.findViewById(2131297630).setOnClickListener(v -> Navigator.openUseTerm(v.getContext()));
        }else {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(this, 2131493016, options);
            dialog.findViewById(2131297630).setOnClickListener(v -> Navigator.openUseTerm(v.getContext()));
        }
    }

    /**
     * Builds the award breakdown dialog; its layout depends on whether the phase is repaid. The
     * total-interest line is always filled. The continue-invest award, convert award and bonus
     * rows are each shown only when their amount is greater than zero. When the phase exists and
     * none of the three is positive, two further views are made visible. If phaseView is null the
     * total reads 0, the three rows are hidden, and the two extra views keep their layout
     * visibility.
     */
    public final void showAwardDetailDialog(){
        if("Repaid".equals(repaymentStatus)){
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(this, 2131493004, options);
            TextView interestTotalTv = (TextView)dialog.findViewById(2131297782);
            SpanBuilder spanBuilderInterestTotal = new SpanBuilder();
            // A null phaseView is shown as a total of 0.0 instead of failing.
            spanBuilderInterestTotal.appendText(NumberFormatter.formatDefault(phaseView == null ? 0.0 : phaseView.projectInterest));

            // The "元" unit is appended as a separate styled span, so it gets its own
            // dimension-resource text size, independent of the number before it.
            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(getResources().getDimensionPixelSize(2131165268));
            spanBuilderInterestTotal.appendStyled("元", spanStyle);
            interestTotalTv.setText(spanBuilderInterestTotal.getText());
            // Example: continueInvestAwardInterest 12.5 shows the row with the formatted value and
            // the sized unit; 0.0 or a negative value hides the row.
            if(phaseView != null && phaseView.continueInvestAwardInterest > 0.0){
                dialog.findViewById(2131296836).setVisibility(View.VISIBLE);
                TextView xutou = (TextView)dialog.findViewById(2131297783);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.appendText(NumberFormatter.formatDefault(phaseView.continueInvestAwardInterest));

                SpanBuilder.SpanStyle xutouSpan = new SpanBuilder.SpanStyle();
                xutouSpan.setSize(getResources().getDimensionPixelSize(2131165268));
                spanBuilder.appendStyled("元", xutouSpan);
                xutou.setText(spanBuilder.getText());
            }else {
                dialog.findViewById(2131296836).setVisibility(View.GONE);
            }

            // The convert award row follows the same rule: visible and filled only for a positive
            // amount.
            if(phaseView != null && phaseView.convertInvestAwardInterest > 0.0){
                dialog.findViewById(2131296849).setVisibility(View.VISIBLE);

                TextView fularaisers = (TextView)dialog.findViewById(2131297849);
                SpanBuilder spanBuilders = new SpanBuilder();
                spanBuilders.appendText(NumberFormatter.formatDefault(phaseView.convertInvestAwardInterest));

                SpanBuilder.SpanStyle fularaisersSpan = new SpanBuilder.SpanStyle();
                fularaisersSpan.setSize(getResources().getDimensionPixelSize(2131165268));
                spanBuilders.appendStyled("元", fularaisersSpan);
                fularaisers.setText(spanBuilders.getText());
            }else {
                dialog.findViewById(2131296849).setVisibility(View.GONE);
            }

            // The bonus row takes its text size from the dialog view's resources, not the
            // activity's. It is otherwise built the same way as the rows above.
            if(phaseView != null && phaseView.bonus > 0.0){
                dialog.findViewById(2131296841).setVisibility(View.VISIBLE);
                TextView bonus = (TextView)dialog.findViewById(2131297802);
                SpanBuilder spanBuilders = new SpanBuilder();
                spanBuilders.appendText(NumberFormatter.formatDefault(phaseView.bonus));

                SpanBuilder.SpanStyle fularaisersSpan = new SpanBuilder.SpanStyle();
                fularaisersSpan.setSize(dialog.getResources().getDimensionPixelSize(2131165268));
                spanBuilders.appendStyled("元", fularaisersSpan);
                bonus.setText(spanBuilders.getText());
            }else {
                dialog.findViewById(2131296841).setVisibility(View.GONE);
            }

            // Example: all three amounts 0.0 means the three rows above are gone and these two
            // views are shown in their place.
            if(phaseView != null && phaseView.continueInvestAwardInterest <= 0.0 && phaseView.convertInvestAwardInterest <= 0.0 && phaseView.bonus <= 0.0){
                dialog.findViewById(2131297240).setVisibility(View.VISIBLE);
                dialog.findViewById(2131297237).setVisibility(View.VISIBLE);
            }
        }else {
            // This is the pending variant. It differs from the repaid branch only in the dialog
            // layout resource it inflates.
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View dialog = dialogManager.showWithOptions(this, 2131493015, options);
            TextView interestTotalTv = (TextView)dialog.findViewById(2131297782);
            SpanBuilder spanBuilderInterestTotal = new SpanBuilder();
            spanBuilderInterestTotal.appendText(NumberFormatter.formatDefault(phaseView == null ? 0.0 : phaseView.projectInterest));

            SpanBuilder.SpanStyle spanStyle = new SpanBuilder.SpanStyle();
            spanStyle.setSize(getResources().getDimensionPixelSize(2131165268));
            spanBuilderInterestTotal.appendStyled("元", spanStyle);
            interestTotalTv.setText(spanBuilderInterestTotal.getText());
            if(phaseView != null && phaseView.continueInvestAwardInterest > 0.0){
                dialog.findViewById(2131296836).setVisibility(View.VISIBLE);
                TextView xutou = (TextView)dialog.findViewById(2131297783);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.appendText(NumberFormatter.formatDefault(phaseView.continueInvestAwardInterest));

                SpanBuilder.SpanStyle xutouSpan = new SpanBuilder.SpanStyle();
                xutouSpan.setSize(getResources().getDimensionPixelSize(2131165268));
                spanBuilder.appendStyled("元", xutouSpan);
                xutou.setText(spanBuilder.getText());
            }else {
                dialog.findViewById(2131296836).setVisibility(View.GONE);
            }

            if(phaseView != null && phaseView.convertInvestAwardInterest > 0.0){
                dialog.findViewById(2131296849).setVisibility(View.VISIBLE);

                TextView fularaisers = (TextView)dialog.findViewById(2131297849);
                SpanBuilder spanBuilders = new SpanBuilder();
                spanBuilders.appendText(NumberFormatter.formatDefault(phaseView.convertInvestAwardInterest));

                SpanBuilder.SpanStyle fularaisersSpan = new SpanBuilder.SpanStyle();
                fularaisersSpan.setSize(getResources().getDimensionPixelSize(2131165268));
                spanBuilders.appendStyled("元", fularaisersSpan);
                fularaisers.setText(spanBuilders.getText());
            }else {
                dialog.findViewById(2131296849).setVisibility(View.GONE);
            }

            if(phaseView != null && phaseView.bonus > 0.0){
                dialog.findViewById(2131296841).setVisibility(View.VISIBLE);
                TextView bonus = (TextView)dialog.findViewById(2131297802);
                SpanBuilder spanBuilders = new SpanBuilder();
                spanBuilders.appendText(NumberFormatter.formatDefault(phaseView.bonus));

                SpanBuilder.SpanStyle fularaisersSpan = new SpanBuilder.SpanStyle();
                fularaisersSpan.setSize(dialog.getResources().getDimensionPixelSize(2131165268));
                spanBuilders.appendStyled("元", fularaisersSpan);
                bonus.setText(spanBuilders.getText());
            }else {
                dialog.findViewById(2131296841).setVisibility(View.GONE);
            }

            if(phaseView != null && phaseView.continueInvestAwardInterest <= 0.0 && phaseView.convertInvestAwardInterest <= 0.0 && phaseView.bonus <= 0.0){
                dialog.findViewById(2131297240).setVisibility(View.VISIBLE);
                dialog.findViewById(2131297237).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the phase list for this investment and binds its first phase. The includes entry
     * asks for the ProjectInvestment part, which both binders read through
     * phase.projectInvestment; each binder still checks it for null.
     */
    public final void loadData() {
        ReturnCalendarListRequest request = new ReturnCalendarListRequest();
        request.id = investmentId;
        request.projectInvestmentId = projectInvestmentId;
        request.includes = Collections.singletonList("ProjectInvestment");

        // The loading indicator is cleared again in both the success callback and the error
        // callback.
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(getContext2()).send(
                this,
                request,
                ReturnCalendarListResponse.class,
                (response, requestParams) -> {
                    // If the screen is finishing or destroyed the callback stops before touching
                    // any views, and it also skips resetting the loader.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();

                    // On a rejected response phaseView and the views keep their previous values.
                    if (!ApiClient.checkResponse(getContext2(), response, null, false)) {
                        return;
                    }

                    // Only the first phase is used. The response totals for repaid interest and
                    // principal are passed along, but only the per-phase binder shows them.
                    phaseView = ListUtil.getFirst(response.projectInvestmentPhases);
                    bindPhaseByType(phaseView, response.totalRepaidInterest, response.totalRepaidPrincipal);
                },
                error -> DialogManager.resetLoading()
        );
    }

    /**
     * Fills the container used for repayment types other than 1 and 3. A null phase returns at
     * once and leaves the layout's defaults. Text views are looked up on every call, and their
     * click listeners are set again each time.
     */
    public final void bindPhase(ReturnCalendarListResponse.ProjectInvestmentPhaseView phase) {
        if (phase == null) {
            return;
        }

        TextView projectInterestDueTv = (TextView) findViewById(2131297267); //本息和
        TextView interest_principal = (TextView) findViewById(2131297411);  //本金
        TextView projectInterestTv = (TextView) findViewById(2131297369); //利息
        TextView projectInterestRuleTv = (TextView) findViewById(2131297374);
        TextView dueDateDanger = (TextView) findViewById(2131297420);
        TextView yiChang = (TextView) findViewById(2131297376);
        TextView projectNameTv = (TextView) findViewById(2131297418);
        TextView projectRepaymentTypeTv = (TextView) findViewById(2131297424);
        TextView projectInvestAmountAmountTv = (TextView) findViewById(2131297387);
        TextView projectActualRateTv = (TextView) findViewById(2131297259);
        TextView projectRateTv = (TextView) findViewById(2131297312);
        TextView projectContinueReinvestRateTv = (TextView) findViewById(2131297430); //续投利率
        LinearLayout expectRateLay = (LinearLayout) findViewById(2131296788);
        TextView projectConvertRateTv = (TextView) findViewById(2131297314); //转让利率
        LinearLayout convertRateLay = (LinearLayout) findViewById(2131296768);
        TextView projectBonusRateTv = (TextView) findViewById(2131297455); //奖金利率
        LinearLayout bounsRateLay = (LinearLayout) findViewById(2131296794);
        TextView interestDetailTv = (TextView) findViewById(2131297361);
        TextView startCreatDateTv = (TextView) findViewById(2131297320);
        TextView expectInterestDateTv = (TextView) findViewById(2131297520);
        TextView expectInterestDate2Tv = (TextView) findViewById(2131297521);
        TextView chaKan = (TextView) findViewById(2131297335);
        TextView dueDateTv = (TextView) findViewById(2131297334);
        TextView continueInvestTypeTv = (TextView) findViewById(2131297433);

        // Each bind replaces these listeners: the date-info view opens the return-to-balance rule,
        // and the status and rule views open the two dialogs.
        chaKan.setOnClickListener(v -> showRefundToBalanceRule());
        yiChang.setOnClickListener(v -> showKnownDialog());
        projectInterestRuleTv.setOnClickListener(v -> showAwardDetailDialog());

        // May be null. Every value taken from it below falls back to an empty string or 0.0.
        ReturnCalendarListResponse.ProjectInvestmentView investmentView = phase.projectInvestment;

        boolean yiShou = "Repaid".equals(repaymentStatus);
        String projectName = "";
        String projectRepaymentType = "";

        // The repayment type text comes from the phase's own repaymentType, not from the Intent
        // field. It is looked up only when the investment part is present.
        if(investmentView != null) {
            projectName = investmentView.projectName;
            projectRepaymentType = RepaymentTypeLookup.describe(phase.repaymentType);
        }

        // Example: for status "Repaid" with repaidAmount 1050.0 and amount 1000.0, the figure
        // shows 1050.0 formatted to two decimals. Any other status shows 1000.0.
        double amount = yiShou ? phase.repaidAmount : phase.amount;
        projectInterestDueTv.setText(NumberFormatter.formatTwoDecimalsAlt(amount));

        double principal = yiShou ? phase.repaidPrincipal: phase.principal;
        interest_principal.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(principal)));

        double interest = yiShou ? phase.repaidInterest : phase.interest;
        projectInterestTv.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(interest)));

        // Name and type text are joined with no separator. The type text is also shown on its own
        // just below.
        projectNameTv.setText(projectName + projectRepaymentType);
        projectRepaymentTypeTv.setText(projectRepaymentType);
        // Amounts use formatTwoDecimalsAlt and rates use formatMaxTwoDecimals; the "%%" in the
        // pattern prints a literal percent sign.
        projectInvestAmountAmountTv.setText(String.format("%s元",
                NumberFormatter.formatTwoDecimalsAlt(investmentView != null ? investmentView.investAmount : 0.0)));
        projectActualRateTv.setText(String.format("%s%%",
                NumberFormatter.formatMaxTwoDecimals(investmentView != null ? investmentView.actualInterestRate : 0.0)));

        projectRateTv.setText(String.format("%s%%",
                NumberFormatter.formatMaxTwoDecimals(investmentView != null ? investmentView.interestRate : 0.0)));

        double continueReinvestRate = investmentView != null ? investmentView.continueInvestAwardInterestRate : 0.0;
        // Each optional rate row is made visible only when its rate is positive. Otherwise the row
        // keeps whatever visibility the layout gives it.
        if(continueReinvestRate > 0.0){
            expectRateLay.setVisibility(View.VISIBLE);
            projectContinueReinvestRateTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(continueReinvestRate)));
        }

        double convertRate = investmentView != null ? investmentView.convertInterestRate : 0.0;
        if(convertRate > 0.0){
            convertRateLay.setVisibility(View.VISIBLE);
            projectConvertRateTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(convertRate)));
        }

        double bonusRate = investmentView != null ? investmentView.bonusRate : 0.0;
        if(bonusRate > 0.0){
            bounsRateLay.setVisibility(View.VISIBLE);
            projectBonusRateTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(bonusRate)));
        }

        // Uses the same repaid-or-due choice as the interest figure above, here with a "元" suffix.
        double interestDetailSum = yiShou ? phase.repaidInterest : phase.interest;
        interestDetailTv.setText(String.format("%s元",NumberFormatter.formatTwoDecimalsAlt(interestDetailSum)));

        // Creation time includes hours and minutes, while the value dates below show the day only.
        // Without an investment part the creation time is blank.
        startCreatDateTv.setText(investmentView != null ? DateUtils.formatDateTime(investmentView.createdAt, "yyyy-MM-dd HH:mm") : "");
        expectInterestDateTv.setText(DateUtils.formatDateTime(phase.valueDate, "yyyy-MM-dd"));
        expectInterestDate2Tv.setText(DateUtils.formatDateTime(phase.valueDateEnd, "yyyy-MM-dd"));
        // A repaid phase shows its repaidAt time; any other phase shows its dueDate.
        String repaymentDate = "Repaid".equals(repaymentStatus) ? phase.repaidAt : phase.dueDate;

        // The date is shown only when it is non-empty and ProjectInvestmentPhaseStatus.isNormal
        // accepts the status. Otherwise the view shows "--".
        if (!TextUtils.isEmpty(repaymentDate)
                && ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(phase.status)) {
            dueDateTv.setText(DateUtils.formatDateTime(repaymentDate, "yyyy-MM-dd"));
        }else {
            dueDateTv.setText("--");
        }

        // "Processing" and "OverDue" each show their label followed by the same inline icon, and a
        // tap opens the terms page. Every other status hides the warning view.
        if("Processing".equals(phase.status)){
            dueDateDanger.setVisibility(View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("处理中 ");

            // The icon is wrapped in a SpanImage with a second argument of 100 and appended after
            // the text label.
            SpanBuilder.SpanImage appendSpanImage = new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131231033), 100);
            spanBuilder.appendImage(appendSpanImage);
            dueDateDanger.setText((SpannableStringBuilder) spanBuilder.getText());
            dueDateDanger.setOnClickListener(v -> Navigator.openUseTerm(this));
        }else {
            if("OverDue".equals(phase.status)){
                dueDateDanger.setVisibility(View.VISIBLE);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.appendText("逾期 ");

                SpanBuilder.SpanImage appendSpanImage = new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131231033), 100);
                spanBuilder.appendImage(appendSpanImage);
                dueDateDanger.setText((SpannableStringBuilder) spanBuilder.getText());
                dueDateDanger.setOnClickListener(v -> Navigator.openUseTerm(this));
            }else {
                dueDateDanger.setVisibility(View.GONE);
            }
        }
        // Without an investment part, type 0 is passed to MaturityActionLookup.
        continueInvestTypeTv.setText(MaturityActionLookup.describe(investmentView != null ? investmentView.continueInvestType : 0));
    }

    /**
     * Uses the same type test as initViews, so the binder writes into the container that is
     * visible. The two totals are used only on the per-phase path.
     */
    public final void bindPhaseByType(ReturnCalendarListResponse.ProjectInvestmentPhaseView phase, double dResult1, double dResult2) {
        if(3 == repaymentType || 1 == repaymentType) {
            bindPhaseWithAmounts(phase, dResult1, dResult2);
        }else{
            bindPhase(phase);
        }
    }

    /**
     * Asks the user to confirm a switch of the reinvest type for phaseView. It stops with a toast
     * if either the given investment view or phaseView is missing.
     */
    public final void showReinvestConfirm(ReturnCalendarListResponse.ProjectInvestmentView first) {
        if (first == null || phaseView == null) {
            AppToast.showBottomShort("数据异常，请刷新重试");
            return;
        }

        // the new type is the opposite of the current one
        int type = phaseView.continueInvestType == 0 ? 1 : 0;

        String content;
        String title;
        // The pending-off case uses a fixed string resource. The turn-on case fills a format
        // resource with the principal (repaid or due), the expected month and the limit amount.
        if (type == 0) {
            content = getString(2131755077);
            title = "不复投确认";
        } else {
            content = getString(2131755078,
                    NumberFormatter.formatTwoDecimalsAlt("Repaid".equals(repaymentStatus) ? phaseView.repaidPrincipal : phaseView.principal),
                    String.valueOf(phaseView.expectedRecevicePrincipalMonth),
                    NumberFormatter.formatTwoDecimalsAlt(phaseView.continueInvestLimitAmount));
            title = "复投确认";
        }
        // Only the confirm action gets a listener. It passes the investment view and the type
        // computed above to changeReinvestType.
        showDialogWithDesc(title, content, "确定", "取消", true, 1.5F,
                new View.OnClickListener[]{v -> changeReinvestType(first, type)});
    }

    /**
     * Sends the new type for the id of phaseView, so phaseView must be non-null;
     * showReinvestConfirm checks that before offering this call. On success it shows a toast and
     * reloads, which rebinds the checkbox from the server's new value. On a network error it
     * clears the loader and shows a string-resource toast.
     */
    public final void changeReinvestType(ReturnCalendarListResponse.ProjectInvestmentView option, int type){
        ChangeContinueInvestTypeRequest request = new ChangeContinueInvestTypeRequest();
        request.projectInvestmentPhaseId = phaseView.id;
        request.type = type;
        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this).send(this, request, ResponseSupport.class, (response, requestParams) -> {
            // A closed screen is left alone, and the loader is not reset in that case.
            if(isFinishingOrDestroyed())return;
            DialogManager.resetLoading();
            // A rejected response ends the callback here, without the success toast and without a
            // reload.
            if(!ApiClient.checkResponse(getContext2(), response, null, true)){
                return;
            }
            AppToast.showBottomShort("修改复投方式成功");
            loadData();
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showResText(2131755241);
        });
    }

    /**
     * Shows a dialog with the interest-end date and the due date marked on calendars. Both strings
     * are parsed with a seconds-precision pattern. A null phase returns before any dialog opens.
     */
    public final void showCalendar(ReturnCalendarListResponse.ProjectInvestmentPhaseView first) {
        if(first == null)return;

        Date startDate = DateUtils.parseDate(first.valueDateEnd, "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtils.parseDate(first.dueDate, "yyyy-MM-dd HH:mm:ss");
        // Index 0 is left empty because weekday numbers from java.util.Calendar start at 1 for
        // Sunday, so "日" sits at index 1.
        String[] weekOfDay = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

        // When both dates fall in the same month, one calendar shows the whole span. Otherwise two
        // calendars each show a one-day range, one for each month.
        boolean isSameMonth = DateUtils.isSameMonth(startDate, endDate);
        DialogManager dialogManager = DialogManager.getInstance();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();

        // The empty confirm text together with the cancel option leaves the dialog with only a way
        // to close it.
        options.setConfirmText("");
        options.setShowCancel(true);
        options.setBottomPadding(false);

        View dialog = dialogManager.showWithOptions(this, 2131493199, options);

        TextView detailTv = (TextView) dialog.findViewById(2131297483);
        // The title field is rendered as HTML. It holds the return-to-balance rule once that was
        // loaded, and is empty before.
        detailTv.setText(HtmlUtils.fromHtmlSpanned(title == null ? "" : title));
        // The same-month case uses only the first calendar container. The second container keeps
        // its layout visibility.
        if(isSameMonth){
            TextView tMonth = (TextView) dialog.findViewById(com.bratarel.licai.R.id.cal_title1);
            tMonth.setText(DateUtils.getYear(startDate) + "年" + DateUtils.getMonth(startDate) + "月");

            CalendarPickerView tPlusOne1 = (CalendarPickerView) dialog.findViewById(com.bratarel.licai.R.id.cal_view1);
            // The dates are ordered before init, so a due date earlier than the end date still
            // gives a valid range. Example: day 10 and day 3 of one month give min day 3 and max
            // day 10, which becomes day 11 after the shift below.
            Date minTime = startDate.getTime() > endDate.getTime() ? endDate : startDate;
            Date maxTime = startDate.getTime() > endDate.getTime() ? startDate : endDate;
            // The range end handed over is one day past the later date, as the calendar's maximum is
            // exclusive.
            Date maxTimeCloned = DateUtils.addMinutes(maxTime, 24 * 60);

            CalendarPickerView.FluentInitializer oneDay = tPlusOne1.init(minTime, maxTimeCloned);
            oneDay.inMode(CalendarPickerView.SelectionMode.SINGLE);
            oneDay.setShortWeekdays(weekOfDay);
            tPlusOne1.setCustomDayView(new CellInflaterE());

            // One decorator marks both endpoints, with startDate also passed as its third
            // argument.
            tPlusOne1.setDecorators(Collections.singletonList(new RangeEndpointDecorator(startDate, endDate, startDate)));

            // The interceptor returns true for every date, so it consumes each tap and the
            // calendar is only for display.
            tPlusOne1.setCellClickInterceptor(date -> true);

        }else {

            TextView startMonth = (TextView) dialog.findViewById(com.bratarel.licai.R.id.cal_title1);
            startMonth.setText(DateUtils.getYear(startDate) + "年" + DateUtils.getMonth(startDate) + "月");

            CalendarPickerView tPlusOne2 = (CalendarPickerView) dialog.findViewById(com.bratarel.licai.R.id.cal_view1);
            // Each month view gets a one-day range: the date itself up to the same time one day
            // later.
            Date startDateCloned = DateUtils.addMinutes(startDate, 24 * 60);
            CalendarPickerView.FluentInitializer startInitializer = tPlusOne2.init(startDate, startDateCloned);
            startInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            startInitializer.setShortWeekdays(weekOfDay);
            tPlusOne2.setCustomDayView(new CellInflaterE());

            // The first month's decorator has no end date, and the second's below has no start
            // date, so each marks only its own endpoint.
            tPlusOne2.setDecorators(Collections.singletonList(new RangeEndpointDecorator(startDate, null, startDate)));

            tPlusOne2.setCellClickInterceptor(date -> true);

            // The second calendar block is shown only in this two-month case.
            View v = dialog.findViewById(com.bratarel.licai.R.id.cal_container2);
            v.setVisibility(View.VISIBLE);

            TextView t = (TextView) dialog.findViewById(com.bratarel.licai.R.id.cal_title2);
            t.setText(DateUtils.getYear(endDate) + "年" + DateUtils.getMonth(endDate) + "月");

            // The second calendar repeats the setup for the due date's month.
            CalendarPickerView tPlusOne3 = (CalendarPickerView) dialog.findViewById(com.bratarel.licai.R.id.cal_view2);
            Date endDateCloned = DateUtils.addMinutes(endDate, 24 * 60);
            CalendarPickerView.FluentInitializer endInitializer = tPlusOne3.init(endDate, endDateCloned);
            endInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE);
            endInitializer.setShortWeekdays(weekOfDay);
            tPlusOne3.setCustomDayView(new CellInflaterE());

            tPlusOne3.setDecorators(Collections.singletonList(new RangeEndpointDecorator(null, endDate, endDate)));

            tPlusOne3.setCellClickInterceptor(date -> true);
        }
    }

    /**
     * Opens the return-to-balance explanation dialog with a fixed title. The text is shown as
     * plain text, unlike the HTML title in the calendar dialog.
     */
    public final void showBalanceExplain(String ruleContent){
        DialogManager dialogManager = DialogManager.getInstance();
        DialogManager.DialogOptions options = new DialogManager.DialogOptions();
        options.setShowCancel(true);
        options.setConfirmText("我知道了");
        View dialog = dialogManager.showWithOptions(this, 2131492994, options);
        ((TextView)dialog.findViewById(R.id.title)).setText("退至余额日说明");
        TextView content = (TextView) dialog.findViewById(2131297661);
        content.setText(ruleContent);
    }

    /**
     * Fills the per-phase container used for repayment types 1 and 3, including the totals repaid
     * so far. It returns at once for a null phase. Listeners are set again on each bind, as in
     * bindPhase.
     */
    public final void bindPhaseWithAmounts(ReturnCalendarListResponse.ProjectInvestmentPhaseView view, double totalRepaidInterest, double totalRepaidPrincipal) {
        if(view == null)return;

        TextView projectDueAmountTv = (TextView) findViewById(2131297529);
        TextView projectDuePrincipalTv = (TextView) findViewById(2131297543);
        TextView projectDueInterestTv = (TextView) findViewById(2131297540);
        TextView interestRuleTv = (TextView) findViewById(2131297542);
        TextView awardDetailTv = (TextView) findViewById(2131297541);
        TextView dueDateDanger = (TextView) findViewById(2131297547);
        TextView amountTitleTv = (TextView) findViewById(2131297530);
        TextView principalTitleTv = (TextView) findViewById(2131297545);
        TextView projectTotalInterestTv = (TextView) findViewById(2131297550);
        TextView projectTotalPrincipalTv = (TextView) findViewById(2131297552);
        TextView currentNumberTv = (TextView) findViewById(2131297534);
        TextView phaseNumberTv = (TextView) findViewById(2131297557);
        TextView expectInterestDateTv = (TextView) findViewById(2131297561);
        TextView expectInterestDate2Tv = (TextView) findViewById(2131297558);
        TextView useTermTv = (TextView) findViewById(2131297559);
        TextView useTermTv1 = (TextView) findViewById(2131297535);
        TextView heilu = (TextView) findViewById(2131297556);
        TextView dueDateTv = (TextView) findViewById(2131297536);
        TextView projectnameTv = (TextView) findViewById(2131297546);
        TextView projecttypetermTv = (TextView) findViewById(2131297554);
        TextView projecttypeamountDueTv = (TextView) findViewById(2131297539);
        TextView wLrantLine = (TextView) findViewById(2131297538);
        TextView projectTotalInterestwLTv = (TextView) findViewById(2131297544);
        TextView projectRateTv = (TextView) findViewById(2131297531);
        TextView projectRateConvertTv = (TextView) findViewById(2131297532);
        TextView projectActualRateTv = (TextView) findViewById(2131297528);
        TextView projectRatecontinueInvestAwardInterestTv = (TextView) findViewById(2131297548);
        TextView projectRateBonusTv = (TextView) findViewById(2131297555);
        LinearLayout convertlayr = (LinearLayout) findViewById(2131296812);
        LinearLayout continueinvestAwardInterest = (LinearLayout) findViewById(2131296814);
        LinearLayout projectbonusRate = (LinearLayout) findViewById(2131296816);
        TextView startCreatDateTv = (TextView) findViewById(2131297533);
        LinearLayout continueTypeLay = (LinearLayout) findViewById(2131296815);
        TextView continueInvestType = (TextView) findViewById(2131297549);

        RelativeLayout reinvestRl = (RelativeLayout) findViewById(2131297026);
        TextView aheadReinvest = (TextView) findViewById(2131297285);//复投方式
        RelativeLayout resetReinvestRl = (RelativeLayout) findViewById(2131297051);
        TextView resetReinvestTime = (TextView) findViewById(2131297396);
        ImageView resetReinvestCb = (ImageView) findViewById(2131296362);
        TextView resetReinvestTv = (TextView) findViewById(2131297284);//复投方式
        TextView investLimitAmount = (TextView) findViewById(2131297395);

        interestRuleTv.setOnClickListener(v -> showKnownDialog());
        awardDetailTv.setOnClickListener(v -> showAwardDetailDialog());
        // Opens the return plan screen as a held investment. It passes the phase's own
        // projectInvestmentId under the investment-id key, not the field read from the Intent.
        wLrantLine.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityReturnCalendarDetail.this, ActivityReturnPlan.class);
            intent.putExtra("extra_key_is_hold", true);
            intent.putExtra("extra_key_investment_id", view.projectInvestmentId);
            startActivity(intent);
        });

        // These caption changes match the ones initViews made for repaid phases.
        if("Repaid".equals(repaymentStatus)){
            amountTitleTv.setText("本期已收金额");
            principalTitleTv.setText("本期已收本金");
            interestRuleTv.setText("本期已收利息");
        }

        projectDueAmountTv.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));

        boolean yiShou = "Repaid".equals(repaymentStatus);
        ReturnCalendarListResponse.ProjectInvestmentView investmentView = view.projectInvestment;

        String emptyText = "";
        // Both strings fall back to empty when the investment part is missing, so the name line
        // below never prints "null".
        String projectName = investmentView != null ? investmentView.projectName : "";
        String projectRepaymentType;
        if(investmentView != null) {
            projectRepaymentType = RepaymentTypeLookup.describe(view.repaymentType);
        } else {
            projectRepaymentType = "";
        }

        // Amount, principal and interest each pick the repaid field for "Repaid" and the due field
        // otherwise, as in bindPhase.
        double amount = yiShou ? view.repaidAmount : view.amount;
        projectDueAmountTv.setText(NumberFormatter.formatTwoDecimalsAlt(amount));

        double principal = yiShou ? view.repaidPrincipal : view.principal;
        projectDuePrincipalTv.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(principal)));

        double interest = yiShou ? view.repaidInterest : view.interest;
        projectDueInterestTv.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(interest)));

        // The totals come straight from the response and do not depend on the repayment status.
        projectTotalInterestTv.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(totalRepaidInterest)));
        projectTotalPrincipalTv.setText(String.format("%s", NumberFormatter.formatTwoDecimalsAlt(totalRepaidPrincipal)));

        // Shows the current phase number and the total phase count, the latter with a "期" suffix.
        currentNumberTv.setText("" + view.currentNumber);
        phaseNumberTv.setText(view.phaseNumber + "期");

        expectInterestDateTv.setText(DateUtils.formatDateTime(view.valueDate, "yyyy-MM-dd"));
        expectInterestDate2Tv.setText(DateUtils.formatDateTime(view.valueDateEnd, "yyyy-MM-dd"));

        String repaymentDate = "Repaid".equals(repaymentStatus) ? view.repaidAt : view.dueDate;

        // Only "Initial" and "Repaying" phases touch the date links. A phase that is not delayed
        // shows one calendar link. A delayed phase shows two links with the server's display
        // strings. Other statuses leave these views as the layout defines them.
        if("Initial".equals(view.status) || "Repaying".equals(view.status)){
            if(!view.isDelay) {
                useTermTv.setVisibility(View.INVISIBLE);
                useTermTv1.setVisibility(View.INVISIBLE);
                heilu.setVisibility(View.VISIBLE);
                heilu.setOnClickListener(v -> showCalendar(view));
            }else {
                useTermTv.setVisibility(View.VISIBLE);
                useTermTv1.setVisibility(View.VISIBLE);
                heilu.setVisibility(View.GONE);
                useTermTv.setOnClickListener((v) -> showCalendar(view));
                useTermTv1.setOnClickListener((v) -> showCalendar(view));
                useTermTv.setText(view.valueDateEndDisplay);
                useTermTv1.setText(view.dueDateDisplay);
            }
        }

        // Unlike bindPhase, there is no empty-string check here. Any status that isNormal accepts
        // formats repaymentDate as it is.
        if (ReturnCalendarListResponse.ProjectInvestmentPhaseStatus.isNormal(view.status)) {
            dueDateTv.setText(DateUtils.formatDateTime(repaymentDate, "yyyy-MM-dd"));
        } else {
            dueDateTv.setText("--");
        }

        projectnameTv.setText(projectName + projectRepaymentType);
        projecttypetermTv.setText(projectRepaymentType);

        projecttypeamountDueTv.setText(view.phaseNumber + "期");
        // This view shows the invested amount with a "元" suffix, 0.0 when the investment part is
        // missing.
        double investAmount = investmentView != null ? investmentView.investAmount : 0.0;
        projectTotalInterestwLTv.setText(String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(investAmount)));

        projectActualRateTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(
                investmentView != null ? investmentView.actualInterestRate : 0.0)));
        projectRateTv.setText(String.format("%s%%", NumberFormatter.formatMaxTwoDecimals(
                investmentView != null ? investmentView.interestRate : 0.0)));

        // The optional rate rows follow the same rule as in bindPhase: shown only for a positive
        // rate and never hidden here.
        double convert = investmentView != null ? investmentView.convertInterestRate : 0.0;
        if(convert > 0.0){
            convertlayr.setVisibility(View.VISIBLE);
            projectRateConvertTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(convert)));
        }

        double reInvest = investmentView != null ? investmentView.continueInvestAwardInterestRate : 0.0;
        if(reInvest > 0.0){
            continueinvestAwardInterest.setVisibility(View.VISIBLE);
            projectRatecontinueInvestAwardInterestTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(reInvest)));
        }

        double bonus = investmentView != null ? investmentView.bonusRate : 0.0;
        if(bonus > 0.0){
            projectbonusRate.setVisibility(View.VISIBLE);
            projectRateBonusTv.setText(String.format("%s%%",
                    NumberFormatter.formatMaxTwoDecimals(bonus)));
        }
        startCreatDateTv.setText(investmentView != null ? DateUtils.formatDateTime(investmentView.createdAt, "yyyy-MM-dd HH:mm") : emptyText);

        // The status warning works the same as in bindPhase: a label plus icon for "Processing" or
        // "OverDue", and hidden otherwise.
        if("Processing".equals(view.status)){
            dueDateDanger.setVisibility(View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("处理中 ");

            SpanBuilder.SpanImage appendSpanImage = new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131231033), 100);
            spanBuilder.appendImage(appendSpanImage);
            dueDateDanger.setText((SpannableStringBuilder) spanBuilder.getText());
            dueDateDanger.setOnClickListener(v -> Navigator.openUseTerm(this));
        }else {
            if("OverDue".equals(view.status)){
                dueDateDanger.setVisibility(View.VISIBLE);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.appendText("逾期 ");

                SpanBuilder.SpanImage appendSpanImage = new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131231033), 100);
                spanBuilder.appendImage(appendSpanImage);
                dueDateDanger.setText((SpannableStringBuilder) spanBuilder.getText());
                dueDateDanger.setOnClickListener(v -> Navigator.openUseTerm(this));
            }else {
                dueDateDanger.setVisibility(View.GONE);
            }
        }

        int continueInvestType1 = view.continueInvestType;
        // Type 1 shows the reinvest type as plain text. Type 3 hides that row and shows the
        // reinvest block with its rule link and optional edit control.
        if(repaymentType != 3){
            continueTypeLay.setVisibility(View.VISIBLE);
            reinvestRl.setVisibility(View.GONE);
            continueInvestType.setText(MaturityActionLookup.describe(continueInvestType1));
        }else {
            continueTypeLay.setVisibility(View.GONE);
            reinvestRl.setVisibility(View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.appendText("复投方式  ");

            SpanBuilder.SpanImage appendSpanImage = new SpanBuilder.SpanImage(ContextCompat.getDrawable(this, 2131231034), 100);
            spanBuilder.appendImage(appendSpanImage);
            aheadReinvest.setText((SpannableStringBuilder) spanBuilder.getText());
            aheadReinvest.setOnClickListener(v -> showReinvestRule());

            // Reads phaseView rather than the parameter. When called from loadData both are the
            // same first phase.
            double q = yiShou ? phaseView.repaidPrincipal : phaseView.principal;

            // the reinvest type can only be changed before revisableBefore
            if (view.continueInvestEnabled && q > view.continueInvestLimitAmount
                    && "Initial".equals(view.status)
                    && !TextUtils.isEmpty(view.revisableBefore)
                    && DateUtils.isWithinDays(DateUtils.getTodayStart(),
                            DateUtils.parseDate(view.revisableBefore, "yyyy-MM-dd HH:mm:ss"), 1)) {
                resetReinvestRl.setVisibility(View.VISIBLE);
                resetReinvestTime.setText(String.format("%s前可修改", DateUtils.formatDateTime(view.revisableBefore, "yyyy-MM-dd")));
                // Any non-zero type shows as selected. This matches showReinvestConfirm, which
                // turns any non-zero type into 0.
                if(continueInvestType1 != 0 ){
                    resetReinvestCb.setSelected(true);
                }else{
                    resetReinvestCb.setSelected(false);
                }
                final ReturnCalendarListResponse.ProjectInvestmentView finalProjectInvestmentView = investmentView;
                // A tap opens the confirmation; the server's answer arrives only through the
                // reload after a successful change.
                resetReinvestCb.setOnClickListener(v -> showReinvestConfirm(finalProjectInvestmentView));
            } else {
                resetReinvestRl.setVisibility(View.GONE);
            }

            resetReinvestTv.setText(MaturityActionLookup.describe(continueInvestType1));

            // The limit note appears only for type 1 with a positive limit. It is filled into a
            // format string resource.
            if (view.continueInvestLimitAmount > 0.0 && continueInvestType1 == 1) {
                investLimitAmount.setVisibility(View.VISIBLE);
                investLimitAmount.setText(getString(2131755360,
                        NumberFormatter.formatDefault(view.continueInvestLimitAmount)));
            } else {
                investLimitAmount.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public String getPageName() {
        // Returns the same page name for repaid and pending phases.
        return "4.6.2.2.1待收详情";
    }
}
