/*
 * Request with no fields, carrying only the getDefaultBankCard message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetDefaultBankCardRequest extends RequestSupport {
    public GetDefaultBankCardRequest() {
        this.setMessageId("getDefaultBankCard");
    }
}
