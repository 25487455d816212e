package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityAboutLianlianFinancial;
import com.bratarel.licai.ui.ShadowActivity;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.guide.GuideMineActivity;
import com.bratarel.licai.ui.mine.ActivityCloseAccount;
import com.bratarel.licai.ui.mine.Activity_Amount_Credit;
import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.mine.ActivityMessageCenter;
import com.bratarel.licai.ui.mine.ActivityMineAccountDetail;
import com.bratarel.licai.ui.mine.ActivityMineTotalIncome;
import com.bratarel.licai.ui.mine.ActivityPlatformNotice;
import com.bratarel.licai.ui.mine.Activity_MoneyFlow_Tab;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityProjectQueue;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;
import com.bratarel.licai.ui.mine.Activity_More;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.RiskWaringActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.util.NumberFormatter;
import app.util.StringUtils;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * The mine tab and its menu from the app's start: signed out it offers sign-in; signed in as the
 * seeded member it shows the member's figures from the server; personal information shows the
 * member; closing the account ends it on the server and signs the app out; the menu's screens open.
 * The stand-in server is started afresh for each test (the first one closes the seeded account).
 * Saves target/screens/mine-*.png, personal-information.png, account-closed.png and about.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MineTabTest {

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
    public void mineTabSignsInShowsTheMemberAndClosesTheAccount() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        assertTrue("signed out, the tab offers sign-in", app.runUntil(() -> app.view(R.id.layout_anonymous).isShown(), 10000));
        assertFalse(app.view(R.id.layout_logined).isShown());
        app.screenshot("mine-signed-out");

        app.signIn(host, MOBILE, PASSWORD);
        Member member = server.store.membersByMobile.get(MOBILE);
        String balance = NumberFormatter.formatTwoDecimalsAlt(member.balance);
        assertTrue("the tab shows the member's balance " + balance,
                app.runUntil(() -> balance.equals(text(app, R.id.text_usable_money)), 10000));
        assertTrue(app.view(R.id.layout_logined).isShown());
        assertFalse(app.view(R.id.layout_anonymous).isShown());
        assertEquals(balance, text(app, R.id.text_mine_money));
        app.screenshot("mine-signed-in");

        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 10000);
        assertTrue("personal information shows the member",
                app.runUntil(() -> MOBILE.equals(text(app, R.id.tv_username_value)) && member.name.equals(text(app, R.id.tv_name)), 10000));
        app.screenshot("personal-information");
        Activity personal = app.current;

        app.click(R.id.iv_risk_asmt_next);
        app.followUntil(RiskWaringActivity.class, 10000);
        assertTrue("the risk assessment page opens", app.current instanceof RiskWaringActivity);
        app.backTo(personal);

        app.click(R.id.ll_close_account);
        app.followUntil(ActivityCloseAccount.class, 10000);
        assertTrue("the page names the account", text(app, R.id.tv_account).contains(StringUtils.maskPhone(MOBILE)));
        assertTrue("the closing terms are shown",
                app.runUntil(() -> text(app, R.id.tv_protocols).contains("《账号注销协议》"), 10000));
        app.click(R.id.btn_close);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertTrue("unagreed, the account stays", server.store.membersByMobile.containsKey(MOBILE));
        ((android.widget.CompoundButton) app.view(R.id.cb_agree_protocols)).setChecked(true);
        app.click(R.id.btn_close);
        assertTrue("the account is closed", app.runUntil(() -> app.view(R.id.rl_close_account_result).isShown(), 10000));
        assertNull("the server forgets the member", server.store.membersByMobile.get(MOBILE));
        assertEquals("您的账户已注销成功，感谢您的使用。", text(app, R.id.tv_succeed_desc));
        assertEquals("如有疑问，请联系客服：4000000000", text(app, R.id.tv_succeed_tip));
        app.screenshot("account-closed");

        app.click(R.id.btnBackText);
        app.backTo(personal);
        assertTrue("the app is signed out", app.runUntil(() -> !ZKBCApplication.getInstance().isLoggedIn(), 10000));
        assertTrue("the app goes on as a guest", app.runUntil(() -> P2PLoginResponse.sSessionId != null
                && server.store.sessions.get(P2PLoginResponse.sSessionId).member.anonymous, 10000));
        assertEquals("the tab is signed out", View.VISIBLE, mineFragment(host).anonymousLayout.getVisibility());
        assertEquals(View.GONE, mineFragment(host).loginedLayout.getVisibility());
    }

    @Test
    public void menuScreensOpenFromTheSignedInTab() throws Exception {
        server.store.membersByMobile.get(MOBILE).bonus = 8.88;
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.signIn(host, MOBILE, PASSWORD);
        assertTrue("the tab shows the member's bonus", app.runUntil(() -> NumberFormatter.formatTwoDecimalsAlt(8.88).equals(text(app, R.id.tv_auto_aid_bonus)), 10000));

        // With a bonus, the tab offers its guide once.
        Fragment_mine_new mine = mineFragment(host);
        assertTrue("the guide is offered", mine.guideDialog != null && mine.guideDialog.isShowing());
        mine.guideDialog.findViewById(R.id.id_7f090179).performClick();
        app.followUntil(GuideMineActivity.class, 10000);
        assertTrue("the guide closes by itself", app.runUntil(() -> app.current.isFinishing(), 10000));
        app.backTo(host);

        // The eye hides every amount and shows them again.
        app.click(R.id.image_account_hide);
        assertEquals("****", text(app, R.id.text_usable_money));
        assertEquals("****", text(app, R.id.text_mine_money));
        app.click(R.id.image_account_hide);
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(20000), text(app, R.id.text_usable_money));

        app.click(R.id.rl_credit);
        app.followUntil(Activity_Amount_Credit.class, 10000);
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(ZKBCApplication.getInstance().getUserInfo().availableCredit), text(app, R.id.tv_credits));
        assertEquals("联豆账户余额", text(app, R.id.tv_account_title));
        app.backTo(host);

        app.click(R.id.text_more);
        app.followUntil(Activity_More.class, 10000);
        app.click(R.id.btn_about_us);
        app.followUntil(ActivityAboutLianlianFinancial.class, 10000);
        assertTrue(text(app, R.id.sys_version).startsWith("示例理财 V"));
        app.screenshot("about");

        // Dialing the hotline asks for the phone permission; refused, the page says so.
        app.click(R.id.hotline1_viewgroup);
        app.followUntil(ShadowActivity.class, 10000);
        String[] asked = app.current.getIntent().getStringArrayExtra("permissions");
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        ((ShadowActivity) app.current).onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.current.isFinishing());
        assertEquals("权限被拒绝，不能拨打电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInRowsOpenTheirScreens() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.signIn(host, MOBILE, PASSWORD);
        int[] rows = {R.id.rl_account_manager, R.id.rl_aid_bonus, R.id.rl_my_investment, R.id.rl_credit,
                R.id.rl_me_queue, R.id.image_message, R.id.text_more, R.id.rl_me_red_packet, R.id.id_7f090335,
                R.id.id_7f09032e, R.id.id_7f0905a3, R.id.id_7f0905a4, R.id.id_7f0905a1};
        Class<?>[] screens = {ActivityMineAccountDetail.class, ActivityAidBonus.class, ActivityProjectList.class,
                Activity_Amount_Credit.class, ActivityProjectQueue.class, ActivityMessageCenter.class,
                Activity_More.class, Activity_My_RebBag_Tab.class, ActivityMineTotalIncome.class,
                Activity_MoneyFlow_Tab.class, ActivityPlatformNotice.class, WebViewOuterActivity.class, Activity_More.class};
        for (int i = 0; i < rows.length; i++) {
            String row = host.getResources().getResourceEntryName(rows[i]);
            assertTrue(row + " is shown", app.view(rows[i]).isShown());
            app.click(rows[i]);
            app.followUntil(screens[i].asSubclass(Activity.class), 10000);
            assertTrue(row + " opens " + screens[i].getSimpleName(), screens[i].isInstance(app.current));
            app.backTo(host);
        }
    }

    /** From the signed-out mine tab: the login screen, the seeded member's credentials, back on the tab. */

    private static Fragment_mine_new mineFragment(TabHostActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_mine_new) {
                return (Fragment_mine_new) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
