/*
 * Builds and configures a WebView at construction. The constructor calls setupWebView, which first
 * requires an Activity context and only then runs configure, which applies setWebSettings followed
 * by setUserAgent. If the context check fails, the exception message is logged and shown as a
 * toast, and neither step runs, so the view keeps its default settings. The protocol and lifecycle
 * methods are empty hooks: subclasses fill them in, and callers invoke them.
 */
package app.webbridge.share;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.AppToast;
import app.util.Logger;

public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        setupWebView(context);
    }

    /**
     * Throws for any non-Activity context, including null, which instanceof rejects.
     */
    public final void checkActivityContext(Context context) throws Exception {
        if (!(context instanceof Activity)) {
            throw new Exception("web view context 需要设置为 Activity类型");
        }
    }

    public void configure(Context context){
        setWebSettings(context);
        setUserAgent(context);
    }

    /**
     * Because this runs inside the constructor, subclass overrides of configure, setWebSettings
     * and setUserAgent execute before that subclass's own field initializers.
     */
    public final void setupWebView(Context context) {
        try {
            checkActivityContext(context);
            configure(context);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            AppToast.showBottomShort(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Empty here and never called by this class; JsWebView.onCreate is what invokes it.
     */
    public void setProtocol(Context context) {

    }

    public void setWebSettings(Context context) {
        WebSettings webSettings = this.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // On API 21 and up, HTTP content inside HTTPS pages is blocked. Below KITKAT (19), an
        // explicit private database directory is set. API 19 and 20 take neither branch.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String cacheDirPath = context.getDir("database", Context.MODE_PRIVATE).getPath();
            webSettings.setDatabasePath(cacheDirPath);
        }

        // Passing true also drops cached files on disk, matching the no-cache mode set above.
        this.clearCache(true);
    }

    public void setUserAgent(Context context) {

    }

    public void onCreate() {

    }

    public void onDestroy() {

    }

    public void onClose() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
