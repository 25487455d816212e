/*
 * Request with no fields for withdrawal details, under getWithdrawDetail.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetWithdrawDetailRequest extends RequestSupport {
    public GetWithdrawDetailRequest() {
        this.setMessageId("getWithdrawDetail");
    }
}
