/*
 * Hosts a single web page screen. The activity reads a title, a back-button flag and a
 * WebViewConfig from its launch intent, packs them into fragment arguments and swaps in a
 * WebViewFragment. The fragment picks one of three web view types from the application's engine
 * mode and loads either a URL or inline HTML. It keeps the session id in the URL in step with the
 * current login, and switches between the page and an error view based on errorCode and retrying.
 * Key presses, activity results and lifecycle calls flow from the activity to the fragment and on
 * to the web view, and the fragment reaches its host only through activity2, which is set on
 * attach and cleared on detach.
 */
package com.bratarel.licai.webplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_base;
import com.umeng.socialize.UMShareAPI;

import app.chart.BaseFragment;
import app.util.AppToast;
import app.util.StatusBarUtils;
import app.util.ViewUtils;
import app.webbridge.share.BaseWebView;
import app.webbridge.share.BridgeWebView;
import app.webbridge.share.HostChromeClient;
import app.webbridge.share.HostWebViewClient;
import app.webbridge.share.JsBridgeWebView;
import app.webbridge.share.JsWebView;
import app.webbridge.share.NoOpTouchListener;
import app.webbridge.share.PopupClickListener;

import java.io.File;
import java.io.Serializable;

public class WebViewOuterActivity extends Activity_base {

    /**
     * Launch extras copied in onCreate and forwarded unchanged into the fragment's arguments by
     * initViews.
     */
    public String title;
    public boolean hideBackButton;

    public FragmentManager fragmentManager;
    public WebViewFragment webViewFragment;
    public WebViewFragment.WebViewConfig webViewConfig;

    /**
     * Drops the fragment reference after finishing, so later key events fall straight through to
     * the base handling in onKeyDown.
     */
    @Override
    public void finish() {
        super.finish();
        webViewFragment = null;
    }

    @Override
    public void initViews() {
        // Without a config nothing is added and the fragment container stays empty. The bundle
        // keys must match the ones WebViewFragment.onCreate reads; reload_when_has_history is
        // never put, so the fragment's getBoolean yields false and replaces its default of true.
        if (webViewConfig != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG", webViewConfig);

            if (title != null) {
                bundle.putString("title", title);
            }

            bundle.putBoolean("hide_button_back", hideBackButton);
            webViewFragment = WebViewFragment.newInstance(bundle);
            ft.replace(R.id.web_view_fragment, webViewFragment);
            // commitAllowingStateLoss lets the transaction go ahead even after the activity state
            // is saved, at the cost that the change may be lost if that state is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onInit() {
        super.setContentView(R.layout.activity_web_view_outer);
        setLoadingVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the UMeng share SDK so share flows started from the
        // page get their callbacks; the base call runs first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read and the fragment manager stored before super.onCreate, so both are ready
        // for anything the base class runs during creation; initViews dereferences fragmentManager
        // whenever a config exists.
        Intent data = getIntent();
        if (data != null) {
            title = data.getStringExtra("title");
            webViewConfig = (WebViewFragment.WebViewConfig) data.getSerializableExtra("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG");
            hideBackButton = data.getBooleanExtra("hide_button_back", false);
        }

        fragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);

        setupStatusBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets first refusal: if its handleKeyDown consumes the event, for example by
        // going back in web history, true is returned; otherwise, or with no fragment, the base
        // class decides.
        if (webViewFragment != null) {
            if (!webViewFragment.handleKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setupStatusBar() {
        // Colors the status bar with 0, a fully transparent color int, only when the window
        // reports no display cutout; with a cutout the bar is left as it is. The answer arrives
        // through a callback.
        ViewUtils.checkDisplayCutout(getWindow(), hasDisplayCutout -> {
            if (!hasDisplayCutout) {
                StatusBarUtils.setColor(this, 0);
            }
        });
    }

    public static class WebViewFragment extends BaseFragment {
        /**
         * Host activity, set in onAttach and nulled in onDetach; scheduleTimeout and
         * initPopupWindow do nothing while it is null.
         */
        public WebViewOuterActivity activity2;

        public String title = null;
        public boolean hideBackButton;

        /**
         * Default true, but onCreate overwrites it from the arguments whenever any are present.
         */
        public boolean reloadWhenHasHistory = true;

        public TextView titleView = null;
        public FrameLayout webContainer = null;
        public BaseWebView webView = null;
        public ProgressBar progressBar;
        public ProgressBar loadingBar;

        /**
         * Filled by initViews: url from the config's title field, baseUrl from its url field and
         * htmlData from its htmlData field. url is then normalized and may be rewritten by
         * loadUrlWithSession.
         */
        public String url = null;
        public String baseUrl = null;
        public String htmlData = null;

        /**
         * 0 means no error; the retry button sets -1000 and the timeout task -8, and both
         * updateErrorState and handleKeyDown branch on this value.
         */
        public int errorCode = 0;

        /**
         * Mirrors the config's showRefresh flag and decides whether the toolbar is shown.
         */
        public boolean showToolbar;

        public WebViewConfig config;
        public ValueCallback<Uri> uploadCallback;//文件选择结果回调

        public View errorView;
        public TextView errorText;
        public ImageView errorIcon;

        /**
         * retrying blocks repeated taps on the retry button and also forces the error view in
         * updateErrorState; timedOut limits the timeout task to a single run until reloadOrLoad
         * clears it.
         */
        public boolean retrying;
        public boolean timedOut;
        public Runnable timeoutTask;
        /** Hides the progress bar once a page is fully loaded; PageChromeClient creates it. */
        public Runnable reloadRunnable;
        public ZKBCApplication.WebEngineMode appMode;

        public PopupWindow popupWindow;
        public View popupView;
        public TextView optionOne;
        public TextView optionTwo;
        public TextView optionThree;
        public LinearLayout popupContent;
        /**
         * One listener instance serves all three popup options.
         */
        public View.OnClickListener clickListener = new PopupClickListener(this);

        /**
         * Only builds the task, and only while attached. The task records a -8 error, stops the
         * load and marks it timed out, and its timedOut check turns any second run into a no-op
         * until reloadOrLoad resets the flag. Because -8 is at or below -2, updateErrorState would
         * then show the network error text.
         */
        public final void scheduleTimeout() {
            if (activity2 != null) {
                timeoutTask = () -> {
                    if (!timedOut) {
                        errorCode = -8;
                        webView.stopLoading();
                        timedOut = true;
                        retrying = false;
                    }
                };
            }
        }

        public final void updateErrorState() {
            // Example: after a retry tap errorCode is -1000 and retrying is true, so the network
            // error message shows. With errorCode -1 or any positive code the generic page load
            // message shows instead, and so it does with errorCode 0 but retrying still true. Both
            // branches use the same icon.
            if (this.errorCode != 0 || this.retrying) {
                if (this.errorCode <= -2) {
                    this.errorText.setText(R.string.network_error);
                    this.errorIcon.setImageResource(R.drawable.ic_network_err);
                } else {
                    this.errorText.setText(R.string.page_load_error);
                    this.errorIcon.setImageResource(R.drawable.ic_network_err);
                }

                this.errorView.setVisibility(View.VISIBLE);
                this.webView.setVisibility(View.GONE);
            } else {
                this.errorView.setVisibility(View.GONE);
                this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Request 1001 is the file chooser. A cancel, a non-OK result or missing data hands
            // null to the page, and the callback is cleared so each pick is delivered only once.
            // Other request codes go straight to the base class.
            if (requestCode == 1001) {
                if (uploadCallback == null) {
                    return;
                }

                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();

                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            activity2 = (WebViewOuterActivity)getActivity();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The engine mode is captured once here and later decides which web view class
            // initViews builds.
            appMode = ZKBCApplication.getInstance().getMode();
            Bundle bundle = getArguments();
            if (bundle != null) {
                title = bundle.getString("title");
                hideBackButton = bundle.getBoolean("hide_button_back");
                // A key absent from the arguments reads as false.
                reloadWhenHasHistory = bundle.getBoolean("reload_when_has_history");
                // initViews dereferences config without a null check, so the arguments must carry
                // a config; the activity only creates this fragment when it has one.
                config = (WebViewConfig)bundle.getSerializable("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG");
            }

        }

        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            return super.createView(R.layout.fragment_webview, inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated (Bundle savedInstanceState){
            super.onActivityCreated(savedInstanceState);

            // Views and the web view must exist before reloadOrLoad runs; with loadAgain false it
            // always goes to loadUrlWithSession(true), which loads url.
            initViews();
            reloadOrLoad(false);
        }

        @Override
        public boolean isAlive () {
            // Reports the hide-back flag as this fragment's alive state.
            return this.hideBackButton;
        }

        public final void initPopupWindow() {

            if (activity2 == null) {
                return;
            }
            popupView = LayoutInflater.from(activity2).inflate(R.layout.pop_window, null);
            optionOne = (TextView) popupView.findViewById(R.id.tv_option_one);
            optionTwo = (TextView) popupView.findViewById(R.id.tv_option_two);
            optionThree = (TextView) popupView.findViewById(R.id.tv_option_three);
            popupContent = (LinearLayout) popupView.findViewById(R.id.ll_popup_content);
            optionOne.setOnClickListener(clickListener);
            optionTwo.setOnClickListener(clickListener);
            optionThree.setOnClickListener(clickListener);

            // Full-screen, focusable popup. The background is black with alpha 0x9A, 154 of 255 or
            // about 60 percent opacity, which dims the page behind the options.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x9A000000));
        }

        @Override
        public boolean restoreState(Bundle bundle) {
            super.restoreState(bundle);

            // super.restoreState runs on every call, and for a nonzero type it is called a second
            // time and its result returned. For type 0 the page is refreshed only when the session
            // id in url has changed, because loadUrlWithSession gets reload false.
            if (bundle.getInt("type") != 0) return super.restoreState(bundle);

            if (this.webView != null) {
                this.loadUrlWithSession(false);
            }

            return true;
        }

        @Override
        public void onRelease() {
            super.onRelease();
            // Only while still added to its activity does a release trigger reloadOrLoad(true),
            // which reloads the current page when any history exists.
            if (isAdded() == true) {
                this.reloadOrLoad(true);
            }
        }

        public static WebViewFragment newInstance(Bundle args) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Passed through intents and bundles as a Serializable, so every field must stay
         * serializable.
         */
        public static class WebViewConfig implements Serializable {
            public String title;

            public boolean showBackButton;
            public boolean showClose;
            public boolean showRefresh;
            public boolean hideTitle;

            public String url;
            public String htmlData;

            public String getUrl() {
                return url;
            }

            public String getHtmlData() {
                return htmlData;
            }

            public String getTitle() {
                return title;
            }

            public void setHideTitle(boolean hideTitle) {
                this.hideTitle = hideTitle;
            }

            public boolean isHideTitle() {
                return hideTitle;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setHtmlData(String htmlData) {
                this.htmlData = htmlData;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Back and close on, refresh off. The fragment shows its toolbar only when showRefresh
             * is true, so pages built from this factory get no toolbar.
             */
            public static WebViewConfig createDefault(String title) {
                WebViewConfig config = new WebViewConfig();
                config.setTitle(title);
                config.setUrl(null);
                config.setHtmlData(null);
                config.setShowBackButton(true);
                config.setShowClose(true);
                config.setShowRefresh(false);

                return config;
            }

            /**
             * Same as createDefault but with refresh on, which is what makes the fragment show its
             * toolbar.
             */
            public static WebViewConfig createWithBack(String title) {
                WebViewConfig config = new WebViewConfig();
                config.setTitle(title);
                config.setUrl(null);
                config.setHtmlData(null);
                config.setShowBackButton(true);
                config.setShowClose(true);
                config.setShowRefresh(true);

                return config;
            }

            /**
             * All three buttons off, so no toolbar appears.
             */
            public static WebViewConfig createPlain(String title) {
                WebViewConfig config = new WebViewConfig();
                config.setTitle(title);
                config.setUrl(null);
                config.setHtmlData(null);
                config.setShowBackButton(false);
                config.setShowClose(false);
                config.setShowRefresh(false);
                return config;
            }

            /**
             * Only refresh on, so the toolbar appears.
             */
            public static WebViewConfig createRefreshable(String title) {
                WebViewConfig config = new WebViewConfig();
                config.setTitle(title);
                config.setUrl(null);
                config.setHtmlData(null);
                config.setShowBackButton(false);
                config.setShowClose(false);
                config.setShowRefresh(true);
                return config;
            }

            public void setShowBackButton(boolean showBackButton) {
                this.showBackButton = showBackButton;
            }

            public void setShowClose(boolean showClose) {
                this.showClose = showClose;
            }

            public void setShowRefresh(boolean showRefresh) {
                this.showRefresh = showRefresh;
            }

            public boolean isShowRefresh() {
                return showRefresh;
            }

            /**
             * Like createPlain but also hides the title, which makes initViews hide the top
             * placeholder view.
             */
            public static WebViewConfig createHidden(String title) {
                WebViewConfig config = new WebViewConfig();
                config.setTitle(title);
                config.setUrl(null);
                config.setHtmlData(null);
                config.setShowBackButton(false);
                config.setShowClose(false);
                config.setShowRefresh(false);
                config.setHideTitle(true);
                return config;
            }
        }

        public final void initViews() {
            // The address comes from the config's title field, not its url field; baseUrl and
            // htmlData feed the inline HTML path below.
            url = config.getTitle();
            baseUrl = config.getUrl();
            htmlData = config.getHtmlData();
            showToolbar = config.isShowRefresh();

            // With no address, no base URL and no HTML there is nothing to show, so the user gets
            // a toast and the activity is asked to finish.
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(baseUrl) && TextUtils.isEmpty(htmlData)) {
                AppToast.showBottomShort("链接地址错误！");
                getActivity().finish();
            }

            webContainer = (FrameLayout) findViewByIdSafe(R.id.web_container);

            // BOTH picks JsBridgeWebView, JUST_OLD picks BridgeWebView, and every other mode,
            // including null, falls through to JsWebView.
            if (appMode == ZKBCApplication.WebEngineMode.BOTH) {
                webView = new JsBridgeWebView(getActivity());
            } else if (appMode == ZKBCApplication.WebEngineMode.JUST_OLD) {
                webView = new BridgeWebView(getActivity());
            } else {
                webView = new JsWebView(getActivity());
            }

            webContainer.addView(webView);

            errorView = rootView.findViewById(R.id.error_view);
            errorIcon = (ImageView) rootView.findViewById(R.id.error_img);
            errorText = (TextView) rootView.findViewById(R.id.error_text);

            // The placeholder above the page is hidden when the config hides the title; the cutout
            // check can only hide it further, never show it again.
            findViewByIdSafe(R.id.top_placeholder).setVisibility(config.isHideTitle() ? View.GONE : View.VISIBLE);
            ViewUtils.checkDisplayCutout(activity2.getWindow(), hasCutout -> {
                if (hasCutout) {
                    findViewByIdSafe(R.id.top_placeholder).setVisibility(View.GONE);
                }
            });
            // Retry sets a synthetic -1000 error and retrying before reloading, so repeated taps
            // are ignored until something clears retrying.
            findViewByIdSafe(R.id.button1).setOnClickListener(v -> {
                if (!retrying) {
                    errorCode = -1000;
                    retrying = true;
                    reloadOrLoad(true);
                }
            });

            if (hideBackButton == false) {
                findViewByIdSafe(R.id.button_back).setOnClickListener(v -> getActivity().finish());
            } else {
                findViewByIdSafe(R.id.button_back).setVisibility(View.GONE);
            }

            View toolbarView = rootView.findViewById(R.id.layout_toolbar);

            // The toolbar is tied to the refresh flag, and the title bar inside it is only wired
            // when the back button is not hidden.
            if (showToolbar == false) {
                toolbarView.setVisibility(View.GONE);
            } else {
                titleView = (TextView)toolbarView.findViewById(R.id.textview_title);

                if (hideBackButton == false) {
                    setupTitleBar(toolbarView);
                }

                showTitle(title);
                toolbarView.setVisibility(View.VISIBLE);
                // Only a page whose title equals this fixed literal gets a right-hand button and
                // the options popup. The popup is built after the listener is attached; this works
                // because the listener reads popupWindow only when tapped, and its null check
                // covers a popup that initPopupWindow skipped.
                if ("在线客服".equals(title)) {
                    setTitleRightButton(toolbarView, 0, v -> {
                        if (webView != null) {
                            if (popupWindow != null && !popupWindow.isShowing()) {
                                final Animation popWindowAnimation = AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.cs_pop_anim);
                                popupContent.startAnimation(popWindowAnimation);
                                popupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });

                    initPopupWindow();
                }
            }

            progressBar = (ProgressBar)rootView.findViewById(R.id.pb_webview);
            // Page progress reported through WebChromeClient runs from 0 to 100, matching these
            // maxima.
            progressBar.setMax(100);

            loadingBar = (ProgressBar)rootView.findViewById(R.id.loading_horizontal_progress);
            loadingBar.setMax(100);

            webView.onCreate();
            // Clients are attached after the custom web view's onCreate, and each is given this
            // fragment.
            webView.setWebViewClient(new HostWebViewClient(this));
            webView.setWebChromeClient(new HostChromeClient(this));
            //支持H5的下载功能
            webView.setDownloadListener(new DownloadStarter());

            if (url != null && url.length() > 0) {
                String url_ = url;

                if (URLUtil.isNetworkUrl(url_) == false) {
                    url_ = "http://" + url_;
                    url = url_;
                }


            } else {
                if (baseUrl != null && baseUrl.startsWith("file:///") == false) {
                    baseUrl = "file:///" + baseUrl;
                }

                webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "utf-8", null);
                url = baseUrl + File.separator + htmlData;
            }

            // The timeout task is built only once the web view exists, because the task stops its
            // load.
            scheduleTimeout();
        }

        //H5的下载功能
        public class DownloadStarter implements DownloadListener {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download the page starts is handed to the system as a view intent on its
                // URL; if no app can handle it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        public final void loadUrlWithSession(boolean reload) {
            // Example: url ...?sessionId=abc&x=1 with a current session of XYZ becomes
            // ...?sessionId=XYZ&x=1 and is loaded even when reload is false. Matching ids,
            // compared ignoring case, or no sessionId parameter leave url unchanged, and then it
            // loads only if reload is true. A null current session never matches and is written as
            // an empty value.
            Uri uri = Uri.parse(url);

            boolean isReload = false;

            if (uri.getQueryParameter("sessionId") != null && !uri.getQueryParameter("sessionId").equalsIgnoreCase(P2PLoginResponse.sSessionId)) {
                url = url.replace("sessionId=" + uri.getQueryParameter("sessionId"), "sessionId=" + (P2PLoginResponse.sSessionId == null ? "" : P2PLoginResponse.sSessionId));
                isReload = true;
            }

            if (reload || isReload) {
                webView.loadUrl(url);
            }
        }

        public final void reloadOrLoad(boolean loadAgain) {
            // Clearing timedOut lets the timeout task fire again for the new load. A repeat load
            // with history reloads the current page only if reloadWhenHasHistory is set or there
            // is no page to go back to, and otherwise does nothing. A first load, or one with
            // empty history, goes through loadUrlWithSession(true).
            timedOut = false;

            if (loadAgain == true && webView.copyBackForwardList().getSize() > 0) {
                if (reloadWhenHasHistory == true || webView.canGoBack() == false) {
                    webView.reload();
                }
            } else {
                loadUrlWithSession(true);
            }
        }

        @Override
        public boolean handleKeyDown(int keyCode, KeyEvent event) {
            // Web back navigation is used only while no error is recorded; once errorCode is
            // nonzero, back goes to the base handling.
            if (errorCode == 0 && KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.handleKeyDown(keyCode, event);
            }
        }

        @Override
        public void onDetach() {
            super.onDetach();
            activity2 = null;

            if (webView != null) {
                // onClose is called here on detach, separately from the destroy calls in
                // onDestroy.
                webView.onClose();
            }
        }

        @Override
        public void onDestroy() {
            if (webView != null) {
                // The web view is destroyed before it is removed from its container.
                webView.destroy();
                webView.onDestroy();
            }

            if (webContainer != null) {
                webContainer.removeAllViews();
            }

            super.onDestroy();
        }

        @Override
        public void onPause() {
            if (webView != null) {
                // Pause and resume are forwarded to the web view, before the base pause and before
                // the base resume respectively.
                webView.onPause();
            }

            super.onPause();
        }

        @Override
        public void onResume() {
            if (webView != null) {
                webView.onResume();
            }

            super.onResume();


        }
    }
}
