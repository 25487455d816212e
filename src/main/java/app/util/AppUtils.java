/*
 * Static helpers shared across the app: dp and sp to pixel conversion, page URL lookup, number
 * parsing, ID-number format checks, date formatting, clipboard copy, and creation of a Picasso
 * transformation. The URL helpers work as a chain. resolvePageUrl and getCachedValueOrDefault
 * first ask isCacheMissing whether ZKBCApplication's findSetting has an entry for the key. Only
 * then do they read the first element of the array it returns, and resolvePageUrl falls back to
 * the built-in table in getPageUrl. No method keeps state; the two static scratch objects are the
 * only shared fields.
 */
package app.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;

import com.bratarel.licai.system.ZKBCApplication;

import com.umeng.analytics.MobclickAgent;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * One Canvas and one Rect are shared by every caller in the process, so a caller has to finish
     * with them before another caller uses them.
     */
    public static final Canvas scratchCanvas = new Canvas();
    public static final Rect scratchRect = new Rect();

    /**
     * Scales by display density with applyDimension, then truncates toward zero: 25 dp at density
     * 2.625 gives 65.625, returned as 65.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public static String buildSecurityUrl(String code) {
        return "https://secure.portal.example/#/security?code=" + code;
    }

    public static String getSecurityPageUrl() {
        return "https://secure.portal.example/#/page/31";
    }

    /**
     * Fixed fallback table keyed by exact, case-sensitive names; an unknown or null key returns
     * the empty string, not null. Most entries are links, but "CouponAmount" maps to a plain
     * numeric value, and "WhatIsLD" and "SendLianDou" share one link.
     */
    public static String getPageUrl(String key){
        String result = "";
        if ("Invite".equals(key)) {
            result = "https://secure.portal.example/#/invite";
        } else if ("Welfare".equals(key)) {
            result = "https://secure.portal.example/#/welfare";
        } else if ("Risk".equals(key)) {
            result = "https://secure.portal.example/#/risk";
        } else if ("Life".equals(key)) {
            result = "https://www.mall.example/index.html";
        } else if ("LanDou".equals(key)) {
            result = "https://points.portal.example/html/Hybrid/";
        } else if("Safety".equals(key)) {
            result = "https://secure.portal.example/#/page/2";
        } else if("WhatIsLD".equals(key)){
            result = "https://secure.portal.example/#/page/3";
        }else if("Share".equals(key)){
            result = "https://secure.portal.example/#/lianSheng/share";
        }else if("SendLianDou".equals(key)){
            result = "https://secure.portal.example/#/page/3";
        }else if("OperationData".equals(key)){
            result = "https://secure.portal.example/#/report";
        }else if("AboutLianLian".equals(key)){
            result = "https://info.finance.example/#/page/14";
        }else if("Disclosure".equals(key)){
            result = "https://secure.portal.example/#/disclosure";
        }else if("CouponAmount".equals(key)){
            result = "1018";
        }else if("ProductInfo".equals(key)){
            result = "https://secure.portal.example/#/introduce";
        }else if("InviteRank".equals(key)){
            result = "https://secure.portal.example/#/invite/top";
        }else if("Member".equals(key)){
            result = "https://secure.portal.example/#/member/index";
        }else if("InviteRecord".equals(key)){
            result = "https://secure.portal.example/#/invite/history";
        }else if("InviteAwardDetail".equals(key)){
            result = "https://secure.portal.example/#/article/YaoYueZhuLiShuoMingimg/img";
        }else if("AidBonusDetail".equals(key)){
            result = "https://secure.portal.example/#/article/ChaoJiZhuLiShuoMingimg/img";
        }else if("Lottery".equals(key)){
            result = "https://secure.portal.example/#/confirm/final";
        }else if("FastRecharge".equals(key)){
            result = "https://secure.portal.example/#/jiangxi/recharge";
        }else if("AccountMigrate".equals(key)){
            result = "https://www.finance.example/#/account/migrate";
        }
        return result;
    }

    /**
     * Prefers the stored setting: when findSetting returns an array whose first element is
     * non-empty, that value wins. With no array, or a null or empty first element, the built-in
     * entry from getPageUrl is used. For example, a stored empty string for "Risk" still yields
     * the built-in risk link.
     */
    public static String resolvePageUrl(String key) {
        if (isCacheMissing(key)) {
            return getPageUrl(key);
        } else {
            String url = ZKBCApplication.getInstance().findSetting(key)[0];
            if (url == null || url.length() <= 0) {
                return getPageUrl(key);
            }
            return url;
        }
    }

    /**
     * True only when findSetting returns null for the key; an entry whose first element is null or
     * empty still counts as present.
     */
    public static boolean isCacheMissing(String key) {
        return ZKBCApplication.getInstance().findSetting(key) == null;
    }

    /**
     * Null, empty and whitespace-only input give 0; anything else goes to Double.parseDouble,
     * which throws NumberFormatException for text such as "abc".
     */
    public static double parseDoubleOrZero(String str) {
        return (str != null && str.trim().length() > 0) ? Double.parseDouble(str) : 0;
    }

    public static String getDefaultUrl() {
        return getProductInfoUrl(0);
    }

    /**
     * Looks up the key "ProductInfo" through resolvePageUrl, so a stored setting overrides the
     * built-in introduce link.
     */
    public static String getProductInfoUrl(int newUserInfo) {
        return resolvePageUrl("ProductInfo");
    }

    /**
     * 校验是否是身份证号
     */
    public static boolean isValidIdCard(String uidId) {
        // Matches the whole input against 15 or 18 characters: digits, then one final digit or
        // letter of either case, for example 14 digits plus X. Only length and character classes
        // are checked, and a null argument makes matcher throw.
        String reg = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(uidId);
        boolean valid = matcher.matches();
        if (!valid) {
            System.out.println("您输入的并不是身份证号");
        }
        return valid;
    }

    public static String formatDateYmd(long date) {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(date);
        now.setTimeInMillis(System.currentTimeMillis());
        // Year, month and day as eight digits with no separators, in the device's default time
        // zone.
        SimpleDateFormat f1 = new SimpleDateFormat("yyyyMMdd");
        return f1.format(date);
    }

    /**
     * 复制文本到拖动板
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(String text, Context context) {
        // Trims before copying; every exception, including the NullPointerException from a null
        // text, is caught, logged and reported through MobclickAgent rather than thrown.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text.trim());
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(context, e);
        }
    }

    /**
     * Multiplies by the font scaled density and rounds to nearest: 15 sp at 1.5 gives 22.5 + 0.5 =
     * 23.0, returned as 23. A null context returns sp unchanged.
     */
    public static int spToPx(Context context, int sp) {
        if (context == null) {
            return sp;
        }
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

	/**
	 * Unlike resolvePageUrl, this returns the stored first element as is, so an entry whose first
	 * element is null or empty is returned instead of defaultValue.
	 */
	public static String getCachedValueOrDefault(String key, String defaultValue){
        if (AppUtils.isCacheMissing(key)) {
            return defaultValue;
        } else {
            return ZKBCApplication.getInstance().findSetting(key)[0];
        }

    }

    /**
     * Wraps the activity and the optional colors, which may be an empty array, in a
     * ScaleTransformation for use with Picasso.
     */
    public static Transformation createActivityHelper(Activity activity, int... statusBarColors) {
        return new ScaleTransformation(activity, statusBarColors);
    }

}
