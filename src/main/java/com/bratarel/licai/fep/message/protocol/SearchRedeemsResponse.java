/*
 * Holds a page of RedeemView records with totalrows. Each record describes one redemption with its
 * rates, amounts, dates as strings, exit and source codes, and a status code with display text.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchRedeemsResponse extends ResponseSupport {

    public int totalrows;

    public List<RedeemView> redeems;

    /**
     * Not static: each RedeemView keeps a reference to an enclosing SearchRedeemsResponse, and
     * creating one with new needs an outer instance.
     */
    public class RedeemView {
        public long id;
        public String projectName;
        public String investAt;
        public double interestRate;
        public String dueDate;
        public int quitType;
        public double actualInterestRate;

        public double principal;
        public double interest;
        public double expectedAmount;

        public double redeemAmount;
        public String createdAt;

        public int lockePeriod;
        public int type;

        public int status;
        public int sourceType;
        public String statusDisplay;
        public double redeemedAmount;

    }

}
