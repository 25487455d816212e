package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.fep.message.protocol.GetAgreementListResponse;
import com.bratarel.licai.fep.message.protocol.SearchMessageCenterListResponse.ElementInnerMail;
import com.bratarel.licai.model.UserP2P;
import com.bratarel.licai.system.ZKBCApplication;
import com.bratarel.licai.ui.ActivityHelpCenter;
import com.bratarel.licai.ui.Activity_Faq_Details;
import com.bratarel.licai.ui.Problem_feedback;
import com.bratarel.licai.ui.TabHostActivity;
import com.bratarel.licai.ui.mine.ActivityMessageCenter;
import com.bratarel.licai.ui.mine.Activity_More;
import com.bratarel.licai.ui.mine.Activity_Personal_information;
import com.bratarel.licai.ui.mine.ActivityPlatformNotice;
import com.bratarel.licai.ui.mine.Message_Centers_Details;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store.Member;
import stub.server.StubServer;

/**
 * Messages, help and feedback from the app's start, signed in as the seeded member: a new inner
 * mail is listed unread (the mine tab's red dot tells of it) and opening it marks it read on the
 * server (the dot clears, also once the account is read again); a help-centre question opens
 * its article; feedback is stored, an empty one refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagesTest {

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
    public void aNewMailIsListedUnreadAndOpeningItMarksItRead() throws Exception {
        Member member = server.store.membersByMobile.get(MOBILE);
        JsonObject mail = new JsonObject();
        mail.addProperty("id", 2);
        mail.addProperty("messageType", "System");
        mail.addProperty("title", "回款到账");
        mail.addProperty("content", "<p>您出借的项目已回款 1000.00 元。</p>");
        mail.addProperty("sendtime", "2024-03-05T10:00:00");
        mail.addProperty("isread", false);
        member.mails.add(mail);

        AppStart app = new AppStart().launch();
        TabHostActivity host = signIn(app);
        assertEquals("the red dot tells of the unread mail", View.VISIBLE, app.view(R.id.iv_red).getVisibility());
        app.click(R.id.image_message);
        app.followUntil(ActivityMessageCenter.class, 10000);
        ActivityMessageCenter center = (ActivityMessageCenter) app.current;
        assertTrue("both mails are listed", app.runUntil(() -> center.mailAdapter != null && center.mailAdapter.getCount() == 2, 10000));
        app.screenshot("message-center");
        ListView list = center.mailListView;
        int position = positionOf(list, 2);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertEquals("the newest mail comes first", "回款到账", ((TextView) row.findViewById(R.id.mail_title)).getText().toString());
        assertEquals("it is shown unread", View.VISIBLE, row.findViewById(R.id.mail_icon).getVisibility());
        assertEquals("the older one is read", View.GONE,
                list.getChildAt(positionOf(list, 1) - list.getFirstVisiblePosition()).findViewById(R.id.mail_icon).getVisibility());

        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        ElementInnerMail shown = (ElementInnerMail) list.getItemAtPosition(position);
        assertTrue("opening it marks it read on the server and in the list",
                app.runUntil(() -> mail.get("isread").getAsBoolean() && shown.getIsread(), 10000));
        assertEquals(View.GONE, row.findViewById(R.id.mail_icon).getVisibility());

        app.followUntil(Message_Centers_Details.class, 10000);
        assertTrue("the detail shows the mail",
                app.runUntil(() -> "您出借的项目已回款 1000.00 元。".equals(text(app, R.id.details_text)), 10000));
        assertEquals("回款到账", text(app, R.id.mycashrecord_title_text));
        app.screenshot("message-details");

        // Back on the mine tab, after the account is read again (its screen does): no red dot.
        app.backTo(center);
        app.backTo(host);
        UserP2P before = ZKBCApplication.getInstance().getUserInfo();
        app.click(R.id.rl_account);
        app.followUntil(Activity_Personal_information.class, 10000);
        assertTrue("the account is read again", app.runUntil(() -> ZKBCApplication.getInstance().getUserInfo() != before, 10000));
        app.backTo(host);
        assertEquals(View.GONE, app.view(R.id.iv_red).getVisibility());
    }

    @Test
    public void aHelpCentreQuestionOpensItsArticle() throws Exception {
        AppStart app = new AppStart().launch();
        signIn(app);
        app.click(R.id.text_more);
        app.followUntil(Activity_More.class, 10000);
        app.click(R.id.btn_help_center);
        app.followUntil(ActivityHelpCenter.class, 10000);
        ActivityHelpCenter help = (ActivityHelpCenter) app.current;
        assertTrue("the hot questions come from the server",
                app.runUntil(() -> help.hotQuestionAdapter.getCount() == 1 && help.commonQuestionAdapter.getCount() == 1, 10000));
        assertEquals(View.VISIBLE, help.ivHotQuestion.getVisibility());
        app.screenshot("help-center");

        help.mListHotQuestion.getAdapter().getView(0, null, help.mListHotQuestion).performClick();
        app.followUntil(Activity_Faq_Details.class, 10000);
        Activity_Faq_Details details = (Activity_Faq_Details) app.current;
        assertTrue("the article opens with its title", app.runUntil(() -> "如何提现？".equals(text(app, R.id.btnTextView)), 10000));
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data.contains("一般T+1日到账"));
        app.screenshot("faq-details");
    }

    @Test
    public void aNoticeFromTheHomeTabOpensItsArticle() throws Exception {
        AppStart app = new AppStart().launch();
        app.followUntil(TabHostActivity.class, 30000);
        assertTrue("the home tab shows its header", app.runUntil(() -> app.current.findViewById(R.id.roll_tv) != null, 10000));
        app.click(R.id.roll_tv);
        app.followUntil(ActivityPlatformNotice.class, 10000);
        ActivityPlatformNotice notices = (ActivityPlatformNotice) app.current;
        assertTrue("the notices come from the server", app.runUntil(() -> notices.noticeAdapter.getCount() == 2, 10000));
        app.screenshot("platform-notices");

        ListView list = notices.noticeListView;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof GetAgreementListResponse.ResponseData.Items && ((GetAgreementListResponse.ResponseData.Items) item).id == 302) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        app.followUntil(Activity_Faq_Details.class, 10000);
        assertTrue("the notice opens with its title", app.runUntil(() -> "春节期间提现安排".equals(text(app, R.id.btnTextView)), 10000));
        assertTrue(shadowOf(((Activity_Faq_Details) app.current).webView).getLastLoadDataWithBaseURL().data.contains("节后第一个工作日到账"));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneRefused() throws Exception {
        AppStart app = new AppStart().launch();
        signIn(app);
        app.click(R.id.text_more);
        app.followUntil(Activity_More.class, 10000);
        app.click(R.id.btn_suggestion);
        app.followUntil(Problem_feedback.class, 10000);

        app.click(R.id.btn_submit);
        assertEquals("亲，小助手打滚求建议呐~~~", ShadowToast.getTextOfLatestToast());
        app.runUntil(() -> false, 1000);
        assertTrue("nothing sent", server.store.feedbacks.isEmpty());

        app.type(R.id.ed_product_feedback, "希望增加夜间模式");
        assertEquals("限8/200字", text(app, R.id.tv_problem_count));
        app.type(R.id.ed_contact_information, "qq 10000");
        app.click(R.id.btn_submit);
        assertTrue("the server keeps it", app.runUntil(() -> server.store.feedbacks.size() == 1, 10000));
        JsonObject stored = server.store.feedbacks.get(0);
        assertEquals("希望增加夜间模式", stored.get("content").getAsString());
        assertEquals("qq 10000", stored.get("contact").getAsString());
        assertEquals("Appeal", stored.get("kind").getAsString());
        assertTrue(app.runUntil(() -> app.current.isFinishing(), 10000));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    /** From the start to the signed-in mine tab: the login screen, the seeded member's credentials. */
    private static TabHostActivity signIn(AppStart app) throws Exception {
        app.followUntil(TabHostActivity.class, 30000);
        TabHostActivity host = (TabHostActivity) app.current;
        app.signIn(host, MOBILE, PASSWORD);
        return host;
    }

    private static int positionOf(ListView list, int mailId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ElementInnerMail && ((ElementInnerMail) item).getId() == mailId) {
                return i;
            }
        }
        throw new AssertionError("mail " + mailId + " not listed");
    }


    private static String text(AppStart app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
