/*
 * Shows the full details of one loan listing as a single page inside a paged list host. The
 * matching view binding fills the fields, and fillDetails then copies a detail response onto them.
 * Empty or null strings become "/", counts and amounts are turned into text with fixed Chinese
 * units, and the loan type picks which borrower panel is visible. fillDetails does nothing until
 * the views are bound, so the response must be passed after the view exists. loadPage and the
 * other list hooks are left empty because there is nothing to page.
 */
package com.bratarel.licai.ui.invest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.SearchManifestItemDetailResponse;
import com.bratarel.licai.ui.widget.ProjectDetailsubitemView;

import app.ui.listener.PagedListFragment;
import app.util.DateUtils;
import app.util.NumberFormatter;

import java.util.Date;

public class ProjectDetialSubFragment extends PagedListFragment {

   //借款标的说明TextView
    @BindView(R.id.projecComContent)
    public TextView projecComContent;
    @BindView(R.id.jkrztxzTv)
    public TextView jkrztxzTv;
    @BindView(R.id.jkrsshyTv)
    public TextView jkrsshyTv;
    @BindView(R.id.jkrsrTv)
    public TextView jkrsrTv;
    @BindView(R.id.jkrfzTv)
    public TextView jkrfzTv;
    @BindView(R.id.qtwdptjkqkTv)
    public TextView qtwdptjkqkTv;

  //  借款人基本信息
    @BindView(R.id.jkrjbxxLinear)
    public LinearLayout jkrjbxxLinear;
    @BindView(R.id.smrzTv)
    public TextView smrzTv;
    @BindView(R.id.zjhmTv)
    public TextView zjhmTv;
    @BindView(R.id.gzxzTv)
    public TextView gzxzTv;
    @BindView(R.id.xbTv)
    public TextView xbTv;
    @BindView(R.id.csnyTv)
    public TextView csnyTv;
    @BindView(R.id.zjszdTv)
    public TextView zjszdTv;
    @BindView(R.id.sjrzTv)
    public TextView sjrzTv;
//    借款人基本信息(企业借款)
    @BindView(R.id.jkrjbxxQyLinear)
    public LinearLayout jkrjbxxQyLinear;
    @BindView(R.id.zczbTv)
    public TextView zczbTv;
    @BindView(R.id.zcdzTv)
    public TextView zcdzTv;
    @BindView(R.id.clsjTv)
    public TextView clsjTv;
    @BindView(R.id.fddbrTv)
    public TextView fddbrTv;
    @BindView(R.id.fddbrxyxxTv)
    public TextView fddbrxyxxTv;
    @BindView(R.id.sjzbTv)
    public TextView sjzbTv;
    @BindView(R.id.bgddTv)
    public TextView bgddTv;
    @BindView(R.id.jyqyTv)
    public TextView jyqyTv;

    //    平台交易数据
    @BindView(R.id.fbjkbsTv)
    public TextView fbjkbsTv;
    @BindView(R.id.cgjkbsTv)
    public TextView cgjkbsTv;
    @BindView(R.id.hqbsTv)
    public TextView hqbsTv;
    @BindView(R.id.yqbsTv)
    public TextView yqbsTv;
    @BindView(R.id.yqzjeTv)
    public TextView yqzjeTv;

    /**
     * Filled from the response's loanProperties value through bindLoanProperties, not through
     * setText.
     */
    @BindView(R.id.fkshLinear)
    public ProjectDetailsubitemView fkshLinear;

    //    风险评估:
    @BindView(R.id.fxpjTv)
    public TextView fxpjTv;

    //    失信诉讼
    @BindView(R.id.ssqkTv)
    public TextView ssqkTv;
    @BindView(R.id.sxjlTv)
    public TextView sxjlTv;

    /**
     * Update time text. It comes from the litigation report time or, when that is missing, from
     * today's date.
     */
    @BindView(R.id.gxsjTv)
    public TextView gxsjTv;



    /**
     * No arguments are stored, so the fragment shows nothing until fillDetails is called with a
     * response.
     */
    public static ProjectDetialSubFragment newInstance() {
        ProjectDetialSubFragment projectDetialSubFragment = new ProjectDetialSubFragment();
        return projectDetialSubFragment;
    }

    public void fillDetails(SearchManifestItemDetailResponse manifestDetailResp) {
        // A null response leaves whatever text is already on screen unchanged.
        if (manifestDetailResp == null) return;
        // projecComContent is null before the view binding runs and again after unbind clears it.
        // The binding assigns and clears all these fields together, so checking this one field
        // stands for all bound views.
        if(projecComContent==null) return;


        // Each string field here follows the same rule: null or empty, as TextUtils.isEmpty sees
        // it, shows "/".
        projecComContent.setText(TextUtils.isEmpty(manifestDetailResp.description) ? "/" : manifestDetailResp.description);
        jkrztxzTv.setText(TextUtils.isEmpty(manifestDetailResp.loanTypeDisplay) ? "/" : manifestDetailResp.loanTypeDisplay);
        jkrsshyTv.setText(TextUtils.isEmpty(manifestDetailResp.industry) ? "/" : manifestDetailResp.industry);
        // Income and its unit are joined without a space. A null unit adds nothing, so only the
        // formatted number shows.
        jkrsrTv.setText(NumberFormatter.formatGrouped(manifestDetailResp.income)+(manifestDetailResp.incomeUnit == null?"":manifestDetailResp.incomeUnit));
        // Liabilities of zero or below show formatTwoDecimalsFloat(0.0F) with no prefix and no "元" suffix.
        jkrfzTv.setText(manifestDetailResp.liabilities > 0 ? "命中金额" + NumberFormatter.formatGrouped(manifestDetailResp.liabilities) + "元" : NumberFormatter.formatTwoDecimalsFloat(0.0F));
        // The count is appended as is, so zero reads as 近1个月在其它平台借款0笔 rather than "/".
        qtwdptjkqkTv.setText("近1个月在其它平台借款" + manifestDetailResp.loanCountOne + "笔");


        //借款人基本信息
        jkrjbxxLinear.setVisibility(manifestDetailResp.loanType == 0 ? View.VISIBLE : View.GONE);
        jkrjbxxQyLinear.setVisibility(manifestDetailResp.loanType == 3 ? View.VISIBLE : View.GONE);

        //  借款人基本信息
        smrzTv.setText(TextUtils.isEmpty(manifestDetailResp.borrowerName) ? "/" : manifestDetailResp.borrowerName);
        zjhmTv.setText(TextUtils.isEmpty(manifestDetailResp.idCardNo) ? "/" : manifestDetailResp.idCardNo);
        gzxzTv.setText(TextUtils.isEmpty(manifestDetailResp.jobInfo) ? "/" : manifestDetailResp.jobInfo);
        xbTv.setText(TextUtils.isEmpty(manifestDetailResp.sex) ? "/" : manifestDetailResp.sex);
        // split keeps the text before the first space, so "1990-01-02 10:00:00" shows
        // "1990-01-02". Only null becomes "/", so an empty string shows as empty.
        csnyTv.setText(manifestDetailResp.birthDate != null ? manifestDetailResp.birthDate.split(" ")[0] : "/");
        zjszdTv.setText(TextUtils.isEmpty(manifestDetailResp.idLocation) ? "/" : manifestDetailResp.idLocation);
        sjrzTv.setText(TextUtils.isEmpty(manifestDetailResp.mobile) ? "/" : manifestDetailResp.mobile);

        //借款人基本信息(企业)
        zczbTv.setText(TextUtils.isEmpty(manifestDetailResp.registeredCapital) ? "/" : manifestDetailResp.registeredCapital);
        zcdzTv.setText(TextUtils.isEmpty(manifestDetailResp.registeredAddress) ? "/" : manifestDetailResp.registeredAddress);
        // Same trimming to the part before the first space as the birth date above.
        clsjTv.setText(manifestDetailResp.registeredAt != null ? manifestDetailResp.registeredAt.split(" ")[0] : "/");
        fddbrTv.setText(TextUtils.isEmpty(manifestDetailResp.realControllingPerson) ? "/" : manifestDetailResp.realControllingPerson);
        fddbrxyxxTv.setText(TextUtils.isEmpty(manifestDetailResp.legalPersonCreditInfo) ? "/" : manifestDetailResp.legalPersonCreditInfo);
        sjzbTv.setText(TextUtils.isEmpty(manifestDetailResp.paidInCapital) ? "/" : manifestDetailResp.paidInCapital);
        bgddTv.setText(TextUtils.isEmpty(manifestDetailResp.address) ? "/" : manifestDetailResp.address);
        jyqyTv.setText(TextUtils.isEmpty(manifestDetailResp.businessArea) ? "/" : manifestDetailResp.businessArea);


        //  平台借款交易数据
        fbjkbsTv.setText(Integer.toString(manifestDetailResp.applyLoanCount));
        cgjkbsTv.setText( "" + manifestDetailResp.loanCount);
        hqbsTv.setText( "" + manifestDetailResp.repaidLoanCount);
        yqbsTv.setText( "" + manifestDetailResp.overDueCount);
        // Unlike the liabilities line, this amount always carries the 元 suffix, even when it is
        // zero.
        yqzjeTv.setText(NumberFormatter.formatGrouped(manifestDetailResp.overDueAmount) + "元");

        // The response value is passed as is, with no null check in this method.
        fkshLinear.bindLoanProperties(manifestDetailResp.loanProperties);

        //  风险评估:-----
        fxpjTv.setText(
                "风险评估："+ (manifestDetailResp.riskEvaluation == null ? "" : manifestDetailResp.riskEvaluation)+
                        "\n还款保障措施：" + (manifestDetailResp.safeType == null ? "" : manifestDetailResp.safeType) +
                        "\n风险提示：" + (manifestDetailResp.riskTip == null ? "" : manifestDetailResp.riskTip)
        );

        //  失信诉讼
        ssqkTv.setText(manifestDetailResp.litigationCount > 0 ? manifestDetailResp.litigationCount + "次" : "无");
        // The flag is compared as a number, and any value above zero shows the list notice.
        sxjlTv.setText(manifestDetailResp.isLitigationDetected > 0 ? "已记录失信人名单" : "无");

        // With a report time, the text comes from DateUtils.formatDateTimeToDate. Without one, it
        // shows the current device date as yyyy-MM-dd, so the label then reflects when the page
        // was filled.
        gxsjTv.setText("更新时间: " + (manifestDetailResp.litigationReportTime != null ? DateUtils.formatDateTimeToDate(manifestDetailResp.litigationReportTime) : DateUtils.formatDate(new Date(), "yyyy-MM-dd")));
    }

    /**
     * Left empty, so nothing on this page reacts to page changes.
     */
    public void onPageSelected(int position) {
    }

    /**
     * No extra setup runs once the view is ready; the content arrives only through fillDetails.
     */
    @Override
    public void onViewReady() {

    }

    @Override
    public String getTitle() {
        // Fixed page name string, returned to the host as this fragment's title.
        return "1.2.2.1借款标的详情—法人或其他组织";
    }

    @Override
    public View getScrollableView() {
        // The whole inherited root view is reported as the scrollable part, since the page has no
        // inner list.
        return rootView;
    }

    /**
     * The details are one page, filled by fillDetails, so there is no page to load.
     */
    @Override
    public void loadPage(int page) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is handed to the base class's createView with this page's layout. That layout
        // must contain every id the view binding looks up.
        return super.createView(R.layout.include_fuwuhui_details_sub, inflater, container, savedInstanceState);
    }
}
