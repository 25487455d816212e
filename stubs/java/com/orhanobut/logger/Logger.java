// Stand-in for orhanobut Logger 1.x (not served by Maven Central): com.orhanobut.logger.Logger with
// the members the app calls, init() for the settings and t(tag) for a printer under that tag,
// handing on to android.util.Log.
package com.orhanobut.logger;

public final class Logger {
    private static final String DEFAULT_TAG = "PRETTYLOGGER";
    private static final Settings settings = new Settings();

    private Logger() {
    }

    public static Settings init() {
        return settings;
    }

    public static Printer t(String tag) {
        return new Printer(settings, tag == null ? DEFAULT_TAG : tag);
    }
}
