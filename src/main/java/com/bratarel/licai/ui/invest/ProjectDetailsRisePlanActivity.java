/*
 * Shows the details of one loan named by the loanId intent extra. initViews binds the header views
 * and builds three fragments for the details, lending records and repayment records tabs, shown in
 * a tabbed pager inside a HeaderViewPager. It also wires two explanatory dialogs and then calls
 * loadLoanDetail. That method sends a searchManifestItemDetail request; on success it fills the
 * header texts and hands the whole response to the first fragment, and on error it resets the
 * loading dialog and shows a toast. The fragments list is shared by the pager adapter and the
 * response callback, so it must be filled before the request is sent.
 */
package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemDetailResponse;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemListRequest;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.widget.HeaderViewPager;
import com.bratarel.licai.ui.widget.LLProgressBar;
import com.bratarel.licai.ui.widget.SlideViewPager;
import com.bratarel.licai.ui.widget.PagerSlidingTabStrip;

import app.network.ApiClient;
import app.ui.listener.PagedListFragment;
import app.invest.riseplan.LoanInvestRecordFragment;
import app.invest.riseplan.LoanPhaseFragment;
import app.invest.riseplan.ProjectDetailsPageChangeListener;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款标的详情
 */
public class ProjectDetailsRisePlanActivity extends Activity_base {


    @BindView(R.id.tv_loan_name)
    public TextView tvLoanName;
    @BindView(R.id.rate_tv)
    public TextView rateTv;
    @BindView(R.id.loan_amount_tv)
    public TextView loanAmountTv;
    @BindView(R.id.loan_term_tv)
    public TextView loanTermTv;
    @BindView(R.id.repayment_text)
    public TextView repaymentText;
    @BindView(R.id.inverst_progress_tv)
    public TextView inverstProgressTv;
    @BindView(R.id.inverst_progress)
    public LLProgressBar inverstProgress;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    /**
     * Order matters: index 0 must stay the ProjectDetialSubFragment cast in the response callback,
     * and each index needs a matching entry in the adapter's titles array.
     */
    public List<PagedListFragment> fragments;
    @BindView(R.id.jkrxypj_text)
    public TextView jkrxypjText;
    @BindView(R.id.purpose_text)
    public TextView purposeText;
    @BindView(R.id.fkly_text)
    public TextView fklyText;
    @BindView(R.id.qxr_tv)
    public TextView qxrTv;
    @BindView(R.id.hkr_tv)
    public TextView hkrTv;
    @BindView(R.id.end_time_tv)
    public TextView endTimeTv;
    @BindView(R.id.surplus_tv)
    public TextView surplusTv;
    @BindView(R.id.start_time_tv)
    public TextView startTimeTv;
    @BindView(R.id.tabs)
    public PagerSlidingTabStrip tabs;
    @BindView(R.id.viewPager)
    public SlideViewPager viewPager;

    @Override
    public void initViews() {
        // ButterKnife.bind fills the @BindView fields from the current content view, so it needs
        // the layout that onCreate sets.
        ButterKnife.bind(this);
        setTitleText("借款标的详情");
        setupBackButton();
        fragments = new ArrayList<>();
        fragments.add(ProjectDetialSubFragment.newInstance());
        fragments.add(LoanInvestRecordFragment.newInstance());
        fragments.add(LoanPhaseFragment.newInstance());
        // These locals look up the same ids as the bound tabs and viewPager fields.
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        SlideViewPager viewPager = (SlideViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new RisePlanPagerAdapter(getSupportFragmentManager()));
        viewPager.setCanSlided(false);
        tabs.setViewPager(viewPager);
        tabs.setTextColorResource(R.color.selector_color_blue_1aaaee);
        // The first fragment is set as the scrollable container to match page 0, which is selected
        // below; page changes go to ProjectDetailsPageChangeListener with this activity.
        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
        viewPager.addOnPageChangeListener(new ProjectDetailsPageChangeListener(this));
        viewPager.setCurrentItem(0);


        qxrTv.setOnClickListener(v -> showConfirmDialog("小连提示", "放款后当日计息", "我知道了", true));
        // The risk-level text opens a dialog with both cancel and confirm buttons, then fills four
        // text views of its layout from string resources.
        jkrxypjText.setOnClickListener(v -> {
            DialogManager dialogManager = DialogManager.getInstance();
            DialogManager.DialogOptions options = new DialogManager.DialogOptions();
            options.setShowCancel(true);
            options.setConfirmText("我知道了");
            View layout = dialogManager.showWithOptions(this, R.layout.dialog_risk_asse_guide, options);
            TextView high_text = (TextView) layout.findViewById(R.id.high_text);
            high_text.setText(getString(R.string.risk_asse_guide_high));
            TextView high_text2 = (TextView) layout.findViewById(R.id.high_text2);
            high_text2.setText(getString(R.string.risk_asse_guide_mid));
            TextView mid_text = (TextView) layout.findViewById(R.id.mid_text);
            mid_text.setText(getString(R.string.risk_asse_guide_low));
            TextView low_text = (TextView) layout.findViewById(R.id.low_text);
            low_text.setText(getString(R.string.risk_asse_guide_low2));
        });
        // The request is sent only after fragments is filled, because its success callback reads
        // fragments.get(0).
        loadLoanDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details_riseplan);
    }

    public final void loadLoanDetail() {
        DialogManager.showDefaultLoading(this);

        SearchManifestItemListRequest request = new SearchManifestItemListRequest();
        request.setMessageId("searchManifestItemDetail");
        // A missing extra yields 0, and that id is sent as is.
        request.loanId = getIntent().getLongExtra("loanId", 0L);

        ApiClient.getInstance(getContext2()).send(this, request, SearchManifestItemDetailResponse.class, (detailResponse, responseHeader) -> {

            // The reply can arrive after the screen has begun closing, so the callback leaves the
            // views untouched then.
            if (isFinishingOrDestroyed()) return;

            // A failed check returns without filling any view.
            if (!ApiClient.checkResponse(getContext2(), detailResponse, null, true)) return;

            tvLoanName.setText("标的名称：" + detailResponse.code);
            rateTv.setText(NumberFormatter.formatMaxTwoDecimals(detailResponse.interestRate) + "%");
            // Amount and term each show a gray label on one line and the value below it; for
            // example, a termPeriod of 30 reads 借款期限 and then 30天.
            SpanBuilder amountSpan = new SpanBuilder();
            amountSpan.appendColored("借款金额\n", android.support.v4.content.ContextCompat.getColor(this, R.color.gray_939393));
            amountSpan.appendText(NumberFormatter.formatDefault(detailResponse.amount) + "元");
            loanAmountTv.setText(amountSpan.getText());
            SpanBuilder termSpan = new SpanBuilder();
            termSpan.appendColored("借款期限\n", android.support.v4.content.ContextCompat.getColor(this, R.color.gray_939393));
            termSpan.appendText(detailResponse.termPeriod + "天");
            loanTermTv.setText(termSpan.getText());
            repaymentText.setText(detailResponse.repaymentTypeDisplay);

            jkrxypjText.setText(detailResponse.riskScoreLevel);
            purposeText.setText(detailResponse.borrowUse);
            fklyText.setText(detailResponse.repaymentSource);
            qxrTv.setText(detailResponse.interestBearingDisplay);
            // The repayment day is shown relative to maturity: a repayPeriod of 3 gives T（到期日）+3.
            hkrTv.setText("T（到期日）+" + detailResponse.repayPeriod);
            // Both investable times use the pattern yyyy-MM-dd HH:mm.
            startTimeTv.setText(DateUtils.formatDateTime(detailResponse.investableFrom, "yyyy-MM-dd HH:mm"));
            endTimeTv.setText(DateUtils.formatDateTime(detailResponse.investableTo, "yyyy-MM-dd HH:mm"));

            // The cast holds only while the first fragment added in initViews is a
            // ProjectDetialSubFragment.
            ProjectDetialSubFragment frag = (ProjectDetialSubFragment) fragments.get(0);
            frag.fillDetails(detailResponse);
        }, error -> {
            DialogManager.resetLoading();
            AppToast.showResText(R.string.get_loan_detail_error_return_to_main);
        });
    }

    private class RisePlanPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles by position; getPageTitle indexes this array directly, so it needs one title
         * per fragment.
         */
        public String[] titles = {"标的详情", "出借记录", "还款记录"};

        public RisePlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, not from titles.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @Override
    public String getPageName() {
        return "1.2.2.1借款标的详情";
    }
}
