/*
 * Rate history response with overall min and max interest rates and a list of daily points, each
 * with a stat time, an average rate and a rate.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class ProjectHistoryRateAverageResponse extends ResponseSupport {

    public float minInterestRate;
    public float maxInterestRate;

    public List<AverageRateItem> projectDailyStats;

    public class AverageRateItem {
        public String statTime;
        public float averageInterestRate;
        public float interestRate;
    }
}
