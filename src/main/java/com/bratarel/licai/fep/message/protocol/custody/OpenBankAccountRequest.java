/*
 * Request message tagged "persons" when constructed, carrying name, idCard, bankCard, backurl and
 * transactionKind strings; its message id does not follow the class name.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class OpenBankAccountRequest extends RequestSupport{

    public String name;
    public String idCard;
    public String bankCard;
    public String backurl;
    public String transactionKind;

    public OpenBankAccountRequest() {
        super();
        setMessageId("persons");
    }

}
