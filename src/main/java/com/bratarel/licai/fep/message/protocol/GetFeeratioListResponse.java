/*
 * Reply to searchBankFee listing each bank's terms, sent with a totalrows count. Each BankFee
 * holds a code, a name, a default flag, a logo, single and total limits, a limit note and a fee
 * rate. The fee string is display text with units already added, while feeRate is the number to
 * use in any calculation.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class GetFeeratioListResponse extends ResponseSupport {
    public static class BankFee implements Serializable {
        public String bankCode;
        public String bankName;
        public String fee; // 手续费，由底层带上“元”和“/笔”两个文字
        public boolean isDefault; // 是否默认银行
        public String logo;
        public double singleLimit; //单笔限额
        public double totalLimit; //累计限额
        public String limitNote; // 限额说明
        public double feeRate; //手续费率
    }


    public int totalrows;
    public List<BankFee> bankFeeList;

    public GetFeeratioListResponse() {
        this.setMessageId("searchBankFee");
    }
}
