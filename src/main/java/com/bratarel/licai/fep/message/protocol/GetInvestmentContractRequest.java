/*
 * Request for the contract of one investment, tagged with the /getContract path as its message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInvestmentContractRequest extends RequestSupport {

    public static String REQUEST_URL = "/getContract";

    public GetInvestmentContractRequest() {
        this.setMessageId(REQUEST_URL);
    }

    public int investId; // 投资id
}
