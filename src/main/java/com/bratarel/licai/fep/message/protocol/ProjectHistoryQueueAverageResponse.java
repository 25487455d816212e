/*
 * Queue time history for one project: yesterday's max and min times, and a list of time points,
 * each with an average time.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class ProjectHistoryQueueAverageResponse extends ResponseSupport {

    public long projectId;

    public float yesterdayMaxTime;

    public float yesterdayMinTime;

    public List<AverageQueueItem> projectQueueStats;

    public class AverageQueueItem {
        public String statTime;
        public float averageTime;
    }
}
