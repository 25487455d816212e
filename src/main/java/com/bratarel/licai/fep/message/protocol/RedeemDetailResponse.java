/*
 * Redeem detail for one project, covering amounts and locked principal and interest split into
 * earned, repaying, redeemed and assigned. It also carries assignment settings, normal and fast
 * redeem amounts with their fee descriptions, and the project and member daily redeem limits.
 */
package com.bratarel.licai.fep.message.protocol;

import java.io.Serializable;

public class RedeemDetailResponse extends ResponseSupport implements Serializable {

    public long projectId;
    public double amount;
    public double lockedAmount;
    public double unitPrincipalLeft;

    public double principal;
    public double interest;

    public double accoutedInterest;

    public int lockPeriod;
    public double fee;

    public String redeemRuleCode;


    public boolean assignEnabled;
    public double assignFeeRate;

    public int assignCount;

    public double canRedeemAmount;

    public String lastAssignAt; //最后转让时间
    public double earnedInterest; //收益利息
    public double repayingInterest; //待还利息
    public double redeemedInterest; //已还利息
    public double assignInterest; //转让金额

    /**
     * Minimum principal left, stored as sent next to unitPrincipalLeft.
     */
    public double minPrincipalLeft;

    public double normalRedeemAmount; //正常赎回金额
    public double fastRedeemAmount; //快速赎回金额
    public double redeemDayLimit; //项目赎回额度
    public double memberRedeemDayLimit; //会员当天项目赎回额度
    public boolean redeemDescriptionIsShow; // 赎回费是否显示
    public String fastlRedeemDescription; //快速赎回费 描述
    public String normalRedeemDescription; //正常赎回费 描述

}
