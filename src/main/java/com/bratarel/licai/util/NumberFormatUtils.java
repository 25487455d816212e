/*
 * Formats doubles as strings with at most two decimals, with optional thousands grouping, or
 * scaled to ten-thousands or hundred-millions with a Chinese unit suffix; every format rounds
 * toward negative infinity.
 */
package com.bratarel.licai.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils
{
  public static String formatDecimal(double number)
  {
    DecimalFormat decimalFormat = new DecimalFormat("##0.##");
    // FLOOR truncates positive values, 3.149 gives "3.14", but moves negative ones down, -3.141
    // gives "-3.15".
    decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    return decimalFormat.format(number);
  }

  public static String formatGrouped(double number)
  {
    // Groups digits in threes: 1234567.891 gives "1,234,567.89".
    DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.##");
    decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    return decimalFormat.format(number);
  }

  public static String formatWithUnit(double number)
  {
    String unit;
    DecimalFormat decimalFormat;
    if (number >= 100000000.0D)
    {
        unit = "亿";
        // Eight decimals keep the value exact to one unit: 123456789 gives "1.23456789亿".
        number /= 100000000.0;
        decimalFormat = new DecimalFormat("##0.########");
    }
    else if ( number >= 10000.0)
    {
        unit = "万";
        number /= 10000.0;
        decimalFormat = new DecimalFormat("##0.####");
    }
    else
    {
        // Values below 10000, and negative values too, are also shown in 万, e.g. 5000 gives
        // "0.5万".
        unit = "万";
        number /= 10000.0;
        decimalFormat = new DecimalFormat("##0.####");
    }
    decimalFormat.setRoundingMode(RoundingMode.FLOOR);
    return String.format("%s%s", new Object[] { decimalFormat.format(number), unit });
  }
}
