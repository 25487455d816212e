/*
 * Loads fonts from the assets fonts folder once and caches them by file name in a static map, with
 * every access done while holding the map's lock.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import com.umeng.analytics.MobclickAgent;

public class TypefaceCache {
    /**
     * SimpleArrayMap does no locking of its own, so every read and write goes through
     * synchronized(cache).
     */
    public static final android.support.v4.util.SimpleArrayMap<String, Typeface> cache = new android.support.v4.util.SimpleArrayMap<>();

    public static Typeface getDefaultTypeface(Context context) {
        return getTypeface(context, "ZurichBT-RomanCondensed.otf");
    }

    public static Typeface getTypeface(Context context, String fileName) {
        // A fast path for fonts already loaded. The check inside the lock stops two threads loading the
        // same font twice.
        synchronized (cache) {
            if (cache.containsKey(fileName))
                return cache.get(fileName);
        }
        synchronized (cache) {
            if (!cache.containsKey(fileName)) {
                try {
                    // The asset path is "fonts/" plus the file name. On failure it logs, reports
                    // the error and returns null without caching anything, so the next call tries
                    // again.
                    Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
                    cache.put(fileName, typeFace);
                } catch (Exception e) {
                    Logger.debug(e.getMessage());
                    MobclickAgent.reportError(context,e);
                    return null;
                }
            }
            return cache.get(fileName);
        }
    }
}
