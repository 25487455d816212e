/*
 * Request for the details of one investment record, identified by investId. The constructor fixes
 * the message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInvestDetailRequest extends RequestSupport {

    /**
     * 投资记录ID
     */
    public long investId;

    public GetInvestDetailRequest() {
        super.setMessageId("getInvestDetail");
    }
}
