/*
 * String checks and masks for user input: tests for null or empty strings, a mobile number
 * pattern, a password rule, masking of phone, ID-card and name strings, and shifting a range of
 * wide character codes down to narrow ones.
 */
package com.bratarel.licai.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper
{
  public static boolean isNullOrEmpty(String paramString)
  {
    return (paramString == null) || ("".equals(paramString));
  }

  public static boolean isNotEmpty(String paramString)
  {
    return !isNullOrEmpty(paramString);
  }

  public static boolean isMobileNumber(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      return false;
    }
    else
    {
      // Eleven digits in all: a leading 1, a second digit from 3 to 8, then nine more; matches
      // needs the whole string to fit.
      return paramString.matches("[1][345678]\\d{9}");
    }
  }

  public static String maskPhone(String paramString)
  {
    if ((paramString != null) && (paramString.length() == 11))
      return paramString.substring(0, 3) + "****" + paramString.substring(7, 11);

    return maskName(paramString);
  }

  public static String maskIdCard(String paramString)
  {
    if ((paramString != null) && (paramString.length() == 18))
      return paramString.substring(0, 3) + "************" + paramString.substring(15, 18);

    return maskName(paramString);
  }

  public static String maskName(String paramString)
  {
    if ((paramString != null) && (paramString.length() >= 2))
      return paramString.substring(0, 1) + "**";

    return paramString;
  }


  public static boolean isValidPassword(String str) {

      // Needs 6 to 16 characters with at least one digit and one ASCII letter and no whitespace; a
      // null argument throws.
      Pattern p = Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z])(?!.*\\s).{6,16})");
      Matcher m = p.matcher(str);
      boolean b = m.matches();
      return b;

  }

    /**
     * 判断字符串是否为空
     * @param inputStr 输入字符串
     * @return 结果
     */
    public static boolean isBlankString(String inputStr) {

        // Same test as isNullOrEmpty, so a string of only spaces counts as not blank.
        return inputStr == null || inputStr.length() == 0;
    }

    public static boolean isNotBlankString(String inputStr) {

        return !isBlankString(inputStr);
    }

    public static String toHalfWidth(String QJstr) {
        // A null argument throws.
        char[] c = QJstr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes a space (32); codes 65281 to 65374 move down by 65248, e.g. 65281
            // becomes 33; all other characters stay as they are.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

}
