/*
 * Response with message id "searchBankList" that holds a list of bank card elements plus a row
 * count. The response and its card element both implement Serializable, so instances can go
 * through Java serialization.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

public class SearchBankListResponse extends ResponseSupport implements Serializable
{

    public List<ElementBankCard> bankList;
    public Integer totalrows;

    public SearchBankListResponse()
    {
        super();
        this.setMessageId("searchBankList");
    }

    /**
     * getBankCards and setBankCards read and write the public bankList field, so both names reach
     * the same list.
     */
    public List<ElementBankCard> getBankCards() {
        return bankList;
    }

    public void setBankCards(List<ElementBankCard> bankList) {
        this.bankList = bankList;
    }

    public static class ElementBankCard implements Serializable
    {
        public Integer id;
        public String  accountBankName;
        public String  cardCode;
        public String  phone;
        public String  bankLogo;
        public Boolean isDefault;
        public Boolean isQuickPay;
        public Double singleLimit;
        public Double totalLimit;
    }

}
