// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.utils.ContextProvider, the application context that UMShareAPI.get keeps.
package sdk.social.core.utils;

import android.content.Context;

public final class ContextProvider {
    private static Context context;

    private ContextProvider() {
    }

    public static void setContext(Context context) {
        ContextProvider.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
