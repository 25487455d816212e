/*
 * Formats doubles and floats as decimal strings. It goes through a BigDecimal built from
 * Double.toString or Float.toString, so the short decimal form is formatted rather than the binary
 * expansion. DecimalFormat uses the default locale's separators and HALF_EVEN rounding. NaN or
 * infinity makes the BigDecimal constructor throw NumberFormatException. Several methods only
 * delegate and give identical output.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatter {

    public static String formatDefault(double d) {
        return formatTwoDecimalsStrict(d);
    }

    /**
     * Subtracts in decimal, so 0.3 minus 0.1 gives 0.2 rather than 0.19999999999999998.
     */
    public static double subtractOf(double d1, double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * BigDecimal.remainder keeps the sign of d1, so -7 and 3 give -1.0. A zero divisor throws
     * ArithmeticException.
     */
    public static double remainderOf(double d1,double d2){
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.remainder(b2).doubleValue();
    }

    public static String formatTwoDecimalsStrict(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // Always two decimals with at least one integer digit: 3 gives "3.00", 0.5 gives "0.50",
        // and 2.345 gives "2.34" under HALF_EVEN.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(bd);
    }

    public static String formatTwoDecimals(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(bd);
    }

    public static String formatTwoDecimalsAlt(double d) {
        return formatTwoDecimals(d);
    }

    public static String formatTwoDecimalsFloat(float f) {
        // Float.toString keeps 0.1f as "0.1" instead of its widened double value.
        BigDecimal bd = new BigDecimal(Float.toString(f));
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(bd);
    }

    public static String formatFloatOneOrTwo(float f) {
        return formatTwoDecimalsFloat(f);
    }

    public static String formatMaxTwoDecimals(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // Drops trailing zeros up to two places: 3.0 gives "3", 3.10 gives "3.1", and 3.456 gives
        // "3.46".
        DecimalFormat df = new DecimalFormat("##0.##");
        return df.format(bd);
    }

    public static String formatOptionalDecimals(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        DecimalFormat df = new DecimalFormat("##0.##");
        return df.format(bd);
    }

    public static String formatFloatMaxTwo(float f) {
        BigDecimal bd = new BigDecimal(Float.toString(f));
        DecimalFormat df = new DecimalFormat("##0.##");
        return df.format(bd);
    }

    public static String formatOneOrTwoDecimals(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // Keeps at least one decimal: 3 gives "3.0" and 3.456 gives "3.46".
        DecimalFormat df = new DecimalFormat("##0.0#");
        return df.format(bd);
    }

    public static String formatOneOrTwoAlt(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        DecimalFormat df = new DecimalFormat("##0.0#");
        return df.format(bd);
    }

    public static String formatInt(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // Rounds to a whole number with HALF_EVEN, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("##0");
        return df.format(bd);
    }

    public static String formatGrouped(double d) {
        return formatThousands(d);
    }

    public static String formatThousands(double d) {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        // Groups thousands with two fixed decimals, so 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,###,##0.00");
        return df.format(bd);
    }
}
