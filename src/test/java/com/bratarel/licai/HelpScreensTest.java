package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.SearchActivityListResponse.ElementActivityData.ElementActivity;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityCommonProblem;
import com.bratarel.licai.ui.ActivityDetails;
import com.bratarel.licai.ui.Activity_Faq_Details;
import com.bratarel.licai.ui.LianDou_Help;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.myaccount.Activity_login;
import com.bratarel.licai.webplugin.WebViewOuterActivity;
import com.bratarel.licai.webplugin.WebViewOuterActivity.WebViewFragment.WebViewConfig;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The help screens nothing in the app starts, each started after the app's start the way its own
 * code reads its extras: the activity centre (its list and drop box, "my activities" behind the
 * login), LianDou_Help's two pages, the FAQ and agreements lists and the introduction pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HelpScreensTest {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "abc12345";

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
    public void theActivityCentreListsTheServersActivitiesAndItsBoxFiltersThemByType() throws Exception {
        AppStart app = started();
        ActivityDetails details = open(app, new Intent(app.current, ActivityDetails.class), ActivityDetails.class);
        assertTrue("all activities are listed", app.runUntil(() -> names(details).size() == 3, 10000));
        assertEquals("活动中心", text(app, R.id.btnTextView));
        ListView list = details.listView.getRefreshableView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新手专享", ((TextView) row.findViewById(R.id.activity_name)).getText().toString());
        assertEquals("2024-01-01T00:00:00 ~ 2099-12-31T00:00:00", ((TextView) row.findViewById(R.id.activity_time)).getText().toString());
        assertEquals(View.VISIBLE, app.view(R.id.btn_Drop_box).getVisibility());
        app.screenshot("activity-centre");

        app.click(R.id.btn_Drop_box);
        SlidingMenu box = box(details);
        assertTrue("the box opens", box.isMenuShowing());
        assertEquals(View.VISIBLE, app.view(R.id.btn_on_box).getVisibility());
        assertEquals(View.GONE, app.view(R.id.btn_Drop_box).getVisibility());
        ListView types = (ListView) box.getChildAt(0);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(6, types.getCount());
        app.screenshot("activity-centre-box");

        choose(types, 1);
        assertFalse("choosing closes the box", box.isMenuShowing());
        assertEquals(View.VISIBLE, app.view(R.id.btn_Drop_box).getVisibility());
        assertTrue("only the coming one is listed", app.runUntil(() -> names(details).equals(list("中秋加息")), 10000));

        app.click(R.id.tv_title);
        assertTrue("the title opens the box", box.isMenuShowing());
        app.click(R.id.tv_title);
        assertFalse("and closes it", box.isMenuShowing());
        app.click(R.id.btn_Drop_box);
        assertTrue("Back closes the open box and keeps the screen",
                details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(box.isMenuShowing());
        assertFalse(details.isFinishing());

        app.click(R.id.btn_Drop_box);
        choose(types, 4);
        assertTrue("only the ended one is listed", app.runUntil(() -> names(details).equals(list("春节红包")), 10000));
    }

    @Test
    public void myActivitiesAskForTheLoginAndAreListedOnceSignedIn() throws Exception {
        AppStart app = started();
        ActivityDetails details = open(app, new Intent(app.current, ActivityDetails.class), ActivityDetails.class);
        assertTrue(app.runUntil(() -> names(details).size() == 3, 10000));

        app.click(R.id.btn_Drop_box);
        choose((ListView) box(details).getChildAt(0), 5);
        assertEquals("您还没有登录，请先登录", ShadowToast.getTextOfLatestToast());
        app.runUntil(() -> false, 500);
        assertEquals("the list stays as it was", 3, names(details).size());

        app.followUntil(Activity_login.class, 10000);
        app.type(R.id.et_login_name, MOBILE);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_login);
        assertTrue("signed in", app.runUntil(() -> ZKBCApplication.getInstance().isLoggedIn(), 10000));
        app.backTo(details);
        assertTrue("back on the list, the member's own activity is listed",
                app.runUntil(() -> names(details).equals(list("新手专享")), 10000));
    }

    @Test
    public void lianDouHelpOpensTheLifeMallAndTheLianDouPlatform() throws Exception {
        AppStart app = started();
        open(app, new Intent(app.current, LianDou_Help.class), LianDou_Help.class);
        app.screenshot("liandou-help");

        app.click(R.id.btn_lianlianlife);
        assertTrue(webPage(app).startsWith("https://www.mall.example/index.html?"));
        app.click(R.id.btn_liandouMoney);
        assertTrue(webPage(app).startsWith("https://points.portal.example/html/Hybrid/?"));
    }

    @Test
    public void theFaqListsEachSectionsArticlesAndOpensOneAndTheAgreementsListTheirs() throws Exception {
        AppStart app = started();
        ActivityCommonProblem faq = open(app, new Intent(app.current, ActivityCommonProblem.class).putExtra("type", "FAQ"),
                ActivityCommonProblem.class);
        assertTrue("both sections with their articles", app.runUntil(() -> faq.faqAdapter != null && faq.faqAdapter.getCount() == 5, 10000));
        assertEquals("常见问题", text(app, R.id.btnTextView));
        List<String> rows = new ArrayList<>();
        View question = null;
        for (int i = 0; i < faq.faqAdapter.getCount(); i++) {
            View row = faq.faqAdapter.getView(i, null, faq.listView2);
            boolean isQuestion = row.findViewById(R.id.article_line).getVisibility() == View.VISIBLE;
            String shown = ((TextView) row.findViewById(isQuestion ? R.id.question_name : R.id.question_type)).getText().toString();
            rows.add(shown);
            if ("如何注册？".equals(shown)) question = row.findViewById(R.id.article_line);
        }
        assertEquals(list("注册登录", "如何注册？", "忘记登录密码怎么办？", "出借与退出", "起投金额是多少？"), rows);
        app.screenshot("common-problem");

        question.performClick();
        app.followUntil(Activity_Faq_Details.class, 10000);
        Activity_Faq_Details details = (Activity_Faq_Details) app.current;
        assertTrue("the question opens its article", app.runUntil(() -> "如何注册？".equals(text(app, R.id.btnTextView)), 10000));
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data.contains("设置6-16位登录密码"));

        ActivityCommonProblem agreements = open(app, new Intent(app.current, ActivityCommonProblem.class).putExtra("type", "Agreements_App"),
                ActivityCommonProblem.class);
        assertTrue("the agreements", app.runUntil(() -> agreements.agreementAdapter != null && agreements.agreementAdapter.getCount() == 2, 10000));
        assertEquals("服务协议", text(app, R.id.btnTextView));
        agreements.agreementAdapter.getView(1, null, agreements.listView2).performClick();
        app.followUntil(Activity_Faq_Details.class, 10000);
        assertTrue("an agreement opens", app.runUntil(() -> "用户注册协议".equals(text(app, R.id.btnTextView)), 10000));
        assertEquals("Agreements_App", app.current.getIntent().getStringExtra("type"));
    }

    @Test
    public void theIntroductionShowsItsPagesAndTheLastOneOrItsCloseButtonEndsIt() throws Exception {
        AppStart app = started();
        Function_Introduction intro = open(app, new Intent(app.current, Function_Introduction.class), Function_Introduction.class);
        ViewPager pager = app.view(R.id.vp_splash_container);
        LinearLayout points = app.view(R.id.ll_vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, points.getChildCount());
        assertTrue(points.getChildAt(0).isEnabled());
        app.screenshot("introduction");
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the point follows the page", points.getChildAt(1).isEnabled());
        assertFalse(points.getChildAt(0).isEnabled());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ImageView && pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        assertNotNull("the last page takes a tap", last);
        last.performClick();
        assertTrue("tapping the last page ends the introduction", intro.isFinishing());

        Function_Introduction shortOne = open(app, new Intent(app.current, Function_Introduction.class).putExtra("SPLASH_3_TAG", 2),
                Function_Introduction.class);
        ViewPager shortPager = app.view(R.id.vp_splash_container);
        assertEquals("mode 2 shows three pages", 3, shortPager.getAdapter().getCount());
        shortPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View close = app.view(R.id.close_img);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue("its close button ends it", shortOne.isFinishing());
    }

    /** From the launcher to the main screen. */
    private static AppStart started() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        return app;
    }

    /** Starts the screen from the current one, as its callers would, and follows to it. */
    private static <T extends Activity> T open(AppStart app, Intent intent, Class<T> type) throws Exception {
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // what the current screen asked for before
        }
        app.current.startActivity(intent);
        app.followNext();
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(app.current);
    }

    private static List<String> names(ActivityDetails details) {
        List<String> out = new ArrayList<>();
        ListView list = details.listView.getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((ElementActivity) list.getItemAtPosition(i)).name);
        }
        return out;
    }

    /** The activity centre's box, laid over the screen's content. */
    private static SlidingMenu box(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SlidingMenu) return (SlidingMenu) content.getChildAt(i);
        }
        throw new AssertionError("no box");
    }

    private static void choose(ListView types, int position) {
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the web view was asked to open by the last click. */
    private static String webPage(AppStart app) {
        Intent next = shadowOf(app.current).getNextStartedActivity();
        assertEquals(WebViewOuterActivity.class.getName(), next.getComponent().getClassName());
        for (String key : next.getExtras().keySet()) {
            Serializable value = next.getSerializableExtra(key);
            if (value instanceof WebViewConfig) return ((WebViewConfig) value).getTitle();
        }
        throw new AssertionError("no page");
    }

    private static List<String> list(String... values) {
        List<String> out = new ArrayList<>();
        for (String v : values) out.add(v);
        return out;
    }

    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
