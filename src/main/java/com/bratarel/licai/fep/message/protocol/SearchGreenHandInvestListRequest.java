/*
 * Empty request whose only set-up is the message id "searchGreenHandInvestList".
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchGreenHandInvestListRequest extends RequestSupport{

    public SearchGreenHandInvestListRequest(){
        super();
        this.setMessageId("searchGreenHandInvestList");
    }
}
