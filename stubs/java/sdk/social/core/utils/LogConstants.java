// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.utils.LogConstants, the tags and messages of U-Share's log.
package sdk.social.core.utils;

public final class LogConstants {
    private LogConstants() {
    }

    public static final class Tag {
        public static final String INIT = "初始化: ";
        public static final String SHARE = "分享: ";
        public static final String MORE = "更多: ";
        public static final String EXTRA_PREFIX = " ";

        private Tag() {
        }

        public static String format(String platform) {
            return "[" + platform + "] ";
        }
    }

    public static final class Message {
        public static final String AUTH_UNSUPPORTED = "该平台不支持授权";
        public static final String AUTHORIZED_UNSUPPORTED = "该平台不支持查询授权";
        public static final String USER_INFO_UNSUPPORTED = "该平台不支持获取用户资料";
        public static final String DEFAULT_LISTENER = "没有设置回调，结果仅写入日志";

        private Message() {
        }
    }
}
