/*
 * Holds a page of a project's investment records as ElementInvest items with totalrows, plus one
 * EarningView record and a list of EarningView records, each with two rates and a creation-time
 * string.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchProjectInvestmentRecordsResponse extends ResponseSupport {

    public int totalrows;

    public List<ElementInvest> projectInvestList;

    public EarningView interestAwardDayRecord;

    public List<EarningView> earningtList;

    public static class ElementInvest {
        public String investorName;
        public double amount;
        public String createdAt;
    }

    public static class EarningView {
        public double interestAwardRate;
        public double interestAwardHelpRate;
        public String createdAt;
    }

}
