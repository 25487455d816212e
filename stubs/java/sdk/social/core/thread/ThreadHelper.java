// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.thread.ThreadHelper: runs work on the main thread, or on a background thread when
// asked.
package sdk.social.core.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static void execute(Runnable runnable) {
        execute(runnable, false);
    }

    public static void execute(Runnable runnable, boolean background) {
        if (background) {
            new Thread(runnable).start();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
