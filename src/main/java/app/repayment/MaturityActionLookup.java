/*
 * Turns a maturity-action code into its text through a shared MaturityActionMap, returning an
 * empty string for an unknown code or a null table.
 */
package app.repayment;

import java.util.HashMap;

public final class MaturityActionLookup {
	public static HashMap<Integer, String> maturityActions = new MaturityActionMap();
	
	public static String describe(int key) {
		if (maturityActions == null) return "";
		String describe = maturityActions.get(key);
		if (describe == null) return "";
		return describe;
	}
}
