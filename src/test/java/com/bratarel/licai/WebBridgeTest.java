package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.model.ShareContent;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.JsPayService;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.webplugin.ProxyBridge;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.bratarel.licai.wxapi.WXEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.share.ui.SharePopup;
import app.webbridge.share.BaseWebView;
import app.webview.bridge.JsBridge;
import stub.server.StubServer;

/**
 * The web pages the app opens and the JS bridge they call. Robolectric's WebView loads no page, so
 * the test does the page's part: it calls the objects the app added to the WebView (the newer
 * {@code newProxyBridge.postMessage(json)} and the older {@code proxyBridge.*}) and reads what the
 * app then does and the script it sends back into the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WebBridgeTest {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc12345";

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void theWebScreensOpenWithTheirUrls() throws Exception {
        // The member page's fragment holds a query: the app's parameters still go before the '#'.
        for (JsonElement setting : server.store.data.getAsJsonArray("settings")) {
            if ("Member".equals(setting.getAsJsonObject().get("code").getAsString())) {
                setting.getAsJsonObject().addProperty("value", server.store.setting("Member") + "?tab=1");
            }
        }
        AppStart app = new AppStart().launch();
        BaseWebView member = memberTab(app);
        assertPage("the member tab", server.store.setting("Member"), shadowOf(member).getLastLoadedUrl());
        app.screenshot("web-member-tab");

        app.click(R.id.tab_home);
        assertTrue(app.runUntil(() -> app.current.findViewById(R.id.explain_lay) != null, 10000));
        app.click(R.id.explain_lay);
        WebViewOuterActivity page = openedPage(app);
        assertPage("the disclosure page", server.store.setting("Disclosure"), shadowOf(page.webViewFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void getUserTokenGivesThePageTheSession() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        String pageSession = sessionOf(shadowOf(web).getLastLoadedUrl());
        assertNotNull(pageSession);

        // The page holds the app's session: the app renews it and hands the page the new one.
        newBridge(web).postMessage("{\"command\":\"getUserToken\",\"params\":{\"sessionId\":\"" + pageSession + "\"},\"callback\":\"onToken\"}");
        assertTrue(app.runUntil(() -> script(web, "onToken") != null, 10000));
        JsonObject reply = script(web, "onToken");
        assertEquals(P2PLoginResponse.sSessionId, reply.get("sessionId").getAsString());
        assertFalse("renewed", pageSession.equals(P2PLoginResponse.sSessionId));
        assertTrue(server.store.sessions.containsKey(P2PLoginResponse.sSessionId));
        assertFalse(server.store.sessions.containsKey(pageSession));
        assertTrue(reply.get("success").getAsBoolean());
        assertFalse("not signed in", reply.get("signed").getAsBoolean());

        // The older bridge: a page with another token gets the current session at once.
        oldBridge(web).getUserToken("{\"token\":\"stale\",\"callback\":\"onOldToken\"}");
        idle();
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:onOldToken(\""));
        assertTrue(sent, unescape(sent).contains(P2PLoginResponse.sSessionId + "\", 1, \"android\""));
    }

    @Test
    public void setTitleForNativeHeaderSetsTheTitle() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        newBridge(web).postMessage("{\"command\":\"setTitleForNativeHeader\",\"params\":{\"title\":\"会员中心\"}}");
        idle();
        assertEquals("会员中心", app.current.getTitle().toString());

        oldBridge(web).setTitleForNativeHeader("{\"title\":\"我的会员\"}");
        idle();
        assertEquals("我的会员", app.current.getTitle().toString());
    }

    @Test
    public void openPageOpensThePage() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        TabHostActivity host = (TabHostActivity) app.current;
        String welfare = server.store.setting("Welfare");
        newBridge(web).postMessage("{\"command\":\"openPage\",\"params\":{\"url\":\"" + welfare + "?token=@token\",\"title\":\"会员福利\",\"showHeader\":true}}");
        WebViewOuterActivity page = openedPage(app);
        assertEquals("the session stands for @token", welfare + "?token=" + P2PLoginResponse.sSessionId,
                shadowOf(page.webViewFragment.webView).getLastLoadedUrl());
        assertEquals("with its header", View.VISIBLE, page.webViewFragment.getView().findViewById(R.id.layout_toolbar).getVisibility());
        assertEquals("会员福利", ((TextView) page.webViewFragment.getView().findViewById(R.id.tv_title_main)).getText().toString());
        app.screenshot("web-open-page");

        app.backTo(host);
        String invite = server.store.setting("Invite");
        oldBridge(web).openPage("{\"url\":\"" + invite + "\",\"header\":false}");
        page = openedPage(app);
        assertEquals(invite, shadowOf(page.webViewFragment.webView).getLastLoadedUrl());
        assertEquals("without a header", View.GONE, page.webViewFragment.getView().findViewById(R.id.layout_toolbar).getVisibility());
    }

    @Test
    public void aPageRegisteredForActiveIsCalledBackWhenShownAgain() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        TabHostActivity host = (TabHostActivity) app.current;
        newBridge(web).postMessage("{\"command\":\"registerEvents\",\"params\":{\"active\":\"onActive\"}}");
        idle();
        oldBridge(web).openPage("{\"url\":\"" + server.store.setting("Invite") + "\",\"header\":false}");
        openedPage(app);
        app.backTo(host);
        assertEquals("javascript:window.onActive('')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void userLoginLeadsToSignInAndThenCallsBack() throws Exception {
        AppStart app = new AppStart().launch();
        TabHostActivity host = memberHost(app);
        BaseWebView web = ((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView;
        newBridge(web).postMessage("{\"command\":\"userLogin\",\"callback\":\"onLogin\"}");
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        assertTrue("the page is called back", app.runUntil(() -> script(web, "onLogin") != null, 10000));
        JsonObject reply = script(web, "onLogin");
        assertEquals(P2PLoginResponse.sSessionId, reply.get("sessionId").getAsString());
        assertTrue(reply.get("signed").getAsBoolean());
        assertTrue(server.store.sessions.get(P2PLoginResponse.sSessionId).member == server.store.membersByMobile.get(MOBILE));
    }

    @Test
    public void addToClipBoardFillsTheClipboard() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        ClipboardManager clipboard = (ClipboardManager) app.current.getSystemService(Context.CLIPBOARD_SERVICE);
        newBridge(web).postMessage("{\"command\":\"addToClipBoard\",\"params\":{\"content\":\"LS8888\"},\"callback\":\"onCopied\"}");
        idle();
        assertEquals("LS8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(script(web, "onCopied").get("success").getAsBoolean());

        oldBridge(web).addToClipBoard("{\"content\":\"LS9999\",\"callback\":\"onOldCopied\"}");
        idle();
        assertEquals("LS9999", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("javascript:onOldCopied(1)", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The served Alipay SDK pays here as on a device without the Alipay app, against its gateway,
     * which can't be reached: whatever it answers, the page is told that it was not paid. The SDK
     * encrypts in blocks of Cipher.getBlockSize(), which Android's provider (Conscrypt) gives and
     * the JDK's gives as 0, hence Conscrypt here.
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.ON)
    public void payReportsNotPaid() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        String order = "app_id=2021000000000001&method=alipay.trade.app.pay&biz_content=%7B%22out_trade_no%22%3A%22R1%22%2C%22total_amount%22%3A%2210.00%22%7D&sign=c2lnbg%3D%3D";
        newBridge(web).postMessage("{\"command\":\"pay\",\"params\":{\"data\":{\"service\":\"Alipay\",\"data\":{\"orderString\":\"" + order + "\"}}},\"callback\":\"onPaid\"}");
        JsonObject result = payResult(app, web, "onPaid", order);
        assertEquals("Alipay", result.get("service").getAsString());
        assertNotEquals("not paid", "9000", result.get("statusCode").getAsString());

        oldBridge(web).pay("{\"callback\":\"onOldPaid\",\"data\":{\"service\":\"Alipay\",\"data\":{\"orderString\":\"" + order + "\"}}}");
        result = payResult(app, web, "onOldPaid", order);
        assertNotEquals("not paid", "9000", result.get("statusCode").getAsString());
    }

    @Test
    public void anUnknownCommandIsIgnored() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        String loaded = shadowOf(web).getLastLoadedUrl();
        CharSequence title = app.current.getTitle();
        newBridge(web).postMessage("{\"command\":\"openCamera\",\"params\":{\"url\":\"https://secure.portal.example/\"},\"callback\":\"onCamera\"}");
        app.runUntil(() -> false, 1000);
        assertEquals("nothing sent back", loaded, shadowOf(web).getLastLoadedUrl());
        assertNull("nothing opened", shadowOf(app.current).peekNextStartedActivity());
        assertEquals(title, app.current.getTitle());
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void doShareReachesTheAppsShareCode() throws Exception {
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        String invite = server.store.setting("Invite");
        newBridge(web).postMessage("{\"command\":\"doShare\",\"params\":{\"title\":\"邀请好友\",\"desp\":\"一起出借\",\"url\":\"" + invite
                + "\",\"pic\":\"https://platform.example/images/invite.png\"},\"callback\":\"onShared\"}");
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the share board is shown", popup instanceof SharePopup && popup.isShowing());
        assertEquals(invite, ShareContent.url);
        assertEquals("邀请好友", ShareContent.title);
        app.screenshot("web-share");
    }

    @Test
    public void aShareToMomentsTellsThePageItSucceeded() throws Exception {
        ShareTest.installWechat();
        AppStart app = new AppStart().launch();
        BaseWebView web = memberTab(app);
        newBridge(web).postMessage("{\"command\":\"doShare\",\"params\":{\"title\":\"邀请好友\",\"desp\":\"一起出借\",\"url\":\"" + server.store.setting("Invite")
                + "\",\"pic\":\"https://platform.example/images/invite.png\"},\"callback\":\"onShared\"}");
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.shown(popup.getContentView().findViewById(R.id.btn_share_circle)).performClick();
        idle();
        Intent request = shadowOf(app.current).getNextStartedActivity();
        assertNotNull("the share goes to WeChat", request);
        assertEquals("to moments (WEIXIN_CIRCLE)", 1, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // WeChat answers that the share went through: the page is told it succeeded.
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName());
        answer.putExtra("_wxapi_command_type", 2);
        answer.putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue("the page is told", app.runUntil(() -> script(web, "onShared") != null, 10000));
        assertTrue(script(web, "onShared").get("success").getAsBoolean());
    }

    // ---- the page's part ----

    static JsBridge newBridge(BaseWebView web) {
        return (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.proxyName);
    }

    static ProxyBridge oldBridge(BaseWebView web) {
        return (ProxyBridge) shadowOf(web).getJavascriptInterface("proxyBridge");
    }

    /** The argument of the newer bridge's callback script {@code javascript:window.NAME('{json}')}, if that was the last one sent. */
    static JsonObject script(BaseWebView web, String callback) {
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:window." + callback + "('";
        if (url == null || !url.startsWith(prefix)) return null;
        return new JsonParser().parse(url.substring(prefix.length(), url.length() - 2)).getAsJsonObject();
    }

    static String sessionOf(String url) {
        Matcher m = Pattern.compile("sessionId=([^&#]*)").matcher(url);
        return m.find() ? m.group(1) : null;
    }

    static String unescape(String script) {
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(script);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(sb);
        return sb.toString();
    }

    /** The served page's address with the app's query (its session among them) before the fragment. */
    static void assertPage(String what, String page, String loaded) {
        assertEquals(what, page, loaded.replaceFirst("\\?[^#]*", ""));
        assertEquals(what + " with the session", P2PLoginResponse.sSessionId, sessionOf(loaded));
        assertTrue(loaded, loaded.contains("&oS=Android&"));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the host's part ----

    /** From the start to the member tab: its page's WebView. */
    static BaseWebView memberTab(AppStart app) throws Exception {
        TabHostActivity host = memberHost(app);
        return ((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView;
    }

    static TabHostActivity memberHost(AppStart app) throws Exception {
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_vip);
        assertTrue("the member page loads", app.runUntil(() -> host.mFragments.get(2).isAdded()
                && ((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView != null
                && shadowOf(((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView).getLastLoadedUrl() != null, 10000));
        return host;
    }

    /** The web screen the current one asked for, started. */
    static WebViewOuterActivity openedPage(AppStart app) throws Exception {
        Activity from = app.current;
        assertTrue("a page is opened", app.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        app.followNext();
        assertEquals(WebViewOuterActivity.class, app.current.getClass());
        return (WebViewOuterActivity) app.current;
    }

    /**
     * Android runs the payment service the app started, with its intent; the result the page is
     * then called back with ({@code javascript:CALLBACK('{json}')}).
     */
    static JsonObject payResult(AppStart app, BaseWebView web, String callback, String order) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the payment service is started", intent);
        assertEquals(JsPayService.class.getName(), intent.getComponent().getClassName());
        assertEquals(order, intent.getStringExtra("order"));
        Robolectric.buildIntentService(JsPayService.class, intent).create().handleIntent();
        String prefix = "javascript:" + callback + "('";
        assertTrue("the page is told", app.runUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith(prefix), 30000));
        String sent = shadowOf(web).getLastLoadedUrl();
        return new JsonParser().parse(sent.substring(prefix.length(), sent.length() - 2)).getAsJsonObject();
    }
}
