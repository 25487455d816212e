/*
 * Redeem time statistics: yesterday's max and min times for the chart title, and a list of daily
 * views.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class RedeemApplyStatResponse extends ResponseSupport {

    /**
     * 图中标题文字，范围：昨日最大时间-昨日最小时间
     */
    public float yesterdayMaxTime;
    /**
     * 图中标题文字，范围：昨日最大时间-昨日最小时间
     */
    public float yesterdayMinTime;
    public List<RedeemApplyStatView> redeemApplyStats;


    /**
     * One entry per day, keyed by the statTime string, giving the average, longest and shortest
     * time.
     */
    public static class RedeemApplyStatView {
        /**
         * 当天
         */
        public String statTime;
        /**
         * 平均时间
         */
        public float averageTime;
        /**
         * 最长时间
         */
        public float maxTime;
        /**
         * 最短时间
         */
        public float minTime;
    }
}
