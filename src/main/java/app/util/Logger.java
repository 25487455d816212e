/*
 * Wraps android.util.Log in static calls gated by the shared enabled flag and minimum level. Each
 * call builds a tag from an explicit tag or the caller's simple class name. It prefixes the
 * message with the thread name and the calling method, both found by walking the stack past
 * Logger's own frames. Because enabled starts false, nothing is written until a caller sets it.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.Locale;

public class Logger {

    /**
     * Defaults to false, so every logging method is a no-op until this is set to true.
     */
    public static boolean enabled = false;
    /**
     * Compared with Log priority constants, a call writes only when level is at or below its own
     * priority. For example, with level = Log.WARN, warn and error write but info and debug do
     * not.
     */
    public static int level = Log.VERBOSE;

    /**
     * Null or no arguments give "". Several messages are joined with no separator, so ("a", "b")
     * from onCreate on the main thread gives "[main] onCreate: ab".
     */
    public static String formatMessage(String... msgs) {
        if (msgs == null || msgs.length == 0) {
            return "";
        }

        String methodName = "";
        // The scan starts past this frame and takes the first frame outside Logger. This finds the
        // user's method whether it called formatMessage directly or through debug, info and the
        // others.
        final StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        for (int i = 1 /** skip this method's own frame, then any Logger frames*/; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClassName().equals(Logger.class.getName())) {
                methodName = stackTrace[i].getMethodName();
                break;
            }
        }

        if (msgs.length == 1) {
            return String.format(Locale.US, "[%s] %s: %s",
                    Thread.currentThread().getName(), methodName, msgs[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < msgs.length; i++) {
                sb.append(msgs[i]);
            }
            return String.format(Locale.US, "[%s] %s: %s",
                    Thread.currentThread().getName(), methodName, sb.toString());
        }
    }

    /**
     * A non-empty tag is returned as given. Otherwise the first non-Logger frame's class loses its
     * package, so "app.ui.MainActivity" becomes "MainActivity" and a nested "a.B$C" becomes "B$C".
     * "" is returned if no such frame exists.
     */
    public static String callerClassName(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }
        StackTraceElement[] stackTrace = (new Throwable()).fillInStackTrace().getStackTrace();
        for (int i = 1/** skip this method's own frame, then any Logger frames*/; i < stackTrace.length; i++) {
            if (!stackTrace[i].getClassName().equals(Logger.class.getName())) {
                String callerClassName = stackTrace[i].getClassName();
                callerClassName = callerClassName.substring(callerClassName.lastIndexOf('.') + 1);
                return callerClassName;
            }
        }
        return "";
    }

    public static final void debug(String msg) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(callerClassName(null), formatMessage(msg));
        }
    }

    /**
     * Unlike info, this checks against VERBOSE, so it writes only while level is VERBOSE or lower.
     * At the default level it behaves like info.
     */
    public static final void infoLevel2(String msg) {
        if (enabled && level <= Log.VERBOSE) {
            Log.i(callerClassName(null), formatMessage(msg));
        }
    }

    public static final void infoHighLevel(String tag, String... args) {
        if (enabled && level <= Log.VERBOSE) {
            Log.i(callerClassName(tag), formatMessage(args));
        }
    }

    public static final void info(String msg) {
        if (enabled && level <= Log.INFO) {
            Log.i(callerClassName(null), formatMessage(msg));
        }
    }

    public static final void error(String msg) {
        if (enabled && level <= Log.ERROR) {
            Log.e(callerClassName(null), formatMessage(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled && level <= Log.WARN) {
            Log.w(callerClassName(null), formatMessage(msg));
        }
    }

    /**
     * Ignores level and depends only on enabled.
     */
    public static final void logWtf(String msg) {
        if (enabled) {
            Log.wtf(callerClassName(null), formatMessage(msg));
        }
    }

    public static final void debugWithTag(String tag, String... msgs) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(callerClassName(tag), formatMessage(msgs));
        }
    }

    public static final void infoWithTag(String tag, String... msgs) {
        if (enabled && level <= Log.INFO) {
            Log.i(callerClassName(tag), formatMessage(msgs));
        }
    }

    public static final void warnWithTag(String tag, String... msgs) {
        if (enabled && level <= Log.WARN) {
            Log.w(callerClassName(tag), formatMessage(msgs));
        }
    }

    /**
     * The throwable is handed to Log.e, which appends its stack trace to the message.
     */
    public static final void errorWithTag(String tag, String msg, Throwable throwable) {
        if (enabled && level <= Log.ERROR) {
            Log.e(callerClassName(tag), formatMessage(msg), throwable);
        }
    }

    /**
     * With a null date the result is "[cls]hint{error date}". Otherwise it is
     * "[cls]hint-(start,end)" with both dates as yyyy-MM-dd HH:mm:ss. If DateUtils.formatDate
     * throws, only the bare hint is returned, without the class.
     */
    public static String formatDateRange(String hint, String sourceClass, Date start, Date end){
        if(null == start || null == end) return  "["+sourceClass+"]"+hint+"{error date}";
        String msg = hint;
        try{
            msg = String.format("[%s]%s-(%s,%s)", sourceClass, hint,
                    DateUtils.formatDate(start, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.formatDate(end, "yyyy-MM-dd HH:mm:ss"));
        }catch (Exception exception){
            // falls back to the bare hint
        }
        return msg;
    }

}
