/*
 * Redeem benefit query with project, amount, redeem type and strategy, all boxed so each may be
 * left null.
 */
package com.bratarel.licai.fep.message.protocol;

public class RedeemBenefitRequest extends RequestSupport {

    public Long projectId;

    public Double amount;

    public Integer redeemType;

    public Integer strategy;
}
