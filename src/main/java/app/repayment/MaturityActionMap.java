/*
 * The instance initializer fills codes 0 to 3, each with the text shown for that maturity action.
 */
package app.repayment;

import java.util.HashMap;

/**
 * Lookup table for maturityAction
 */
public final class MaturityActionMap extends HashMap<Integer, String> {
	{
		put(0, "到期资金到账后,不复投,退回余额");
		put(1, "到期资金到账后,本金循环复投");
		put(2, "到期资金到账后,利息循环复投");
		put(3, "到期资金到账后,本息循环复投");
	}
}
