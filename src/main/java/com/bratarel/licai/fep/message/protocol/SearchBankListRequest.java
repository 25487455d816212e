/*
 * Empty request whose only set-up is the message id "searchBankList".
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchBankListRequest extends RequestSupport
{
    public SearchBankListRequest()
    {
        super();
        this.setMessageId("searchBankList");
    }
}
