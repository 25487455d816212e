package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.lock.SetGestureActivity;
import com.bratarel.licai.ui.mine.SecuritySettingsActivity;
import com.bratarel.licai.ui.lock.VerifyGestureLockActivity;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.renladex.widget.LockIndicator;
import com.renladex.widget.LockPatternView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.database.DatabaseHelper;
import app.database.UserRecordTable;
import app.network.ApiClient;
import app.network.SessionRequest;
import app.session.AppLockManager;
import app.util.DialogManager;
import stub.server.StubServer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Collections;

/**
 * Gesture lock: a member signed in from the app's start sets a pattern (drawn twice), the app asks
 * for it when it comes back from the background, and the member turns it off again.
 * app.session is instrumented so that AppLockManager's System.currentTimeMillis() reads the
 * device clock that the host advances while the app is away (its lock needs 5 minutes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "app.session")
public class GestureLockTest {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc12345";

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(443);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Singletons an earlier test left pointing at its own application and screens. */
    @Before
    public void resetAppStatics() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        AppLockManager.instance = null;
        DatabaseHelper.instance = null;
        DatabaseHelper.initialize(RuntimeEnvironment.getApplication());
        ApiClient.instance = null;
        SessionRequest.pendingRequests.clear();
        P2PLoginResponse.sSessionId = null;
        DialogManager.instance = null;
    }

    @Test
    public void aPatternSetAtFirstSignInUnlocksTheAppWhenItComesBack() throws Exception {
        AppStart app = signInFromTheStart();
        assertTrue("first sign-in leads to the gesture set screen: " + app.current, app.current instanceof SetGestureActivity);

        LockPatternView pad = app.view(R.id.lock_pattern_view);
        draw(pad, 1, 2, 3, 6);
        assertEquals("再次绘制手势密码", text(app, R.id.text1));
        assertEquals("1236", ((LockIndicator) app.view(R.id.img_lock_indicator)).path);
        draw(pad, 1, 2, 3, 5);
        assertEquals("两次绘制不一致", text(app, R.id.text1));
        assertNull("nothing stored after a draw that doesn't match", storedGesture());
        draw(pad, 1, 2, 3, 6);
        assertEquals("设置手势密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(md5("[(row=0,clmn=0), (row=0,clmn=1), (row=0,clmn=2), (row=1,clmn=2)]"), storedGesture());
        app.screenshot("gesture_set");

        Intent next = shadowOf(app.current).getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("assessment", next.getStringExtra("_action"));
        backTo(app, TabHostActivity.class, next);

        leaveAndComeBack(app, Duration.ofMinutes(6));
        app.followUntil(VerifyGestureLockActivity.class, 5000);
        assertTrue("the lock screen shows on return: " + app.current, app.current instanceof VerifyGestureLockActivity);
        assertNull("the lock screen shows once, not again over itself", shadowOf(app.current).peekNextStartedActivity());

        pad = app.view(R.id.lock_pattern_view);
        draw(pad, 1, 4, 7, 8);
        assertEquals("手势密码错误,  还可以输入4次", text(app, R.id.text1));
        app.screenshot("gesture_verify");
        assertFalse(app.current.isFinishing());
        draw(pad, 1, 2, 3, 6);
        assertEquals("解锁成功!", ShadowToast.getTextOfLatestToast());
        assertTrue("the right pattern opens the app", app.current.isFinishing());
    }

    @Test
    public void settingTakesFourDotsAndStartsOverOnResetAndPersonalInformationTurnsItOff() throws Exception {
        AppStart app = signInFromTheStart();
        LockPatternView pad = app.view(R.id.lock_pattern_view);
        draw(pad, 1, 2, 4);
        assertEquals("至少连续绘制4个点", text(app, R.id.text1));
        draw(pad, 1, 2, 3, 6);
        assertEquals("再次绘制手势密码", text(app, R.id.text1));
        assertEquals("重设", text(app, R.id.bottom_button));
        app.click(R.id.bottom_button);
        assertEquals("绘制手势密码", text(app, R.id.text1));
        assertEquals("", ((LockIndicator) app.view(R.id.img_lock_indicator)).path);
        draw(pad, 1, 5, 9, 6);
        assertEquals("the draw after a reset is a first draw again", "再次绘制手势密码", text(app, R.id.text1));
        draw(pad, 1, 5, 9, 6);
        assertEquals(md5("[(row=0,clmn=0), (row=1,clmn=1), (row=2,clmn=2), (row=1,clmn=2)]"), storedGesture());
        backTo(app, TabHostActivity.class, shadowOf(app.current).getNextStartedActivity());

        app.click(R.id.tab_me);
        assertTrue("the mine tab shows the member", app.runUntil(() -> app.view(R.id.rl_account).isShown(), 5000));
        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 5000);
        ImageView toggle = app.view(R.id.toggle_button);
        assertTrue("the switch shows the lock on", toggle.isSelected());
        app.click(R.id.toggle_button);
        ViewGroup dialog = DialogManager.getContentView(DialogManager.getInstance());
        assertEquals("确定关闭手势密码？", ((TextView) dialog.findViewById(R.id.tv_dialog_template_message_gravity)).getText().toString());
        app.shown(dialog.findViewById(R.id.tv_dialog_template_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("turned off: no pattern kept", storedGesture());
        assertFalse(toggle.isSelected());

        leaveAndComeBack(app, Duration.ofMinutes(6));
        assertNull("no lock screen without a pattern", shadowOf(app.current).peekNextStartedActivity());

        Thread.sleep(600); // the member taps again a moment later (ClickThrottle reads the wall clock)
        app.click(R.id.toggle_button);
        app.followUntil(SetGestureActivity.class, 5000);
        assertTrue("turning it on again leads to the set screen", app.current instanceof SetGestureActivity);
        pad = app.view(R.id.lock_pattern_view);
        draw(pad, 3, 5, 7, 8);
        draw(pad, 3, 5, 7, 8);
        assertEquals(md5("[(row=0,clmn=2), (row=1,clmn=1), (row=2,clmn=0), (row=2,clmn=1)]"), storedGesture());
        assertTrue("and back to personal information", app.current.isFinishing());
    }

    @Test
    public void theLockScreenComesOnlyAfterFiveMinutesAwayAndFiveWrongPatternsAskForThePassword() throws Exception {
        AppStart app = signedInWithPattern(1, 2, 3, 6);
        leaveAndComeBack(app, Duration.ofMinutes(1));
        assertNull("a short absence doesn't lock", shadowOf(app.current).peekNextStartedActivity());

        leaveAndComeBack(app, Duration.ofMinutes(6));
        app.followUntil(VerifyGestureLockActivity.class, 5000);
        assertEquals("138****00", text(app, R.id.text2));
        LockPatternView pad = app.view(R.id.lock_pattern_view);
        draw(pad, 1, 2, 3);
        assertEquals("a short pattern is a wrong one", "手势密码错误,  还可以输入4次", text(app, R.id.text1));
        for (int left = 3; left > 0; left--) {
            draw(pad, 7, 8, 9, 6);
            assertEquals("手势密码错误,  还可以输入" + left + "次", text(app, R.id.text1));
        }
        draw(pad, 7, 8, 9, 6);
        assertEquals("你已达到最大尝试次数", text(app, R.id.text1));
        draw(pad, 1, 2, 3, 6);
        assertEquals("after five tries even the right pattern is refused", "你已达到最大尝试次数", text(app, R.id.text1));
        assertFalse(app.current.isFinishing());

        ViewGroup dialog = DialogManager.getContentView(DialogManager.getInstance());
        assertEquals("138****00", ((TextView) dialog.findViewById(R.id.text_login_name)).getText().toString());
        app.shown((TextView) dialog.findViewById(R.id.edit1)).setText("abc00000");
        app.shown(dialog.findViewById(R.id.btn2)).performClick();
        TextView error = dialog.findViewById(R.id.error_text);
        assertTrue(app.runUntil(() -> error.getText().length() > 0, 10000));
        assertEquals("用户名不存在或密码错误！", error.getText().toString());

        Thread.sleep(600); // typed again a moment later (ClickThrottle reads the wall clock)
        app.shown((TextView) dialog.findViewById(R.id.edit1)).setText(PASSWORD);
        app.shown(dialog.findViewById(R.id.btn2)).performClick();
        assertTrue("the login password opens the app", app.runUntil(() -> app.current.isFinishing(), 10000));
        assertEquals("密码验证成功", ShadowToast.getTextOfLatestToast());
        assertNull("and the pattern is dropped", storedGesture());
    }

    @Test
    public void switchingAccountOnTheLockScreenSignsOutAndLeadsToSignIn() throws Exception {
        AppStart app = signedInWithPattern(1, 2, 3, 6);
        leaveAndComeBack(app, Duration.ofMinutes(6));
        app.followUntil(VerifyGestureLockActivity.class, 5000);

        app.click(R.id.tv_switch_account);
        assertTrue(app.current.isFinishing());
        assertFalse("signed out", ZKBCApplication.getInstance().isLoggedIn());
        Intent next = shadowOf(app.current).getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
        backTo(app, TabHostActivity.class, next);
        app.followUntil(Activity_login.class, 5000);
        assertTrue("the sign-in screen follows: " + app.current, app.current instanceof Activity_login);
        app.runUntil(() -> false, 3000);
        assertFalse("still signed out once the replies are in", ZKBCApplication.getInstance().isLoggedIn());
    }

    @Test
    public void theSecuritySettingsScreenTurnsTheLockOffAndSetsANewPattern() throws Exception {
        AppStart app = signedInWithPattern(1, 2, 3, 6);
        app.current.startActivity(new Intent(app.current, SecuritySettingsActivity.class));
        app.followNext();
        ImageView toggle = app.view(R.id.toggle_button);
        assertTrue(toggle.isSelected());
        app.click(R.id.toggle_button);
        ViewGroup dialog = DialogManager.getContentView(DialogManager.getInstance());
        app.shown(dialog.findViewById(R.id.tv_dialog_template_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("turned off", storedGesture());
        assertFalse(toggle.isSelected());

        Thread.sleep(600); // ClickThrottle reads the wall clock
        app.click(R.id.toggle_button);
        app.followUntil(SetGestureActivity.class, 5000);
        assertEquals("setting", app.current.getIntent().getStringExtra("from"));
        LockPatternView pad = app.view(R.id.lock_pattern_view);
        draw(pad, 7, 5, 3, 6);
        draw(pad, 7, 5, 3, 6);
        assertEquals(md5("[(row=2,clmn=0), (row=1,clmn=1), (row=0,clmn=2), (row=1,clmn=2)]"), storedGesture());
        assertTrue("and back to the settings", app.current.isFinishing());
    }

    // ---- the app's own path to a signed-in member on the gesture set screen ----

    static AppStart signedInWithPattern(int... dots) throws Exception {
        AppStart app = signInFromTheStart();
        LockPatternView pad = app.view(R.id.lock_pattern_view);
        draw(pad, dots);
        draw(pad, dots);
        backTo(app, TabHostActivity.class, shadowOf(app.current).getNextStartedActivity());
        return app;
    }

    // ---- the app's own path to a signed-in member on the gesture set screen ----

    static AppStart signInFromTheStart() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 5000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_login);
        app.followUntil(SetGestureActivity.class, 30000);
        return app;
    }

    // ---- the finger and the host ----

    /** Drags a finger over the dots, numbered 1 to 9 row by row, and lifts it. */
    static void draw(LockPatternView pad, int... dots) {
        float cellW = pad.getWidth() / 3f;
        float cellH = pad.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action,
                    cellW * (dot % 3 + 0.5f), cellH * (dot / 3 + 0.5f), 0);
            pad.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The host's part when the user leaves the app and comes back after a while: the current
     * screen is paused and stopped, the process drops to the background, and on return it is
     * foreground again and the screen restarts and resumes.
     */
    static void leaveAndComeBack(AppStart app, Duration away) {
        ActivityController<?> controller = controller(app.current);
        controller.pause().stop();
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        shadowOf(Looper.getMainLooper()).idleFor(away);
        setProcessImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host's part when the app goes back to a screen it already shows lower down (it asked for
     * it with CLEAR_TOP, the tab host being one instance): the screens above close and that screen
     * gets the intent.
     */
    static void backTo(AppStart app, Class<? extends Activity> type, Intent intent) {
        Activity below = null;
        for (Activity a : app.reached) {
            if (type.isInstance(a) && !a.isFinishing()) below = a;
        }
        for (Activity a : app.reached.subList(app.reached.indexOf(below) + 1, app.reached.size())) {
            if (!a.isFinishing() && !a.isDestroyed()) controller(a).pause().stop().destroy();
        }
        // It was stopped while the others were above it; it gets the intent and comes back.
        controller(below).pause().stop();
        if (intent != null) controller(below).newIntent(intent);
        controller(below).restart().resume();
        app.current = below;
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<?> controller(Activity activity) {
        return ReflectionHelpers.getField(Shadow.extract(activity), "controller");
    }

    static void setProcessImportance(int importance) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), new String[] {context.getPackageName()});
        info.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    // ---- what the app holds and shows ----

    static String storedGesture() {
        return UserRecordTable.getInstance().getGesture(ZKBCApplication.getInstance().getRegistrationId());
    }

    static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
        return String.format("%032X", new BigInteger(1, digest));
    }
}
