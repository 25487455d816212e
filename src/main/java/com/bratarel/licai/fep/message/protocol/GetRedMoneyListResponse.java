/*
 * Reply listing a member's gift money entries with a total amount, an invest amount and a count.
 * Each GiftMoney holds amounts, time strings and a checkStatus code whose four values are given as
 * constants on GiftMoney. Both levels expose plain getters and setters over public fields. The
 * constructor sets the same message id as GetRedMoneyListRequest.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetRedMoneyListResponse extends ResponseSupport {

    /**
     * The REDBAG_ constants name the checkStatus codes 0 to 3. For example, checkStatus ==
     * REDBAG_INVALID tests for the expired state without using a literal 2.
     */
    public static class GiftMoney {
        /**
         * 可用优惠券
         */
        public static final int REDBAG_UNUSED = 0;
        /**
         * 已激活（除可用或失效状态的其他状态）
         */
        public static final int REDBAG_ACTIVATION = 1;
        /**
         * 已失效
         */
        public static final int REDBAG_INVALID = 2;
        /**
         * 已提取
         */
        public static final int REDBAG_WITHDRAWALS = 3;

        /**
         * Face value as a primitive double, so it is 0 rather than null when not sent.
         */
        public double amount;

        public String createTime;

        public String expireTime;

        public int id;

        /**
         * 使用金额下限
         */
        public double lowerBound;

        public String name;

        public String remark;

        /**
         * usedTime and withdrawnTime are kept as sent; no time format is parsed or checked here.
         */
        public String usedTime;

        public String withdrawnTime;

        /**
         * 0:未使用 1:已激活 2:已失效 3:已提取
         */
        public int checkStatus;

        /**
         * 有效天数
         */
        public int limitDays;

        /**
         * Boxes the primitive field into a Double, so it is never null. The matching setAmount
         * takes a primitive double, so getter and setter types differ.
         */
        public Double getAmount() {
            return amount;
        }

        /**
         * Compare the result with the REDBAG_ constants rather than with raw numbers.
         */
        public int getCheckStatus() {
            return checkStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getId() {
            return id;
        }

        public double getLowerBound() {
            return lowerBound;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public String getWithdrawnTime() {
            return withdrawnTime;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLowerBound(double lowerBound) {
            this.lowerBound = lowerBound;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public void setWithdrawnTime(String withdrawnTime) {
            this.withdrawnTime = withdrawnTime;
        }

    }

    /**
     * Total amount as sent; it is not summed from giftMoneys here.
     */
    public double totalAmount;

    public double needInvestAmount;

    /**
     * An int, so it reads 0 rather than null when not sent; it is not checked against
     * giftMoneys.size().
     */
    public int count;

    /**
     * Entries for the current query; may be null when not sent.
     */
    public List<GiftMoney> giftMoneys;

    public GetRedMoneyListResponse() {
        super.setMessageId("searchGiftMoney");
    }

    public int getCount() {
        return count;
    }

    public List<GiftMoney> getGiftMoneys() {
        return giftMoneys;
    }

    public double getNeedInvestAmount() {
        return needInvestAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setNeedInvestAmount(double needInvestAmount) {
        this.needInvestAmount = needInvestAmount;
    }

    public void setGiftMoneys(List<GiftMoney> giftMoneys) {
        this.giftMoneys = giftMoneys;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
