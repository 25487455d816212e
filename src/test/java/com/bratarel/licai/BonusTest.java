package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.mine.ActivityAidBonus;
import com.bratarel.licai.ui.mine.ActivityAidBonusRedeem;
import com.bratarel.licai.ui.mine.ActivityAidBonusRedeemRecord;
import com.bratarel.licai.ui.mine.ActivityMyRedbagTotalIncome;
import com.bratarel.licai.ui.mine.Activity_My_RebBag_Tab;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chart.InvestSuccessDialog;
import app.chart.RedBagListFragment;
import app.util.DialogManager2;
import app.util.NumberFormatter;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Red packets, the aid bonus and the interest award from the app's start, as the seeded member
 * (who, like every new member, got the new-member red packets of data.json, and holds one red
 * packet that expired long ago). Saves target/screens/bonus-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BonusTest {

    static final String MOBILE = "13800138000";

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        DialogManager2.instance = null;
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aNewMembersRedPacketIsActivatedByAnInvestmentAndMovedToTheBalance() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);
        assertTrue("the mine tab counts the two unused packets, not the expired one",
                app.runUntil(() -> "2".equals(((TextView) app.view(R.id.text_me_red_packet)).getText().toString()), 10000));

        // The new-member packets wait for an investment; the old one has expired.
        Activity_My_RebBag_Tab packets = openRedPackets(app, host);
        assertEquals(listOf(10.0, 50.0), amounts(app, packets, 0));
        assertEquals(listOf(20.0), amounts(app, packets, 2));
        assertEquals(listOf(), amounts(app, packets, 1));
        app.screenshot("bonus-red-packets");
        assertEquals("the shown lists have started their page", "page start: RedBagListFragment", lastPageEvent("RedBagListFragment"));
        // 去使用 on an unused packet leads to the home tab.
        app.shown(tab(packets, 0).getView().findViewById(R.id.right_layer)).performClick();
        assertEquals(0, shadowOf(packets).getNextStartedActivity().getIntExtra("tabIndex", -1));
        app.backTo(host);

        // Lending 1000 in a project that takes red packets activates the 10 (needs 1000); the
        // expired 20 (needs 500) is not chosen, and the 50 (needs 10000) is not reached.
        invest(app, host, 1002, "1000");
        JsonObject used = member.giftMoneys.stream().filter(g -> g.get("amount").getAsDouble() == 10).findFirst().get();
        assertEquals(1, used.get("checkStatus").getAsInt());
        assertEquals(member.investments.get(0).get("id").getAsLong(), used.get("investmentId").getAsLong());
        app.backTo(host);

        packets = openRedPackets(app, host);
        assertEquals(listOf(10.0), amounts(app, packets, 1));
        assertEquals(listOf(50.0), amounts(app, packets, 0));
        assertEquals(listOf(20.0), amounts(app, packets, 2));
        app.screenshot("bonus-red-packet-activated");

        // 转出到余额: the activated packet goes to the balance and shows as withdrawn.
        RedBagListFragment activated = tab(packets, 1);
        app.shown(activated.getView().findViewById(R.id.button_action)).performClick();
        assertTrue("the withdrawal is confirmed", app.runUntil(() -> texts(ShadowDialog.getLatestDialog()).contains("本次转出" + NumberFormatter.formatTwoDecimalsAlt(10) + "元。可至我的账户页面查看可用余额的变化。"), 10000));
        assertEquals(19000 + 10, member.balance, 0.001);
        assertEquals(3, used.get("checkStatus").getAsInt());
        app.backTo(host);
        packets = openRedPackets(app, host);
        assertEquals(listOf(10.0), amounts(app, packets, 3));
        assertEquals(listOf(), amounts(app, packets, 1));

        // 累计红包奖励 adds up what the red packets brought.
        app.click(R.id.rightBtn);
        app.followUntil(ActivityMyRedbagTotalIncome.class, 10000);
        ActivityMyRedbagTotalIncome income = (ActivityMyRedbagTotalIncome) app.current;
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(10).equals(income.totalAmountView.getText().toString()), 10000));
    }

    @Test
    public void aProjectThatTakesNoRedPacketsActivatesNone() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);
        // 10000 reaches the 50 packet, but project 2002 does not take red packets.
        invest(app, host, 2002, "10000");
        assertEquals(1, member.investments.size());
        for (JsonObject g : member.giftMoneys) {
            assertEquals(0, g.get("checkStatus").getAsInt());
        }
        app.backTo(host);
        Activity_My_RebBag_Tab packets = openRedPackets(app, host);
        assertEquals(listOf(10.0, 50.0), amounts(app, packets, 0));
        assertEquals(listOf(), amounts(app, packets, 1));
    }

    @Test
    public void redeemingTheAidBonusMovesItToTheBalance() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        member.bonus = 35.5;
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);

        app.click(R.id.rl_aid_bonus);
        app.followUntil(ActivityAidBonus.class, 10000);
        ActivityAidBonus bonus = (ActivityAidBonus) app.current;
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(35.5).equals(bonus.tvCanRedeem.getText().toString()), 10000));
        app.screenshot("bonus-aid-bonus");

        app.click(R.id.iv_redeem);
        app.followUntil(ActivityAidBonusRedeem.class, 10000);
        ActivityAidBonusRedeem redeem = (ActivityAidBonusRedeem) app.current;

        // More than there is: refused on the screen, nothing sent.
        app.type(R.id.etRedeem, "40");
        app.click(R.id.btnRedeem);
        assertEquals("不可大于可转出金额", ShadowToast.getTextOfLatestToast());
        // Edited down to 0, below the minimum: the button turns off.
        app.type(R.id.etRedeem, "0");
        assertFalse("redeem is not offered", app.view(R.id.btnRedeem).isEnabled());

        app.runUntil(() -> false, 1000); // the button takes one tap in 800 ms
        app.type(R.id.etRedeem, "20");
        app.click(R.id.btnRedeem);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains(NumberFormatter.formatDefault(20)));
        confirm.findViewById(R.id.tv_dialog_template_confirm).performClick();
        assertTrue("the redeem succeeds", app.runUntil(() -> redeem.tvRedeemSucceed.isShown(), 10000));
        app.screenshot("bonus-aid-bonus-redeemed");
        assertEquals(15.5, member.bonus, 0.001);
        assertEquals(20000 + 20, member.balance, 0.001);
        assertEquals(1, member.bonusWithdrawals.size());

        // Back on the aid bonus, the figures come again from the server, and the record lists it.
        app.click(R.id.btnGoBack);
        app.backTo(bonus);
        bonus.onActivityResult(1000, android.app.Activity.RESULT_OK, null);
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(15.5).equals(bonus.tvCanRedeem.getText().toString())
                && NumberFormatter.formatDefault(20).equals(bonus.tvTotalRedeemed.getText().toString()), 10000));
        app.click(R.id.tv_total_redeemed_hint);
        app.followUntil(ActivityAidBonusRedeemRecord.class, 10000);
        ActivityAidBonusRedeemRecord record = (ActivityAidBonusRedeemRecord) app.current;
        assertTrue(app.runUntil(() -> record.adapter3.getCount() == 1, 10000));
        assertTrue(app.texts().contains("转出至余额成功"));
    }

    @Test
    public void theInterestAwardIsGrantedOnceADay() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);
        app.click(R.id.tab_home);
        assertTrue("the rocket offers the award", app.runUntil(() -> ZKBCApplication.getInstance().getUserInfo().interestAwardCount == 1
                && host.flAidBonus.getVisibility() == View.VISIBLE, 10000));
        app.screenshot("bonus-rocket");

        app.click(R.id.fl_aid_bonus);
        assertTrue("the award is shown", app.runUntil(() -> host.getFragmentManager().findFragmentByTag("JX") != null, 10000));
        InvestSuccessDialog shown = (InvestSuccessDialog) host.getFragmentManager().findFragmentByTag("JX");
        assertEquals(0.02, shown.percent, 0.0001);
        app.screenshot("bonus-award");
        assertEquals(1, member.interestAwardTimes);
        assertEquals(0.02, member.interestAwardRate, 0.0001);
        assertEquals(0, ZKBCApplication.getInstance().getUserInfo().interestAwardCount);
        assertEquals(0.02, ZKBCApplication.getInstance().getUserInfo().interestAwardDayRate, 0.0001);
        // No award left today: the entry turns to sharing.
        assertTrue(app.runUntil(() -> host.flAidBonus.getVisibility() == View.GONE && host.ivAnimPeople.isShown(), 10000));

        // Asked again all the same, the server refuses and the rate stays.
        host.startInterestAward();
        assertTrue(app.runUntil(() -> "今日加息次数已用完".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, member.interestAwardTimes);
        assertEquals(0.02, member.interestAwardRate, 0.0001);
    }

    /** Signs in from the mine tab; the mine tab is shown afterwards. */
    private static void signIn(AppStart app, TabHostActivity host) throws Exception {
        app.signIn(host, MOBILE, "abc12345");
        app.runUntil(() -> false, 1000);
    }

    /** Opens the red packets from the mine tab. */
    private static Activity_My_RebBag_Tab openRedPackets(AppStart app, TabHostActivity host) throws Exception {
        app.click(R.id.tab_me);
        app.click(R.id.rl_me_red_packet);
        app.followUntil(Activity_My_RebBag_Tab.class, 10000);
        return (Activity_My_RebBag_Tab) app.current;
    }

    /** Lends the amount in the project from its details, as InvestTest does. */
    private static void invest(AppStart app, TabHostActivity host, long id, String amount) throws Exception {
        app.click(R.id.tab_project);
        assertTrue(app.runUntil(() -> BrowseTest.projectList(app) != null && BrowseTest.projectList(app).lastResponse != null
                && BrowseTest.rowOrNull(BrowseTest.projectList(app).pullList.getRefreshableView(), item -> BrowseTest.isProject(item, id)) != null, 30000));
        BrowseTest.click(BrowseTest.row(BrowseTest.projectList(app).pullList.getRefreshableView(), item -> BrowseTest.isProject(item, id)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue(app.runUntil(() -> invest.projectDetail != null, 10000));
        app.runUntil(() -> false, 1000); // the reload that follows the sign-in, if any
        app.type(R.id.edit_input_amount, amount);
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);
        InvestTest.confirmation(app, () -> { }).findViewById(R.id.btn_confirm).performClick();
        app.followUntil(WebViewOuterActivity.class, 10000);
    }

    /** The last page start or end that the app told the analytics of this page. */
    private static String lastPageEvent(String page) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.equals("page start: " + page) || item.msg.equals("page end: " + page)) {
                last = item.msg;
            }
        }
        return last;
    }

    /** The fragment of the red packet screen that lists this status. */
    private static RedBagListFragment tab(Activity_My_RebBag_Tab packets, int status) {
        for (Fragment f : packets.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedBagListFragment && ((RedBagListFragment) f).status == status) {
                return (RedBagListFragment) f;
            }
        }
        throw new AssertionError("no tab of status " + status);
    }

    /** The amounts the tab of this status lists, once its reply is in. */
    private static List<Double> amounts(AppStart app, Activity_My_RebBag_Tab packets, int status) throws Exception {
        assertTrue("the tab of status " + status + " loads", app.runUntil(() -> {
            try {
                return tab(packets, status).giftMoneys != null;
            } catch (AssertionError e) {
                return false;
            }
        }, 10000));
        RedBagListFragment tab = tab(packets, status);
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < tab.redBagAdapter.getCount(); i++) {
            out.add(((GetRedMoneyListResponse.GiftMoney) tab.redBagAdapter.getItem(i)).amount);
        }
        out.sort(null);
        if (out.isEmpty()) {
            assertNotNull(tab.getView().findViewById(R.id.textView3));
        }
        return out;
    }

    private static List<Double> listOf(Double... amounts) {
        List<Double> out = new ArrayList<>();
        for (Double a : amounts) {
            out.add(a);
        }
        return out;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
