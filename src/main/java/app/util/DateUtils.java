/*
 * Date helpers built on Calendar and SimpleDateFormat in the default locale and time zone. Parsing
 * goes through parseDate and output goes through formatDate. The string converters chain the two
 * and turn failures into empty text, and three of them also log the error and report it to
 * analytics. Calendars come from createCalendar, which sets Monday as the first weekday, and the
 * field getters read them through toCalendar.
 */
package app.util;

import com.bratarel.licai.system.ZKBCApplication;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * Null input gives null, but text that fails to parse gives the current time instead of null.
     */
    public static Date parseDate(String dateString, String pattern) {
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Date addMonths(Date date, int months) {
        Calendar calendar = createCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static Date addMinutes(Date date, int minutes) {
        Calendar calendar = createCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    public static int getYear(Date date) {
        Calendar calendar = toCalendar(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        Calendar calendar = toCalendar(date);
        // 1 based index of the month
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = toCalendar(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfWeek(Date date) {
        Calendar calendar = toCalendar(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday (2) becomes 1 and
        // Saturday (7) becomes 6.
        calendar.setMinimalDaysInFirstWeek(7);
        // 0 based index of the week day, Sunday is 0
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Expects input as yyyy-MM-dd HH:mm:ss. Null input yields null, and unparseable input formats
     * the current time. The catch turns other exceptions, such as an invalid output pattern, into
     * empty text.
     */
    public static String formatDateTime(String dateString, String pattern) {
        try {
            Date date = parseDate(dateString, "yyyy-MM-dd HH:mm:ss");
            return formatDate(date, pattern);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 将yyyy-MM-dd HH:mm:ss转换成yyyy-MM-dd
    public static String formatDateTimeToDate(String dateString) {
        // Same flow as formatDateTime with a fixed output pattern, so null input also gives null;
        // failures are logged and reported instead of printed.
        try {
            Date date = parseDate(dateString, "yyyy-MM-dd HH:mm:ss");
            return formatDate(date, "yyyy-MM-dd");
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
        return "";
    }

    // 将yyyy-MM-dd HH:mm:ss和yyyy/MM/dd HH:mm:ss转换成yyyy/MM/dd
    public static String formatDateOnly(String dateString) {
        if (dateString == null) {
            return "";
        }
        try {
            // Hyphens become slashes, so input with either separator parses under the single slash
            // pattern; unlike its siblings, null input returns empty text.
            Date date = parseDate(dateString.replace("-", "/"), "yyyy/MM/dd HH:mm:ss");
            return formatDate(date, "yyyy/MM/dd");
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
        return "";
    }

    // 将yyyy-MM-dd HH:mm:ss转换成yyyy/MM
    public static String formatYearMonthString(String dateString) {
        try {
            Date date = parseDate(dateString, "yyyy-MM-dd HH:mm:ss");
            return formatDate(date, "yyyy/MM");
        } catch (Exception e) {
            Logger.error(e.getMessage());
            MobclickAgent.reportError(ZKBCApplication.getInstance(), e);
        }
        return "";
    }

	public static String formatIsoToMinute(String dataTime) {
		try {
			// Expects a literal T between date and time and drops the seconds on output;
			// DateFormat.parse ignores trailing text, so a fraction or zone suffix is not read.
			Date date = parseDate(dataTime, "yyyy-MM-dd'T'HH:mm:ss");
			return formatDate(date, "yyyy/MM/dd HH:mm");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

    public static String formatYearMonth(Date date) {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM");
        return sdFormat.format(date);
    }

    public static Date getYesterday() {
        // 86,400,000 fits in an int, so the product does not overflow; the result is exactly 24
        // hours before now.
        return new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = createCalendar();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar createCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Monday as the first day affects week-based fields such as WEEK_OF_YEAR, not the
        // DAY_OF_WEEK numbering.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }

    public static Date buildDate(int year, int month, int day) {
        // Month is 1-based because the values pass through yyyy-MM-dd text; lenient parsing rolls
        // overflow forward, so month 13 lands in the first month of the next year.
        return parseDate(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day), "yyyy-MM-dd");
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        return getYear(date1) == getYear(date2) && getMonth(date1) == getMonth(date2);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return getYear(date1) == getYear(date2) && getMonth(date1) == getMonth(date2)
                && getDayOfMonth(date1) == getDayOfMonth(date2);
    }

    /**
     * date2与date1是否相差至少days天
     *
     * @param date1 较小日期
     * @param date2 较大日期
     * @param days  需要检查的天数
     */
    public static boolean isWithinDays(Date date1, Date date2, int days) {
        // 1000L forces long arithmetic so large day counts cannot overflow int. The method is true
        // when date2 is at least days later: days 3 with a gap of 3 days and 2 hours leaves 2
        // hours, so true; a 2-day gap leaves minus one day, so false.
        long div = 1000L * 60 * 60 * 24 * days;
        long res = date2.getTime() - date1.getTime() - div;
        return res >= 0;
    }

    public static Date getTodayStart() {

        // Zeroing every field below the day gives midnight of the current day in the default time
        // zone.
        Calendar calendar = DateUtils.toCalendar(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

}
