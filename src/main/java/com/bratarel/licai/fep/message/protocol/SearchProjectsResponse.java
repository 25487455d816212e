/*
 * Holds a project listing: totalrows, summed interest and loan figures, and the top interest award
 * rate. Each project is one ProjectsList record with group code, name, icon and sort key, rate
 * components, exit and lock settings and attached lotteries.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchProjectsResponse extends ResponseSupport {
    public int totalrows;
    public List<ProjectsList> projects;
    public double totalInterest; //项目预期利息总和，排除了不带加息券和体验金的项目
    public double totalLoanAmount; //项目总额。
    public double maxInterestAwardRate;

    public static class ProjectsList {
        public long id;
        public String title;
        public String slogan;
        public String name;
        public String projectGroupCode;
        public String projectGroupName;
        public String projectGroupIcon;
        /**
         * An int sort key carried as it is; nothing here orders the projects by it.
         */
        public int projectGroupSort;
        public double interestRateBase;
        public int repaymentType;
        public double interestAwardRate;
        public double inAddInterestRate;
        public double convertInterestRate;
        public int quitType;
        public int phaseUnit;
        public int lockPeriod;
        public boolean investEnabled;
        public String investMessage;
        public boolean isFixedRate;
        public boolean canUseCoupon;
        public double continueInvestAwardInterestRate;
        public List<HomeIndexResponse.Lottery> lotteries;
    }
}
