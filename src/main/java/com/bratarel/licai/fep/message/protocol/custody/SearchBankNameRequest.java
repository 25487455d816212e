/*
 * Request message tagged "getBankByNo" when constructed, carrying one string field, no.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class SearchBankNameRequest extends RequestSupport {

    public String no;

    public SearchBankNameRequest() {
        super();
        setMessageId("getBankByNo");
    }

}
