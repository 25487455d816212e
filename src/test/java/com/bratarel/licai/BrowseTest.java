package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.HomeIndexResponse;
import com.bratarel.licai.fep.message.protocol.RequestSupport;
import com.bratarel.licai.fep.message.protocol.SearchProjectsResponse;
import com.bratarel.licai.fragment.Fragment_Project;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityRisePlanInvestRecord;
import com.bratarel.licai.ui.Activity_Faq_Details;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.invest.Activity_Invest_RisePlan;
import com.bratarel.licai.ui.invest.ProjectDetailsRisePlanActivity;
import com.bratarel.licai.ui.invest.ProjectListActivity;
import com.bratarel.licai.ui.mine.ActivityPlatformNotice;
import com.bratarel.licai.ui.mine.RiskWaringActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.invest.riseplan.ManifestItemFragment;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.NumberFormatter;
import app.util.StringUtils;
import stub.server.HistoryRoutes;
import stub.server.StubServer;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The browsing jobs from the app's start: the home tab's recommendations and platform notices, the
 * projects tab (refresh, a sold-out project), a project's details with its figures, its investment
 * records (paged) and its loans.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BrowseTest {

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
    public void resetStatics() {
        AppToast.toastRef = null;
    }

    @Test
    public void aProjectShowsTheServersFiguresAndItsInvestmentRecordsPageByPage() throws Exception {
        // Another member lends 15 times 2,000 in project 1002: the amount left drops by 30,000.
        JsonObject project = server.store.projects.get(1002L);
        for (int i = 0; i < 15; i++) {
            JsonObject investment = new JsonObject();
            investment.addProperty("projectId", 1002);
            investment.addProperty("amount", 2000);
            investment.addProperty("createdAt", String.format("2024-04-01T10:%02d:00", i));
            server.store.membersByMobile.get("13800138000").investments.add(investment);
        }
        project.addProperty("investedAmount", project.get("investedAmount").getAsDouble() + 30000);
        double left = project.get("amount").getAsDouble() - project.get("investedAmount").getAsDouble();

        AppStart app = projectsTab();
        click(row(projectList(app).pullList.getRefreshableView(), item -> isProject(item, 1002)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue("the details arrive", app.runUntil(() -> invest.projectDetail != null, 10000));
        app.screenshot("project");
        assertTrue(app.texts().contains(project.get("name").getAsString()));
        assertTrue(app.texts().contains(NumberFormatter.formatOneOrTwoDecimals(project.get("interestRateBase").getAsDouble()) + "%"));
        assertTrue("the amount left follows the server's state",
                app.texts().contains("产品可出借金额\n" + NumberFormatter.formatGrouped(left) + "元"));
        assertTrue(app.texts().contains("锁定满90天"));

        // 出借记录: 17 records, 15 to a page, the newest first; a pull up brings the rest.
        app.click(2131296640);
        app.followUntil(ActivityRisePlanInvestRecord.class, 10000);
        ActivityRisePlanInvestRecord records = (ActivityRisePlanInvestRecord) app.current;
        assertTrue("the first page of records arrives", app.runUntil(() -> records.recordAdapter.getCount() == 15, 10000));
        app.screenshot("project-records");
        assertTrue(app.texts().contains(StringUtils.maskPhone("13800138000")));
        assertTrue(app.texts().contains(NumberFormatter.formatTwoDecimalsAlt(2000)));
        pull(records.listView, false);
        assertTrue("the second page follows", app.runUntil(() -> records.recordAdapter.getCount() == 17, 10000));
        assertEquals("the oldest record comes last", StringUtils.maskPhone("13900000003"), records.recordAdapter.items.get(16).investorName);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, records.listView.getMode());
    }

    @Test
    public void aProjectsLoansOpenFromItsDetails() throws Exception {
        AppStart app = projectsTab();
        // 1001's hints open the notes on recasting and on the aid bonus.
        View newbie = row(projectList(app).pullList.getRefreshableView(), item -> isProject(item, 1001));
        opensNote(app, newbie.findViewById(R.id.text_recast_rate_hint));
        opensNote(app, newbie.findViewById(R.id.text_award_rate_hint));
        click(row(projectList(app).pullList.getRefreshableView(), item -> isProject(item, 1002)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue(app.runUntil(() -> invest.projectDetail != null, 10000));

        // 借款标的: the project's new loans, each with its borrower's first character.
        app.click(2131296953);
        app.followUntil(ProjectListActivity.class, 10000);
        assertTrue("the loans arrive", app.runUntil(() -> loans(app) != null && loans(app).adapter.getCount() == 3, 10000));
        app.screenshot("project-loans");
        assertTrue(app.texts().contains(StringUtils.maskAllButFirst("王五")));
        View loanRow = row(loans(app).pullList.getRefreshableView(),
                item -> false, view -> StringUtils.maskAllButFirst("李四").equals(((TextView) view.findViewById(R.id.owner)).getText().toString()));
        loanRow.findViewById(R.id.detail).performClick();
        app.followUntil(ProjectDetailsRisePlanActivity.class, 10000);
        JsonObject loan = loan(5001);
        assertTrue("the loan's details arrive", app.runUntil(() -> app.texts().contains("标的名称：" + loan.get("code").getAsString()), 10000));
        app.screenshot("loan");
        assertTrue(app.texts().contains(loan.get("borrowUse").getAsString()));
        assertTrue(app.texts().contains("借款金额\n" + NumberFormatter.formatDefault(loan.get("amount").getAsDouble()) + "元"));
        assertTrue("the loan's investors are listed", app.runUntil(() -> app.texts().contains(StringUtils.maskPhone("13900000004")), 10000));
        // Its credit rating opens what each grade means.
        app.click(R.id.jkrxypjText);
        assertTrue(InvestTest.texts(ShadowDialog.getLatestDialog()).contains(app.current.getString(R.string.risk_asse_guide_high)));
    }

    @Test
    public void soldOutProjectsShowAsSuchAndTheListRefreshesOnPull() throws Exception {
        AppStart app = projectsTab();
        ListView list = projectList(app).pullList.getRefreshableView();
        // 1003 is sold out: its row carries the marker and a tap stays on the list with a notice.
        View soldOut = row(list, item -> isProject(item, 1003));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.image_project_unused).getVisibility());
        click(soldOut);
        assertNull("no screen opens", shadowOf(app.current).peekNextStartedActivity());
        assertEquals(app.current.getString(2131755362), ShadowToast.getTextOfLatestToast());

        // 2002 sells out on the server; a pull down shows it.
        assertEquals(View.GONE, row(list, item -> isProject(item, 2002)).findViewById(R.id.image_project_unused).getVisibility());
        JsonObject project = server.store.projects.get(2002L);
        project.addProperty("investedAmount", project.get("amount").getAsDouble());
        pull(projectList(app).pullList, true);
        assertTrue("the refreshed row shows the project sold out", app.runUntil(() -> rowOrNull(list, item -> isProject(item, 2002)) != null
                && rowOrNull(list, item -> isProject(item, 2002)).findViewById(R.id.image_project_unused).getVisibility() == View.VISIBLE, 10000));
        app.screenshot("projects-sold-out");

        // Opened anyway (a fixed-term project), its details show nothing left and no way to lend.
        click(row(list, item -> isProject(item, 2002)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue(app.runUntil(() -> invest.projectDetail != null, 10000));
        assertFalse(invest.projectDetail.investEnabled);
        assertTrue(app.texts().contains("产品可出借金额\n" + NumberFormatter.formatGrouped(0) + "元"));
    }

    @Test
    public void aSignInThatFailsAfterALostSessionLeavesTheNextRequestsToSignInAgain() throws Exception {
        AppStart app = projectsTab();
        // The server forgets the app's session, and the new sign-in that a pull asks for fails.
        AtomicBoolean failed = new AtomicBoolean();
        StubServer.Handler signIn = server.routes.get("A:signedIn");
        server.routes.put("A:signedIn", c -> {
            server.routes.put("A:signedIn", signIn);
            failed.set(true);
            throw new IllegalStateException("sign-in is down");
        });
        synchronized (server.store) {
            server.store.sessions.clear();
        }
        pull(projectList(app).pullList, true);
        assertTrue(app.runUntil(failed::get, 10000));
        app.runUntil(() -> false, 500);

        // The next request that meets the lost session signs in anew and is answered.
        AtomicReference<SearchProjectsResponse> answer = new AtomicReference<>();
        RequestSupport request = new RequestSupport();
        request.setMessageId("searchProjects");
        ApiClient.getInstance(app.current).send(app.current, request, SearchProjectsResponse.class, (data, headers) -> answer.set(data));
        assertTrue("answered after a new sign-in", app.runUntil(() -> answer.get() != null, 10000));
        assertEquals(200, answer.get().getStatusCode());
    }

    @Test
    public void theHomeTabOpensARecommendedProjectAndThePlatformNotices() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity main = (TabHostActivity) app.current;
        long id = server.store.data.getAsJsonObject("home").getAsJsonArray("recommendations").get(0).getAsJsonObject()
                .getAsJsonArray("projectIds").get(0).getAsLong();
        ListView home = homeList(app);
        assertTrue("the home tab lists the recommended projects", app.runUntil(() -> rowOrNull(home, item -> isProject(item, id)) != null, 30000));
        // The group's title picture that data.json names comes as the stand-in's plain placeholder.
        int colour = HistoryRoutes.placeholderColor(URI.create(server.store.data.getAsJsonObject("home").getAsJsonArray("recommendations")
                .get(0).getAsJsonObject().get("titleImage").getAsString()).getPath());
        assertTrue("the group's picture loads", app.runUntil(() -> {
            Drawable d = ((ImageView) row(home, item -> isProject(item, id)).findViewById(R.id.image_project_group)).getDrawable();
            return d instanceof BitmapDrawable && (((BitmapDrawable) d).getBitmap().getPixel(0, 0) & 0xffffff) == colour;
        }, 10000));
        opensNote(app, row(home, item -> isProject(item, id)).findViewById(R.id.text_aid_rate_hint));
        click(row(home, item -> isProject(item, id)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue(app.runUntil(() -> invest.projectDetail != null && invest.projectDetail.id == id, 10000));
        assertTrue(app.texts().contains(server.store.projects.get(id).get("name").getAsString()));

        // Back on the home tab: the notice line opens the platform notices, a notice its page.
        back(app, main);
        app.click(R.id.roll_tv);
        app.followUntil(ActivityPlatformNotice.class, 10000);
        ActivityPlatformNotice notices = (ActivityPlatformNotice) app.current;
        JsonObject notice = null;
        for (JsonElement e : server.store.data.getAsJsonArray("articles")) {
            if (notice == null && "Notice".equals(e.getAsJsonObject().get("categorycode").getAsString())) {
                notice = e.getAsJsonObject();
            }
        }
        String title = notice.get("title").getAsString();
        assertTrue("the notices arrive", app.runUntil(() -> app.texts().contains(title), 10000));
        app.screenshot("notices");
        View noticeRow = row(notices.noticeListView, item -> false, view -> app.texts().contains(title)
                && title.equals(((TextView) view.findViewById(R.id.tv_System_Notice)).getText().toString()));
        notices.noticeListView.performItemClick(noticeRow, notices.noticeListView.getPositionForView(noticeRow), 0);
        app.followUntil(Activity_Faq_Details.class, 10000);
        assertTrue("the notice's page shows its title", app.runUntil(() -> app.texts().contains(title), 10000));
    }

    @Test
    public void aPullDownOnTheHomeTabKeepsTheNoticeLineAsItWas() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        com.bratarel.licai.fragment.Fragment_Home_New home = fragment(app.current, com.bratarel.licai.fragment.Fragment_Home_New.class, f -> true);
        String notice = "平台公告：存管系统升级已完成";
        assertTrue("the notice line shows the served notice", app.runUntil(() -> home.noticeView.isShown()
                && home.noticeView.getText().toString().startsWith(notice), 30000));
        CharSequence before = home.noticeView.getText();

        pull(home.pullList, true);
        assertTrue("the adverts come again", app.runUntil(() -> home.noticeView.getText() != before, 10000));
        assertEquals("the same notice, not one more of it", before.toString(), home.noticeView.getText().toString());
    }

    @Test
    public void aMemberWithoutARiskAssessmentIsSentToTheRiskWarningBeforeLending() throws Exception {
        server.store.membersByMobile.get("13800138000").riskTolerance = null;
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity main = (TabHostActivity) app.current;
        app.click(R.id.tab_me);
        app.click(R.id.text_not_login);
        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, "13800138000");
        app.type(R.id.et_password, "abc12345");
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> app.current.isFinishing() && ZKBCApplication.getInstance().isLoggedIn(), 10000));
        back(app, main);

        app.click(R.id.tab_project);
        assertTrue(app.runUntil(() -> projectList(app).lastResponse != null
                && rowOrNull(projectList(app).pullList.getRefreshableView(), item -> isProject(item, 1002)) != null, 30000));
        click(row(projectList(app).pullList.getRefreshableView(), item -> isProject(item, 1002)));
        app.followUntil(Activity_Invest_RisePlan.class, 10000);
        Activity_Invest_RisePlan invest = (Activity_Invest_RisePlan) app.current;
        assertTrue(app.runUntil(() -> invest.projectDetail != null, 10000));
        app.type(R.id.edit_input_amount, "1000");
        ((CompoundButton) app.view(R.id.check_invest_agreement)).setChecked(true);
        assertTrue("lending is offered", app.view(R.id.btn_invest_now).isEnabled());
        app.click(R.id.btn_invest_now);
        app.followUntil(RiskWaringActivity.class, 10000);
        WebView riskPage = ((RiskWaringActivity) app.current).webView;
        assertEquals("file:///android_asset/riskwarning.html", shadowOf(riskPage).getLastLoadedUrl());
        try (InputStream page = app.current.getAssets().open("riskwarning.html")) {
            assertTrue("the page warns of the risk", new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("出借有风险"));
        }
        app.screenshot("risk-warning");

        // Confirming opens the risk assessment page and closes the warning.
        app.click(R.id.btn_tvRiskWarringConfirm);
        assertTrue(app.current.isFinishing());
        app.followUntil(WebViewOuterActivity.class, 10000);
        WebViewOuterActivity.WebViewFragment.WebViewConfig page = (WebViewOuterActivity.WebViewFragment.WebViewConfig)
                app.current.getIntent().getSerializableExtra("INTENT_KEY_WEBVIEW_PARAMETERS_CONFIG");
        assertEquals("the risk assessment page", server.store.setting("Risk"), page.getTitle().replaceFirst("\\?[^#]*", ""));

        // The page fails to load (as the WebView reports it): its error view retries and leaves the page.
        WebViewOuterActivity.WebViewFragment web = fragment(app.current, WebViewOuterActivity.WebViewFragment.class, f -> f.webView != null);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        app.screenshot("web-error");
        app.click(R.id.button1);
        assertTrue("the retry loads the page again", web.retrying && url.equals(shadowOf(web.webView).getLastLoadedUrl()));
        app.click(R.id.button_back);
        assertTrue("the error view's back leaves the page", app.current.isFinishing());
    }

    /** Launches the app and opens the projects tab once it shows the served projects. */
    private AppStart projectsTab() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        app.click(R.id.tab_project);
        assertTrue("the projects tab lists the projects",
                app.runUntil(() -> projectList(app) != null && projectList(app).lastResponse != null, 30000));
        return app;
    }

    static <T extends Fragment> T fragment(Activity activity, Class<T> type, Predicate<T> which) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && which.test(type.cast(f))) {
                return type.cast(f);
            }
        }
        return null;
    }

    static Fragment_Project projectList(AppStart app) {
        return fragment(app.current, Fragment_Project.class, f -> true);
    }

    static ManifestItemFragment loans(AppStart app) {
        return fragment(app.current, ManifestItemFragment.class, f -> f.type == 0 && f.adapter != null);
    }

    static ListView homeList(AppStart app) {
        return fragment(app.current, com.bratarel.licai.fragment.Fragment_Home_New.class, f -> true).pullList.getRefreshableView();
    }

    static boolean isProject(Object item, long id) {
        return item instanceof SearchProjectsResponse.ProjectsList && ((SearchProjectsResponse.ProjectsList) item).id == id
                || item instanceof HomeIndexResponse.ProjectView && ((HomeIndexResponse.ProjectView) item).id == id;
    }

    static JsonObject loan(long id) {
        for (JsonElement e : server.store.data.getAsJsonArray("loans")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no loan " + id);
    }

    /** The shown row of the list whose item (or else whose view) matches. */
    static View row(ListView list, Predicate<Object> item) {
        return row(list, item, view -> false);
    }

    static View row(ListView list, Predicate<Object> item, Predicate<View> view) {
        View found = rowOrNull(list, item, view);
        if (found == null) throw new AssertionError("no such row on " + list);
        return found;
    }

    static View rowOrNull(ListView list, Predicate<Object> item) {
        return rowOrNull(list, item, view -> false);
    }

    static View rowOrNull(ListView list, Predicate<Object> item, Predicate<View> view) {
        View shown = shownRow(list, item, view);
        for (int position = 0; shown == null && position < list.getCount(); position++) {
            if (item.test(list.getItemAtPosition(position))) {
                list.setSelection(position); // the member scrolls the row into view
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                shown = shownRow(list, item, view);
            }
        }
        return shown;
    }

    private static View shownRow(ListView list, Predicate<Object> item, Predicate<View> view) {
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            View child = list.getChildAt(i);
            if (position < list.getCount() && (item.test(list.getItemAtPosition(position)) || view.test(child))) {
                return child;
            }
        }
        return null;
    }

    /** Taps the shown hint: its note's page opens. */
    private static void opensNote(AppStart app, View hint) {
        click(app.shown(hint));
        assertEquals(WebViewOuterActivity.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a view and lets the screen react. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the pull-to-refresh list down from its start, or up from its end, past the refresh distance. */
    static void pull(PullToRefreshListView list, boolean down) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(down ? 0 : rows.getCount() - 1); // a pull starts at that end of the list
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = down ? 10 : list.getHeight() - 10;
        float step = (down ? 1 : -1) * 200 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + step * i / 3, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, from + step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key: the current screen closes and the one under it shows again. */
    static void back(AppStart app, Activity under) {
        app.current.onBackPressed();
        app.current = under;
        shadowOf(Looper.getMainLooper()).idle();
    }
}
