/*
 * Request carrying an int type and two nullable Long investment ids, with the message id fixed to
 * changeContinueInvestType.
 */
package com.bratarel.licai.fep.message.protocol;

public class ChangeContinueInvestTypeRequest extends RequestSupport {

    public int type;
    public Long projectinvestmentId;
    public Long projectInvestmentPhaseId;

    public ChangeContinueInvestTypeRequest() {
        setMessageId("changeContinueInvestType");
    }

}
