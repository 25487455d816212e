/*
 * Response payload for the home index message, holding top-level bonus and rate figures, a list of
 * recommendation groups and an optional lottery dialog. The data nests three levels deep. Each
 * Recommendation holds its own ProjectView list, and each ProjectView holds its own Lottery list.
 * The dialog carries its own list of buttons.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class HomeIndexResponse extends ResponseSupport {
    public double yesterdayBonus;
    public double interestAwardDayRate;
    public double maxInterestAwardRate;
    /**
     * Each group brings its own projects, so a project shown under two groups arrives as two
     * separate ProjectView objects.
     */
    public List<Recommendation> recommendations;
    public LotteryDialogMessage dialogMessage;

    public static class Recommendation {
        public String slogan;
        public String titleImage;
        public String name;
        public List<ProjectView> projects;
    }

    public static class ProjectView {
        public long id;
        public String name;
        public String title;
        public String slogan;
        public boolean canUseCoupon;
        public boolean canAwardInterest;
        public double interestRateBase;
        public double inAddInterestRate;
        public double continueInvestAwardInterestRate;
        public double convertInterestRate;
        public int repaymentType;
        public int lockPeriod;
        public int phaseUnit;
        public int quitType;
        public String investMessage;
        public boolean investEnabled;

        public List<Lottery> lotteries;
    }

    public static class Lottery {
        public boolean canReceiveLotteryCount;
        public String linkText;
        public String linkUrl;
        public String linkIconUrl;
    }

    public static class LotteryDialogMessage {
        public String title;
        public String content;
        public List<LotteryDialogButton> buttons;
    }

    public static class LotteryDialogButton {
        public String text;
        public String kind;
        public String url;
    }
}
