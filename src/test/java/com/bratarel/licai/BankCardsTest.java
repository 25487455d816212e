package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetFeeratioListResponse;
import com.bratarel.licai.fep.message.protocol.SearchBankListResponse;
import com.bratarel.licai.ui.Activity_FeeRatioTable;
import com.bratarel.licai.ui.mine.BankListHuiFuSupportActivity;
import com.bratarel.licai.ui.mine.BankListMyActivity;
import com.bratarel.licai.ui.webbank.Activity_ThirdPayment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;

import stub.server.StubServer;

/**
 * The bank-card screens of the older generation (BankListMyActivity, BankListHuiFuSupportActivity,
 * Activity_FeeRatioTable; nothing in the app opens them, so they are started by intent) after the
 * app has started and the member signed in: the member's card with its bank's service line, the
 * supported banks with their limits (the card's bank chosen first, another can be chosen and handed
 * back) and the fee table with each bank's fee.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BankCardsTest {

    static final String MOBILE = "13800138000";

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
    public void theMembersCardAndTheSupportedBanksShowWithTheirLimitsAndFees() throws Exception {
        String cardNo = server.store.membersByMobile.get(MOBILE).bankCard;
        JsonObject own = bank("ICBC");
        JsonObject other = bank("CCB");
        AppStart app = signedIn();

        // 我的银行卡: the card, its last four digits only, and its bank's service line.
        open(app, new Intent(app.current, BankListMyActivity.class));
        BankListMyActivity cards = (BankListMyActivity) app.current;
        assertTrue("the card arrives", app.runUntil(() -> cards.listView.getRefreshableView().getAdapter().getCount() > 1, 10000));
        app.screenshot("bank-cards");
        assertTrue(app.texts().contains("我的银行卡"));
        assertTrue(app.texts().contains("**** **** **** " + cardNo.substring(cardNo.length() - 4)));
        assertTrue(app.texts().contains("服务热线：" + own.get("phone").getAsString()));
        assertEquals(View.GONE, app.view(R.id.empty_relative).getVisibility());

        // 选择银行: every bank with its limits; the card's bank is ticked.
        open(app, new Intent(app.current, BankListHuiFuSupportActivity.class));
        BankListHuiFuSupportActivity banks = (BankListHuiFuSupportActivity) app.current;
        int count = server.store.data.getAsJsonArray("banks").size();
        assertTrue("the banks arrive", app.runUntil(() -> banks.listView.getRefreshableView().getAdapter().getCount() > count, 10000));
        app.screenshot("bank-support");
        for (JsonElement e : server.store.data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            assertTrue(app.texts().contains(b.get("name").getAsString()));
            assertTrue(app.texts().contains(limitNote(b)));
        }
        ListView list = banks.listView.getRefreshableView();
        assertTrue(row(list, own.get("name").getAsString()).findViewById(R.id.select_img).isSelected());
        assertFalse(row(list, other.get("name").getAsString()).findViewById(R.id.select_img).isSelected());
        // Another bank is chosen and, with 确定, handed back.
        row(list, other.get("name").getAsString()).performClick();
        app.runUntil(() -> row(list, other.get("name").getAsString()).findViewById(R.id.select_img).isSelected(), 2000);
        assertFalse(row(list, own.get("name").getAsString()).findViewById(R.id.select_img).isSelected());
        app.click(R.id.btn_sure);
        assertTrue(banks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        GetFeeratioListResponse.BankFee chosen = (GetFeeratioListResponse.BankFee) shadowOf(banks).getResultIntent().getSerializableExtra("bankFee");
        assertEquals(other.get("code").getAsString(), chosen.bankCode);

        // 支持银行及费率: each bank's fee (the deposit fee rate) and limits.
        open(app, new Intent(app.current, Activity_FeeRatioTable.class));
        Activity_FeeRatioTable table = (Activity_FeeRatioTable) app.current;
        assertTrue("the fee table arrives", app.runUntil(() -> table.listView.getRefreshableView().getAdapter() != null && table.listView.getRefreshableView().getAdapter().getCount() == count, 10000));
        app.runUntil(() -> false, 300);
        app.screenshot("bank-fee-table");
        assertTrue(app.texts().contains("支持银行及费率"));
        String fee = BigDecimal.valueOf(server.store.data.getAsJsonObject("money").get("depositFeeRate").getAsDouble() * 100)
                .stripTrailingZeros().toPlainString() + "%/笔";
        for (JsonElement e : server.store.data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            assertTrue(app.texts().contains(b.get("name").getAsString() + "  手续费 " + fee));
            assertTrue(app.texts().contains(limitNote(b)));
        }
    }

    @Test
    public void aMemberWithoutACardSeesTheEmptyViewAndMayAddOneAndInSelectModeTheCardIsTickedAndHandedBack() throws Exception {
        // No card bound yet: the list gives way to the empty view.
        server.store.membersByMobile.get(MOBILE).bankCard = null;
        AppStart app = signedIn();
        open(app, new Intent(app.current, BankListMyActivity.class));
        BankListMyActivity none = (BankListMyActivity) app.current;
        assertTrue("the empty view shows", app.runUntil(() -> none.findViewById(R.id.empty_relative).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, none.listView.getVisibility());
        // 添加 asks for the custody bank's card-binding page and opens it.
        app.click(R.id.rightBtn);
        app.followUntil(Activity_ThirdPayment.class, 10000);
        assertEquals(111, ((Activity_ThirdPayment) app.current).type);

        // With the card bound, in select mode: the default card is ticked and a tap hands it back.
        String cardNo = "6217000000000005678";
        server.store.membersByMobile.get(MOBILE).bankCard = cardNo;
        open(app, new Intent(app.current, BankListMyActivity.class).putExtra("select", true));
        BankListMyActivity cards = (BankListMyActivity) app.current;
        assertTrue("the card arrives", app.runUntil(() -> cards.listView.getRefreshableView().getAdapter().getCount() > 1, 10000));
        View card = row(cards.listView.getRefreshableView(), "**** **** **** 5678");
        assertEquals(View.VISIBLE, card.findViewById(R.id.select_img).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_quickPay1).getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.tv_Phone)).getText().toString().endsWith(bank("CCB").get("phone").getAsString()));
        card.performClick();
        assertTrue(cards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        SearchBankListResponse.ElementBankCard chosen = (SearchBankListResponse.ElementBankCard) shadowOf(cards).getResultIntent().getSerializableExtra("bankCard");
        assertEquals(cardNo, chosen.cardCode);
    }

    /** Launches the app and signs the member in from the mine tab. */
    private AppStart signedIn() throws Exception {
        return AppStart.signedIn(MOBILE, "abc12345");
    }

    /** Starts a screen by intent, as nothing in the app opens it. */
    private static void open(AppStart app, Intent intent) throws Exception {
        app.current.startActivity(intent);
        app.followNext();
    }

    private JsonObject bank(String code) {
        for (JsonElement e : server.store.data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no bank " + code);
    }

    private static String limitNote(JsonObject bank) {
        return "单笔" + bank.get("singleLimitString").getAsString() + "，单日" + bank.get("dayLimitString").getAsString();
    }

    /** The list's row that shows this text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
