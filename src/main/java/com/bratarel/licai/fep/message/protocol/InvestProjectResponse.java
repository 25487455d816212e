/*
 * Response to an investment request, carrying only the id of the project queue entry.
 */
package com.bratarel.licai.fep.message.protocol;

public class InvestProjectResponse extends ResponseSupport {
    public long projectQueueId;
}
