/*
 * Request message tagged "getBankDetail" when constructed, carrying a single code string.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.RequestSupport;

public class SearchBankDetailsRequest extends RequestSupport {
    public String code;

    public SearchBankDetailsRequest() {
        super();
        setMessageId("getBankDetail");
    }
}
