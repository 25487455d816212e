package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.taskservice.CoreService;
import com.bratarel.licai.taskservice.JPushReceiver;
import com.bratarel.licai.taskservice.SendNotificationIdService;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.Message_Centers_Details;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.webplugin.WebViewOuterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import app.services.CoreServiceReceiver;
import app.services.LocationHelper;
import app.webbridge.share.JsWebView;
import cn.jpush.android.api.JPushInterface;
import sdk.webview.bridge.JsBridge;
import stub.server.StubServer;

/**
 * The app's background work from its start: the push alias (the member id) reaches JPush after
 * sign-in; a push notification opened by the user opens the screen its extras name, whether the
 * app runs or not; a location fix from Android's LocationManager reaches the web bridge's callback;
 * the core service runs while the app is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackgroundTest {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc12345";

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        JPushInterface.alias = null;
        SendNotificationIdService.aliasRetryCount = 0;
        JPushReceiver.advertItems = null;
        LocationHelper.locationManager = null;
        LocationHelper.locationListener = null;
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void theAliasReachesJPushAfterSignIn() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        String memberId = String.valueOf(server.store.membersByMobile.get(MOBILE).memberId);
        assertNotEquals("signed out, the alias is the anonymous session's member", memberId, JPushInterface.alias);

        signIn(app);
        assertTrue("the member id becomes the alias", app.runUntil(() -> memberId.equals(JPushInterface.alias), 10000));
    }

    @Test
    public void withoutAConnectionTheAliasIsTriedThreeTimesMore() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        String anonymous = JPushInterface.alias;
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, PASSWORD);
        // Android reports no connection (JPush's check); the stand-in server is still reached.
        ConnectivityManager connectivity = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.runUntil(() -> false, 1000);
        assertEquals("JPush timed out: three more tries, then no more", 3, SendNotificationIdService.aliasRetryCount);
        assertEquals("the alias stays the old one", anonymous, JPushInterface.alias);
    }

    @Test
    public void anOpenedPushOpensItsScreenWhetherTheAppRunsOrNot() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String extra = "{\"id\": 41, \"kind\": \"Internal\", \"data\": {\"title\": \"欢迎加入\", \"target\": \"MessageDetails\","
                + " \"authorizedOnly\": false, \"parameters\": {\"type\": \"InnerMail\", \"id\": 1}}}";

        // The app does not run: no screen is open when the user opens the notification.
        push(7, extra);
        Intent details = shadowOf(application).getNextStartedActivity();
        Intent main = shadowOf(application).getNextStartedActivity();
        assertNotNull("the main screen is opened", main);
        assertEquals(TabHostActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull("then the screen the push names", details);
        assertEquals(Message_Centers_Details.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The app runs, signed in on its main screen.
        AppStart app = new AppStart().launch();
        signIn(app);
        while (shadowOf(application).getNextStartedActivity() != null) {
            // screens opened before the push
        }
        push(8, extra);
        details = shadowOf(application).getNextStartedActivity();
        assertEquals(Message_Centers_Details.class.getName(), details.getComponent().getClassName());
        assertEquals(TabHostActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(Message_Centers_Details.class, details).setup().get();
        app.current = shown;
        assertTrue("it shows the mail", app.runUntil(() -> app.texts().contains("欢迎加入"), 10000));
        app.screenshot("push-message");
    }

    @Test
    public void anOpenedPushForALinkOpensItsPage() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String invite = server.store.setting("Invite");
        push(9, "{\"id\": 42, \"kind\": \"Link\", \"data\": {\"title\": \"邀请好友\", \"url\": \"" + invite + "\", \"authorizedOnly\": false}}");
        Intent page = shadowOf(application).getNextStartedActivity();
        assertNotNull("the page is opened", page);
        assertEquals(WebViewOuterActivity.class.getName(), page.getComponent().getClassName());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(TabHostActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        WebViewOuterActivity shown = Robolectric.buildActivity(WebViewOuterActivity.class, page).setup().get();
        assertEquals(invite, shadowOf(shown.webViewFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void anEventPushWithoutItsDataLeavesTheMainScreenRunning() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        assertTrue("the main screen is in front", TabHostActivity.resumed);
        String extra = "{\"kind\": \"Event\"}";

        // As a notification the user opens.
        push(10, extra);
        // As a custom message, which the receiver hands on to the main screen.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        message.putExtra("cn.jpush.android.MESSAGE", "活动");
        message.putExtra("cn.jpush.android.EXTRA", extra);
        deliver(message);

        assertTrue("the main screen still runs", TabHostActivity.resumed && !app.current.isFinishing());
    }

    @Test
    public void aLocationFixReachesTheBridgeCallback() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_vip);
        assertTrue("the member page is shown", app.runUntil(() -> host.mFragments.get(2).isAdded()
                && ((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView != null, 10000));
        JsWebView web = (JsWebView) ((WebViewOuterActivity.WebViewFragment) host.mFragments.get(2)).webView;

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The page asks for the location with its callback.
        web.locationHandler.onResult(null, "cb_location");
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(115.89);
        fix.setLatitude(28.68);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        String script = JsBridge.factory.callWithLocation("cb_location", 115.89f, 28.68f);
        assertEquals("the fix reaches the page's callback", script, shadowOf(web).getLastLoadedUrl());

        // One fix per request: listening stops, so a later fix reaches nothing.
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLongitude(116.40);
        later.setLatitude(39.90);
        later.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(script, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theCoreServiceRunsWhileTheAppIsInTheForeground() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // What lifecycle-extensions' manifest declares: its provider tracks the app's screens.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create();
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        Intent started = startedService(application, CoreService.class);
        assertNotNull("the app in the foreground starts the core service", started);
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, started).create();
        assertTrue("it watches the connectivity", receiverRegistered(application));

        // The user leaves the app: every screen stops.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : app.reached) {
            host.callActivityOnPause(screen);
            host.callActivityOnStop(screen);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent stopped = shadowOf(application).getNextStoppedService();
        assertNotNull("the app in the background stops it", stopped);
        assertEquals(CoreService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertTrue("it no longer watches", !receiverRegistered(application));

        // Back to the app: it runs again.
        host.callActivityOnRestart(app.current);
        host.callActivityOnStart(app.current);
        host.callActivityOnResume(app.current);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(startedService(application, CoreService.class));
    }

    /** JPush shows a notification and the user opens it: the broadcasts Android delivers to the manifest's JPushReceiver. */
    private static void push(int notificationId, String extra) throws Exception {
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
        received.putExtra("cn.jpush.android.EXTRA", extra);
        deliver(received);
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        deliver(opened);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android hands the broadcast to the receiver the manifest declares for its action. */
    private static void deliver(Intent intent) {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(intent.setPackage(application.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent startedService(Application application, Class<?> type) {
        for (Intent i; (i = shadowOf(application).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static boolean receiverRegistered(Application application) {
        for (ShadowApplication.Wrapper w : shadowOf(application).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof CoreServiceReceiver) {
                return true;
            }
        }
        return false;
    }

    /** From the main screen to the signed-in mine tab: the login screen, the seeded member's credentials. */
    private static void signIn(AppStart app) throws Exception {
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.signIn(host, MOBILE, PASSWORD);
    }
}
