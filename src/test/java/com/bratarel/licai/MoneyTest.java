package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetRecordListResponse;
import com.bratarel.licai.fragment.Fragment_Fast_Recharge;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.Activity_MoneyFlow_Tab;
import com.bratarel.licai.ui.webbank.ActivityRecharge;
import com.bratarel.licai.ui.webbank.ActivityRechargeConfirm;
import com.bratarel.licai.ui.webbank.ActivityTransferRecharge;
import com.bratarel.licai.ui.webbank.ActivityWithdrawals;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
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

import java.util.ArrayList;
import java.util.List;

import app.chart.MoneyFlowFragment;
import app.util.NumberFormatter;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Money in and out from the app's start: a member with a custody account and a bound card
 * recharges through the bank's page (the stand-in keeps the deposit fee of 0.1%), withdraws
 * through it (a fee of 2 yuan), and sees both in the balance and the money flow; then the amount
 * rules of the withdrawal screen with the server's own check of the balance, and those of the
 * recharge screen with the bank's check of its reserved mobile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MoneyTest {

    static final String TRADE_PASSWORD = "246810";

    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        CustodyTest.server = server;
        AppStart.forgetPreviousTest();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aMemberRechargesThenWithdrawsAndSeesBothInTheBalanceAndTheFlow() throws Exception {
        Member member = member("13900139101", 0);
        AppStart app = CustodyTest.startAndSignIn(member.mobile);
        TabHostActivity main = (TabHostActivity) app.current;

        // The mine tab's 充值 shows the transfer recharge with the member's card.
        app.click(R.id.btn_recharge);
        app.followUntil(ActivityTransferRecharge.class, 10000);
        ActivityTransferRecharge transfer = (ActivityTransferRecharge) app.current;
        assertTrue("the card is shown", app.runUntil(() -> "工商银行(0128)".equals(transfer.tvFromBank.getText().toString()), 10000));
        app.click(R.id.rightBtn); // 快速充值: its fee rate (0.1 %) is confirmed first
        assertTrue("the fee rate is shown", app.runUntil(() -> ShadowDialog.getLatestDialog() != null && CustodyTest.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).stream().anyMatch(t -> t.equals("快速充值将按充值金额的1.0‰收取手续费，是否继续？")), 10000));
        ShadowDialog.getLatestDialog().dismiss();

        // The quick recharge (the app opens it from the invest confirmation, which is not in the
        // build yet): the amount, then the confirmation with the bank's reserved mobile.
        app.current = Robolectric.buildActivity(ActivityRecharge.class, new Intent(transfer, ActivityRecharge.class)).setup().get();
        ActivityRecharge recharge = (ActivityRecharge) app.current;
        assertTrue(app.runUntil(() -> recharge.fastRechargeFragment != null && recharge.fastRechargeFragment.previewResponse != null, 10000));
        Fragment_Fast_Recharge fast = recharge.fastRechargeFragment;
        assertEquals("下一步", fast.btnRecharge.getText().toString());
        assertFalse("no amount yet", fast.btnRecharge.isEnabled());
        fast.etMoney.setText("1000");
        assertTrue(fast.btnRecharge.isEnabled());
        app.screenshot("money_recharge");
        fast.btnRecharge.performClick();
        app.followUntil(ActivityRechargeConfirm.class, 10000);
        ActivityRechargeConfirm confirm = (ActivityRechargeConfirm) app.current;
        assertEquals(member.custodyMobile, confirm.tvPhoneNumber.getText().toString());
        app.runUntil(() -> false, 600); // the app takes no second tap within half a second
        app.click(R.id.btn_recharge);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(107, ((Activity_ThirdPayment) app.current).type);
        CustodyTest.bank(app, "tradePassword", TRADE_PASSWORD);
        assertEquals("1000 less the fee of 1", 999, member.balance, 0.001);
        CustodyTest.back(app, confirm);
        assertEquals("恭喜您！充值成功！", text(app, R.id.step_1));
        assertTrue(text(app, R.id.tv_currentRechargeAmount).contains(NumberFormatter.formatDefault(1000)));
        assertTrue(text(app, R.id.tv_accountBalance).contains(NumberFormatter.formatDefault(999)));
        app.screenshot("money_recharge_done");

        // The mine tab's 提现: 500 leave the balance, 498 reach the card.
        app.backTo(main);
        CustodyTest.drain(app);
        app.click(R.id.btn_withdrawals);
        app.followUntil(ActivityWithdrawals.class, 10000);
        ActivityWithdrawals withdrawals = (ActivityWithdrawals) app.current;
        assertTrue(app.runUntil(() -> withdrawals.withdrawDetail != null, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(999), text(app, R.id.tv_available_amount));
        app.type(R.id.et_amount, "500");
        assertTrue("the fee is shown", app.runUntil(() -> withdrawals.feeResponse != null, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(2) + "元", text(app, R.id.tv_fee));
        assertEquals("预计到账金额：" + NumberFormatter.formatTwoDecimalsAlt(498) + "元", text(app, R.id.tv_withdraw_arrival));
        app.screenshot("money_withdraw");
        app.click(R.id.btn_withdraw);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(106, ((Activity_ThirdPayment) app.current).type);
        CustodyTest.bank(app, "tradePassword", TRADE_PASSWORD);
        assertEquals(499, member.balance, 0.001);
        CustodyTest.back(app, withdrawals);
        assertEquals("恭喜您！提现成功！", text(app, R.id.withdrawAmount));
        assertTrue(text(app, R.id.rawvalue).contains(NumberFormatter.formatDefault(498)));

        // The server's flow, newest first in the app's money flow; the mine tab's balance.
        List<String> flow = new ArrayList<>();
        for (JsonObject r : member.moneyRecords) {
            flow.add(r.get("businessSource").getAsString() + " " + r.get("recordtype").getAsString() + " " + r.get("amount").getAsDouble());
        }
        assertEquals("[充值 Income 1000.0, 充值手续费 Outgo 1.0, 提现 Outgo 498.0, 提现手续费 Outgo 2.0]", flow.toString());
        app.backTo(main);
        app.click(R.id.tab_me);
        assertTrue("the mine tab shows the balance", app.runUntil(() ->
                NumberFormatter.formatTwoDecimalsAlt(499).equals(BrowseTest.fragment(main, Fragment_mine_new.class, f -> true).mTextUsableMoney.getText().toString()), 10000));
        CustodyTest.drain(app);
        app.click(R.id.id_7f09032e); // the money flow row
        app.followUntil(Activity_MoneyFlow_Tab.class, 10000);
        MoneyFlowFragment balanceFlow = BrowseTest.fragment(app.current, MoneyFlowFragment.class, f -> f.getArguments().getInt("extra_bundle") == 1);
        assertTrue(app.runUntil(() -> balanceFlow.adapter.getCount() == 4, 10000));
        List<String> shown = new ArrayList<>();
        for (GetRecordListResponse.RecordItem r : balanceFlow.adapter.records) {
            shown.add(r.businessSource + " " + r.amount);
        }
        assertEquals("[提现手续费 2.0, 提现 498.0, 充值手续费 1.0, 充值 1000.0]", shown.toString());
        app.screenshot("money_flow");
    }

    @Test
    public void theTransferRechargeShowsAndCopiesTheCustodyAccount() throws Exception {
        Member member = member("13900139104", 0);
        AppStart app = CustodyTest.startAndSignIn(member.mobile);
        app.click(R.id.btn_recharge);
        app.followUntil(ActivityTransferRecharge.class, 10000);
        assertTrue("the account to transfer to is shown", app.runUntil(() -> member.eBankCard.equals(text(app, R.id.tv_account)), 10000));
        assertEquals("江西银行", text(app, R.id.tv_to_bank));
        assertEquals(member.name, text(app, R.id.tv_account_name));
        ClipboardManager clipboard = (ClipboardManager) app.current.getSystemService(Context.CLIPBOARD_SERVICE);
        app.click(R.id.tv_copy_account);
        assertEquals(member.eBankCard, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        app.click(R.id.tv_copy_account_name);
        assertEquals(member.name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theWithdrawalAmountMustBeGivenAboveTheFeeAndWithinTheBalance() throws Exception {
        Member member = member("13900139102", 300);
        AppStart app = CustodyTest.startAndSignIn(member.mobile);
        app.click(R.id.btn_withdrawals);
        app.followUntil(ActivityWithdrawals.class, 10000);
        ActivityWithdrawals withdrawals = (ActivityWithdrawals) app.current;
        assertTrue(app.runUntil(() -> withdrawals.withdrawDetail != null, 10000));

        // Empty and zero: the button is off.
        app.type(R.id.et_amount, "");
        assertFalse(withdrawals.btnWithdraw.isEnabled());
        app.type(R.id.et_amount, "0");
        assertFalse(withdrawals.btnWithdraw.isEnabled());
        assertEquals("--元", text(app, R.id.tv_fee));

        // Above the balance of 300: the button is off, no fee is asked for.
        app.type(R.id.et_amount, "300.01");
        assertFalse(withdrawals.btnWithdraw.isEnabled());
        app.runUntil(() -> false, 1500);
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(0.00) + "元", text(app, R.id.tv_fee));

        // Not above the minimum of 1 yuan while the fee of 2 is due: refused before sending.
        app.type(R.id.et_amount, "1");
        assertTrue(app.runUntil(() -> withdrawals.feeResponse != null, 10000));
        app.runUntil(() -> false, 600);
        app.click(R.id.btn_withdraw);
        assertEquals("提现金额需大于1元!", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingStarted(app));

        // The server checks the balance itself: spent elsewhere meanwhile, it refuses.
        synchronized (server.store) {
            member.balance = 100;
        }
        app.type(R.id.et_amount, "200");
        assertTrue(app.runUntil(() -> withdrawals.feeResponse != null, 10000));
        app.runUntil(() -> false, 600);
        app.click(R.id.btn_withdraw);
        assertTrue(app.runUntil(() -> "提现金额超出可用余额".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("no bank page is opened", nothingStarted(app));
        assertEquals(100, member.balance, 0.001);
        assertTrue(member.moneyRecords.isEmpty());
    }

    @Test
    public void theRechargeAmountMustBeGivenWithinTheCardsLimitAndTheBankMobileMustMatch() throws Exception {
        Member member = member("13900139103", 0);
        AppStart app = CustodyTest.startAndSignIn(member.mobile);
        app.current = Robolectric.buildActivity(ActivityRecharge.class).setup().get();
        ActivityRecharge recharge = (ActivityRecharge) app.current;
        assertTrue(app.runUntil(() -> recharge.fastRechargeFragment != null && recharge.fastRechargeFragment.previewResponse != null, 10000));
        Fragment_Fast_Recharge fast = recharge.fastRechargeFragment;
        assertEquals("单笔限额5万，单日限额5万", fast.limitLable.getText().toString());

        // Empty and zero: the button is off.
        app.type(R.id.et_money, "");
        assertFalse(fast.btnRecharge.isEnabled());
        app.type(R.id.et_money, "0");
        assertFalse(fast.btnRecharge.isEnabled());

        // Above the card's single limit of 50,000: the hint says so and 下一步 goes nowhere.
        app.type(R.id.et_money, "50000.01");
        assertEquals("已超过单笔限额5万", fast.hintLable.getText().toString());
        app.click(R.id.btn_recharge);
        assertEquals("已超过单笔限额5万", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingStarted(app));

        // Within it, on to the confirmation; the bank refuses a mobile other than the one it keeps.
        app.type(R.id.et_money, "50000");
        app.runUntil(() -> false, 600);
        app.click(R.id.btn_recharge);
        app.followUntil(ActivityRechargeConfirm.class, 10000);
        app.type(R.id.tv_phoneNumber, "13900000000");
        app.runUntil(() -> false, 600);
        app.click(R.id.btn_recharge);
        assertTrue(app.runUntil(() -> "银行预留手机号不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("no bank page is opened", nothingStarted(app));
        assertEquals(0, member.balance, 0.001);
        assertTrue(member.moneyRecords.isEmpty());
    }

    /** A member whose custody account is open with an ICBC card bound, and this balance. */
    Member member(String mobile, double balance) {
        Member m = CustodyTest.custodyMember(mobile, "110101199003071233", true);
        synchronized (server.store) {
            m.balance = balance;
        }
        return m;
    }

    static boolean nothingStarted(AppStart app) {
        return shadowOf(app.current).peekNextStartedActivity() == null;
    }

    static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
