/*
 * Builds explicit Intents for the app's screens and starts them: the tab host, term pages, a
 * confirmation dialog and WebViewOuterActivity. Every WebViewOuterActivity launch here stores a
 * WebViewConfig under one private extra key. The URL helpers do nothing when URLUtil rejects the
 * URL, and several map boolean flags onto WebViewConfig factory methods.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_Sure_Dialog;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.bratarel.licai.webplugin.WebViewOuterActivity.WebViewFragment.WebViewConfig;

public class Navigator {

    public static final Intent newIntent() {
        return new Intent();
    }

    public static final Intent createIntent(Context context, Class<?> clz) {
        return newIntent().setClass(context, clz);
    }

    /**
     * The args become the intent's extras. CLEAR_TOP with SINGLE_TOP removes activities above an
     * existing TabHostActivity and delivers the intent to that instance instead of creating
     * another.
     */
    public static final void openTabHost(Context context, Bundle args) {
        Intent intent = newIntent();
        intent.putExtras(args);
        intent.setClass(context, TabHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The exact-class comparison means a subclass of TabHostActivity counts as another screen.
        // From another screen, the loading state is dismissed and an Activity_base caller
        // finishes.
        if (!context.getClass().equals(TabHostActivity.class)) {
            DialogManager.dismissLoadingState(2);
            if (context instanceof Activity_base) {
                ((Activity_base) context).finish();
            }
        }
    }

    /**
     * Wraps the index in a Bundle under "tabIndex" and reuses openTabHost, including its finish
     * behaviour.
     */
    public static final void openTab(Context context, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        openTabHost(context, bundle);
    }

    /**
     * The page URL comes from AppUtils.resolvePageUrl with the application's common parameters
     * appended. It opens with a fixed title, the back button not hidden, and the plain config.
     */
    public static void openLdIntro(Context context) {
        Intent intent = createIntent(context, WebViewOuterActivity.class);

        final String url =
                ZKBCApplication.getInstance().appendCommonParams(AppUtils.resolvePageUrl("WhatIsLD"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("hide_button_back", false);
        bundle.putString("title", "联豆是啥");
        bundle.putSerializable(Navigator.INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG,
                WebViewConfig.createPlain(url));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openTermPage(Context context, int termType) {
        Intent tIntent = new Intent(context, Activity_useTerm.class);
        tIntent.putExtra("TYPE_TERM", termType);
        context.startActivity(tIntent);
    }

    public static void showSureDialog(Context context, String content) {
        Intent dialog = new Intent(context, Activity_Sure_Dialog.class);
        // NEW_TASK lets this start from any Context, including non-Activity ones.
        dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.putExtra("content", content);
        context.startActivity(dialog);
    }

    /**
     * An invalid URL is silently ignored, with no screen and no error.
     */
    public static void openUrl(Context context, String url) {
        if (URLUtil.isValidUrl(url)) openWebViewConfig(context, WebViewConfig.createWithBack(url));
    }

    public static void openUrlWithOptions(Context context, String url, boolean hideBack,
            boolean supportsZooming) {
        if (URLUtil.isValidUrl(url)) {
            // hideBack true gives createWithBack with zooming and createRefreshable without.
            // hideBack false gives createDefault with zooming and createPlain without.
            WebViewConfig config = hideBack ? (supportsZooming ? WebViewConfig.createWithBack(url) :
                    WebViewConfig.createRefreshable(url)) : (supportsZooming ?
                    WebViewConfig.createDefault(url) : WebViewConfig.createPlain(url));
            openWebViewConfig(context, config);
        }
    }

    public static void openUrlWithTitle(Context context, String url, String title, boolean noBack) {
        if (URLUtil.isValidUrl(url)) {
            // noBack true picks createWithBack and false picks createRefreshable. The title
            // travels separately as the "title" extra.
            WebViewConfig config =
                    noBack ? WebViewConfig.createWithBack(url) : WebViewConfig.createRefreshable(url);
            openWebView(context, title, config);
        }
    }

    /**
     * Every launcher in this class stores the config under this key, so any reader must use the
     * same string.
     */
    private static final String INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG =
            "INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG";
    public static void openWebView(Context context, String title, WebViewConfig config) {
        Intent intent = newIntent();
        intent.setClass(context, WebViewOuterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG, config);
        context.startActivity(intent);
    }

    public static void openWebViewConfig(Context context, WebViewConfig config) {
        Intent intent = newIntent();
        intent.setClass(context, WebViewOuterActivity.class);
        intent.putExtra(INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG, config);
        // From a non-Activity context (an opened push) Android starts it only in a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Precondition: context must be an Activity_base, or the cast throws ClassCastException. The
     * result returns to that activity's onActivityResult with requestCode.
     */
    public static void openWebViewForResult(Context context, WebViewConfig config, int requestCode) {
        Intent intent = newIntent();
        intent.setClass(context, WebViewOuterActivity.class);
        intent.putExtra(INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG, config);
        ((Activity_base) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Behaves like openTermPage(context, 20).
     */
    public static void openUseTerm(Context context) {
        Intent intent = new Intent(context, Activity_useTerm.class);
        intent.putExtra("TYPE_TERM", 20);
        context.startActivity(intent);
    }
}
