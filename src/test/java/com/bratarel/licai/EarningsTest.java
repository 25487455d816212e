package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetDailyEarningsResponse;
import com.bratarel.licai.fep.message.protocol.GetEarningListResponse;
import com.bratarel.licai.fep.message.protocol.GetRedMoneyListResponse;
import com.bratarel.licai.fep.message.protocol.GetSearchprojectDailyEarningsResponse;
import com.bratarel.licai.fep.message.protocol.P2PLoginResponse;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.fragment.FragmentProjectReceivedInterest;
import com.bratarel.licai.fragment.FragmentProjectTotalInterest;
import com.bratarel.licai.fragment.FragmentProjectYesterdayInterest;
import com.bratarel.licai.fragment.FragmentProjectUnreceivedInterest;
import com.bratarel.licai.fragment.FragmentReturnCalendarReturned;
import com.bratarel.licai.fragment.FragmentReturnCalendarToReturn;
import com.bratarel.licai.fragment.Fragment_mine_new;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncome;
import com.bratarel.licai.ui.mine.ActivityAccumulatedIncomeDetail;
import com.bratarel.licai.ui.mine.ActivityAidBonusHistoryRecord;
import com.bratarel.licai.ui.mine.ActivityMineDailyAward;
import com.bratarel.licai.ui.mine.ActivityMineDailyAwardAidBonus;
import com.bratarel.licai.ui.mine.ActivityMineDailyAwardRedPacket;
import com.bratarel.licai.ui.mine.ActivityMineDailyIncome;
import com.bratarel.licai.ui.mine.ActivityMineDailyInterest;
import com.bratarel.licai.ui.mine.ActivityMineFixedProjectInterest;
import com.bratarel.licai.ui.mine.ActivityMineFixedReceivedInterest;
import com.bratarel.licai.ui.mine.ActivityMineTotalIncome;
import com.bratarel.licai.ui.mine.ActivityMineTotalReceivedInterest;
import com.bratarel.licai.ui.mine.ActivityMineTotalReceivedInterestDetail;
import com.bratarel.licai.ui.mine.ActivityMyRedbagTotalIncome;
import com.bratarel.licai.ui.mine.ActivityMineFixedUnreceivedInterest;
import com.bratarel.licai.ui.mine.ActivityMineProjectDailyInterest;
import com.bratarel.licai.ui.mine.ActivityReturnPlan;
import com.bratarel.licai.ui.mine.ActivityMineSmartProjectInterest;
import com.bratarel.licai.ui.mine.ActivityProjectList;
import com.bratarel.licai.ui.mine.ActivityReturnCalendar;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetail;
import com.bratarel.licai.ui.mine.ActivityReturnCalendarDetailList;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldNormalDetails;
import com.bratarel.licai.ui.mine.ActivityLianShengHoldRecastDetails;
import com.bratarel.licai.ui.mine.ActivityProjectIncomeDetail;
import com.bratarel.licai.ui.mine.ActivityRateHistoryList;
import com.bratarel.licai.fragment.FragmentIncomeTotal;
import com.bratarel.licai.fragment.FragmentIncomeYesterday;
import com.bratarel.licai.fep.message.protocol.GetMyAssetResponse;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.timessquare.CalendarCellViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
 * shows none, and the interest screens show the interest received and still to come. The mine
 * tab's total income row leads to the earnings by project, by day and by award, each figure the
 * stand-in derived from the investments, the red packets and the aid bonus.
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
        app.signIn(host, MOBILE, "abc12345");
        invest(2001, 6000);
        LocalDate today = LocalDate.now();
        LocalDate due1 = today.plusDays(1).plusMonths(1);
        LocalDate due2 = due1.plusMonths(1);
        server.store.passDays((int) ChronoUnit.DAYS.between(today, due1));

        // 先息后本: the stand-in repaid the first phase's interest to the balance.
        assertEquals(20000 - 6000 + PHASE_INTEREST, member.balance, 0.001);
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
        String amount = NumberFormatter.formatTwoDecimalsAlt(PHASE_INTEREST);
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
        assertEquals(PHASE_INTEREST, phase.amount, 0.001);
        // A pull down lists the day again, once.
        BrowseTest.pull(day.listView, true);
        assertFalse(app.runUntil(() -> day.adapter.getCount() > 1, 3000));
        app.screenshot("earnings-calendar-day");

        // The phase's row, below the day's calendar, opens its detail; its calendar link shows the phase's due date.
        ListView dayRows = (ListView) day.listView.getRefreshableView();
        dayRows.setSelection(dayRows.getCount() - 1);
        String investedAt = ((TextView) row(app, dayRows, R.id.ll_item).findViewById(R.id.tv_invest_at)).getText().toString();
        assertEquals("the day list keeps the time lent", member.investments.get(0).get("createdAt").getAsString().substring(0, 16).replace('T', ' '), investedAt);
        app.click(R.id.ll_item);
        app.followUntil(ActivityReturnCalendarDetail.class, 10000);
        ActivityReturnCalendarDetail detail = (ActivityReturnCalendarDetail) app.current;
        assertTrue(app.runUntil(() -> detail.phaseView != null, 10000));
        assertEquals(amount, ((TextView) app.view(R.id.id_7f0904f9)).getText().toString());
        // The received totals are the investment's so far (the first phase), though the second is asked for.
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(0), ((TextView) app.view(R.id.id_7f090510)).getText().toString());
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(PHASE_INTEREST), ((TextView) app.view(R.id.id_7f09050e)).getText().toString());
        assertEquals(investedAt, ((TextView) app.view(R.id.id_7f0904fd)).getText().toString());
        app.screenshot("earnings-calendar-phase");
        app.click(R.id.id_7f090514);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.backTo(day);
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
        // The page's info icon opens the same screen at the interest to come.
        app.shown(mine.fixedInfoIcon).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getBooleanExtra("extra_key_yesterday_income", false));
        mine.fixedIncomeLayout.performClick();
        app.followUntil(ActivityMineFixedProjectInterest.class, 10000);
        ActivityMineFixedProjectInterest interest = (ActivityMineFixedProjectInterest) app.current;
        FragmentProjectUnreceivedInterest unreceived = fragment(interest, FragmentProjectUnreceivedInterest.class);
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(5 * PHASE_INTEREST).equals(unreceived.mTextTotalIncome.getText().toString()), 10000));
        FragmentProjectReceivedInterest received = fragment(interest, FragmentProjectReceivedInterest.class);
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(PHASE_INTEREST).equals(received.mTextTotalIncome.getText().toString()), 10000));
        app.screenshot("earnings-interest");
        // Its info icon explains the interest to come.
        app.shown(unreceived.ivTotalIncomeHint).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_expected_earning));
        ShadowDialog.getLatestDialog().dismiss();

        // The interest received, by day of repayment; the day lists its phase: the first.
        received.getView().findViewById(R.id.textView_total_income_hint).performClick();
        app.followUntil(ActivityMineTotalReceivedInterest.class, 10000);
        ActivityMineTotalReceivedInterest receivedDays = (ActivityMineTotalReceivedInterest) app.current;
        assertTrue(app.runUntil(() -> receivedDays.adapter.getCount() == 1, 10000));
        assertEquals(PHASE_INTEREST, ((GetDailyEarningsResponse.DailyEarning) receivedDays.adapter.getItem(0)).interest, 0.001);
        app.screenshot("earnings-received-days");
        app.shown(row(app, (ListView) receivedDays.listView.getRefreshableView(), R.id.layout_time).findViewById(R.id.layout_time)).performClick();
        app.followUntil(ActivityMineTotalReceivedInterestDetail.class, 10000);
        ActivityMineTotalReceivedInterestDetail receivedDay = (ActivityMineTotalReceivedInterestDetail) app.current;
        assertTrue(app.runUntil(() -> receivedDay.adapter.getCount() == 1, 10000));
        assertEquals(1, ((ReturnCalendarListResponse.ProjectInvestmentPhaseView) receivedDay.adapter.getItem(0)).currentNumber);
        app.screenshot("earnings-received-day");
        app.backTo(receivedDays);
        app.backTo(interest);

        // The interest to come: the project's investment, and its return plan of six phases.
        itemRow(app, (ListView) unreceived.pullList.getRefreshableView(),
                item -> ((GetDailyEarningsResponse.Project) item).id == 2001).performClick();
        app.followUntil(ActivityMineFixedUnreceivedInterest.class, 10000);
        ActivityMineFixedUnreceivedInterest toCome = (ActivityMineFixedUnreceivedInterest) app.current;
        assertTrue(app.runUntil(() -> toCome.adapter.getCount() == 1, 10000));
        app.screenshot("earnings-unreceived-investments");
        row(app, (ListView) toCome.listView.getRefreshableView(), R.id.tvInstallmentCheck).findViewById(R.id.tvInstallmentCheck).performClick();
        app.followUntil(ActivityReturnPlan.class, 10000);
        ActivityReturnPlan plan = (ActivityReturnPlan) app.current;
        assertTrue(app.runUntil(() -> plan.adapter.getCount() == 6, 10000));
        ReturnCalendarListResponse.ProjectInvestmentPhaseView last = (ReturnCalendarListResponse.ProjectInvestmentPhaseView) plan.adapter.getItem(5);
        // The last phase pays the whole principal with its interest.
        assertEquals(6000 + PHASE_INTEREST, last.amount, 0.001);
        app.screenshot("earnings-return-plan");
        // The phase's recast switch (shown while the server allows a change) asks to confirm with the amounts.
        plan.returnPlanClickListener.onClick(last);
        CustodyTest.dialogShowing(app, "本期本金" + NumberFormatter.formatTwoDecimalsAlt(6000) + "元预计分6个月回收，每期回收的本金不低于"
                + NumberFormatter.formatTwoDecimalsAlt(0) + "元时才会复投。确认修改为复投吗？");
    }

    @Test
    public void interestIsEarnedDayByDayFromTheDayAfterLending() throws Exception {
        // 1,000 in the 30-day project at 8%: its one phase's interest is earned in equal parts on
        // the 30 days from the day after lending. Ten days on, nine of them have passed, and they
        // keep their interest when the not-due interest is sold.
        Member member = server.store.membersByMobile.get(MOBILE);
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.signIn(host, MOBILE, "abc12345");
        invest(1001, 1000);
        server.store.passDays(10);
        JsonObject investment = member.investments.get(0);
        assertFalse("the queue was matched", investment.get("queued").getAsBoolean());
        assertEquals("nothing repaid yet", 19000, member.balance, 0.001);
        double phaseInterest = Math.round(1000 * 0.08 * 30 / 365 * 100) / 100.0;
        double daily = phaseInterest / 30;
        // The not-due interest is sold today (RedeemTest sells it from the app).
        JsonObject sale = new JsonObject();
        sale.addProperty("projectId", 1001);
        sale.addProperty("amount", phaseInterest);
        sale.addProperty("redeemType", 3);
        post("redeemProject", sale);
        assertEquals(1, member.redeemApplies.size());

        app.click(R.id.tab_me);
        Fragment_mine_new mine = fragment(host, Fragment_mine_new.class);
        mine.mPagerProject.setCurrentItem(0);
        app.shown(mine.smartInfoIcon).performClick();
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

        // The total's days: nine, each with a day's interest.
        total.getView().findViewById(R.id.textView_total_income_hint).performClick();
        app.followUntil(ActivityMineProjectDailyInterest.class, 10000);
        ActivityMineProjectDailyInterest days = (ActivityMineProjectDailyInterest) app.current;
        assertTrue(app.runUntil(() -> days.adapter.getCount() == 9, 10000));
        assertEquals(NumberFormatter.formatTwoDecimalsAlt(Math.round(9 * daily * 100) / 100.0), days.totalInterestView.getText().toString());
        assertEquals(Math.round(daily * 100) / 100.0, ((GetDailyEarningsResponse.DailyEarning) days.adapter.getItem(0)).interest, 0.001);
        app.screenshot("earnings-daily-days");
    }

    @Test
    public void theTotalIncomeRowOpensTheEarningsScreens() throws Exception {
        // 6,000 in the monthly project and 1,000 in the 90-day one; the clock passes the monthly
        // project's first due date, which repays its first phase. The member holds 30 of aid
        // bonus, 1.50 of it earned yesterday; the 6,000 loan used the 10 red packet.
        Member member = server.store.membersByMobile.get(MOBILE);
        member.bonus = 30;
        member.yesterdayBonus = 1.5;
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.signIn(host, MOBILE, "abc12345");
        invest(2001, 6000);
        invest(1002, 1000);
        assertEquals(10, member.giftMoneys.stream().filter(g -> g.get("checkStatus").getAsInt() == 1).mapToDouble(g -> g.get("amount").getAsDouble()).sum(), 0.001);
        LocalDate today = LocalDate.now();
        LocalDate due1 = today.plusDays(1).plusMonths(1);
        int passed = (int) ChronoUnit.DAYS.between(today, due1);
        server.store.passDays(passed);
        double fixedDaily = PHASE_INTEREST / (passed - 1);
        double daily90 = Math.round(1000 * 0.09 * 90 / 365 * 100) / 100.0 / 90;
        double interest90 = round2((passed - 1) * daily90);
        double interest = round2(PHASE_INTEREST + (passed - 1) * daily90);
        double yesterday = round2(fixedDaily + daily90);

        // Mine → total income: the interest and the awards (bonus, red packet), and one row per project.
        app.click(R.id.tab_me);
        app.click(R.id.id_7f090335);
        app.followUntil(ActivityMineTotalIncome.class, 10000);
        ActivityMineTotalIncome income = (ActivityMineTotalIncome) app.current;
        assertTrue(app.runUntil(() -> income.adapter.getCount() == 2, 10000));
        assertEquals(NumberFormatter.formatDefault(interest + 40), income.mTextTotalIncome.getText().toString());
        assertEquals(NumberFormatter.formatDefault(interest), income.mTextTotalInterest.getText().toString());
        assertEquals(NumberFormatter.formatDefault(40), income.mTextTotalAward.getText().toString());
        assertEquals(NumberFormatter.formatDefault(10) + "元", income.couponAmountView.getText().toString());
        assertEquals(NumberFormatter.formatDefault(30) + "元", income.memberBonusView.getText().toString());
        for (int i = 0; i < income.adapter.getCount(); i++) {
            GetDailyEarningsResponse.Project project = (GetDailyEarningsResponse.Project) income.adapter.getItem(i);
            assertEquals(project.id == 2001 ? PHASE_INTEREST : interest90, project.totalProjectInterest, 0.001);
        }
        app.screenshot("earnings-total-income");
        // The interest's notice opens over the screen.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        app.shown(income.headerView.findViewById(R.id.container_interest)).performClick();
        app.runUntil(() -> false, 200);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Its days: yesterday's interest and bonus first; that day's interest by project.
        app.click(R.id.text_total_income_hint);
        app.followUntil(ActivityMineDailyIncome.class, 10000);
        ActivityMineDailyIncome days = (ActivityMineDailyIncome) app.current;
        assertTrue(app.runUntil(() -> days.incomeAdapter.getCount() == Math.min(days.pageSize, passed), 10000));
        assertEquals(NumberFormatter.formatDefault(interest + 40), days.totalAmountText.getText().toString());
        View day = row(app, (ListView) days.listView.getRefreshableView(), R.id.text_adapter_mine_daily_income_earned_rate);
        assertEquals("+" + NumberFormatter.formatDefault(yesterday), ((TextView) day.findViewById(R.id.text_adapter_mine_daily_income_earned_rate)).getText().toString());
        assertEquals("+" + NumberFormatter.formatDefault(1.5), ((TextView) day.findViewById(R.id.text_adapter_mine_daily_income_earned_award)).getText().toString());
        app.screenshot("earnings-daily-income");
        day.findViewById(R.id.layout_adapter_mine_daily_income_earned_rate).performClick();
        app.followUntil(ActivityMineDailyInterest.class, 10000);
        ActivityMineDailyInterest dayInterest = (ActivityMineDailyInterest) app.current;
        assertTrue(app.runUntil(() -> dayInterest.interestAdapter.getCount() == 2, 10000));
        assertEquals("利息  " + NumberFormatter.formatDefault(yesterday) + "元", dayInterest.totalInterestText.getText().toString());
        app.screenshot("earnings-day-interest");
        itemRow(app, (ListView) dayInterest.listView.getRefreshableView(),
                item -> ((GetSearchprojectDailyEarningsResponse.ProjectDailyEarningView) item).projectId == 1002).performClick();
        app.followUntil(ActivityAccumulatedIncomeDetail.class, 10000);
        ActivityAccumulatedIncomeDetail dayDetail = (ActivityAccumulatedIncomeDetail) app.current;
        assertTrue(app.runUntil(() -> dayDetail.detailAdapter.getCount() == 1, 10000));
        assertEquals(round2(daily90), ((GetEarningListResponse.EarningView) dayDetail.detailAdapter.getItem(0)).interest, 0.001);
        assertEquals("连升 90天利息明细", ((TextView) dayDetail.findViewById(R.id.btnTextView)).getText().toString());
        app.screenshot("earnings-day-project-detail");
        app.backTo(dayInterest);
        // The monthly project's row opens that day's repayments: none was repaid yesterday.
        itemRow(app, (ListView) dayInterest.listView.getRefreshableView(),
                item -> ((GetSearchprojectDailyEarningsResponse.ProjectDailyEarningView) item).projectId == 2001).performClick();
        app.followUntil(ActivityMineTotalReceivedInterestDetail.class, 10000);
        ActivityMineTotalReceivedInterestDetail noneRepaid = (ActivityMineTotalReceivedInterestDetail) app.current;
        assertTrue(app.runUntil(() -> noneRepaid.findViewById(R.id.tv_empty_description) != null, 10000));
        assertEquals("暂时没有符合条件的记录", ((TextView) noneRepaid.findViewById(R.id.tv_empty_description)).getText().toString());
        assertEquals(0, noneRepaid.adapter.getCount());
        app.backTo(dayInterest);
        app.backTo(days);
        day.findViewById(R.id.layout_adapter_mine_daily_income_earned_award).performClick();
        app.followUntil(ActivityMineDailyAward.class, 10000);
        ActivityMineDailyAward award = (ActivityMineDailyAward) app.current;
        assertEquals(View.VISIBLE, award.mLayoutAidBonus.getVisibility());
        assertEquals(View.GONE, award.mLayoutRedPacket.getVisibility());
        assertEquals("奖金  " + NumberFormatter.formatDefault(1.5) + "元", award.mTextAidBonusAward.getText().toString());
        app.click(R.id.layout_aidBonus);
        app.followUntil(ActivityMineDailyAwardAidBonus.class, 10000);
        ActivityMineDailyAwardAidBonus dayBonus = (ActivityMineDailyAwardAidBonus) app.current;
        assertTrue(app.runUntil(() -> dayBonus.adapter.getCount() == 1, 10000));
        assertEquals(1.5, ((GetDailyEarningsResponse.DailyEarning) dayBonus.adapter.getItem(0)).memberBonus, 0.001);
        app.screenshot("earnings-day-bonus");
        app.backTo(award);
        app.backTo(days);

        // The day the red packet was used, on a later page: its award is the red packet.
        ListView dayList = (ListView) days.listView.getRefreshableView();
        while (days.incomeAdapter.getCount() < passed) {
            pullUp(app, days.listView);
        }
        dayList.setSelection(dayList.getCount() - 1);
        View couponDay = itemRow(app, dayList, item -> ((GetDailyEarningsResponse.DailyEarning) item).couponAmount > 0);
        assertEquals("+" + NumberFormatter.formatDefault(10), ((TextView) couponDay.findViewById(R.id.text_adapter_mine_daily_income_earned_award)).getText().toString());
        couponDay.findViewById(R.id.layout_adapter_mine_daily_income_earned_award).performClick();
        app.followUntil(ActivityMineDailyAward.class, 10000);
        ActivityMineDailyAward couponAward = (ActivityMineDailyAward) app.current;
        assertEquals(View.GONE, couponAward.mLayoutAidBonus.getVisibility());
        app.click(R.id.layout_redPacket);
        app.followUntil(ActivityMineDailyAwardRedPacket.class, 10000);
        ActivityMineDailyAwardRedPacket dayPackets = (ActivityMineDailyAwardRedPacket) app.current;
        assertTrue(app.runUntil(() -> dayPackets.adapter14.getCount() == 1, 10000));
        app.screenshot("earnings-day-red-packet");
        app.backTo(couponAward);
        app.backTo(days);
        app.backTo(income);

        // The monthly project's row: its phase received; the 90-day project's: its days.
        projectRow(app, income, "定期 6个月").performClick();
        app.followUntil(ActivityMineFixedReceivedInterest.class, 10000);
        ActivityMineFixedReceivedInterest received = (ActivityMineFixedReceivedInterest) app.current;
        assertTrue(app.runUntil(() -> received.phaseAdapter.getCount() == 1, 10000));
        assertEquals(NumberFormatter.formatDefault(PHASE_INTEREST), received.amountText.getText().toString());
        app.screenshot("earnings-project-received");
        app.backTo(income);
        projectRow(app, income, "连升 90天").performClick();
        app.followUntil(ActivityAccumulatedIncome.class, 10000);
        ActivityAccumulatedIncome accumulated = (ActivityAccumulatedIncome) app.current;
        assertTrue(app.runUntil(() -> accumulated.incomeTotalAdapter.getCount() == Math.min(accumulated.pageSize, passed - 1), 10000));
        assertEquals("连升 90天累计利息", ((TextView) accumulated.findViewById(R.id.btnTextView)).getText().toString());
        app.screenshot("earnings-project-days");
        app.backTo(income);

        // The aid bonus row: the days it was earned (the Store keeps yesterday's).
        income.footerView.findViewById(R.id.container_aid_bonus_income).performClick();
        app.followUntil(ActivityAidBonusHistoryRecord.class, 10000);
        ActivityAidBonusHistoryRecord bonus = (ActivityAidBonusHistoryRecord) app.current;
        assertTrue(app.runUntil(() -> bonus.adapter2.getCount() == 1, 10000));
        assertEquals(NumberFormatter.formatDefault(30), ((TextView) bonus.headerView.findViewById(R.id.tvTotalEarning)).getText().toString());
        app.screenshot("earnings-bonus-history");
        app.backTo(income);

        // The red packet row: the red packets' total.
        income.footerView.findViewById(R.id.container_coupon_income).performClick();
        app.followUntil(ActivityMyRedbagTotalIncome.class, 10000);
        ActivityMyRedbagTotalIncome packets = (ActivityMyRedbagTotalIncome) app.current;
        assertTrue(app.runUntil(() -> NumberFormatter.formatDefault(10).equals(packets.totalAmountView.getText().toString()), 10000));
    }

    @Test
    public void aPullUpOnTheRedPacketAwardsBringsTheNextPage() throws Exception {
        // 17 red packets used and withdrawn, one a day: more than the screen's page of 15.
        Member member = server.store.membersByMobile.get(MOBILE);
        for (int i = 1; i <= 17; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", 1000 + i);
            g.addProperty("name", "红包" + i);
            g.addProperty("amount", i);
            g.addProperty("lowerBound", 100);
            g.addProperty("createTime", "2024-03-01 00:00:00");
            g.addProperty("expireTime", "2099-12-31 23:59:59");
            g.addProperty("usedTime", String.format("2024-03-%02d 10:00:00", i));
            g.addProperty("checkStatus", 3);
            member.giftMoneys.add(g);
        }
        AppStart app = AppStart.signedIn(MOBILE, "abc12345");
        app.click(R.id.tab_me);
        app.click(R.id.id_7f090335);
        app.followUntil(ActivityMineTotalIncome.class, 10000);
        ActivityMineTotalIncome income = (ActivityMineTotalIncome) app.current;
        View coupons = income.footerView.findViewById(R.id.container_coupon_income);
        assertTrue(app.runUntil(() -> coupons.isShown(), 10000));
        app.shown(coupons).performClick();
        app.followUntil(ActivityMyRedbagTotalIncome.class, 10000);
        ActivityMyRedbagTotalIncome packets = (ActivityMyRedbagTotalIncome) app.current;
        assertTrue("the first page", app.runUntil(() -> packets.adapter.getCount() == 15, 10000));

        pullUp(app, packets.listView);
        assertEquals("the last two follow, each once", 17, packets.adapter.getCount());
        assertEquals("the oldest comes last", 1001, ((GetRedMoneyListResponse.GiftMoney) packets.adapter.getItem(16)).id);
    }

    @Test
    public void theIncomeDetailShowsYesterdaysAndTheTotalIncomeInItsTwoTabs() throws Exception {
        // 6,000 in the monthly project; the clock passes its first due date by a day.
        AppStart app = lent(2001, 6000, (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().plusDays(1).plusMonths(1)) + 1);
        JsonObject investment = server.store.membersByMobile.get(MOBILE).investments.get(0);
        ActivityProjectIncomeDetail detail = (ActivityProjectIncomeDetail) open(app, ActivityProjectIncomeDetail.class, 0);
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals("历史累计收益", ((TextView) detail.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTextView)).getText().toString());
        FragmentIncomeYesterday yesterday = fragment(detail, FragmentIncomeYesterday.class);
        double yesterdayInterest = investment.get("yesterdayInterest").getAsDouble();
        assertTrue(yesterdayInterest > 0);
        assertTrue("yesterday's income", app.runUntil(() -> NumberFormatter.formatDefault(yesterdayInterest).equals(yesterday.headerIncomeText.getText().toString()), 10000));
        app.screenshot("earnings-income-detail");
        FragmentIncomeTotal total = fragment(detail, FragmentIncomeTotal.class);
        assertEquals(1, total.adapter.getCount());
        assertEquals(PHASE_INTEREST, ((GetMyAssetResponse.Project) total.adapter.getItem(0)).totalProjectInterest, 0.001);
        app.shown(total.mListProjects.findViewById(R.id.layout_project)).performClick();
        app.followUntil(ActivityAccumulatedIncome.class, 10000);
        assertEquals(2001, app.current.getIntent().getLongExtra("projectId", 0));
    }

    @Test
    public void theNormalDetailsRowsOpenTheRateHistoryAndTheTips() throws Exception {
        AppStart app = lent(2001, 6000, 3);
        ActivityLianShengHoldNormalDetails details = (ActivityLianShengHoldNormalDetails) open(app, ActivityLianShengHoldNormalDetails.class, investmentId(0));
        assertTrue(app.runUntil(() -> "定期 6个月".equals(details.mTextProjectName.getText().toString()), 10000));
        app.screenshot("earnings-normal-details");
        tap(app, R.id.layout_total_income_item);
        assertEquals(details.getString(R.string.text_expected_income), dialogContent());
        tap(app, R.id.layout_matching_item);
        assertEquals(details.getString(R.string.text_rate), dialogContent());
        ShadowDialog.getLatestDialog().dismiss();
        tap(app, R.id.layout_award_rate_item);
        app.followUntil(ActivityRateHistoryList.class, 10000);
        assertEquals(investmentId(0), app.current.getIntent().getLongExtra("id", 0));
    }

    @Test
    public void theRateHistoryListsTheInvestmentsDays() throws Exception {
        // 1,000 in the 90-day project at 9% and 6,000 in the monthly one at 9.5%; nine days have earned.
        AppStart app = lent(1002, 1000, 0);
        invest(2001, 6000);
        server.store.passDays(10);
        ActivityRateHistoryList history = (ActivityRateHistoryList) open(app, ActivityRateHistoryList.class, investmentId(0));
        assertTrue("the days arrive", app.runUntil(() -> history.rateAdapter.getCount() == 9, 10000));
        app.screenshot("earnings-rate-history");
        for (int i = 0; i < 9; i++) {
            GetEarningListResponse.EarningView day = (GetEarningListResponse.EarningView) history.rateAdapter.getItem(i);
            assertEquals(1002, day.projectId);
            assertEquals(1000, day.holdPrincipal, 0.001);
        }
    }

    @Test
    public void theRecastDetailsShowEachRowOnceAndActOnATap() throws Exception {
        AppStart app = lent(1002, 3000, 3);
        ActivityLianShengHoldRecastDetails details = (ActivityLianShengHoldRecastDetails) open(app, ActivityLianShengHoldRecastDetails.class, investmentId(0));
        assertTrue("the loans arrive", app.runUntil(() -> details.adapter8.getCount() > 0, 10000));
        app.screenshot("earnings-recast-details");
        // The rows stand once, above the loans; the list's header heads the loans only.
        assertTrue(app.texts().contains("连升 90天"));
        assertEquals(View.VISIBLE, details.headerView.getVisibility());
        assertNull(details.headerView.findViewById(R.id.text_project_name));
        // The loan row shows the project's interest: 3,000 at 9% for 90 days.
        tap(app, R.id.layout_loan_item);
        assertEquals(NumberFormatter.formatDefault(66.58) + "元",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.project_interest_text)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tap(app, R.id.layout_award_rate_item);
        app.followUntil(ActivityRateHistoryList.class, 10000);
        assertEquals(investmentId(0), app.current.getIntent().getLongExtra("id", 0));
    }

    /** Taps the row as a user would: it shows, with a height a finger can tap. */
    private static void tap(AppStart app, int id) {
        View row = app.view(id);
        assertTrue(row.isShown() && row.getHeight() >= 40 * row.getResources().getDisplayMetrics().density);
        app.click(id);
    }

    /** Starts the app, signs in, lends the amount in the project and moves the stand-in's clock on. */
    private AppStart lent(long projectId, double amount, int days) throws Exception {
        AppStart app = AppStart.signedIn(MOBILE, "abc12345");
        invest(projectId, amount);
        server.store.passDays(days);
        return app;
    }

    /** Starts the screen by intent, as nothing in the app opens it, with the id it reads. */
    private static android.app.Activity open(AppStart app, Class<? extends android.app.Activity> screen, long id) throws Exception {
        app.current.startActivity(new Intent(app.current, screen).putExtra("id", id));
        app.followUntil(screen, 10000);
        return app.current;
    }

    private long investmentId(int place) {
        return server.store.membersByMobile.get(MOBILE).investments.get(place).get("id").getAsLong();
    }

    /** The text of the tip that shows. */
    private static String dialogContent() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    /** Signs in from the mine tab. */

    /** Lends through the stand-in's investProject path with the app's session (investing has its own test). */
    private static void invest(long projectId, double amount) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("projectId", projectId);
        body.addProperty("amount", amount);
        body.addProperty("strategy", 0);
        body.addProperty("vtag", "ProjectQueue");
        body.addProperty("continueInvestType", 0);
        post("investProject", body);
    }

    /** Sends the body to the stand-in's path with the app's session. */
    private static void post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://notices.example/inbox/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        body.addProperty("sessionId", P2PLoginResponse.sSessionId);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** Taps the returns-calendar button of the holdings list's first monthly row. */
    private static void clickReturnPlan(AppStart app, ActivityProjectList list) throws Exception {
        assertTrue(app.runUntil(() -> returnPlanButton(list) != null, 10000));
        app.shown(returnPlanButton(list)).performClick();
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

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** The first shown row of the list that holds a visible view with this id. */
    private static View row(AppStart app, ListView list, int id) throws Exception {
        assertTrue(app.runUntil(() -> findRow(list, id) != null, 10000));
        return findRow(list, id);
    }

    private static View findRow(ListView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The user scrolls the list to its end and pulls it up: the next page loads. */
    private static void pullUp(AppStart app, PullToRefreshListView pull) throws Exception {
        ListView list = pull.getRefreshableView();
        int before = list.getCount();
        list.setSelection(list.getCount() - 1);
        app.runUntil(() -> false, 300);
        // From near the bottom of the list, a finger moves up by twice the pull that refreshes.
        float from = pull.getHeight() - 10;
        float to = from - 4 * 64 * pull.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, from - 50, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
        assertTrue("the next page loaded", app.runUntil(() -> list.getCount() > before, 10000));
        app.runUntil(() -> false, 300);
    }

    /** The shown row of the list whose item matches. */
    private static View itemRow(AppStart app, ListView list, java.util.function.Predicate<Object> item) throws Exception {
        assertTrue(app.runUntil(() -> findItemRow(list, item) != null, 10000));
        return findItemRow(list, item);
    }

    private static View findItemRow(ListView list, java.util.function.Predicate<Object> item) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object at = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (at != null && item.test(at)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The total income screen's row of the named project. */
    private static View projectRow(AppStart app, ActivityMineTotalIncome income, String name) throws Exception {
        assertTrue(app.runUntil(() -> projectRowOf(income.mListProject, name) != null, 10000));
        return projectRowOf(income.mListProject, name);
    }

    private static View projectRowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_project_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.layout_item);
            }
        }
        return null;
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
