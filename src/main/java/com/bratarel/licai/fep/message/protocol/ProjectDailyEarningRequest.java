/*
 * Daily earning stats request, tagged "projectDailyEarningStats", filtered by quit type and a
 * created-at string.
 */
package com.bratarel.licai.fep.message.protocol;

public class ProjectDailyEarningRequest extends RequestSupport {

    public int quitType;
    public String createdAt;

    public ProjectDailyEarningRequest() {
        setMessageId("projectDailyEarningStats");
    }

}
