/*
 * Builds Intents and starts the tab host screen or the outer web view screen. The web view helpers
 * turn boolean flags into a WebViewConfig and pass it under the
 * "INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG" extra, some with a "title" extra as well. openTabHost
 * passes the tab index and then finishes the calling activity unless that activity is the tab host
 * itself.
 */
package com.bratarel.licai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

public class NavigationUtils
{

  /**
   * Every intent in this class starts from this empty Intent, which has no target until setClass
   * is called.
   */
  public static final Intent newIntent()
  {
    return new Intent();
  }

  public static final Intent newIntentFor(Context context, Class<?> cls)
  {
    Intent intent = newIntent();
    intent.setClass(context, cls);
    return intent;
  }

    public static final void openTabHost(Context context, int index) {
        // 跳转过去，并清掉其他页面
        Intent intent = newIntent();
        intent.putExtra("tabIndex", index);
        intent.setClass(context, TabHostActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing TabHostActivity in the task is brought
        // forward, activities above it are finished, and it gets the intent through onNewIntent
        // rather than being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // After starting, a calling Activity of any other class finishes itself; a context that is
        // not an Activity is left as it is.
        context.startActivity(intent);
        // 杀除其他Activity
        if (context instanceof Activity && context.getClass().equals(TabHostActivity.class) == false) {
            ((Activity) context).finish();
        }
  }

  /**
   * The title is passed as an extra, and the config choice matches openWebViewByFlags with the
   * first flag true: true gives createWithBack, false gives createRefreshable.
   */
  public static void openWebViewWithTitle(Context paramContext, String url,
                  String title, boolean paramWebViewConfig)
  {
    // true also shows the back and close buttons; both variants keep the refresh button.
    openWebViewWithTitleConfig(paramContext, title, paramWebViewConfig ? WebViewOuterActivity.WebViewFragment.WebViewConfig.createWithBack(url) :
            WebViewOuterActivity.WebViewFragment.WebViewConfig.createRefreshable(url));
  }

    /**
     * The first flag adds the refresh button and the second the back and close buttons; each of the four
     * combinations maps to its own config.
     */
    public static void openWebViewByFlags(Context context, String url, boolean paramWebViewConfig, boolean paramBoolean2) {
        WebViewOuterActivity.WebViewFragment.WebViewConfig config;
        // For example, flags (true, false) give createRefreshable and (false, true) give
        // createDefault.
        if (paramWebViewConfig) {
            if (!paramBoolean2) {
                config = WebViewOuterActivity.WebViewFragment.WebViewConfig.createRefreshable(url);
            } else {
                config = WebViewOuterActivity.WebViewFragment.WebViewConfig.createWithBack(url);
            }
        } else if (!paramBoolean2) {
            config = WebViewOuterActivity.WebViewFragment.WebViewConfig.createPlain(url);
        } else {
            config = WebViewOuterActivity.WebViewFragment.WebViewConfig.createDefault(url);
        }
        openWebViewWithConfig(context, config);
    }

  /**
   * Same as openWebViewWithConfig but also adds the "title" extra; putExtra only accepts the
   * config if WebViewConfig is Serializable or Parcelable.
   */
  public static void openWebViewWithTitleConfig(Context paramContext, String paramString, WebViewOuterActivity.WebViewFragment.WebViewConfig paramWebViewConfig)
  {
    Intent localIntent = newIntent();
    localIntent.setClass(paramContext, WebViewOuterActivity.class);
    localIntent.putExtra("title", paramString);
    localIntent.putExtra("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG", paramWebViewConfig);
    paramContext.startActivity(localIntent);
  }

  /**
   * Sets no title extra, only the config.
   */
  public static void openWebViewWithConfig(Context context, WebViewOuterActivity.WebViewFragment.WebViewConfig config)
  {
    Intent intent = newIntent();
    intent.setClass(context, WebViewOuterActivity.class);
    intent.putExtra("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG", config);
    context.startActivity(intent);
  }
}
