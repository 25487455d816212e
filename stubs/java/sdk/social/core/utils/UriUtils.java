// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.utils.UriUtils: the Uri of a file to hand to another app.
package sdk.social.core.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    public static Uri fromPath(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
