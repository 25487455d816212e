/*
 * Response message holding custody bank-card data: a flag and a reason for whether the default
 * card can be replaced, plus card, bank and phone strings.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

public class BankCustodyInfoResponse extends ResponseSupport {
    public boolean defaultBankCardReplacable;
    public String defaultBankCardUnReplacableReason;
    public String bankCard;
    public String bankName;
    public String customerPhone;
    public String mobile;
}
