package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.invest.ProjectRecastTypeActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogManager2;
import app.util.NumberFormatter;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Investing from the app's start: the signed-in member lends in a project from its details, the
 * server lowers the balance and queues the investment, the mine tab shows both; and the amount
 * rules the details screen applies before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestTest {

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
    public void aMemberInvestsFromTheDetailsAndSeesItUnderTheMineTab() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        JsonObject project = server.store.projects.get(1002L);
        double investedBefore = project.get("investedAmount").getAsDouble();
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        Activity_Invest_RisePlan invest = details(app, host, 1002);

        app.type(R.id.edit_input_amount, "1000");
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);
        app.screenshot("invest-amount");
        assertTrue("lending is offered", app.view(R.id.btn_invest_now).isEnabled());
        Dialog confirm = confirmation(app, () -> { });
        app.screenshot("invest-confirm");
        confirm.findViewById(R.id.btn_confirm).performClick();

        app.followUntil(WebViewOuterActivity.class, 10000);
        assertTrue("the details close", invest.isFinishing());
        assertEquals(19000, member.balance, 0.001);
        assertEquals(1, member.investments.size());
        JsonObject made = member.investments.get(0);
        assertEquals(1000, made.get("amount").getAsDouble(), 0.001);
        assertTrue(made.get("queued").getAsBoolean());
        assertTrue("the result page gets the queue entry", resultPage(app).contains("projectQueueId=" + made.get("id").getAsLong()));
        assertEquals(investedBefore + 1000, project.get("investedAmount").getAsDouble(), 0.001);

        app.backTo(host);
        app.click(R.id.tab_me);
        boolean shown = app.runUntil(() ->
                NumberFormatter.formatTwoDecimalsAlt(19000).equals(text(app, R.id.text_usable_money))
                        && NumberFormatter.formatTwoDecimalsAlt(1000).equals(mine(host).mTextMeQueue.getText().toString()), 10000);
        app.screenshot("invest-mine");
        assertTrue("the mine tab shows the lowered balance and the queued amount", shown);
    }

    @Test
    public void theAmountMustBeGivenAtLeastTheMinimumOnTheStepAndWithinTheBalance() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        Activity_Invest_RisePlan invest = details(app, host, 1002);
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);

        // Empty: the button is off.
        app.type(R.id.edit_input_amount, "");
        assertFalse(app.view(R.id.btn_invest_now).isEnabled());

        // Below the minimum (100): the button is off and the tip says so.
        app.type(R.id.edit_input_amount, "50");
        assertFalse(app.view(R.id.btn_invest_now).isEnabled());
        assertEquals("不可小于" + NumberFormatter.formatDefault(100) + "元", invest.mTextInputTips.getText().toString());

        // Off the step of 100 from the minimum.
        app.type(R.id.edit_input_amount, "150");
        assertFalse(app.view(R.id.btn_invest_now).isEnabled());
        assertEquals("出借金额请按" + NumberFormatter.formatDefault(100) + "元的倍数递增", invest.mTextInputTips.getText().toString());
        app.type(R.id.edit_input_amount, "200");
        assertTrue(app.view(R.id.btn_invest_now).isEnabled());

        // A third decimal is dropped as it is typed: 200.00 is what will be lent.
        app.type(R.id.edit_input_amount, "200.005");
        assertEquals("200.00", text(app, R.id.edit_input_amount));
        assertEquals(200, invest.investAmount, 0.0001);
        assertTrue(app.view(R.id.btn_invest_now).isEnabled());

        // Above what the member may still lend in the project (its quota of 200,000): the quota dialog.
        app.type(R.id.edit_input_amount, "250000");
        tapUntilShown(app, () -> { }, NumberFormatter.formatGrouped(200000) + "元").dismiss();

        // Above the balance of 20,000: the shortfall dialog, nothing sent.
        app.type(R.id.edit_input_amount, "30000");
        tapUntilShown(app, () -> { }, "余额不足");
        app.screenshot("invest-shortfall");
        assertEquals(20000, member.balance, 0.001);
        assertTrue(member.investments.isEmpty());
    }

    @Test
    public void theServerRefusesAmountsTheProjectOrTheBalanceDoNotAllow() throws Exception {
        // The stand-in checks on its own what the screen checks: the step, the balance.
        Member member = server.store.membersByMobile.get(MOBILE);
        member.balance = 500;
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        Activity_Invest_RisePlan invest = details(app, host, 1002);
        app.type(R.id.edit_input_amount, "1000");
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);
        // The app is made to believe in a balance of 20,000 (again, should a late account refresh
        // bring the 500 back).
        confirmation(app, () -> ZKBCApplication.getInstance().getUserInfo().balamount = 20000)
                .findViewById(R.id.btn_confirm).performClick();
        // The refusal (-1) keeps the member on the details with the server's word.
        assertTrue(app.runUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(invest.isFinishing());
        assertEquals(500, member.balance, 0.001);
        assertTrue(member.investments.isEmpty());
    }

    @Test
    public void aProjectThatReinvestsOffersItsReinvestType() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        Activity_Invest_RisePlan invest = details(app, (TabHostActivity) app.current, 2002);
        assertEquals("the project reinvests (data.json)", View.VISIBLE, app.view(R.id.rl_fixed_recast).getVisibility());
        // 12,000 over 12 months: the last month's principal of 1,000 is above the 500 it reinvests from.
        app.type(R.id.edit_input_amount, "12000");
        assertTrue("the reinvest type may be chosen", app.runUntil(() -> invest.tvToFixType.getVisibility() == View.VISIBLE, 10000));
        app.click(R.id.rl_fixed_recast);
        app.followUntil(ProjectRecastTypeActivity.class, 10000);
        app.screenshot("invest-recast-type");
        assertTrue(app.texts().contains("每期到期资金到账后,本金循环复投"));
    }

    @Test
    public void aMemberChoosesToRecastTheirPrincipalInAFixedProject() throws Exception {
        // 2001 repaid at maturity and open to recast: the member may change how it ends.
        JsonObject project = server.store.projects.get(2001L);
        project.addProperty("repaymentType", 2);
        project.addProperty("continueInvestEnabled", true);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        Activity_Invest_RisePlan invest = details(app, (TabHostActivity) app.current, 2001);
        assertEquals("不复投，退回余额", invest.tvFixedRecastType.getText().toString());

        app.click(R.id.rl_fixed_recast);
        app.followUntil(ProjectRecastTypeActivity.class, 10000);
        ProjectRecastTypeActivity recast = (ProjectRecastTypeActivity) app.current;
        assertTrue(recast.mCheckNon.isChecked());
        app.click(R.id.tv_recast_type);
        app.screenshot("invest-recast");
        app.click(R.id.iv_commit);
        assertTrue(recast.isFinishing());

        // The choice comes back to the details (as Android hands a result back).
        app.backTo(invest);
        invest.onActivityResult(10, Activity.RESULT_OK, shadowOf(recast).getResultIntent());
        assertEquals("本金循环复投", invest.tvFixedRecastType.getText().toString());
    }

    /** Taps lend now until the queue confirmation shows. */
    static Dialog confirmation(AppStart app, Runnable before) throws Exception {
        return tapUntilShown(app, before, "确认排队");
    }

    /**
     * Taps lend now until a dialog with this text shows: a reload of the account or the details that
     * lands late may still be on its way and put another dialog first.
     */
    static Dialog tapUntilShown(AppStart app, Runnable before, String text) throws Exception {
        assertTrue("shown: " + text, app.runUntil(() -> {
            before.run();
            app.click(R.id.btn_invest_now);
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && texts(shown).contains(text)) {
                return true;
            }
            if (shown != null) {
                shown.dismiss();
            }
            return false;
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** Signs in from the mine tab, opens the projects tab and the project's details. */
    static Activity_Invest_RisePlan details(AppStart app, TabHostActivity host, long id) throws Exception {
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, "abc12345");
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(host);
        app.click(R.id.tab_project);
        assertTrue(app.runUntil(() -> BrowseTest.projectList(app) != null && BrowseTest.projectList(app).lastResponse != null
                && BrowseTest.rowOrNull(BrowseTest.projectList(app).pullList.getRefreshableView(), item -> BrowseTest.isProject(item, id)) != null, 30000));
        BrowseTest.click(BrowseTest.row(BrowseTest.projectList(app).pullList.getRefreshableView(), item -> BrowseTest.isProject(item, id)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue("the details arrive", app.runUntil(() -> invest.projectDetail != null, 10000));
        app.runUntil(() -> false, 1000); // the reload that follows the sign-in, if any
        return invest;
    }


    /** The address the result page opens (the web page's settings travel in the intent). */
    private static String resultPage(AppStart app) {
        Bundle extras = app.current.getIntent().getExtras();
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof WebViewOuterActivity.WebViewFragment.WebViewConfig) {
                WebViewOuterActivity.WebViewFragment.WebViewConfig config = (WebViewOuterActivity.WebViewFragment.WebViewConfig) extras.get(key);
                return config.title + " " + config.url;
            }
        }
        return app.current.getIntent().toUri(0);
    }

    private static Fragment_mine_new mine(TabHostActivity host) {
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

    static List<String> texts(Dialog dialog) {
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
