package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bratarel.licai.fragment.Fragment_Project;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.Activity_Service_terms;
import com.bratarel.licai.ui.Activity_privacyTerm;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.Registered_Use_terms;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivitySettingNewPhone;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.myaccount.Activity_ForgetPwd;
import com.bratarel.licai.ui.myaccount.Activity_ModifyPassword;
import com.bratarel.licai.ui.myaccount.Activity_RegisterByPhone;
import com.bratarel.licai.ui.myaccount.Activity_RegisterFinal;
import com.bratarel.licai.ui.myaccount.Activity_ResetPwd;
import com.bratarel.licai.ui.myaccount.Activity_VerifyCode;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.myaccount.Activity_register_phonenum;
import com.bratarel.licai.ui.myaccount.Activity_register_pwd;
import com.bratarel.licai.ui.myaccount.Activity_register_vericode;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.CenterToast;
import stub.server.Store;
import stub.server.StubServer;

/**
 * The account jobs from the app's start, through its own screens against the stand-in server:
 * register, sign out and in, change the password, recover it by SMS code, change the phone; and the
 * rules they rest on (phone format, SMS code, password strength, a wrong password).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountTest {

    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(443);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void resetStatics() {
        AppToast.toastRef = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void newMemberRegistersSignsOutAndSignsInAgain() throws Exception {
        AppStart app = mineTab();
        register(app, "13912340001", "abc12345");
        assertTrue("signed in as the new member", ZKBCApplication.getInstance().isLoggedIn());
        assertEquals("13912340001", ZKBCApplication.getInstance().getUserInfo().mobile);
        assertTrue(server.store.membersByMobile.get("13912340001").checkPassword("abc12345"));

        app.click(R.id.tab_me);
        assertTrue("the mine tab shows the member's account", app.runUntil(() -> app.view(R.id.layout_logined).isShown() && !app.view(R.id.layout_anonymous).isShown(), 10000));
        signOut(app);
        assertFalse(ZKBCApplication.getInstance().isLoggedIn());
        assertTrue("the mine tab offers to sign in", app.runUntil(() -> app.view(R.id.layout_anonymous).isShown(), 10000));

        signIn(app, "13912340001", "abc12345");
        assertTrue("signed in again", ZKBCApplication.getInstance().isLoggedIn());
        assertEquals("13912340001", ZKBCApplication.getInstance().getUserInfo().mobile);
    }

    @Test
    public void memberChangesThePasswordAndOnlyTheNewOneSignsIn() throws Exception {
        member("13912340002", "abc12345");
        AppStart app = mineTab();
        signIn(app, "13912340002", "abc12345");
        assertTrue("the mine tab shows the member", app.runUntil(() -> app.view(R.id.rl_account).isShown(), 10000));
        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 10000);
        app.click(R.id.ll_modify_password);
        app.followUntil(Activity_ModifyPassword.class, 10000);
        app.type(R.id.old_password, "abc12399");
        app.type(R.id.new_password, "xyzabcde");
        app.type(R.id.confirm_password, "xyzabcde");
        assertFalse("submit is off for a password the strength rules refuse", app.view(R.id.id_7f09008c).isEnabled());
        app.type(R.id.new_password, "xyz67890");
        app.type(R.id.confirm_password, "xyz67890");
        assertTrue(app.view(R.id.id_7f09008c).isEnabled());
        app.click(R.id.id_7f09008c);
        assertTrue("a wrong old password is refused", app.runUntil(() -> "原始密码输入错误，请重试！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        app.type(R.id.old_password, "abc12345");
        app.click(R.id.id_7f09008c);
        assertTrue("the change screen closes", app.runUntil(() -> app.current.isFinishing(), 10000));
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.membersByMobile.get("13912340002").checkPassword("xyz67890"));

        back(app);
        signOut(app);
        signIn(app, "13912340002", "abc12345");
        assertFalse("the old password no longer signs in", ZKBCApplication.getInstance().isLoggedIn());
        assertEquals("用户名不存在或密码错误！", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_password, "xyz67890");
        app.click(R.id.btn_login);
        assertTrue("the new password signs in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
    }

    @Test
    public void memberRecoversThePasswordBySmsCode() throws Exception {
        member("13912340003", "abc12345");
        AppStart app = mineTab();
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, "13912340003");
        app.click(R.id.btn_login_forget_pwd);
        app.followUntil(Activity_ForgetPwd.class, 10000);
        assertEquals("the phone is carried over", "13912340003", ((TextView) app.view(R.id.phone_num_edt)).getText().toString());
        app.click(R.id.commit);
        captcha(app, "13912340003");
        app.followUntil(Activity_VerifyCode.class, 10000);
        app.type(R.id.et_verify_code, server.store.lastCode("13912340003", "PasswordRecovery"));
        app.click(R.id.get_verify_code_next_button);
        app.followUntil(Activity_ResetPwd.class, 10000);
        app.type(R.id.edit_input_new_pwd, "new12345");
        app.type(R.id.edit_input_confirm_pwd, "new12345");
        app.click(R.id.btn_return_to_login);
        app.followUntil(Activity_RegisterFinal.class, 10000);
        assertEquals("恭喜您！您的新密码设置成功！", ((TextView) app.view(R.id.txt_desc_title)).getText().toString());
        assertTrue(server.store.membersByMobile.get("13912340003").checkPassword("new12345"));
        assertTrue("the final screen closes", app.runUntil(() -> app.current.isFinishing(), 10000));

        back(app);
        assertTrue("back on " + app.current, app.current instanceof Activity_login);
        app.type(R.id.et_password, "new12345");
        app.click(R.id.btn_login);
        assertTrue("the new password signs in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
    }

    @Test
    public void memberChangesTheBoundPhone() throws Exception {
        member("13912340004", "abc12345");
        AppStart app = mineTab();
        signIn(app, "13912340004", "abc12345");
        // Nothing in the app opens this screen: the host starts it for the signed-in member.
        app.current.startActivity(new Intent(app.current, ActivitySettingNewPhone.class));
        app.followNext();
        app.type(R.id.edit_text_phone_number, "13912340014");
        assertEquals("one tap, one code request", 1, tapForCodes(app, app.view(R.id.view_button_send_verification_code)));
        assertEquals("短信验证码发送成功，请注意查收！", ((TextView) CenterToast.toastRef.get().getView().findViewById(R.id.toast_message)).getText().toString());
        // While the countdown runs, another tap asks for no second code.
        TextView codeButton = (TextView) app.view(R.id.view_button_send_verification_code);
        assertTrue(app.runUntil(() -> codeButton.getText().toString().endsWith("秒后重发"), 5000));
        long now = SystemClock.uptimeMillis();
        codeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        codeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        app.runUntil(() -> false, 1000);
        assertEquals("短信验证码发送成功，请注意查收！", ((TextView) CenterToast.toastRef.get().getView().findViewById(R.id.toast_message)).getText().toString());
        assertTrue("the code is sent to the new phone", app.runUntil(() -> server.store.lastCode("13912340014", "MobileAlteration") != null, 10000));
        app.type(R.id.edit_text_verification_code, server.store.lastCode("13912340014", "MobileAlteration"));
        app.click(R.id.view_button_setting);
        assertTrue("signed out after the change", app.runUntil(() -> !ZKBCApplication.getInstance().isLoggedIn(), 10000));
        assertEquals("13912340014", server.store.membersByMobile.get("13912340014").mobile);
        assertNull(server.store.membersByMobile.get("13912340004"));

        assertTrue("the main screen comes back", app.runUntil(() -> clearTop(app), 10000));
        signIn(app, "13912340014", "abc12345");
        assertTrue("the new phone signs in", ZKBCApplication.getInstance().isLoggedIn());
    }

    @Test
    public void registrationRefusesABadPhoneAMissingOrWrongCodeAndAWeakPassword() throws Exception {
        AppStart app = mineTab();
        openRegistration(app);
        ((CompoundButton) app.view(R.id.check_register_agree)).setChecked(true);
        app.type(R.id.edit_input_password, "abc12345");
        assertFalse("no code for an empty phone", app.view(R.id.btn_time_count).isEnabled());
        app.type(R.id.edit_phone_number, "12912340005");
        assertEquals("亲，请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(app.view(R.id.btn_time_count).isEnabled());
        app.click(R.id.btn_time_count);
        assertNull("no captcha for a malformed phone", captchaDialog());
        ShadowToast.reset();
        next(app);
        assertEquals("亲，请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        app.type(R.id.edit_phone_number, "13912340005");
        next(app);
        assertEquals("亲，请输入手机验证码", ShadowToast.getTextOfLatestToast());

        // A wrong picture code is refused (435) and a new picture comes; its code passes.
        app.click(R.id.btn_time_count);
        assertTrue("the captcha picture arrives", app.runUntil(() -> server.store.captcha("13912340005") != null
                && ((ImageView) captchaDialog().findViewById(R.id.captches_image)).getDrawable() instanceof BitmapDrawable, 10000));
        ((TextView) captchaDialog().findViewById(R.id.captches_input)).setText("1111");
        captchaDialog().findViewById(R.id.close_icon).performClick();
        assertTrue("a wrong picture code is refused", app.runUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull("no SMS code", server.store.lastCode("13912340005"));
        captcha(app, "13912340005");
        app.type(R.id.edit_input_code, "000000");
        next(app);
        assertTrue("a wrong code is refused", app.runUntil(() -> "验证码有误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 10000));

        app.type(R.id.edit_input_code, server.store.lastCode("13912340005"));
        app.type(R.id.edit_input_password, "abc12");
        assertFalse("next is off for a short password", app.view(R.id.btn_next_page).isEnabled());
        for (String weak : new String[]{"abcdefgh", "12345678", "abc 12345"}) {
            app.type(R.id.edit_input_password, weak);
            next(app);
            assertEquals(weak, app.current.getString(R.string.tip_validate_pwd_error), ShadowToast.getTextOfLatestToast());
        }
        app.runUntil(() -> false, 1000);
        assertFalse("nothing registered", server.store.membersByMobile.containsKey("13912340005"));
        assertFalse(ZKBCApplication.getInstance().isLoggedIn());
    }

    @Test
    public void aMemberWhoHasNotAgreedToThePrivacyPolicyAgreesOnceAndGoesOn() throws Exception {
        // data.json seeds 13800138001 without the agreement: the server answers its calls 410.
        AppStart app = mineTab();
        signIn(app, "13800138001", "abc12345");
        assertTrue(ZKBCApplication.getInstance().isLoggedIn());
        app.click(R.id.tab_project);
        app.followUntil(Activity_useTerm.class, 10000);
        Activity_useTerm terms = (Activity_useTerm) app.current;
        assertTrue("the policy offers to agree", app.runUntil(() -> terms.agreed, 10000));
        app.screenshot("privacy-agree");
        app.click(R.id.loginButton);
        assertTrue("agreed", app.runUntil(() -> terms.isFinishing(), 10000));
        assertTrue(server.store.membersByMobile.get("13800138001").privacyPolicyAgreed);

        // Agreed, back on the main screen its projects come and the policy is not asked again.
        assertTrue("the main screen comes back", app.runUntil(() -> clearTop(app), 10000));
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // the same screen that each earlier 410 asked for, stacked under the one agreed to and closed with it
        }
        Fragment_Project projects = BrowseTest.projectList(app);
        BrowseTest.pull(projects.pullList, true);
        assertTrue("the projects come", app.runUntil(() -> BrowseTest.rowOrNull(projects.pullList.getRefreshableView(), item -> BrowseTest.isProject(item, 1002)) != null, 10000));
        assertNull(shadowOf(app.current).peekNextStartedActivity());
    }

    @Test
    public void signInNeedsAWellFormedPhoneAndTheRightPassword() throws Exception {
        member("13912340006", "abc12345");
        AppStart app = mineTab();
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, "1391234");
        app.type(R.id.et_password, "abc12345");
        assertFalse("login is off for a short phone", app.view(R.id.btn_login).isEnabled());
        app.type(R.id.et_login_name, "13912340006");
        app.type(R.id.et_password, "abc12");
        assertFalse("login is off for a short password", app.view(R.id.btn_login).isEnabled());

        app.type(R.id.et_password, "wrong999");
        assertTrue(app.view(R.id.btn_login).isEnabled());
        app.click(R.id.btn_login);
        assertTrue("the server's refusal shows", app.runUntil(() -> "用户名不存在或密码错误！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(ZKBCApplication.getInstance().isLoggedIn());
        assertFalse(app.current.isFinishing());

        app.click(R.id.clear_et_password);
        app.click(R.id.clear_et_login_name);
        assertEquals("", ((TextView) app.view(R.id.et_password)).getText().toString());
        assertEquals("", ((TextView) app.view(R.id.et_login_name)).getText().toString());
        assertFalse(app.view(R.id.btn_login).isEnabled());
    }

    @Test
    public void olderRegistrationScreensRegisterWhenStarted() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        // Nothing in the app opens the older registration (generation B): the host starts it.
        app.current.startActivity(new Intent(app.current, Activity_register_phonenum.class));
        app.followNext();
        app.click(R.id.tv_investnow);
        app.followNext();
        assertTrue(app.current instanceof Registered_Use_terms);
        assertTrue(app.texts().contains("使用条款和隐私政策"));
        app.current.onBackPressed();
        back(app);
        // Nor does anything open the settings' terms page: the host starts it too.
        app.current.startActivity(new Intent(app.current, Activity_Service_terms.class));
        app.followNext();
        assertTrue(app.texts().contains("使用条款和隐私政策"));
        app.current.onBackPressed();
        back(app);
        app.click(R.id.tv_investnow2);
        app.followNext();
        assertTrue(app.current instanceof Activity_privacyTerm);
        assertTrue(((TextView) app.view(R.id.tvPrivacyTerm)).getText().length() > 0);
        app.current.onBackPressed();
        back(app);

        app.type(R.id.et_phonenum, "13912340007");
        ((CompoundButton) app.view(R.id.cb_investnow)).setChecked(true);
        assertTrue(app.view(R.id.next).isEnabled());
        // An 11-digit number that is no mobile number turns 下一步 off again.
        app.type(R.id.et_phonenum, "12345678901");
        assertFalse("off for a malformed number", app.view(R.id.next).isEnabled());
        app.type(R.id.et_phonenum, "13912340007");
        assertTrue(app.view(R.id.next).isEnabled());
        // The first code request fails on the server: the screen offers to send again.
        StubServer.Handler codes = server.routes.get("M:VeriCodes");
        server.routes.put("M:VeriCodes", c -> {
            server.routes.put("M:VeriCodes", codes);
            throw new IllegalStateException("the SMS gateway is down");
        });
        app.click(R.id.next);
        app.followUntil(Activity_register_vericode.class, 10000);
        assertTrue("a failed request offers to send again", app.runUntil(() -> "重新发送".equals(((TextView) app.view(R.id.tv_countdown)).getText().toString()), 10000));
        app.click(R.id.tv_countdown);
        assertTrue("the SMS code is sent", app.runUntil(() -> server.store.lastCode("13912340007", "SignUp") != null, 10000));
        app.type(R.id.et_vcode, server.store.lastCode("13912340007", "SignUp"));
        app.click(R.id.btnNext);
        app.followUntil(Activity_register_pwd.class, 10000);
        app.type(R.id.et_pass, "abc12345");
        app.click(R.id.ivEye);
        assertFalse("the eye shows the password", ((TextView) app.view(R.id.et_pass)).getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click(R.id.ivEye);
        assertTrue("and hides it again", ((TextView) app.view(R.id.et_pass)).getTransformationMethod() instanceof PasswordTransformationMethod);
        app.click(R.id.register);
        app.followUntil(Activity_RegisterFinal.class, 10000);
        assertTrue("signed in as the new member", ZKBCApplication.getInstance().isLoggedIn());
        assertEquals("13912340007", ZKBCApplication.getInstance().getUserInfo().mobile);
        assertTrue(server.store.membersByMobile.get("13912340007").checkPassword("abc12345"));
    }

    /** Taps the registration screen's next button, which must be on. */
    private static void next(AppStart app) {
        assertTrue("next is on", app.view(R.id.btn_next_page).isEnabled());
        app.click(R.id.btn_next_page);
    }

    /** A member the server already holds. */
    private static void member(String mobile, String password) {
        Store.Member m = new Store.Member();
        m.mobile = mobile;
        server.store.addMember(m, password);
    }

    /** Launches the app and opens the mine tab of the main screen. */
    private static AppStart mineTab() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        app.click(R.id.tab_me);
        return app;
    }

    /** Mine tab → privacy terms → agree → the registration screen. */
    private static void openRegistration(AppStart app) throws Exception {
        app.click(R.id.text_not_login_register);
        app.followUntil(Activity_useTerm.class, 10000);
        assertTrue("the privacy terms offer to agree", app.runUntil(() -> ((Activity_useTerm) app.current).agreed, 10000));
        app.click(R.id.loginButton);
        app.followUntil(Activity_RegisterByPhone.class, 10000);
    }

    /** Registration with the SMS code the server sent, through the final screen back to the main screen. */
    private static void register(AppStart app, String mobile, String password) throws Exception {
        openRegistration(app);
        app.type(R.id.edit_phone_number, mobile);
        app.click(R.id.btn_time_count);
        captcha(app, mobile);
        app.type(R.id.edit_input_code, server.store.lastCode(mobile));
        app.type(R.id.edit_input_password, password);
        ((CompoundButton) app.view(R.id.check_register_agree)).setChecked(true);
        app.click(R.id.btn_next_page);
        app.followUntil(Activity_RegisterFinal.class, 10000);
        assertEquals("恭喜您！注册成功！", ((TextView) app.view(R.id.txt_desc_title)).getText().toString());
        app.followUntil(TabHostActivity.class, 10000);
    }

    /** Types the code of the captcha picture (as the server issued it) and submits it; the server then sends an SMS code. */
    private static void captcha(AppStart app, String mobile) throws Exception {
        assertTrue("the captcha dialog shows", app.runUntil(() -> captchaDialog() != null, 10000));
        assertTrue("the picture's code is issued", app.runUntil(() -> server.store.captcha(mobile) != null, 10000));
        Dialog dialog = captchaDialog();
        app.shown((TextView) dialog.findViewById(R.id.captches_input)).setText(server.store.captcha(mobile));
        app.shown(dialog.findViewById(R.id.close_icon)).performClick();
        assertTrue("the SMS code was sent", app.runUntil(() -> server.store.lastCode(mobile) != null && !dialog.isShowing(), 10000));
    }

    /** The picture-code dialog on show, if any. */
    private static Dialog captchaDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.captches_input) != null) {
                return d;
            }
        }
        return null;
    }

    /** From the mine tab (signed out): the login screen, signed in when the server agrees. */
    private static void signIn(AppStart app, String mobile, String password) throws Exception {
        if (!(app.current instanceof Activity_login)) {
            app.click(R.id.text_not_login);
            app.followUntil(Activity_login.class, 10000);
        }
        app.type(R.id.et_login_name, mobile);
        app.type(R.id.et_password, password);
        ShadowToast.reset();
        app.click(R.id.btn_login);
        app.runUntil(() -> app.current.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 10000);
        if (app.current.isFinishing()) {
            back(app);
        }
    }

    /** From the mine tab (signed in): personal information → sign out. */
    private static void signOut(AppStart app) throws Exception {
        if (!(app.current instanceof Activity_Personal_information)) {
            app.click(R.id.rl_account);
            app.followUntil(Activity_Personal_information.class, 10000);
        }
        app.click(R.id.tv_more_settings);
        assertTrue("signed out", app.runUntil(() -> !ZKBCApplication.getInstance().isLoggedIn(), 10000));
        assertTrue("the main screen comes back", app.runUntil(() -> clearTop(app), 10000));
    }

    /**
     * What Android does for a main screen that starts itself with CLEAR_TOP | SINGLE_TOP (the
     * app's way back to its tabs): the screens above it close and it comes to the front.
     */
    private static boolean clearTop(AppStart app) {
        for (int i = app.reached.size() - 1; i >= 0; i--) {
            Activity a = app.reached.get(i);
            Intent next = a instanceof TabHostActivity ? shadowOf(a).peekNextStartedActivity() : null;
            if (next != null && next.getComponent().getClassName().equals(TabHostActivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                shadowOf(a).getNextStartedActivity();
                for (Activity above : app.reached.subList(i + 1, app.reached.size())) {
                    above.finish();
                }
                app.current = a;
                return true;
            }
        }
        return false;
    }

    /** The screen under the current one, once the current one has finished. */
    private static void back(AppStart app) {
        for (int i = app.reached.size() - 1; i >= 0; i--) {
            Activity a = app.reached.get(i);
            if (!a.isFinishing()) {
                app.backTo(a);
                return;
            }
        }
    }

    /**
     * A finger down and up on the SMS code button (both reach a view that takes the gesture), until
     * what the tap sent is answered: how many code requests it sent.
     */
    private static int tapForCodes(AppStart app, View button) throws Exception {
        AtomicInteger queued = new AtomicInteger(), answered = new AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (Integer.valueOf(button.hashCode()).equals(request.getTag()) && event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued.incrementAndGet();
            if (Integer.valueOf(button.hashCode()).equals(request.getTag()) && event == RequestQueue.RequestEvent.REQUEST_FINISHED) answered.incrementAndGet();
        };
        ApiClient.getInstance(app.current).getQueue().addRequestEventListener(counter);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("answered", app.runUntil(() -> queued.get() > 0 && answered.get() == queued.get(), 10000));
        ApiClient.getInstance(app.current).getQueue().removeRequestEventListener(counter);
        return queued.get();
    }
}
