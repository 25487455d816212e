/*
 * Response carrying one page of bonus redemption records together with the overall row count. Both
 * fields are public and can also be read and written through plain getters and setters.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 获取助力金兑换记录
 */
public class GetAidBonusRedeemRecordResponse extends ResponseSupport {

    public int totalrows;

    /**
     * Holds redemption records despite its name. Each element is an AidBonusRedeemRecord, and the
     * list is whatever was stored, so it may be null.
     */
    public List<AidBonusRedeemRecord> withdrawals;

    public int getTotalrows() {
        return totalrows;
    }

    public List<AidBonusRedeemRecord> getWithdrawals() {
        return withdrawals;
    }

    public void setTotalrows(int totalrows) {
        this.totalrows = totalrows;
    }

    public void setWithdrawals(List<AidBonusRedeemRecord> withdrawals) {
        this.withdrawals = withdrawals;
    }

    /**
     * Plain value holder with public fields and no accessors. No constants for its int status code
     * are defined in this file.
     */
    public static final class AidBonusRedeemRecord {
        /** 兑换助力金额 */
        public double bonus;
        /** 兑换申请时间 */
        public String createdAt;
        /** 兑换时间 */
        public String closedAt;
        /** 兑换状态 */
        public int status;
    }

}
