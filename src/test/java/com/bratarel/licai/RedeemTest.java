package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.ProjectInvestmentsResponse;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.invest.Activity_InvestConfirm_Transfer;
import com.bratarel.licai.ui.mine.ActivityInterestTransferRecord;
import com.bratarel.licai.ui.mine.ActivityLianShengRedeem;
import com.bratarel.licai.ui.mine.ActivityLianShengRedeemRecord;
import com.bratarel.licai.ui.mine.ActivityLianShengTransferRecord;
import com.bratarel.licai.ui.mine.ActivityNotDueInterest;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.Activity_LianSheng;
import com.bratarel.licai.ui.mine.TransferAnginConfirmMine;
import com.bratarel.licai.ui.mine.TransferConfirmMine;
import com.bratarel.licai.ui.mine.TransferSuccessActivity;
import com.bratarel.licai.ui.mine.TransferSuccessDetailsActivity;
import com.bratarel.licai.ui.mine.WantTransfer;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.util.NumberFormatUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.chart.RedeemingRecordFragment;
import app.chart.TransferringRecordFragment;
import app.util.DialogManager2;
import app.util.NumberFormatter;
import stub.server.Store;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Redeeming and transferring from the app's start: a member holding 5,000 in project 1002 (past
 * its 90-day lock, 120.50 interest earned) redeems part of it from the holding's screen with the
 * amounts the stand-in computes, and finds the application in the records; an amount above what
 * can be redeemed is refused by the screen and by the server; its not-due interest is sold once a
 * month through the interest transfer right. The same holding offered as a debt
 * for transfer at a chosen rate is priced by the stand-in and listed among the member's transfers;
 * the older confirm screen prices copies of the offer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RedeemTest {

    static final String MOBILE = "13800138000";
    static final long PROJECT = 1002;

    StubServer server;
    Member member;
    JsonObject holding;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        DialogManager2.instance = null;
        member = server.store.membersByMobile.get(MOBILE);
        holding = seedHolding(member, 5000, 120.5, 100);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** A held investment in project 1002 made `daysAgo` days ago, repaid in one phase at its end. */
    JsonObject seedHolding(Member m, double amount, double interestEarned, int daysAgo) {
        long day = 86_400_000L;
        JsonObject phase = new JsonObject();
        phase.addProperty("index", 1);
        phase.addProperty("dueDate", Store.formatTime(server.store.now() + 60 * day));
        phase.addProperty("principal", amount);
        phase.addProperty("interest", Store.round2(amount * 0.09 * 160 / 365));
        phase.addProperty("status", 0);
        JsonArray phases = new JsonArray();
        phases.add(phase);
        JsonObject inv = new JsonObject();
        inv.addProperty("id", server.store.nextInvestmentId++);
        inv.addProperty("projectId", PROJECT);
        inv.addProperty("amount", amount);
        inv.addProperty("queued", false);
        inv.addProperty("createdAt", Store.formatTime(server.store.now() - daysAgo * day));
        inv.addProperty("continueInvestType", 0);
        inv.addProperty("receivedInterest", interestEarned);
        inv.add("phases", phases);
        m.investments.add(inv);
        return inv;
    }

    @Test
    public void aMemberRedeemsPartOfAHoldingAndFindsTheApplicationInTheRecords() throws Exception {
        AppStart app = new AppStart().launch();
        Activity_LianSheng lianSheng = holdingScreen(app);
        ActivityLianShengRedeem redeem = redeemScreen(app, lianSheng);
        // What can be redeemed: the principal past the lock (5,000) and the interest (120.50).
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5120.5), redeem.mTextMoneyRedeem.getText().toString());
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5000), redeem.mTextMoneyPrincipal.getText().toString());
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(120.5), redeem.mTextMoneyInterest.getText().toString());

        // 2,120.50 leaves 3,000 (whole hundreds): the stand-in splits it into 120.50 interest and 2,000 principal.
        app.type(R.id.money_redeem_input, "2120.5");
        assertTrue("the split arrives", app.runUntil(() -> redeem.benefit != null && redeem.redeemNow.isEnabled(), 10000));
        assertEquals(2000, redeem.benefit.principal, 0.001);
        assertEquals(120.5, redeem.benefit.interest, 0.001);
        assertEquals(10, redeem.benefit.fee, 0.001);
        assertEquals("含本金" + NumberFormatter.formatDefault(2000) + "元，利息" + NumberFormatter.formatDefault(120.5) + "元",
                redeem.mTextRedeemMoneyHint.getText().toString());
        app.screenshot("redeem-amount");
        app.click(R.id.redeem_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(NumberFormatter.formatDefault(2120.5), ((TextView) confirm.findViewById(R.id.actual_amount_value)).getText().toString());
        app.shown(confirm.findViewById(R.id.btn_resure_ok)).performClick();
        assertTrue("the result shows", app.runUntil(() -> redeem.reslutLinear.getVisibility() == View.VISIBLE, 10000));
        app.screenshot("redeem-result");
        assertTrue(redeem.ivLianlian.isSelected());

        // The server holds the application and the lowered holding.
        assertEquals(1, member.redeemApplies.size());
        JsonObject apply = member.redeemApplies.get(0);
        assertEquals(2120.5, apply.get("amount").getAsDouble(), 0.001);
        assertEquals(2000, apply.get("principal").getAsDouble(), 0.001);
        assertEquals(2110.5, apply.get("expectedAmount").getAsDouble(), 0.001);
        assertEquals(1, apply.get("status").getAsInt());
        assertEquals(3000, holding.getAsJsonArray("phases").get(0).getAsJsonObject().get("principal").getAsDouble(), 0.001);
        assertEquals(0, holding.get("receivedInterest").getAsDouble(), 0.001);

        // Back on the holding (the result is handed back as Android would): it reloads to 3,000.
        app.click(R.id.ok);
        assertTrue(redeem.isFinishing());
        app.backTo(lianSheng);
        lianSheng.onActivityResult(10, Activity.RESULT_OK, null);
        assertTrue("the holding drops", app.runUntil(() -> NumberFormatter.formatTwoDecimalsAlt(3000).equals(lianSheng.mTextBalance.getText().toString()), 10000));

        // The records list the application among those in progress.
        app.click(R.id.btn_history_redeem);
        app.followUntil(ActivityLianShengRedeemRecord.class, 10000);
        String shown = String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(2120.5));
        assertTrue("the application is listed", app.runUntil(() -> {
            RedeemingRecordFragment list = fragment(app.current, RedeemingRecordFragment.class);
            return list != null && list.redeemingAdapter.getCount() == 1 && app.texts().contains(shown);
        }, 10000));
        app.screenshot("redeem-records");
    }

    @Test
    public void anAmountAboveWhatCanBeRedeemedIsRefusedByTheScreenAndTheServer() throws Exception {
        AppStart app = new AppStart().launch();
        ActivityLianShengRedeem redeem = redeemScreen(app, holdingScreen(app));

        app.type(R.id.money_redeem_input, "6000");
        assertTrue(app.runUntil(() -> redeem.benefit != null && redeem.redeemNow.isEnabled(), 10000));
        Dialog before = ShadowDialog.getLatestDialog();
        app.click(R.id.redeem_btn);
        assertEquals("不可大于可转出金额", ShadowToast.getTextOfLatestToast());
        assertTrue("no confirmation", ShadowDialog.getLatestDialog() == before);

        // Sent anyway (what the confirmation sends), the server refuses it and records nothing.
        ShadowToast.reset();
        redeem.requestRedeem(6000);
        assertTrue(app.runUntil(() -> "不可大于可转出金额".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(redeem.reslutLinear.getVisibility() == View.VISIBLE);
        assertTrue(member.redeemApplies.isEmpty());
        assertEquals(5000, holding.getAsJsonArray("phases").get(0).getAsJsonObject().get("principal").getAsDouble(), 0.001);
        assertEquals(120.5, holding.get("receivedInterest").getAsDouble(), 0.001);
    }

    @Test
    public void aDayLimitDialogsConfirmPutsInTheAmountItOffers() throws Exception {
        AppStart app = new AppStart().launch();
        ActivityLianShengRedeem redeem = redeemScreen(app, holdingScreen(app));
        // A busy day: 2,000 of principal left for the member, 1,000 overall (the stand-in sends 5,000 for both).
        redeem.detail.memberRedeemDayLimit = 2000;
        redeem.detail.redeemDayLimit = 1000;

        // 2,000 of principal is within the member's limit but over the overall one.
        app.type(R.id.money_redeem_input, "2120.5");
        assertTrue(app.runUntil(() -> redeem.redeemNow.isEnabled(), 10000));
        app.click(R.id.redeem_btn);
        Dialog dialog = CustodyTest.dialogShowing(app, "已超出今日本金债转总额度上限，本次您可以转出本息：");
        assertEquals(NumberFormatter.formatDefault(1120.5), ((TextView) dialog.findViewById(R.id.actual_amount_value)).getText().toString());
        app.shown(dialog.findViewById(R.id.btn_resure_ok)).performClick();
        assertEquals("确认 puts in what the dialog offers", "1120.5", redeem.mEditInput.getText().toString());
        assertFalse(dialog.isShowing());

        // 3,000 is over both: the dialog offers the lower one, 1,000, with the interest.
        app.type(R.id.money_redeem_input, "3120.5");
        assertTrue(app.runUntil(() -> redeem.redeemNow.isEnabled(), 10000));
        app.click(R.id.redeem_btn);
        dialog = CustodyTest.dialogShowing(app, "已超出今日单人本金债转上限，本次您可以转出本息：");
        assertEquals(NumberFormatter.formatDefault(1120.5), ((TextView) dialog.findViewById(R.id.actual_amount_value)).getText().toString());
        app.shown(dialog.findViewById(R.id.btn_resure_ok)).performClick();
        assertEquals("确认 puts in what the dialog offers", "1120.5", redeem.mEditInput.getText().toString());
    }

    @Test
    public void theNotDueInterestIsSoldOnceAMonthAndListedInItsRecords() throws Exception {
        server.store.passDays(1); // the stand-in's day, not the real one, dates the sale
        AppStart app = new AppStart().launch();
        redeemScreen(app, holdingScreen(app));
        app.click(R.id.tv_check_interest);
        app.followUntil(ActivityNotDueInterest.class, 10000);
        ActivityNotDueInterest notDue = (ActivityNotDueInterest) app.current;
        // 197.26 not yet due, sold at the 0.5% fee: 196.27 reaches the balance.
        assertEquals(197.26, notDue.redeemDetail.accoutedInterest, 0.001);
        assertEquals(196.27, notDue.redeemDetail.assignInterest, 0.001);
        assertEquals(1, notDue.redeemDetail.assignCount);
        assertEquals(View.VISIBLE, notDue.llTransferInterest.getVisibility());
        app.click(R.id.tv_transfer_interest);
        assertTrue("the agreement dialog shows", app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_assign_interest) != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(196.27), ((TextView) dialog.findViewById(R.id.tv_assign_interest)).getText().toString());
        app.screenshot("redeem-interest-transfer");
        ((CompoundButton) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue("sold", app.runUntil(() -> !member.redeemApplies.isEmpty(), 10000));
        JsonObject apply = member.redeemApplies.get(0);
        assertEquals(4, apply.get("redeemQuitType").getAsInt());
        assertEquals(2, apply.get("status").getAsInt());
        assertEquals(20196.27, member.balance, 0.001);
        assertEquals(0, holding.getAsJsonArray("phases").get(0).getAsJsonObject().get("interest").getAsDouble(), 0.001);

        // Reloaded (as the success dialog's buttons do), the detail has no use left this month.
        notDue.loadRedeemDetail();
        assertTrue(app.runUntil(() -> notDue.redeemDetail.assignCount == 0, 10000));
        assertEquals(0, notDue.redeemDetail.accoutedInterest, 0.001);

        // The record lists the sale.
        app.click(R.id.tv_interest_transfer_record);
        app.followUntil(ActivityInterestTransferRecord.class, 10000);
        ActivityInterestTransferRecord records = (ActivityInterestTransferRecord) app.current;
        assertTrue("the sale is listed", app.runUntil(() -> records.adapter4.getCount() == 1, 10000));
        app.screenshot("redeem-interest-records");
        View row = BrowseTest.row(records.listView.getRefreshableView(), item -> item == records.adapter4.getItem(0));
        assertEquals("9.95折", ((TextView) row.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(server.store.now())), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aMemberOffersAHoldingAsADebtForTransferAndFindsItInTheirTransfers() throws Exception {
        AppStart app = new AppStart().launch();
        Activity_LianSheng lianSheng = holdingScreen(app);
        // No screen of the app opens the transfer list: it is started as its own entry would.
        app.current = Robolectric.buildActivity(WantTransfer.class, new Intent(app.current, WantTransfer.class)).setup().get();
        WantTransfer list = (WantTransfer) app.current;
        ListView rows = list.listView.getRefreshableView();
        assertTrue("the holding is offered for transfer", app.runUntil(() -> BrowseTest.rowOrNull(rows, item -> false, view -> view.findViewById(R.id.bt_Transfer) != null) != null, 10000));
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        app.screenshot("transfer-list");
        BrowseTest.click(app.shown(BrowseTest.row(rows, item -> false, view -> view.findViewById(R.id.bt_Transfer) != null).findViewById(R.id.bt_Transfer)));
        app.followUntil(TransferConfirmMine.class, 10000);
        TransferConfirmMine confirm = (TransferConfirmMine) app.current;

        // 5,000 principal and 197.26 interest still to come in 60 days, offered at 10%: the buyer
        // pays them discounted at 10%, less the 0.5% fee.
        double price = Store.round2((5000 + 197.26) / (1 + 0.10 * 60 / 365));
        double arrival = Store.round2(price - Store.round2(price * 0.005));
        app.type(R.id.invest_mp_num, "10");
        String shown = NumberFormatUtils.formatDecimal(arrival) + "元";
        assertTrue("the stand-in's amount shows", app.runUntil(() -> shown.equals(((TextView) app.view(R.id.expected_arrival)).getText().toString()), 10000));
        ((CompoundButton) app.view(R.id.cb_investnow)).setChecked(true);
        app.screenshot("transfer-confirm");
        app.click(R.id.btn_invest);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_template_confirm).performClick();

        app.followUntil(TransferSuccessActivity.class, 10000);
        assertTrue(confirm.isFinishing());
        assertEquals(1, member.debts.size());
        JsonObject debt = member.debts.get(0);
        assertEquals(holding.get("id").getAsLong(), debt.get("investorId").getAsLong());
        assertEquals(10, debt.get("annualInterestRate").getAsDouble(), 0.001);
        assertEquals(price, debt.get("amount").getAsDouble(), 0.001);
        assertEquals(1, debt.get("status").getAsInt());
        TransferSuccessActivity transfers = (TransferSuccessActivity) app.current;
        ListView offers = transfers.listView.getRefreshableView();
        assertTrue("the offer is listed", app.runUntil(() -> BrowseTest.rowOrNull(offers, item -> false, view ->
                view.findViewById(R.id.tv_Transfer_State) != null
                        && ((TextView) view.findViewById(R.id.tv_Transfer_State)).getText().toString().contains("转让中")) != null, 10000));
        app.screenshot("transfer-records");

        // The offer's row opens its details.
        BrowseTest.click(app.shown(BrowseTest.row(offers, item -> false, view -> view.findViewById(R.id.tv_Transfer_State) != null)));
        app.followUntil(TransferSuccessDetailsActivity.class, 10000);
        assertEquals(NumberFormatUtils.formatDecimal(price) + "元", ((TextView) app.view(R.id.transfer_amount)).getText().toString());
        app.screenshot("transfer-details");
        app.backTo(transfers);

        // The older confirm screen prices copies of the offer (nothing in the app opens it: the host
        // starts it with its "debtId"): 50 copies of 100 of principal, each a fiftieth of the price.
        app.current.startActivity(new Intent(app.current, Activity_InvestConfirm_Transfer.class).putExtra("debtId", debt.get("debtId").getAsInt()));
        app.followNext();
        double unit = Store.round2(price / 50);
        assertTrue("the offer's copies are priced", app.runUntil(() -> "50份".equals(text(app, R.id.tvInvestmentAvaliable))
                && (NumberFormatUtils.formatDecimal(unit) + "元").equals(text(app, R.id.per_price)), 10000));
        ((CompoundButton) app.view(R.id.cb_investnow)).setChecked(true);
        app.type(R.id.invest_mp_num, "2");
        assertTrue(app.runUntil(() -> (NumberFormatUtils.formatDecimal(2 * unit) + "元").equals(text(app, R.id.tv_investment)), 10000));
        app.click(R.id.btn_investnow);
        CustodyTest.dialogShowing(app, "您不能购买自己转让的项目");
        app.screenshot("transfer-confirm-copies");

        // Back on the holding, its transfer records list the offer among those in progress.
        app.backTo(lianSheng);
        app.click(R.id.btn_history_transfer);
        app.followUntil(ActivityLianShengTransferRecord.class, 10000);
        String offered = String.format("%s元", NumberFormatter.formatTwoDecimalsAlt(price));
        assertTrue("the offer is in the transferring tab", app.runUntil(() -> {
            TransferringRecordFragment tab = fragment(app.current, TransferringRecordFragment.class);
            return tab != null && tab.transferringAdapter.getCount() == 1 && app.texts().contains(offered);
        }, 10000));
        app.screenshot("transfer-holding-records");
    }

    @Test
    public void theOlderTransferConfirmOffersTheHoldingAtTheRateChosenBefore() throws Exception {
        AppStart app = new AppStart().launch();
        Activity_LianSheng lianSheng = holdingScreen(app);
        // Nothing in the app opens it: the host starts it with what the screen before would hand on.
        Intent start = new Intent(lianSheng, TransferAnginConfirmMine.class).putExtra("maxFee", 25.5)
                .putExtra("maxDebtAmount", 5100.0).putExtra("inputValue", 10.0).putExtra("InvestorId", holding.get("id").getAsInt());
        lianSheng.startActivity(start);
        app.followNext();
        assertEquals("确认转让信息", text(app, R.id.btnTextView));
        assertTrue(text(app, R.id.fee).endsWith(NumberFormatUtils.formatDecimal(25.5) + "元"));
        app.click(R.id.cancel);
        assertTrue("取消 closes it", app.current.isFinishing());
        assertTrue(member.debts.isEmpty());

        lianSheng.startActivity(start);
        app.followNext();
        TransferAnginConfirmMine confirm = (TransferAnginConfirmMine) app.current;
        app.screenshot("transfer-again-confirm");
        app.click(R.id.confirm);
        assertTrue("offered, it closes", app.runUntil(confirm::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals(1, member.debts.size());
        assertEquals(holding.get("id").getAsLong(), member.debts.get(0).get("investorId").getAsLong());
        assertEquals(10, member.debts.get(0).get("annualInterestRate").getAsDouble(), 0.001);

        // Offered once already: the stand-in refuses, and the screen stays until its 返回.
        lianSheng.startActivity(start);
        app.followNext();
        app.click(R.id.confirm);
        assertTrue("the refusal shows", app.runUntil(() -> "该笔出借已在转让中".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(app.current.isFinishing());
        app.backTo(lianSheng);
    }

    /** Signs in from the mine tab and opens the holding of project 1002 from "my investments". */
    static Activity_LianSheng holdingScreen(AppStart app) throws Exception {
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, "abc12345");
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(host);
        app.runUntil(() -> false, 1000); // the mine tab's reload after the sign-in
        app.click(R.id.rl_my_investment);
        app.followUntil(ActivityProjectList.class, 10000);
        ActivityProjectList list = (ActivityProjectList) app.current;
        ListView rows = list.listView.getRefreshableView();
        assertTrue("the holdings arrive", app.runUntil(() -> BrowseTest.rowOrNull(rows, RedeemTest::isProject) != null, 10000));
        BrowseTest.click(BrowseTest.row(rows, RedeemTest::isProject));
        app.followUntil(Activity_LianSheng.class, 10000);
        Activity_LianSheng lianSheng = (Activity_LianSheng) app.current;
        assertTrue("the holding arrives", app.runUntil(() -> lianSheng.projectInvestment != null, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5000), lianSheng.mTextBalance.getText().toString());
        app.screenshot("redeem-holding");
        return lianSheng;
    }

    static ActivityLianShengRedeem redeemScreen(AppStart app, Activity_LianSheng lianSheng) throws Exception {
        assertTrue("redeeming is offered", lianSheng.mBtnRedeem.isActivated());
        app.click(R.id.btn_redeem);
        app.followUntil(ActivityLianShengRedeem.class, 10000);
        ActivityLianShengRedeem redeem = (ActivityLianShengRedeem) app.current;
        assertTrue("the redeemable detail arrives", app.runUntil(() -> redeem.detail != null, 10000));
        app.runUntil(() -> false, 500);
        return redeem;
    }

    static boolean isProject(Object item) {
        return item instanceof ProjectInvestmentsResponse.ProjectView && ((ProjectInvestmentsResponse.ProjectView) item).id == PROJECT;
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
