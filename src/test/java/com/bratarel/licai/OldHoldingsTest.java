package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fragment.InvestListFragment;
import com.bratarel.licai.fragment.MyInvestAllFragment;
import com.bratarel.licai.fragment.MyInvestEndedFragment;
import com.bratarel.licai.fragment.MyInvestFundraisingFragment;
import com.bratarel.licai.fep.message.protocol.SearchMyInvestListResponse;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityMyInvestDetail;
import com.bratarel.licai.ui.mine.Activity_My_Investment_Tab;
import com.bratarel.licai.ui.mine.Transfer_target_Details;
import com.bratarel.licai.util.NumberFormatUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.server.Store;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * The older "my investments" screens, started with the extras their code reads after the app's
 * start and sign-in: the tabs of investments by state (searchMyInvestList), one investment's
 * details (getInvestDetail) and, for an investment offered for transfer, its transfers row and
 * offers. The holdings and the offer are put in the server's store as InvestRoutes and RedeemRoutes
 * record them. Saves target/screens/oldholdings-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OldHoldingsTest {

    static final String MOBILE = "13800138000";

    StubServer server;
    Member member;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(443);
        AppStart.forgetPreviousTest();
        member = server.store.membersByMobile.get(MOBILE);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void theTabsListEachInvestmentByStateAndItsDetailsShowWhatIsHeldAndOffered() throws Exception {
        // 6,000 in 2001 (先息后本), the first month's interest repaid (being repaid); 1,000 queued in 1001
        // (still raised); 2,000 in 2001 repaid in full (ended).
        invest(2001, 6000, 40, false, phase(0, 47.5, 1), phase(0, 47.5, 0), phase(0, 47.5, 0),
                phase(0, 47.5, 0), phase(0, 47.5, 0), phase(6000, 47.5, 0));
        invest(1001, 1000, 0, true, phase(1000, 6.58, 0));
        invest(2001, 2000, 200, false, phase(2000, 95, 1));
        // Part of its principal lent to a loan of project 2001: the loan's contract is listed.
        JsonObject loan = new JsonObject();
        loan.addProperty("id", 5101);
        loan.addProperty("projectId", 2001);
        loan.addProperty("title", "个人消费借款");
        loan.addProperty("code", "JK20261201001");
        loan.addProperty("amount", 3000);
        server.store.data.getAsJsonArray("loans").add(loan);

        AppStart app = signedIn();
        TabHostActivity host = (TabHostActivity) app.current;
        host.startActivity(new Intent(host, Activity_My_Investment_Tab.class));
        app.followUntil(Activity_My_Investment_Tab.class, 10000);
        Activity_My_Investment_Tab tabs = (Activity_My_Investment_Tab) app.current;
        InvestListFragment all = fragment(tabs, MyInvestAllFragment.class);
        InvestListFragment raising = fragment(tabs, MyInvestFundraisingFragment.class);
        InvestListFragment repaying = fragment(tabs, InvestListFragment.class);
        InvestListFragment ended = fragment(tabs, MyInvestEndedFragment.class);
        assertTrue("the lists arrive", app.runUntil(() -> all.adapter.getCount() == 3 && raising.adapter.getCount() == 1
                && repaying.adapter.getCount() == 1 && ended.adapter.getCount() == 1, 10000));
        app.screenshot("oldholdings-tabs");
        assertEquals(1000, item(raising, 0).investAmount, 0.001);
        assertEquals(2000, item(ended, 0).investAmount, 0.001);
        View row = BrowseTest.row(repaying.pullList.getRefreshableView(), item -> item == repaying.adapter.getItem(0));
        assertEquals("定期 6个月", text(row, R.id.tv_invest_title));
        assertEquals(NumberFormatUtils.formatDecimal(6000) + "元", text(row, R.id.tv_invest_amount));
        assertEquals(NumberFormatUtils.formatDecimal(9.5) + "%", text(row, R.id.tv_invest_rate));

        // The row opens the investment's details: paid, collected and still to collect.
        BrowseTest.click(row);
        app.followUntil(ActivityMyInvestDetail.class, 10000);
        ActivityMyInvestDetail details = (ActivityMyInvestDetail) app.current;
        assertTrue("the details arrive", app.runUntil(() -> details.findViewById(R.id.title_part).getVisibility() == View.VISIBLE, 10000));
        app.screenshot("oldholdings-detail");
        assertEquals("回款中", text(details, R.id.tv_type));
        assertEquals(NumberFormatUtils.formatDecimal(6000) + "元", text(details, R.id.tv_Interest_money_value));
        // Repaid monthly: the rate with the platform's raise (9.5 + 0.5).
        assertEquals(NumberFormatUtils.formatDecimal(10) + "%(比原年化↑" + NumberFormatUtils.formatDecimal(0.5) + "%)利息", text(details, R.id.tv_nianhua_Value));
        assertEquals(NumberFormatUtils.formatDecimal(47.5) + "元", text(details, R.id.tv_total_huikan_value));
        View income = details.findViewById(R.id.income_part);
        assertTrue(texts(income).contains(NumberFormatUtils.formatDecimal(6000 + 5 * 47.5) + "元人民币"));
        assertTrue(texts(details.findViewById(R.id.operate_part)).contains("出借6000.0元"));
        assertTrue("the loan's contract shows", app.runUntil(() -> texts(details.findViewById(R.id.protocol_part)).contains("《借款协议》个人消费借款 JK20261201001"), 10000));
    }

    @Test
    public void anInvestmentOfferedForTransferShowsItsTransfersRow() throws Exception {
        // 6,000 in 1002 (repaid at once), offered for transfer at 10% as RedeemRoutes records it.
        JsonObject held = invest(1002, 6000, 40, false, phase(6000, 133.15, 0));
        JsonObject debt = new JsonObject();
        debt.addProperty("debtId", 7);
        debt.addProperty("investorId", held.get("id").getAsLong());
        debt.addProperty("title", "连升 90天");
        debt.addProperty("amount", 6080.34);
        debt.addProperty("biddingAmount", 0);
        debt.addProperty("status", 1);
        debt.addProperty("statusName", "转让中");
        member.debts.add(debt);

        AppStart app = signedIn();
        app.current.startActivity(new Intent(app.current, Activity_My_Investment_Tab.class));
        app.followUntil(Activity_My_Investment_Tab.class, 10000);
        InvestListFragment repaying = fragment((Activity_My_Investment_Tab) app.current, InvestListFragment.class);
        assertTrue("the list arrives", app.runUntil(() -> repaying.adapter.getCount() == 1, 10000));
        BrowseTest.click(BrowseTest.row(repaying.pullList.getRefreshableView(), item -> item == repaying.adapter.getItem(0)));
        app.followUntil(ActivityMyInvestDetail.class, 10000);
        ActivityMyInvestDetail details = (ActivityMyInvestDetail) app.current;
        assertTrue("the transfers row shows", app.runUntil(() -> details.findViewById(R.id.transfer_detail) != null, 10000));
        assertEquals("原项目信息", text(details.findViewById(R.id.title_part), R.id.title));
        app.screenshot("oldholdings-debt-detail");

        // The row opens the investment's transfer offers, with their amount and state.
        BrowseTest.click(details.findViewById(R.id.transfer_detail));
        app.followUntil(Transfer_target_Details.class, 10000);
        Transfer_target_Details transfers = (Transfer_target_Details) app.current;
        app.screenshot("oldholdings-transfers");
        assertEquals(NumberFormatUtils.formatDecimal(6000) + "元", text(transfers, R.id.tv_invest_money_value));
        View offer = BrowseTest.row((ListView) transfers.findViewById(R.id.list_transfer),
                item -> item instanceof com.bratarel.licai.fep.message.protocol.SearchDebtListResponse.ElementDebtList);
        assertEquals(NumberFormatUtils.formatDecimal(6080.34) + "元", text(offer, R.id.tv_transfer_amount));
        assertEquals("转让中", text(offer, R.id.tv_transfer_status));
    }

    @Test
    public void withNothingInvestedTheTabsShowTheirEmptyState() throws Exception {
        AppStart app = signedIn();
        TabHostActivity host = (TabHostActivity) app.current;
        host.startActivity(new Intent(host, Activity_My_Investment_Tab.class));
        app.followUntil(Activity_My_Investment_Tab.class, 10000);
        InvestListFragment all = fragment((Activity_My_Investment_Tab) app.current, MyInvestAllFragment.class);
        assertTrue("the empty state shows", app.runUntil(() -> all.rootView.findViewById(R.id.textView3) != null
                && "暂时没有符合条件的记录".equals(text(all.rootView, R.id.textView3)), 10000));
        assertEquals(0, all.adapter.getCount());
        assertEquals(View.GONE, all.pullList.getVisibility());
    }

    /** Starts the app and signs the seeded member in from the mine tab. */
    private AppStart signedIn() throws Exception {
        return AppStart.signedIn(MOBILE, "abc12345");
    }

    /** Adds an investment as InvestRoutes records it, made some days ago. */
    private JsonObject invest(long projectId, double amount, int daysAgo, boolean queued, JsonObject... phases) {
        Calendar made = Calendar.getInstance();
        made.add(Calendar.DAY_OF_MONTH, -daysAgo);
        JsonObject inv = new JsonObject();
        inv.addProperty("id", server.store.nextInvestmentId++);
        inv.addProperty("projectId", projectId);
        inv.addProperty("amount", amount);
        inv.addProperty("queued", queued);
        inv.addProperty("createdAt", Store.formatTime(made.getTimeInMillis()));
        inv.addProperty("continueInvestType", 0);
        JsonArray all = new JsonArray();
        for (JsonObject p : phases) {
            all.add(p);
        }
        inv.add("phases", all);
        member.investments.add(inv);
        return inv;
    }

    private static JsonObject phase(double principal, double interest, int status) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 30);
        JsonObject p = new JsonObject();
        p.addProperty("dueDate", new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(due.getTime()));
        p.addProperty("principal", principal);
        p.addProperty("interest", interest);
        p.addProperty("status", status);
        return p;
    }

    /** The tab's fragment of exactly this class. */
    private static InvestListFragment fragment(Activity_My_Investment_Tab tabs, Class<? extends InvestListFragment> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return (InvestListFragment) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static SearchMyInvestListResponse.ElementInvestList item(InvestListFragment tab, int position) {
        return (SearchMyInvestListResponse.ElementInvestList) tab.adapter.getItem(position);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }
}
