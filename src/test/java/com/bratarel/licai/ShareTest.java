package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityInvitationFriends;
import com.bratarel.licai.ui.ActivityInvitationList;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.chart.SharePosterDialog;
import app.share.ui.SharePopup;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Inviting friends and sharing from the app's start, signed in as the seeded member, with WeChat
 * (com.tencent.mm) installed: the invite screen shows the member's invite link (code) and the friend
 * who registered with the code; a poster shared from the aid bonus screen goes to WeChat's chat and
 * WeChat's answer reaches the share listener; a share cancelled in WeChat leaves the invite screen
 * as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShareTest {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc12345";
    static final String INVITE_URL = "https://secure.portal.example/#/invite?referee=" + MOBILE;

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        installWechat();
    }

    /** WeChat (com.tencent.mm) is installed. */
    static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void theInviteScreenShowsTheCodeAndTheFriendWhoRegisteredWithIt() throws Exception {
        Member friend = new Member();
        friend.mobile = "13900139000";
        friend.name = "李四";
        friend.referee = MOBILE;
        server.store.addMember(friend, "xyz12345");
        Member stranger = new Member();
        stranger.mobile = "13700137000";
        stranger.referee = "13600136000";
        server.store.addMember(stranger, "xyz12345");

        AppStart app = new AppStart().launch();
        ActivityInvitationFriends invite = openInvite(app);
        ImageView code = invite.findViewById(R.id.iv_icon);
        assertTrue("the invite picture comes from the server", app.runUntil(() -> bitmapOf(code) != null, 15000));
        assertEquals("it holds the member's invite link", INVITE_URL, readCode(bitmapOf(code)));
        assertTrue("the reward rule is shown", app.runUntil(() -> app.texts().stream()
                .anyMatch(t -> t.startsWith("好友用您的邀请码注册并出借，您可获得好友出借收益的助力奖励。")), 10000));
        app.screenshot("invite");

        app.click(R.id.tv_invite_friends);
        app.followUntil(ActivityInvitationList.class, 10000);
        assertTrue("the friend who registered with the code is listed",
                app.runUntil(() -> app.texts().contains("139****9000"), 10000));
        List<String> texts = app.texts();
        assertTrue(texts.contains("李四"));
        assertTrue(texts.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(friend.createdAt))));
        assertFalse("a member invited by someone else is not", texts.contains("137****7000"));
        app.screenshot("invite-list");
    }

    @Test
    public void sharingAPosterReachesTheShareListenerWithTheChosenPlatform() throws Exception {
        AppStart app = new AppStart().launch();
        signIn(app);
        app.click(R.id.rl_aid_bonus);
        app.followUntil(ActivityAidBonus.class, 10000);
        ActivityAidBonus bonus = (ActivityAidBonus) app.current;
        app.runUntil(() -> false, 1000);
        app.shown(bonus.ivBonusGoal).performClick();
        assertTrue("the poster opens with the invite picture", app.runUntil(() -> poster(bonus) != null
                && poster(bonus).getView() != null
                && ((ImageView) poster(bonus).getView().findViewById(R.id.image_qrcode)).getDrawable() != null, 10000));
        View dialogView = poster(bonus).getView();
        Bitmap qrcode = ((BitmapDrawable) ((ImageView) dialogView.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        assertEquals(INVITE_URL, readCode(qrcode));
        app.screenshot("poster");

        app.shown(dialogView.findViewById(R.id.text_share)).performClick();
        assertTrue("the poster goes to WeChat", app.runUntil(() -> shadowOf(bonus).peekNextStartedActivity() != null, 10000));
        Intent request = shadowOf(bonus).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("to a chat (WEIXIN)", 0, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        wechatAnswers(0);
        assertEquals("the share listener has WeChat's success", "成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledShareLeavesTheInviteScreenAsItWas() throws Exception {
        AppStart app = new AppStart().launch();
        ActivityInvitationFriends invite = openInvite(app);
        ImageView code = invite.findViewById(R.id.iv_icon);
        assertTrue(app.runUntil(() -> bitmapOf(code) != null && invite.findViewById(R.id.btn_next).hasOnClickListeners()
                && invite.findViewById(R.id.invite_gift_rule).getVisibility() == View.VISIBLE, 15000));
        Drawable shown = code.getDrawable();
        List<String> before = app.texts();

        app.click(R.id.btn_next);
        SharePopup choices = ReflectionHelpers.getField(invite, "loadingDialog");
        assertNotNull("the share choices open", choices);
        assertTrue(choices.isShowing());
        app.shown(choices.getContentView().findViewById(R.id.btn_share_circle)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("choosing closes them", choices.isShowing());
        Intent request = shadowOf(invite).getNextStartedActivity();
        assertNotNull("the invite goes to WeChat", request);
        assertEquals("to moments (WEIXIN_CIRCLE)", 1, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals(INVITE_URL, request.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("送你一份理财新手礼", request.getStringExtra("_wxobject_title"));

        wechatAnswers(-2);
        assertEquals("取消了", ShadowToast.getTextOfLatestToast());
        assertFalse("the invite screen stays", invite.isFinishing());
        assertSame(shown, code.getDrawable());
        assertEquals(before, app.texts());
        assertTrue("and can share again", invite.findViewById(R.id.btn_next).hasOnClickListeners());
    }

    /** Signs in from the mine tab, then opens the invite screen (no screen of the app links to it). */
    private static ActivityInvitationFriends openInvite(AppStart app) throws Exception {
        signIn(app);
        app.current.startActivity(new Intent(app.current, ActivityInvitationFriends.class));
        app.followNext();
        return (ActivityInvitationFriends) app.current;
    }

    /** WeChat answers the share by starting the app's WeChat entry screen with its result code. */
    private static void wechatAnswers(int errCode) {
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName());
        answer.putExtra("_wxapi_command_type", 2);
        answer.putExtra("_wxapi_baseresp_errcode", errCode);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the entry screen closes", entry.isFinishing());
    }

    private static SharePosterDialog poster(Activity activity) {
        return (SharePosterDialog) activity.getFragmentManager().findFragmentByTag("Share");
    }

    private static Bitmap bitmapOf(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Reads the server's invite picture back: 4-pixel modules, row by row, black = 1, 8 bits a byte. */
    private static String readCode(Bitmap bitmap) {
        int side = bitmap.getWidth() / 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int b = 0;
        for (int i = 0; i < side * side; i++) {
            int pixel = bitmap.getPixel(i % side * 4 + 2, i / side * 4 + 2);
            b = b << 1 | (Color.red(pixel) < 128 ? 1 : 0);
            if (i % 8 == 7) {
                if (b != 0) out.write(b);
                b = 0;
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** From the start to the signed-in mine tab: the login screen, the seeded member's credentials. */
    private static TabHostActivity signIn(AppStart app) throws Exception {
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(host);
        return host;
    }
}
