package com.bratarel.licai.fep.message.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reply to the "searchInvestList" request: one ElementInvestList per loan on offer.
 */
public class SearchInvestListResponse extends ResponseSupport {

    /**
     * Boxed, so it can be null when no value is set; unbox with care.
     */
    public Integer totalrows;
    public List<ElementInvestList> investList;

    /**
     * The message id ties this reply to the request of the same name.
     */
    public SearchInvestListResponse() {
        setMessageId("searchInvestList");
    }

    /**
     * One loan on offer. Serializable, so it can travel in an Intent under "loanMap".
     */
    public static class ElementInvestList extends ResponseSupport implements Serializable {
        @SerializedName("loanId")
        public int loanid;                      // 借款标号
        public String title;                    // 标的名称
        public String code;                     // 标号
        public String slogan;
        public boolean isGreenHand;             // 是否新手标
        public int status;                      // 标的状态
        public int type;                        // 还款类型，2 是一次付清
        public int term;                        // 标的期限（天）
        public double interest;                 // 标的年化利率
        public double creditPercentage;         // 信用卡抵扣比例
        public double progress;                 // 标的进度
        public int tradeEffectType;             // 1 代表投标计息，2 代表满标计息
        public int biddingCopies;               // 已售份额
        public int totalNumber;                 // 总份数
        public int individualInvestNum;         // 可投份额
        public int minimumInvestNum;            // 最低投资份数
        public int incrementalInvestNum;        // 最低递增份数
        public double howMuchPer;               // 每份金额
        public double totalInterest;            // 全部份数的收益
        public double bonusLBnumber;            // 全部份数的奖励
        public List<SearchLoanDetailResponse.Contract> contracts;

        public int getLoanid() {
            return loanid;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getTerm() {
            return term;
        }

        public double getInterest() {
            return interest;
        }

        public double getCreditPercentage() {
            return creditPercentage;
        }

        public int getTradeEffectType() {
            return tradeEffectType;
        }

        public int getIndividualInvestNum() {
            return individualInvestNum;
        }

        public int getMinimumInvestNum() {
            return minimumInvestNum;
        }

        public int getIncrementalInvestNum() {
            return incrementalInvestNum;
        }

        public double getHowMuchPer() {
            return howMuchPer;
        }

        public BigDecimal getTotalInterest() {
            return BigDecimal.valueOf(totalInterest);
        }

        public BigDecimal getBonusLBnumber() {
            return BigDecimal.valueOf(bonusLBnumber);
        }

        /**
         * Builds the list form of a loan from its detail reply. The share counts are whole numbers
         * here, so the detail's double counts are truncated; an unset isGreenHand or
         * tradeEffectType reads as false or 0.
         */
        public static ElementInvestList getElementInvestDetailFromRequest(SearchLoanDetailResponse detail) {
            ElementInvestList item = new ElementInvestList();
            item.loanid = detail.getLoanid();
            item.title = detail.getTitle();
            item.code = detail.code;
            item.slogan = detail.getSlogan();
            item.isGreenHand = detail.getIsGreenHand() != null && detail.getIsGreenHand();
            item.status = detail.getStatus();
            item.type = detail.getType();
            item.term = detail.getTerm();
            item.interest = detail.getInterest();
            item.creditPercentage = detail.getCreditPercentage();
            item.progress = detail.getProgress();
            item.tradeEffectType = detail.tradeEffectType == null ? 0 : detail.tradeEffectType;
            item.biddingCopies = detail.biddingCopies;
            item.totalNumber = detail.getTotalNumber();
            item.individualInvestNum = detail.getIndividualInvestNum();
            item.minimumInvestNum = (int) detail.getMinimumInvestNum();
            item.incrementalInvestNum = (int) detail.getIncrementalInvestNum();
            item.howMuchPer = detail.getHowMuchPer();
            item.totalInterest = detail.getTotalInterest();
            item.bonusLBnumber = detail.getBonusLBnumber();
            item.contracts = detail.contracts;
            return item;
        }
    }
}
