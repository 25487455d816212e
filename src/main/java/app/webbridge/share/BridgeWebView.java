/*
 * Extends BaseWebView with two script-visible objects: a ProxyBridge exposed as "proxyBridge" and
 * a JavaScriptApp exposed as "app". Both are created in setProtocol, which a caller must invoke
 * with an Activity_base context. The lifecycle overrides forward create, pause, resume and destroy
 * to the bridge only once it exists. Destroy also clears the JavaScriptApp navigator.
 */
package app.webbridge.share;

import android.content.Context;

import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.webplugin.JavaScriptApp;
import com.bratarel.licai.webplugin.ProxyBridge;

public class BridgeWebView extends BaseWebView {

    public ProxyBridge bridge;
    public JavaScriptApp javaScriptApp;

    public BridgeWebView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (bridge != null) {
            bridge.onCreate();
        }
    }

    @Override
    public void configure(Context context) {
        super.configure(context);
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bridge != null) {
            bridge.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bridge != null) {
            bridge.onResume();
        }
    }

    @Override
    public void setProtocol(Context context) {
        super.setProtocol(context);
        // The cast throws ClassCastException when the context is not an Activity_base.
        Activity_base activityBase = (Activity_base) context;
        bridge = new ProxyBridge(activityBase, this);
        addJavascriptInterface(bridge, "proxyBridge");
        javaScriptApp = new JavaScriptApp(activityBase, this);
        addJavascriptInterface(javaScriptApp, "app");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bridge != null) {
            bridge.onDestroy();
        }
        if (javaScriptApp != null) {
            javaScriptApp.deleteNavigator();
        }
    }

}
