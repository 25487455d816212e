/*
 * Request message that tags itself with the message id "bindBankCard" when constructed and carries
 * a bankCard and a veriCode.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class BindBankCardRequest extends RequestSupport {

    public String bankCard;
    public String veriCode;

    public BindBankCardRequest() {
        super();
        setMessageId("bindBankCard");
    }

}
