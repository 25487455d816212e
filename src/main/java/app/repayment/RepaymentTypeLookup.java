/*
 * Turns a repayment-type code into its text through RepaymentTypeMap; an unknown code or a null
 * table falls back to the same text as code 2.
 */
package app.repayment;

import java.util.HashMap;

/**
 * Provide lookup functions for repaymentType
 */
public final class RepaymentTypeLookup {
	public static HashMap<Integer, String> repaymentTypes = new RepaymentTypeMap();
	
	public static String describe(int key) {
		if (repaymentTypes == null) return "到期一次性退出";
		String describe = repaymentTypes.get(key);
		if (describe == null) return "到期一次性退出";
		return describe;
	}
}
