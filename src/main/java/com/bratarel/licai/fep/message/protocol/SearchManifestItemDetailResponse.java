/*
 * Detail reply for one listed item. It holds the loan amount, title, rate and periods, the
 * borrower's identity and finances, company registration data, risk and litigation figures, and a
 * list of name/value property pairs.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchManifestItemDetailResponse extends ResponseSupport {
    public double amount;
    public String title;
    public String borrowerName;//借款人姓名
    public String borrowerIdCardDisplay;//借款人身份证
    public String borrowerPhone;//借款人电话
    public String previewUrl; //文件地址
    public double interestRate;//利率
    public int repayPeriod;//还款时间
    public int termPeriod;
    public double income;//收入
    public double liabilities;//负债
    public String description;//描述
    public String code;//编号
    public double progress;//投标进度
    public double leftAmount; //剩余投资金额
    public String investableFrom;//可投资时间间
    public String investableTo;//可投资时间间

    public String businessArea;//经营范围
    public String registeredCapital;//注册资本
    public String paidInCapital;//实缴资本
    public String idLocation;//地址
    public String realControllingPerson; //法人
    public String safeType; //安全标的
    public String riskTip;//风险提示
    public String riskScoreLevel;//风险评价
    public String legalPersonCreditInfo;//征信情况
    public int loanType;//标的类型
    public String loanTypeDisplay;//标的类型
    public int applyLoanCount;
    public String incomeUnit;
    /**
     * Three separate int fields declared together; the trailing note sits beside all three of
     * them.
     */
    public int loanCount,repaidLoanCount,loanCountOne;//当前逾期数目
    public int overDueCount;
    public double overDueAmount;

    /**
     * Eight separate String fields in one declaration; each is null when the reply omits it.
     */
    public String mobile,sex,address,idCardNo,jobInfo,industry,birthDate,createdAt;
    //注册地址
    public String registeredAddress,registeredAt;

    //借款用途
    public String borrowUse;
    //还款来源
    public String repaymentSource;
    public String litigationReportTime;
    /**
     * An int rather than a boolean, so this disclosure flag is handled as a number.
     */
    public int isLitigationDetected;//是否诉讼披露
    public int litigationCount;//涉诉次数


    public String repaymentTypeDisplay;

    /**
     * Generic name/value pair; loanProperties holds a list of these.
     */
    public static class LoanProperties {
        public String name;
        public String value;
    }

    public List<LoanProperties> loanProperties; //经营状况
    public String assertSaftyRating;//担保品安全等级

    public String interestBearingDisplay;//借款利息
    public String riskEvaluation;//风险评定

}
