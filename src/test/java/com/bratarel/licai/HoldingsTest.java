package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.ProjectInvestmentsResponse;
import com.bratarel.licai.fep.message.protocol.SearchProjectQueuesResponse;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.adapter.AdapterLianShengRecastLoanRecord;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengFixedLoaningWithInstallmentsDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengNormalLoanRecord;
import com.bratarel.licai.ui.mine.ActivityLianShengRecastLoanDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengRecastLoanRecord;
import com.bratarel.licai.ui.mine.ActivityLoanList;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityProjectQueue;
import com.bratarel.licai.ui.mine.Activity_LianSheng;
import com.bratarel.licai.ui.mine.Activity_MentDetails;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.google.gson.JsonArray;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.chart.InvestmentRecordsFragment;
import app.chart.LoaningRecordsFragment;
import app.util.NumberFormatter;
import stub.server.Store;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * My investments from the app's start: what the member holds by project, one project's holding,
 * its records (held and ended) and their details, the loans a record is lent to with their
 * contracts, the older details screen of one investment; the queue and cancelling a queued
 * investment; the empty lists. The holdings are put in the server's store as InvestRoutes
 * records them (an investment leaves the queue once matched, which no path of the app does).
 * Saves target/screens/holdings-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HoldingsTest {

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
    public void aMemberSeesWhatTheyHoldByProjectWithItsRecordsLoansAndContracts() throws Exception {
        // In 1002 (quitType 1, locked 90 days): 3,000 made 100 days ago (past the lock) and 2,000
        // made 10 days ago; in 2001 (quitType 2, 先息后本): 6,000, the first month's interest repaid; and
        // 1,000 still queued in 1001, which is no holding.
        JsonObject past = invest(1002, 3000, 100, false, phase(3000, 66.58, 0));
        past.addProperty("receivedInterest", 66.58);
        past.addProperty("yesterdayInterest", 0.74);
        JsonObject recent = invest(1002, 2000, 10, false, phase(2000, 44.38, 0));
        recent.addProperty("receivedInterest", 4.93);
        recent.addProperty("yesterdayInterest", 0.49);
        invest(2001, 6000, 40, false, phase(0, 47.5, 1), phase(0, 47.5, 0), phase(0, 47.5, 0),
                phase(0, 47.5, 0), phase(0, 47.5, 0), phase(6000, 47.5, 0));
        invest(1001, 1000, 0, true, phase(1000, 6.58, 0));
        // And 2,000 in 2001 repaid in full: ended, no holding.
        invest(2001, 2000, 200, false, phase(2000, 95, 1));

        AppStart app = signedIn();
        TabHostActivity host = (TabHostActivity) app.current;
        ActivityProjectList list = (ActivityProjectList) open(app, host, R.id.rl_my_investment, ActivityProjectList.class);
        assertTrue("the holdings arrive", app.runUntil(() -> list.projectAdapter.getCount() == 2, 10000));
        app.screenshot("holdings-projects");
        assertEquals(NumberFormatter.formatDefault(11000), list.totalAmountView.getText().toString());
        View dingqi = BrowseTest.row(list.listView.getRefreshableView(), item -> isProject(item, 2001));
        assertEquals(NumberFormatter.formatDefault(6000), text(dingqi, R.id.text_project_money));
        View liansheng = BrowseTest.row(list.listView.getRefreshableView(), item -> isProject(item, 1002));
        assertEquals("连升 90天", text(liansheng, R.id.text_project_name));
        assertEquals(NumberFormatter.formatDefault(5000), text(liansheng, R.id.text_project_money));
        assertEquals(View.GONE, app.view(R.id.ll_error_or_project_empty).getVisibility());

        // The project's holding: held principal, past and within the lock, interest.
        BrowseTest.click(liansheng);
        app.followUntil(Activity_LianSheng.class, 10000);
        Activity_LianSheng holding = (Activity_LianSheng) app.current;
        assertTrue("the holding arrives", app.runUntil(() -> holding.projectInvestment != null, 10000));
        app.screenshot("holdings-project");
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5000), text(app, R.id.text_balance));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(3000), text(app, R.id.text_principal_matched));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(2000), text(app, R.id.text_rate_income));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(71.51), text(app, R.id.text_principal_matching));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(1.23), text(app, R.id.text_income_yesterday));

        // Its records, newest first, with the sums above them.
        app.click(R.id.text_loan_hint);
        app.followUntil(ActivityLianShengRecastLoanRecord.class, 10000);
        ActivityLianShengRecastLoanRecord records = (ActivityLianShengRecastLoanRecord) app.current;
        assertTrue("the records arrive", app.runUntil(() -> records.adapter10.getCount() == 2, 10000));
        app.screenshot("holdings-records");
        assertEquals(NumberFormatter.formatDefault(5000), records.totalAmountText.getText().toString());
        assertEquals(NumberFormatter.formatDefault(3000), records.unlockedPrincipalText.getText().toString());
        assertEquals(NumberFormatter.formatDefault(2000), records.lockedPrincipalText.getText().toString());
        assertEquals(NumberFormatter.formatDefault(71.51), records.totalHoldInterestText.getText().toString());
        ListView rows = records.listView.getRefreshableView();
        AdapterLianShengRecastLoanRecord.ViewHolder newest = holder(BrowseTest.row(rows, item -> item == records.adapter10.getItem(0)));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(2000) + "元", newest.tvPrincipal.getText().toString());
        AdapterLianShengRecastLoanRecord.ViewHolder older = holder(BrowseTest.row(rows, item -> item == records.adapter10.getItem(1)));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(3000) + "元", older.tvPrincipal.getText().toString());
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(3000) + "元", older.tvTransferPrincipal.getText().toString());

        // The record's own details: nothing was reinvested from it.
        BrowseTest.click(app.shown(older.rlContent1));
        app.followUntil(ActivityLianShengRecastLoanDetails.class, 10000);
        assertTrue("the empty note shows", app.runUntil(() -> app.current.findViewById(R.id.tip) != null
                && "暂时没有符合条件的记录".equals(text(app, R.id.tip)), 10000));
        app.screenshot("holdings-record-details");
        app.backTo(records);

        // The 3,000 is lent to the project's first loan (50,000), whose contract can be read.
        BrowseTest.click(app.shown(older.rlLoans));
        app.followUntil(ActivityLoanList.class, 10000);
        ActivityLoanList loans = (ActivityLoanList) app.current;
        assertTrue("the loans arrive", app.runUntil(() -> loans.adapter.getCount() == 1, 10000));
        app.screenshot("holdings-loans");
        View loan = BrowseTest.row(loans.listView.getRefreshableView(), item -> item == loans.adapter.getItem(0));
        assertEquals("个人消费借款 JK20240301001", text(loan, R.id.item_project_name));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(3000) + "元", text(loan, R.id.text_money));
        BrowseTest.click(loan.findViewById(R.id.tv_contract));
        assertTrue("the contracts arrive", app.runUntil(() -> loans.contracts != null, 10000));
        assertEquals("《借款协议》个人消费借款 JK20240301001", loans.contracts.get(0).name);

        // The monthly project shows what is still to come: the principal and five months' interest.
        app.backTo(records);
        app.backTo(holding);
        app.backTo(list);
        BrowseTest.click(BrowseTest.row(list.listView.getRefreshableView(), item -> isProject(item, 2001)));
        app.followUntil(Activity_LianSheng.class, 10000);
        Activity_LianSheng monthly = (Activity_LianSheng) app.current;
        assertTrue(app.runUntil(() -> monthly.projectInvestment != null, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(6000 + 5 * 47.5), text(app, R.id.text_balance));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(6000), text(app, R.id.text_principal_matched));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5 * 47.5), text(app, R.id.text_rate_income));

        // Its records: the one held, with what is still to come.
        app.click(R.id.text_loan_record);
        app.followUntil(ActivityLianShengNormalLoanRecord.class, 10000);
        LoaningRecordsFragment held = fragment((ActivityLianShengNormalLoanRecord) app.current, LoaningRecordsFragment.class);
        assertTrue("the records arrive", app.runUntil(() -> held.adapter != null && held.adapter.getCount() == 1, 10000));
        app.screenshot("holdings-monthly-records");
        List<String> shown = new ArrayList<>();
        collect(BrowseTest.row(held.pullList.getRefreshableView(), item -> item == held.adapter.getItem(0)), shown);
        assertTrue(shown.toString(), shown.contains(NumberFormatter.formatDefault(6000) + "元"));
        assertTrue(shown.toString(), shown.contains(NumberFormatter.formatDefault(5 * 47.5) + "元"));

        // The ended one, repaid in full, under the other tab.
        InvestmentRecordsFragment ended = fragment((ActivityLianShengNormalLoanRecord) app.current, InvestmentRecordsFragment.class);
        assertTrue("the ended records arrive", app.runUntil(() -> ended.adapter != null && ended.adapter.getCount() == 1, 10000));
        shown.clear();
        collect(BrowseTest.row(ended.pullList.getRefreshableView(), item -> item == ended.adapter.getItem(0)), shown);
        assertTrue(shown.toString(), shown.contains(NumberFormatter.formatDefault(2000) + "元"));
        assertTrue(shown.toString(), shown.contains(NumberFormatter.formatDefault(95) + "元"));

        // The record's details: repaid monthly, so the screen with its installments.
        ActivityLianShengNormalLoanRecord recordsScreen = (ActivityLianShengNormalLoanRecord) app.current;
        BrowseTest.click(app.shown(BrowseTest.row(held.pullList.getRefreshableView(), item -> item == held.adapter.getItem(0)).findViewById(R.id.rl_header)));
        app.followUntil(ActivityLianShengFixedLoaningWithInstallmentsDetails.class, 10000);
        ActivityLianShengFixedLoaningWithInstallmentsDetails installments = (ActivityLianShengFixedLoaningWithInstallmentsDetails) app.current;
        assertTrue("the record arrives", app.runUntil(() -> installments.projectInvestment != null, 10000));
        app.screenshot("holdings-installments");
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(6000) + "元", text(installments.headerView, R.id.activity_mine_text_capital_amount));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(5 * 47.5) + "元", text(installments.headerView, R.id.activity_mine_text_interest_amount));
        app.backTo(recordsScreen);

        // The older details screen of one investment: its holding and the loans it is lent to.
        app.backTo(monthly);
        monthly.startActivity(new Intent(monthly, Activity_MentDetails.class).putExtra("id", past.get("id").getAsLong()));
        app.followUntil(Activity_MentDetails.class, 10000);
        Activity_MentDetails details = (Activity_MentDetails) app.current;
        assertTrue("the details arrive", app.runUntil(() -> details.adapter.getCount() == 1, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(3000), text(details.headerView, R.id.holdprincipal));
        app.screenshot("holdings-ment-details");
        View lent = BrowseTest.row(details.listView.getRefreshableView(), item -> false, row -> row.findViewById(R.id.loanproduct_name) != null);
        assertEquals("个人消费借款 JK20240301001", text(lent, R.id.loanproduct_name));
        // The loan is lent out: its link opens the loan's contracts.
        assertEquals("查看合同", text(lent, R.id.holdday));
        BrowseTest.click(app.shown(lent.findViewById(R.id.holdday)));
        assertTrue("the contracts arrive", app.runUntil(() -> details.contracts != null, 10000));
        assertEquals("《借款协议》个人消费借款 JK20240301001", details.contracts.get(0).name);
    }

    @Test
    public void aFixedRecordRepaidAtOnceOpensTheDetailsWithoutInstallments() throws Exception {
        // 2002 repaid at maturity in one sum (repaymentType 2): 4,000 made 20 days ago, 240 to come.
        server.store.projects.get(2002L).addProperty("repaymentType", 2);
        invest(2002, 4000, 20, false, phase(4000, 240, 0));

        AppStart app = signedIn();
        TabHostActivity host = (TabHostActivity) app.current;
        ActivityProjectList list = (ActivityProjectList) open(app, host, R.id.rl_my_investment, ActivityProjectList.class);
        assertTrue("the holdings arrive", app.runUntil(() -> list.projectAdapter.getCount() == 1, 10000));
        BrowseTest.click(BrowseTest.row(list.listView.getRefreshableView(), item -> isProject(item, 2002)));
        app.followUntil(Activity_LianSheng.class, 10000);
        Activity_LianSheng holding = (Activity_LianSheng) app.current;
        assertTrue(app.runUntil(() -> holding.projectInvestment != null, 10000));
        app.click(R.id.text_loan_record);
        app.followUntil(ActivityLianShengNormalLoanRecord.class, 10000);
        LoaningRecordsFragment held = fragment((ActivityLianShengNormalLoanRecord) app.current, LoaningRecordsFragment.class);
        assertTrue("the records arrive", app.runUntil(() -> held.adapter != null && held.adapter.getCount() == 1, 10000));
        BrowseTest.click(app.shown(BrowseTest.row(held.pullList.getRefreshableView(), item -> item == held.adapter.getItem(0)).findViewById(R.id.rl_header)));
        app.followUntil(ActivityLianShengFixedLoaningDetails.class, 10000);
        ActivityLianShengFixedLoaningDetails details = (ActivityLianShengFixedLoaningDetails) app.current;
        assertTrue("the record arrives", app.runUntil(() -> details.investment != null, 10000));
        app.screenshot("holdings-fixed-details");
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(4000) + "元", details.tvLoanAmount.getText().toString());
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(240) + "元", details.tvIncome.getText().toString());
        assertTrue(details.tvProjectName.getText().toString().startsWith("定期 12个月"));
    }

    @Test
    public void whatIsLentThroughTheAppIsHeldToTheCent() throws Exception {
        // 4,000 in the monthly project (先息后本) is repaid in six parts: its 190 interest monthly, the 4,000 with the last.
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        lend(app, host, 2001, "4000");
        server.store.passDays(2);
        ActivityProjectList list = (ActivityProjectList) open(app, host, R.id.rl_my_investment, ActivityProjectList.class);
        assertTrue("the holding arrives", app.runUntil(() -> list.projectAdapter.getCount() == 1, 10000));
        assertEquals(NumberFormatter.formatDefault(4000), list.totalAmountView.getText().toString());
        BrowseTest.click(BrowseTest.row(list.listView.getRefreshableView(), item -> isProject(item, 2001)));
        app.followUntil(Activity_LianSheng.class, 10000);
        Activity_LianSheng holding = (Activity_LianSheng) app.current;
        assertTrue(app.runUntil(() -> holding.projectInvestment != null, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(4000), text(app, R.id.text_principal_matched));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(190), text(app, R.id.text_rate_income));
    }

    @Test
    public void aQueuedInvestmentIsListedAndCancelledFromTheDayAfterItJoined() throws Exception {
        JsonObject project = server.store.projects.get(1002L);
        double investedBefore = project.get("investedAmount").getAsDouble();
        // The stand-in's clock runs three days ahead of the real one; it stamps what is lent.
        server.store.passDays(3);
        JsonObject older = invest(1002, 1000, 2, true, phase(1000, 22.19, 0));
        member.balance = 19000;

        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        lend(app, host, 1001, "500");
        JsonObject today = member.investments.get(1);
        ActivityProjectQueue queue = (ActivityProjectQueue) open(app, host, R.id.rl_me_queue, ActivityProjectQueue.class);
        assertTrue("the queue arrives", app.runUntil(() -> queue.queueAdapter.getCount() == 2, 10000));
        app.screenshot("holdings-queue");
        ListView rows = queue.listView.getRefreshableView();
        View first = BrowseTest.row(rows, item -> isQueue(item, today));
        assertEquals("连升新手 30天", text(first, R.id.tv_loan_name));
        assertEquals(NumberFormatter.formatDefault(500) + "元", text(first, R.id.tv_lineup_amount_value));
        View second = BrowseTest.row(rows, item -> isQueue(item, older));
        assertEquals(NumberFormatter.formatDefault(1000) + "元", text(second, R.id.tv_lineup_amount_value));
        assertEquals("1", text(second, R.id.tv_lineup_value));

        // Joined today: not yet.
        BrowseTest.click(first.findViewById(R.id.tv_cancel));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("当天不可取消，第二天可取消排队"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(2, member.investments.size());

        // Joined two days ago: confirmed, the server forgets it and gives the amount back.
        BrowseTest.click(second.findViewById(R.id.tv_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("确认要取消排队吗？"));
        confirm.findViewById(R.id.tv_dialog_template_confirm).performClick();
        assertTrue("the list reloads without it", app.runUntil(() -> "取消排队成功".equals(ShadowToast.getTextOfLatestToast())
                && queue.queueAdapter.getCount() == 1, 10000));
        app.screenshot("holdings-queue-cancelled");
        assertEquals(1, member.investments.size());
        assertTrue(member.investments.get(0) == today);
        assertEquals(19500, member.balance, 0.001);
        assertEquals("the project has the room back", investedBefore, project.get("investedAmount").getAsDouble(), 0.001);

        // The next day by the stand-in's clock, the one lent today is still queued and is cancelled.
        server.store.passDays(1);
        app.backTo(host);
        ActivityProjectQueue nextDay = (ActivityProjectQueue) open(app, host, R.id.rl_me_queue, ActivityProjectQueue.class);
        assertTrue(app.runUntil(() -> nextDay.queueAdapter.getCount() == 1, 10000));
        BrowseTest.click(BrowseTest.row(nextDay.listView.getRefreshableView(), item -> isQueue(item, today)).findViewById(R.id.tv_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_template_confirm).performClick();
        assertTrue(app.runUntil(() -> member.investments.isEmpty(), 10000));
        assertEquals(20000, member.balance, 0.001);
    }

    @Test
    public void withNothingHeldOrQueuedTheListsShowTheirEmptyState() throws Exception {
        AppStart app = signedIn();
        TabHostActivity host = (TabHostActivity) app.current;
        ActivityProjectList list = (ActivityProjectList) open(app, host, R.id.rl_my_investment, ActivityProjectList.class);
        assertTrue("the empty state shows", app.runUntil(() -> app.view(R.id.ll_error_or_project_empty).getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, list.projectAdapter.getCount());
        app.backTo(host);

        open(app, host, R.id.rl_me_queue, ActivityProjectQueue.class);
        assertTrue("the empty state shows", app.runUntil(() -> app.current.findViewById(R.id.faq_empty) != null
                && "暂时没有符合条件的记录".equals(text(app, R.id.faq_empty)), 10000));
        app.screenshot("holdings-queue-empty");
        assertEquals(View.GONE, ((ActivityProjectQueue) app.current).listView.getVisibility());
    }

    /** Starts the app and signs the seeded member in from the mine tab. */
    private AppStart signedIn() throws Exception {
        return AppStart.signedIn(MOBILE, "abc12345");
    }

    /** Lends the amount in the project from its details (signing in on the way), back on the mine tab. */
    private static void lend(AppStart app, TabHostActivity host, long projectId, String amount) throws Exception {
        InvestTest.details(app, host, projectId);
        app.type(R.id.edit_input_amount, amount);
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);
        InvestTest.confirmation(app, () -> { }).findViewById(R.id.btn_confirm).performClick();
        app.followUntil(WebViewOuterActivity.class, 10000);
        app.backTo(host);
        app.click(R.id.tab_me);
    }

    /** Taps the mine tab's row and follows to the screen it opens. */
    private static Activity open(AppStart app, TabHostActivity host, int row, Class<? extends Activity> screen) throws Exception {
        app.click(row);
        app.followUntil(screen, 10000);
        assertTrue(screen.isInstance(app.current));
        return app.current;
    }

    /** Adds an investment as InvestRoutes records it, made some days ago. */
    private JsonObject invest(long projectId, double amount, int daysAgo, boolean queued, JsonObject... phases) {
        Calendar made = Calendar.getInstance();
        made.setTimeInMillis(server.store.now());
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
        JsonObject project = server.store.projects.get(projectId);
        project.addProperty("investedAmount", project.get("investedAmount").getAsDouble() + amount);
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

    private static boolean isProject(Object item, long id) {
        return item instanceof ProjectInvestmentsResponse.ProjectView && ((ProjectInvestmentsResponse.ProjectView) item).id == id;
    }

    private static boolean isQueue(Object item, JsonObject inv) {
        return item instanceof SearchProjectQueuesResponse.ProjectQueue && ((SearchProjectQueuesResponse.ProjectQueue) item).id == inv.get("id").getAsLong();
    }

    private static <T> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }

    private static AdapterLianShengRecastLoanRecord.ViewHolder holder(View row) {
        return (AdapterLianShengRecastLoanRecord.ViewHolder) row.getTag();
    }

    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
