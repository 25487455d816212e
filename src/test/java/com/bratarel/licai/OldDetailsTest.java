package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratarel.licai.ui.invest.Activity_companyProductDetial;
import com.bratarel.licai.ui.invest.CompanyInfoFragment;
import com.bratarel.licai.ui.invest.InvestRecordActivity;
import com.bratarel.licai.ui.invest.InvestRecordFragment;
import com.bratarel.licai.ui.invest.InvestTabFragment;
import com.bratarel.licai.ui.invest.ProjectDescriptionFragment;
import com.bratarel.licai.ui.invest.ProjectDetailsActivity;
import com.bratarel.licai.util.NumberFormatUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import app.util.NumberFormatter;
import app.util.StringUtils;
import stub.server.StubServer;

/**
 * The older generation's loan details (Activity_companyProductDetial, started by intent with its
 * "loanId" as nothing in the app opens it) after the app has started and the member signed in:
 * the loan's figures, its details tabs with the description and the materials and its repayment
 * plan, its investment records; a loan with copies left offers investing; a green-hand loan lists its repayments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OldDetailsTest {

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
    public void aLoanShowsItsFiguresItsDescriptionWithMaterialsAndItsInvestmentRecords() throws Exception {
        JsonObject loan = loan(5001);
        AppStart app = signedIn();
        Activity_companyProductDetial details = open(app, 5001);
        app.screenshot("old-details");
        assertTrue(app.texts().contains("标号 " + loan.get("code").getAsString()));
        assertTrue(app.texts().contains(loan.get("termPeriod").getAsInt() + "天"));
        // Every copy of the loan has been taken: the button says so and is off.
        TextView invest = app.view(R.id.btn_investnow);
        assertEquals("已满标", invest.getText().toString());
        assertFalse(invest.isEnabled());
        assertTrue(app.texts().contains("50000元"));

        // 项目详情: the description tab shows the loan's texts and its two materials below them.
        app.click(R.id.tv_loan_detail);
        app.followUntil(ProjectDetailsActivity.class, 10000);
        ProjectDetailsActivity tabs = (ProjectDetailsActivity) app.current;
        assertTrue("the description arrives", app.runUntil(() -> app.texts().contains(loan.get("description").getAsString()), 10000));
        assertTrue(app.texts().contains(loan.get("borrowUse").getAsString()));
        assertTrue(app.texts().contains(loan.get("repaymentSource").getAsString()));
        Fragment description = tab(tabs, ProjectDescriptionFragment.class);
        assertTrue("the materials arrive", app.runUntil(() -> grid(description).getAdapter().getItemCount() == 1 + loan.getAsJsonArray("materials").size(), 10000));
        // The company tab: a person's loan has no company, so each part says 无 and no license follows.
        Fragment company = tab(tabs, CompanyInfoFragment.class);
        assertTrue(app.runUntil(() -> app.texts().contains("企业背景"), 10000));
        assertEquals(1, grid(company).getAdapter().getItemCount());
        app.screenshot("old-details-tabs");
        // The repayment plan tab: the loan's one phase, principal and interest at maturity.
        InvestTabFragment host = (InvestTabFragment) tabs.getSupportFragmentManager().findFragmentByTag("get_gank_new");
        host.pager.setCurrentItem(3);
        JsonObject phase = loan.getAsJsonArray("phases").get(0).getAsJsonObject();
        assertTrue("the plan arrives", app.runUntil(() -> app.texts().contains("共1期")
                && app.texts().contains(NumberFormatUtils.formatDecimal(phase.get("amount").getAsDouble())), 10000));
        app.screenshot("old-details-plan");

        // 投资记录: the loan's investors, masked, with their amounts.
        app.backTo(details);
        app.click(R.id.tv_invest_record);
        app.followUntil(InvestRecordActivity.class, 10000);
        InvestRecordFragment records = records(app);
        JsonArray investors = loan.getAsJsonArray("investList");
        assertTrue("the records arrive", app.runUntil(() -> records.adapter.getCount() == investors.size(), 10000));
        app.screenshot("old-details-records");
        assertTrue(app.texts().contains("投资记录"));
        for (JsonElement e : investors) {
            assertTrue(app.texts().contains(StringUtils.maskPhone(e.getAsJsonObject().get("investorName").getAsString())));
            assertTrue(app.texts().contains(NumberFormatter.formatDefault(e.getAsJsonObject().get("amount").getAsDouble())));
        }
    }

    @Test
    public void aLoanWithCopiesLeftOffersInvesting() throws Exception {
        // The second investor's 20,000 is not there: 200 copies of 100 are left.
        loan(5001).getAsJsonArray("investList").remove(1);
        AppStart app = signedIn();
        open(app, 5001);
        TextView invest = app.view(R.id.btn_investnow);
        assertEquals("立即投资", invest.getText().toString());
        assertTrue(invest.isEnabled());
        assertEquals("可投份额", ((TextView) app.view(R.id.tvRemain_label)).getText().toString());
        assertEquals("200", ((TextView) app.view(R.id.tvRemain_num)).getText().toString());
    }

    @Test
    public void aGreenHandLoanListsOnlyTheRepaymentsMade() throws Exception {
        // The first investor's 30,000 has been repaid, the second's not yet.
        JsonObject loan = loan(5001);
        loan.addProperty("isGreenHand", true);
        JsonObject repaid = loan.getAsJsonArray("investList").get(0).getAsJsonObject();
        repaid.addProperty("repayDate", "2024-06-01 10:00:00");
        repaid.addProperty("status", 1);

        AppStart app = signedIn();
        open(app, 5001);
        assertTrue(app.texts().contains("新手活动"));
        app.click(R.id.tv_income_record);
        app.followUntil(InvestRecordActivity.class, 10000);
        InvestRecordFragment records = records(app);
        assertTrue("the repayments arrive", app.runUntil(() -> records.adapter.getCount() > 0, 10000));
        assertEquals(InvestRecordFragment.TYPE_REPAY, records.recordType);
        assertEquals(1, records.adapter.getCount());
        assertTrue(app.texts().contains("回款记录"));
        assertTrue(app.texts().contains(StringUtils.maskPhone(repaid.get("investorName").getAsString())));
        assertTrue(app.texts().contains(NumberFormatter.formatDefault(30000)));
        assertTrue(app.texts().contains("2024-06-01 10:00"));
    }

    /** Launches the app and signs the member in from the mine tab. */
    private AppStart signedIn() throws Exception {
        return AppStart.signedIn(MOBILE, "abc12345");
    }

    /** Starts the details screen by intent, as its own code reads it, and waits for the loan. */
    private Activity_companyProductDetial open(AppStart app, long loanId) throws Exception {
        app.current.startActivity(new Intent(app.current, Activity_companyProductDetial.class).putExtra("loanId", String.valueOf(loanId)));
        app.followNext();
        Activity_companyProductDetial details = (Activity_companyProductDetial) app.current;
        String title = loan(loanId).get("title").getAsString();
        assertTrue("the loan arrives", app.runUntil(() -> app.texts().contains(title)
                && details.findViewById(R.id.tv_loan_detail) != null, 10000));
        return details;
    }

    private JsonObject loan(long id) {
        for (JsonElement e : server.store.data.getAsJsonArray("loans")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no loan " + id);
    }

    private static Fragment tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static RecyclerView grid(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
    }

    private static InvestRecordFragment records(AppStart app) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof InvestRecordFragment) return (InvestRecordFragment) f;
        }
        throw new AssertionError("no records list");
    }
}
