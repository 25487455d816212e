/*
 * Daily bonus history response giving a total row count and a list of daily records, each with
 * held principal, base and help interest rates and amounts and their totals, and a flag for
 * yesterday.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetAidBonusHistoryRecordResponse extends ResponseSupport {

    public int totalRows;
    public List<AidBonusHistoryRecord> dailyEarnings;

    public List<AidBonusHistoryRecord> getDailyEarnings() {
        return dailyEarnings;
    }

    public void setDailyEarnings(List<AidBonusHistoryRecord> dailyEarnings) {
        this.dailyEarnings = dailyEarnings;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * Declared as a non-static inner class, so every record holds a reference to an enclosing
     * response and can only be created through one.
     */
    public class AidBonusHistoryRecord {
        public String createdAt;
        public double holdPrincipal;
        public double interestAwardReate;
        public double interestAwardAmount;
        public double interestAwardHelpRate;
        public double interestAwardHelpAmount;
        public double totalinterestAwardReate;
        public double totalInterestAwardAmount;
        public boolean isYesterday;
    }
}
