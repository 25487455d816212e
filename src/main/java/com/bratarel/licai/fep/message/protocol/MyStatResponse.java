/*
 * Member statistics covering total interest, interest award and invest figures, coupon amount,
 * first investment and first received interest, and registration age.
 */
package com.bratarel.licai.fep.message.protocol;

public class MyStatResponse extends ResponseSupport {
    public double totalInterest;
    public double totalInterestAward;
    public double totalInterestAwardAmount;
    public double totalInterestAwardHelper;
    public double totalInvestAmount;
    public double totalAmount;
    public double totalCredit;
    public double couponAmount;
    public double firstInvestAmount;
    /**
     * Timestamps arrive as strings, while registeredDays is a long count.
     */
    public String firstInvestAt;
    public double firstReceivedInterest;
    public String firstReceivedInterestAt;
    public long registeredDays;
    public String registeredAt;
}
