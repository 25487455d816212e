/*
 * Static helpers for Android screens and input: converting between dp and pixels with the display
 * density, showing a centred long toast, parsing numbers with empty input read as zero, stripping
 * whitespace, matching ID-card character patterns and copying text to the clipboard.
 */
package com.bratarel.licai.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static final Canvas measureCanvas = new Canvas();
    private static final Rect measureRect = new Rect();

    /**
     * dp 转 px
     */
    public static int dipToPx(float f, Context context) {
        // applyDimension returns a float and the cast truncates it, e.g. 10.5dp at density 1.5
        // gives 15.75 and then 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
    }

    /**
     * px 转 dp
     */
    public static int pxToDip(float f, Context context) {
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 31px at
        // density 2 gives 15.5 + 0.5 = 16.
        return (int) (f / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String message) {
        // A null context returns quietly and nothing is shown.
        if (context == null)
            return;
        Toast toast = Toast.makeText(context, message,
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static int parseInt(String str) {
        // Null or empty text gives 0; any other text that is not a number, including spaces,
        // throws NumberFormatException.
        if (str != null && str.length() > 0)
            return Integer.parseInt(str);
        else
            return 0;
    }

    public static double parseDouble(String str) {
        // Same rule as parseInt: null or empty gives 0.0, other text that is not a number throws.
        if (str != null && str.length() > 0)
            return Double.parseDouble(str);
        else
            return 0;
    }

    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    public static String removeWhitespace(String str) {
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * 判断是否是身份证号码
     */
    public static boolean isValidIdCard(String idcard) {
        // Accepts 15 or 18 characters, 14 or 17 digits followed by one digit or ASCII letter;
        // matches() needs the whole string to fit, and a null argument throws.
        Pattern p = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        Matcher m = p.matcher(idcard);
        boolean b = m.matches();
        if (!b) {
            System.out.println("您输入的并不是身份证号");
        }
        return b;
    }

    public static void copyToClipboard(String copiedContent, Context mContext) {
        try {
            // Any failure here, such as a null context or null text, is caught and ignored,
            // leaving the clipboard unchanged.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copiedContent.trim());
        } catch (Exception ignored) {

        }
    }

}
