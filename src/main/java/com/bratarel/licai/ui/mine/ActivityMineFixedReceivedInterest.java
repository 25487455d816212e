/*
 * Lists the repaid phases of one project under a header that shows a total interest passed in the
 * intent. initViews reads the project id and repayment type, builds the header and the adapter,
 * and requests page 1. loadPage sends later pages through the same requestPhases method. The
 * request carries only the project id, a "Repaid" status and an include, so pageNo decides only
 * whether results replace or extend the list. Counts go to updateLoadState, and an empty first
 * page shows the no-content view.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListRequest;
import com.bratarel.licai.fep.message.protocol.ReturnCalendarListResponse;
import com.bratarel.licai.ui.Activity_PullList_base;

import app.adapter2.ReturnCalendarAdapter;
import app.network.ApiClient;
import app.util.AppToast;
import app.util.DialogManager;
import app.util.ListUtil;
import app.util.NumberFormatter;
import app.util.TypefaceCache;

import java.util.Collections;

/**
 * @Description: 还款详情
 */
public class ActivityMineFixedReceivedInterest extends Activity_PullList_base {

	public TextView amountText;

	public ReturnCalendarAdapter phaseAdapter;
	
	public long projectId;
	
	public View headerView;
	
	@Override
	public void loadPage(int page) {
		requestPhases(page, 20);
	}

	@Override
	public void initViews() {
		super.initViews();
		// With the extra missing, -1 is sent as projectId unchanged.
		projectId = getIntent().getLongExtra("projectId", -1);
		double totalInterest = getIntent().getDoubleExtra("totalInterest", 0);
		// The repayment type defaults to 2 and is handed to the adapter unchanged.
		int repaymentType = getIntent().getIntExtra("repaymentType", 2);
		headerView = LayoutInflater.from(this).inflate(R.layout.listview_header_phase_record, null);
		amountText = (TextView) headerView.findViewById(R.id.text_total_amount);

		amountText.setTypeface(TypefaceCache.getDefaultTypeface(getContext2()));
		amountText.setText(NumberFormatter.formatDefault(totalInterest));

		phaseAdapter = new ReturnCalendarAdapter(repaymentType);
		listView.addHeaderView(headerView);
		listView.setAdapter(phaseAdapter);
		
		requestPhases(1, 20);
	}
	
	@Override
	public void onInit() {
		setContentView(R.layout.activity_pull_list);
		String projectName = getIntent().getStringExtra("projectName");
		setTitleText("已收利息");
		setupBackButton();
	}

	public final void requestPhases(int page, int pageSize) {
		final int pageNo = (page == -1) ? 1 : page;
		ReturnCalendarListRequest request = new ReturnCalendarListRequest();
		request.projectId = projectId;
		request.status = "Repaid";
		// Asks the response to embed each phase's ProjectInvestment.
		request.includes = Collections.singletonList("ProjectInvestment");
		if (page == 1) {
			DialogManager.showDefaultLoading(this);
		}
		// Every call builds a fresh request, so pages differ only in how the callback treats them.
		ApiClient.getInstance(getContext2()).send(this, request, ReturnCalendarListResponse.class, (result, headerFields) -> {
			if (isFinishingOrDestroyed())
				return;
			listView.onRefreshComplete();
			if (!ApiClient.checkResponse(getContext2(), result, null, currentPage == 1 || page == 1))
				return;
			if (!ListUtil.isEmpty(result.projectInvestmentPhases)) {
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().setVisibility(View.VISIBLE);
				currentPage = pageNo;
				if (pageNo == 1) {
					if(!(findViewById(R.id.layout_no_content1) instanceof ViewStub)){
						findViewById(R.id.layout_no_content1).setVisibility(View.GONE);
					}
					phaseAdapter.setItems(result.projectInvestmentPhases);
				} else {
					phaseAdapter.addItems(result.projectInvestmentPhases);
				}
				phaseAdapter.notifyDataSetChanged();
				// The total comes from result.count, e.g. 12 phases shown with count 12.
				updateLoadState(phaseAdapter.getCount(), result.count);
			} else {
				//no content
				if (pageNo == 1) {
					// An empty first page resets currentPage to 1 and hides the list.
					currentPage = 1;
					listView.setVisibility(View.GONE);
					listView.getRefreshableView().setVisibility(View.GONE);
					if(findViewById(R.id.layout_no_content1) instanceof ViewStub){
						((ViewStub)findViewById(R.id.layout_no_content1)).inflate();
						findViewById(R.id.layout_no_content1).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.layout_no_content_txt)).setText("暂时没有符合条件的记录");
					}else{
						findViewById(R.id.layout_no_content1).setVisibility(View.VISIBLE);
					}
				} else {
					AppToast.showResText(R.string.loading_fail);
				}
				// Both empty cases report (0, 0).
				updateLoadState(0, 0);
			}
		}, errorListener);
	}
	
}
