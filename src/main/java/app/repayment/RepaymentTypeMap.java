/*
 * The instance initializer fills repayment-type codes 1 to 3; code 0 has no entry.
 */
package app.repayment;

import java.util.HashMap;

/**
 * Lookup table for repaymentType
 */
public final class RepaymentTypeMap extends HashMap<Integer, String> {
	{
		put(1, "先息后本");
		put(2, "到期一次性退出");
		put(3, "等额本息");
	}
}
