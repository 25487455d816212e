package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.fragment.FragmentProjectReceivedInterest;
import com.bratarel.licai.fragment.FragmentProjectTotalInterest;
import com.bratarel.licai.fragment.FragmentProjectYesterdayInterest;
import com.bratarel.licai.fragment.FragmentProjectUnreceivedInterest;
import com.bratarel.licai.fragment.FragmentReturnCalendarReturned;
import com.bratarel.licai.fragment.FragmentReturnCalendarToReturn;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityMineFixedProjectInterest;
import com.bratarel.licai.ui.mine.ActivityMineSmartProjectInterest;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityReturnCalendar;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetailList;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import app.util.DialogManager2;
import app.util.NumberFormatter;
import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Earnings and the returns calendar from the app's start: a member lends 6,000 in the monthly
 * project (six phases of 1,000 principal and 47.50 interest, the first a month after the day
 * following the investment); the stand-in's clock passes the first due date, which repays that
 * phase; the calendar marks the days still to come and the day repaid, a day without returns
 * shows none, and the interest screens show the interest received and still to come.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EarningsTest {

    static final String MOBILE = "13800138000";
    static final double PHASE_INTEREST = 6000 * 0.095 / 12;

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
    public void afterARepaymentDatePassesTheCalendarAndTheInterestFollow() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);
        invest(2001, 6000);
        LocalDate today = LocalDate.now();
        LocalDate due1 = today.plusDays(1).plusMonths(1);
        LocalDate due2 = due1.plusMonths(1);
        server.store.passDays((int) ChronoUnit.DAYS.between(today, due1));

        // The stand-in repaid the first phase to the balance.
        assertEquals(20000 - 6000 + 1000 + PHASE_INTEREST, member.balance, 0.001);
        assertEquals(1, member.investments.get(0).getAsJsonArray("phases").get(0).getAsJsonObject().get("status").getAsInt());

        // Mine → my investments → the monthly project's returns calendar.
        app.click(R.id.tab_me);
        app.click(R.id.rl_my_investment);
        app.followUntil(ActivityProjectList.class, 10000);
        ActivityProjectList list = (ActivityProjectList) app.current;
        assertTrue("the holding is listed", app.runUntil(() -> list.projectAdapter.getCount() > 0, 10000));
        app.screenshot("earnings-holdings");
        clickReturnPlan(app, list);
        app.followUntil(ActivityReturnCalendar.class, 10000);
        ActivityReturnCalendar calendar = (ActivityReturnCalendar) app.current;

        // This month holds no returns: nothing marked, and a tapped day says so.
        FragmentReturnCalendarToReturn toReturn = fragment(calendar, FragmentReturnCalendarToReturn.class);
        assertTrue(app.runUntil(() -> toReturn.repaymentResponse != null, 10000));
        assertEquals(0, toReturn.repaymentResponse.count);
        Date first = date(today.withDayOfMonth(1));
        assertFalse(toReturn.calendarDecorator.isSelected(first));
        CalendarCellViews.forDate(toReturn.calendarPickerView, first).performClick();
        app.runUntil(() -> false, 300);
        assertNotNull("a day without returns shows the tooltip", toReturn.tooltipView);
        assertEquals("无待收金额", toReturn.tooltipView.getText().toString());
        app.screenshot("earnings-calendar-none");

        // The month of the second phase marks its due date alone, with its amount.
        show(app, due2, toReturn.llSelectYear, toReturn.tabMonths, () -> toReturn.selectedYear, () -> toReturn.repaymentResponse = null,
                () -> toReturn.repaymentResponse != null);
        String amount = NumberFormatter.formatTwoDecimalsAlt(1000 + PHASE_INTEREST);
        assertEquals(1, toReturn.repaymentResponse.count);
        assertTrue(toReturn.tvTotal.getText().toString().startsWith("共1笔 本月待收金额" + amount + "元"));
        assertTrue("the due date is marked", toReturn.calendarDecorator.isSelected(date(due2)));
        assertFalse("another day is not", toReturn.calendarDecorator.isSelected(date(due2.plusDays(1))));
        assertEquals(View.VISIBLE, CalendarCellViews.forDate(toReturn.calendarPickerView, date(due2)).findViewById(R.id.v_marker).getVisibility());
        app.screenshot("earnings-calendar-to-return");

        // Tapping the marked day lists that day's phase: the second of six.
        CalendarCellViews.forDate(toReturn.calendarPickerView, date(due2)).performClick();
        app.followUntil(ActivityReturnCalendarDetailList.class, 10000);
        ActivityReturnCalendarDetailList day = (ActivityReturnCalendarDetailList) app.current;
        assertTrue(app.runUntil(() -> day.adapter.getCount() > 0, 10000));
        assertEquals(1, day.adapter.getCount());
        ReturnCalendarListResponse.ProjectInvestmentPhaseView phase = (ReturnCalendarListResponse.ProjectInvestmentPhaseView) day.adapter.getItem(0);
        assertEquals(2, phase.currentNumber);
        assertEquals(6, phase.phaseNumber);
        assertEquals(1000 + PHASE_INTEREST, phase.amount, 0.001);
        app.screenshot("earnings-calendar-day");
        app.backTo(calendar);

        // The returned tab marks the first due date.
        calendar.viewPager.setCurrentItem(2);
        app.runUntil(() -> false, 300);
        FragmentReturnCalendarReturned returned = fragment(calendar, FragmentReturnCalendarReturned.class);
        assertTrue(app.runUntil(() -> returned.response != null, 10000));
        show(app, due1, returned.llSelectYear, returned.tabMonths, () -> returned.selectedYear, () -> returned.response = null,
                () -> returned.response != null);
        assertEquals(1, returned.response.count);
        assertEquals("共1笔 本月已收金额" + amount + "元", returned.tvTotal.getText().toString());
        assertTrue("the repaid day is marked", returned.decorator.isSelected(date(due1)));
        assertFalse(returned.decorator.isSelected(date(due1.plusDays(1))));
        app.screenshot("earnings-calendar-returned");

        // Mine → fixed projects' interest: 47.50 received, five phases' interest to come.
        app.backTo(list);
        app.backTo(host);
        Fragment_mine_new mine = fragment(host, Fragment_mine_new.class);
        mine.mPagerProject.setCurrentItem(1);
        mine.fixedIncomeLayout.performClick();
        app.followUntil(ActivityMineFixedProjectInterest.class, 10000);
        ActivityMineFixedProjectInterest interest = (ActivityMineFixedProjectInterest) app.current;
        FragmentProjectUnreceivedInterest unreceived = fragment(interest, FragmentProjectUnreceivedInterest.class);
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(5 * PHASE_INTEREST).equals(unreceived.mTextTotalIncome.getText().toString()), 10000));
        FragmentProjectReceivedInterest received = fragment(interest, FragmentProjectReceivedInterest.class);
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(PHASE_INTEREST).equals(received.mTextTotalIncome.getText().toString()), 10000));
        app.screenshot("earnings-interest");
    }

    @Test
    public void interestIsEarnedDayByDayFromTheDayAfterLending() throws Exception {
        // 1,000 in the 30-day project at 8%: its one phase's interest is earned in equal parts on
        // the 30 days from the day after lending. Ten days on, nine of them have passed.
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        signIn(app, host);
        invest(1001, 1000);
        server.store.passDays(10);
        JsonObject investment = member.investments.get(0);
        assertFalse("the queue was matched", investment.get("queued").getAsBoolean());
        assertEquals("nothing repaid yet", 19000, member.balance, 0.001);
        double daily = Math.round(1000 * 0.08 * 30 / 365 * 100) / 100.0 / 30;

        app.click(R.id.tab_me);
        Fragment_mine_new mine = fragment(host, Fragment_mine_new.class);
        mine.mPagerProject.setCurrentItem(0);
        mine.smartYesterdayLayout.performClick();
        app.followUntil(ActivityMineSmartProjectInterest.class, 10000);
        ActivityMineSmartProjectInterest interest = (ActivityMineSmartProjectInterest) app.current;
        FragmentProjectYesterdayInterest yesterday = fragment(interest, FragmentProjectYesterdayInterest.class);
        assertTrue("yesterday's interest", app.runUntil(() -> NumberFormatter.formatDefault(Math.round(daily * 100) / 100.0)
                .equals(yesterday.mTextTotalIncome.getText().toString()), 10000));
        app.click(R.id.right);
        FragmentProjectTotalInterest total = fragment(interest, FragmentProjectTotalInterest.class);
        assertTrue("nine days' interest", app.runUntil(() -> NumberFormatter.formatDefault(Math.round(9 * daily * 100) / 100.0)
                .equals(total.mTextTotalIncome.getText().toString()), 10000));
        app.screenshot("earnings-daily");
    }

    /** Signs in from the mine tab. */
    private static void signIn(AppStart app, TabHostActivity host) throws Exception {
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, "abc12345");
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(host);
    }

    /** Lends through the stand-in's investProject path with the app's session (investing has its own test). */
    private static void invest(long projectId, double amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://notices.example/inbox/investProject").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", P2PLoginResponse.sSessionId);
        body.addProperty("projectId", projectId);
        body.addProperty("amount", amount);
        body.addProperty("strategy", 0);
        body.addProperty("vtag", "ProjectQueue");
        body.addProperty("continueInvestType", 0);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Taps the returns-calendar button of the holdings list's first monthly row. */
    private static void clickReturnPlan(AppStart app, ActivityProjectList list) throws Exception {
        assertTrue(app.runUntil(() -> returnPlanButton(list) != null, 10000));
        returnPlanButton(list).performClick();
    }

    private static View returnPlanButton(ActivityProjectList list) {
        ListView view = (ListView) list.listView.getRefreshableView();
        for (int i = 0; i < view.getChildCount(); i++) {
            View button = view.getChildAt(i).findViewById(R.id.iv_return_plan);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    /** Picks the day's year (from the year panel) and month (its tab) and waits for that month's reply. */
    private static void show(AppStart app, LocalDate day, LinearLayout years, TabLayout months,
                             java.util.function.IntSupplier selectedYear, Runnable forget, java.util.function.BooleanSupplier loaded) throws Exception {
        if (selectedYear.getAsInt() != day.getYear()) {
            for (int i = 0; i < years.getChildCount(); i++) {
                if (Integer.valueOf(day.getYear()).equals(years.getChildAt(i).getTag())) {
                    forget.run();
                    years.getChildAt(i).performClick();
                }
            }
            assertTrue(app.runUntil(loaded, 10000));
            app.runUntil(() -> false, 300);
        }
        TabLayout.Tab month = months.getTabAt(day.getMonthValue() - 1);
        if (!month.isSelected()) {
            forget.run();
            month.select();
            assertTrue(app.runUntil(loaded, 10000));
            app.runUntil(() -> false, 300);
        }
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }
}
