package com.bratarel.licai.fep.message.protocol;

public class SearchHomePageListRequest extends RequestSupport{
    public SearchHomePageListRequest(){
        super();
        this.setMessageId("searchHomePageList");
    }
}
