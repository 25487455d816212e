/*
 * Shows the per-project earning rows for one date passed in as the createdAt extra, with a footer
 * giving the principal still being matched, which earns no interest. initViews binds the views,
 * formats the date header and starts loadDetail; the reply fills the adapter, matchingAmount is
 * summed over all rows, and the total is written into the footer. The footer is attached to the
 * list after the first accepted reply and not again.
 */
package com.bratarel.licai.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ProjectDailyEarningRequest;
import com.bratarel.licai.fep.message.protocol.ProjectDailyEarningResponse;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.adapter.AdapterTotalIncomeDetail;

import app.network.ApiClient;
import app.util.DialogManager;
import app.util.AppToast;
import app.util.NumberFormatter;
import app.util.DateUtils;

import java.util.List;

public class ActivityTotalIncomeDetail extends Activity_base {
    @BindView(R.id.list_detail)
    public ListView mListDetail;
    @BindView(R.id.text_time)
    public TextView mTextTime;

    public AdapterTotalIncomeDetail adapter;
    public View footerView;
    public TextView noteView;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setTitleText("明细");
        setupBackButton();
        // getExtras() is used directly, so the activity expects to be started with extras holding
        // createdAt.
        String createdAt = getIntent().getExtras().getString("createdAt");
        adapter = new AdapterTotalIncomeDetail();
        mListDetail.setAdapter(adapter);
        mTextTime.setText(DateUtils.formatDateTimeToDate(createdAt));
        // Inflated now but added to the list only once data arrives.
        footerView = LayoutInflater.from(this).inflate(R.layout.total_income_detail_footer, null);
        noteView = (TextView) footerView.findViewById(R.id.tv_note);
        loadDetail(createdAt);
    }

    public final void loadDetail(String createdAt) {
        DialogManager.showDefaultLoading(this);
        ProjectDailyEarningRequest request = new ProjectDailyEarningRequest();
        request.createdAt = createdAt;
        request.quitType = 1;
        ApiClient.getInstance(this).send(this, request, ProjectDailyEarningResponse.class,
                (response, params) -> {
                    // The reply may arrive after the activity is closing; returning here keeps it
                    // from touching its views.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    DialogManager.resetLoading();
                    // A reply that checkResponse rejects stops here, leaving the list and footer
                    // unchanged.
                    if (!ApiClient.checkResponse(getContext2(), response, null, true)) {
                        return;
                    }
                    adapter.setItems(response.projectDailyEarningList);
                    adapter.notifyDataSetChanged();
                    // Worked example: rows with matchingAmount 100.0 and 250.5 give 350.5,
                    // formatted into the note.
                    double amount = sumMatchingAmount(response.projectDailyEarningList);
                    noteView.setText(String.format("注：您有匹配中本金(不计息本金)%s元不产生利息", NumberFormatter.formatDefault(amount)));
                    // getParent stays null until the footer is added, so later replies do not add
                    // it twice.
                    if (footerView.getParent() == null) {
                        mListDetail.addFooterView(footerView);
                    }
                }, error -> {
                    DialogManager.resetLoading();
                    AppToast.showResText(R.string.connection_error_notice);
                });
    }

    /**
     * Adds matchingAmount over every row; a null or empty list gives 0.
     */
    public final double sumMatchingAmount(List<ProjectDailyEarningResponse.ProjectDailyEarningItem> list) {
        double total = 0;
        if (list != null && list.size() != 0) {
            for (ProjectDailyEarningResponse.ProjectDailyEarningItem item : list) {
                total += item.matchingAmount;
            }
        }
        return total;
    }


    @Override
    public String getPageName() {
        return "4.0.1明细";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_income_detail);
    }
}
