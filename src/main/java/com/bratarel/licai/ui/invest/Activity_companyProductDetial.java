/*
 * Shows one loan product. The loanId extra is parsed and a loan-detail request is sent behind a
 * loading dialog, with replies going to LoanDetailCallback or LoanDetailErrorCallback. setData
 * fills the header figures and builds a list with a header and a footer. It chooses labels, the
 * progress ring, footer links and the invest button state from the item's beginner flag, trade
 * effect type and status. The invest button acts only once loanDetail is set and sends the user
 * either to login or to the confirm screen with investItem; the footer links open record and
 * description screens with the same item.
 */
package com.bratarel.licai.ui.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.widget.Button;
import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailRequest;
import com.bratarel.licai.fep.message.protocol.SearchLoanDetailResponse;
import app.network.ApiClient;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.adapter.InvestDetailAdapter;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.widget.CircleProgressBar;
import app.util.DialogManager;
import com.bratarel.licai.util.NumberFormatUtils;
import com.umeng.analytics.MobclickAgent;

public class Activity_companyProductDetial extends Activity_base implements View.OnClickListener{

    private TextView titleText;
    private TextView interestText;
    private TextView termText;
    private TextView remainText;
    private TextView sloganText;
    private TextView remainLabel;
    private TextView remainNum;

    private TextView activitiesText;
    private TextView investRecordText;
    private TextView incomeRecordText;
    private View investRecordView;
    private TextView loanDetailText;

    private TextView codeText;
    private CircleProgressBar progressBar;
    private Button investButton;

    /**
     * Both start null; onClick ignores the invest button while loanDetail is null, and every
     * screen opened from here receives investItem as loanMap.
     */
    SearchLoanDetailResponse loanDetail;
    SearchInvestListResponse.ElementInvestList investItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_company_productdetial);
        // Records a browse analytics event against the application context.
        MobclickAgent.onEvent(getApplicationContext(), "Browse_companyProductDetia");

        setTitleText("标的详情");
        setupBackButton();
        // Adds a title-bar button whose clicks are handled by LoanDescriptionClickListener.
        showButton("联豆是啥？", new LoanDescriptionClickListener(this));

        loadLoanDetail(getIntent().getExtras().getString("loanId"));
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service button is hidden while this screen is in front and shown again in onStop.
        TabHostActivity.setServiceButtonVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        TabHostActivity.setServiceButtonVisible(true);
    }

    @Override
    protected void initViews() {
        investButton = (Button) findViewById(R.id.btn_investnow);
        progressBar = (CircleProgressBar) findViewById(R.id.circleProgressbar);
        interestText = (TextView) findViewById(R.id.tvInstrest);
        termText = (TextView) findViewById(R.id.tvTerm);
        remainText = (TextView) findViewById(R.id.tvRemain);
        remainLabel = (TextView) findViewById(R.id.tvRemain_label);
        remainNum = (TextView) findViewById(R.id.tvRemain_num);
        // With a maximum of 100, setProgress values act as percentages, and 100 fills the ring.
        progressBar.setMaxProgress(100);
    }

    private void loadLoanDetail(String id){
        DialogManager.showDefaultLoading(this);
        SearchLoanDetailRequest requestModel = new SearchLoanDetailRequest();
        // The loanId extra must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        requestModel.setLoanid(Integer.parseInt(id));

        ApiClient requestManager = ApiClient.getInstance(getContext2());
        requestManager.send(this, requestModel, SearchLoanDetailResponse.class, new LoanDetailCallback
                (this), new LoanDetailErrorCallback(this));
    }

    @Override
    public void onContentViewSet() {
        // Only the invest button is wired here; the footer links get this listener in setData.
        investButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_investnow:
                if (loanDetail != null) {
                    // A logged-out user is sent to login with an analytics event; the confirm
                    // screen is reached only when logged in and the beginner check passes.
                    if (!ZKBCApplication.getInstance().isLoggedIn()) {
                        MobclickAgent.onEvent(getApplicationContext(), "Login_invest");
                        startActivity(new Intent(this, Activity_login.class));
                    } else {
                        // Beginner (green-hand) products are only for users who have not invested
                        // yet.
                        if (investItem.isGreenHand && ZKBCApplication.getInstance().getUserInfo().hasInvested) {
                            Toast.makeText(this, "新手标只适合没投过标的人喔！", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            Intent intent = null;
                            intent = new Intent(this, Activity_InvestConfirm.class);
                            MobclickAgent.onEvent(getApplicationContext(), "Confirm_invest");

                            intent.putExtra("loanMap", investItem);
                            startActivity(intent);
                        }
                    }
                }
                break;
            // These footer views are found and wired in setData, so they exist only after the
            // detail has been bound.
            case R.id.tv_loan_detail:
                Intent intent = new Intent(this, ProjectDetailsActivity.class);
                intent.putExtra("loanMap", investItem);
                startActivity(intent);
                break;
            case R.id.tv_invest_record:
                intent = new Intent(this, InvestRecordActivity.class);
                intent.putExtra("loanMap", investItem);
                intent.putExtra("activityType", 0);
                startActivity(intent);
                break;
            case R.id.tv_income_record:
                intent = new Intent(this, InvestRecordActivity.class);
                intent.putExtra("loanMap", investItem);
                intent.putExtra("activityType", 1);
                startActivity(intent);
                break;
            case R.id.tv_activitys_des:
                intent = new Intent(this, ActivitiesDescriptionActivity.class);
                intent.putExtra("loanMap", investItem);
                intent.putExtra("title", ((TextView) view).getText().toString());
                startActivity(intent);
                break;
        }
    }

    void setData(final SearchInvestListResponse.ElementInvestList item) {
        setTitleText(item.isGreenHand ? "新手活动" : "标的详情");
        // A credit percentage that formats as "0" means no bonus, so only the interest is shown;
        // otherwise the interest and the 联豆 percentage are shown side by side.
        if (NumberFormatUtils.formatDecimal(item.getCreditPercentage()).equalsIgnoreCase("0")) {
            interestText.setText(Html
                    .fromHtml("<font><big><b>" + NumberFormatUtils.formatDecimal(item.getInterest())
                            + "%</b></big></font><font><small>利息</small></font>"
                    ));
        } else {
            interestText.setText(Html
                    .fromHtml("<font><big><b>" + NumberFormatUtils.formatDecimal(item.getInterest()) +
                            "%</b></big></font><font><small>利息+</small></font>" +
                            "<font><big><b>" + NumberFormatUtils.formatDecimal(item.creditPercentage) +
                            "%</b></big></font><font><small>联豆</small></font>"
            ));
        }


        termText.setText(item.getTerm() + "天");

        // For beginner items the figure is the copies already sold (biddingCopies); for other
        // items it is the formatted getIndividualInvestNum value.
        remainLabel.setText(item.isGreenHand ? "已售份额" : "可投份额");
        remainNum.setText(item.isGreenHand ?
                        "" + item.biddingCopies
                        : "" + NumberFormatUtils.formatDecimal(item.getIndividualInvestNum())
        );

        // Appends the price per copy, taken from getHowMuchPer.
        remainText.setText(Html
                .fromHtml("<font color='#ffa866'>份</font>(" + NumberFormatUtils.formatDecimal(item.getHowMuchPer()) + "元/份)"));

        ListView listView = (ListView) this.findViewById(R.id.detail_list);
        View mFooterView = View.inflate(this, R.layout.invest_detail_footer_merge, null);
        View mHeaderView = View.inflate(this, R.layout.item_product_detail_mid, null);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(mHeaderView);
        listView.addFooterView(mFooterView);
        InvestDetailAdapter adapter = new InvestDetailAdapter(this, item);
        listView.setAdapter(adapter);
        /*标的标题*/
        titleText = (TextView) mHeaderView.findViewById(R.id.tvTitle);
        /*标的slogan*/
        sloganText = (TextView) mHeaderView.findViewById(R.id.slogan);
        /*标的code*/
        codeText = (TextView) mHeaderView.findViewById(R.id.bNo);

        // A null title becomes empty, and an empty or null slogan hides its view.
        titleText.setText(item.getTitle() == null ? "" : item.getTitle());
        if (item.slogan == null || "".equals(item.slogan))
            sloganText.setVisibility(View.GONE);
        else
            sloganText.setText(item.slogan);
        codeText.setVisibility(View.VISIBLE);
        codeText.setText("标号 " + item.code);
        activitiesText = (TextView) mFooterView.findViewById(R.id.tv_activitys_des);
        activitiesText.setOnClickListener(this);

        loanDetailText = (TextView) mFooterView.findViewById(R.id.tv_loan_detail);
        loanDetailText.setOnClickListener(this);
        investRecordText = (TextView) mFooterView.findViewById(R.id.tv_invest_record);
        investRecordText.setOnClickListener(this);
        investRecordView = mFooterView.findViewById(R.id.invest_record_view);
        incomeRecordText = (TextView) mFooterView.findViewById(R.id.tv_income_record);
        incomeRecordText.setOnClickListener(this);

        /*新手标*/
        if (item.isGreenHand) {
            progressBar.setDisplayText(1, "新手\n活动");
            progressBar.setProgress(100);
            loanDetailText.setVisibility(View.GONE);
            mFooterView.findViewById(R.id.income_record_splitter).setVisibility(View.GONE);
            activitiesText.setText("活动说明");
        } else {
            if (item.getTradeEffectType() == 1) {
                progressBar.setDisplayText(1, "投标\n计息");
                progressBar.setProgress(100);
                investRecordView.setVisibility(View.GONE);
                investRecordText.setVisibility(View.GONE);
                incomeRecordText.setVisibility(View.GONE);
                mFooterView.findViewById(R.id.income_record_splitter).setVisibility(View.GONE);
                activitiesText.setText("更多信息");
            }
            else {
                progressBar.setProgress((int) item.progress);
                incomeRecordText.setVisibility(View.GONE);
                mFooterView.findViewById(R.id.income_record_splitter).setVisibility(View.GONE);
                activitiesText.setText("更多信息");
            }
        }
        // Status 300 or a beginner item keeps the button usable. Any other status disables it with
        // a label: 301 not started, 302 ended, 400 full, 500 and 550 repaying, 600 done; any other
        // code keeps the default invest label.
        if (item.getStatus() != 300 && !item.isGreenHand) {
            String status = "立即投资";
            if (item.getStatus() == 301)
                status = "未开始";
            else if (item.getStatus() == 302)
                status = "投资结束";
            else if (item.getStatus() == 400)
                status = "已满标";
            else if (item.getStatus() == 500
                    || item.getStatus() == 550)
                status = "回款中";
            else if (item.getStatus() == 600)
                status = "已完成";
            investButton.setText(status);
            investButton.setEnabled(false);
        } else {
            // When logged out, the button reads as a login prompt but is not disabled here, and
            // onClick routes the tap to login.
            if (!ZKBCApplication.getInstance().isLoggedIn()) {
                investButton.setText("立即登录");

            } else {
                // A logged-in user who has already invested sees a beginner item marked as
                // invested and cannot press the button.
                if (ZKBCApplication.getInstance().getUserInfo().hasInvested && item.isGreenHand) {
                    investButton.setText("已投资");
                    investButton.setEnabled(false);
                } else
                    investButton.setText(item.isGreenHand ? "立即参与" : "立即投资");
            }
        }
    }

    @Override
    public boolean restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Only type 0 is handled: when bLogined is set, the button text is restored, and beginner
        // items are disabled again for users who have invested. It always returns false.
        switch (savedInstanceState.getInt("type")) {
            case 0:
                if (savedInstanceState.getBoolean("bLogined")) {
                    investButton.setText(investItem.isGreenHand ? "立即参与" : "立即投资");
                    if (investItem.isGreenHand && ZKBCApplication.getInstance().getUserInfo().hasInvested) {
                        investButton.setEnabled(false);
                    }
                }
                break;
        }
        return false;
    }
}
