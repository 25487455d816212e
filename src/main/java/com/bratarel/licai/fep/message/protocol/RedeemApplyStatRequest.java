/*
 * Redeem apply stat request with a projectId that may be null, tagged "redeemApplyStat".
 */
package com.bratarel.licai.fep.message.protocol;

public class RedeemApplyStatRequest extends RequestSupport {

    public Long projectId;

    public RedeemApplyStatRequest() {
        setMessageId("redeemApplyStat");
    }
}
