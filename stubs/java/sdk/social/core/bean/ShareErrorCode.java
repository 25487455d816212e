// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.bean.ShareErrorCode, the error messages of a failed share.
package sdk.social.core.bean;

public enum ShareErrorCode {
    ShareFailed("分享失败：");

    private final String message;

    ShareErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
