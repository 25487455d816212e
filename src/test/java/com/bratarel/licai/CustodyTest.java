package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.custody.CustodyAuthorizationActivity;
import com.bratarel.licai.ui.custody.OpenCustodyAccountActivity;
import com.bratarel.licai.ui.custody.PaymentAuthorizationActivity;
import com.bratarel.licai.ui.custody.ResultActivity;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.ui.webbank.ActivityOpenAccount;
import com.bratarel.licai.ui.webbank.ActivityTransferRecharge;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.rey.material.widget.CheckBox;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.custody.flow.CustodyChecks;
import app.network.ApiClient;
import app.util.DialogManager;
import stub.server.Store;
import stub.server.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The custody account (江西银行存管): a new member opens it and authorizes it from the app's start,
 * through the bank's pages; the app and the bank refuse a malformed id or card number; unbinding
 * the card makes the invest and recharge checks ask again; a member who lacks only the payment
 * authorization is led to it at login. The bank's pages are posted and filled here as the WebView
 * would, and what the bank sends the browser back to is handed to the app's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CustodyTest {

    static final String PASSWORD = "pass1234";
    static final String TRADE_PASSWORD = "246810";
    static final String NAME = "李四";
    static final String ID_CARD = "11010519491231002X";
    static final String CARD = "6222021234567890128";
    static final String NEW_CARD = "6217001234567890122";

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
    public void forgetTheLastRun() {
        // Statics that hold the Application, the screens or the session of the test before.
        ApiClient.instance = null;
        ApiClient.pendingRequests.clear();
        P2PLoginResponse.sSessionId = null;
        DialogManager.instance = null;
        DialogManager.loadingDialog = null;
        DialogManager.alertBuilder = null;
    }

    @Test
    public void aNewMemberOpensTheCustodyAccountAndAuthorizesIt() throws Exception {
        Store.Member member = newMember("13900139001");
        AppStart app = startAndSignIn(member.mobile);
        TabHostActivity main = (TabHostActivity) app.current;

        // The recharge button's check leads a member without custody to the account opening.
        app.click(R.id.btn_recharge);
        clickConfirm(app, dialogShowing(app, "请先完成江西银行存管设置后，进行后续操作。"));
        app.followUntil(OpenCustodyAccountActivity.class, 10000);
        OpenCustodyAccountActivity open = (OpenCustodyAccountActivity) app.current;

        app.type(R.id.et_cu_account_name, NAME);
        app.type(R.id.et_cu_account_id_card, ID_CARD);
        app.type(R.id.et_cu_account_bank_card, CARD);
        assertEquals("the card number is shown in groups of four", "6222 0212 3456 7890 128", open.bankCardEditText.getText().toString());
        assertTrue("the bank is found by the card number",
                app.runUntil(() -> "工商银行".equals(open.bankNameTextView.getText().toString()), 10000));
        assertFalse("not before the agreement is checked", open.nextButton.isEnabled());
        ((CheckBox) app.view(R.id.cb_cu_account_agreement)).setChecked(true);
        assertTrue(open.nextButton.isEnabled());
        app.screenshot("custody_open");
        app.click(R.id.btn_cu_account_next);

        app.followUntil(Activity_ThirdPayment.class, 10000);
        bank(app, "tradePassword", TRADE_PASSWORD, "tradePassword2", TRADE_PASSWORD);
        assertEquals(NAME, member.name);
        assertEquals(ID_CARD, member.idCard);
        assertEquals(CARD, member.bankCard);
        assertEquals("工商银行", member.bankName);
        assertNotNull("the bank opened the custody account", member.eBankCard);
        assertTrue(member.tradePasswordHasSet);
        assertFalse(member.autoInvestHasSigned);

        // Back from the bank, the account screen hands over to the authorization.
        app.followUntil(CustodyAuthorizationActivity.class, 10000);
        assertTrue("the opening screen is closed", open.isFinishing());
        app.click(R.id.btn_submit);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(110, ((Activity_ThirdPayment) app.current).type);
        bank(app, "tradePassword", TRADE_PASSWORD);
        assertTrue(member.autoInvestHasSigned && member.autoAssignmentHasSigned && member.paymentHasSigned);

        app.followUntil(ResultActivity.class, 10000);
        assertTrue("the result shows the opened account", app.runUntil(() -> app.texts().contains(NAME), 10000));
        assertTrue(app.texts().contains("江西银行"));
        assertTrue(app.texts().contains(group(member.eBankCard)));
        app.screenshot("custody_result");
        app.click(R.id.btn_custody_account_result_success);
        back(app, main);

        // Now the invest and recharge checks pass.
        UserP2P user = ZKBCApplication.getInstance().getUserInfo();
        assertTrue(CustodyChecks.ensureCustodySigned(main, user));
        assertFalse(CustodyChecks.needsBankCard(user));
        assertTrue(user.bankCardHasBound && user.tradePasswordHasSet);
        drain(app);
        app.click(R.id.btn_recharge);
        assertEquals(ActivityTransferRecharge.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void aMalformedIdOrCardNumberIsRefused() throws Exception {
        Store.Member member = newMember("13900139002");
        AppStart app = startAndSignIn(member.mobile);

        // The personal information screen's 开户 leads to the same opening screen.
        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 10000);
        app.runUntil(() -> false, 1000); // the screen refreshes the account first
        app.click(R.id.btn_open);
        app.followUntil(OpenCustodyAccountActivity.class, 10000);
        OpenCustodyAccountActivity open = (OpenCustodyAccountActivity) app.current;
        ((CheckBox) app.view(R.id.cb_cu_account_agreement)).setChecked(true);
        app.type(R.id.et_cu_account_name, NAME);

        // The app refuses an id of the wrong shape and a card number shorter than 16 digits.
        app.type(R.id.et_cu_account_id_card, "1101051949123100");
        app.type(R.id.et_cu_account_bank_card, CARD);
        assertFalse(open.nextButton.isEnabled());
        app.view(R.id.et_cu_account_id_card).getOnFocusChangeListener().onFocusChange(app.view(R.id.et_cu_account_id_card), false);
        assertEquals(View.VISIBLE, app.view(R.id.tv_cu_account_id_card_warning).getVisibility());
        app.type(R.id.et_cu_account_id_card, ID_CARD);
        app.type(R.id.et_cu_account_bank_card, "6222 0212 3456 78");
        assertFalse(open.nextButton.isEnabled());
        app.view(R.id.et_cu_account_bank_card).getOnFocusChangeListener().onFocusChange(app.view(R.id.et_cu_account_bank_card), false);
        assertEquals("请输入正确的银行卡号", open.quickPayTipView.getText().toString());

        // The bank refuses what has the right shape but a wrong check digit, and opens nothing.
        app.type(R.id.et_cu_account_id_card, "320102197809153016");
        app.type(R.id.et_cu_account_bank_card, CARD);
        assertTrue(open.nextButton.isEnabled());
        // Deleting a character of the id turns 下一步 off again.
        app.type(R.id.et_cu_account_id_card, "32010219780915301");
        assertFalse("off for a 17-character id", open.nextButton.isEnabled());
        app.type(R.id.et_cu_account_id_card, "320102197809153016");
        assertTrue(open.nextButton.isEnabled());
        app.click(R.id.btn_cu_account_next);
        assertTrue(app.runUntil(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        app.type(R.id.et_cu_account_id_card, "320102197809153015");
        app.type(R.id.et_cu_account_bank_card, "6222021234567890123");
        app.click(R.id.btn_cu_account_next);
        assertTrue(app.runUntil(() -> "请输入正确的银行卡号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue("no bank page was opened", app.current == open);
        assertNull(member.eBankCard);
        assertNull(member.bankCard);

        // The older opening screen (nothing in the app starts it) refuses a malformed id too, and
        // hands a good one on to the bank page.
        drain(app);
        AppStart old = new AppStart();
        old.current = Robolectric.buildActivity(ActivityOpenAccount.class).setup().get();
        old.type(R.id.et_idcard, "11010519491231");
        old.click(R.id.redrawal_now);
        assertEquals("您输入的身份证号不正确", ShadowToast.getTextOfLatestToast());
        old.type(R.id.et_idcard, "11010519491231002x");
        old.click(R.id.redrawal_now);
        assertEquals("字母必须大写", ShadowToast.getTextOfLatestToast());
        old.type(R.id.et_idcard, ID_CARD);
        old.click(R.id.redrawal_now);
        Intent next = nextStarted(old);
        assertEquals(Activity_ThirdPayment.class.getName(), next.getComponent().getClassName());
        assertEquals(ID_CARD, next.getStringExtra("idCard"));
    }

    @Test
    public void unbindingTheCardMakesTheChecksAskAgain() throws Exception {
        Store.Member member = custodyMember("13900139003", "110101199003071233", true);
        AppStart app = startAndSignIn(member.mobile);
        TabHostActivity main = (TabHostActivity) app.current;

        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 10000);
        Activity personal = app.current;
        app.runUntil(() -> false, 1000); // the screen refreshes the account first
        app.click(R.id.tv_bank_bind);
        clickConfirm(app, dialogShowing(app, "更换银行卡需先解绑现有银行卡，然后重新绑定一张新的银行卡。"));
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(112, ((Activity_ThirdPayment) app.current).type);
        bank(app, "tradePassword", TRADE_PASSWORD);
        assertNull("the bank unbound the card", member.bankCard);
        back(app, personal);
        assertFalse(ZKBCApplication.getInstance().getUserInfo().bankCardHasBound);
        personal.finish();
        back(app, main);

        // The recharge check asks for a card again, and so does the invest check.
        app.click(R.id.btn_recharge);
        Dialog ask = dialogShowing(app, "请先设置绑定银行卡。");
        UserP2P user = ZKBCApplication.getInstance().getUserInfo();
        assertTrue(CustodyChecks.ensureCustodySigned(main, user));
        assertTrue(CustodyChecks.needsBankCard(user));

        // Binding a card through the bank's page lets them pass again.
        clickConfirm(app, ask);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(111, ((Activity_ThirdPayment) app.current).type);
        bank(app, "bankCard", NEW_CARD, "tradePassword", TRADE_PASSWORD);
        assertEquals(NEW_CARD, member.bankCard);
        assertEquals("建设银行", member.bankName);
        back(app, main);
        drain(app);
        app.click(R.id.btn_recharge);
        assertEquals(ActivityTransferRecharge.class.getName(), nextStarted(app).getComponent().getClassName());
        assertFalse(CustodyChecks.needsBankCard(ZKBCApplication.getInstance().getUserInfo()));
    }

    @Test
    public void aMemberWithoutThePaymentAuthorizationSignsItAtLogin() throws Exception {
        Store.Member member = custodyMember("13900139004", "440304198506124562", false);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        signIn(app, member.mobile);

        app.followUntil(PaymentAuthorizationActivity.class, 10000);
        PaymentAuthorizationActivity payment = (PaymentAuthorizationActivity) app.current;
        assertTrue(payment.isSeparateValidation);
        app.click(R.id.btn_cu_account_next);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(109, ((Activity_ThirdPayment) app.current).type);
        bank(app, "tradePassword", "000000");
        assertFalse("a wrong trade password signs nothing", member.paymentHasSigned);
        bank(app, "tradePassword", TRADE_PASSWORD);
        assertTrue(member.paymentHasSigned);
        back(app, payment);
        assertTrue(ZKBCApplication.getInstance().getUserInfo().paymentHasSigned);
        assertTrue("done, without the result screen", payment.isFinishing());
        for (Intent next; (next = shadowOf(payment).getNextStartedActivity()) != null; ) {
            assertFalse(ResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    // ---- the member and the sign-in ----

    static Store.Member newMember(String mobile) {
        Store.Member m = new Store.Member();
        m.mobile = mobile;
        synchronized (server.store) {
            server.store.addMember(m, PASSWORD);
        }
        return m;
    }

    /** A member whose account the bank opened earlier, with the payment authorization or not. */
    static Store.Member custodyMember(String mobile, String idCard, boolean paymentSigned) {
        Store.Member m = newMember(mobile);
        synchronized (server.store) {
            m.name = NAME;
            m.idCard = idCard;
            m.bankCard = CARD;
            m.bankName = "工商银行";
            m.custodyMobile = mobile;
            m.eBankCard = "6236830000000099999";
            m.setTradePassword(TRADE_PASSWORD);
            m.autoInvestHasSigned = true;
            m.autoAssignmentHasSigned = true;
            m.paymentHasSigned = paymentSigned;
        }
        return m;
    }

    static AppStart startAndSignIn(String mobile) throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        Activity main = app.current;
        signIn(app, mobile);
        app.backTo(main);
        drain(app);
        assertTrue("the mine tab shows the member", app.runUntil(() -> app.view(R.id.rl_account).isShown(), 10000));
        return app;
    }

    /** Signs in through the mine tab's login link and the login screen. */
    static void signIn(AppStart app, String mobile) throws Exception {
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        Activity login = app.current;
        app.type(R.id.et_login_name, mobile);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(login::isFinishing, 30000));
        assertEquals(mobile, ZKBCApplication.getInstance().getUserInfo().account);
    }

    // ---- the host's part: the bank's pages in the WebView, Back, dialogs ----

    /**
     * What the WebView and the member do on the bank's page: post the app's postData to its
     * postUrl, fill the page's form and submit it; the address the bank sends the browser back to
     * goes to the app's WebViewClient, as the WebView would hand it over.
     */
    static void bank(AppStart app, String... fields) throws Exception {
        Activity_ThirdPayment page = (Activity_ThirdPayment) app.current;
        String html = post(page.postUrl, page.postData).body;
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, page.postUrl);
        assertEquals("the page is shown, not the error panel", View.VISIBLE, page.webView.getVisibility());
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(html);
        assertTrue("the bank shows a form: " + html, form.find());
        StringBuilder data = new StringBuilder();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(html);
        while (hidden.find()) {
            data.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        }
        for (int i = 0; i < fields.length; i += 2) {
            assertTrue("the bank's form asks for " + fields[i], html.contains("name=\"" + fields[i] + "\""));
            data.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        Reply reply = post(form.group(1), data.toString());
        if (reply.location == null) {
            return; // the bank shows its form again, with what was wrong
        }
        assertTrue(page.webView != null);
        boolean handled = shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, reply.location);
        assertTrue("the app takes over the bank's return " + reply.location, handled);
        assertTrue("the bank page closes", app.runUntil(page::isFinishing, 10000));
    }

    static final class Reply {
        String body;
        String location;
    }

    static Reply post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        Reply r = new Reply();
        r.location = c.getHeaderField("Location");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] chunk = new byte[8192];
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        r.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        return r;
    }

    /** Back to a screen still open: the finished screen's result goes to it if it asked for one. */
    static void back(AppStart app, Activity to) {
        Activity done = app.current;
        app.current = to;
        if (done != to && done.isFinishing() && shadowOf(done).getResultIntent() != null) {
            shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the screens already asked for, so that the next one asked for can be told. */
    static void drain(AppStart app) {
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // dropped
        }
    }

    static Intent nextStarted(AppStart app) throws Exception {
        assertTrue("a screen is started", app.runUntil(() -> shadowOf(app.current).peekNextStartedActivity() != null, 10000));
        return shadowOf(app.current).getNextStartedActivity();
    }

    static Dialog dialogShowing(AppStart app, String text) throws Exception {
        assertTrue("a dialog says " + text, app.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        }, 10000));
        return ShadowDialog.getLatestDialog();
    }

    static void clickConfirm(AppStart app, Dialog dialog) {
        app.shown(dialog.findViewById(R.id.tv_dialog_template_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static String group(String number) {
        return number.replaceAll("(\\d{4})(?=\\d)", "$1 ");
    }
}
