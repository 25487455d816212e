/*
 * Reply with a member's bonus figures: the withdrawable, yesterday's and cumulative bonus amounts,
 * the held principal and the related rates. All are public doubles that stay zero when not sent.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMemberBonusResponse extends ResponseSupport {
    //可提现助力金额
    public double canWithdrawalBonus;

    //昨日新增金额
    public double yesterdayBonus;

    //累计助力金额
    public double totalBonus;

    //昨日总助力金额
    public double yesterdayTotalBonus;

    //持有金额
    public double holdPrincipal;

    //加息奖励
    public double inviteBonus;

    //加息比率
    public double inviteInterestRate;

    //加息每日奖励
    public double interestAwardRate;

    //提现返现比率
    public double bonusRate;
}
