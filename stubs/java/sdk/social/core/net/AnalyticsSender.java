// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.net.AnalyticsSender, which sends a share through U-Share's server. There is no such
// server here and nothing is sent: every request gets the reply U-Share gives when its server can't
// be reached, none (null).
package sdk.social.core.net;

import com.umeng.socialize.net.analytics.AnalyticsResponse;

import sdk.social.core.net.request.AnalyticsRequest;

public final class AnalyticsSender {
    private AnalyticsSender() {
    }

    public static AnalyticsResponse send(AnalyticsRequest request) {
        return null;
    }
}
