/*
 * Holds withdrawal details: default bank code and name, fee figures, the free-withdrawal count,
 * available and withdrawable amounts, and credit-related amounts and flags. It implements
 * Serializable, and every field declared here is a primitive or a String, so none of them blocks
 * Java serialization.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;

public class SearchWithdrawDetailResponse extends ResponseSupport implements Serializable {
    public String defaultWithdrawCode;
    public String defaultWithdrawBankName;
    public double withdrawFee; //提现手续费
    public String withdrawFeeDescription;
    public double fee; //提现手续费
    public int monthlyWithdrawFeeCount;//每月提现免手续费次数
    public double availableAmount;//可用余额
    public double tvArrivalAmount;//剩余的优先提现额度
    public double withdrawAmount;//可提现金额
    public double usedCreditAmount;//已用的优先提现额度
    public String mobile;
    public boolean skipVerify;
    public boolean isWorkHour;
    public boolean useCredit;
    public double commission;//佣金

}
