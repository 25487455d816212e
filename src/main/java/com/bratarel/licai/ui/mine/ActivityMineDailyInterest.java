/*
 * Shows interest records for one date taken from the intent, under a header with that date and a
 * styled total. requestInterest sends the raw date as createdAt. For any response that
 * checkResponse accepts, the callback rewrites both header texts before it fills, extends or
 * empties the list. Paging follows the same rule as the other list screens: page 1 replaces the
 * items, later pages append, and an empty page 1 shows the no-content view.
 */
package com.bratarel.licai.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.fep.message.protocol.GetSearchprojectDailyEarningsRequest;
import com.bratarel.licai.fep.message.protocol.GetSearchprojectDailyEarningsResponse;
import com.bratarel.licai.ui.Activity_PullList_base;
import com.bratarel.licai.ui.adapter.AdapterMineDailyInterest;

import app.network.ApiClient;
import app.util.AppToast;
import app.util.DateUtils;
import app.util.DialogManager;
import app.util.NumberFormatter;
import app.util.SpanBuilder;

public class ActivityMineDailyInterest extends Activity_PullList_base {

	public TextView dateText, totalInterestText;
	
	public AdapterMineDailyInterest interestAdapter;
	
	public View headerView;
	
	public String selectedDate;
	
	@Override
	public void loadPage(int page) {
		requestInterest(page, pageSize);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Used twice: sent raw as createdAt and shown formatted as yyyy-MM-dd in the header.
		selectedDate = getIntent().getStringExtra("time");
		
		headerView = LayoutInflater.from(this).inflate(R.layout.listview_header_daily_interest, null);
		dateText = (TextView) headerView.findViewById(R.id.text_time);
		totalInterestText = (TextView) headerView.findViewById(R.id.text_total_interest);

		// The header is added before setAdapter, which ListView before KitKat requires.
		interestAdapter = new AdapterMineDailyInterest();
		listView.addHeaderView(headerView);
		listView.setAdapter(interestAdapter);
		
		requestInterest(currentPage, pageSize);
	}
	
	@Override
	public void onInit() {
		setContentView(R.layout.activity_pull_list);
		setTitleText("利息");
		setupBackButton();
	}
	
	
	/**
	 * 获取每日利息记录
	 */
	public final void requestInterest(int page, int pageSize) {
		final int pageNo = (page == -1) ? 1 : page;
		GetSearchprojectDailyEarningsRequest request = new GetSearchprojectDailyEarningsRequest();
		request.pageno = pageNo;
		request.pagesize = pageSize;
		request.createdAt = selectedDate;
		if (page == 1) {
			DialogManager.showDefaultLoading(this);
		}
		ApiClient.getInstance(getContext2()).send(this, request, GetSearchprojectDailyEarningsResponse.class, (result, headerFields) -> {
			if (isFinishingOrDestroyed())
				return;
			listView.onRefreshComplete();
			if (!ApiClient.checkResponse(getContext2(), result, null, currentPage == 1 || page == 1))
				return;
			// The header is set before the list check, so a date with no records still shows its
			// date and total. It is rewritten on every accepted page.
			dateText.setText(DateUtils.formatDateTime(selectedDate, "yyyy-MM-dd"));
			// The total is built from three spans: a gray label, the amount at record_interest
			// size and the unit at record_interest_unit size.
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.appendColored("利息  ", getResources().getColor(R.color.text_gray));
			// The whole-day total comes from the response, not from summing the rows that have
			// loaded so far.
			String interestText = NumberFormatter.formatDefault(result.totalInterest);
			SpanBuilder.SpanStyle interestStyle = new SpanBuilder.SpanStyle();
			interestStyle.setSize(getResources().getDimensionPixelSize(R.dimen.record_interest));
			spanBuilder.appendStyled(interestText, interestStyle);
			SpanBuilder.SpanStyle unitStyle = new SpanBuilder.SpanStyle();
			unitStyle.setSize(getResources().getDimensionPixelSize(R.dimen.record_interest_unit));
			spanBuilder.appendStyled("元", unitStyle);
			totalInterestText.setText(spanBuilder.getText());
			if (result.projectDailyEarningList != null && result.projectDailyEarningList.size() > 0) {
				//result data effective
				listView.setVisibility(View.VISIBLE);
				listView.getRefreshableView().setVisibility(View.VISIBLE);
				currentPage = pageNo;
				if (pageNo == 1) {
					if(!(findViewById(R.id.layout_no_content1) instanceof ViewStub)){
						findViewById(R.id.layout_no_content1).setVisibility(View.GONE);
					}
					interestAdapter.setItems(result.projectDailyEarningList);
				} else {
					interestAdapter.addItems(result.projectDailyEarningList);
				}
				interestAdapter.notifyDataSetChanged();
				// The adapter count is compared with the server's totalrows to set the load state.
				updateLoadState(interestAdapter.getCount(), result.totalrows);
			} else {
				//no content
				if (pageNo == 1) {
					// An empty first page resets paging and replaces the list with the no-content
					// view, inflating the stub on first use.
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
					// An empty later page keeps the loaded rows and shows a failure toast.
					AppToast.showResText(R.string.loading_fail);
				}
				updateLoadState(0, 0);
			}
		}, errorListener);
	}
	
}
