/*
 * Request sent under message id getBankCardBelong, carrying the cardCode to look up.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetBankCardBelongRequest extends RequestSupport {
    public GetBankCardBelongRequest() {
        this.setMessageId("getBankCardBelong");
    }
    public String cardCode;
}
