/*
 * Shows the repayment schedule of one investment as a pull-to-refresh list, loaded by one of two
 * server calls chosen by the isHold intent extra. initViews reads the extras, wires the adapter
 * and its item click listener, then starts the first load and fetches the explanation text;
 * loadPage repeats the same load on refresh. Tapping an item fetches plan figures for it and shows
 * a confirm dialog that toggles its reinvest mode; on success changeContinueInvestType reloads the
 * calendar list. Each success callback returns early if the activity is finishing, so a late
 * response does not touch its views.
 */
package com.bratarel.licai.ui.mine;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ChangeContinueInvestTypeRequest;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.fep.message.protocol.ReturnPlanRequest;
import com.bratarel.licai.fep.message.protocol.ReturnPlanResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterReturnPlan;

import app.network.ApiClient;
import app.preferences.ContentLoader;
import app.mine.listeners.ReturnPlanCallback;
import app.util.DialogManager;
import app.util.AppToast;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.AppUtils;

public class ActivityReturnPlan extends Activity_PullList_base {

    /**
     * Intent extra keys read in initViews; a missing extra falls back to 0 or false, so a caller
     * that omits the project id sends projectId 0.
     */
    public static final String EXTRA_KEY_PROJECT_ID = "extra_key_project_id";
    public static final String EXTRA_KEY_DUE_DAY = "extra_key_due_day";
    public static final String EXTRA_KEY_IS_HOLD = "extra_key_is_hold";
    public static final String EXTRA_KEY_INVESTMENT_ID = "extra_key_investment_id";

    public AdapterReturnPlan adapter;
    /**
     * Picks the data source: false loads the plan by projectId, true loads the calendar by
     * investmentId; read once in initViews.
     */
    public boolean isHold;
    public long projectId;
    public int dueDay;
    public long investmentId;
    /**
     * Footer row added below the list in initViews but left GONE there; other code can reach it
     * directly or through getFooterView.
     */
    public View footerView;

    public static View getFooterView(ActivityReturnPlan plan) {
        return plan.footerView;
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_return_plan);
    }

    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("回款时间表");

        projectId = getIntent().getLongExtra(EXTRA_KEY_PROJECT_ID, 0L);
        dueDay = getIntent().getIntExtra(EXTRA_KEY_DUE_DAY, 0);
        isHold = getIntent().getBooleanExtra(EXTRA_KEY_IS_HOLD, false);
        investmentId = getIntent().getLongExtra(EXTRA_KEY_INVESTMENT_ID, 0L);

        // The adapter takes isHold and dueDay at construction, so both must be read from the
        // intent before this line.
        adapter = new AdapterReturnPlan(isHold, dueDay);
        adapter.setListener(returnPlanClickListener);
        listView.setAdapter(adapter);
        // dpToPx converts 12 dp to pixels for the screen density, e.g. 36 px at density 3.0.
        listView.getRefreshableView().setDividerHeight(AppUtils.dpToPx(12.0f, this));
        listView.getRefreshableView().setFooterDividersEnabled(true);

        // Inflated with no parent, so it gets its layout params from the list when added; set to
        // GONE right after adding, so it takes no height.
        footerView = View.inflate(this, R.layout.view_return_plan_footer, null);
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        // setPaddingRelative takes start, top, end and bottom, so the left and right paddings are
        // passed as start and end and the bottom becomes -10 px.
        listView.setPaddingRelative(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), -10);

        // Same choice as loadPage: the plan by project when not held, the calendar by investment
        // when held.
        if (!isHold)
            loadReturnPlan();
        else
            loadReturnCalendar();

        // Runs independently of the list load; the loaded content goes to ReturnPlanCallback,
        // which is given this activity.
        showExplanation();
    }

    public final void showExplanation() {
        ContentLoader.getInstance().load(this, "TuiZhiYuERiShuoMing", new ReturnPlanCallback(this));
    }

    @Override
    public void loadPage(int pageNum) {
        if (!isHold)
            loadReturnPlan();
        else
            loadReturnCalendar();
    }

    /**
     * Requests the phases for investmentId and shows them, or shows a placeholder when ListUtil
     * reports the list empty.
     */
    public final void loadReturnCalendar() {
        ReturnCalendarListRequest request = new ReturnCalendarListRequest();
        request.projectInvestmentId = investmentId;

        DialogManager.showDefaultLoading(getContext2());
        ApiClient.getInstance(getContext2()).send(this,
                request,
                ReturnCalendarListResponse.class,
                (response, extra) -> {
                    // The reply may arrive after the activity is closing; returning here keeps it
                    // from touching its views.
                    if (isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    // Ends the pull-to-refresh spinner on both the filled and the empty branch.
                    listView.onRefreshComplete();

                    if (!ListUtil.isEmpty(response.projectInvestmentPhases)) {
                        listView.setVisibility(View.VISIBLE);
                        listView.getRefreshableView().setVisibility(View.VISIBLE);
                        // setItems replaces the adapter's data with this reply;
                        // notifyDataSetChanged then redraws the rows.
                        adapter.setItems(response.projectInvestmentPhases);
                        adapter.notifyDataSetChanged();

                        // Passes the rows now shown and the count just received, e.g. 5 and 5 for
                        // a five-phase reply.
                        updateLoadState(adapter.getCount(), response.projectInvestmentPhases.size());
                    } else {
                        listView.setVisibility(View.GONE);
                        listView.getRefreshableView().setVisibility(View.GONE);
                        // On the first empty reply the id still resolves to the ViewStub, which
                        // can be inflated only once and is given its text; later empty replies
                        // take the else branch and make the view found by that id visible.
                        if (findViewById(R.id.view_stub_placeholder) instanceof ViewStub) {
                            ((ViewStub) findViewById(R.id.view_stub_placeholder)).inflate();
                            ((TextView) findViewById(R.id.tv_desc_placeholder)).setText("暂无记录");
                        } else
                            findViewById(R.id.view_stub_placeholder).setVisibility(View.VISIBLE);
                        // Zero counts report an empty load to the base class.
                        updateLoadState(0, 0);
                    }
                },
                errorListener);
    }

    /**
     * Same flow as loadReturnCalendar, but requests by projectId with ReturnPlanRequest; its
     * projectInvestmentPhases fill the same adapter.
     */
    public final void loadReturnPlan() {
        ReturnPlanRequest request = new ReturnPlanRequest();
        request.projectId = projectId;

        DialogManager.showDefaultLoading(getContext2());
        ApiClient.getInstance(getContext2()).send(this,
                request,
                ReturnPlanResponse.class,
                (response, extra) -> {
                    if (isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();
                    listView.onRefreshComplete();

                    if (!ListUtil.isEmpty(response.projectInvestmentPhases)) {
                        listView.setVisibility(View.VISIBLE);
                        listView.getRefreshableView().setVisibility(View.VISIBLE);
                        adapter.setItems(response.projectInvestmentPhases);
                        adapter.notifyDataSetChanged();

                        updateLoadState(adapter.getCount(), response.projectInvestmentPhases.size());
                    } else {
                        listView.setVisibility(View.GONE);
                        listView.getRefreshableView().setVisibility(View.GONE);
                        if (findViewById(R.id.view_stub_placeholder) instanceof ViewStub) {
                            ((ViewStub) findViewById(R.id.view_stub_placeholder)).inflate();
                            ((TextView) findViewById(R.id.tv_desc_placeholder)).setText("暂无记录");
                        } else
                            findViewById(R.id.view_stub_placeholder).setVisibility(View.VISIBLE);
                        updateLoadState(0, 0);
                    }
                },
                errorListener);
    }

    /**
     * Runs when a row is tapped: fetches plan figures for the row's project and principal, then
     * asks the user to confirm switching that row's reinvest mode.
     */
    public AdapterReturnPlan.OnPlanItemClickListener returnPlanClickListener = item -> {
        ReturnPlanRequest req = new ReturnPlanRequest();
        req.projectId = item.projectId;
        req.amount = item.principal;

        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(getContext2()).send(this,
                req,
                ReturnPlanResponse.class,
                (response, extra) -> {
                    if (isFinishingOrDestroyed()) return;
                    DialogManager.resetLoading();

                    // A month count of zero or less ends the flow silently, with no dialog.
                    if (response.expectedRecevicePrincipalMonth <= 0) return;

                    // Toggles the current mode: 0 becomes 1 and any other value becomes 0, e.g. a
                    // row with continueInvestType 2 is sent type 0 with the stop-reinvest texts.
                    int type = item.continueInvestType == 0 ? 1 : 0;
                    String content, title;
                    if (type == 0) {
                        content = getString(R.string.dialog_return_plan_stop_invest_content);
                        title = "不复投确认";
                    } else {
                        // The continue text gets the principal and the limit amount at two
                        // decimals and the month count from the reply.
                        content = getString(R.string.dialog_return_plan_continue_invest_content, NumberFormatter.formatTwoDecimalsAlt(item.principal), String.valueOf(response.expectedRecevicePrincipalMonth), NumberFormatter.formatTwoDecimalsAlt(item.continueInvestLimitAmount));
                        title = "复投确认";
                    }

                    // The confirm button calls changeContinueInvestType with the captured row and
                    // computed type, so the request uses that row's id.
                    showDialogWithDesc(title, content, "确认", "取消", true, 1.5f, new View.OnClickListener[]{v -> changeContinueInvestType(item, type)});
                },
                error -> {
                    // A failed request clears the loading dialog and shows the connection error
                    // toast; no confirm dialog appears.
                    DialogManager.resetLoading();
                    AppToast.showBottomShort(getString(R.string.connection_error_notice));
                });
    };

    /**
     * Sends the new reinvest type for one phase id; takes the calendar item type the adapter's
     * rows use.
     */
    public final void changeContinueInvestType(ReturnCalendarListResponse.ProjectInvestmentPhaseView investment, int type) {
        ChangeContinueInvestTypeRequest request = new ChangeContinueInvestTypeRequest();
        request.projectInvestmentPhaseId = investment.id;
        request.type = type;

        DialogManager.showDefaultLoading(this);
        ApiClient.getInstance(this)
                .send(ActivityReturnPlan.this,
                        request,
                        ResponseSupport.class,
                        (response, extra) -> {
                            if (isFinishingOrDestroyed()) return;
                            DialogManager.resetLoading();

                            // checkResponse decides whether the server accepted the change; on
                            // false the method stops without the toast or the reload.
                            if (!ApiClient.checkResponse(ActivityReturnPlan.this,
                                    response,
                                    null,
                                    true))
                                return;

                            AppToast.showBottomShort("修改复投方式成功");

                            // Reloads through the calendar request whatever isHold is.
                            loadReturnCalendar();
                        },
                        error -> {
                            DialogManager.resetLoading();
                            AppToast.showResText(R.string.connection_error_notice);
                        });
    }

}
