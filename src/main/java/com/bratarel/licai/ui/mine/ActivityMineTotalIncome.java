/*
 * Shows the user's accumulated income. One request with request type "Total_Project_Amount"
 * returns the totals, the award breakdown, loan interest and a project list. These fill the top
 * summary, a footer of award and loan rows, and the list under a header that starts hidden. A
 * total of zero or less replaces everything with an empty prompt. The loaded total and member
 * bonus are kept in fields so the hint click and the aid bonus row can pass them on; other rows
 * open the coupon income screen or explanatory dialogs.
 */
package com.bratarel.licai.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.adapter.AdapterMineTotalIncome;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;
import app.util.TypefaceCache;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 累计收益
 */
public class ActivityMineTotalIncome extends Activity_base {

    /**
     * Added to the list at once but kept hidden until a response carries projects.
     */
    public View       headerView;
    /**
     * Holds the coupon, aid bonus and loan interest rows; attached as the list footer after a
     * successful load.
     */
    public View        footerView;

    public TextView    couponAmountView;
    public TextView    memberBonusView;
    public TextView    loanInterestView;
    public RelativeLayout loanInterestLayout;

    @BindView(R.id.txt_total_income)
    public TextView            mTextTotalIncome;
    @BindView(R.id.text_total_income_hint)
    public TextView            mTextTotalIncomeHint;
    @BindView(R.id.text_total_interest)
    public TextView            mTextTotalInterest;
    @BindView(R.id.text_total_subsidy)      // 累计奖励
    public TextView            mTextTotalAward;
    @BindView(R.id.list)
    public ListView            mListProject;

    public AdapterMineTotalIncome adapter;

    /**
     * Last loaded total, 0 until a response arrives; passed on by the hint click.
     */
    public double       totalAmount;
    /**
     * Last loaded member bonus, passed on by the aid bonus row.
     */
    public double       memberBonus;

    @Override
    @SuppressLint("ResourceType")
    public void onInit() {
        setContentView(R.layout.activity_mine_total_income);
        setTitleText("累计收益");
        setupBackButton();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        applyTitleBarStyle();
    }

    @Override
    public void initViews() {
        // Must run before the bound fields below are used.
        ButterKnife.bind(this);
        Drawable icWarn = getResources().getDrawable(R.drawable.ic_warn_orange);
        // Bounds must be set here because setCompoundDrawables draws with the bounds it is given.
        icWarn.setBounds(0, 0, icWarn.getMinimumWidth(), icWarn.getMinimumHeight());
        Drawable icArrow = getResources().getDrawable(R.drawable.ic_arrow_right_white);
        // The arrow's top edge starts 3dp down while its bottom stays at the minimum height, so it
        // is drawn 3dp lower and 3dp shorter.
        icArrow.setBounds(0, (int) Utils.convertDpToPixel(3.0F), icArrow.getMinimumWidth(), icArrow.getMinimumHeight());
        mTextTotalIncomeHint.setCompoundDrawables(icWarn, null, icArrow, null);

        headerView = LayoutInflater.from(this).inflate(R.layout.view_mine_total_income_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_mine_total_income_footer, null);
        couponAmountView = (TextView) footerView.findViewById(R.id.text_total_coupon);
        memberBonusView = (TextView) footerView.findViewById(R.id.text_total_aid_bonus);
        loanInterestLayout = (RelativeLayout) footerView.findViewById(R.id.container_loan_interest);
        loanInterestView = (TextView) footerView.findViewById(R.id.text_loan_interest);

        mListProject.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        adapter = new AdapterMineTotalIncome();
        mListProject.setAdapter(adapter);

        // The coupon row opens the red-bag total income screen with no extras.
        footerView.findViewById(R.id.container_coupon_income).setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), ActivityMyRedbagTotalIncome.class);
            startActivity(intent);
        });
        footerView.findViewById(R.id.container_aid_bonus_income).setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), ActivityAidBonusHistoryRecord.class);
            // Read at click time, so the most recently loaded bonus is sent.
            intent.putExtra("extra_key_total_aid_bonus", memberBonus);
            startActivity(intent);
        });
        // The header's interest row opens an explanation dialog with a cancel button and a "我知道了"
        // confirm button.
        headerView.findViewById(R.id.container_interest).setOnClickListener((view) -> {
            DialogManager rm = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            rm.showWithOptions(this, R.layout.dialog_mine_total_income_interest, options);
        });
        footerView.findViewById(R.id.container_loan_interest_notice).setOnClickListener((view) -> {
            DialogManager rm = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            rm.showWithOptions(this, R.layout.dialog_mine_total_loan_interest_notice, options);
        });
        mTextTotalIncome.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        mTextTotalInterest.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        mTextTotalAward.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        couponAmountView.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        memberBonusView.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        loanInterestView.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
        // Loads page 1 with size 20 once; this screen does no further paging.
        loadTotalIncome(1, 20);
    }

    /**
     * Invoked through the listener the view binding puts on the hint; totalAmount is still 0 if
     * the load has not finished.
     */
    @OnClick(R.id.text_total_income_hint)
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ActivityMineDailyIncome.class);
        intent.putExtra("extra_key_total_amount", totalAmount);
        startActivity(intent);
    }

    /**
     * Hides the summary block and the list, and shows the prompt with its "no income yet" text.
     */
    public final void showEmptyState() {
        findViewById(R.id.container_total_income).setVisibility(View.GONE);
        findViewById(R.id.list).setVisibility(View.GONE);
        findViewById(R.id.empty_prompt).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.empty_prompt_text);
        textView.setText("当前暂无收益");
    }

    public final void loadTotalIncome(int pageNo, int pageSize) {
        // Shown before sending; the error callback below dismisses it.
        DialogManager.showDefaultLoading(getContext2());
        GetDailyEarningsRequest request = new GetDailyEarningsRequest();
        request.pageno = pageNo;
        request.pagesize = pageSize;
        request.requestType = "Total_Project_Amount";
        ApiClient.getInstance(getContext2()).send(this, request, GetDailyEarningsResponse.class, (response, result) -> {
            if (isFinishingOrDestroyed()) return;
            // Stops on a failed response.
            if (!ApiClient.checkResponse(getContext2(), response, null, true)) return;
            // Zero or negative totals show the empty state and leave totalAmount and memberBonus
            // unchanged.
            if (response.totalAmout <= 0) {// 暂无收益
                showEmptyState();
                return;
            }
            totalAmount = response.totalAmout;
            memberBonus = response.memberBonus;

            mTextTotalIncome.setText(NumberFormatter.formatDefault(response.totalAmout));
            mTextTotalInterest.setText(NumberFormatter.formatDefault(response.totalInterest));
            mTextTotalAward.setText(NumberFormatter.formatDefault(response.totalAwardAmount));
            // With no award the whole footer is hidden, so the loan interest row inside it stays
            // hidden even when loan interest is above 0.
            if (response.totalAwardAmount <= 0) {// 累计奖励为0,则隐藏小计部分
                footerView.setVisibility(View.GONE);
            } else {// 累计奖励大于0,则显示小计部分,并分别判定券,奖励
                // Each amount is formatted, set at the small text size and followed by "元".
                SpanBuilder couponText = new SpanBuilder();
                String couponAmount = NumberFormatter.formatDefault(response.couponAmount);
                SpanBuilder.SpanStyle couponStyle = new SpanBuilder.SpanStyle();
                couponStyle.setSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
                couponText.appendStyled(couponAmount, couponStyle);
                couponText.appendText("元");
                couponAmountView.setText(couponText.getText());
                // Each award row is shown only when its own amount is above 0.
                footerView.findViewById(R.id.container_coupon_income).setVisibility(response.couponAmount > 0 ? View.VISIBLE : View.GONE);
                SpanBuilder bonusText = new SpanBuilder();
                String bonusAmount = NumberFormatter.formatDefault(response.memberBonus);
                SpanBuilder.SpanStyle bonusStyle = new SpanBuilder.SpanStyle();
                bonusStyle.setSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
                bonusText.appendStyled(bonusAmount, bonusStyle);
                bonusText.appendText("元");
                memberBonusView.setText(bonusText.getText());
                footerView.findViewById(R.id.container_aid_bonus_income).setVisibility(response.memberBonus > 0 ? View.VISIBLE : View.GONE);
            }
            SpanBuilder loanInterestText = new SpanBuilder();
            String loanInterest = NumberFormatter.formatDefault(response.totalLoanInterest);
            SpanBuilder.SpanStyle loanInterestStyle = new SpanBuilder.SpanStyle();
            loanInterestStyle.setSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
            loanInterestText.appendStyled(loanInterest, loanInterestStyle);
            loanInterestText.appendText("元");
            loanInterestView.setText(loanInterestText.getText());
            // The loan interest row appears only for a positive amount.
            loanInterestLayout.setVisibility(response.totalLoanInterest > 0 ? View.VISIBLE : View.GONE);
            // A footer that already has a parent is not added again.
            if (footerView.getParent() == null) {// 避免重复添加底部视图
                mListProject.addFooterView(footerView);
            }
            final List<GetDailyEarningsResponse.Project> dailyEarnings = response.projects;
            if (dailyEarnings != null && dailyEarnings.size() > 0) {
                if (headerView != null) {
                    headerView.setVisibility(View.VISIBLE);
                }
                // Projects are reordered by groupProjects before display, which also sorts
                // response.projects in place.
                adapter.setItems(groupProjects(response.projects));
                adapter.notifyDataSetChanged();
            } else {
                // Without projects, the footer's padding is cleared to 0.
                footerView.setPadding(0, 0, 0, 0);
            }
        }, error -> {
            // On error only the loading dialog is dismissed; the screen keeps its current state.
            DialogManager.resetLoading();
        });
    }

    /**
     * 分组模式的项目的排序
     * 将{项目组ID}不null的相同前置,不同的后置
     */
    public List<GetDailyEarningsResponse.Project> groupProjects(List<GetDailyEarningsResponse.Project> source) {
        // Items sharing the first item's group code, in sorted order.
        List<GetDailyEarningsResponse.Project> result = new ArrayList<>();

        // Every other item, appended after result.
        List<GetDailyEarningsResponse.Project> others = new ArrayList<>();
        // Sorts the caller's list in place, ascending by projectGroupSort.
        Collections.sort(source, (GetDailyEarningsResponse.Project p1, GetDailyEarningsResponse.Project p2) -> p1.projectGroupSort - p2.projectGroupSort);
        String groupId = null;
        for (int index = 0, len = source.size(); index < len; index++) {
            GetDailyEarningsResponse.Project item = source.get(index);
            // The first sorted item sets the reference group code and always leads the result.
            if (index == 0) {
                groupId = item.projectGroupCode;//分组ID
                result.add(item);
            } else {
                // Example: sorted codes A, B, A, null give A, A, B, null. If the first code is
                // null, every later item goes to others and the sorted order is kept. An empty
                // list returns an empty result.
                if (item.projectGroupCode == null || !item.projectGroupCode.equals(groupId)) {
                    others.add(item);
                } else {
                    result.add(item);
                }
            }
        }
        if (others.size() > 0) {
            result.addAll(others);
        }
        return result;
    }
}
