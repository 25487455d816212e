/*
 * Response with no fields of its own, tagged with the submitInvest message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class SubmitInvestResponse extends ResponseSupport {

    public SubmitInvestResponse() {
        setMessageId("submitInvest");
    }
}
