package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.model.Investment;
import com.bratarel.licai.ui.invest.Activity_InvestConfirm;
import com.bratarel.licai.ui.invest.Activity_companyProductDetial;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import app.util.DialogManager2;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * The older confirm screen (Activity_InvestConfirm) from the app's start: from the older details of
 * a loan with copies left (5005 in data.json), a signed-in member's shares are priced, checked
 * against the balance and the payment account (open with the custody account, as getMemberInfo
 * says), and handed to the payment page (Activity_ThirdPayment type 5 with the shares as
 * "buyParameter"); more than the balance is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestConfirmTest {

    static final String MOBILE = "13800138000";
    static final int LOAN = 5005;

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
    public void theConfirmScreenPricesTheSharesAndHandsThemToThePaymentPage() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = signedIn();
        confirm(app, LOAN);
        assertEquals("可用余额:20000元", text(app, R.id.tvInvestTip));

        app.type(R.id.invest_mp_num, "10");
        app.runUntil(() -> false, 1000); // the screen works the amounts out half a second after typing
        ((CompoundButton) app.view(R.id.cb_investnow)).setChecked(true);
        assertEquals("1000元", text(app, R.id.invest_money));
        // The member's unused red packet of 10 for 1,000 lent is taken at once: 990 to pay.
        JsonObject packet = packet(member, 1000);
        assertEquals(10, packet.get("amount").getAsDouble(), 0.001);
        assertEquals("红包补贴 +10元", text(app, R.id.et_bonus).replaceAll("\\s+", " "));
        assertEquals("实付金额 990元", text(app, R.id.tv_investment).replaceAll("\\s+", " "));
        assertTrue("buying is offered", app.view(R.id.btn_investnow).isEnabled());
        app.screenshot("invest-confirm-shares");

        app.click(R.id.btn_investnow);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        Activity_ThirdPayment payment = (Activity_ThirdPayment) app.current;
        assertEquals(5, payment.type);
        Investment buy = (Investment) payment.getIntent().getSerializableExtra("buyParameter");
        assertEquals(LOAN, buy.loanId);
        assertEquals("10", buy.copies);
        assertEquals(String.valueOf(packet.get("id").getAsLong()), buy.giftMoneyIds);
        assertEquals(P2PLoginResponse.sSessionId, buy.sessionId);
        assertEquals("个人消费借款", payment.getIntent().getStringExtra("title"));
        assertEquals(20000, member.balance, 0.001);
    }

    @Test
    public void noSharesOrMoreThanTheBalanceAreRefused() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = signedIn();
        Activity_InvestConfirm confirm = confirm(app, LOAN);
        ((CompoundButton) app.view(R.id.cb_investnow)).setChecked(true);

        // No shares: the tip says the least, the button is off.
        app.type(R.id.invest_mp_num, "");
        assertEquals("本次投资不可小于1份", text(app, R.id.invest_tip));
        assertEquals(View.VISIBLE, app.view(R.id.invest_tip_linear).getVisibility());
        assertFalse(app.view(R.id.btn_investnow).isEnabled());

        // 201 shares of 100 are 20,100, above the balance of 20,000: nothing is sent.
        app.type(R.id.invest_mp_num, "201");
        app.runUntil(() -> false, 1000);
        assertTrue(app.view(R.id.btn_investnow).isEnabled());
        app.click(R.id.btn_investnow);
        CustodyTest.dialogShowing(app, "余额不足");
        app.screenshot("invest-confirm-shortfall");
        assertNull(shadowOf(confirm).peekNextStartedActivity());
        assertEquals(20000, member.balance, 0.001);
        assertTrue(member.investments.isEmpty());
    }

    /** Starts the app and signs in through the mine tab. */
    private AppStart signedIn() throws Exception {
        AppStart app = AppStart.signedIn(MOBILE, "abc12345");
        app.runUntil(() -> false, 1000);
        return app;
    }

    /**
     * Opens the loan's older details (nothing in the app opens them: the host starts them with
     * their "loanId") and from there, as the member taps invest, the confirm screen.
     */
    private Activity_InvestConfirm confirm(AppStart app, int loanId) throws Exception {
        app.current.startActivity(new Intent(app.current, Activity_companyProductDetial.class).putExtra("loanId", String.valueOf(loanId)));
        app.followNext();
        assertTrue("investing is offered", app.runUntil(() -> "立即投资".equals(text(app, R.id.btn_investnow)) && app.view(R.id.btn_investnow).isEnabled(), 10000));
        app.click(R.id.btn_investnow);
        app.followUntil(Activity_InvestConfirm.class, 10000);
        app.runUntil(() -> false, 1000); // the member's red packets
        return (Activity_InvestConfirm) app.current;
    }

    /** The member's red packet with this lower bound, in the stand-in. */
    private static JsonObject packet(Member member, double lowerBound) {
        for (JsonObject g : member.giftMoneys) {
            if (g.get("lowerBound").getAsDouble() == lowerBound) {
                return g;
            }
        }
        throw new AssertionError("no red packet for " + lowerBound);
    }

    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
