/*
 * String helpers for blank and empty checks, phone number checks, masking, digit grouping,
 * suffixes and replacing the last match.
 */
package app.util;

import android.text.TextUtils;

public class StringUtils {

    public static String formatWithSpaces(String number) {
        if (isBlank(number))
            return "";

        StringBuilder sb = new StringBuilder(number);
        // Example, "12345678": len is 8 + 2 = 10; a space goes in at 0 and then at 5, giving "
        // 1234 5678"; removing the leading space gives "1234 5678", that is, groups of four.
        int len = number.length() + number.length() / 4;
        for (int i = 0; i < len; i++) {
            if (i % 5 == 0) {
                sb.insert(i, " ");
            }
        }
        sb.deleteCharAt(0);
        return sb.toString();
    }

    public static String maskPhone(String phone) {
        // Null or strings shorter than 9 characters are handled by maskAllButFirst instead.
        if (phone == null || phone.length() < 9) {
            return maskAllButFirst(phone);
        }

        // Text already containing "****" is returned unchanged, so masking twice does not mask
        // again.
        if (phone.contains("****")) return phone;
        // Keeps the first 3 and last 2 characters; for example, "13812345678" becomes "138****78".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 2, phone.length());
    }

    public static String maskAllButFirst(String str) {
        if (str == null || str.length() < 2) {
            return str;
        }

        StringBuilder $ = new StringBuilder();
        $.append(str.charAt(0));
        // Adds one star per character after the first, so "abc" becomes "a**"; strings shorter
        // than 2 characters are returned as they are.
        for (int i = 0; i < str.length() - 1; i++) {
            $.append("*");
        }
        return $.toString();
    }

    public static boolean isEmptyOrNull(String str) {
        return str == null || "".equals(str);
    }

    public static boolean isBlank(String str) {
        return (str == null) || (str.length() == 0) || (str.trim().length() == 0);
    }

    public static boolean isPhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // The whole string must be 11 digits, starting with 1 followed by a digit from 3 to 9.
        return mobiles.matches("[1][3456789]\\d{9}");
    }

    public static boolean isNotEmptyOrNull(String str) {
        return !isEmptyOrNull(str);
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String lastChars(String s, int last) {
        if (TextUtils.isEmpty(s) || last <= 0)
            return "";
        // A string no longer than last gives "", so lastChars("1234", 4) returns "" rather than
        // the whole string.
        if (s.length() <= last)
            return "";
        return s.substring(s.length() - last, s.length());
    }

    public static String replaceLast(String original, String keyword, String replacement) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(keyword) || replacement == null)
            return original;
        // Only the last match is replaced; for example, replaceLast("a.b.c", ".", "-") gives
        // "a.b-c".
        int start = original.lastIndexOf(keyword);
        if (start < 0)
            return original;
        return original.substring(0, start) + replacement + original.substring(start + keyword.length());
    }
}
