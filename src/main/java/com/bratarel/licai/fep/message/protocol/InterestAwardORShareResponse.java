/*
 * Response payload with interest award day rate, count and rate, plus a title and content text for
 * display.
 */
package com.bratarel.licai.fep.message.protocol;

public class InterestAwardORShareResponse extends ResponseSupport {
    public double interestAwardDayRate;
    public int interestAwardCount;
    public double interestAwardRate;
    public String title;
    public String content;
}
