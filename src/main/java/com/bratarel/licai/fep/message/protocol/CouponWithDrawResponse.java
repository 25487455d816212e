/*
 * Response adding a single double totalMoney to what ResponseSupport carries.
 */
package com.bratarel.licai.fep.message.protocol;

public class CouponWithDrawResponse extends ResponseSupport {

    public double totalMoney;

}
