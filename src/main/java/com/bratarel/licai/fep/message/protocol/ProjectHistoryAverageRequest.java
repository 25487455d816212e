/*
 * Request carrying only a projectId, which is boxed so it may be null.
 */
package com.bratarel.licai.fep.message.protocol;

public class ProjectHistoryAverageRequest extends RequestSupport {

    public Long projectId;

}
