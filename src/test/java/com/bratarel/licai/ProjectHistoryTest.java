package com.bratarel.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratarel.licai.ui.invest.ActivitiesDescriptionActivity;
import com.bratarel.licai.ui.invest.Activity_companyProductDetial;
import com.bratarel.licai.ui.invest.PhotoBrowseActivity;
import com.bratarel.licai.ui.invest.ProjectDescriptionFragment;
import com.bratarel.licai.ui.invest.ProjectDetailsActivity;
import com.bratarel.licai.ui.invest.ProjectHistoryDataActivity;
import com.bratarel.licai.ui.widget.PhotoView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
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

import app.chart.AverageTransferChartFragment;
import app.chart.ProjectQueueChartFragment;
import app.util.DialogManager2;
import app.util.NumberFormatter;
import stub.server.HistoryRoutes;
import stub.server.StubServer;

/**
 * Three screens reached from where the app opens them: a project's history (average transfer-out
 * and queue times) from the redeem screen's 更多详情, a loan material's photo from the older
 * details' description tab, and a loan's 更多信息 from the older details screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProjectHistoryTest {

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
    public void theRedeemScreenOpensTheProjectsHistoryOfTransferOutAndQueueTimes() throws Exception {
        RedeemTest redeemTest = new RedeemTest();
        redeemTest.server = server;
        redeemTest.seedHolding(server.store.membersByMobile.get(RedeemTest.MOBILE), 5000, 120.5, 100);
        AppStart app = new AppStart().launch();
        RedeemTest.redeemScreen(app, RedeemTest.holdingScreen(app));
        app.click(R.id.more_detail);
        app.followUntil(ProjectHistoryDataActivity.class, 10000);
        ProjectHistoryDataActivity history = (ProjectHistoryDataActivity) app.current;
        assertEquals(RedeemTest.PROJECT, history.projectId);
        assertEquals(2, history.titles.length);
        assertTrue("both charts fill", app.runUntil(() -> {
            AverageTransferChartFragment transfer = RedeemTest.fragment(history, AverageTransferChartFragment.class);
            ProjectQueueChartFragment queue = RedeemTest.fragment(history, ProjectQueueChartFragment.class);
            return transfer != null && queue != null && transfer.chart.getData() != null && queue.queueChart.getData() != null;
        }, 10000));
        app.screenshot("project-history");
        JsonObject stats = stats(RedeemTest.PROJECT);

        AverageTransferChartFragment transfer = RedeemTest.fragment(history, AverageTransferChartFragment.class);
        JsonArray redeemDays = stats.getAsJsonArray("redeem");
        JsonObject lastRedeem = redeemDays.get(redeemDays.size() - 1).getAsJsonObject();
        assertEquals(NumberFormatter.formatFloatMaxTwo(lastRedeem.get("minTime").getAsFloat()) + "分钟", transfer.minTimeText.getText().toString());
        assertEquals(NumberFormatter.formatFloatMaxTwo(lastRedeem.get("maxTime").getAsFloat()) + "分钟", transfer.maxTimeText.getText().toString());
        assertPlotted(redeemDays, transfer.chart);

        ProjectQueueChartFragment queue = RedeemTest.fragment(history, ProjectQueueChartFragment.class);
        JsonArray queueDays = stats.getAsJsonArray("queue");
        JsonObject lastQueue = queueDays.get(queueDays.size() - 1).getAsJsonObject();
        assertEquals(NumberFormatter.formatInt(lastQueue.get("minTime").getAsDouble()), queue.minTimeView.getText().toString());
        assertEquals(NumberFormatter.formatInt(lastQueue.get("maxTime").getAsDouble()), queue.maxTimeView.getText().toString());
        assertPlotted(queueDays, queue.queueChart);

        // The second tab shows the queue chart.
        app.runUntil(() -> false, 600);
        ((ViewGroup) history.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        app.runUntil(() -> false, 500);
        assertEquals(1, history.viewPager.getCurrentItem());
        app.screenshot("project-history-queue");
    }

    @Test
    public void aLoanMaterialOpensItsPhoto() throws Exception {
        JsonObject loan = loan(5001);
        AppStart app = signedIn();
        openDetails(app, loan);
        app.click(R.id.tv_loan_detail);
        app.followUntil(ProjectDetailsActivity.class, 10000);
        RecyclerView grid = (RecyclerView) tab((FragmentActivity) app.current, ProjectDescriptionFragment.class).getView().findViewById(R.id.recycler_view);
        JsonArray materials = loan.getAsJsonArray("materials");
        assertTrue("the materials arrive", app.runUntil(() -> grid.getAdapter().getItemCount() == 1 + materials.size()
                && grid.findViewHolderForAdapterPosition(2) != null, 10000));
        // The second material (after the header row).
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.followUntil(PhotoBrowseActivity.class, 10000);
        assertEquals(materials.get(1).getAsJsonObject().get("sourceUrl").getAsString(), app.current.getIntent().getStringExtra("ImgUrl"));
        assertEquals("图片详情", ((TextView) app.view(R.id.btnTextView)).getText().toString());
        // The stand-in's picture of that material, at its source size.
        PhotoView photo = app.view(R.id.img);
        assertTrue("the picture arrives", app.runUntil(() -> photo.getDrawable() instanceof BitmapDrawable, 10000));
        Bitmap picture = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(HistoryRoutes.SOURCE_WIDTH, picture.getWidth());
        assertEquals(HistoryRoutes.SOURCE_HEIGHT, picture.getHeight());
        app.screenshot("photo-browse");
    }

    @Test
    public void theOlderDetailsOpenTheLoansMoreInformation() throws Exception {
        JsonObject loan = loan(5001);
        AppStart app = signedIn();
        openDetails(app, loan);
        assertEquals("更多信息", ((TextView) app.view(R.id.tv_activitys_des)).getText().toString());
        app.click(R.id.tv_activitys_des);
        app.followUntil(ActivitiesDescriptionActivity.class, 10000);
        assertTrue("the texts arrive", app.runUntil(() -> app.texts().contains(loan.get("actionDescription").getAsString()), 10000));
        app.screenshot("activities-description");
        assertEquals("更多信息", ((TextView) app.view(R.id.btnTextView)).getText().toString());
        assertEquals("活动说明", ((TextView) app.view(R.id.projec_com_ttitle)).getText().toString());
        assertEquals("本息保障", ((TextView) app.view(R.id.projec_com_ttitle2)).getText().toString());
        assertEquals(loan.get("safeType").getAsString(), ((TextView) app.view(R.id.projec_com_content2)).getText().toString());
        assertEquals("风险提示", ((TextView) app.view(R.id.projec_com_ttitle3)).getText().toString());
        assertEquals(loan.get("riskTip").getAsString(), ((TextView) app.view(R.id.projec_com_content3)).getText().toString());
    }

    /** Each day of the stand-in's stats is one point at its index, at the day's average. */
    static void assertPlotted(JsonArray days, LineChart chart) {
        LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(days.size(), set.getEntryCount());
        for (int i = 0; i < days.size(); i++) {
            assertEquals(i, set.getEntryForIndex(i).getX(), 0.001);
            assertEquals(days.get(i).getAsJsonObject().get("averageTime").getAsFloat(), set.getEntryForIndex(i).getY(), 0.001);
        }
    }

    /** Launches the app and signs the member in from the mine tab. */
    private AppStart signedIn() throws Exception {
        return AppStart.signedIn(RedeemTest.MOBILE, "abc12345");
    }

    /** The older details screen, started by intent with its "loanId" as nothing in the app opens it. */
    private void openDetails(AppStart app, JsonObject loan) throws Exception {
        app.current.startActivity(new Intent(app.current, Activity_companyProductDetial.class).putExtra("loanId", loan.get("id").getAsString()));
        app.followNext();
        Activity_companyProductDetial details = (Activity_companyProductDetial) app.current;
        assertTrue("the loan arrives", app.runUntil(() -> app.texts().contains(loan.get("title").getAsString())
                && details.findViewById(R.id.tv_activitys_des) != null, 10000));
    }

    private JsonObject stats(long projectId) {
        for (JsonElement e : server.store.data.getAsJsonArray("projectStats")) {
            if (e.getAsJsonObject().get("projectId").getAsLong() == projectId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no stats for " + projectId);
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
}
