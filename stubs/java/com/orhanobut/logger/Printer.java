// Stand-in for orhanobut Logger 1.x (not served by Maven Central): com.orhanobut.logger.Printer,
// which writes to android.util.Log under a tag, after the calling frames the Settings ask for.
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Printer {
    private final Settings settings;
    private final String tag;

    Printer(Settings settings, String tag) {
        this.settings = settings;
        this.tag = tag;
    }

    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            log(Log.DEBUG, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                log(Log.DEBUG, new JSONObject(text).toString(2));
            } else if (text.startsWith("[")) {
                log(Log.DEBUG, new JSONArray(text).toString(2));
            } else {
                log(Log.ERROR, "Invalid Json");
            }
        } catch (JSONException e) {
            log(Log.ERROR, e.getMessage() + "\n" + text);
        }
    }

    private void log(int priority, String message) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = callerIndex(trace) + settings.methodOffset;
        for (int i = Math.min(first + settings.methodCount, trace.length) - 1; i >= first; i--) {
            StackTraceElement frame = trace[i];
            Log.println(priority, tag, frame.getClassName() + "." + frame.getMethodName()
                    + " (" + frame.getFileName() + ":" + frame.getLineNumber() + ")");
        }
        for (String line : message.split("\n")) {
            Log.println(priority, tag, line);
        }
    }

    /** The first frame outside this logger. */
    private static int callerIndex(StackTraceElement[] trace) {
        for (int i = 1; i < trace.length; i++) {
            String name = trace[i].getClassName();
            if (!name.equals(Printer.class.getName()) && !name.equals(Thread.class.getName())) {
                return i;
            }
        }
        return trace.length;
    }
}
